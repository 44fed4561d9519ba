/*
 * Shows read-only details of a returned order inside OrderModificationActivity: back reason and
 * time, VIN, order number, area, price, product type, description and channel. onCreateView binds
 * views, reads the user and order version, then initView takes CarDetails183 from the intent or
 * loads it by task id, after which fillData rewrites the price and initCarInfo fills every field.
 * initView also sets up the base class picture adapter and requests the task detail through
 * orderPresenter, and afterLoadData refreshes picAdapter. Any load error toasts and closes the
 * activity, and leaving the view deletes local photos under backModify when the permission check
 * returns nothing.
 */
package com.garlanix.jcpt.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CarDetails183;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.media.NewSingleGalleryActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderModificationEighteen3Fragment extends BaseOrderDetailFragment {


    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;
    @BindView(R.id.tv_detection_name)
    TextView tvDetectionName;
    @BindView(R.id.tv_mvin)
    TextView tvMvin;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tvCopyVin)
    TextView tvCopyVin;
    @BindView(R.id.order_no)
    TextView order_number;
    @BindView(R.id.tvCopyOrder)
    TextView tvCopyOrder;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.kmm)
    ImageView kmm;
    @BindView(R.id.tv_fadan)
    TextView tvFadan;
    @BindView(R.id.fadan_relative)
    LinearLayout fadanRelative;
    @BindView(R.id.tv_fadanphone)
    TextView tvFadanphone;
    @BindView(R.id.fadanphone_relative)
    LinearLayout fadanphoneRelative;
    @BindView(R.id.ll_orderContent)
    LinearLayout llOrderContent;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.area_show)
    TextView areaShow;
    @BindView(R.id.area_relative)
    LinearLayout area_relative;
    @BindView(R.id.chengjiaojia_show)
    EditText chengjiaojiaShow;
    @BindView(R.id.chengjiaojia_relative)
    LinearLayout chengjiaojiaRelative;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvProductResult)
    TextView tvProductResult;
    @BindView(R.id.llProduct)
    View llProduct;
    @BindView(R.id.llOrderDes)
    ViewGroup llOrderDes;
    @BindView(R.id.etDes)
    TextView etDes;
    @BindView(R.id.fd_channel)
    TextView tvChannel;
    @BindView(R.id.ll_channel)
    View llChannel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.myScrollview)
    NestedScrollView myScrollview;
    @BindView(R.id.back_reason)
    TextView backReason;
    @BindView(R.id.back_time)
    TextView backTime;
    @BindView(R.id.backTimeLayout)
    LinearLayout backTimeLayout;
    @BindView(R.id.llProductType)
    View llProductType;
    /**
     * Set by casting getActivity(), so this fragment can only be hosted by
     * OrderModificationActivity.
     */
    private OrderModificationActivity mActivity;
    /**
     * Assigned in fillData; initCarInfo and toGalleryForResult read it without a null check, so
     * they must run after a successful fill.
     */
    private CarDetails183.TaskDetailModelEntity modelDetail;

    private CarDetails183 details;
    private int photoType;
    private AppContext appContext;
    private User user;

    /**
     * Read from the intent extra "order.version" and forwarded to the gallery screen.
     */
    private String taskVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void afterLoadData() {
        // Redraws the picture adapter created by initAdapter once the base class has loaded data
        // into it.
        picAdapter.notifyDataChanged();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_modification_3, container, false);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        appContext = AppContext.getContext();
        // The user must be read before initView, which uses its flags for the product type row
        // and, through initCarInfo, for the area edit icon.
        user = appContext.getUser_2();
        mActivity = (OrderModificationActivity) getActivity();
        taskVersion = getActivity().getIntent().getStringExtra("order.version");
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        //删除本地拍摄的照片
        String dirPath = AppContext.NEW_ROOT_PATH + "/backModify";
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        String[] strings = PermissionHelper.getInstance().checkPermissions(permission);
        if (strings.length == 0)
            FileUtils.deleteDir(dirPath);
    }

    private void initView() {
        // The details may be absent from the intent; then the task id extra is the only way to
        // load them.
        details = this.mActivity.getIntent().getParcelableExtra("CarDetails183");
        String taskId = this.mActivity.getIntent().getStringExtra("activity_taskid");
        // A user flag of 0 hides the product type row; any other value shows it.
        llProductType.setVisibility(user.getIsShowProductType() == 0 ? View.GONE : View.VISIBLE);
        // With neither details nor a non-empty task id, no fields are filled, but the adapter and
        // the detail request below are still set up.
        if (details != null) {
            fillData();
        } else {
            //重新从后台加载数据
            if (!TextUtils.isEmpty(taskId)) {
                loadDetail(taskId);
            }
        }

        // The price field is display-only.
        chengjiaojiaShow.setEnabled(false);
        initAdapter(recyclerView);
        // Runs whichever branch above supplied the details.
        orderPresenter.getTaskDetail(taskId);

        // Both VIN and order number get clip handling; the copy buttons below copy them explicitly
        // on tap.
        CommonUtil.putTextIntoClip(context, tvMvin);
        CommonUtil.putTextIntoClip(context, order_number);
        tvCopyVin.setOnClickListener((View.OnClickListener) v -> {//复制vin
            CommonUtil.copyTextIntoClip(context, tvMvin);

        });
        tvCopyOrder.setOnClickListener((View.OnClickListener) v -> {//复制订单号
            CommonUtil.copyTextIntoClip(context, order_number);

        });

    }


    private void loadDetail(String taskId) {
        // Offline there is no retry: a long toast is shown and the host activity is closed.
        if (!AppContext.isNetWork) {
            MyToast.showLong("网络不可用，请稍后重试");
            mActivity.finish();
            return;
        }
        showDialog();
        // The request runs on the io scheduler and its result is delivered on the main thread.
        DataManager.getInstance()
                .GetBackDetail(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<CarDetails183>(mActivity, true, true, true) {
                    @Override
                    protected void showOnError(String error, Throwable e) {
                        e.printStackTrace();
                        OrderModificationEighteen3Fragment.this.dismissDialog();
                        // If the view was destroyed before the response arrived, the views are
                        // left alone.
                        if (getView() == null) return;
                        OrderModificationEighteen3Fragment.this.showError(error);
                    }

                    @Override
                    protected void showOnNext(CarDetails183 carDetails183) {
                        OrderModificationEighteen3Fragment.this.dismissDialog();
                        if (getView() == null) return;
                        // Only a SUCCESS status stores and shows the details; any other status
                        // goes to showError, which closes the activity.
                        if (carDetails183.getStatus() == Constant.SUCCESS) {
                            details = carDetails183;
                            fillData();
                        } else {
                            OrderModificationEighteen3Fragment.this.showError(carDetails183.getMsg());
                        }
                    }
                });
    }

    private void changeColor(String text, TextView textView) {
        textView.setText(text);
    }

    private void fillData() {
        // Requires details to be non-null.
        modelDetail = details.getTaskDetailModel();
        /* 回现页价格*({万})*/
        if (modelDetail != null && modelDetail.getBusinessPrice() != null) {
            // The converted value is written back into the same price object, so filling the same
            // details twice would convert it twice.
            String strInput = StringUtil.yuan2Wan(modelDetail.getBusinessPrice().getValue());
            CarDetails183.TaskDetailModelEntity.BusinessPriceBean facePrice = modelDetail.getBusinessPrice();
            facePrice.setValue(strInput);
            modelDetail.setBusinessPrice(facePrice);
        }
        if (modelDetail != null) {
            initCarInfo();
        }
    }

    /**
     * Opens NewSingleGalleryActivity with request code 1024; remark is sent as "url" and imgUri as
     * the back reason, and getOrderCity() must be non-null.
     */
    private void toGalleryForResult(int position, String remark, String NameName, String imgUri, boolean needEdit) {
        Intent intent = new Intent(mActivity, NewSingleGalleryActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("url", remark);
        // photoType 3 takes the title from BusinessHelper.getOptPicName(position); any other value
        // uses NameName.
        if (photoType == 3)
            intent.putExtra("title", BusinessHelper.getOptPicName(position));
        else
            intent.putExtra("title", NameName);
        intent.putExtra("cityId", modelDetail.getOrderCity().getOrderCityId());
        intent.putExtra("needStartCamera", true);
        intent.putExtra("needRecapture", false);
        intent.putExtra("order.version", taskVersion);
        intent.putExtra("order.item.status", needEdit);
        intent.putExtra("order.item.back.reason", imgUri);
        startActivityForResult(intent, 1024);
    }


    private void initCarInfo() {
        // The back reason line stays hidden unless the message is non-empty.
        if (!TextUtils.isEmpty(modelDetail.getTaskBackMsg())) {
            backReason.setText("退回原因: " + modelDetail.getTaskBackMsg());
            backReason.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(modelDetail.getConfigName())) {
            llDetectionName.setVisibility(View.VISIBLE);
            tvDetectionName.setText(getString(R.string.detection_program_name) + modelDetail.getConfigName());
        }
        //代办信息没有复制vin
        tvMvin.setCompoundDrawables(null, null, null, null);
        submitTime.setText(modelDetail.getCreateTime());
        backTimeLayout.setVisibility(View.VISIBLE);
        backTime.setText(modelDetail.getTaskBackTime());
        order_number.setText(modelDetail.getOrderNo());
        // The area edit icon shows only when both the user's online-area flag and the city's edit
        // flag equal 1.
        kmm.setVisibility((user.getSetOnLineArea() == 1 && modelDetail.getOrderCity().getIsEdit() == 1) ? View.VISIBLE : View.GONE);
        tvFadanphone.setText(modelDetail.getTasktel().getValue());

        String strProvinceName = modelDetail.getOrderCity().getOrderProvinceName();
        String strCityName = modelDetail.getOrderCity().getOrderCityName();
        // Equal names are shown once: province "X" with city "X" gives "X", province "X" with city
        // "Y" gives "X Y".
        if (strProvinceName.equals(strCityName))
            areaShow.setText(strProvinceName);
        else
            areaShow.setText(strProvinceName + " " + strCityName);


        tvMvin.setText(modelDetail.getVin());

        tvFadan.setText(modelDetail.getTaskOwnerName());
        llProduct.setVisibility(View.VISIBLE);
        tvProductResult.setText(modelDetail.getProductTypeInfo().getProductTypeName());

        // Compares the text already rewritten by fillData; "0.00" or a missing price shows 暂无数据
        // and hides the unit.
        if (modelDetail.getBusinessPrice() != null && ("0.00").equals(modelDetail.getBusinessPrice().getValue())) {
            chengjiaojiaShow.setText("暂无数据");
            tvUnit.setVisibility(View.GONE);
        } else if (modelDetail.getBusinessPrice() == null) {
            chengjiaojiaShow.setText("暂无数据");
            tvUnit.setVisibility(View.GONE);
        } else
            chengjiaojiaShow.setText(modelDetail.getBusinessPrice().getValue());
        llOrderDes.setVisibility(View.VISIBLE);
        // An empty description leaves the layout's default text in place.
        if (!TextUtils.isEmpty(modelDetail.getDes()))
            etDes.setText(modelDetail.getDes());
        // The channel row appears only when dealer users text is present.
        if (TextUtils.isEmpty(modelDetail.getDealerUsers())) {
            llChannel.setVisibility(View.GONE);
        } else {
            llChannel.setVisibility(View.VISIBLE);
            tvChannel.setText(modelDetail.getDealerUsers());
        }

    }


    @Override
    public void showError(String error) {
        dismissDialog();
        MyToast.showShort(error);
        getActivity().finish();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onError(int code, String error) {
    }


}
