package com.garlanix.jcpt.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garlanix.jcpt.app.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * App-wide helpers: the shared loading and progress dialogs, clipboard copy, keyboard toggling,
 * the device id, price input rules and scroll-view screenshots.
 */
public class CommonUtil {
    private static final String DEVICE_PREFS = "device_info";
    private static final String KEY_DEVICE_ID = "device_unique_id";

    /** The loading dialog shown while a request runs; one at a time for the whole app. */
    private static SweetAlertDialog loadingDialog;
    /** The dialog whose text follows an upload or compression percentage. */
    private static SweetAlertDialog progressDialog;

    /**
     * Shows the shared loading dialog with the default text.
     */
    public static void showDialog(Context context) {
        showDialog(context, "加载中...");
    }

    /**
     * Shows the shared loading dialog with the given text. A dialog that is already up for the
     * same screen only gets its text changed. Nothing is shown for a context that is not a live
     * activity.
     */
    public static void showDialog(Context context, String msg) {
        Activity activity = findActivity(context);
        if (!isAlive(activity)) {
            return;
        }
        String text = TextUtils.isEmpty(msg) ? "加载中..." : msg;
        if (loadingDialog != null && loadingDialog.isShowing() && loadingDialog.getOwnerActivity() == activity) {
            loadingDialog.setTitleText(text);
            return;
        }
        dismissDialog();
        loadingDialog = createProgressDialog(activity, text);
        loadingDialog.show();
    }

    public static void dismissDialog() {
        dismissQuietly(loadingDialog);
        loadingDialog = null;
    }

    /**
     * Shows a progress dialog whose text is replaced on every call, e.g. "上传... 40%" then
     * "上传... 55%", without opening a second dialog.
     */
    public static void showProgressDialog(Activity activity, String msg) {
        if (!isAlive(activity)) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing() && progressDialog.getOwnerActivity() == activity) {
            progressDialog.setTitleText(msg);
            return;
        }
        dismissProgressDialog();
        progressDialog = createProgressDialog(activity, msg);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        dismissQuietly(progressDialog);
        progressDialog = null;
    }

    private static SweetAlertDialog createProgressDialog(Activity activity, String text) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setOwnerActivity(activity);
        dialog.setTitleText(text);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private static void dismissQuietly(SweetAlertDialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && owner.isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // The window was already detached from its activity.
            e.printStackTrace();
        }
    }

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Copies the view's text to the clipboard and confirms with a toast.
     */
    public static void copyTextIntoClip(Context context, TextView textView) {
        if (textView == null) {
            return;
        }
        copyTextIntoClip(context, textView.getText() == null ? "" : textView.getText().toString());
    }

    public static void copyTextIntoClip(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            MyToast.showShort("没有可复制的内容");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text.trim()));
        MyToast.showShort("已复制到剪贴板");
    }

    /**
     * Makes a long press on the view copy its current text to the clipboard.
     */
    public static void putTextIntoClip(final Context context, final TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setOnLongClickListener(v -> {
            copyTextIntoClip(context, textView);
            return true;
        });
    }

    /**
     * A stable id for this installation: ANDROID_ID when the system has one, otherwise a random id
     * created once and kept in the app's preferences.
     */
    @SuppressLint("HardwareIds")
    public static String devUniqueID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DEVICE_PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString(KEY_DEVICE_ID, null);
        if (!TextUtils.isEmpty(saved)) {
            return saved;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        return id;
    }

    /**
     * The authority part of a Fresco "res://" uri: the package name and a slash, so that
     * "res://" + getFrescoSperate() + R.drawable.x names a drawable of this app.
     */
    public static String getFrescoSperate() {
        return AppContext.getContext().getPackageName() + "/";
    }

    public static void hindKeyBoard(Activity activity) {
        toHindKeyBoard(activity);
    }

    /**
     * Hides the soft keyboard from whichever view of the activity holds it.
     */
    public static void toHindKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /**
     * Shows the soft keyboard for the focused view of the activity.
     */
    public static void toOpenKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Restricts a price field to digits and one dot, with at most intLength digits before the dot
     * and decimalLength after it. A leading zero is kept only in front of the dot. An edit that
     * breaks a rule is undone.
     */
    public static void priceTextWatcher(final EditText editText, final int intLength, final int decimalLength) {
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.addTextChangedListener(new TextWatcher() {
            private String before = "";
            private boolean selfChange;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!selfChange) {
                    before = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selfChange) {
                    return;
                }
                String text = s.toString();
                if (isValidPrice(text, intLength, decimalLength)) {
                    return;
                }
                String fixed = text.startsWith(".") ? "0" + text : null;
                if (fixed == null || !isValidPrice(fixed, intLength, decimalLength)) {
                    fixed = isValidPrice(before, intLength, decimalLength) ? before : "";
                }
                selfChange = true;
                editText.setText(fixed);
                editText.setSelection(fixed.length());
                selfChange = false;
            }
        });
    }

    static boolean isValidPrice(String text, int intLength, int decimalLength) {
        if (text.isEmpty()) {
            return true;
        }
        int dot = text.indexOf('.');
        if (dot != text.lastIndexOf('.')) {
            return false;
        }
        String intPart = dot < 0 ? text : text.substring(0, dot);
        String decPart = dot < 0 ? "" : text.substring(dot + 1);
        if (intPart.isEmpty() || intPart.length() > intLength || decPart.length() > decimalLength) {
            return false;
        }
        if (intPart.length() > 1 && intPart.charAt(0) == '0') {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '.' && (c < '0' || c > '9')) {
                return false;
            }
        }
        return true;
    }

    /**
     * Saves the whole content of the scroll view, including the part scrolled out of sight, as a
     * JPEG at filePath. fileName is the picture's title and only used in the log.
     */
    public static void shotScrollView(Activity activity, ScrollView scrollView, String fileName, String filePath) {
        boolean saved = shotScrollView(scrollView, filePath);
        LogUtil.e("shotScrollView", fileName + (saved ? " saved to " : " not saved to ") + filePath);
    }

    public static boolean shotScrollView(ScrollView scrollView, String filePath) {
        if (scrollView == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        int width = scrollView.getWidth();
        if (width <= 0 || height <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            bitmap.recycle();
        }
    }
}
