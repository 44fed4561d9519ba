/*
 * Finds each bound view of the phone manager screen in the source view and assigns it to the
 * matching activity field. A required view that is missing or of the wrong type makes the lookup
 * fail with the quoted description. The tvRight and rel_add_phone views get debounced click
 * listeners that call onViewClicked. unbind may run only once: it nulls every field and detaches
 * both listeners.
 */
package com.garlanix.jcpt.ui.phonemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.garlanix.jcpt.R;

public class PhoneManagerActivity_ViewBinding implements Unbinder {
    private PhoneManagerActivity target;

    private View view7f090584;
    private View view7f09038b;

    public PhoneManagerActivity_ViewBinding(PhoneManagerActivity target) {
        // The window's decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneManagerActivity_ViewBinding(final PhoneManagerActivity target, View source) {
        this.target = target;


        target.txtAccountName = Utils.findRequiredViewAsType(source, R.id.txtAccountName, "field 'txtAccountName'", TextView.class);
        target.txtAccountPhone = Utils.findRequiredViewAsType(source, R.id.txtAccountPhone, "field 'txtAccountPhone'", TextView.class);
        target.txtAccountRole = Utils.findRequiredViewAsType(source, R.id.txtAccountRole, "field 'txtAccountRole'", TextView.class);
        target.txtAddPhone = Utils.findRequiredViewAsType(source, R.id.txt_add_phone, "field 'txtAddPhone'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);

        // tvRight is looked up once, then cast for the field, and the same view also gets the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view7f090584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.setttingMsg = Utils.findRequiredViewAsType(source, R.id.settting_msg, "field 'setttingMsg'", ImageView.class);
        target.settingIvDot = Utils.findRequiredViewAsType(source, R.id.setting_ivDot, "field 'settingIvDot'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.stickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);

        // rel_add_phone is bound only for clicks and has no field in the activity.
        view = Utils.findRequiredView(source, R.id.rel_add_phone, "method 'onViewClicked'");
        view7f09038b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is nulled, so its fields can still be
        // cleared afterwards. A second call finds null and throws.
        PhoneManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAccountName = null;
        target.txtAccountPhone = null;
        target.txtAccountRole = null;
        target.txtAddPhone = null;
        target.recyclerView = null;
        target.titleContent = null;
        target.titleReturn = null;
        target.tvRight = null;
        target.setttingMsg = null;
        target.settingIvDot = null;
        target.llTitle = null;
        target.stickyHeaderLayout = null;

        // The listeners are removed so these views no longer hold a reference back to the activity
        // through them.
        view7f090584.setOnClickListener(null);
        view7f090584 = null;
        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
    }
}
