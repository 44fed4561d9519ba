/*
 * Shows and edits the vehicle licence part of an order (VIN, plate with a separate region prefix,
 * usage, brand, engine number, registration date, owner and address) and keeps it in step with the
 * shared cache object. initCache copies cached values into the views, onAutoSave copies them back
 * and sets the text-complete flag, and values read from a licence photo arrive through
 * onOcrSuccess. Submitting runs onSubmitCheck, which validates the VIN and sends an encrypted
 * parameter check. onKGParamSuccess then continues into goNext, which opens the photo step
 * directly or first goes through a whitelist query when CarVINCheck rejects the VIN.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.FileUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.CarVINCheck;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.InputLowerToUpper;
import com.garlanix.jcpt.Utils.InputUtil;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.data.vo.UpLoadVinImageDataNew;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.ui.create.SubmitProgressActivity;
import com.garlanix.jcpt.ui.media.TakePhotoActivity;
import com.garlanix.jcpt.view.ClearableEditText;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Registers itself as focus listener so that leaving the VIN or plate field validates that field
 * at once, without waiting for submit.
 */
public class DrivingLicenseActivity extends AbsDrivingLicenseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.root_driving)
    ViewGroup rootDriving;
    @BindView(R.id.tvRegionShort)
    TextView tvRegionShort;
    @BindView(R.id.etVin)
    ClearableEditText etVin;
    @BindView(R.id.tvUsage)
    public TextView tvUsage;
    @BindView(R.id.ivUsageArrow)
    ImageView ivUsageArrow;
    @BindView(R.id.etBrand)
    public ClearableEditText etBrand;
    @BindView(R.id.etEngineNo)
    public ClearableEditText etEngineNo;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.ivdateArrow)
    ImageView ivdateArrow;
    @BindView(R.id.hintText)
    TextView hintText;
    @BindView(R.id.hintLayout)
    RelativeLayout hintLayout;
    @BindView(R.id.llSelectRegion)
    LinearLayout llSelectRegion;
    @BindView(R.id.etCarPlate)
    public ClearableEditText etCarPlate;
    @BindView(R.id.licenseLayout)
    LinearLayout licenseLayout;
    @BindView(R.id.rlChoosedate)
    LinearLayout rlChoosedate;
    @BindView(R.id.rlUsage)
    LinearLayout rlUsage;
    @BindView(R.id.etOwer)
    public ClearableEditText etOwer;
    @BindView(R.id.etAdress)
    public ClearableEditText etAdress;

    /**
     * Working copies of the form values; initCache fills them from the cache. vin is overwritten
     * with the trimmed field text by checkAllParams, and goNext reads that copy.
     */
    private String vin;
    private String usage;
    private String brand;
    private String engineNum;
    private String regDate;
    private String ower;
    private String adress;

    /**
     * Starts true and stays so when there is no user; otherwise it is true only when the user's
     * mustInput equals 1.
     */
    protected boolean isAllNotNull = true;

    /**
     * One observer is shared by all eight debounced text streams, so a change in any field
     * re-evaluates the button state through checkButtonStatus.
     */
    private Observer<TextViewTextChangeEvent> observer = new Observer<TextViewTextChangeEvent>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
            String text = textViewTextChangeEvent.text().toString();
            if (!TextUtils.isEmpty(text)) {
            }

            checkButtonStatus();
        }
    };

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_drivinglicense;
    }

    @Override
    public void onAutoSave() {

        // The VIN is saved trimmed and upper-cased, whatever case the field shows.
        cache.setVin(etVin.getText().toString().trim().toUpperCase());

        cache.setUserServiceId(AppUtils.getCarUseCharatcterId(cache.getUserService(), carServiceList));

        // The plate is saved with its region prefix and upper-cased, e.g. region 京 plus "a12345"
        // gives "京A12345". An empty plate saves "", so a lone prefix is never stored.
        cache.setCarLicense(!isNull(etCarPlate.getText().toString().trim()) ? (tvRegionShort.getText().toString().trim() + etCarPlate.getText().toString().trim()).toUpperCase() : "");

        cache.setRecordBrand(etBrand.getText().toString().trim());

        cache.setEngineNum(etEngineNo.getText().toString().trim());

        cache.setRecordDate(tvDate.getText().toString().trim());

        cache.setUserService(tvUsage.getText().toString().trim());

        cache.setRecordDate(tvDate.getText().toString().trim());

        // An existing LocalDrivingVo is reused so that its other values, such as the use
        // character, are kept; only owner and address are replaced.
        LocalDrivingVo localDrivingVo = cache.getLocalDrivingVo();
        if (localDrivingVo == null) {
            localDrivingVo = new LocalDrivingVo();
        }
        localDrivingVo.setOwner(etOwer.getText().toString());
        localDrivingVo.setLicenseAddress(etAdress.getText().toString());

        cache.setLocalDrivingVo(localDrivingVo);


        // Uses checkAllParams without toasts, so the complete flag depends only on the VIN being
        // present and passing checkVin.
        if (checkAllParams(false)) {
            cache.setSubmitTxtComplete(true);
        } else {
            cache.setSubmitTxtComplete(false);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // isRefresh asks for a one-time reload of the fields from the cache on the next resume; it
        // is cleared so later resumes keep what the user typed.
        if (isRefresh) {
            initCache();
            isRefresh = false;
        }
    }

    @Override
    public void initAfterOnCreate() {
        isRequestVinAnalysis = false;

        User user = appContext.getUser_2();
        if (user != null) {
            isAllNotNull = user.getMustInput() == 1;
        }

        KeyBoardUtils.initKeyBoard(this, scrollview, rootDriving);
        // The letters I, O and Q, which a VIN never contains, are passed to the VIN field's
        // keyboard listener; the other two fields get an empty list.
        KeyBoardUtils.keyBoardListener(etVin, Arrays.asList('O', 'I', 'Q'));
        KeyBoardUtils.keyBoardListener(etEngineNo, Arrays.asList());
        KeyBoardUtils.keyBoardListener(etCarPlate, Arrays.asList());

        // initView sets the default region prefix before initCache runs, so a cached plate with a
        // known province prefix can replace that default.
        initView();
        initCache();
        initListener();
    }

    @Override
    public void onSubmitCheck() {
        // Unless the order is a QL order or uses a picture config, the order's photo directory is
        // deleted, and this happens before validation, so it runs even when the check below fails.
        if (!cache.isQLOrder() && !cache.isPicConfig()) {
            FileUtils.deleteDir(AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName());
        }

        if (checkAllParams(true)) {//提交时进行完整性检查
            onLineCheckParam();
        }
    }

    /**
     * Returns the untrimmed plate with the current region prefix, or "" when no plate is entered,
     * so the prefix is never sent alone.
     */
    private String getCarPlate() {
        String carPlate = etCarPlate.getText().toString();
        if (StringUtil.isEmpty(carPlate))
            return "";

        return tvRegionShort.getText().toString() + carPlate;
    }

    /**
     * Collects the form and order values into a map, encrypts it with EncryptNewUtils and hands it
     * to the whitelist presenter; onKGParamSuccess is the continuation that leads to goNext.
     */
    public void onLineCheckParam() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", cache.getProductTypeId());
        params.put("vin", etVin.getText().toString());//VIN码
        // Price is converted with TenThousandToOne; a null price is sent as an empty string.
        params.put("businessPrice", cache.getPrice() == null ? "" : SubmitProgressActivity.TenThousandToOne(cache.getPrice()));
        params.put("carLicense", getCarPlate());
        params.put("provinceId", cache.getOrderProvinceId() + "");
        params.put("orderName", cache.getOrderCreator());
        params.put("orderPhone", cache.getCreatorPhone());
        params.put("dealerUserCode", cache.getDealerUserCode());
        params.put("cityId", cache.getOrderCityId() + "");
        params.put("driveLicenseImgUrl", cache.getImageUrl() == null ? "" : cache.getImageUrl());
        params.put("recordBrand", etBrand.getText().toString());
        params.put("engineNum", etEngineNo.getText().toString());
        // Sends the regDate field, not tvDate's text. It is set by initCache, by the date picker
        // and by a recognised licence.
        params.put("recordDate", regDate);
        params.put("licenseAddress", etAdress.getText().toString());
        // A usage text that maps to no id in carServiceList gives 0, which is sent as an empty
        // service value.
        int userServiceId = 0;
        if (cache.getUserService() != null) {
            userServiceId = AppUtils.getCarUseCharatcterId(cache.getUserService(), carServiceList);
        }
        params.put("service", userServiceId == 0 ? "" : String.valueOf(userServiceId));
        params.put("taskOwnerName", etOwer.getText().toString());
        params.put("desc", cache.getOrderDes());
        params.put("pgCombinationId", cache.getPgCombinationId() + "");
        params.put("historyOrderNo", cache.getHistoryOrderNo());

        Map<String, String> params2 = EncryptNewUtils.encryptParams(params);
        getmWhiteListPresenter().checkParams(params2);
    }

    @Override
    public void onKGParamSuccess() {
        goNext();
    }


    private void goNext() {
        // Reads the vin field set by checkAllParams. A VIN that CarVINCheck accepts goes straight
        // to the photo step; otherwise the whitelist is consulted, through a dialog when
        // AppContext reports no network.
        if (CarVINCheck.getInstance().isVINValid(vin)) {
            onConfirmDialog();
        } else {
            if (!AppContext.isNetWork) {//无网络操作
                showQueryWhiteListDialog();
            } else {
                queryWhiteList();
            }

        }
    }

    @Override
    public void clearData() {
        cache.setDriveLicense("");
        etVin.setText("");
        etCarPlate.setText("");
        etBrand.setText("");
        etEngineNo.setText("");
        tvUsage.setText("");
        tvDate.setText("");
        etOwer.setText("");
        etAdress.setText("");
    }

    private void initView() {
        String provinceName = Constant.getProvinceAbbreviationByCityName(appContext.getUser_2() != null ? appContext.getUser_2().getProvinceName() : "");
        // Falls back to 京 when the user's province gives no abbreviation or there is no user.
        String regionName = isNull(provinceName) ? "京" : provinceName;
        tvRegionShort.setText(regionName);
        // A TransformationMethod only changes how text is displayed, not the text itself, so the
        // engine number and brand are stored as typed; only VIN and plate are upper-cased in
        // onAutoSave.
        etEngineNo.setTransformationMethod(new InputLowerToUpper());
        // Brand is shown upper-cased only for accounts where isYxAccount is true.
        if (AppContext.getContext().isYxAccount()) {
            etBrand.setTransformationMethod(new InputLowerToUpper());
        }
        etCarPlate.setTransformationMethod(new InputLowerToUpper());

        InputUtil.licencePlate(etCarPlate);
        InputUtil.brandModel(etBrand);
        InputUtil.numbersAndLetters(etEngineNo);

        setEdtChange(etAdress);
        setEdtChange(etEngineNo);
        setEdtChange(etBrand);
        setEdtChange(etOwer);

        txtBottomTips.setText("填写完整信息，可减少不必要退回，缩短报告生成时间");

    }

    private void initListener() {
        // Each field's changes are debounced by 500 ms; debounce emits on a background scheduler,
        // so observeOn brings the events back to the main thread before checkButtonStatus touches
        // views.
        RxTextView.textChangeEvents(etVin).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(etCarPlate).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(tvUsage).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(etBrand).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(etEngineNo).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(tvDate).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(etOwer).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(etAdress).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // throttleFirst drops extra taps within one second, so a quick double tap opens the date
        // picker only once.
        RxView.clicks(rlChoosedate).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                aVoid -> chooseDate(Constant.REQ_CODE_ZHUCERIQI_XZ, tvDate), Throwable::printStackTrace);

        etVin.setOnFocusChangeListener(this);
        etCarPlate.setOnFocusChangeListener(this);
        etBrand.setOnFocusChangeListener(this);
        etEngineNo.setOnFocusChangeListener(this);
    }

    @Override
    public void onUsage(String usage, int usageId) {
        this.usage = usage;
        tvUsage.setText(usage);
        cache.setUserService(this.usage);
        cache.setUserServiceId(usageId);
    }

    @Override
    public void onOcrSuccess(UpLoadVinImageDataNew imageData) {
        // Recognised data fills the form only when present, but addHGEvents is called with "206"
        // either way.
        if (imageData != null) {
            setResult2Text(imageData);
        }
        addHGEvents("206");
    }


    @OnClick({R.id.rlUsage, R.id.tvRegionShort})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.rlUsage:
                // The current usage text is written to the cache before the popup is shown.
                if (cache != null) {
                    cache.setUserService(tvUsage.getText().toString().trim());
                }
                showUserServicePop();
                break;
            case R.id.tvRegionShort:
                showRegionPopwindow();
                break;
        }
    }

    @Override
    public void onRegionSelectListener(String name) {
        // After a region is picked, focus moves to the plate field so the user can go on typing
        // the number.
        tvRegionShort.setText(name);
        etCarPlate.requestFocus(etCarPlate.getText().length());
        etCarPlate.setFocusable(true);
        etCarPlate.setFocusableInTouchMode(true);
        etCarPlate.requestFocus();
    }

    @Override
    public void onSelectDateZC(String date) {
        // Also updates regDate, which is the value onLineCheckParam sends as recordDate.
        regDate = date;
        tvDate.setText(date);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only focus loss triggers checks, and only the VIN and plate fields have a case; brand
        // and engine number changes of focus do nothing here.
        if (!hasFocus) {
            switch (view.getId()) {
                case R.id.etVin:
                    checkVin(etVin.getText().toString(), true, false);
                    break;

                case R.id.etCarPlate:
                    checkLicencePlate(etCarPlate.getText().toString(), tvRegionShort.getText().toString(), true, true);
                    break;
            }
        }

    }

    /**
     * Copies recognised values into the form. Empty values leave the existing text as is, except
     * use character and register date, which only need to be non-null.
     */
    private void setResult2Text(UpLoadVinImageDataNew imageData) {

        if (!isNull(imageData.getAddress())) {
            etAdress.setText(imageData.getAddress());
            // Owner and address also go into the localDrivingVo field, not directly into the
            // cache; onAutoSave later saves them from the fields.
            localDrivingVo.setLicenseAddress(imageData.getAddress());
        }
        if (!isNull(imageData.getOwner())) {
            etOwer.setText(imageData.getOwner());
            localDrivingVo.setOwner(imageData.getOwner());
        }

        if (!isNull(imageData.getVin())) {
            etVin.setText(imageData.getVin());
        }
        if (!isNull(imageData.getPlateNo())) {
            List<String> provinceAbbreviations = Arrays.asList(getResources().getStringArray(R.array.province_abbreviations));
            // A plate whose first character is a known province abbreviation is split, e.g.
            // "粤B12345" sets region 粤 and plate "B12345"; otherwise the whole value goes into the
            // plate field and the region is kept.
            boolean isContains = provinceAbbreviations.contains(imageData.getPlateNo().substring(0, 1));
            if (isContains) {
                tvRegionShort.setText(imageData.getPlateNo().substring(0, 1));
                etCarPlate.setText(imageData.getPlateNo().substring(1, imageData.getPlateNo().length()));
            } else {
                etCarPlate.setText(imageData.getPlateNo());
            }
        }
        if (!isNull(imageData.getModel())) {
            etBrand.setText(imageData.getModel());
        }
        if (!isNull(imageData.getEngineNo())) {
            etEngineNo.setText(imageData.getEngineNo());
        }
        if (imageData.getUseCharacter() != null) {
            tvUsage.setText(imageData.getUseCharacter());
            int id = AppUtils.getCarUseCharatcterId(imageData.getUseCharacter(), carServiceList);
            localDrivingVo.setCarUseCharacter(imageData.getUseCharacter());
            cache.setUserService(localDrivingVo.getCarUseCharacter());
            cache.setUserServiceId(id);
        }
        if (imageData.getRegisterDate() != null) {
            regDate = imageData.getRegisterDate();
            tvDate.setText(imageData.getRegisterDate());
        }
    }

    /**
     * Reloads the working copies and the views from the cache; empty cached values leave the
     * matching view untouched rather than blanking it.
     */
    private void initCache() {
        vin = cache.getVin();
        String carLicense = cache.getCarLicense();
        usage = cache.getUserService();
        brand = cache.getRecordBrand();
        engineNum = cache.getEngineNum();
        regDate = cache.getRecordDate();
        ower = cache.getLocalDrivingVo() == null ? "" : cache.getLocalDrivingVo().getOwner();
        adress = cache.getLocalDrivingVo() != null ? cache.getLocalDrivingVo().getLicenseAddress() : "";


        // The hint is replaced by the licence layout when a photo path or any of plate, usage,
        // brand, engine number or date is cached; VIN, owner and address alone do not switch it.
        if (!isNull(finalImgPath) || !isNull(carLicense) || !isNull(usage) || !isNull(brand) || !isNull(engineNum) || !isNull(regDate)) {
            setGone(hintText);
            setVisible(licenseLayout);
        }

        if (!TextUtils.isEmpty(vin)) {
            etVin.setText(vin);
        }

        if (!TextUtils.isEmpty(carLicense)) {
            List<String> provinceAbbreviations = Arrays.asList(getResources().getStringArray(R.array.province_abbreviations));
            // Same prefix split as for a recognised plate, so a saved "京A12345" is shown as region
            // 京 and plate "A12345".
            boolean isContains = provinceAbbreviations.contains(carLicense.substring(0, 1));
            if (isContains) {
                tvRegionShort.setText(carLicense.substring(0, 1));
                etCarPlate.setText(carLicense.substring(1, carLicense.length()));
            } else {
                etCarPlate.setText(carLicense);
            }
        }

        if (!TextUtils.isEmpty(usage)) {
            tvUsage.setText(usage);
        }

        if (!TextUtils.isEmpty(brand)) {
            etBrand.setText(brand);
        }

        if (!TextUtils.isEmpty(engineNum)) {
            etEngineNo.setText(engineNum);
        }
        if (!TextUtils.isEmpty(regDate)) {
            tvDate.setText(regDate);
        }
        if (!TextUtils.isEmpty(ower)) {
            etOwer.setText(ower);
        }
        if (!TextUtils.isEmpty(adress)) {
            etAdress.setText(adress);
        }
    }

    @Override
    public void onVinQueryResultsSucceed(KGVinQueryResults vinQueryResults) {

    }

    @Override
    public void onVinQueryResultsFailed() {

    }

    @Override
    public void onSelectCarbrand(String carbrand) {

    }

    @Override
    public void onSelectDateCC(String date) {

    }

    @Override
    public void onCarInfo(LocalDrivingVo localDrivingVo) {

    }

    @Override
    public void onSelectCarCity(String city) {

    }

    @Override
    public void onBackPressed() {
        if (KeyBoardUtils.isCustomKeyBoardShow()) {
            KeyBoardUtils.closeCustomKeyBoard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onKBShow() {
        KeyBoardUtils.closeCustomKeyBoard();
    }


    @Override
    public void onWhitelist() {
        onConfirmDialog();
    }

    @Override
    public void onConfirmDialog() {

        // Opens the photo activity for this order's id with request code 1003.
        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, 1003);
    }

    /**
     * Checks the remaining fields in a fixed order and stops at the first failure, showing at most
     * one of its own messages when isToast is set. The plate must be present and pass
     * checkLicencePlate, the date must pass DateTimeUtils.isDate, and the owner is required; the
     * address is not checked.
     */
    public boolean checkOtherParams(boolean isToast) {//check all params except vin
        if (isNull(etCarPlate.getText().toString())) {
            if (isToast) {
                MyToast.showShort("请填写车牌号码");
            }
            return false;
        } else if (!checkLicencePlate(etCarPlate.getText().toString(), tvRegionShort.getText().toString(), isToast, false)) {
            if (isToast) {
                MyToast.showShort("车牌号码格式错误");
            }
            return false;
        }

        if (isNull(etBrand.getText().toString())) {
            if (isToast) {
                MyToast.showShort("请填写品牌型号");
            }
            return false;
        }
        if (isNull(etEngineNo.getText().toString())) {
            if (isToast) {
                MyToast.showShort("请填写发动机号");
            }
            return false;
        }
        if (isNull(tvUsage.getText().toString())) {
            if (isToast) {
                MyToast.showShort("请选择使用性质");
            }
            return false;
        }

        if (isNull(tvDate.getText().toString())) {
            if (isToast) {
                MyToast.showShort("请选择注册日期");
            }
            return false;
        }
        if (!DateTimeUtils.isDate(tvDate.getText().toString())) {
            if (isToast) {
                MyToast.showLong("注册日期格式错误");
            }
            return false;
        }
        if (!DateTimeUtils.isDate(tvDate.getText().toString())) {
            if (isToast) {
                MyToast.showLong("注册日期格式错误");
            }
            return false;
        }
        if (isNull(etOwer.getText().toString())) {
            if (isToast) {
                MyToast.showShort("请填写所有人");
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean checkAllParams(boolean isToast) {
        vin = etVin.getText().toString().trim();
        if (!isNull(vin)) {
            if (!checkVin(vin, isToast, false)) {//VIN有效性check
                return false;
            }
        } else {
            if (isToast) {
                MyToast.showShort("请输入VIN码");
            }
            return false;
        }

        return true;
    }

}
