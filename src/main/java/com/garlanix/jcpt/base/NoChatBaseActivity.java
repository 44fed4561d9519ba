/*
 * Sets isShowChatIcon to false before super.onCreate, so the value is already in place when
 * BaseActivity's onCreate runs.
 */
package com.garlanix.jcpt.base;

import android.os.Bundle;

public class NoChatBaseActivity extends BaseActivity {
    /**
     * 不显示底部消息有没有未读消息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowChatIcon = false;
        super.onCreate(savedInstanceState);
    }
}
