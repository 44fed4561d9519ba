/*
 * Binds views from a fragment's layout into the fragment's fields and clears them again. The
 * constructor finds each view by resource id inside the given source view, checks its type and
 * writes it into the matching field of the target. unbind then sets those same fields to null. The
 * constructor must run after the layout is inflated and before the fragment reads any of these
 * fields. unbind may run only once per binding, because a second call throws. No click listeners
 * are attached, so binding only fills fields.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.MyScrollview;

public class OrderModificationSix3Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; the null set by unbind marks the binding as
   * cleared, and the repeat-call check tests for it.
   */
  private OrderModificationSix3Fragment target;

  /**
   * Each lookup searches the subtree of source for the id and throws IllegalStateException naming
   * the field if the view is missing or of the wrong class. A layout change that drops or retypes
   * one of these ids therefore fails here, at binding, instead of later as a null field.
   */
  public OrderModificationSix3Fragment_ViewBinding(OrderModificationSix3Fragment target,
      View source) {
    this.target = target;

    // Field names need not match ids: back_reason fills tvBackCause and order_no fills tvOrderNo,
    // so renaming a layout id means updating the R.id reference here as well.
    target.tvBackCause = Utils.findRequiredViewAsType(source, R.id.back_reason, "field 'tvBackCause'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'tvOrderNo'", TextView.class);
    target.etVinCode = Utils.findRequiredViewAsType(source, R.id.etVinCode, "field 'etVinCode'", EditText.class);
    target.tvBrandSeries = Utils.findRequiredViewAsType(source, R.id.tvBrandSeries, "field 'tvBrandSeries'", TextView.class);
    target.tvEngineCapacity = Utils.findRequiredViewAsType(source, R.id.tvEngineCapacity, "field 'tvEngineCapacity'", TextView.class);
    target.tvDriveMode = Utils.findRequiredViewAsType(source, R.id.tvDriveMode, "field 'tvDriveMode'", TextView.class);
    target.tvTransmission = Utils.findRequiredViewAsType(source, R.id.tvTransmission, "field 'tvTransmission'", TextView.class);
    target.tvEnterDate = Utils.findRequiredViewAsType(source, R.id.tvEnterDate, "field 'tvEnterDate'", TextView.class);
    target.llEnterDate = Utils.findRequiredViewAsType(source, R.id.llEnterDate, "field 'llEnterDate'", LinearLayout.class);
    target.rvIdentifyPhoto = Utils.findRequiredViewAsType(source, R.id.rvIdentifyPhoto, "field 'rvIdentifyPhoto'", MyRecyleView.class);
    target.rvRealPhoto = Utils.findRequiredViewAsType(source, R.id.rvRealPhoto, "field 'rvRealPhoto'", MyRecyleView.class);
    target.rvMorePhoto = Utils.findRequiredViewAsType(source, R.id.rvMorePhoto, "field 'rvMorePhoto'", MyRecyleView.class);
    target.mrv_special = Utils.findRequiredViewAsType(source, R.id.mrv_special, "field 'mrv_special'", MyRecyleView.class);
    target.tvOrderPlace = Utils.findRequiredViewAsType(source, R.id.tvOrderPlace, "field 'tvOrderPlace'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'llMore'", LinearLayout.class);
    target.tvPhotoTypeTips1 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips1, "field 'tvPhotoTypeTips1'", TextView.class);
    target.tvPhotoTypeTips2 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips2, "field 'tvPhotoTypeTips2'", TextView.class);
    target.tvPhotoTypeTips3 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips3, "field 'tvPhotoTypeTips3'", TextView.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.backTime = Utils.findRequiredViewAsType(source, R.id.back_time, "field 'backTime'", TextView.class);
    target.backTimeLayout = Utils.findRequiredViewAsType(source, R.id.backTimeLayout, "field 'backTimeLayout'", LinearLayout.class);
    // Checked only as a ViewGroup, so any container layout can carry this id.
    target.llOrderDes = Utils.findRequiredViewAsType(source, R.id.llOrderDes, "field 'llOrderDes'", ViewGroup.class);
    // etDes is checked only as a TextView, so an EditText or any other TextView subclass in the
    // layout passes.
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", TextView.class);
    target.ivEnterDate = Utils.findRequiredViewAsType(source, R.id.iv_enterDate, "field 'ivEnterDate'", ImageView.class);
    target.llOrderContent = Utils.findRequiredViewAsType(source, R.id.ll_orderContent, "field 'llOrderContent'", LinearLayout.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", MyScrollview.class);
    target.llIdentify = Utils.findRequiredViewAsType(source, R.id.ll_Identify, "field 'llIdentify'", LinearLayout.class);
    target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
    target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
    // Bound without a type check, so any view carrying llProduct is accepted; ll_special below is
    // bound the same way.
    target.llProduct = Utils.findRequiredView(source, R.id.llProduct, "field 'llProduct'");
    target.tvProductResult = Utils.findRequiredViewAsType(source, R.id.tvProductResult, "field 'tvProductResult'", TextView.class);
    target.tvPhotoTypeTips4 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips4, "field 'tvPhotoTypeTips4'", TextView.class);
    target.ll_special = Utils.findRequiredView(source, R.id.ll_special, "field 'll_special'");
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before nulling any view, so a repeated
    // call sees null and throws instead of running twice.
    OrderModificationSix3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the fragment keeps no reference
    // to the old view tree; any field added to the constructor needs a matching line here.
    target.tvBackCause = null;
    target.tvOrderNo = null;
    target.etVinCode = null;
    target.tvBrandSeries = null;
    target.tvEngineCapacity = null;
    target.tvDriveMode = null;
    target.tvTransmission = null;
    target.tvEnterDate = null;
    target.llEnterDate = null;
    target.rvIdentifyPhoto = null;
    target.rvRealPhoto = null;
    target.rvMorePhoto = null;
    target.mrv_special = null;
    target.tvOrderPlace = null;
    target.llMore = null;
    target.tvPhotoTypeTips1 = null;
    target.tvPhotoTypeTips2 = null;
    target.tvPhotoTypeTips3 = null;
    target.submitTime = null;
    target.backTime = null;
    target.backTimeLayout = null;
    target.llOrderDes = null;
    target.etDes = null;
    target.ivEnterDate = null;
    target.llOrderContent = null;
    target.myScrollview = null;
    target.llIdentify = null;
    target.tvDetectionName = null;
    target.llDetectionName = null;
    target.llProduct = null;
    target.tvProductResult = null;
    target.tvPhotoTypeTips4 = null;
    target.ll_special = null;
  }
}
