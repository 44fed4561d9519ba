package com.garlanix.jcpt;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Runs each test against a fresh server replacement on 127.0.0.1, which the app reaches through jcpt.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        System.setProperty("jcpt.server", server.start());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("jcpt.server");
    }

    /** Runs the main looper (and lets the io threads answer) until the condition holds, or fails after 10 s. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
