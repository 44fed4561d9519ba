/*
 * Binds CreateOrderSelectActivity's ivFinish, tvOnline and tvOffline fields to their views under a
 * root view. It sends clicks on all three to the activity's onClick, whose switch on view id picks
 * the action. unbind reverses this exactly once.
 */
package com.garlanix.jcpt.ui.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class CreateOrderSelectActivity_ViewBinding implements Unbinder {
    private CreateOrderSelectActivity target;

    /**
     * Kept so unbind can detach the three listeners set in the constructor.
     */
    private View ivFinishClickView;
    private View tvOnlineClickView;
    private View tvOfflineClickView;

    public CreateOrderSelectActivity_ViewBinding(CreateOrderSelectActivity target) {
        // The decor view is the root, so setContentView must run before binding, as it does in the
        // activity's onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public CreateOrderSelectActivity_ViewBinding(final CreateOrderSelectActivity target, View source) {
        this.target = target;

        View view;
        // Throws if ivFinish is missing, and castView throws if it is not an ImageView; the two
        // text options are checked the same way below.
        view = Utils.findRequiredView(source, R.id.ivFinish, "field 'ivFinish' and method 'onClick'");
        target.ivFinish = Utils.castView(view, R.id.ivFinish, "field 'ivFinish'", ImageView.class);
        ivFinishClickView = view;
        // The debouncing listener keeps rapid repeated taps from running onClick, and so a helper
        // call, more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOnline, "field 'tvOnline' and method 'onClick'");
        target.tvOnline = Utils.castView(view, R.id.tvOnline, "field 'tvOnline'", TextView.class);
        tvOnlineClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOffline, "field 'tvOffline' and method 'onClick'");
        target.tvOffline = Utils.castView(view, R.id.tvOffline, "field 'tvOffline'", TextView.class);
        tvOfflineClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateOrderSelectActivity target = this.target;
        // target is nulled first, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFinish = null;
        target.tvOnline = null;
        target.tvOffline = null;

        // Detaching the listeners stops late taps from reaching an activity whose fields are
        // already null.
        ivFinishClickView.setOnClickListener(null);
        ivFinishClickView = null;
        tvOnlineClickView.setOnClickListener(null);
        tvOnlineClickView = null;
        tvOfflineClickView.setOnClickListener(null);
        tvOfflineClickView = null;
    }
}
