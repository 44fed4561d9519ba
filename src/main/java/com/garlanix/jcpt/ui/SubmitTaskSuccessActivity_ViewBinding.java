/*
 * Connects the views of SubmitTaskSuccessActivity's layout to the activity's fields and sends
 * clicks on four of them to the activity's single onClick method. The constructor finds each view
 * by id under a root view, assigns it to the activity, and keeps each clickable view in its own
 * field. unbind later uses those fields to detach the listeners and null every reference. It may
 * run only once per binding.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class SubmitTaskSuccessActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private SubmitTaskSuccessActivity target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners; the
     * activity's own fields are cleared separately.
     */
    private View view7f0906d7;
    private View view7f090758;
    private View view7f090757;
    private View view7f0906aa;

    /**
     * Uses the window's decor view as the root for lookups, so the activity's content view must
     * already be set when this runs.
     */
    public SubmitTaskSuccessActivity_ViewBinding(SubmitTaskSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubmitTaskSuccessActivity_ViewBinding(final SubmitTaskSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent from the layout,
        // rather than leaving the field null.
        view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClick'");
        target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
        view7f0906d7 = view;
        // The debouncing listener drops rapid repeat clicks. Every bound click ends in the same
        // target.onClick, which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvTime and tvYG are only displayed, so they get no listener and no kept view field.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvYG = Utils.findRequiredViewAsType(source, R.id.tvYG, "field 'tvYG'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvToTaskList, "field 'tvToTaskList' and method 'onClick'");
        target.tvToTaskList = Utils.castView(view, R.id.tvToTaskList, "field 'tvToTaskList'", TextView.class);
        view7f090758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvToNewTask, "field 'tvToNewTask' and method 'onClick'");
        target.tvToNewTask = Utils.castView(view, R.id.tvToNewTask, "field 'tvToNewTask'", TextView.class);
        view7f090757 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onClick'");
        target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
        view7f0906aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is cleared first, so the null check throws
        // on any second call.
        SubmitTaskSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClose = null;
        target.tvTime = null;
        target.tvYG = null;
        target.tvToTaskList = null;
        target.tvToNewTask = null;
        target.titleReturn = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the activity through the anonymous listeners.
        view7f0906d7.setOnClickListener(null);
        view7f0906d7 = null;
        view7f090758.setOnClickListener(null);
        view7f090758 = null;
        view7f090757.setOnClickListener(null);
        view7f090757 = null;
        view7f0906aa.setOnClickListener(null);
        view7f0906aa = null;
    }
}
