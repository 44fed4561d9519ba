/*
 * Drives a vehicle-licence screen for one saved draft: the user photographs or picks a licence
 * image, it is uploaded for recognition, and the recognised text fills an editable form that is
 * validated before moving on. The draft is a LocalCache row found by the "id" extra; its
 * LocalDrivingVo holds the form values, and needSaveList ties each form view, through its tag, to
 * a field of that object. A photo goes through compressImage or straight to afterPhotoCompressed,
 * then to the upload presenter, and comes back in showVinResult. That sets vinOCRStatus, which
 * vinStatus turns into a layout, copies the recognised fields and calls requestVinAnalysis. The
 * model query answers in getVinQueryResultsSucceed, which fills the model fields or opens a
 * chooser. autoSave copies the views into the value object, then into the cache row, and writes
 * that row to the database.
 */
package com.garlanix.jcpt.ui.autovaluation;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CarUseCharatcterUtils;
import com.garlanix.jcpt.Utils.CarVINCheck;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.EmojiUtils;
import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.Utils.InputLowerToUpper;
import com.garlanix.jcpt.Utils.LocalCacheUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MD5Utils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.Utils.ObjectUtils;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.adpter.SelectRegionAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.ChooseColor;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.data.vo.SelectLocalPhotoExtra;
import com.garlanix.jcpt.data.vo.UpLoadVinImageData;
import com.garlanix.jcpt.data.vo.VinWhiteListEntity;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.filter.MileageInputFilter;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.image.OnCompressListener;
import com.garlanix.jcpt.listener.MyNumberKeyListener;
import com.garlanix.jcpt.listener.ZeroTextWatcher;
import com.garlanix.jcpt.presenter.KGVINPresenter;
import com.garlanix.jcpt.presenter.ToUpLoadVinImageTaskPresenter;
import com.garlanix.jcpt.presenter.WhiteListPresenter;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.KGCarChoiceActivity;
import com.garlanix.jcpt.ui.KGTCTaskStep3Activity;
import com.garlanix.jcpt.ui.SingleChooseActivity;
import com.garlanix.jcpt.ui.carbrand.ChooseCarInfoActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.SelectColorAndTypeAndLevelPop;
import com.garlanix.jcpt.view.SelectDateActivity;
import com.garlanix.jcpt.view.ShowDrivingLicenseView;
import com.garlanix.jcpt.viewinterface.IVin;
import com.garlanix.jcpt.viewinterface.ToUpLoadVinImageTaskInterface;
import com.garlanix.jcpt.viewinterface.WhiteListInterface;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.garlanix.pricechange.phone.JzgCarChooseStyle;
import com.sobot.chat.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Besides the screen, the activity is its own InputFilter for the brand and engine-number fields,
 * the focus listener for several inputs, the click listener of the province grid, the action-sheet
 * callback, and the view that the upload, VIN-query and whitelist presenters call back into.
 */
public class DrivingLicenseIdentifyTCActivity extends BaseActivity implements ToUpLoadVinImageTaskInterface,
        DialogInterface.OnCancelListener, ActionSheet.OnActionSheetSelected, AdapterView.OnItemClickListener,
        View.OnFocusChangeListener, InputFilter, WhiteListInterface, IVin {
    @BindView(R.id.etVin)
    EditText etVin;
    @BindView(R.id.ll_free_view)
    LinearLayout llFreeView;
    @BindView(R.id.gvSelectRegion)
    GridView gvSelectRegion;
    @BindView(R.id.llBeingIdentified)
    View llBeingIdentified;
    @BindView(R.id.llCamera)
    View llCamera;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.rlSelectRegion)
    View rlSelectRegion;
    @BindView(R.id.llSelectRegion)
    View llSelectRegion;
    @BindView(R.id.etCarPlate)
    EditText etCarPlate;
    @BindView(R.id.etBrand)
    EditText etBrand;
    @BindView(R.id.etEngineNo)
    EditText etEngineNo;
    @BindView(R.id.etSeat)
    EditText etSeat;
    @BindView(R.id.etTransferTimes)
    EditText etTransferTimes;
    @BindView(R.id.etMileage)
    EditText etMileage;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvCC)
    TextView tvCC;
    @BindView(R.id.tvCarColor)
    TextView tvCarColor;

    @BindView(R.id.title_content)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.etOwer)
    EditText etOwer;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.sdlvShowDrivingLicense)
    ShowDrivingLicenseView sdlvShowDrivingLicense;
    @BindView(R.id.ivDeleteDrivingLicence)
    ImageView ivDeleteDrivingLicence;
    @BindView(R.id.rlChoosedate)
    LinearLayout rlChoosedate;
    @BindView(R.id.rlChooseCarBrand)
    LinearLayout rlChooseCarBrand;

    @BindView(R.id.rlChooseCarCity)
    LinearLayout rlChooseCarCity;
    @BindView(R.id.tvCarCity)
    TextView tvCarCity;
    @BindView(R.id.tvCarBrand)
    TextView tvCarBrand;

    @BindView(R.id.rlChooseCarColor)
    LinearLayout rlChooseCarColor;

    @BindView(R.id.rlChooseCCDate)
    LinearLayout rlChooseCCDate;
    @BindView(R.id.llVerificationFailed)
    View llVerificationFailed;
    @BindView(R.id.tvNextStep)
    TextView tvNextStep;
    @BindView(R.id.tvReValidate)
    TextView tvReValidate;
    @BindView(R.id.tvCarUseCharacter)
    TextView tvCarUseCharacter;

    @BindView(R.id.ivCC)
    ImageView ivCC;
    @BindView(R.id.ivCarBrand)
    ImageView ivCarBrand;

    @BindView(R.id.rlCarUseCharacter)
    LinearLayout rlCarUseCharacter;
    @BindView(R.id.tvRegionShort)
    TextView tvRegionShort;
    @BindView(R.id.tvDrivingLicenseIdentifyResults)
    TextView tvDrivingLicenseIdentifyResults;
    /**
     * Province abbreviations from resources. The same array feeds the region grid and decides
     * whether the first character of a recognised plate is split off into tvRegionShort.
     */
    @BindArray(R.array.province_abbreviations)
    String[] SELECT_AREAS;
    @BindView(R.id.licenseTipsLayout)
    RelativeLayout licenseTipsLayout;
    private boolean isSaveCarPlate;
    /**
     * Draft row id taken from the intent. Any value of zero or less finishes the screen in
     * onCreate. It also names the image folder in compressImage and is passed on to the camera and
     * the next step.
     */
    int id = -1;
    /**
     * The draft row being edited. onResume loads it again, and autoSave writes it back through
     * DBManager.update.
     */
    private LocalCache cache;
    /**
     * Local path of the licence image; null or empty means there is no photo. autoSave stores it
     * in the row only while vinOCRStatus is 1, and initCache treats a stored path as a successful
     * recognition.
     */
    private String finalImgPath;
    /**
     * Form values of the draft. LocalCacheUtil reads and writes it by view tag, and
     * exchangeProductData and exchangeProductData1 map it to and from the row's own columns.
     */
    private LocalDrivingVo localDrivingVo;
    private TranslateAnimation animationOpenSelectRegion;
    private TranslateAnimation animationCloseSelectRegion;
    private ToUpLoadVinImageTaskPresenter toUpLoadTaskPresenter;
    /**
     * Image URLs returned by the recognition upload. autoSave stores the success URL in the row
     * when one exists, and the failed one otherwise.
     */
    private String lastSuccessUrl;
    private String lastFailedUrl;
    /**
     * Chooses which layout vinStatus shows. Recognition results set it to 1–3, timeouts and
     * offline uploads to 4, and initCache sets 1 for a draft that already has an image.
     */
    private int vinOCRStatus = 0;
    //0:未识别
    //1:识别成功
    //2:识别失败或VIN不正确，提示重新上传
    //3:未识别出VIN，提示重新上传
    //4:网络异常，提示重新识别
    private String currentVIN = "";
    /**
     * VIN whose model query last came back. It is stored in the value object on each save, so a
     * reopened draft still knows which VIN its model data belongs to.
     */
    private String queriedVin = "";
    /**
     * VIN sent with the latest model query.
     */
    private String requestedVin = "";
    private KGVINPresenter vinPresenter;
    /**
     * Results of the latest model query. styleInfo is indexed by the position the chooser returns
     * and is kept across recreation by onSaveInstanceState.
     */
    List<KGVinQueryResults.VinCarStyleInfoBean> vinCarStyleInfo;
    List<KGVinQueryResults.StyleInfoBean> styleInfo;
    private final int REQUEST_CODE_BRAND = 1001;
    private final int REQUEST_CODE_CITY = 1002;
    /**
     * Passed to SelectColorAndTypeAndLevelPop to name where the colour pick comes from;
     * CHOOSECOLOR is also set on the ChooseColor object.
     */
    private String CHOOSECOLOR = "chooseCarColor";
    private String FROMTYPE = "ValuationChooseCarColor";
    public ChooseColor selectedColor;
    private SelectColorAndTypeAndLevelPop selecteColorPop = null;
    private SelectColorAndTypeAndLevelPop.SelectColorInterface selectColorInterface;
    private WhiteListPresenter mWhiteListPresenter;

    /**
     * Form views in display order. Each tag is a field key for LocalCacheUtil and for mapTips.
     * checkAllParams stops at the first empty view in this order, so the order decides which
     * prompt the user sees.
     */
    List<TextView> needSaveList = new LinkedList<>();
    /**
     * Maps a view tag to the prompt shown when that view is empty. Vin, RegionShort and
     * CarUseCharacter have no entry.
     */
    Map<String, String> mapTips = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The styles offered in the chooser, so a pick returned to a recreated screen finds them.
        if (savedInstanceState != null) {
            styleInfo = (List<KGVinQueryResults.StyleInfoBean>) savedInstanceState.getSerializable("styleInfo");
        }
        // The layout must be set and bound before any view is touched, and both presenters need
        // attachView before they can deliver results to this screen.
        setContentView(R.layout.activity_drivinglicense_identify_tc);
        unbinder = ButterKnife.bind(this);
        toUpLoadTaskPresenter = new ToUpLoadVinImageTaskPresenter(this, DataManager.getInstance());
        toUpLoadTaskPresenter.attachView(this);
        vinPresenter = new KGVINPresenter(DataManager.getInstance());
        vinPresenter.attachView(this);

        tvRight.setText("保存");
        tvTitle.setText("识别行驶证");

        etVin.setKeyListener(new MyNumberKeyListener());//仅输入数字和字母
        etVin.setTransformationMethod(new InputLowerToUpper());//转大写

        // A missing extra gives -1, which takes the finish branch below.
        id = getIntent().getIntExtra("id", -1);
        // Tags and needSaveList must exist before initCache, because initCache pushes saved values
        // into the views through that list.
        initSaveView();
        if (id > 0) {
            // A row that can no longer be found closes the screen instead of editing a null draft.
            cache = DBManager.getInstance().queryCacheById(id);
            if (cache == null) {
                finish();
                return;
            }
            // The order matters: initCache sets up localDrivingVo and fills the views before
            // initListener subscribes to text changes and sets the VIN watcher.
            initSelectRegion();
            initView();
            initCache();
            initListener();
        } else {
            finish();
            return;
        }
        // Sets the confirm button for the restored VIN. The watcher added in initListener only
        // reacts to later edits, so it applies the same 17-character rule here once.
        if (etVin.getText().toString().length() < 17) {
            tvOk.setEnabled(false);
            tvOk.setBackgroundResource(R.drawable.rb_bg_gray);
        } else {
            tvOk.setEnabled(true);
            tvOk.setBackgroundResource(R.drawable.rb_bg_selector);
        }
        // Applies the brand-row and production-date rules of changeBtStatus to the restored VIN.
        changeBtStatus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the style list so that a pick returned by KGCarChoiceActivity after recreation can
        // still be looked up by position.
        outState.putSerializable("styleInfo", (Serializable) styleInfo);
    }

    /**
     * Tags every saved view with its field key, adds a prompt where the field is required, and
     * builds needSaveList in the order used for saving and for validation.
     */
    private void initSaveView() {
        etVin.setTag("Vin");
        needSaveList.add(etVin);

        tvCarBrand.setTag("CarBrand");
        mapTips.put((String) tvCarBrand.getTag(), "请选择车型");
        needSaveList.add(tvCarBrand);

        etOwer.setTag("TaskOwnerName");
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

        tvCarCity.setTag("LicenseArea");
        mapTips.put((String) tvCarCity.getTag(), "请选择上牌地区");
        needSaveList.add(tvCarCity);

        etTransferTimes.setTag("TransferCount");
        mapTips.put((String) etTransferTimes.getTag(), "请填写过户次数");
        needSaveList.add(etTransferTimes);

        etMileage.setTag("Mileage");
        mapTips.put((String) etMileage.getTag(), "请填写表显里程");
        needSaveList.add(etMileage);

        tvCarUseCharacter.setTag("CarUseCharacter");
        needSaveList.add(tvCarUseCharacter);
    }

    /**
     * Builds the province grid and its slide animations. The panel starts hidden, slides up from
     * one panel height below to open, and slides back down to close.
     */
    private void initSelectRegion() {
        setGone(rlSelectRegion);
        SelectRegionAdapter adapter = new SelectRegionAdapter(this, SELECT_AREAS);
        gvSelectRegion.setAdapter(adapter);

        // Y goes from 1 to 0 in units of the panel's own height, so it rises from below into place
        // in 200 ms.
        animationOpenSelectRegion = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animationOpenSelectRegion.setDuration(200);
        animationOpenSelectRegion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisible(rlSelectRegion);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationCloseSelectRegion = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animationCloseSelectRegion.setDuration(200);
        // Hiding happens only when the closing slide ends, so the panel stays visible while it
        // animates out.
        animationCloseSelectRegion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setGone(rlSelectRegion);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        gvSelectRegion.setOnItemClickListener(this);
        // While the panel is open, a touch on the scroll view closes it and is consumed, so that
        // touch does not also scroll the form.
        scrollview.setOnTouchListener((v, event) -> {
            if (rlSelectRegion.getVisibility() == View.VISIBLE) {
                setSelectRegionLayoutStates(false);
                scrollview.requestDisallowInterceptTouchEvent(true);
                return true;
            }
            return false;
        });
    }

    /**
     * Puts the picked province in front of the plate and stores the combined plate in both the
     * value object and the row. Then it moves focus to the plate field with the keyboard open so
     * the rest can be typed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setSelectRegionLayoutStates(false);
        tvRegionShort.setText(SELECT_AREAS[position]);
        //设置选择框文本
        String newCarLicense = SELECT_AREAS[position] + etCarPlate.getText().toString().trim();
        etCarPlate.requestFocus(etCarPlate.getText().length());
        CommonUtil.toOpenKeyBoard(this);
        etCarPlate.setFocusable(true);
        etCarPlate.setFocusableInTouchMode(true);
        etCarPlate.requestFocus();
        localDrivingVo.setCarPlate(newCarLicense);
        cache.setCarLicense(newCarLicense);
    }

    /**
     * Sets the default province, upper-case display for engine, brand and plate, and this
     * activity's 30-character filter on brand and engine number.
     */
    private void initView() {
        tvRegionShort.setText(getDefaultOrderRegion());
        etEngineNo.setTransformationMethod(new InputLowerToUpper());//转大写
        etBrand.setTransformationMethod(new InputLowerToUpper());//转大写
        etCarPlate.setTransformationMethod(new InputLowerToUpper());//转大写
        etBrand.setFilters(new InputFilter[]{this});
        etEngineNo.setFilters(new InputFilter[]{this});
        triggerLicensePageInfo(checkCurrentPageInfo());
        setGone(llBeingIdentified);
    }

    /**
     * 长度限制在30位以内，过滤emoji
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String destCard = source.toString().toUpperCase();
        String pasteCard = dest.toString().toUpperCase();
        if ((pasteCard.length() >= 30)) return ("");
        if (EmojiUtils.isEmojiCharacter(source)) {
            return ("");
        } else {
            if ((destCard + pasteCard).length() > 30) {
                return (destCard.substring(0, 30 - dest.length()));
            } else {
                return (source);
            }
        }
    }

    /**
     * Looks up the abbreviation for the logged-in user's province and uses "京" when there is none.
     */
    private String getDefaultOrderRegion() {
        String provinceName = appContext.getUser_2().getProvinceName();
        String result = Constant.getProvinceAbbreviationByCityName(provinceName);
        return isNull(result) ? "京" : result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (id > 0) {
            // Reloads the row each time the screen comes back, so later saves start from what is
            // stored. localDrivingVo is not read again, and the next autoSave puts the in-memory
            // copy back into the row.
            cache = DBManager.getInstance().queryCacheById(id);
        }
    }

    /**
     * Handles every click on the screen. While the province panel is open, any of these clicks
     * only closes it.
     */
    @OnClick({R.id.ivDeleteDrivingLicence, R.id.tv_right, R.id.rlUsage, R.id.rlShowDrivingLicense,
            R.id.llSelectRegion, R.id.llCamera, R.id.rlChooseCarBrand, R.id.rlChooseCarCity,
            R.id.rlChooseCarColor, R.id.rlCarUseCharacter,R.id.title_return, R.id.tvOk, R.id.tvReValidate, R.id.tvNextStep})
   public void onClick(View view) {
        if (rlSelectRegion.getVisibility() == View.VISIBLE) {
            setSelectRegionLayoutStates(false);
            return;
        }
        switch (view.getId()) {
            case R.id.ivDeleteDrivingLicence:
                // After confirmation, removes the photo, shows the camera entry again, clears all
                // form fields and the row's image path, and saves at once so the draft has no
                // image.
                new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setContentText("您确定要删除该照片吗？")
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setConfirmClickListener(sDialog -> {
                            sDialog.dismiss();
                            setGone(ivDeleteDrivingLicence);
                            setGone(sdlvShowDrivingLicense);
                            sdlvShowDrivingLicense.resetZoom();
                            sdlvShowDrivingLicense.setImageURI("");//清图
                            setVisible(llCamera);
                            finalImgPath = null;
                            setGone(llVerificationFailed);
                            setVisible(licenseTipsLayout);
                            String provinceName = appContext.getUser_2().getProvinceName();
                            String result = Constant.getProvinceAbbreviationByCityName(provinceName);
                            String province = isNull(result) ? "京" : result;
                            tvRegionShort.setText(province);
                            // clearData resets the value object and applies the default province
                            // and use character again before autoSave writes them.
                            clearData();
                            autoSave();
                        })
                        .show();
                break;
            case R.id.llCamera:
                // Shows the take-photo or pick-from-album sheet, whose answer arrives in
                // onClick(int), and logs an analytics event.
                ActionSheet.showSheet(this, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
                MobclickAgent.onEvent(this, "xinjianbianjieguzhi_shibiexingshizheng_paishexingshizheng");
                break;
            case R.id.rlCarUseCharacter:
                ActionSheet.showSelectActionSheet(activityInstance, new ActionSheet.OnActionSheetOptionSelected() {
                    @Override
                    public void onSelected(String data) {
                        tvCarUseCharacter.setText(data);
                    }
                }, CarUseCharatcterUtils.getCarCharatcters(), "取消", "选择使用性质");
                break;
            case R.id.rlChooseCarBrand:
                // The model chooser needs a VIN of 17 or more characters. checkVin also stores
                // that VIN in the value object and the row.
                if (checkVin(true, true)) {
                    Intent intent = new Intent(this, ChooseCarInfoActivity.class);
                    intent.putExtra("productType", cache.getProductTypeId());
                    startActivityForResult(intent, REQUEST_CODE_BRAND);
                }
                break;
            case R.id.rlChooseCarCity:
                Intent intent = new Intent(this, SelectCityActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CITY);
                break;
            case R.id.llSelectRegion:
                // Clearing focus fires onFocusChange with hasFocus false, so a focused VIN field
                // is validated, with a prompt, when the panel opens.
                CommonUtil.toHindKeyBoard(this);
                setSelectRegionLayoutStates(true);
                etVin.clearFocus();
                etCarPlate.clearFocus();
                etBrand.clearFocus();
                etEngineNo.clearFocus();
                etMileage.clearFocus();
                break;
            case R.id.rlUsage:
                chooseParam("选择使用性质", Constant.REQ_CODE_SHIYONG_XZ, Constant.SHIYONGXINGZHI);
                break;
            case R.id.rlChooseCarColor:     //选择车辆颜色
                chooseCarColor();
                break;
            case R.id.rlShowDrivingLicense:
                // The image area only starts a capture when there is no photo yet. With a photo it
                // just logs the event.
                if (isNull(finalImgPath)) {
                    ActionSheet.showSheet(this, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
                }
                MobclickAgent.onEvent(this, "xinjianbianjieguzhi_shibiexingshizheng_paishexingshizheng");
                break;
            case R.id.tvReValidate:
                // After a network failure the same file is uploaded again. Every other status asks
                // for a new photo.
                if (vinOCRStatus == 4) {   //识别失败，提交重试
                    afterPhotoCompressed();
                    break;
                }
                ActionSheet.showSheet(this, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
                break;
            case R.id.tvNextStep:
                submitCheck();
                break;
            case R.id.tv_right:  //保存
                // Saves the draft to the database and stays on the screen.
                autoSave();
                MyToast.showShort("成功保存，可在首页草稿箱模块内继续操作");
                MobclickAgent.onEvent(this, "jigou_xianshangbaocun");
                break;
            case R.id.tvOk:   //确认车型
                // Clears the fields filled by an earlier model query, then queries the model for
                // the VIN as typed.
                if (checkVin(true, true)) {
                    resetData();
                    requestVinAnalysis(etVin.getText().toString());
                }
                break;
            case R.id.title_return:
                if (rlSelectRegion.getVisibility() == View.VISIBLE) {
                    setSelectRegionLayoutStates(false);
                    return;
                }
                // Saves the draft before leaving, so going back keeps the edits.
                autoSave();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Empties every saved view and resets the value object. It also blanks the row's image path so
     * a later save does not keep an image that is gone, then applies the defaults again.
     */
    private void clearData() {
        isSaveCarPlate = false;
        if (cache != null) {
            cache.setDriveLicense("");
        }
        for (TextView textView : needSaveList) {
            textView.setText("");
        }
        LocalCacheUtil.resetObj(localDrivingVo);
        initDefaultData();
    }

    private void initDefaultData() {
        tvRegionShort.setText(getDefaultOrderRegion());
        tvCarUseCharacter.setText("非营运");
    }

    private void chooseCarColor() {
        selectedColor = new ChooseColor();
        selectedColor.setFrom(CHOOSECOLOR);
        // Opens the colour picker on the position chosen before, or on position 0 when no colour
        // has been chosen.
        int chooseNum = localDrivingVo.getChooseColor() == null ? 0 : localDrivingVo.getChooseColor().getCheckedposition();
        selectedColor.setCheckedposition(chooseNum);
        selecteColorPop = new SelectColorAndTypeAndLevelPop(this, llFreeView, selectedColor, CHOOSECOLOR, FROMTYPE);
        // Only a non-null pick is kept; it updates the label and the value object together.
        selectColorInterface = new SelectColorAndTypeAndLevelPop.SelectColorInterface() {
            @Override
            public void selectColor(ChooseColor mselectedColor) {
                if (mselectedColor != null) {
                    selectedColor = mselectedColor;
                    tvCarColor.setText(selectedColor.getTextname());
                    localDrivingVo.setChooseColor(selectedColor);
                }
            }
        };
        selecteColorPop.setSelectColorInterface(selectColorInterface);
    }

    /**
     * Opening shows the panel at once and animates it in. Closing only animates, and the end
     * listener hides it. The early returns stop an open or close from restarting when the panel is
     * already in that state.
     */
    private synchronized void setSelectRegionLayoutStates(boolean opened) {
        if (opened) {
            if (rlSelectRegion.getVisibility() == View.VISIBLE) return;
            setVisible(rlSelectRegion);
            rlSelectRegion.startAnimation(animationOpenSelectRegion);
        } else {
            if (rlSelectRegion.getVisibility() == View.GONE) return;
            rlSelectRegion.startAnimation(animationCloseSelectRegion);
        }
    }

    private boolean checkCurrentPageInfo() {
        // True only when ObjectUtils finds every field of the value object filled.
        if (ObjectUtils.isObjectFieldAllNotEmpty(localDrivingVo)) {
            return true;
        }
        return false;
    }

    @Override
    protected void initMuliteState() {
        super.initMuliteState();
    }

    /**
     * Always shows the camera entry. The tips layout is switched only while the failure panel is
     * hidden, so it never covers a recognition result.
     */
    private void triggerLicensePageInfo(boolean isTrue) {
        llCamera.setVisibility(View.VISIBLE);
        if (llVerificationFailed.getVisibility() == View.GONE)
            licenseTipsLayout.setVisibility(isTrue? View.VISIBLE : View.GONE);
        checkCurrentPageInfo();
    }

    /**
     * Opens the single-choice list with the given options and title; the pick returns under
     * requestCode.
     */
    private void chooseParam(String title, int requestCode, String arr[]) {
        Intent intent = new Intent(this, SingleChooseActivity.class);
        intent.putExtra("arr", arr);
        intent.putExtra("title", title);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the registration-date picker with its earliest date taken from zcminYear, zcminMonth
     * and zcminDay.
     */
    private void chooseDate(int requestCode) {
        Intent intent;
        {
            intent = new Intent(this, SelectDateActivity.class);
        }
        intent.putExtra("Minyear", zcminYear);
        intent.putExtra("MinMonth", zcminMonth);
        intent.putExtra("MinDay", zcminDay);
        intent.putExtra("title", "注册日期");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the production-date picker only for a VIN of 17 or more characters whose candidate
     * manufacture years number at least two. For example, ["2015","2016"] allows January 2015 up
     * to 2016.
     */
    private void chooseCCDate(int requestCode) {
        Intent intent;
        if (checkVin(true, true)) {
            String vinStr = etVin.getText().toString().trim();
            List<String> result = CarVINCheck.getInstance().getManufactureDates(vinStr);
            if (result != null && result.size() > 1) {
                intent = new Intent(this, SelectDateActivity.class);
                intent.putExtra("Minyear", Integer.valueOf(result.get(0)));
                intent.putExtra("MinMonth", 1);
                intent.putExtra("maxYear", Integer.valueOf(result.get(result.size() - 1)));
                intent.putExtra("title", "出厂日期");
                startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        autoSave();

    }

    /**
     * Runs the full validation with prompts and stops at the first failure. It then requires the
     * model to have been confirmed for the current VIN. It passes a VIN accepted by CarVINCheck
     * straight to confirmation, and sends any other VIN to the server whitelist.
     */
    private void submitCheck() {
        if (checkAllParams(true)) {
            // For example, a VIN queried as one value and then edited leaves currentVIN different
            // from queriedVin, so the user is sent back to the VIN field to press confirm again.
            if (queriedVin != null && !queriedVin.equals(currentVIN)) {
                ToastUtil.showToast(getApplicationContext(), "VIN发生变更，需点击【确定】按钮重新确认车型");
                etVin.requestFocus();
                etVin.setSelection(etVin.getText().length());
                return;
            }
            if (CarVINCheck.getInstance().isVINValid(localDrivingVo.getVin())) {
                autoSave();
                showConfirmDialog();
            } else {  //如果本地验证不通过，需要联网调用白名单校验
                // When the flag says there is no network, a dialog asks first; its confirm button
                // still calls queryWhiteList.
                if(!AppContext.isNetWork){
                    showQueryWhiteListDialog();
                }else{
                    queryWhiteList();
                }
            }
        }
    }
    /**
     * Creates the whitelist presenter on first use. The presenter reads its request through
     * getParams_2 and answers in onCompleted.
     */
    private void queryWhiteList(){
        if(mWhiteListPresenter==null){
            mWhiteListPresenter = new WhiteListPresenter(getApplicationContext());
            mWhiteListPresenter.attachView(this);
        }
        mWhiteListPresenter.queryWhiteList();
    }

    /**
     * Shows the VIN in upper case for a last check. Confirming saves the draft and opens the next
     * step with the draft id and the numeric id of the use character, passed as a string.
     */
    private void showConfirmDialog() {
        new AlertDialog.Builder(this).setCancelable(true)
                .setTitle("请核实您的VIN码:")
                .setMessage(etVin.getText().toString().toUpperCase())
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    autoSave();
                    Intent intent = new Intent(this, KGTCTaskStep3Activity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("caruserID",""+CarUseCharatcterUtils.getCarUseCharatcterId(tvCarUseCharacter.getText().toString()));
                    startActivity(intent);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    private void showQueryWhiteListDialog() {
        new AlertDialog.Builder(this).setCancelable(true)
                .setMessage("您填写的VIN本地验证未通过，将发起白名单校验，确认校验请继续")
                .setPositiveButton("继续校验", (dialog, which) -> {
                    dialog.dismiss();
                    queryWhiteList();
                })
                .setNegativeButton("取消校验", (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * 读取图片返回结果,并请求车辆信息
     */
    @Override
    public void showVinResult(UpLoadVinImageData data) {
        setGone(llBeingIdentified);
        CommonUtil.dismissDialog();
        if (data.getStatus() == Constant.SUCCESS) {
            String vin = data.getInfo().getVin();
            if (TextUtils.isEmpty(vin)) {
                vinOCRStatus = 3;
                lastFailedUrl = data.getInfo().getImgURL();
                clearData();
                autoSave();
            } else {
                if ((vin.length() < 17) || vin.contains("I") || vin.contains("O") || vin.contains("Q")) {
                    vinOCRStatus = 2;
                    lastFailedUrl = data.getInfo().getImgURL();
                    MyToast.showShort("VIN码识别不正确");
                } else {
                    vinOCRStatus = 1;
                    lastSuccessUrl = data.getInfo().getImgURL();
                    localDrivingVo.setOwner(data.getInfo().getOwner());
                    etOwer.setText(localDrivingVo.getOwner());
                    etVin.setText(vin);
                    requestVinAnalysis(vin);
                }
            }
            // Runs for all three success cases, so recognised plate, brand and dates are copied
            // even when the VIN was rejected.
            checkButtonStatus();
            setResult2Text(data);
            autoSave();
        } else {
            vinOCRStatus = 2;
            lastFailedUrl = data.getInfo().getImgURL();
            MyToast.showShort(data.getMsg());
            clearData();
            autoSave();
        }
        vinStatus();
    }

    @Override
    public void showVinError(String msg) {
        CommonUtil.dismissDialog();
        if ("Timeout".equals(msg)) {
            vinOCRStatus = 4;
            clearData();
            autoSave();
            vinStatus();
            MyToast.showShort("网络不给力，请稍后再试");
        }
    }

    /**
     * Copies each recognised value that is present into its view, then writes all saved views into
     * the value object.
     */
    private void setResult2Text(UpLoadVinImageData data) {
        triggerLicensePageInfo(true);
        if (!isNull(data.getInfo().getVin())) {
            etVin.setText(data.getInfo().getVin());
        }
        boolean orc = isNull(data.getInfo().getPlateno());
        if (!orc) {
            List<String> list = Arrays.asList(SELECT_AREAS);
            // A plate starting with a known province is split, so "京A12345" gives "京" and
            // "A12345". A plate whose first character is not in the list goes into the plate field
            // whole.
            String plate = data.getInfo().getPlateno().substring(0, 1);
            if (list.contains(plate)) {
                tvRegionShort.setText(data.getInfo().getPlateno().substring(0, 1));
                etCarPlate.setText(data.getInfo().getPlateno().substring(1, data.getInfo().getPlateno().length()));
            } else {
                etCarPlate.setText(data.getInfo().getPlateno());
            }
        }
        if (!isNull(data.getInfo().getModel())) {
            etBrand.setText(data.getInfo().getModel());
        }
        if (!isNull(data.getInfo().getEngineno())) {
            etEngineNo.setText(data.getInfo().getEngineno());
        }
        if (!isNull(data.getInfo().getRegisterdate())) {
            tvDate.setText(data.getInfo().getRegisterdate());
        }
        if (!isNull(data.getInfo().getUsecharacter())) {
            String queryDriveLicenseUseCharacter = data.getInfo().getUsecharacter();
            String[] temps = CarUseCharatcterUtils.UseCharacter;
            // The first entry of UseCharacter contained in the recognised text wins, so the array
            // order decides between overlapping names.
            for (int i = 0; i < temps.length; i++) {
                if (queryDriveLicenseUseCharacter.contains(temps[i])) {
                    tvCarUseCharacter.setText(temps[i]);
                    break;
                }
            }
        }
        LocalCacheUtil.autoWriteTextViewContent(needSaveList, localDrivingVo);
    }

    /**
     * 初始化缓存，创建后只会初始化一次
     */
    private void initCache() {
        // Restores the image first; an image path is stored only after a successful recognition,
        // so status 1 is set with it.
        if (isNull(cache)) return;
        finalImgPath = cache.getDriveLicense();
        if (!TextUtils.isEmpty(finalImgPath)) {
            setDrivingLicensePath(finalImgPath);
            setGone(llCamera);
            setVisible(sdlvShowDrivingLicense);
            vinOCRStatus = 1;
        }
        localDrivingVo = cache.getLocalDrivingVo();
        if (localDrivingVo == null) {
            localDrivingVo = new LocalDrivingVo();
        }
        // Columns kept on the row itself take precedence over the same values in the stored value
        // object.
        exchangeProductData();
        currentVIN = localDrivingVo.getVin();
        queriedVin = localDrivingVo.getQueriedVin();
        // Puts the stored values into the views by tag. The debounced text listeners subscribed
        // later will still see these values as text-change events.
        LocalCacheUtil.autoReadTextViewContent(needSaveList, localDrivingVo);
        vinStatus();
        etVin.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    private void setDrivingLicensePath(String imgPath) {
        // Switches from the camera entry to the image only when the view accepted the path.
        if (sdlvShowDrivingLicense.setImagePath(imgPath)) {
            setGone(llCamera);
            setVisible(sdlvShowDrivingLicense);
        }
    }

    /**
     * 缓存数据读入行驶证信息
     */
    private void exchangeProductData() {
        // Splits the stored plate into province and number only when it has more than one
        // character. For example, "京A12345" gives "京" and "A12345"; a one-character value leaves
        // both fields as they were.
        localDrivingVo.setVin(cache.getVin());
        String carLicense = cache.getCarLicense();
        if (carLicense != null && carLicense.length() > 1) {
            localDrivingVo.setRegionShort(carLicense.substring(0, 1));
            localDrivingVo.setCarPlate(carLicense.substring(1));
        }
        localDrivingVo.setBrand(cache.getRecordBrand());
        localDrivingVo.setEngineNum(cache.getEngineNum());
        localDrivingVo.setRegDate(cache.getRecordDate());
        // Numeric ids from the row become strings, so an id of 11 is stored as "11".
        localDrivingVo.setProvinceId("" + cache.getOrderProvinceId());
        localDrivingVo.setCityId("" + cache.getOrderCityId());
        localDrivingVo.setOrderName(cache.getOrderCreator());
        localDrivingVo.setProductType(cache.getProductTypeId());
        localDrivingVo.setOrderPhone(cache.getCreatorPhone());
    }

    /**
     * 行驶证信息写回缓存
     */
    private void exchangeProductData1() {
        cache.setVin(localDrivingVo.getVin());
        // Joins province and number back into one plate, for example "京" + "A12345" → "京A12345",
        // matching the split in exchangeProductData.
        cache.setCarLicense(localDrivingVo.getRegionShort() + localDrivingVo.getCarPlate());
        cache.setRecordBrand(localDrivingVo.getBrand());
        cache.setEngineNum(localDrivingVo.getEngineNum());
        cache.setRecordDate(localDrivingVo.getRegDate());
    }

    /**
     * Receives the debounced text changes of every saved view. Non-empty text updates the plate or
     * use character, or records a VIN of 17 or more characters in currentVIN. Every event, empty
     * or not, refreshes the next-step button.
     */
    private Observer<TextViewTextChangeEvent> observer = new Observer<TextViewTextChangeEvent>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
            String str = onTextChangeEvent.text().toString();
            if (!TextUtils.isEmpty(str)) {
                if (onTextChangeEvent.view().getId() == R.id.etCarPlate) {
                    // The stored plate always carries the province selected when the change
                    // arrives.
                    String s = tvRegionShort.getText().toString().trim() + etCarPlate.getText().toString().trim();
                    localDrivingVo.setCarPlate(s);
                    cache.setCarLicense(s);
                }
                if (onTextChangeEvent.view().getId() == R.id.tvCarUseCharacter) {
                    localDrivingVo.setCarUseCharacter(tvCarUseCharacter.getText().toString());
                }
                if (onTextChangeEvent.view().getId() == R.id.etVin) {
                    if (checkVin(false, false)) {
                        if (!isNull(localDrivingVo.getCarBrand())) {
                            str.equals(currentVIN);
                        }
                        currentVIN = str;
                    }
                }
            }
            checkButtonStatus();
        }
    };


    /**
     * Records the VIN being asked about, so the success callback can mark exactly that VIN as
     * queried. It then sends the VIN, a millisecond timestamp and the product type, defaulting to
     * "1" without a row, through MD5Utils.encryptParams.
     */
    private void requestVinAnalysis(String vinStr) {
        requestedVin = vinStr;
        Map<String, String> params = new HashMap<>();
        params.put("vin", vinStr);
        params.put("time", System.currentTimeMillis() + "");
        params.put("productType", cache == null ? "1" : cache.getProductTypeId());
        Map<String, String> value = MD5Utils.encryptParams(params);
        vinPresenter.getVinQueryResults(this, value);
    }

    @Override
    public void getVinQueryResultsSucceed(KGVinQueryResults results) {
        // Marks the VIN as queried even when the results are null.
        queriedVin = requestedVin;
        if (results != null) {
            localDrivingVo.setVinAnalyzing(results.getVinAnalyzing());
            // A stored history record fills the model at once and locks the brand row.
            if (results.getVinHisCarInfo() != null) { //走了历史记录查询，直接记录车信息
                rlChooseCarBrand.setEnabled(false);
                ivCarBrand.setVisibility(View.GONE);
                setCarInfo(results.getVinHisCarInfo());
            } else {
                vinCarStyleInfo = results.getVinCarStyleInfo();
                styleInfo = results.getStyleInfo();
                // No candidate model: the brand row is unlocked for a manual pick. A known
                // production time fills tvCC and sets the registration range; otherwise the
                // production-date picker is enabled.
                if (vinCarStyleInfo== null||vinCarStyleInfo.size() == 0) {//未找到车型
                    MyToast.showShort(getResources().getString(R.string.vin_analysis_fail));
                    rlChooseCarBrand.setEnabled(true);
                    ivCarBrand.setVisibility(View.VISIBLE);
                    if (results.getAnalysisProductionTime() != null) {
                        productionDate = DateTimeUtils.string2Date(results.getAnalysisProductionTime());
                        calCCTimeRange(results.getAnalysisProductionTime());
                        tvCC.setText(results.getAnalysisProductionTime());
                    } else {
                        setCCDateNotEdit(true);
                    }
                } else if (vinCarStyleInfo.size() == 1) {   //单个车型
                    localDrivingVo.setCarBrand(vinCarStyleInfo.get(0).getStyleFullName());
                    tvCarBrand.setText(localDrivingVo.getCarBrand());
                    rlChooseCarBrand.setEnabled(false);
                    ivCarBrand.setVisibility(View.GONE);
                    setCarInfo(styleInfoBean2VinHisCarInfo(styleInfo.get(0)));
                } else if (vinCarStyleInfo.size() > 1) {  //多个车型
                    rlChooseCarBrand.setEnabled(false);
                    ivCarBrand.setVisibility(View.GONE);
                    Intent intent = new Intent(this, KGCarChoiceActivity.class);
                    intent.putExtra("data", results);
                    startActivityForResult(intent, Constant.REQ_CODE_KGCARCHOICE);
                }
            }
        } else {
            MyToast.showShort(getResources().getString(R.string.vin_analysis_fail));
            rlChooseCarBrand.setEnabled(true);
            ivCarBrand.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getVinQueryResultsFailed() {
        // A failed query leaves both the brand chooser and the production-date picker open for
        // manual entry.
        rlChooseCarBrand.setEnabled(true);
        ivCarBrand.setVisibility(View.VISIBLE);
        localDrivingVo.setChooseCCDateNotEdit(true);
        setCCDateNotEdit(true);
        MyToast.showShort("获取VIN信息失败，请点击【确定】重试");
    }

    /**
     * True lets the production-date row open its picker (see initListener) and shows ivCC. False
     * hides ivCC with INVISIBLE, which keeps its space in the layout.
     */
    private void setCCDateNotEdit(boolean notEdit) {
        localDrivingVo.setChooseCCDateNotEdit(notEdit);
        if (notEdit) {
            ivCC.setVisibility(View.VISIBLE);
        } else {
            ivCC.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears the fields an earlier model query could have filled and disables the production-date
     * picker until the next result decides it.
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

    private void vinStatus() {
        // Starts each redraw from red text and hidden tips; only status 1 switches to grey.
        tvDrivingLicenseIdentifyResults.setTextColor(Color.parseColor("#FD6767"));
        setGone(licenseTipsLayout);
        switch (vinOCRStatus) {
            case 0:
                setVisible(llCamera);
                setGone(sdlvShowDrivingLicense);
                setGone(tvReValidate);
                setGone(llVerificationFailed);
                setGone(ivDeleteDrivingLicence);
                setGone(tvDrivingLicenseIdentifyResults);
                // With status 0 the tips show only when there is no image. When the tips are
                // hidden, the failure panel and result text are shown in their place.
                if(isNull(finalImgPath)){
                    setVisible(licenseTipsLayout);
                }
                if (licenseTipsLayout.getVisibility() == View.GONE) {
                    setVisible(llVerificationFailed);
                    setVisible(tvDrivingLicenseIdentifyResults);
                }else{
                    setGone(llVerificationFailed);
                }
                break;
            case 1:
                setGone(llCamera);
                setGone(tvReValidate);
                setVisible(sdlvShowDrivingLicense);
                setVisible(llVerificationFailed);
                setVisible(tvDrivingLicenseIdentifyResults);
                tvDrivingLicenseIdentifyResults.setTextColor(Color.parseColor("#B7BFC8"));
                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_success);
                setVisible(ivDeleteDrivingLicence);
                break;
            case 2:
                setGone(llCamera);
                setVisible(llVerificationFailed);
                setVisible(sdlvShowDrivingLicense);
                setVisible(ivDeleteDrivingLicence);
                setVisible(tvReValidate);
                tvReValidate.setText(R.string.string_re_upload);
                setVisible(tvDrivingLicenseIdentifyResults);
                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_re_identification);
                break;
            case 3:
                setGone(llCamera);
                setVisible(llVerificationFailed);
                setVisible(sdlvShowDrivingLicense);
                setVisible(ivDeleteDrivingLicence);
                setVisible(tvReValidate);
                tvReValidate.setText(R.string.string_re_upload);
                setVisible(tvDrivingLicenseIdentifyResults);
                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_re_upload);
                break;
            case 4:
                setGone(llCamera);
                setVisible(llVerificationFailed);
                setVisible(sdlvShowDrivingLicense);
                setVisible(ivDeleteDrivingLicence);
                setVisible(tvReValidate);
                tvReValidate.setText(R.string.string_re_identification);
                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_no_net);
                break;
        }
    }

    /**
     * Subscribes every saved view to text changes debounced by 500 ms and delivered on the main
     * thread. For example, typing 17 characters quickly gives one event 500 ms after the last key.
     * It also throttles the date rows and adds the VIN, mileage, seat and transfer watchers.
     */
    private void initListener() {
        for (TextView textView : needSaveList) {
            RxTextView.textChangeEvents(textView)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        // throttleFirst keeps only the first tap in each second, so a quick double tap cannot open
        // the picker twice.
        RxView.clicks(rlChoosedate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                            chooseDate(Constant.REQ_CODE_ZHUCERIQI_XZ);//选择注册日期
                        },
                        e -> {
                            e.printStackTrace();
                        });

        RxView.clicks(rlChooseCCDate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                            // The production-date picker opens only while setCCDateNotEdit(true)
                            // is in effect.
                            if (localDrivingVo != null && localDrivingVo.isChooseCCDateNotEdit()) {
                                chooseCCDate(Constant.REQ_CODE_CHUCHANGRIQI_XZ);//选择出厂日期
                            }
                        },
                        e -> {
                            e.printStackTrace();
                        });
        etVin.setOnFocusChangeListener(this);
        etCarPlate.setOnFocusChangeListener(this);
        etMileage.setOnFocusChangeListener(this);
        etBrand.setOnFocusChangeListener(this);
        etEngineNo.setOnFocusChangeListener(this);

        // Unlike the debounced stream, this watcher runs on every edit, so the confirm button
        // follows the 17-character rule as the user types.
        etVin.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < 17) {
                    tvOk.setEnabled(false);
                    tvOk.setBackgroundResource(R.drawable.rb_bg_gray);
                } else {
                    tvOk.setEnabled(true);
                    tvOk.setBackgroundResource(R.drawable.rb_bg_selector);
                }
                changeBtStatus();
            }
        });

        MileageInputFilter inputFilter = new MileageInputFilter(this);
        etMileage.setFilters(new InputFilter[]{inputFilter});
        // Seat count and transfer count each get a ZeroTextWatcher.
        etSeat.addTextChangedListener(new ZeroTextWatcher());
        etTransferTimes.addTextChangedListener(new ZeroTextWatcher());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Leaving the VIN field validates it with a prompt. For the plate field, avoidForReady is
        // true, so checkLicencePlate returns true without inspecting the plate.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.etVin:
                    checkVin(true, false);
                    break;
                case R.id.etCarPlate:
                    checkLicencePlate(true, true);
                    break;
            }
        } else { //焦点获取，收起省份简称
            if (rlSelectRegion.getVisibility() == View.VISIBLE) {
                setSelectRegionLayoutStates(false);
            }
        }
    }

    /**
     * Set while autoSave runs, so a call that arrives during a save returns at once.
     */
    private boolean isDataSaving = false;

    /**
     * Saves in a fixed order. The image path is stored only on status 1, and the image URL prefers
     * the success URL. Then the views go into the value object, its fields go onto the row's
     * columns, the queried VIN is added, and the value object is stored on the row before the
     * database update.
     */
    private void autoSave() {
        LogUtil.e(TAG, "auto save，time:" + Calendar.getInstance().getTime().toLocaleString());
        if (isDataSaving) {
            LogUtil.e(TAG, "上一个保存操作还未完成，time:" + Calendar.getInstance().getTime().toLocaleString());
            return;
        } else {
            isDataSaving = true;
        }
        if (cache == null) {
            return;
        }
        if (!TextUtils.isEmpty(finalImgPath)) {
            if (vinOCRStatus == 1)
                cache.setDriveLicense(finalImgPath);
        }
        if (!TextUtils.isEmpty(lastSuccessUrl)) {
            cache.setImageUrl(lastSuccessUrl);
        } else if (!TextUtils.isEmpty(lastFailedUrl)) {
            cache.setImageUrl(lastFailedUrl);
        }
        // Must come before exchangeProductData1, which reads the values just copied from the
        // views.
        LocalCacheUtil.autoWriteTextViewContent(needSaveList, localDrivingVo);
        exchangeProductData1();
        localDrivingVo.setQueriedVin(queriedVin);
        cache.setLocalDrivingVo(localDrivingVo);
        DBManager.getInstance().update(cache);
        isDataSaving = false;
    }

    /**
     * An empty VIN always prompts, whatever tip says; a VIN under 17 characters prompts only when
     * tip is true. An accepted VIN is stored in upper case in the value object and the row,
     * because the field only displays upper case and its text may still be lower case.
     */
    private boolean checkVin(boolean tip, boolean avoidForReady) {
        String vin = etVin.getText().toString();
        if (TextUtils.isEmpty(vin)) {
            MyToast.showShort("请先输入VIN码");
            return false;
        }
        vin = vin.toUpperCase();
        if (vin.length() < 17) {
            if (tip) {
                MyToast.showShort("请输入正确的VIN码");
            }
            return false;
        } else {
            localDrivingVo.setVin(vin);
            cache.setVin(vin);
        }
        return true;
    }

    /**
     * 检查所有参数
     */
    private boolean checkAllParams(boolean tip) {
        if(isNull(etVin.getText().toString().trim())){
            if (tip) {
                MyToast.showShort("请输入VIN码");
            }
            return false;
        }
        if (!checkVin(tip, false)) {
            return false;
        }
        if (!checkLicencePlate(tip, false)) {
            return false;
        }
        // A view without a mapTips entry yields a null prompt.
        for (TextView t : needSaveList) {
            if (isNull(t.getText().toString())) {
                if (tip) {
                    try {
                        MyToast.showShort(mapTips.get((String) t.getTag()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        }

        String cc = tvCC.getText().toString();
        String date = tvDate.getText().toString();
        if (!DateTimeUtils.isDate(cc)) {
            if (tip) {
                MyToast.showLong("出厂日期格式错误");
            }
            return false;
        }
        if (!DateTimeUtils.isDate(date)) {
            if (tip) {
                MyToast.showLong("注册日期格式错误");
            }
            return false;
        }
        // The production date may equal the registration date but not follow it. For example,
        // production 2018-05-01 with registration 2018-04-30 fails. A parse error is only printed,
        // and the check passes.
        if (isNotNull(cc) && isNotNull(date)) {
            try {
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                Date first = sf.parse(cc);
                Date last = sf.parse(date);
                if (!first.equals(last) && first.after(last)) {
                    if (tip) {
                        MyToast.showShort("出厂日期不能大于注册日期");
                    }
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String seat = etSeat.getText().toString();
        if (isNotNull(seat)) {
            // A seat count that NumberUtil parses as zero or less is rejected; an empty seat field
            // is caught earlier by the list check.
            int s = NumberUtil.parseInt(seat);
            if (s <= 0) {
                if (tip) {
                    MyToast.showShort("载客人数格式错误");
                }
                return false;
            }
        }
        return true;
    }

    private boolean checkLicencePlate(boolean tip, boolean avoidForReady) {
        if (!avoidForReady && !isNull(etCarPlate.getText().toString().trim())) {
            String plate = (tvRegionShort.getText().toString().trim() + etCarPlate.getText().toString().trim()).toUpperCase();
            if (isNull(plate)) {
                return false;
            }
            if (EmojiUtils.isEmojiCharacter(plate)) {
                if (tip) {
                    MyToast.showShort("车牌号码不能含有emoji表情");
                }
                return false;
            } else if (!StringUtil.isLicencePlate(plate)
                    || plate.contains("I") || plate.contains("O")) {
                if (tip) {
                    MyToast.showShort("请正确输入车牌号码");
                }
                return false;
            }
            localDrivingVo.setCarPlate(plate);
            cache.setCarLicense(plate);
            return true;
        }
        return true;
    }

    /**
     * Runs the full check without prompts and only recolours the next-step button. The button
     * stays clickable, and submitCheck checks again with prompts.
     */
    private void checkButtonStatus() {
        if (checkAllParams(false)) {
            tvNextStep.setBackgroundColor(getResources().getColor(R.color.title_bg_blue));
        } else {
            tvNextStep.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.REQ_CODE_CAMERA:
                    if (isNull(data)) return;
                    String imgPath = data.getStringExtra("imgPath");
                    if (isNull(imgPath)) {
                        return;
                    }
                    // A camera photo is shown and uploaded directly, without the compression used
                    // for album photos.
                    if (FileUtils.fileExist(imgPath)) {
                        finalImgPath = imgPath;
                        setDrivingLicensePath(finalImgPath);
                        afterPhotoCompressed();
                    } else {
                        MyToast.showShort("拍摄的图片不存在，请重新拍摄");
                    }
                    break;
                case Constant.REQ_CODE_GALLERY:
                    if (data == null) break;
                    ArrayList<String> localPhotos = data.getStringArrayListExtra("localPhotos");
                    // Only the first returned album path is used. compressImage runs only for a
                    // file that exists, is readable and is not empty, and it uploads once
                    // compression finishes.
                    if (localPhotos == null || localPhotos.size() == 0) return;
                    String path1 = localPhotos.get(0);
                    if (path1 == null || "".equals(path1)) break;
                    sdlvShowDrivingLicense.setImageURI("");//清图
                    finalImgPath = path1;
                    File file1 = new File(finalImgPath);
                    if (file1.exists() && file1.canRead() && file1.length() > 0) {
                        compressImage();
                    }
                    break;
                case REQUEST_CODE_BRAND: //选择车型回传结果
                    if (data != null) {
                        Serializable carInfoSerializablExtra = data.getSerializableExtra("mQueryCarStyle");
                        if (carInfoSerializablExtra != null && carInfoSerializablExtra instanceof JzgCarChooseStyle) {
                            JzgCarChooseStyle mQueryCarStyle = (JzgCarChooseStyle) carInfoSerializablExtra;
                            localDrivingVo.setMakeId(mQueryCarStyle.getBrandId() + "");
                            localDrivingVo.setModelId(mQueryCarStyle.getModeId() + "");
                            localDrivingVo.setStyleId(mQueryCarStyle.getId() + "");
                            // The display name gets the price in 万 when one is present.
                            // vinAnalyzing is then set to 2 for a model picked by hand.
                            String carBrand = mQueryCarStyle.getFullName();
                            if (mQueryCarStyle.getNowMsrp() != null) {
                                carBrand += " " + mQueryCarStyle.getNowMsrp() + "万";
                            }
                            localDrivingVo.setCarBrand(carBrand);
                            tvCarBrand.setText(localDrivingVo.getCarBrand());
                            localDrivingVo.setVinAnalyzing(2);
                        }
                    }
                    break;
                case REQUEST_CODE_CITY: //选择城市回传结果
                    if (data != null) {
                        CityVo cityBean = data.getParcelableExtra("select_citys_result");
                        if (cityBean != null) {
                            tvCarCity.setText(cityBean.getCityName());
                            localDrivingVo.setLicenseArea(cityBean.getCityName());
                            // Stores the city's parent id as the province id and the city's own id
                            // as the city id, both as strings.
                            localDrivingVo.setRegisterProvId(cityBean.getParentId() + "");
                            localDrivingVo.setRegisterCityId(cityBean.getCityId() + "");
                        }
                    }
                    break;
                case Constant.REQ_CODE_ZHUCERIQI_XZ://选择车辆注册日期回传结果
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("car_Time_MSG"))) {
                        tvDate.setText(data.getStringExtra("car_Time_MSG"));

                        try {
                            Date date = DateTimeUtils.string2Date(data.getStringExtra("car_Time_MSG"));//注册日期
                            // When the registration date falls before the known production date,
                            // the production date becomes the day before registration. Otherwise
                            // it is reset to the production date. For example, production
                            // 2018-06-10 with registration 2018-06-01 gives 2018-05-31, and
                            // registration 2018-07-01 gives 2018-06-10. Any exception is printed
                            // and leaves tvCC unchanged.
                            if (date.before(productionDate)) {
                                Date p2 = DateTimeUtils.addDay(date, -1);
                                tvCC.setText(DateTimeUtils.date2String(p2));
                            } else {
                                tvCC.setText(DateTimeUtils.date2String(productionDate));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case Constant.REQ_CODE_CHUCHANGRIQI_XZ://选择车辆生产日期回传结果
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("car_Time_MSG"))) {
                        String CCtime = data.getStringExtra("car_Time_MSG");
                        tvCC.setText(CCtime);
                    }
                    break;
                case Constant.REQ_CODE_KGCARCHOICE:        //选择识别出的车型
                    if (data != null) {
                        int curPosition = data.getIntExtra("curPosition", -1);
                        if (curPosition != -1) {
                            // The index refers to styleInfo from the same query;
                            // onSaveInstanceState keeps that list if the screen was recreated.
                            setCarInfo(styleInfoBean2VinHisCarInfo(styleInfo.get(curPosition)));
                        }
                    }
                    break;
            }
        }
    }

    private void compressImage() {
        // Compresses the chosen image at level 3 into a file named after the current millisecond
        // time.
        ImageCompressor.get(this).setFilename(String.valueOf(System.currentTimeMillis()))
                .load(new File(finalImgPath))
                .putGear(3) // 设定压缩档次
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }


                    @Override
                    public void onSuccess(File file) {
                        //清空本地旧图
                        String destPath = AppContext.NEW_ROOT_PATH + File.separator + id + File.separator + "DrivingLicense" + ".jpg";
                        com.blankj.utilcode.utils.FileUtils.deleteFile(destPath);
                        com.blankj.utilcode.utils.FileUtils.copyFile(file.getAbsolutePath(), destPath);
                        finalImgPath = destPath;
                        setDrivingLicensePath(finalImgPath);
                        afterPhotoCompressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On a compression error only the progress dialog is closed; nothing is
                        // uploaded.
                        CommonUtil.dismissDialog();
                    }
                }).launch();
    }

    /**
     * Does nothing when the file is missing. Online, it shows the result panel and uploads; the
     * answer comes back in showVinResult or showVinError. Offline, it sets status 4, which makes
     * the retry button upload this same file again.
     */
    private void afterPhotoCompressed() {
        File file = new File(finalImgPath);
        if (file.exists()) {
            if (AppContext.isNetWork) {
                setGone(licenseTipsLayout);
                setVisible(llVerificationFailed);
                setGone(llCamera);
                toUpLoadTaskPresenter.upLoadVinTask(file.getAbsolutePath());
            } else {
                setGone(llVerificationFailed);
                setVisible(llCamera);
                setGone(llBeingIdentified);
                CommonUtil.dismissDialog();
                MyToast.showShort("网络请求失败，请检查您的网络");
                vinOCRStatus = 4;
                vinStatus();
            }
        }
    }

    @Override
    public void onClick(int viewId) {
        // Handles the photo action sheet. Taking a photo asks for camera and storage permissions
        // only on API 23 and later, where they are granted at run time. Picking from the album
        // always asks for storage permission.
        switch (viewId) {
            case R.id.take: {
                if (Build.VERSION.SDK_INT < 23) {
                    toCamera();
                } else {
                    PermissionHelper.getInstance().requestPermission(isGranted -> {
                        if (isGranted) {
                            toCamera();
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            }
            case R.id.photo:
                PermissionHelper.getInstance().requestPermission(isGranted -> {
                    if (isGranted) {
                        Intent intent = new Intent(DrivingLicenseIdentifyTCActivity.this, SelectPhotoActivity.class);
                        intent.putExtra("localPhotosTitle", "行驶证");
                        intent.putExtra("isLockPhotoSample", true);
                        // Album picker settings for the licence photo; the picked paths come back
                        // under REQ_CODE_GALLERY as "localPhotos".
                        intent.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(18, 0, true));
                        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    /**
     * Opens the single-shot camera for the licence with the draft id and task type; the file path
     * returns under REQ_CODE_CAMERA as "imgPath".
     */
    public void toCamera() {
        Intent intent;
        intent = new Intent(this, SingleShotCameraActivity.class);
        intent.putExtra("isGetDrivingLicense", true);
        intent.putExtra("position", 0);
        intent.putExtra("photoType", 0);
        intent.putExtra("taskType", cache.getType());
        intent.putExtra("id", id);
        startActivityForResult(intent, Constant.REQ_CODE_CAMERA);
        overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    /**
     * 白名单校验请求参数
     */
    @Override
    public Map<String, String> getParams_2() {
        // The VIN comes from the value object, where checkVin stored it during submitCheck.
        Map<String, String> params = new HashMap<>();
        params.put("vin", localDrivingVo.getVin());
        Map<String, String> value = MD5Utils.encryptParams(params);
        return value;
    }

    @Override
    public void onCompleted(VinWhiteListEntity data) {
        // Only a whitelist answer with isIsVinWhite true reaches the confirmation dialog; a
        // missing data part counts as not listed.
        if (data.getData() != null && data.getData().isIsVinWhite()) {//白名单校验通过
            showConfirmDialog();
        } else {
            showError("根据VIN校验规则，可能存在填写错误，请仔细核对!");
        }
    }

    /**
     * 回填车型信息
     */
    private void setCarInfo(KGVinQueryResults.VinHisCarInfo vinHisCarInfo) {
        localDrivingVo.setMakeId(vinHisCarInfo.getMakeId());
        localDrivingVo.setModelId(vinHisCarInfo.getModelId());
        localDrivingVo.setStyleId(vinHisCarInfo.getStyleId());
        String carBrand = vinHisCarInfo.getMakeName() + " " + vinHisCarInfo.getModelName() + " " + vinHisCarInfo.getStyleYear() + "款" + " " + vinHisCarInfo.getStyleName() + " ";
        if (vinHisCarInfo.getNowMsrp() != null) {
            carBrand += vinHisCarInfo.getNowMsrp() + "万";
        }
        localDrivingVo.setCarBrand(carBrand);
        tvCarBrand.setText(localDrivingVo.getCarBrand());

        if (!TextUtils.isEmpty(vinHisCarInfo.getProductionTime())) {
            localDrivingVo.setProductionDate(vinHisCarInfo.getProductionTime());
            tvCC.setText(localDrivingVo.getProductionDate());
            setCCDateNotEdit(false);
            calCCTimeRange(vinHisCarInfo.getProductionTime());
        }
        if (!TextUtils.isEmpty(vinHisCarInfo.getSeating())) {
            localDrivingVo.setSeating(vinHisCarInfo.getSeating());
            etSeat.setText(localDrivingVo.getSeating());
        }
        if (!TextUtils.isEmpty(vinHisCarInfo.getEngineNum())) {
            localDrivingVo.setEngineNum(vinHisCarInfo.getEngineNum());
            etEngineNo.setText(localDrivingVo.getEngineNum());
        }
        if (!TextUtils.isEmpty(vinHisCarInfo.getRecordBrand())) {
            localDrivingVo.setBrand(vinHisCarInfo.getRecordBrand());
            etBrand.setText(localDrivingVo.getBrand());
        }
        if (!TextUtils.isEmpty(vinHisCarInfo.getRecordDate())) {
            localDrivingVo.setRegDate(vinHisCarInfo.getRecordDate());
            tvDate.setText(localDrivingVo.getRegDate());

        }
    }

    /**
     * Copies a candidate style field by field into a history record, so setCarInfo serves history
     * hits and chosen candidates alike.
     */
    private KGVinQueryResults.VinHisCarInfo styleInfoBean2VinHisCarInfo(KGVinQueryResults.StyleInfoBean styleInfoBean) {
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
     * Earliest registration date offered by the picker. It starts at January 1990, day 1, until
     * calCCTimeRange moves it.
     */
    int zcminYear = DateTimeUtils.getYear4String("1990-01");
    int zcminMonth = DateTimeUtils.getMonth4String("1990-01");
    int zcminDay = 1;

    /**
     * Stores the production date and sets the earliest registration date six months before it;
     * Calendar.MONTH is zero-based, hence the +1. For example, 2018-03-15 gives 2017-09-15, and
     * 2018-08-31 gives 2018-02-28 because Calendar clamps to the end of the month. A parse error
     * is printed and leaves the old range.
     */
    private void calCCTimeRange(String timeStr) {
        try {
            productionDate = DateTimeUtils.string2Date(timeStr);
            Calendar c = Calendar.getInstance();
            c.setTime(productionDate);
            c.add(Calendar.MONTH, -6);
            zcminYear = c.get(Calendar.YEAR);
            zcminMonth = c.get(Calendar.MONTH) + 1;
            zcminDay = c.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean getStatusFlag() {
        return true;
    }

    @Override
    public void onKGParamSuccess(BaseResponse data) {
    }


    /**
     * Production date from the latest model data, set by the query callback and calCCTimeRange;
     * the registration-date handler compares against it.
     */
    Date productionDate;

    /**
     * 改变button状态
     */
    private void changeBtStatus() {
        // Always hides ivCarBrand. A VIN under 17 characters after trimming unlocks the brand row.
        // A longer one passes checkVin, which only rejects empty or short VINs and also stores the
        // VIN on the value object and the row, and locks the brand row.
        ivCarBrand.setVisibility(View.GONE);
        if (etVin.getText().toString().trim().length() < 17) {
            setCCDateNotEdit(false);
            rlChooseCarBrand.setEnabled(true);
            setCCDateNotEdit(false);
        } else if (!checkVin(false, true)) {
            rlChooseCarBrand.setEnabled(true);
            setCCDateNotEdit(false);
        } else if (checkVin(false, true)) {
            rlChooseCarBrand.setEnabled(false);
        }
    }
}
