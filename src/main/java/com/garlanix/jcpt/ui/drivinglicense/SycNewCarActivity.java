/*
 * Edits the vehicle details of one cached order record: VIN, model, guidance and contract price,
 * colour, displacement and fuel. The record is loaded through the "id" intent extra. onCreate
 * loads the LocalCache row, registers the fields in needSaveList with their prompts in mapTips,
 * and fills them from the cache. Every debounced text change re-runs checkAllParams to recolour
 * the next-step button. onPause and the next-step click copy the fields back into the cache and
 * database via saveData. The click then validates with toasts, builds an encrypted parameter map
 * for NewCarPresenter, and the presenter's callbacks either fill the fuel picker or open
 * TakePhotoActivity.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CarInfoCommonUtil;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.KeyBoardUtils;
import com.garlanix.jcpt.Utils.LocalCacheUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PLInputFilter;
import com.garlanix.jcpt.Utils.PriceInputFilter;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CarColorBean;
import com.garlanix.jcpt.data.vo.CarFuelBean;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.presenter.NewCarPresenter;
import com.garlanix.jcpt.ui.media.TakePhotoActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.ClearableEditText;
import com.garlanix.jcpt.view.SelectCarColorPop;
import com.garlanix.jcpt.viewinterface.ICarFuelInterface;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public class SycNewCarActivity extends BaseActivity implements ICarFuelInterface, View.OnFocusChangeListener {

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.etVin)
    EditText etVin;
    @BindView(R.id.etCarType)
    EditText etCarType;
    @BindView(R.id.etGuidancePrice)
    ClearableEditText etGuidancePrice;
    @BindView(R.id.etContractPrice)
    ClearableEditText etContractPrice;
    @BindView(R.id.tvCarColor)
    TextView tvCarColor;
    @BindView(R.id.ivCarColor)
    ImageView ivCarColor;
    @BindView(R.id.rlChooseCarColor)
    LinearLayout rlChooseCarColor;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.etDisplacement)
    ClearableEditText etDisplacement;
    @BindView(R.id.tvCarFuel)
    TextView tvCarFuel;
    @BindView(R.id.rlChooseCarFuel)
    LinearLayout rlChooseCarFuel;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.llVin)
    LinearLayout llVin;
    @BindView(R.id.txt_bottom_tips)
    TextView txtBottomTips;
    @BindView(R.id.tvNextStep)
    TextView tvNextStep;
    @BindView(R.id.lin_bootom)
    LinearLayout linBootom;
    @BindView(R.id.root_driving)
    ViewGroup rootDriving;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.viewLine)
    View viewLine;

    /**
     * Null until the presenter's onSuccess delivers it; the fuel click uses that null to choose
     * between fetching the list and showing the picker.
     */
    List<CarFuelBean> fuelList;
    /**
     * Fields that are cached, watched and validated, in insertion order from initSaveView.
     * checkAllParams therefore reports the first empty one in that order: VIN, car type, guidance
     * price, contract price, colour, displacement, fuel.
     */
    List<TextView> needSaveList = new LinkedList<TextView>();


    NewCarPresenter newCarPresenter;

    /**
     * Record being edited. onCreate finishes the activity when it cannot be loaded, so later code
     * uses it without null checks; only saveData reloads it when null.
     */
    LocalCache cache;
    /**
     * Stays -1 when the extra is absent; only positive ids get past onCreate.
     */
    int id = -1;
    /**
     * True until the first onPause. onResume reloads the cache only after that, so the first
     * resume keeps the record loaded in onCreate.
     */
    boolean isFirstIn;

    /**
     * Prompt text keyed by view tag. etVin has no entry because checkAllParams checks the VIN and
     * shows its own toasts before walking the list.
     */
    Map<String, String> mapTips = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syc_new_car);
        ButterKnife.bind(this);
        titleContent.setText("车辆信息");

        id = getIntent().getIntExtra("id", -1);
        isFirstIn = true;
        // A missing or non-positive id, or an id with no stored row, closes the screen before any
        // view is wired.
        if (id > 0) {
            cache = DBManager.getInstance().queryCacheById(id);
            if (cache == null) {
                finish();
                return;
            }
            // Sets the order type on the in-memory record only; the value reaches the database
            // when saveData calls update.
            cache.setOrderType(1);
            newCarPresenter = new NewCarPresenter(DataManager.getInstance(), this);
            newCarPresenter.attachView(this);
            // initSaveView must run before initListener and initCache, since both walk
            // needSaveList; on an empty list no watcher would be attached and nothing would be
            // filled.
            initSaveView();
            initListener();
            PriceInputFilter.price2TextWatcher(etGuidancePrice);
            PriceInputFilter.price2TextWatcher(etContractPrice);
            PLInputFilter.price2TextWatcher(etDisplacement);
            KeyBoardUtils.initKeyBoard(this, scrollview, rootDriving);
            KeyBoardUtils.keyBoardListener(etVin, Arrays.asList('O', 'I', 'Q'));
            // Runs after the watchers are attached, so the restored text also reaches the
            // debounced observer and the button colour settles about 500 ms later.
            initCache();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty VIN opens the custom keyboard after a short delay. Otherwise focus moves to the
        // root layout so that no field holds it. If etVin loses focus this way, onFocusChange
        // validates the VIN with a toast.
        if (TextUtils.isEmpty(etVin.getText().toString().trim())) {
            showVinKeyboardDelayed();
        } else {
            llRoot.setFocusable(true);
            llRoot.setFocusableInTouchMode(true);
            llRoot.requestFocus();
            llRoot.findFocus();
        }
        // On later resumes the row is re-read from the database, after onPause has written it
        // through saveData.
        if (!isFirstIn && id > 0) {
            cache = DBManager.getInstance().queryCacheById(id);
        }
    }

    /**
     * 初始化需要保存的
     */
    private void initSaveView() {
        // Tags are the keys for mapTips lookups; etVin is tagged but gets no prompt.
        etVin.setTag("Vin");
        needSaveList.add(etVin);
        etCarType.setTag("CarType");
        mapTips.put((String) etCarType.getTag(), "请输入车型");
        needSaveList.add(etCarType);
        etGuidancePrice.setTag("GuidancePrice");
        mapTips.put((String) etGuidancePrice.getTag(), "请输入指导价");

        needSaveList.add(etGuidancePrice);
        etContractPrice.setTag("ContractPrice");
        mapTips.put((String) etContractPrice.getTag(), "请输入合同金额");
        needSaveList.add(etContractPrice);

        tvCarColor.setTag("CarColor");
        mapTips.put((String) tvCarColor.getTag(), "请选择车身颜色");

        needSaveList.add(tvCarColor);

        etDisplacement.setTag("Displacement");
        mapTips.put((String) etDisplacement.getTag(), "请输入排量");
        needSaveList.add(etDisplacement);

        tvCarFuel.setTag("CarFuel");
        mapTips.put((String) tvCarFuel.getTag(), "请选择燃料");
        needSaveList.add(tvCarFuel);

    }

    private void initListener() {
        etVin.setOnFocusChangeListener(this);

        // Each view gets its own subscription debounced by 500 ms, all feeding the single shared
        // observer on the main thread.
        for (TextView textView : needSaveList) {
            RxTextView.textChangeEvents(textView).debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Errors and completion are ignored; only onNext does work.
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
            // For non-empty VIN text, checkVin runs without toasts and stores the upper-cased VIN
            // once it is long enough. The button state is refreshed on every event, including ones
            // for empty text.
            if (!TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                switch (textViewTextChangeEvent.view().getId()) {
                    case R.id.etVin:
                        checkVin(etVin.getText().toString(), false, false);
                        break;
                }

            }
            checkButtonStatus();
        }
    };

    /**
     * Only swaps the background; the next-step click is not blocked by it and validates again on
     * its own.
     */
    public void checkButtonStatus() {
        boolean isCan = checkAllParams(false);
        if (isCan) {
            tvNextStep.setBackgroundResource(R.drawable.btn_submit_status_enable);
        } else {
            tvNextStep.setBackgroundResource(R.drawable.btn_submit_status_disable);
        }
    }

    /**
     * Upper-cases a non-empty VIN and accepts it when it has at least 17 characters, writing it
     * into the cache as a side effect. For example, "abc" returns false, while a 17-character
     * lowercase string is stored upper-cased and returns true. Longer strings are also accepted,
     * because only the minimum length is checked. Toasts appear only when toast is true.
     */
    public boolean checkVin(String vin, boolean toast, boolean integer) {
        if (!TextUtils.isEmpty(vin)) {
            vin = vin.toUpperCase();
            if (vin.length() < 17) {
                if (toast) MyToast.showShort("请输入正确的VIN码");
                return false;
            }
            cache.setVin(vin);
            return true;
        } else {
            if (toast) MyToast.showShort("请输入VIN码");
            return false;
        }
    }

    /**
     * First checks the trimmed VIN and passes it through checkVin, which may update the cache. It
     * then walks every field in needSaveList, including etVin again, and returns false at the
     * first field isNull rejects, showing that field's mapTips prompt when toast is true.
     */
    public boolean checkAllParams(boolean toast) {
        if (isNull(etVin.getText().toString().trim())) {
            if (toast) MyToast.showShort("请输入VIN码");
            return false;
        } else {
            if (!checkVin(etVin.getText().toString(), toast, false)) {
                return false;
            }
        }

        for (TextView textView : needSaveList) {
            if (isNull(textView.getText().toString())) {
                if (toast)
                    try {
                        MyToast.showShort(mapTips.get((String) textView.getTag()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                return false;
            }
        }
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Leaving the VIN field validates it with a toast, so a short or empty VIN is reported
        // immediately.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.etVin:
                    checkVin(etVin.getText().toString(), true, false);
                    break;
            }

        }
    }

    @OnClick({R.id.tvCarColor, R.id.tvCarFuel, R.id.tvNextStep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCarColor:
                // Hides the soft keyboard before the colour popup opens. A chosen colour is
                // written to both the label and the cache; a null choice changes nothing.
                KeyboardUtils.hideSoftInput(this);
                chooseCarColor(new SelectCarColorPop.SelectColorInterface() {
                    @Override
                    public void selectColor(CarColorBean carColorBean) {
                        if (carColorBean != null) {
                            tvCarColor.setText(carColorBean.getName());
                            cache.setChooseColor(carColorBean);
                        }
                    }
                });
                break;
            case R.id.tvCarFuel:
                // The first tap asks the presenter for fuel types, and onSuccess then opens the
                // picker; later taps reuse the list already loaded.
                if (fuelList == null) {
                    newCarPresenter.getOilFuelTypeEnum(null, false);
                } else {
                    showCarFulPop();
                }
                break;
            case R.id.tvNextStep:
                // Taps that ClickControlTool rejects are only logged and do nothing else.
                if (!ClickControlTool.isCanToClickFor500()) {
                    LogUtil.e("ClickControlTool", "没到3秒呢点啥呢");
                } else {
                    LogUtil.e("ClickControlTool", "点击生效");
                    // Saving comes before validation, so partial input is persisted even when
                    // checkAllParams(true) fails and toasts the first missing field.
                    saveData();
                    if (checkAllParams(true)) {
                        onConfirmDialog();
                    }
                }
                break;
        }
    }

    public void showCarFulPop() {
        // Preselects the current fuel text in the sheet. The index is -1 when nothing matches or
        // when fuelStrList has not been loaded.
        int index = -1;
        if (fuelStrList != null) {
            index = fuelStrList.indexOf(tvCarFuel.getText().toString());
        }
        ActionSheet.showSelectActionSheet(activityInstance, new ActionSheet.OnActionSheetOptionSelected() {
            @Override
            public void onSelected(String temp) {
                tvCarFuel.setText(temp);
                cache.setCarFuel(temp);
            }
        }, fuelStrList, "取消", "选择燃料", index);
    }

    /**
     * Shows the upper-cased VIN for confirmation. The positive button dismisses the dialog and
     * submits through onConfirmDialog; the negative button only dismisses it.
     */
    public void showConfirmDialog(String vin) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("请核实您的VIN码:")
                .setMessage(vin.toUpperCase())
                .setPositiveButton("确认", (dialog, which) -> {
                    dialog.dismiss();
                    onConfirmDialog();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                });
        builder.show();
    }

    private void onConfirmDialog() {
        // Every value is read from the cache, not from the views, so this relies on saveData and
        // checkVin having just updated the record.
        Map<String, String> params = new HashMap<>();
        params.put("vin", cache.getVin());
        params.put("cityId", "" + cache.getOrderCityId());
        params.put("provinceId", "" + cache.getOrderProvinceId());
        //车身颜色翻译
        params.put("color", CarInfoCommonUtil.getCarColor(cache));
        // Both prices go through TenThousandToOne, turning an entry such as 12.5 into "125000".
        params.put("contractPrice", TenThousandToOne(cache.getContractPrice()));  // 合同价格
        params.put("guidancePrice", TenThousandToOne(cache.getGuidancePrice()));  // 指导价格
        params.put("pgCombinationId", "" + cache.getPgCombinationId());
        params.put("productId", cache.getProductTypeId());
        params.put("styleFullName", cache.getCarType());

        params.put("fuelType", cache.getCarFuel());
        params.put("displacement", cache.getDisplacement());

        params.put("historyOrderNo", cache.getHistoryOrderNo());

        // The encrypted map goes to the presenter. A successful check comes back through
        // onSYCParamSuccess.
        Map<String, String> finalparams = EncryptNewUtils.encryptParams(params);
        newCarPresenter.checkParamsSYC(finalparams);
    }

    public void chooseCarColor(SelectCarColorPop.SelectColorInterface selectColorInterface) {
        // The popup is built on linContent, and every call creates a new instance.
        SelectCarColorPop colorPop = new SelectCarColorPop(this, linContent);
        colorPop.setSelectColorInterface(selectColorInterface);
        colorPop.showPopwindow();
    }


    @Override
    public void onSuccess(List<CarFuelBean> fuelList) {
        this.fuelList = fuelList;
        if (this.fuelStrList == null)
            fuelStrList = new ArrayList<>();
        fuelStrList.clear();
        for (int i = 0; i < fuelList.size(); i++) {
            fuelStrList.add(fuelList.get(i).getName());
        }
        showCarFulPop();
    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    public void onSYCParamSuccess() {
        // Passes the same record id on, so the photo screen works on the same cached order.
        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Names shown in the fuel sheet; null until the first onSuccess.
     */
    List<String> fuelStrList;


    private void initCache() {
        LocalCacheUtil.autoReadTextViewContent(needSaveList, cache);
        // The colour is restored separately from the stored CarColorBean's name, since the label
        // text alone is not the saved colour.
        if (cache != null && cache.getChooseColor() != null) {
            tvCarColor.setText(cache.getChooseColor().getName());
        }
    }


    /**
     * Reloads the record when it is null and silently skips saving if the row is gone. It then
     * copies the field text into the cache and flags whether every field is filled (checkAllParams
     * without toasts) before updating the database row.
     */
    private void saveData() {
        if (cache == null) {
            cache = DBManager.getInstance().queryCacheById(id);
            if (cache == null) {
                return;
            }
        }
        LocalCacheUtil.autoWriteTextViewContent(needSaveList, cache);
        if (checkAllParams(false)) {
            cache.setSubmitTxtComplete(true);
        } else {
            cache.setSubmitTxtComplete(false);
        }
        DBManager.getInstance().update(cache);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag makes the next onResume re-read the saved row.
        isFirstIn = false;
        saveData();
    }

    /**
     * Handle for the delayed keyboard timer, disposed in onDestroy.
     */
    private Disposable subscribe;

    /**
     * 延时模拟点击VIN输入框，并弹出自定义键盘
     */
    private void showVinKeyboardDelayed() {
        // Waits 200 ms so the layout has positions, then feeds etVin a synthetic tap 50 px right
        // of and below its on-screen origin. It then hides the system soft input and opens the
        // custom keyboard. The keyboard's offset h is the field's bottom edge: a top of 300 plus a
        // height of 120 gives 420.
        subscribe = Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        int sereenX = 50;
                        int sereenY = 50;
                        int[] location = new int[2];
                        etVin.getLocationOnScreen(location);
                        LogUtil.e("getLocationOnScreen:", location[0] + " , " + location[1]);
                        sereenX = sereenX + location[0];
                        sereenY = sereenY + location[1];
                        long downTime = SystemClock.uptimeMillis();
                        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, sereenX, sereenY, 0);
                        long upTime = SystemClock.uptimeMillis();
                        MotionEvent upEvent = MotionEvent.obtain(downTime, upTime, MotionEvent.ACTION_UP, sereenX, sereenY, 0);
                        etVin.onTouchEvent(downEvent);
                        etVin.onTouchEvent(upEvent);
                        // Recycling returns the events to Android's pool, so they must not be
                        // touched afterwards.
                        downEvent.recycle();
                        upEvent.recycle();
                        KeyBoardUtils.hideSoftInput(etVin);
                        int[] location1 = new int[2];
                        etVin.getLocationOnScreen(location1);
                        LogUtil.e("getLocationOnScreen:", location1[0] + " , " + location1[1]);
                        int h = location1[1] + etVin.getHeight();
                        LogUtil.e("getLocationOnScreen:", "h-====== " + h);
                        KeyBoardUtils.showKeyboard(h, etVin, Arrays.asList('O', 'I', 'Q'));
                    }
                });
    }

    /**
     * Multiplies a value by 10000 and formats it with no decimals. "12.5" becomes "125000" and
     * "1.23456" becomes "12346". Null, empty or unparsable input returns "".
     */
    public String TenThousandToOne(String integer) {
        if (integer != null && !integer.equals("")) {
            try {
                Double doubled = Double.parseDouble(integer);
                doubled = doubled * 10000;
                integer = new DecimalFormat("##0").format(doubled);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
        return integer;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the timer stops a pending callback from touching etVin after the activity is
        // destroyed.
        if (subscribe != null) subscribe.dispose();
    }
}
