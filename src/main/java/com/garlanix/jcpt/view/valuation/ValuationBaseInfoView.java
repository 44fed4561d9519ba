/*
 * Shows a car's image, name, date, mileage, city, emission standard and new-car price in one
 * inflated layout, filled from one of four valuation models through overloaded setters. Each
 * setter writes straight into view references bound once by initView, so every constructor must
 * run initView before any setter is called. The setters only ever switch the mileage, city and
 * standard rows to VISIBLE and never back, so a row shown by an earlier call keeps its old text if
 * a later model lacks that value.
 */
package com.garlanix.jcpt.view.valuation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.data.vo.valuation.FreeValuationModel;
import com.garlanix.jcpt.data.vo.valuation.HistoryValuationModel;
import com.garlanix.jcpt.data.vo.valuation.PreciseValuationModel;
import com.garlanix.jcpt.data.vo.valuation.QuickValuationModel;

public class ValuationBaseInfoView extends LinearLayout {

    private TextView txtColor;
    private TextView txtStandart;
    private TextView txtCity;
    private View cvPrice;
    private TextView mNewCarGuidePrice;
    private SimpleDraweeView mCarIcon;
    private TextView mCarName;
    /**
     * Starts empty and is not changed by any shown method.
     */
    private String baseInfo = "";
    private TextView txtMileage;
    private TextView txtDate;
    private TextView baseLine1;
    private TextView baseLine2;
    private TextView baseLine3;
    private TextView baseLine4;
    private LinearLayout valuationSellCarInfo;
    /**
     * Set only by the history-model setter, from that model's city name.
     */
    private String mCityName;
    private String newCarDiscountUpPriceText;
    private String newCarDiscountLowPriceText;

    public ValuationBaseInfoView(Context context) {
        super(context);
        initView();
    }

    public ValuationBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ValuationBaseInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The layout is inflated with a null root, so layout_* attributes on its root element are not
     * applied. The result is then added as this view's only child, and all child lookups go
     * through it.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_valuation_sell_carinfo_layout, null);
        mCarIcon = view.findViewById(R.id.valuation_sell_carInfo_imageView);
        mNewCarGuidePrice = view.findViewById(R.id.tv_new_car_guide_price);
        valuationSellCarInfo = view.findViewById(R.id.valuation_sell_carInfo);
        mCarName = view.findViewById(R.id.valuation_sell_carInfo_name);
        txtDate = view.findViewById(R.id.txt_date);
        txtMileage = view.findViewById(R.id.txt_mileage);
        txtCity = view.findViewById(R.id.txt_city);
        txtStandart = view.findViewById(R.id.txt_standard);
        txtColor = view.findViewById(R.id.txt_color);
        baseLine1 = view.findViewById(R.id.base_line1);
        baseLine2 = view.findViewById(R.id.base_line2);
        baseLine3 = view.findViewById(R.id.base_line3);
        baseLine4 = view.findViewById(R.id.base_line4);
        addView(view);
    }

    //设置买卖车快速估值Data
    public void setValuationBuyCarBaseInfoData(FreeValuationModel model) {
        if (!IsNull.isNull(model.getImgUrl())) {
            mCarIcon.setImageURI(model.getImgUrl());
        } else {
            mCarIcon.setBackgroundResource(R.drawable.img_load_photo_default);
        }
        if (!IsNull.isNull(model.getStyleFullName())) {
            mCarName.setText(model.getStyleFullName());
        }
        txtDate.setVisibility(View.VISIBLE);
        // The date is shown even when empty, because formatDate turns a missing date into ""
        // rather than hiding the row.
        txtDate.setText(formatDate(model.getBuyCarDate()));
        // The mileage is appended to "" before the check, so the value passed to IsNull is its
        // string form.
        if (!IsNull.isNull(model.getMielage() + "")) {
            baseLine1.setVisibility(View.VISIBLE);
            txtMileage.setVisibility(View.VISIBLE);
            // The mileage is reformatted by NumberUtil and given the ten-thousand-kilometre unit,
            // so the model is taken to hold it in that unit.
            txtMileage.setText(NumberUtil.formatDoubleMileage(model.getMielage() + "") + "万公里");
        }

        if (!IsNull.isNull(model.getCityName())) {
            baseLine2.setVisibility(View.VISIBLE);
            txtCity.setVisibility(View.VISIBLE);
            txtCity.setText(model.getCityName());
        }
        //是否展示排放标准
        if (!IsNull.isNull(model.getDischarge())) {
            baseLine3.setVisibility(View.VISIBLE);
            txtStandart.setVisibility(View.VISIBLE);
            txtStandart.setText(model.getDischarge());
        }

        // The guide price is always written, with no zero or empty check, and gets the
        // ten-thousand unit suffix.
        mNewCarGuidePrice.setText(NumberUtil.formatNumber(model.getGuidePrice() + "") + "万");
        // Keeps the string forms of both discount prices. No shown method reads them back.
        newCarDiscountLowPriceText = model.getNewCarDiscountLowPrice() + "";
        newCarDiscountUpPriceText = model.getNewCarDiscountUpPrice() + "";
        if (TextUtils.isEmpty(model.getNewCarDiscountLowPrice() + "") || TextUtils.isEmpty(model.getNewCarDiscountUpPrice() + "")) {
            cvPrice.setVisibility(View.GONE);
        } else if (model.getNewCarDiscountLowPrice() == 0 && model.getNewCarDiscountUpPrice() != 0) {

        } else if ("0".equals(model.getNewCarDiscountLowPrice()) && "0".equals(model.getNewCarDiscountUpPrice())) {
            cvPrice.setVisibility(View.GONE);
        } else if (!"0".equals(model.getNewCarDiscountLowPrice()) && "0".equals(model.getNewCarDiscountUpPrice())) {

        } else if (!"0".equals(model.getNewCarDiscountLowPrice()) && !"0".equals(model.getNewCarDiscountUpPrice())) {
            model.getNewCarDiscountLowPrice();
            model.getNewCarDiscountUpPrice();
        }
    }

    //设置买卖车快速估值Data
    public void setValuationBuyCarBaseInfoData(QuickValuationModel model) {

        // Only null is checked here, unlike the IsNull checks used by the other setters.
        if (model.getImgUrl() != null) {
            mCarIcon.setImageURI(model.getImgUrl());
        } else {
            mCarIcon.setBackgroundResource(R.drawable.img_load_photo_default);
        }
        if (model.getStyleName() != null) {
            mCarName.setText(model.getStyleName());
        }
        txtDate.setVisibility(View.VISIBLE);
        txtDate.setText(formatDate(model.getBuyCarDate()));
        // The row is shown for any non-null mileage, zero included.
        if (model.getMileage() != null) {
            baseLine1.setVisibility(View.VISIBLE);
            txtMileage.setVisibility(View.VISIBLE);
            txtMileage.setText(NumberUtil.formatDoubleMileage(model.getMileage() + "") + "万公里");
        }
        if (!IsNull.isNull(model.getCityName())) {
            baseLine2.setVisibility(View.VISIBLE);
            txtCity.setVisibility(View.VISIBLE);
            txtCity.setText(model.getCityName());
        }
        if (!IsNull.isNull(model.getDischarge())) {
            baseLine3.setVisibility(View.VISIBLE);
            txtStandart.setVisibility(View.VISIBLE);
            txtStandart.setText(model.getDischarge());
        }
        // The price comes from getNewPrice rather than a guide price field and uses the same
        // formatting and suffix.
        mNewCarGuidePrice.setText(NumberUtil.formatNumber(model.getNewPrice() + "") + "万");
    }

    /**
     * Rewrites a date such as "2018年5月" into "2018.5" by turning 年 into a dot and dropping 月. Null
     * or empty input gives "".
     */
    private String formatDate(String date) {
        return TextUtils.isEmpty(date) ? "" : date.replace("年", ".").replace("月", "");
    }

    //设置估值历史记录Data
    public void setValuationBuyCarBaseInfoData(HistoryValuationModel model) {

        // A null model leaves the view exactly as it was, with no fields reset.
        if (!IsNull.isNull(model)) {
            // The city name is stored in mCityName even when it is empty, before the visibility
            // check below.
            mCityName = model.getCityName();
            if (!IsNull.isNull(model.getImgUrl())) {
                mCarIcon.setImageURI(model.getImgUrl());
            } else {
                mCarIcon.setBackgroundResource(R.drawable.img_load_photo_default);
            }
            // The name is set without a check, unlike the full-name check in the other overloads.
            mCarName.setText(model.getStyleName());
            txtDate.setVisibility(View.VISIBLE);
            // This model supplies a registration date rather than a purchase date.
            txtDate.setText(formatDate(model.getRegDate()));
            if (!IsNull.isNull(model.getMileage() + "")) {
                baseLine1.setVisibility(View.VISIBLE);
                txtMileage.setVisibility(View.VISIBLE);
                txtMileage.setText(NumberUtil.formatDoubleMileage(model.getMileage() + "") + "万公里");
            }
            if (!IsNull.isNull(model.getCityName())) {
                baseLine2.setVisibility(View.VISIBLE);
                txtCity.setVisibility(View.VISIBLE);
                txtCity.setText(model.getCityName());
            }
            if (!IsNull.isNull(model.getEnvironmentalStandard())) {
                baseLine3.setVisibility(View.VISIBLE);
                txtStandart.setVisibility(View.VISIBLE);
                txtStandart.setText(model.getEnvironmentalStandard());
            }
            // The price is written only when it is non-empty and not "0" or "0.0". For example
            // "12.5" shows "12.5万", while "0" leaves the previous price text in place. The value
            // is used as-is, not passed through NumberUtil.
            if (!TextUtils.isEmpty(model.getGuidePrice()) &&
                    !model.getGuidePrice().equals("0") && !model.getGuidePrice().equals("0.0")) {
                mNewCarGuidePrice.setText(model.getGuidePrice() + "万");
            }

            newCarDiscountLowPriceText = model.getNewCarDiscountLowPrice() + "";
            newCarDiscountUpPriceText = model.getNewCarDiscountUpPrice() + "";
        }
    }


    //设置售价车精准估值历史估值data
    public void setValuationBuyCarBaseInfoData(PreciseValuationModel model) {
        // A null model returns at once and changes nothing.
        if (model == null) return;
        if (!IsNull.isNull(model.getImgUrl())) {
            mCarIcon.setImageURI(model.getImgUrl());
        } else {
            mCarIcon.setBackgroundResource(R.drawable.img_load_photo_default);
        }
        if (!IsNull.isNull(model.getStyleFullName())) {
            mCarName.setText(model.getStyleFullName());
        } else {
            // The name is cleared explicitly, so a name from an earlier model does not stay on
            // screen.
            mCarName.setText("");
        }
        txtDate.setVisibility(View.VISIBLE);
        txtDate.setText(formatDate(model.getRegDate()));

        // A present accurate-car score selects a compact form. The sell-car info block becomes
        // INVISIBLE, keeping its space, and the price comes from getNcmsrp. In that case mileage,
        // city and standard are not touched.
        if (model.getAccurateCarScore() != null) {
            // INVISIBLE is never undone in the else branch. A later call without a score therefore
            // leaves the block hidden if an earlier call hid it.
            valuationSellCarInfo.setVisibility(View.INVISIBLE);
            mNewCarGuidePrice.setText(model.getNcmsrp() + "万");
        } else {
            if (!IsNull.isNull(model.getMileage() + "")) {
                baseLine1.setVisibility(View.VISIBLE);
                txtMileage.setVisibility(View.VISIBLE);
                txtMileage.setText(NumberUtil.formatDoubleMileage(model.getMileage() + "") + "万公里");
            }
            if (!IsNull.isNull(model.getCityName())) {
                baseLine2.setVisibility(View.VISIBLE);
                txtCity.setVisibility(View.VISIBLE);
                txtCity.setText(model.getCityName());
            }

            if (!IsNull.isNull(model.getEnvironmentalStandard())) {
                baseLine3.setVisibility(View.VISIBLE);
                txtStandart.setVisibility(View.VISIBLE);
                txtStandart.setText(model.getEnvironmentalStandard());
            }

            // Without a score, the guide price is appended unformatted and with no zero check,
            // unlike the history setter.
            mNewCarGuidePrice.setText(model.getGuidePrice() + "万");
        }
    }
}
