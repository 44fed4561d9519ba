/*
 * Simple-valuation order form: VIN, style, plate city, registration date and mileage are mirrored
 * into a NoSubmitCarHistoryBean draft. init restores the draft from ACache under CACHE_KEY; text
 * watchers and picker callbacks keep it current; onDestroy writes it back; a created order clears
 * it. A VIN, whether typed or read by OCR, starts an analysis. One match fills the style at once;
 * several open KGCarChoiceActivity, and the chosen index is applied to styleInfo. createOrder
 * validates the draft, encrypts its fields and hands them to SimpleValuationPresenter; on success
 * the report URL opens in WebViewActivity.
 */
package com.garlanix.jcpt.ui.valuation;

import com.garlanix.jcpt.data.vo.Plate2CityBean;
import com.garlanix.jcpt.data.vo.config.BrandSelectConfig;
import com.garlanix.jcpt.ui.create.AbsCreateValuationActivity;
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
import com.garlanix.jcpt.presenter.SimpleValuationPresenter;
import com.garlanix.jcpt.ui.KGCarChoiceActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.garlanix.jcpt.ui.order.JygzOrderAct;
import com.garlanix.jcpt.viewinterface.ICarHistoryPriceInterface;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * It implements ICarHistoryPriceInterface so it can serve as its own presenter's view.
 */
public class SimpleValuationActivity extends AbsCreateValuationActivity<ICarHistoryPriceInterface, SimpleValuationPresenter>
        implements ICarHistoryPriceInterface {
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.img_vin)
    ImageView imgVin;
    @BindView(R.id.root_driving)
    ViewGroup rootDriving;
    @BindView(R.id.img_plate_city)
    ImageView imgPlateCity;
    @BindView(R.id.img_model)
    ImageView imgModel;
    @BindView(R.id.img_reg_date)
    ImageView imgRegDate;
    @BindView(R.id.rel_vin)
    RelativeLayout relVin;
    @BindView(R.id.rel_plate_city)
    RelativeLayout relPlateCity;
    @BindView(R.id.rel_choose_brand)
    RelativeLayout rel_choose_brand;

    @BindView(R.id.txt_model)
    TextView txtModel;
    @BindView(R.id.txt_plate_city)
    TextView txtPlateCity;
    @BindView(R.id.edt_vin)
    EditText edtVin;
    @BindView(R.id.rel_reg_date)
    RelativeLayout relRegDate;
    @BindView(R.id.txt_reg_date)
    TextView txtRegDate;
    @BindView(R.id.rel_mileage)
    RelativeLayout relMileage;
    @BindView(R.id.txt_unit)
    TextView txtUnit;
    @BindView(R.id.edt_mileage)
    EditText edtMileage;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    //车系列表信息
    List<KGVinQueryResults.VinCarStyleInfoBean> vinCarStyleInfo;
    //车系
    List<KGVinQueryResults.StyleInfoBean> styleInfo;
    /**
     * The draft is never null after init, which creates an empty one when nothing is cached.
     */
    NoSubmitCarHistoryBean localBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_history_price);
        // Views must be bound before init, which reads and writes them.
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
        // The cast needs the list from getStyleInfo to be Serializable; before any analysis a null
        // is stored.
        outState.putSerializable("styleInfo", (Serializable) styleInfo);
    }

    private void init() {
        titleContent.setText("新建订单");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("查询历史");

        // super.onCreate has already set CACHE_KEY to this class's simple name, the same key
        // saveBean writes with.
        String asString = ACache.get(this).getAsString(CACHE_KEY);
        if (!TextUtils.isEmpty(asString)) {
            localBean = JSON.parseObject(asString, NoSubmitCarHistoryBean.class);
        }
        if (localBean != null) {
            txtModel.setText(localBean.getStyleName());
            txtPlateCity.setText(localBean.getCityName());
            txtRegDate.setText(localBean.getRecordDate());
            edtMileage.setText(localBean.getMileage());
            // The watchers are attached only later in init, so a restored 17-character VIN does
            // not start a new analysis.
            edtVin.setText(localBean.getVin());
        } else {
            localBean = new NoSubmitCarHistoryBean();
        }
        MileageWInputFilter mileageWInputFilter = new MileageWInputFilter(this);
        // setFilters replaces any filters the layout declared with the single mileage filter.
        edtMileage.setFilters(new InputFilter[]{mileageWInputFilter});
        // throttleFirst drops any further taps within one second of the first, so only one date
        // picker opens.
        RxView.clicks(relRegDate).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> chooseDate(Constant.REQ_CODE_ZHUCERIQI_XZ, txtRegDate), Throwable::printStackTrace);
        KeyBoardUtils.initKeyBoard(this, scrollview, rootDriving);
        List<Character> filterList = Arrays.asList('O', 'I', 'Q');
        KeyBoardUtils.keyBoardListener(edtVin, filterList);
        // Each edit is copied into the draft before the base class checks the length and validity
        // of the VIN.
        setEdtVINListener(edtVin, s -> {
            localBean.setVin(s);
        });
        setEdtMileageListener(edtMileage, s -> {
            localBean.setMileage(s);
        });
    }

    @Override
    public void onBrandSelect(JzgCarChooseStyle carChooseStyle) {
        // The draft and the label both get the chooser's full name.
        int styleId = carChooseStyle.getId();
        String styleName = carChooseStyle.getFullName();
        localBean.setStyleId(styleId);
        localBean.setStyleName(styleName);
        txtModel.setText(styleName);
    }

    @Override
    public void onCitySelect(CityVo cityVo) {
        if (null == cityVo) return;
        int cityId = cityVo.getCityId();
        String cityName = cityVo.getCityName();
        localBean.setCityId(cityId);
        localBean.setCityName(cityName);
        txtPlateCity.setText(cityName);
    }

    @Override
    public void onOcrSuccess(UpLoadVinImageDataNew data) {
        // The VIN is stored in the draft even when rejected. Only a VIN of 17 or more characters
        // with no I, O or Q also sets the date, image URL and field text. Setting the text fires
        // the VIN watcher, so exactly 17 characters start an analysis, while 18 pass here but
        // start none.
        String vin = data.getVin();
        localBean.setVin(vin);
        if (!TextUtils.isEmpty(vin)) {
            if (vin.length() >= 17 && !vin.contains("I") && !vin.contains("O") && !vin.contains("Q")) {
                String recordDate = data.getRegisterDate();
                localBean.setRecordDate(recordDate);
                edtVin.setText(vin);
                String imgUrl = data.getImgURL();
                localBean.setImgUrl(imgUrl);
            } else {
                MyToast.showShort("VIN码识别不正确");
            }
        }

    }


    @Override
    public void onVinAnalysisSuccess(KGVinQueryResults kgVinQueryResults) {

        kgVinQueryResults.getVinAnalyzing();
        vinCarStyleInfo = kgVinQueryResults.getVinCarStyleInfo();
        styleInfo = kgVinQueryResults.getStyleInfo();
        // The branch depends on the size of vinCarStyleInfo but takes the entry from styleInfo, so
        // a single match needs styleInfo to hold at least one entry.
        if (vinCarStyleInfo == null || vinCarStyleInfo.size() == 0) {
            MyToast.showShort(getResources().getString(R.string.vin_analysis_fail));
        } else if (vinCarStyleInfo.size() == 1) {
            KGVinQueryResults.StyleInfoBean styleInfoBean = styleInfo.get(0);
            analysisStyleBean(styleInfoBean);

        } else if (vinCarStyleInfo.size() > 1) {
            //跳转车型选择
            Intent carVinIntent = new Intent(this, KGCarChoiceActivity.class);
            carVinIntent.putExtra("data", kgVinQueryResults);
            // The choice returns as an index into styleInfo under REQ_CODE_KGCARCHOICE.
            startActivityForResult(carVinIntent, Constant.REQ_CODE_KGCARCHOICE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.REQ_CODE_ZHUCERIQI_XZ:
                    //选择日期
                    if (null != data && !TextUtils.isEmpty(data.getStringExtra("car_Time_MSG"))) {
                        String date = data.getStringExtra("car_Time_MSG");

                        localBean.setRecordDate(date);
                        txtRegDate.setText(date);
                    }
                    break;
                case Constant.REQ_CODE_KGCARCHOICE:
                    if (data != null) {
                        // -1 means no pick. The index goes into styleInfo, restored in onCreate if
                        // the form was recreated while the chooser was open.
                        int curSeletion = data.getIntExtra("curPosition", -1);
                        if (curSeletion != -1) {
                            KGVinQueryResults.StyleInfoBean styleInfoBean = styleInfo.get(curSeletion);
                            analysisStyleBean(styleInfoBean);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void analysisStyleBean(KGVinQueryResults.StyleInfoBean styleInfoBean) {

        int styleId = NumberUtil.parseInt(styleInfoBean.getStyleId());

        String modelName = styleInfoBean.getModelName();
        String styleYear = styleInfoBean.getStyleYear();
        String styleName = styleInfoBean.getStyleName();
        // For example, parts "X", "Y" and "Z" give "X Y款 Z ", trailing space included.
        String style = modelName + " " + styleYear + "款 " + styleName + " ";

        //注册日期
        String recordDate = styleInfoBean.getRecordDate();

        localBean.setStyleId(styleId);
        localBean.setStyleName(style);
        // The style's registration date overwrites any date already chosen or read by OCR.
        localBean.setRecordDate(recordDate);
        txtModel.setText(style);
        txtRegDate.setText(recordDate);
    }

    /**
     * Copies the current field text into the draft first, so the check sees exactly what is on
     * screen.
     */
    public boolean checkParams() {
        String vin = edtVin.getText().toString();
        String mileage = edtMileage.getText().toString();
        localBean.setVin(vin);
        localBean.setMileage(mileage);
        return new ValuationParamCheck(localBean).checkParam();
    }

    public void createOrder() {
        if (checkParams()) {
            Map<String, String> parMap = new HashMap<>();

            // The numeric ids are sent as strings. licenseUrl stays null unless OCR supplied an
            // image URL.
            parMap.put("cityId", String.valueOf(localBean.getCityId()));
            parMap.put("mileage", localBean.getMileage());
            parMap.put("vin", localBean.getVin());
            parMap.put("recordDate", localBean.getRecordDate());
            parMap.put("styleID", String.valueOf(localBean.getStyleId()));
            parMap.put("styleName", localBean.getStyleName());
            parMap.put("licenseUrl", localBean.getImgUrl());

            Map<String, String> encryptedMap = EncryptNewUtils.encryptParams(parMap);

            // The result arrives in onCreateSuccess or onCreateFailed.
            mPresenter.createSimpleValuationOrder(this, encryptedMap);
        }
    }

    public void goReport(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "简易估值报告");
        intent.putExtra("path", url);
        intent.putExtra("webview_title", 2);
        startActivity(intent);
    }

    @Override
    public SimpleValuationPresenter createPresenter() {
        return new SimpleValuationPresenter(DataManager.getInstance());
    }

    private void goHistoryOrder() {
        Intent intent = new Intent(this, JygzOrderAct.class);
        startActivity(intent);
    }

    /**
     * This onClick(View) handles bound views; the action sheet uses the inherited onClick(int)
     * overload.
     */
    @OnClick({R.id.title_return, R.id.tvRight, R.id.img_vin, R.id.rel_choose_brand, R.id.rel_plate_city, R.id.txt_submit})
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
                selectCarStyle();
                break;
            case R.id.rel_plate_city:
                selectCarCity();
                break;
            case R.id.txt_submit:
                createOrder();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including after a successful order, when it stores the freshly
        // cleared draft.
        saveBean();
    }

    private void saveBean() {
        if (null == localBean) {
            localBean = new NoSubmitCarHistoryBean();
        }
        // getClass().getSimpleName() equals CACHE_KEY here, so init reads back the same entry.
        ACache.get(this).put(getClass().getSimpleName(), JSON.toJSONString(localBean));
    }

    private void clearData() {
        // A new draft resets each field. Setting the mileage and VIN fields fires the watchers,
        // which write into the new draft.
        localBean = new NoSubmitCarHistoryBean();
        txtModel.setText(localBean.getStyleName());
        txtPlateCity.setText(localBean.getCityName());
        txtRegDate.setText(localBean.getRecordDate());
        edtMileage.setText(localBean.getMileage());
        edtVin.setText(localBean.getVin());
    }

    @Override
    public void onCreateSuccess(CarHistoryBean carHistoryBean) {
        if (null != localBean) {
            // The draft is removed right away, so it is gone even if the activity is killed before
            // onDestroy saves the cleared draft.
            ACache.get(this).remove(CACHE_KEY);
        }
        clearData();
        goReport(carHistoryBean.getReportUrl());
    }

    /**
     * A failure leaves the draft and fields as they are, so the user can resubmit.
     */
    @Override
    public void onCreateFailed(String error) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Overrides the base no-op and still ignores lookup failures.
     */
    @Override
    public void getVinQueryResultsFailed() {
    }

    /**
     * Plate and brand-rule callbacks are required by the view interface and are not used by this
     * form.
     */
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
