/*
 * Connects an OrderModificationEighteen3Fragment to the views of its inflated layout and later
 * releases them. The constructor looks up each view by resource id inside the given root view and
 * writes it into a field of the fragment. unbind sets those same fields back to null. The two
 * methods must run in that order, and unbind succeeds only once per binding object.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

/**
 * Implements ButterKnife's Unbinder so the fragment can keep one handle and release every bound
 * view with a single call.
 */
public class OrderModificationEighteen3Fragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the binding as already released.
   */
  private OrderModificationEighteen3Fragment target;

  /**
   * The source view must contain every id listed below. Each lookup is required, so a missing id
   * or a view of the wrong class makes ButterKnife throw IllegalStateException naming the field
   * from the description string, and fields assigned before that point stay set.
   */
  public OrderModificationEighteen3Fragment_ViewBinding(
      OrderModificationEighteen3Fragment target, View source) {
    this.target = target;

    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvMvin = Utils.findRequiredViewAsType(source, R.id.tv_mvin, "field 'tvMvin'", TextView.class);
    target.chengjiaojiaShow = Utils.findRequiredViewAsType(source, R.id.chengjiaojia_show, "field 'chengjiaojiaShow'", EditText.class);
    target.chengjiaojiaRelative = Utils.findRequiredViewAsType(source, R.id.chengjiaojia_relative, "field 'chengjiaojiaRelative'", LinearLayout.class);
    target.area_relative = Utils.findRequiredViewAsType(source, R.id.area_relative, "field 'area_relative'", LinearLayout.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.areaShow = Utils.findRequiredViewAsType(source, R.id.area_show, "field 'areaShow'", TextView.class);
    target.kmm = Utils.findRequiredViewAsType(source, R.id.kmm, "field 'kmm'", ImageView.class);
    // Plain findRequiredView returns an uncast View, so llProductType, llProduct and llChannel
    // offer only View methods unless cast at the point of use.
    target.llProductType = Utils.findRequiredView(source, R.id.llProductType, "field 'llProductType'");
    target.llOrderContent = Utils.findRequiredViewAsType(source, R.id.ll_orderContent, "field 'llOrderContent'", LinearLayout.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvFadan = Utils.findRequiredViewAsType(source, R.id.tv_fadan, "field 'tvFadan'", TextView.class);
    target.fadanRelative = Utils.findRequiredViewAsType(source, R.id.fadan_relative, "field 'fadanRelative'", LinearLayout.class);
    target.tvFadanphone = Utils.findRequiredViewAsType(source, R.id.tv_fadanphone, "field 'tvFadanphone'", TextView.class);
    target.fadanphoneRelative = Utils.findRequiredViewAsType(source, R.id.fadanphone_relative, "field 'fadanphoneRelative'", LinearLayout.class);
    target.backReason = Utils.findRequiredViewAsType(source, R.id.back_reason, "field 'backReason'", TextView.class);
    // Field names and ids do not always match: order_number reads R.id.order_no, and tvChannel
    // below reads R.id.fd_channel, so renaming a field or id needs both sides checked.
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_number'", TextView.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.backTime = Utils.findRequiredViewAsType(source, R.id.back_time, "field 'backTime'", TextView.class);
    target.backTimeLayout = Utils.findRequiredViewAsType(source, R.id.backTimeLayout, "field 'backTimeLayout'", LinearLayout.class);
    target.llOrderDes = Utils.findRequiredViewAsType(source, R.id.llOrderDes, "field 'llOrderDes'", ViewGroup.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
    target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
    target.llProduct = Utils.findRequiredView(source, R.id.llProduct, "field 'llProduct'");
    target.tvProductResult = Utils.findRequiredViewAsType(source, R.id.tvProductResult, "field 'tvProductResult'", TextView.class);
    target.tvCopyVin = Utils.findRequiredViewAsType(source, R.id.tvCopyVin, "field 'tvCopyVin'", TextView.class);
    target.tvCopyOrder = Utils.findRequiredViewAsType(source, R.id.tvCopyOrder, "field 'tvCopyOrder'", TextView.class);
    target.llChannel = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChannel'");
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.fd_channel, "field 'tvChannel'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderModificationEighteen3Fragment target = this.target;
    // A second call ends here, because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so that, once this line has run, any later unbind fails
    // fast instead of touching the fragment again.
    this.target = null;

    // Nulling each field drops the fragment's references to this view tree, so the views are not
    // held by the fragment after release. The fragment must not use these fields until a new
    // binding is created.
    target.tvVin = null;
    target.tvMvin = null;
    target.chengjiaojiaShow = null;
    target.chengjiaojiaRelative = null;
    target.area_relative = null;
    target.area = null;
    target.areaShow = null;
    target.kmm = null;
    target.llProductType = null;
    target.llOrderContent = null;
    target.myScrollview = null;
    target.recyclerView = null;
    target.tvFadan = null;
    target.fadanRelative = null;
    target.tvFadanphone = null;
    target.fadanphoneRelative = null;
    target.backReason = null;
    target.order_number = null;
    target.submitTime = null;
    target.backTime = null;
    target.backTimeLayout = null;
    target.llOrderDes = null;
    target.etDes = null;
    target.tvUnit = null;
    target.tvDetectionName = null;
    target.llDetectionName = null;
    target.llProduct = null;
    target.tvProductResult = null;
    target.tvCopyVin = null;
    target.tvCopyOrder = null;
    target.llChannel = null;
    target.tvChannel = null;
  }
}
