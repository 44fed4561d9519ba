/*
 * Shows suggested used-car prices for one of three condition tiers, chosen by tapping frame1 to
 * frame3. initView inflates the layout and binds the annotated views through ButterKnife.
 * setGuidancePriceViewData stores the model and shows tier 2 first. Each tap calls
 * setConditionSelect, which swaps the visible label of each pair, and then setPriceData, which
 * reads that tier's prices and three condition descriptions from the stored model. The model must
 * be set before the first tap, because setPriceData dereferences it without a null check.
 */
package com.garlanix.jcpt.view.valuation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.data.vo.valuation.AppraisePrice;
import com.garlanix.jcpt.data.vo.valuation.QuickValuationModel;

public class QuickGuidancePriceView extends LinearLayout {

    /**
     * Holds the model between setGuidancePriceViewData and later taps, and is null until the first
     * call.
     */
    private QuickValuationModel quickValuationModel;

    public QuickGuidancePriceView(Context context) {
        super(context);
        initView();
    }

    public QuickGuidancePriceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public QuickGuidancePriceView(Context context, AttributeSet attributeSet, int defaultStyleAttr) {
        super(context, attributeSet, defaultStyleAttr);
        initView();
    }

    /**
     * Each condition label comes as a pair of TextViews. setConditionSelect makes exactly one view
     * of each pair visible: the unsuffixed one for the selected tier and the one ending in 1 for
     * the other tiers.
     */
    @BindView(R.id.txt_condition_bad)
    TextView txtConditionBad;
    @BindView(R.id.txt_condition_bad1)
    TextView txtConditionBad1;
    @BindView(R.id.txt_condition_better)
    TextView txtConditionBetter;
    @BindView(R.id.txt_condition_better1)
    TextView txtConditionBetter1;
    @BindView(R.id.txt_condition_best)
    TextView txtConditionBest;
    @BindView(R.id.txt_condition_best1)
    TextView txtConditionBest1;

    /**
     * These show the selected tier's mid prices: the C2B mid in the purchase field and the B2C mid
     * in the dealer field.
     */
    @BindView(R.id.txt_buy_car_purchase_price)
    TextView txtBuyCarPurchasePrice;
    @BindView(R.id.txt_dealer_whole_car_price)
    TextView txtDealerWholeCarPrice;

    /**
     * txtPrice1 and txtPrice2 show the C2B low and upper bounds, and txtPrice3 and txtPrice4 show
     * the B2C bounds.
     */
    @BindView(R.id.txt_price1)
    TextView txtPrice1;
    @BindView(R.id.txt_price2)
    TextView txtPrice2;
    @BindView(R.id.txt_price3)
    TextView txtPrice3;
    @BindView(R.id.txt_price4)
    TextView txtPrice4;


    /**
     * Tap targets for tiers 1 to 3, each wired to onClick through the binding.
     */
    @BindView(R.id.frame1)
    FrameLayout frame1;
    @BindView(R.id.frame2)
    FrameLayout frame2;
    @BindView(R.id.frame3)
    FrameLayout frame3;

    @BindView(R.id.txt_car_appearance_name)
    TextView txtCarAppearanceName;
    @BindView(R.id.txt_car_appearance_content)
    TextView txtCarAppearanceContent;

    @BindView(R.id.txt_car_trim_name)
    TextView txtCarTrimName;
    @BindView(R.id.txt_car_trim_content)
    TextView txtCarTrimContent;

    @BindView(R.id.txt_car_condition_name)
    TextView txtCarConditionName;
    @BindView(R.id.txt_car_condition_content)
    TextView txtCarConditionContent;


    /**
     * Inflates with a null parent, so the layout root's own params are dropped; that is why
     * MATCH_PARENT params are set by hand. Binding against rootView before addView works because
     * the lookups search only rootView's subtree.
     */
    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.quick_view_suggest_price, null);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        butterKnife = ButterKnife.bind(QuickGuidancePriceView.this, rootView);
        addView(rootView);
    }

    /**
     * Always starts on tier 2. Calling this again with a new model resets the display to tier 2.
     */
    public void setGuidancePriceViewData(QuickValuationModel quickValuationModel) {
        this.quickValuationModel = quickValuationModel;
        setConditionSelect(2);
        setPriceData(2);
    }

    /**
     * Returned by ButterKnife.bind in initView. Calling unbind on it nulls every bound field and
     * clears the frame listeners.
     */
    private Unbinder butterKnife;

    /**
     * The view id picks the tier: frame1 gives 1, frame2 gives 2 and frame3 gives 3. Any other id
     * does nothing.
     */
    @OnClick({R.id.frame1,R.id.frame2,R.id.frame3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame1:
                setConditionSelect(1);
                setPriceData(1);
                break;
            case R.id.frame2:
                setConditionSelect(2);
                setPriceData(2);
                break;
            case R.id.frame3:
                setConditionSelect(3);
                setPriceData(3);
                break;

        }
    }

    /**
     * A condition outside 1 to 3 leaves all six labels as they were.
     */
    private void setConditionSelect(int condition) {
        if (condition == 1) {
            txtConditionBad.setVisibility(VISIBLE);
            txtConditionBad1.setVisibility(GONE);
            txtConditionBetter.setVisibility(GONE);
            txtConditionBetter1.setVisibility(VISIBLE);
            txtConditionBest.setVisibility(GONE);
            txtConditionBest1.setVisibility(VISIBLE);
        } else if (condition == 2) {
            txtConditionBad.setVisibility(GONE);
            txtConditionBad1.setVisibility(VISIBLE);
            txtConditionBetter.setVisibility(VISIBLE);
            txtConditionBetter1.setVisibility(GONE);
            txtConditionBest.setVisibility(GONE);
            txtConditionBest1.setVisibility(VISIBLE);
        } else if (condition == 3) {
            txtConditionBad.setVisibility(GONE);
            txtConditionBad1.setVisibility(VISIBLE);
            txtConditionBetter.setVisibility(GONE);
            txtConditionBetter1.setVisibility(VISIBLE);
            txtConditionBest.setVisibility(VISIBLE);
            txtConditionBest1.setVisibility(GONE);
        }
    }

    /**
     * Tier 1 reads price grade C and getPoorCondition, tier 2 reads grade B and getGoodCondition,
     * and tier 3 reads grade A and getExcellentCondition. If the model has no AppraisePrice, or
     * the tier is out of range, every local keeps its default. Each price then shows as 0.0 passed
     * through formatNumber plus 万, and the six text views are set to empty strings.
     */
    private void setPriceData(int condition) {

        double appointC2BPrice = 0;
        double appointC2CPrice = 0;
        double appointB2CPrice = 0;

        double c2bLow = 0;
        double c2bUp = 0;
        double b2cLow = 0;
        double b2cUp = 0;

        String caoezuo_name = "";
        String caoezuo_content = "";

        String conf_name = "";
        String conf_content = "";

        String perf_name = "";
        String perf_content = "";


        // Read on every call, so a null model throws here, even when the tier is out of range.
        AppraisePrice appraisePrice = quickValuationModel.getAppraisePrice();

        if (condition == 1 && appraisePrice != null) {

            appointC2BPrice = appraisePrice.getC2BPrices().getC().getMid();

            appointC2CPrice = appraisePrice.getC2CPrices().getC().getMid();

            appointB2CPrice = appraisePrice.getB2CPrices().getC().getMid();

            c2bLow = appraisePrice.getC2BPrices().getC().getLow();
            c2bUp = appraisePrice.getC2BPrices().getC().getUp();
            b2cLow = appraisePrice.getB2CPrices().getC().getLow();
            b2cUp = appraisePrice.getB2CPrices().getC().getUp();


            // Entries 0, 1 and 2 of the tier's list fill the appearance, trim and condition rows.
            // Each list therefore needs at least three items, or get throws.
            caoezuo_name = quickValuationModel.getPoorCondition().get(0).getName();
            caoezuo_content = quickValuationModel.getPoorCondition().get(0).getDesc();

            conf_name = quickValuationModel.getPoorCondition().get(1).getName();
            conf_content = quickValuationModel.getPoorCondition().get(1).getDesc();

            perf_name = quickValuationModel.getPoorCondition().get(2).getName();
            perf_content = quickValuationModel.getPoorCondition().get(2).getDesc();

        } else if (condition == 2 && appraisePrice != null) {

            appointC2BPrice = appraisePrice.getC2BPrices().getB().getMid();
            appointC2CPrice = appraisePrice.getC2CPrices().getB().getMid();
            appointB2CPrice = appraisePrice.getB2CPrices().getB().getMid();

            c2bLow = appraisePrice.getC2BPrices().getB().getLow();
            c2bUp = appraisePrice.getC2BPrices().getB().getUp();
            b2cLow = appraisePrice.getB2CPrices().getB().getLow();
            b2cUp = appraisePrice.getB2CPrices().getB().getUp();


            caoezuo_name = quickValuationModel.getGoodCondition().get(0).getName();
            caoezuo_content = quickValuationModel.getGoodCondition().get(0).getDesc();

            conf_name = quickValuationModel.getGoodCondition().get(1).getName();
            conf_content = quickValuationModel.getGoodCondition().get(1).getDesc();

            perf_name = quickValuationModel.getGoodCondition().get(2).getName();
            perf_content = quickValuationModel.getGoodCondition().get(2).getDesc();

        } else if (condition == 3 && appraisePrice != null) {
            appointC2BPrice = appraisePrice.getC2BPrices().getA().getMid();
            appointC2CPrice = appraisePrice.getC2CPrices().getA().getMid();
            appointB2CPrice = appraisePrice.getB2CPrices().getA().getMid();

            c2bLow = appraisePrice.getC2BPrices().getA().getLow();
            c2bUp = appraisePrice.getC2BPrices().getA().getUp();
            b2cLow = appraisePrice.getB2CPrices().getA().getLow();
            b2cUp = appraisePrice.getB2CPrices().getA().getUp();


            caoezuo_name = quickValuationModel.getExcellentCondition().get(0).getName();
            caoezuo_content = quickValuationModel.getExcellentCondition().get(0).getDesc();

            conf_name = quickValuationModel.getExcellentCondition().get(1).getName();
            conf_content = quickValuationModel.getExcellentCondition().get(1).getDesc();

            perf_name = quickValuationModel.getExcellentCondition().get(2).getName();
            perf_content = quickValuationModel.getExcellentCondition().get(2).getDesc();
        }

        // Each double becomes a string by concatenation before formatNumber sees it: 12.5 becomes
        // "12.5" and 0 becomes "0.0". The formatted text then gets the 万 suffix.
        txtBuyCarPurchasePrice.setText(NumberUtil.formatNumber(appointC2BPrice + "") + "万");
        txtDealerWholeCarPrice.setText(NumberUtil.formatNumber(appointB2CPrice + "") + "万");

        txtPrice1.setText(NumberUtil.formatNumber(c2bLow + "") + "万");
        txtPrice2.setText(NumberUtil.formatNumber(c2bUp + "") + "万");
        txtPrice3.setText(NumberUtil.formatNumber(b2cLow + "") + "万");
        txtPrice4.setText(NumberUtil.formatNumber(b2cUp + "") + "万");


        txtCarAppearanceName.setText(caoezuo_name);
        txtCarAppearanceContent.setText(caoezuo_content);
        txtCarTrimName.setText(conf_name);
        txtCarTrimContent.setText(conf_content);

        txtCarConditionName.setText(perf_name);
        txtCarConditionContent.setText(perf_content);

    }


}
