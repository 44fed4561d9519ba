/*
 * Shows a captured photo full screen and, in a sliding drawer over it, lets the user fill in or
 * correct the vehicle fields that belong to that photo before confirming it. It takes the shared
 * order cache from the TakePhotoActivity instance that AppManager already holds, builds a list of
 * SlidingData entries for the fields that match the photo title, and hands them to
 * SlidingDrawerLayout, which owns the input views keyed by field name. On confirm, checkParams
 * validates those views, saveData writes them back into the cache and its LocalDrivingVo, and
 * KGParamsCheck or CGCheckParam sends an encrypted parameter map through WhiteListPresenter.
 * onKGParamSuccess closes the screen with RESULT_OK when the response code is 200. A
 * TakePhotoActivity must be registered with AppManager before this screen starts, because initData
 * dereferences it.
 */
package com.garlanix.jcpt.selectlocalphoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.CarInfoCommonUtil;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.data.vo.CarServiceBean;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.VinWhiteListEntity;
import com.garlanix.jcpt.presenter.WhiteListPresenter;
import com.garlanix.jcpt.ui.Camera.NewMultiShotCameraActivity;
import com.garlanix.jcpt.ui.create.SubmitProgressActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseKGActivity;
import com.garlanix.jcpt.ui.media.TakePhotoActivity;
import com.garlanix.jcpt.view.SlidingDrawerLayout;
import com.garlanix.jcpt.viewinterface.WhiteListInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Acts as the presenter's view through WhiteListInterface, and as the drawer's host through
 * ISlidingDrawerAble, which supplies the title bar, the current date input and per-field
 * percentages.
 */
public class PhotoPreviewingActivity extends AppCompatActivity implements WhiteListInterface, SlidingDrawerLayout.ISlidingDrawerAble {


    /**
     * These views are bound by ButterKnife in onCreate and are null before that call.
     */
    @BindView(R.id.ivBigPhoto) PhotoDraweeView ivBigPhoto;
    @BindView(R.id.tvBigTile)  TextView               tvBigTile;
    @BindView(R.id.ivClosed)   ImageView              ivClosed;
    @BindView(R.id.tvRecapture) TextView             tvRecapture;
    @BindView(R.id.tvConfirm)   TextView             tvConfirm;
    @BindView(R.id.llPP)        RelativeLayout       llPP;
    @BindView(R.id.slidingdrawer) SlidingDrawerLayout slidingdrawer;
    @BindView(R.id.rlControl)     RelativeLayout       rlControl;
    @BindView(R.id.rlBigTitle)    public RelativeLayout       rlBigTitle;
    /**
     * Set from the intent extra of the same name; it only changes the label of the recapture
     * button.
     */
    private boolean isShowRemake;
    /**
     * When true, recapture returns a result flagged "isReCamera" instead of just closing.
     */
    private boolean isFromTaskPhoto;

    private String photoPath;

    private              String   titleName;
    /**
     * Request codes compared in onActivityResult; both codes are handled the same way, by writing
     * the returned date text into CurTvInput.
     */
    public static final int      DATEREGISTRATION = 100;
    public static final int      DATEMANUFACTURE  = 200;
    /**
     * The drawer sets this through setCurInput, so it names the field that should receive the next
     * date picked on another screen.
     */
    private              TextView CurTvInput;
    WhiteListPresenter       mWhiteListPresenter;
    /**
     * These screens are looked up from AppManager rather than created here; the two
     * driving-license screens may be absent, and the result is then null.
     */
    TakePhotoActivity        takePhotoActivity;
    DrivingLicenseActivity   drivingLicenseActivity;
    DrivingLicenseKGActivity drivingLicenseKGActivity;
    List<CarColorBean>             carColorList;
    List<CarServiceBean.CarServiceItem> carServiceList;

    int                  cacheId;
    /**
     * This is the same object that takePhotoActivity holds, so saveData's changes are visible to
     * that screen without any copy back.
     */
    public LocalCache     cache;
    Map<String, String>  dataMap;
    private PhotoItem    photoItem;
    private boolean      isGoKGDriving=false;
    LocalDrivingVo       ldv;
    int                  photoId;
    /**
     * Filled in call order by initSlidingData, and passed to the drawer in that order.
     */
    List<SlidingData>    slidingDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made full screen before setContentView so the layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_photo_previewing);
        // Binding must precede initData, which writes to the bound views and opens the drawer.
        ButterKnife.bind(this);
        // Registers this screen with AppManager, the same registry this screen uses to find the
        // photo and license screens.
        AppManager.getAppManager().addActivity(this);
        initData();

    }


    private void initData() {

        mWhiteListPresenter = new WhiteListPresenter(this.getApplicationContext());
        mWhiteListPresenter.attachView(this);
        // Missing boolean extras default to false, which keeps the default recapture label and
        // makes recapture a plain close.
        isShowRemake = getIntent().getBooleanExtra("isShowRemake", false);
        isFromTaskPhoto = getIntent().getBooleanExtra("isFromTaskPhoto", false);
        if (isShowRemake) {
            tvRecapture.setText("重拍");
        }
        titleName = getIntent().getStringExtra("title");
        tvBigTile.setText(titleName);
        photoPath = getIntent().getStringExtra("photoPath");
        photoItem = getIntent().getParcelableExtra("photoItem");
        ivBigPhoto.setPhotoUri(Uri.parse("file://" + photoPath));

        // The cast result is dereferenced a few lines below, so a missing TakePhotoActivity fails
        // here with a NullPointerException.
        takePhotoActivity = (TakePhotoActivity) AppManager.getAppManager().getActivity(TakePhotoActivity.class);

        drivingLicenseActivity = (DrivingLicenseActivity) AppManager.getAppManager().getActivity(DrivingLicenseActivity.class);
        drivingLicenseKGActivity = (DrivingLicenseKGActivity) AppManager.getAppManager().getActivity(DrivingLicenseKGActivity.class);
        cacheId = takePhotoActivity.getCacheId();
        cache = takePhotoActivity.cache;
        ldv = cache.getLocalDrivingVo();
        isGoKGDriving= cache.isGoKGDriving();
        // This must run after cache is assigned, because getRatioNames reads the cache field.
        dataMap = getRatioNames();
        Gson gson = new Gson();
        // Both lists are parsed from JSON strings stored in the cache; carServiceList is later
        // used to turn a usage name into its id.
        carColorList = gson.fromJson(cache.getCarColorJson(), new TypeToken<List<CarColorBean>>() {
        }.getType());
        carServiceList = gson.fromJson(cache.getCarServiceJson(), new TypeToken<List<CarServiceBean.CarServiceItem>>() {
        }.getType());

        // The registration branch runs only when the title contains "登记证", "1" and "2" together,
        // so a title holding all three in any order or form matches.
        if (titleName.contains("登记证") && titleName.contains("1") && titleName.contains("2")) {
            // All four fields are passed with a null view, so initSlidingData always adds them;
            // type 1 goes to the colour and date fields and 0 to the numeric ones.
            if (isGoKGDriving) {
                initSlidingData(null, "实车颜色", 1, ldv.getChooseColor() == null ? null : ldv.getChooseColor().getName());
                initSlidingData(null, "额定载客", 0, ldv.getSeating());
                initSlidingData(null, "出厂日期", 1, ldv.getProductionDate());
                initSlidingData(null, "过户次数", 0, ldv.getTransferCount());
            }else{
                // Without the license screen the method returns here, so the drawer is neither
                // initialised nor opened and no completion ratio is set.
                if (drivingLicenseActivity == null) return;

                // Each field is added only when the matching view on the license screen is empty,
                // so values the user already typed there are not asked again.
                initSlidingData(drivingLicenseActivity.etCarPlate, "车牌号", 0, cache.getCarLicense());
                initSlidingData(drivingLicenseActivity.etBrand, "品牌型号", 0, cache.getRecordBrand());
                initSlidingData(drivingLicenseActivity.etEngineNo, "发动机号", 0, cache.getEngineNum());
                initSlidingData(drivingLicenseActivity.tvUsage, "使用性质", 1, cache.getUserService());
                initSlidingData(drivingLicenseActivity.tvDate, "注册日期", 1, cache.getRecordDate());

                initSlidingData(drivingLicenseActivity.etOwer, "所有人", 0, ldv.getOwner());
                initSlidingData(drivingLicenseActivity.etAdress, "车主地址", 0, ldv.getLicenseAddress());
                initSlidingData(null, "实车颜色", 1, ldv.getChooseColor() == null ? null : ldv.getChooseColor().getName());
                initSlidingData(null, "出厂日期", 1, ldv.getProductionDate());
            }


        } else if (titleName.contains("里程") || titleName.contains("仪表盘")) {
            // Mileage and dashboard photos ask for the displayed mileage only.
            initSlidingData(null, "表显里程", 0, ldv.getMileage());
        }

        // initActivity has to run before initData so the drawer knows its host, its layout and
        // which order type it serves.
        slidingdrawer.initActivity(this, llPP,isGoKGDriving);
        slidingdrawer.initData(slidingDataList, carServiceList, cache);
        // For the registration photo the mileage weight stays in the total but is not counted as
        // filled; the mileage branch counts every filled field.
        if (titleName.contains("登记证") && titleName.contains("1") && titleName.contains("2")) {
            slidingdrawer.setRatio(getinitRatio("表显里程"));
        } else if (titleName.contains("里程") || titleName.contains("仪表盘")) {
            slidingdrawer.setRatio(getinitRatio(null));
        }
        // A missing photo item gives an id of 0.
        photoId = photoItem != null ? photoItem.getId() : 0;
        slidingdrawer.open();
    }

    /**
     * Adds a field only when no view is given or the given view's trimmed text is empty; its
     * required flag and weight are read from takePhotoActivity by the same name.
     */
    private void initSlidingData(TextView tv, String name, int type, String value) {
        if (tv == null || TextUtils.isEmpty(tv.getText().toString().trim())) {
            SlidingData slidingData = new SlidingData();
            slidingData.setName(name);
            slidingData.setIsCheck(takePhotoActivity.getFieldRatioByisCheck(name));
            slidingData.setProportion(takePhotoActivity.getFieldRatioByName(name));
            slidingData.setType(type);
            slidingData.setValue(value);
            slidingDataList.add(slidingData);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data or an empty "car_Time_MSG" extra, the current input keeps its text.
        if (requestCode == DATEREGISTRATION) {
            if (data == null || TextUtils.isEmpty(data.getStringExtra("car_Time_MSG")))
                return;
            String dateTime = data.getStringExtra("car_Time_MSG");
            CurTvInput.setText(dateTime);
        } else if (requestCode == DATEMANUFACTURE) {
            if (data == null || TextUtils.isEmpty(data.getStringExtra("car_Time_MSG")))
                return;
            String dateTime = data.getStringExtra("car_Time_MSG");
            CurTvInput.setText(dateTime);
        }
    }

    @Override
    public RelativeLayout getrlBigTitle() {
        return rlBigTitle;
    }

    @Override
    public void setCurInput(TextView tv) {
        CurTvInput = tv;
    }


    /**
     * Dispatches the close, recapture and confirm buttons by view id.
     */
    @OnClick({R.id.ivClosed, R.id.tvRecapture, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClosed:
                finish();
                break;
            case R.id.tvRecapture:
                // The original intent is returned with "isReCamera" set, so the caller can tell
                // recapture apart from a plain close, which leaves the default result.
                if (isFromTaskPhoto) {
                    Intent intent = getIntent();
                    intent.putExtra("isReCamera", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tvConfirm:
                // Fields are saved only after they pass validation, and the progress dialog shown
                // here is dismissed in onKGParamSuccess or showError.
                boolean checkParams = checkParams();
                if (checkParams) {
                    saveData();
                    showDialog();
                    // The cache flag read in initData picks which request is sent; KGParamsCheck
                    // reads mostly from ldv, CGCheckParam mostly from the cache.
                    if(isGoKGDriving){
                        KGParamsCheck();
                    }else{
                        CGCheckParam();
                    }



                }

        }

    }


    /**
     * Reads every value from the drawer's views by field name and returns false after the first
     * failed rule, showing a toast for it.
     */
    private boolean checkParams() {
        if (titleName.contains("登记证") && titleName.contains("1") && titleName.contains("2")) {

            if (isGoKGDriving) {
                // In this branch every listed field is required, whatever its required flag, and
                // each name must have a view in slidingdrawer.views.
                for (int i = 0; i < slidingDataList.size(); i++) {
                    String name = slidingDataList.get(i).getName();
                    TextView textView = slidingdrawer.views.get(name);
                    String value = textView.getText().toString().trim();
                    if (TextUtils.isEmpty(value)) {
                        MyToast.showShort("请填写" + name);
                        return false;
                    }
                    if(name.equals("额定载客")){
                       // A seat count that NumberUtil.parseInt turns into zero or less, such as
                       // "0", is rejected.
                       int peopleNum =  NumberUtil.parseInt(value);
                       if(peopleNum<=0){
                           MyToast.showShort("载客人数格式错误");
                           return false;
                       }
                    }
                }
            }else{
                // Here only entries whose required flag equals 1 must be non-empty.
                for (int i = 0; i < slidingDataList.size(); i++) {
                    SlidingData slidingData = slidingDataList.get(i);
                    if (slidingData.getIsCheck() == 1) {
                        String name = slidingData.getName();
                        TextView textView = slidingdrawer.views.get(name);
                        String value = textView.getText().toString().trim();
                        if (TextUtils.isEmpty(value)) {
                            MyToast.showShort("请填写" + name);
                            return false;
                        }
                    }
                }

                try {
                    // The registration date comes from the drawer when it shows that field,
                    // otherwise from the cache, so the date check also covers dates entered on the
                    // license screen.
                    String recordDate=cache.getRecordDate();
                    TextView textView= slidingdrawer.views.get("注册日期");
                    if(textView!=null){
                        recordDate=textView.getText().toString().trim();
                    }
                    String productionDate = slidingdrawer.views.get("出厂日期").getText().toString().trim();
                    // The order check runs only when both dates pass isNotNull; equal dates pass,
                    // and a production date later than the registration date is rejected.
                    if (isNotNull(productionDate, recordDate)) {
                        if (!DateTimeUtils.isDate(productionDate)) {
                            MyToast.showLong("出厂日期格式错误");
                            return false;
                        }
                        if (!DateTimeUtils.isDate(recordDate)) {
                            MyToast.showLong("注册日期格式错误");
                            return false;
                        }
                        Date productionDateValue = DateTimeUtils.string2Date(productionDate);
                        Date recordDateValue = DateTimeUtils.string2Date(recordDate);
                        boolean is = productionDateValue.equals(recordDateValue);
                        if (!is) {
                            if (productionDateValue.after(recordDateValue)) {
                                MyToast.showShort("出厂日期不能大于注册日期" + recordDate);
                                return false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } else if (titleName.contains("里程") || titleName.contains("仪表盘")) {
            // Mileage is required for the KG order type, or when its weight entry is marked
            // required; a parsed value under 100 is rejected, so "99" fails and "100" passes.
            if (isGoKGDriving || takePhotoActivity.getFieldRatioByisCheck("表显里程") == 1) {
                String s = slidingdrawer.views.get("表显里程").getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    MyToast.showShort("请填写表显里程");
                    return false;
                }
                if(isNotNull(s)){
                    int mileage=NumberUtil.parseInt(s);
                    if(mileage<100){
                        MyToast.showShort("表显里程不可少于100公里");
                        return false;
                    }
                }
            }

        }

        return true;
    }

    @Override
    public int getNameRatio(String name) {
        return (int) (takePhotoActivity.getFieldRatioByName(name) * 1.0 / takePhotoActivity.getFieldRatioTotal() * 100);
    }

    /**
     * Sums the weights of all keys from getRatioNames as the total and adds a key's weight to the
     * filled part when its value is present and it is not ignoreKey; for example plate 10 and vin
     * 10 filled plus mileage 20 ignored gives 20 / 40 = 50.
     */
    public int getinitRatio(String ignoreKey) {
        Map<String, String> data = getRatioNames();
        int allRatio = 0, currentRatio = 0;
        for (String key : data.keySet()) {
            int ratio = takePhotoActivity.getFieldRatioByName(key);
            allRatio = allRatio + ratio;
            String value = data.get(key);
            // A plate counts only when it is longer than one character, which matches CGCheckParam
            // sending a one-character plate as empty.
            if (key.equals("车牌号")) {
                if (value.length() > 1) {
                    currentRatio = currentRatio + ratio;
                }
            } else {
                if (!StringUtil.isEmpty(value) && (ignoreKey == null || !ignoreKey.equals(key))) {
                    currentRatio = currentRatio + ratio;
                }
            }
        }
        return (int) (currentRatio * 1.0 / allRatio * 100);

    }


    /**
     * The map keys double as the field names used for the weight lookups in takePhotoActivity, so
     * they must use the same spelling.
     */
    public Map<String, String> getRatioNames() {
        if(cache.isGoKGDriving()){
            return  getKGRatioNames();
        }else{
            return getCGRatioNames();
        }

    }

    /**
     * Plate is region short name plus plate number, and the colour is stored as its code, not its
     * name.
     */
    private Map<String, String> getKGRatioNames() {
        Map<String, String> map = new HashMap<>();
        LocalDrivingVo ldv = cache.getLocalDrivingVo();
        map.put("vin", cache.getVin());
        map.put("车型", ldv.getCarBrand());
        map.put("所有人", ldv.getOwner());
        map.put("车牌号", ldv.getRegionShort() + ldv.getCarPlate());
        map.put("品牌型号", ldv.getBrand());
        map.put("发动机号", ldv.getEngineNum());
        map.put("注册日期", ldv.getRegDate());
        map.put("出厂日期", ldv.getProductionDate());
        map.put("实车颜色", ldv.getChooseColor() == null ? null : ldv.getChooseColor().getCode() + "");
        map.put("额定载客", ldv.getSeating());
        map.put("使用性质", cache.getUserService());
        map.put("过户次数", ldv.getTransferCount());
        map.put("表显里程", ldv.getMileage());
        return map;
    }
    /**
     * Values come mostly from the cache itself; owner, address, production date, colour and
     * mileage come from ldv.
     */
    private Map<String, String> getCGRatioNames() {
        Map<String, String> map = new HashMap<>();
        LocalDrivingVo ldv = cache.getLocalDrivingVo();
        map.put("vin", cache.getVin());
        map.put("车牌号", cache.getCarLicense());
        map.put("品牌型号", cache.getRecordBrand());
        map.put("发动机号", cache.getEngineNum());
        map.put("使用性质", cache.getUserService() + "");
        map.put("注册日期", cache.getRecordDate());
        map.put("所有人", ldv.getOwner());
        map.put("车主地址", ldv.getLicenseAddress());
        map.put("出厂日期", ldv.getProductionDate());
        map.put("实车颜色", ldv.getChooseColor() == null ? null : ldv.getChooseColor().getCode() + "");
        map.put("表显里程", ldv.getMileage());
        return map;
    }

    /**
     * Writes every drawer view back by key; keys not in the switch, such as "车牌号省份" and "实车颜色",
     * are skipped here.
     */
    private void saveData() {


        for (String key : slidingdrawer.views.keySet()) {
            String value = slidingdrawer.views.get(key).getText().toString().trim();
            switch (key) {
                case "车牌号":
                    // The plate is saved with the province view's text in front, so the drawer
                    // must hold a "车牌号省份" view whenever it holds "车牌号".
                    String provinceStr = slidingdrawer.views.get("车牌号省份").getText().toString().trim();
                    String licenseNum = provinceStr + value;
                    cache.setCarLicense(licenseNum);
                    break;
                case "品牌型号":
                    cache.setRecordBrand(value);
                    break;
                case "发动机号":
                    cache.setEngineNum(value);
                    break;
                case "使用性质":
                    // Stores both the usage id, looked up in carServiceList, and its display name.
                    int carUseCharatcterId = AppUtils.getCarUseCharatcterId(value, carServiceList);
                    cache.setUserServiceId(carUseCharatcterId);
                    cache.setUserService(value);
                    break;
                case "注册日期":
                    // The registration date is kept in both the cache and ldv, which the two
                    // request builders read from.
                    cache.setRecordDate(value);
                    ldv.setRegDate(value);
                    break;
                case "所有人":
                    ldv.setOwner(value);
                    break;
                case "车主地址":
                    ldv.setLicenseAddress(value);
                    break;
                case "出厂日期":
                    ldv.setProductionDate(value);
                    break;
                case "表显里程":
                    ldv.setMileage(value);
                    break;
                case "额定载客":
                    ldv.setSeating(value);
                    break;
                case "过户次数":
                    ldv.setTransferCount(value);
                    break;
            }
        }
    }



    /**
     * Builds the KG request mainly from ldv, encrypts the whole map with EncryptNewUtils, and
     * sends it through checkParamsKG.
     */
    private void KGParamsCheck() {

        Map<String, String> params = new HashMap<>();
        params.put("vin", ldv.getVin());//vin
        params.put("vinAnalyzing", ldv.getVinAnalyzing() + "");//vin解析状态
        params.put("provinceId", ldv.getProvinceId());//省份id
        params.put("cityId", ldv.getCityId());//城市id
        // An empty product type is sent as "0".
        if (TextUtils.isEmpty(ldv.getProductType())) {
            params.put("productId", "0");
        } else {
            params.put("productId", ldv.getProductType());
        }
        params.put("orderName", ldv.getOrderName());//订单联系人
        params.put("orderPhone", ldv.getOrderPhone());//订单联系人电话
        params.put("makeID", ldv.getMakeId());//品牌id
        params.put("modelID", ldv.getModelId());
        params.put("styleID", ldv.getStyleId());
        params.put("carLicense", ldv.getRegionShort() + ldv.getCarPlate());
        params.put("driveLicenseImgUrl", cache.getImageUrl() == null ? "" : cache.getImageUrl());
        // Without a usage name the service id defaults to "2".
        params.put("service", cache.getUserService() != null ? AppUtils.getCarUseCharatcterId(cache.getUserService(), carServiceList) + "" : "2");
        params.put("recordBrand", ldv.getBrand());//注册品牌
        params.put("engineNum", ldv.getEngineNum());//发动机号
        params.put("recordDate", ldv.getRegDate());//注册日期


        params.put("productionTime", ldv.getProductionDate());//出厂日期
        params.put("color", CarInfoCommonUtil.getCarColor(ldv));//颜色
        params.put("mileage", ldv.getMileage());
        params.put("seating", ldv.getSeating());//额定载客
        params.put("transferCount", ldv.getTransferCount());//过户次数
        params.put("taskOwnerName", ldv.getOwner());

        params.put("licenseAddress", ldv.getLicenseAddress() == null ? "" : ldv.getLicenseAddress());//车主地址

        params.put("businessPrice", cache.getPrice() == null ? "" : SubmitProgressActivity.TenThousandToOne(cache.getPrice()));
        params.put("desc", cache.getOrderDes());//备注
        params.put("pgCombinationId", cache.getPgCombinationId() + "");//组合ID
        params.put("dealerUserCode", cache.getDealerUserCode());//对接人帐号
        // QL orders are sent with isPretrial "0" and all others with "1".
        if(cache.isQLOrder()){
            params.put("isPretrial", "0" );
        }else{
            params.put("isPretrial", "1" );
        }

        params.put("historyOrderNo",cache.getHistoryOrderNo());

        params = EncryptNewUtils.encryptParams(params);

        mWhiteListPresenter.checkParamsKG(params);
    }
    /**
     * Builds the CG request mainly from cache fields, encrypts it, and sends it through
     * checkParams.
     */
    public void CGCheckParam() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", cache.getProductTypeId());//产品ID
        params.put("vin", cache.getVin());
        params.put("businessPrice", cache.getPrice() == null ? "" : SubmitProgressActivity.TenThousandToOne(cache.getPrice()));
        String carLicense = cache.getCarLicense();
        // A one-character plate is sent as an empty string.
        if (carLicense.length() == 1) {
            carLicense = "";
        }
        params.put("carLicense", carLicense);

        params.put("provinceId", cache.getOrderProvinceId() + "");
        params.put("orderName", cache.getOrderCreator());
        params.put("orderPhone", cache.getCreatorPhone());
        params.put("dealerUserCode", cache.getDealerUserCode());//对接人帐号
        params.put("cityId", cache.getOrderCityId() + "");//城市id
        params.put("driveLicenseImgUrl", cache.getImageUrl() == null ? "" : cache.getImageUrl());
        params.put("recordBrand", cache.getRecordBrand());//注册品牌
        params.put("engineNum", cache.getEngineNum());//发动机号
        params.put("recordDate", cache.getRecordDate());//注册日期
        params.put("productionTime", ldv.getProductionDate());//出厂日期
        params.put("color", CarInfoCommonUtil.getCarColor(ldv));//颜色
        params.put("licenseAddress", ldv.getLicenseAddress());//车主地址
        int carServiceId = 0;
        // A service id of 0, whether from a missing usage name or a failed lookup, is sent as an
        // empty string.
        carServiceId = cache.getUserService() != null ? AppUtils.getCarUseCharatcterId(cache.getUserService(), carServiceList) : 0;
        params.put("service", carServiceId == 0 ? "" : String.valueOf(carServiceId));
        params.put("taskOwnerName", ldv.getOwner());
        params.put("desc", cache.getOrderDes());
        params.put("pgCombinationId", cache.getPgCombinationId() + "");
        params.put("mileage", ldv.getMileage());
        params.put("historyOrderNo",cache.getHistoryOrderNo());

        params = EncryptNewUtils.encryptParams(params);
        mWhiteListPresenter.checkParams(params);
    }


    /**
     * Opens the multi-shot camera in single-photo mode for this title, passing the current photo
     * item and cache id.
     */
    private void reCamera() {
        Intent intent = new Intent();
        intent.setClass(this, NewMultiShotCameraActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("title", titleName);
        intent.putExtra("isSingle", true);
        intent.putExtra("isCreateOrder", true);
        List<PhotoItem> itemArrayList = new ArrayList<>();
        itemArrayList.add(photoItem);
        intent.putParcelableArrayListExtra("picList", (ArrayList<? extends Parcelable>) itemArrayList);
        intent.putExtra("id", cacheId);
        this.startActivity(intent);
    }

    protected boolean isNull(Object value) {
        return IsNull.isNull(value);
    }


    /**
     * Returns true only when IsNull reports no argument as null; with no arguments at all it
     * returns true.
     */
    protected boolean isNotNull(Object... value) {
        for (Object o : value) {
            if (isNull(o))
                return false;
        }
        return true;
    }

    @Override
    public void onCompleted(VinWhiteListEntity whiteListEntity) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onKGParamSuccess(BaseResponse response) {
        dismissDialog();
        if(response.getCode()==Constant.SUCCESS_200){
            setResult(Activity.RESULT_OK, getIntent());
            finish();
        }else{
            MyToast.showLong(response.getMessage());
        }
    }

    @Override
    public void showError(String error) {
        dismissDialog();
    }

    @Override
    public void showDialog() {
        CommonUtil.showDialog(this);
    }

    @Override
    public void dismissDialog() {
        CommonUtil.dismissDialog();
    }

    @Override
    public Map<String, String> getMyParams() {
        return null;
    }

}
