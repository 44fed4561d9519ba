/*
 * Web page screen whose URL and title come from the intent's "path" and "title" extras. initAfter
 * reads those extras, limits the title bar to one ellipsized line, exposes a JsInterface object to
 * page scripts and sets the user agent to "Android"; getUrl and showCustomTitle then return the
 * stored strings.
 */
package com.garlanix.jcpt.ui.webview;

import android.os.Bundle;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.base.WebViewBaseActivity;
import com.garlanix.jcpt.viewinterface.JsInterface;

public class WebViewActivity extends WebViewBaseActivity {

    private String path;
    private String title;

    /**
     * Returns null until initAfter has stored the path.
     */
    @Override
    public String getUrl() {
        return path;
    }

    @Override
    public String showCustomTitle() {
        return title;
    }

    @Override
    public void initAfter() {
        Bundle bundle = getIntent().getExtras();
        // With no extras bundle both become empty strings; with a bundle lacking the key,
        // getString gives null.
        path = bundle == null ? "" : bundle.getString("path");
        title = bundle == null ? "" : bundle.getString("title");
        titleContent.setMaxLines(1);
        titleContent.setEllipsize(TextUtils.TruncateAt.END);
        webview.addJavascriptInterface(new JsInterface(this), "JsInterface");
        String agent = webview.getSettings().getUserAgentString();
        LogUtil.e(TAG," agent == " +agent);
        webview.getSettings().setUserAgentString("Android");
        LogUtil.e(TAG, "path = " + path);
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int guanggaoId = getIntent().getIntExtra("webview_title", 0);
    }

    @Override
    public void setWebSettings() {

    }
}
