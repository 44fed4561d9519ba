/*
 * Attaches QuickTaskActivity to its form layout. It binds nineteen required views to the
 * activity's fields: text inputs, vehicle detail labels, pickers, a product-type grid and a
 * warning view. Six views get debounced listeners that call the activity's onClick(View): the
 * right title action, brand/series row, entry-date row, next button, toast hint and order-place
 * row. Those six are also held here so that unbind() can strip their listeners once it has nulled
 * the activity's fields. The constructor expects the layout to be inflated, and unbind() runs
 * once.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.WarnView;

public class QuickTaskActivity_ViewBinding implements Unbinder {
  /**
   * A null value here marks that unbind() has already run.
   */
  private QuickTaskActivity target;

  /**
   * Each clickable view is kept here independently of the activity's fields, for listener removal
   * in unbind().
   */
  private View tvRightView;

  private View llBrandSeriesView;

  private View llEnterDateView;

  private View btnNextView;

  private View tvToastHintView;

  private View lLOrderPlaceView;

  public QuickTaskActivity_ViewBinding(QuickTaskActivity target) {
    // Looks up views from the window's decor view, so setContentView must have run first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public QuickTaskActivity_ViewBinding(final QuickTaskActivity target, View source) {
    this.target = target;

    View view;
    // The title text comes from the view with id title_content, not from a view with id tvTitle.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debounce suppresses quick repeat taps, and every clickable view shares the same onClick,
    // which distinguishes them by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id, or a view of the wrong class, raises IllegalStateException during
    // construction.
    target.etVinCode = Utils.findRequiredViewAsType(source, R.id.etVinCode, "field 'etVinCode'", EditText.class);
    target.tvBrandSeries = Utils.findRequiredViewAsType(source, R.id.tvBrandSeries, "field 'tvBrandSeries'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBrandSeries, "field 'llBrandSeries' and method 'onClick'");
    target.llBrandSeries = Utils.castView(view, R.id.llBrandSeries, "field 'llBrandSeries'", LinearLayout.class);
    llBrandSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEngineCapacity = Utils.findRequiredViewAsType(source, R.id.tvEngineCapacity, "field 'tvEngineCapacity'", TextView.class);
    target.tvDriveMode = Utils.findRequiredViewAsType(source, R.id.tvDriveMode, "field 'tvDriveMode'", TextView.class);
    target.tvTransmission = Utils.findRequiredViewAsType(source, R.id.tvTransmission, "field 'tvTransmission'", TextView.class);
    target.tvEnterDate = Utils.findRequiredViewAsType(source, R.id.tvEnterDate, "field 'tvEnterDate'", TextView.class);
    target.tvOrderPlace = Utils.findRequiredViewAsType(source, R.id.tvOrderPlace, "field 'tvOrderPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llEnterDate, "field 'llEnterDate' and method 'onClick'");
    target.llEnterDate = Utils.castView(view, R.id.llEnterDate, "field 'llEnterDate'", LinearLayout.class);
    llEnterDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etDes is bound as a TextView, so the view with this id only needs to be a TextView or a
    // subclass.
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", TextView.class);
    target.cgvSelectProductType = Utils.findRequiredViewAsType(source, R.id.cgvSelectProductType, "field 'cgvSelectProductType'", CustomGridView.class);
    target.llProductType = Utils.findRequiredViewAsType(source, R.id.llProductType, "field 'llProductType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toast_hint, "field 'tv_toast_hint' and method 'onClick'");
    // The view is assigned uncast, so no class check is made and the activity field receives it as
    // a plain View.
    target.tv_toast_hint = view;
    tvToastHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.warnView = Utils.findRequiredViewAsType(source, R.id.warn_view, "field 'warnView'", WarnView.class);
    // lLOrderPlace is bound only for clicks and has no activity field; its taps reach onClick with
    // this view as p0.
    view = Utils.findRequiredView(source, R.id.lLOrderPlace, "method 'onClick'");
    lLOrderPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickTaskActivity target = this.target;
    // A repeated unbind() fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that still reads these fields sees null.
    target.tvTitle = null;
    target.tvRight = null;
    target.etVinCode = null;
    target.tvBrandSeries = null;
    target.llBrandSeries = null;
    target.tvEngineCapacity = null;
    target.tvDriveMode = null;
    target.tvTransmission = null;
    target.tvEnterDate = null;
    target.tvOrderPlace = null;
    target.llEnterDate = null;
    target.btnNext = null;
    target.etDes = null;
    target.cgvSelectProductType = null;
    target.llProductType = null;
    target.tv_toast_hint = null;
    target.textView5 = null;
    target.llParent = null;
    target.warnView = null;

    // Detaching each listener removes its captured reference to the activity; lLOrderPlaceView is
    // the only route to that row's listener.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llBrandSeriesView.setOnClickListener(null);
    llBrandSeriesView = null;
    llEnterDateView.setOnClickListener(null);
    llEnterDateView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvToastHintView.setOnClickListener(null);
    tvToastHintView = null;
    lLOrderPlaceView.setOnClickListener(null);
    lLOrderPlaceView = null;
  }
}
