/*
 * Binds DraftsOrderAct for ButterKnife. The title text, back image, swipe list and empty view are
 * looked up from the given root into the activity's fields. The back image gets a debouncing
 * listener that forwards to onClick. unbind nulls those fields and removes the listener, and
 * throws if called a second time.
 */
package com.garlanix.jcpt.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.garlanix.jcpt.view.swipemenulistview.SwipeMenuListView;

public class DraftsOrderAct_ViewBinding implements Unbinder {
    private DraftsOrderAct target;

    private View view7f0906a6;

    public DraftsOrderAct_ViewBinding(DraftsOrderAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public DraftsOrderAct_ViewBinding(final DraftsOrderAct target, View source) {
        this.target = target;

        View view;
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        // One lookup serves both the titleReturn field and the click binding. castView checks the
        // type, and the raw view is kept apart so its listener can be removed later.
        view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onClick'");
        target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
        view7f0906a6 = view;
        // The debouncing wrapper ignores a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeMenuListView.class);
        target.customEmptyView = Utils.findRequiredViewAsType(source, R.id.custom_empty, "field 'customEmptyView'", CustomEmptyView.class);
    }

    @Override
    public void unbind() {
        DraftsOrderAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleContent = null;
        target.titleReturn = null;
        target.listview = null;
        target.customEmptyView = null;

        // The separately held view lets the listener be removed even though titleReturn was just
        // nulled.
        view7f0906a6.setOnClickListener(null);
        view7f0906a6 = null;
    }
}
