/*
 * An abstract base that sets isShowChatIcon to false before super.onCreate, so BaseActivity's
 * onCreate sees it.
 */
package com.garlanix.jcpt.base;

import android.os.Bundle;

public abstract class NoMessageBaseActivity extends BaseActivity {
    /**
     * 不显示底部消息有没有未读消息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowChatIcon = false;
        super.onCreate(savedInstanceState);
    }
}
