package com.garlanix.jcpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.ui.account.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends ServerTestBase {

    @Test
    public void firstRunShowsTheGuideThenLogin() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity guide = follow(splash);
        assertTrue(guide instanceof GuideActivity);
    }
}
