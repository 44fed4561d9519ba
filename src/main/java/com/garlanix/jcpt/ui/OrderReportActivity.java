/*
 * Shows the web page whose address is the Intent's "path" extra, reusing WebViewBaseActivity with
 * no extra setup or settings and a null custom title.
 */
package com.garlanix.jcpt.ui;

import android.os.Bundle;

import com.garlanix.jcpt.base.WebViewBaseActivity;

public class OrderReportActivity extends WebViewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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

    @Override
    public String showCustomTitle() {
        return null;
    }

}
