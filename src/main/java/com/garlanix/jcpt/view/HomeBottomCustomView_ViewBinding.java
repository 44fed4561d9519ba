/*
 * Connects HomeBottomCustomView to the views in its layout: the constructor looks up each required
 * view by id, casts it and stores it in the target's matching field, and for the five tappable
 * text items also installs a click listener that calls the target's onViewClicked. Each of those
 * five views is kept in its own field so unbind can later detach its listener. unbind clears the
 * target's view fields and these listeners and may run only once.
 */
package com.garlanix.jcpt.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garlanix.jcpt.R;

public class HomeBottomCustomView_ViewBinding implements Unbinder {
    private HomeBottomCustomView target;

    private View view2131298024;
    private View view2131298111;
    private View view2131298130;
    private View view2131298025;
    private View view2131298033;

    public HomeBottomCustomView_ViewBinding(HomeBottomCustomView target) {
        // Using the target as the source means views are found inside the custom view's own
        // inflated hierarchy.
        this(target, target);
    }

    public HomeBottomCustomView_ViewBinding(final HomeBottomCustomView target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field when the id is absent or the view has another
        // type, so a layout that drops one of these ids breaks construction.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        view = Utils.findRequiredView(source, R.id.tvExample, "field 'tvExample' and method 'onViewClicked'");
        target.tvExample = Utils.castView(view, R.id.tvExample, "field 'tvExample'", TextView.class);
        view2131298024 = view;
        // The debouncing listener drops a tap on any debounced view that arrives before the
        // re-enable it posts to the main thread has run, in addition to the ClickControlTool check
        // inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'onViewClicked'");
        target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
        view2131298111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        view2131298130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFast, "field 'tvFast' and method 'onViewClicked'");
        target.tvFast = Utils.castView(view, R.id.tvFast, "field 'tvFast'", TextView.class);
        view2131298025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvKnow, "field 'tvKnow' and method 'onViewClicked'");
        target.tvKnow = Utils.castView(view, R.id.tvKnow, "field 'tvKnow'", TextView.class);
        view2131298033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two fields get no listener, so unbind only nulls them.
        target.tvZsfw = Utils.findRequiredViewAsType(source, R.id.tv_zsfw, "field 'tvZsfw'", TextView.class);
        target.lin_bootom_item = Utils.findRequiredViewAsType(source, R.id.lin_bootom_item, "field 'lin_bootom_item'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is cleared before anything else, so a second call finds null and throws
        // IllegalStateException.
        HomeBottomCustomView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.convenientBanner = null;
        target.tvExample = null;
        target.tvRule = null;
        target.tvTime = null;
        target.tvFast = null;
        target.tvKnow = null;
        target.tvZsfw = null;
        target.lin_bootom_item = null;

        // Removing each listener drops the reference to the target that the anonymous listener
        // holds.
        view2131298024.setOnClickListener(null);
        view2131298024 = null;
        view2131298111.setOnClickListener(null);
        view2131298111 = null;
        view2131298130.setOnClickListener(null);
        view2131298130 = null;
        view2131298025.setOnClickListener(null);
        view2131298025 = null;
        view2131298033.setOnClickListener(null);
        view2131298033 = null;
    }
}
