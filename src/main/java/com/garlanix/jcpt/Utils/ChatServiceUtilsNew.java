package com.garlanix.jcpt.Utils;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The customer-service chat of a screen. The chat itself ran in a third-party service SDK that
 * this build does not contain, so this keeps the session state the screens rely on (started,
 * unread messages) and tells the user, when asked for the chat, that it cannot open here.
 */
public class ChatServiceUtilsNew {
    private final Activity activity;
    private boolean init;
    private boolean msgUnRead;

    public ChatServiceUtilsNew(Activity activity) {
        this.activity = activity;
    }

    /**
     * True between startChatService and stopChatService.
     */
    public boolean isInit() {
        return init;
    }

    public void startChatService() {
        init = true;
    }

    public void stopChatService() {
        init = false;
        msgUnRead = false;
    }

    /**
     * Whether the chat has messages the user has not read yet.
     */
    public void setMsgUnRead(boolean unRead) {
        this.msgUnRead = unRead;
    }

    /**
     * Opens the customer service from the screen: as the chat service is not part of this build,
     * a dialog says so. Opening it counts as reading the waiting messages.
     */
    public void goKf(Activity from) {
        Activity target = from != null ? from : activity;
        msgUnRead = false;
        if (target == null || target.isFinishing()) {
            return;
        }
        new SweetAlertDialog(target, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("在线客服")
                .setContentText("在线客服暂不可用，请稍后再试")
                .setConfirmText("知道了")
                .show();
    }
}
