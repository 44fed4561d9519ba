/*
 * Builds and shows the app's modal dialogs through static methods, each one configuring or
 * inflating its own dialog and wiring its buttons. Results go back to callers through
 * CallMethodInterface, which carries one string, or through ICommonListener, which keeps confirm
 * apart from cancel. Several methods pass a fixed string, such as "" or a button code, instead of
 * user input. No state is shared between calls: each dialog keeps what it needs in local variables
 * that its click lambdas capture. The re-login dialogs end by calling HomeHelper.logout, so their
 * context must be an Activity.
 */
package com.garlanix.jcpt.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.MyToast;
import com.sobot.chat.utils.ToastUtil;

import java.util.LinkedList;

public class DialogHelper {

    /**
     * Single-method callback for dialog results; what the string holds differs per method, for
     * example a group name, a month count, a button code or an empty string.
     */
    public interface CallMethodInterface {
        void Call1(String obj);
    }

    /**
     * Receives the group name typed into the new-group dialog.
     */
    public interface OnNewGroupDialogInputFinishListener extends CallMethodInterface {
        void onInputFinish(String groupName);

        /**
         * Forwards the generic callback to onInputFinish, so an implementation of this interface
         * can be passed wherever CallMethodInterface is expected, such as to
         * showNewPhoneGroupDialog.
         */
        @Override
        default void Call1(String obj) {
            onInputFinish(obj);
        }
    }

    /**
     * Two-outcome callback used with the dialog_common layout; both methods here always receive an
     * empty string.
     */
    public interface ICommonListener {
        void onConfirm(String obj);

        void onCancel(String obj);
    }

    /**
     * Warning dialog that back press and outside taps cannot close. Confirming starts the target
     * activity from the given context and then dismisses with animation; no listener is attached
     * to the cancel button here.
     */
    public static void showBackModifyDialog(Context context, String title, String positive, String negative, Class target) {
        SweetAlertDialog sad = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        sad.setTitleText("提示")
                .setContentText(title)
                .setConfirmText(positive)
                .setCancelText(negative)
                .setConfirmClickListener(sd -> {
                    Intent intent = new Intent(context, target);
                    context.startActivity(intent);
                    sd.dismissWithAnimation();
                });

        sad.setCancelable(false);
        sad.show();
    }

    /**
     * Blocking warning for failed config loading whose only exit is confirm, which dismisses and
     * then logs out. The context must be an Activity because logout casts it in order to finish
     * it.
     */
    public static void showReLoginDialog(Context context) {
        SweetAlertDialog sad = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        sad.setTitleText("提示").setContentText("配置信息拉取失败,请重新登录").setConfirmText("确定");
        sad.setCancelable(false);
        sad.setConfirmClickListener(mDialog -> {
            mDialog.dismissWithAnimation();
            HomeHelper.logout(context);
        }).show();
    }

    /**
     * Same flow as the one-argument version, but the message text comes from the caller.
     */
    public static void showReLoginDialog(Context context, String message) {
        SweetAlertDialog sad = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        sad.setTitleText("提示").setContentText(message).setConfirmText("确定");
        sad.setCancelable(false);
        sad.setConfirmClickListener(mDialog -> {
            mDialog.dismissWithAnimation();
            HomeHelper.logout(context);
        }).show();
    }

    /**
     * Informational dialog with fixed hours text that stays cancelable; its single button only
     * dismisses.
     */
    public static void showWorkTimeDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("精真估云评估团队作业时间");
        String message = "星期一至星期五  9:00-19:00  星期六/星期日及法定节假日  9:30-19:00";
        builder.setMessage(message);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Asks for a new group name in a custom layout. The dialog is shown before the views are
     * looked up, which works because findViewById runs on the inflated dialogView held here.
     */
    public static void showNewPhoneGroupDialog(Context context, CallMethodInterface listener) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_phone_group, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).show();

        EditText etName = dialogView.findViewById(R.id.et_group_name);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);

        // An empty name keeps the dialog open and shows a long toast. Any non-empty text,
        // including text made only of spaces, goes to the listener before the dialog is dismissed.
        btnOk.setOnClickListener(view -> {
            if (etName.getText().toString() != null && etName.getText().toString().length() != 0) {
                listener.Call1(etName.getText().toString());
                dialog.dismiss();
            } else {
                ToastUtil.showLongToast(context, "名称不能为空");
            }
        });
        // Cancel dismisses without calling the listener.
        btnCancel.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * 电销续期
     *
     * @param context
     * @param listener
     */
    public static void showPhoneXQDialog(Context context, CallMethodInterface listener) {
        // The list acts as a one-slot holder for the chosen month count: each option click pops
        // any old value before pushing the new one, so it never holds more than one element.
        final LinkedList<Integer> list = new LinkedList<>();
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_phone_xq, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).show();
        TextView tvMonth3 = dialogView.findViewById(R.id.tv_month3);
        TextView tvMonth6 = dialogView.findViewById(R.id.tv_month6);
        TextView tvMonth12 = dialogView.findViewById(R.id.tv_month12);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);

        // With no selection, a centered toast appears and the dialog stays open. Otherwise the
        // value is popped and sent as text: tapping the 6-month option and then OK delivers "6".
        tvOk.setOnClickListener(view -> {
            if (list.isEmpty()) {
                MyToast.showCenterShort("请选择续期时间");
                return;
            }
            listener.Call1(list.pop() + "");
            dialog.dismiss();
        });
        // Each option handler also gives its own view the selected background and resets the other
        // two to the gray one, so what is highlighted always matches the stored value.
        tvMonth3.setOnClickListener(view -> {
            if (!list.isEmpty()) {
                list.pop();
            }
            list.push(3);
            tvMonth3.setBackgroundResource(R.drawable.dialog_xq_xz);
            tvMonth6.setBackgroundResource(R.drawable.btn_gray_color_round3);
            tvMonth12.setBackgroundResource(R.drawable.btn_gray_color_round3);
        });
        tvMonth6.setOnClickListener(view -> {
            if (!list.isEmpty()) {
                list.pop();
            }
            list.push(6);
            tvMonth3.setBackgroundResource(R.drawable.btn_gray_color_round3);
            tvMonth6.setBackgroundResource(R.drawable.dialog_xq_xz);
            tvMonth12.setBackgroundResource(R.drawable.btn_gray_color_round3);
        });
        tvMonth12.setOnClickListener(view -> {
            if (!list.isEmpty()) {
                list.pop();
            }
            list.push(12);
            tvMonth3.setBackgroundResource(R.drawable.btn_gray_color_round3);
            tvMonth6.setBackgroundResource(R.drawable.btn_gray_color_round3);
            tvMonth12.setBackgroundResource(R.drawable.dialog_xq_xz);
        });
    }

    /**
     * 车辆历史报告提示
     *
     * @param context  上下文
     * @param orderId  订单号
     * @param vin      车架号
     * @param minutes  倒计时
     * @param listener 监听
     */
    public static void showCarHistoryReportDialog(Context context, String orderId, String vin, String minutes, CallMethodInterface listener) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_car_history_report, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).show();
        TextView tvOrderId = dialogView.findViewById(R.id.txt_orderId);
        TextView tvVin = dialogView.findViewById(R.id.txt_vin);
        TextView tvTips = dialogView.findViewById(R.id.txt_tips);
        // minutes is inserted as text through %s and is not parsed or checked, so a value of "30"
        // reads as an estimate of 30 minutes.
        String tips = String.format("预计%s分钟可查看报告", minutes);
        tvOrderId.setText("订单号:" + orderId);
        tvVin.setText("车架号:" + vin);
        tvTips.setText(tips);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        // Dismisses first and then notifies the listener with an empty string; unlike most methods
        // here, the listener may be null.
        btnOk.setOnClickListener(view -> {
            dialog.dismiss();
            if (listener != null) {
                listener.Call1("");
            }
        });
    }

    /**
     * 到期提示dialog
     *
     * @param activity
     * @param content
     * @param listener
     */
    public static void showUserExpireDialog(Activity activity, String content, CallMethodInterface listener) {
        // Inflated with the activity's own inflater. Because the builder sets
        // setCancelable(false), back press and outside taps do nothing and the OK view is the only
        // way out.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_user_expire, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvContent.setText(content);
        Dialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setView(view).show();
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        tvOk.setOnClickListener(v -> {
            listener.Call1("");
            dialog.dismiss();
        });
    }

    /**
     * Reports the pressed button as a code, "0" for the confirm button and "1" for the cancel
     * button, and dismisses after either one. Both button labels come from the caller.
     */
    public static void showImgNotClearDialog(Context context, String content, String cancelText, String confirmText, CallMethodInterface listener) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_img_not_clear, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).show();
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        btnOk.setText(confirmText);
        btnCancel.setText(cancelText);
        tvContent.setText(content);

        btnOk.setOnClickListener(view -> {
            listener.Call1("0");
            dialog.dismiss();
        });
        btnCancel.setOnClickListener(view -> {
            listener.Call1("1");
            dialog.dismiss();
        });
    }

    /**
     * 开启设置提示dialog
     *
     * @param context
     * @param content
     * @param isCancel        是否可取消
     * @param btnCancelText   取消按钮文字，为空则隐藏取消按钮
     * @param btnConfirmText  确定按钮文字
     * @param commonListener
     */
    public static void showOpenSettingDialog(Context context, String content, boolean isCancel, String btnCancelText, String btnConfirmText, ICommonListener commonListener) {
        // Uses the same dialog_common layout and button rules as showCommonDialog; the only
        // difference is that isCancel controls whether the dialog can be cancelled.
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_common, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).show();
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        btnOk.setText(btnConfirmText);
        //是否允许取消
        dialog.setCancelable(isCancel);
        //btnCancelText 为""或null则隐藏取消按钮
        if (btnCancelText != null && !btnCancelText.equals("")) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(btnCancelText);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        tvContent.setText(content);

        //确定
        btnOk.setOnClickListener(view -> {
            commonListener.onConfirm("");
            dialog.dismiss();
        });
        //取消
        btnCancel.setOnClickListener(view -> {
            commonListener.onCancel("");
            dialog.dismiss();
        });
    }

    /**
     * 普通提示
     *
     * @param context
     * @param content
     * @param btnCancelText  取消按钮文案，为空则隐藏取消按钮
     * @param btnConfirmText 确定按钮文案
     * @param commonListener 监听
     */
    public static void showCommonDialog(Context context, String content, String btnCancelText, String btnConfirmText, ICommonListener commonListener) {
        // The builder's default leaves this dialog cancelable, so back press or an outside tap
        // closes it without calling commonListener.
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_common, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(dialogView).show();
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);
        Button btnCancel = dialogView.findViewById(R.id.btn_cancel);
        btnOk.setText(btnConfirmText);
        //btnCancelText 为""或null则隐藏取消按钮
        if (btnCancelText != null && !btnCancelText.equals("")) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(btnCancelText);
        } else {
            btnCancel.setVisibility(View.GONE);
        }
        tvContent.setText(content);

        //确定
        btnOk.setOnClickListener(view -> {
            commonListener.onConfirm("");
            dialog.dismiss();
        });
        //取消
        btnCancel.setOnClickListener(view -> {
            commonListener.onCancel("");
            dialog.dismiss();
        });
    }

    /**
     * 短信权限
     *
     * @param activity
     * @param content
     * @param listener
     */
    public static void showSMSPermissionDialog(Activity activity, String content, CallMethodInterface listener) {
        // Permission prompt that cannot be cancelled by back press or outside taps. OK calls the
        // listener and dismisses, while cancel only dismisses, so the caller learns of a refusal
        // only by getting no call.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_sms_permission, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvContent.setText(content);
        Dialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setView(view).show();
        tvOk.setOnClickListener(v -> {
            listener.Call1("");
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }
}
