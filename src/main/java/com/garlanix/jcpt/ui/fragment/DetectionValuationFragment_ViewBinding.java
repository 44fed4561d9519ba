/*
 * Connects a DetectionValuationFragment to the views of an inflated layout. The constructor looks
 * up each view by resource ID, stores it in the matching fragment field and routes the submit
 * button's clicks to the fragment's onClick. unbind undoes this by nulling every field it set and
 * detaching the click listener, and it may run only once per instance. Between the two calls the
 * binding keeps the fragment in target and the submit button in view7f0900a4, because unbind needs
 * both to undo the work.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.LoadingView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object as an Unbinder and
 * release its views by calling unbind.
 */
public class DetectionValuationFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. It is set to null by unbind, and that is how a second
     * unbind call is detected.
     */
    private DetectionValuationFragment target;

    /**
     * The submit button, kept only so unbind can remove the click listener set on it.
     */
    private View view7f0900a4;

    /**
     * source is the root whose descendants are searched. Every lookup is required, so a layout
     * that lacks one of these IDs, or holds a view of another type, makes the constructor throw an
     * IllegalStateException. Fields bound before that point stay set. The quoted description
     * strings appear only in that exception's message.
     */
    public DetectionValuationFragment_ViewBinding(final DetectionValuationFragment target, View source) {
        this.target = target;

        target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
        target.tvCopyOrder = Utils.findRequiredViewAsType(source, R.id.tvCopyOrder, "field 'tvCopyOrder'", TextView.class);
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
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LoadingView.class);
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
        // The button is looked up once as a plain View because it serves both the btnSubmit field
        // and the listener. The description names both uses, so a missing view reports both.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // Stored before the listener is attached so unbind can later reach the same view and clear
        // it.
        view7f0900a4 = view;
        // DebouncingOnClickListener drops a click that arrives before the previously accepted
        // click has been released on the main thread. A quick double tap therefore reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through, so the fragment's onClick can switch on its
                // ID.
                target.onClick(clicked);
            }
        });
        // Lookups after the button follow the same pattern. Their order only decides which fields
        // are already set if a later lookup throws.
        target.backReason = Utils.findRequiredViewAsType(source, R.id.back_reason, "field 'backReason'", TextView.class);
        target.cardealerDetail = Utils.findRequiredViewAsType(source, R.id.cardealer_detail, "field 'cardealerDetail'", TextView.class);
        target.cardealerphoneDetail = Utils.findRequiredViewAsType(source, R.id.cardealerphone_detail, "field 'cardealerphoneDetail'", TextView.class);
        target.llCardealerName = Utils.findRequiredViewAsType(source, R.id.ll_cardealer_name, "field 'llCardealerName'", LinearLayout.class);
        target.llCardealerPhone = Utils.findRequiredViewAsType(source, R.id.ll_cardealer_phone, "field 'llCardealerPhone'", LinearLayout.class);
        target.llCardealer = Utils.findRequiredViewAsType(source, R.id.ll_cardealer, "field 'llCardealer'", LinearLayout.class);
        target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
        target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the assignments below still
        // reach the fragment.
        DetectionValuationFragment target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled, so the fragment keeps no references to
        // views after its view is destroyed.
        target.order_no = null;
        target.tvCopyOrder = null;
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
        target.btnSubmit = null;
        target.backReason = null;
        target.cardealerDetail = null;
        target.cardealerphoneDetail = null;
        target.llCardealerName = null;
        target.llCardealerPhone = null;
        target.llCardealer = null;
        target.tvDetectionName = null;
        target.llDetectionName = null;

        // The anonymous listener captures the fragment. Removing it from the button drops that
        // reference even if the button outlives this binding.
        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
    }
}
