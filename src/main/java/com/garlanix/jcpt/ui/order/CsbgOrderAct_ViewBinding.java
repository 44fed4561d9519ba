/*
 * Binds CsbgOrderAct for ButterKnife. The constructor looks up the tab layout and pager into the
 * activity's fields and puts debouncing click listeners on the back and search views, each
 * forwarding to onViewClicked. It keeps those two views so unbind can detach their listeners.
 * unbind clears everything once; a second call throws.
 */
package com.garlanix.jcpt.ui.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;

public class CsbgOrderAct_ViewBinding implements Unbinder {
    private CsbgOrderAct target;

    private View view7f090242;
    private View view7f090740;

    public CsbgOrderAct_ViewBinding(CsbgOrderAct target) {
        // Binding against the window's decor view lets the lookups search the whole content of the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public CsbgOrderAct_ViewBinding(final CsbgOrderAct target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type fails here with an exception naming the field, so
        // a layout change shows up at bind time.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        view7f090242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
        view7f090740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CsbgOrderAct target = this.target;
        // Clearing target first marks the binding as spent, which makes the null check above
        // reject any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        view7f090242.setOnClickListener(null);
        view7f090242 = null;
        view7f090740.setOnClickListener(null);
        view7f090740 = null;
    }
}
