/*
 * Connects a QuickGuidancePriceView to the views of its layout. The constructor looks up each
 * annotated id under the source view, checks its type and stores it in the target's field. It also
 * puts debounced click listeners on the three frames, which forward to target.onClick.
 * ButterKnife.bind in initView creates this object with rootView as the source. unbind reverses
 * everything, clearing each field and listener, and may run only once per instance.
 */
package com.garlanix.jcpt.view.valuation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class QuickGuidancePriceView_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null and uses that to reject a second
   * call.
   */
  private QuickGuidancePriceView target;

  /**
   * The frame views are kept so that unbind can detach their listeners.
   */
  private View frame1ClickView;

  private View frame2ClickView;

  private View frame3ClickView;

  /**
   * Uses the target itself as the search root, for the case where the ids sit among the view's own
   * descendants.
   */
  public QuickGuidancePriceView_ViewBinding(QuickGuidancePriceView target) {
    this(target, target);
  }

  /**
   * Each required lookup throws, naming the quoted field, if the id is absent under source or the
   * view has a different type.
   */
  public QuickGuidancePriceView_ViewBinding(final QuickGuidancePriceView target, View source) {
    this.target = target;

    View view;
    target.txtConditionBad = Utils.findRequiredViewAsType(source, R.id.txt_condition_bad, "field 'txtConditionBad'", TextView.class);
    target.txtConditionBad1 = Utils.findRequiredViewAsType(source, R.id.txt_condition_bad1, "field 'txtConditionBad1'", TextView.class);
    target.txtConditionBetter = Utils.findRequiredViewAsType(source, R.id.txt_condition_better, "field 'txtConditionBetter'", TextView.class);
    target.txtConditionBetter1 = Utils.findRequiredViewAsType(source, R.id.txt_condition_better1, "field 'txtConditionBetter1'", TextView.class);
    target.txtConditionBest = Utils.findRequiredViewAsType(source, R.id.txt_condition_best, "field 'txtConditionBest'", TextView.class);
    target.txtConditionBest1 = Utils.findRequiredViewAsType(source, R.id.txt_condition_best1, "field 'txtConditionBest1'", TextView.class);
    target.txtBuyCarPurchasePrice = Utils.findRequiredViewAsType(source, R.id.txt_buy_car_purchase_price, "field 'txtBuyCarPurchasePrice'", TextView.class);
    target.txtDealerWholeCarPrice = Utils.findRequiredViewAsType(source, R.id.txt_dealer_whole_car_price, "field 'txtDealerWholeCarPrice'", TextView.class);
    target.txtPrice1 = Utils.findRequiredViewAsType(source, R.id.txt_price1, "field 'txtPrice1'", TextView.class);
    target.txtPrice2 = Utils.findRequiredViewAsType(source, R.id.txt_price2, "field 'txtPrice2'", TextView.class);
    target.txtPrice3 = Utils.findRequiredViewAsType(source, R.id.txt_price3, "field 'txtPrice3'", TextView.class);
    target.txtPrice4 = Utils.findRequiredViewAsType(source, R.id.txt_price4, "field 'txtPrice4'", TextView.class);
    // For each frame the plain View is fetched first, so the same object can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.frame1, "field 'frame1' and method 'onClick'");
    target.frame1 = Utils.castView(view, R.id.frame1, "field 'frame1'", FrameLayout.class);
    frame1ClickView = view;
    // The debouncing listener ignores a repeat tap that arrives before the earlier tap has been
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame2, "field 'frame2' and method 'onClick'");
    target.frame2 = Utils.castView(view, R.id.frame2, "field 'frame2'", FrameLayout.class);
    frame2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame3, "field 'frame3' and method 'onClick'");
    target.frame3 = Utils.castView(view, R.id.frame3, "field 'frame3'", FrameLayout.class);
    frame3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtCarAppearanceName = Utils.findRequiredViewAsType(source, R.id.txt_car_appearance_name, "field 'txtCarAppearanceName'", TextView.class);
    target.txtCarAppearanceContent = Utils.findRequiredViewAsType(source, R.id.txt_car_appearance_content, "field 'txtCarAppearanceContent'", TextView.class);
    target.txtCarTrimName = Utils.findRequiredViewAsType(source, R.id.txt_car_trim_name, "field 'txtCarTrimName'", TextView.class);
    target.txtCarTrimContent = Utils.findRequiredViewAsType(source, R.id.txt_car_trim_content, "field 'txtCarTrimContent'", TextView.class);
    target.txtCarConditionName = Utils.findRequiredViewAsType(source, R.id.txt_car_condition_name, "field 'txtCarConditionName'", TextView.class);
    target.txtCarConditionContent = Utils.findRequiredViewAsType(source, R.id.txt_car_condition_content, "field 'txtCarConditionContent'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickGuidancePriceView target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the host view no longer holds these views. After this,
    // setGuidancePriceViewData would fail on the null label fields.
    target.txtConditionBad = null;
    target.txtConditionBad1 = null;
    target.txtConditionBetter = null;
    target.txtConditionBetter1 = null;
    target.txtConditionBest = null;
    target.txtConditionBest1 = null;
    target.txtBuyCarPurchasePrice = null;
    target.txtDealerWholeCarPrice = null;
    target.txtPrice1 = null;
    target.txtPrice2 = null;
    target.txtPrice3 = null;
    target.txtPrice4 = null;
    target.frame1 = null;
    target.frame2 = null;
    target.frame3 = null;
    target.txtCarAppearanceName = null;
    target.txtCarAppearanceContent = null;
    target.txtCarTrimName = null;
    target.txtCarTrimContent = null;
    target.txtCarConditionName = null;
    target.txtCarConditionContent = null;

    // Removes the listeners so the frames no longer reference this binding or the target.
    frame1ClickView.setOnClickListener(null);
    frame1ClickView = null;
    frame2ClickView.setOnClickListener(null);
    frame2ClickView = null;
    frame3ClickView.setOnClickListener(null);
    frame3ClickView = null;
  }
}
