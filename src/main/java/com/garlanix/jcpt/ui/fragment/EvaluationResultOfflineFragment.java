/*
 * Shows the details of one offline evaluation order inside DetailActivity. When its view is
 * created, it binds the layout, starts a CarDetailsPresenter for the activity's task id and
 * attaches itself as that presenter's view. Results come back through the CarDetailsInterface
 * callbacks showDetails, showErrorLayout and showError. showDetails copies the loaded CarDetails18
 * into the labels, decides which rows, price lines and the report button are visible, and keeps
 * the details for the report button's click. The activity's estimate flag switches the price
 * labels, and saveScreenshot writes the scroll view to an image the gallery can list.
 */
package com.garlanix.jcpt.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.garlanix.jcpt.presenter.CarDetailsPresenter;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.webview.OrderReportActivity;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.viewinterface.CarDetailsInterface;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import rx.Subscription;

public class EvaluationResultOfflineFragment extends BaseFragment implements CarDetailsInterface {


    @BindView(R.id.order_no)
    TextView orderNumber;
    @BindView(R.id.tv_c2b)
    TextView textMoney_C2B;
    @BindView(R.id.tv_b2c)
    TextView textMoney_B2C;
    @BindView(R.id.ll_c2b)
    LinearLayout llc2b;
    @BindView(R.id.ll_b2c)
    LinearLayout llb2c;
    @BindView(R.id.valuation_result)
    TextView valuationResultContent;
    @BindView(R.id.valuation_person)
    TextView valuationPerson;
    @BindView(R.id.valuation_person_name)
    TextView valuationPersonName;
    @BindView(R.id.valuation_tel)
    TextView valuationTel;
    @BindView(R.id.valuation_telephone)
    TextView valuationTelephone;
    @BindView(R.id.order_region)
    TextView orderRegion;
    @BindView(R.id.order_region_detail)
    TextView orderRegionDetail;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address_detail)
    TextView addressDetail;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.tip_detail)
    TextView tipDetail;
    @BindView(R.id.product_detail)
    TextView product_detail;
    @BindView(R.id.ll_error)
    MyErrorLayout llError;
    @BindView(R.id.btn_order_back_six_modification)
    Button btnOrderBackSixModification;
    @BindView(R.id.evaluation_result)
    LinearLayout evaluation_result;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.estimate_finish_time)
    TextView estimateFinishTime;
    @BindView(R.id.finish_time)
    TextView finishTime;
    @BindView(R.id.price_layout)
    LinearLayout llPriceLayout;
    @BindView(R.id.estimateTimeLayout)
    LinearLayout estimateTimeLayout;
    @BindView(R.id.finishTimeLayout)
    LinearLayout finishTimeLayout;
    @BindView(R.id.cardealerphone_detail)
    TextView cardealerphoneDetail;
    @BindView(R.id.cardealer_detail)
    TextView cardealerDetail;
    @BindView(R.id.ll_cardealer_name)
    LinearLayout llCardealerName;
    @BindView(R.id.ll_cardealer_phone)
    LinearLayout llCardealerPhone;
    @BindView(R.id.ll_cardealer)
    LinearLayout llCardealer;

    @BindView(R.id.valuation_vin)
    TextView tvValuationVin;
    @BindView(R.id.tv_detection_name)
    TextView tvDetectionName;
    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvClosingPrice)
    TextView tvClosingPrice;
    @BindView(R.id.tvSellingPrice)
    TextView tvSellingPrice;
    @BindView(R.id.tvCopyVin)
    TextView tvCopyVin;
    @BindView(R.id.tvCopyOrder)
    TextView tvCopyOrder;


    private Subscription subscribe;
    /**
     * Copied from DetailActivity in onCreateView. When true, the price labels use estimate
     * wording, both at creation and in the single-price cases of showDetails.
     */
    boolean isEstimate;

    private CarDetailsPresenter presenter;
    /**
     * Last details delivered to showDetails; null until then. The report button's click handler
     * reads its report link from here.
     */
    CarDetails18 carDetails;
    /**
     * Hosting activity, cast in onCreateView and set to null in onDestroyView, so later error
     * callbacks through showErrorLayout are dropped.
     */
    private DetailActivity detailActivity;
    private User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before any view field below is used; the unbinder is released in
        // onDestroyView.
        View view = inflater.inflate(R.layout.fragment_valuating, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast assumes this fragment is only hosted by DetailActivity, whose taskId selects
        // which order is loaded.
        detailActivity = (DetailActivity) getActivity();
        presenter = new CarDetailsPresenter(detailActivity);
        // Attaching before loadDetail gives the presenter a view to deliver the result to.
        presenter.attachView(this);
        presenter.loadDetail(detailActivity.taskId);
        // Retrying from the error layout repeats the same load for the same task id.
        llError.setOnReloadClickLintener(() -> presenter.loadDetail(detailActivity.taskId));
        user = AppContext.getContext().getUser_2();
        if (detailActivity != null)
            isEstimate = detailActivity.isEstimate();

        // These labels can be overwritten again in showDetails when only one of the two prices is
        // shown.
        if (isEstimate) {
            tvClosingPrice.setText("预估收车价:");
            tvSellingPrice.setText("预估售车价:");
        }
        CommonUtil.putTextIntoClip(getActivity(), tvValuationVin);
        CommonUtil.putTextIntoClip(getActivity(), orderNumber);

        // Tapping a copy label copies the VIN or order number text as currently displayed, so
        // before showDetails runs it copies whatever text the layout holds.
        tvCopyVin.setOnClickListener((view1 -> {
            CommonUtil.copyTextIntoClip(getActivity(), tvValuationVin);
        }));
        tvCopyOrder.setOnClickListener((view1 -> {
            CommonUtil.copyTextIntoClip(getActivity(), orderNumber);
        }));
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; none of them may be touched after this.
        unbinder.unbind();
        // With the activity reference gone, showErrorLayout does nothing.
        detailActivity = null;
        if (presenter != null) {
            // Detaching stops the presenter from calling back into views that are already unbound.
            presenter.detachView();
        }

    }

    /**
     * The report link from the last loaded details goes to OrderReportActivity in the "path"
     * extra, and the click is logged as an analytics event before the activity starts.
     */
    @OnClick({R.id.btn_order_back_six_modification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_back_six_modification:
                Intent intent = new Intent(getActivity(), OrderReportActivity.class);
                intent.putExtra("path", carDetails.getTaskDetailModel().getReportLink());
                MobclickAgent.onEvent(AppContext.getContext(), "dingdan_dianji_chakanbaogao");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showDetails(CarDetails18 carDetails) {
        // A successful load hides this fragment's error layout and forwards the same details to
        // the activity so it can show them as well.
        llError.setVisibility(View.GONE);
        this.carDetails = carDetails;
        detailActivity.showDetails(carDetails);
        // The report button is shown, made clickable and tinted blue only when there is a report
        // link to open; otherwise it is hidden.
        if (TextUtils.isEmpty(carDetails.getTaskDetailModel().getReportLink())) {
            btnOrderBackSixModification.setVisibility(View.GONE);
        } else {
            btnOrderBackSixModification.setVisibility(View.VISIBLE);
            btnOrderBackSixModification.setBackgroundResource(R.color.blue);
            btnOrderBackSixModification.setClickable(true);
        }
        submitTime.setText(carDetails.getTaskDetailModel().getCreateTime());
        estimateFinishTime.setText(carDetails.getTaskDetailModel().getEstimatedTime());
        finishTime.setText(carDetails.getTaskDetailModel().getUpdateTime());

        // Both time rows are hidden only when the estimated time and the update time are both
        // empty. If either one is present, both rows are shown, possibly with one left blank.
        if (TextUtils.isEmpty(carDetails.getTaskDetailModel().getEstimatedTime()) && TextUtils.isEmpty(carDetails.getTaskDetailModel().getUpdateTime())) {
            estimateTimeLayout.setVisibility(View.GONE);
            finishTimeLayout.setVisibility(View.GONE);
        } else {
            estimateTimeLayout.setVisibility(View.VISIBLE);
            finishTimeLayout.setVisibility(View.VISIBLE);
        }
        // An empty contact address falls back to a fixed placeholder text.
        if (TextUtils.isEmpty(carDetails.getTaskDetailModel().getLikeAddr())) {
            addressDetail.setText("暂无数据");//赋值详细地址
        } else {
            addressDetail.setText(carDetails.getTaskDetailModel().getLikeAddr());//赋值详细地址
        }
        orderNumber.setText(carDetails.getTaskDetailModel().getOrderNo());
        // This step can only turn the result block on. The status check below hides it for any
        // status other than "6", whatever the description says.
        if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getAppraiseDes())) {
            evaluation_result.setVisibility(View.VISIBLE);
            valuationResultContent.setText("评估结果:  " + carDetails.getTaskDetailModel().getAppraiseDes());//评估结果
        }

        tvValuationVin.setText(carDetails.getTaskDetailModel().getVin());

        valuationPersonName.setText(carDetails.getTaskDetailModel().getLikeMan());
        valuationTelephone.setText(carDetails.getTaskDetailModel().getLikeTel());

        product_detail.setText(carDetails.getTaskDetailModel().getProductTypeName());
        // An empty description leaves the tip text as it was rather than clearing it.
        if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getDes())) {
            tipDetail.setText(carDetails.getTaskDetailModel().getDes());
        }
        // Prices are handled only for status "6". For any other status, the price rows keep
        // whatever visibility they already had.
        if (!carDetails.getTaskDetailModel().getStatus().equals("6")) {
            evaluation_result.setVisibility(View.GONE);
        } else {
            // showPrice picks which price rows appear. "0" hides all of them, "11" shows only the
            // B2C row, "12" only the C2B row and "13" both; any other value, or an empty one,
            // hides all. For example, "12" with a C2B of 8.5 shows 8.5 followed by the unit
            // suffix.
            String showPrice = carDetails.getTaskDetailModel().getShowPrice();
            if (!TextUtils.isEmpty(showPrice)) {
                if ("0".equals(showPrice)) {
                    llb2c.setVisibility(View.GONE);
                    llc2b.setVisibility(View.GONE);
                    llPriceLayout.setVisibility(View.GONE);
                } else if ("11".equals(showPrice)) {
                    llb2c.setVisibility(View.VISIBLE);
                    llc2b.setVisibility(View.GONE);
                    llPriceLayout.setVisibility(View.VISIBLE);
                    textMoney_B2C.setText(carDetails.getTaskDetailModel().getB2C() + "万元");
                    // With a single price, the selling label switches to estimate or evaluation
                    // wording, replacing the label set in onCreateView.
                    if (isEstimate)
                        tvSellingPrice.setText("预估价:");
                    else
                        tvSellingPrice.setText("评估价:");
                } else if ("12".equals(showPrice)) {
                    llb2c.setVisibility(View.GONE);
                    llc2b.setVisibility(View.VISIBLE);
                    llPriceLayout.setVisibility(View.VISIBLE);
                    textMoney_C2B.setText(carDetails.getTaskDetailModel().getC2B() + "万元");
                    // The closing-price label gets the same relabelling when only the C2B price is
                    // shown.
                    if (isEstimate)
                        tvClosingPrice.setText("预估价:");
                    else
                        tvClosingPrice.setText("评估价:");
                } else if ("13".equals(showPrice)) {
                    // With both prices shown, the labels stay as onCreateView set them.
                    llb2c.setVisibility(View.VISIBLE);
                    llPriceLayout.setVisibility(View.VISIBLE);
                    llc2b.setVisibility(View.VISIBLE);
                    textMoney_B2C.setText(carDetails.getTaskDetailModel().getB2C() + "万元");
                    textMoney_C2B.setText(carDetails.getTaskDetailModel().getC2B() + "万元");
                } else {
                    llb2c.setVisibility(View.GONE);
                    llc2b.setVisibility(View.GONE);
                    llPriceLayout.setVisibility(View.GONE);
                }
            } else {
                llb2c.setVisibility(View.GONE);
                llc2b.setVisibility(View.GONE);
                llPriceLayout.setVisibility(View.GONE);
            }
        }

        //订单来源城市
        if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getOrderProvinceName())
                && carDetails.getTaskDetailModel().getOrderProvinceName().equals(carDetails.getTaskDetailModel().getOrderCityName())) {
            // When province and city match, the name is shown once: province "X" with city "X"
            // gives "X".
            orderRegionDetail.setText(carDetails.getTaskDetailModel().getOrderProvinceName());
        } else {
            // Otherwise the two names are joined by a space, with empty parts blanked. Province
            // "A" with an empty city gives "A ", and two empty names give a single space.
            String provinceName = carDetails.getTaskDetailModel().getOrderProvinceName();
            String cityName = carDetails.getTaskDetailModel().getOrderCityName();
            orderRegionDetail.setText((TextUtils.isEmpty(provinceName) ? "" : provinceName) + " " + (TextUtils.isEmpty(cityName) ? "" : cityName));
        }

        // The dealer block's visibility depends only on the dealer phone; the dealer name is
        // filled in either way.
        if (TextUtils.isEmpty(carDetails.getTaskDetailModel().getCarDealerPhone())) {
            llCardealer.setVisibility(View.GONE);
        } else {
            llCardealer.setVisibility(View.VISIBLE);
        }
        cardealerDetail.setText(carDetails.getTaskDetailModel().getCarDealerMan());
        cardealerphoneDetail.setText(carDetails.getTaskDetailModel().getCarDealerPhone());

        // The detection program row is only ever switched on here, and its text is prefixed with a
        // string resource. An empty config name leaves the row as it was.
        if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getConfigName())) {
            llDetectionName.setVisibility(View.VISIBLE);
            tvDetectionName.setText(getString(R.string.detection_program_name) + carDetails.getTaskDetailModel().getConfigName());
        }
    }

    @Override
    public void showErrorLayout() {
        // Error display is left to the activity. After onDestroyView the reference is null and the
        // call is dropped.
        if (detailActivity != null) {
            detailActivity.showErrorLayout();
        }
    }

    @Override
    public void closeOrder(BaseObject baseObject) {

    }

    @Override
    public void showError(String msg) {
        // Messages are shown as short toasts.
        MyToast.showShort(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes only when a subscription has been stored in subscribe.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }

    public void saveScreenshot() {
        // The current time in milliseconds names the file, so a value of 123456 gives 123456.jpg
        // under AppContext.NEW_ROOT_PATH.
        String fileName = System.currentTimeMillis() + "";
        String filePath = AppContext.NEW_ROOT_PATH + File.separator + fileName + ".jpg";
        // CommonUtil captures the scroll view's content into that file path.
        CommonUtil.shotScrollView(getActivity(), scrollView, fileName, filePath);
        // The media scanner broadcast for the file's URI lets the gallery list the new image.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        getActivity().sendBroadcast(intent);
        // A confirmation dialog follows; its only button dismisses it with an animation.
        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText("图片保存成功，可到相册查看")
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();

    }
}
