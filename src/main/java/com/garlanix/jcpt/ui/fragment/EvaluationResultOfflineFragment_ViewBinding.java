/*
 * Connects each view field of EvaluationResultOfflineFragment to the view with the matching id in
 * the inflated layout, and routes clicks on the report button to the fragment's onClick. The
 * constructor does every lookup at once and fails if a required view is missing or has the wrong
 * type. unbind reverses the work by nulling every field and removing the button's listener. The
 * binding holds the fragment until unbind, and unbind may run only once per binding.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MyErrorLayout;

public class EvaluationResultOfflineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second call to
   * unbind is detected.
   */
  private EvaluationResultOfflineFragment target;

  /**
   * Kept separately so unbind can still remove the click listener after the fragment's button
   * field has been nulled.
   */
  private View btnOrderBackSixModificationView;

  public EvaluationResultOfflineFragment_ViewBinding(final EvaluationResultOfflineFragment target,
      View source) {
    // The target is stored before any lookup, so a later unbind clears the same fragment these
    // lookups fill.
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view cannot be cast to the stated
    // type, and the error names the field from its description string. The first failure stops
    // binding and leaves the later fields unset.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'orderNumber'", TextView.class);
    target.textMoney_C2B = Utils.findRequiredViewAsType(source, R.id.tv_c2b, "field 'textMoney_C2B'", TextView.class);
    target.textMoney_B2C = Utils.findRequiredViewAsType(source, R.id.tv_b2c, "field 'textMoney_B2C'", TextView.class);
    target.llc2b = Utils.findRequiredViewAsType(source, R.id.ll_c2b, "field 'llc2b'", LinearLayout.class);
    target.llb2c = Utils.findRequiredViewAsType(source, R.id.ll_b2c, "field 'llb2c'", LinearLayout.class);
    target.valuationResultContent = Utils.findRequiredViewAsType(source, R.id.valuation_result, "field 'valuationResultContent'", TextView.class);
    target.valuationPerson = Utils.findRequiredViewAsType(source, R.id.valuation_person, "field 'valuationPerson'", TextView.class);
    target.valuationPersonName = Utils.findRequiredViewAsType(source, R.id.valuation_person_name, "field 'valuationPersonName'", TextView.class);
    target.valuationTel = Utils.findRequiredViewAsType(source, R.id.valuation_tel, "field 'valuationTel'", TextView.class);
    target.valuationTelephone = Utils.findRequiredViewAsType(source, R.id.valuation_telephone, "field 'valuationTelephone'", TextView.class);
    target.orderRegion = Utils.findRequiredViewAsType(source, R.id.order_region, "field 'orderRegion'", TextView.class);
    target.orderRegionDetail = Utils.findRequiredViewAsType(source, R.id.order_region_detail, "field 'orderRegionDetail'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.tipDetail = Utils.findRequiredViewAsType(source, R.id.tip_detail, "field 'tipDetail'", TextView.class);
    target.product_detail = Utils.findRequiredViewAsType(source, R.id.product_detail, "field 'product_detail'", TextView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", MyErrorLayout.class);
    // The button is looked up once as a plain view and then cast for the field, so the same view
    // object serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.btn_order_back_six_modification, "field 'btnOrderBackSixModification' and method 'onClick'");
    target.btnOrderBackSixModification = Utils.castView(view, R.id.btn_order_back_six_modification, "field 'btnOrderBackSixModification'", Button.class);
    // Keeping this reference is what lets unbind reach the listener after the fragment field is
    // nulled.
    btnOrderBackSixModificationView = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset it posts to the view
    // has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining fields follow the same required-lookup rule as those above.
    target.evaluation_result = Utils.findRequiredViewAsType(source, R.id.evaluation_result, "field 'evaluation_result'", LinearLayout.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.estimateFinishTime = Utils.findRequiredViewAsType(source, R.id.estimate_finish_time, "field 'estimateFinishTime'", TextView.class);
    target.finishTime = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finishTime'", TextView.class);
    target.llPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'llPriceLayout'", LinearLayout.class);
    target.estimateTimeLayout = Utils.findRequiredViewAsType(source, R.id.estimateTimeLayout, "field 'estimateTimeLayout'", LinearLayout.class);
    target.finishTimeLayout = Utils.findRequiredViewAsType(source, R.id.finishTimeLayout, "field 'finishTimeLayout'", LinearLayout.class);
    target.cardealerphoneDetail = Utils.findRequiredViewAsType(source, R.id.cardealerphone_detail, "field 'cardealerphoneDetail'", TextView.class);
    target.cardealerDetail = Utils.findRequiredViewAsType(source, R.id.cardealer_detail, "field 'cardealerDetail'", TextView.class);
    target.llCardealerName = Utils.findRequiredViewAsType(source, R.id.ll_cardealer_name, "field 'llCardealerName'", LinearLayout.class);
    target.llCardealerPhone = Utils.findRequiredViewAsType(source, R.id.ll_cardealer_phone, "field 'llCardealerPhone'", LinearLayout.class);
    target.llCardealer = Utils.findRequiredViewAsType(source, R.id.ll_cardealer, "field 'llCardealer'", LinearLayout.class);
    target.tvValuationVin = Utils.findRequiredViewAsType(source, R.id.valuation_vin, "field 'tvValuationVin'", TextView.class);
    target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
    target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvClosingPrice = Utils.findRequiredViewAsType(source, R.id.tvClosingPrice, "field 'tvClosingPrice'", TextView.class);
    target.tvSellingPrice = Utils.findRequiredViewAsType(source, R.id.tvSellingPrice, "field 'tvSellingPrice'", TextView.class);
    target.tvCopyVin = Utils.findRequiredViewAsType(source, R.id.tvCopyVin, "field 'tvCopyVin'", TextView.class);
    target.tvCopyOrder = Utils.findRequiredViewAsType(source, R.id.tvCopyOrder, "field 'tvCopyOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and clearing the field first means a second call finds null
    // and throws instead of clearing twice.
    EvaluationResultOfflineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
    // instance itself lives on.
    target.orderNumber = null;
    target.textMoney_C2B = null;
    target.textMoney_B2C = null;
    target.llc2b = null;
    target.llb2c = null;
    target.valuationResultContent = null;
    target.valuationPerson = null;
    target.valuationPersonName = null;
    target.valuationTel = null;
    target.valuationTelephone = null;
    target.orderRegion = null;
    target.orderRegionDetail = null;
    target.address = null;
    target.addressDetail = null;
    target.tip = null;
    target.tipDetail = null;
    target.product_detail = null;
    target.llError = null;
    target.btnOrderBackSixModification = null;
    target.evaluation_result = null;
    target.submitTime = null;
    target.estimateFinishTime = null;
    target.finishTime = null;
    target.llPriceLayout = null;
    target.estimateTimeLayout = null;
    target.finishTimeLayout = null;
    target.cardealerphoneDetail = null;
    target.cardealerDetail = null;
    target.llCardealerName = null;
    target.llCardealerPhone = null;
    target.llCardealer = null;
    target.tvValuationVin = null;
    target.tvDetectionName = null;
    target.llDetectionName = null;
    target.rlRoot = null;
    target.scrollView = null;
    target.tvClosingPrice = null;
    target.tvSellingPrice = null;
    target.tvCopyVin = null;
    target.tvCopyOrder = null;

    // Removing the listener drops the fragment reference held by the anonymous click listener, so
    // the old button no longer keeps the fragment reachable.
    btnOrderBackSixModificationView.setOnClickListener(null);
    btnOrderBackSixModificationView = null;
  }
}
