/*
 * Binds a fragment's layout views into its fields, sends clicks on four of them to the fragment's
 * onClick, and undoes both on unbind. The constructor finds each view by id within source, checks
 * its type and stores it on the target. For each clickable view it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener that passes the clicked view to
 * target.onClick. unbind nulls the target's fields, removes each listener and drops the stored
 * views, and it throws if called a second time.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.MyRecyleView;

public class OrderModificationSixFragment_ViewBinding implements Unbinder {
  private OrderModificationSixFragment target;

  /**
   * Kept so unbind can remove the listener; the fragment's llEnterDate field points at the same
   * view but is nulled before listeners are removed.
   */
  private View llEnterDateView;

  private View btnSubmitView;

  /**
   * llBrandSeries and lLOrderPlace have no field on the target, so these private references are
   * the only way to reach their listeners on unbind.
   */
  private View llBrandSeriesView;

  private View lLOrderPlaceView;

  /**
   * target is final because the anonymous listeners below capture it. All four listeners call the
   * same onClick, so that method receives only the View it was given to tell them apart.
   */
  public OrderModificationSixFragment_ViewBinding(final OrderModificationSixFragment target,
      View source) {
    this.target = target;

    target.tvBackCause = Utils.findRequiredViewAsType(source, R.id.back_reason, "field 'tvBackCause'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'tvOrderNo'", TextView.class);
    target.etVinCode = Utils.findRequiredViewAsType(source, R.id.etVinCode, "field 'etVinCode'", EditText.class);
    target.tvBrandSeries = Utils.findRequiredViewAsType(source, R.id.tvBrandSeries, "field 'tvBrandSeries'", TextView.class);
    target.tvEngineCapacity = Utils.findRequiredViewAsType(source, R.id.tvEngineCapacity, "field 'tvEngineCapacity'", TextView.class);
    target.tvDriveMode = Utils.findRequiredViewAsType(source, R.id.tvDriveMode, "field 'tvDriveMode'", TextView.class);
    target.tvTransmission = Utils.findRequiredViewAsType(source, R.id.tvTransmission, "field 'tvTransmission'", TextView.class);
    target.tvEnterDate = Utils.findRequiredViewAsType(source, R.id.tvEnterDate, "field 'tvEnterDate'", TextView.class);
    // One lookup serves both the field and the click: findRequiredView checks that the view
    // exists, castView checks that it is a LinearLayout, and the same View object is also stored
    // in llEnterDateView.
    View view = Utils.findRequiredView(source, R.id.llEnterDate, "field 'llEnterDate' and method 'onClick'");
    target.llEnterDate = Utils.castView(view, R.id.llEnterDate, "field 'llEnterDate'", LinearLayout.class);
    llEnterDateView = view;
    // The debouncing listener merges rapid repeated taps, so a fast double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvIdentifyPhoto = Utils.findRequiredViewAsType(source, R.id.rvIdentifyPhoto, "field 'rvIdentifyPhoto'", MyRecyleView.class);
    target.rvRealPhoto = Utils.findRequiredViewAsType(source, R.id.rvRealPhoto, "field 'rvRealPhoto'", MyRecyleView.class);
    target.rvMorePhoto = Utils.findRequiredViewAsType(source, R.id.rvMorePhoto, "field 'rvMorePhoto'", MyRecyleView.class);
    target.mrv_special = Utils.findRequiredViewAsType(source, R.id.mrv_special, "field 'mrv_special'", MyRecyleView.class);
    target.tvOrderPlace = Utils.findRequiredViewAsType(source, R.id.tvOrderPlace, "field 'tvOrderPlace'", TextView.class);
    target.lLProductType = Utils.findRequiredViewAsType(source, R.id.llProductType, "field 'lLProductType'", LinearLayout.class);
    target.llOrderDes = Utils.findRequiredViewAsType(source, R.id.llOrderDes, "field 'llOrderDes'", ViewGroup.class);
    // Here etDes must be an AppCompatEditText; a plain EditText in the layout fails the type check
    // and throws.
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", AppCompatEditText.class);
    // The id btn_order_modification_six fills btnSubmit; the reused local view now refers to this
    // button.
    view = Utils.findRequiredView(source, R.id.btn_order_modification_six, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_order_modification_six, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cgvSelectProductType = Utils.findRequiredViewAsType(source, R.id.cgvSelectProductType, "field 'cgvSelectProductType'", CustomGridView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'llMore'", LinearLayout.class);
    target.tvPhotoTypeTips1 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips1, "field 'tvPhotoTypeTips1'", TextView.class);
    target.tvPhotoTypeTips2 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips2, "field 'tvPhotoTypeTips2'", TextView.class);
    target.tvPhotoTypeTips3 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips3, "field 'tvPhotoTypeTips3'", TextView.class);
    target.tvPhotoTypeTips4 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips4, "field 'tvPhotoTypeTips4'", TextView.class);
    target.ll_special = Utils.findRequiredView(source, R.id.ll_special, "field 'll_special'");
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.backTime = Utils.findRequiredViewAsType(source, R.id.back_time, "field 'backTime'", TextView.class);
    // back_time fills backTime, back_time_txt fills tvBackTime and backTimeLayout fills
    // llBackTimeLayout, so these names do not line up one-to-one with the ids.
    target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.back_time_txt, "field 'tvBackTime'", TextView.class);
    target.llBackTimeLayout = Utils.findRequiredViewAsType(source, R.id.backTimeLayout, "field 'llBackTimeLayout'", LinearLayout.class);
    target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
    target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
    // Bound only for its click: nothing is written to the target, and the error text names the
    // method instead of a field.
    view = Utils.findRequiredView(source, R.id.llBrandSeries, "method 'onClick'");
    llBrandSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lLOrderPlace, "method 'onClick'");
    lLOrderPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderModificationSixFragment target = this.target;
    // The field is cleared before any other step, so a second unbind throws here before it can
    // reach the listener fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every target field the constructor set; a field added to the constructor needs a
    // matching line here.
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
    target.lLProductType = null;
    target.llOrderDes = null;
    target.etDes = null;
    target.btnSubmit = null;
    target.cgvSelectProductType = null;
    target.llMore = null;
    target.tvPhotoTypeTips1 = null;
    target.tvPhotoTypeTips2 = null;
    target.tvPhotoTypeTips3 = null;
    target.tvPhotoTypeTips4 = null;
    target.ll_special = null;
    target.submitTime = null;
    target.backTime = null;
    target.tvBackTime = null;
    target.llBackTimeLayout = null;
    target.tvDetectionName = null;
    target.llDetectionName = null;

    // Each listener captures target, so removing it stops these views from holding the fragment
    // after unbind; each view reference is dropped only after its listener is removed.
    llEnterDateView.setOnClickListener(null);
    llEnterDateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llBrandSeriesView.setOnClickListener(null);
    llBrandSeriesView = null;
    lLOrderPlaceView.setOnClickListener(null);
    lLOrderPlaceView = null;
  }
}
