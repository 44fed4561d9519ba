/*
 * Connects the activity's annotated fields to the views in its layout and later releases them.
 * Each constructor looks up every field's view by id inside a source view and assigns it straight
 * into the activity's package-visible fields; unbind clears them again. ButterKnife.bind in the
 * activity creates this class, so the lookups run after the layout is set and before the
 * activity's init uses the fields.
 */
package com.garlanix.jcpt.ui.valuation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.valuation.HistoryPriceView;
import com.garlanix.jcpt.view.valuation.QuickGuidancePriceView;
import com.garlanix.jcpt.view.valuation.QuickValuationFutureTrendView;
import com.garlanix.jcpt.view.valuation.ValuationBaseInfoView;
import com.garlanix.jcpt.view.valuation.ValuationTransactionRecordView;

public class QuickValuationReportActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; null once unbind has run.
     */
    private QuickValuationReportActivity target;

    /**
     * Uses the window's decor view as the search root, so the ids are found anywhere in the
     * content set by setContentView.
     */
    public QuickValuationReportActivity_ViewBinding(QuickValuationReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws when the id is missing from source or the view has another
     * class, and the quoted field name goes into that error message, so a layout change that drops
     * or retypes a view fails here at bind time rather than later at first use.
     */
    public QuickValuationReportActivity_ViewBinding(QuickValuationReportActivity target, View source) {
        this.target = target;

        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
        target.valuationBaseInfoView = Utils.findRequiredViewAsType(source, R.id.valuation_base_info_view, "field 'valuationBaseInfoView'", ValuationBaseInfoView.class);
        target.viewGuidancePrice = Utils.findRequiredViewAsType(source, R.id.view_guidance_price, "field 'viewGuidancePrice'", QuickGuidancePriceView.class);
        target.txtAgeName = Utils.findRequiredViewAsType(source, R.id.txt_age_name, "field 'txtAgeName'", TextView.class);
        target.txtAgeDesc = Utils.findRequiredViewAsType(source, R.id.txt_age_desc, "field 'txtAgeDesc'", TextView.class);
        target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
        // viewAge, viewColor and viewMileage are declared as plain View, so the untyped lookup
        // suffices and no class check happens.
        target.viewAge = Utils.findRequiredView(source, R.id.view_age, "field 'viewAge'");
        target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", LinearLayout.class);
        target.txtColorDesc = Utils.findRequiredViewAsType(source, R.id.txt_color_desc, "field 'txtColorDesc'", TextView.class);
        target.viewColor = Utils.findRequiredView(source, R.id.view_color, "field 'viewColor'");
        target.txtMileageName = Utils.findRequiredViewAsType(source, R.id.txt_mileage_name, "field 'txtMileageName'", TextView.class);
        target.txtMileageDesc = Utils.findRequiredViewAsType(source, R.id.txt_mileage_desc, "field 'txtMileageDesc'", TextView.class);
        target.llMileage = Utils.findRequiredViewAsType(source, R.id.ll_mileage, "field 'llMileage'", LinearLayout.class);
        target.viewMileage = Utils.findRequiredView(source, R.id.view_mileage, "field 'viewMileage'");
        target.llCarPriceAnalyze = Utils.findRequiredViewAsType(source, R.id.ll_car_price_analyze, "field 'llCarPriceAnalyze'", LinearLayout.class);
        target.viewValuationFutureTrend = Utils.findRequiredViewAsType(source, R.id.view_valuation_future_trend, "field 'viewValuationFutureTrend'", QuickValuationFutureTrendView.class);
        target.viewValuationTransactionRecord = Utils.findRequiredViewAsType(source, R.id.view_valuation_transaction_record, "field 'viewValuationTransactionRecord'", ValuationTransactionRecordView.class);
        target.llHistoryPrice = Utils.findRequiredViewAsType(source, R.id.llHistoryPrice, "field 'llHistoryPrice'", HistoryPriceView.class);
        target.txtPublishCarInfo = Utils.findRequiredViewAsType(source, R.id.txt_publish_car_info, "field 'txtPublishCarInfo'", TextView.class);
        target.txtQueryMaintenance = Utils.findRequiredViewAsType(source, R.id.txt_query_maintenance, "field 'txtQueryMaintenance'", TextView.class);
        target.txtQueryInsurance = Utils.findRequiredViewAsType(source, R.id.txt_query_insurance, "field 'txtQueryInsurance'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local and clears the field first, so a second unbind finds null
        // and throws instead of clearing twice.
        QuickValuationReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views; code using them
        // after unbind would see null.
        target.titleContent = null;
        target.titleReturn = null;
        target.search = null;
        target.valuationBaseInfoView = null;
        target.viewGuidancePrice = null;
        target.txtAgeName = null;
        target.txtAgeDesc = null;
        target.llAge = null;
        target.viewAge = null;
        target.llColor = null;
        target.txtColorDesc = null;
        target.viewColor = null;
        target.txtMileageName = null;
        target.txtMileageDesc = null;
        target.llMileage = null;
        target.viewMileage = null;
        target.llCarPriceAnalyze = null;
        target.viewValuationFutureTrend = null;
        target.viewValuationTransactionRecord = null;
        target.llHistoryPrice = null;
        target.txtPublishCarInfo = null;
        target.txtQueryMaintenance = null;
        target.txtQueryInsurance = null;
    }
}
