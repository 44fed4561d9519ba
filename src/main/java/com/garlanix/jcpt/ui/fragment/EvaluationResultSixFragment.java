/*
 * Shows one finished vehicle evaluation task inside Detail1Activity: a photo banner, order and
 * vehicle fields, submit and finish times, and prices. onCreateView binds the views and runs
 * initView, which reads the estimate flag from the host. It then asks a CarDetailsPresenter to
 * load the task by the host's taskId. The presenter answers through the CarDetailsInterface
 * callbacks; showDetails fills the screen and keeps the details for the report button. The banner
 * reads captions from titlePic at the same index as its own page data in bigPicPaths, and
 * saveScreenshot writes the scroll view's content to an image file.
 */
package com.garlanix.jcpt.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.presenter.CarDetailsPresenter;
import com.garlanix.jcpt.ui.Detail1Activity;
import com.garlanix.jcpt.ui.MultiGalleryActivity;
import com.garlanix.jcpt.ui.OrderReportActivity;
import com.garlanix.jcpt.viewinterface.CarDetailsInterface;

import java.io.File;
import java.util.ArrayList;

import rx.Subscription;

//6：评估成功,估值相关
public class EvaluationResultSixFragment extends BaseFragment implements CarDetailsInterface,View.OnClickListener {

    /**
     * Application context taken in onCreateView; its user check decides whether the details are
     * loaded at all.
     */
    public AppContext appContext;
    /**
     * Pictures that have a non-empty large-image path, in banner order; showDetails uses its size
     * as the running numerator of each caption.
     */
    private ArrayList<PicListEntity> listpic = new ArrayList<>();

    /**
     * Large-image paths handed to the banner as page data, so the banner position is the index
     * into this list.
     */
    private ArrayList<String> bigPicPaths = new ArrayList<>();
    /**
     * One caption per banner page, read by NetworkImageHolderView.UpdateUI at the page's position.
     */
    private ArrayList<String> titlePic = new ArrayList<>();
    private Detail1Activity detail1Activity;
    /**
     * Details from the last showDetails call whose task model was non-null; onClick reads the
     * report link from it.
     */
    private CarDetails18 carDetails;
    /**
     * Unsubscribed in onDestroy when non-null.
     */
    private Subscription subscribe;


    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.order_no)
    TextView tvOrderNo;
    @BindView(R.id.tvSellingPrice)
    TextView tvSellingPrice;  //B2C  买车成交价
    @BindView(R.id.tvClosingPrice)
    TextView tvClosingPrice;  //C2B  卖车成交价
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.estimate_finish_time)
    TextView estimateFinishTime;
    @BindView(R.id.finish_time)
    TextView finishTime;
    @BindView(R.id.valuation_result)
    LinearLayout evaluation_result;
    @BindView(R.id.tvVinCode)
    TextView tvVinCode;
    @BindView(R.id.tvBrandSeries)
    TextView tvBrandSeries;
    @BindView(R.id.tvEngineCapacity)
    TextView tvEngineCapacity;
    @BindView(R.id.tvDriveMode)
    TextView tvDriveMode;
    @BindView(R.id.tvTransmission)
    TextView tvTransmission;
    @BindView(R.id.tvEnterDate)
    TextView tvEnterDate;
    @BindView(R.id.tvOrderPlace)
    TextView tvOrderPlace;
    @BindView(R.id.tvBillOrganization)
    TextView tvBillOrganization;
    @BindView(R.id.tvValuationResult)
    TextView tvValuationResult;
    @BindView(R.id.btn_guzhi)
    TextView btnGuzhi;
    @BindView(R.id.price_layout)
    LinearLayout llPriceLayout;
    @BindView(R.id.tv_b2c)
    TextView textMoney_B2C;
    @BindView(R.id.tv_c2b)
    TextView textMoney_C2B;
    @BindView(R.id.ll_c2b)
    LinearLayout llc2b;
    @BindView(R.id.ll_b2c)
    LinearLayout llb2c;
    @BindView(R.id.tv_leixing)
    TextView productType;
    @BindView(R.id.idDes)
    TextView idDes;
    @BindView(R.id.lLProductType)
    LinearLayout lLProductType;

    /**
     * Copied from the host in initView and read again in showDetails to choose between estimate
     * and evaluation price labels.
     */
    boolean isEstimate;
    @BindView(R.id.estimateTimeLayout)
    LinearLayout estimateTimeLayout;
    @BindView(R.id.finishTimeLayout)
    LinearLayout finishTimeLayout;
    @BindView(R.id.tv_detection_name)
    TextView   tvDetectionName;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before the user check, so onDestroyView can always unbind them.
        View view = inflater.inflate(R.layout.fragment_detail_six, container, false);
        unbinder = ButterKnife.bind( this, view );
        appContext = AppContext.getContext();
        // With no logged-in user the view is returned blank: no presenter is made and nothing is
        // loaded.
        if (appContext.getUser_2() == null) {
            MyToast.showShort("请重新登录");
            return  view;
        }

        // Assumes the host activity is Detail1Activity; it supplies isEstimate, taskId and the
        // error layout.
        detail1Activity = (Detail1Activity) getActivity();
        // initView runs before the load so isEstimate is already set when showDetails picks the
        // price labels.
        initView();
        CarDetailsPresenter presenter = new CarDetailsPresenter(detail1Activity);
        presenter.attachView( this );
        // The result comes back through showDetails, showError, showErrorLayout or closeOrder.
        presenter.loadDetail(detail1Activity.taskId);

        return view;
    }
    private void initView() {
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The banner is sized 16:9 from the screen width with integer division, e.g. width 1080
        // gives 1080 * 9 / 16 = 607 px.
        layoutParams.height = ScreenUtils.getScreenWidth(getActivity()) * 9 / 16;
        convenientBanner.setLayoutParams(layoutParams);
        btnGuzhi.setOnClickListener(this);
        if (detail1Activity != null)
            isEstimate = detail1Activity.isEstimate();
        // Estimate tasks get estimate-style buy and sell labels; showDetails may replace one of
        // them for showPrice "11" or "12".
        if (isEstimate) {
            tvClosingPrice.setText("预估收车价:");
            tvSellingPrice.setText("预估售车价:");
        }
        CommonUtil.putTextIntoClip(getActivity().getApplicationContext(),tvVinCode);
    }


    @Override
    public void showDetails(CarDetails18 carDetails) {
        // The loading dialog is closed before the null check, so it also closes when no details
        // arrive.
        dismissDialog();
        if (carDetails == null) return;
        // The report button is shown only when the task has a report link; onClick opens that
        // link.
        if (carDetails.getTaskDetailModel() != null && !TextUtils.isEmpty(carDetails.getTaskDetailModel().getReportLink())) {
            btnGuzhi.setEnabled(true);
            btnGuzhi.setVisibility(View.VISIBLE);
            btnGuzhi.setClickable(true);
            btnGuzhi.setBackgroundResource(R.color.blue);
        } else {
            btnGuzhi.setVisibility(View.GONE);
        }
        this.carDetails = carDetails;
        //更新图片
        if (carDetails.getTaskDetailModel() == null)
            return;
        CarDetails18.TaskDetailModelEntity taskDetailModelEntity = carDetails.getTaskDetailModel();
        //计算有大图地址的照片数量
        int vinImages = taskDetailModelEntity.getPicProceduresList().size();
        int factoryImages = taskDetailModelEntity.getPicList().size();
        int pictureImages = taskDetailModelEntity.getPicMoreList().size();
        int detectionImages = taskDetailModelEntity.getPicSpecialList().size();
        if (taskDetailModelEntity.getPicList() != null){
            for (int i = 0; i < taskDetailModelEntity.getPicProceduresList().size(); i++){
                if (TextUtils.isEmpty(taskDetailModelEntity.getPicProceduresList().get(i).getPathBig())){
                    if (vinImages > 0)
                        vinImages--;
                }

            }
        }
        if (taskDetailModelEntity.getPicList() != null) {
            for (int i = 0; i < taskDetailModelEntity.getPicList().size(); i++) {
                if (TextUtils.isEmpty(taskDetailModelEntity.getPicList().get(i).getPathBig())){
                    if (factoryImages > 0)
                        factoryImages--;
                }
            }
        }
        if (taskDetailModelEntity.getPicList() != null) {
            for (int i = 0; i < taskDetailModelEntity.getPicMoreList().size(); i++) {
                if (TextUtils.isEmpty(taskDetailModelEntity.getPicMoreList().get(i).getPathBig())){
                    if (pictureImages > 0)
                        pictureImages--;
                }
            }
        }
        if (taskDetailModelEntity.getPicList() != null) {
            for (int i = 0; i < taskDetailModelEntity.getPicSpecialList().size(); i++) {
                if (TextUtils.isEmpty(taskDetailModelEntity.getPicSpecialList().get(i).getPathBig())){
                    if (detectionImages > 0)
                        detectionImages--;
                }
            }
        }
        // Denominator shared by every caption built below.
        int allImages = vinImages + factoryImages + pictureImages + detectionImages;


        // listpic, bigPicPaths and titlePic grow together, so one index addresses the same picture in
        // all three; UpdateUI looks up titlePic by the banner position of bigPicPaths. The numerator
        // is listpic.size() after the add, so numbering runs across all four lists in the order
        // procedures, picList, special, more.
        listpic.clear();
        // Clearing all three lists before refilling keeps them the same length when showDetails
        // runs again.
        bigPicPaths.clear();
        titlePic.clear();
        if (taskDetailModelEntity.getPicList() != null)
            for (int j = 0; j < taskDetailModelEntity.getPicProceduresList().size(); j++) {
                if (!TextUtils.isEmpty(taskDetailModelEntity.getPicProceduresList().get(j).getPathBig())) {
                    listpic.add(taskDetailModelEntity.getPicProceduresList().get(j));
                    bigPicPaths.add(taskDetailModelEntity.getPicProceduresList().get(j).getPathBig());
                    titlePic.add(taskDetailModelEntity.getPicProceduresList().get(j).getItemName() + "(" + listpic.size() + "/" + allImages + ")");
                }
            }
        if (taskDetailModelEntity.getPicList() != null)
            for (int j = 0; j < taskDetailModelEntity.getPicList().size(); j++) {
                if (!TextUtils.isEmpty(taskDetailModelEntity.getPicList().get(j).getPathBig())) {
                    bigPicPaths.add(taskDetailModelEntity.getPicList().get(j).getPathBig());
                    listpic.add(taskDetailModelEntity.getPicList().get(j));
                    titlePic.add(taskDetailModelEntity.getPicList().get(j).getItemName() + "(" + listpic.size() + "/" + allImages + ")");
                }
            }
        if (taskDetailModelEntity.getPicList() != null)
            for (int j = 0; j < taskDetailModelEntity.getPicSpecialList().size(); j++) {
                if (!TextUtils.isEmpty(taskDetailModelEntity.getPicSpecialList().get(j).getPathBig())) {
                    listpic.add(taskDetailModelEntity.getPicSpecialList().get(j));
                    bigPicPaths.add(taskDetailModelEntity.getPicSpecialList().get(j).getPathBig());
                    titlePic.add(taskDetailModelEntity.getPicSpecialList().get(j).getItemName() + "(" + listpic.size() + "/" + allImages + ")");
                }
            }
        if (taskDetailModelEntity.getPicList() != null)
            for (int j = 0; j < taskDetailModelEntity.getPicMoreList().size(); j++) {
                if (!TextUtils.isEmpty(taskDetailModelEntity.getPicMoreList().get(j).getPathBig())) {
                    listpic.add(taskDetailModelEntity.getPicMoreList().get(j));
                    bigPicPaths.add(taskDetailModelEntity.getPicMoreList().get(j).getPathBig());
                    // Extra pictures get a generated caption instead of an item name. j + 1 counts
                    // entries that were skipped, so if entry 0 has no path, entry 1 is captioned
                    // with number 2.
                    titlePic.add("附加" + (j + 1) + "(" + listpic.size() + "/" + allImages + ")");
                }
            }

        // Each page gets a new NetworkImageHolderView, and the banner passes it one path from
        // bigPicPaths with that path's position.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bigPicPaths);


        // A tap opens the gallery at the tapped position and passes the whole details object, not
        // only the path list.
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), MultiGalleryActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("piclists", carDetails);
                intent.putExtra("position", position);
                intent.putExtra("order", 123);
                startActivity(intent);
            }
        });

        tvOrderNo.setText("订单号:" + taskDetailModelEntity.getOrderNo());
        // Any status other than "6" hides the result block; a non-empty appraisal description
        // further down shows it again.
        if (!taskDetailModelEntity.getStatus().equals("6")) {
            evaluation_result.setVisibility(View.GONE);
        } else {
            // showPrice picks which prices appear: "0" hides both, "11" shows only B2C, "12" shows
            // only C2B, "13" shows both, and any other or empty value hides both. Prices are shown
            // in units of ten thousand yuan.
            String showPrice = taskDetailModelEntity.getShowPrice();
            if (!TextUtils.isEmpty(showPrice)) {
                if ("0".equals(showPrice)) {
                    llb2c.setVisibility(View.GONE);
                    llc2b.setVisibility(View.GONE);
                    llPriceLayout.setVisibility(View.GONE);
                } else if ("11".equals(showPrice)) {
                    llb2c.setVisibility(View.VISIBLE);
                    llc2b.setVisibility(View.GONE);
                    llPriceLayout.setVisibility(View.VISIBLE);
                    textMoney_B2C.setText(taskDetailModelEntity.getB2C() + "万元");
                    // With a single price shown, its label becomes a generic estimate or
                    // evaluation label, chosen by isEstimate.
                    if (isEstimate)
                        tvSellingPrice.setText("预估价:");
                    else
                        tvSellingPrice.setText("评估价:");
                } else if ("12".equals(showPrice)) {
                    llb2c.setVisibility(View.GONE);
                    llc2b.setVisibility(View.VISIBLE);
                    llPriceLayout.setVisibility(View.VISIBLE);
                    textMoney_C2B.setText(taskDetailModelEntity.getC2B() + "万元");
                    if (isEstimate)
                        tvClosingPrice.setText("预估价:");
                    else
                        tvClosingPrice.setText("评估价:");
                } else if ("13".equals(showPrice)) {
                    // When both prices are shown, the labels keep their layout text or the
                    // estimate text set in initView.
                    llb2c.setVisibility(View.VISIBLE);
                    llc2b.setVisibility(View.VISIBLE);
                    llPriceLayout.setVisibility(View.VISIBLE);
                    textMoney_B2C.setText(taskDetailModelEntity.getB2C() + "万元");
                    textMoney_C2B.setText(taskDetailModelEntity.getC2B() + "万元");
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
        submitTime.setText(taskDetailModelEntity.getCreateTime());
        estimateFinishTime.setText(taskDetailModelEntity.getEstimatedTime());
        finishTime.setText(taskDetailModelEntity.getUpdateTime());
        // Both time rows hide only when both times are empty; if either time is present, both rows
        // show, even if one is empty.
        if (TextUtils.isEmpty(taskDetailModelEntity.getEstimatedTime()) && TextUtils.isEmpty(taskDetailModelEntity.getUpdateTime())) {
            estimateTimeLayout.setVisibility(View.GONE);
            finishTimeLayout.setVisibility(View.GONE);
        } else {
            estimateTimeLayout.setVisibility(View.VISIBLE);
            finishTimeLayout.setVisibility(View.VISIBLE);
        }

        // Runs after the status check, so a non-empty description shows the result block whatever
        // the status is.
        if (!TextUtils.isEmpty(taskDetailModelEntity.getAppraiseDes())) {
            tvValuationResult.setText("评估结果:  " + taskDetailModelEntity.getAppraiseDes());
            evaluation_result.setVisibility(View.VISIBLE);
        }

        tvVinCode.setText(taskDetailModelEntity.getVin());
        tvBrandSeries.setText(taskDetailModelEntity.getFullName());
        // A litre suffix is added to the engine capacity, e.g. "2.0" becomes "2.0L"; an empty
        // value shows the no-data text.
        if (TextUtils.isEmpty(taskDetailModelEntity.getEngine_Exhaust()))
            tvEngineCapacity.setText("暂无数据");
        else
            tvEngineCapacity.setText(taskDetailModelEntity.getEngine_Exhaust() + "L");
        tvDriveMode.setText(taskDetailModelEntity.getPerf_DriveType());
        tvTransmission.setText(taskDetailModelEntity.getTransmissionType());
        tvEnterDate.setText(taskDetailModelEntity.getRecordDate());
        // When the province and city names match, the name is shown once; otherwise both are
        // joined with a space.
        if (taskDetailModelEntity.getOrderProvinceName().equals(taskDetailModelEntity.getOrderCityName()))
            tvOrderPlace.setText(taskDetailModelEntity.getOrderProvinceName());
        else
            tvOrderPlace.setText(taskDetailModelEntity.getOrderProvinceName() + " " + taskDetailModelEntity.getOrderCityName());
        tvBillOrganization.setText(taskDetailModelEntity.getSourceName());
        productType.setText(taskDetailModelEntity.getProductTypeName());
        // An empty description shows the same no-data text as a missing engine capacity.
        if (TextUtils.isEmpty(taskDetailModelEntity.getDes()))
            idDes.setText("暂无数据");
        else
            idDes.setText(taskDetailModelEntity.getDes());

        // This method only ever makes the detection-plan row visible, and only when a config name
        // exists; the name is prefixed with the detection_program_name string.
        if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getConfigName())){
            llDetectionName.setVisibility(View.VISIBLE);
            tvDetectionName.setText(getString(R.string.detection_program_name)+carDetails.getTaskDetailModel().getConfigName());
        }
    }


    @Override
    public void closeOrder(BaseObject baseObject) {
        dismissDialog();
        detail1Activity.showErrorLayout();
    }

    @Override
    public void showErrorLayout() {
        dismissDialog();
        detail1Activity.showErrorLayout();
    }

    @Override
    public void showError(String msg) {
        dismissDialog();
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscribe !=null)
            subscribe.unsubscribe();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_guzhi) {
            Intent intent = new Intent(getActivity(), OrderReportActivity.class);
            intent.putExtra("path", carDetails.getTaskDetailModel().getReportLink());
            startActivity(intent);
        }
    }

    /**
     * Inner, non-static class so each banner page can read the fragment's titlePic captions.
     */
    class NetworkImageHolderView implements Holder<String> {
        private SimpleDraweeView imageView;
        private TextView title;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.taskdetail_photo, null);
            imageView = (SimpleDraweeView) view.findViewById(R.id.photo_img);
            title = (TextView) view.findViewById(R.id.title);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            if (!TextUtils.isEmpty(titlePic.get(position))) {
                title.setText(titlePic.get(position));
            }
            if (TextUtils.isEmpty(data)) {
                imageView.setImageURI(Uri.parse("res:///" + R.drawable.img_search_none));
            } else {
                Uri uri = Uri.parse(data);
                imageView.setImageURI(uri);
            }
        }
    }

    /**
     * 截图保存到相册
     */

    public void saveScreenshot() {
        // The file is named after the current time in milliseconds, so each call writes a new file
        // under NEW_ROOT_PATH.
        String picPath = AppContext.NEW_ROOT_PATH + File.separator + System.currentTimeMillis() + ".jpg";
        // Captures the whole scroll view content, not just the visible part, into the file at
        // picPath.
        CommonUtil.shotScrollView(scrollView, picPath);
        // A media-scan broadcast for the new file lets the gallery list the image.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(picPath));
        intent.setData(uri);
        getActivity().sendBroadcast(intent);
        // The confirmation dialog dismisses itself with an animation when its confirm button is
        // pressed.
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText("提示")
                .setContentText( "图片保存成功，可到相册查看")
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
    }
}
