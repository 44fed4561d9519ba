/*
 * Connects the views of the offline order-modification fragment's layout to that fragment's fields
 * and wires two of them to its click handler. The constructor looks up each view by resource ID in
 * the source view and assigns it to the target. unbind reverses this, clearing every field and
 * detaching both click listeners. The constructor must run before the fragment reads these fields,
 * and unbind may be called only once.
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
import com.garlanix.jcpt.view.CustomGridView;

public class OrderModificationOfflineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private OrderModificationOfflineFragment target;

  /**
   * Kept so unbind can remove the area row's click listener after the fragment's own field has
   * been cleared.
   */
  private View areaLayoutClickView;

  private View btnOrderBackSixModificationClickView;

  public OrderModificationOfflineFragment_ViewBinding(
      final OrderModificationOfflineFragment target, View source) {
    this.target = target;

    // Reused for the two views that are both stored in a field and given a click listener.
    View view;
    // Each required lookup throws an exception naming the field if the layout lacks the ID. A
    // layout change therefore fails here rather than as a null later on.
    target.tvBackCause = Utils.findRequiredViewAsType(source, R.id.back_reason, "field 'tvBackCause'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'tvOrderNo'", TextView.class);
    target.tvCopyOrder = Utils.findRequiredViewAsType(source, R.id.tvCopyOrder, "field 'tvCopyOrder'", TextView.class);
    target.tvMlianxiren = Utils.findRequiredViewAsType(source, R.id.tv_mlianxiren, "field 'tvMlianxiren'", EditText.class);
    target.tvMphone = Utils.findRequiredViewAsType(source, R.id.tv_mphone, "field 'tvMphone'", EditText.class);
    target.areaContent = Utils.findRequiredViewAsType(source, R.id.area_content, "field 'areaContent'", TextView.class);
    // Looked up as a plain View first, so the same instance can be cast for the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onClick'");
    target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    areaLayoutClickView = view;
    // The debouncing listener ignores a click that follows another too closely. It then hands the
    // view to the fragment's shared onClick, which has to tell the two clickable views apart by
    // ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    // Bound as a plain View with no cast, so a view of any type with this ID is accepted.
    target.llProductType = Utils.findRequiredView(source, R.id.llProductType, "field 'llProductType'");
    target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
    target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
    target.cgvSelectProductType = Utils.findRequiredViewAsType(source, R.id.cgvSelectProductType, "field 'cgvSelectProductType'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_back_six_modification, "field 'btnOrderBackSixModification' and method 'onClick'");
    target.btnOrderBackSixModification = Utils.castView(view, R.id.btn_order_back_six_modification, "field 'btnOrderBackSixModification'", Button.class);
    btnOrderBackSixModificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.backTime = Utils.findRequiredViewAsType(source, R.id.back_time, "field 'backTime'", TextView.class);
    target.etCarDealerName = Utils.findRequiredViewAsType(source, R.id.et_CarDealerName, "field 'etCarDealerName'", EditText.class);
    target.etCarDealerPhone = Utils.findRequiredViewAsType(source, R.id.et_CarDealerPhone, "field 'etCarDealerPhone'", EditText.class);
    target.llCarDealer = Utils.findRequiredViewAsType(source, R.id.ll_CarDealer, "field 'llCarDealer'", LinearLayout.class);
    target.backTimeLayout = Utils.findRequiredViewAsType(source, R.id.backTimeLayout, "field 'backTimeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderModificationOfflineFragment target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackCause = null;
    target.tvOrderNo = null;
    target.tvCopyOrder = null;
    target.tvMlianxiren = null;
    target.tvMphone = null;
    target.areaContent = null;
    target.areaLayout = null;
    target.etArea = null;
    target.etDes = null;
    target.llProductType = null;
    target.tvDetectionName = null;
    target.llDetectionName = null;
    target.cgvSelectProductType = null;
    target.btnOrderBackSixModification = null;
    target.submitTime = null;
    target.backTime = null;
    target.etCarDealerName = null;
    target.etCarDealerPhone = null;
    target.llCarDealer = null;
    target.backTimeLayout = null;

    // Listeners are removed so the views no longer reach the fragment through the anonymous
    // listener classes that captured it.
    areaLayoutClickView.setOnClickListener(null);
    areaLayoutClickView = null;
    btnOrderBackSixModificationClickView.setOnClickListener(null);
    btnOrderBackSixModificationClickView = null;
  }
}
