/*
 * Shows a quick valuation report for a QuickValuationModel passed in the launching intent under
 * the key "obj". After the layout is inflated and bound, init hands the model to the
 * guidance-price, base-info and future-trend views, then initCarPriceAnalyze fills the age,
 * mileage and colour rows from its price analysis, and finally the history-price view gets the
 * model's history list. Sections with no data are hidden with View.GONE, not removed. Both helpers
 * read the freeValuationModel field, so init must set it before initCarPriceAnalyze runs.
 */
package com.garlanix.jcpt.ui.valuation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.vo.valuation.CarHistoryPriceVo;
import com.garlanix.jcpt.data.vo.valuation.PriceAnalysis;
import com.garlanix.jcpt.data.vo.valuation.QuickValuationModel;
import com.garlanix.jcpt.view.valuation.HistoryPriceView;
import com.garlanix.jcpt.view.valuation.QuickGuidancePriceView;
import com.garlanix.jcpt.view.valuation.QuickValuationFutureTrendView;
import com.garlanix.jcpt.view.valuation.ValuationBaseInfoView;
import com.garlanix.jcpt.view.valuation.ValuationTransactionRecordView;

import java.io.Serializable;
import java.util.List;

public class QuickValuationReportActivity extends BaseActivity {

    @Override
    protected boolean getStatusFlag() {
        return true;
    }

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.valuation_base_info_view)
    ValuationBaseInfoView valuationBaseInfoView;
    @BindView(R.id.view_guidance_price)
    QuickGuidancePriceView viewGuidancePrice;
    @BindView(R.id.txt_age_name)
    TextView txtAgeName;
    @BindView(R.id.txt_age_desc)
    TextView txtAgeDesc;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.view_age)
    View viewAge;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.txt_color_desc)
    TextView txtColorDesc;
    @BindView(R.id.view_color)
    View viewColor;
    @BindView(R.id.txt_mileage_name)
    TextView txtMileageName;
    @BindView(R.id.txt_mileage_desc)
    TextView txtMileageDesc;
    @BindView(R.id.ll_mileage)
    LinearLayout llMileage;
    @BindView(R.id.view_mileage)
    View viewMileage;
    @BindView(R.id.ll_car_price_analyze)
    LinearLayout llCarPriceAnalyze;
    @BindView(R.id.view_valuation_future_trend)
    QuickValuationFutureTrendView viewValuationFutureTrend;
    @BindView(R.id.view_valuation_transaction_record)
    ValuationTransactionRecordView viewValuationTransactionRecord;
    @BindView(R.id.llHistoryPrice)
    HistoryPriceView llHistoryPrice;
    @BindView(R.id.txt_publish_car_info)
    TextView txtPublishCarInfo;
    @BindView(R.id.txt_query_maintenance)
    TextView txtQueryMaintenance;
    @BindView(R.id.txt_query_insurance)
    TextView txtQueryInsurance;

    /**
     * Guide price read from the model's new price; zero counts as missing and hides the
     * guidance-price view.
     */
    private double guidePrice;

    /**
     * Model taken from the intent extra; stays null when the extra is absent or of another type,
     * and init then returns before any view is filled.
     */
    private QuickValuationModel freeValuationModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_valuation_report );
        // Binding has to follow setContentView so the annotated views exist, and precede init,
        // which writes to them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleContent.setText("快速估值报告" );
        search.setVisibility(View.GONE);

        // Null when the intent carries no "obj" extra; the early return then leaves every section
        // as the layout inflated it.
        Serializable obj = getIntent().getSerializableExtra("obj");
        if (obj == null) {
            return;
        }

        // A serializable extra of any other type is ignored, which leaves the field null and
        // triggers the next early return.
        if (obj instanceof QuickValuationModel) {
            freeValuationModel = (QuickValuationModel) obj;
        }

        if (freeValuationModel == null) {
            return;
        }

        if (!IsNull.isNull(freeValuationModel)) {
            guidePrice = freeValuationModel.getNewPrice();
            // Only a non-zero new price shows the guidance-price view; for example 0.0 hides it
            // while 12.5 passes the model to it.
            if (guidePrice != 0 && guidePrice != 0 && guidePrice != 0) {
                viewGuidancePrice.setGuidancePriceViewData(freeValuationModel);
            } else {
                viewGuidancePrice.setVisibility(View.GONE);
            }

            valuationBaseInfoView.setValuationBuyCarBaseInfoData(freeValuationModel);
            viewValuationFutureTrend.setValuationBuyCarBaseInfoData(freeValuationModel);

        } else {
            valuationBaseInfoView.setVisibility(View.GONE);
            viewGuidancePrice.setVisibility(View.GONE);
            viewValuationFutureTrend.setVisibility(View.GONE);
            viewValuationTransactionRecord.setVisibility(View.GONE);

        }
        // Reached only after the checks above, so freeValuationModel is non-null here.
        initCarPriceAnalyze();
        List<CarHistoryPriceVo> carHistoryPriceVos = freeValuationModel.getCarHistoryPriceVoList();

        // A null or empty history list hides the history-price view instead of giving it nothing
        // to draw.
        if (carHistoryPriceVos == null || carHistoryPriceVos.size() == 0) {
            llHistoryPrice.setVisibility(View.GONE);
        } else {
            llHistoryPrice.setData(carHistoryPriceVos);
        }
    }

    /**
     * With an analysis present, the card, the age and mileage rows and their divider views become
     * visible with their texts set; the colour row is shown only for non-empty colour text, so a
     * null or empty colour leaves it as the layout set it. Without an analysis the card and its
     * mileage and colour rows are hidden.
     */
    private void initCarPriceAnalyze() {
        PriceAnalysis priceAnalysis = freeValuationModel.getPriceAnalysis();
        if (priceAnalysis != null) {
            llCarPriceAnalyze.setVisibility(View.VISIBLE);

            llAge.setVisibility(View.VISIBLE);
            viewAge.setVisibility(View.VISIBLE);
            txtAgeName.setText("车龄" );
            txtAgeDesc.setText(priceAnalysis.getCarAge());

            llMileage.setVisibility(View.VISIBLE);
            viewMileage.setVisibility(View.VISIBLE);
            txtMileageName.setText("里程" );
            txtMileageDesc.setText(priceAnalysis.getMileage());

            if (!TextUtils.isEmpty(priceAnalysis.getColor())) {
                llColor.setVisibility(View.VISIBLE);
                txtColorDesc.setText(priceAnalysis.getColor());
                viewColor.setVisibility(View.VISIBLE);
            }

        } else {
            llCarPriceAnalyze.setVisibility(View.GONE);
            llMileage.setVisibility(View.GONE);
            llColor.setVisibility(View.GONE);
        }
    }


}
