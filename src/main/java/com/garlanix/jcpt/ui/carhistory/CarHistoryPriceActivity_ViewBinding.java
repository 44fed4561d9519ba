/*
 * Connects CarHistoryPriceActivity's annotated fields to its layout in ButterKnife's style. The
 * constructor looks up each view by id in the source view, casts it into the matching activity
 * field and, for the six clickable views, installs a debouncing listener that forwards to the
 * activity's onClick. unbind reverses this by nulling every field and detaching those listeners.
 * It can run only once per binding.
 */
package com.garlanix.jcpt.ui.carhistory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class CarHistoryPriceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CarHistoryPriceActivity target;

  /**
   * Kept only so unbind can remove the listeners it installed.
   */
  private View titleReturnClick;
  private View tvRightClick;
  private View imgVinClick;
  private View relChooseBrandClick;
  private View relPlateCityClick;
  private View txtSubmitClick;

  public CarHistoryPriceActivity_ViewBinding(CarHistoryPriceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have called
    // setContentView; onCreate binds after doing so.
    this(target, target.getWindow().getDecorView());
  }

  public CarHistoryPriceActivity_ViewBinding(CarHistoryPriceActivity target, View source) {
    this.target = target;

    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    View view;
    // The view is looked up once, then both cast into the field and given a listener; the
    // description text appears in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onClick'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
    titleReturnClick = view;
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself, which
    // stops one tap from being handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click lands in the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The VIN field gets no click listener; its input is handled by the keyboard and text
    // listeners set up in init.
    target.edtVin = Utils.findRequiredViewAsType(source, R.id.edt_vin, "field 'edtVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_vin, "field 'imgVin' and method 'onClick'");
    target.imgVin = Utils.castView(view, R.id.img_vin, "field 'imgVin'", ImageView.class);
    imgVinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relVin = Utils.findRequiredViewAsType(source, R.id.rel_vin, "field 'relVin'", RelativeLayout.class);
    target.txtModel = Utils.findRequiredViewAsType(source, R.id.txt_model, "field 'txtModel'", TextView.class);
    target.imgModel = Utils.findRequiredViewAsType(source, R.id.img_model, "field 'imgModel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_choose_brand, "field 'rel_choose_brand' and method 'onClick'");
    target.rel_choose_brand = Utils.castView(view, R.id.rel_choose_brand, "field 'rel_choose_brand'", RelativeLayout.class);
    relChooseBrandClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtPlateCity = Utils.findRequiredViewAsType(source, R.id.txt_plate_city, "field 'txtPlateCity'", TextView.class);
    target.imgPlateCity = Utils.findRequiredViewAsType(source, R.id.img_plate_city, "field 'imgPlateCity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_plate_city, "field 'relPlateCity' and method 'onClick'");
    target.relPlateCity = Utils.castView(view, R.id.rel_plate_city, "field 'relPlateCity'", RelativeLayout.class);
    relPlateCityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRegDate = Utils.findRequiredViewAsType(source, R.id.txt_reg_date, "field 'txtRegDate'", TextView.class);
    target.imgRegDate = Utils.findRequiredViewAsType(source, R.id.img_reg_date, "field 'imgRegDate'", ImageView.class);
    // The registration date row is bound without a listener because the activity subscribes to its
    // clicks with RxView instead.
    target.relRegDate = Utils.findRequiredViewAsType(source, R.id.rel_reg_date, "field 'relRegDate'", RelativeLayout.class);
    target.edtMileage = Utils.findRequiredViewAsType(source, R.id.edt_mileage, "field 'edtMileage'", EditText.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txtUnit'", TextView.class);
    target.relMileage = Utils.findRequiredViewAsType(source, R.id.rel_mileage, "field 'relMileage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    txtSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootDriving = Utils.findRequiredViewAsType(source, R.id.root_driving, "field 'rootDriving'", ViewGroup.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CarHistoryPriceActivity target = this.target;
    // Calling unbind a second time is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.titleContent = null;
    target.titleReturn = null;
    target.tvRight = null;
    target.edtVin = null;
    target.imgVin = null;
    target.relVin = null;
    target.txtModel = null;
    target.imgModel = null;
    target.rel_choose_brand = null;
    target.txtPlateCity = null;
    target.imgPlateCity = null;
    target.relPlateCity = null;
    target.txtRegDate = null;
    target.imgRegDate = null;
    target.relRegDate = null;
    target.edtMileage = null;
    target.txtUnit = null;
    target.relMileage = null;
    target.txtSubmit = null;
    target.rootDriving = null;
    target.scrollview = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the activity.
    titleReturnClick.setOnClickListener(null);
    titleReturnClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    imgVinClick.setOnClickListener(null);
    imgVinClick = null;
    relChooseBrandClick.setOnClickListener(null);
    relChooseBrandClick = null;
    relPlateCityClick.setOnClickListener(null);
    relPlateCityClick = null;
    txtSubmitClick.setOnClickListener(null);
    txtSubmitClick = null;
  }
}
