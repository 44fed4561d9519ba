/*
 * Base activity for valuation forms: it builds a VIN-lookup presenter and a VIN-image-upload
 * presenter, opens pickers for car style, city, registration date, camera and gallery, and passes
 * their results to abstract hooks that subclasses implement. The photo path runs from the action
 * sheet through onClick(int), a permission check, camera or gallery, onActivityResult,
 * compressImage for gallery picks, afterPhotoCompressed, the upload and showVinResult, and ends in
 * onOcrSuccess. The typed-VIN path runs from the watcher in setEdtVINListener through
 * requestVinAnalysis and getVinQueryResultsSucceed to onVinAnalysisSuccess. onCreate must run
 * first because it creates both presenters.
 */
package com.garlanix.jcpt.ui.valuation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CarVINCheck;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseMVPActivity;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.data.vo.UpLoadVinImageDataNew;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.image.OnCompressListener;
import com.garlanix.jcpt.presenter.KGVINPresenter;
import com.garlanix.jcpt.presenter.ToUpLoadVinImageTaskPresenter;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.carbrand.ChooseCarInfoActivity;
import com.garlanix.jcpt.ui.cityselect.SelectCityActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.SelectDateActivity;
import com.garlanix.jcpt.viewinterface.IVin;
import com.garlanix.jcpt.viewinterface.ToUpLoadVinImageTaskInterface;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * V and T are the subclass's own view and presenter types, handled by BaseMVPActivity; the two
 * presenters below are kept separately so every subclass shares the photo and VIN flows.
 */
public abstract class AbsCreateValuationActivity<V extends MvpView, T extends BasePresenter> extends BaseMVPActivity<V, T> implements ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener, ToUpLoadVinImageTaskInterface, IVin {
    /**
     * These codes sit in the same switch as Constant's camera and gallery codes, so Java requires
     * all four values to differ.
     */
    final int REQUEST_CODE_BRAND = 1001;//选择品牌的requestCode
    final int REQUEST_CODE_CITY = 1002;//选择城市的requestCode
    private ToUpLoadVinImageTaskPresenter toUpLoadTaskPresenter;
    private KGVINPresenter vinPresenter;
    /**
     * Static, so it holds the simple name of whichever subclass ran onCreate last; subclasses use
     * it as their draft cache key.
     */
    public static String CACHE_KEY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass() returns the runtime subclass, so the key is, for example,
        // "SimpleValuationActivity" rather than this base name.
        CACHE_KEY = getClass().getSimpleName();
        // Both presenters must exist before any VIN analysis or upload is started.
        initPresenter();
    }

    private void initPresenter() {
        // The activity serves both as the presenter's context argument and as its attached view.
        toUpLoadTaskPresenter = new ToUpLoadVinImageTaskPresenter(this, DataManager.getInstance());
        toUpLoadTaskPresenter.attachView(this);
        vinPresenter = new KGVINPresenter(DataManager.getInstance());
        vinPresenter.attachView(this);
    }

    public void selectVinImg() {
        // The ids of the two sheet items come back through onClick(int) below; the cancel item
        // triggers neither branch.
        ActionSheet.showSheet(this, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
    }

    public void selectCarStyle() {
        Intent carStyle = new Intent(this, ChooseCarInfoActivity.class);
        startActivityForResult(carStyle, REQUEST_CODE_BRAND);
    }

    public void selectCarCity() {
        Intent carCity = new Intent(this, SelectCityActivity.class);
        startActivityForResult(carCity, REQUEST_CODE_CITY);
    }

    /**
     * 注册日期选择日历
     */
    public void chooseDate(int requestCode, TextView txtContent) {
        Intent intent = new Intent(this, SelectDateActivity.class);
        intent.putExtra("title", "注册日期");
        intent.putExtra("ymd", txtContent.getText().toString());//传入日期
        startActivityForResult(intent, requestCode);
    }

    /**
     * On every edit the caller's listener runs first and always sees the text. Analysis starts
     * only when the length is exactly 17, so 16 or 18 characters do nothing. Text set by code also
     * fires the watcher, so filling a 17-character VIN programmatically starts a lookup once the
     * watcher is attached.
     */
    public void setEdtVINListener(EditText edtVIN, IEdtTextChangerListener textChangerListener) {
        setEdtListener(edtVIN, s -> {
            if (textChangerListener != null) {
                textChangerListener.afterTextChanged(s);
            }
            if (s != null && s.length() == 17) {
                if (CarVINCheck.getInstance().isVINValid(s)) {
                    requestVinAnalysis(s, "");
                } else {
                    MyToast.showCenterShort("车架号错误");
                }
            }
        });

    }

    /**
     * Only forwards the text; mileage needs no check here.
     */
    public void setEdtMileageListener(EditText edtMileage, IEdtTextChangerListener textChangerListener) {
        setEdtListener(edtMileage, s -> {
            if (textChangerListener != null) {
                textChangerListener.afterTextChanged(s);
            }
        });
    }

    /**
     * Converts the Editable to a String once, so both wrappers receive plain strings; a null
     * Editable calls nothing.
     */
    private void setEdtListener(EditText edtText, IEdtTextChangerListener textChangerListener) {
        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = "";
                if (s != null) {
                    value = s.toString();
                    if (textChangerListener != null) {
                        textChangerListener.afterTextChanged(value);
                    }
                }
            }
        });
    }

    public interface IEdtTextChangerListener {
        void afterTextChanged(String string);
    }

    /**
     * Builds the request with a fixed productId of "1" and maps a null or empty brand to "". It
     * encrypts the whole map, then sends it; the reply arrives in getVinQueryResultsSucceed or
     * getVinQueryResultsFailed.
     */
    public void requestVinAnalysis(String Vin, String recordBrand) {
        User user = AppContext.getContext().getUser_2();
        String sourceID;
        if (user != null) {
            sourceID = user.getTaskSourceID();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("vin", Vin);
        params.put("productId", "1");
        params.put("recordBrand", StringUtil.isEmpty(recordBrand) ? "" : recordBrand);
        Map<String, String> encodeparam = EncryptNewUtils.encryptParams(params);
        vinPresenter.getVinQueryResults2(this, encodeparam);
    }

    /**
     * 上传图片
     */
    public void afterPhotoCompressed(String localpathphoto) {
        File encordfile = new File(localpathphoto);
        if (encordfile.exists()) {
            if (AppContext.isNetWork) {
                toUpLoadTaskPresenter.upLoadVinTask(encordfile.getAbsolutePath());
            } else {
                CommonUtil.dismissDialog();
                MyToast.showShort("网络请求失败，请检查您的网络");
            }
        }
    }

    /**
     * Failure is ignored here; a subclass can override it.
     */
    @Override
    public void getVinQueryResultsFailed() {
    }

    @Override
    public void getVinQueryResultsSucceed(KGVinQueryResults kgVinQueryResults) {
        // A null result gets the generic analysis-failed message instead of reaching the subclass
        // hook.
        if (kgVinQueryResults != null) {
            onVinAnalysisSuccess(kgVinQueryResults);
        } else {
            MyToast.showShort(getResources().getString(R.string.vin_analysis_fail));
        }
    }

    @Override
    public void showVinResult(UpLoadVinImageDataNew data) {
        // The dialog is closed before the subclass handles the OCR data, on both success and
        // error.
        CommonUtil.dismissDialog();
        onOcrSuccess(data);
    }

    @Override
    public void showVinError(String msg, String code) {
        CommonUtil.dismissDialog();
        MyToast.showShort(msg);
    }

    /**
     * Compresses the gallery image to a timestamp-named file at gear 3. On success it copies the
     * file to one fixed path and uploads that copy, so each new upload replaces the previous
     * image.
     */
    protected void compressImage(String localpathphoto) {
        ImageCompressor.get(this)
                .setFilename(String.valueOf(System.currentTimeMillis()))
                .load(new File(localpathphoto))
                .putGear(3)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String faceImgPath = AppContext.NEW_ROOT_PATH + File.separator + "0" + File.separator + "DrivingLicense.jpg";
                        // Deleting first clears the old image at the fixed path before the copy.
                        FileUtils.deleteFile(faceImgPath);
                        FileUtils.copyFile(file.getAbsolutePath(), faceImgPath);
                        /**
                         * 上传图片到服务器
                         */
                        afterPhotoCompressed(faceImgPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is uploaded, and closing the dialog stops the wait.
                        e.printStackTrace();
                        CommonUtil.dismissDialog();
                    }
                }).launch();
    }

    /**
     * Called with the upload result from showVinResult.
     */
    public abstract void onOcrSuccess(UpLoadVinImageDataNew data);

    /**
     * Called from onActivityResult after a style is picked.
     */
    public abstract void onBrandSelect(JzgCarChooseStyle carChooseStyle);

    /**
     * Called from onActivityResult after a city is picked.
     */
    public abstract void onCitySelect(CityVo cityVo);

    /**
     * Called only with a non-null lookup result.
     */
    public abstract void onVinAnalysisSuccess(KGVinQueryResults kgVinQueryResults);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.REQ_CODE_CAMERA://拍照
                    // Camera images are uploaded without compression, but only after the returned
                    // path is confirmed to exist on disk.
                    if (isNull(data)) return;
                    String imgPath = data.getStringExtra("imgPath");
                    if (isNull(imgPath)) return;
                    if (!com.garlanix.jcpt.Utils.FileUtils.fileExist(imgPath)) {
                        MyToast.showShort("拍摄的图片不存在，请重新拍摄");
                        return;
                    }
                    afterPhotoCompressed(imgPath);
                    break;
                case Constant.REQ_CODE_GALLERY://选择图片
                    if (null == data) {
                        return;
                    }
                    // Only the first selected photo is used. A file that is missing, unreadable or
                    // empty is dropped without a message.
                    ArrayList<String> list = data.getStringArrayListExtra("localPhotos");
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    //本地图片路径
                    String faceImgLocaPath = list.get(0);
                    if (faceImgLocaPath == null || "".equals(faceImgLocaPath)) {
                        return;
                    }
                    File faceFile = new File(faceImgLocaPath);
                    if (faceFile.exists() && faceFile.canRead() && faceFile.length() > 0) {
                        compressImage(faceImgLocaPath);
                    }
                    break;
                case REQUEST_CODE_BRAND:
                    if (null == data) return;
                    Serializable mQueryCarStyle = data.getSerializableExtra("mQueryCarStyle");
                    // The instanceof check also rejects extras of any other type, which are then
                    // ignored.
                    if (null != mQueryCarStyle && mQueryCarStyle instanceof JzgCarChooseStyle) {
                        onBrandSelect((JzgCarChooseStyle) mQueryCarStyle);
                    }
                    break;
                case REQUEST_CODE_CITY:
                    if (null == data) {
                        return;
                    }
                    CityVo cityVo = data.getParcelableExtra("select_citys_result");
                    if (cityVo != null) {
                        onCitySelect(cityVo);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 进入相机
     */
    public void toCamera() {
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
    public void onClick(int id) {
        switch (id) {
            case R.id.take:
                // Before API 23, permissions are granted at install, so the camera opens directly.
                if (Build.VERSION.SDK_INT < 23) {
                    toCamera();
                } else {
                    PermissionHelper.getInstance().requestPermission(b -> {
                        if (b) {
                            toCamera();
                        }
                    }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                }
                break;
            case R.id.photo:
                // The gallery always asks for storage permission, at every API level; if it is
                // denied, nothing opens.
                PermissionHelper.getInstance().requestPermission(b -> {
                    if (b) {
                        Intent intent1 = new Intent(AbsCreateValuationActivity.this, SelectPhotoActivity.class);
                        intent1.putExtra("localPhotosTitle", "行驶证");
                        intent1.putExtra("examplePic", String.valueOf(R.drawable.xszexample));
                        intent1.putExtra("isShowSample", true);
                        startActivityForResult(intent1, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            default:
                break;
        }
    }

    /**
     * Dismissing the sheet needs no action.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
