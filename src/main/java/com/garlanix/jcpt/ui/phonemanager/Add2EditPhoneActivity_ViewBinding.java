/*
 * Binds the activity's annotated view fields to views found by id and routes clicks on five views
 * to onViewClicked. The constructor finds each required view and casts it to its field's type. For
 * the clickable views, it also keeps the view in a field and sets a debouncing click listener.
 * unbind later nulls every bound field and detaches those listeners. Binding must happen before
 * the activity reads its view fields, and unbind may run only once.
 */
package com.garlanix.jcpt.ui.phonemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.ClearableEditText;
import com.garlanix.jcpt.view.WarnView;

public class Add2EditPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the binding has already been released.
     */
    private Add2EditPhoneActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View titleReturnClick;//返回图标
    private View tvRightClick;//右侧文字
    private View relRoleClick;//角色
    private View relGroupClick;//选择分组
    private View relValidateClick;//有效期

    /**
     * Uses the window's decor view as the root to search for ids.
     */
    public Add2EditPhoneActivity_ViewBinding(Add2EditPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Add2EditPhoneActivity_ViewBinding(final Add2EditPhoneActivity target, View source) {
        this.target = target;

        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        // A required lookup throws, naming the field, when the id is missing, so the layout must
        // contain every id bound here.
        View view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onViewClicked'");
        target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
        titleReturnClick = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view1, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightClick = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are only found by id and cast to their field type.
        target.setttingMsg = Utils.findRequiredViewAsType(source, R.id.settting_msg, "field 'setttingMsg'", ImageView.class);
        target.settingIvDot = Utils.findRequiredViewAsType(source, R.id.setting_ivDot, "field 'settingIvDot'", ImageView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", ClearableEditText.class);
        target.relPhone = Utils.findRequiredViewAsType(source, R.id.rel_phone, "field 'relPhone'", RelativeLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", ClearableEditText.class);
        target.relName = Utils.findRequiredViewAsType(source, R.id.rel_name, "field 'relName'", RelativeLayout.class);
        target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", ClearableEditText.class);
        target.relIdcard = Utils.findRequiredViewAsType(source, R.id.rel_idcard, "field 'relIdcard'", RelativeLayout.class);
        target.txtChoiceRole = Utils.findRequiredViewAsType(source, R.id.txt_choice_role, "field 'txtChoiceRole'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.rel_role, "field 'relRole' and method 'onViewClicked'");
        target.relRole = Utils.castView(view2, R.id.rel_role, "field 'relRole'", RelativeLayout.class);
        relRoleClick = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtSelectGroup = Utils.findRequiredViewAsType(source, R.id.txt_select_group, "field 'txtSelectGroup'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.rel_group, "field 'relGroup' and method 'onViewClicked'");
        target.relGroup = Utils.castView(view3, R.id.rel_group, "field 'relGroup'", RelativeLayout.class);
        relGroupClick = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtValidate1 = Utils.findRequiredViewAsType(source, R.id.txt_validate1, "field 'txtValidate1'", TextView.class);
        target.txtValidate = Utils.findRequiredViewAsType(source, R.id.txt_validate, "field 'txtValidate'", TextView.class);
        View view4= Utils.findRequiredView(source, R.id.rel_validate, "field 'relValidate' and method 'onViewClicked'");
        target.relValidate = Utils.castView(view4, R.id.rel_validate, "field 'relValidate'", RelativeLayout.class);
        relValidateClick = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rbUsing = Utils.findRequiredViewAsType(source, R.id.rb_using, "field 'rbUsing'", RadioButton.class);
        target.rbForbidden = Utils.findRequiredViewAsType(source, R.id.rb_forbidden, "field 'rbForbidden'", RadioButton.class);
        target.relStatus = Utils.findRequiredViewAsType(source, R.id.rel_status, "field 'relStatus'", RelativeLayout.class);
        target.warnView = Utils.findRequiredViewAsType(source, R.id.warn_view, "field 'warnView'", WarnView.class);
    }

    @Override
    public void unbind() {
        Add2EditPhoneActivity target = this.target;
        // A second unbind throws instead of running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleContent = null;
        target.titleReturn = null;
        target.tvRight = null;
        target.setttingMsg = null;
        target.settingIvDot = null;
        target.llTitle = null;
        target.etPhone = null;
        target.relPhone = null;
        target.etName = null;
        target.relName = null;
        target.etIdCard = null;
        target.relIdcard = null;
        target.txtChoiceRole = null;
        target.relRole = null;
        target.txtSelectGroup = null;
        target.relGroup = null;
        target.txtValidate1 = null;
        target.txtValidate = null;
        target.relValidate = null;
        target.rbUsing = null;
        target.rbForbidden = null;
        target.relStatus = null;
        target.warnView = null;

        // Listeners are removed so the views no longer hold the activity through them.
        titleReturnClick.setOnClickListener(null);
        titleReturnClick = null;
        tvRightClick.setOnClickListener(null);
        tvRightClick = null;
        relRoleClick.setOnClickListener(null);
        relRoleClick = null;
        relGroupClick.setOnClickListener(null);
        relGroupClick = null;
        relValidateClick.setOnClickListener(null);
        relValidateClick = null;
    }
}
