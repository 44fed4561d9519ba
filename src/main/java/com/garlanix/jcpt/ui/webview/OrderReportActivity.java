/*
 * Web page screen whose URL is the launching intent's "path" extra, with a null custom title and
 * no extra setup or web settings of its own.
 */
package com.garlanix.jcpt.ui.webview;

import android.os.Bundle;

import com.garlanix.jcpt.base.WebViewBaseActivity;

public class OrderReportActivity extends WebViewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String showCustomTitle() {
        return null;
    }

    @Override
    public String getUrl() {
        return getIntent().getStringExtra("path");
    }

    @Override
    public void initAfter() {

    }

    @Override
    public void setWebSettings() {

    }
}
