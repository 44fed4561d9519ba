/*
 * Abstract base for screens that show one web page. onCreate clears isShowChatIcon before
 * super.onCreate, inflates the web layout, wires the views and WebView callbacks, and applies
 * settings; it then calls initAfter and loads getUrl(). Subclasses supply the URL, a fallback
 * title, a hook that runs after setup, and extra settings through setWebSettings, which runs last.
 * The page title drives the title bar, a progress bar follows loading, and an error layout with a
 * reload action appears when loading fails. Back navigation, by key or through the goBack handler,
 * steps through WebView history before the screen closes.
 */
package com.garlanix.jcpt.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.view.MyErrorLayout;

import java.io.Serializable;

public abstract class WebViewBaseActivity extends BaseActivity {

    public TextView titleContent;
    public TextView tvRight;
    public WebView webview;
    public MyErrorLayout llError;
    public ProgressBar psb;
    public WebSettings settings = null;


    public abstract String getUrl();

    public abstract String showCustomTitle();

    public abstract void initAfter();

    public abstract void setWebSettings();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the value is already false while the base class runs
        // its own creation.
        isShowChatIcon = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_content);
        initViews();
        initSettings();

        initAfter();
        // Loading happens last, after initAfter, so subclass setup is in place before the first
        // request.
        webview.loadUrl(getUrl());
    }

    private void initViews() {
        titleContent = (TextView) findViewById(R.id.title_content);
        tvRight = (TextView) findViewById(R.id.tvRight);
        psb = (ProgressBar) findViewById(R.id.psb);
        webview = (WebView) findViewById(R.id.webview);
        llError = (MyErrorLayout) findViewById(R.id.ll_error);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView rather than an outside browser; returning
                // true marks the URL as handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // psb is null if the layout has no view with that id, so the progress callbacks
                // return early.
                if (psb == null) {
                    return;
                }
                psb.setVisibility(View.VISIBLE);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // The error layout stays visible until its reload action hides it.
                llError.setVisibility(View.VISIBLE);


            }


            //  ssl证书错误时中止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (psb == null) {
                    return;
                }
                psb.setProgress(newProgress);
                // The bar hides only at exactly 100; the next onPageStarted shows it again.
                if (newProgress == 100) {
                    psb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty page title falls back to the subclass's showCustomTitle.
                if (StringUtil.isEmpty(title)) {
                    titleContent.setText(showCustomTitle());
                } else {
                    String t = title;
                    if (title.equals("隐私政策")) {
                        t = "隐私政策";
                    }
                    titleContent.setText(t);
                }

            }
        });


        // Reload hides the error layout first; a new failure shows it again through
        // onReceivedError.
        llError.setOnReloadClickLintener(() -> {
            llError.setVisibility(View.GONE);
            webview.reload();
        });

    }


    @SuppressLint("AddJavascriptInterface")
    public void initSettings() {
        // The cache is cleared and then switched off, so every load fetches the page from the
        // network.
        webview.clearCache(true);
        settings = webview.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && webview != null) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Page scripts reach JsJavaBridge as window.jsBridge; on API 17 and up, only methods
        // marked @JavascriptInterface can be called.
        webview.addJavascriptInterface(new JsJavaBridge(), "jsBridge");

        // Runs after the defaults above, so a subclass's settings win.
        setWebSettings();
    }

    /**
     * Each method copies the text it receives to the clipboard through CommonUtil, using the outer
     * activity as the context.
     */
    public class JsJavaBridge implements Serializable {
        /**
         * 复制VIN
         *
         * @param vin
         */
        @JavascriptInterface
        public void copyVin(String vin) {
            CommonUtil.copyTextIntoClip(WebViewBaseActivity.this, vin);
        }


        @JavascriptInterface
        public void copyOrderNumber(String orderid) {
            CommonUtil.copyTextIntoClip(WebViewBaseActivity.this, orderid);
        }

    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first and closes the screen only when no earlier page is
        // left.
        if (webview.canGoBack()) {
            webview.goBack();
            reSetTitle();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void goBack(View view) {
        // Same history-first rule for the on-screen back control; with no history, BaseActivity's
        // goBack handles it.
        if (webview.canGoBack()) {
            webview.goBack();
            reSetTitle();
        } else {
            super.goBack(view);
        }
    }

    /**
     * Takes the title from the current history item after goBack. If there is no current item, the
     * title is left as it was.
     */
    private void reSetTitle() {
        WebBackForwardList copyBackForwardList = webview.copyBackForwardList();
        WebHistoryItem currentItem = copyBackForwardList.getCurrentItem();
        if (currentItem != null) {
            titleContent.setText("" + currentItem.getTitle());
        }
    }


}
