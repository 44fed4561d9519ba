/*
 * An abstract base activity for the valuation-creation forms. It restores an unsubmitted draft
 * from the ACache store and creates four presenters for VIN lookup, plate-to-city lookup,
 * VIN-image upload and brand rules. It routes the results of the brand, city, camera and gallery
 * screens to the abstract hooks. A photo goes from the action sheet through a permission check to
 * the camera or gallery; gallery pictures are compressed and copied to a fixed path, then
 * uploaded, and the recognition reaches onOcrSuccess. The presenters exist only after onCreate, so
 * the public request methods need it to have run first.
 */
package com.garlanix.jcpt.ui.create;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CarVINCheck;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseMVPActivity;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.data.vo.NoSubmitCarHistoryBean;
import com.garlanix.jcpt.data.vo.UpLoadVinImageDataNew;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.data.vo.config.SelectItem;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.image.OnCompressListener;
import com.garlanix.jcpt.presenter.CheckBrandRulePresenter;
import com.garlanix.jcpt.presenter.KGVINPresenter;
import com.garlanix.jcpt.presenter.Plate2CityPresenter;
import com.garlanix.jcpt.presenter.ToUpLoadVinImageTaskPresenter;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.carbrand.ChooseCarInfoActivity;
import com.garlanix.jcpt.ui.cityselect.SelectCityActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.SelectDateActivity;
import com.garlanix.jcpt.viewinterface.IPlate2CityInterface;
import com.garlanix.jcpt.viewinterface.IVin;
import com.garlanix.jcpt.viewinterface.ToUpLoadVinImageTaskInterface;
import com.garlanix.jcpt.viewinterface.carbrand.IBrandRuleInterface;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 估值基类
 */
public abstract class AbsCreateValuationActivity <V extends MvpView, T extends BasePresenter> extends BaseMVPActivity<V, T>
        implements ActionSheet.OnActionSheetSelected
        , DialogInterface.OnCancelListener
        , ToUpLoadVinImageTaskInterface
        , IVin
        , IPlate2CityInterface
        , IBrandRuleInterface {
    /** 缓存中保存的key */
    public static String CACHE_KEY;
    /**
     * The user-scoped draft key: the class simple name plus "_" plus the user id, or just the
     * class name when no user is present.
     */
    public static String CACHE_USERID_KEY;

    /**
     * These four presenters are created together in initPresenter and each is detached in
     * onDestroy.
     */
    private CheckBrandRulePresenter checkBrandRulePresenter;
    private Plate2CityPresenter plate2CityPresenter;
    private ToUpLoadVinImageTaskPresenter toUpLoadTaskPresenter;
    private KGVINPresenter vinPresenter;

    /**
     * The unsubmitted form draft. onCreate parses it from the cache as JSON, and saveCacheBean
     * writes it back, creating an empty one first if it is still null.
     */
    NoSubmitCarHistoryBean localBean;
    User user;
    /**
     * The VIN lookup result that goCarParamActivity hands to the style-confirmation screen.
     */
    KGVinQueryResults data;
    List<KGVinQueryResults.VinCarStyleInfoBean> vinCarStyleInfo;

    List<KGVinQueryResults.StyleInfoBean> styleInfo;
    /**
     * Selects which SelectItem flag checkSelectState reads: 0 reads getNotHaveCar, 1 reads
     * getOneVOne and 2 reads getOneVmany.
     */
    int vinAnalyzingResult;
    SelectItem selectItem;
    boolean isBrandClickable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user is read once here, and saveCacheBean reuses this field when it builds its key.
        user = AppContext.getContext().getUser_2();
        // CACHE_KEY and CACHE_USERID_KEY are static, so every onCreate of any subclass overwrites
        // them for all instances. saveCacheBean derives its keys from this instance's own class.
        CACHE_KEY = getClass().getSimpleName();
        if(user != null){
            CACHE_USERID_KEY = CACHE_KEY + "_" + user.getUserId();
        }else{
            CACHE_USERID_KEY = CACHE_KEY;
        }
        // The unscoped key is tried first and the user-scoped key is the fallback. For example, a
        // subclass named Foo with user id 42 looks up "Foo", then "Foo_42" if that is empty.
        // Because saveCacheBean removes "Foo", later launches resolve through the fallback.
        String resultCache = ACache.get(this).getAsString(CACHE_KEY);
        if(TextUtils.isEmpty(resultCache)) {
            resultCache = ACache.get(this).getAsString(CACHE_USERID_KEY);
        }
        if (!TextUtils.isEmpty(resultCache)) {
            // If both lookups come back empty, localBean keeps its previous value.
            localBean = JSON.parseObject(resultCache, NoSubmitCarHistoryBean.class);
        }
        // The styles offered in the chooser, so a pick returned to a recreated form finds them.
        if (savedInstanceState != null) {
            styleInfo = (List<KGVinQueryResults.StyleInfoBean>) savedInstanceState.getSerializable("styleInfo");
        }
        // The presenters are created after super.onCreate, so subclass code that runs before this
        // line cannot use the request methods.
        initPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast needs styleInfo to be a Serializable list such as an ArrayList, or it throws. A
        // null list is stored as null and comes back as null in onCreate.
        outState.putSerializable("styleInfo", (Serializable) styleInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches each presenter that initPresenter attached. Each null check skips a presenter
        // that was never created.
        if (plate2CityPresenter != null) {
            plate2CityPresenter.detachView();
        }

        if(toUpLoadTaskPresenter != null){

            toUpLoadTaskPresenter.detachView();
        }

        if(vinPresenter !=null){
            vinPresenter.detachView();
        }
        if(checkBrandRulePresenter !=null){
            checkBrandRulePresenter.detachView();
        }
    }

    /**
     * 初始化presenter，并赋值，且把this传入进去
     */
    private void initPresenter() {
        // Unlike the other three presenters, the upload presenter also receives the activity in
        // its constructor.
        toUpLoadTaskPresenter = new ToUpLoadVinImageTaskPresenter(this,DataManager.getInstance());
        toUpLoadTaskPresenter.attachView(this);

        vinPresenter = new KGVINPresenter(DataManager.getInstance());
        vinPresenter.attachView(this);

        plate2CityPresenter = new Plate2CityPresenter(DataManager.getInstance());
        plate2CityPresenter.attachView(this);

        checkBrandRulePresenter = new CheckBrandRulePresenter(DataManager.getInstance());
        checkBrandRulePresenter.attachView(this);
    }

    /**
     * 选择车辆图片来源
     */
    public void selectVinImg() {
        // The sheet reports the chosen item back through onClick with R.id.take or R.id.photo.
        ActionSheet.showSheet(this, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
    }

    /**
     * 选择车辆品牌车型
     */
    public void selectCarStyle(){
        Intent intent = new Intent(this, ChooseCarInfoActivity.class);
        // The result comes back to onActivityResult under this code and reaches onBrandSelect only
        // when the "mQueryCarStyle" extra is a JzgCarChooseStyle.
        startActivityForResult(intent, REQUEST_CODE_BRAND);
    }

    /**
     * 请求品牌规则
     */
    public void loadBrandRule() {
        if(checkBrandRulePresenter != null) {
            // The map starts empty, so the request carries only what encryptParams adds.
            Map<String, String> params = new HashMap<>();
            params = EncryptNewUtils.encryptParams(params);
            checkBrandRulePresenter.loadBrandRule(this, params);
        }
    }

    /**
     * 选择城市
     */
    public void selectCarCity(){
        Intent intent = new Intent(this,SelectCityActivity.class);
        // The result comes back as a CityVo parcelable under "select_citys_result" and is
        // forwarded to onCitySelect.
        startActivityForResult(intent,REQUEST_CODE_CITY);
    }

    /**
     * REQUEST_CODE_BRAND is also the permission request code for the gallery path in onClick.
     */
    final int REQUEST_CODE_BRAND = 1001;

    final int REQUEST_CODE_CITY = 1002;


    /**
     * 跳转到日期转盘界面
     * @param resultCode
     * @param date
     */
    public void  chooseDate(int resultCode,TextView date){
        // The resultCode parameter is used as the request code. The switch in onActivityResult
        // handles only its four codes, so a date result is left to a subclass override unless it
        // collides with one of them.
        Intent i = new Intent(this, SelectDateActivity.class);
        i.putExtra("title","注册日期");
        // The field's current text is passed as the starting date for the picker.
        i.putExtra("ymd",date.getText().toString());
        startActivityForResult(i, resultCode);
    }

    /**
     * VIN监听器
     * @param edtVin
     */

    public void setEdtVINListener( EditText edtVin ,final  IEdtTextChangerListener listener ){
        // On each change the caller's listener runs first, then the length check. A lookup fires
        // only when the text is exactly 17 characters: typing an 18th character does nothing, and
        // deleting back down to 17 triggers a new validation and request.
        setEdtListener(edtVin, new IEdtTextChangerListener() {
            @Override
            public void afterTextChanged(String text) {
                if(listener !=null){
                    listener.afterTextChanged(text);
                }
                if(text != null && text.length() == 17){
                    if(CarVINCheck.getInstance().isVINValid(text)) {
                        // No brand is known at this point, so recordBrand is sent as "".
                        requestVinAnalysis(text,"");
                    }else{
                        MyToast.showCenterShort("车架号错误");
                    }
                }
            }
        });
    }


    /**
     * 里程监听器
     */
    public void setEdtMileageListener( EditText edtMileage ,IEdtTextChangerListener listener ){

        // The mileage field gets no checks of its own; it only forwards the text to the caller's
        // listener.
        setEdtListener(edtMileage, new IEdtTextChangerListener() {
            @Override
            public void afterTextChanged(String text) {
                if(listener !=null){
                    listener.afterTextChanged(text);
                }
            }
        });

    }


    public interface IEdtTextChangerListener{
        void afterTextChanged(String text);
    }
    /**
     * addTextChangedListener adds a watcher rather than replacing one, so calling this twice on
     * the same EditText makes both watchers fire on each change.
     */
    private void setEdtListener(final EditText edt , final  IEdtTextChangerListener listener) {
        edt.addTextChangedListener(new TextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Only afterTextChanged does work; the other two TextWatcher callbacks are empty.
                if(s !=null ){
                    String text = s.toString();
                    if(listener !=null){
                        listener.afterTextChanged(text);
                    }
                }

            }
        });
    }


    public  void requestVinAnalysis(String vin,String brandName){
        User user = AppContext.getContext().getUser_2();
        if(user !=null) {
            user.getTaskSourceID();
        }
        // The request sends vin, a fixed productId of "1" and recordBrand, encrypted by
        // EncryptNewUtils. The IVin callback getVinQueryResultsSucceed passes a non-null answer on
        // to onVinAnalysisSuccess.
        Map<String,String> params = new HashMap<>();
        params.put("vin",vin);
        params.put("productId","1");
        // A null or empty brand name is sent as "".
        params.put("recordBrand",StringUtil.isEmpty(brandName)? "" : brandName);
        params = EncryptNewUtils.encryptParams(params);
        vinPresenter.getVinQueryResults2(this,params);
    }


    public void queryCityInfo(String text) {
        Map<String, String> params = new HashMap<>();
        // This request is signed instead of encrypted. The MD5 sign is computed over op and
        // plateName before "sign" is added, so the sign does not cover itself.
        params.put("op", "GetCityAndProvinceByPlatName");
        params.put("plateName", text);
        String sign = EncryptNewUtils.getMD5Sign(params);
        params.put("sign", sign);
        plate2CityPresenter.loadPlate2City(this, params);
    }

    /**
     * 上传压缩后的照片
     */
    public void afterPhotoCompressed(final String fileStr) {

        // If the file is missing, nothing happens.
        File file = new File(fileStr);
        if (file.exists()) {
            // When AppContext.isNetWork is false, the loading dialog is dismissed and a network
            // toast is shown instead of uploading.
            if (AppContext.isNetWork) {
                toUpLoadTaskPresenter.upLoadVinTask(file.getAbsolutePath());
            } else {
                CommonUtil.dismissDialog();
                MyToast.showShort("网络请求失败，请检查您的网络");
            }
        }
    }

    @Override
    public void showVinResult(UpLoadVinImageDataNew result) {
        // The loading dialog is closed before the OCR result is passed to the subclass.
        CommonUtil.dismissDialog();
        onOcrSuccess(result);
    }

    @Override
    public void showVinError(String msg, String errorCode) {
        MyToast.showShort(msg);
    }


    @Override
    public void getVinQueryResultsSucceed(KGVinQueryResults vinQueryResults) {
        // A null result produces the failure toast from the vin_analysis_fail string.
        if(vinQueryResults !=null){
            onVinAnalysisSuccess(vinQueryResults);
        }else{
            MyToast.showShort(getResources().getString(R.string.vin_analysis_fail));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {


    }

    protected void compressImage(String fileStr) {
        // The compressed file is named after the current time in milliseconds.
        ImageCompressor.get(this)
                .setFilename(String.valueOf(System.currentTimeMillis()))
                .load(new File(fileStr))
                .putGear(3)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Each success deletes the previous copy at the fixed path
                        // NEW_ROOT_PATH/0/DrivingLicense.jpg and copies the new file there, so
                        // only the latest picture is uploaded from that path.
                        String fileStr = AppContext.NEW_ROOT_PATH + File.separator + "0" + File.separator + "DrivingLicense.jpg";
                        FileUtils.deleteFile(fileStr);
                        FileUtils.copyFile(file.getAbsolutePath(), fileStr);
                        afterPhotoCompressed(fileStr);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed compression only logs the error and closes the dialog; no
                        // upload follows.
                        CommonUtil.dismissDialog();
                    }
                }).launch();
    }

    /**
     * 接收activity回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled screen returns without any callback.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case REQUEST_CODE_BRAND:
                    if (data != null) {
                        Serializable serializable_car = data.getSerializableExtra("mQueryCarStyle");
                        // The instanceof test already rejects null, so the null check adds
                        // nothing.
                        if (serializable_car != null && serializable_car instanceof JzgCarChooseStyle) {
                            JzgCarChooseStyle style = (JzgCarChooseStyle) serializable_car;
                            onBrandSelect(style);
                        }
                    }
                    break;
                case REQUEST_CODE_CITY:
                    if (data != null) {
                        CityVo result = (CityVo) data.getParcelableExtra("select_citys_result");
                        if (result != null) {
                            onCitySelect(result);
                        }
                    }
                    break;
                // Camera pictures skip compressImage and go straight to the upload through
                // afterPhotoCompressed.
                case Constant.REQ_CODE_CAMERA: // 拍照
                    if (isNull(data)) {
                        return;
                    }
                    String fileStr = data.getStringExtra("imgPath");
                    if (isNull(fileStr)) {
                        return;
                    }
                    if (!com.garlanix.jcpt.Utils.FileUtils.fileExist(fileStr)) {
                        MyToast.showShort("拍摄的图片不存在，请重新拍摄");
                        return;
                    }
                    afterPhotoCompressed(fileStr);
                    break;
                case Constant.REQ_CODE_GALLERY://从相册选择
                    if (data == null) {
                        return;
                    }
                    ArrayList<String> fileStrs = data.getStringArrayListExtra("localPhotos");
                    if (fileStrs == null || fileStrs.size() == 0) {
                        return;
                    }
                    // Only the first selected photo is used; any others in the list are ignored.
                    String fileString = fileStrs.get(0);
                    if (fileString == null || "".equals(fileString)) {
                        return;
                    }

                    File imageFile = new File(fileString);
                    // A missing, unreadable or zero-length file ends the case without a message.
                    if (!imageFile.exists() || !imageFile.canRead() || imageFile.length() <= 0) {
                        break;
                    }
                    compressImage(fileString);
                    break;
            }
    }

    public void saveCacheBean(){
        if (localBean == null) {
            localBean = new NoSubmitCarHistoryBean();
        }
        // For a subclass Foo with user id 42, the draft is stored under "Foo_42" and any "Foo"
        // entry is removed, so onCreate's first lookup misses and the fallback finds this save.
        String cacheKey = getClass().getSimpleName();
        String cacheUserIdKey = user != null ? cacheKey + "_" + user.getUserId() : cacheKey;
        ACache.get(this).put(cacheUserIdKey, JSON.toJSONString(localBean));
        ACache.get(this).remove(cacheKey);
    }

    public void toCamera() {
        // The camera screen's reply is expected under REQ_CODE_CAMERA with its path in the
        // "imgPath" extra.
        Intent intent = new Intent(this, SingleShotCameraActivity.class);
        intent.putExtra("isGetDrivingLicense", true);
        intent.putExtra("position", 0);
        intent.putExtra("photoType", 0);
        intent.putExtra("taskType", 0);
        intent.putExtra("id", 1);
        startActivityForResult(intent, Constant.REQ_CODE_CAMERA);
        overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    @Override
    public void onClick(int index) {
        switch (index) {
            case R.id.take:
                // Each option opens its screen only when the permission callback reports that
                // access was granted.
                requestCameraPermission(1, (granted) -> {
                    if (granted) toCamera();
                });
                break;
            case R.id.photo:
                checkStoragePermission(REQUEST_CODE_BRAND, (granted) -> {
                    if (granted) {
                        Intent intent = new Intent(this, SelectPhotoActivity.class);
                        intent.putExtra("localPhotosTitle", "行驶证");
                        // The example picture is passed as the drawable's resource id converted to
                        // a string.
                        intent.putExtra("examplePic", String.valueOf(R.drawable.xszexample));
                        intent.putExtra("isShowSample", true);
                        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                });
                break;
        }
    }


    /** 校验车辆参数 */
    public boolean checkParam(NoSubmitCarHistoryBean bean) {
        // The checks run in a fixed order, and the first failure shows its toast and returns
        // false. The VIN must be non-empty and valid; then the style name, a positive city id, the
        // registration date and the mileage are checked. The local named plate actually holds the
        // VIN.
        if(bean == null) return false;

        String plate               = bean.getVin();
        String drivingMileage      = bean.getMileage();
        String carRegisterYouHeDte = bean.getRecordDate();
        String carStyleName        = bean.getStyleName();

        int carCityId = bean.getCityId();

        if (StringUtil.isEmpty(plate)) {
            MyToast.showCenterShort("请输入车架号");
            return false;
        }else{
            if(!CarVINCheck.getInstance().isVINValid(plate)){
                MyToast.showCenterShort("车架号不合法");
                return false;
            }
        }

        if (StringUtil.isEmpty(carStyleName)) {
            MyToast.showCenterShort("请选择车型");
            return false;
        }

        if (carCityId <= 0) {
            MyToast.showCenterShort("请选择车牌所在地");
            return false;
        }

        if (StringUtil.isEmpty(carRegisterYouHeDte)) {
            MyToast.showCenterShort("请选择上牌日期");
            return false;
        }

        if (StringUtil.isEmpty(drivingMileage)) {
            MyToast.showCenterShort("请输入行驶里程");
            return false;
        }

        // Only these three spellings of zero are rejected. For example, "00" or "0.000" passes
        // this check.
        if (drivingMileage.equals("0") || drivingMileage.equals("0.0") || drivingMileage.equals("0.00")) {
            MyToast.showCenterShort("请输入正确里程数");
            return false;
        }

        return true;
    }

    /**
     * 校验用户选择的车辆
     * @param result
     * @param selectItem
     * @return
     */
    public boolean checkSelectState(int result,SelectItem selectItem) {
        // A null item returns false. A result outside 0 to 2 also returns false because state
        // stays false. For example, result 1 with getOneVOne() equal to 1 gives true.
        if (selectItem == null)
            return false;
        boolean state = false;
        switch (result) {
            case 0:
                if (selectItem.getNotHaveCar() == 1) {
                    state = true;
                }
                break;
            case 1:
                if (selectItem.getOneVOne() == 1) {
                    state = true;
                }
                break;
            case 2:
                if (selectItem.getOneVmany() == 1) {
                    state = true;
                }
                break;
        }
        return state;
    }

    /**
     * 车辆选择以后，跳转到车辆选择界面
     */
    public void goCarParamActivity(){
        // Both branches open the same confirmation screen with data; only the boolean flag passed
        // to it differs.
        boolean isValid = checkSelectState(vinAnalyzingResult,selectItem);
        if(isValid){
            ActivityHelp.goCarStylesConfirmActivity(this, true, data);
        }else{
            ActivityHelp.goCarStylesConfirmActivity(this, false, data);
        }
    }

    /**
     * VIN解析成功
     * @param vinQueryResults
     */
    public abstract void onVinAnalysisSuccess(KGVinQueryResults vinQueryResults);

    /**
     * 品牌选择成功
     * @param mQueryCarStyle
     */
    public abstract void onBrandSelect(JzgCarChooseStyle mQueryCarStyle);

    /**
     *城市选择成功
     * @param result
     */
    public abstract void onCitySelect(CityVo result);

    /**
     * VIN识别成功
     * @param result
     */
    public abstract void onOcrSuccess(UpLoadVinImageDataNew result);

}
