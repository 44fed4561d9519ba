package com.garlanix.jcpt.Utils;

/**
 * Guards against double taps: a click is allowed only when enough time has passed since the last
 * allowed click of the same kind.
 */
public class ClickControlTool {
    private static final long INTERVAL = 1000;
    private static final long SHORT_INTERVAL = 500;

    private static long lastClickTime;
    private static long lastShortClickTime;

    /**
     * True, and the time recorded, when at least one second has passed since the last allowed
     * click.
     */
    public static synchronized boolean isCanToClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * The reverse of isCanToClick; a click that is allowed is recorded the same way.
     */
    public static boolean isCanNotToClick() {
        return !isCanToClick();
    }

    /**
     * Like isCanToClick with a half-second window, kept apart from the one-second window.
     */
    public static synchronized boolean isCanToClickFor500() {
        long now = System.currentTimeMillis();
        if (now - lastShortClickTime >= SHORT_INTERVAL) {
            lastShortClickTime = now;
            return true;
        }
        return false;
    }
}
