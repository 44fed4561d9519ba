/*
 * Shows the detail of one evaluation order inside DetailActivity. onCreateView binds the views,
 * builds a CarDetailsPresenter attached to this fragment, and initView asks it and the inherited
 * orderPresenter to load the task given by the activity's taskId. The presenter answers through
 * showDetails, which fills each field (with 暂无数据 as a placeholder), picks the report link and
 * decides which price rows to show. afterLoadData turns the gallery entities into the parallel
 * lists listPic and titlePic, which feed the ConvenientBanner and its inner holder. Clicks open
 * the report, copy the VIN or order number, or play the video, and saveScreenshot saves the scroll
 * view as an image.
 */
package com.garlanix.jcpt.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.adpter.MultiGalleryNewAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.data.vo.CarDetailsNew;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.presenter.CarDetailsPresenter;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.media.PlayVideoActiviy;
import com.garlanix.jcpt.ui.webview.OrderReportActivity;
import com.garlanix.jcpt.viewinterface.CarDetailsInterface;
import com.garlanix.jcpt.viewinterface.ICommonInterface;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Serves as the view for CarDetailsPresenter (showDetails, showError, showErrorLayout) and for
 * ICommonInterface; several of these callbacks are empty.
 */
public class EvaluationResultDetailFragment extends BaseOrderDetailFragment implements
        View.OnClickListener, DialogInterface.OnCancelListener, CarDetailsInterface, ICommonInterface<CarDetailsNew> {

    /**
     * listPic and titlePic are parallel lists: index i of each describes the same banner page, and
     * NetworkImageHolderView reads titlePic by the position the banner gives it, so both must
     * always grow and shrink together.
     */
    private List<String> listPic = new ArrayList<>();
    private List<String> titlePic = new ArrayList<>();

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.order_no)
    TextView tvOrderCode;
    @BindView(R.id.tvSellingPrice)
    TextView tvSellingPrice;
    @BindView(R.id.tvClosingPrice)
    TextView tvClosingPrice;
    @BindView(R.id.mileage)
    TextView mileage;
    @BindView(R.id.billing_mechanism)
    TextView billing_mechanism;

    @BindView(R.id.billing_area)
    TextView billing_area;
    @BindView(R.id.fd_person)
    TextView fd_person;
    @BindView(R.id.fd_tel)
    TextView fd_tel;
    @BindView(R.id.idDes)
    TextView idDes;

    @BindView(R.id.tvBrandSeries)
    TextView tvBrandSeries;
    @BindView(R.id.tvVinCode)
    TextView tvVinCode;
    @BindView(R.id.tvEngineCapacity)
    TextView tvEngineCapacity;
    @BindView(R.id.car_type)
    TextView car_type;
    @BindView(R.id.displacement)
    TextView displacement;
    @BindView(R.id.fuel)
    TextView fuel;
    @BindView(R.id.id_flowlayout)
    TextView id_flowlayout;
    @BindView(R.id.engine_number)
    TextView engine_number;
    /**
     * Set in onCreateView; nothing else in this fragment reads it.
     */
    public AppContext appContext;
    private DetailActivity detailActivity;
    /**
     * Copied from the activity in initView; when true the price labels use the estimate wording
     * (预估...) instead of the evaluation wording.
     */
    boolean isEstimate;
    /**
     * Chosen in showDetails: the activity's report path, replaced by the task's own report link
     * when that link is non-empty; onClick passes it to OrderReportActivity.
     */
    private String reportpath;
    @BindView(R.id.check)
    TextView check;
    @BindView(R.id.estimate_finish_time)
    TextView estimateFinishTime;
    @BindView(R.id.estimateTimeLayout)
    LinearLayout estimateTimeLayout;
    @BindView(R.id.finish_time)
    TextView finishTime;
    @BindView(R.id.finishTimeLayout)
    LinearLayout finishTimeLayout;
    @BindView(R.id.submit_time)
    TextView submitTime;
    private Subscription subscribe;
    @BindView(R.id.transmission)
    TextView transmission;
    @BindView(R.id.tvValuationResult)
    TextView tvValuationResult;
    @BindView(R.id.number_of_passengers)
    TextView number_of_passengers;
    @BindView(R.id.date_of_registration)
    TextView date_of_registration;
    @BindView(R.id.date_of_production)
    TextView date_of_production;
    @BindView(R.id.brand_model)
    TextView brand_model;
    @BindView(R.id.license_plate)
    TextView license_plate;
    @BindView(R.id.use_property)
    TextView use_property;
    @BindView(R.id.body_color)
    TextView body_color;
    @BindView(R.id.the_card_area)
    TextView the_card_area;
    @BindView(R.id.img_play_video)
    ImageView picItem;
    @BindView(R.id.valuation_result)
    LinearLayout valuation_result;
    @BindView(R.id.ll_b2c)
    LinearLayout llb2c;//B2C
    @BindView(R.id.ll_c2b)
    LinearLayout llc2b;//C2B
    @BindView(R.id.tv_c2b)
    TextView textMoney_C2B;//C2B价格
    @BindView(R.id.tv_b2c)
    TextView textMoney_B2C;//B2C价格
    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;
    @BindView(R.id.tv_detection_name)
    TextView tvDetectionName;
    @BindView(R.id.price_layout)
    LinearLayout llPriceLayout;
    @BindView(R.id.ll_channel)
    View llChannel;
    @BindView(R.id.fd_channel)
    TextView tvChannel;

    @BindView(R.id.ll_bxlc)
    LinearLayout llBxlc;

    @BindView(R.id.product_style)
    LinearLayout product_style;

    private CarDetailsPresenter presenter;
    /**
     * Starts as a new object rather than null, so a click on the video button can call
     * getTaskDetailModel before any detail has arrived; that click returns early while the model
     * is null.
     */
    private CarDetails18 carDetails18 = new CarDetails18();

    ArrayList<PicListEntity> li = new ArrayList<PicListEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void afterLoadData() {
        List<MultiGalleryNewAdapter.GalleryEntity> planList = new ArrayList<>();
        conver2NoGroupList(planList);

        // Cleared first so that a repeat call does not append a second copy of the pages.
        listPic.clear();
        titlePic.clear();
        for (int i = 0; i < planList.size(); i++) {
            if (planList.get(i).getType() == 1) {
                listPic.add("res:///" + R.drawable.img_default_video);
            } else {
                listPic.add(planList.get(i).getImgPath());
            }
            titlePic.add(planList.get(i).getImgName() + "(" + (i + 1) + "/" + planList.size() + ")");
        }

        // An empty gallery still gets one page with empty data and an empty title; the holder
        // shows the default picture for it and hides the title.
        if (listPic.size() == 0) {
            listPic.add("");
            titlePic.add("");
        }
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, listPic);

        // With one page or none, auto-turning and looping are switched off so the single page
        // stays put.
        if (listPic.size() <= 1) {
            convenientBanner.stopTurning();
            convenientBanner.setCanLoop(false);
        }
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The placeholder page has empty data, so clicks on it do nothing; other clicks
                // pass the position, which matches the order of planList.
                if (!isNull(listPic.get(position))) {
                    toGallery(position);
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The unbinder field comes from the base class and is released in onDestroyView.
        View v = inflater.inflate(R.layout.fragment_order_detail, container, false);
        unbinder = ButterKnife.bind(this, v);
        appContext = AppContext.getContext();
        detailActivity = (DetailActivity) getActivity();
        // The presenter is attached before initView starts the loads, so its showDetails and error
        // callbacks can reach this fragment.
        presenter = new CarDetailsPresenter(detailActivity);

        presenter.attachView(this);
        initView();
        return v;
    }

    /**
     * The video button starts hidden; showDetails shows it only when the task has a video path.
     */
    private void initView() {
        picItem.setVisibility(View.GONE);

        if (detailActivity != null) {
            isEstimate = detailActivity.isEstimate();
        }

        // These labels are set before the load; for showPrice 11 or 12, showDetails overwrites one
        // of them with a shorter label.
        if (isEstimate) {
            tvClosingPrice.setText("预估收车价:");
            tvSellingPrice.setText("预估售车价:");
        }

        // Two loads for the same task: this one returns through showDetails, the second goes
        // through the presenter held by the base class.
        presenter.loadDetail(detailActivity.taskId);
        orderPresenter.getTaskDetail(detailActivity.taskId);
        CommonUtil.putTextIntoClip(getActivity().getApplicationContext(), tvVinCode);
        CommonUtil.putTextIntoClip(getActivity().getApplicationContext(), tvOrderCode);
    }


    @Override
    public void showDetails(CarDetails18 carDetails18) {
        // Returns without touching any view when the detail or its task model is missing, so the
        // screen keeps whatever it showed before.
        if (carDetails18 == null || carDetails18.getTaskDetailModel() == null) return;

        // Kept so the video click in onClick can read the video path later.
        this.carDetails18 = carDetails18;
        detailActivity.showDetails(carDetails18);
        id_flowlayout.setText(carDetails18.getTaskDetailModel().getProductTypeName());

        reportpath = detailActivity.getReportpath();
        if (!TextUtils.isEmpty(this.carDetails18.getTaskDetailModel().getReportLink())) {
            reportpath = this.carDetails18.getTaskDetailModel().getReportLink();
        }
        // The report button appears, blue and clickable, only when a report path exists, so a
        // click on it always has a path to send.
        if (TextUtils.isEmpty(reportpath)) {
            check.setVisibility(View.GONE);
        } else {
            check.setVisibility(View.VISIBLE);
            check.setBackgroundResource(R.color.blue);
            check.setClickable(true);
        }

        // This row is only ever made visible here and never hidden, so without a config name it
        // keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getConfigName())) {
            llDetectionName.setVisibility(View.VISIBLE);
            tvDetectionName.setText(getString(R.string.detection_program_name) + carDetails18.getTaskDetailModel().getConfigName());
        }

        if (isNull(this.carDetails18.getTaskDetailModel().getVideoPath())) {
            picItem.setVisibility(View.GONE);
        } else {
            picItem.setVisibility(View.VISIBLE);
        }

        submitTime.setText(this.carDetails18.getTaskDetailModel().getCreateTime());
        estimateFinishTime.setText(this.carDetails18.getTaskDetailModel().getEstimatedTime());
        finishTime.setText(this.carDetails18.getTaskDetailModel().getUpdateTime());

        // Both time rows hide only when the estimated and update times are both empty; if either
        // is set, both rows show, and the empty one shows blank text.
        if (TextUtils.isEmpty(this.carDetails18.getTaskDetailModel().getEstimatedTime())
                && TextUtils.isEmpty(this.carDetails18.getTaskDetailModel().getUpdateTime())) {
            estimateTimeLayout.setVisibility(View.GONE);
            finishTimeLayout.setVisibility(View.GONE);
        } else {
            estimateTimeLayout.setVisibility(View.VISIBLE);
            finishTimeLayout.setVisibility(View.VISIBLE);
        }

        //评估结果
        if (carDetails18.getTaskDetailModel().getStatus().equals("6")) {
            /***
             * b2c/c2b价格展示，showPrice （价格展示类型：0-不展示任何价格，11-b2c价格，12-c2b价格，13-展示b2c+c2b）
             */
            String showPrice = carDetails18.getTaskDetailModel().getShowPrice();
            // The labels change only for the single-price cases 11 and 12, to 预估价 or 评估价 depending
            // on isEstimate; case 13 keeps the labels set in initView. An empty or unknown code
            // hides the whole price block, the same as 0.
            if (!TextUtils.isEmpty(showPrice)) {
                if ("0".equals(showPrice)) {
                    llb2c.setVisibility(View.GONE);
                    llc2b.setVisibility(View.GONE);
                    llPriceLayout.setVisibility(View.GONE);
                } else if ("11".equals(showPrice)) {
                    llb2c.setVisibility(View.VISIBLE);
                    llc2b.setVisibility(View.GONE);
                    // The amount gets 万元 (ten thousand yuan) appended as is, so a B2C value of
                    // "12.5" shows as "12.5万元".
                    textMoney_B2C.setText(carDetails18.getTaskDetailModel().getB2C() + "万元");
                    llPriceLayout.setVisibility(View.VISIBLE);
                    if (isEstimate) {
                        tvSellingPrice.setText("预估价:");
                    } else {
                        tvSellingPrice.setText("评估价:");
                    }
                } else if ("12".equals(showPrice)) {
                    llb2c.setVisibility(View.GONE);
                    llc2b.setVisibility(View.VISIBLE);
                    llPriceLayout.setVisibility(View.VISIBLE);
                    textMoney_C2B.setText(carDetails18.getTaskDetailModel().getC2B() + "万元");
                    if (isEstimate) {
                        tvClosingPrice.setText("预估价:");
                    } else {
                        tvClosingPrice.setText("评估价:");
                    }
                } else if ("13".equals(showPrice)) {
                    llb2c.setVisibility(View.VISIBLE);
                    llc2b.setVisibility(View.VISIBLE);
                    llPriceLayout.setVisibility(View.VISIBLE);
                    textMoney_B2C.setText(carDetails18.getTaskDetailModel().getB2C() + "万元");
                    textMoney_C2B.setText(carDetails18.getTaskDetailModel().getC2B() + "万元");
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

        } else {
            // Hidden here for any status other than "6", but the appraisal check below makes this
            // block visible again whenever a description exists, whatever the status.
            valuation_result.setVisibility(View.GONE);
        }

        // Each field from here on follows the same rule: show the model's value, with a unit where
        // needed, or 暂无数据 when the value is empty.
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getOrderNo())) {
            tvOrderCode.setText(carDetails18.getTaskDetailModel().getOrderNo());
        } else {
            tvOrderCode.setText("暂无数据");
        }

        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getAppraiseDes())) {
            valuation_result.setVisibility(View.VISIBLE);
            // The block is made visible only here; with no description it keeps its visibility
            // from the status check above and shows 暂无数据.
            tvValuationResult.setText("评估结果:  " + carDetails18.getTaskDetailModel().getAppraiseDes());
        } else {
            tvValuationResult.setText("暂无数据");
        }

        //获取车架号
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getVin())) {
            tvVinCode.setText(carDetails18.getTaskDetailModel().getVin());
        } else {
            tvVinCode.setText("暂无数据");
        }

        //获取车辆基本信息
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getFullName())) {
            tvBrandSeries.setText(carDetails18.getTaskDetailModel().getFullName());
        } else {
            tvBrandSeries.setText("暂无数据");
        }

        //获取厂商指导价
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getManufacturerPrice())) {
            tvEngineCapacity.setText(carDetails18.getTaskDetailModel().getManufacturerPrice() + "万元");
        } else {
            tvEngineCapacity.setText("暂无数据");
        }

        //车型
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getCarTypeName())) {
            car_type.setText(carDetails18.getTaskDetailModel().getCarTypeName());
        } else {
            car_type.setText("暂无数据");
        }

        //燃料类型
        if (carDetails18.getTaskDetailModel().getFuel() != null && !TextUtils.isEmpty(carDetails18.getTaskDetailModel().getFuel().toString().trim())) {
            fuel.setText(carDetails18.getTaskDetailModel().getFuel());
        } else {
            fuel.setText("暂无数据");
        }

        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getEngine_Exhaust())) {
            // Displacement gets a litre suffix, so "1.5" shows as "1.5L".
            displacement.setText(carDetails18.getTaskDetailModel().getEngine_Exhaust() + "L");
        } else {
            displacement.setText("暂无数据");
        }

        //变速箱类型
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getTransmissionType())) {
            transmission.setText(carDetails18.getTaskDetailModel().getTransmissionType());
        } else {
            transmission.setText("暂无数据");
        }

        //搭载人数
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getSeating())) {
            // The seat count gets 人 (persons) appended, so "5" shows as "5人".
            number_of_passengers.setText(carDetails18.getTaskDetailModel().getSeating() + "人");
        } else {
            number_of_passengers.setText("暂无数据");
        }

        //上牌日期
        String recordDate = carDetails18.getTaskDetailModel().getRecordDate();
        if (!TextUtils.isEmpty(recordDate)) {
            date_of_registration.setText(recordDate);
        } else {
            date_of_registration.setText("暂无数据");
        }

        //生产日期
        String productionTime = carDetails18.getTaskDetailModel().getProductionTime();
        if (!TextUtils.isEmpty(productionTime)) {
            date_of_production.setText(productionTime);
        } else {
            date_of_production.setText("暂无数据");
        }

        //品牌型号
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getRecordBrand())) {
            brand_model.setText(carDetails18.getTaskDetailModel().getRecordBrand());
        } else {
            brand_model.setText("暂无数据");
        }

        //车牌号
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getCarLicense())) {
            license_plate.setText(carDetails18.getTaskDetailModel().getCarLicense());
        } else {
            license_plate.setText("暂无数据");
        }
        //使用性质
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getServiceName())) {
            use_property.setText(carDetails18.getTaskDetailModel().getServiceName());
        } else {
            use_property.setText("暂无数据");
        }

        //车身颜色
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getColorName())) {
            body_color.setText(carDetails18.getTaskDetailModel().getColorName());
        } else {
            body_color.setText("暂无数据");
        }

        //发动机号
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getEngineNum())) {
            engine_number.setText(carDetails18.getTaskDetailModel().getEngineNum());
        } else {
            engine_number.setText("暂无数据");
        }

        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getEngineNum())) {
            engine_number.setText(carDetails18.getTaskDetailModel().getEngineNum());
        } else {
            engine_number.setText("暂无数据");
        }
        //上牌地区

        if (TextUtils.isEmpty(carDetails18.getTaskDetailModel().getRegisterProvinceName()) || TextUtils.isEmpty(carDetails18.getTaskDetailModel().getRegisterCityName())) {
            // Both parts must be non-empty. When province and city have the same name, only the
            // city is shown once; otherwise they are joined with a space.
            the_card_area.setText("暂无数据");
        } else {
            if (carDetails18.getTaskDetailModel().getRegisterProvinceName().equals(carDetails18.getTaskDetailModel().getRegisterCityName())) {
                the_card_area.setText(carDetails18.getTaskDetailModel().getRegisterCityName());
            } else {
                the_card_area.setText(carDetails18.getTaskDetailModel().getRegisterProvinceName() + " " + carDetails18.getTaskDetailModel().getRegisterCityName());
            }
        }

        //行驶公里
        String mileage = carDetails18.getTaskDetailModel().getMileage();
        if (!TextUtils.isEmpty(mileage)) {
            // The raw value is divided by 10000 to show 万公里 (ten thousand km), and a non-numeric
            // string makes parseDouble throw. Under 0.01 (raw below 100) shows 暂无数据; otherwise
            // setScale(2, 4) rounds half up to two places, so "123456" becomes 12.3456 and shows
            // as "12.35万公里".
            Double mileageValue = Double.parseDouble(mileage) / 10000;
            BigDecimal bigDecimal = BigDecimal.valueOf(mileageValue);
            if (mileageValue < 0.01) {
                this.mileage.setText("暂无数据");
            } else {
                this.mileage.setText(bigDecimal.setScale(2, 4).doubleValue() + "万公里");
            }
        } else {
            this.mileage.setText("暂无数据");
        }

        //计费渠道
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getSourceName())) {
            billing_mechanism.setText(carDetails18.getTaskDetailModel().getSourceName());
        } else {
            billing_mechanism.setText("暂无数据");
        }


        //计费地区
        if (TextUtils.isEmpty(carDetails18.getTaskDetailModel().getOrderProvinceName()) || TextUtils.isEmpty(carDetails18.getTaskDetailModel().getOrderCityName())) {
            // Same rule as the registration area, except that when the names match the province is
            // the one shown.
            billing_area.setText("暂无数据");
        } else {
            if (carDetails18.getTaskDetailModel().getOrderProvinceName().equals(carDetails18.getTaskDetailModel().getOrderCityName())) {
                billing_area.setText(carDetails18.getTaskDetailModel().getOrderProvinceName());
            } else {
                billing_area.setText(carDetails18.getTaskDetailModel().getOrderProvinceName() + " " + carDetails18.getTaskDetailModel().getOrderCityName());
            }
        }


        //委托人
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getTaskOwnerName())) {
            fd_person.setText(carDetails18.getTaskDetailModel().getTaskOwnerName());
        } else {
            fd_person.setText("暂无数据");
        }

        //联系方式
        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getTasktel())) {
            fd_tel.setText(carDetails18.getTaskDetailModel().getTasktel());
        } else {
            fd_tel.setText("暂无数据");
        }

        if (!TextUtils.isEmpty(carDetails18.getTaskDetailModel().getDes())) {
            idDes.setText(carDetails18.getTaskDetailModel().getDes());
        } else {
            idDes.setText("暂无数据");
        }

        // The channel row appears only when dealer users are given; otherwise it is hidden.
        if (TextUtils.isEmpty(carDetails18.getTaskDetailModel().getDealerUsers())) {
            llChannel.setVisibility(View.GONE);
        } else {
            llChannel.setVisibility(View.VISIBLE);
            tvChannel.setText(carDetails18.getTaskDetailModel().getDealerUsers());
        }
    }

    /**
     * detailActivity is cleared in onDestroyView, so a callback that arrives after the view is
     * gone does nothing.
     */
    @Override
    public void showErrorLayout() {
        if (detailActivity != null) {
            detailActivity.showErrorLayout();
        }
    }

    /**
     * The message is ignored; any error shows the activity's error layout, the same as
     * showErrorLayout.
     */
    @Override
    public void showError(String ex) {
        if (detailActivity != null) {
            detailActivity.showErrorLayout();
        }
    }

    /**
     * Unbinds the views, drops the activity reference and detaches the presenter, so later loads
     * do not write into views that no longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        detailActivity = null;
        if (presenter != null) {
            presenter.detachView();
        }

    }


    @Override
    @OnClick({R.id.tvCopyVin, R.id.tvCopyOrder, R.id.check,R.id.img_play_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check:
                // Logs an analytics event before the report opens.
                MobclickAgent.onEvent(getActivity(), "dingdan_dianji_chakanbaogao");
                Intent i = new Intent(getActivity(), OrderReportActivity.class);
                // The report button is visible only when reportpath is non-empty, so this extra
                // always carries the path chosen in showDetails.
                i.putExtra("path", reportpath);
                startActivity(i);
                break;
            case R.id.tvCopyVin:
                CommonUtil.copyTextIntoClip(getActivity(), tvVinCode);
                break;

            case R.id.tvCopyOrder:
                CommonUtil.copyTextIntoClip(getActivity(), tvOrderCode);
                break;
            case R.id.img_play_video:
                // Returns while no detail has arrived; the video button is visible only after
                // showDetails has found a video path.
                if (carDetails18.getTaskDetailModel() == null) return;
                Intent intent = new Intent();
                intent.setClass(getActivity(), PlayVideoActiviy.class);
                intent.putExtra("file_path", carDetails18.getTaskDetailModel().getVideoPath());
                startActivity(intent);
                break;
        }
    }

    /**
     * 截图方法
     */
    public void saveScreenshot() {
        // The current time in milliseconds names the file, giving NEW_ROOT_PATH/<millis>.jpg, so
        // two saves made at different moments do not overwrite each other.
        String time = String.valueOf(System.currentTimeMillis());
        String path = AppContext.NEW_ROOT_PATH + File.separator + time + ".jpg";
        CommonUtil.shotScrollView(getActivity(), scrollView, time, path);
        // Asks the media scanner to index the new file so it appears in the photo gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(path)));
        getActivity().sendBroadcast(intent);

        // The single confirm button only dismisses the dialog.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText("图片保存成功，可到相册查看")
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
        sweetAlertDialog.show();
    }

    /**
     * Errors reported through ICommonInterface change nothing on screen.
     */
    @Override
    public void onError(int type, String message) {

    }

    /**
     * Dialog cancellation has no effect on this fragment.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Has no effect on this screen.
     */
    @Override
    public void closeOrder(BaseObject object) {

    }

    /**
     * The banner creates one holder per page through the creator in afterLoadData. createView
     * inflates the page layout and keeps its image and title views, and UpdateUI fills them for
     * the given position.
     */
    class NetworkImageHolderView implements Holder<String> {

        private SimpleDraweeView imageView;
        private TextView title;

        @Override
        public View createView(Context context) {
            //你可以通过布局文件来创建，也可以动态创建
            View view = LayoutInflater.from(context).inflate(R.layout.taskdetail_photo, null);
            // The cast assumes photo_img in the page layout is a SimpleDraweeView.
            imageView = (SimpleDraweeView) view.findViewById(R.id.photo_img);
            title = (TextView) view.findViewById(R.id.title);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // The title comes from the outer titlePic by the same position as data, which relies
            // on the two lists being parallel; an empty title, as on the placeholder page, is
            // hidden.
            String titleText = titlePic.get(position);
            if (isNull(titleText)) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(titleText);
                title.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(data)) {
                try {
                    imageView.setImageURI(Uri.parse("res:///" + R.drawable.jingzhengu_moren));
                } catch (Exception e) {
                    imageView.setImageResource(R.drawable.jingzhengu_moren);
                }
            } else {
                imageView.setImageURI(Uri.parse(data));
            }
        }
    }
}
