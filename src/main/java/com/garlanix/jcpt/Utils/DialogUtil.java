/*
 * Builds modal message dialogs from fixed layouts, shows them and wires their buttons to an
 * OrderDialogListener. Each show method stores its dialog in one static field, so a later call
 * replaces the earlier reference and dismissDialog can only close the most recent dialog. Every
 * button handler dismisses first and calls the listener afterwards, so a listener that opens
 * another dialog through this class keeps that new dialog in the field.
 */
package com.garlanix.jcpt.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garlanix.jcpt.R;

public class DialogUtil {
  /**
   * Holds only the latest dialog; each show method assigns it, and dismissDialog clears it once it
   * finds it showing.
   */
  private static Dialog dialog;
  public static void showDialog(Context context, String msg, String btnTitle, OrderDialogListener listener) {
    dialog = new Dialog(context, R.style.DialogStyle);
    // With a non-Activity context no owner is set, and the owner check before show then keeps this
    // dialog from ever appearing.
    if (context instanceof Activity) dialog.setOwnerActivity((Activity) context);
    dialog.setContentView(R.layout.phone_no_permission);
    // Touch-outside and back-key cancel are both off, so the buttons are the only way to close the
    // dialog.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    TextView tvMsg = dialog.findViewById(R.id.tvMsg);
    TextView tvOk = dialog.findViewById(R.id.tvOK);
    // A null or empty title or message leaves the text the layout already defines.
    if (!TextUtils.isEmpty(btnTitle)) {
      tvOk.setText(btnTitle);
    }
    tvMsg.setTextIsSelectable(true);
    if (!TextUtils.isEmpty(msg)) {
      tvMsg.setText(msg);
    }
    tvOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissDialog();
        // A null listener is allowed here, while the other show methods call their listener
        // without a check and need a non-null one.
        if (listener != null) listener.confirm();
      }
    });
    if (dialog != null) {
      Activity ownerActivity = dialog.getOwnerActivity();
      // A finishing owner Activity skips show, but the dialog stays built and stored in the field.
      if (ownerActivity != null && !ownerActivity.isFinishing()) {
        dialog.show();
      }
    }
  }

  public static void showDialog(Context context, String msg, OrderDialogListener listener) {
    showDialog(context, msg, null, listener);
  }

  public static void showDialog2Btn(Context context, String msg, OrderDialogListener listener) {
    dialog = new Dialog(context, R.style.DialogStyle);
    if (context instanceof Activity) dialog.setOwnerActivity((Activity) context);
    dialog.setContentView(R.layout.dialog_btn2);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    TextView tvMsg = dialog.findViewById(R.id.tvMsg);
    TextView tvOk = dialog.findViewById(R.id.tvOK);
    TextView tvCancel = dialog.findViewById(R.id.tvCancel);
    if (!TextUtils.isEmpty(msg)) {
      tvMsg.setText(msg);
    }
    // The dialog closes before the callback runs, so confirm or cancel may safely open a new
    // dialog here.
    tvOk.setOnClickListener(v -> {
      dismissDialog();
      listener.confirm();
    });
    tvCancel.setOnClickListener(v -> {
      dismissDialog();
      listener.cancel();
    });
    dialog.show();
  }

  public static void showDialogDelDraft(Context context, String msg, OrderDialogListener listener) {
    dialog = new Dialog(context, R.style.DialogStyle);
    if (context instanceof Activity) dialog.setOwnerActivity((Activity) context);
    dialog.setContentView(R.layout.dialog_del_draft);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    TextView tvMsg = dialog.findViewById(R.id.tvMsg);
    TextView tvOk = dialog.findViewById(R.id.tvOK);
    TextView tvCancel = dialog.findViewById(R.id.tvCancel);
    if (!TextUtils.isEmpty(msg)) {
      tvMsg.setText(msg);
    }
    tvOk.setOnClickListener(v -> {
      dismissDialog();
      listener.confirm();
    });
    tvCancel.setOnClickListener(v -> {
      dismissDialog();
      listener.cancel();
    });
    dialog.show();
  }

  public static void showDialogIsUpLog(Context context, OrderDialogListener listener) {
    dialog = new Dialog(context, R.style.DialogStyle);
    if (context instanceof Activity) dialog.setOwnerActivity((Activity) context);
    dialog.setContentView(R.layout.dialog_btn2);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setCancelable(false);
    TextView tvMsg = dialog.findViewById(R.id.tvMsg);
    TextView tvOk = dialog.findViewById(R.id.tvOK);
    TextView tvCancel = dialog.findViewById(R.id.tvCancel);
    // The message is fixed, and the OK and Cancel labels are overwritten.
    tvMsg.setText("当您遇到程序异常时请点击上传日志");
    tvOk.setText("");
    tvCancel.setText("");
    tvOk.setOnClickListener(v -> {
      dismissDialog();
      listener.confirm();
    });
    tvCancel.setOnClickListener(v -> {
      dismissDialog();
      listener.cancel();
    });
    dialog.show();
  }

  public static void dismissDialog() {
    // A dialog that is not showing is left in the field; a missing or finishing owner skips
    // dismiss, but the field is still cleared.
    if (dialog != null && dialog.isShowing()) {
      Activity ownerActivity = dialog.getOwnerActivity();
      if (ownerActivity != null && !ownerActivity.isFinishing()) {
        dialog.dismiss();
      }
      dialog = null;
    }
  }

  /**
   * Receives button presses: confirm for OK, cancel for Cancel; the one-button showDialog only
   * ever calls confirm.
   */
  public interface OrderDialogListener {
    void confirm();

    void cancel();
  }

}
