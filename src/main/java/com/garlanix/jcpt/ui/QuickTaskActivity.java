/*
 * Runs the screen where an order draft is created or edited: VIN, brand and series, first
 * registration date, order region, product type and a description, all kept in one LocalCache row.
 * onCreate uses the "id" extra to pick a mode: an id of 0 or more loads that row from DBManager,
 * and -1 builds a new LocalCache. Text watchers, grid clicks, activity results and onPause then
 * call autoSave, which copies the view values into the cache. The first save inserts the row,
 * adopts the generated id and prepares a directory named after it; later saves update the row.
 * Presenters fetch the picture config and the sample picture list, and the confirm dialog passes
 * the id to the next step.
 */
package com.garlanix.jcpt.ui;

import com.garlanix.jcpt.ui.cityselect.AreaActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.DetectionConfigSelectHelper;
import com.garlanix.jcpt.Utils.InputLowerToUpper;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MD5Utils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.BigPicData;
import com.garlanix.jcpt.data.vo.City;
import com.garlanix.jcpt.data.vo.Configuration;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.PicConfig;
import com.garlanix.jcpt.data.vo.PlanKV;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.Province;
import com.garlanix.jcpt.data.vo.TaskTypeConfig;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.listener.EasyTextWatcher;
import com.garlanix.jcpt.listener.MyNumberKeyListener;
import com.garlanix.jcpt.presenter.BigPicPresenter;
import com.garlanix.jcpt.presenter.PicConfigPresenter;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.SelectDateActivity;
import com.garlanix.jcpt.view.WarnView;
import com.garlanix.jcpt.view.adapter.CustomGridViewAdapter;
import com.garlanix.jcpt.viewinterface.BigPicInterface;
import com.garlanix.jcpt.viewinterface.IQuickTask;
import com.garlanix.jcpt.viewinterface.PicConfigInterface;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The activity is its own TextWatcher for the brand, date and region text views, its own focus
 * listener for the VIN field, its own listener for product-grid clicks, and the view for both
 * presenters, so their callbacks all land on the methods below.
 */
public class QuickTaskActivity extends BaseActivity implements
        IQuickTask, CustomGridView.OnCustomGridViewItemClickListener, View.OnFocusChangeListener, TextWatcher,
        PicConfigInterface, BigPicInterface {

    @BindView(R.id.etVinCode)
    EditText etVinCode;
    @BindView(R.id.llProductType)
    LinearLayout llProductType;
    @BindView(R.id.tvBrandSeries)
    TextView tvBrandSeries;
    @BindView(R.id.tvDriveMode)
    TextView tvDriveMode;
    @BindView(R.id.tvEngineCapacity)
    TextView tvEngineCapacity;
    @BindView(R.id.tvTransmission)
    TextView tvTransmission;
    @BindView(R.id.tvEnterDate)
    TextView tvEnterDate;
    @BindView(R.id.tvOrderPlace)
    TextView tvOrderPlace;
    @BindView(R.id.etDes)
    TextView etDes;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.llParent)
    LinearLayout llParent;
    @BindView(R.id.title_content)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.llEnterDate)
    LinearLayout llEnterDate;
    @BindView(R.id.cgvSelectProductType)
    CustomGridView cgvSelectProductType;
    @BindView(R.id.llBrandSeries)
    LinearLayout llBrandSeries;
    /**
     * Tapping this hint hides it, and so does the message handled by OptimizeHandler.
     */
    @BindView(R.id.tv_toast_hint)
    View tv_toast_hint;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.warn_view)
    WarnView warnView;

    /**
     * Row id of the draft: -1 until the first successful autoSave stores the generated key here.
     * The confirm dialog sends it to the next step.
     */
    private int id;

    private User user;
    /**
     * The draft record that autoSave fills and writes to the database. onResume replaces it with a
     * fresh copy read from the database.
     */
    private LocalCache cache;
    /**
     * makeId and modelId come only from the brand-selection result; autoSave writes them when both
     * are non-zero.
     */
    private int modelId;
    private int makeId;

    /**
     * Stays 0 unless a non-zero "config.id" extra maps to a task type; it is used to build a new
     * LocalCache and in getParameters.
     */
    private int taskType;

    /**
     * Order region. It is seeded from the user or the cache and replaced by the area-picker
     * result; autoSave stores it only when both ids are positive.
     */
    private int provinceId;
    private int cityId;

    private String provinceName;
    private String cityName;
    private EasyTextWatcher textWatcher;

    /**
     * Online product types from the app context; null when the config holds none, and in that case
     * the product section is hidden.
     */
    private List<ProductTypeData.ProductType> mProductList;

    /**
     * Selected product type, or null; autoSave stores a null selection as product id "0" with an
     * empty name.
     */
    private ProductTypeData.ProductType currProduct;
    private PicConfigPresenter mPicConfigPresenter;
    private Handler handler = new OptimizeHandler(this);

    private BigPicPresenter bigPicPresenter;

    /**
     * Holds the activity through a WeakReference, so a pending delayed message does not keep a
     * destroyed activity alive; a cleared reference makes handleMessage return at once.
     */
    private static class OptimizeHandler extends Handler {
        private WeakReference<Context> reference;

        public OptimizeHandler(Context context) {
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // The cast holds because the only instance is created with this activity.
            QuickTaskActivity activity = (QuickTaskActivity) reference.get();
            if (activity == null) {
                return;
            }
            activity.setGone(activity.tv_toast_hint);
            // After the first message the activity's handler field is null, which is why onDestroy
            // checks it before removing messages.
            activity.handler = null;
        }
    }

    /**
     * Start time taken in onCreate; statisticsTime reports the difference from the current time.
     */
    private int startDuration = 0;
    /**
     * Kept false during onCreate, so the first onResume after creation does not re-read a cache
     * that was just loaded; every later resume sets it back to true.
     */
    private boolean performOnResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_task);

        unbinder = ButterKnife.bind(this);

        performOnResume = false;
        // A missing extra gives -1, which selects the create path below.
        id = getIntent().getIntExtra("id", -1);

        emptyFlag = getIntent().getBooleanExtra("from_empty", false);

        tvRight.setText(R.string.common_save);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("新建订单");

        user = appContext.getUser_2();
        // Without product-type config the screen closes with a toast; the return skips the rest of
        // the setup, which relies on that config.
        if (appContext.getProductType() == null) {
            MyToast.showShort("配置信息拉取失败,请重新登录");
            finish();
            return;
        }
        // 0 means no config was passed, and taskType keeps its default.
        int configId = getIntent().getIntExtra("config.id", 0);
        if (configId != 0) {
            taskType = DetectionConfigSelectHelper.getTaskTypeByConfigId(configId);
        }

        etVinCode.setKeyListener(new MyNumberKeyListener());
        // A transformation method changes only how the text is shown, not what getText returns, so
        // every read of the VIN below still calls toUpperCase.
        etVinCode.setTransformationMethod(new InputLowerToUpper());
        // Must run before either init path, because both read mProductList to preselect a product.
        initProductType();
        if (id >= 0) {
            initDataFromCache();
        } else {
            initDataIfCreate();
            // Only a new draft takes the passed config id; an edited draft keeps the one stored in
            // its row.
            cache.setConfigId(configId);
        }
        // With online area selection off, the arrow drawable is removed; onClick also ignores taps
        // on the region row unless the flag is 1.
        if (user.getSetOnLineArea() == 0) {
            tvOrderPlace.setCompoundDrawables(null, null, null, null);
        }
        // Listeners are attached only after the initial texts are set, so filling the form from
        // the cache does not fire afterTextChanged and its autoSave.
        addVinInputObserver();

        startDuration = (int) System.currentTimeMillis();

        if (emptyFlag){
            setCloseSearchFlag(true);
        }
        // Uses the cityId set by the init path above, and the call itself updates the cache row.
        loadSpecialConfiguration();

        etVinCode.setOnFocusChangeListener(this);

        if (user.needShowConfigName()) {
            // 优先取传入的方案名称,没有则按任务类型查找
            String configName = getIntent().getStringExtra("config.type0_name");
            if (TextUtils.isEmpty(configName)) {
                PlanKV plan = DetectionConfigSelectHelper.getPlanByTaskType(taskType);
                configName = IsNull.isNull(plan) ? "" : plan.getConfigName();
            }
            if (!TextUtils.isEmpty(configName) && cache != null) {
                cache.setConfigName(configName);
            }
        }

        // getPicConfig creates bigPicPresenter, so it must run before the loadData call two lines
        // down.
        getPicConfig();
        savePicAndVideoResource();
        bigPicPresenter.loadData();
    }

    private void savePicAndVideoResource() {
        // Copies the real-vehicle, formalities, special-picture and video settings of the draft's
        // config. autoSave(false) persists them only if the VIN already passes checkVin, so a
        // fresh draft without a VIN is not written here.
        TaskTypeConfig.ConfigBean configNew = DetectionConfigSelectHelper.getConfigById(cache.getConfigId());
        if (!IsNull.isNull(configNew)) {
            cache.setRealVehicle(configNew.getRealVehicle());
            cache.setFormalities(configNew.getFormalities());
            cache.setSpecialPic(configNew.getSpecialPic());
            cache.setVideo(configNew.getVideo());
            autoSave(false);//保存
        }
    }

    private void getPicConfig() {
        // Each presenter is created once and attached with this activity as its view; results come
        // back through onSuccess and onLoadDataSuccess.
        if (mPicConfigPresenter == null) {
            mPicConfigPresenter = new PicConfigPresenter(getApplicationContext());
            mPicConfigPresenter.attachView(this);
        }
        mPicConfigPresenter.getPicConfig();

        if (bigPicPresenter == null) {
            bigPicPresenter = new BigPicPresenter(DataManager.getInstance(), activityInstance);
            bigPicPresenter.attachView(this);
        }
    }

    /**
     * 焦点变化事件,失去焦点时校验VIN码长度
     *
     * @param view
     * @param b
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        // b is false when focus is lost. Only a non-empty VIN shorter than 17 characters gets a
        // toast, so an empty field or a 17+ character value passes silently.
        if (!b && etVinCode == view) {
            String in = etVinCode.getText().toString().trim().toUpperCase();

            if (isNull(in)) {
                return;
            }

            if (in.length() < 17) {
                MyToast.showLong("请输入正确的VIN码");
                return;
            }
        }
    }

    /**
     * What code for the hint-hiding message; destroyHint posts it after 10 * 1000 ms, which is 10
     * seconds.
     */
    private final int DESTROY_HINT_WHAT = -1;

    private void destroyHint() {
        handler.sendEmptyMessageDelayed(DESTROY_HINT_WHAT, 10 * 1000);
    }

    private void initDataIfCreate() {
        // New drafts start from the user's own province and city.
        cache = new LocalCache(taskType, false);
        tvTitle.setText("新建订单");
        initProvinceAndCity(true);
        // When province and city names differ both are shown, separated by a space; when they are
        // equal (ignoring case) only the city name is shown, so a region whose province and city
        // share a name appears once.
        if (!user.getProvinceName().equalsIgnoreCase(user.getCityName())) {
            tvOrderPlace.setText(provinceName + " " + cityName);
        } else {
            tvOrderPlace.setText(user.getCityName() == null ? "" : user.getCityName());
        }

        // With exactly one product type and nothing chosen yet, that type is selected without user
        // action.
        if (mProductList != null && mProductList.size() == 1 && currProduct == null) {
            currProduct = mProductList.get(0);
            cgvSelectProductType.setSelectedList(0);
        }
    }

    /**
     * true copies the region from the logged-in user, false from the cached draft.
     */
    private void initProvinceAndCity(boolean isInitNow) {
        if (isInitNow) {
            provinceId = user.getProvinceId();
            provinceName = user.getProvinceName();
            cityId = user.getCityId();
            cityName = user.getCityName();
        } else {
            provinceId = cache.getOrderProvinceId();
            cityId = cache.getOrderCityId();
            provinceName = cache.getOrderProvinceName();
            cityName = cache.getOrderCityName();
        }
    }

    private void initDataFromCache() {
        // Loads the stored draft and fills every field from it; a model name is preferred over the
        // series name for the brand text.
        cache = DBManager.getInstance().queryCacheById(id);
        tvTitle.setText("编辑订单");
        etVinCode.setText(cache.getVin());
        if (TextUtils.isEmpty(cache.getModelName())) {
            tvBrandSeries.setText(cache.getSeriesName());
        } else {
            tvBrandSeries.setText(cache.getModelName());
        }

        tvDriveMode.setText(cache.getDriveMode());
        tvEngineCapacity.setText(cache.getDisplacement());
        tvTransmission.setText(cache.getGearBox());
        tvEnterDate.setText(cache.getFirstRecTime());

        if (!TextUtils.isEmpty(cache.getOrderDes())) etDes.setText(cache.getOrderDes());

        initProvinceAndCity(false);
        // A city id of 0 or less means the stored region is unusable, so the user's region
        // replaces it; both branches join differing names with a hyphen.
        if (cityId > 0) {
            if (!provinceName.equalsIgnoreCase(cityName)) {
                tvOrderPlace.setText(provinceName + "-" + cityName);
            } else {
                tvOrderPlace.setText(provinceName);
            }
        } else {// 再特殊状况下导致cache内容是错误的,这边从缓存的User中获取
            initProvinceAndCity(true);
            if (!provinceName.equalsIgnoreCase(cityName)) {
                tvOrderPlace.setText(provinceName + "-" + cityName);
            } else {
                tvOrderPlace.setText(provinceName);
            }
        }
        String showProduct = cache.getShowProductType();
        // The stored show-flag is the user's product-type flag as a string; empty or "0" means no
        // type was chosen, so none is restored. Otherwise the list is searched for the entry whose
        // ID string equals the stored product id.
        if (!TextUtils.isEmpty(showProduct) && !"0".equals(showProduct) && mProductList != null) {
            for (int i = 0; i < mProductList.size(); i++) {
                if (TextUtils.equals(cache.getProductTypeId(), String.valueOf(mProductList.get(i).getID()))) {
                    cgvSelectProductType.setSelectedList(i);
                    currProduct = mProductList.get(i);
                    break;
                }
            }
        }
        if (mProductList != null && mProductList.size() == 1 && currProduct == null) {
            currProduct = mProductList.get(0);
            cgvSelectProductType.setSelectedList(0);
        }

        // Colors the next button to match the loaded values, since the watchers were not yet
        // attached when the texts were set.
        updateStates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "xinjianbianjieguzhi_xianshang_6_zhang");
        // On a later resume the draft is read again from the database, so changes saved to the
        // same row while another screen was in front are picked up.
        if (performOnResume && id > 0) {
            cache = DBManager.getInstance().queryCacheById(id);
        }
        performOnResume = true;
    }

    /**
     * Requires exactly 17 characters after trimming. This is the gate for autoSave: a 16-character
     * VIN makes autoSave return false and nothing is written.
     */
    private boolean checkVin(boolean isShowToast) {
        if (TextUtils.isEmpty(etVinCode.getText().toString().trim())) {
            if (isShowToast) {
                MyToast.showShort("您还未填写VIN码, 无法保存");
            }
            return false;
        }


        if (etVinCode.getText().toString().trim().length() != 17) {
            if (isShowToast) {
                MyToast.showShort("请输入正确的VIN码");
            }
            return false;
        }

        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one toast is shown.
     * Unlike checkVin it accepts 17 or more characters and rejects I, O and Q.
     */
    private boolean checkParams(boolean isShowToast) {
        String vin = etVinCode.getText().toString().trim().toUpperCase();
        String model = tvBrandSeries.getText().toString().trim();
        if (isNull(vin)) {
            if (isShowToast) {
                MyToast.showLong("请输入VIN码");
            }
            return false;
        }

        if (vin.length() < 17) {
            if (isShowToast) {
                MyToast.showLong("请输入正确的VIN码");
            }
            return false;
        }

        // The VIN was upper-cased above, so lowercase i, o and q are rejected too.
        if (vin.contains("I") || vin.contains("O") || vin.contains("Q")) {
            if (isShowToast) {
                MyToast.showLong("VIN码不能包含I、O、Q");
            }
            return false;
        }

        if (isNull(model)) {
            if (isShowToast) {
                MyToast.showLong("请选择品牌车系");
            }
            return false;
        }

        if (isNull(tvEnterDate.getText().toString().trim())) {
            if (isShowToast) {
                MyToast.showLong("请选择车辆初次登记日期");
            }

            return false;
        }

        if (isNull(tvOrderPlace.getText().toString().trim())) {
            if (isShowToast) {
                MyToast.showLong("请选择下单地区");
            }

            return false;
        }

        // A product type is required only while the product section is visible.
        if (llProductType.getVisibility() == View.VISIBLE
                && cgvSelectProductType.getSelectedList().size() == 0) {
            if (isShowToast) {
                MyToast.showLong("请选择产品类型");
            }
            return false;
        }

        return true;
    }

    private void addVinInputObserver() {
        // The three picker-driven text views share this activity's afterTextChanged, which saves
        // and recolors. The VIN field below only recolors, so typing a VIN is saved later, for
        // example on pause or by another trigger.
        tvBrandSeries.addTextChangedListener(this);
        tvEnterDate.addTextChangedListener(this);
        tvOrderPlace.addTextChangedListener(this);
        etVinCode.addTextChangedListener(textWatcher = new EasyTextWatcher() {
            @Override
            public void onTextChanged(Editable s) {
                updateStates();
            }
        });

        // Touching the background clears VIN focus, which runs the length check in onFocusChange,
        // and hides the keyboard. Returning false leaves the touch unconsumed.
        llParent.setOnTouchListener((view, motionEvent) -> {
            etVinCode.clearFocus();
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            return false;
        });
    }

    private void updateStates() {
        // Only the background color reflects validity; toNextStep validates again with toasts.
        btnNext.setBackgroundColor(getResources().getColor(checkParams(false)
                ? R.color.title_bg_blue : R.color.color_new_order_status_disable));
    }

    private void initProductType() {
        //获取线上产品类型
        mProductList = appContext.getProductType() == null ? null : appContext.getProductType().getData().getOnLineProductType();
        cgvSelectProductType.setAdapter(new CustomGridViewAdapter(mProductList));
        cgvSelectProductType.setOnItemClickListener(this);

        // The product section is hidden when the user's flag is 0 or no types exist.
        if (user.getIsShowProductType() == 0
                || mProductList == null
                || mProductList.size() == 0) {
            llProductType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCustomGridViewItemClick(CustomGridView parent, View view, int index) {
        // An empty selection after a click means the item was deselected, so currProduct is
        // cleared; otherwise the clicked index picks the type.
        if (cgvSelectProductType.getSelectedList().size() > 0) {
            currProduct = mProductList.get(index);
        } else {
            currProduct = null;
        }
        updateStates();
        autoSave(false);

        // A type with explanation text shows it as a long toast after selection.
        if (currProduct != null && !TextUtils.isEmpty(currProduct.getExplain())) {
            MyToast.showLong(currProduct.getExplain());
        }
    }

    private void chooseDate(int requestCode) {
        Intent intent = new Intent(this, SelectDateActivity.class);
        // The date picker gets a lower year bound of 1990 and its title.
        intent.putExtra("minYear", 1990);
        intent.putExtra("title", "选择初登日期");
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent, such as returning without a choice, leaves everything unchanged.
        if (data != null) {
            switch (requestCode) {
                case 1280:
                    String info = data.getStringExtra("car_Time_MSG");
                    tvEnterDate.setText(info);
                    // The date is written to the cache at once as well; the text change then
                    // triggers autoSave.
                    cache.setFirstRecTime(info);
                    LogUtil.e(TAG, "data= " + info);
                    break;
                case Constant.REQ_CODE_BRAND_SERIES:
                    String brand = data.getStringExtra("brand");
                    String series = data.getStringExtra("series");
                    String model = data.getStringExtra("model");
                    makeId = data.getIntExtra("makeId", 0);
                    modelId = data.getIntExtra("modelId", 0);
                    cache.setBrandName(brand);
                    cache.setBrandId(makeId);
                    cache.setModelId(modelId);
                    cache.setSeriesName(series);
                    cache.setModelName(series);
                    tvBrandSeries.setText(series);
                    // The model extra is comma-separated with transmission, drive mode and engine
                    // capacity in that order: "a,b,c" sets transmission a, drive mode b and
                    // capacity c. Any other part count leaves those three fields as they were.
                    String[] info2 = model.split(",");
                    if (info2.length == 3) {
                        tvEngineCapacity.setText(info2[2]);
                        tvDriveMode.setText(info2[1]);
                        tvTransmission.setText(info2[0]);
                    }
                    break;
                case 1284:
                    // Only the text is set here; afterTextChanged saves it.
                    tvEnterDate.setText(data.getStringExtra("activity_input"));
                    break;
                case 4097:
                    City city = data.getParcelableExtra("city");
                    Province province = data.getParcelableExtra("province");
                    // Both province and city must be present to change the region, and the special
                    // configuration is then reloaded for the new city.
                    if (province != null && city != null) {
                        provinceName = province.getName();
                        provinceId = province.getId();
                        cityName = city.getName();
                        cityId = city.getId();
                        if (provinceName.equalsIgnoreCase(cityName)) {
                            tvOrderPlace.setText(provinceName);
                        } else {
                            tvOrderPlace.setText(provinceName + " " + cityName);
                        }

                        loadSpecialConfiguration();
                    }

                    break;
                default:
            }
        }
    }

    @OnClick({R.id.btnNext, R.id.lLOrderPlace, R.id.tv_toast_hint,
            R.id.llBrandSeries, R.id.llEnterDate, R.id.tv_right})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btnNext:
                toNextStep();
                break;

            case R.id.llBrandSeries:
                intent = new Intent(this, NewBrandActivity.class);
                startActivityForResult(intent, Constant.REQ_CODE_BRAND_SERIES);
                break;

            case R.id.llEnterDate:
                chooseDate(1280);
                break;

            case R.id.lLOrderPlace:

                if (user.getSetOnLineArea() == 1) {
                    intent = new Intent(this, AreaActivity.class);
                    intent.putExtra("title", "下单地区");
                    startActivityForResult(intent, 4097);
                }
                break;

            case R.id.tv_toast_hint:
                setGone(tv_toast_hint);
                break;

            case R.id.tv_right:
                // The success toast appears only if autoSave passed the VIN check; the analytics
                // event is sent either way.
                if (autoSave(true)) {
                    MyToast.showShort("成功保存，可在首页草稿箱模块内继续操作");
                }
                MobclickAgent.onEvent(this, "jigou_xianshangbaocun");
                break;
            default:
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Silent save each time the screen leaves the foreground; it writes only when the VIN is
        // 17 characters.
        autoSave(false);
    }

    @Override
    public void toNextStep() {
        // Saving first stores the draft id that the confirm dialog passes on; full validation then
        // decides whether the dialog opens.
        autoSave(true);
        if (checkParams(true)) {
            showConfirm();
        }
    }

    /**
     * Last city whose special configuration was applied; -1 makes the first call run unless cityId
     * is itself -1.
     */
    private int loadSpecialConfigurationCityId = -1;

    /** 按下单城市加载特殊拍摄配置列表 */
    private void loadSpecialConfiguration() {
        // The same city is skipped, so repeated area picks of one city do not rebuild the special
        // photo list.
        if (loadSpecialConfigurationCityId == cityId) {
            return;
        } else {
            loadSpecialConfigurationCityId = cityId;
        }
        Configuration configuration = BusinessHelper.getConfigurationByCityId(cityId);

        boolean isShowSpecial = configuration != null;
        if (isShowSpecial) {
            List<PhotoItem> specialLists = DefaultDataFactory.generatePicSpecialList(configuration, cache.getId());
            cache.setProgramId(configuration.getProgramId());
            cache.setSpecialPhotoList(specialLists);
        } else {
            // A city without configuration clears any existing special photos and the program id.
            if (cache.getSpecialPhotoList() != null) {
                cache.getSpecialPhotoList().clear();
            }
            cache.setProgramId("");
        }

        cache.setShowSpecial(isShowSpecial);
        // Special photos are required only when the configuration's required flag is 1.
        cache.setSpecialPicRequired(isShowSpecial && configuration.getIsRequired() == 1);

        // If the generated list counts as null to isNull, both flags are switched back off, so the
        // draft does not demand photos it has none of.
        if (isShowSpecial && isNull(cache.getSpecialPhotoList())) {
            cache.setShowSpecial(false);
            cache.setSpecialPicRequired(false);
        }
        // The row is updated straight away, apart from any autoSave.
        DBManager.getInstance().update(cache);
    }

    public void showConfirm() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        // Shows the trimmed, upper-cased VIN for a final check. Confirming records the elapsed
        // time and opens step 2 with the current draft id.
        dialog.setTitleText("请核实您的VIN码:")
                .setContentText(etVinCode.getText().toString().trim().toUpperCase())
                .setCancelText("取消")
                .setConfirmText("确认").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                statisticsTime();
                dialog.dismissWithAnimation();
                Intent intent = new Intent(QuickTaskActivity.this, NewAddTaskStep2Activity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        if (!isNull(tvBrandSeries)) tvBrandSeries.removeTextChangedListener(this);
        if (!isNull(tvEnterDate)) tvEnterDate.removeTextChangedListener(this);
        if (!isNull(tvOrderPlace)) tvOrderPlace.removeTextChangedListener(this);
        if (isNotNull(etVinCode, textWatcher)) etVinCode.removeTextChangedListener(textWatcher);
        super.onDestroy();
        // handler may already be null once its message has run, hence the check.
        if (!isNull(handler)) handler.removeMessages(DESTROY_HINT_WHAT);
        // The elapsed time is also reported here, so a session that reached the confirm dialog
        // reports twice.
        statisticsTime();
    }

    private void statisticsTime() {
        int stopDuration = (int) System.currentTimeMillis();
        // Value sent is stopDuration minus startDuration, both taken from
        // System.currentTimeMillis.
        MobclickAgent.onEventValue(this, "jigou_xinjianbianjieguzhi_dingdanshichang"
                , null, stopDuration - startDuration);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires for the brand, date and region text views only.
        autoSave(false);
        updateStates();
    }

    private boolean autoSave(boolean isShowToast) {
        // 检查是否已填写vin码
        if (!checkVin(isShowToast)) return false;
        String vin = etVinCode.getText().toString().trim().toUpperCase();
        String brandSeries = tvBrandSeries.getText().toString().trim();
        String driveMode = tvDriveMode.getText().toString().trim();
        String engineCapacity = tvEngineCapacity.getText().toString().trim();
        String gearBox = tvTransmission.getText().toString().trim();
        String firstRecTime = tvEnterDate.getText().toString().trim();
        String orderDes = etDes.getText().toString().trim();

        // The description is the one field that an empty view clears in the cache. The other
        // fields below keep their stored value when their view is empty.
        if (!TextUtils.isEmpty(orderDes)) {
            cache.setOrderDes(orderDes);
        } else {
            cache.setOrderDes("");
        }

        if (!TextUtils.isEmpty(engineCapacity)) {
            cache.setDisplacement(engineCapacity);
        }

        if (!TextUtils.isEmpty(driveMode)) {
            cache.setDriveMode(driveMode);
        }

        if (!TextUtils.isEmpty(firstRecTime)) {
            cache.setFirstRecTime(firstRecTime);
        }

        if (!TextUtils.isEmpty(brandSeries)) {
            cache.setSeriesName(brandSeries);
        }

        if (!TextUtils.isEmpty(gearBox)) {
            cache.setGearBox(gearBox);
        }

        if (!isNull(vin) && vin.length() == 17) {
            cache.setVin(vin);
        }

        // Brand ids are written only after a brand selection on this screen, and modelId is stored
        // as the series id.
        if (makeId != 0 && modelId != 0) {
            cache.setBrandId(makeId);
            cache.setSeriesId(modelId);
        }

        if (provinceId > 0 && cityId > 0) {
            cache.setOrderProvinceName(provinceName);
            cache.setOrderProvinceId(provinceId);
            cache.setOrderCityName(cityName);
            cache.setOrderCityId(cityId);
        }

        // An empty grid selection overrides any remembered product, so a deselected type is saved
        // as "0".
        if (cgvSelectProductType.getSelectedList().size() == 0) {
            currProduct = null;
        }


        cache.setProductTypeName(currProduct != null ? currProduct.getValue() : "");
        cache.setProductTypeId(currProduct != null ? String.valueOf(currProduct.getID()) : "0");

        // The user's flag is stored as a string, for example 1 becomes "1"; initDataFromCache
        // reads it back to decide whether to restore a product.
        cache.setShowProductType(user.getIsShowProductType() + "");
        cache.setUpdateTime(System.currentTimeMillis());

        // With an id the row is updated. Otherwise it is inserted; a positive generated id, say
        // 42, becomes the draft id and its directory name, and NEW_ROOT_PATH/42/ is deleted and
        // recreated, so the draft starts with an empty directory before the row is updated again.
        if (id >= 0) {
            DBManager.getInstance().update(cache);
        } else {
            int generatedId = DBManager.getInstance().add(cache);
            if (generatedId > 0) {
                this.id = generatedId;
                cache.setId(generatedId);
                cache.setDirName(String.valueOf(generatedId));

                String dirPath = AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName() + File.separator;
                FileUtils.deleteDir(dirPath);
                FileUtils.createOrExistsDir(dirPath);
                DBManager.getInstance().update(cache);
            }
        }

        return true;
    }

    /**
     * Taken from the "from_empty" extra; it changes how the back key finishes this screen.
     */
    private boolean emptyFlag = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The keyboard is hidden first and both activities are finished 100 ms later on the
            // main thread, giving the keyboard time to close.
            if (emptyFlag) {
                CommonUtil.toHindKeyBoard(this);
                Observable.timer(100,TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        finishSearchReferenceActivity();
                        finish();
                    }
                });
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * beforeTextChanged and onTextChanged are required by TextWatcher; all the work is in
     * afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onSuccess(PicConfig picConfig) {
        // The whole config is cached as JSON under "pic.config". A non-empty surplus message shows
        // the warning view; any other result hides it.
        ACache.get(getApplicationContext()).put("pic.config", JSON.toJSONString(picConfig));
        if (picConfig.getData() != null && !StringUtil.isEmpty(picConfig.getData().getSurplusMsg())) {
            warnView.setWarContent(picConfig.getData().getSurplusMsg());
            warnView.setVisibility(View.VISIBLE);
        } else {
            warnView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadDataSuccess(BigPicData bigPicData) {
        // Runs only for a successful status with a non-empty list. The server list becomes
        // AppContext.dataList, special samples are appended, and a driving-licence entry with ID
        // -1 is put first; its picture URL holds a drawable resource id as a string.
        if (bigPicData.getStatus() == Constant.SUCCESS && bigPicData.getData() != null && bigPicData.getData().size() > 0) {
            AppContext.dataList = bigPicData.getData();
            List<BigPicData.DataBean> list = BusinessHelper.getSpecialSampleList();
            if (list != null) {
                AppContext.dataList.addAll(list);
            }

            // 在列表首位加入行驶证条目
            BigPicData.DataBean dataBean = new BigPicData.DataBean();
            dataBean.setID(-1);
            dataBean.setTitle("行驶证");
            dataBean.setDescription(getResources().getString(R.string.driving_title));
            dataBean.setPictureUrl(String.valueOf(R.drawable.graph_row_logo));
            AppContext.dataList.add(0, dataBean);
        }
    }

    @Override
    public Map<String, String> getParameters() {
        // Request parameters for the sample-picture load: the "type" value comes from taskType,
        // and the map passes through MD5Utils.encryptParams before it is returned.
        Map<String, String> map = new HashMap<>();
        map.put("type", DefaultDataFactory.getSamplePhotoRequestParameters(taskType, DefaultDataFactory.isYX20));
        return MD5Utils.encryptParams(map);
    }
}
