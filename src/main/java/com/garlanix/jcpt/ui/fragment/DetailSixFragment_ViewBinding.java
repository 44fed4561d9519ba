/*
 * Binds a DetailSixFragment's view fields to views in an inflated layout by resource id, and
 * routes clicks on the change button to the fragment's onClick. The constructor does every lookup
 * at once and fails on the first missing or mistyped view. unbind reverses this by nulling each
 * bound field and detaching the click listener. Between the two calls this object holds the
 * fragment and the button. unbind must run once, after the constructor, since a second call
 * throws.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MyRecyleView;

public class DetailSixFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value here also marks the bindings as
   * already released.
   */
  private DetailSixFragment target;

  /**
   * Keeps the change button apart from target.change so unbind can still reach it to remove the
   * listener after the fragment's field is nulled.
   */
  private View view7f0900ca;

  /**
   * source is the root of the inflated layout. Each findRequiredViewAsType throws if the id is
   * absent or the view is not of the given class, and the quoted text names the field in that
   * error. A layout lacking any of these ids therefore fails here rather than with a null view
   * later.
   */
  public DetailSixFragment_ViewBinding(final DetailSixFragment target, View source) {
    this.target = target;

    // Reused only for the change button, which needs both a typed field and a listener on the same
    // instance.
    View view;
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
    target.rvSpecialPhoto = Utils.findRequiredViewAsType(source, R.id.rvSpecialPhoto, "field 'rvSpecialPhoto'", MyRecyleView.class);
    target.tvOrderPlace = Utils.findRequiredViewAsType(source, R.id.tvOrderPlace, "field 'tvOrderPlace'", TextView.class);
    target.tvshiche = Utils.findRequiredViewAsType(source, R.id.tvshiche, "field 'tvshiche'", TextView.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.lLMorePic = Utils.findRequiredViewAsType(source, R.id.lLMorePic, "field 'lLMorePic'", LinearLayout.class);
    target.llShouxu = Utils.findRequiredViewAsType(source, R.id.ll_shouxu, "field 'llShouxu'", LinearLayout.class);
    target.llSpecialPic = Utils.findRequiredViewAsType(source, R.id.lLSpecialPic, "field 'llSpecialPic'", LinearLayout.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.submitTimeLayout = Utils.findRequiredViewAsType(source, R.id.submitTimeLayout, "field 'submitTimeLayout'", LinearLayout.class);
    target.estimateFinishTime = Utils.findRequiredViewAsType(source, R.id.estimate_finish_time, "field 'estimateFinishTime'", TextView.class);
    target.estimateTimeLayout = Utils.findRequiredViewAsType(source, R.id.estimateTimeLayout, "field 'estimateTimeLayout'", LinearLayout.class);
    target.closeTime = Utils.findRequiredViewAsType(source, R.id.close_time, "field 'closeTime'", TextView.class);
    target.closeTimeLayout = Utils.findRequiredViewAsType(source, R.id.closeTimeLayout, "field 'closeTimeLayout'", LinearLayout.class);
    target.backTime = Utils.findRequiredViewAsType(source, R.id.back_time, "field 'backTime'", TextView.class);
    target.backTimeLayout = Utils.findRequiredViewAsType(source, R.id.backTimeLayout, "field 'backTimeLayout'", LinearLayout.class);
    target.finishTime = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finishTime'", TextView.class);
    target.finishTimeLayout = Utils.findRequiredViewAsType(source, R.id.finishTimeLayout, "field 'finishTimeLayout'", LinearLayout.class);
    target.submitApproveTimeLayout = Utils.findRequiredViewAsType(source, R.id.submitApproveTimeLayout, "field 'submitApproveTimeLayout'", LinearLayout.class);
    target.submitApproveTime = Utils.findRequiredViewAsType(source, R.id.submitApprove_time, "field 'submitApproveTime'", TextView.class);
    target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
    target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
    // The button is found and cast in two steps because the untyped view is kept for the listener
    // and for unbind; the description names both the field and onClick so an error covers either
    // use.
    view = Utils.findRequiredView(source, R.id.change, "field 'change' and method 'onClick'");
    target.change = Utils.castView(view, R.id.change, "field 'change'", Button.class);
    view7f0900ca = view;
    // The debouncing listener ignores clicks that arrive before its re-enable runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the final constructor parameter rather than this.target, so the call still reaches
        // the fragment until unbind removes this listener.
        target.onClick(clicked);
      }
    });
    target.backReason = Utils.findRequiredViewAsType(source, R.id.back_reason, "field 'backReason'", TextView.class);
    target.idDes = Utils.findRequiredViewAsType(source, R.id.idDes, "field 'idDes'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fields below are still
    // reachable.
    DetailSixFragment target = this.target;
    // Guards against a second unbind, which would otherwise act on an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the view hierarchy; fragment code that
    // reads these fields after unbind sees null.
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
    target.rvSpecialPhoto = null;
    target.tvOrderPlace = null;
    target.tvshiche = null;
    target.tv_product = null;
    target.lLMorePic = null;
    target.llShouxu = null;
    target.llSpecialPic = null;
    target.submitTime = null;
    target.submitTimeLayout = null;
    target.estimateFinishTime = null;
    target.estimateTimeLayout = null;
    target.closeTime = null;
    target.closeTimeLayout = null;
    target.backTime = null;
    target.backTimeLayout = null;
    target.finishTime = null;
    target.finishTimeLayout = null;
    target.submitApproveTimeLayout = null;
    target.submitApproveTime = null;
    target.tvDetectionName = null;
    target.llDetectionName = null;
    target.change = null;
    target.backReason = null;
    target.idDes = null;

    // Without this the button would keep the listener, and through it the fragment, alive for as
    // long as the view lives.
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
  }
}
