/*
 * Hosts a remote page in a WebView and links it to native code. The page calls the "jsBridge"
 * object to set the range type, which re-requests data through the presenter, or to open a native
 * screen chosen by a numeric code. onHGInfoResponse pushes a response into the page as JSON
 * through sendUserInfo, while onHGInfoResult only stores results in datas. init applies the
 * WebView settings and registers the bridge before loading H5_URL, then installs a client that
 * keeps links on H5_URL's host inside the WebView and sends other links out as ACTION_VIEW
 * intents.
 */
package com.garlanix.jcpt.ui.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.base.BaseMVPActivity;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.account.HGInfoBean;
import com.garlanix.jcpt.presenter.HGInfoPresenter;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.viewinterface.IHGView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoListActivityH5 extends BaseMVPActivity<IHGView, HGInfoPresenter> implements IHGView {

    @BindView(R.id.title_content)
    TextView tvTitle;
    @BindView(R.id.title_return)
    ImageView ivBack;

    @BindView(R.id.my_root)
    View my_root;

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.psb)
    ProgressBar psb;

    /**
     * Start page; its host also decides which links stay in the WebView.
     */
    private static final String H5_URL = "https://app.example/common/complian/ypg/#/compYpgIndex";

    /**
     * Kept as the string the page passes in and sent unchanged as the request parameter.
     */
    String rangeType = "1";

    List<HGInfoBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_list_h5);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public HGInfoPresenter createPresenter() {
        return new HGInfoPresenter(this);
    }

    protected void init() {
        tvTitle.setText("用户账号信息");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Settings and the bridge are applied before loadUrl, since an added JavaScript interface
        // only becomes visible to pages loaded afterwards.
        initSettings();
        webview.loadUrl(H5_URL);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isH5PageUrl(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        LogUtil.e("TAG", "no activity for " + url);
                    }
                }
                // Returning true stops the WebView's own loading, because this method has already
                // either loaded the link itself or handed it to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // psb becomes null once the bindings are cleared, so callbacks that arrive after
                // that return early.
                if (psb == null) return;
                psb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of continuing.
                handler.cancel();
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (psb == null) return;
                psb.setProgress(newProgress);
                // The bar is hidden at 100 and shown again by the next onPageStarted.
                if (newProgress == 100)
                    psb.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Requires an https scheme and a host equal to H5_URL's host, ignoring case; a link to the
     * same host over http, or any other host, returns false.
     */
    private boolean isH5PageUrl(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String host = Uri.parse(H5_URL).getHost();
        return "https".equalsIgnoreCase(uri.getScheme()) && host != null && host.equalsIgnoreCase(uri.getHost());
    }

    /**
     * Called from the page through JsJavaBridge; WebView runs such interface calls on its own
     * bridge thread, not on the main thread.
     */
    protected void updateData(String type) {
        rangeType = type;
        loadData();
    }

    /**
     * 101 and 102 open UserInfoActivity, 103 and 105 open SystemSetActivity, and every other code,
     * including 104 and codes starting with 2 or 3, opens HomeNewActivity; for example page 305
     * opens HomeNewActivity.
     */
    protected void goActivity(String code) {
        if (code.equals("101") || code.equals("102")) {
            ActivityHelp.startActivity(UserInfoListActivityH5.this, UserInfoActivity.class);
        } else if (code.equals("103") || code.equals("105")) {
            ActivityHelp.startActivity(UserInfoListActivityH5.this, SystemSetActivity.class);
        } else if (code.equals("104")) {
            ActivityHelp.startActivity(UserInfoListActivityH5.this, HomeNewActivity.class);
        } else if (code.startsWith("2") || code.startsWith("3")) {
            ActivityHelp.startActivity(UserInfoListActivityH5.this, HomeNewActivity.class);
        } else {
            ActivityHelp.startActivity(UserInfoListActivityH5.this, HomeNewActivity.class);
        }
    }

    /**
     * Assigned in initSettings and kept for later access to the WebView settings.
     */
    public WebSettings settings = null;

    public void initSettings() {
        // 清除缓存
        webview.clearCache(true);
        // 设置webView属性
        settings = webview.getSettings();
        // Together with clearCache, this makes each load fetch the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript is needed both for the bridge calls and for evaluateJavascript in
        // onHGInfoResponse.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//支持手势
        settings.setDisplayZoomControls(false);//隐藏控件
        // 允许加载混合内容
        if (Build.VERSION.SDK_INT >= 21) {
            if (webview != null) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }
        // 设置Js调用Java接口
        webview.addJavascriptInterface(new JsJavaBridge(), "jsBridge");
    }

    /**
     * js调用Java接口方式
     */
    public class JsJavaBridge implements Serializable {
        @JavascriptInterface
        public void rangeType(String type) {
            updateData(type);
        }

        /**
         * The int is turned into its decimal string, so page 101 becomes "101" for goActivity.
         */
        @JavascriptInterface
        public void transferParams(int page) {
            goActivity(page + "");
        }
    }

    private void loadData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("v", "1.0");
        maps.put("rangeType", rangeType);
        mPresenter.getInfoCustomerList(maps);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.title_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
        }
    }

    @Override
    public void onHGInfoResult(List<HGInfoBean> result) {
        // Results are only stored here; nothing is sent to the page.
        if (result != null && result.size() > 0) {
            datas.clear();
            datas.addAll(result);
        }
    }

    @Override
    public void onHGInfoResponse(BaseResponse response) {
        // The whole response is serialized with fastjson and inlined as the argument of the page's
        // sendUserInfo function; the callback ignores the returned value.
        String str = JSON.toJSONString(response);
        String params = "javascript:sendUserInfo(" + str + ")";
        LogUtil.e("TAG", params);
        webview.evaluateJavascript(params, value -> {
        });
    }
}
