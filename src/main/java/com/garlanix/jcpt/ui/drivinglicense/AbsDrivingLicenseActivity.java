/*
 * Runs the driving-license step for one locally cached order, which is loaded from the database by
 * the "id" extra. The user shoots or picks a license photo. The photo is uploaded for VIN
 * recognition, and a recognized VIN is sent on for vehicle-style analysis. Subclasses supply the
 * form layout and react through the abstract hooks. This base class keeps the shared state in
 * cache, localDrivingVo, finalImgPath and vinOCRStatus and writes it back through autoSave.
 * Pickers for dates, city, brand, style and images all return through onActivityResult, which
 * updates localDrivingVo and then calls the matching hook.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.CarVINCheck;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.EmojiUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.NoChatBaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.data.vo.CarServiceBean;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.data.vo.UpLoadVinImageDataNew;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.data.vo.VinWhiteListEntity;
import com.garlanix.jcpt.data.vo.YGphotoData;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.image.OnCompressListener;
import com.garlanix.jcpt.listener.KeyboardStateObserver;
import com.garlanix.jcpt.presenter.CarServicePresenter;
import com.garlanix.jcpt.presenter.KGVINPresenter;
import com.garlanix.jcpt.presenter.ToUpLoadVinImageTaskPresenter;
import com.garlanix.jcpt.presenter.WhiteListPresenter;
import com.garlanix.jcpt.presenter.YGPicConfigPresenter;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.cityselect.SelectCityActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.SelectCarColorPop;
import com.garlanix.jcpt.view.SelectDateActivity;
import com.garlanix.jcpt.view.ShowDrivingLicenseView;
import com.garlanix.jcpt.viewinterface.ICommonInterface;
import com.garlanix.jcpt.viewinterface.IVin;
import com.garlanix.jcpt.viewinterface.ToUpLoadVinImageTaskInterface;
import com.garlanix.jcpt.viewinterface.WhiteListInterface;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.sobot.chat.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements the view interfaces of its presenters, so upload, VIN-query, whitelist and usage-list
 * callbacks land directly on this activity and are turned into calls to the abstract hooks.
 */
public abstract class AbsDrivingLicenseActivity extends NoChatBaseActivity implements ToUpLoadVinImageTaskInterface, DialogInterface.OnCancelListener, ActionSheet.OnActionSheetSelected, AdapterView.OnItemClickListener, InputFilter, WhiteListInterface, IVin, ICommonInterface<Object> {

    @BindView(R.id.llCamera)
    LinearLayout llCamera;
    @BindView(R.id.tvDrivingLicenseIdentifyResults)
    TextView tvDrivingLicenseIdentifyResults;
    @BindView(R.id.rel_tips)
    RelativeLayout relTips;
    @BindView(R.id.sdlvShowDrivingLicense)
    ShowDrivingLicenseView sdlvShowDrivingLicense;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    /**
     * Set whenever a REQUEST_FKG or REQUEST_KG screen returns, whatever its result code; this
     * class only sets it and never clears it.
     */
    protected boolean isRefresh;
    @BindView(R.id.txt_tips1)
    TextView txtTips1;
    @BindView(R.id.txt_tips2)
    TextView txtTips2;
    @BindView(R.id.txt_bottom_tips)
    TextView txtBottomTips;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.rlShowDrivingLicense)
    RelativeLayout rlShowDrivingLicense;
    ToUpLoadVinImageTaskPresenter toUpLoadTaskPresenter;
    RegionSelectPopWindow popWindow;
    /**
     * Local path of the license image currently shown. After a gallery pick it is replaced by the
     * compressed copy in the order's own folder.
     */
    String finalImgPath;
    /**
     * Guard that makes autoSave skip a call while an earlier one is still marked as running.
     */
    boolean isDataSaving = false;
    LocalDrivingVo localDrivingVo;
    CarServicePresenter carServicePresenter;
    KGVINPresenter vinPresenter;
    YGPicConfigPresenter ygPicConfigPresenter;
    /**
     * 0 means no photo, 1 means the VIN was recognized, 2 means the VIN was rejected or the upload
     * failed, 3 means the VIN came back empty and 4 means there was no network. vinStatus turns
     * each value into a view state, and autoSave keeps the image path only for 1.
     */
    int vinOCRStatus = 0;//OCR是否成功
    /**
     * Database id of the cached order. onCreate finishes unless it is positive, and onResume
     * rereads the row with it.
     */
    int id = -1;
    LocalCache cache;

    String currentVIN = "";
    String queriedVin = "";
    /**
     * Request codes used only by this screen. On return, REQUEST_FKG and REQUEST_KG do nothing but
     * set isRefresh.
     */
    final int REQUEST_CODE_BRAND = 1001;
    final int REQUEST_CODE_CITY = 1002;
    final int REQUEST_FKG = 1003;
    final int REQUEST_KG = 1004;

    //注册日期最小时间
    int zcminYear = DateTimeUtils.getYear4String("2000-01");
    /**
     * Month part of the registration-date lower bound. It starts from the same fixed base string
     * as zcminYear, with day 1, until setZCDateRange moves all three fields.
     */
    int zcminMonth = DateTimeUtils.getMonth4String("2000-01");
    int zcminDay = 1;

    String CHOOSECOLOR = "chooseCarColor";
    String FROMTYPE = "ValuationChooseCarColor";

    // 是否需要请求VIN码解析接口
    boolean isRequestVinAnalysis = true;

    protected WhiteListPresenter mWhiteListPresenter;
    /**
     * Parsed production date kept by setZCDateRange. When a registration date comes back, it
     * decides which factory date is filled in.
     */
    Date productionDate;
    @BindView(R.id.tvNextStep)
    TextView tvNextStep;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.lin_child_content)
    LinearLayout linChildContent;
    @BindView(R.id.img_tips_icon)
    ImageView imgTipsIcon;
    @BindView(R.id.lin_bootom)
    LinearLayout linBootom;
    @BindView(R.id.lin_main)
    LinearLayout linMain;

    /**
     * Usage-type options from the latest successful reply to request 1000. The list object is kept
     * and refilled in place, so labels and ids always come from the same data.
     */
    List<CarServiceBean.CarServiceItem> carServiceList = new ArrayList<>();
    protected Unbinder unbinder;
    @BindView(R.id.ll_free_view)
    LinearLayout llFreeView;
    /**
     * Set by getUseService so that the reply to that request also opens the usage sheet; onSuccess
     * clears it after each non-null reply.
     */
    boolean isOpenCarServicePop = false;
    /**
     * Counts the refetches that showUserServicePop makes while the usage list is empty; at three
     * it stops refetching.
     */
    int maxRequestTimes = 0;
    /**
     * Candidate styles from a VIN query. The style chooser returns a position into this list, so
     * it must be the same list the chooser was shown.
     */
    List<KGVinQueryResults.StyleInfoBean> styleInfo;
    List<KGVinQueryResults.VinCarStyleInfoBean> vinCarStyleInfo;
    /**
     * Decides whether the form is complete. checkButtonStatus passes false and only uses the
     * result to pick the button background.
     */
    public abstract boolean checkAllParams(boolean isSubmit);

    /**
     * Called by the next-step button right after autoSave, so it works on a cache that has just
     * been written to the database.
     */
    public abstract void onSubmitCheck();

    /**
     * Called inside autoSave after the image fields are set and before the single database update,
     * so anything the subclass copies into cache goes out in the same write.
     */
    public abstract void onAutoSave();

    public abstract void onVinQueryResultsFailed();

    public abstract void onVinQueryResultsSucceed(KGVinQueryResults imageQuery);

    /**
     * Called only for an OCR VIN of at least 17 characters with no I, O or Q, and before the VIN
     * analysis request is sent.
     */
    public abstract void onOcrSuccess(UpLoadVinImageDataNew imageData);

    public abstract void onSelectCarbrand(String selectCarbrand);

    /**
     * Called when OCR returns an empty VIN or the upload reports an error, so stale form values
     * from an earlier recognition can be dropped.
     */
    public abstract void clearData();

    public abstract void onSelectCarCity(String cityName);

    public abstract void onCarInfo(LocalDrivingVo vo);

    public abstract void onUsage(String charater, int orderCharaterId);

    public abstract void onWhitelist();

    /**
     * Runs after the presenters exist and the cache is loaded, but before the stored license image
     * is restored and before the usage list is fetched.
     */
    public abstract void initAfterOnCreate();

    /**
     * Layout inflated into lin_child_content before binding; a value of zero or less adds no child
     * view.
     */
    public abstract int getChildLayoutId();

    public abstract void onSelectDateZC(String time);

    public abstract void onSelectDateCC(String s);

    public abstract void onKGParamSuccess();

    public abstract void onRegionSelectListener(String region);

    public abstract void onConfirmDialog();

    View childView;

    /**
     * Loads the cached order and puts the subclass form into the shared frame, then restores the
     * license image. With a stored VIN the image is shown as recognized; without one it is
     * uploaded again for recognition. The screen closes at once if the id is not positive or no
     * cache row exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The styles offered in the chooser, so a pick returned to a recreated screen finds them.
        if (savedInstanceState != null) {
            styleInfo = (List<KGVinQueryResults.StyleInfoBean>) savedInstanceState.getSerializable("styleInfo");
        }
        // The base layout and the child view must be in place before ButterKnife.bind, so views
        // inside the child layout can be bound as well.
        setContentView(R.layout.activity_abs_drivinglicense);
        // Looked up by hand because binding has not run yet and the child must be attached first.
        linChildContent = findViewById(R.id.lin_child_content);
        if (getChildLayoutId() > 0) {
            childView = LayoutInflater.from(this).inflate(getChildLayoutId(), null);
            linChildContent.addView(childView);
        }

        ButterKnife.bind(this);
        tvRight.setText("重拍");
        titleContent.setText("识别行驶证");

        Intent intent = getIntent();
        id = intent.getIntExtra("id", -1);
        if (id > 0) {
            cache = DBManager.getInstance().queryCacheById(id);
        } else {
            finish();
            return;
        }

        if (cache == null) {
            finish();
            return;
        }
        // A new LocalDrivingVo is attached to cache, so the later autoSave persists it with the
        // order.
        localDrivingVo = cache.getLocalDrivingVo();
        if (localDrivingVo == null) {
            localDrivingVo = new LocalDrivingVo();
            //避免空指针
            cache.setLocalDrivingVo(localDrivingVo);
        }

        initPresenter();
        initAfterOnCreate();

        // Read after initAfterOnCreate. showRightUpload uses it to show the retake button only
        // when a path exists.
        finalImgPath = cache.getDriveLicense();


        showRightUpload();

        if (!TextUtils.isEmpty(finalImgPath) && FileUtils.fileExist(finalImgPath)) {
            String vin = "";
            // The VIN stored on cache takes precedence; the one inside localDrivingVo is used only
            // when the cache copy is empty.
            if (StringUtil.isEmpty(cache.getVin())) {
                vin = localDrivingVo.getVin();
            } else {
                vin = cache.getVin();
            }
            if (StringUtil.isEmpty(vin)) {
                // No VIN yet, so the saved image goes through upload again and ends in
                // showVinResult or showVinError.
                setDrivingLicensePath(finalImgPath);
                afterPhotoCompressed();
            } else {
                // A known VIN counts as recognized without another upload, so autoSave keeps the
                // image path.
                vinOCRStatus = 1;
                setDrivingLicensePath(finalImgPath);
                setGone(llCamera);
                setVisible(sdlvShowDrivingLicense);
            }
        } else {
            // A missing path or a deleted file falls back to the no-photo layout.
            vinOCRStatus = 0;
            vinStatus();
        }
        // The tip row follows the OCR-success flag stored on cache, not the vinOCRStatus just set.
        if (cache.isVinOcrSuccess()) {
            setVisible(relTips);
        } else {
            setGone(relTips);
        }

        // Prefetches the usage list without opening the sheet, so showUserServicePop usually has
        // data ready.
        getUseService(false);
        KeyboardStateObserver.getKeyboardStateObserver(this).
                setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
                    @Override
                    public void onKeyboardShow() {
                        onKBShow();
                    }

                    @Override
                    public void onKeyboardHide() {
                        onKBHide();
                    }
                });
        initListener();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("styleInfo", (Serializable) styleInfo);
    }

    /**
     * Each presenter is attached with this activity as its view, so its results arrive through the
     * interface methods of this class.
     */
    private void initPresenter() {
        toUpLoadTaskPresenter = new ToUpLoadVinImageTaskPresenter(this, DataManager.getInstance());
        toUpLoadTaskPresenter.attachView(this);
        vinPresenter = new KGVINPresenter(DataManager.getInstance());
        vinPresenter.attachView(this);

        carServicePresenter = new CarServicePresenter(DataManager.getInstance(), this);
        carServicePresenter.attachView(this);

        ygPicConfigPresenter = new YGPicConfigPresenter(DataManager.getInstance(), this);
        ygPicConfigPresenter.attachView(this);
    }

    private void initListener() {
        // throttleFirst keeps the first tap in each one-second window and drops the rest, so a
        // quick double tap runs the save and check only once.
        RxView.clicks(tvNextStep).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    autoSave();
                    onSubmitCheck();
                }, Throwable::printStackTrace);
    }

    /**
     * Requests the usage-type list with product and plan values from cache, and sends isKG as "1"
     * or "0". The reply arrives as id 1000 in onSuccess; isNeedShowDialog decides whether that
     * reply opens the sheet.
     */
    public void getUseService(boolean isNeedShowDialog) {
        isOpenCarServicePop = isNeedShowDialog;
        Map<String, String> params = new HashMap<>();
        params.put("programmeKind", cache.getProgrammeKind() + "");
        params.put("pgCombinationId", cache.getPgCombinationId() + "");
        params.put("productId", cache.getProductTypeId() + "");
        params.put("isKG", cache.isGoKGDriving() ? "1" : "0");
        carServicePresenter.getCarServiceEnum(params, false);
    }

    /**
     * Asks whether the photo plan for this product has pictures. A reply with id 1004 sets the
     * button text through changeYgPic, and an error with id 1004 closes the screen.
     */
    public void getYGHasPicProgramme() {
        Map<String, String> params = new HashMap<>();
        params.put("isPage", "0");
        params.put("productId", cache.getProductTypeId());
        params.put("isPretrial", "1");
        ygPicConfigPresenter.getYGHasPicProgramme(params);
    }

    /**
     * While the list is empty, this method refetches and lets the reply call it again. After three
     * refetches it shows the sheet even if the list is still empty: three empty replies raise
     * maxRequestTimes from 0 to 3, and the next call skips the fetch. A null reply ends the chain
     * without a sheet.
     */
    public void showUserServicePop() {
        if (carServiceList.size() <= 0 && maxRequestTimes < 3) {
            maxRequestTimes++;
            getUseService(true);
            return;
        }
        List<String> list = AppUtils.getCarCharatcters(carServiceList);
        int index = 0;
        if (cache.getUserService() != null) {
            // indexOf gives -1 when the saved usage is not among the current labels, and that
            // value is passed as the preselected index.
            index = list.indexOf(cache.getUserService());
        }
        ActionSheet.showSelectActionSheet(activityInstance, new ActionSheet.OnActionSheetOptionSelected() {
            @Override
            public void onSelected(String option) {
                // Maps the chosen label back to its id through the same list the labels were built
                // from.
                int id = AppUtils.getCarUseCharatcterId(option, carServiceList);
                onUsage(option, id);
                cache.setUserService(option);
                LogUtil.e("TAG", option + "," + id);
            }
        }, list, "取消", "选择使用性质", index);
    }

    /**
     * Only the photo-plan request (1004) is handled; a failed usage-list request leaves the
     * current list in place.
     */
    @Override
    public void onError(int reqId, String message) {
        // 1004：拍照方案配置
        if (reqId == 1004) {
            ToastUtil.showLongToast(this, "拍摄方案获取失败,请重新获取");
            finish();
        }
    }

    @Override
    public void onSuccess(int reqId, Object obj) {
        // 1000：使用性质列表；1004：拍照方案配置
        if (reqId == 1000) {
            // A null list returns early, leaving the previous options and the pending sheet flag
            // unchanged.
            List<CarServiceBean.CarServiceItem> carServiceItems = (List<CarServiceBean.CarServiceItem>) obj;
            if (carServiceItems == null) {
                return;
            }
            carServiceList.clear();
            for (CarServiceBean.CarServiceItem richs : carServiceItems) {
                carServiceList.add(richs);
            }
            if (isOpenCarServicePop) {
                showUserServicePop();
            }
            isOpenCarServicePop = false;
            // The options are also kept as JSON on cache, so they are stored with the order on the
            // next autoSave.
            String carServiceListJsonStr = new Gson().toJson(carServiceList);
            cache.setCarServiceJson(carServiceListJsonStr);
        } else if (reqId == 1004) {
            YGphotoData ygphotoData = null;
            // A reply of any other type is treated like a missing one and dropped.
            if (obj instanceof YGphotoData) {
                ygphotoData = (YGphotoData) obj;
            }
            if (ygphotoData == null) {
                return;
            }
            changeYgPic(ygphotoData.isPicConfig());
        }
    }

    /**
     * Stores the flag on cache and chooses the label. Only a plan without pictures on an order
     * where isQLOrder is false shows submit; every other combination shows next step. For example,
     * false and not QL gives submit, while false and QL gives next step.
     */
    public void changeYgPic(boolean picConfig) {
        cache.setPicConfig(picConfig);
        if (picConfig && !cache.isQLOrder()) {
            tvNextStep.setText("下一步");
        } else {
            if (!cache.isQLOrder()) {
                tvNextStep.setText("提交");
            } else {
                tvNextStep.setText("下一步");
            }
        }
    }

    private void showRightUpload() {
        if (TextUtils.isEmpty(finalImgPath)) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rereads the row on every resume. onPause has already run autoSave, so edits made on this
     * screen reach the database before the fresh copy replaces cache.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (id > 0) {
            cache = DBManager.getInstance().queryCacheById(id);
        }
        // QL orders skip the photo-plan request and set the label directly with
        // changeYgPic(false).
        if (!cache.isQLOrder()) {
            //获取拍照方案是否有拍照，展示下一步  或者 提交
            getYGHasPicProgramme();
        } else {
            changeYgPic(false);
        }
    }

    /**
     * The window is created once and reused. A pick is passed to onRegionSelectListener and closes
     * the window.
     */
    public void showRegionPopwindow() {
        if (popWindow == null) {
            popWindow = new RegionSelectPopWindow(this);
            popWindow.setListener(region -> {
                onRegionSelectListener(region);
                popWindow.dismiss();
            });
        }
        popWindow.showAtLocation((View) findViewById(R.id.lin_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Sends the VIN, the product id ("1" when there is no cache) and the OCR model as recordBrand,
     * empty when missing. The parameters are encrypted before the call, and the answer arrives in
     * getVinQueryResultsSucceed or getVinQueryResultsFailed.
     */
    public void requestVinAnalysis(String vin, String model) {
        User user = AppContext.getContext().getUser_2();
        if (user != null) {
            user.getTaskSourceID();
        }
        Map<String, String> params = new HashMap<>();
        params.put("vin", vin);
        params.put("productId", cache == null ? "1" : cache.getProductTypeId());
        params.put("recordBrand", StringUtil.isEmpty(model) ? "" : model);

        Map<String, String> encryptMap = EncryptNewUtils.encryptParams(params);
        vinPresenter.getVinQueryResults(this, encryptMap);//接口解析VIN码
    }

    /**
     * Persists cache. The license path is kept only after a successful OCR, so a failed photo is
     * not restored as recognized. The image URL prefers the last success over the last failure and
     * stays unchanged when neither is set. Runs from onPause and from the next-step button.
     */
    public void autoSave() {
        LogUtil.e(TAG, "auto save，time:" + Calendar.getInstance().getTime().toLocaleString());
        if (isDataSaving) {
            LogUtil.e(TAG, "上一个保存操作还未完成，time:" + Calendar.getInstance().getTime().toLocaleString());
            return;
        }
        isDataSaving = true;
        if (cache == null) {
            return;
        }
        //OCR成功时保存行驶证的路径，否则清空
        if (!TextUtils.isEmpty(finalImgPath) && vinOCRStatus == 1) {
            cache.setDriveLicense(finalImgPath);
        } else {
            cache.setDriveLicense("");
        }

        if (!TextUtils.isEmpty(lastSuccessUrl)) {
            cache.setImageUrl(lastSuccessUrl);
        } else if (!TextUtils.isEmpty(lastFailedUrl)) {
            cache.setImageUrl(lastFailedUrl);
        }
        onAutoSave();
        DBManager.getInstance().update(cache);
        isDataSaving = false;
    }

    /**
     * Opens the camera in license mode for this order id; the shot comes back under
     * REQ_CODE_CAMERA in onActivityResult.
     */
    public void toCamera() {
        Intent intent = new Intent(this, SingleShotCameraActivity.class);
        intent.putExtra("isGetDrivingLicense", true);// 行驶证拍摄标识
        intent.putExtra("position", 0);
        intent.putExtra("photoType", 0);
        intent.putExtra("taskType", cache.getType());
        intent.putExtra("id", id);
        startActivityForResult(intent, Constant.REQ_CODE_CAMERA);
        overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    /**
     * Visibility changes only when the view accepts the path, so a bad path leaves the camera
     * prompt showing.
     */
    protected void setDrivingLicensePath(String imgPath) {
        if (sdlvShowDrivingLicense.setImagePath(imgPath)) {
            setGone(llCamera);
            setVisible(sdlvShowDrivingLicense);
        }
    }

    /**
     * Used for gallery picks only; camera shots go straight to afterPhotoCompressed. The
     * compressed file is copied to the fixed name DrivingLicense.jpg in the order's folder under
     * FILE_PATH. finalImgPath then points there and the copy is uploaded.
     */
    protected void compressImage() {
        ImageCompressor.get(AbsDrivingLicenseActivity.this)
                .setFilename(String.valueOf(System.currentTimeMillis()))
                .load(new File(finalImgPath))
                .putGear(3)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = AppContext.FILE_PATH + File.separator + id + File.separator + "DrivingLicense" + ".jpg";
                        // Any earlier copy is removed first, so the copy writes the new image
                        // under the fixed name.
                        com.blankj.utilcode.utils.FileUtils.deleteFile(path);
                        com.blankj.utilcode.utils.FileUtils.copyFile(file.getAbsolutePath(), path);
                        finalImgPath = path;
                        setDrivingLicensePath(finalImgPath);
                        afterPhotoCompressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the progress dialog is closed; finalImgPath still holds
                        // the uncompressed pick and no upload starts.
                        e.printStackTrace();
                        CommonUtil.dismissDialog();
                    }
                })
                .launch();
    }

    public void vinStatus() {
        // The error color is set first. Cases 0 and 1 replace it with the neutral one, while cases
        // 2, 3 and 4 keep it. Any other value changes only the color.
        tvDrivingLicenseIdentifyResults.setTextColor(Color.parseColor("#FD6767"));
        switch (vinOCRStatus) {
            case 0:
                //未拍照
                setVisible(llCamera);
                setGone(sdlvShowDrivingLicense);
                setVisible(tvDrivingLicenseIdentifyResults);
                tvDrivingLicenseIdentifyResults.setTextColor(Color.parseColor("#B7BFC8"));
                tvDrivingLicenseIdentifyResults.setText(R.string.driving_license_photo_notification);
                setGone(relTips);
                break;
            case 1:
                //ocr成功
                setGone(llCamera);
                setGone(tvDrivingLicenseIdentifyResults);
                setVisible(sdlvShowDrivingLicense);
                setVisible(relTips);
                tvDrivingLicenseIdentifyResults.setTextColor(Color.parseColor("#B7BFC8"));
                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_success);
                break;
            case 3:
            case 4:
            case 2:
                //ocr失败
                setGone(llCamera);
                setGone(relTips);
                setVisible(sdlvShowDrivingLicense);
                setVisible(tvDrivingLicenseIdentifyResults);
                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_re_identification);
                break;
        }
    }

    /**
     * Online, the upload starts and its outcome arrives in showVinResult or showVinError. Offline,
     * the status becomes 4 and vinStatus applies the failure layout. If the file is gone, only the
     * retake button is refreshed.
     */
    protected void afterPhotoCompressed() {
        File file = new File(finalImgPath);
        showRightUpload();
        if (file.exists()) {
            if (AppContext.isNetWork) {
                setVisible(tvDrivingLicenseIdentifyResults);
                setGone(llCamera);
                toUpLoadTaskPresenter.upLoadVinTask(file.getAbsolutePath());
            } else {
                setGone(tvDrivingLicenseIdentifyResults);
                setVisible(llCamera);
                CommonUtil.dismissDialog();
                MyToast.showShort("网络请求失败，请检查您的网络");
                vinOCRStatus = 4;
                vinStatus();
            }
        }
    }

    /**
     * Uses the province abbreviation for the logged-in user's province name, or the fixed default
     * when there is no user or no match.
     */
    public String getDefaultOrderRegion() {
        String mRegion = Constant.getProvinceAbbreviationByCityName(
                appContext.getUser_2() != null ? appContext.getUser_2().getProvinceName() : "");
        return isNull(mRegion) ? "京" : mRegion;
    }

    /**
     * Copies the fields one by one, so a style picked in the chooser goes through setCarInfo
     * exactly like a VIN history record.
     */
    public KGVinQueryResults.VinHisCarInfo styleInfoBean2VinHisCarInfo(KGVinQueryResults.StyleInfoBean styleInfoBean) {
        KGVinQueryResults.VinHisCarInfo vinHisCarInfo = new KGVinQueryResults.VinHisCarInfo();
        vinHisCarInfo.setNewCarPrice(styleInfoBean.getNewCarPrice());
        vinHisCarInfo.setNowMsrp(styleInfoBean.getNowMsrp());
        vinHisCarInfo.setProductionTime(styleInfoBean.getProductionTime());
        vinHisCarInfo.setSeating(styleInfoBean.getSeating());
        vinHisCarInfo.setColor(styleInfoBean.getColor());
        vinHisCarInfo.setEngineNum(styleInfoBean.getEngineNum());
        vinHisCarInfo.setRecordBrand(styleInfoBean.getRecordBrand());
        vinHisCarInfo.setRecordDate(styleInfoBean.getRecordDate());
        vinHisCarInfo.setMakeId(styleInfoBean.getMakeId());
        vinHisCarInfo.setMakeName(styleInfoBean.getMakeName());
        vinHisCarInfo.setModelId(styleInfoBean.getModelId());
        vinHisCarInfo.setModelName(styleInfoBean.getModelName());
        vinHisCarInfo.setStyleYear(styleInfoBean.getStyleYear());
        vinHisCarInfo.setStyleId(styleInfoBean.getStyleId());
        vinHisCarInfo.setStyleName(styleInfoBean.getStyleName());
        vinHisCarInfo.setEmission(styleInfoBean.getEmission());
        return vinHisCarInfo;
    }

    /**
     * Sets the three ids and builds the brand text: make, model, year plus 款, and style, each
     * followed by a space, with the price and 万 appended when a price exists. For example, A, B,
     * Y, C and price 12.5 give "A B Y款 C 12.5万". The other fields are overwritten only by
     * non-empty values, so a blank answer keeps what the form already had.
     */
    public void setCarInfo(KGVinQueryResults.VinHisCarInfo vinHisCarInfo) {
        localDrivingVo.setMakeId(vinHisCarInfo.getMakeId());
        localDrivingVo.setModelId(vinHisCarInfo.getModelId());
        localDrivingVo.setStyleId(vinHisCarInfo.getStyleId());
        String carBrand = vinHisCarInfo.getMakeName() + " "
                + vinHisCarInfo.getModelName() + " "
                + vinHisCarInfo.getStyleYear() + "款 "
                + vinHisCarInfo.getStyleName() + " ";
        if (vinHisCarInfo.getNowMsrp() != null) {
            carBrand = carBrand + vinHisCarInfo.getNowMsrp() + "万";
        }
        localDrivingVo.setCarBrand(carBrand);

        if (!TextUtils.isEmpty(vinHisCarInfo.getProductionTime())) {
            localDrivingVo.setProductionDate(vinHisCarInfo.getProductionTime());
        }
        if (!TextUtils.isEmpty(vinHisCarInfo.getSeating())) {
            localDrivingVo.setSeating(vinHisCarInfo.getSeating());
        }
        if (!TextUtils.isEmpty(vinHisCarInfo.getEngineNum())) {
            localDrivingVo.setEngineNum(vinHisCarInfo.getEngineNum());
        }
        if (!TextUtils.isEmpty(vinHisCarInfo.getRecordBrand())) {
            localDrivingVo.setBrand(vinHisCarInfo.getRecordBrand());
        }
        if (!TextUtils.isEmpty(vinHisCarInfo.getRecordDate())) {
            localDrivingVo.setRegDate(vinHisCarInfo.getRecordDate());
        }
        onCarInfo(localDrivingVo);
    }

    /**
     * Moves the registration-date lower bound to six months before production. A production date
     * of 15 March in year Y gives zcminYear Y-1, zcminMonth 9 (Calendar month 8 plus 1) and
     * zcminDay 15.
     */
    public void setZCDateRange(String productionDate, boolean needSetCC) {
        try {
            Date date = DateTimeUtils.string2Date(productionDate);
            this.productionDate = date;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.MONTH, -6);
            zcminYear = calendar.get(Calendar.YEAR);
            zcminMonth = calendar.get(Calendar.MONTH) + 1;
            zcminDay = calendar.get(Calendar.DATE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (needSetCC) {
            setCCDateRange(productionDate);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps the database in step before onResume reads the row back.
        autoSave();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are processed here; a cancelled picker leaves all state unchanged,
        // except for the two refresh codes handled at the end.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.REQ_CODE_CAMERA://拍摄行驶证
                    if (isNull(data)) {
                        return;
                    }

                    String imgPath = data.getStringExtra("imgPath");
                    if (isNull(imgPath)) {
                        return;
                    }
                    // A path to a file that no longer exists is rejected with a toast, and the
                    // current image stays.
                    if (!FileUtils.fileExist(imgPath)) {
                        MyToast.showShort("拍摄的图片不存在，请重新拍摄");
                        return;
                    }
                    finalImgPath = imgPath;

                    setDrivingLicensePath(imgPath);
                    afterPhotoCompressed();
                    break;

                // Returning from either screen only marks the form for refresh.
                case REQUEST_FKG:
                case REQUEST_KG:
                    isRefresh = true;
                    break;
                case REQUEST_CODE_BRAND:
                    if (data != null) {
                        Serializable serializableExtra = data.getSerializableExtra("mQueryCarStyle");
                        if (serializableExtra != null && serializableExtra instanceof JzgCarChooseStyle) {
                            // The brand, model and style ids come from the chooser. The brand text
                            // is the full name plus the price in 万 when one is known, and
                            // vinAnalyzing is set to 2 before the hook sees the text.
                            JzgCarChooseStyle carStyle = (JzgCarChooseStyle) serializableExtra;
                            //给车型ID赋值
                            localDrivingVo.setMakeId(carStyle.getBrandId() + "");
                            localDrivingVo.setModelId(carStyle.getModeId() + "");
                            localDrivingVo.setStyleId(carStyle.getId() + "");

                            //车型名称
                            String carBrand = carStyle.getFullName();

                            if (carStyle.getNowMsrp() != null) {
                                carBrand = carBrand + " " + carStyle.getNowMsrp() + "万";
                            }
                            localDrivingVo.setCarBrand(carBrand);
                            localDrivingVo.setVinAnalyzing(2);
                            onSelectCarbrand(localDrivingVo.getCarBrand());
                        }
                    }
                    break;
                case REQUEST_CODE_CITY:
                    if (data != null) {
                        // Stores the city name with its parent id as province and its own id as
                        // city, then reports the name to the subclass.
                        CityVo result = data.getParcelableExtra("select_citys_result");
                        if (result != null) {
                            localDrivingVo.setLicenseArea(result.getCityName());
                            localDrivingVo.setRegisterProvId(result.getParentId() + "");
                            localDrivingVo.setRegisterCityId(result.getCityId() + "");
                            onSelectCarCity(result.getCityName());
                        }
                    }
                    break;
                case Constant.REQ_CODE_ZHUCERIQI_XZ://注册日期
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("car_Time_MSG"))) {
                        // After the hook receives the registration date, the factory date is
                        // derived from it. If registration is before productionDate, the factory
                        // date is the day before registration; otherwise it is productionDate. For
                        // example, production on 10 May and registration on 1 May give a factory
                        // date of 30 April.
                        onSelectDateZC(data.getStringExtra("car_Time_MSG"));
                        try {
                            Date date = DateTimeUtils.string2Date(data.getStringExtra("car_Time_MSG"));
                            if (date.before(productionDate)) {
                                onSelectDateCC(DateTimeUtils.date2String(DateTimeUtils.addDay(date, -1)));
                            } else {
                                onSelectDateCC(DateTimeUtils.date2String(productionDate));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case Constant.REQ_CODE_CHUCHANGRIQI_XZ://出厂日期
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("car_Time_MSG"))) {
                        onSelectDateCC(data.getStringExtra("car_Time_MSG"));
                    }
                    break;
                case Constant.REQ_CODE_KGCARCHOICE://选择车型
                    if (data != null) {
                        int curPosition = data.getIntExtra("curPosition", -1);
                        if (curPosition != -1) {
                            // curPosition indexes styleInfo. A production-time type of 0 marks the
                            // factory date as not editable, and both date ranges are reset before
                            // the car info is applied.
                            KGVinQueryResults.StyleInfoBean styleInfoBean = styleInfo.get(curPosition);
                            localDrivingVo.setChooseCCDateNotEdit(styleInfoBean.getProductionTimeType() == 0);
                            setZCDateRange(styleInfoBean.getProductionTime(), true);
                            setCarInfo(styleInfoBean2VinHisCarInfo(styleInfoBean));
                        }
                    }
                    break;
                case Constant.REQ_CODE_GALLERY:   // 从相册选择图片的回调
                    if (data == null) {
                        return;
                    }
                    ArrayList<String> mResultBitmapPaths = data.getStringArrayListExtra("localPhotos");
                    if (mResultBitmapPaths == null || mResultBitmapPaths.size() == 0) {
                        return;
                    }
                    // Only the first picked photo is used. The shown image is cleared, and
                    // compression starts only for a readable file with content.
                    String npath = mResultBitmapPaths.get(0);
                    if (npath == null || "".equals(npath)) {
                        return;
                    }
                    sdlvShowDrivingLicense.setImageURI("");
                    finalImgPath = npath;
                    File file = new File(finalImgPath);
                    if (file.exists() && file.canRead() && file.length() > 0) {
                        compressImage();
                    }
                    break;
            }
        } else if (requestCode == REQUEST_FKG || requestCode == REQUEST_KG) {
            isRefresh = true;
        }

    }

    /**
     * The lower bound comes from the zcmin fields that setZCDateRange maintains, and the field's
     * current text is passed as the preselected value.
     */
    public void chooseDate(int requestCode, TextView tvRegistDate) {
        Intent mIntent = new Intent(this, SelectDateActivity.class);
        mIntent.putExtra("Minyear", zcminYear);
        mIntent.putExtra("MinMonth", zcminMonth);
        mIntent.putExtra("MinDay", zcminDay);
        mIntent.putExtra("ymd", tvRegistDate.getText().toString());
        mIntent.putExtra("title", "注册日期");
        startActivityForResult(mIntent, requestCode);
    }

    /**
     * checkVin also stores the VIN. The picker spans from the year of the first manufacture date
     * to that of the last, starting at January. A list with fewer than two entries opens nothing.
     */
    public void chooseCCDate(String vin, int code) {
        if (checkVin(vin, true, true)) {

            // CarVINCheck - vin规则校验cc日期
            List<String> manufactureDates = CarVINCheck.getInstance().getManufactureDates(vin);
            if (manufactureDates != null && manufactureDates.size() > 1) {
                Intent mIntent = new Intent(this, SelectDateActivity.class);
                mIntent.putExtra("Minyear", Integer.valueOf(manufactureDates.get(0)));
                mIntent.putExtra("MinMonth", 1);

                mIntent.putExtra("maxYear", Integer.valueOf(manufactureDates.get(manufactureDates.size() - 1)));

                mIntent.putExtra("title", "出厂日期");
                startActivityForResult(mIntent, code);
            }
        }
    }

    /**
     * Lets the factory date range from one year before to one year after the given date, cut off
     * at today. For 15 March of year Y: the minimum is "Y-1-3-15" (year Y-1, month 3, day 15). If
     * Y+1 is the current year or later, the maximum is today's year, month and day; otherwise it
     * is Y+1, month 12, day 31. Parts are not zero-padded.
     */
    public void setCCDateRange(String regDate) {
        Date date = DateTimeUtils.string2Date(regDate);
        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(new Date());
        minCalendar.setTime(date);
        maxCalendar.setTime(date);
        minCalendar.add(Calendar.YEAR, -1);
        maxCalendar.add(Calendar.YEAR, 1);
        int minYear, maxYear, minMonth, maxMonth, minDay, maxDay;
        minYear = minCalendar.get(Calendar.YEAR);
        maxYear = maxCalendar.get(Calendar.YEAR);
        int currentYear = currentCalendar.get(Calendar.YEAR);
        minMonth = minCalendar.get(Calendar.MONTH) + 1;
        minDay = minCalendar.get(Calendar.DATE);
        maxDay = 31;
        maxMonth = 12;
        if (maxYear >= currentYear) {
            maxYear = currentYear;
            maxMonth = currentCalendar.get(Calendar.MONTH) + 1;
            maxDay = currentCalendar.get(Calendar.DATE);
        }

        localDrivingVo.setCcMaxDate(maxYear + "-" + maxMonth + "-" + maxDay);
        localDrivingVo.setCcminDate(minYear + "-" + minMonth + "-" + minDay);
    }

    /**
     * Parses both bounds and hands the year, month and day of each to the date builder. The
     * field's current text is the preselected value.
     */
    public void chooseCCDateYear(String maxDateStr, String minDateStr, int requestCode, TextView ccDate) {
        Date maxDate = DateTimeUtils.string2Date(maxDateStr);
        Date minDate = DateTimeUtils.string2Date(minDateStr);
        Calendar minCalendar = Calendar.getInstance();
        Calendar maxCalendar = Calendar.getInstance();

        minCalendar.setTime(minDate);
        maxCalendar.setTime(maxDate);
        int minYear, maxYear, minMonth, maxMonth, minDay, maxDay;
        minYear = minCalendar.get(Calendar.YEAR);
        minMonth = minCalendar.get(Calendar.MONTH) + 1;
        minDay = minCalendar.get(Calendar.DATE);

        maxYear = maxCalendar.get(Calendar.YEAR);
        maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
        maxDay = maxCalendar.get(Calendar.DATE);

        Intent mIntent = new Intent(AbsDrivingLicenseActivity.this, SelectDateActivity.class);
        mIntent = new SelectDateActivity.DateBuilder().setMaxYear(maxYear).setMaxMonth(maxMonth).setMaxDay(maxDay).setMinYear(minYear).setMinMonth(minMonth).setMinDay(minDay).setTitle("出厂日期").build(mIntent);
        mIntent.putExtra("ymd", ccDate.getText().toString());
        startActivityForResult(mIntent, requestCode);

    }

    public boolean checkLicencePlate(String mLicencePlate, String cityAbbreviation, boolean isShowTip, boolean isLocal) {
        if (isLocal || isNull(mLicencePlate)) {
            return true;
        }
        String fullPlate = cityAbbreviation + mLicencePlate;
        fullPlate = fullPlate.toUpperCase();
        if (isNull(fullPlate)) {
            return false;
        }

        if (EmojiUtils.isEmojiCharacter(fullPlate)) {
            if (isShowTip)
                MyToast.showShort("车牌号码不能含有emoji表情");
            return false;
        } else if (!StringUtil.isLicencePlate(fullPlate) || fullPlate.contains("I") || fullPlate.contains("O")) {
            if (isShowTip)
                MyToast.showShort("请正确输入车牌号码");
            return false;
        }
        localDrivingVo.setCarPlate(mLicencePlate);
        cache.setCarLicense(fullPlate);
        return true;
    }

    /**
     * Checks only for emptiness and a length of at least 17, so 16 characters fail while longer
     * values pass. The upper-cased VIN is stored in both localDrivingVo and cache.
     */
    public boolean checkVin(String mVIN, boolean isShow, boolean isLocal) {
        if (TextUtils.isEmpty(mVIN)) {
            if (isShow)
                MyToast.showShort("请输入VIN码");
            return false;
        }
        String vin = mVIN.toUpperCase();
        if (vin.length() < 17) {
            if (isShow)
                MyToast.showShort("请输入正确的VIN码");
            return false;
        }
        localDrivingVo.setVin(vin);
        cache.setVin(vin);
        return true;
    }

    /**
     * Image URLs returned by the latest successful and failed recognitions; autoSave stores the
     * success URL when both exist.
     */
    String lastSuccessUrl;
    String lastFailedUrl;

    /**
     * Returning null accepts the typed text unchanged, as the InputFilter contract defines.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }

    /**
     * Records an analytics event, then offers camera or gallery; the choice comes back through
     * onClick.
     */
    public void selectVinImg() {
        MobclickAgent.onEvent(this, "xinjianbianjieguzhi_shibiexingshizheng_paishexingshizheng");
        ActionSheet.showSheet(this, AbsDrivingLicenseActivity.this, AbsDrivingLicenseActivity.this,
                "拍照", "从相册选择",
                "取消", R.id.take, R.id.photo, true);
    }

    public void chooseCarCity() {
        startActivityForResult(new Intent(AbsDrivingLicenseActivity.this, SelectCityActivity.class),
                REQUEST_CODE_CITY);
    }

    /**
     * The OCR VIN is stored even when it is empty or rejected. An empty VIN gives 3. A VIN of 16
     * characters, or one containing I, O or Q, gives 2. Otherwise the status is 1, the success URL
     * and owner are kept, and the VIN analysis follows when isRequestVinAnalysis is true.
     */
    @Override
    public void showVinResult(UpLoadVinImageDataNew imageData) {
        String vin = imageData.getVin();
        localDrivingVo.setVin(vin);
        cache.setVin(vin);
        if (TextUtils.isEmpty(vin)) {
            vinOCRStatus = 3;
            lastFailedUrl = imageData.getImgURL();
            clearData();
        } else {
            if (vin.length() < 17 || vin.contains("I") || vin.contains("O") || vin.contains("Q")) {
                vinOCRStatus = 2;
                lastFailedUrl = imageData.getImgURL();
                MyToast.showShort("VIN码识别不正确");
            } else {
                vinOCRStatus = 1;
                lastSuccessUrl = imageData.getImgURL();
                localDrivingVo.setOwner(imageData.getOwner());
                onOcrSuccess(imageData);
                if (isRequestVinAnalysis) {
                    requestVinAnalysis(vin, imageData.getModel());//请求VIN码解析接口
                }
            }
        }
        vinStatus();
    }

    @Override
    public void showVinError(String message, String lastFailedUrl) {
        // A failed upload counts as status 2, so autoSave drops the stored image path while
        // keeping the failed URL.
        vinOCRStatus = 2;
        this.lastFailedUrl = lastFailedUrl;
        MyToast.showShort(message);
        clearData();
        vinStatus();
    }

    /**
     * The presenter reads the VIN through getMyParams and answers in onCompleted.
     */
    public void queryWhiteList() {
        if (mWhiteListPresenter == null) {
            mWhiteListPresenter = new WhiteListPresenter(getApplicationContext());
            mWhiteListPresenter.attachView(this);
        }
        mWhiteListPresenter.queryWhiteList();
    }

    public WhiteListPresenter getmWhiteListPresenter() {
        if (mWhiteListPresenter == null) {
            mWhiteListPresenter = new WhiteListPresenter(getApplicationContext());
            mWhiteListPresenter.attachView(this);
        }
        return mWhiteListPresenter;
    }

    /**
     * The user must confirm before the whitelist lookup is sent; cancelling only closes the
     * dialog.
     */
    public void showQueryWhiteListDialog() {
        new AlertDialog.Builder(this).setCancelable(true)
                .setMessage("您填写的VIN本地验证未通过，将发起白名单校验，确认校验请继续")
                .setPositiveButton("继续校验", (dialog, which) -> {
                    dialog.dismiss();
                    queryWhiteList();
                })
                .setNegativeButton("取消校验", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Shows the VIN upper-cased for checking; only confirmation reaches onConfirmDialog.
     */
    public void showConfirmDialog(String vin) {
        new AlertDialog.Builder(this).setCancelable(true)
                .setTitle("请核实您的VIN码:")
                .setMessage(vin.toUpperCase())
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    onConfirmDialog();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void checkButtonStatus() {
        if (checkAllParams(false)) {
            tvNextStep.setBackgroundResource(R.drawable.btn_submit_status_enable);
        } else {
            tvNextStep.setBackgroundResource(R.drawable.btn_submit_status_disable);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Supplies the whitelist request with the VIN stored on cache, encrypted the same way as the
     * VIN analysis parameters.
     */
    @Override
    public Map<String, String> getMyParams() {
        Map<String, String> params = new HashMap<>();
        params.put("vin", cache.getVin());
        return EncryptNewUtils.encryptParams(params);
    }

    /**
     * Only a whitelisted VIN reaches onWhitelist; a missing data part counts as not whitelisted.
     */
    @Override
    public void onCompleted(VinWhiteListEntity vinWhiteListEntity) {
        if (vinWhiteListEntity.getData() != null && vinWhiteListEntity.getData().isIsVinWhite()) {
            onWhitelist();
        } else {
            showError("根据VIN校验规则，可能存在填写错误，请仔细核对!");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Each choice first asks for its permission. The camera path opens toCamera, and the gallery
     * path opens the photo picker with a sample image; the result comes back under
     * REQ_CODE_GALLERY.
     */
    @Override
    public void onClick(int whichButton) {
        switch (whichButton) {
            case R.id.take:
                requestCameraPermission(1, (granted) -> {
                    if (granted) {
                        toCamera();
                    }
                });
                break;

            case R.id.photo:
                checkStoragePermission(1001, (granted) -> {
                    if (granted) {
                        Intent intent = new Intent(AbsDrivingLicenseActivity.this, SelectPhotoActivity.class);
                        intent.putExtra("localPhotosTitle", "行驶证");
                        intent.putExtra("examplePic", String.valueOf(R.drawable.xszexample));
                        intent.putExtra("isShowSample", true);
                        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                });
                break;
        }
    }

    @OnClick({R.id.title_return, R.id.rlShowDrivingLicense, R.id.llCamera, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.tv_right:

                selectVinImg();
                break;
            case R.id.llCamera:
                selectVinImg();
                break;
            // Tapping the preview opens the chooser only while no image is set; the retake button
            // is the way to replace an existing one.
            case R.id.rlShowDrivingLicense:
                if (isNull(finalImgPath)) {
                    selectVinImg();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onKGParamSuccess(BaseResponse data) {
        // Only code 200 reaches the subclass hook; any other code shows the server message.
        if (data.getCode() == Constant.SUCCESS_200) {
            onKGParamSuccess();
        } else {
            MyToast.showShort(data.getMessage());
        }
    }

    @Override
    public void getVinQueryResultsSucceed(KGVinQueryResults imageQuery) {
        // Both VIN-query callbacks are passed on unchanged to the subclass hooks.
        onVinQueryResultsSucceed(imageQuery);
    }

    @Override
    public void getVinQueryResultsFailed() {
        onVinQueryResultsFailed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    public void saveCarColorsJson(List<CarColorBean> dataList) {
        // Stored only on cache, so the colors reach the database with the next autoSave.
        cache.setCarColorJson(new Gson().toJson(dataList));//保存一份颜色
        LogUtil.e("TAG", cache.getCarColorJson());
    }

    public void chooseCarColor(SelectCarColorPop.SelectColorInterface selectColorInterface) {
        // The popup uses llFreeView as its anchor, and the selection goes to the given callback.
        SelectCarColorPop selectCarColorPop = new SelectCarColorPop(AbsDrivingLicenseActivity.this, llFreeView);
        selectCarColorPop.setSelectColorInterface(selectColorInterface);
        selectCarColorPop.showPopwindow();
    }

    /**
     * Empty hooks called by the keyboard observer set up in onCreate; subclasses may override them
     * to adjust the layout.
     */
    public void onKBShow() {

    }

    public void onKBHide() {

    }
}
