// Generated code from Butter Knife. Do not modify!
package com.garlanix.jcpt.ui.valuation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garlanix.jcpt.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SimpleValuationActivity_ViewBinding implements Unbinder {
  private SimpleValuationActivity target;

  private View view7f090758;

  private View view7f09076a;

  private View view7f0907ca;

  private View view7f0907d0;

  private View view7f0907d1;

  private View view7f0907da;

  @UiThread
  public SimpleValuationActivity_ViewBinding(SimpleValuationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleValuationActivity_ViewBinding(final SimpleValuationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onClick'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
    view7f090758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view7f09076a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vin, "field 'imgVin' and method 'onClick'");
    target.imgVin = Utils.castView(view, R.id.img_vin, "field 'imgVin'", ImageView.class);
    view7f0907ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootDriving = Utils.findRequiredViewAsType(source, R.id.root_driving, "field 'rootDriving'", ViewGroup.class);
    target.imgPlateCity = Utils.findRequiredViewAsType(source, R.id.img_plate_city, "field 'imgPlateCity'", ImageView.class);
    target.imgModel = Utils.findRequiredViewAsType(source, R.id.img_model, "field 'imgModel'", ImageView.class);
    target.imgRegDate = Utils.findRequiredViewAsType(source, R.id.img_reg_date, "field 'imgRegDate'", ImageView.class);
    target.relVin = Utils.findRequiredViewAsType(source, R.id.rel_vin, "field 'relVin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_plate_city, "field 'relPlateCity' and method 'onClick'");
    target.relPlateCity = Utils.castView(view, R.id.rel_plate_city, "field 'relPlateCity'", RelativeLayout.class);
    view7f0907d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_choose_brand, "field 'rel_choose_brand' and method 'onClick'");
    target.rel_choose_brand = Utils.castView(view, R.id.rel_choose_brand, "field 'rel_choose_brand'", RelativeLayout.class);
    view7f0907d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtModel = Utils.findRequiredViewAsType(source, R.id.txt_model, "field 'txtModel'", TextView.class);
    target.txtPlateCity = Utils.findRequiredViewAsType(source, R.id.txt_plate_city, "field 'txtPlateCity'", TextView.class);
    target.edtVin = Utils.findRequiredViewAsType(source, R.id.edt_vin, "field 'edtVin'", EditText.class);
    target.relRegDate = Utils.findRequiredViewAsType(source, R.id.rel_reg_date, "field 'relRegDate'", RelativeLayout.class);
    target.txtRegDate = Utils.findRequiredViewAsType(source, R.id.txt_reg_date, "field 'txtRegDate'", TextView.class);
    target.relMileage = Utils.findRequiredViewAsType(source, R.id.rel_mileage, "field 'relMileage'", RelativeLayout.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txtUnit'", TextView.class);
    target.edtMileage = Utils.findRequiredViewAsType(source, R.id.edt_mileage, "field 'edtMileage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    view7f0907da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleValuationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReturn = null;
    target.titleContent = null;
    target.tvRight = null;
    target.imgVin = null;
    target.rootDriving = null;
    target.imgPlateCity = null;
    target.imgModel = null;
    target.imgRegDate = null;
    target.relVin = null;
    target.relPlateCity = null;
    target.rel_choose_brand = null;
    target.txtModel = null;
    target.txtPlateCity = null;
    target.edtVin = null;
    target.relRegDate = null;
    target.txtRegDate = null;
    target.relMileage = null;
    target.txtUnit = null;
    target.edtMileage = null;
    target.txtSubmit = null;
    target.scrollview = null;

    view7f090758.setOnClickListener(null);
    view7f090758 = null;
    view7f09076a.setOnClickListener(null);
    view7f09076a = null;
    view7f0907ca.setOnClickListener(null);
    view7f0907ca = null;
    view7f0907d0.setOnClickListener(null);
    view7f0907d0 = null;
    view7f0907d1.setOnClickListener(null);
    view7f0907d1 = null;
    view7f0907da.setOnClickListener(null);
    view7f0907da = null;
  }
}
