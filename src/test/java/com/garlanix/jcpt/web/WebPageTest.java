package com.garlanix.jcpt.web;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.ui.HomeNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class WebPageTest extends ServerTestBase {

    @Test
    public void aHomeBannerOpensItsPage() throws Exception {
        login();
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        ConvenientBanner<?> banner = home.findViewById(R.id.convenientBanner);
        waitUntil("banner", () -> banner.getViewPager().getChildCount() > 0);
        banner.getViewPager().getChildAt(0).performClick();
        Activity page = follow(home);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://h5.appraisal.example/banner/photo-rules.html", Shadows.shadowOf(web).getLastLoadedUrl());
        Shadows.shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
        assertEquals("拍照规范升级说明", ((TextView) page.findViewById(R.id.title_content)).getText().toString());
    }
}
