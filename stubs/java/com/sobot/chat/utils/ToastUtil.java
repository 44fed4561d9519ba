// Stand-in for the Sobot chat SDK utils (com.sobot.chat: the app borrows its small helpers): shows Toasts.
package com.sobot.chat.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(Context context, String str) {
        if (context == null || str == null) return;
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String str) {
        if (context == null || str == null) return;
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }
}
