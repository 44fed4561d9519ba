/*
 * Collects a vehicle's VIN, style, plate city, registration date and mileage into a draft
 * NoSubmitCarHistoryBean, checks it, signs it and asks the presenter to create a car-history
 * order. The draft is the state every input path shares: init fills it from ACache under
 * CACHE_KEY, text listeners, OCR, VIN analysis, brand and city callbacks and the date picker write
 * into it, and onDestroy stores it again under the class's simple name. VIN analysis with one
 * match applies the style directly. With several matches it opens a chooser whose returned
 * position indexes styleInfo. A successful create removes the cached draft and shows a report
 * dialog, which resets the form and opens the order list.
 */
package com.garlanix.jcpt.ui.carhistory;

import com.garlanix.jcpt.data.vo.Plate2CityBean;
import com.garlanix.jcpt.data.vo.config.BrandSelectConfig;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jakewharton.rxbinding.view.RxView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.CarHistoryBean;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.data.vo.NoSubmitCarHistoryBean;
import com.garlanix.jcpt.data.vo.UpLoadVinImageDataNew;
import com.garlanix.jcpt.filter.MileageWInputFilter;
import com.garlanix.jcpt.helper.DialogHelper;
import com.garlanix.jcpt.presenter.CarHistoryPricePresenter;
import com.garlanix.jcpt.ui.KGCarChoiceActivity;
import com.garlanix.jcpt.ui.order.CsbgOrderAct;
import com.garlanix.jcpt.ui.create.AbsCreateValuationActivity;
import com.garlanix.jcpt.ui.valuation.ValuationParamCheck;
import com.garlanix.jcpt.viewinterface.ICarHistoryPriceInterface;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CarHistoryPriceActivity extends AbsCreateValuationActivity<ICarHistoryPriceInterface, CarHistoryPricePresenter> implements ICarHistoryPriceInterface {
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.edt_vin)
    EditText edtVin;
    @BindView(R.id.img_vin)
    ImageView imgVin;
    @BindView(R.id.rel_vin)
    RelativeLayout relVin;
    @BindView(R.id.txt_model)
    TextView txtModel;
    @BindView(R.id.img_model)
    ImageView imgModel;
    @BindView(R.id.rel_choose_brand)
    RelativeLayout rel_choose_brand;
    @BindView(R.id.txt_plate_city)
    TextView txtPlateCity;
    @BindView(R.id.img_plate_city)
    ImageView imgPlateCity;
    @BindView(R.id.rel_plate_city)
    RelativeLayout relPlateCity;
    @BindView(R.id.txt_reg_date)
    TextView txtRegDate;
    @BindView(R.id.img_reg_date)
    ImageView imgRegDate;
    /**
     * The draft order; init guarantees it is non-null, and clearData replaces it with a fresh one
     * after an order is created.
     */
    NoSubmitCarHistoryBean localBean;
    /**
     * Indexed by the position the chooser returns in onActivityResult, so it must still hold the
     * list that was shown there.
     */
    List<KGVinQueryResults.StyleInfoBean> styleInfo;// vin通过车型信息
    List<KGVinQueryResults.VinCarStyleInfoBean> vinCarStyleInfo;//vin VIN对应车型数据
    @BindView(R.id.rel_reg_date)
    RelativeLayout relRegDate;
    @BindView(R.id.edt_mileage)
    EditText edtMileage;
    @BindView(R.id.txt_unit)
    TextView txtUnit;
    @BindView(R.id.rel_mileage)
    RelativeLayout relMileage;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.root_driving)
    ViewGroup rootDriving;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_history_price);
        ButterKnife.bind(this);
        init();
        // The styles offered in the chooser, so a pick returned to a recreated form finds them.
        if (savedInstanceState != null) {
            styleInfo = (List<KGVinQueryResults.StyleInfoBean>) savedInstanceState.getSerializable("styleInfo");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key onCreate reads back; if no VIN analysis has run yet, null is
        // stored and later restored as null.
        outState.putSerializable("styleInfo", (Serializable) styleInfo);
    }


    @Override
    public CarHistoryPricePresenter createPresenter() {


        return new CarHistoryPricePresenter(DataManager.getInstance());
    }

    private void init() {
        titleContent.setText("新建订单");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("查询历史");
        // No cached text, or an empty one, leaves localBean null, so the else branch below starts
        // a blank draft.
        String jsonStr = ACache.get(this).getAsString(CACHE_KEY);
        if (!TextUtils.isEmpty(jsonStr)) {
            localBean = JSON.parseObject(jsonStr, NoSubmitCarHistoryBean.class);
        }
        // The views are filled before the text listeners are attached at the end of init, so
        // restoring the text here goes through no listener.
        if (localBean != null) {
            txtModel.setText(localBean.getStyleName());
            txtPlateCity.setText(localBean.getCityName());
            txtRegDate.setText(localBean.getRecordDate());
            edtMileage.setText(localBean.getMileage());
            edtVin.setText(localBean.getVin());
        } else {
            localBean = new NoSubmitCarHistoryBean();
        }
        MileageWInputFilter filter = new MileageWInputFilter(this);
        edtMileage.setFilters(new InputFilter[]{filter});// 限制输入内容格式

        // throttleFirst keeps only the first tap in each one-second window, so a double tap opens
        // one date picker; errors are only printed.
        RxView.clicks(relRegDate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> chooseDate(Constant.REQ_CODE_ZHUCERIQI_XZ, txtRegDate), Throwable::printStackTrace);
        KeyBoardUtils.initKeyBoard(this, scrollview, rootDriving);

        KeyBoardUtils.keyBoardListener(edtVin, Arrays.asList('O', 'I', 'Q'));
        // Keeps the draft in step with typing, so onDestroy saves what is on screen even if the
        // order is never submitted.
        setEdtVINListener(edtVin, s -> localBean.setVin(s));
        setEdtMileageListener(edtMileage, s -> localBean.setMileage(s));
    }


    @Override
    public void onBrandSelect(JzgCarChooseStyle bean) {
        // Unlike analysisStyleBean, a manual pick leaves the registration date untouched.
        int styleID = bean.getId();
        String style = bean.getFullName();
        localBean.setStyleId(styleID);
        localBean.setStyleName(style);
        txtModel.setText(style);
    }

    @Override
    public void onCitySelect(CityVo cityVo) {
        // A null city is ignored and the previous choice stays.
        if (cityVo != null) {
            int id = cityVo.getCityId();
            String name = cityVo.getCityName();
            localBean.setCityId(id);
            localBean.setCityName(name);
            txtPlateCity.setText(name);
        }
    }

    @Override
    public void onOcrSuccess(UpLoadVinImageDataNew data) {////上传VIN请求
        // The VIN goes into the draft before it is checked, so a rejected VIN is still kept in the
        // draft even though the field is not updated.
        String vin = data.getVin();
        localBean.setVin(vin);
        if (!TextUtils.isEmpty(vin)) {
            // Accepted only if at least 17 characters and free of I, O and Q; for example a
            // 17-character VIN containing "O" shows the toast, and neither the registration date
            // nor the image URL is stored.
            if (vin.length() >= 17 && !vin.contains("I") && !vin.contains("O") && !vin.contains("Q")) {
                String time = data.getRegisterDate();
                localBean.setRecordDate(time);
                edtVin.setText(vin);
                String imgUrl = data.getImgURL();
                localBean.setImgUrl(imgUrl);
            } else {
                MyToast.showShort("VIN码识别不正确");
            }
        }
    }


    @Override
    public void onVinAnalysisSuccess(KGVinQueryResults results) {////VIN识别车型以及VIN查找配置信息
        results.getVinAnalyzing();
        vinCarStyleInfo = results.getVinCarStyleInfo();
        styleInfo = results.getStyleInfo();
        // The size of vinCarStyleInfo picks the path: null or empty shows a failure toast, exactly
        // one applies the first styleInfo entry, and more than one hands the whole result to
        // KGCarChoiceActivity.
        if (vinCarStyleInfo == null || vinCarStyleInfo.size() == 0) {
            MyToast.showShort(getResources().getString(R.string.vin_analysis_fail));
        } else if (vinCarStyleInfo.size() == 1) {
            analysisStyleBean(styleInfo.get(0));
        } else if (vinCarStyleInfo.size() > 1) {
            Intent intent = new Intent(this, KGCarChoiceActivity.class);
            intent.putExtra("data", results);
            startActivityForResult(intent, Constant.REQ_CODE_KGCARCHOICE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or chooser leaves the draft and views as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.REQ_CODE_ZHUCERIQI_XZ: {
                    // A missing or empty date extra is ignored, so the earlier date is kept.
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("car_Time_MSG"))) {
                        String time = data.getStringExtra("car_Time_MSG");
                        localBean.setRecordDate(time);
                        txtRegDate.setText(time);
                    }

                }
                break;
                case Constant.REQ_CODE_KGCARCHOICE: {
                    if (data != null) {
                        // -1 is the default when the chooser sent no position; any other value
                        // indexes styleInfo, which survives recreation through
                        // onSaveInstanceState.
                        int pos = data.getIntExtra("curPosition", -1);
                        if (pos != -1) {
                            KGVinQueryResults.StyleInfoBean styleInfoBean = styleInfo.get(pos);
                            analysisStyleBean(styleInfoBean);
                        }
                    }
                }
                break;
            }

        }
    }

    /**
     * Copies a style's parsed id, display name and registration date into the draft and the views.
     * The name is built as model, year plus "款", style, each followed by a space. For example,
     * model "A", year "2018" and style "B" give "A 2018款 B ".
     */
    private void analysisStyleBean(KGVinQueryResults.StyleInfoBean bean) {
        int styleID = NumberUtil.parseInt(bean.getStyleId());
        String style = bean.getModelName() + " " + bean.getStyleYear() + "款 " + bean.getStyleName() + " ";
        String license_plate_date = bean.getRecordDate();
        localBean.setStyleId(styleID);
        localBean.setStyleName(style);
        localBean.setRecordDate(license_plate_date);
        txtModel.setText(style);
        txtRegDate.setText(license_plate_date);
    }

    /**
     * Copies the current field text into the draft before checking, so ValuationParamCheck sees
     * exactly what is on screen; its boolean decides whether createOrder sends anything.
     */
    public boolean checkParams() {
        String vin = edtVin.getText().toString();
        String mileage = edtMileage.getText().toString();
        localBean.setVin(vin);
        localBean.setMileage(mileage);
        ValuationParamCheck check = new ValuationParamCheck(localBean);
        return check.checkParam();
    }

    public void createOrder() {
        if (checkParams()) {
            // Ids are turned into strings so the whole request is a string map; only the signed
            // copy from EncryptNewUtils is passed to the presenter.
            Map<String, String> map = new HashMap<>();
            map.put("cityId", String.valueOf(localBean.getCityId()));
            map.put("mileage", localBean.getMileage());
            map.put("vin", localBean.getVin());
            map.put("recordDate", localBean.getRecordDate());
            map.put("styleID", String.valueOf(localBean.getStyleId()));
            map.put("styleName", localBean.getStyleName());
            map.put("licenseUrl", localBean.getImgUrl());
            Map<String, String> smap = EncryptNewUtils.encryptParams(map);////签名
            mPresenter.createCarHistoryPriceOrder(this, smap);
        }
    }

    public void goCarHistoryOrder() {
        startActivity(new Intent(this, CsbgOrderAct.class));
    }

    /**
     * The registration date row is absent here because init routes its clicks through the
     * throttled Rx subscription.
     */
    @OnClick({R.id.img_vin, R.id.txt_submit, R.id.rel_choose_brand, R.id.rel_plate_city, R.id.title_return, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_vin:
                selectVinImg();
                break;
            case R.id.rel_choose_brand:
                selectCarStyle();
                break;
            case R.id.rel_plate_city:
                selectCarCity();
                break;
            case R.id.txt_submit:
                createOrder();
                break;
            case R.id.title_return:
                finish();
                break;
            case R.id.tvRight:
                goCarHistoryOrder();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Saving in onDestroy keeps an unfinished form for the next visit; after a successful
        // order the draft saved here is the cleared one.
        super.onDestroy();
        saveBean();
    }

    private void saveBean() {
        // Guarantees a bean is always serialised, so the cache entry is written even if localBean
        // was lost.
        if (localBean == null) {
            localBean = new NoSubmitCarHistoryBean();
        }
        ACache.get(this).put(getClass().getSimpleName(), JSON.toJSONString(localBean));
    }

    /**
     * Resets the draft and pushes its empty values into every view, so the next order starts
     * blank.
     */
    private void clearData() {
        localBean = new NoSubmitCarHistoryBean();
        txtModel.setText(localBean.getStyleName());
        txtPlateCity.setText(localBean.getCityName());
        txtRegDate.setText(localBean.getRecordDate());
        edtMileage.setText(localBean.getMileage());
        edtVin.setText(localBean.getVin());
    }

    @Override
    public void onCreateSuccess(CarHistoryBean carHistoryBean) {
        if (localBean != null) {
            // Drops the cached draft once the server has accepted the order; the dialog callback
            // then clears the form and opens the order list.
            ACache.get(this).remove(CACHE_KEY);// 清除历史记录
        }
        DialogHelper.showCarHistoryReportDialog(activityInstance, carHistoryBean.getOrderNo(), localBean.getVin(), carHistoryBean.getTime(), s -> {
            clearData();
            goCarHistoryOrder();
        });
    }

    @Override
    public void onCreateFailed(String failed) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * These callbacks do nothing, so failures and plate or brand-rule results leave the form
     * unchanged.
     */
    @Override
    public void getVinQueryResultsFailed() {
    }

    @Override
    public void onPlateSuccess(Plate2CityBean data) {
    }

    @Override
    public void onPlateFailed(String msg) {
    }

    @Override
    public void onBrandRuleSuccess(BrandSelectConfig brandSelectConfig) {
    }

    @Override
    public void onBrandRuleFailed(String errorMsg) {
    }
}
