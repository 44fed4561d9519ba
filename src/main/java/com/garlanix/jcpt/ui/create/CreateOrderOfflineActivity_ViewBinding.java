/*
 * Binds CreateOrderOfflineActivity's fields to the views with matching ids under a root view,
 * covering its text fields, layouts, product type grid and dealer inputs. Clicks on four of these
 * views (tv_right, submit, area_layout and tv_toast_hint) all go to the activity's single onClick,
 * which tells them apart by view id. The constructor must run before the activity reads any of
 * these fields, and unbind, which may be called once, sets them all back to null and detaches the
 * four listeners.
 */
package com.garlanix.jcpt.ui.create;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.CustomGridView;

public class CreateOrderOfflineActivity_ViewBinding implements Unbinder {
    private CreateOrderOfflineActivity target;

    /**
     * One reference per clickable view, kept only so unbind can remove the listener set on it.
     */
    private View tvRightView;
    private View submitView;
    private View areaLayoutView;
    private View tvToastHintView;

    public CreateOrderOfflineActivity_ViewBinding(CreateOrderOfflineActivity target) {
        // Resolves every id against the window's decor view, so the layout has to be in place
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CreateOrderOfflineActivity_ViewBinding(final CreateOrderOfflineActivity target, View source) {
        this.target = target;

        View view;
        target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
        // Each clickable view is looked up once, cast to its field type, remembered for unbind and
        // given a debouncing listener that passes the clicked view to onClick.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain lookups: a missing id or a view of another type throws at bind time rather than
        // leaving a null field.
        target.tvLianxiren = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren, "field 'tvLianxiren'", TextView.class);
        target.tvMlianxiren = Utils.findRequiredViewAsType(source, R.id.tv_mlianxiren, "field 'tvMlianxiren'", EditText.class);
        target.lianxirenRelative = Utils.findRequiredViewAsType(source, R.id.lianxiren_relative, "field 'lianxirenRelative'", LinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvMphone = Utils.findRequiredViewAsType(source, R.id.tv_mphone, "field 'tvMphone'", EditText.class);
        target.phoneRelative = Utils.findRequiredViewAsType(source, R.id.phone_relative, "field 'phoneRelative'", LinearLayout.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
        target.areaRelative = Utils.findRequiredViewAsType(source, R.id.area_relative, "field 'areaRelative'", LinearLayout.class);
        target.cheliang = Utils.findRequiredViewAsType(source, R.id.cheliang, "field 'cheliang'", TextView.class);
        target.cheliangshow = Utils.findRequiredViewAsType(source, R.id.cheliangshow, "field 'cheliangshow'", EditText.class);
        target.chengjiaojiaRelative = Utils.findRequiredViewAsType(source, R.id.chengjiaojia_relative, "field 'chengjiaojiaRelative'", LinearLayout.class);
        target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
        target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
        // The field tvSubmit is bound to the id submit, so the names in the layout and in the
        // activity differ here.
        view = Utils.findRequiredView(source, R.id.submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // areaContent only shows text, while the surrounding areaLayout below is the part that
        // takes clicks.
        target.areaContent = Utils.findRequiredViewAsType(source, R.id.area_content, "field 'areaContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onClick'");
        target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
        areaLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_toast_hint, "field 'tv_toast_hint' and method 'onClick'");
        // No cast is made, so tv_toast_hint is stored as a plain View and any view type in the
        // layout works.
        target.tv_toast_hint = view;
        tvToastHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cgvSelectProductType = Utils.findRequiredViewAsType(source, R.id.cgvSelectProductType, "field 'cgvSelectProductType'", CustomGridView.class);
        // Also bound as a plain View with no type check.
        target.llProductType = Utils.findRequiredView(source, R.id.llProductType, "field 'llProductType'");
        // The two dealer inputs and their layout are required as well, so the layout must contain
        // them even when they are not shown.
        target.etCarDealerPhone = Utils.findRequiredViewAsType(source, R.id.et_CarDealerPhone, "field 'etCarDealerPhone'", EditText.class);
        target.carDealerLayout = Utils.findRequiredViewAsType(source, R.id.ll_CarDealer, "field 'carDealerLayout'", LinearLayout.class);
        target.etCarDealerName = Utils.findRequiredViewAsType(source, R.id.et_CarDealerName, "field 'etCarDealerName'", EditText.class);
    }

    @Override
    public void unbind() {
        CreateOrderOfflineActivity target = this.target;
        // A second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field means later code in the activity that touches these views must
        // expect null.
        target.title_content = null;
        target.tv_right = null;
        target.tvLianxiren = null;
        target.tvMlianxiren = null;
        target.lianxirenRelative = null;
        target.tvPhone = null;
        target.tvMphone = null;
        target.phoneRelative = null;
        target.tvArea = null;
        target.etArea = null;
        target.areaRelative = null;
        target.cheliang = null;
        target.cheliangshow = null;
        target.chengjiaojiaRelative = null;
        target.tvBeizhu = null;
        target.etBeizhu = null;
        target.tvSubmit = null;
        target.areaContent = null;
        target.areaLayout = null;
        target.tv_toast_hint = null;
        target.cgvSelectProductType = null;
        target.llProductType = null;
        target.etCarDealerPhone = null;
        target.carDealerLayout = null;
        target.etCarDealerName = null;

        // Listeners are removed before the references are dropped; skipping this would leave the
        // views calling onClick on the unbound activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        areaLayoutView.setOnClickListener(null);
        areaLayoutView = null;
        tvToastHintView.setOnClickListener(null);
        tvToastHintView = null;
    }
}
