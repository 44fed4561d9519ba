/*
 * Connects TouXiangActivity's crop layout, title text and right title-bar text by id under a root
 * view, and routes clicks on the right text to the activity's onClick. unbind clears those fields
 * and the listener, and throws if called a second time.
 */
package com.garlanix.jcpt.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.ClipImageLayout;

public class TouXiangActivity_ViewBinding implements Unbinder {
    private TouXiangActivity target;

    private View view2131301165;

    public TouXiangActivity_ViewBinding(TouXiangActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or holds another view class. Only tvRight is kept in
     * this object, because only it has a listener to detach.
     */
    public TouXiangActivity_ViewBinding(final TouXiangActivity target, View source) {
        this.target = target;

        target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clipImageLayout, "field 'clipImageLayout'", ClipImageLayout.class);
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);

        View tvRight = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(tvRight, R.id.tv_right, "field 'tvRight'", TextView.class);
        view2131301165 = tvRight;
        tvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TouXiangActivity target = this.target;
        // A second call finds target already null and throws before clearing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clipImageLayout = null;
        target.titleContent = null;
        target.tvRight = null;

        // Removing the listener drops the view's hold on the activity, which the anonymous
        // listener captured.
        view2131301165.setOnClickListener(null); view2131301165 = null;
    }
}
