/*
 * Shows short or long messages through a single shared Toast that is built lazily from a custom
 * layout, with text taken from either a String or a string resource id. Every public show method
 * reuses the same static Toast, so a new message replaces the text of the previous one instead of
 * stacking another toast. showMyToast works on a caller's own Toast instead, repeating it on a
 * Timer until a cutoff.
 */
package com.garlanix.jcpt.Utils;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;

import java.util.Timer;
import java.util.TimerTask;

public class MyToast {

    /**
     * Created by initToast on the first show and reused afterwards; each setText call looks up
     * R.id.message inside this toast's inflated view.
     */
    private static Toast toast;

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showShort(int sourceId) {
        show(sourceId, Toast.LENGTH_SHORT);
    }

    public static void showLong(int sourceId) {
        show(sourceId, Toast.LENGTH_LONG);
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Durations other than LENGTH_LONG or LENGTH_SHORT fall back to short, and content that is
     * neither Integer nor String shows empty text. Exceptions are printed and swallowed, so
     * callers never see them.
     */
    private static void show(Object content, int duration) {
        try {
            if (toast == null) {
                initToast();
            }
            if (duration == Toast.LENGTH_LONG || duration == Toast.LENGTH_SHORT) {
                toast.setDuration(duration);
            }else{
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            if (content instanceof Integer) {
                setText((Integer) content);
            } else if (content instanceof String) {
                setText((String) content);
            } else {
                setText("");
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCenterShort(String msg){
        // Unlike show, the lazy initialization here sits outside the try block.
        if (toast == null) {
            initToast();
        }
        try {
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            setText(msg);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initToast() {
        toast = new Toast(AppContext.getContext());
        @SuppressLint("InflateParams") View v = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.custom_toast_layout, null);
        // Every toast built here is centered, so the gravity call in showCenterShort only repeats
        // this setting.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(v);
    }

    private static void setText(String msg) {
        @SuppressLint("CutPasteId") TextView tv = (TextView) toast.getView().findViewById(R.id.message);
        tv.setText(msg);
    }

    private static void setText(int sourceId) {
        @SuppressLint("CutPasteId") TextView tv = (TextView) toast.getView().findViewById(R.id.message);
        tv.setText(sourceId);
    }

    /**
     * Shows the given toast at once and then every 3000 ms on a Timer thread; a second task
     * cancels the toast and the timer after cnt milliseconds. For example, cnt = 7000 shows it at
     * 0, 3000 and 6000 ms.
     */
    public static void showMyToast(final Toast toast, final int cnt) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
    }
}
