/*
 * Shows the detail of one detection/valuation order inside DetailActivity. onCreateView binds the
 * views, attaches a CarDetailsPresenter and asks it for the detail of the activity's taskId. The
 * presenter answers through showDetails, showError, showErrorLayout or closeOrder. orderListType,
 * read from the launching intent, decides which time rows and reason text appear and what the
 * bottom button does: open the report for a finished order or resend a returned one. showDetails
 * stores the loaded CarDetails18 for the button handler, and onDestroyView unbinds the views and
 * detaches the presenter.
 */
package com.garlanix.jcpt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.event.OpCloseOrder;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.presenter.CarDetailsPresenter;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.webview.OrderReportActivity;
import com.garlanix.jcpt.view.LoadingView;
import com.garlanix.jcpt.viewinterface.CarDetailsInterface;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 检测估值相关
 */
public class DetectionValuationFragment extends BaseFragment implements CarDetailsInterface {
    @BindView(R.id.valuation_person)
    TextView valuationPerson;
    @BindView(R.id.valuation_tel)
    TextView valuationTel;
    //当前登录用户
    private User user;
    @BindView(R.id.valuation_person_name)
    TextView valuationPersonName;
    @BindView(R.id.valuation_telephone)
    TextView valuationTelephone;
    @BindView(R.id.order_region_detail)
    TextView orderRegionDetail;
    @BindView(R.id.order_region)
    TextView orderRegion;
    @BindView(R.id.address_detail)
    TextView addressDetail;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.product_detail)
    TextView product_detail;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.back_time)
    TextView backTime;
    @BindView(R.id.close_time)
    TextView closeTime;
    @BindView(R.id.finish_time)
    TextView finishTime;
    @BindView(R.id.estimate_finish_time)
    TextView estimateFinishTime;
    @BindView(R.id.back_reason)
    TextView backReason;
    @BindView(R.id.tip_detail)
    TextView tipDetail;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.cardealer_detail)
    TextView cardealerDetail;
    @BindView(R.id.cardealerphone_detail)
    TextView cardealerphoneDetail;
    @BindView(R.id.order_no)
    TextView order_no;

    @BindView(R.id.finishTimeLayout)
    LinearLayout finishTimeLayout;//检测单完成时间
    @BindView(R.id.estimateTimeLayout)
    LinearLayout estimateTimeLayout;//检测单预计完成时间
    @BindView(R.id.closeTimeLayout)
    LinearLayout closeTimeLayout;//订单回退时间
    @BindView(R.id.submitTimeLayout)
    LinearLayout submitTimeLayout;//订单提交时间
    @BindView(R.id.backTimeLayout)
    LinearLayout backTimeLayout;

    @BindView(R.id.ll_cardealer)
    LinearLayout llCardealer;
    @BindView(R.id.ll_cardealer_name)
    LinearLayout llCardealerName;
    @BindView(R.id.ll_cardealer_phone)
    LinearLayout llCardealerPhone;

    @BindView(R.id.tvCopyOrder)
    TextView tvCopyOrder;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * This is the loading/error container; its error state offers a reload that requests the same
     * taskId again.
     */
    @BindView(R.id.ll_error)
    LoadingView llError;

    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;
    @BindView(R.id.tv_detection_name)
    TextView tvDetectionName;

    private DetailActivity detailActivity;
    private CarDetailsPresenter presenter;
    /**
     * Comes from the intent extra activity_guzhi and is 0 when the extra is absent. The switch in
     * initOrderStateView handles 0, 1, 3 and 9; other values add nothing.
     */
    private int orderListType;
    /**
     * Stays null until showDetails runs; the report branch of onClick reads its report link.
     */
    CarDetails18 carDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_detection_valuating, container, false);
        unbinder = ButterKnife.bind(this, view);

        detailActivity = (DetailActivity) getActivity();
        presenter = new CarDetailsPresenter(detailActivity);
        presenter.attachView(this);
        // showDetails reads orderListType and user, and both are assigned a few lines below this
        // request.
        presenter.loadDetail(detailActivity.taskId);
        //错误重新加载监听事件
        llError.setReloadListener(() -> {
            presenter.loadDetail(detailActivity.taskId);
        });

        orderListType = detailActivity.getIntent().getIntExtra("activity_guzhi", 0);
        user = AppContext.getContext().getUser_2();

        CommonUtil.putTextIntoClip(getActivity(), order_no);
        // Copies whatever text order_no holds, which showDetails sets to the order number.
        tvCopyOrder.setOnClickListener(v -> CommonUtil.copyTextIntoClip(getActivity(), order_no));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        detailActivity = null;
        // The presenter is detached only if onCreateView got far enough to create it.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            // Type 1 (finished) opens the report page with the loaded link, and type 3 (returned)
            // asks for confirmation before resending. Every other type does nothing, even when the
            // button is visible.
            if (orderListType == 1) {
                Intent intent = new Intent(getActivity(), OrderReportActivity.class);
                intent.putExtra("path", carDetails.getTaskDetailModel().getReportLink());
                MobclickAgent.onEvent(AppContext.getContext(), "dingdan_dianji_chakanbaogao");
                startActivity(intent);
            } else if (orderListType == 3) {//回退单
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("确认要重发此订单吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The close-order event is posted on the default EventBus before
                                // the presenter's chongFa call for the same taskId, and then the
                                // dialog closes.
                                EventBus.getDefault().post(new OpCloseOrder());
                                presenter.chongFa(detailActivity.taskId);
                                MobclickAgent.onEvent(AppContext.getContext(), "guanbixianxia_dianji_chongfa");
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Adds the rows specific to orderListType. It runs after showDetails has set the button from
     * the report link, so cases 3 and 9 override that visibility.
     */
    private void initOrderStateView(CarDetails18 carDetails) {
        switch (orderListType) {
            case 0://进行中
                if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getEstimatedTime())) {
                    estimateTimeLayout.setVisibility(View.VISIBLE);
                    estimateFinishTime.setText(carDetails.getTaskDetailModel().getEstimatedTime());
                }
                break;
            case 1://已完成
                finishTimeLayout.setVisibility(View.VISIBLE);
                finishTime.setText(carDetails.getTaskDetailModel().getUpdateTime());
                break;
            case 3://已回退
                closeTimeLayout.setVisibility(View.VISIBLE);
                closeTime.setText(carDetails.getTaskDetailModel().getEndTime());
                // Resend is offered unless the task status string equals "9".
                if (!"9".equals(carDetails.getTaskDetailModel().getStatus())) {
                    btnSubmit.setVisibility(View.VISIBLE);
                    btnSubmit.setText("重发");
                }
                // closeType picks the reason: 0 hides it, 1 and 4 use refuseReason, and 2 and 3
                // use taskBackMsg. Each is prefixed with the string resource that BusinessHelper
                // maps for that type. For any other value, or when the matching text is empty (for
                // example closeType 2 with an empty taskBackMsg), the view stays visible with its
                // layout text.
                int taskStatus = carDetails.getTaskDetailModel().getCloseType();
                if (taskStatus == 0) {
                    backReason.setVisibility(View.GONE);
                } else {
                    backReason.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getRefuseReason()) && (taskStatus == 1 || taskStatus == 4)) {
                        backReason.setText(getString(BusinessHelper.getReasonTagByClosedType(taskStatus)) + carDetails.getTaskDetailModel().getRefuseReason());
                    } else if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getTaskBackMsg()) && (taskStatus == 2 || taskStatus == 3)) {
                        backReason.setText(getString(BusinessHelper.getReasonTagByClosedType(taskStatus)) + carDetails.getTaskDetailModel().getTaskBackMsg());
                    }
                }
                break;
            case 9://已关闭
                closeTimeLayout.setVisibility(View.VISIBLE);
                closeTime.setText(carDetails.getTaskDetailModel().getEndTime());
                btnSubmit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showDetails(CarDetails18 carDetails) {
        // The loading view switches to its content state before any fields are filled.
        llError.loadDataSuccess();
        this.carDetails = carDetails;
        // The button appears only when a report link exists, and initOrderStateView may then
        // override this.
        if (TextUtils.isEmpty(carDetails.getTaskDetailModel().getReportLink())) {
            btnSubmit.setVisibility(View.GONE);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            btnSubmit.setBackgroundResource(R.color.blue);
            btnSubmit.setClickable(true);
        }
        initOrderStateView(carDetails);
        submitTime.setText(carDetails.getTaskDetailModel().getCreateTime());

        order_no.setText(carDetails.getTaskDetailModel().getOrderNo());
        // An empty address shows the placeholder text instead.
        if (TextUtils.isEmpty(carDetails.getTaskDetailModel().getLikeAddr())) {
            addressDetail.setText("暂无数据");
        } else {
            addressDetail.setText(carDetails.getTaskDetailModel().getLikeAddr());
        }

        valuationPersonName.setText(carDetails.getTaskDetailModel().getLikeMan());
        valuationTelephone.setText(carDetails.getTaskDetailModel().getLikeTel());
        product_detail.setText(carDetails.getTaskDetailModel().getProductTypeName());
        // If the description is empty, the tip keeps its layout text.
        if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getDes())) {
            tipDetail.setText(carDetails.getTaskDetailModel().getDes());
        }

        // Identical province and city names are shown once ("A"/"A" gives "A"); otherwise they are
        // joined with a space ("A B"). An empty province also takes the joined branch.
        if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getOrderProvinceName()) && carDetails.getTaskDetailModel().getOrderProvinceName().equals(carDetails.getTaskDetailModel().getOrderCityName())) {
            orderRegionDetail.setText(carDetails.getTaskDetailModel().getOrderProvinceName());
        } else {
            orderRegionDetail.setText(carDetails.getTaskDetailModel().getOrderProvinceName() + " " + carDetails.getTaskDetailModel().getOrderCityName());
        }

        // Visibility of the whole dealer block depends on the phone alone; the name and phone
        // texts are still set when the block is hidden.
        if (TextUtils.isEmpty(carDetails.getTaskDetailModel().getCarDealerPhone())) {
            llCardealer.setVisibility(View.GONE);
        } else {
            llCardealer.setVisibility(View.VISIBLE);
        }
        cardealerDetail.setText(carDetails.getTaskDetailModel().getCarDealerMan());
        cardealerphoneDetail.setText(carDetails.getTaskDetailModel().getCarDealerPhone());

        // This only ever makes the row visible; it is never hidden again here.
        if (user.needShowConfigName()) {//当带有某些权限时，可以展示订单使用的配置方案
            llDetectionName.setVisibility(View.VISIBLE);
            tvDetectionName.setText(getString(R.string.detection_program_name) + carDetails.getTaskDetailModel().getConfigName());
        }

    }

    @Override
    public void closeOrder(BaseObject taskCancelInfo) {
        // The presenter's close result ends the host activity.
        getActivity().finish();
    }

    @Override
    public void showError(String errorMsg) {
        MyToast.showShort(errorMsg);
    }

    @Override
    public void showErrorLayout() {
        // Shows the error state, whose reload listener repeats loadDetail.
        llError.loadDataError();
    }
}
