/*
 * Binds the two views of OrderMessageFragment: the constructor finds swipeRefresh and errorLayout
 * in the inflated view and assigns them to the fragment's fields, and unbind sets them back to
 * null. unbind can succeed only once, since it clears target and a second call throws
 * IllegalStateException.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

public class OrderMessageFragment_ViewBinding implements Unbinder {
    private OrderMessageFragment target;

    public OrderMessageFragment_ViewBinding(OrderMessageFragment target, View source) {
        this.target = target;

        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshRecyclerView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", MyErrorLayout.class);
    }

    @Override
    public void unbind() {
        OrderMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefresh = null;
        target.errorLayout = null;
    }
}
