/*
 * Runs the first step of creating an order or editing a saved draft: it collects the creator's
 * name and phone, region, product type, dealer, photo plan, description and price into a
 * LocalCache row. onCreate either loads the draft by its intent id or starts a new one from the
 * last saved name and phone and the user's profile region, then asks two presenters for product
 * and picture config, whose callbacks fill the product grid, dealer list and warning banner.
 * Debounced text changes, onPause and the save button all go through autoSave, which writes the
 * row through DBManager. submitCheck validates the form, clears photos if the product changed, and
 * opens the next capture screen with the draft id.
 */
package com.garlanix.jcpt.ui;

import com.garlanix.jcpt.ui.cityselect.AreaActivity;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;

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
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.Utils.CheckUtil;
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
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.City;
import com.garlanix.jcpt.data.vo.DealersBean;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.NameAndPhone;
import com.garlanix.jcpt.data.vo.PicConfig;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.Province;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.listener.EasyTextWatcher;
import com.garlanix.jcpt.presenter.PicConfigPresenter;
import com.garlanix.jcpt.presenter.ProductPresenter;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 编辑订单第一页
 */
public class AddTaskEP2FirstStepActivity extends BaseActivity implements CustomGridView.OnCustomGridViewItemClickListener, View.OnFocusChangeListener, PicConfigInterface, ICommonInterface {


    @BindView(R.id.title_content)
    TextView tvTitle;//title

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.etDes)
    AppCompatEditText etDes;
    @BindView(R.id.tvCamera)
    TextView tvCamera;
    @BindView(R.id.tvCity)
    TextView tvCity;

    @BindView(R.id.llPhotoAll)
    LinearLayout llPhotoAll;
    @BindView(R.id.rbPhotoAll)
    AppCompatRadioButton rbPhotoAll;
    @BindView(R.id.rbPhotoNo)
    AppCompatRadioButton rbPhotoNo;
    @BindView(R.id.llPrice)
    LinearLayout llPrice;
    @BindView(R.id.llPhotoNo)
    LinearLayout llPhotoNo;
    /**
     * Shows the draft hint set by timer(); hidden either by that timer or by a tap handled in
     * initView.
     */
    @BindView(R.id.tv_toast_name)
    TextView tvToast;


    /**
     * Hidden in onCreate, but its click is still handled in onClick as a manual save.
     */
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Visible only when user.getSetOnLineArea() is 1, the same condition under which tapping
     * rlChooseCity opens the area picker.
     */
    @BindView(R.id.ivCityArrow)
    ImageView ivCityArrow;

    @BindView(R.id.vwLine)
    View vwLine;

    /**
     * Holds the two photo-plan radio rows; checkButtonStatus shows it only when the chosen
     * product's getUserMustPic() is 0.
     */
    @BindView(R.id.llPhotoPlan)
    LinearLayout llPhotoPlan;

    @BindView(R.id.etPrice)
    EditText etPrice;

    /**
     * Shows the surplus message from the picture config; hidden when that message is empty.
     */
    @BindView(R.id.warn_view)
    WarnView warnView;


    /**
     * Stays as laid out until initProduct gets a non-null product list and makes it visible.
     */
    @BindView(R.id.llProductType)
    View llProductType;
    @BindView(R.id.cgvSelectProductType)
    CustomGridView cgvSelectProductType;//产品类型
    /**
     * Clicks on this row open the dealer action sheet, or show a toast when the dealer list is
     * empty.
     */
    @BindView(R.id.rel_channel)
    View relChanel;

    /**
     * Visible only when the product config's associated-dealer flag is 1, set in initDealers.
     */
    @BindView(R.id.ll_channel)
    View llChanel;

    @BindView(R.id.img_channel_arrow)
    View imgChannelArrow;

    @BindView(R.id.tvChannel)
    TextView tvChannel;

    /**
     * The draft row being edited; onResume swaps in the stored copy when one exists, and every
     * save writes it back.
     */
    private LocalCache cache;
    private User user;
    /**
     * Database id of the draft: -1 for a new order until autoSave adds the row and takes the
     * returned id; any value >= 0 makes autoSave update instead of add.
     */
    int id = -1;
    private EasyTextWatcher easyTextWatcher;
    /**
     * Display text for the region: the city alone when province and city names match ignoring
     * case, otherwise "province city".
     */
    private String provinceCity;
    /**
     * Region fields come from the draft, the user profile or the area picker; autoSave copies them
     * into the cache only when both ids are above zero.
     */
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;

    /**
     * Last trimmed name and phone, refreshed by checkAll, the text observer and focus loss;
     * autoSave and saveDefaultData store these values, not the live EditText text.
     */
    private String name;
    private String phone;
    /**
     * Set once initProduct has built the grid; checkAll requires a product choice only while it is
     * true, and autoSave stores it as "1" or "0".
     */
    private boolean showProduct = false;
    /**
     * Time of onCreate in milliseconds; statisticsTime reports the time elapsed since then.
     */
    private long startDuration = 0;
    /**
     * VIN passed in by intent; when non-empty autoSave writes it and historyOrderNo into the cache
     * and into shared preferences.
     */
    private String csbgvin;

    /**
     * Subscriptions cancelled together by unSubscribed in onDestroy; timer() removes its own entry
     * when it fires.
     */
    List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Last product config from the presenter; null until onSuccess runs, which onError uses to
     * tell whether a load ever succeeded.
     */
    private ProductTypeData productType;
    /**
     * Taken from the "from_empty" extra; it turns on setCloseSearchFlag and changes how the back
     * key is handled in onKeyDown.
     */
    private boolean emptyFlag = false;
    private String historyOrderNo;
    private PicConfigPresenter mPicConfigPresenter;

    /**
     * Product show name when the screen was entered or resumed (inType) and when leaving
     * (outType); a difference between two non-empty names means the product changed and earlier
     * photos are dropped.
     */
    private String inType = "";
    private String outType = "";
    /**
     * Dealers of the current product config, refilled by initDealers and shown by showDealersPop.
     */
    List<DealersBean> dealersBeans = new ArrayList<>();
    /**
     * Code of the chosen dealer; while it is empty and the cache's associated-dealer flag is 1,
     * checkAll fails.
     */
    String dealerUserCode = "";
    int x = 0;


    /**
     * Filter for the name field: input is dropped when the current text is already longer than 10
     * characters or is an emoji; when old plus new text would pass 10 characters the upper-cased
     * input is cut to fit, e.g. 8 characters present and "xyz" typed gives "XY", otherwise the
     * input goes through as typed.
     */
    private InputFilter[] emoInputFilter = new InputFilter[]{
            new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start,
                                           int end, Spanned dest, int dstart, int dend) {
                    String stringInput = source.toString().toUpperCase();
                    String stringSource = dest.toString().toUpperCase();
                    if (stringSource.length() > 10) {
                        return "";
                    }
                    if (EmojiUtils.isEmojiCharacter(source)) {//禁止输入emoji字符
                        return "";
                    } else {
                        String result = stringInput + stringSource;
                        if (result.length() > 10) {
                            return stringInput.substring(0, 10 - dest.length());
                        } else {
                            return source;
                        }

                    }
                }

            }
    };


    /**
     * Editing starts when the "id" extra is above zero; otherwise a new draft is built, and
     * "config.id" is stored on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowChatIcon = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_task_first_ep2_step);
        unbinder = ButterKnife.bind(this);
        startDuration = System.currentTimeMillis();
        id = this.getIntent().getIntExtra("id", -1);
        emptyFlag = this.getIntent().getBooleanExtra("from_empty", false);
        int configId = this.getIntent().getIntExtra("config.id", 0);
        csbgvin = this.getIntent().getStringExtra("csbgvin");
        historyOrderNo = this.getIntent().getStringExtra("historyOrderNo");
        tvRight.setText("保存");
        tvRight.setVisibility(View.GONE);
        user = appContext.getUser_2();
        if (user.getSetOnLineArea() == 1) {
            ivCityArrow.setVisibility(View.VISIBLE);
        } else {
            ivCityArrow.setVisibility(View.GONE);
        }
        // A draft id with no stored row falls back to an empty LocalCache, and initCacheData is
        // skipped so the form stays blank.
        if (id > 0) {
            isFromDrafts = true;
            tvTitle.setText("编辑订单");
            cache = DBManager.getInstance().queryCacheById(id);
            if (cache == null) {
                cache = new LocalCache();
            } else {
                initCacheData();
            }
        } else {
            tvTitle.setText("新建订单");
            // initDataIfCreate creates the cache, so it must run before setConfigId below.
            initDataIfCreate();//从存储中获得姓名，电话
            cache.setConfigId(configId);
        }
        // RxTextView emits each field's current text on subscribe, so text set above from the
        // draft or saved data also reaches the observer after the 500 ms debounce and is checked
        // and saved.
        initListener();
        initView();
        if (emptyFlag) {
            setCloseSearchFlag(true);
        }
        PriceInputFilter.price2TextWatcher(etPrice);

        // Both requests answer asynchronously through the two onSuccess overloads; the form can be
        // edited before the product grid appears.
        getProduct();
        getPicConfig();

        // Without storage permission the screen closes; with it, expired zip files are cleared in
        // the background.
        PermissionHelper.getInstance().requestPermission(
                success -> {
                    if (!success) {
                        finish();
                    } else {
                        clearLocalFile();
                    }
                },
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    //初始化经销商数据
    private void initDealers() {
        // The flag is stored on the cache because checkAll reads the dealer requirement from the
        // cache, not from productType.
        int flag = productType.getIsAssociatedDealer();
        cache.setIsAssociatedDealer(flag);
        if (flag == 1) {
            llChanel.setVisibility(View.VISIBLE);
            dealersBeans.clear();
            if (productType.getDealerList() != null) {
                dealersBeans.addAll(productType.getDealerList());
            }
            // With exactly one dealer it is selected automatically; with several, the
            // dealerUserCode restored from the draft is kept until the user picks one.
            if (dealersBeans.size() == 1) {
                dealerUserCode = dealersBeans.get(0).getDealerUserCode();
                tvChannel.setText(dealersBeans.get(0).getDealerUserName());
            }
        } else {
            dealerUserCode = "";
            cache.setDealerUserCode("");//切换经销商显示状态，清空清空dealerUserCode，防止经销商查看的时候误判
            llChanel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the draft hint and hides it after 10 seconds on the main thread; on firing the
     * subscription removes itself from the list and unsubscribes.
     */
    private void timer() {
        tvToast.setText("保存后可在'草稿箱'内查看");
        //延迟10秒消失
        subscribe = Observable.timer(10, TimeUnit.SECONDS)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(i -> {
                    if (!isNull(tvToast)) {
                        tvToast.setVisibility(View.GONE);
                        if (subscriptions.contains(subscribe)) {
                            subscriptions.remove(subscribe);
                        }
                        subscribe.unsubscribe();
                    }
                }, ex -> ex.printStackTrace());
        subscriptions.add(subscribe);

    }


    /**
     * Runs after the product config arrives: builds the grid, sets up dealers, restores or guesses
     * the product choice, restores the photo plan for drafts, then rechecks the button.
     */
    public void onProductSuccess() {
        // A null config or product list stops here with a toast and leaves the grid and dealer row
        // untouched.
        if (!initProduct(productType)) {
            MyToast.showShort("产品类型信息拉取失败,请重新登录");
            return;
        } else {
            initDealers();
        }
        // A draft with a stored combination id selects the grid cell whose product has the same
        // id; mProductList is non-null because initProduct just succeeded.
        if (cache.getPgCombinationId() > 0) {
            for (int i = 0; i < mProductList.size(); i++) {
                if (cache.getPgCombinationId() == mProductList.get(i).getPgCombinationId()) {
                    cgvSelectProductType.setSelectedList(i);
                    currentProduct = mProductList.get(i);
                    break;
                }
            }
        } else {
            //没有，判断是否只有一个产品
            if (mProductList != null && mProductList.size() == 1 && currentProduct == null) {
                currentProduct = mProductList.get(0);
                cgvSelectProductType.setSelectedList(0);
                cache.setProductTypeId(String.valueOf(currentProduct.getProductId()));
                cache.setProgrammeKind(currentProduct.getProgrammeKind());
            }
        }
        // The title text marks edit mode here: a draft saved as a QL order restores the "all"
        // radio, any other draft the "no" radio.
        if ("编辑订单".equals(tvTitle.getText().toString())) {
            if (cache.isQLOrder()) {
                rbPhotoAll.setChecked(true);
                rbPhotoNo.setChecked(false);
            } else {
                rbPhotoAll.setChecked(false);
                rbPhotoNo.setChecked(true);
            }
        }

        // Records the product at entry so submitCheck and the back button can tell whether it
        // changed.
        if (currentProduct != null) {
            inType = currentProduct.getPgCombinationShowName();
        }
        // Runs last so that a product's getUserMustPic rule overrides the radio state restored
        // above.
        checkButtonStatus();
    }


    @Override
    public void onSuccess(int id, Object obj) {
        if (obj != null) {
            productType = (ProductTypeData) obj;
            appContext.setProductTypeData(productType);
            onProductSuccess();
        }
    }

    @Override
    public void onError(int code, String message) {
        // The toast appears only for users who are shown product types and only while no config
        // has loaded.
        if (null != user && user.getIsShowProductType() == 1 && null == productType) {
            MyToast.showShort("产品类型信息拉取失败,请重新登录");
        }
    }

    /**
     * The presenter is created and attached once; later calls reuse it and only request again.
     */
    private void getProduct() {
        if (null == productPresenter) {
            productPresenter = new ProductPresenter(DataManager.getInstance(), activityInstance);
            productPresenter.attachView(this);
        }
        productPresenter.getProductTypeConfig();
    }

    /**
     * Built with the application context and detached in onDestroy.
     */
    private void getPicConfig() {
        if (null == mPicConfigPresenter) {
            mPicConfigPresenter = new PicConfigPresenter(getApplicationContext());
            mPicConfigPresenter.attachView(this);

        }
        mPicConfigPresenter.getPicConfig();
    }

    /**
     * Runs on the shared executor so clearing old zips does not block the main thread.
     */
    public void clearLocalFile() {
        ExecutorServiceUtil.getExecutorService().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        ZipUtils.clearExpiredZips();//清理历史zip文件
                    }
                }
        );
    }


    private void initView() {
        etName.setFilters(emoInputFilter);
        // Tapping the hint hides it and cancels any pending hide timer.
        tvToast.setOnClickListener((v) -> {
            tvToast.setVisibility(View.GONE);
            if (subscribe != null) {
                subscribe.unsubscribe();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the draft because later steps may have changed the stored row; if it has
        // vanished, the cache in memory is kept.
        if (id > 0) {
            LocalCache reloaded = DBManager.getInstance().queryCacheById(id);
            if (reloaded != null) {
                cache = reloaded;
            }
        }
        // The phone watcher is removed in onStop; removing before adding keeps it from being
        // registered twice.
        if (!isNull(easyTextWatcher)) {
            etPhone.removeTextChangedListener(easyTextWatcher);
            etPhone.addTextChangedListener(easyTextWatcher);
        }
        if (currentProduct != null) {
            inType = currentProduct.getPgCombinationShowName();
        }
        MobclickAgent.onEvent(this, "xinjianjiandingguzhi_xianshang_18_zhang");
    }


    /**
     * Builds a new draft: name and phone come from the "savepsfnp" entry that saveDefaultData
     * writes, and the region from the user profile.
     */
    private void initDataIfCreate() {
        cache = new LocalCache();
        NameAndPhone policy_holder = (NameAndPhone) ACache.get(this).getAsObject("savepsfnp");
        if (policy_holder != null) {
            name = policy_holder.getName();
            phone = policy_holder.getPhone();
            if (!TextUtils.isEmpty(name)) {
                etName.setText(name);
                cache.setOrderCreator(name);
            }
            if (!TextUtils.isEmpty(phone)) {
                etPhone.setText(phone);
                cache.setCreatorPhone(phone);
            }
        }
        provinceId = user.getProvinceId();
        provinceName = user.getProvinceName();
        cityId = user.getCityId();
        cityName = user.getCityName();
        cache.setOrderProvinceId(provinceId);
        cache.setOrderProvinceName(provinceName);
        cache.setOrderCityId(cityId);
        cache.setOrderCityName(cityName);
        // user.getProvinceName() must not be null, since equalsIgnoreCase is called on it.
        if (!provinceName.equalsIgnoreCase(cityName)) {
            provinceCity = provinceName + " " + cityName;
        } else {
            provinceCity = cityName;
        }
        tvCity.setText(provinceCity);
    }


    /**
     * Returns false when the data or its online product list is null; an empty list still returns
     * true and shows an empty grid.
     */
    private boolean initProduct(ProductTypeData dataBean) {
        if (dataBean == null) {
            return false;
        }
        mProductList = dataBean.getOnLineProductType();
        if (mProductList == null) {
            return false;
        } else {
            llProductType.setVisibility(View.VISIBLE);
        }
        showProduct = true;
        cgvSelectProductType.setAdapter(new CustomGridViewAdapter(mProductList));
        cgvSelectProductType.setOnItemClickListener(this);
        return true;
    }

    private void initCacheData() {
        // Copies the draft's flag into the global DefaultDataFactory.isYX20, which other screens
        // read.
        DefaultDataFactory.isYX20 = cache.isYxNewOrder();
        BusinessHelper.processSpecialPhoto(cache.getDirName());
        provinceName = cache.getOrderProvinceName();
        cityName = cache.getOrderCityName();
        provinceId = cache.getOrderProvinceId();
        cityId = cache.getOrderCityId();
        // The draft's province name must be non-null for this call; the display rule matches
        // initDataIfCreate.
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
        // Description and price are filled only when stored non-empty, keeping the field hints
        // visible otherwise.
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

    private void initListener() {
        // Name and phone share one observer with a 500 ms debounce, so a burst of typing leads to
        // one check and save after typing pauses.
        Subscription subscribe1 = RxTextView.textChangeEvents(etName)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        Subscription subscribe2 = RxTextView.textChangeEvents(etPhone)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        subscriptions.add(subscribe1);
        subscriptions.add(subscribe2);

        etName.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);

        // Clears the phone field when its first character is anything but "1", e.g. typing "5"
        // into an empty field leaves it empty; it looks only at single-character text.
        easyTextWatcher = new EasyTextWatcher() {
            @Override
            public void onTextChanged(Editable text) {
                if (text.length() == 1 && !text.toString().equals("1")) {//不是1开头的
                    etPhone.setText("");
                }
            }
        };
        etPhone.addTextChangedListener(easyTextWatcher);

        // Each radio unchecks the other when checked, keeping at most one plan chosen, and
        // rechecks the button.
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
        // throttleFirst lets one click per second through, so a double tap cannot run submitCheck
        // twice.
        RxView.clicks(tvCamera).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> submitCheck(), ex -> ex.printStackTrace());
        RxView.clicks(relChanel).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if (dealersBeans.size() == 0) {
                MyToast.showLong("未绑定经销商");
            } else {
                showDealersPop();
            }
        });
    }

    /**
     * Subscription of the hint timer, shared by timer() and the tap handler in initView.
     */
    private Subscription subscribe;


    @Override
    protected void onStop() {
        super.onStop();
        if (!isNull(easyTextWatcher))
            etPhone.removeTextChangedListener(easyTextWatcher);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Works only on focus loss: an empty name passes silently and other lengths outside 2 to
        // 10 get a toast; the phone check reads the phone field as last captured, not the
        // EditText.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.etName:
                    name = etName.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        return;
                    } else if (name.length() == 0) {

                    } else if (name.length() < 2 || name.length() > 10) {
                        MyToast.showShort("下单人姓名限制2~10个字");
                    }
                    break;
                case R.id.etPhone:
                    checkPhone(true);
                    break;
            }
        }

    }

    /**
     * 第一步按钮状态
     */
    private void checkButtonStatus() {
        if (currentProduct != null) {
            // 0 lets the user choose the plan; 1 hides the choice and forces "all"; 2 hides it and
            // forces "no"; other values leave visibility as it is.
            switch (currentProduct.getUserMustPic()) {
                case 0:
                    llPhotoPlan.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    llPhotoPlan.setVisibility(View.GONE);
                    // These setChecked calls fire the radio listeners, which call back here; the
                    // nested call sets the same values, and CompoundButton notifies only on a
                    // change, so it stops.
                    rbPhotoAll.setChecked(true);
                    rbPhotoNo.setChecked(false);
                    break;
                case 2:
                    llPhotoPlan.setVisibility(View.GONE);
                    rbPhotoAll.setChecked(false);
                    rbPhotoNo.setChecked(true);
                    break;

            }
            // KG driving is chosen when the "no" plan is checked or the product itself requires
            // it.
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


        if (checkAll(false)) {
            tvCamera.setBackgroundColor(getResources().getColor(R.color.title_bg_blue));
        } else {
            tvCamera.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));
        }
    }

    /**
     * Checks in a fixed order and returns false at the first failure, toasting only when
     * isShowToast is true: name present, name length 2 to 10, phone present, dealer chosen when
     * required, phone format, product chosen, plan chosen, no emoji in the name.
     */
    private boolean checkAll(boolean isShowToast) {
        // Refreshing these fields here is a side effect that autoSave and checkPhone depend on.
        name = etName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            if (isShowToast)
                MyToast.showShort("请输入下单人");
            return false;
        }

        if (name.length() == 0) {

        } else if (name.length() < 2 || name.length() > 10) {
            if (isShowToast)
                MyToast.showShort("下单人姓名限制2~10个字");
            return false;
        }

        if (TextUtils.isEmpty(phone)) {
            if (isShowToast)
                MyToast.showShort("请输入下单人手机");
            return false;
        }

        // cache must be non-null here, since its associated-dealer flag is read.
        if (TextUtils.isEmpty(dealerUserCode) && cache.getIsAssociatedDealer() == 1) {
            if (isShowToast) {
                MyToast.showShort("请选择经销商");
            }
            return false;
        }

        if (!checkPhone(isShowToast)) {
            return false;
        }

        // Requires a grid selection only once the grid was built and is visible, so a failed
        // product load does not block this step.
        if (showProduct && llProductType.getVisibility() == View.VISIBLE) {
            List<Integer> list = cgvSelectProductType.getSelectedList();
            if (list.size() == 0) {
                if (isShowToast)
                    MyToast.showShort("请选择产品类型");
                return false;
            }
        }

        // A plan is required only when a product is chosen; e.g. a product with getUserMustPic 0
        // and neither radio checked fails here.
        if (currentProduct != null) {
            if (!rbPhotoAll.isChecked() && !rbPhotoNo.isChecked()) {
                if (isShowToast)
                    MyToast.showShort("请选择拍摄方案");
                return false;
            }
        }

        if (EmojiUtils.isEmojiCharacter(name)) {//禁止输入emoji字符
            if (isShowToast)
                MyToast.showShort("下单人姓名不能含有emoji表情");
            return false;
        }
        return true;
    }

    /**
     * Uses the phone field captured earlier: empty fails silently, a length other than 11 fails
     * with a toast, and VerifyValidUtils decides the format.
     */
    private boolean checkPhone(boolean isShowToast) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else if (phone.length() == 0) {
            return false;
        } else if (phone.length() != 11) {
            if (isShowToast)
                MyToast.showShort("下单人手机不可少于11位");
            return false;
        } else if (!VerifyValidUtils.checkPhoneNum(phone)) {
            if (isShowToast)
                MyToast.showShort("下单人手机格式错误，请填写正确的下单人手机号");
            return false;
        }
        return true;
    }


    /**
     * Guards autoSave against re-entry; it is cleared at the end, before any permission callback
     * for a new row runs.
     */
    private boolean isDataSaving = false;


    private Observer<TextViewTextChangeEvent> observer = new Observer<TextViewTextChangeEvent>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
            // An emptied field only refreshes the captured values and greys the button, skipping
            // the full check; the draft is saved either way.
            if (TextUtils.isEmpty(onTextChangeEvent.text().toString())) {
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
     * Copies the form into the cache and writes it: update for an existing id, add for a new one.
     */
    private void autoSave() {
        LogUtil.e(TAG, "auto save，time:" + Calendar.getInstance().getTime().toLocaleString());

        // A save already in progress makes this call return without saving.
        if (isDataSaving) {
            LogUtil.e(TAG, "上一个保存操作还未完成，time:" + Calendar.getInstance().getTime().toLocaleString());
            return;
        }

        if (cache == null)
            return;
        isDataSaving = true;
        cache.setUpdateTime(System.currentTimeMillis());
        cache.setOrderCreator(name);
        cache.setCreatorPhone(phone);

        cache.setIsAssociatedDealer(cache.getIsAssociatedDealer());
        cache.setDealerUserCode(dealerUserCode);
        cache.setDealerUserName(tvChannel.getText().toString());


        // A region with both ids above zero is written; otherwise the user profile region fills in
        // only when the cache has no province name yet.
        if (provinceId > 0 && cityId > 0) {
            cache.setOrderProvinceId(provinceId);
            cache.setOrderProvinceName(provinceName);
            cache.setOrderCityId(cityId);
            cache.setOrderCityName(cityName);
        } else if (TextUtils.isEmpty(cache.getOrderProvinceName())) {
            cache.setOrderProvinceName(user.getProvinceName());
            cache.setOrderProvinceId(user.getProvinceId());
            cache.setOrderCityName(user.getCityName());
            cache.setOrderCityId(user.getCityId());
        }
        // Product fields change only while a product is selected, so deselecting keeps the last
        // saved product.
        if (currentProduct != null) {
            cache.setProductTypeName(currentProduct.getPgCombinationShowName());
            cache.setProductTypeId(String.valueOf(currentProduct.getProductId()));
            cache.setPgCombinationId(currentProduct.getPgCombinationId());
        }
        // Any state other than "no" checked, including neither radio checked, is saved as a QL
        // order.
        if (rbPhotoNo.isChecked()) {
            cache.setQLOrder(false);
        } else {
            cache.setQLOrder(true);
        }

        cache.setShowProductType(showProduct ? "1" : "0");//针对产品类型是否拉取成功统计显示

        if (!TextUtils.isEmpty(etDes.getText().toString().trim())) {
            cache.setOrderDes(etDes.getText().toString().trim());
        } else {
            cache.setOrderDes("");
        }

        //KG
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

        if (!TextUtils.isEmpty(csbgvin)) {
            SPUtils spUtils = new SPUtils(getApplicationContext(), "csbgvin");
            spUtils.putString("csvin", csbgvin);
            cache.setVin(csbgvin);
            cache.setHistoryOrderNo(historyOrderNo);
        }

        // Ids of 0 and above are updated; -1 means the row does not exist yet.
        if (id >= 0) {
            DBManager.getInstance().update(cache);
        } else {
            // A new row's returned id becomes the draft id and folder name, e.g. 7 gives a folder
            // "7" under NEW_ROOT_PATH that is deleted, recreated empty and stored with a second
            // update; denied permission closes the screen.
            int res = DBManager.getInstance().add(cache);
            if (res >= 0) {
                PermissionHelper.getInstance().requestPermission(success -> {
                    if (!success) {
                        finish();
                        return;
                    } else {
                        id = res;
                        cache.setId(res);
                        cache.setDirName(String.valueOf(id));
                        String savePath = AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName() + File.separator;
                        FileUtils.deleteDir(savePath);
                        FileUtils.createOrExistsDir(savePath);
                        DBManager.getInstance().update(cache);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
        }
        isDataSaving = false;
    }


    /**
     * Saving on pause covers every way of leaving the screen, including opening the next step.
     */
    @Override
    protected void onPause() {
        super.onPause();
        autoSave();
        saveDefaultData();
    }

    //policy_holder:name,phone
    private void saveDefaultData() {
        // Only a complete name and phone pair is kept, under the key that initDataIfCreate reads
        // for the next new order.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
            NameAndPhone nap = new NameAndPhone();
            nap.setName(name);
            nap.setPhone(phone);
            ACache.get(this).put("savepsfnp", nap);
        }
    }

    /**
     * Reports milliseconds since onCreate, cast to int, as an analytics value.
     */
    private void statisticsTime() {
        MobclickAgent.onEventValue(this, "jigou_xinjianjiandingguzhi_dingdanshichang",
                null, (int) (System.currentTimeMillis() - startDuration));
    }

    /**
     * Validates with toasts, handles a product change, saves, then opens the next screen for this
     * draft.
     */
    private void submitCheck() {//继续

        if (!checkAll(true)) {
            return;
        }
        // Without a loaded product config no product was chosen, and the order cannot go on.
        if (TextUtils.isEmpty(cache.getProductTypeId())) {
            MyToast.showShort("产品类型信息拉取失败,请重新登录");
            return;
        }
        if (currentProduct != null) {
            outType = currentProduct.getPgCombinationShowName();
            if (user.needShowConfigName()) {
                cache.setConfigName(outType);
            }
        }
        // When the product changed since entry, the cache drops its config and extra photos, and
        // each file in the draft folder except driving-license images is passed to the image-cache
        // eviction.
        if (!TextUtils.isEmpty(inType) && !TextUtils.isEmpty(outType)) {//如果产品类型进进出出发生变化，清除之前拍摄照片
            if (!inType.equals(outType)) {
                String path = AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName();
                cache.setConfigPhoto(null);
                cache.setMorePhoto(null);
                File folder = new File(path);
                File[] files = folder.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file.getName().endsWith("DrivingLicense.jpg")) {
                            continue;
                        }
                        FrescoImageLoader.clearSingleCacheByUrl(file.getAbsolutePath(), true);
                    }
                }
            }
        }
        // The save must come before the id parse below so the cache holds the final product; cache
        // is already non-null here.
        autoSave();
        if (cache != null) {
            // Integer.valueOf throws on non-numeric text; the empty check above keeps empty ids
            // out.
            AppContext.productTypeId = Integer.valueOf(cache.getProductTypeId());
        }
        boolean isSubmitMablVin = false;
        if (cache != null)
            isSubmitMablVin = CheckUtil.checkVin(cache.getVin(), false);
        Intent intent;

        // Programme kind 12 always goes to SycNewCarActivity, skipping the VIN and camera choice.
        if (currentProduct != null && currentProduct.getProgrammeKind() == 12) {
            //新车方案
            intent = new Intent(this, SycNewCarActivity.class);
        } else {

            //传统方案
            if (isSubmitMablVin) {
                //行驶证
                if (!cache.isQLOrder()) {
                    // Set after autoSave, so it reaches the database with the save in onPause when
                    // the next screen opens.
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
                //正常相机
                if (!PermissionHelper.checkCameraPermission(this, this::submitCheck)) {
                    return;
                }
                intent = new Intent(this, SingleShotCameraActivity.class);
                intent.putExtra("from", 1);
            }
            // The photo extras go only to the camera path; every path gets the draft id below.
            if (!isSubmitMablVin) {
                intent.putExtra("isGetDrivingLicense", true);
                intent.putExtra("position", 0);
                intent.putExtra("photoType", 0);
                intent.putExtra("taskType", cache.getType());
            }
        }
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Lists dealer names and preselects the one matching the channel text, or -1 when none
     * matches.
     */
    private void showDealersPop() {

        List<String> listValues = new ArrayList<>();
        int selectPosition = -1;
        int x = 0;
        while (x < dealersBeans.size()) {
            listValues.add(dealersBeans.get(x).getDealerUserName());
            if (dealersBeans.get(x).getDealerUserName().equals(tvChannel.getText().toString())) {
                selectPosition = x;
            }
            x++;
        }
        ActionSheet.showSelectActionSheet(activityInstance, new ActionSheet.OnActionSheetOptionSelected() {
            @Override
            public void onSelected(String str) {
                // Matches the picked name back to a code; with duplicate names the first dealer
                // wins.
                for (int i = 0; i < dealersBeans.size(); i++) {
                    if (dealersBeans.get(i).getDealerUserName().equals(str)) {
                        dealerUserCode = dealersBeans.get(i).getDealerUserCode();
                        break;
                    }
                }
                tvChannel.setText(str);
                checkButtonStatus();
                LogUtil.e("TAG", str + "," + dealerUserCode);
            }
        }, listValues, "取消", "选择经销商", selectPosition);

    }

    @OnClick({R.id.title_return, R.id.tv_right, R.id.rlChooseCity, R.id.llPhotoAll, R.id.llPhotoNo})
    public void onClick(View v) {
        switch (v.getId()) {

            // From a draft with a changed product, leaving asks first; confirming drops photos,
            // video and cached images, marks media incomplete, saves and closes, while cancel
            // stays on the screen.
            case R.id.title_return:
                KeyboardUtils.hideSoftInput(this);
                if (isFromDrafts) {
                    if (currentProduct != null) {
                        outType = currentProduct.getPgCombinationShowName();
                        if (user.needShowConfigName()) {
                            cache.setConfigName(outType);
                        }
                    }
                    if (!TextUtils.isEmpty(inType) && !TextUtils.isEmpty(outType)) {
                        if (!inType.equals(outType)) {
                            //提示
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
                            sweetAlertDialog.setContentText("您更改了产品类型，此时离开将删除之前所拍照片！！！");
                            sweetAlertDialog.setConfirmText("确认");
                            sweetAlertDialog.setCancelText("取消");
                            sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                                sweetAlertDialog1.dismissWithAnimation();
                                String path = AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName();
                                cache.setConfigPhoto(null);
                                cache.setMorePhoto(null);
                                cache.setVideoPath(null);
                                File folder = new File(path);
                                File[] files = folder.listFiles();
                                if (files != null && files.length > 0) {
                                    for (File file : files) {
                                        if (file.getName().endsWith("DrivingLicense.jpg")) {
                                            continue;
                                        }
                                        FrescoImageLoader.clearSingleCacheByUrl(file.getAbsolutePath(), true);
                                    }
                                }
                                if (cache != null) {
                                    // cache.getProductTypeId() must be numeric here, as
                                    // Integer.valueOf throws otherwise.
                                    AppContext.productTypeId = Integer.valueOf(cache.getProductTypeId());
                                }
                                cache.setSubmitMediaComplete(false);
                                autoSave();
                                finish();
                            }).show();
                            return;
                        }
                    }
                    finish();
                } else {
                    finish();
                }

                break;
            case R.id.tv_right:
                // Manual save uses the same autoSave as the debounced and pause saves.
                autoSave();
                MyToast.showShort("成功保存，可在首页草稿箱模块内继续操作");
                MobclickAgent.onEvent(this, "jigou_xianshangbaocun");

                break;

            case R.id.rlChooseCity:
                // The picker opens only for users allowed to set the region; request code 4097 is
                // matched in onActivityResult.
                if (user.getSetOnLineArea() == 1) {
                    Intent intent = new Intent(this, AreaActivity.class);
                    intent.putExtra("title", "下单地区");
                    startActivityForResult(intent, 4097);
                }
                break;

            case R.id.llPhotoAll:

                // Lets a tap anywhere on the row toggle its radio button through the same
                // listener.
                rbPhotoAll.performClick();

                break;
            case R.id.llPhotoNo:

                rbPhotoNo.performClick();

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both "province" and "city" extras when data is present; the display rule is the
        // one used in initDataIfCreate.
        if (resultCode == Activity.RESULT_OK && requestCode == 4097) {
            if (data != null) {
                Province pro = data.getParcelableExtra("province");
                City ct = data.getParcelableExtra("city");
                if (!pro.getName().equalsIgnoreCase(ct.getName())) {
                    provinceCity = pro.getName() + " " + ct.getName();
                } else {
                    provinceCity = ct.getName();
                }
                provinceId = pro.getId();
                provinceName = pro.getName();
                cityName = ct.getName();
                cityId = ct.getId();
                tvCity.setText(provinceCity);
                //update cache info
                if (cache != null) {
                    cache.setOrderCityId(cityId);
                    cache.setOrderCityName(cityName);
                    cache.setOrderProvinceId(provinceId);
                    cache.setOrderProvinceName(provinceName);

                }
                checkButtonStatus();
            }
        }
    }


    @Override
    protected boolean getStatusFlag() {
        return true;
    }

    /**
     * Reports the session time, detaches the picture presenter and cancels the listed
     * subscriptions.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        statisticsTime();
        if (null != mPicConfigPresenter) {
            mPicConfigPresenter.detachView();
            mPicConfigPresenter = null;
        }
        unSubscribed();

    }

    /**
     * Drops references held by this screen; with cache null, autoSave returns at its null check.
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
     * Skips null and already cancelled entries; the list itself is kept.
     */
    public void unSubscribed() {
        subscriptions.iterator();
        for (Subscription subscription : subscriptions) {
            if (subscription == null)
                continue;
            if (subscription == null || subscription.isUnsubscribed()) {
                continue;
            }
            subscription.unsubscribe();
        }
    }

    /**
     * Selected product, null when none; it drives the photo rule, saved product fields and
     * routing.
     */
    private ProductTypeData.ProductType currentProduct;
    /**
     * Same order as the grid, so a grid index picks the product here.
     */
    private List<ProductTypeData.ProductType> mProductList;
    private ProductPresenter productPresenter;

    @Override
    public void onCustomGridViewItemClick(CustomGridView parent, View v, int index) {
        if (cgvSelectProductType.getSelectedList().size() > 0) {
            currentProduct = mProductList.get(index);
        } else {
            currentProduct = null;
        }
        if (currentProduct != null) {
            cache.setProductTypeId(String.valueOf(currentProduct.getProductId()));
            cache.setProgrammeKind(currentProduct.getProgrammeKind());
        }
        // Both radios are reset so the new product's plan is chosen afresh, unless
        // checkButtonStatus forces one.
        rbPhotoAll.setChecked(false);
        rbPhotoNo.setChecked(false);
        checkButtonStatus();
        if (currentProduct != null && !TextUtils.isEmpty(currentProduct.getPgCombinationExplain())) {
            //吐司弹出提示
            MyToast.showCenterShort(currentProduct.getPgCombinationExplain());
        }
    }

    /**
     * True only when the screen opened with a draft id above zero; the back button then checks for
     * a product change.
     */
    boolean isFromDrafts;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When opened with from_empty, back hides the keyboard and, 100 ms later on the main
        // thread, closes the search-reference screen and this one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (emptyFlag) {
                KeyboardUtils.hideSoftInput(this);
                Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(x -> {
                            finishSearchReferenceActivity();
                            finish();
                        });
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onSuccess(PicConfig obj) {
        ACache.get(getApplicationContext()).put("pic.config", JSON.toJSONString(obj));
        if (obj.getData() != null && !StringUtil.isEmpty(obj.getData().getSurplusMsg())) {
            warnView.setWarContent(obj.getData().getSurplusMsg());
            warnView.setVisibility(View.VISIBLE);
        } else {
            warnView.setVisibility(View.GONE);
        }
    }
}
