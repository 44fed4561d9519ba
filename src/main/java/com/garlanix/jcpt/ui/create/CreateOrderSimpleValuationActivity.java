/*
 * Drives the form for creating a simple valuation order. The form collects VIN, car style, plate
 * city, registration date and mileage into `localBean`. A VIN can be typed or read from an image,
 * and its analysis result decides how the style row behaves: one match fills the style, several
 * open a list picker, none clears the form. The brand rule from `onBrandRuleSuccess` and the VIN
 * result from `onVinAnalysisSuccess` can arrive in either order, and whichever comes second
 * applies `checkSelectState`. On submit, the fields are encrypted into a parameter map for the
 * presenter, and success drops the cache entry, clears the form and opens the report page.
 */
package com.garlanix.jcpt.ui.create;

import android.app.Activity;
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

import com.jakewharton.rxbinding.view.RxView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CarVINCheck;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.CarHistoryBean;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.data.vo.NoSubmitCarHistoryBean;
import com.garlanix.jcpt.data.vo.Plate2CityBean;
import com.garlanix.jcpt.data.vo.UpLoadVinImageDataNew;
import com.garlanix.jcpt.data.vo.config.BrandSelectConfig;
import com.garlanix.jcpt.event.SelectBrandEvent;
import com.garlanix.jcpt.filter.MileageWInputFilter;
import com.garlanix.jcpt.presenter.SimpleValuationPresenter;
import com.garlanix.jcpt.ui.order.JygzOrderAct;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.garlanix.jcpt.viewinterface.ICarHistoryPriceInterface;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateOrderSimpleValuationActivity extends AbsCreateValuationActivity<ICarHistoryPriceInterface, SimpleValuationPresenter> implements ICarHistoryPriceInterface {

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
        EventBus.getDefault().register(this);
        init();
        String vin = localBean.getVin();
        if (vin != null && vin.length() == 17 && CarVINCheck.getInstance().isVINValid(vin)) {
            requestVinAnalysis(vin, "");
        }
        loadBrandRule();
    }

    @Override
    public SimpleValuationPresenter createPresenter() {
        return new SimpleValuationPresenter(DataManager.getInstance());
    }

    private void init() {
        titleContent.setText("新建订单");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("查询历史");
        // A non-null bean here holds earlier unsubmitted input, so every field is refilled from
        // it. Otherwise a fresh bean is created so that later setters never meet null.
        if (localBean != null) {
            //恢复数据
            txtModel.setText(localBean.getStyleName());
            txtPlateCity.setText(localBean.getCityName());
            txtRegDate.setText(localBean.getRecordDate());
            edtMileage.setText(localBean.getMileage());
            edtVin.setText(localBean.getVin());
        } else {
            localBean = new NoSubmitCarHistoryBean();
        }

        MileageWInputFilter filter = new MileageWInputFilter(CreateOrderSimpleValuationActivity.this);
        edtMileage.setFilters(new InputFilter[]{filter});


        // `throttleFirst` keeps only the first tap in each one-second window, so a double tap
        // opens the date picker once.
        RxView.clicks(relRegDate).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    chooseDate(Constant.REQ_CODE_ZHUCERIQI_XZ, txtRegDate);
                }, Throwable::printStackTrace);

        KeyBoardUtils.initKeyBoard(this, scrollview, rootDriving);

        //监听键盘事件
        KeyBoardUtils.keyBoardListener(edtVin, Arrays.asList('O', 'I', 'Q'));

        // Keeps the bean in step as the user types, so the cache and `checkParams` see the current
        // VIN and mileage.
        setEdtVINListener(edtVin, s -> localBean.setVin(s));
        setEdtMileageListener(edtMileage, s -> localBean.setMileage(s));
    }


    @Override
    public void onBrandSelect(JzgCarChooseStyle obj) {
        int styleId = obj.getId();
        String styleName = obj.getFullName();
        localBean.setStyleId(styleId);
        localBean.setStyleName(styleName);
        txtModel.setText(styleName);
    }

    @Override
    public void onCitySelect(CityVo cityVo) {
        if (cityVo != null) {
            onUpdateCity(cityVo.getCityId(), cityVo.getCityName());
        }
    }

    @Override
    public void onOcrSuccess(UpLoadVinImageDataNew obj) {
        // The VIN is written into the bean before validation, so an empty or rejected value still
        // replaces the old one there.
        String vin = obj.getVin();
        addHGEvents("206");
        localBean.setVin(vin);
        if (TextUtils.isEmpty(vin)) {
            return;
        }
        // VINs not exactly 17 characters long and uppercase I, O or Q are rejected here.
        if (vin.length() != 17 || vin.contains("I") || vin.contains("O") || vin.contains("Q")) {
            MyToast.showShort("VIN码识别不正确");
        } else {
            String recordDate = obj.getRegisterDate();
            String plateNo = obj.getPlateNo();
            localBean.setRecordDate(recordDate);
            txtRegDate.setText(recordDate);
            edtVin.setText(vin);
            String capUrl = obj.getImgURL();
            localBean.setImgUrl(capUrl);
            // The plate number is resolved to a city asynchronously, and the answer arrives in
            // `onPlateSuccess`.
            queryCityInfo(plateNo);
        }
    }


    /**
     * A true argument always unlocks the style row. A false one still unlocks it when the VIN gave
     * several matches (result 2), because the user must pick among them. For example, result 1
     * with false hides the arrow and locks the row, while result 2 with false shows it.
     */
    private void setBrandClickable(boolean brandClickable) {
        if (brandClickable) {
            imgModel.setVisibility(View.VISIBLE);
            isBrandClickable = true;
        } else {
            //根据vin 解析结果来判断
            if (vinAnalyzingResult < 2) {
                imgModel.setVisibility(View.INVISIBLE);
                isBrandClickable = false;
            } else if (vinAnalyzingResult >= 2) {
                imgModel.setVisibility(View.VISIBLE);
                isBrandClickable = true;
            }
        }
    }

    @Override
    public void onVinAnalysisSuccess(KGVinQueryResults data) {
        this.data = data;
        data.getVinAnalyzing();
        vinCarStyleInfo = data.getVinCarStyleInfo();
        styleInfo = data.getStyleInfo();
        // Sets `vinAnalyzingResult` to 0 for no match, 1 for exactly one, or 2 for several. The
        // single-match case takes its details from `styleInfo.get(0)`, not from `vinCarStyleInfo`.
        if (vinCarStyleInfo != null && vinCarStyleInfo.size() != 0) {
            if (vinCarStyleInfo.size() == 1) {//解析成功一辆车
                vinAnalyzingResult = 1;
                KGVinQueryResults.StyleInfoBean result = styleInfo.get(0);
                analysisStyleBean(result);
            } else {//一车架多款车
                vinAnalyzingResult = 2;
                goCarParamActivity();
            }
        } else {
            MyToast.showShort(getResources().getString(R.string.vin_analysis_fail));
            vinAnalyzingResult = 0;
            // Passing false keeps the typed VIN in the field so it can be corrected, while style,
            // city, date and mileage are reset.
            clearData(false);
        }
        // `selectItem` is null until the brand rule has loaded. In that case `onBrandRuleSuccess`
        // applies the rule later.
        if (selectItem != null) {
            boolean selected = checkSelectState(vinAnalyzingResult, selectItem);
            setBrandClickable(selected);
        }
    }

    @Override
    public void getVinQueryResultsFailed() {
        vinAnalyzingResult = 0;
        clearData(false);
        boolean selected = checkSelectState(vinAnalyzingResult, selectItem);
        setBrandClickable(selected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case Constant.REQ_CODE_ZHUCERIQI_XZ:
                if (data == null) return;
                String dateStr = data.getStringExtra("car_Time_MSG");
                if (!TextUtils.isEmpty(dateStr)) {
                    localBean.setRecordDate(dateStr);
                    txtRegDate.setText(dateStr);
                }
                break;
            case Constant.REQ_CODE_KGCARCHOICE:
                if (data == null) return;
                // An index of -1 means the picker returned a full style object rather than a
                // position in the VIN match list. Otherwise the index selects from `styleInfo`.
                int curPosition = data.getIntExtra("curPosition", -1);
                if (curPosition != -1) {
                    KGVinQueryResults.StyleInfoBean bean = styleInfo.get(curPosition);
                    analysisStyleBean(bean);
                } else {
                    Serializable obj = data.getSerializableExtra("obj");
                    if (obj != null && obj instanceof JzgCarChooseStyle) {
                        JzgCarChooseStyle styleBean = (JzgCarChooseStyle) data.getSerializableExtra("obj");
                        if (styleBean != null)
                            onBrandSelect(styleBean);
                    }
                }
                break;
        }
    }

    /**
     * Builds the display name as series, year plus "款", then style, ending in a space. For
     * example, "A4L", "2019" and "40 TFSI" become "A4L 2019款 40 TFSI ". The registration date is
     * overwritten only when the match carries one.
     */
    private void analysisStyleBean(KGVinQueryResults.StyleInfoBean bean) {

        int styleId = NumberUtil.parseInt(bean.getStyleId());
        String modelYear = bean.getStyleYear();//年款
        String modelname = bean.getModelName();//车系
        String stylename = bean.getStyleName();//车型
        String recordDate = bean.getRecordDate();//车辆登记日期
        String styleName = modelname + " " + modelYear + "款 " + stylename + " ";
        localBean.setStyleId(styleId);
        localBean.setStyleName(styleName);
        txtModel.setText(styleName);
        if (StringUtil.isNotEmpty(recordDate)) {
            localBean.setRecordDate(recordDate);
            txtRegDate.setText(recordDate);
        }

    }

    /**
     * Copies VIN and mileage from the text fields before validating. `clearData` can replace
     * `localBean` with a blank bean while the VIN field keeps its text.
     */
    public boolean checkParams() {
        String vin = edtVin.getText().toString();
        String mileage = edtMileage.getText().toString();
        localBean.setVin(vin);
        localBean.setMileage(mileage);
        return checkParam(localBean);
    }

    //新建订单
    public void createOrder() {
        // Values are sent as strings, so `cityId` and `styleId` are converted with
        // `String.valueOf`. The whole map is encrypted before it reaches the presenter.
        if (checkParams()) {
            Map<String, String> params = new HashMap<>();
            params.put("cityId", String.valueOf(localBean.getCityId()));
            params.put("mileage", localBean.getMileage());
            params.put("vin", localBean.getVin());
            params.put("recordDate", localBean.getRecordDate());
            params.put("styleID", String.valueOf(localBean.getStyleId()));
            params.put("styleName", localBean.getStyleName());
            params.put("licenseUrl", localBean.getImgUrl());
            Map<String, String> stringStringMap = EncryptNewUtils.encryptParams(params);
            mPresenter.createSimpleValuationOrder(this, stringStringMap);
        }
    }

    public void goReport(String reportUrl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "简易估值报告");
        intent.putExtra("path", reportUrl);
        intent.putExtra("webview_title", 2);
        startActivity(intent);
    }


    private void goHistoryOrder() {
        startActivity(new Intent(this, JygzOrderAct.class));
    }

    @OnClick({R.id.tvRight, R.id.title_return, R.id.img_vin, R.id.rel_choose_brand, R.id.rel_plate_city, R.id.txt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.tvRight:
                goHistoryOrder();
                break;
            case R.id.img_vin:
                selectVinImg();
                break;
            case R.id.rel_choose_brand:
                // The style row needs VIN text first. With several VIN matches it reopens the
                // match list. With one or none it opens the free style picker only when unlocked.
                // A locked row after a successful single match does nothing, and a failed analysis
                // shows a toast.
                if (StringUtil.isEmpty(edtVin.getText().toString())) {
                    MyToast.showShort("请填写VIN");
                    return;
                }
                if (vinCarStyleInfo != null && vinCarStyleInfo.size() > 1) {
                    //多辆车可选
                    goCarParamActivity();
                } else {
                    //一车一款
                    if (isBrandClickable) {
                        selectCarStyle();
                    } else {
                        if (vinAnalyzingResult == 0) {
                            MyToast.showShort("解析失败，请联系客户经理处理");
                        }
                    }
                }
                break;
            case R.id.rel_plate_city:
                selectCarCity();
                break;
            case R.id.txt_submit:
                createOrder();
                break;
        }
    }


    /**
     * Any `SelectBrandEvent` posted on the bus opens the style picker on the main thread. The
     * subscriber has priority 10, and events of other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    public void OnEvent(Object event) {
        if (event instanceof SelectBrandEvent) {
            selectCarStyle();
        }
    }

    protected @Override
    void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so a repeated destroy path does not fail. The bean is
        // then passed to `saveCacheBean`.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        saveCacheBean();
    }

    /**
     * Replaces the bean with a blank one and shows its empty values. It also drops both VIN match
     * lists, so the style row no longer offers the multi-match picker.
     */
    private void clearData(boolean cleanVIN) {

        localBean = new NoSubmitCarHistoryBean();
        txtModel.setText(localBean.getStyleName());
        txtPlateCity.setText(localBean.getCityName());
        txtRegDate.setText(localBean.getRecordDate());
        edtMileage.setText(localBean.getMileage());
        if (cleanVIN) {
            edtVin.setText(localBean.getVin());
        }
        vinCarStyleInfo = null;
        styleInfo = null;
    }

    private void onUpdateCity(int cityId, String cityName) {
        localBean.setCityId(cityId);
        localBean.setCityName(cityName);
        txtPlateCity.setText(cityName);
    }

    @Override
    public void onCreateSuccess(CarHistoryBean carHistoryBean) {
        if (localBean != null) {
            // The cached draft is removed because the order now exists. `clearData(true)` then
            // empties the VIN as well before the report opens.
            ACache.get(this).remove(CACHE_KEY);
        }
        addHGEvents("301,201,202,203,204,205");
        clearData(true);
        goReport(carHistoryBean.getReportUrl());
    }

    /**
     * A failed create leaves the form and the cache as they are, so the user can retry.
     */
    @Override
    public void onCreateFailed(String msg) {

    }

    @Override
    public void onPlateSuccess(Plate2CityBean plate2CityBean) {
        if (plate2CityBean != null) {
            onUpdateCity(plate2CityBean.getCityId(), plate2CityBean.getCityName());
        }
    }

    /**
     * With no city from the plate, the city field keeps its previous value.
     */
    @Override
    public void onPlateFailed(String msg) {

    }

    @Override
    public void onBrandRuleSuccess(BrandSelectConfig brandSelectConfig) {
        // Only the `getJY()` part of the brand config is kept. It is applied at once if a VIN
        // analysis has already stored results.
        selectItem = brandSelectConfig.getJY();
        if (vinCarStyleInfo != null) {
            boolean selected = checkSelectState(vinAnalyzingResult, selectItem);
            setBrandClickable(selected);
        }
    }

    @Override
    public void onBrandRuleFailed(String msg) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
