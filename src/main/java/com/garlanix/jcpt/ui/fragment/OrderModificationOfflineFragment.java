/*
 * Lets the user correct and resubmit a returned offline order. The order comes either as a parcel
 * in the launching intent or, when only a task id is given, from CarDetailsPresenter through
 * showDetails; both paths end in initView, which fills the form. Every watched text change,
 * product click and resume calls updateStates, which runs checkParams silently and recolours the
 * submit button. Submitting runs checkParams again with toasts, asks for confirmation and then
 * calls OfflinePresenter.upLoadOfflineTaskData; getMyParams builds the encrypted field map and
 * showResult closes the screens on success.
 */
package com.garlanix.jcpt.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EmojiUtils;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.VerifyValidUtils;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.data.vo.City;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.Province;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.listener.EasyTextWatcher;
import com.garlanix.jcpt.presenter.CarDetailsPresenter;
import com.garlanix.jcpt.presenter.OfflinePresenter;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.cityselect.AreaAllActivity;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.adapter.CustomGridViewAdapter;
import com.garlanix.jcpt.viewinterface.CarDetailsInterface;
import com.garlanix.jcpt.viewinterface.OffineEditInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 线下订单修改
 */

public class OrderModificationOfflineFragment extends BaseFragment implements OffineEditInterface, TextWatcher, CustomGridView.OnCustomGridViewItemClickListener, CarDetailsInterface, View.OnFocusChangeListener {
    /**
     * Passed to checkName and checkPhone to pick the field pair they read (sales contact or car
     * dealer) and the wording of their toasts.
     */
    private static final int NAME_TYPE_SALES = 0;
    private static final int NAME_TYPE_DEALER = 1;
    @BindView(R.id.order_no)
    TextView tvOrderNo;

    @BindView(R.id.tvCopyOrder)
    TextView tvCopyOrder;

    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.cgvSelectProductType)
    CustomGridView cgvSelectProductType;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R.id.area_content)
    TextView areaContent;
    @BindView(R.id.tv_mphone)
    EditText tvMphone;
    @BindView(R.id.tv_mlianxiren)
    EditText tvMlianxiren;
    @BindView(R.id.btn_order_back_six_modification)
    Button btnOrderBackSixModification;
    @BindView(R.id.back_time)
    TextView backTime;
    @BindView(R.id.back_reason)
    TextView tvBackCause;
    @BindView(R.id.backTimeLayout)
    LinearLayout backTimeLayout;

    @BindView(R.id.tv_detection_name)
    TextView tvDetectionName;
    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;

    @BindView(R.id.ll_CarDealer)
    LinearLayout llCarDealer;

    @BindView(R.id.et_CarDealerPhone)
    EditText etCarDealerPhone;

    @BindView(R.id.et_CarDealerName)
    EditText etCarDealerName;

    @BindView(R.id.llProductType)
    View llProductType;

    /**
     * Used for the upload; onCreateView also declares a local variable of the same name for the
     * one-off CarDetailsPresenter detail load.
     */
    private OfflinePresenter presenter;

    /**
     * Set from the intent parcel or from showDetails; initView and getMyParams read the order
     * fields from it.
     */
    private CarDetails18 carDetails;

    private OrderModificationActivity mActivity;

    private AppContext appContext;

    /**
     * city and province are only assigned together in onActivityResult; getMyParams tests city
     * alone and then reads province as well.
     */
    private City city;

    private Province province;

    private List<ProductTypeData.ProductType> mProductList;

    /**
     * Stays null until a stored product id matches the list or the user taps a product;
     * getMyParams then sends the order's original product type id.
     */
    private ProductTypeData.ProductType currProduct;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_edit, container, false);
        unbinder = ButterKnife.bind(this, view);
        appContext = AppContext.getContext();
        mActivity = (OrderModificationActivity) getActivity();
        // When this section is hidden, checkParams no longer requires a product type to be
        // selected.
        llProductType.setVisibility(appContext.getUser_2().getIsShowProductType() == 0 ? View.GONE : View.VISIBLE);
        carDetails = mActivity.getIntent().getParcelableExtra("details");
        String taskId = mActivity.getIntent().getStringExtra("activity_taskid");
        // The parcel takes precedence; the task-id path loads asynchronously and fills the form
        // later through showDetails. With neither extra, the form stays empty.
        if (carDetails != null) {
            initView();
        } else if (taskId != null) {
            CarDetailsPresenter presenter = new CarDetailsPresenter(mActivity);
            presenter.attachView(this);
            presenter.loadDetail(taskId);
        }
        // Without the area setting the picker arrow is removed, and onClick also ignores taps on
        // the area row.
        if (appContext.getUser_2().getSetArea() != 1) {
            areaContent.setCompoundDrawables(null, null, null, null);
        }
        presenter = new OfflinePresenter(mActivity);
        presenter.attachView(this);
        tvMlianxiren.addTextChangedListener(this);
        tvMphone.addTextChangedListener(this);
        etArea.addTextChangedListener(this);

        tvMlianxiren.setOnFocusChangeListener(this);
        tvMphone.setOnFocusChangeListener(this);
        // A one-character value that is not "1" is cleared, so a typed number must start with 1:
        // typing "2" empties the field, while a pasted "23" has length 2 and is left alone.
        tvMphone.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void onTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    if (!editable.toString().equals("1")) {
                        tvMphone.setText("");
                    }
                }
            }
        });

        etCarDealerName.setOnFocusChangeListener(this);
        etCarDealerName.addTextChangedListener(this);
        etCarDealerPhone.addTextChangedListener(this);
        etCarDealerPhone.setOnFocusChangeListener(this);
        // Same leading-digit rule as the sales phone field.
        etCarDealerPhone.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void onTextChanged(Editable editable) {
                if (editable.length() == 1) {
                    if (!editable.toString().equals("1")) {
                        etCarDealerPhone.setText("");
                    }
                }
            }
        });
        CommonUtil.putTextIntoClip(getActivity(), tvOrderNo);
        // Copies the displayed order number to the clipboard when the copy label is tapped.
        tvCopyOrder.setOnClickListener(v -> CommonUtil.copyTextIntoClip(getActivity(), tvOrderNo));
        return view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Validation with toasts runs only when a field loses focus, so errors show as the user
        // leaves a name or phone field.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.tv_mphone:
                    checkPhone(true, NAME_TYPE_SALES);
                    break;
                case R.id.et_CarDealerPhone:
                    checkPhone(true, NAME_TYPE_DEALER);
                    break;

                case R.id.tv_mlianxiren:
                    checkName(true, NAME_TYPE_SALES);
                    break;
                case R.id.et_CarDealerName:
                    checkName(true, NAME_TYPE_DEALER);
                    break;
            }
        }
    }

    /**
     * Needs carDetails to be set. The back reason is shown only when present, while the back-time
     * row is always shown. It ends with updateStates so the button colour matches the loaded
     * values.
     */
    private void initView() {
        tvOrderNo.setText(carDetails.getTaskDetailModel().getOrderNo());
        if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getTaskBackMsg())) {
            tvBackCause.setText("退回原因:" + carDetails.getTaskDetailModel().getTaskBackMsg());
            tvBackCause.setVisibility(View.VISIBLE);
        }
        showProductStyle();
        tvMlianxiren.setText(carDetails.getTaskDetailModel().getLikeMan());
        tvMlianxiren.setSelection(tvMlianxiren.getText().length());
        tvMphone.setText(carDetails.getTaskDetailModel().getLikeTel());
        etArea.setText(carDetails.getTaskDetailModel().getLikeAddr());
        etDes.setText(carDetails.getTaskDetailModel().getDes());
        // 展示检测方案名称
        if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getConfigName())) {
            llDetectionName.setVisibility(View.VISIBLE);
            tvDetectionName.setText(getString(R.string.detection_program_name) + carDetails.getTaskDetailModel().getConfigName());
        }

        String provinceName = carDetails.getTaskDetailModel().getOrderProvinceName();
        String cityName = carDetails.getTaskDetailModel().getOrderCityName();
        // Identical province and city names are shown once; otherwise they are joined by a space,
        // e.g. province "A" and city "B" become "A B".
        areaContent.setText(provinceName.equals(cityName) ? provinceName : provinceName + " " + cityName);
        submitTime.setText(carDetails.getTaskDetailModel().getCreateTime());

        backTime.setText(carDetails.getTaskDetailModel().getTaskBackTime());
        backTimeLayout.setVisibility(View.VISIBLE);
        initCarDealerLayout();
        updateStates();
    }


    /**
     * 是否展示车商信息
     */
    private void initCarDealerLayout() {
        // The dealer fields are filled even when the section stays hidden; getMyParams sends them
        // only when it is visible.
        etCarDealerPhone.setText(carDetails.getTaskDetailModel().getCarDealerPhone());
        etCarDealerName.setText(carDetails.getTaskDetailModel().getCarDealerMan());
        // 车商信息
        if ("1".equals(appContext.getUser_2().getIsShowCarDealer())) {
            llCarDealer.setVisibility(View.VISIBLE);
        }
    }

    private void showProductStyle() {
        if (appContext.getProductType() != null) {
            mProductList = appContext.getProductType().getOffLineProductType();
            cgvSelectProductType.setAdapter(new CustomGridViewAdapter(mProductList));
            // An empty id or "0" means no product was chosen, so nothing is preselected. Otherwise
            // the first product whose id as a string equals the stored id is selected, e.g. "5"
            // matches a product with id 5.
            if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getProductTypeId()) && (Integer.parseInt(carDetails.getTaskDetailModel().getProductTypeId())) != 0) {
                for (int i = 0; i < mProductList.size(); i++) {
                    if (TextUtils.equals(carDetails.getTaskDetailModel().getProductTypeId(), String.valueOf(mProductList.get(i).getProductId()))) {
                        cgvSelectProductType.setSelectedList(i);
                        currProduct = mProductList.get(i);
                        break;
                    }
                }
            }
            cgvSelectProductType.setOnItemClickListener(this);
        }
    }

    @Override
    public void onCustomGridViewItemClick(CustomGridView parent, View view, int position) {
        // currProduct follows the tapped position whatever the grid's selection state; the
        // explanation toast appears only if the grid still reports a selection.
        currProduct = mProductList.get(position);
        updateStates();
        if (cgvSelectProductType.getSelectedList().size() > 0) {
            if (!IsNull.isNull(currProduct) && !TextUtils.isEmpty(currProduct.getPgCombinationExplain()))
                MyToast.showLong(currProduct.getPgCombinationExplain());
        }
    }

    @Override
    public Map<String, String> getMyParams() {
        Map<String, String> map = new HashMap<>();
        // Text fields are trimmed except the sales phone, which goes as typed; checkPhone trims
        // before it validates.
        map.put("CarOwner", tvMlianxiren.getText().toString().trim());
        map.put("Iphone", tvMphone.getText().toString());
        map.put("Address", etArea.getText().toString().trim());
        map.put("des", etDes.getText().toString().trim());
        // The taskid key carries the order's car id, and TaskCarCount and Edit are fixed values.
        map.put("taskid", carDetails.getTaskDetailModel().getCarId());
        map.put("TaskCarCount", "1");
        map.put("Edit", "Edit");
        // 未切换返回原 id
        map.put("productType", currProduct == null ? carDetails.getTaskDetailModel().getProductTypeId() : String.valueOf(currProduct.getProductId()));
        if (llCarDealer.getVisibility() == View.VISIBLE) {
            map.put("CarDealerPhone", etCarDealerPhone.getText().toString().trim());
            map.put("CarDealerMan", etCarDealerName.getText().toString().trim());
        }

        // A region picked in this session replaces the order's original city and province ids.
        if (city != null) {
            map.put("cityId", "" + city.getId());
            map.put("provid", "" + province.getId());
        } else {
            map.put("cityId", carDetails.getTaskDetailModel().getOrderCityId() + "");
            map.put("provid", carDetails.getTaskDetailModel().getOrderProvinceId() + "");
        }
        // The whole map is passed through EncryptNewUtils before it is returned.
        return EncryptNewUtils.encryptParams(map);
    }

    @Override
    public void showResult(BaseObject o) {
        // On success the home screen is started only when the host activity's orderParent is
        // "back_yixinhomeactivity"; then the detail screen and this activity are finished. Any
        // other status shows the server message through the host activity.
        if (o.getStatus() == Constant.SUCCESS) {
            if (!TextUtils.isEmpty(mActivity.orderParent) && "back_yixinhomeactivity".equals(mActivity.orderParent)) {
                ActivityHelp.startActivity(context, HomeNewActivity.class);
            }
            AppManager.getAppManager().finishActivity(DetailActivity.class);
            mActivity.finish();
        } else
            showError(o.getMsg());
    }

    @Override
    public void closeOrder(BaseObject o) {

    }

    /**
     * Checks run in a fixed order: sales name and phone, dealer name and phone when that section
     * is visible, area, address, product type when visible, then description. The first failure
     * returns false, so at most one toast appears. updateStates passes false so it can check
     * silently.
     */
    private boolean checkParams(boolean needToast) {
        if (isNull(tvMlianxiren.getText().toString().trim())) {
            if (needToast)
                MyToast.showShort("请输入销售联系人");
            return false;
        } else if (!checkName(needToast, NAME_TYPE_SALES)) {
            return false;
        } else if (isNull(tvMphone.getText().toString())) {
            if (needToast)
                MyToast.showShort("请输入销售联系电话");
            return false;
        } else if (!checkPhone(needToast, NAME_TYPE_SALES)) {
            return false;
        } else if (llCarDealer.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(etCarDealerName.getText().toString().trim())) {
                if (needToast)
                    MyToast.showShort("请输入车商姓名");
                return false;
            } else if (!checkName(needToast, NAME_TYPE_DEALER)) {
                return false;
            } else if (isNull(etCarDealerPhone.getText().toString().trim())) {
                if (needToast)
                    MyToast.showShort("请输入车商电话");
                return false;
            } else if (!checkPhone(needToast, NAME_TYPE_DEALER)) {
                return false;
            }
        }
        // The area is checked through the label text, which holds either the order's region or the
        // picker result.
        if (isNull(areaContent.getText().toString())) {
            if (needToast)
                MyToast.showShort("请选择下单地区");
            return false;
        }
        String address = etArea.getText().toString().trim();
        if (isNull(address)) {
            if (needToast)
                MyToast.showShort("请输入详细地址");
            return false;
        } else if (EmojiUtils.isEmojiCharacter(address)) {
            if (needToast)
                MyToast.showShort("地址不能含有emoji表情");
            return false;
        }
        if (llProductType.getVisibility() == View.VISIBLE && cgvSelectProductType.getSelectedList().size() == 0) {
            if (needToast)
                MyToast.showShort("请选择产品类型");
            return false;
        }
        // The description is optional; it fails only when present and containing emoji.
        if (!isNull(etDes.getText().toString().trim()) && EmojiUtils.isEmojiCharacter(etDes.getText().toString().trim())) {
            if (needToast)
                MyToast.showShort("订单备注不能含有emoji表情");
            return false;
        }
        return true;
    }

    /**
     * 销售联系人限制2~10个字
     * 车商姓名限制2~50个字
     */
    private boolean checkName(boolean needToast, int type) {
        // An empty value returns false without a toast because checkParams reports empty fields
        // with its own message; losing focus on an empty field therefore shows nothing.
        String inputContent = type == NAME_TYPE_SALES ? tvMlianxiren.getText().toString().trim() : etCarDealerName.getText().toString().trim();
        if (TextUtils.isEmpty(inputContent)) {
            return false;
        }
        int maxLength = type == NAME_TYPE_SALES ? 10 : 50;
        String toastStr = type == NAME_TYPE_SALES ? "销售联系人限制2~10个字" : "车商姓名限制2~50个字";

        // Bounds are inclusive and counted in UTF-16 chars: for the sales contact a 1-char name
        // fails, 10 chars pass and 11 fail; dealer names allow up to 50.
        if (inputContent.length() < 2 || inputContent.length() > maxLength) {
            if (needToast) {
                MyToast.showShort(toastStr);
            }
            return false;
        } else if (EmojiUtils.isEmojiCharacter(inputContent)) {
            if (needToast) {
                String contentStr = type == NAME_TYPE_SALES ? "销售联系人" : "车商姓名";
                MyToast.showShort(String.format("%s不能含有emoji表情", contentStr));
            }
            return false;
        } else {
            return true;
        }
    }

    private boolean checkPhone(boolean needToast, int type) {
        String inputContent;
        String checkType;
        if (type == NAME_TYPE_SALES) {
            inputContent = tvMphone.getText().toString().trim();
            checkType = "销售联系电话";
        } else {
            inputContent = etCarDealerPhone.getText().toString().trim();
            checkType = "车商电话";
        }
        // As in checkName, an empty value fails without a toast.
        if (isNull(inputContent)) {
            return false;
        } else if (inputContent.length() != 0 && inputContent.length() != 11) {
            if (needToast)
                MyToast.showShort(String.format("%s不可少于11位", checkType));
            return false;
        } else if (!VerifyValidUtils.checkPhoneNum(inputContent)) {
            if (needToast)
                MyToast.showShort(String.format("请输入正确的%s", checkType));
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Registered on the contact, phone, address and dealer fields; the description field has no
     * watcher, so editing it alone does not recolour the button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateStates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the button colour when the fragment returns to the foreground, e.g. after the
        // area picker closes.
        updateStates();
    }

    private void updateStates() {
        // Only the background changes; the button stays clickable, and a tap while it looks
        // disabled shows the first failing check's toast.
        btnOrderBackSixModification.setBackgroundResource(checkParams(false) ? R.color.title_bg_blue : R.color.color_new_order_status_disable);
    }

    @OnClick({R.id.btn_order_back_six_modification, R.id.area_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_back_six_modification:
                MobclickAgent.onEvent(mActivity, "beituihuixianxiadingdanxiangqing_dianji_tijiao");
                if (checkParams(true)) {
                    // On confirmation the dialog is dismissed, an OpEvent(0) is posted on the
                    // default EventBus, and then the upload starts; cancelling does nothing.
                    new SweetAlertDialog(mActivity, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示").setContentText("确定要提交此订单吗？").setConfirmText("确定").setCancelText("取消").setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        EventBus.getDefault().post(new OpEvent(0));
                        presenter.upLoadOfflineTaskData();
                        MobclickAgent.onEvent(AppContext.getContext(), "tuihuixianxia_dianji_xiugai");
                    }).show();
                }
                break;
            case R.id.area_layout:
                // The picker opens only when the user's area setting is 1; request code 4097 is
                // matched in onActivityResult.
                if (appContext.getUser_2().getSetArea() == 1) {
                    Intent intent = new Intent(mActivity, AreaAllActivity.class);
                    intent.putExtra("title", "下单地区");
                    startActivityForResult(intent, 4097);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results leave the current area unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 4097) {
                city = data.getParcelableExtra("city");
                province = data.getParcelableExtra("province");
                // Uses the same single-or-joined name rule as initView.
                String cityName = province.getName().equals(city.getName()) ? province.getName() : province.getName() + " " + city.getName();
                areaContent.setText(cityName);
            }
            // The superclass sees only RESULT_OK results that carry data.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Callback from the CarDetailsPresenter started in onCreateView; a null result is ignored and
     * the form stays empty.
     */
    @Override
    public void showDetails(CarDetails18 details) {
        if (details != null) {
            carDetails = details;
            initView();
        }
    }

    /**
     * Error display is delegated to the host OrderModificationActivity.
     */
    @Override
    public void showErrorLayout() {
        mActivity.showErrorLayout();
    }

    @Override
    public void showError(String errorMsg) {
        mActivity.showError(errorMsg);
    }

}
