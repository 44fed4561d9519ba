/*
 * Shows the read-only details of one order inside Detail1Activity. When the view is created it
 * checks the logged-in user and the product-type data, reads the task id and list type from the
 * activity's intent, shows a progress dialog and asks CarDetailsPresenter to load the detail. The
 * presenter answers through showDetails, which fills the text fields, builds four photo grids and
 * then wires their tap listeners. Those listeners need the adapters and the filtered
 * procedure-photo list that showData creates, so they only work after it has run. A photo tap
 * opens MultiGalleryActivity with one combined index: procedure photos, then real, special and
 * more photos.
 */
package com.garlanix.jcpt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.InputLowerToUpper;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.PhotoShowAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.event.OpCloseOrder;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.listener.MyNumberKeyListener;
import com.garlanix.jcpt.listener.NoLongClickListener;
import com.garlanix.jcpt.presenter.CarDetailsPresenter;
import com.garlanix.jcpt.ui.Detail1Activity;
import com.garlanix.jcpt.ui.MultiGalleryActivity;
import com.garlanix.jcpt.view.FullyGridLayoutManager;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.viewinterface.CarDetailsInterface;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view and as the click handler for the change button bound by
 * ButterKnife; nearly all fields stay unset until the detail arrives.
 */
public class DetailSixFragment extends BaseFragment implements CarDetailsInterface, View.OnClickListener {
    @BindView(R.id.etVinCode)
    EditText etVinCode;

    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.submitTimeLayout)
    LinearLayout submitTimeLayout;
    @BindView(R.id.close_time)
    TextView closeTime;
    @BindView(R.id.estimate_finish_time)
    TextView estimateFinishTime;
    @BindView(R.id.finish_time)
    TextView finishTime;
    @BindView(R.id.back_time)
    TextView backTime;
    @BindView(R.id.submitApprove_time)
    TextView submitApproveTime;
    @BindView(R.id.rvIdentifyPhoto)
    MyRecyleView rvIdentifyPhoto;
    @BindView(R.id.rvRealPhoto)
    MyRecyleView rvRealPhoto;
    @BindView(R.id.rvMorePhoto)
    MyRecyleView rvMorePhoto;
    @BindView(R.id.change)
    Button change;
    @BindView(R.id.tvBrandSeries)
    TextView tvBrandSeries;
    @BindView(R.id.idDes)
    TextView idDes;
    @BindView(R.id.tvEngineCapacity)
    TextView tvEngineCapacity;
    @BindView(R.id.tv_detection_name)
    TextView tvDetectionName;
    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;
    @BindView(R.id.tvDriveMode)
    TextView tvDriveMode;
    @BindView(R.id.llEnterDate)
    LinearLayout llEnterDate;
    @BindView(R.id.tvEnterDate)
    TextView tvEnterDate;
    @BindView(R.id.tvTransmission)
    TextView tvTransmission;
    @BindView(R.id.tvOrderPlace)
    TextView tvOrderPlace;
    @BindView(R.id.back_reason)
    TextView backReason;
    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.lLMorePic)
    LinearLayout lLMorePic;
    @BindView(R.id.estimateTimeLayout)
    LinearLayout estimateTimeLayout;
    @BindView(R.id.finishTimeLayout)
    LinearLayout finishTimeLayout;
    @BindView(R.id.closeTimeLayout)
    LinearLayout closeTimeLayout;
    @BindView(R.id.backTimeLayout)
    LinearLayout backTimeLayout;
    @BindView(R.id.tvshiche)
    TextView tvshiche;
    @BindView(R.id.rvSpecialPhoto)
    MyRecyleView rvSpecialPhoto;
    @BindView(R.id.lLSpecialPic)
    LinearLayout llSpecialPic;
    @BindView(R.id.submitApproveTimeLayout)
    LinearLayout submitApproveTimeLayout;
    @BindView(R.id.ll_shouxu)
    LinearLayout llShouxu;
    /**
     * All four adapters are created in showData, so they are null until a detail with a task model
     * has been shown.
     */
    private PhotoShowAdapter identifyAdapter;
    private PhotoShowAdapter realAdapter;
    private PhotoShowAdapter moreAdapter;
    private PhotoShowAdapter specialAdapter;
    private CarDetailsPresenter mPresenter;
    private Detail1Activity mActivity;
    public AppContext appContext;
    /**
     * Set by showDetails and read by every photo tap and by the re-send action.
     */
    CarDetails18 carDetails = null;
    @BindView(R.id.order_no)
    TextView tvOrderNo;

    private ProductTypeData productTypeData;
    /**
     * Comes from the "activity_guzhi" intent extra, which defaults to 0; it picks the time and
     * reason rows in initOrderStateView and gates the re-send action to value 3.
     */
    private int orderListType;

    /**
     * Holds only the procedure photos that have a non-empty path; its size is the offset every
     * other grid adds to build its gallery position.
     */
    private ArrayList<PicListEntity> shuxuimageList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_six_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        mActivity = (Detail1Activity) getActivity();
        appContext = AppContext.getContext();

        // With a user but no product-type data, the inflated view is returned unfilled and no
        // presenter is created, so mPresenter stays null.
        productTypeData = appContext.getProductType();
        if (appContext.getUser_2() != null) {
            if (productTypeData == null) {
                MyToast.showShort("请重新登录");
                return view;
            }

            // A missing extra gives a null task id, which is passed to loadDetail unchanged.
            String taskid = mActivity.getIntent().getStringExtra("activity_taskid");
            orderListType = mActivity.getIntent().getIntExtra("activity_guzhi", 0);

            init();
            initView();

            // The dialog is dismissed in showDetails or showErrorLayout once the presenter
            // answers.
            showDialog();
            mPresenter = new CarDetailsPresenter(mActivity);
            // attachView comes before loadDetail so the presenter's callbacks reach this fragment.
            mPresenter.attachView(this);
            mPresenter.loadDetail(taskid);
            return view;
        } else {
            MyToast.showShort("请重新登录");
            return view;
        }
    }

    /**
     * Sets up the VIN field's input handling before showData fills it, then walks the online
     * product types and copies each value and ID into parallel arrays of the same length.
     */
    public void init() {
        etVinCode.setKeyListener(new MyNumberKeyListener());
        // The field gets the custom key listener and the InputLowerToUpper transformation before
        // any text is set.
        etVinCode.setTransformationMethod(new InputLowerToUpper());
        if (productTypeData != null) {
            List<ProductTypeData.ProductType> onLineItemList = productTypeData.getData().getOnLineProductType();
            String[] productTypeName = new String[onLineItemList.size()];
            Integer[] productTypeID = new Integer[onLineItemList.size()];
            for (int i = 0; i < onLineItemList.size(); i++) {
                productTypeName[i] = onLineItemList.get(i).getValue();
                productTypeID[i] = onLineItemList.get(i).getID();
            }

        } else {
            MyToast.showLong("请重新登录获取状态");
        }

    }

    /**
     * Clears focus on all four photo grids and passes the VIN field to CommonUtil.putTextIntoClip.
     */
    public void initView() {
        rvIdentifyPhoto.clearFocus();
        rvRealPhoto.clearFocus();
        rvMorePhoto.clearFocus();
        rvSpecialPhoto.clearFocus();

        CommonUtil.putTextIntoClip(getActivity().getApplicationContext(), etVinCode);
    }


    /**
     * 按订单列表类型显示对应的时间与原因
     */
    private void initOrderStateView(CarDetails18 data) {
        // Only list types 0, 1, 3 and 9 change anything; any other value leaves every time and
        // reason row as the layout defines it.
        switch (orderListType) {
            case 0:
                if (!TextUtils.isEmpty(data.getTaskDetailModel().getEstimatedTime())) {
                    estimateTimeLayout.setVisibility(View.VISIBLE);
                    estimateFinishTime.setText(data.getTaskDetailModel().getEstimatedTime());
                }
                break;
            case 1:
                finishTimeLayout.setVisibility(View.VISIBLE);
                finishTime.setText(data.getTaskDetailModel().getUpdateTime());
                break;
            case 3:
                closeTimeLayout.setVisibility(View.VISIBLE);
                // Status "12" takes the update time as the close time; every other status uses the
                // end time.
                if (!"12".equals(data.getTaskDetailModel().getStatus())) {
                    closeTime.setText(data.getTaskDetailModel().getEndTime());
                } else {
                    closeTime.setText(data.getTaskDetailModel().getUpdateTime());
                }
                int closeType = data.getTaskDetailModel().getCloseType();
                // Close type 0 hides the reason. Types 1 and 4 show the refuse reason and types 2
                // and 3 show the task back message, each only when that text is non-empty. Any
                // other non-zero type, or an empty text, leaves the reason visible with its
                // current text.
                if (closeType == 0) {
                    backReason.setVisibility(View.GONE);
                } else {
                    backReason.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(data.getTaskDetailModel().getRefuseReason()) &&
                            (closeType == 1 || closeType == 4)) {
                        // The label prefix comes from a string resource that BusinessHelper picks
                        // for the close type, so each type gets its own label text.
                        String reasonTag = getString(BusinessHelper.getReasonTagByClosedType(closeType));
                        backReason.setText(reasonTag + data.getTaskDetailModel().getRefuseReason());
                    } else if (!TextUtils.isEmpty(data.getTaskDetailModel().getTaskBackMsg()) &&
                            (closeType == 2 || closeType == 3)) {
                        String reasonTag = getString(BusinessHelper.getReasonTagByClosedType(closeType));
                        backReason.setText(reasonTag + data.getTaskDetailModel().getTaskBackMsg());
                    }
                }
                break;

            case 9:
                // List type 9 hides the estimate row, shows the submit time only when an update
                // time exists, and hides the change button.
                estimateTimeLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getTaskDetailModel().getUpdateTime())) {
                    submitApproveTimeLayout.setVisibility(View.VISIBLE);
                    submitApproveTime.setText(data.getTaskDetailModel().getUpdateTime());
                }
                backReason.setVisibility(View.VISIBLE);
                // The reject label is prefixed whether or not the refuse reason is empty.
                backReason.setText(getString(R.string.reject_reason) + data.getTaskDetailModel().getRefuseReason());
                change.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView after the base class has torn
        // down the view.
        unbinder.unbind();
    }

    @Override
    public void showDetails(CarDetails18 data) {
        // The dialog is dismissed first, so it closes even when the result is null; a null result
        // leaves the screen unfilled and no tap listeners set.
        dismissDialog();
        carDetails = data;
        if (carDetails != null) {
            showData();
            initListener();
        }

    }

    @Override
    public void closeOrder(BaseObject response) {
        getActivity().finish();
    }

    @Override
    public void showErrorLayout() {
        dismissDialog();
        mActivity.showErrorLayout();
    }

    /**
     * Each listener turns a grid-local position into the combined gallery index. For example, with
     * 2 procedure photos, tapping the third real photo (position 2) opens index 2 + 2 = 4.
     */
    private void initListener() {
        identifyAdapter.setOnItemClickListener(new NoLongClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                if (carDetails.getTaskDetailModel() != null) {
                    toGallery(position);
                }
            }
        });
        realAdapter.setOnItemClickListener(new NoLongClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                if (carDetails.getTaskDetailModel() != null) {
                    // Real photos follow the filtered procedure photos, so their offset is the
                    // size of shuxuimageList.
                    toGallery(position + shuxuimageList.size());
                }
            }
        });
        moreAdapter.setOnItemClickListener(new NoLongClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // The special-photo count is taken as 0 when isNull holds for the list, so a
                // missing list shifts no positions.
                int specialPicSize = isNull(carDetails.getTaskDetailModel().getPicSpecialList()) ? 0 : carDetails.getTaskDetailModel().getPicSpecialList().size();
                // More photos sit after the real, procedure and special photos, e.g. 6 real,
                // 2 procedure and 3 special photos put the first more photo at 0 + 6 + 2 + 3
                // = 11.
                toGallery(position + carDetails.getTaskDetailModel().getPicList().size() + shuxuimageList.size() + specialPicSize);
            }
        });
        specialAdapter.setOnItemClickListener(new NoLongClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Special photos follow the procedure and real photos; for example, 2 procedure
                // and 6 real photos put the first special photo at 0 + 2 + 6 = 8.
                toGallery(position + shuxuimageList.size() + carDetails.getTaskDetailModel().getPicList().size());
            }
        });
    }

    @Override
    @OnClick({R.id.change})
    public void onClick(View v) {

        // The change button acts only on list type 3. In the confirm handler it posts OpCloseOrder
        // to EventBus, asks the presenter to re-send using the car id, records an analytics event
        // and then closes the dialog.
        switch (v.getId()) {
            case R.id.change:
                if (orderListType == 3) {
                    new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示")
                            .setContentText("确认要重发此订单吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                EventBus.getDefault().post(new OpCloseOrder());
                                mPresenter.chongFa(carDetails.getTaskDetailModel().getCarId());
                                MobclickAgent.onEvent(AppContext.getContext(), "guanbixianshang_dianji_chongfa");
                                sweetAlertDialog.dismissWithAnimation();
                            })
                            .show();
                }
                break;
        }

    }

    /**
     * The gallery receives the whole detail object under "piclists", the combined position, and a
     * fixed "order" value.
     */
    private void toGallery(int position) {
        Intent intent = new Intent(mActivity, MultiGalleryActivity.class);
        intent.putExtra("piclists", carDetails);
        intent.putExtra("position", position);
        intent.putExtra("order", 123);
        startActivity(intent);
    }

    private void showData() {
        // Nothing is filled when the detail has no task model, and then the adapters stay null.
        if (carDetails.getTaskDetailModel() != null) {
            initOrderStateView(carDetails);
            submitTime.setText(carDetails.getTaskDetailModel().getCreateTime());
            CarDetails18.TaskDetailModelEntity data = carDetails.getTaskDetailModel();

            tvOrderNo.setText("订单号:" + data.getOrderNo());
            etVinCode.setText(data.getVin());
            tvBrandSeries.setText(data.getFullName());

            // An empty exhaust shows a placeholder text; otherwise "L" is appended, so "2.0" shows
            // as "2.0L".
            if (TextUtils.isEmpty(data.getEngine_Exhaust())) {
                tvEngineCapacity.setText("暂无数据");
            } else {
                tvEngineCapacity.setText(data.getEngine_Exhaust() + "L");
            }
            if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getConfigName())) {
                llDetectionName.setVisibility(View.VISIBLE);
                tvDetectionName.setText(getString(R.string.detection_program_name) + carDetails.getTaskDetailModel().getConfigName());
            }
            if (!TextUtils.isEmpty(data.getDes())) {
                idDes.setText(data.getDes());
            }
            tvDriveMode.setText(data.getPerf_DriveType());
            tvEnterDate.setText(data.getRecordDate());
            tvTransmission.setText(data.getTransmissionType());
            // When the province and city names are equal, the name is shown once; otherwise the
            // province and city are joined with one space.
            if (data.getOrderProvinceName().equals(data.getOrderCityName())) {
                tvOrderPlace.setText(data.getOrderProvinceName());
            } else {
                tvOrderPlace.setText(data.getOrderProvinceName() + " " + data.getOrderCityName());
            }
            // Procedure photos with an empty path are dropped here, so the procedure grid and
            // every gallery offset count only photos that have a path.
            shuxuimageList = new ArrayList<>();
            for (int i = 0; i < data.getPicProceduresList().size(); i++) {
                if (!TextUtils.isEmpty(data.getPicProceduresList().get(i).getPath()))
                    shuxuimageList.add(data.getPicProceduresList().get(i));
            }
            identifyAdapter = new PhotoShowAdapter(mActivity, R.layout.item_photo_show, shuxuimageList);
            // Each RecyclerView gets its own two-column FullyGridLayoutManager, because a
            // LayoutManager cannot be attached to more than one RecyclerView.
            FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 2);
            realAdapter = new PhotoShowAdapter(mActivity, R.layout.item_photo_show, data.getPicList());
            moreAdapter = new PhotoShowAdapter(mActivity, R.layout.item_photo_show, data.getPicMoreList());
            rvIdentifyPhoto.setLayoutManager(gridLayoutManager);

            rvIdentifyPhoto.setAdapter(identifyAdapter);
            FullyGridLayoutManager gridLayoutManager1 = new FullyGridLayoutManager(mActivity, 2);
            rvRealPhoto.setLayoutManager(gridLayoutManager1);
            rvRealPhoto.setAdapter(realAdapter);
            specialAdapter = new PhotoShowAdapter(mActivity, R.layout.item_photo_show, data.getPicSpecialList());
            FullyGridLayoutManager gridLayoutManager3 = new FullyGridLayoutManager(mActivity, 2);
            rvSpecialPhoto.setLayoutManager(gridLayoutManager3);
            rvSpecialPhoto.setAdapter(specialAdapter);
            FullyGridLayoutManager gridLayoutManager2 = new FullyGridLayoutManager(mActivity, 2);
            rvMorePhoto.setLayoutManager(gridLayoutManager2);
            rvMorePhoto.setAdapter(moreAdapter);


            tv_product.setText(data.getProductTypeName());
            //判断 是否有拍照图片，有显示没有不显示
            if (carDetails.getTaskDetailModel().getPicList() != null && carDetails.getTaskDetailModel().getPicList().size() == 0) {
                tvshiche.setVisibility(View.GONE);
            }
            // The more-photo section is hidden when the list is empty or its first item has no big
            // path; only the first item is checked.
            if (data.getPicMoreList().size() == 0) {
                lLMorePic.setVisibility(View.GONE);
            } else {//当有加拍图片的时候判断图片中否存在
                if (data.getPicMoreList().size() > 0) {
                    if (TextUtils.isEmpty(data.getPicMoreList().get(0).getPathBig())) {
                        lLMorePic.setVisibility(View.GONE);
                    }
                }

            }
            // The special section's visibility follows isNull on the list alone, while the grid
            // above still receives the list as it is.
            if (isNull(data.getPicSpecialList())) {
                llSpecialPic.setVisibility(View.GONE);
            } else {
                llSpecialPic.setVisibility(View.VISIBLE);
            }

            // The procedure section shows only when at least one procedure photo with a path is
            // left after filtering.
            if (shuxuimageList.size() > 0) {
                llShouxu.setVisibility(View.VISIBLE);
            } else {
                llShouxu.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Hands the presenter's message to the host activity's showError.
        mActivity.showError(msg);
    }
}
