/*
 * Attaches the evaluation result fragment's many view fields, including a banner and a scroll
 * view, to views under a source hierarchy, and wires four views to the fragment's single onClick.
 * Construction performs all lookups eagerly, so a layout lacking any listed id, or holding a view
 * of an unexpected class, fails at once with an exception naming the field. Each clicked view is
 * kept in a field of this object as well, because unbind clears the fragment's fields first and
 * then needs these to remove the listeners. unbind nulls the target reference and every bound
 * field, and refuses to run a second time.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garlanix.jcpt.R;

public class EvaluationResultDetailFragment_ViewBinding implements Unbinder {
  /**
   * Serves as the bound or unbound marker: set in the constructor, nulled by the first unbind.
   */
  private EvaluationResultDetailFragment target;

  /**
   * Keeps the check view reachable for unbind after the fragment's check field has been nulled.
   */
  private View view7f0900cf;

  /**
   * Keeps the img_play_video view for removing its listener later.
   */
  private View view7f090217;

  /**
   * Only reference to the tvCopyOrder view, which has no fragment field of its own.
   */
  private View view7f0906dc;

  private View view7f0906dd;

  /**
   * This binder and the one for the common detail fragment look up some of the same id names, but
   * each works only on its own source view and target.
   */
  public EvaluationResultDetailFragment_ViewBinding(final EvaluationResultDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The banner class comes from an outside library; it goes through the same lookup and class
    // check as the platform views.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    // Found once as a View, then cast for the field, so the same object can be stored in
    // view7f0900cf and given a listener.
    view = Utils.findRequiredView(source, R.id.check, "field 'check' and method 'onClick'");
    target.check = Utils.castView(view, R.id.check, "field 'check'", TextView.class);
    view7f0900cf = view;
    // The debounce state is shared across all DebouncingOnClickListener instances, so one accepted
    // tap on any of the four views blocks the others until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The fragment's onClick receives clicks from check, img_play_video, tvCopyOrder and
        // tvCopyVin and has to branch on the view id.
        target.onClick(clickedView);
      }
    });
    // The field name differs from the id (order_no); the quoted string uses the field name, so
    // error messages point to tvOrderCode, not to the id.
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'tvOrderCode'", TextView.class);
    target.textMoney_C2B = Utils.findRequiredViewAsType(source, R.id.tv_c2b, "field 'textMoney_C2B'", TextView.class);
    target.textMoney_B2C = Utils.findRequiredViewAsType(source, R.id.tv_b2c, "field 'textMoney_B2C'", TextView.class);
    target.llc2b = Utils.findRequiredViewAsType(source, R.id.ll_c2b, "field 'llc2b'", LinearLayout.class);
    target.llb2c = Utils.findRequiredViewAsType(source, R.id.ll_b2c, "field 'llb2c'", LinearLayout.class);
    target.tvValuationResult = Utils.findRequiredViewAsType(source, R.id.tvValuationResult, "field 'tvValuationResult'", TextView.class);
    target.tvVinCode = Utils.findRequiredViewAsType(source, R.id.tvVinCode, "field 'tvVinCode'", TextView.class);
    target.tvBrandSeries = Utils.findRequiredViewAsType(source, R.id.tvBrandSeries, "field 'tvBrandSeries'", TextView.class);
    target.tvEngineCapacity = Utils.findRequiredViewAsType(source, R.id.tvEngineCapacity, "field 'tvEngineCapacity'", TextView.class);
    target.car_type = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'car_type'", TextView.class);
    target.fuel = Utils.findRequiredViewAsType(source, R.id.fuel, "field 'fuel'", TextView.class);
    target.displacement = Utils.findRequiredViewAsType(source, R.id.displacement, "field 'displacement'", TextView.class);
    target.transmission = Utils.findRequiredViewAsType(source, R.id.transmission, "field 'transmission'", TextView.class);
    target.number_of_passengers = Utils.findRequiredViewAsType(source, R.id.number_of_passengers, "field 'number_of_passengers'", TextView.class);
    target.date_of_registration = Utils.findRequiredViewAsType(source, R.id.date_of_registration, "field 'date_of_registration'", TextView.class);
    target.date_of_production = Utils.findRequiredViewAsType(source, R.id.date_of_production, "field 'date_of_production'", TextView.class);
    target.brand_model = Utils.findRequiredViewAsType(source, R.id.brand_model, "field 'brand_model'", TextView.class);
    target.license_plate = Utils.findRequiredViewAsType(source, R.id.license_plate, "field 'license_plate'", TextView.class);
    target.use_property = Utils.findRequiredViewAsType(source, R.id.use_property, "field 'use_property'", TextView.class);
    target.body_color = Utils.findRequiredViewAsType(source, R.id.body_color, "field 'body_color'", TextView.class);
    target.engine_number = Utils.findRequiredViewAsType(source, R.id.engine_number, "field 'engine_number'", TextView.class);
    target.the_card_area = Utils.findRequiredViewAsType(source, R.id.the_card_area, "field 'the_card_area'", TextView.class);
    target.mileage = Utils.findRequiredViewAsType(source, R.id.mileage, "field 'mileage'", TextView.class);
    target.billing_mechanism = Utils.findRequiredViewAsType(source, R.id.billing_mechanism, "field 'billing_mechanism'", TextView.class);
    target.billing_area = Utils.findRequiredViewAsType(source, R.id.billing_area, "field 'billing_area'", TextView.class);
    target.fd_person = Utils.findRequiredViewAsType(source, R.id.fd_person, "field 'fd_person'", TextView.class);
    target.fd_tel = Utils.findRequiredViewAsType(source, R.id.fd_tel, "field 'fd_tel'", TextView.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TextView.class);
    target.idDes = Utils.findRequiredViewAsType(source, R.id.idDes, "field 'idDes'", TextView.class);
    target.product_style = Utils.findRequiredViewAsType(source, R.id.product_style, "field 'product_style'", LinearLayout.class);
    target.valuation_result = Utils.findRequiredViewAsType(source, R.id.valuation_result, "field 'valuation_result'", LinearLayout.class);
    target.llBxlc = Utils.findRequiredViewAsType(source, R.id.ll_bxlc, "field 'llBxlc'", LinearLayout.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.estimateFinishTime = Utils.findRequiredViewAsType(source, R.id.estimate_finish_time, "field 'estimateFinishTime'", TextView.class);
    target.finishTime = Utils.findRequiredViewAsType(source, R.id.finish_time, "field 'finishTime'", TextView.class);
    target.llPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'llPriceLayout'", LinearLayout.class);
    // The field picItem is bound to the view with id img_play_video, which is both stored on the
    // fragment and made clickable.
    view = Utils.findRequiredView(source, R.id.img_play_video, "field 'picItem' and method 'onClick'");
    target.picItem = Utils.castView(view, R.id.img_play_video, "field 'picItem'", ImageView.class);
    view7f090217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.estimateTimeLayout = Utils.findRequiredViewAsType(source, R.id.estimateTimeLayout, "field 'estimateTimeLayout'", LinearLayout.class);
    target.finishTimeLayout = Utils.findRequiredViewAsType(source, R.id.finishTimeLayout, "field 'finishTimeLayout'", LinearLayout.class);
    target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
    target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvClosingPrice = Utils.findRequiredViewAsType(source, R.id.tvClosingPrice, "field 'tvClosingPrice'", TextView.class);
    target.tvSellingPrice = Utils.findRequiredViewAsType(source, R.id.tvSellingPrice, "field 'tvSellingPrice'", TextView.class);
    // No class is checked here, unlike the typed lookups around it, because llChannel is bound as
    // a plain View.
    target.llChannel = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChannel'");
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.fd_channel, "field 'tvChannel'", TextView.class);
    // This view has no fragment field, so only the listener and view7f0906dc keep track of it.
    view = Utils.findRequiredView(source, R.id.tvCopyOrder, "method 'onClick'");
    view7f0906dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same as tvCopyOrder: a listener only, tracked through view7f0906dd.
    view = Utils.findRequiredView(source, R.id.tvCopyVin, "method 'onClick'");
    view7f0906dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the field clearing below can go on after this.target has been nulled.
    EvaluationResultDetailFragment target = this.target;
    // Guards against double unbind; the null written on the next line is what later calls detect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's references to the views; fragment code that reads
    // them after this must expect null.
    target.convenientBanner = null;
    target.check = null;
    target.tvOrderCode = null;
    target.textMoney_C2B = null;
    target.textMoney_B2C = null;
    target.llc2b = null;
    target.llb2c = null;
    target.tvValuationResult = null;
    target.tvVinCode = null;
    target.tvBrandSeries = null;
    target.tvEngineCapacity = null;
    target.car_type = null;
    target.fuel = null;
    target.displacement = null;
    target.transmission = null;
    target.number_of_passengers = null;
    target.date_of_registration = null;
    target.date_of_production = null;
    target.brand_model = null;
    target.license_plate = null;
    target.use_property = null;
    target.body_color = null;
    target.engine_number = null;
    target.the_card_area = null;
    target.mileage = null;
    target.billing_mechanism = null;
    target.billing_area = null;
    target.fd_person = null;
    target.fd_tel = null;
    target.id_flowlayout = null;
    target.idDes = null;
    target.product_style = null;
    target.valuation_result = null;
    target.llBxlc = null;
    target.submitTime = null;
    target.estimateFinishTime = null;
    target.finishTime = null;
    target.llPriceLayout = null;
    target.picItem = null;
    target.estimateTimeLayout = null;
    target.finishTimeLayout = null;
    target.tvDetectionName = null;
    target.llDetectionName = null;
    target.rlRoot = null;
    target.scrollView = null;
    target.tvClosingPrice = null;
    target.tvSellingPrice = null;
    target.llChannel = null;
    target.tvChannel = null;

    // The four listeners are removed last, through this binder's own view references, since the
    // matching fragment fields were cleared above.
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f090217.setOnClickListener(null);
    view7f090217 = null;
    view7f0906dc.setOnClickListener(null);
    view7f0906dc = null;
    view7f0906dd.setOnClickListener(null);
    view7f0906dd = null;
  }
}
