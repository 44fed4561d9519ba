/*
 * Abstract list adapter whose subclasses decide, per position, whether a divider is drawn;
 * isFirstDivider defaults to false.
 */
package com.garlanix.jcpt.adpter;

import android.widget.BaseAdapter;

public abstract class DividerAdapter extends BaseAdapter {

    /**
     * 是否显示分割线
     */
    public abstract boolean isDrawDivider(int position);

    public boolean isFirstDivider(int position){
        return false;
    }

}
