/*
 * Shows the detail page of one evaluation order inside DetailActivity. onCreateView binds the
 * views, reads the task ID, list type and push flag from the activity's intent, attaches a
 * CarDetailsPresenter and starts loading. The task ID is requested twice, once from that presenter
 * and once from the inherited orderPresenter. The presenter answers through the
 * CarDetailsInterface callbacks here: showDetails fills the fields, and initOrderStateView shows
 * the rows that fit the list the order was opened from. The list type also gates onClick, which
 * offers resending only for type 3. Views are bound in onCreateView and released in onDestroyView,
 * so callbacks arriving after that meet null views.
 */
package com.garlanix.jcpt.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.event.OpCloseOrder;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.presenter.CarDetailsPresenter;
import com.garlanix.jcpt.service.JumpService;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.view.LoadingView;
import com.garlanix.jcpt.viewinterface.CarDetailsInterface;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Besides the inherited order-detail behaviour, it acts as click handler, dialog-cancel listener
 * and the view that CarDetailsPresenter reports to.
 */
public class EvaluationCommonDetailFragment extends BaseOrderDetailFragment
        implements View.OnClickListener, DialogInterface.OnCancelListener, CarDetailsInterface {

    @BindView(R.id.myScrollview)
    NestedScrollView myScrollview;
    @BindView(R.id.product)
    TextView product;
    @BindView(R.id.id_flowlayout)
    TextView id_flowlayout;
    @BindView(R.id.idDes)
    TextView idDes;
    @BindView(R.id.product_style)
    LinearLayout product_style;
    @BindView(R.id.order_no)
    TextView order_no;
    @BindView(R.id.tv_fadan)
    TextView tvFadan;
    @BindView(R.id.tv_fadanphone)
    TextView tvFadanphone;
    @BindView(R.id.fd_channel)
    TextView tvChannel;
    @BindView(R.id.tv_mvin)
    TextView tvMvin;
    @BindView(R.id.chengjiaojia_show)
    TextView chengjiaojiaShow;
    @BindView(R.id.chengjiaojia_relative)
    LinearLayout chengjiaojiaRelative;
    @BindView(R.id.chengjiaojia)
    TextView chengjiaojia;
    @BindView(R.id.chengjiaojia_city)
    TextView chengjiaojiaCity;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.change)
    Button change;
    @BindView(R.id.fadan_relative)
    LinearLayout fadanRelative;
    @BindView(R.id.load_view)
    LoadingView loadingView;
    @BindView(R.id.error)
    TextView error;
    @BindView(R.id.fadanphone_relative)
    LinearLayout fadanphoneRelative;
    @BindView(R.id.ll_channel)
    View llChannel;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.submitTimeLayout)
    LinearLayout submitTimeLayout;
    @BindView(R.id.submitApprove_time)
    TextView submitApproveTime;
    @BindView(R.id.submitApproveTimeLayout)
    LinearLayout submitApproveTimeLayout;
    @BindView(R.id.estimate_finish_time)
    TextView estimateFinishTime;
    @BindView(R.id.estimateTimeLayout)
    LinearLayout estimateTimeLayout;
    @BindView(R.id.close_time)
    TextView closeTime;
    @BindView(R.id.closeTimeLayout)
    LinearLayout closeTimeLayout;
    @BindView(R.id.back_time)
    TextView backTime;
    @BindView(R.id.backTimeLayout)
    LinearLayout backTimeLayout;
    @BindView(R.id.finish_time)
    TextView finishTime;
    @BindView(R.id.finishTimeLayout)
    LinearLayout finishTimeLayout;
    @BindView(R.id.back_reason)
    TextView backReason;
    @BindView(R.id.tv_detection_name)
    TextView tvDetectionName;
    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;
    /**
     * Host activity cast to DetailActivity, so hosting this fragment in any other activity fails
     * with ClassCastException in onCreateView.
     */
    private DetailActivity mActivity;
    private AppContext appContext;
    /**
     * Last details passed to showDetails. It is set even when their task model is null.
     */
    private CarDetails18 carDetails;
    /**
     * From the intent extra activity_guzhi, defaulting to 0. initOrderStateView handles 0, 1, 3
     * and 9 and leaves every other value untouched.
     */
    private int orderListType;

    /**
     * Starts as an empty instance so onClick can call getTaskDetailModel before any load without a
     * null receiver. It is replaced only by details that carry a task model, so a resend always
     * uses the last complete details.
     */
    private CarDetails18 carDetails18 = new CarDetails18();
    private CarDetailsPresenter carDetailsPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater
                .inflate(R.layout.fragment_task_eighteen_details, container,
                        false);
        // The inherited unbinder is assigned before the login check, so onDestroyView can unbind
        // even when the method returns early.
        unbinder = ButterKnife.bind(this, rootView);
        appContext = AppContext.getContext();
        mActivity = (DetailActivity) getActivity();
        // On this early return no presenter is created, no reload listener is set and nothing is
        // loaded; the page stays unfilled.
        if (appContext.getUser_2() == null) {
            MyToast.showShort("请重新登录");
            return rootView;
        }
        // When the activity was opened with the tuisong flag set, JumpService is stopped.
        boolean isTuiSong = mActivity.getIntent().getBooleanExtra("tuisong", false);
        if (isTuiSong) {
            Intent intent = new Intent(mActivity, JumpService.class);
            getActivity().stopService(intent);
        }
        // Attaching this fragment lets the presenter deliver showDetails, showError and the other
        // callbacks. It must happen before initView, because loadData uses the presenter.
        carDetailsPresenter = new CarDetailsPresenter(mActivity);
        carDetailsPresenter.attachView(this);
        orderListType = mActivity.getIntent().getIntExtra("activity_guzhi", 0);

        // A retry from the error view restarts the loading indicator and repeats both requests.
        loadingView.setReloadListener(() -> {
            loadingView.startLoadData();
            loadData();
        });

        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. This is why later callbacks check loadingView for null.
        unbinder.unbind();
    }

    private void initView() {
        error.setVisibility(View.GONE);
        // Sets up the inherited picture adapter that afterLoadData refreshes.
        initAdapter(recyclerView);
        CommonUtil.putTextIntoClip(getActivity().getApplicationContext(), tvMvin);
        CommonUtil.putTextIntoClip(getActivity().getApplicationContext(), order_no);

        // The first request is made only after the adapter and copy handling are in place.
        loadData();
    }

    private void loadData() {
        // Both requests read the same activity_taskid extra. A missing extra is passed on as null.
        carDetailsPresenter.loadDetail(mActivity.getIntent().getStringExtra("activity_taskid"));
        orderPresenter.getTaskDetail(
                mActivity.getIntent().getStringExtra("activity_taskid"));
    }

    @Override
    public void afterLoadData() {
        // Redraws the picture list after the inherited load completes.
        picAdapter.notifyDataChanged();
    }

    @Override
    public void showError(String msg) {
        // The msg argument is ignored. The toast always asks the user to turn the network off and
        // on and retry.
        MyToast.showShort("网络请求失败，请关闭再打开网络重试");
        if (loadingView != null) {
            loadingView.loadDataError();
        }
    }

    /**
     * Picks the rows to show from orderListType. For example, with type 3, status 12 and closeType
     * 2, the close time comes from updateTime and the reason reads the closed-type tag followed by
     * taskBackMsg. If that message is empty, the reason row is made visible but its text is left
     * as it was. Rows are only made visible here, never hidden, except for backReason and the
     * type-9 case.
     */
    private void initOrderStateView(CarDetails18 carDetails) {
        switch (orderListType) {
            case 0:
                backReason.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getEstimatedTime())) {
                    estimateTimeLayout.setVisibility(View.VISIBLE);
                    estimateFinishTime.setText(
                            carDetails.getTaskDetailModel().getEstimatedTime());
                }
                break;
            case 1:
                finishTimeLayout.setVisibility(View.VISIBLE);
                finishTime.setText(carDetails.getTaskDetailModel().getUpdateTime());
                break;
            case 3:
                closeTimeLayout.setVisibility(View.VISIBLE);
                // Only status 12 takes the close time from updateTime; every other status uses
                // endTime.
                if (!"12".equals(carDetails.getTaskDetailModel().getStatus())) {
                    closeTime.setText(carDetails.getTaskDetailModel().getEndTime());
                } else {
                    closeTime.setText(carDetails.getTaskDetailModel().getUpdateTime());
                }
                int closeType = carDetails.getTaskDetailModel().getCloseType();
                if (closeType == 0) {
                    backReason.setVisibility(View.GONE);
                } else {
                    backReason.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getRefuseReason())
                            && (closeType == 1 || closeType == 4)) {
                        // The tag string resource comes from BusinessHelper and is passed through
                        // Html.fromHtml together with the reason, so markup in either one is
                        // rendered.
                        String reasonStr = getString(
                                BusinessHelper.getReasonTagByClosedType(closeType))
                                + carDetails.getTaskDetailModel().getRefuseReason();
                        backReason.setText(Html.fromHtml(reasonStr));
                    } else if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getTaskBackMsg())
                            && (closeType == 2 || closeType == 3)) {
                        String reasonStr = getString(
                                BusinessHelper.getReasonTagByClosedType(closeType)) + carDetails
                                .getTaskDetailModel().getTaskBackMsg();
                        backReason.setText(Html.fromHtml(reasonStr));
                    }
                }
                break;
            case 9:
                estimateTimeLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getUpdateTime())) {
                    submitApproveTimeLayout.setVisibility(View.VISIBLE);
                    submitApproveTime.setText(carDetails.getTaskDetailModel().getUpdateTime());
                }
                backReason.setVisibility(View.VISIBLE);
                backReason.setText(
                        getString(R.string.reject_reason) + carDetails.getTaskDetailModel()
                                .getRefuseReason());
                change.setVisibility(View.GONE);
                break;
            default:
        }
    }

    @Override
    public void showDetails(CarDetails18 carDetails) {
        if (loadingView != null) {
            // The loading indicator is marked as succeeded before any checks, so null details
            // leave an empty page rather than a spinner.
            loadingView.loadDataSuccess();
        }
        if (carDetails == null) {
            return;
        }
        try {
            // Stored before the task-model check; carDetails18 below is updated only when the
            // model exists.
            this.carDetails = carDetails;
            if (carDetails.getTaskDetailModel() == null) {
                return;
            }
            if (carDetails.getTaskDetailModel() != null) {
                carDetails18 = carDetails;
                submitTime.setText(carDetails.getTaskDetailModel().getCreateTime());
                // Runs after the submit time is set and before the remaining fields are filled. An
                // exception here skips every field after it.
                initOrderStateView(carDetails);
                id_flowlayout.setText(carDetails.getTaskDetailModel().getProductTypeName());
                if(!TextUtils.isEmpty(carDetails.getTaskDetailModel().getDes())){
                    idDes.setText(carDetails.getTaskDetailModel().getDes());
                }
                if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getConfigName())) {
                    llDetectionName.setVisibility(View.VISIBLE);
                    // The detection-name row appears only when a config name exists; otherwise it
                    // keeps its layout visibility.
                    tvDetectionName.setText(getString(R.string.detection_program_name)
                            + carDetails.getTaskDetailModel().getConfigName());
                }
                order_no.setText(carDetails.getTaskDetailModel().getOrderNo());

                // 若省市一样，仅显示一个市
                if (TextUtils.isEmpty(carDetails.getTaskDetailModel().getOrderProvinceName())
                        || carDetails.getTaskDetailModel().getOrderProvinceName()
                        .equals(carDetails.getTaskDetailModel().getOrderCityName())) {
                    // This branch is also taken when the province is empty, so a missing province
                    // gives just the city instead of a leading space.
                    chengjiaojiaCity.setText(carDetails.getTaskDetailModel().getOrderCityName());
                } else {
                    chengjiaojiaCity.setText(carDetails.getTaskDetailModel().getOrderProvinceName()
                            + " " + carDetails.getTaskDetailModel().getOrderCityName());
                }

                tvFadan.setText(carDetails.getTaskDetailModel().getTaskOwnerName());
                tvFadanphone.setText(carDetails.getTaskDetailModel().getTasktel());
                // An empty dealer-users value hides the whole channel row, and a non-empty value
                // shows it again.
                if (TextUtils.isEmpty(carDetails.getTaskDetailModel().getDealerUsers())) {
                    llChannel.setVisibility(View.GONE);
                } else {
                    llChannel.setVisibility(View.VISIBLE);
                    tvChannel.setText(carDetails.getTaskDetailModel().getDealerUsers());
                }
                tvMvin.setText(carDetails.getTaskDetailModel().getVin());

                String businessPriceStr = carDetails.getTaskDetailModel().getBusinessPrice();
                if (TextUtils.isEmpty(businessPriceStr)) {
                    chengjiaojiaShow.setText("暂无数据");
                } else {
                    // A price that StringUtil.yuan2Wan returns as 0.00 shows the same no-data text
                    // as an empty price. Any other result gets a space and the ten-thousand-yuan
                    // unit appended.
                    String price = StringUtil.yuan2Wan(businessPriceStr);
                    price = "0.00".equals(price) ? "暂无数据" : (price + " 万元");
                    chengjiaojiaShow.setText(price);
                }
            }
        } catch (Exception e) {
            // Any exception, including one from views already cleared by unbind, is printed, and
            // the page is left partly filled.
            e.printStackTrace();
        }
    }

    @Override
    @OnClick({R.id.change, R.id.tvCopyOrder, R.id.tvCopyVin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change:
                // Resending is offered only from list type 3 and only once details with a task
                // model have arrived; otherwise the tap does nothing.
                if (orderListType == 3 && carDetails18.getTaskDetailModel() != null) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(
                            mActivity,
                            SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("提示")
                            .setContentText("确认要重发此订单吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消");
                    sweetAlertDialog.setConfirmClickListener(
                            new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    // On confirm, an OpCloseOrder event is posted first, then
                                    // chongFa is called with the car ID, the analytics event is
                                    // recorded, and the dialog closes.
                                    EventBus.getDefault().post(new OpCloseOrder());
                                    carDetailsPresenter.chongFa(
                                            carDetails18.getTaskDetailModel().getCarId());
                                    MobclickAgent.onEvent(AppContext.getContext(), "guanbixianshang_dianji_chongfa");
                                    dialog.dismissWithAnimation();
                                }
                            }).show();
                }
                break;
            case R.id.tvCopyOrder:
                CommonUtil.copyTextIntoClip(getActivity(), order_no);
                break;
            case R.id.tvCopyVin:
                CommonUtil.copyTextIntoClip(getActivity(), tvMvin);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void closeOrder(BaseObject baseObject) {
        getActivity().finish();
    }

    @Override
    public void showErrorLayout() {
        // Checked for null because the callback can arrive after onDestroyView has cleared the
        // bound views.
        if(loadingView != null){
            loadingView.loadDataError();
        }
    }

    @Override
    public void onError(int resultCode, String msg) {

    }
}
