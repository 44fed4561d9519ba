// Generated code from Butter Knife. Do not modify!
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garlanix.jcpt.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class EvaluationResultSixFragment_ViewBinding implements Unbinder {
  private EvaluationResultSixFragment target;

  @UiThread
  public EvaluationResultSixFragment_ViewBinding(EvaluationResultSixFragment target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'tvOrderNo'", TextView.class);
    target.tvSellingPrice = Utils.findRequiredViewAsType(source, R.id.tvSellingPrice, "field 'tvSellingPrice'", TextView.class);
    target.tvClosingPrice = Utils.findRequiredViewAsType(source, R.id.tvClosingPrice, "field 'tvClosingPrice'", TextView.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.estimateFinishTime = Utils.findRequiredViewAsType(source, R.id.estimate_finish_time, "field 'estimateFinishTime'", TextView.class);
    target.finishTime = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finishTime'", TextView.class);
    target.evaluation_result = Utils.findRequiredViewAsType(source, R.id.valuation_result, "field 'evaluation_result'", LinearLayout.class);
    target.tvVinCode = Utils.findRequiredViewAsType(source, R.id.tvVinCode, "field 'tvVinCode'", TextView.class);
    target.tvBrandSeries = Utils.findRequiredViewAsType(source, R.id.tvBrandSeries, "field 'tvBrandSeries'", TextView.class);
    target.tvEngineCapacity = Utils.findRequiredViewAsType(source, R.id.tvEngineCapacity, "field 'tvEngineCapacity'", TextView.class);
    target.tvDriveMode = Utils.findRequiredViewAsType(source, R.id.tvDriveMode, "field 'tvDriveMode'", TextView.class);
    target.tvTransmission = Utils.findRequiredViewAsType(source, R.id.tvTransmission, "field 'tvTransmission'", TextView.class);
    target.tvEnterDate = Utils.findRequiredViewAsType(source, R.id.tvEnterDate, "field 'tvEnterDate'", TextView.class);
    target.tvOrderPlace = Utils.findRequiredViewAsType(source, R.id.tvOrderPlace, "field 'tvOrderPlace'", TextView.class);
    target.tvBillOrganization = Utils.findRequiredViewAsType(source, R.id.tvBillOrganization, "field 'tvBillOrganization'", TextView.class);
    target.tvValuationResult = Utils.findRequiredViewAsType(source, R.id.tvValuationResult, "field 'tvValuationResult'", TextView.class);
    target.btnGuzhi = Utils.findRequiredViewAsType(source, R.id.btn_guzhi, "field 'btnGuzhi'", TextView.class);
    target.llPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'llPriceLayout'", LinearLayout.class);
    target.textMoney_B2C = Utils.findRequiredViewAsType(source, R.id.tv_b2c, "field 'textMoney_B2C'", TextView.class);
    target.textMoney_C2B = Utils.findRequiredViewAsType(source, R.id.tv_c2b, "field 'textMoney_C2B'", TextView.class);
    target.llc2b = Utils.findRequiredViewAsType(source, R.id.ll_c2b, "field 'llc2b'", LinearLayout.class);
    target.llb2c = Utils.findRequiredViewAsType(source, R.id.ll_b2c, "field 'llb2c'", LinearLayout.class);
    target.productType = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'productType'", TextView.class);
    target.idDes = Utils.findRequiredViewAsType(source, R.id.idDes, "field 'idDes'", TextView.class);
    target.lLProductType = Utils.findRequiredViewAsType(source, R.id.lLProductType, "field 'lLProductType'", LinearLayout.class);
    target.estimateTimeLayout = Utils.findRequiredViewAsType(source, R.id.estimateTimeLayout, "field 'estimateTimeLayout'", LinearLayout.class);
    target.finishTimeLayout = Utils.findRequiredViewAsType(source, R.id.finishTimeLayout, "field 'finishTimeLayout'", LinearLayout.class);
    target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationResultSixFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.tvOrderNo = null;
    target.tvSellingPrice = null;
    target.tvClosingPrice = null;
    target.submitTime = null;
    target.estimateFinishTime = null;
    target.finishTime = null;
    target.evaluation_result = null;
    target.tvVinCode = null;
    target.tvBrandSeries = null;
    target.tvEngineCapacity = null;
    target.tvDriveMode = null;
    target.tvTransmission = null;
    target.tvEnterDate = null;
    target.tvOrderPlace = null;
    target.tvBillOrganization = null;
    target.tvValuationResult = null;
    target.btnGuzhi = null;
    target.llPriceLayout = null;
    target.textMoney_B2C = null;
    target.textMoney_C2B = null;
    target.llc2b = null;
    target.llb2c = null;
    target.productType = null;
    target.idDes = null;
    target.lLProductType = null;
    target.estimateTimeLayout = null;
    target.finishTimeLayout = null;
    target.tvDetectionName = null;
    target.rlRoot = null;
    target.scrollView = null;
    target.llDetectionName = null;
  }
}
