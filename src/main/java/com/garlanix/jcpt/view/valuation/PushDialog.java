/*
 * Dialog that shows a given layout at an offset position with a push animation. showDialog sets
 * the content, positions the window through windowDeploy, lets touches outside the dialog cancel
 * it, and then shows it.
 */
package com.garlanix.jcpt.view.valuation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.garlanix.jcpt.R;

public class PushDialog extends Dialog {

    private Window window = null;

    public PushDialog(Context context) {
        super(context);
    }

    public PushDialog(Context context, int theme) {
        super(context, theme);
    }

    public PushDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
        super(context, cancelable, cancelListener);
    }

    /**
     * The content is set before the window is configured and shown. x and y go straight into the
     * window's layout params, where they act as offsets that depend on the window's gravity.
     */
    public void showDialog(int layoutResID, int x, int y){
        setContentView(layoutResID);
        windowDeploy(x, y);

        //设置触摸对话框意外的地方取消对话框
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     *  设置窗口显示
     */
    public void windowDeploy(int x, int y){
        window = getWindow(); //得到对话框窗口
        window.setWindowAnimations(R.style.DialogPushAnimation); //设置窗口弹出动画
        window.setBackgroundDrawableResource(R.color.transparent); //设置对话框背景为透明
        WindowManager.LayoutParams wl = window.getAttributes();
        //根据x，y坐标设置窗口需要显示的位置
        wl.x = x;
        wl.y = y;
        // The params object is edited after it is read, so setAttributes is needed to apply the
        // new x and y.
        window.setAttributes(wl);
    }
}
