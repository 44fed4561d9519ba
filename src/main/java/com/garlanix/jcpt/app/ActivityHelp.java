/*
 * Static shortcuts that build an explicit Intent for a target Activity class, optionally add one
 * or two extras or flags, and start it from the given Context. One helper instead starts the
 * car-style confirmation screen for a result. Each call makes a new Intent, so nothing is shared
 * between calls.
 */
package com.garlanix.jcpt.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.ui.drivinglicense.CarStylesConfirmActivity;

public class ActivityHelp {

    /**
     * Extra key names that callers can pass as the key argument of the overloads below, so sender
     * and receiver agree on the same strings.
     */
    public static final String KEY_BRAND = "brand";
    public static final String KEY_SERIES = "series";
    public static final String KEY_MAKE_ID = "makeId";
    public static final String KEY_MODEL_ID = "modelId";
    public static final String KEY_POSITION = "position";
    public static final String KEY_MODEL = "model";

    public static void startActivity(Context andContext, Class toActivity) {
        Intent intent = new Intent(andContext, toActivity);
        andContext.startActivity(intent);
    }

    public static void startActivity(Context andContext, Class toActivity, Bundle bundle) {
        Intent intent = new Intent(andContext, toActivity);
        // Every entry of the bundle is copied into the intent's extras, so the target reads them
        // with its own getIntent().getExtras().
        intent.putExtras(bundle);
        andContext.startActivity(intent);
    }

    public static void startActivity(Context andContext, Class toActivity, String key, Parcelable parcelable) {
        Intent intent = new Intent(andContext, toActivity);
        intent.putExtra(key, parcelable);
        andContext.startActivity(intent);
    }

    public static void startActivity(Context andContext, Class toActivity, String key, boolean bool) {
        Intent intent = new Intent(andContext, toActivity);
        intent.putExtra(key, bool);
        andContext.startActivity(intent);
    }

    /**
     * Two Parcelable extras under separate keys. If key and key1 are equal, the second putExtra
     * overwrites the first.
     */
    public static void startActivity(Context andContext, Class toActivity, String key, Parcelable parcelable, String key1, Parcelable parcelable1) {
        Intent intent = new Intent(andContext, toActivity);
        intent.putExtra(key, parcelable);
        intent.putExtra(key1, parcelable1);
        andContext.startActivity(intent);
    }

    public static void startActivity(Context andContext, Class toActivity, String key, Parcelable parcelable, int flag) {
        Intent intent = new Intent(andContext, toActivity);
        intent.putExtra(key, parcelable);
        // addFlags ORs the given bits into any flags already on the intent. A value of 0 leaves
        // the flags unchanged.
        intent.addFlags(flag);
        andContext.startActivity(intent);
    }


    public static void startActivity(Context andContext, Class toActivity, int flag) {
        Intent intent = new Intent(andContext, toActivity);
        intent.addFlags(flag);
        andContext.startActivity(intent);
    }


    /**
     * Uses startActivityForResult with Constant.REQ_CODE_KGCARCHOICE, so the result arrives in the
     * calling activity's onActivityResult under that request code. The extras are keyed "data" and
     * "isCanSelectBrand", and the target must read those same keys.
     */
    public static void goCarStylesConfirmActivity(Activity activity, boolean isCanSelectBrand, Parcelable parcelable) {
        Intent intent = new Intent(activity, CarStylesConfirmActivity.class);
        intent.putExtra("data", parcelable);
        intent.putExtra("isCanSelectBrand", isCanSelectBrand);
        activity.startActivityForResult(intent, Constant.REQ_CODE_KGCARCHOICE);
    }

}
