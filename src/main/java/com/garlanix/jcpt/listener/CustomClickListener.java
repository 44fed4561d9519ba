/*
 * Click listener that throttles taps: a click allowed by ClickControlTool.isCanToClickFor500 goes
 * to onSingleClick, and any other click goes to onFastClick.
 */
package com.garlanix.jcpt.listener;

import android.view.View;

import com.garlanix.jcpt.Utils.ClickControlTool;

public abstract class CustomClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (ClickControlTool.isCanToClickFor500()) {
            onSingleClick(v);
        } else {
            onFastClick(v);
        }
    }

    public abstract void onFastClick(View v);

    public abstract void onSingleClick(View v);
}
