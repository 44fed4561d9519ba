/*
 * Runs the screen for creating an offline inspection order: it collects a sales contact, a phone
 * number, an optional car dealer, a region, an address, a car count, a product type and a remark,
 * and then submits them through OfflineTaskPresenter. checkParams reads every input into the
 * string fields and validates them; the submit button's colour, the upload parameters from
 * getMyParams and the JSON draft written by autoSave all reuse those fields. A draft cached under
 * one ACache key is restored in initData and rewritten whenever a debounced text change arrives,
 * when the activity stops, and on manual save. A hint view is hidden automatically after ten
 * seconds by a static Handler.
 */
package com.garlanix.jcpt.ui.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EmojiUtils;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.UIUtils;
import com.garlanix.jcpt.Utils.VerifyValidUtils;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.City;
import com.garlanix.jcpt.data.vo.OfflineTaskData;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.Province;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.listener.EasyTextWatcher;
import com.garlanix.jcpt.presenter.OfflineTaskPresenter;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.cityselect.AreaAllActivity;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.adapter.CustomGridViewAdapter;
import com.garlanix.jcpt.viewinterface.OfflineTaskInterface;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Also serves as the presenter's view. showResult and showError receive the upload outcome, and
 * getMyParams supplies the request fields.
 */
public class CreateOrderOfflineActivity extends BaseActivity implements View.OnClickListener, OfflineTaskInterface,
        CustomGridView.OnCustomGridViewItemClickListener, View.OnFocusChangeListener {
    @BindView(R.id.tv_mlianxiren)
    EditText tvMlianxiren;
    @BindView(R.id.lianxiren_relative)
    LinearLayout lianxirenRelative;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.cheliangshow)
    EditText cheliangshow;
    @BindView(R.id.et_beizhu)
    EditText etBeizhu;
    @BindView(R.id.submit)
    TextView tvSubmit;
    @BindView(R.id.title_content)
    TextView title_content;

    @BindView(R.id.tv_mphone)
    EditText tvMphone;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.area_content)
    TextView areaContent;
    @BindView(R.id.area_layout)
    LinearLayout areaLayout;

    //选择下单地区
    private String cityId, provinceId;
    private String cityName, provinceName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;

    private User user;
    private String carOwner, iphone, address, carCount, carDealerName, carDealerPhone;
    private OfflineTaskPresenter offlineTaskPresenter;

    private OfflineTaskData offlineTaskData;
    /**
     * Draft state flag: 0 at start, -1 after the manual save dialog is cancelled, 1 after a server
     * result. Only the value 1 changes behaviour, because autoSave then stores an empty car count.
     */
    private int isInitData = 0;

    @BindView(R.id.area_relative)
    LinearLayout areaRelative;

    @BindView(R.id.cheliang)
    TextView cheliang;
    @BindView(R.id.chengjiaojia_relative)
    LinearLayout chengjiaojiaRelative;
    @BindView(R.id.phone_relative)
    LinearLayout phoneRelative;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_lianxiren)
    TextView tvLianxiren;

    @BindView(R.id.et_CarDealerName)
    EditText etCarDealerName;
    @BindView(R.id.et_CarDealerPhone)
    EditText etCarDealerPhone;
    @BindView(R.id.ll_CarDealer)
    LinearLayout carDealerLayout;

    @BindView(R.id.cgvSelectProductType)
    CustomGridView cgvSelectProductType;
    @BindView(R.id.llProductType)
    View llProductType;
    /**
     * True only when the user may choose a product type and the offline product list is non-empty.
     * It controls both the required-selection check in checkParams and the productType request
     * parameter.
     */
    private boolean isProductTypeShow = false;
    private List<ProductTypeData.ProductType> mProductList;

    @BindView(R.id.tv_toast_hint)
    View tv_toast_hint;
    /**
     * Read from the "config.id" intent extra, which defaults to 0. It is sent as ConfigID only
     * when it is positive.
     */
    private int configId;
    private int startduration = 0;
    /**
     * Set from the "from_empty" extra. It changes how the back key closes this screen.
     */
    private boolean emptyFlag = false;

    //显示toast提示
    private Handler handler = new OptimizeHandler(this);
    /**
     * The message code for the delayed hide of the hint, so onDestroy can cancel exactly that
     * pending message.
     */
    private final int DESTROY_HINT_WHAT = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offonline_task);
        unbinder = ButterKnife.bind(this);

        // The draft must be restored in initData before initTags runs below, so that a saved
        // product selection can be reapplied to the grid.
        emptyFlag = getIntent().getBooleanExtra("from_empty", false);

        title_content.setText("新建订单");
        setGone(tv_right);
        user = appContext.getUser_2();
        // Only warns here; the product grid is then hidden further down because mProductList comes
        // out null.
        if (user.getIsShowProductType() == 1 && appContext.getProductType() == null) {
            MyToast.showShort("产品类型信息拉取失败,请重新登录");
        }
        initData();
        // Users who may not choose a region get no arrow drawable on the region field, and
        // initData also disables the layout's children.
        if (user.getSetArea() == 0) {
            areaContent.setCompoundDrawables(null, null, null, null);
        }

        mProductList = appContext.getProductType() == null ? null : appContext.getProductType().getOffLineProductType();
        if (user.getIsShowProductType() == 0 || mProductList == null || mProductList.size() == 0) {
            llProductType.setVisibility(View.GONE);
            isProductTypeShow = false;
        } else {
            llProductType.setVisibility(View.VISIBLE);
            isProductTypeShow = true;
            initTags();
        }

        offlineTaskPresenter = new OfflineTaskPresenter(DataManager.getInstance(), activityInstance);
        offlineTaskPresenter.attachView(this);
        // checkBtnStatus runs only after the listeners exist, so the button colour reflects
        // whatever draft was restored into the fields.
        configId = getIntent().getIntExtra("config.id", 0);
        initListener();
        checkBtnStatus();
        // The start time for statisticsTime, truncated to int in the same way as the value it is
        // later subtracted from.
        startduration = (int) System.currentTimeMillis();

        if (emptyFlag) {
            setCloseSearchFlag(true);
        }

        // Schedules the hint to disappear unless the user taps it or the region first.
        destroyHint();
    }

    /**
     * 提示内容停留10秒，自动消失掉
     */
    private void destroyHint() {
        // OptimizeHandler handles this message by hiding tv_toast_hint after 10000 ms.
        handler.sendEmptyMessageDelayed(DESTROY_HINT_WHAT, 10000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluates the inputs on every return to the screen, for example after coming back
        // from the region picker.
        checkBtnStatus();
        MobclickAgent.onEvent(this, "xinjianjianceguzhi_xianxia");
    }

    /**
     * One observer instance is shared by all seven debounced text streams in initListener.
     */
    private Observer<TextViewTextChangeEvent> observer = new MyObserver(this);

    /**
     * Static, and holds the activity only through a SoftReference, so the long-lived Rx
     * subscriptions keep no strong reference to it. Once the reference is cleared, events are
     * ignored.
     */
    private static class MyObserver implements Observer<TextViewTextChangeEvent> {

        private SoftReference<CreateOrderOfflineActivity> softReference;

        public MyObserver(CreateOrderOfflineActivity valuationOrderActivity) {
            softReference = new SoftReference<>(valuationOrderActivity);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(TextViewTextChangeEvent textViewTextChangeEvent) {
            if (softReference == null || softReference.get() == null) {
                return;
            }
            // Order matters here: checkBtnStatus runs checkParams, which refreshes carOwner,
            // iphone, address and the other fields that autoSave then writes into the draft.
            // Reversing the two calls would save stale values.
            softReference.get().checkBtnStatus();
            softReference.get().autoSave();
        }
    }


    private EasyTextWatcher textWatcher, textWatcher2;

    private void initListener() {


        // debounce collapses bursts of typing into one event 500 ms after the last change. It
        // emits off the main thread, so observeOn moves the button and cache work back to the UI
        // thread.
        RxTextView.textChangeEvents(tvMlianxiren).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(tvMphone).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(etArea).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(cheliangshow).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(etBeizhu).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(etCarDealerPhone).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        RxTextView.textChangeEvents(etCarDealerName).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);


        cheliangshow.setOnFocusChangeListener(this);
        cheliangshow.addTextChangedListener(textWatcher = new EasyTextWatcher() {
            @Override
            public void onTextChanged(Editable editable) {
                // Stops a count from starting with zero. Typing "0" as the first character clears
                // the field, while "3" is kept. Longer text is never examined here.
                if (editable.length() == 1) {
                    try {
                        int i = Integer.parseInt(editable.toString().trim());
                        if (i == 0) {
                            cheliangshow.setText("");
                        }
                    } catch (NumberFormatException e) {
                        //ignored
                    }
                }
            }
        });

        tvMlianxiren.setOnFocusChangeListener(this);
        tvMphone.setOnFocusChangeListener(this);

        tvMphone.addTextChangedListener(textWatcher2 = new EasyTextWatcher() {
            @Override
            public void onTextChanged(Editable editable) {
                // Phone numbers must start with "1". A first character such as "8" is wiped at
                // once, so an invalid prefix never reaches checkPhone.
                if (editable.length() == 1 && !editable.toString().equals("1")) {
                    tvMphone.setText("");
                }
            }
        });

        etCarDealerName.setOnFocusChangeListener(this);
        etCarDealerPhone.setOnFocusChangeListener(this);
        // The dealer phone uses the same first-digit rule. The same field is reassigned, so only
        // this second watcher remains referenced by textWatcher2.
        etCarDealerPhone.addTextChangedListener(textWatcher2 = new EasyTextWatcher() {
            @Override
            public void onTextChanged(Editable editable) {
                if (editable.length() == 1 && !editable.toString().equals("1")) {
                    etCarDealerPhone.setText("");
                }
            }
        });
    }

    /**
     * 焦点改变监听，失去焦点时的验证
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Validation runs only when a field loses focus, with toasts enabled, so the user hears
        // about a bad value right after leaving the field rather than on every keystroke.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.tv_mlianxiren:
                    checkName(true, NAME_TYPE_SALES);
                    break;
                case R.id.tv_mphone:
                    checkPhone(true, NAME_TYPE_SALES);
                    break;
                case R.id.et_CarDealerName:
                    checkName(true, NAME_TYPE_DEALER);
                    break;
                case R.id.et_CarDealerPhone:
                    checkPhone(true, NAME_TYPE_DEALER);
                    break;

                case R.id.cheliangshow:
                    // The car count field must be read here, because checkCarCount checks the
                    // carCount field rather than the view.
                    carCount = cheliangshow.getText().toString().trim();
                    checkCarCount(true);
                    break;

                default:
                    break;
            }
        }
    }


    private void initTags() {
        CustomGridViewAdapter adapter = new CustomGridViewAdapter(mProductList);
        cgvSelectProductType.setAdapter(adapter);
        cgvSelectProductType.setOnItemClickListener(this);
        // Reapplies the product position saved in the draft. A negative value means that nothing
        // was selected.
        if (!isNull(offlineTaskData) && offlineTaskData.getShowProductTypeId() >= 0) {
            cgvSelectProductType.setSelectedList(offlineTaskData.getShowProductTypeId());
        }
    }

    @Override
    public void onCustomGridViewItemClick(CustomGridView parent, View view, int position) {
        // Refreshes the button first, since selecting or deselecting a type can complete or break
        // the form.
        checkBtnStatus();
        if (cgvSelectProductType.getSelectedList().size() > 0) {
            ProductTypeData.ProductType productType = mProductList.get(position);
            if (!IsNull.isNull(productType)) {
                // Shows the explanation of the clicked product as a long toast, but only while
                // something is selected and only if the product has explanation text.
                if (!TextUtils.isEmpty(productType.getPgCombinationExplain())) {
                    MyToast.showLong(productType.getPgCombinationExplain());
                }
            }
        }
    }


    private void initData() {
        if (user.getSetArea() == 0) {
            UIUtils.disableSubControls(areaLayout);
        }
        // The draft is stored as JSON under a fixed key, shared by all users of the device. The
        // userId check below separates the drafts.
        String data = ACache.get(this).getAsString("saveofflineTaskData");
        if (!TextUtils.isEmpty(data)) {
            offlineTaskData = JSON.parseObject(data, OfflineTaskData.class);
            // A draft saved by another user, or any draft when this user may not choose a region,
            // has its location replaced with the user's own province and city. The other text
            // fields are still restored.
            if (offlineTaskData.getUserId() != user.getUserId() || user.getSetArea() == 0) {
                offlineTaskData.setProvinceId(String.valueOf(user.getProvinceId()));
                offlineTaskData.setCityId(String.valueOf(user.getCityId()));
                offlineTaskData.setProvinceName(user.getProvinceName());
                offlineTaskData.setCityName(user.getCityName());
            }

            tvMlianxiren.setText(offlineTaskData.getPhoneName());
            tvMphone.setText(offlineTaskData.getPhoneNumber());
            etArea.setText(offlineTaskData.getArea());
            cheliangshow.setText(offlineTaskData.getCarCount());
            etBeizhu.setText(offlineTaskData.getDes());
            // Puts the cursor at the end of the restored contact name instead of at the start.
            setEditTextCursorLocation(tvMlianxiren);
        } else {
            //新建的数据置空
            offlineTaskData = new OfflineTaskData();
        }

        initOrderArea();

        initCarDealerLayout();
    }

    private void initCarDealerLayout() {
        // The dealer section is shown only when the user's flag equals the string "1". checkParams
        // validates dealer fields only while the section is visible.
        if ("1".equals(user.getIsShowCarDealer())) {
            setVisible(carDealerLayout);
        }
    }

    private void initOrderArea() {

        String address;
        if (!isNull(offlineTaskData.getCityName())) {
            // When the province and city names are equal, only one is shown. For example, province
            // "A" with city "A" displays "A", and province "A" with city "B" displays "A-B". The
            // same rule is used in onActivityResult.
            if (offlineTaskData.getProvinceName().equalsIgnoreCase(offlineTaskData.getCityName())) {
                address = offlineTaskData.getCityName();
            } else {
                address = offlineTaskData.getProvinceName() + "-" + offlineTaskData.getCityName();
            }
            // These four fields are the region that getMyParams sends and autoSave stores. They
            // come from the draft if it has a city, otherwise from the user profile.
            cityId = offlineTaskData.getCityId();
            provinceId = offlineTaskData.getProvinceId();
            cityName = offlineTaskData.getCityName();
            provinceName = offlineTaskData.getProvinceName();
        } else {
            if (user.getProvinceName().equals(user.getCityName())) {
                address = user.getCityName();
            } else {
                address = user.getProvinceName() + "-" + user.getCityName();
            }
            cityId = user.getCityId() + "";
            provinceId = user.getProvinceId() + "";
            cityName = user.getCityName();
            provinceName = user.getProvinceName();
        }
        areaContent.setText(address);
    }

    private void checkBtnStatus() {
        // Runs the full validation silently, so the button only changes colour. The same call also
        // refreshes the input fields used elsewhere.
        if (checkParams(false)) {
            tvSubmit.setBackgroundColor(getResources().getColor(R.color.title_bg_blue));
        } else {
            tvSubmit.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            // 4097 matches the request code that onClick uses to open AreaAllActivity. The picker
            // returns both a City and a Province as parcelable extras.
            case 4097: {
                City city = data.getParcelableExtra("city");
                Province province = data.getParcelableExtra("province");
                if (province.getName().equals(city.getName())) {
                    areaContent.setText(province.getName());
                } else {
                    areaContent.setText(province.getName() + "-" + city.getName());
                }
                // Overwrites the region chosen at start-up. The new values reach the server in
                // getMyParams and the draft on the next autoSave.
                cityId = city.getId() + "";
                provinceId = province.getId() + "";
                cityName = city.getName();
                provinceName = province.getName();
            }
            break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    private void submitData() {
        // Validation with toasts must pass before the upload. It also fills the fields that
        // getMyParams reads during that upload.
        if (checkParams(true)) {
            offlineTaskPresenter.upLoadOfflineTaskData();
        }
        statisticsTime();
    }

    private static final int NAME_TYPE_SALES = 0;
    private static final int NAME_TYPE_DEALER = 1;

    /**
     * 检查经销商姓名和销售联系人的姓名
     */
    private boolean checkName(boolean showToast, int nameType) {
        // One method serves both names. The sales contact is limited to 2 to 10 characters and the
        // dealer name to 2 to 50. An empty name returns false without a toast, because checkParams
        // shows its own prompt for that case.
        EditText editText = (nameType == NAME_TYPE_SALES) ? tvMlianxiren : etCarDealerName;
        String name = editText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return false;
        } else {
            int length = (nameType == NAME_TYPE_SALES) ? 10 : 50;
            String maxLengthHint = (nameType == NAME_TYPE_SALES) ? "销售联系人限2~10个字" : "车商姓名限2~50个字";
            // Length is measured on the trimmed text. For example, " A " has length 1 and fails,
            // while an 11-character sales name fails but would pass as a dealer name.
            if (name.length() < 2 || name.length() > length) {
                if (showToast) {
                    MyToast.showShort(maxLengthHint);
                }
                return false;
            } else {
                String warnTips = (nameType == NAME_TYPE_SALES) ? "销售联系人" : "车商姓名";
                if (EmojiUtils.isEmojiCharacter(name)) {
                    if (showToast) {
                        MyToast.showShort(String.format("%s不能含有emoji表情", warnTips));
                    }
                    return false;
                }
            }
        }

        return true;
    }

    private boolean checkPhone(boolean showToast, int nameType) {
        String phone;
        String phoneHint;
        if (nameType == NAME_TYPE_SALES) {
            phone = tvMphone.getText().toString().trim();
            phoneHint = "销售联系电话";
        } else {
            phone = etCarDealerPhone.getText().toString().trim();
            phoneHint = "车商电话";
        }

        if (isNull(phone)) {
            return false;
        } else {
            // Exactly 11 characters are required. A 10-digit number shows the "less than 11" toast
            // and returns false before the pattern check in VerifyValidUtils.checkPhoneNum runs.
            if (phone.length() == 0 || phone.length() == 11) {
            } else {
                if (showToast) {
                    MyToast.showShort(String.format("%s不可少于11位", phoneHint));
                }
                return false;
            }
            if (VerifyValidUtils.checkPhoneNum(phone)) {
            } else {
                if (showToast) {
                    MyToast.showShort(String.format("请输入正确的%s", phoneHint));
                }
                return false;
            }
        }
        return true;
    }

    private boolean checkCarCount(boolean showToast) {
        // Checks the carCount field, so callers must set it first, as checkParams and
        // onFocusChange both do.
        if (isNull(carCount)) {
            return false;
        } else {
            try {
                int quantity = Integer.parseInt(carCount);
                // The accepted range is 1 to 10. For example, "0" and "12" are rejected with
                // different toasts, and "3" passes.
                if (quantity == 0) {
                    if (showToast) {
                        MyToast.showShort("待检车辆数量不能为0");
                    }
                    return false;
                }
                if (Integer.parseInt(carCount) > 10) {
                    if (showToast) {
                        MyToast.showShort("待检车辆数量不能超过10");
                    }
                    return false;
                }
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Checks the fields in a fixed order: sales name, sales phone, the dealer fields when shown,
     * region, address, car count, product type when shown, and remark. It returns at the first
     * failure, so at most one toast appears per call.
     */
    private boolean checkParams(boolean showToast) {
        // These assignments are a side effect that other methods depend on: getMyParams and
        // autoSave send or store whatever was read on the most recent call.
        carOwner = tvMlianxiren.getText().toString().trim();
        iphone = tvMphone.getText().toString().trim();
        address = etArea.getText().toString().trim();
        carCount = cheliangshow.getText().toString().trim();
        carDealerName = etCarDealerName.getText().toString().trim();
        carDealerPhone = etCarDealerPhone.getText().toString().trim();
        if (isNull(carOwner)) {
            if (showToast) {
                MyToast.showShort("请输入销售联系人");
            }
            return false;
        } else {
            if (!checkName(showToast, NAME_TYPE_SALES)) {
                return false;
            }
        }
        if (isNull(iphone)) {
            if (showToast) {
                MyToast.showShort("请输入销售联系电话");
            }
            return false;
        } else {
            if (!checkPhone(showToast, NAME_TYPE_SALES)) {
                return false;
            }
        }
        if (carDealerLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(carDealerName)) {
                if (showToast) {
                    MyToast.showShort("请输入车商姓名");
                }
                return false;
            }
            if (!checkName(showToast, NAME_TYPE_DEALER)) {
                return false;
            }
            if (isNull(carDealerPhone)) {
                if (showToast) {
                    MyToast.showShort("请输入车商电话");
                }
                return false;
            } else {
                if (!checkPhone(showToast, NAME_TYPE_DEALER)) {
                    return false;
                }
            }
        }
        // The region is checked through the displayed label, not through cityId or provinceId.
        if (isNull(areaContent.getText().toString())) {
            if (showToast) {
                MyToast.showShort("请选择下单地区");
            }
            return false;
        }
        if (isNull(address)) {
            if (showToast) {
                MyToast.showShort("请输入详细地址");
            }
            return false;
        }
        if (EmojiUtils.isEmojiCharacter(address)) {
            if (showToast) {
                MyToast.showShort("地址不能含有emoji表情");
            }
            return false;
        }
        if (isNull(carCount)) {
            if (showToast) {
                MyToast.showShort("请输入待检车辆数量");
            }
            return false;
        } else {
            if (!checkCarCount(showToast)) {
                return false;
            }
        }

        // Exactly one selected product is expected. getSelectedProductId throws if more than one
        // is selected.
        if (isProductTypeShow) {
            if (cgvSelectProductType.getSelectedList().size() == 0) {
                if (showToast) {
                    MyToast.showShort("请选择产品类型");
                }
                return false;
            }
        }

        // The remark is optional and is rejected only when it is non-empty and contains an emoji.
        if (!isNull(etBeizhu.getText().toString().trim())) {
            if (EmojiUtils.isEmojiCharacter(etBeizhu.getText().toString().trim())) {
                if (showToast) {
                    MyToast.showShort("订单备注不能含有emoji表情");
                }
                return false;
            }
        }

        return true;
    }

    @OnClick(value = {R.id.area_layout, R.id.submit, R.id.tv_right, R.id.tv_toast_hint})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                manualSave();
                break;
            case R.id.area_layout:
                // The picker opens only for users allowed to choose a region; others only hide the
                // hint.
                if (user.getSetArea() == 1) {
                    Intent intent2 = new Intent(this, AreaAllActivity.class);
                    intent2.putExtra("title", "下单地区");
                    startActivityForResult(intent2, 4097);
                }
                //继续执行，同时隐藏提示
            case R.id.tv_toast_hint:
                setGone(tv_toast_hint);
                break;
            case R.id.submit:
                submitData();
                break;
            default:
                break;
        }
    }

    private void manualSave() {
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        alertDialog.setTitleText("提示");
        alertDialog.setContentText("您确定要保存这条数据吗？");
        alertDialog.setConfirmText("确定")
                .setCancelText("取消")
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    // The draft is written only when all fields validate, while the dialog's
                    // closing steps run either way.
                    if (checkParams(true)) {
                        autoSave();
                        MobclickAgent.onEvent(this, "jigou_xinjianxianxiabaocun");
                    }
                    MyToast.showShort("保存成功");
                    ActivityHelp.startActivity(this, HomeNewActivity.class);
                    finish();
                })
                .setCancelClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismissWithAnimation();
                    // Marks the cancel. Since autoSave only treats the value 1 specially, this has
                    // no effect on the saved draft.
                    isInitData = -1;
                })
                .show();
    }

    private int getSelectedProductId() {
        ArrayList<Integer> integerArrayList = cgvSelectProductType.getSelectedList();
        // The grid stores positions, not ids. Position 0, for example, maps to the productId of
        // mProductList's first element. No selection gives -1.
        if (integerArrayList.size() > 1) {
            throw new RuntimeException("最多只能选择一个产品类型");
        } else if (integerArrayList.size() == 0) {
            return -1;
        } else {
            Integer integer = integerArrayList.get(0);
            return Integer.valueOf(mProductList.get(integer).getProductId());
        }
    }

    @Override
    public Map<String, String> getMyParams() {
        // Every value except the remark is taken from the fields set by the last checkParams call,
        // which submitData runs just before the upload. Dealer fields are sent even when the
        // dealer section is hidden.
        Map<String, String> map = new HashMap<String, String>();
        map.put("CarOwner", carOwner);
        map.put("Iphone", iphone);
        map.put("Address", address);
        map.put("TaskCarCount", carCount);
        map.put("des", etBeizhu.getText().toString().trim());
        map.put("CarDealerPhone", carDealerPhone);
        map.put("CarDealerMan", carDealerName);
        // productType is included only when the product grid is shown, which keeps
        // getSelectedProductId from being called when no grid is displayed.
        if (isProductTypeShow) {
            int productType = getSelectedProductId();
            map.put("productType", String.valueOf(productType));
        }
        map.put("cityId", cityId + "");
        map.put("provid", provinceId + "");
        if (configId > 0) {
            map.put("ConfigID", String.valueOf(configId));
        }
        return map;
    }

    @Override
    public void showResult(BaseObject baseObject) {
        dismissDialog();
        // On success, the success screen opens with the offline flag and this activity finishes.
        // Otherwise the server message is shown and the user stays on the form.
        if (baseObject.getStatus() == Constant.SUCCESS) {
            Intent intent = new Intent(this, SubmitTaskSuccessActivity.class);
            intent.putExtra("is_offline_task", true);
            startActivity(intent);
            finish();
        } else {
            MyToast.showShort(baseObject.getMsg());
        }
        // Set for every result, so later autoSave calls store an empty car count.
        isInitData = 1;
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        dismissDialog();
    }

    /**
     * Static and holding a WeakReference, so delayed messages do not keep the activity alive. The
     * cast assumes the Context passed in is this activity, which is the only place it is
     * constructed.
     */
    private static class OptimizeHandler extends Handler {

        private WeakReference<Context> reference;

        public OptimizeHandler(Context context){
            reference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {

            CreateOrderOfflineActivity activity = (CreateOrderOfflineActivity) reference.get();

            if(activity == null){
                return;
            }else {
                // This handler has only one job, hiding the hint, so the message code is not
                // inspected.
                activity.setGone(activity.tv_toast_hint);
            }

            // Clears the activity's handler after the hint has been hidden once, and onDestroy
            // checks for it before removing messages.
            activity.handler = null;

        }
    }


    @Override
    protected void onDestroy() {
        // Detaches the car count watcher and the watcher held in textWatcher2 from their fields
        // before the views go away.
        if (isNotNull(cheliangshow, textWatcher)) {
            cheliangshow.removeTextChangedListener(textWatcher);
        }
        if (isNotNull(tvMphone, textWatcher2)) {
            tvMphone.removeTextChangedListener(textWatcher2);
        }
        super.onDestroy();
        // Cancels a hide that is still pending if the screen closes within ten seconds.
        if(!isNull(handler)){
            handler.removeMessages(DESTROY_HINT_WHAT);
        }
        if (offlineTaskPresenter != null) {
            offlineTaskPresenter.detachView();
        }

        // Records the time spent on the screen again at destroy, in addition to the record made on
        // each submit attempt.
        statisticsTime();
    }


    private boolean isDataSaving = false;

    private void autoSave() {
        // Re-entry guard: a save that starts while another is marked as running is logged and
        // skipped.
        if (isDataSaving) {
            LogUtil.e(TAG, "上一个保存操作还未完成，time:" + Calendar.getInstance().getTime().toLocaleString());
            return;
        }
        isDataSaving = true;
        offlineTaskData.setPhoneName(carOwner);
        offlineTaskData.setPhoneNumber(iphone);
        offlineTaskData.setArea(address);
        offlineTaskData.setDes(etBeizhu.getText().toString());
        // After a server result (isInitData == 1), the car count is saved as empty, so a restored
        // draft starts with no count.
        offlineTaskData.setCarCount(isInitData == 1 ? "" : carCount);

        offlineTaskData.setCityName(cityName);
        offlineTaskData.setCityId(cityId);
        offlineTaskData.setProvinceName(provinceName);
        offlineTaskData.setProvinceId(provinceId);
        offlineTaskData.setUserId(user.getUserId());
        // Stores the first selected grid position, which initTags reapplies when the draft is
        // restored.
        offlineTaskData.setShowProductTypeId(isNull(cgvSelectProductType.getSelectedList()) ? -1 : cgvSelectProductType.getSelectedList().get(0));
        // Overwrites the single draft entry, so only the latest state is kept.
        ACache.get(this).put("saveofflineTaskData", JSON.toJSONString(offlineTaskData));
        isDataSaving = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves on every stop, for example when the region picker opens or the app goes to the
        // background, using the fields from the last validation.
        autoSave();
    }

    /**
     * 设置光标位置，使得当输入过多在EditText中导致无法看到刚输入的字符时，可将光标移动到末尾
     *
     * @param editText
     */
    public void setEditTextCursorLocation(EditText editText) {
        CharSequence text = editText.getText();
        // Only Spannable text can carry a selection. Setting it at text.length() puts the cursor
        // after the last character.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }


    //统计新建订单页面停留的时间
    private void statisticsTime() {
        // Elapsed milliseconds since onCreate, sent as the event's numeric value.
        int duration = (int) (System.currentTimeMillis() - startduration);
        MobclickAgent.onEventValue(this, "jigou_xinjianjianceguzhi_dingdanshichang", null, duration);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When opened from the empty page, back closes both screens. The keyboard is hidden
            // first, and the two finishes run after a 100 ms delay on the main thread.
            if (emptyFlag) {
                //从空页面中跳转到新建订单，直接finish空页面
                KeyboardUtils.hideSoftInput(this);
                Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    finishSearchReferenceActivity();
                    finish();
                });
                // Returns without calling super, so the default back handling does not also finish
                // this activity right away.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected boolean getStatusFlag() {
        return true;
    }
}
