/*
 * Binds OfflineTaskActivity's fields to views in its layout and sends clicks on four views to the
 * activity's single onClick, which tells them apart by view id. The one-argument constructor
 * searches from the window's decor view. Every lookup is required, so a missing id or a wrong view
 * type throws at bind time. unbind nulls every bound field and removes the four click listeners it
 * kept.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.CustomGridView;

public class OfflineTaskActivity_ViewBinding implements Unbinder {
  private OfflineTaskActivity target;

  /**
   * One field is kept per clickable view (tv_right, submit, area_layout, tv_toast_hint) so that
   * unbind can detach its listener.
   */
  private View view7f0907b9;

  private View view7f090668;

  private View view7f090081;

  private View view7f0907c2;

  public OfflineTaskActivity_ViewBinding(OfflineTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OfflineTaskActivity_ViewBinding(final OfflineTaskActivity target, View source) {
    this.target = target;

    View view;
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    // tv_right is both a bound field and a click source, so it is found once and then cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f0907b9 = view;
    // Debounced: a click that follows another almost at once is dropped before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The labels and their matching EditText inputs are bound in pairs, each inside a LinearLayout
    // row.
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
    // The id submit is bound to the field tvSubmit; the field name and the id differ.
    view = Utils.findRequiredView(source, R.id.submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.submit, "field 'tvSubmit'", TextView.class);
    view7f090668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.areaContent = Utils.findRequiredViewAsType(source, R.id.area_content, "field 'areaContent'", TextView.class);
    // area_layout is a LinearLayout that takes clicks itself, not just its child text view.
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onClick'");
    target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toast_hint, "field 'tv_toast_hint' and method 'onClick'");
    // Assigned without castView, so no type check is made here; the field accepts any View.
    target.tv_toast_hint = view;
    view7f0907c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cgvSelectProductType is a CustomGridView from this app's view package.
    target.cgvSelectProductType = Utils.findRequiredViewAsType(source, R.id.cgvSelectProductType, "field 'cgvSelectProductType'", CustomGridView.class);
    // llProductType is also bound as a plain View without a type check.
    target.llProductType = Utils.findRequiredView(source, R.id.llProductType, "field 'llProductType'");
    target.etCarDealerPhone = Utils.findRequiredViewAsType(source, R.id.et_CarDealerPhone, "field 'etCarDealerPhone'", EditText.class);
    target.carDealerLayout = Utils.findRequiredViewAsType(source, R.id.ll_CarDealer, "field 'carDealerLayout'", LinearLayout.class);
    target.etCarDealerName = Utils.findRequiredViewAsType(source, R.id.et_CarDealerName, "field 'etCarDealerName'", EditText.class);
  }

  @Override
  public void unbind() {
    OfflineTaskActivity target = this.target;
    // unbind can run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbind.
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

    // The listeners are removed before the kept views are dropped; each removal needs the view
    // that is still held.
    view7f0907b9.setOnClickListener(null);
    view7f0907b9 = null;
    view7f090668.setOnClickListener(null);
    view7f090668 = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f0907c2.setOnClickListener(null);
    view7f0907c2 = null;
  }
}
