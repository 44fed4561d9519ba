/*
 * Connects the activity's fields to the views of its layout by ID, and wires six clickable views
 * to the activity's `onClick`. The constructor must run after `setContentView`, since each lookup
 * is required and fails when a view is missing. References to the clickable views are kept so that
 * `unbind` can detach their listeners. `unbind` then nulls every field, and the whole sequence is
 * allowed only once.
 */
package com.garlanix.jcpt.ui.create;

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

public class CreateOrderSimpleValuationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until `unbind`. Being null afterwards is what marks the bindings as
   * cleared.
   */
  private CreateOrderSimpleValuationActivity target;

  /**
   * Keeps the clicked views as plain `View` so that `unbind` can remove their listeners without
   * casting.
   */
  private View clickTitleReturn;
  private View clickTvRight;
  private View clickImgVin;
  private View clickRelChooseBrand;
  private View clickRelPlateCity;
  private View clickTxtSubmit;

  public CreateOrderSimpleValuationActivity_ViewBinding(CreateOrderSimpleValuationActivity target) {
    // Uses the window's decor view as the root, so every ID in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderSimpleValuationActivity_ViewBinding(final CreateOrderSimpleValuationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    // Clickable views are looked up once as a `View`. The same view is then cast for the field and
    // reused to attach the listener. The quoted text names the field and method in any error.
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onClick'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
    clickTitleReturn = view;
    // `DebouncingOnClickListener` suppresses rapid repeated clicks before forwarding to `onClick`,
    // which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    clickTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without click handling are looked up and cast in one step.
    target.edtVin = Utils.findRequiredViewAsType(source, R.id.edt_vin, "field 'edtVin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_vin, "field 'imgVin' and method 'onClick'");
    target.imgVin = Utils.castView(view, R.id.img_vin, "field 'imgVin'", ImageView.class);
    clickImgVin = view;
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
    clickRelChooseBrand = view;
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
    clickRelPlateCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtRegDate = Utils.findRequiredViewAsType(source, R.id.txt_reg_date, "field 'txtRegDate'", TextView.class);
    target.imgRegDate = Utils.findRequiredViewAsType(source, R.id.img_reg_date, "field 'imgRegDate'", ImageView.class);
    // `relRegDate` gets no listener here, because the activity attaches its own throttled click
    // stream to it.
    target.relRegDate = Utils.findRequiredViewAsType(source, R.id.rel_reg_date, "field 'relRegDate'", RelativeLayout.class);
    target.edtMileage = Utils.findRequiredViewAsType(source, R.id.edt_mileage, "field 'edtMileage'", EditText.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txtUnit'", TextView.class);
    target.relMileage = Utils.findRequiredViewAsType(source, R.id.rel_mileage, "field 'relMileage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    clickTxtSubmit = view;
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
    CreateOrderSimpleValuationActivity target = this.target;
    // A second call throws instead of failing silently on the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the finished activity.
    clickTitleReturn.setOnClickListener(null);
    clickTitleReturn = null;
    clickTvRight.setOnClickListener(null);
    clickTvRight = null;
    clickImgVin.setOnClickListener(null);
    clickImgVin = null;
    clickRelChooseBrand.setOnClickListener(null);
    clickRelChooseBrand = null;
    clickRelPlateCity.setOnClickListener(null);
    clickRelPlateCity = null;
    clickTxtSubmit.setOnClickListener(null);
    clickTxtSubmit = null;
  }
}
