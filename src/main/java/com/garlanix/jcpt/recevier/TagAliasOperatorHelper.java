package com.garlanix.jcpt.recevier;

import android.content.Context;

import com.garlanix.jcpt.Utils.LogUtil;

import cn.jpush.android.api.JPushMessage;

/**
 * Logs the results of the push tag / alias operations (set, clear, delete, bind check) with the
 * sequence number the operation was started with. The push receiver and the push service hand
 * every result here first.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperator";
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        record("tag", message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        record("check tag", message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        record("alias", message);
    }

    private synchronized void record(String operation, JPushMessage message) {
        if (message == null) {
            return;
        }
        if (message.getErrorCode() == 0) {
            LogUtil.e(TAG, operation + " #" + message.getSequence() + " ok: tags=" + message.getTags()
                    + " alias=" + message.getAlias());
        } else {
            LogUtil.e(TAG, operation + " #" + message.getSequence() + " failed, code " + message.getErrorCode());
        }
    }
}
