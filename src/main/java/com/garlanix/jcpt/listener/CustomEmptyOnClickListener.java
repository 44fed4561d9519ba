/*
 * Handles a tap on an empty-state view by recording an analytics event named by msg, then opening
 * the online or offline detection flow depending on the user's type.
 */
package com.garlanix.jcpt.listener;

import android.content.Context;

import com.garlanix.jcpt.Utils.DetectionConfigSelectHelper;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.umeng.analytics.MobclickAgent;

public class CustomEmptyOnClickListener implements CustomEmptyView.EmptyOnClickListener {

    private Context mContext;
    private String msg;
    private int  userTypeOp;

    public CustomEmptyOnClickListener(Context context, String msg) {
        this.mContext = context;
        this.msg = msg;
        // The user type is read once at construction, so a later change of user does not affect
        // this listener.
        this.userTypeOp = AppContext.getContext().getUser_2().getUserTypeOp();
    }

    @Override
    public void emptyOnClick() {
        MobclickAgent.onEvent(mContext,msg);

        // Types 1 and 3 open the online view; any other value, including 0, opens the offline
        // view.
        if (1 == userTypeOp) {
            // 直接跳到线上检测
            DetectionConfigSelectHelper.initOnlineView(mContext, false);
            return;
        }
        if (3 == userTypeOp) {
            // 直接跳到线上检测
            DetectionConfigSelectHelper.initOnlineView(mContext, false);
        } else {
            DetectionConfigSelectHelper.initOfflineView(mContext, false);
        }
    }
}
