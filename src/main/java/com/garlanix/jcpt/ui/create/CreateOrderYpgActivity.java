/*
 * Drives the order-creation screen: it collects the order creator's name and phone, the area, the
 * product type, the photo plan and an optional dealer, then routes to a camera or driving-licence
 * screen. Product config, picture config and area lookup arrive through presenter callbacks that
 * fill the grid, the dealer row and the city label. Every debounced name or phone edit, onPause
 * and the save button write the form into a LocalCache row through DBManager. The first write
 * inserts the row, which supplies the draft id and its photo folder. Where product config enables
 * it, a GPS and permission flow runs and a located city replaces the profile city.
 */
package com.garlanix.jcpt.ui.create;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.SPUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CheckUtil;
import com.garlanix.jcpt.Utils.DateTimeUtils;
import com.garlanix.jcpt.Utils.EmojiUtils;
import com.garlanix.jcpt.Utils.ExecutorServiceUtil;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.PriceInputFilter;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.Utils.VerifyValidUtils;
import com.garlanix.jcpt.Utils.ZipUtils;
import com.garlanix.jcpt.Utils.location.LocationClient;
import com.garlanix.jcpt.Utils.location.LocationUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.City;
import com.garlanix.jcpt.data.vo.CityIdVo;
import com.garlanix.jcpt.data.vo.DealersBean;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.NameAndPhone;
import com.garlanix.jcpt.data.vo.PicConfig;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.Province;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.helper.DialogHelper;
import com.garlanix.jcpt.listener.EasyTextWatcher;
import com.garlanix.jcpt.presenter.CityPresenter;
import com.garlanix.jcpt.presenter.PicConfigPresenter;
import com.garlanix.jcpt.presenter.ProductPresenter;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.cityselect.AreaActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseKGActivity;
import com.garlanix.jcpt.ui.drivinglicense.SycNewCarActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.WarnView;
import com.garlanix.jcpt.view.adapter.CustomGridViewAdapter;
import com.garlanix.jcpt.viewinterface.ICommonInterface;
import com.garlanix.jcpt.viewinterface.PicConfigInterface;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Receives product-grid clicks, focus loss on the name and phone fields, the picture-config result
 * and the presenters' common success and error callbacks, which are told apart by an integer task
 * type.
 */
public class CreateOrderYpgActivity extends BaseActivity implements CustomGridView.OnCustomGridViewItemClickListener,
        View.OnFocusChangeListener, PicConfigInterface, ICommonInterface {


    @BindView(R.id.title_content)
    TextView tvTitle;


    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.cgvSelectProductType)
    CustomGridView cgvSelectProductType;


    @BindView(R.id.tvCity)
    TextView tvCity;

    /**
     * Serves as the submit control: initListener throttles its clicks to one per second and asks
     * for camera permission, and checkButtonStatus paints it blue only when checkAll(false)
     * passes, otherwise grey.
     */
    @BindView(R.id.tvCamera)
    TextView tvCamera;

    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;

    @BindView(R.id.llPhotoPlan)
    LinearLayout llPhotoPlan;

    @BindView(R.id.llPhotoNo)
    LinearLayout llPhotoNo;

    @BindView(R.id.llPhotoAll)
    LinearLayout llPhotoAll;

    @BindView(R.id.tv_toast_name)
    TextView tvToast;

    @BindView(R.id.warn_view)
    WarnView warnView;

    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * rbPhotoNo and rbPhotoAll act as one exclusive pair, because each checked listener unchecks
     * the other; autoSave maps rbPhotoNo checked to a non-QL order and any other state, including
     * neither checked, to a QL order.
     */
    @BindView(R.id.rbPhotoNo)
    AppCompatRadioButton rbPhotoNo;

    @BindView(R.id.rbPhotoAll)
    AppCompatRadioButton rbPhotoAll;

    @BindView(R.id.llProductType)
    View llProductType;
    @BindView(R.id.etDes)
    AppCompatEditText etDes;
    @BindView(R.id.tvChannel)
    TextView tvChannel;
    @BindView(R.id.ivCityArrow)
    ImageView ivCityArrow;
    @BindView(R.id.rel_channel)
    View relChanel;
    /**
     * Shown by initDealers only when the product config has isAssociatedDealer equal to 1;
     * otherwise hidden and the dealer code is cleared.
     */
    @BindView(R.id.ll_channel)
    View llChanel;
    @BindView(R.id.img_channel_arrow)
    View imgChannelArrow;
    @BindView(R.id.vwLine)
    View vwLine;

    /**
     * Draft row id: -1 for a new order until autoSave's first insert returns a row id, and a
     * positive value when opened from drafts; it is passed on to the next screen and decides
     * insert versus update.
     */
    int id = -1;


    private String provinceCity;
    private String provinceName;
    private String cityName;
    private int provinceId;
    private int cityId;
    private String name;
    private String phone;

    /**
     * The draft record that autoSave persists; it is created in initDataIfCreate or loaded by id,
     * and onResume may replace it with a freshly queried row.
     */
    private LocalCache cache;

    private CityPresenter cityPresenter;
    private ProductPresenter productPresenter;
    private List<ProductTypeData.ProductType> mProductList;

    /**
     * The product chosen in the grid, or null when nothing is selected; it decides the photo-plan
     * rules, the stored product ids and the next screen.
     */
    private ProductTypeData.ProductType currentProduct;

    private User user;

    /**
     * Set once initProduct has a product list; checkAll then requires a grid selection, and
     * autoSave stores it as "1" or "0".
     */
    private boolean showProduct = false;
    private PicConfigPresenter mPicConfigPresenter;
    /**
     * Start timestamp cut to int; statisticsTime reports the difference from the current time to
     * analytics.
     */
    private int startDuration = 0;

    private EasyTextWatcher easyTextWatcher;
    /**
     * Collects the Rx subscriptions created here so unSubscribed can end them in onDestroy.
     */
    List<Subscription> subscriptions = new ArrayList<>();

    /**
     * True when started with "from_empty"; it turns on the base close-search flag and makes Back
     * also call finishSearchReferenceActivity.
     */
    private boolean emptyFlag = false;
    /**
     * Product show name captured when the product config loads or on resume; submitCheck and the
     * back button compare it with outType to detect a product change.
     */
    private String inType = "";
    private String outType = "";
    /**
     * Optional VIN extra; when present autoSave stores it in SPUtils "csbgvin" and on the cache
     * with historyOrderNo, and submitCheck tests it with CheckUtil.checkVin.
     */
    private String csbgvin;
    List<DealersBean> dealersBeans = new ArrayList<>();
    /**
     * Code of the selected dealer; checkAll treats an empty value as missing only while the cache
     * has isAssociatedDealer 1.
     */
    String dealerUserCode = "";
    private ProductTypeData productType;
    private String historyOrderNo;
    int x = 0;
    /**
     * Guard flag held true while autoSave runs so a nested call returns at once instead of writing
     * the same row twice.
     */
    private boolean isDataSaving = false;

    /**
     * Reads the draft id, "from_empty", "config.id", "csbgvin" and "historyOrderNo" extras, fills
     * the form from a draft or from defaults, wires listeners, and then asks for product config,
     * picture config and expired-zip cleanup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowChatIcon = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task_first_ep2_step);
        unbinder = ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "xinjianjiandingguzhi_xianshang_18_zhang");
        startDuration = (int) System.currentTimeMillis();
        if (!AppContext.isNetWork) {
            MyToast.showLong("网络不给力，请检查网络连接");
            finish();
        }
        Intent intent = getIntent();
        id = intent.getIntExtra("id", -1);
        emptyFlag = intent.getBooleanExtra("from_empty", false);
        int configId = getIntent().getIntExtra("config.id", 0);
        csbgvin = intent.getStringExtra("csbgvin");
        historyOrderNo = intent.getStringExtra("historyOrderNo");
        tvRight.setText("保存");
        tvRight.setVisibility(View.GONE);
        user = appContext.getUser_2();
        locationUtil = new LocationUtil(this);
        // A positive id means a stored draft; when the query finds no row a blank LocalCache is
        // used, and the form stays as laid out.
        if (id > 0) {
            isFromDrafts = true;
            tvTitle.setText("编辑订单");

            //从草稿箱里面来的
            cache = DBManager.getInstance().queryCacheById(id);
            if (cache == null) {
                cache = new LocalCache();
            } else {
                initCacheData();
            }
        } else {

            //首次
            tvTitle.setText("新建订单");
            initDataIfCreate();
            // initDataIfCreate has just assigned a new cache, so the config id from the intent can
            // be set without a null check.
            cache.setConfigId(configId);
        }
        updateCityArrow();
        initListener();
        initView();

        if (emptyFlag) {
            setCloseSearchFlag(true);
        }
        // Attaches the price text watcher from PriceInputFilter to the price field before any
        // presenter result arrives.
        PriceInputFilter.price2TextWatcher(etPrice);
        if (cityPresenter == null) {
            cityPresenter = new CityPresenter(DataManager.getInstance(), activityInstance);
            cityPresenter.attachView(this);
        }
        // The product config result comes back in onSuccess with task type 1001 and the area
        // lookup with 1007; both presenters use this activity as their view.
        getProduct();
        getPicConfig();
        clearLocalFile();
    }


    /**
     * The arrow is visible only when the user's setOnLineArea is 1, which is the same test onClick
     * uses before opening the area picker.
     */
    private void updateCityArrow() {
        if (user.getSetOnLineArea() == 1) {
            ivCityArrow.setVisibility(View.VISIBLE);
        } else {
            ivCityArrow.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true when "current_day" in the "show_permission_dialog" preferences already equals
     * today's date string. Otherwise it stores today and returns false, so only the first call on
     * a given day returns false. For example, after checkGpsOpen has shown the daily GPS dialog, a
     * later checkLoctionPermission that day takes its quiet branch.
     */
    public boolean isTodayShowGpsTips() {
        SharedPreferences sharedPreferences = getSharedPreferences("show_permission_dialog", MODE_PRIVATE);

        if (sharedPreferences != null) {
            String currentDay = sharedPreferences.getString("current_day", "");
            String toDay = DateTimeUtils.date2String(new Date());
            if (!TextUtils.isEmpty(currentDay) && currentDay.equals(toDay)) {
                return true;
            }
            sharedPreferences.edit().putString("current_day", toDay).apply();
        }
        return false;

    }

    /**
     * Copies isAssociatedDealer from the product config into the cache and rebuilds the dealer
     * list from it, treating a null dealer list as empty.
     */
    private void initDealers() {
        int isAssociatedDealer = productType.getIsAssociatedDealer();
        cache.setIsAssociatedDealer(isAssociatedDealer);
        if (isAssociatedDealer == 1) {
            llChanel.setVisibility(View.VISIBLE);
            dealersBeans.clear();
            if (productType.getDealerList() != null) {
                dealersBeans.addAll(productType.getDealerList());
            }
            // With exactly one dealer it is selected at once; with two or more the user must pick
            // one through showDealersPop.
            if (dealersBeans.size() == 1) {
                dealerUserCode = dealersBeans.get(0).getDealerUserCode();
                tvChannel.setText(dealersBeans.get(0).getDealerUserName());
            }
        } else {
            dealerUserCode = "";
            cache.setDealerUserCode("");
            llChanel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the draft-box hint and hides it after 10 seconds, then removes its own subscription
     * from the list and unsubscribes; a tap on the hint hides it earlier, as wired in initView.
     */
    private void timer() {
        tvToast.setText("保存后可在'草稿箱'内查看");
        subscribe = Observable.timer(10, TimeUnit.SECONDS).compose(RxThreadUtil.normalSchedulers()).subscribe(aLong -> {
            if (isNull(tvToast)) {
                return;
            }
            tvToast.setVisibility(View.GONE);
            // The timer subscription is also held in subscriptions, so it is removed there before
            // it unsubscribes itself.
            if (subscriptions.contains(subscribe)) {
                subscriptions.remove(subscribe);
            }
            subscribe.unsubscribe();

        }, throwable -> {
            throwable.printStackTrace();
        });
        subscriptions.add(subscribe);
    }

    /**
     * Applies a loaded ProductTypeData. It fills the grid and then restores the draft's product by
     * pgCombinationId, or auto-selects the product when the list has exactly one and none is
     * chosen yet. Then it applies the dealer and photo-plan state and refreshes the submit button.
     */
    public void onProductSuccess() {

        boolean b = initProduct(productType);
        if (!b) {
            MyToast.showShort("产品类型信息拉取失败,请重新登录");
            return;
        }
        //经销商
        initDealers();
        // A draft that stores a pgCombinationId re-selects the matching grid item; when no item
        // matches, currentProduct stays as it was and nothing is selected.
        if (cache.getPgCombinationId() > 0) {
            for (int i = 0; i < mProductList.size(); i++) {
                if (cache.getPgCombinationId() == mProductList.get(i).getPgCombinationId()) {
                    cgvSelectProductType.setSelectedList(i);
                    currentProduct = mProductList.get(i);
                    break;
                }
            }
        } else {
            //只有一个产品类型时，默认选中
            if (mProductList != null && mProductList.size() == 1 && currentProduct == null) {
                currentProduct = mProductList.get(0);
                cgvSelectProductType.setSelectedList(0);
                cache.setProductTypeId(currentProduct.getProductId() + "");
                cache.setProgrammeKind(currentProduct.getProgrammeKind());
            }
        }
        //编辑时，选中拍摄方案的情况
        if ("编辑订单".equals(tvTitle.getText().toString())) {
            // Only in edit mode, the stored QL flag picks the photo-plan radio: a QL order checks
            // the full plan, otherwise the no-full-photo plan is checked.
            if (cache.isQLOrder()) {
                //全景
                rbPhotoAll.setChecked(true);
                rbPhotoNo.setChecked(false);
            } else {
                //无全拍
                rbPhotoAll.setChecked(false);
                rbPhotoNo.setChecked(true);
            }
        }
        // Recording the product name here lets submitCheck treat a later grid change as a product
        // switch.
        if (currentProduct != null) {
            inType = currentProduct.getPgCombinationShowName();
        }
        checkButtonStatus();
    }

    /**
     * Dispatches presenter results by task type and ignores a null payload.
     */
    @Override
    public void onSuccess(int taskType, Object object) {
        if (object == null) {
            return;
        }
        switch (taskType) {
            // 1007 carries a CityIdVo from the location-based area lookup; any other payload type
            // is ignored.
            case 1007:

                if (object instanceof CityIdVo) {
                    CityIdVo cityIdVo = (CityIdVo) object;

                    onCityInfoSuccess(cityIdVo.getProvinceId(),
                            cityIdVo.getProvinceName(),
                            cityIdVo.getCityId(),
                            cityIdVo.getCityName());
                    LogUtil.e("定位", "更新缓存");
                }
                break;
            // 1001 carries the product config; it is also stored on appContext, and its GPS
            // settings drive the location flow.
            case 1001:
                productType = (ProductTypeData) object;
                appContext.setProductTypeData(productType);
                onProductSuccess();
                // isOpenGps and gpsType are read only after onProductSuccess, so the GPS flow
                // always starts from the newest config.
                isOpenGps = productType.getIsOpenGps();
                gpsType = productType.getLocateConfig();
                LogUtil.e(TAG, "定位类型：" + gpsType);
                // For any mode other than TYPE_NO, the permission request follows only when
                // location services are already on; otherwise checkGpsOpen handles the dialog.
                if (isOpenGps != LocationUtil.TYPE_NO) {
                    boolean isOpen = checkGpsOpen();
                    if (isOpen) {
                        //打开了定位服务,开始请求权限
                        checkLoctionPermission();
                    }
                }
                break;
        }
    }

    /**
     * Area lookup errors are only logged; a product config error is reported as described below.
     */
    @Override
    public void onError(int taskType, String message) {
        switch (taskType) {
            case 1007:
                LogUtil.e(TAG, message);
                break;
            case 1001:
                // The toast appears only for users who are shown product types and only while no
                // product config has arrived.
                if (user != null && user.getIsShowProductType() == 1 && productType == null) {
                    MyToast.showShort("产品类型信息拉取失败,请重新登录");

                }
                break;
        }
    }

    /**
     * Creates the product presenter on first use and requests the product type config; the result
     * arrives in onSuccess or onError with task type 1001.
     */
    private void getProduct() {
        if (productPresenter == null) {
            productPresenter = new ProductPresenter(DataManager.getInstance(), activityInstance);
            productPresenter.attachView(this);
        }
        productPresenter.getProductTypeConfig();
    }

    /**
     * Requests picture config through a presenter bound to the application context; the result
     * lands in onSuccess(PicConfig).
     */
    private void getPicConfig() {
        if (mPicConfigPresenter == null) {
            mPicConfigPresenter = new PicConfigPresenter(this.getApplicationContext());
            mPicConfigPresenter.attachView(this);
        }
        mPicConfigPresenter.getPicConfig();
    }

    /**
     * Builds the area lookup request with the coordinates, gpsType and address text; it does
     * nothing once onDestroy has cleared cityPresenter.
     */
    private void getCityInfo(double latitude, double longitude, String cityName) {
        if (cityPresenter == null) {
            return;
        }
        Map map = new HashMap();
        // The location listener passes longitude first, so the parameter named latitude holds the
        // longitude; crossing the keys here sends the real latitude under "latitude" and the real
        // longitude under "longitude".
        map.put("latitude", longitude + "");
        map.put("longitude", latitude + "");
        map.put("gpsType", gpsType + "");
        map.put("cityName", cityName);
        cityPresenter.loadCityInfo(map);
    }

    /**
     * With storage permission for request code 1001, expired zips are cleared on the shared
     * executor so the file work stays off the main thread; any exception is only printed.
     */
    public void clearLocalFile() {
        try {
            if (isHasStoragePermission(1001)) {
                ExecutorServiceUtil.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        ZipUtils.clearExpiredZips();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the name filter and lets a tap on the hint toast hide it and stop its pending
     * timer.
     */
    private void initView() {
        etName.setFilters(emoInputFilter);
        tvToast.setOnClickListener(v -> {
            tvToast.setVisibility(View.GONE);
            if (subscribe != null) {
                subscribe.unsubscribe();
            }
        });
    }

    /**
     * Restores state after returning from another screen or from system settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (id > 0) {
            // For a draft, the stored row replaces the in-memory cache so later saves start from
            // what is in the database; a null result keeps the current object.
            LocalCache reloaded = DBManager.getInstance().queryCacheById(id);
            if (reloaded != null) {
                cache = reloaded;
            }
        }
        if (!isNull(easyTextWatcher)) {
            // Removing before adding keeps a single copy of the watcher, which onStop detaches.
            etPhone.removeTextChangedListener(easyTextWatcher);
            etPhone.addTextChangedListener(easyTextWatcher);
        }
        if (currentProduct != null) {
            inType = currentProduct.getPgCombinationShowName();
        }
        // isOpenSetting is set when a settings page was opened from one of the dialogs; on return,
        // enabled location services lead to the permission check, while forced mode shows the GPS
        // dialog again.
        if (isOpenSetting) {
            isOpenSetting = false;
            boolean openGps = locationUtil.isGpsOpen();
            if (openGps) {
                checkLoctionPermission();
            } else {
                if (isOpenGps == LocationUtil.TYPE_FORCE) {
                    checkGpsOpen();
                }
            }
        }
    }

    /**
     * Starts a blank draft for a new order and pre-fills the creator's name and phone from the
     * last pair saved by saveDefaultData under "savepsfnp".
     */
    private void initDataIfCreate() {
        cache = new LocalCache();
        // The stored object may be absent, for example on the first use, in which case the fields
        // stay empty.
        NameAndPhone dataItem = (NameAndPhone) ACache.get(this).getAsObject("savepsfnp");
        if (dataItem != null) {
            name = dataItem.getName();
            phone = dataItem.getPhone();
            if (!TextUtils.isEmpty(name)) {
                etName.setText(name);
                cache.setOrderCreator(name);
            }
            if (!TextUtils.isEmpty(phone)) {
                etPhone.setText(phone);
                cache.setCreatorPhone(phone);
            }
        }
        // A new order starts with the user's profile province and city until a located city or the
        // area picker replaces them.
        initCityInfo(user.getProvinceId(), user.getProvinceName(), user.getCityId(), user.getCityName());

    }

    /**
     * Returns false for a null config or a null online product list, and the caller then shows the
     * re-login toast; otherwise it shows the grid and sets showProduct.
     */
    private boolean initProduct(ProductTypeData data) {
        if (data == null) {
            return false;
        }
        mProductList = data.getOnLineProductType();
        if (mProductList == null) {
            return false;
        }

        llProductType.setVisibility(View.VISIBLE);
        showProduct = true;

        cgvSelectProductType.setAdapter(new CustomGridViewAdapter(mProductList));
        cgvSelectProductType.setOnItemClickListener(this);
        return true;

    }

    /**
     * Stores the area in fields and in the cache, then builds the label.
     */
    private void initCityInfo(int provinceId, String provinceName, int cityId, String cityName) {

        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.cityId = cityId;
        this.cityName = cityName;
        if (cache != null) {
            cache.setOrderProvinceId(provinceId);
            cache.setOrderProvinceName(provinceName);
            cache.setOrderCityId(cityId);
            cache.setOrderCityName(this.cityName);
        }
        // The label shows "province city", or only the city when the two names match ignoring
        // case; for example "A" and "B" give "A B", while "A" and "a" give "a".
        if (!provinceName.equalsIgnoreCase(this.cityName)) {
            provinceCity = provinceName + " " + this.cityName;
        } else {
            provinceCity = this.cityName;
        }
        tvCity.setText(provinceCity);
    }

    /**
     * Copies a loaded draft into fields and widgets so the form and later saves start from the
     * stored values.
     */
    private void initCacheData() {

        // Sets the static isYX20 flag from this draft and passes its folder name to
        // processSpecialPhoto before the form is filled.
        DefaultDataFactory.isYX20 = cache.isYxNewOrder();//初始化yx标识
        BusinessHelper.processSpecialPhoto(cache.getDirName());
        provinceName = cache.getOrderProvinceName();
        cityName = cache.getOrderCityName();
        provinceId = cache.getOrderProvinceId();
        cityId = cache.getOrderCityId();
        if (!provinceName.equalsIgnoreCase(cityName)) {
            provinceCity = provinceName + " " + cityName;
        } else {
            provinceCity = cityName;
        }
        dealerUserCode = cache.getDealerUserCode();
        tvCity.setText(provinceCity);
        name = cache.getOrderCreator();
        phone = cache.getCreatorPhone();
        etName.setText(name);
        etPhone.setText(phone);

        if (!TextUtils.isEmpty(cache.getOrderDes())) {
            etDes.setText(cache.getOrderDes());
        }
        String price = cache.getPrice();
        LogUtil.e("ZZZZZZZ", " etpriceCache = " + price);

        if (!TextUtils.isEmpty(price)) {
            etPrice.setText(price);
        }
        tvChannel.setText(cache.getDealerUserName());
    }

    /**
     * Receives debounced text events from both the name and the phone field.
     */
    private Observer<TextViewTextChangeEvent> observer = new Observer<TextViewTextChangeEvent>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(TextViewTextChangeEvent text) {
            // An empty field greys out the button and refreshes the name and phone fields, so
            // autoSave writes the cleared value; otherwise the full validation picks the colour.
            if (TextUtils.isEmpty(text.text().toString())) {
                name = etName.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                tvCamera.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));
            } else {
                checkButtonStatus();
            }
            autoSave();
        }
    };

    /**
     * Wires the text debounces, focus checks, the phone first-digit rule, the exclusive photo-plan
     * radios, the submit button and the dealer row.
     */
    private void initListener() {
        // A 500 ms debounce means a burst of typing triggers one validation and one autoSave,
        // delivered on the main thread.
        Subscription nameSubscription = RxTextView.textChangeEvents(etName).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        Subscription phoneSubscription = RxTextView.textChangeEvents(etPhone).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        subscriptions.add(nameSubscription);
        subscriptions.add(phoneSubscription);

        etName.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);
        etPhone.addTextChangedListener(easyTextWatcher = new EasyTextWatcher() {
            @Override
            public void onTextChanged(Editable s) {
                // A phone number must start with "1": a first character other than "1", for
                // example "5", is cleared straight away.
                if (s.length() == 1 && !s.toString().equals("1")) {
                    etPhone.setText("");
                }
            }
        });

        rbPhotoAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbPhotoNo.setChecked(false);
                    checkButtonStatus();
                }
            }
        });
        rbPhotoNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbPhotoAll.setChecked(false);
                    checkButtonStatus();
                }
            }
        });
        // Submission first needs camera permission through the base request with code 1; a denial
        // shows a toast pointing to the system settings.
        RxView.clicks(tvCamera).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {

            requestCameraPermission(1, b -> {
                if (b) {
                    submitCheck();
                } else {
                    MyToast.showShort("此功能需要开启相机,请在设置-权限管理中开启应用的权限!");
                }
            });

        }, throwable -> {
            throwable.printStackTrace();
        });
        // The dealer picker opens only when the product config listed at least one dealer.
        RxView.clicks(relChanel).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (dealersBeans.size() == 0) {
                MyToast.showLong("未绑定经销商");
                return;
            }
            showDealersPop();
        });
    }

    /**
     * Detaches the phone watcher while the screen is stopped; onResume attaches it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isNull(easyTextWatcher)) {
            etPhone.removeTextChangedListener(easyTextWatcher);
        }
    }

    /**
     * On focus loss a name outside 2 to 10 characters gets a toast and a phone number gets the
     * full checkPhone test with toasts; an empty name is not reported here.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            switch (view.getId()) {
                case R.id.etName:
                    name = etName.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        // The empty branch means an accepted length; anything else, for example a
                        // single character, shows the length toast.
                        if (name.length() == 0 || name.length() >= 2 && name.length() <= 10) {

                        }else{
                            MyToast.showShort("下单人姓名限制2~10个字");
                        }
                    }
                    break;
                case R.id.etPhone:
                    checkPhone(true);
                    break;
            }
        }
    }

    /**
     * Applies the product's userMustPic rule and the KG-driving flag, then colours the submit
     * button from checkAll(false).
     */
    private void checkButtonStatus() {
        if (currentProduct != null) {
            // 0 lets the user choose a plan; 1 hides the choice and forces the full plan; 2 hides
            // it and forces the no-full-photo plan; any other value leaves the plan untouched.
            switch (currentProduct.getUserMustPic()) {
                case 0:
                    llPhotoPlan.setVisibility(View.VISIBLE);

                    break;
                case 1:
                    llPhotoPlan.setVisibility(View.GONE);
                    rbPhotoAll.setChecked(true);
                    rbPhotoNo.setChecked(false);
                    break;
                case 2:
                    llPhotoPlan.setVisibility(View.GONE);
                    rbPhotoAll.setChecked(false);
                    rbPhotoNo.setChecked(true);
                    break;
            }
            // KG driving is set when the no-full-photo plan is chosen or the product itself
            // requires it; submitCheck later reads this flag to choose the licence screen.
            if (rbPhotoNo.isChecked() || currentProduct.isGoKGDriving()) {
                if (cache != null) {
                    cache.setGoKGDriving(true);
                }
            } else {
                if (cache != null) {
                    cache.setGoKGDriving(false);
                }
            }
        }
        // The check runs without toasts so the button colour can be refreshed on every change
        // without messages.
        if (checkAll(false)) {
            tvCamera.setBackgroundColor(getResources().getColor(R.color.title_bg_blue));
        } else {
            tvCamera.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));
        }
    }

    /**
     * Validates the form in a fixed order and returns false at the first failure, showing a toast
     * only when isToast is true. The order is name present, name length 2 to 10, phone present,
     * dealer when required, phone format, product selected, photo plan chosen and no emoji in the
     * name. It also refreshes the name and phone fields from the inputs, which autoSave then
     * stores.
     */
    private boolean checkAll(boolean isToast) {
        name = etName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            if (isToast) {
                MyToast.showShort("请输入下单人");
            }
            return false;
        } else {
            if (name.length() == 0 || name.length() >= 2 && name.length() <= 10) {

            }else{
                if (isToast) {
                    MyToast.showShort("下单人姓名限制2~10个字");
                }
                return false;
            }


        }
        if (TextUtils.isEmpty(phone)) {
            if (isToast) {
                MyToast.showShort("请输入下单人手机");
            }
            return false;
        }

        // Reads isAssociatedDealer from the cache, which initDealers sets from the product config.
        if (TextUtils.isEmpty(dealerUserCode) && cache.getIsAssociatedDealer() == 1) {
            if (isToast) {
                MyToast.showShort("请选择经销商");
            }
            return false;
        }

        if (!checkPhone(isToast)) {
            return false;
        }
        // A selection is required only after a product list was shown and while its row is
        // visible.
        if (showProduct) {
            if (llProductType.getVisibility() == View.VISIBLE) {

                if (cgvSelectProductType.getSelectedList().size() == 0) {
                    if (isToast) {
                        MyToast.showShort("请选择产品类型");
                    }
                    return false;
                }
            }
        }
        if (currentProduct != null) {
            if (!rbPhotoAll.isChecked() && !rbPhotoNo.isChecked()) {
                if (isToast) {
                    MyToast.showShort("请选择拍摄方案");
                }
                return false;
            }
        }

        // The input filter already drops emoji while typing, and this check also covers text set
        // from a draft or from saved defaults.
        if (EmojiUtils.isEmojiCharacter(name)) {
            if (isToast) {
                MyToast.showShort("下单人姓名不能含有emoji表情");
            }
            return false;
        }

        return true;
    }

    /**
     * Uses the phone field filled by checkAll or by the debounced observer, so it tests the last
     * value read from the input; an empty phone returns false without a toast.
     */
    private boolean checkPhone(boolean isToast) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            // The only accepted length is 11 characters; for example a 10-digit entry gets the
            // length toast.
            if (phone.length() == 0 || phone.length() == 11) {

            } else {
                if (isToast) {

                    MyToast.showShort("下单人手机不可少于11位");
                }
                return false;
            }

            // After the length passes, VerifyValidUtils.checkPhoneNum decides the format.
            if (!VerifyValidUtils.checkPhoneNum(phone)) {
                if (isToast) {
                    MyToast.showShort("下单人手机格式错误，请填写正确的下单人手机号");
                }
                return false;

            }
        }
        return true;
    }

    /**
     * Writes the current form into the draft row. The first save inserts the row, takes the
     * returned id as both the draft id and the folder name, and recreates that photo folder. Later
     * saves update the same row. Callers are the debounced text observer, onPause, the save
     * button, submitCheck and the back-button dialog.
     */
    private void autoSave() {
        LogUtil.e(TAG, "auto save，time:" + Calendar.getInstance().getTime().toLocaleString());
        // A call made while an earlier one is still marked as running is skipped, so one save
        // finishes before another starts.
        if (isDataSaving) {
            LogUtil.e(TAG, "上一个保存操作还未完成，time:" + Calendar.getInstance().getTime().toLocaleString());
            return;
        }
        if (cache == null) {
            return;
        }
        isDataSaving = true;
        cache.setUpdateTime(System.currentTimeMillis());
        cache.setOrderCreator(name);
        cache.setCreatorPhone(phone);
        cache.setIsAssociatedDealer(cache.getIsAssociatedDealer());
        cache.setDealerUserCode(dealerUserCode);
        cache.setDealerUserName(tvChannel.getText().toString());
        // A valid area from the fields is stored; otherwise the profile area fills the cache only
        // when it has no province name yet, so a stored draft area is kept.
        if (provinceId > 0 && cityId > 0) {
            cache.setOrderProvinceId(provinceId);
            cache.setOrderProvinceName(provinceName);
            cache.setOrderCityId(cityId);
            cache.setOrderCityName(cityName);
        } else {
            if (TextUtils.isEmpty(cache.getOrderProvinceName())) {
                cache.setOrderProvinceName(user.getProvinceName());
                cache.setOrderProvinceId(user.getProvinceId());
                cache.setOrderCityName(user.getCityName());
                cache.setOrderCityId(user.getCityId());
            }
        }
        if (currentProduct != null) {
            cache.setProductTypeName(currentProduct.getPgCombinationShowName());
            cache.setProductTypeId(currentProduct.getProductId() + "");
            cache.setPgCombinationId(currentProduct.getPgCombinationId());

        }


        // Neither radio checked also counts as a QL order here.
        if (rbPhotoNo.isChecked()) {
            //无全拍
            cache.setQLOrder(false);
        } else {
            //全拍
            cache.setQLOrder(true);
        }

        cache.setShowProductType(showProduct ? "1" : "0");
        if (!TextUtils.isEmpty(etDes.getText().toString().trim())) {
            cache.setOrderDes(etDes.getText().toString().trim());
        } else {
            cache.setOrderDes("");
        }

        try {
            if (cache.isKGProduct() || cache.isKGProductYG() || cache.isTCKGProduct()) {
                cache.setPrice(etPrice.getText().toString().trim());
            } else {
                LogUtil.e("ZZZZZZZ", " etprice保存 = " + etPrice.getText().toString().trim());
                cache.setPrice(etPrice.getText().toString().trim());
            }
        } catch (NumberFormatException e) {
            cache.setPrice("");
        }
        // The VIN and history order number are written only when a VIN came with the intent.
        if (!TextUtils.isEmpty(csbgvin)) {
            new SPUtils(getApplicationContext(), "csbgvin").putString("csvin", csbgvin);
            cache.setVin(csbgvin);
            cache.setHistoryOrderNo(historyOrderNo);
        }
        // id is -1 until the first insert; for example if add returns 7, id becomes 7, the folder
        // name becomes "7" and every later save updates row 7.
        if (id >= 0) {
            DBManager.getInstance().update(cache);
        } else {
            // A negative return leaves id at -1, so the next save tries the insert again.
            int newId = DBManager.getInstance().add(cache);
            if (newId >= 0) {
                id = newId;
                cache.setId(newId);
                cache.setDirName(String.valueOf(id));
                DBManager.getInstance().update(cache);
                try {
                    if (isHasStoragePermission(1001)) {
                        // The folder for the new id is deleted and recreated empty under
                        // NEW_ROOT_PATH, only with storage permission.
                        String dirPath = AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName() + File.separator;
                        FileUtils.deleteDir(dirPath);
                        FileUtils.createOrExistsDir(dirPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Released only at the end; an exception thrown earlier in this method would leave the
        // flag set and later calls would be skipped.
        isDataSaving = false;
    }

    /**
     * Leaving the screen saves the draft and the creator's name and phone defaults.
     */
    @Override
    protected void onPause() {
        super.onPause();
        autoSave();
        saveDefaultData();

    }

    /**
     * Keeps the last non-empty name and phone pair for the next new order; nothing is written when
     * either is empty.
     */
    private void saveDefaultData() {
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(phone)) {
                NameAndPhone dataItem = new NameAndPhone();
                dataItem.setName(name);
                dataItem.setPhone(phone);
                ACache.get(CreateOrderYpgActivity.this).put("savepsfnp", dataItem);
            }
        }

    }

    /**
     * Called from onDestroy to send the time spent on the screen as an analytics event value.
     */
    private void statisticsTime() {
        MobclickAgent.onEventValue(this, "jigou_xinjianjiandingguzhi_dingdanshichang", null,
                (int) (System.currentTimeMillis() - startDuration));
    }

    /**
     * Only the first result is checked; a grant starts location right away and a denial only shows
     * a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限被用户同意
            Log.i(TAG, "onRequestPermissionsResult granted");
            startLocation();
        } else {
            // 权限被用户拒绝
            Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system location-source settings without package data and is the fallback for both
     * settings helpers below.
     */
    private void goSetting() {
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.showShort("打开应用设置失败");
        }
    }

    /**
     * Opens this app's details page in system settings and marks isOpenSetting so onResume
     * re-checks on return; if that intent fails the location settings open instead.
     */
    private void goSettingPage() {
        isOpenSetting = true;
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            goSetting();
        }
    }

    /**
     * Opens the location-source settings with this package as data and marks isOpenSetting; if
     * that fails goSetting retries without the data.
     */
    private void goGPSSettingPage() {
        isOpenSetting = true;
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            goSetting();
        }
    }

    /**
     * 展示位置服务弹窗，提示打开设备的位置服务
     *
     * @param content
     * @param isCancel
     */
    private void showOpenGPSSettingDialog(String content, boolean isCancel, String cancel) {

        // When isCancel is false, cancelling finishes the activity, which makes the dialog
        // blocking in forced mode; confirming opens the location settings.
        DialogHelper.showOpenSettingDialog(this, content, isCancel, cancel, "去设置", new DialogHelper.ICommonListener() {
            @Override
            public void onCancel(String cancelStr) {
                if (!isCancel) {
                    CreateOrderYpgActivity.this.finish();
                }
            }

            @Override
            public void onConfirm(String confirm) {
                isOpenSetting = true;
                goGPSSettingPage();
            }
        });
    }

    /**
     * When isBackPress is false, the left button finishes the activity; confirming opens the app
     * details page to grant the permission.
     */
    private void showOpenPermissionSettingDialog(String content, boolean isBackPress, String left) {
        DialogHelper.showOpenSettingDialog(this, content, isBackPress, left, "去授权", new DialogHelper.ICommonListener() {
            @Override
            public void onCancel(String cancelStr) {
                if (isBackPress) {

                } else {
                    CreateOrderYpgActivity.this.finish();
                }
            }

            @Override
            public void onConfirm(String confirm) {
                isOpenSetting = true;
                goSettingPage();
            }
        });
    }

    /**
     * Returns whether location services are on. When they are off, forced mode shows a dialog
     * whose return button closes the screen. Once-a-day mode shows a cancellable dialog on the
     * first call of the day, and any other mode shows nothing.
     */
    private boolean checkGpsOpen() {
        boolean openGps = locationUtil.isGpsOpen();
        if (!openGps) {
            //没打开GPS
            if (isOpenGps == LocationUtil.TYPE_FORCE) {
                showOpenGPSSettingDialog("当前设备未开启位置服务，前往设置", false, "返回");
            } else if (isOpenGps == LocationUtil.TYPE_ONCE) {
                //每天触发一次
                boolean todayShowGpsTips = isTodayShowGpsTips();
                if (!todayShowGpsTips) {
                    showOpenGPSSettingDialog("当前设备未开启位置服务，前往设置", true, "取消");
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Asks PackageManager whether this package holds the given permission.
     */
    public boolean checkPermission(String permission) {
        String packageName = getPackageName();
        PackageManager packageManager = getPackageManager();
        return PackageManager.PERMISSION_GRANTED == packageManager.checkPermission(permission, packageName);
    }

    /**
     * 强制打开，即：进入就申请权限
     */
    private void requestLocationForce() {
        // Asks for fine and coarse location through the base helper: a grant starts location,
        // while a denial shows a dialog whose return button closes the screen.
        requestLocationPermission(b -> {
            if (b) {
                startLocation();
            } else {
                showOpenPermissionSettingDialog("定位权限缺失，无法下单，立即授权", false, "返回");
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both permission states are read only for the log lines below.
        boolean fineGranted = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarseGranted = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LogUtil.e("location", "精准定位是否打开" + fineGranted);
        LogUtil.e("location", "大致定位是否打开" + coarseGranted);
    }

    /**
     * 建议开启权限
     */
    private void requestLocationSuggest() {
        // In suggested mode a denial is ignored and the order can go on without a location.
        requestLocationPermission(b -> {
            if (b) {
                startLocation();
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Chooses how to ask for location permission on API 23 and above; older versions start
     * locating at once.
     */
    private void checkLoctionPermission() {

        // Runtime permissions exist only from API 23, so below that the install-time grant is
        // assumed.
        if (Build.VERSION.SDK_INT >= 23) {

            if (isOpenGps == LocationUtil.TYPE_FORCE) {
                //强制
                requestLocationForce();
            } else if (isOpenGps == LocationUtil.TYPE_ONCE) {
                //建议>定位开启
                //每天触发一次
                boolean todayShowGpsTips = isTodayShowGpsTips();
                // The first call of the day asks for permission; later calls that day start
                // locating only when the permissions are already granted.
                if (!todayShowGpsTips) {
                    requestLocationSuggest();
                } else {

                    //判断权限如果开启，则允许
                    String[] permissions = PermissionHelper.getInstance().checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    // An empty array from PermissionHelper is the case that starts locating;
                    // otherwise nothing happens.
                    if (permissions.length == 0) {
                        startLocation();
                    }
                }
            }


        } else {
            startLocation();
        }


    }

    /**
     * Uses the location client that matches gpsType, so a change of gpsType in the listener picks
     * another client on the next call.
     */
    private void startLocation() {
        locationUtil.getLocationClient(gpsType).startLocation(locationListener);
    }

    LocationUtil locationUtil;
    /**
     * Set when a settings page is opened; onResume reads and clears it to re-check GPS and
     * permissions.
     */
    private boolean isOpenSetting = false;

    /**
     * Location mode from the product config, compared with LocationUtil.TYPE_NO, TYPE_FORCE and
     * TYPE_ONCE.
     */
    private int isOpenGps = 0;
    /**
     * Location provider type from the product config, starting at GPS_AMP until the config
     * arrives; it is also sent in the area lookup.
     */
    private int gpsType = LocationUtil.GPS_AMP;
    /**
     * Turns a location fix into an area lookup and handles failures.
     */
    public LocationClient.ILocationListener locationListener = new LocationClient.ILocationListener() {
        @Override
        public void onSuccess(boolean mLocationFlag, String addrStr, double longitude, double latitude) {
            LogUtil.e(TAG, "定位成功" + addrStr + "," + longitude + "-" + latitude);
            // A system fix with a longitude at or below zero switches to GPS_AMP and locates again
            // instead of sending that fix.
            if (gpsType == LocationUtil.GPS_SYSTEM && longitude <= 0) {
                gpsType = LocationUtil.GPS_AMP;
                startLocation();
            } else {
                // Longitude goes first, matching the crossed parameters of getCityInfo.
                getCityInfo(longitude, latitude, addrStr);
            }

        }

        @Override
        public void onFailed(int type) {
            LogUtil.e(TAG, "失败");
            // Failure type 1 under forced mode shows the precise-location dialog on the UI thread;
            // other failures are only logged.
            if (type == 1) {
                runOnUiThread(() -> {
                    if (isOpenGps == LocationUtil.TYPE_FORCE) {
                        showAccurateDialog("当前设备未开启精准定位，前往设置", false, "返回");
                    }
                });
            }
        }
    };

    /**
     * Setting setOnLineArea to 0 hides the arrow and makes the city row ignore taps, so the
     * located area cannot be changed by hand afterwards.
     */
    private void onCityInfoSuccess(int provinceId, String province, int cityId, String city) {
        initCityInfo(provinceId, province, cityId, city);
        if (user != null) {
            user.setSetOnLineArea(0);
            updateCityArrow();
        }
    }

    /**
     * Same behaviour as the permission dialog, with a "go to settings" confirm label: the left
     * button closes the screen unless isBackPress is true.
     */
    private void showAccurateDialog(String content, boolean isBackPress, String left) {
        DialogHelper.showOpenSettingDialog(this, content, isBackPress, left, "去设置", new DialogHelper.ICommonListener() {
            @Override
            public void onCancel(String cancelStr) {
                if (isBackPress) {

                } else {
                    CreateOrderYpgActivity.this.finish();
                }
            }

            @Override
            public void onConfirm(String confirm) {
                isOpenSetting = true;
                goSettingPage();
            }
        });
    }

    /**
     * Runs after a throttled, camera-approved tap: it validates, handles a product change, saves,
     * then opens the next screen for this draft.
     */
    private void submitCheck() {
        if (!checkAll(true)) {
            return;
        }
        // Without a loaded product config no product was chosen, and the order cannot go on.
        if (TextUtils.isEmpty(cache.getProductTypeId())) {
            MyToast.showShort("产品类型信息拉取失败,请重新登录");
            return;
        }
        // outType is refreshed only when a product is selected; with none, inType and outType from
        // earlier keep their values.
        if (currentProduct != null) {
            outType = currentProduct.getPgCombinationShowName();
            if (user.needShowConfigName()) {
                cache.setConfigName(outType);
            }
        }
        // A change of product show name drops the stored config and extra photos and evicts the
        // cached images of the draft folder's files.
        if (!TextUtils.isEmpty(inType) && !TextUtils.isEmpty(outType)) {
            if (!inType.equals(outType)) {
                String path = AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName();
                cache.setConfigPhoto(null);
                cache.setMorePhoto(null);


                File file = new File(path);
                File[] files = file.listFiles();
                if (null != files && files.length > 0) {
                    for (File item : files) {
                        // Files whose names end in "DrivingLicense.jpg" are skipped, so the
                        // licence image stays in the image cache.
                        if (item.getName().endsWith("DrivingLicense.jpg")) {
                            continue;
                        }
                        FrescoImageLoader.clearSingleCacheByUrl(item.getAbsolutePath(), true);
                    }
                }
            }
        }
        // Saving before navigation lets the next screen read the current row through the id extra.
        autoSave();
        if (cache != null) {
            // The product type id was checked as non-empty above; a non-numeric value would make
            // Integer.valueOf throw.
            AppContext.productTypeId = Integer.valueOf(cache.getProductTypeId());
        }

        boolean isYiche = false;
        if (cache != null) {
            // A VIN that passes CheckUtil.checkVin sends the flow to a driving-licence screen
            // instead of the single-shot camera.
            isYiche = CheckUtil.checkVin(cache.getVin(), false);
        }


        Intent intent;
        // programmeKind 12 always opens SycNewCarActivity without the extra photo parameters.
        if (currentProduct != null && currentProduct.getProgrammeKind() == 12) {
            intent = new Intent(this, SycNewCarActivity.class);
        } else {
            if (isYiche) {

                // With a valid VIN, a non-QL order goes to the KG licence screen; a QL order goes
                // there only when checkButtonStatus set the KG flag, otherwise to the standard
                // licence screen.
                if (!cache.isQLOrder()) {
                    cache.setGoKGDriving(true);
                    intent = new Intent(this, DrivingLicenseKGActivity.class);
                } else {
                    if (cache.isGoKGDriving()) {
                        intent = new Intent(this, DrivingLicenseKGActivity.class);
                    } else {
                        intent = new Intent(this, DrivingLicenseActivity.class);
                    }
                }
            } else {
                // from=1 goes to the single-shot camera, which is opened only when no valid VIN is
                // present.
                intent = new Intent(this, SingleShotCameraActivity.class);
                intent.putExtra("from", 1);
            }
            // These extras are added only in the no-VIN case, so the single-shot camera starts at
            // position 0, photo type 0, with the cache's task type.
            if (!isYiche) {
                intent.putExtra("isGetDrivingLicense", true);
                intent.putExtra("position", 0);
                intent.putExtra("photoType", 0);
                intent.putExtra("taskType", cache.getType());
            }
        }


        // Every target screen gets the draft id, which is -1 only if the first insert failed.
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Lists dealer names and pre-selects the one whose name matches the channel label, or -1 when
     * none matches.
     */
    private void showDealersPop() {
        List<String> brands = new ArrayList<>();

        int selectIndex = -1;
        for (int i = 0; i < dealersBeans.size(); i++) {
            brands.add(dealersBeans.get(i).getDealerUserName());
            // When several dealers share a name, the last match is pre-selected.
            if (dealersBeans.get(i).getDealerUserName().equals(tvChannel.getText().toString())) {
                selectIndex = i;
            }
        }

        ActionSheet.showSelectActionSheet(activityInstance, new ActionSheet.OnActionSheetOptionSelected() {
            @Override
            public void onSelected(String selectStr) {
                // The code is looked up by name, and the first dealer with the chosen name wins.
                for (int i = 0; i < dealersBeans.size(); i++) {
                    if (dealersBeans.get(i).getDealerUserName().equals(selectStr)) {
                        //查找dealerUserCode
                        dealerUserCode = dealersBeans.get(i).getDealerUserCode();
                        break;
                    }
                }
                tvChannel.setText(selectStr);
                checkButtonStatus();
                LogUtil.e("TAG", selectStr + "," + dealerUserCode);
            }
        }, brands, "取消", "选择经销商", selectIndex);


    }

    /**
     * Routes the photo-plan rows to their radios, opens the area picker, handles back navigation
     * and the save action.
     */
    @OnClick({R.id.llPhotoNo, R.id.title_return, R.id.rlChooseCity, R.id.llPhotoAll, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPhotoNo:
                rbPhotoNo.performClick();
                break;
            case R.id.llPhotoAll:
                rbPhotoAll.performClick();
                break;
            // The area picker opens only when setOnLineArea is 1; its result returns with request
            // code 4097.
            case R.id.rlChooseCity:
                if (user.getSetOnLineArea() == 1) {

                    Intent intent = new Intent(this, AreaActivity.class);
                    intent.putExtra("title", "下单地区");
                    startActivityForResult(intent, 4097);

                }
                break;

            case R.id.title_return:
                KeyboardUtils.hideSoftInput(this);

                // For a draft whose product was changed, leaving asks for confirmation because the
                // photos taken for the old product are dropped.
                if (isFromDrafts) {
                    if (currentProduct != null) {
                        outType = currentProduct.getPgCombinationShowName();
                        if (user.needShowConfigName()) {
                            cache.setConfigName(outType);
                        }
                    }
                    if (!TextUtils.isEmpty(inType) && !TextUtils.isEmpty(outType)) {
                        if (!inType.equals(outType)) {
                            // Cancel keeps the user on the screen; confirm clears the photo
                            // fields, saves and finishes.
                            new SweetAlertDialog(CreateOrderYpgActivity.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                    .setContentText("您更改了产品类型，此时离开将删除之前所拍照片！！！")
                                    .setConfirmText("确认")
                                    .setCancelText("取消")
                                    .setConfirmClickListener(sweetAlertDialog -> {
                                        sweetAlertDialog.dismissWithAnimation();
                                        String path = AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName();
                                        cache.setConfigPhoto(null);
                                        cache.setMorePhoto(null);
                                        // Unlike submitCheck, leaving also clears the video path.
                                        cache.setVideoPath(null);


                                        File file = new File(path);
                                        File[] files = file.listFiles();
                                        if (null != files && files.length > 0) {
                                            for (File item : files) {
                                                if (item.getName().endsWith("DrivingLicense.jpg")) {
                                                    continue;
                                                }
                                                FrescoImageLoader.clearSingleCacheByUrl(item.getAbsolutePath(), true);
                                            }
                                        }

                                        if (cache != null) {
                                            AppContext.productTypeId = Integer.valueOf(cache.getProductTypeId());
                                        }
                                        // Marking media as not submitted makes the saved draft
                                        // need its media again.
                                        cache.setSubmitMediaComplete(false);
                                        autoSave();
                                        finish();
                                    }).show();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

                break;
            // Manual save is the same autoSave used on every edit, followed by a toast and an
            // analytics event.
            case R.id.tv_right:
                autoSave();
                MyToast.showShort("成功保存，可在首页草稿箱模块内继续操作");
                MobclickAgent.onEvent(this, "jigou_xianshangbaocun");
                break;


        }
    }

    /**
     * Applies the province and city chosen in AreaActivity for request 4097 and re-validates the
     * form; a cancelled result changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 4097) {
                if (data != null) {
                    Province province = data.getParcelableExtra("province");
                    City cityInfoVo = data.getParcelableExtra("city");
                    initCityInfo(province.getId(), province.getName(), cityInfoVo.getId(), cityInfoVo.getName());
                    checkButtonStatus();


                }
            }
        }
    }

    /**
     * Holds the hint-timer subscription shared by timer() and the toast tap listener.
     */
    private Subscription subscribe;

    /**
     * Reports the screen time, detaches all three presenters, ends the tracked subscriptions and
     * stops the location client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        statisticsTime();
        if (mPicConfigPresenter != null) {
            mPicConfigPresenter.detachView();
            mPicConfigPresenter = null;
        }
        if (cityPresenter != null) {
            cityPresenter.detachView();
            cityPresenter = null;
        }
        if (productPresenter != null) {
            productPresenter.detachView();
            productPresenter = null;
        }
        unSubscribed();
        try {
            // Stopping the client is wrapped so a failure during teardown is only printed.
            if (locationUtil.getLocationClient(gpsType) != null) {
                locationUtil.getLocationClient(gpsType).stopLocation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the references to the cache, observer, input filter, product and phone watcher.
     */
    public void releaseObj() {
        cache = null;
        if (observer != null) {

            observer = null;
        }
        if (emoInputFilter != null) {
            emoInputFilter = null;
        }
        currentProduct = null;
        easyTextWatcher = null;
    }

    /**
     * Ends each non-null subscription that is still active; the list itself is kept.
     */
    public void unSubscribed() {
        Iterator<Subscription> iterator = subscriptions.iterator();
        for (Subscription subscription : subscriptions) {
            if (null != subscription) {
                if (null != subscription) {
                    if (!subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                    }
                }
            }
        }
    }


    /**
     * Set for a positive draft id; the back button checks it before asking about a product change.
     */
    boolean isFromDrafts;//是否是编辑订单

    /**
     * A tap leaves currentProduct set when the grid still holds a selection and null otherwise,
     * and then resets both photo-plan radios so the plan is chosen again for the new product.
     */
    @Override
    public void onCustomGridViewItemClick(CustomGridView parent, View itemText, int position) {
        // Reading the selection size tells a tap that selected an item from one that deselected
        // it.
        if (cgvSelectProductType.getSelectedList().size() > 0) {
            currentProduct = mProductList.get(position);
        } else {
            currentProduct = null;
        }
        if (currentProduct != null) {

            cache.setProductTypeId(currentProduct.getProductId() + "");
            cache.setProgrammeKind(currentProduct.getProgrammeKind());
        }
        // Clearing both radios before checkButtonStatus lets the product's userMustPic rule set
        // them again, for example forcing the full plan when it is 1.
        rbPhotoAll.setChecked(false);
        rbPhotoNo.setChecked(false);
        checkButtonStatus();

        if (currentProduct != null) {
            if (!TextUtils.isEmpty(currentProduct.getPgCombinationExplain())) {
                MyToast.showCenterShort(currentProduct.getPgCombinationExplain());
            }

        }
    }

    // 限制下单人姓名最多10个字并过滤emoji
    private InputFilter[] emoInputFilter = new InputFilter[]{
            (source, start, end, dest, dstart, dend) -> {
                // Lengths are measured on upper-cased copies of the inserted text and the existing
                // text.
                String input = source.toString();
                input = input.toUpperCase();
                String existing = dest.toString();
                existing = existing.toUpperCase();
                // Once the existing text is longer than 10 characters, every insertion is
                // rejected.
                if (existing.length() > 10) {
                    return "";
                }

                // Any emoji in the inserted text rejects the whole insertion.
                if (EmojiUtils.isEmojiCharacter(source)) {
                    return "";
                }
                // Overlong input is cut to the remaining room; for example 8 existing characters
                // and a 3-character paste keep only the first 2 pasted characters.
                if (existing.length() + input.length() > 10) {
                    return input.substring(0, 10 - dest.length());
                }
                return source;

            }};

    /**
     * When started with "from_empty", Back hides the keyboard and after 100 ms closes both the
     * search reference screen and this one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (emptyFlag) {
                KeyboardUtils.hideSoftInput(this);
                // The delayed close runs on the main thread because it finishes activities.
                Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    finishSearchReferenceActivity();
                    finish();
                });
                // Returning false without calling super keeps the default Back handling from
                // finishing the screen before the timer fires.
                return false;
            }
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Caches the picture config as JSON under "pic.config" and shows the warning banner only when
     * the config has a non-empty surplus message.
     */
    @Override
    public void onSuccess(PicConfig picConfig) {
        ACache.get(getApplicationContext()).put("pic.config", JSON.toJSONString(picConfig));
        if (picConfig.getData() != null && !StringUtil.isEmpty(picConfig.getData().getSurplusMsg())) {
            warnView.setWarContent(picConfig.getData().getSurplusMsg());
            warnView.setVisibility(View.VISIBLE);
        } else {
            warnView.setVisibility(View.GONE);
        }

    }


    @Override
    protected boolean getStatusFlag() {
        return true;
    }
}
