/*
 * Drives a form that collects a vehicle's VIN, style, plate city, first-registration date, mileage
 * and licence image URL, then submits them as an encrypted order through CarHistoryPricePresenter.
 * A VIN typed in, restored from the draft or read by OCR is sent for analysis, and the number of
 * styles returned decides whether the style is filled at once, picked from a list, or left blank.
 * The inherited localBean is the single draft that every picker, OCR and presenter callback writes
 * into. A separately loaded brand rule combines with the analysis result to decide whether the
 * style row can be tapped, whichever arrives first. The draft is saved when the screen is
 * destroyed and its cache entry is removed after a successful order.
 */
package com.garlanix.jcpt.ui.create;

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
import com.garlanix.jcpt.helper.DialogHelper;
import com.garlanix.jcpt.presenter.CarHistoryPricePresenter;
import com.garlanix.jcpt.ui.order.CsbgOrderAct;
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

/**
 * The presenter reports back through the ICarHistoryPriceInterface callbacks below.
 * vinAnalyzingResult uses 0 for no style found, 1 for one style and 2 for several, and the
 * brand-row logic reads that value.
 */
public class CreateOrderCarHistoryActivity extends AbsCreateValuationActivity<ICarHistoryPriceInterface,
        CarHistoryPricePresenter> implements ICarHistoryPriceInterface {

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
        //绑定实体
        ButterKnife.bind(this);
        //注册
        EventBus.getDefault().register(this);
        //初始化界面
        init();
        // The brand rule is fetched once here; its answer lands in onBrandRuleSuccess and may
        // arrive before or after a VIN analysis.
        loadBrandRule();

        // This must run after init(), which creates localBean when none was restored, so the draft
        // is never null here.
        String vin = localBean.getVin();
        // A restored VIN is analysed at start-up only when it is exactly 17 characters and also
        // passes CarVINCheck, so a partial draft VIN triggers no request.
        if (vin != null && vin.length() == 17&& CarVINCheck.getInstance().isVINValid(vin)) {
            requestVinAnalysis(vin,"");
        }
    }

    @Override
    public CarHistoryPricePresenter createPresenter() {
        return new CarHistoryPricePresenter(DataManager.getInstance());
    }

    private void init() {
        titleContent.setText("新建订单");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("查询历史");
        // A restored draft refills every field; otherwise an empty bean is created so the text
        // listeners below have something to write into.
        if (localBean != null) {
            txtModel.setText(localBean.getStyleName());
            txtPlateCity.setText(localBean.getCityName());
            txtRegDate.setText(localBean.getRecordDate());
            edtMileage.setText(localBean.getMileage());
            edtVin.setText(localBean.getVin());
        } else {
            localBean = new NoSubmitCarHistoryBean();
        }

        // The mileage filter is set as the only filter, so it replaces any filters the layout
        // declared.
        InputFilter inputFilter = new MileageWInputFilter(this);
        edtMileage.setFilters(new InputFilter[]{inputFilter});

        //选择初登日期
        RxView.clicks(relRegDate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(m -> chooseDate(Constant.REQ_CODE_ZHUCERIQI_XZ, txtRegDate),
                        e -> e.printStackTrace());

        KeyBoardUtils.initKeyBoard(this, scrollview, rootDriving);
        KeyBoardUtils.keyBoardListener(edtVin, Arrays.asList('O', 'I', 'Q'));
        // Edits in the two boxes are written straight into the draft, so it matches the screen
        // even when the user never presses submit.
        setEdtVINListener(edtVin, s -> localBean.setVin(s));

        setEdtMileageListener(edtMileage, s -> localBean.setMileage(s));
    }

    @SuppressWarnings({"SameParameterValue", "UnusedParameters"})
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent(Object event) {
        if (event instanceof SelectBrandEvent) {
            selectCarStyle();//打开车型选择界面
        }
    }

    @Override
    public void onBrandSelect(JzgCarChooseStyle style) {
        int carStyleId = style.getId();//车型id
        String carName = style.getFullName();//车型名称

        localBean.setStyleId(carStyleId);
        localBean.setStyleName(carName);

        txtModel.setText(carName);
    }

    @Override
    public void onCitySelect(CityVo cityVo) {
        if (cityVo != null) {
            onUpdateCity(cityVo.getCityId(), cityVo.getCityName());
        }
    }

    /**
     * Keeps the draft and the displayed city name in step; both the city picker and the plate
     * lookup go through here.
     */
    private void onUpdateCity(int cityId, String cityName) {
        localBean.setCityId(cityId);
        localBean.setCityName(cityName);
        txtPlateCity.setText(cityName);
    }

    @Override
    public void onOcrSuccess(UpLoadVinImageDataNew data) {
        //填充：VIN，初登日期，上牌城市
        String vin = data.getVin();
        // The recognised VIN is stored in the draft before it is checked, so a rejected VIN still
        // ends up in localBean while the VIN box keeps its old text.
        localBean.setVin(vin);//识别的vin码
        if (!TextUtils.isEmpty(vin)) {
            // A VIN is accepted only with exactly 17 characters and no I, O or Q. For example, a
            // 16- or 18-character result just shows the toast.
            if (vin.length() != 17 || vin.contains("I") || vin.contains("O") || vin.contains("Q")) {
                MyToast.showShort("VIN码识别不正确");
            } else {
                String registerDate = data.getRegisterDate();//初登日期
                String plateNo = data.getPlateNo();//车牌号

                // Only a VIN that passes the check fills the date, image URL and box; the plate
                // number goes on to an asynchronous city lookup that finishes in onPlateSuccess.
                localBean.setRecordDate(registerDate);
                edtVin.setText(vin);

                txtRegDate.setText(registerDate);//初登日期
                String imgURL = data.getImgURL();//行驶证图片路径
                localBean.setImgUrl(imgURL);
                queryCityInfo(plateNo);//根据车牌查询城市信息
            }
        }
    }

    @Override
    public void onVinAnalysisSuccess(KGVinQueryResults data) {
        // The VIN's style list and style details are kept in inherited fields, because
        // onActivityResult later picks from styleInfo by index.
        this.data = data;
        data.getVinAnalyzing();
        vinCarStyleInfo = data.getVinCarStyleInfo();
        styleInfo = data.getStyleInfo();

        // With no matching style the form is cleared but the typed VIN is kept, since
        // clearData(false) leaves the VIN box unchanged.
        if (vinCarStyleInfo == null || vinCarStyleInfo.size() == 0) {
            MyToast.showShort(getResources().getString(R.string.vin_analysis_fail));

            vinAnalyzingResult = 0;

            clearData(false);
        } else if (vinCarStyleInfo.size() == 1) {//只有一个结果直接解析,多个打开CarParamActivity进行选择
            vinAnalyzingResult = 1;
            // With exactly one style its details are applied directly; with two or more the user
            // picks one in another screen, which answers in onActivityResult.
            KGVinQueryResults.StyleInfoBean styleInfoBean = styleInfo.get(0);
            analysisStyleBean(styleInfoBean);
        } else {
            vinAnalyzingResult = 2;
            goCarParamActivity();
        }

        //VIN解析后，判断是否需要拜访品牌选择
        if (selectItem != null) {
            // This runs only when the brand rule has already arrived; otherwise onBrandRuleSuccess
            // performs the same check later.
            boolean clickable = checkSelectState(vinAnalyzingResult, selectItem);
            setBrandClickable(clickable);
        }
    }

    @Override
    public void getVinQueryResultsFailed() {
        // A failed request is treated like an analysis with no result: the form is cleared apart
        // from the VIN box and the brand row is re-evaluated.
        vinAnalyzingResult = 0;

        clearData(false);

        //VIN解析后，判断是否需要拜访品牌选择
        boolean clickable = checkSelectState(vinAnalyzingResult, selectItem);
        setBrandClickable(clickable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from any picker change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case Constant.REQ_CODE_KGCARCHOICE:
                //车型选择的回执
                if (data != null) {
                    // A position other than -1 indexes into styleInfo from the last VIN analysis;
                    // -1 means a style chosen from the full catalogue, passed as a serialized
                    // JzgCarChooseStyle.
                    int position = data.getIntExtra("curPosition", -1);//判断回执是需要哪种结果
                    if (position != -1) {
                        KGVinQueryResults.StyleInfoBean styleInfoBean = styleInfo.get(position);
                        analysisStyleBean(styleInfoBean);
                    } else {
                        Serializable serializable = data.getSerializableExtra("obj");
                        if (serializable != null && serializable instanceof JzgCarChooseStyle) {
                            JzgCarChooseStyle style = (JzgCarChooseStyle) data.getSerializableExtra("obj");
                            if (style != null) {
                                onBrandSelect(style);
                            }
                        }
                    }
                }
                break;
            case Constant.REQ_CODE_ZHUCERIQI_XZ: {
                //初登日期的回执
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("car_Time_MSG"))) {
                    // An empty date string is ignored, so the previous date stays.
                    String chooseDate = data.getStringExtra("car_Time_MSG");
                    localBean.setRecordDate(chooseDate);
                    txtRegDate.setText(chooseDate);
                }
            }
            break;
        }
    }


    private void analysisStyleBean(KGVinQueryResults.StyleInfoBean styleInfoBean) {
        // The display name is model, year followed by 款, then style name, each separated by a
        // space and with a trailing space, e.g. model A, year 2018 and style B give "A 2018款 B ".
        int carStyleId = NumberUtil.parseInt(styleInfoBean.getStyleId());
        String carName = styleInfoBean.getModelName() +
                " " + styleInfoBean.getStyleYear() + "款" +
                " " + styleInfoBean.getStyleName() + " ";
        String recordDate = styleInfoBean.getRecordDate();

        localBean.setStyleId(carStyleId);
        localBean.setStyleName(carName);
        // A style without a registration date keeps the date already in the form.
        if (StringUtil.isNotEmpty(recordDate)) {
            localBean.setRecordDate(recordDate);//初登日期
            txtRegDate.setText(recordDate);
        }

        txtModel.setText(carName);
    }

    /**
     * The boxes are read again here so the draft holds exactly what is on screen before
     * validation.
     */
    public boolean checkParams() {
        String vin = edtVin.getText().toString();
        String mileage = edtMileage.getText().toString();

        localBean.setVin(vin);
        localBean.setMileage(mileage);

        return checkParam(localBean);
    }

    public void createOrder() {
        if (checkParams()) {

            // The city and style ids are sent as decimal strings; all values go through
            // EncryptNewUtils before the presenter sends them.
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("cityId", String.valueOf(localBean.getCityId())); //城市Id
            paramsMap.put("mileage", localBean.getMileage());  //行驶里程
            paramsMap.put("vin", localBean.getVin());         //车架号
            paramsMap.put("recordDate", localBean.getRecordDate());     //上牌时间
            paramsMap.put("styleID", String.valueOf(localBean.getStyleId()));    //车型id
            paramsMap.put("styleName", localBean.getStyleName());      //车型名称
            paramsMap.put("licenseUrl", localBean.getImgUrl());     //行驶证图片路径
            Map<String, String> newParams = EncryptNewUtils.encryptParams(paramsMap);
            mPresenter.createCarHistoryPriceOrder(this, newParams);
        }
    }

    public void goCarHistoryOrder() {
        startActivity(new Intent(this, CsbgOrderAct.class));
    }

    /**
     * Clickable shows the arrow and allows the picker. Otherwise, with no or one analysed style
     * the arrow is hidden; with several styles it stays visible, since tapping still opens the
     * list through onClick.
     */
    private void setBrandClickable(boolean clickable) {
        if (clickable) {
            //品牌选择
            imgModel.setVisibility(View.VISIBLE);
            isBrandClickable = true;
        } else if(vinAnalyzingResult<2){
            //品牌选择
            imgModel.setVisibility(View.INVISIBLE);
            isBrandClickable=false;
        } else {
            imgModel.setVisibility(View.VISIBLE);
            isBrandClickable=false;
        }
    }

    @OnClick({R.id.title_return, R.id.tvRight, R.id.img_vin, R.id.rel_choose_brand, R.id.rel_plate_city, R.id.txt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.tvRight:
                goCarHistoryOrder();
                break;
            case R.id.img_vin:
                selectVinImg();
                break;
            case R.id.rel_choose_brand:
                //车型选择
                String vin = edtVin.getText().toString();
                // Tap order matters: no VIN gives a prompt, several analysed styles open the list,
                // the brand rule may open the free picker, and failed analysis gives the contact
                // prompt. A single analysed style on a locked row does nothing.
                if (StringUtil.isEmpty(vin)) {
                    MyToast.showShort("请填写VIN");
                } else if (vinCarStyleInfo != null && vinCarStyleInfo.size() > 1) {
                    goCarParamActivity();
                } else if (isBrandClickable) {
                    selectCarStyle();
                } else if (vinAnalyzingResult == 0) {
                    MyToast.showShort("解析失败，请联系客户经理处理");
                }
                break;
            case R.id.rel_plate_city:
                //选择上牌城市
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The draft is saved after unsubscribing, so leaving the screen at any point keeps the
        // filled-in values.
        saveCacheBean();
    }


    private void clearData(boolean saveVin) {
        // A fresh bean replaces the draft, and each view is reset from its defaults.
        localBean = new NoSubmitCarHistoryBean();

        txtModel.setText(localBean.getStyleName());
        txtPlateCity.setText(localBean.getCityName());
        txtRegDate.setText(localBean.getRecordDate());
        edtMileage.setText(localBean.getMileage());
        // With saveVin true the VIN box is also reset from the fresh bean; with false the typed
        // VIN stays on screen.
        if (saveVin) {
            edtVin.setText(localBean.getVin());
        }

        //清空解析后的车型信息
        vinCarStyleInfo = null;
        // Clearing these makes onBrandRuleSuccess skip its check and stops the style row from
        // opening the multi-result list.
        styleInfo = null;
    }

    @Override
    public void onBrandRuleSuccess(BrandSelectConfig rule) {
        // The rule is applied only once a VIN analysis has stored a style list; otherwise
        // onVinAnalysisSuccess applies it later.
        selectItem = rule.getCS();
        if (vinCarStyleInfo != null) {
            boolean clickable = checkSelectState(vinAnalyzingResult, selectItem);
            setBrandClickable(clickable);
        }
    }

    @Override
    public void onBrandRuleFailed(String message) {

    }

    @Override
    public void onCreateSuccess(CarHistoryBean message) {
        if (localBean != null) {
            // Removing the cached draft stops a submitted order from being restored next time.
            ACache.get(this).remove(CACHE_KEY);
        }
        String ids = "301,201,202,203,204,205,206";
        addHGEvents(ids);
        String orderNo = message.getOrderNo();
        // Once the report dialog's callback runs, the whole form including the VIN is cleared and
        // the order list opens.
        DialogHelper.showCarHistoryReportDialog(activityInstance, orderNo, localBean.getVin(), message.getTime(),
                aBoolean ->
                {
                    clearData(true);
                    goCarHistoryOrder();
                });
    }

    @Override
    public void onCreateFailed(String error) {

    }

    @Override
    public void onPlateSuccess(Plate2CityBean bean) {
        // A null lookup result leaves the city as it was.
        if (bean != null) {
            onUpdateCity(bean.getCityId(), bean.getCityName());
        }
    }

    @Override
    public void onPlateFailed(String error) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
