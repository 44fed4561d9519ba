/*
 * Fills a vehicle driving-license form for one stored order, either by sending a photographed or
 * gallery-picked license image for text recognition or by typing the fields, then looks up the car
 * style from the VIN and submits. onCreate loads a LocalCache row by the intent's id, copies its
 * columns into a LocalDrivingVo and reads that object into the views held in needSaveList;
 * autoSave runs the reverse path and writes the row back through DBManager. Recognition answers
 * arrive in showVinResult or showVinError and set vinOCRStatus, which vinStatus turns into the
 * visible image, retry and tip views. A recognized or confirmed VIN goes to requestVinAnalysis,
 * whose callbacks fill style, dates and seats, and submitCheck validates the whole form, checks
 * the VIN locally or against the white list, and asks for confirmation before moving on.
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

import com.blankj.utilcode.utils.FileUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CarUseCharatcterUtils;
import com.garlanix.jcpt.Utils.CarVINCheck;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.EmojiUtils;
import com.garlanix.jcpt.Utils.InputLowerToUpper;
import com.garlanix.jcpt.Utils.InputUtil;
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
import com.garlanix.jcpt.helper.YGOrderHelper;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.image.OnCompressListener;
import com.garlanix.jcpt.listener.MyNumberKeyListener;
import com.garlanix.jcpt.listener.ZeroTextWatcher;
import com.garlanix.jcpt.presenter.KGVINPresenter;
import com.garlanix.jcpt.presenter.ToUpLoadVinImageTaskPresenter;
import com.garlanix.jcpt.presenter.WhiteListPresenter;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.KGCarChoiceActivity;
import com.garlanix.jcpt.ui.KGTaskStep3Activity;
import com.garlanix.jcpt.ui.SingleChooseActivity;
import com.garlanix.jcpt.ui.carbrand.ChooseCarInfoActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseKGActivity;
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
 * 行驶证识别
 */
public class DrivingLicenseIdentifyNewActivity extends BaseActivity implements ToUpLoadVinImageTaskInterface, DialogInterface.OnCancelListener, ActionSheet.OnActionSheetSelected, AdapterView.OnItemClickListener, View.OnFocusChangeListener, InputFilter, WhiteListInterface, IVin {

    @BindView(R.id.licenseTipsLayout)
    RelativeLayout licenseTipsLayout;
    @BindView(R.id.rlSelectRegion)
    View rlSelectRegion;
    @BindView(R.id.llSelectRegion)
    View llSelectRegion;
    @BindView(R.id.tvReValidate)
    TextView tvReValidate;
    @BindView(R.id.title_content)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rlCarUseCharacter)
    LinearLayout rlCarUseCharacter;
    @BindView(R.id.tvNextStep)
    TextView tvNextStep;
    @BindView(R.id.gvSelectRegion)
    GridView gvSelectRegion;
    @BindView(R.id.tvRegionShort)
    TextView tvRegionShort;
    @BindView(R.id.llVerificationFailed)
    View llVerificationFailed;
    @BindView(R.id.tvDrivingLicenseIdentifyResults)
    TextView tvDrivingLicenseIdentifyResults;
    /**
     * Indexed by grid position in onItemClick, and also searched by setResult2Text to decide
     * whether a recognized plate starts with a known region abbreviation.
     */
    @BindArray(R.array.province_abbreviations)
    String[] SELECT_AREAS;    // 选择地区数组
    @BindView(R.id.etEngineNo)
    EditText etEngineNo;
    @BindView(R.id.etBrand)
    EditText etBrand;
    /**
     * Row id of the LocalCache record; a value that is not above zero makes onCreate finish, and
     * compressImage uses it as the folder name for the copied license photo.
     */
    int id = -1;
    @BindView(R.id.etCarPlate)
    EditText etCarPlate;
    @BindView(R.id.ll_free_view)
    LinearLayout llFreeView;
    @BindView(R.id.rlChooseCarBrand)
    LinearLayout rlChooseCarBrand;
    @BindView(R.id.tvCarBrand)
    TextView tvCarBrand;
    @BindView(R.id.rlChoosedate)
    LinearLayout rlChoosedate;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rlChooseCarColor)
    LinearLayout rlChooseCarColor;
    @BindView(R.id.tvCarColor)
    TextView tvCarColor;
    @BindView(R.id.etVin)
    EditText etVin;
    @BindView(R.id.etOwer)
    EditText etOwer;// 所有人
    @BindView(R.id.llBeingIdentified)
    View llBeingIdentified; // 识别中
    @BindView(R.id.ivDeleteDrivingLicence)
    ImageView ivDeleteDrivingLicence;
    @BindView(R.id.llCamera)
    View llCamera;
    @BindView(R.id.etSeat)
    EditText etSeat;//显示载客
    @BindView(R.id.rlChooseCarCity)
    LinearLayout rlChooseCarCity;
    @BindView(R.id.tvCarCity)
    TextView tvCarCity;
    @BindView(R.id.rlChooseCCDate)
    LinearLayout rlChooseCCDate;
    @BindView(R.id.tvCC)
    TextView tvCC;
    @BindView(R.id.etMileage)
    EditText etMileage;
    @BindView(R.id.ivCC)
    ImageView ivCC;
    @BindView(R.id.ivCarBrand)
    ImageView ivCarBrand;
    @BindView(R.id.etTransferTimes)
    EditText etTransferTimes;
    @BindView(R.id.tvOk)
    TextView tvOk;//确定按钮
    @BindView(R.id.lin_photo_tips)
    View lin_photo_tips;
    @BindView(R.id.rel_photo_tips)
    View rel_photo_tips;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.sdlvShowDrivingLicense)
    ShowDrivingLicenseView sdlvShowDrivingLicense;
    @BindView(R.id.rlCarUseCharacter)
    LinearLayout rl_car_use_character;
    /**
     * tv_right and titleContent bind the same view ids as tvRight and tvTitle above; onCreate sets
     * the title and right-button text through these two fields.
     */
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.tvCarUseCharacter)
    TextView tvCarUseCharacter;
    /**
     * The stored order row. It is reloaded in onCreate and onResume, its VIN and plate are written
     * by checkVin, checkLicencePlate and the plate observer, and it reaches the database only
     * through autoSave.
     */
    private LocalCache cache;
    /**
     * Form state that LocalCacheUtil copies to and from the needSaveList views; initCache creates
     * it, so code that runs before initCache sees null here.
     */
    private LocalDrivingVo localDrivingVo;
    /**
     * Both animations are built in initSelectRegion; setSelectRegionLayoutStates starts them to
     * slide the region grid in and out.
     */
    private TranslateAnimation animationOpenSelectRegion;// 平移动画，类似popWindow显示效果
    private TranslateAnimation animationCloseSelectRegion;
    private boolean isSaveCarPlate;
    private KGVINPresenter vinPresenter;
    private ToUpLoadVinImageTaskPresenter toUpLoadTaskPresenter;
    private WhiteListPresenter mWhiteListPresenter;
    /**
     * Image URLs returned by recognition; autoSave stores the success URL when it is set and falls
     * back to the failure URL otherwise.
     */
    private String lastSuccessUrl, lastFailedUrl;
    /**
     * Set to the shot or picked file, then replaced by the compressed copy; the delete dialog
     * resets it to null, after which tapping the license area offers the photo sheet again.
     */
    private String finalImgPath;//行驶证识别上传的图像
    /**
     * vinStatus maps each value to a set of visible views, tvReValidate retries the upload only in
     * state 4, and autoSave keeps finalImgPath in the cache only in state 1.
     */
    private int vinOCRStatus = 0; //VIN OCR 识别状态 0 初始 1 成功 2 识别错误 3 未识别到VIN 4 网络失败

    private String currentVIN = ""; // 当前界面VIN
    /**
     * submitCheck refuses to continue while queriedVin differs from currentVIN, so a VIN edited
     * after the last style lookup must be confirmed again with the OK button before submitting.
     */
    private String queriedVin = ""; // 查询车型结果对应的VIN
    /**
     * Production date parsed from the last VIN lookup; a registration-date pick compares against
     * it to set the factory date.
     */
    Date productionDate;
    /**
     * The Constant request codes 1024, 1025, 1796, 1801, 1808 and 1809 share onActivityResult with
     * these two, so any new code must differ from all of them.
     */
    private final int REQUEST_CODE_BRAND = 1001;
    private final int REQUEST_CODE_CITY = 1002;
    /**
     * CHOOSECOLOR and FROMTYPE are passed unchanged to SelectColorAndTypeAndLevelPop when the
     * color chooser is built.
     */
    private String CHOOSECOLOR = "chooseCarColor";
    private String FROMTYPE = "ValuationChooseCarColor";
    private SelectColorAndTypeAndLevelPop selecteColorPop = null;
    private SelectColorAndTypeAndLevelPop.SelectColorInterface selectColorInterface;
    public ChooseColor selectedColor;
    /**
     * Views whose text is saved and restored; each carries a string tag set in initSaveView, and
     * the list order decides which empty field checkAllParams reports first.
     */
    List<TextView> needSaveList = new LinkedList<>();
    /**
     * Tag to prompt text shown by checkAllParams for an empty field; Vin, RegionShort and
     * CarUseCharacter are given no entry.
     */
    Map<String, String> mapTips = new HashMap<>();
    /**
     * Lower bound for the registration-date picker, January 1 1990 at first; calCCTimeRange moves
     * it to six months before a looked-up production date.
     */
    int zcminYear = DateTimeUtils.getYear4String("1990-01");
    int zcminMonth = DateTimeUtils.getMonth4String("1990-01");
    int zcminDay = 1;
    /**
     * Results of the last VIN lookup; styleInfo is kept in onSaveInstanceState so the index
     * returned by KGCarChoiceActivity can still be resolved after the activity is recreated.
     */
    List<KGVinQueryResults.VinCarStyleInfoBean> vinCarStyleInfo;
    List<KGVinQueryResults.StyleInfoBean> styleInfo;
    /**
     * One subscriber shared by the debounced text streams of every needSaveList view; completion
     * and errors are ignored, and every event ends by recoloring the submit button.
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
            // Empty text skips the plate and VIN handling below but still falls through to
            // checkButtonStatus.
            String inputValue = textViewTextChangeEvent.text().toString();
            if (!TextUtils.isEmpty(inputValue)) {
                if (textViewTextChangeEvent.view().getId() == R.id.etCarPlate) {
                    // The plate is kept with the region abbreviation in front, e.g. a region view
                    // showing A and plate input 12345 store A12345 in both vo and cache.
                    String carPlate = tvRegionShort.getText().toString().trim() + etCarPlate.getText().toString().trim();
                    localDrivingVo.setCarPlate(carPlate);
                    cache.setCarLicense(carPlate);
                }
                // checkVin reads etVin and accepts only 17 or more characters, storing the
                // upper-cased VIN into vo and cache; only then does the typed text become
                // currentVIN.
                if (textViewTextChangeEvent.view().getId() == R.id.etVin && checkVin(false, false)) {
                    if (!isNull(localDrivingVo.getCarBrand())) {
                        inputValue.equals(currentVIN);
                    }
                    currentVIN = inputValue;
                }
            }
            checkButtonStatus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The styles offered in the chooser, so a pick returned to a recreated screen finds them.
        if (savedInstanceState != null) {
            // Restored before the layout is set so that a KGCarChoiceActivity result delivered to
            // the recreated screen can index into it.
            styleInfo = (List<KGVinQueryResults.StyleInfoBean>) savedInstanceState.getSerializable("styleInfo");
        }
        setContentView(R.layout.activity_drivinglicense_identify_new);
        // Views must be bound before the presenters, listeners and init methods below touch them.
        unbinder = ButterKnife.bind(this);
        toUpLoadTaskPresenter = new ToUpLoadVinImageTaskPresenter(this, DataManager.getInstance());
        toUpLoadTaskPresenter.attachView(this);
        vinPresenter = new KGVINPresenter(DataManager.getInstance());
        vinPresenter.attachView(this);
        tv_right.setText("保存");
        titleContent.setText("识别行驶证");
        etVin.setKeyListener(new MyNumberKeyListener());
        etVin.setTransformationMethod(new InputLowerToUpper());
        // Without a positive id no row can be loaded, so the screen finishes; the null check below
        // then also stops the rest of onCreate.
        id = this.getIntent().getIntExtra("id", -1);
        initSaveView();
        // The order matters: initCache needs the animations and adapters from the earlier calls
        // already set, and initListener subscribes to the views only after initCache has filled
        // them from the cache.
        if (id > 0) {
            cache = DBManager.getInstance().queryCacheById(id);
            initSelectRegion();
            initView();
            initCache();
            initListener();
        } else finish();

        // queryCacheById can yield no row for the id; finish alone would let the code below run,
        // so return is needed as well.
        if (cache == null) {
            finish();
            return;
        }

        // Orders that are not QL orders hide both photo tips and relabel the next-step button; for
        // them tvNextStep also deletes the order's image folder before validating.
        if (!cache.isQLOrder()) {
            lin_photo_tips.setVisibility(View.GONE);
            rel_photo_tips.setVisibility(View.GONE);
            tvNextStep.setText("提交");
        }

        // Sets the OK button and style chooser from the VIN length restored out of the cache.
        changeBtStatus();

        // Tapping the title opens DrivingLicenseKGActivity for the same order id.
        titleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appContext, DrivingLicenseKGActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only styleInfo is kept across recreation; everything else is reloaded from the cache
        // row. The cast requires the list object to be Serializable.
        super.onSaveInstanceState(outState);
        outState.putSerializable("styleInfo", (Serializable) styleInfo);
    }

    /**
     * Each tag is the key used in mapTips and the key LocalCacheUtil receives with needSaveList;
     * the add order here is also the order in which checkAllParams looks for empty fields.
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
        tvCarUseCharacter.setTag("CarUseCharacter");
        needSaveList.add(tvCarUseCharacter);
        etMileage.setTag("Mileage");
        mapTips.put((String) etMileage.getTag(), "请填写表显里程");
        needSaveList.add(etMileage);
    }

    /**
     * Builds the abbreviation grid panel, hidden at first, and two 200 ms slide animations
     * measured in the panel's own height.
     */
    private void initSelectRegion() {
        setGone(rlSelectRegion);
        SelectRegionAdapter adapter = new SelectRegionAdapter(this, SELECT_AREAS);
        gvSelectRegion.setAdapter(adapter);

        // Open animation: starts one full panel height below its place and slides up to it; the
        // listener makes the panel visible as the slide starts.
        animationOpenSelectRegion = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 1f
                , Animation.RELATIVE_TO_SELF, 0);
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

        animationCloseSelectRegion = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 0
                , Animation.RELATIVE_TO_SELF, 1f);
        animationCloseSelectRegion.setDuration(200);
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
        // While the panel is open, a touch on the scroll view closes it and is consumed, so the
        // form does not scroll underneath the panel.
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
     * Sets the chosen abbreviation and stores it plus the current plate text into vo and cache,
     * without the format check done by checkLicencePlate, then moves focus to the plate field and
     * opens the keyboard.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setSelectRegionLayoutStates(false);
        tvRegionShort.setText(SELECT_AREAS[position]);
        String str = SELECT_AREAS[position] + etCarPlate.getText().toString().trim();
        etCarPlate.requestFocus(etCarPlate.getText().length());
        CommonUtil.toOpenKeyBoard(this);
        etCarPlate.setFocusable(true);
        etCarPlate.setFocusableInTouchMode(true);
        etCarPlate.requestFocus();
        localDrivingVo.setCarPlate(str);
        cache.setCarLicense(str);
    }

    /**
     * Engine, brand and plate fields display in upper case; brand and engine also get this
     * activity's own filter, which caps them at 30 characters and drops emoji.
     */
    private void initView() {
        tvRegionShort.setText(getDefaultOrderRegion());
        etEngineNo.setTransformationMethod(new InputLowerToUpper());
        etBrand.setTransformationMethod(new InputLowerToUpper());
        etCarPlate.setTransformationMethod(new InputLowerToUpper());
        etBrand.setFilters(new InputFilter[]{this});
        etEngineNo.setFilters(new InputFilter[]{this});
        triggerLicensePageInfo(checkCurrentPageInfo());
        setGone(llBeingIdentified);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inputValue = source.toString().toUpperCase();
        String sourceValue = dest.toString().toUpperCase();
        // Once the field holds 30 or more characters every further insertion is rejected.
        if (sourceValue.length() >= 30) return "";
        if (EmojiUtils.isEmojiCharacter(source)) return "";
        // Example: 28 characters present and 5 typed give 33 > 30, so only the first 30 - 28 = 2
        // typed characters are kept.
        if ((inputValue + sourceValue).length() > 30) {
            return inputValue.substring(0, 30 - dest.length());
        } else return source;
    }

    /**
     * Region abbreviation for the logged-in user's province, falling back to a fixed abbreviation
     * when the lookup returns nothing.
     */
    private String getDefaultOrderRegion() {
        String region = Constant.getProvinceAbbreviationByCityName(appContext.getUser_2().getProvinceName());
        return isNull(region) ? "京" : region;
    }

    /**
     * Reloads the row each time the screen returns, so changes made to it elsewhere are picked up;
     * localDrivingVo keeps the in-memory form state, which autoSave then writes into the fresh
     * object.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (id > 0) {
            cache = DBManager.getInstance().queryCacheById(id);
        }
    }

    @OnClick({R.id.title_return, R.id.tv_right, R.id.tvReValidate, R.id.tvNextStep, R.id.ivDeleteDrivingLicence, R.id.llCamera, R.id.rlChooseCarBrand, R.id.llSelectRegion, R.id.rlChooseCarColor, R.id.rlShowDrivingLicense, R.id.rlChooseCarCity, R.id.rlCarUseCharacter, R.id.rlUsage, R.id.tvOk})
    public void onClick(View v) {
        // While the region panel is open any bound click only closes it, whatever view was tapped.
        if (rlSelectRegion.getVisibility() == View.VISIBLE) {
            setSelectRegionLayoutStates(false);
            return;
        }
        switch (v.getId()) {
            // After confirmation: removes the image, shows the camera entry and tips again, resets
            // the region to the default, blanks every saved field and saves the cleared state.
            case R.id.ivDeleteDrivingLicence:
                new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                        .setContentText("您确定要删除该照片吗？")
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            setGone(ivDeleteDrivingLicence);
                            setGone(sdlvShowDrivingLicense);
                            sdlvShowDrivingLicense.resetZoom();
                            sdlvShowDrivingLicense.setImageURI("");
                            setVisible(llCamera);
                            finalImgPath = null;
                            setGone(llVerificationFailed);
                            setVisible(licenseTipsLayout);
                            String region = Constant.getProvinceAbbreviationByCityName(appContext.getUser_2().getProvinceName());
                            region = isNull(region) ? "京" : region;
                            tvRegionShort.setText(region);
                            clearData();
                            autoSave();
                        }).show();
                break;
            // Clearing focus from the text fields fires onFocusChange for the VIN and plate
            // fields, so their values are checked before the panel slides in.
            case R.id.llSelectRegion:
                CommonUtil.toHindKeyBoard(this);
                setSelectRegionLayoutStates(true);
                etVin.clearFocus();
                etCarPlate.clearFocus();
                etBrand.clearFocus();
                etEngineNo.clearFocus();
                etMileage.clearFocus();
                break;
            // The sheet's choice comes back through onClick(int) with R.id.take or R.id.photo.
            case R.id.llCamera:
                ActionSheet.showSheet(this,
                        this,
                        this,
                        "拍照",
                        "从相册选择",
                        "取消",
                        R.id.take,
                        R.id.photo,
                        true);
                MobclickAgent.onEvent(this, "xinjianbianjieguzhi_shibiexingshizheng_paishexingshizheng");
                break;
            // Opens SingleChooseActivity with the usage list under the
            // Constant.REQ_CODE_SHIYONG_XZ request code.
            case R.id.rlUsage://行驶证选择使用性质
                chooseParam("选择使用性质", Constant.REQ_CODE_SHIYONG_XZ, Constant.SHIYONGXINGZHI);
                break;
            case R.id.rlChooseCarCity:
                Intent intentCity = new Intent(DrivingLicenseIdentifyNewActivity.this, SelectCityActivity.class);
                startActivityForResult(intentCity, REQUEST_CODE_CITY);
                break;
            // The picked text goes straight into tvCarUseCharacter; autoSave later copies it into
            // the cache's user-service field.
            case R.id.rlCarUseCharacter:
                ActionSheet.showSelectActionSheet(activityInstance, new ActionSheet.OnActionSheetOptionSelected() {
                    @Override
                    public void onSelected(String data) {
                        tvCarUseCharacter.setText(data);
                    }
                }, CarUseCharatcterUtils.getCarCharatcters(), "取消", "选择使用性质");
                break;
            case R.id.rlChooseCarColor:
                chooseCarColor();
                break;
            // For non-QL orders the folder NEW_ROOT_PATH/dirName is deleted before submitCheck
            // runs, whether or not validation then passes.
            case R.id.tvNextStep:
                if (!cache.isQLOrder()) {
                    FileUtils.deleteDir(AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName());
                }
                submitCheck();
                break;
            // Confirms a typed VIN: the style-derived fields are cleared first so that the new
            // lookup's results are not mixed with the previous car.
            case R.id.tvOk:
                if (checkVin(true, true)) {
                    resetData();
                    requestVinAnalysis(etVin.getText().toString());
                }
                break;
            // State 4 (network failure) re-uploads the same file through afterPhotoCompressed;
            // every other state asks for a new photo.
            case R.id.tvReValidate:
                if (vinOCRStatus == 4) { // 网络重试
                    afterPhotoCompressed();
                } else {
                    ActionSheet.showSheet(this,
                            this,
                            this,
                            "拍照",
                            "从相册选择",
                            "取消",
                            R.id.take,
                            R.id.photo,
                            true);
                }
                break;
            // Manual style choice needs a VIN of at least 17 characters; the product type id is
            // passed to narrow the chooser, and the pick returns under REQUEST_CODE_BRAND.
            case R.id.rlChooseCarBrand:
                if (checkVin(true, true)) {
                    Intent intent = new Intent(DrivingLicenseIdentifyNewActivity.this, ChooseCarInfoActivity.class);
                    intent.putExtra("productType", cache.getProductTypeId());
                    startActivityForResult(intent, REQUEST_CODE_BRAND);
                }
                break;
            // The photo sheet is offered only while no image is set; the analytics event is sent
            // either way.
            case R.id.rlShowDrivingLicense:
                if (isNull(finalImgPath)) {
                    ActionSheet.showSheet(this,
                            this,
                            this,
                            "拍照",
                            "从相册选择",
                            "取消",
                            R.id.take,
                            R.id.photo,
                            true);
                }
                MobclickAgent.onEvent(this, "xinjianbianjieguzhi_shibiexingshizheng_paishexingshizheng");
                break;
            // Saves the current form without any validation.
            case R.id.tv_right:
                autoSave();
                MyToast.showShort("成功保存，可在首页草稿箱模块内继续操作");
                MobclickAgent.onEvent(this, "jigou_xianshangbaocun");
                break;
            // The panel-open case is already handled at the top of onClick, so this branch saves
            // and finishes.
            case R.id.title_return:
                if (rlSelectRegion.getVisibility() == View.VISIBLE) {
                    setSelectRegionLayoutStates(false);
                } else {
                    autoSave();
                    finish();
                }
                break;
        }
    }

    /**
     * Blanks every needSaveList view, the cache's image path and all vo fields, then restores the
     * default region; the debounced observer later sees the emptied texts and recolors the submit
     * button.
     */
    private void clearData() {
        isSaveCarPlate = false;
        if (cache != null) cache.setDriveLicense("");
        for (TextView tv : needSaveList) {
            tv.setText("");
        }
        LocalCacheUtil.resetObj(localDrivingVo);
        initDefaultData();
    }

    private void initDefaultData() {
        tvRegionShort.setText(getDefaultOrderRegion());
    }

    /**
     * Builds the color popup positioned at the previously chosen entry, or 0 when none was chosen;
     * the callback writes a non-null pick to both the view and the vo.
     */
    private void chooseCarColor() {
        selectedColor = new ChooseColor();
        selectedColor.setFrom(CHOOSECOLOR);
        int checkedposition = localDrivingVo.getChooseColor() == null ? 0 : localDrivingVo.getChooseColor().getCheckedposition();
        selectedColor.setCheckedposition(checkedposition);
        selecteColorPop = new SelectColorAndTypeAndLevelPop(this,
                llFreeView,
                selectedColor,
                CHOOSECOLOR,
                FROMTYPE);
        selectColorInterface = new SelectColorAndTypeAndLevelPop.SelectColorInterface() {
            @Override
            public void selectColor(ChooseColor selectedColor) {
                if (selectedColor != null) {
                    DrivingLicenseIdentifyNewActivity.this.selectedColor = selectedColor;
                    tvCarColor.setText(selectedColor.getTextname());
                    localDrivingVo.setChooseColor(DrivingLicenseIdentifyNewActivity.this.selectedColor);
                }
            }
        };
        selecteColorPop.setSelectColorInterface(selectColorInterface);
    }

    /**
     * Opening an open panel or closing a hidden one does nothing. Opening makes the panel visible
     * before the slide-in; closing hides it only when the slide-out animation ends.
     */
    private synchronized void setSelectRegionLayoutStates(boolean states) {
        if (states) {
            if (rlSelectRegion.getVisibility() == View.VISIBLE) return;
            setVisible(rlSelectRegion);
            rlSelectRegion.startAnimation(animationOpenSelectRegion);
        } else {
            if (rlSelectRegion.getVisibility() == View.GONE) return;
            rlSelectRegion.startAnimation(animationCloseSelectRegion);
        }
    }

    /**
     * 判断行驶证是否识别到完整信息
     *
     * @return
     */
    private boolean checkCurrentPageInfo() {
        // True when ObjectUtils reports every field of localDrivingVo as non-empty.
        return ObjectUtils.isObjectFieldAllNotEmpty(localDrivingVo);
    }

    @Override
    protected void initMuliteState() {
        super.initMuliteState();
    }

    /**
     * Always shows the camera entry; when no failure banner is showing, the tips layout is shown
     * only for a true argument.
     */
    private void triggerLicensePageInfo(boolean isOk) {
        llCamera.setVisibility(View.VISIBLE);
        if (llVerificationFailed.getVisibility() == View.GONE) {
            licenseTipsLayout.setVisibility(isOk ? View.VISIBLE : View.GONE);
        }
        checkCurrentPageInfo();
    }

    /**
     * 选择使用性质
     */
    private void chooseParam(String title, int resultCode, String[] params) {
        // The resultCode parameter is used as the request code for the launched chooser.
        Intent intent = new Intent(this, SingleChooseActivity.class);
        intent.putExtra("arr", params);
        intent.putExtra("title", title);
        startActivityForResult(intent, resultCode);
    }

    /**
     * 选择注册日期
     *
     * @param resultCode
     */
    private void chooseDate(int resultCode) {
        // The minimum comes from the zcmin fields; e.g. a looked-up production date of 2015-08-20
        // makes calCCTimeRange set the minimum to 2015-02-20.
        Intent intent = new Intent(this, SelectDateActivity.class);
        intent.putExtra("Minyear", zcminYear);
        intent.putExtra("MinMonth", zcminMonth);
        intent.putExtra("MinDay", zcminDay);
        intent.putExtra("title", "注册日期");
        startActivityForResult(intent, resultCode);
    }

    /**
     * 选择出厂日期
     *
     * @param resultCode
     */
    private void chooseCCDate(int resultCode) {
        // Picker bounds come from the years CarVINCheck derives from the VIN: the first entry is
        // the minimum year from January and the last is the maximum year, e.g. ["2014","2015"]
        // allows January 2014 up to 2015.
        if (checkVin(true, true)) {
            String vin = etVin.getText().toString().trim();
            List<String> manufactureDates = CarVINCheck.getInstance().getManufactureDates(vin);
            // With fewer than two derived years no picker opens; each entry must be a numeric
            // string for Integer.valueOf.
            if (manufactureDates != null && manufactureDates.size() > 1) {
                Intent intent = new Intent(this, SelectDateActivity.class);
                intent.putExtra("Minyear", Integer.valueOf(manufactureDates.get(0)));
                intent.putExtra("MinMonth", 1);
                intent.putExtra("maxYear", Integer.valueOf(manufactureDates.get(manufactureDates.size() - 1)));
                intent.putExtra("title", "出厂日期");
                startActivityForResult(intent, resultCode);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and starts finishing the activity; the save
        // follows.
        super.onBackPressed();
        autoSave();
    }

    /**
     * Steps: full form check with toasts, the VIN-change guard, then the local VIN rule. A valid
     * VIN saves and asks for confirmation; an invalid one goes to the server white list, after an
     * extra prompt when the app reports no network.
     */
    private void submitCheck() {
        if (checkAllParams(true)) {
            // queriedVin is set only by a lookup callback or restored from the vo, so a null value
            // skips this guard.
            if (queriedVin != null && !queriedVin.equals(currentVIN)) {
                ToastUtil.showToast(getApplicationContext(), "VIN发生变更，需点击【确定】按钮重新确认车型");
                etVin.requestFocus();
                etVin.setSelection(etVin.getText().length());
                return;
            }
            if (CarVINCheck.getInstance().isVINValid(localDrivingVo.getVin())) {
                autoSave();
                showConfirmDialog();
            } else if (!AppContext.isNetWork) {
                showQueryWhiteListDialog();
            } else {
                queryWhiteList();
            }
        }
    }

    /**
     * The presenter is created on first use and reused for later checks; its answer arrives in
     * onCompleted.
     */
    private void queryWhiteList() {
        if (mWhiteListPresenter == null) {
            mWhiteListPresenter = new WhiteListPresenter(getApplicationContext());
            mWhiteListPresenter.attachView(this);
        }
        mWhiteListPresenter.queryWhiteList();
    }

    /**
     * Shows the VIN upper-cased for a final check; confirming saves, then opens
     * KGTaskStep3Activity for QL orders or submits the order through YGOrderHelper for the rest.
     */
    private void showConfirmDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("请核实您的VIN码:")
                .setMessage(etVin.getText().toString().toUpperCase())
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    autoSave();
                    if (cache.isQLOrder()) {
                        Intent intent = new Intent(this, KGTaskStep3Activity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                    } else {
                        new YGOrderHelper(activityInstance, cache).submit();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Prompt used only when offline; continuing still calls queryWhiteList.
     */
    private void showQueryWhiteListDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setMessage("您填写的VIN本地验证未通过，将发起白名单校验，确认校验请继续")
                .setPositiveButton("继续校验", (dialog, which) -> {
                    dialog.dismiss();
                    queryWhiteList();
                })
                .setNegativeButton("取消校验", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Recognition callback; every path saves, recolors the submit button where reached, and ends
     * in vinStatus to redraw the status views.
     */
    @Override
    public void showVinResult(UpLoadVinImageData results) {
        setGone(llBeingIdentified);
        CommonUtil.dismissDialog();
        if (results.getStatus() == Constant.SUCCESS) {
            String vin = results.getInfo().getVin();
            // Success with an empty VIN is state 3, the form is cleared, and setResult2Text below
            // still copies any recognized plate, model, engine and date.
            if (TextUtils.isEmpty(vin)) {
                vinOCRStatus = 3;
                lastFailedUrl = results.getInfo().getImgURL();
                clearData();
                autoSave();
            } else if (vin.length() >= 17 && !vin.contains("I") && !vin.contains("O") && !vin.contains("Q")) {
                vinOCRStatus = 1;
                lastSuccessUrl = results.getInfo().getImgURL();
                localDrivingVo.setOwner(results.getInfo().getOwner());
                etOwer.setText(localDrivingVo.getOwner());
                etVin.setText(vin);
                // Starts the style lookup at once; its answer arrives in getVinQueryResultsSucceed
                // or getVinQueryResultsFailed.
                requestVinAnalysis(vin);
            } else {
                vinOCRStatus = 2;
                lastFailedUrl = results.getInfo().getImgURL();
                MyToast.showShort("VIN码识别不正确");
            }
            checkButtonStatus();
            setResult2Text(results);
            autoSave();
        } else {
            vinOCRStatus = 2;
            lastFailedUrl = results.getInfo().getImgURL();
            MyToast.showShort(results.getMsg());
            clearData();
            autoSave();
        }
        vinStatus();
    }

    @Override
    public void showVinError(String error) {
        // Both branches set state 4, so tvReValidate offers a retry of the same file.
        CommonUtil.dismissDialog();
        // A timeout also clears the form. Other errors keep it and allow a retry of the same file.
        if ("Timeout".equals(error)) {
            vinOCRStatus = 4;
            clearData();
            autoSave();
            vinStatus();
            MyToast.showShort("网络不给力，请稍后再试");
        } else {
            vinOCRStatus = 4;
            vinStatus();
            MyToast.showShort(TextUtils.isEmpty(error) ? "网络不给力，请稍后再试" : error);
        }
    }

    /**
     * Copies each non-empty recognized field into its view, then writes all saved views back into
     * the vo.
     */
    private void setResult2Text(UpLoadVinImageData results) {
        triggerLicensePageInfo(true);
        if (!isNull(results.getInfo().getVin())) {
            etVin.setText(results.getInfo().getVin());
        }
        if (!isNull(results.getInfo().getPlateno())) {
            // When the plate's first character is a known abbreviation it goes into the region
            // view and the rest into the plate field, e.g. A12345 gives A and 12345; otherwise the
            // whole plate goes into the plate field.
            if (Arrays.asList(SELECT_AREAS).contains(results.getInfo().getPlateno().substring(0, 1))) {
                tvRegionShort.setText(results.getInfo().getPlateno().substring(0, 1));
                etCarPlate.setText(results.getInfo().getPlateno().substring(1, results.getInfo().getPlateno().length()));
            } else {
                etCarPlate.setText(results.getInfo().getPlateno());
            }
        }
        if (!isNull(results.getInfo().getModel())) {
            etBrand.setText(results.getInfo().getModel());
        }
        if (!isNull(results.getInfo().getEngineno())) {
            etEngineNo.setText(results.getInfo().getEngineno());
        }
        if (!isNull(results.getInfo().getRegisterdate())) {
            tvDate.setText(results.getInfo().getRegisterdate());
        }

        LocalCacheUtil.autoWriteTextViewContent(needSaveList, localDrivingVo);
    }

    /**
     * Restores the form from the row; a stored image path can only come from autoSave in state 1,
     * so state 1 is restored with it.
     */
    private void initCache() {
        if (isNull(cache)) return;

        finalImgPath = cache.getDriveLicense();
        if (!TextUtils.isEmpty(finalImgPath)) {
            setDrivingLicensePath(finalImgPath);
            setGone(llCamera);
            setVisible(sdlvShowDrivingLicense);
            vinOCRStatus = 1;
        }


        localDrivingVo = cache.getLocalDrivingVo();
        if (localDrivingVo == null) localDrivingVo = new LocalDrivingVo();
        queriedVin = localDrivingVo.getQueriedVin();
        // Replaces the vo's VIN, plate, brand, engine and registration date with the cache's own
        // columns, so those columns win over older vo copies.
        exchangeProductData();
        currentVIN = localDrivingVo.getVin();
        // Fills the views from the vo; it must follow exchangeProductData so they show the cache
        // values.
        LocalCacheUtil.autoReadTextViewContent(needSaveList, localDrivingVo);
        vinStatus();
        etVin.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    /**
     * Builds VIN, product type (1 when there is no cache) and a millisecond timestamp, passes them
     * through MD5Utils.encryptParams and hands the result to the presenter.
     */
    private void requestVinAnalysis(String vin) {
        Map map = new HashMap<>();
        map.put("vin", vin);
        map.put("productType", cache == null ? "1" : cache.getProductTypeId());
        map.put("time", System.currentTimeMillis() + "");
        Map<String, String> surportMap = MD5Utils.encryptParams(map);
        vinPresenter.getVinQueryResults(this, surportMap);
    }

    /**
     * Switches from the camera entry to the image view only when the view accepts the path.
     */
    private void setDrivingLicensePath(String path) {
        if (sdlvShowDrivingLicense.setImagePath(path)) {
            setGone(llCamera);
            setVisible(sdlvShowDrivingLicense);
        }
    }

    /**
     * Copies cache columns into the vo. Province and city ids become strings, so an id of 0
     * becomes "0".
     */
    private void exchangeProductData() {
        localDrivingVo.setVin(cache.getVin());
        String carLicense = cache.getCarLicense();
        // The first character is the region and the rest the plate number; a stored plate of one
        // character or less leaves both vo fields unchanged.
        if (carLicense != null && carLicense.length() > 1) {
            localDrivingVo.setRegionShort(carLicense.substring(0, 1));
            localDrivingVo.setCarPlate(carLicense.substring(1));
        }
        localDrivingVo.setBrand(cache.getRecordBrand());
        localDrivingVo.setEngineNum(cache.getEngineNum());
        localDrivingVo.setRegDate(cache.getRecordDate());
        localDrivingVo.setProvinceId(cache.getOrderProvinceId() + "");
        localDrivingVo.setCityId(cache.getOrderCityId() + "");
        localDrivingVo.setOrderName(cache.getOrderCreator());
        localDrivingVo.setProductType(cache.getProductTypeId());
        localDrivingVo.setOrderPhone(cache.getCreatorPhone());
    }

    /**
     * Reverse of exchangeProductData for the five shared fields; string concatenation turns a null
     * region or plate into the text null.
     */
    private void exchangeProductData1() {
        cache.setVin(localDrivingVo.getVin());
        cache.setCarLicense(localDrivingVo.getRegionShort() + localDrivingVo.getCarPlate());
        cache.setRecordBrand(localDrivingVo.getBrand());
        cache.setEngineNum(localDrivingVo.getEngineNum());
        cache.setRecordDate(localDrivingVo.getRegDate());
    }

    /**
     * Each call first sets the result text to the first color and hides the tips, then each state
     * sets its own view visibility; only state 1 recolors the text.
     */
    private void vinStatus() {
        tvDrivingLicenseIdentifyResults.setTextColor(Color.parseColor("#FD6767"));
        setGone(licenseTipsLayout);
        switch (vinOCRStatus) {
            case 0: {
                setVisible(llCamera);
                setGone(sdlvShowDrivingLicense);
                setGone(tvReValidate);
                setGone(llVerificationFailed);
                setGone(ivDeleteDrivingLicence);
                setGone(tvDrivingLicenseIdentifyResults);
                // In state 0 the tips show only when there is no image; when an image exists the
                // failure area and result text are shown instead.
                if (isNull(finalImgPath)) {
                    setVisible(licenseTipsLayout);
                }
                if (licenseTipsLayout.getVisibility() == View.GONE) {
                    setVisible(llVerificationFailed);
                    setVisible(tvDrivingLicenseIdentifyResults);
                } else {
                    setGone(llVerificationFailed);
                }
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
            case 2: {
                setGone(llCamera);
                setVisible(llVerificationFailed);
                setVisible(sdlvShowDrivingLicense);
                setVisible(ivDeleteDrivingLicence);
                setVisible(tvReValidate);
                tvReValidate.setText(R.string.string_re_upload);
                setVisible(tvDrivingLicenseIdentifyResults);
                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_re_identification);
            }
            break;
            case 3: {
                setGone(llCamera);
                setVisible(llVerificationFailed);
                setVisible(sdlvShowDrivingLicense);
                setVisible(ivDeleteDrivingLicence);
                setVisible(tvReValidate);
                tvReValidate.setText(R.string.string_re_upload);
                setVisible(tvDrivingLicenseIdentifyResults);
                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_re_upload);
            }
            break;
            case 4: { // 网络失败
                setGone(llCamera);
                setVisible(llVerificationFailed);
                setVisible(sdlvShowDrivingLicense);
                setVisible(ivDeleteDrivingLicence);
                setVisible(tvReValidate);
                tvReValidate.setText(R.string.string_re_identification);
                tvDrivingLicenseIdentifyResults.setText(R.string.string_driving_license_identify_results_no_net);
            }
            break;
        }
    }

    /**
     * Set while autoSave runs so a nested call returns without saving; autoSave clears it when it
     * finishes.
     */
    private boolean isDataSaving = false;

    private void initListener() {
        for (TextView tv : needSaveList) {
            // Each saved view emits its text 500 ms after the last change, delivered on the main
            // thread, so a burst of typing leads to one observer run.
            RxTextView.textChangeEvents(tv)
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        // throttleFirst ignores further clicks for one second, so a double tap opens only one date
        // picker.
        RxView.clicks(rlChoosedate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    chooseDate(Constant.REQ_CODE_ZHUCERIQI_XZ);
                }, throwable -> throwable.printStackTrace());

        RxView.clicks(rlChooseCCDate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // The factory-date picker opens only while the vo flag set through
                    // setCCDateNotEdit is true.
                    if (localDrivingVo != null && localDrivingVo.isChooseCCDateNotEdit()) {
                        chooseCCDate(Constant.REQ_CODE_CHUCHANGRIQI_XZ);
                    }
                }, throwable -> throwable.printStackTrace());
        etVin.setOnFocusChangeListener(this);
        etCarPlate.setOnFocusChangeListener(this);
        etMileage.setOnFocusChangeListener(this);
        etBrand.setOnFocusChangeListener(this);
        etEngineNo.setOnFocusChangeListener(this);
        InputUtil.licencePlate(etCarPlate);
        InputUtil.brandModel(etBrand);
        // Unlike the debounced stream, every VIN edit re-evaluates the OK button and chooser at
        // once.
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

        // Mileage input is handled only by MileageInputFilter; it replaces any earlier filters on
        // that field.
        MileageInputFilter mileageInputFilter = new MileageInputFilter(this);
        etMileage.setFilters(new InputFilter[]{mileageInputFilter});

        // Seat and transfer-count fields each get their own ZeroTextWatcher instance.
        etSeat.addTextChangedListener(new ZeroTextWatcher());
        etTransferTimes.addTextChangedListener(new ZeroTextWatcher());
    }

    /**
     * Leaving the plate field calls checkLicencePlate with the skip flag, which returns true
     * without checking; leaving the VIN field stores it when it is long enough. Gaining focus on
     * any listened field closes the region panel.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.etCarPlate:
                    checkLicencePlate(true, true);
                    break;
                case R.id.etVin:
                    checkVin(true, false);
                    break;
            }
        } else {
            if (rlSelectRegion.getVisibility() == View.VISIBLE) setSelectRegionLayoutStates(false);
        }
    }

    /**
     * Writes all form state into the cache and updates the row. The order matters: views go into
     * the vo first, then the vo's shared fields into cache columns, then the whole vo is stored.
     */
    private void autoSave() {
        LogUtil.i(TAG, "auto save，time:" + Calendar.getInstance().getTime().toLocaleString());
        // A save already in progress makes this call return without saving.
        if (isDataSaving) {
            LogUtil.e(TAG, "上一个保存操作还未完成，time:" + Calendar.getInstance().getTime().toLocaleString());
            return;
        }
        isDataSaving = true;
        if (cache == null) return;
        // The image path is kept only after a successful recognition, so a failed photo is not
        // restored when the order is reopened.
        if (!TextUtils.isEmpty(finalImgPath) && vinOCRStatus == 1) {
            cache.setDriveLicense(finalImgPath);
        }
        cache.setUserService(tvCarUseCharacter.getText().toString().trim());
        // The success URL takes priority; the failure URL is stored only when no success URL
        // exists.
        if (!TextUtils.isEmpty(lastSuccessUrl)) {
            cache.setImageUrl(lastSuccessUrl);
        } else if (!TextUtils.isEmpty(lastFailedUrl)) {
            cache.setImageUrl(lastFailedUrl);
        }
        LocalCacheUtil.autoWriteTextViewContent(needSaveList, localDrivingVo);
        exchangeProductData1();
        localDrivingVo.setQueriedVin(queriedVin);
        cache.setLocalDrivingVo(localDrivingVo);
        DBManager.getInstance().update(cache);
        isDataSaving = false;
    }

    /**
     * Length is the only test: upper-cased input of 17 or more characters is accepted and stored
     * into both vo and cache, e.g. 16 characters return false.
     */
    private boolean checkVin(boolean isToast, boolean formatCheck) {
        String vin = etVin.getText().toString();
        if (TextUtils.isEmpty(vin)) {
            MyToast.showShort("请输入VIN码");
            return false;
        }
        vin = vin.toUpperCase();
        if (vin.length() < 17) {
            if (isToast) {
                MyToast.showShort("请输入正确的VIN码");
            }
            return false;
        }
        localDrivingVo.setVin(vin);
        cache.setVin(vin);
        return true;
    }

    /**
     * Checks in order: VIN length, plate format, the first empty saved field, both date formats,
     * factory date not after registration date, then a positive seat count; the first failure
     * stops the check.
     */
    private boolean checkAllParams(boolean toast) {
        if (!isNull(etVin.getText().toString().trim())) {
            if (!checkVin(toast, false)) {
                return false;
            }
        } else {
            if (toast) {
                MyToast.showShort("请输入VIN码");
            }
            return false;
        }

        // The false flag means the plate format is really checked here.
        if (!checkLicencePlate(toast, false)) return false;

        boolean isInfoFull = true;
        // Stops at the first empty view in needSaveList order and shows its tip from mapTips; the
        // catch covers the tag cast and the toast.
        for (TextView tv : needSaveList) {
            if (isNull(tv.getText().toString())) {
                isInfoFull = false;
                try {
                    if (toast) MyToast.showShort(mapTips.get((String) tv.getTag()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
        if (!isInfoFull) return false;

        String strCCdate = tvCC.getText().toString();
        String strzczcdate = tvDate.getText().toString();

        // Both dates must parse; the factory date may equal the registration date but not follow
        // it, e.g. factory 2016-05-02 with registration 2016-05-01 fails.
        if (!DateTimeUtils.isDate(strCCdate)) {
            if (toast) MyToast.showLong("出厂日期格式错误");
            return false;
        }
        if (!DateTimeUtils.isDate(strzczcdate)) {
            if (toast) MyToast.showLong("注册日期格式错误");
            return false;
        }
        if (isNotNull(strCCdate) && isNotNull(strzczcdate)) {
            try {
                Date ccDate = DateTimeUtils.string2Date(strCCdate);
                Date zczcdate = DateTimeUtils.string2Date(strzczcdate);
                if (!ccDate.equals(zczcdate) && ccDate.after(zczcdate)) {
                    if (toast) MyToast.showShort("出厂日期不能大于注册日期");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String strseat = etSeat.getText().toString();
        // Only a filled-in seat count is checked here; one that parses to zero or less fails.
        if (isNotNull(strseat) && NumberUtil.parseInt(strseat) <= 0) {
            if (toast) MyToast.showShort("载客人数格式错误");
            return false;
        }
        return true;
    }

    /**
     * isRecookBug 为 true 时不校验车牌，直接通过
     *
     * @param toast
     * @param isRecookBug
     * @return
     */
    private boolean checkLicencePlate(boolean toast, boolean isRecookBug) {
        if (!isRecookBug && !isNull(etCarPlate.getText().toString().trim())) {
            String carPlate = (tvRegionShort.getText().toString().trim() + etCarPlate.getText().toString().trim()).toUpperCase();
            if (isNull(carPlate)) return false;
            if (EmojiUtils.isEmojiCharacter(carPlate)) {
                if (toast) MyToast.showShort("车牌号码不能含有emoji表情");
                return false;
            }
            if (StringUtil.isLicencePlate(carPlate) && !carPlate.contains("I") && !carPlate.contains("O")) {
                localDrivingVo.setCarPlate(carPlate);
                cache.setCarLicense(carPlate);
            } else {
                if (toast) MyToast.showShort("请正确输入车牌号码");
                return false;
            }
        }
        return true;
    }

    /**
     * A silent run of checkAllParams only colors the button; tapping tvNextStep still runs
     * submitCheck, which then shows the toasts.
     */
    private void checkButtonStatus() {
        if (checkAllParams(false)) {
            tvNextStep.setBackgroundColor(getResources().getColor(R.color.title_bg_blue));
        } else {
            tvNextStep.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));
        }
    }

    /**
     * Only RESULT_OK results are handled; cancelled pickers leave the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The chosen city fills the view and the vo's area name plus its province id (the
                // city's parent id) and city id.
                case REQUEST_CODE_CITY:
                    if (data != null) {
                        CityVo cityVo = data.getParcelableExtra("select_citys_result");
                        if (cityVo != null) {
                            tvCarCity.setText(cityVo.getCityName());
                            localDrivingVo.setLicenseArea(cityVo.getCityName());
                            localDrivingVo.setRegisterProvId(cityVo.getParentId() + "");
                            localDrivingVo.setRegisterCityId(cityVo.getCityId() + "");
                        }
                    }
                    break;
                case REQUEST_CODE_BRAND:
                    // 点击车型响应
                    if (data != null) {
                        // A manual style pick: brand, model and style ids are stored as strings,
                        // the full name gets the current price and unit appended when a price
                        // exists, and vinAnalyzing becomes 2.
                        Serializable serializable = data.getSerializableExtra("mQueryCarStyle");
                        if (serializable != null && serializable instanceof JzgCarChooseStyle) {
                            JzgCarChooseStyle jzgCarChooseStyle = (JzgCarChooseStyle) serializable;
                            localDrivingVo.setMakeId(jzgCarChooseStyle.getBrandId() + "");
                            localDrivingVo.setModelId(jzgCarChooseStyle.getModeId() + "");
                            localDrivingVo.setStyleId(jzgCarChooseStyle.getId() + "");
                            String carBrand = jzgCarChooseStyle.getFullName();
                            if (jzgCarChooseStyle.getNowMsrp() != null) {
                                carBrand += (" " + jzgCarChooseStyle.getNowMsrp() + "万");
                            }
                            localDrivingVo.setCarBrand(carBrand);
                            tvCarBrand.setText(localDrivingVo.getCarBrand());
                            localDrivingVo.setVinAnalyzing(2);
                        }
                    }
                    break;
                // After a registration date is picked, the factory date becomes the day before it
                // when the registration is earlier than productionDate, otherwise productionDate
                // itself; e.g. production 2016-03-10 with registration 2016-03-01 gives
                // 2016-02-29.
                case Constant.REQ_CODE_ZHUCERIQI_XZ:
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("car_Time_MSG"))) {
                        tvDate.setText(data.getStringExtra("car_Time_MSG"));
                        try {
                            Date zcDate = DateTimeUtils.string2Date(data.getStringExtra("car_Time_MSG"));
                            // Parsing or comparison errors are caught and printed, leaving the
                            // factory date unchanged.
                            if (zcDate.before(productionDate)) {
                                Date newCcDate = DateTimeUtils.addDay(zcDate, -1);
                                tvCC.setText(DateTimeUtils.date2String(newCcDate));
                            } else {
                                tvCC.setText(DateTimeUtils.date2String(productionDate));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    break;
                case Constant.REQ_CODE_CHUCHANGRIQI_XZ:
                    if (data != null && !TextUtils.isEmpty(data.getStringExtra("car_Time_MSG"))) {
                        String date = data.getStringExtra("car_Time_MSG");
                        tvCC.setText(date);
                    }
                    break;
                // The camera returns the saved file path; it is shown and uploaded directly
                // without compression, unlike gallery picks.
                case Constant.REQ_CODE_CAMERA:
                    if (isNull(data)) return;
                    String photoPath = data.getStringExtra("imgPath");
                    if (isNull(photoPath)) return;
                    if (!com.garlanix.jcpt.Utils.FileUtils.fileExist(photoPath)) {
                        MyToast.showShort("拍摄的图片不存在，请重新拍摄");
                        return;
                    }
                    finalImgPath = photoPath;
                    setDrivingLicensePath(finalImgPath);
                    afterPhotoCompressed();
                    break;
                // Only the first picked path is used; a readable, non-empty file is compressed,
                // and a successful compression leads on to the upload.
                case Constant.REQ_CODE_GALLERY:
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra("localPhotos");
                        if (photos != null && photos.size() != 0) {
                            String path = photos.get(0);
                            if (path == null || "".equals(path)) return;
                            sdlvShowDrivingLicense.setImageURI("");
                            finalImgPath = path;
                            File mFile = new File(finalImgPath);
                            if (mFile.exists() && mFile.canRead() && mFile.length() > 0) {
                                compressImage();
                            }
                        }
                    }
                    break;
                // Index into styleInfo of the style chosen in KGCarChoiceActivity; -1 means
                // nothing was chosen.
                case Constant.REQ_CODE_KGCARCHOICE:
                    if (data != null) {
                        int curPosition = data.getIntExtra("curPosition", -1);
                        if (curPosition == -1) return;
                        setCarInfo(styleInfoBean2VinHisCarInfo(styleInfo.get(curPosition)));
                    }
                    break;
            }
        }
    }

    /**
     * Compresses the picked image to a file named by the current millisecond time; the callbacks
     * run the rest of the upload flow.
     */
    private void compressImage() {
        ImageCompressor.get(this)
                .setFilename(System.currentTimeMillis() + "")
                .load(new File(finalImgPath))
                .putGear(3)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed output is copied to a fixed DrivingLicense.jpg in the
                        // order's id folder, replacing any previous copy, and that copy becomes
                        // finalImgPath before upload.
                        String newFileName = AppContext.NEW_ROOT_PATH + File.separator + id + File.separator + "DrivingLicense.jpg";
                        FileUtils.deleteFile(newFileName);
                        FileUtils.copyFile(file.getAbsolutePath(), newFileName);
                        finalImgPath = newFileName;
                        setDrivingLicensePath(finalImgPath);
                        afterPhotoCompressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        CommonUtil.dismissDialog();
                    }
                })
                .launch();
    }

    /**
     * A missing file does nothing. With a network the upload starts and its answer comes back in
     * showVinResult or showVinError; without one, state 4 is set so tvReValidate can retry the
     * same file.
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

    /**
     * Opens the single-shot camera in license mode for this order; the photo returns under
     * REQ_CODE_CAMERA.
     */
    public void toCamera() {
        Intent intentCamera = new Intent(this, SingleShotCameraActivity.class);
        intentCamera.putExtra("isGetDrivingLicense", true);
        intentCamera.putExtra("position", 0);
        intentCamera.putExtra("photoType", 0);
        intentCamera.putExtra("taskType", cache.getType());
        intentCamera.putExtra("id", id);
        startActivityForResult(intentCamera, Constant.REQ_CODE_CAMERA);
        overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    /**
     * Handles the photo sheet choice. The gallery picker also returns under REQ_CODE_GALLERY.
     */
    @Override
    public void onClick(int i) {
        if (i == R.id.take) {
            // Below API 23 runtime permissions do not exist, so the camera opens directly; from 23
            // on it waits for camera and storage grants, and a denial does nothing.
            if (Build.VERSION.SDK_INT < 23) {
                toCamera();
            } else {
                PermissionHelper.getInstance().requestPermission(result -> {
                    if (result) {
                        toCamera();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else if (i == R.id.photo) {
            PermissionHelper.getInstance().requestPermission(result -> {
                if (result) {
                    Intent intent = new Intent(DrivingLicenseIdentifyNewActivity.this, SelectPhotoActivity.class);
                    intent.putExtra("localPhotosTitle", "行驶证");
                    intent.putExtra("isLockPhotoSample", true);
                    intent.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(18, 0, true));
                    startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                    overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Parameter map holding only the vo's VIN, passed through MD5Utils.encryptParams.
     */
    @Override
    public Map<String, String> getParams_2() {
        Map<String, String> map = new HashMap<>();
        map.put("vin", localDrivingVo.getVin());
        return MD5Utils.encryptParams(map);
    }

    /**
     * A white-listed VIN proceeds to the confirm dialog; anything else, including a response
     * without data, shows the error.
     */
    @Override
    public void onCompleted(VinWhiteListEntity dataResult) {
        if (dataResult.getData() != null && dataResult.getData().isIsVinWhite()) {
            showConfirmDialog();
        } else
            showError("根据VIN校验规则，可能存在填写错误，请仔细核对!");
    }

    /**
     * Lookup callback: a history record fills the form and locks the chooser; no candidates unlock
     * manual choice and take the parsed production date; one candidate fills from styleInfo[0];
     * several open KGCarChoiceActivity, answered through REQ_CODE_KGCARCHOICE.
     */
    @Override
    public void getVinQueryResultsSucceed(KGVinQueryResults kgVinQueryResults) {
        // Recorded even when the result is null, so submitCheck's change guard passes after any
        // successful callback.
        queriedVin = currentVIN;
        if (kgVinQueryResults != null) {
            localDrivingVo.setVinAnalyzing(kgVinQueryResults.getVinAnalyzing());
        }

        if (kgVinQueryResults != null && kgVinQueryResults.getVinHisCarInfo() != null) {
            rlChooseCarBrand.setEnabled(false);
            ivCarBrand.setVisibility(View.GONE);
            setCarInfo(kgVinQueryResults.getVinHisCarInfo());
        } else if (kgVinQueryResults != null) {
            vinCarStyleInfo = kgVinQueryResults.getVinCarStyleInfo();
            styleInfo = kgVinQueryResults.getStyleInfo();
            if (vinCarStyleInfo == null || vinCarStyleInfo.size() == 0) {
                MyToast.showShort(getResources().getString(R.string.vin_analysis_fail));
                rlChooseCarBrand.setEnabled(true);
                ivCarBrand.setVisibility(View.VISIBLE);
                if (kgVinQueryResults.getAnalysisProductionTime() != null) {
                    productionDate = DateTimeUtils.string2Date(kgVinQueryResults.getAnalysisProductionTime());
                    calCCTimeRange(kgVinQueryResults.getAnalysisProductionTime());
                    tvCC.setText(kgVinQueryResults.getAnalysisProductionTime());
                }
            } else if (vinCarStyleInfo.size() == 1) {
                localDrivingVo.setCarBrand(vinCarStyleInfo.get(0).getStyleFullName());
                tvCarBrand.setText(localDrivingVo.getCarBrand());
                rlChooseCarBrand.setEnabled(false);
                ivCarBrand.setVisibility(View.GONE);
                // vinCarStyleInfo supplies the shown name first, but setCarInfo then fills ids and
                // fields from styleInfo[0] and replaces the name with one built from it.
                setCarInfo(styleInfoBean2VinHisCarInfo(styleInfo.get(0)));
            } else if (vinCarStyleInfo.size() > 1) {
                rlChooseCarBrand.setEnabled(false);
                ivCarBrand.setVisibility(View.GONE);
                Intent intent = new Intent(this, KGCarChoiceActivity.class);
                intent.putExtra("data", kgVinQueryResults);
                startActivityForResult(intent, Constant.REQ_CODE_KGCARCHOICE);
            }
        } else {
            MyToast.showShort(getResources().getString(R.string.vin_analysis_fail));
            rlChooseCarBrand.setEnabled(true);
            ivCarBrand.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A true argument enables the factory-date picker by setting the vo flag read by the
     * rlChooseCCDate click and showing the arrow icon; false hides the icon with INVISIBLE,
     * keeping its space.
     */
    private void setCCDateNotEdit(boolean isEdit) {
        localDrivingVo.setChooseCCDateNotEdit(isEdit);
        if (isEdit) {
            ivCC.setVisibility(View.VISIBLE);
        } else {
            ivCC.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears the fields a lookup may refill and disables the factory-date picker; VIN, plate,
     * owner, city, mileage, transfer count and usage are kept.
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

    /**
     * On failure manual style choice is unlocked and the factory date becomes pickable, so the
     * form can be finished by hand.
     */
    @Override
    public void getVinQueryResultsFailed() {
        rlChooseCarBrand.setEnabled(true);
        ivCarBrand.setVisibility(View.VISIBLE);
        setCCDateNotEdit(true);
        MyToast.showShort("获取VIN信息失败，请点击【确定】重试");
    }

    /**
     * 根据VIN长度切换确定按钮和车型选择的可用状态
     */
    private void changeBtStatus() {
        ivCarBrand.setVisibility(View.GONE);
        if (etVin.getText().toString().trim().length() < 17) {
            rlChooseCarBrand.setEnabled(true);
            setCCDateNotEdit(false);
            tvOk.setEnabled(false);
            tvOk.setBackgroundResource(R.drawable.rb_bg_gray);
        } else if (etVin.getText().toString().trim().length() >= 17) {
            tvOk.setEnabled(true);
            tvOk.setBackgroundResource(R.drawable.rb_bg_selector);
            // With 17 or more trimmed characters checkVin accepts the same text, so this path
            // disables the chooser until a lookup result or failure enables it again.
            if (!checkVin(false, true)) {
                rlChooseCarBrand.setEnabled(true);
                setCCDateNotEdit(false);
            } else {
                rlChooseCarBrand.setEnabled(false);
            }
        }
    }

    /**
     * Stores the parsed production date and sets the registration-date minimum six months earlier;
     * parse errors are printed and leave the previous values.
     */
    private void calCCTimeRange(String productionTime) {
        try {
            productionDate = DateTimeUtils.string2Date(productionTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(productionDate);
            // Calendar.add clamps the day to the target month, e.g. 2016-03-31 minus six months
            // gives 2015-09-30.
            calendar.add(Calendar.MONTH, -6);
            zcminYear = calendar.get(Calendar.YEAR);
            zcminMonth = calendar.get(Calendar.MONTH) + 1;
            zcminDay = calendar.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置车型
     */
    private void setCarInfo(KGVinQueryResults.VinHisCarInfo vinHisCarInfo) {
        localDrivingVo.setMakeId(vinHisCarInfo.getMakeId());
        localDrivingVo.setModelId(vinHisCarInfo.getModelId());
        localDrivingVo.setStyleId(vinHisCarInfo.getStyleId());
        // Name format is make, model, year with the model-year suffix, style name and a trailing
        // space, then the current price with its unit when present, e.g. M N 2018款 S 12.5万.
        String carBrand = vinHisCarInfo.getMakeName() + " " +
                vinHisCarInfo.getModelName() + " " +
                vinHisCarInfo.getStyleYear() + "款 " +
                vinHisCarInfo.getStyleName() +
                " ";
        if (vinHisCarInfo.getNowMsrp() != null) {
            carBrand += vinHisCarInfo.getNowMsrp() + "万";
        }
        localDrivingVo.setCarBrand(carBrand);
        tvCarBrand.setText(localDrivingVo.getCarBrand());
        // A production time also resets the registration-date minimum through calCCTimeRange.
        if (!TextUtils.isEmpty(vinHisCarInfo.getProductionTime())) {
            localDrivingVo.setProductionDate(vinHisCarInfo.getProductionTime());
            tvCC.setText(localDrivingVo.getProductionDate());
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
     * 实体类改变
     *
     * @param styleInfoBean
     * @return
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

    @Override
    protected boolean getStatusFlag() {
        return true;
    }

    /**
     * Nothing is done on this callback; VIN results are handled by the two getVinQueryResults
     * methods.
     */
    @Override
    public void onKGParamSuccess(BaseResponse baseResponse) {

    }
}
