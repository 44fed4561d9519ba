/*
 * Collects a vehicle's registration details, which are typed in, filled from OCR results or taken
 * from a VIN analysis lookup, and checks them before an order is submitted. Each saved view gets a
 * tag and joins needSaveList, so LocalCacheUtil can move text between those views and
 * localDrivingVo, and onAutoSave pushes that object into the shared cache. Tapping OK requests VIN
 * analysis. The result locks or unlocks car-model choice, bounds the production date and records
 * the analyzed VIN in queriedVin. Submission runs checkAllParams and requires queriedVin to match
 * currentVIN. It then confirms, encrypts the parameters for the presenter and, on success, moves
 * to the next step.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.CarInfoCommonUtil;
import com.garlanix.jcpt.Utils.CarVINCheck;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.InputLowerToUpper;
import com.garlanix.jcpt.Utils.InputUtil;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.LocalCacheUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.data.vo.UpLoadVinImageDataNew;
import com.garlanix.jcpt.filter.MileageInputFilter;
import com.garlanix.jcpt.helper.YGOrderHelper;
import com.garlanix.jcpt.listener.ZeroTextWatcher;
import com.garlanix.jcpt.ui.carbrand.ChooseCarInfoActivity;
import com.garlanix.jcpt.ui.create.SubmitProgressActivity;
import com.garlanix.jcpt.ui.media.TakePhotoActivity;
import com.garlanix.jcpt.view.ClearableEditText;
import com.garlanix.jcpt.view.SelectCarColorPop;
import com.sobot.chat.utils.ToastUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Views are bound by ButterKnife. Fields such as cache, localDrivingVo, queriedVin, currentVIN and
 * carServiceList are not declared here, so they come from the superclass. The activity registers
 * itself as focus listener, but onFocusChange acts only on the plate field.
 */
public class DrivingLicenseKGActivity extends AbsDrivingLicenseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.etEngineNo)
    ClearableEditText etEngineNo;
    @BindView(R.id.etBrand)
    ClearableEditText etBrand;
    @BindView(R.id.etOwer)
    ClearableEditText etOwer;
    @BindView(R.id.etCarPlate)
    ClearableEditText etCarPlate;
    @BindView(R.id.etSeat)
    public ClearableEditText etSeat;
    /*过户次数*/
    @BindView(R.id.etTransferTimes)
    public ClearableEditText etTransferTimes;
    /*表显里程*/
    @BindView(R.id.etMileage)
    ClearableEditText etMileage;
    /*注册日期*/
    @BindView(R.id.tvDate)
    TextView tvDate;
    /*出厂日期*/
    @BindView(R.id.tvCC)
    public TextView tvCC;
    /*实车颜色*/
    @BindView(R.id.tvCarColor)
    public TextView tvCarColor;
    /**
     * Shown while the production-date lock flag is set and made invisible otherwise, always
     * through setCCDateNotEdit.
     */
    @BindView(R.id.ivCC)
    ImageView ivCC;

    @BindView(R.id.rlChoosedate)
    LinearLayout rlChoosedate;
    @BindView(R.id.rlChooseCCDate)
    LinearLayout rlChooseCCDate;
    @BindView(R.id.rlChooseCarCity)
    LinearLayout rlChooseCarCity;/*地区*/
    @BindView(R.id.rlChooseCarColor)
    LinearLayout rlChooseCarColor;/*车颜色*/
    /**
     * Holds the one-character region prefix of the plate, and etCarPlate holds the rest. The two
     * are joined wherever a full licence string is built.
     */
    @BindView(R.id.tvRegionShort)
    TextView tvRegionShort;//行驶证地区简写
    @BindView(R.id.llSelectRegion)
    LinearLayout llSelectRegion;
    @BindView(R.id.root_driving)
    ViewGroup rootDriving;
    /**
     * Every edit here runs changeBtStatus, and after a debounce a valid value becomes currentVIN.
     */
    @BindView(R.id.etVin)
    EditText etVin;
    /**
     * Enabled only while the trimmed VIN has at least 17 characters.
     */
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.rlChooseCarBrand)
    LinearLayout rlChooseCarBrand;
    @BindView(R.id.tvCarBrand)
    TextView tvCarBrand;
    @BindView(R.id.ivCarBrand)
    ImageView ivCarBrand;
    @BindView(R.id.ivCarCity)
    ImageView ivCarCity;
    @BindView(R.id.ivCarColor)
    ImageView ivCarColor;
    @BindView(R.id.ivdateArrow)
    ImageView ivdateArrow;

    //车辆使用性质
    @BindView(R.id.rlCarUseCharacter)
    LinearLayout rlCarUseCharacter;
    @BindView(R.id.tvCarUseCharacter)
    TextView tvCarUseCharacter;
    @BindView(R.id.ivCarUseCharacter)
    ImageView ivCarUseCharacter;

    /**
     * Insertion order matters, because checkAllParams reports the first empty view in this order.
     * The same list drives saving, restoring, clearing and the debounced change listener.
     */
    List<TextView> needSaveList = new LinkedList<TextView>();
    /**
     * Tip text keyed by view tag. The Vin, RegionShort and CarUseCharacter tags have no entry, so
     * looking them up yields null.
     */
    Map<String, String> mapTips = new HashMap();

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_drivinglicense_new;
    }


    @Override
    public void onAutoSave() {
        // The use-character text and its id from carServiceList are stored first. The views are
        // then copied into localDrivingVo by tag, and five registration fields are pushed into the
        // cache. queriedVin is saved with the object, so the mismatch check in onSubmitCheck
        // survives a reload.
        cache.setUserService(tvCarUseCharacter.getText().toString().trim());
        /*放入配置id*/
        cache.setUserServiceId(AppUtils.getCarUseCharatcterId(cache.getUserService(), carServiceList));
        LocalCacheUtil.autoWriteTextViewContent(needSaveList, localDrivingVo);
        exchangeProductData1();
        localDrivingVo.setQueriedVin(queriedVin);
        cache.setLocalDrivingVo(localDrivingVo);
        // The silent check (message false) only sets the completeness flag, and an incomplete form
        // is still saved.
        if (checkAllParams(false)) {
            cache.setSubmitTxtComplete(true);
        } else {
            cache.setSubmitTxtComplete(false);
        }
    }

    @Override
    public void initAfterOnCreate() {
        // initSaveView must run first, because initCache and initListener both iterate
        // needSaveList, which stays empty until it has filled it.
        initSaveView();
        initView();
        initCache();
        initListener();

        KeyBoardUtils.initKeyBoard(this, scrollview, rootDriving);
        KeyBoardUtils.keyBoardListener(etVin, Arrays.asList('O', 'I', 'Q'));
        KeyBoardUtils.keyBoardListener(etEngineNo, Arrays.asList());
        KeyBoardUtils.keyBoardListener(etCarPlate, Arrays.asList());
        // Sets the OK button and model-choice state from whatever VIN initCache restored.
        changeBtStatus();
        if(localDrivingVo != null && localDrivingVo.getChooseColor() != null){
            tvCarColor.setText(localDrivingVo.getChooseColor().getName());
        }
    }

    @Override
    public void onSubmitCheck() {
        /*根据订单类型清除本地文件*/
        if (!cache.isQLOrder() && !cache.isPicConfig())
            FileUtils.deleteDir(AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName());
        if (checkAllParams(true)) {
            /*已查询的VIN与当前VIN不一致时 需重新点击确定查询*/
            if (queriedVin != null && !queriedVin.equals(currentVIN)) {
                ToastUtil.showToast(getApplicationContext(), "VIN发生变更，需点击【确定】按钮重新确认车型");
                etVin.requestFocus();
                etVin.setSelection(etVin.getText().length());
                return;
            }
            // A VIN accepted by CarVINCheck goes straight to the confirm dialog. Otherwise the
            // whitelist is consulted: queryWhiteList when a network is available, a dialog when it
            // is not. onWhitelist then opens the same confirm dialog.
            if (CarVINCheck.getInstance().isVINValid(localDrivingVo.getVin())) {
                showConfirmDialog(etVin.getText().toString());
            } else {
                if (!AppContext.isNetWork) {
                    showQueryWhiteListDialog();
                } else {
                    queryWhiteList();
                }

            }
        }
    }

    @Override
    public void clearData() {
        // Clears the stored licence, empties every saved view and resets localDrivingVo. The
        // region prefix is then set back to the order's default instead of being left blank.
        if (cache != null) {
            cache.setDriveLicense("");
        }
        for (TextView item : needSaveList) {
            item.setText("");
        }
        LocalCacheUtil.resetObj(localDrivingVo);
        tvRegionShort.setText(getDefaultOrderRegion());
    }

    @Override
    public void onSelectDateZC(String date) {
        tvDate.setText(date);
    }

    @Override
    public void onSelectDateCC(String dateCC) {
        tvCC.setText(dateCC);
        // The chosen production date is passed with false, while the VIN-analysis paths pass true.
        setZCDateRange(dateCC, false);
    }


    @Override
    public void onSelectCarCity(String region) {
    }

    @Override
    public void onSelectCarbrand(String brand) {
        tvCarBrand.setText(brand);
    }

    @Override
    public void onOcrSuccess(UpLoadVinImageDataNew upLoadImageData) {
        // OCR data fills the form only when present, but the event code is recorded even for a
        // null result.
        if (upLoadImageData != null) {
            setResult2Text(upLoadImageData);
        }
        addHGEvents("206");
    }

    @Override
    public void onCarInfo(LocalDrivingVo cacheBean) {
        // The date-lock flag is applied first so that ivCC matches the restored car. The view
        // values then come from the stored bean.
        setCCDateNotEdit(cacheBean.isChooseCCDateNotEdit());
        tvCarBrand.setText(cacheBean.getCarBrand());
        tvCC.setText(cacheBean.getProductionDate());
        etSeat.setText(cacheBean.getSeating());
        etEngineNo.setText(cacheBean.getEngineNum());
        etBrand.setText(cacheBean.getBrand());
        tvDate.setText(cacheBean.getRegDate());
    }

    /**
     * VIN解析成功
     */
    @Override
    public void onVinQueryResultsSucceed(KGVinQueryResults vinQueryResults) {
        /*本次查询完成 查询VIN码赋值*/
        queriedVin = currentVIN;
        // queriedVin is assigned before the result is inspected, so even a null result counts as
        // analyzed for the mismatch check. With history car info, the model is locked and takes
        // its production settings from it. Otherwise the count of style matches decides the path:
        // none leaves manual choice, one fills the model, and several open a confirmation screen.
        if (vinQueryResults != null) {
            /*后台存VIN解析状态*/
            localDrivingVo.setVinAnalyzing(vinQueryResults.getVinAnalyzing());
            /*----------------白名单VIN---------------------*/
            if (vinQueryResults.getVinHisCarInfo() != null) {
                /*车型不可编辑*/
                rlChooseCarBrand.setEnabled(false);
                ivCarBrand.setVisibility(View.GONE);
                KGVinQueryResults.VinHisCarInfo vinHisCarInfoBean = vinQueryResults.getVinHisCarInfo();
                /*CC强控 0*/
                boolean editEnable = vinHisCarInfoBean.getProductionTimeType() == 0;
                // A production time type of 0 sets the date-lock flag true. In that state a tap on
                // rlChooseCCDate opens the year picker.
                localDrivingVo.setChooseCCDateNotEdit(editEnable);
                setZCDateRange(vinHisCarInfoBean.getProductionTime(), true);
                setCarInfo(vinHisCarInfoBean);
            } else {
                /*--------vinCarStyleInfo车型 种类  ---$   styleInfo 产品配置-----------*/
                vinCarStyleInfo = vinQueryResults.getVinCarStyleInfo();
                styleInfo = vinQueryResults.getStyleInfo();
                // With no style match, model choice is reopened. If the response still carries an
                // analyzed production time, that time sets the lock flag, the date bounds and the
                // production date. Otherwise the method ends here.
                if (vinCarStyleInfo == null || vinCarStyleInfo.size() == 0) {
                    MyToast.showShort(getResources().getString(R.string.vin_analysis_fail));
                    rlChooseCarBrand.setEnabled(true);
                    ivCarBrand.setVisibility(View.VISIBLE);
                    if (vinQueryResults.getAnalysisProductionTime() == null)
                        return;
                    setCCDateNotEdit(vinQueryResults.getAnalysisProductionTimeType() == 0);// 0强控
                    setZCDateRange(vinQueryResults.getAnalysisProductionTime(), true);//出厂日期边界
                    tvCC.setText(vinQueryResults.getAnalysisProductionTime());
                } else if (vinCarStyleInfo.size() == 1) {
                    // Exactly one match fills the model name and locks it. The first styleInfo
                    // entry supplies the production settings and is converted to the history-info
                    // shape, so setCarInfo can be reused.
                    localDrivingVo.setCarBrand(vinCarStyleInfo.get(0).getStyleFullName());
                    tvCarBrand.setText(localDrivingVo.getCarBrand());
                    /*车型不可编辑*/
                    rlChooseCarBrand.setEnabled(false);
                    ivCarBrand.setVisibility(View.GONE);
                    KGVinQueryResults.StyleInfoBean styleInfoBean = styleInfo.get(0);
                    boolean editEnable = styleInfoBean.getProductionTimeType() == 0;
                    localDrivingVo.setChooseCCDateNotEdit(editEnable);
                    setZCDateRange(styleInfoBean.getProductionTime(), true);
                    KGVinQueryResults.VinHisCarInfo vinHisCarInfoBean = styleInfoBean2VinHisCarInfo(styleInfoBean);
                    setCarInfo(vinHisCarInfoBean);
                } else if (vinCarStyleInfo.size() > 1) {
                    /*车型不可编辑*/
                    rlChooseCarBrand.setEnabled(false);
                    // Several matches lock the model here and send the whole result to
                    // CarStylesConfirmActivity under REQ_CODE_KGCARCHOICE.
                    ivCarBrand.setVisibility(View.GONE);
                    Intent i = new Intent(this, CarStylesConfirmActivity.class);
                    i.putExtra("data", vinQueryResults);
                    startActivityForResult(i, Constant.REQ_CODE_KGCARCHOICE);
                }
            }

        } else {
            /*接口置空异常*/
            MyToast.showShort(getResources().getString(R.string.vin_analysis_fail));
            // A null result is handled like a failed analysis: a message is shown and model choice
            // is reopened.
            rlChooseCarBrand.setEnabled(true);
            ivCarBrand.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onVinQueryResultsFailed() {
        // Failure reopens model choice, sets the date-lock flag with ivCC shown, and falls back to
        // production-date bounds computed from the VIN alone.
        rlChooseCarBrand.setEnabled(true);
        ivCarBrand.setVisibility(View.VISIBLE);
        /*CC 可再次编辑*/
        setCCDateNotEdit(true);
        setDefaultCCDateRange(localDrivingVo.getVin());
    }

    /**
     * 解析查询失败 退化为通过VIN计算区间算法查询
     * */
    private void setDefaultCCDateRange(String vin) {
        // The first and last entries give the year range, and fewer than two entries leave the
        // bounds unchanged. For example, ["2015","2016","2017"] gives ccMaxDate "2017-1231" and
        // ccminDate "2015-11".
        List<String> creDateRegion = CarVINCheck.getInstance().getManufactureDates(vin);
        if (creDateRegion == null || creDateRegion.size() < 2)
            return;
        int min = Integer.valueOf(creDateRegion.get(0));
        int max = Integer.valueOf(creDateRegion.get(creDateRegion.size() - 1));
        localDrivingVo.setCcMaxDate(max + "-1231");
        localDrivingVo.setCcminDate(min + "-11");
    }

    @Override
    public void onRegionSelectListener(String region) {
        tvRegionShort.setText(region);
        // The stored plate is the region plus the plate text: region "X" with plate "A12345"
        // stores "XA12345". Focus then returns to the plate field.
        String licensePalate = region + etCarPlate.getText().toString().trim();
        etCarPlate.requestFocus(etCarPlate.getText().length());
        etCarPlate.setFocusable(true);
        etCarPlate.setFocusableInTouchMode(true);
        etCarPlate.requestFocus();
        localDrivingVo.setCarPlate(licensePalate);
        cache.setCarLicense(licensePalate);
    }

    @Override
    public void onWhitelist() {
        showConfirmDialog(etVin.getText().toString());
    }

    @Override
    public void onConfirmDialog() {
        // Parameters come from localDrivingVo and the cache, with fallbacks for missing values.
        // productId is "0" when the product type is empty, service is "2" when no use character is
        // stored, and empty strings replace a missing image URL, licence address or price.
        Map map = new HashMap<>();
        map.put("vin", localDrivingVo.getVin());
        map.put("vinAnalyzing", localDrivingVo.getVinAnalyzing() + "");
        map.put("provinceId", localDrivingVo.getProvinceId());
        map.put("cityId", localDrivingVo.getCityId());
        if (TextUtils.isEmpty(localDrivingVo.getProductType())) {
            map.put("productId", "0");
        } else {
            map.put("productId", localDrivingVo.getProductType());
        }
        map.put("orderName", localDrivingVo.getOrderName());
        map.put("orderPhone", localDrivingVo.getOrderPhone());
        map.put("makeID", localDrivingVo.getMakeId());
        map.put("modelID", localDrivingVo.getModelId());
        map.put("styleID", localDrivingVo.getStyleId());
        // The full licence is the region prefix followed by the plate text.
        map.put("carLicense", localDrivingVo.getRegionShort() + localDrivingVo.getCarPlate());
        map.put("driveLicenseImgUrl", cache.getImageUrl() == null ? "" : cache.getImageUrl());
        // A stored use character is turned into its id from carServiceList and sent as text.
        map.put("service", cache.getUserService() != null ? "" + AppUtils.getCarUseCharatcterId(cache.getUserService(), carServiceList) : "2");

        map.put("recordBrand", localDrivingVo.getBrand());
        map.put("engineNum", localDrivingVo.getEngineNum());
        map.put("recordDate", localDrivingVo.getRegDate());
        map.put("productionTime", localDrivingVo.getProductionDate());
        map.put("color", CarInfoCommonUtil.getCarColor(localDrivingVo));
        map.put("mileage", localDrivingVo.getMileage());
        map.put("seating", localDrivingVo.getSeating());
        map.put("transferCount", localDrivingVo.getTransferCount());
        //行驶证所有人
        map.put("taskOwnerName", localDrivingVo.getOwner());
        map.put("dealerUserCode", cache.getDealerUserCode());
        map.put("licenseAddress", localDrivingVo.getLicenseAddress() == null ? "" : localDrivingVo.getLicenseAddress());
        /**
         *  商家预期价格
         */
        map.put("businessPrice", cache.getPrice() == null ? "" : SubmitProgressActivity.TenThousandToOne(cache.getPrice()));
        /*描述*/
        map.put("desc", cache.getOrderDes());
        /*赋值 产品组合id*/
        map.put("pgCombinationId", cache.getPgCombinationId() + "");
        /*放入是否是快评*/
        if (cache.isQLOrder())
            map.put("isPretrial", "0");
        else
            map.put("isPretrial", "1");
        /**询价单 预估价 */
        map.put("historyOrderNo", cache.getHistoryOrderNo());
        // The whole map is encrypted before the presenter receives it. On success,
        // onKGParamSuccess calls goNextpage.
        Map encryptMap = EncryptNewUtils.encryptParams(map);
        getmWhiteListPresenter().checkParamsKG(encryptMap);
    }

    /*点击去提交订单*/
    private void goNextpage() {
        // For isQLOrder or isPicConfig orders, TakePhotoActivity opens with this order's id and
        // request code 1004. Any other order is submitted directly by YGOrderHelper.
        if (cache.isQLOrder() || cache.isPicConfig()) {//快评
            Intent i = new Intent(this, TakePhotoActivity.class);
            i.putExtra("id", id);
            startActivityForResult(i, 1004);
        } else {
            new YGOrderHelper(activityInstance, cache).submit();
        }
    }

    private void initView() {
        tvRegionShort.setText(getDefaultOrderRegion());/*设置地区简写*/
        // InputLowerToUpper is set as the transformation for engine number and plate, and for
        // brand only when isYxAccount holds. InputUtil limits the characters each field accepts.
        etEngineNo.setTransformationMethod(new InputLowerToUpper());
        if (AppContext.getContext().isYxAccount())
            etBrand.setTransformationMethod(new InputLowerToUpper());
        etCarPlate.setTransformationMethod(new InputLowerToUpper());
        InputUtil.licencePlate(etCarPlate);//车牌
        InputUtil.brandModel(etBrand);//品牌
        InputUtil.numbersAndLetters(etEngineNo);//发动机
        // setEdtChange is applied to the engine, brand and owner fields.
        setGone(tvDrivingLicenseIdentifyResults);
        setEdtChange(etEngineNo);
        setEdtChange(etBrand);
        setEdtChange(etOwer);
    }

    private void setResult2Text(UpLoadVinImageDataNew upLoadImageData) {
        String address = upLoadImageData.getAddress();
        // A missing address is stored as the placeholder text instead of staying empty.
        if (StringUtil.isEmpty(address)) address = "未填写";
        localDrivingVo.setLicenseAddress(address);

        // Each OCR value is copied only when isNull reports it present, so blank OCR fields keep
        // what the user typed.
        if (!isNull(upLoadImageData.getVin())) {
            etVin.setText(upLoadImageData.getVin());
        }
        if (!isNull(upLoadImageData.getPlateNo())) {
            /*如果带地区 进行分离*/
            String[] regions = getResources().getStringArray(R.array.province_abbreviations);
            // If the plate's first character is in R.array.province_abbreviations, it goes to
            // tvRegionShort and the rest goes to the plate field. Otherwise the whole string goes
            // to the plate field.
            boolean result = Arrays.asList(regions).contains(upLoadImageData.getPlateNo().substring(0, 1));
            if (result) {
                tvRegionShort.setText(upLoadImageData.getPlateNo().substring(0, 1));
                etCarPlate.setText(upLoadImageData.getPlateNo().substring(1));
            } else {
                etCarPlate.setText(upLoadImageData.getPlateNo());
            }
        }
        if (!isNull(upLoadImageData.getModel())) {
            etBrand.setText(upLoadImageData.getModel());
        }
        if (!isNull(upLoadImageData.getEngineNo())) {
            etEngineNo.setText(upLoadImageData.getEngineNo());
        }
        if (!isNull(upLoadImageData.getRegisterDate())) {
            tvDate.setText(upLoadImageData.getRegisterDate());
        }

        if (!isNull(upLoadImageData.getOwner())) {
            etOwer.setText(upLoadImageData.getOwner());
            localDrivingVo.setOwner(upLoadImageData.getOwner());
        }
        //使用性质 自动识别
        if (!isNull(upLoadImageData.getUseCharacter())) {
            tvCarUseCharacter.setText(upLoadImageData.getUseCharacter());
            // The recognized use character updates the view, its id, localDrivingVo and the cache
            // together, so onAutoSave and onConfirmDialog see one value.
            cache.setUserServiceId(AppUtils.getCarUseCharatcterId(upLoadImageData.getUseCharacter(), carServiceList));
            localDrivingVo.setCarUseCharacter(upLoadImageData.getUseCharacter());
            cache.setUserService(localDrivingVo.getCarUseCharacter());
        }
        // A final copy from the views into localDrivingVo captures everything set above.
        LocalCacheUtil.autoWriteTextViewContent(needSaveList, localDrivingVo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When isRefresh is set, localDrivingVo is reloaded from the cache and the views are
        // refilled. The flag is then cleared, so later resumes skip this.
        if (isRefresh) {
            localDrivingVo = cache.getLocalDrivingVo();
            initCache();
            isRefresh = false;
        }
    }

    private void initCache() {
        /*初始化已查询VIN*/
        queriedVin = localDrivingVo.getQueriedVin();
        exchangeProductData();
        currentVIN = localDrivingVo.getVin();
        LocalCacheUtil.autoReadTextViewContent(needSaveList, localDrivingVo);
        etVin.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The name of the stored CarColorBean is written into tvCarColor after the tag-based read.
        if(localDrivingVo != null && localDrivingVo.getChooseColor() != null){
            tvCarColor.setText(localDrivingVo.getChooseColor().getName());
        }
    }

    private void initSaveView() {
        // Each view gets a tag and joins needSaveList. Views that must be filled also get a tip
        // under that tag.
        etVin.setTag("Vin");
        needSaveList.add(etVin);

        tvCarBrand.setTag("CarBrand");/*增加车型*/
        mapTips.put((String) tvCarBrand.getTag(), "请选择车型");
        needSaveList.add(tvCarBrand);

        etOwer.setTag("Owner");
        mapTips.put((String) etOwer.getTag(), "请填写所有人");
        needSaveList.add(etOwer);

        tvRegionShort.setTag("RegionShort");
        needSaveList.add(tvRegionShort);

        etCarPlate.setTag("CarPlate");
        mapTips.put((String) etCarPlate.getTag(), "请填写车牌号码");
        needSaveList.add(etCarPlate);

        etBrand.setTag("Brand");
        mapTips.put((String) etBrand.getTag(), "请填写品牌型号");
        needSaveList.add(etBrand);

        etEngineNo.setTag("EngineNum");
        mapTips.put((String) etEngineNo.getTag(), "请填写发动机号");
        needSaveList.add(etEngineNo);

        tvDate.setTag("RegDate");
        mapTips.put((String) tvDate.getTag(), "请选择注册日期");
        needSaveList.add(tvDate);

        tvCC.setTag("ProductionDate");
        mapTips.put((String) tvCC.getTag(), "请选择出厂日期");
        needSaveList.add(tvCC);

        tvCarColor.setTag("CarColor");
        mapTips.put((String) tvCarColor.getTag(), "请选择实车颜色");
        needSaveList.add(tvCarColor);

        etSeat.setTag("Seating");
        mapTips.put((String) etSeat.getTag(), "请填写额定载客");
        needSaveList.add(etSeat);

        etTransferTimes.setTag("TransferCount");
        mapTips.put((String) etTransferTimes.getTag(), "请填写过户次数");
        needSaveList.add(etTransferTimes);

        //车辆使用性质
        tvCarUseCharacter.setTag("CarUseCharacter");
        needSaveList.add(tvCarUseCharacter);

        etMileage.setTag("Mileage");
        mapTips.put((String) etMileage.getTag(), "请填写表显里程");
        needSaveList.add(etMileage);

    }

    private void exchangeProductData() {
        // Stored licence text longer than one character is split into its first character and the
        // rest: "XA12345" gives region "X" and plate "A12345". A null or shorter value leaves both
        // unchanged.
        localDrivingVo.setVin(cache.getVin());
        String carPalate = cache.getCarLicense();
        if (carPalate != null && carPalate.length() > 1) {
            localDrivingVo.setRegionShort(carPalate.substring(0, 1));
            localDrivingVo.setCarPlate(carPalate.substring(1));
        }
        localDrivingVo.setBrand(cache.getRecordBrand());
        localDrivingVo.setEngineNum(cache.getEngineNum());
        localDrivingVo.setRegDate(cache.getRecordDate());
        // Numeric province and city ids become text by concatenation with an empty string.
        localDrivingVo.setProvinceId(cache.getOrderProvinceId() + "");
        localDrivingVo.setCityId(cache.getOrderCityId() + "");
        localDrivingVo.setOrderName(cache.getOrderCreator());
        localDrivingVo.setProductType(cache.getProductTypeId());
        localDrivingVo.setOrderPhone(cache.getCreatorPhone());
    }

    private void exchangeProductData1() {
        // Reverses exchangeProductData for five fields, joining region and plate back into one
        // licence string.
        cache.setVin(localDrivingVo.getVin());
        cache.setCarLicense(localDrivingVo.getRegionShort() + localDrivingVo.getCarPlate());
        cache.setRecordBrand(localDrivingVo.getBrand());
        cache.setEngineNum(localDrivingVo.getEngineNum());
        cache.setRecordDate(localDrivingVo.getRegDate());
    }

    @Override
    public boolean checkAllParams(boolean message) {
        // Checks run in a fixed order and return false at the first failure. With message true,
        // each failing field check also shows a toast.
        if (isNull(etVin.getText().toString().trim())) {
            if (message) MyToast.showShort("请输入VIN码");
            return false;
        }
        // checkVin and checkLicencePlate get false as their last argument here, while the
        // model-choice and OK paths pass true to checkVin.
        if (!checkVin(etVin.getText().toString(), message, false))
            return false;
        if (!checkLicencePlate(etCarPlate.getText().toString(), tvRegionShort.getText().toString(), message, false)) {
            return false;
        }
        // The first empty view in list order stops the check. The tip toast is wrapped in
        // try/catch, and tags without a tip give a null lookup.
        for (TextView item : needSaveList) {
            if (isNull(item.getText().toString())) {
                if (message) {
                    try {
                        MyToast.showShort(mapTips.get((String) item.getTag()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        }
        /*判断出厂日期不能晚于注册日期*/
        String producationTime = tvCC.getText().toString();
        String regTime = tvDate.getText().toString();
        // A production date in the wrong format also sets the date-lock flag and shows ivCC.
        if (!DateTimeUtils.isDate(producationTime)) {
            MyToast.showLong("出厂日期格式错误");
            setCCDateNotEdit(true);
            return false;
        }
        if (!DateTimeUtils.isDate(regTime)) {
            MyToast.showLong("注册日期格式错误");
            return false;
        }
        if (isNotNull(producationTime) && isNotNull(regTime)) {
            try {
                Date producationDate = DateTimeUtils.string2Date(producationTime);
                Date regDate = DateTimeUtils.string2Date(regTime);
                // A production date after the registration date fails, while equal dates pass. A
                // parse exception is only printed, so the method carries on.
                if (!producationDate.equals(regDate)) {
                    if (producationDate.after(regDate)) {
                        if (message) MyToast.showShort("出厂日期不能大于注册日期");
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /*载客人数判断*/
        String seats = etSeat.getText().toString();
        if (isNotNull(seats)) {
            // Seats must be positive, so "0" fails.
            if (NumberUtil.parseInt(seats) <= 0) {
                if (message)
                    MyToast.showShort("载客人数格式错误");
                return false;
            }
        }
        /*表显里程判断 */
        String mileage = etMileage.getText().toString();
        if (isNotNull(mileage)) {
            // Mileage must be at least 100, so "99" fails and "100" passes.
            if (NumberUtil.parseInt(mileage) < 100) {
                if (message)
                    MyToast.showShort("表显里程不可少于100公里");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onKGParamSuccess() {
        goNextpage();
    }

    /**
     * 设置出厂日期状态
     */
    private void setCCDateNotEdit(boolean notEdit) {
        // Stores the flag and mirrors it on ivCC. INVISIBLE keeps the icon's layout space, unlike
        // GONE.
        localDrivingVo.setChooseCCDateNotEdit(notEdit);
        if (notEdit) {
            /*强控*/
            ivCC.setVisibility(View.VISIBLE);
        } else {
            /*不强控*/
            ivCC.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 改变按钮状态
     */
    private void changeBtStatus() {
        // The model arrow is hidden first. A trimmed VIN under 17 characters, such as 16, greys
        // out OK, reopens model choice and clears the date-lock flag. At 17 or more, OK is
        // enabled, and a VIN passing checkVin locks model choice.
        ivCarBrand.setVisibility(View.GONE);

        if (etVin.getText().toString().trim().length() < 17) {
            rlChooseCarBrand.setEnabled(true);
            setCCDateNotEdit(false);
            tvOk.setEnabled(false);
            tvOk.setBackgroundResource(R.drawable.rb_bg_gray);
        } else {
            tvOk.setEnabled(true);
            tvOk.setBackgroundResource(R.drawable.rb_bg_selector);
            if (checkVin(etVin.getText().toString(), false, true)) {
                rlChooseCarBrand.setEnabled(false);
            } else {
                rlChooseCarBrand.setEnabled(true);
                setCCDateNotEdit(false);
            }
        }
    }

    /**
     * Clears the fields that VIN analysis fills, so values from a previous VIN do not remain.
     * Plate, owner, VIN, transfer count and mileage are kept.
     */
    private void resetData() {
        tvCarBrand.setText("");
        tvCC.setText("");
        setCCDateNotEdit(false);
        etSeat.setText("");
        tvCarColor.setText("");
        etEngineNo.setText("");
        etBrand.setText("");
        tvDate.setText("");
    }

    /*-----------------------------初始化监听-------------*/
    private void initListener() {
        for (TextView item : needSaveList) {
            // Each saved view feeds observer only after 500 ms without further change, so a burst
            // of keystrokes yields one event.
            RxTextView.textChangeEvents(item)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        // throttleFirst keeps only the first tap per second, so a double tap opens one picker.
        RxView.clicks(rlChoosedate).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> chooseDate(Constant.REQ_CODE_ZHUCERIQI_XZ, tvDate), throwable -> {
                    throwable.printStackTrace();
                });

        RxView.clicks(rlChooseCCDate).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // The production-date picker opens only while the date-lock flag is set,
                    // bounded by ccMaxDate and ccminDate.
                    if (localDrivingVo != null && localDrivingVo.isChooseCCDateNotEdit()) {
                        chooseCCDateYear(localDrivingVo.getCcMaxDate(), localDrivingVo.getCcminDate(), Constant.REQ_CODE_CHUCHANGRIQI_XZ, tvCC);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });

        // Plate, mileage, brand and engine fields report focus here, but only the plate field is
        // handled in onFocusChange.
        etCarPlate.setOnFocusChangeListener(this);

        etMileage.setOnFocusChangeListener(this);
        etBrand.setOnFocusChangeListener(this);
        etEngineNo.setOnFocusChangeListener(this);

        etVin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeBtStatus();
            }
        });
        /*MILEAGE*/
        MileageInputFilter mileageInputFilter = new MileageInputFilter(this);
        // Setting this array replaces any filters already on the mileage field. Seat and transfer
        // fields get ZeroTextWatcher below.
        etMileage.setFilters(new InputFilter[]{mileageInputFilter});

        /*座位数：*/
        etSeat.addTextChangedListener(new ZeroTextWatcher());
        /* 过户次数：*/
        etTransferTimes.addTextChangedListener(new ZeroTextWatcher());
    }

    private Observer<TextViewTextChangeEvent> observer = new Observer<TextViewTextChangeEvent>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(TextViewTextChangeEvent event) {
            // Empty text skips the field-specific updates below but still triggers
            // checkButtonStatus.
            String newText = event.text().toString();
            if (!TextUtils.isEmpty(newText)) {/*填了值以后*/
                // Plate edits rebuild the full licence with the region prefix and store it in
                // localDrivingVo and the cache.
                if (event.view().getId() == R.id.etCarPlate) {
                    String carLincense = tvRegionShort.getText().toString().trim() + etCarPlate.getText().toString().trim();
                    localDrivingVo.setCarPlate(carLincense);
                    cache.setCarLicense(carLincense);
                }
                // currentVIN follows the typed VIN only when checkVin accepts it, so a half-typed
                // VIN leaves the last valid one in place.
                if (event.view().getId() == R.id.etVin) {
                    if (checkVin(etVin.getText().toString(), false, false)) {
                        if (!isNull(localDrivingVo.getCarBrand())) {
                            newText.equals(currentVIN);
                        }
                        currentVIN = newText;
                    }
                }
            }
            checkButtonStatus();
        }
    };

    /*--------------------邦定焦点事件--------*/
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus on the plate field runs checkLicencePlate with messages. Gaining focus, and
        // every other view, does nothing.
        switch (v.getId()) {
            case R.id.etCarPlate:
                if (!hasFocus) {
                    checkLicencePlate(etCarPlate.getText().toString(), tvRegionShort.getText().toString(), true, true);
                }
                break;

        }
    }

    @Override
    public void onUsage(String usage, int id) {
        // Stores the picked text and id. onAutoSave later recomputes the id from the text through
        // carServiceList.
        tvCarUseCharacter.setText(usage);
        /*放入id*/
        cache.setUserServiceId(id);
    }

    @Override
    @OnClick({R.id.rlCarUseCharacter, R.id.rlChooseCarBrand, R.id.rlChooseCarCity, R.id.rlChooseCarColor,
            R.id.tvOk, R.id.etCarPlate, R.id.tvRegionShort})
    public void onViewClicked(View view) {
        // The superclass handler runs first for every click, and the cases below add this screen's
        // actions. etCarPlate has no case here.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.rlCarUseCharacter:
                /*如果触发改变 放入临时值*/
                if (cache != null) {
                    // The current text is put in the cache before showUserServicePop runs.
                    cache.setUserService(tvCarUseCharacter.getText().toString().trim());
                }
                showUserServicePop();
                break;
            case R.id.rlChooseCarBrand:
                // ChooseCarInfoActivity opens with the product type only for a VIN that checkVin
                // accepts.
                if (checkVin(etVin.getText().toString(), true, true)) {
                    Intent intent = new Intent(this, ChooseCarInfoActivity.class);
                    intent.putExtra("productId", cache.getProductTypeId());
                    startActivityForResult(intent, REQUEST_CODE_BRAND);
                }
                break;
            case R.id.rlChooseCarCity:
                chooseCarCity();
                break;
            case R.id.rlChooseCarColor://车颜色
                KeyboardUtils.hideSoftInput(this);//关闭键盘
                chooseCarColor(new SelectCarColorPop.SelectColorInterface() {
                    @Override
                    public void selectColor(CarColorBean carColor) {
                        // A null color from the popup leaves the current choice.
                        if(carColor != null){
                            tvCarColor.setText(carColor.getName());
                            localDrivingVo.setChooseColor(carColor);
                        }
                    }
                });
                break;
            case R.id.tvOk://确定
                KeyBoardUtils.hideSoftInput(etVin);
                // requestVinAnalysis reads etBrand before resetData clears it. The reset then
                // drops model, dates, seats, color and engine number left from a previous VIN.
                if (checkVin(etVin.getText().toString(), true, true)) {
                    requestVinAnalysis(etVin.getText().toString(), etBrand.getText().toString());
                    resetData();
                }
                break;
            case R.id.tvRegionShort:
                showRegionPopwindow();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // A press while the custom keyboard is open only closes it. The next press leaves the
        // screen.
        if (KeyBoardUtils.isCustomKeyBoardShow()) {
            KeyBoardUtils.closeCustomKeyBoard();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onKBShow() {
        // Each call to onKBShow closes the custom keyboard.
        KeyBoardUtils.closeCustomKeyBoard();
    }
}
