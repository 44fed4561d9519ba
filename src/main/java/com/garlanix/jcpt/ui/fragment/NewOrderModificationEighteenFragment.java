/*
 * Lets the user correct an order of task type 18 that was sent back or refused, by re-shooting its
 * photos and video and editing its price, area and description before resubmitting it. Car details
 * come from the host intent or from loadDetail and are shown by fillData and initCarInfo, while
 * getTaskFixDetail answers in onSuccess with the photo groups, the additional photo list and the
 * video info. A tap on a slot records the slot in curPicListBeanX and curPhotoItem, and photoType
 * records which list it belongs to. The camera, preview or gallery result then writes the new path
 * back into that same slot object. Submitting calls checkParams, collects local files with
 * getSubmitPhotoList and hands them to ToUpLoadTaskPresenter. This fragment also serves that
 * presenter's callbacks, getLoadTaskParams, showProgress and showResult.
 */
package com.garlanix.jcpt.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.ImageUtils;
import com.valnofen.landscapevideocapture.VideoCaptureActivity;
import com.valnofen.landscapevideocapture.configuration.CaptureConfiguration;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.FileSizeUtil;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.PriceInputFilter;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.Utils.SubmitType;
import com.garlanix.jcpt.adpter.RefusePhotoAdpter;
import com.garlanix.jcpt.adpter.RefusePhotoItemMoreAdpter;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.data.vo.City;
import com.garlanix.jcpt.data.vo.DetailsFixBean;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.Province;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.presenter.OrderPresenter;
import com.garlanix.jcpt.presenter.ToUpLoadTaskPresenter;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.cityselect.AreaActivity;
import com.garlanix.jcpt.ui.Camera.NewMultiShotCameraActivity;
import com.garlanix.jcpt.ui.Detail1Activity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.media.NewSingleGalleryActivity;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.PlayVideoActiviy;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.MyScrollview;
import com.garlanix.jcpt.view.adapter.CustomGridViewAdapter;
import com.garlanix.jcpt.viewinterface.ICommonInterface;
import com.garlanix.jcpt.viewinterface.ToUpLoadTaskInterface;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description 修改订单（案子详情）
 */

public class NewOrderModificationEighteenFragment extends BaseFragment implements View.OnClickListener, CustomGridView.OnCustomGridViewItemClickListener, DialogInterface.OnCancelListener, ActionSheet.OnActionSheetSelected, ToUpLoadTaskInterface, ICommonInterface<DetailsFixBean> {

    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.pic_delete)
    ImageView picDelete;
    @BindView(R.id.playImageView)
    ImageView playImageView;
    @BindView(R.id.pic_item)
    ImageView picItem;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.myScrollview)
    MyScrollview myScrollview;
    @BindView(R.id.tv_video_sample)
    TextView videoSample;
    @BindView(R.id.tvMoreName)
    TextView tvMoreName;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.area_show)
    TextView areaShow;
    @BindView(R.id.kmm)
    TextView kmm;
    @BindView(R.id.area_relative)
    LinearLayout area_relative;
    @BindView(R.id.fadanphone_relative)
    LinearLayout fadanphoneRelative;
    @BindView(R.id.tv_fadanphone)
    TextView tvFadanphone;
    @BindView(R.id.rvPhoto)
    MyRecyleView rvPhoto;
    @BindView(R.id.rvPhotoMore)
    MyRecyleView rvPhotoMore;
    @BindView(R.id.tvPhotoTypeTips)
    TextView tvPhotoTypeTips;
    @BindView(R.id.cgvSelectProductType)
    CustomGridView cgvSelectProductType;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.backTimeLayout)
    LinearLayout backTimeLayout;
    @BindView(R.id.back_reason)
    TextView backReason;
    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;
    @BindView(R.id.tv_detection_name)
    TextView tvDetectionName;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_mvin)
    TextView tvMvin;
    @BindView(R.id.tv_fadan)
    TextView tvFadan;
    @BindView(R.id.fadan_relative)
    LinearLayout fadanRelative;
    @BindView(R.id.chengjiaojia_relative)
    LinearLayout chengjiaojiaRelative;
    /**
     * Price field. fillData has already rewritten the stored price with yuan2Wan before it lands
     * here, and getLoadTaskParams passes the text through wan2Yuan before sending.
     */
    @BindView(R.id.chengjiaojia_show)
    EditText chengjiaojiaShow;
    @BindView(R.id.tvVideoTipsDesc)
    TextView tvVideoTipsDesc;
    @BindView(R.id.llMorePhoto)
    LinearLayout llMorePhoto;
    @BindView(R.id.order_no)
    TextView order_number;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.back_time)
    TextView backTime;
    @BindView(R.id.back_time_txt)
    TextView tvBackTime;
    @BindView(R.id.llOrderDes)
    ViewGroup llOrderDes;
    @BindView(R.id.etDes)
    AppCompatEditText etDes;
    /**
     * initView hides this row. The product type check in checkParams only runs while the row is
     * visible.
     */
    @BindView(R.id.llProductType)
    View llProductType;

    /**
     * 0 means the slot belongs to a required group in photoList, and 1 means it belongs to
     * morePhotoList. The value picks which adapter is refreshed after a result and which extras
     * the gallery picker gets.
     */
    private int photoType;//0 流程拍照
    private int curMorePicId;

    /**
     * Rebuilt on each slot tap. takePicture hands it to the camera, and processGalleryPhoto uses
     * its id as the file name of a picked photo.
     */
    private PhotoItem curPhotoItem;
    /**
     * Points at the tapped slot object inside photoList or morePhotoList itself, not at a copy.
     * The camera and gallery handlers write the new path into it, so it must have been set by a
     * slot tap before either result arrives.
     */
    private DetailsFixBean.GroupListBean.PicListBeanX curPicListBeanX;
    private RefusePhotoAdpter refusePhotoAdpter;
    private RefusePhotoItemMoreAdpter refusePhotoItemMoreAdpter;
    /**
     * Holds the additional photos plus, while the count is under moreMax, one trailing empty slot
     * that the user taps to add another.
     */
    private ArrayList<DetailsFixBean.GroupListBean.PicListBeanX> morePhotoList;
    /**
     * videoPath holds the server URL from onSuccess, the local file returned by the recorder, or
     * "" after a delete. videoExamplesPath is the sample clip played by go2VideoSample.
     */
    private String videoPath, videoExamplesPath, videoBackReason;//视频明细字段
    /**
     * Required photo groups, with the additional group already removed. The field stays null until
     * onSuccess, and until then checkParams skips the photo check.
     */
    private List<DetailsFixBean.GroupListBean> photoList;

    /**
     * Both start from modelDetail in initCarInfo and are replaced by the area picker result.
     * getLoadTaskParams sends them as orderProvinceId and orderCityId.
     */
    private String orderProvinceId;
    private int cityId;
    private OrderModificationActivity mActivity;

    ToUpLoadTaskPresenter presenter;

    /**
     * Read from the intent extra "activity_taskid". It keys both the fix detail request and the
     * detail reload.
     */
    public String taskId;
    private CarDetails18 details;
    private CarDetails18.TaskDetailModelEntity modelDetail;

    /**
     * String copy of the submitted fields. getLoadTaskParams stores it in
     * AppContext.requestParamsMap and derives the body public params from it, and it lives across
     * attempts, so showResult removes "sign" from it after a failure.
     */
    private Map<String, String> params = new HashMap<>();
    private AppContext appContext;
    private int taskType = 18;
    private List<ProductTypeData.ProductType> mProductList;
    private ProductTypeData.ProductType currProduct; //选中的产品类型
    private User user;

    OrderPresenter orderPresenter;
    private String[] clickEvents = {"xiugaizhaopian_dianji_mingpai", "xiugaizhaopian_dianji_zuoqian45", "xiugaizhaopian_dianji_qianpaizuoyi", "xiugaizhaopian_dianji_houpaizuoyi", "xiugaizhaopian_dianji_zhongkongtai", "xiugaizhaopian_dianji_youhou45", "xiugaizhaopian_dianji_yinqingyou", "xiugaizhaopian_dianji_yinqingzuo", "xiugaizhaopian_dianji_youhoujiaotiao", "xiugaizhaopian_dianji_zuohoujiaotiao", "xiugaizhaopian_dianji_zuohouyizibanfengjiao", "xiugaizhaopian_dianji_youhouyizibanfengjiao", "xiugaizhaopian_dianji_beitaicao", "xiugaizhaopian_dianji_youqianlun", "xiugaizhaopian_dianji_lichengbiao"};
    /**
     * Cleared again both when the sheet is cancelled (onCancel) and when an item is chosen
     * (onClick(int)).
     */
    private boolean actionSheetShowing = false;//防止重复弹出选择框

    /**
     * Archive path passed to presenter.orderSubmit together with uploadDir.
     */
    private String ZIP_PATH = AppContext.NEW_ROOT_PATH + "/data.zip";
    /**
     * onSuccess replaces this with the server's additional photo limit. The value caps how long
     * morePhotoList may grow, empty slot included.
     */
    private int moreMax = 9;//图片附加最多展示数量
    /**
     * Comma-separated ids of server images to delete, each followed by a comma.
     * getLoadTaskParams sends them without the last one.
     */
    private String deleteAppendImgs = "";

    public NewOrderModificationEighteenFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the views, attaches both presenters to this fragment, and sets uploadDir before
     * initView runs. The slot handlers and the submit path all read uploadDir.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order_modification, container, false);
        unbinder = ButterKnife.bind(this, view);

        appContext = AppContext.getContext();
        user = appContext.getUser_2();
        // The host must be OrderModificationActivity. The cast fails on any other activity, and
        // later code reads its intent and orderParent.
        mActivity = (OrderModificationActivity) getActivity();

        presenter = new ToUpLoadTaskPresenter(DataManager.getInstance(), getActivity());
        presenter.attachView(this);
        orderPresenter = new OrderPresenter(getActivity());
        orderPresenter.attachView(this);

        // Ends with a separator, so processGalleryPhoto can append "<id>.jpg" directly: slot id 7
        // gives NEW_ROOT_PATH/-1/7.jpg. dealRecord writes the video to the same -1 folder, which
        // is where getSubmitPhotoList looks for it.
        uploadDir = AppContext.NEW_ROOT_PATH + File.separator + "-1" + File.separator;

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The working folder, holding the captured photos and video, is deleted only when
        // checkPermissions returns an empty array for write storage.
        if (PermissionHelper.getInstance().checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).length == 0) {
            FileUtils.deleteDir(uploadDir);
        }
    }


    /**
     * The fix detail request is sent first in every case. Car details are then taken from the
     * "carDetails18" parcel when present, and loaded over the network only when it is absent and a
     * task id exists.
     */
    private void initView() {
        morePhotoList = new ArrayList<>();
        taskId = mActivity.getIntent().getStringExtra("activity_taskid");

        orderPresenter.getTaskFixDetail(taskId);

        details = mActivity.getIntent().getParcelableExtra("carDetails18");
        // Hidden here, so the product type grid does not block submission unless something makes
        // it visible again.
        llProductType.setVisibility(View.GONE);
        if (details != null) {
            fillData();
        } else {
            if (!TextUtils.isEmpty(taskId)) {
                loadDetail(taskId);
            }
        }
        // Attaches the price input watcher to the price field after it has been filled.
        PriceInputFilter.price2TextWatcher(chengjiaojiaShow);
    }

    /**
     * Without network the host closes at once. Otherwise a progress dialog stays up until the
     * callback. A response whose status is Constant.SUCCESS replaces details and fills the views,
     * and any other status or error goes through showError, which also closes the host.
     */
    private void loadDetail(String taskId) {
        if (!AppContext.isNetWork) {
            MyToast.showLong("网络不可用，请稍后重试");
            mActivity.finish();
            return;
        }
        showDialog();
        DataManager.getInstance().loadDetailData(taskId).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).subscribe(new BaseSubscribe<CarDetails18>(mActivity, true, true, true) {
            @Override
            protected void showOnError(String errorMsg, Throwable e) {
                e.printStackTrace();
                NewOrderModificationEighteenFragment.this.dismissDialog();
                NewOrderModificationEighteenFragment.this.showError(errorMsg);
            }


            @Override
            protected void showOnNext(CarDetails18 details) {
                NewOrderModificationEighteenFragment.this.dismissDialog();
                if (details.getStatus() == Constant.SUCCESS) {
                    NewOrderModificationEighteenFragment.this.details = details;
                    fillData();
                } else {
                    NewOrderModificationEighteenFragment.this.showError(details.getMsg());
                }
            }
        });
    }

    /**
     * @param text 要改为绿色的提示
     */
    private void changeColor(String text, TextView tv) {
        // Colours characters 5 through 8, since the span end of 9 is exclusive. The text must
        // therefore be at least 9 characters long, or setSpan throws.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.edt_vin_gre));
        ssb.setSpan(fcs, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ssb);
    }

    /**
     * Rewrites the stored businessPrice in place with yuan2Wan, so the field shows that form. The
     * video section is shown only if the task already has a video path, and the submit button
     * colour is then refreshed.
     */
    private void fillData() {
        modelDetail = details.getTaskDetailModel();
        if (modelDetail != null) {
            modelDetail.setBusinessPrice(StringUtil.yuan2Wan(modelDetail.getBusinessPrice()));
            llVideo.setVisibility(TextUtils.isEmpty(modelDetail.getVideoPath()) ? View.GONE : View.VISIBLE);
            initCarInfo();
            updateStates();
        }
    }

    /**
     * Labels depend on position, so this must run again after every insert or delete. For example
     * [filled, filled, empty] becomes "附加1", "附加2", "附加", because an empty slot always gets the
     * bare label.
     */
    private void moreName() {
        for (int i = 0; i < morePhotoList.size(); i++) {
            if (TextUtils.isEmpty(morePhotoList.get(i).getPathBig())) {
                morePhotoList.get(i).setItemName("附加");
                continue;
            } else {
                String itemName = "附加" + (i + 1);
                morePhotoList.get(i).setItemName(itemName);
            }
        }
    }

    /**
     * The guard keeps a second tap from stacking another sheet while one is open. Taking a photo
     * is answered by onClick(int) with R.id.take, and choosing from the album by R.id.photo.
     */
    protected void toTakePic() {
        if (actionSheetShowing)
            return;
        actionSheetShowing = true;

        ActionSheet.showSheet(mActivity, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
    }

    /**
     * 实景图拍照
     */
    public void takePicture() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), NewMultiShotCameraActivity.class);
        List<PhotoItem> picList = new ArrayList<>();
        picList.add(curPhotoItem);
        intent.putExtra("position", 0);
        intent.putExtra("id", -1);
        intent.putParcelableArrayListExtra("picList", (ArrayList<? extends Parcelable>) picList);
        intent.putExtra("isSingle", true);//单次拍照
        startActivityForResult(intent, 1024);
        getActivity().overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    /*
     启动单张显示界面
     */
    private void toGalleryForResult(PhotoItem origImgItem) {
        Intent intent = new Intent(mActivity, NewSingleGalleryActivity.class);
        intent.putExtra("photoItem", origImgItem);
        intent.putExtra("url", origImgItem.getLocalPath());
        intent.putExtra("title", origImgItem.getName());
        intent.putExtra("needStartCamera", true);
        startActivityForResult(intent, 1024);
    }

    /**
     * The reason line appears only for status "4" with a back message or status "9" with a refuse
     * reason, and its time label changes with it. Any other case leaves the layout's default.
     */
    private void initCarInfo() {
        if (!TextUtils.isEmpty(modelDetail.getTaskBackMsg())&& "4".equals(modelDetail.getStatus())) {
            backReason.setText("退回原因: " + modelDetail.getTaskBackMsg());
            tvBackTime.setText("退回时间");
            backReason.setVisibility(View.VISIBLE);
        }else if (!TextUtils.isEmpty(modelDetail.getRefuseReason())&& "9".equals(modelDetail.getStatus())) {
            backReason.setText("拒评原因: " + modelDetail.getRefuseReason());
            tvBackTime.setText("拒评时间");
            backReason.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(modelDetail.getConfigName())) {
            llDetectionName.setVisibility(View.VISIBLE);
            tvDetectionName.setText(getString(R.string.detection_program_name)+modelDetail.getConfigName());
        }

        tvMvin.setCompoundDrawables(null, null, null, null);
        submitTime.setText(modelDetail.getCreateTime());
        backTimeLayout.setVisibility(View.VISIBLE);
        backTime.setText(modelDetail.getTaskBackTime());
        order_number.setText("订单号:" + modelDetail.getOrderNo());


        // The province id is kept as a String and the city id as an int, matching how
        // getLoadTaskParams sends them.
        orderProvinceId = String.valueOf(modelDetail.getOrderProvinceId());
        cityId = modelDetail.getOrderCityId();

        if (!TextUtils.isEmpty(modelDetail.getVideoPath())) {
            picItem.setImageResource(R.drawable.default_video);
            picDelete.setVisibility(View.VISIBLE);
            playImageView.setVisibility(View.VISIBLE);
        }

        // The area is editable only when the user's setOnLineArea is 1. onClick checks the same
        // condition before opening the picker.
        kmm.setVisibility(user.getSetOnLineArea() == 1 ? View.VISIBLE : View.GONE);
        tvFadanphone.setText(modelDetail.getTasktel());
        // When province and city names match, as with a municipality, the name is shown once. "北京"
        // with "北京" gives "北京", not "北京 北京".
        areaShow.setText(modelDetail.getOrderProvinceName().equals(modelDetail.getOrderCityName()) ? modelDetail.getOrderProvinceName() : modelDetail.getOrderProvinceName() + " " + modelDetail.getOrderCityName());
        tvMvin.setText(modelDetail.getVin());
        tvFadan.setText(modelDetail.getTaskOwnerName());
        // A price of "0.00" leaves the field empty so its hint shows.
        chengjiaojiaShow.setText("0.00".equals(modelDetail.getBusinessPrice()) ? "" : modelDetail.getBusinessPrice());
        mProductList = appContext.getProductType() == null ? null : appContext.getProductType().getOnLineProductType();
        cgvSelectProductType.setAdapter(new CustomGridViewAdapter(mProductList));
        cgvSelectProductType.setOnItemClickListener(this);

        llOrderDes.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(modelDetail.getDes())){
            etDes.setHint(getString(R.string.mod_des_hint));
        }else{
            etDes.setText(modelDetail.getDes());
        }

        // An empty product type id or "0" means nothing was chosen. Otherwise the first product
        // whose id string matches is selected in the grid and kept as currProduct.
        // Integer.parseInt throws if the id is not numeric.
        if (mProductList != null && !TextUtils.isEmpty(modelDetail.getProductTypeId()) && Integer.parseInt(modelDetail.getProductTypeId()) != 0) {
            for (int i = 0; i < mProductList.size(); i++) {
                if (TextUtils.equals(String.valueOf(mProductList.get(i).getProductId()), modelDetail.getProductTypeId())) {
                    cgvSelectProductType.setSelectedList(i);
                    currProduct = mProductList.get(i);
                    break;
                }
            }
        }
        // 只有一个产品类型时默认选中
        if (mProductList != null && mProductList.size() == 1 && currProduct == null) {
            currProduct = mProductList.get(0);
            cgvSelectProductType.setSelectedList(0);
        }
    }

    /**
     * Every error reported here, whether from loadDetail or a presenter, closes the host activity
     * after the toast.
     */
    @Override
    public void showError(String s) {
        dismissDialog();
        MyToast.showShort(s);
        getActivity().finish();
    }

    /**
     * Coming back from the camera, gallery or player may have changed what checkParams sees, so
     * the button colour is recomputed once details exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (details != null) {
            updateStates();
        }
    }

    /**
     * Only the colour changes. The submit tap still runs checkParams(true) and shows the first
     * missing item.
     */
    private void updateStates() {
        submit.setBackgroundResource(checkParams(false) ? R.color.title_bg_blue : R.color.color_new_order_status_disable);
    }

    /**
     * 检测是否所有参数齐全，未完成则不允许提交
     */
    private boolean checkParams(boolean showMsg) {
        if (llProductType.getVisibility() == View.VISIBLE) {
            List<Integer> selId = cgvSelectProductType.getSelectedList();
            if (selId.size() == 0) {
                if (showMsg) {
                    MyToast.showShort("请选择产品类型");
                }
                return false;
            }
        }

        if (photoList != null) {
            for (int i = 0; i < photoList.size(); i++) {
                List<DetailsFixBean.GroupListBean.PicListBeanX> childs = photoList.get(i).getPicList();
                for (int j = 0; j < childs.size(); j++) {
                    DetailsFixBean.GroupListBean.PicListBeanX item = childs.get(j);
                    if (TextUtils.isEmpty(item.getPathBig())) {
                        if (showMsg) {
                            MyToast.showShort("您有未拍摄的照片 " + item.getItemName());
                        }
                        return false;
                    }
                }
            }
        }

        if (llVideo.getVisibility() == View.VISIBLE) {
            if (isNull(videoPath)) {
                if (showMsg) {
                    MyToast.showShort("您未录制绕车视频");
                }
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.pic_item, R.id.pic_delete, R.id.tv_vin, R.id.area_relative, R.id.area, R.id.fadan_relative, R.id.fadanphone_relative, R.id.submit, R.id.playImageView, R.id.tv_video_sample})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area:
                if (user.getSetOnLineArea() == 1)
                    goToSelectArea();
                break;
            case R.id.area_relative:
                if (user.getSetOnLineArea() == 1)
                    goToSelectArea();
                break;
            // After a confirmed delete, videoPath becomes "", so checkParams fails on the video
            // while the section is visible until a new one is recorded.
            case R.id.pic_delete:
                new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText("确定要删除此视频吗？")
                        .setConfirmText("确定").setCancelText("取消").setConfirmClickListener(sweetAlertDialog -> {
                    FileSizeUtil.deleteFile(videoPath);
                    videoPath = "";
                    picItem.setImageResource(R.drawable.img_default_video_bg);
                    picDelete.setVisibility(View.GONE);
                    playImageView.setVisibility(View.GONE);
                    updateStates();
                    sweetAlertDialog.dismissWithAnimation();
                }).show();
                break;
            case R.id.pic_item:
                recordVideo();
                break;
            case R.id.playImageView:
                Intent intent = new Intent();
                intent.setClass(mActivity, PlayVideoActiviy.class);
                intent.putExtra("file_path", videoPath);
                startActivity(intent);
                break;
            // On confirmation it posts OpEvent(0), gathers the local files, tells the presenter
            // whether the video section is showing, and starts the upload. Progress and the
            // outcome come back through showProgress and showResult.
            case R.id.submit:
                MobclickAgent.onEvent(mActivity, "beituihuixianshangdingdanxiangqing_dianji_tijiao");
                if (checkParams(true)) {
                    new SweetAlertDialog(mActivity, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示").setContentText("确定要提交此订单吗？")
                            .setConfirmText("确定").setCancelText("取消").setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        EventBus.getDefault().post(new OpEvent(0));
                        List<PhotoItem> photoList = getSubmitPhotoList();
                        if (llVideo.getVisibility() == View.VISIBLE) {
                            presenter.setShowVideo(true);
                        } else {
                            presenter.setShowVideo(false);
                        }
                        presenter.orderSubmit(uploadDir, ZIP_PATH, 0, SubmitType.JPP, photoList);
                    }).show();
                }
                break;
            case R.id.tv_video_sample:
                go2VideoSample();
                break;
        }
    }

    /**
     * Adds only paths that exist as local files, so slots still holding an empty path or a server
     * URL are left out. Required slots come first, then additional photos, and then the video is
     * added if jzgVideo.mp4 in uploadDir is non-empty.
     */
    private List<PhotoItem> getSubmitPhotoList() {
        List<PhotoItem> submitPhotoList = new ArrayList<>();
        PhotoItem photoItem;
        for (int i = 0; i < photoList.size(); i++) {
            List<DetailsFixBean.GroupListBean.PicListBeanX> childs = photoList.get(i).getPicList();
            for (int j = 0; j < childs.size(); j++) {
                DetailsFixBean.GroupListBean.PicListBeanX item = childs.get(j);
                if (FileUtils.isFileExists(item.getPathBig())) {
                    photoItem = new PhotoItem();
                    photoItem.setId(item.getItemId());
                    photoItem.setName(item.getItemName());
                    photoItem.setLocalPath(item.getPathBig());
                    submitPhotoList.add(photoItem);
                } else {
                    continue;
                }
            }
        }

        for (int i = 0; i < morePhotoList.size(); i++) {
            DetailsFixBean.GroupListBean.PicListBeanX picItem = morePhotoList.get(i);
            if (FileUtils.isFileExists(picItem.getPathBig())) {
                photoItem = new PhotoItem();
                photoItem.setId(picItem.getItemId());
                photoItem.setName(picItem.getItemName());
                photoItem.setLocalPath(picItem.getPathBig());
                submitPhotoList.add(photoItem);
            } else {
                continue;
            }
        }

        // dealRecord asks the recorder for this exact folder and file name.
        File videoFile = new File(uploadDir, "jzgVideo.mp4");
        if (videoFile.exists() && videoFile.length() > 0) {
            photoItem = new PhotoItem();
            photoItem.setLocalPath(videoFile.getAbsolutePath());
            photoItem.setName("jzgVideo.mp4");
            submitPhotoList.add(photoItem);
        }
        return submitPhotoList;
    }

    /**
     * videoExamplesPath is set in onSuccess only when the server sent a video URL, and stays null
     * otherwise.
     */
    private void go2VideoSample() {
        Intent intent = new Intent(mActivity, PlayVideoActiviy.class);
        intent.putExtra("file_path", videoExamplesPath);
        intent.putExtra("video_title", getString(R.string.video_tips));
        startActivity(intent);
    }

    /**
     * When a video is present (play icon shown and path non-empty), tapping plays it. Recording
     * again needs the delete button first. Otherwise camera and audio permission are requested
     * before recording.
     */
    private void recordVideo() {
        Intent intent = new Intent();
        if (playImageView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoPath)) {
            intent.setClass(mActivity, PlayVideoActiviy.class);
            intent.putExtra("file_path", videoPath);
            startActivity(intent);
        } else {
            PermissionHelper.getInstance().requestPermission(granted -> {
                if (granted) {
                    dealRecord();
                }
            }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Uses the library's default capture settings. The output goes to
     * NEW_ROOT_PATH/-1/jzgVideo.mp4, and the result returns on request code 1026.
     */
    private void dealRecord() {
        CaptureConfiguration config = CaptureConfiguration.getDefault().createCaptureConfiguration();
        Intent intent = new Intent(getActivity(), VideoCaptureActivity.class);
        intent.putExtra("com.valnofen.extracaptureconfiguration", config);
        intent.putExtra("com.valnofen.extraoutputfilepath",
                AppContext.NEW_ROOT_PATH + File.separator + "-1");
        intent.putExtra("com.valnofen.result.title", "绕车视频");
        intent.putExtra("com.valnofen.extraoutputfilename", "jzgVideo.mp4");
        startActivityForResult(intent, 1026);
    }

    /**
     * 进入选择地区界面
     */
    private void goToSelectArea() {
        Intent intent = new Intent(mActivity, AreaActivity.class);
        intent.putExtra("title", "下单地区");
        startActivityForResult(intent, 4097);
    }

    /**
     * Builds the same fields twice. The first copy is plain strings in params, which go to
     * AppContext.requestParamsMap and to the body public params. The second is text/plain
     * RequestBody parts for the multipart upload.
     */
    @Override
    public Map<String, RequestBody> getLoadTaskParams() {
        // Strips the trailing comma left by onDelItem, so "12,15," becomes "12,15". Only a copy
        // is changed, so a later deletion still appends after the comma.
        String deleteAppendImgs = this.deleteAppendImgs;
        if (deleteAppendImgs.length() > 0) {
            deleteAppendImgs = deleteAppendImgs.substring(0, deleteAppendImgs.length() - 1);
        }
        params.put("deleteAppendImgs", deleteAppendImgs);

        // The field text goes through wan2Yuan, and a result of exactly "0" is sent as an empty
        // price.
        String businessPrice = StringUtil.wan2Yuan(chengjiaojiaShow.getText().toString());
        if (businessPrice.equals("0")) {
            businessPrice = "";
        }
        params.put("businessPrice", businessPrice);
        params.put("carOwnerName", modelDetail.getTaskOwnerName());
        params.put("des", etDes.getText().toString());
        params.put("id", modelDetail.getCarId());
        params.put("orderCityId", String.valueOf(cityId));
        params.put("orderProvinceId", this.orderProvinceId);
        params.put("productType", modelDetail.getProductTypeId());
        params.put("programId", modelDetail.getProgramId());
        params.put("publishType", String.valueOf(user.getUserTypeOp()));
        params.put("taskTel", modelDetail.getTasktel());
        params.put("vinCode", modelDetail.getVin());
        // The public params are merged only into the string map, before it is stored and handed to
        // generateBodyPublicParams.
        params.putAll(EncryptNewUtils.generatePublicParams());

        Map<String, RequestBody> map = new HashMap<>();
        RequestBody delteImgParams = RequestBody.create(MediaType.parse("text/plain"), deleteAppendImgs);
        RequestBody businessPriceParams = RequestBody.create(MediaType.parse("text/plain"), businessPrice);
        RequestBody carOwnerNameParams = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getTaskOwnerName());
        RequestBody desParams = RequestBody.create(MediaType.parse("text/plain"), etDes.getText().toString());
        RequestBody idParams = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getCarId());
        RequestBody orderCityId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(cityId));
        RequestBody orderProvinceId = RequestBody.create(MediaType.parse("text/plain"), this.orderProvinceId);
        RequestBody productType = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getProductTypeId());
        RequestBody programId = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getProgramId());
        RequestBody publishType = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(user.getUserTypeOp()));
        RequestBody taskTelParams = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getTasktel());
        RequestBody vinCode = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getVin());

        map.put("deleteAppendImgs", delteImgParams);
        map.put("businessPrice", businessPriceParams);
        map.put("carOwnerName", carOwnerNameParams);
        map.put("des", desParams);
        map.put("id", idParams);
        map.put("orderCityId", orderCityId);
        map.put("orderProvinceId", orderProvinceId);
        map.put("productType", productType);
        map.put("programId", programId);
        map.put("publishType", publishType);
        map.put("taskTel", taskTelParams);
        map.put("vinCode", vinCode);

        // Stored first, then the body public params built from it are merged into the multipart
        // map. On a key clash they overwrite the twelve form parts above.
        AppContext.requestParamsMap = params;
        map.putAll(EncryptNewUtils.generateBodyPublicParams(params));

        return map;
    }

    /**
     * On code 200 it goes home if orderParent is "back_yixinhomeactivity", closes any open
     * Detail1Activity and the host, and then toasts success. Any other code shows the server
     * message and leaves the screen open for another try.
     */
    @Override
    public void showResult(BaseResponse<Object> result, int id) {
        dismissDialog();
        if (result.getCode() == Constant.SUCCESS_200) {
            if (!TextUtils.isEmpty(mActivity.orderParent)) {
                if ("back_yixinhomeactivity".equals(mActivity.orderParent)) {
                    ActivityHelp.startActivity(context, HomeNewActivity.class);
                }
            }
            AppManager.getAppManager().finishActivity(Detail1Activity.class);
            mActivity.finish();
            MyToast.showShort("提交成功");
        } else {
            if (params != null && params.size() > 0) {
                params.remove("sign");
            }
            MyToast.showShort(result.getMessage());
        }
    }

    /**
     * Called with a percentage as the upload advances, and shows it in the progress dialog.
     */
    @Override
    public void showProgress(int progress) {
        CommonUtil.showProgressDialog(getActivity(), "上传... " + progress + "%");
    }

    /**
     * 处理跟订单相关的请求
     *
     * @param requestCode
     * @param obj
     */
    @Override
    public void onSuccess(int requestCode, DetailsFixBean obj) {
        int pos = -1;
        moreMax = obj.getAdditionPicLimit();
        photoList = obj.getGroupList();
        DetailsFixBean.GroupListBean morePhotoBean = null;
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getGroupName().contains("更多") || photoList.get(i).getGroupName().contains("附加")) {
                pos = i;
                morePhotoBean = photoList.get(i);
                break;
            }
        }
        // The group was already captured in morePhotoBean, so removing it here does not lose its
        // photos.
        if (pos != -1) {
            photoList.remove(pos);
        }

        if (null != morePhotoBean) {
            morePhotoList.addAll(morePhotoBean.getPicList());
        }
        if (morePhotoList.size() < moreMax) {
            morePhotoList.add(BusinessHelper.generateNextMorePic2(morePhotoList));
        }

        refusePhotoAdpter = new RefusePhotoAdpter(getActivity(), photoList);
        rvPhoto.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPhoto.setAdapter(refusePhotoAdpter);
        rvPhoto.setNestedScrollingEnabled(false);

        moreName();
        GridLayoutManager moreLayoutManager = new GridLayoutManager(getActivity(), 2);

        refusePhotoItemMoreAdpter = new RefusePhotoItemMoreAdpter(getActivity(), morePhotoList);
        rvPhotoMore.setLayoutManager(moreLayoutManager);
        rvPhotoMore.setAdapter(refusePhotoItemMoreAdpter);
        rvPhotoMore.setNestedScrollingEnabled(false);

        // When the server sends a video URL, the section is shown and filled. videoPath then holds
        // that URL, so checkParams passes until the user deletes it.
        if (!TextUtils.isEmpty(obj.getVideoInfo().getVideoUrl())) {
            llVideo.setVisibility(View.VISIBLE);
            tvVideoTipsDesc.setVisibility(View.VISIBLE);
            videoBackReason = obj.getVideoInfo().getBackReason();
            videoPath = obj.getVideoInfo().getVideoUrl();
            videoExamplesPath = obj.getVideoInfo().getVideoExamplesPath();
            if (!TextUtils.isEmpty(obj.getVideoInfo().getShotTips())) {
                tvVideoTipsDesc.setText(obj.getVideoInfo().getShotTips());
            }

            picItem.setImageResource(R.drawable.default_video);
            picDelete.setVisibility(View.VISIBLE);
            playImageView.setVisibility(View.VISIBLE);
        }

        updateStates();
        setListen();
    }

    /**
     * 监听点击事件
     */
    private void setListen() {
        refusePhotoAdpter.setOnItemClickListener(new RefusePhotoAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(int parentPosition, View view, int position) {
                // Required slots carry the shooting tips, orientation, outline, background and
                // example image that the camera screen shows.
                photoType = 0;
                curPicListBeanX = photoList.get(parentPosition).getPicList().get(position);

                curPhotoItem = new PhotoItem();
                curPhotoItem.setId(curPicListBeanX.getItemId());
                curPhotoItem.setName(curPicListBeanX.getItemName());
                curPhotoItem.setPhotoTips(curPicListBeanX.getShootingTips());
                curPhotoItem.setOrientation(curPicListBeanX.getShootingMode() + "");
                curPhotoItem.setOutline(curPicListBeanX.getOutlinePicPath());
                curPhotoItem.setOccupationMap(curPicListBeanX.getBackgroundPicPath());
                curPhotoItem.setExamplePic(curPicListBeanX.getExamplesPicPath());
                curPhotoItem.setMustShoot(curPicListBeanX.getIsNecessary());
                curPhotoItem.setPhotoSource(curPicListBeanX.getIsAlbum());
                curPhotoItem.setLocalPath(curPicListBeanX.getPathBig());

                if (!curPhotoItem.photoExist()){
                    toTakePic();
                }else{
                    toGalleryForResult(curPhotoItem);
                }
            }


            @Override
            public void onDelItem(int parentPosition, int position) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText("您确定要删除该照片吗？")
                        .setConfirmText("确定").setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        try {
                            DetailsFixBean.GroupListBean.PicListBeanX picItem = photoList.get(parentPosition).getPicList().get(position);
                            LogUtil.e(TAG, "删除pos" + position);
                            // Evicts the cached image for the old path before the slot is cleared
                            // and redrawn.
                            FrescoImageLoader.clearSingleCacheByUrl(picItem.getPathBig(), true);
                            picItem.setPathBig("");
                            refusePhotoAdpter.notifyDataSetChanged();
                            updateStates();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show();

            }
        });


        refusePhotoItemMoreAdpter.setOnItemClickListener(new RefusePhotoItemMoreAdpter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                curMorePicId = morePhotoList.get(position).getItemId();
                photoType = 1;

                curPicListBeanX = morePhotoList.get(position);

                curPhotoItem = new PhotoItem();
                curPhotoItem.setId(curPicListBeanX.getItemId());
                curPhotoItem.setName(curPicListBeanX.getItemName());
                curPhotoItem.setLocalPath(curPicListBeanX.getPathBig());

                if (!curPhotoItem.photoExist()){
                    toTakePic();
                }else{
                    toGalleryForResult(curPhotoItem);
                }
            }

            @Override
            public void onDelItem(int pos) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("提示").setContentText("您确定要删除该照片吗？")
                        .setConfirmText("确定").setCancelText("取消").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        try {
                            LogUtil.e(TAG, "删除pos" + pos);
                            String delPath = morePhotoList.get(pos).getPathBig();
                            if (delPath.startsWith("http")) {
                                int delAppendId = morePhotoList.get(pos).getItemId();
                                deleteAppendImgs += delAppendId + ",";
                            }
                            FrescoImageLoader.clearSingleCacheByUrl(delPath, true);
                            morePhotoList.remove(pos);
                            // A new empty slot is added only if the list is empty or its last
                            // entry is filled. That happens when the list was full at moreMax
                            // with no empty slot. With
                            // moreMax 9 and 9 photos, one delete leaves 8 filled, so one empty
                            // slot is added and the list is back to 9.
                            if (morePhotoList.isEmpty() || !TextUtils.isEmpty(morePhotoList.get(morePhotoList.size() - 1).getPathBig())) {
                                morePhotoList.add(BusinessHelper.generateNextMorePic2(morePhotoList));
                            }
                            moreName();
                            refusePhotoItemMoreAdpter.notifyDataSetChanged();
                            updateStates();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show();

            }
        });
    }

    /**
     * Cancelled results and results without data are dropped before the switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || resultCode != getActivity().RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // An area result without a province name or city name changes nothing. Otherwise the
            // shown text, province id and city id are all replaced.
            case 4097:
                City city = data.getParcelableExtra("city");
                Province province = data.getParcelableExtra("province");
                if (province == null || province.getName() == null) {
                    return;
                } else if (city.getName() == null) {
                    return;
                }

                areaShow.setText(province.getName().equals(city.getName()) ? province.getName() : province.getName() + " " + city.getName());

                orderProvinceId = province.getId() + "";
                // getLoadTaskParams reads both orderProvinceId and cityId.
                if (cityId != city.getId()) {
                    cityId = city.getId();
                }
                updateStates();
                break;
            // The new VIN goes into the label and into modelDetail, which getLoadTaskParams sends
            // as vinCode. The scroll view then jumps to the top after a 100 ms timer delivered on
            // the main thread.
            case 49://修改VIN
                if (data != null) {
                    refreshResult(tvMvin, data.getStringExtra("activity_input"));
                    modelDetail.setVin(data.getStringExtra("activity_input"));
                }

                Observable.timer(100, TimeUnit.MILLISECONDS).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(aLong -> {
                            myScrollview.fullScroll(View.FOCUS_UP);
                        });
                break;
            // An empty returned path shows an error and keeps the previous video. Otherwise the
            // new path replaces videoPath and the play and delete icons appear.
            case 1026:
                if (data != null) {
                    String videoPath = data.getStringExtra("file_path");
                    if (TextUtils.isEmpty(videoPath)) {
                        Toast.makeText(mActivity, "视频路径错误", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        this.videoPath = videoPath;
                    }
                    updateStates();

                    picItem.setImageResource(R.drawable.default_video);
                    picDelete.setVisibility(View.VISIBLE);
                    playImageView.setVisibility(View.VISIBLE);
                }
                break;
            // Handles both camera and preview results. The first item's path is written into the
            // tapped slot. Its cached image is evicted first, so a photo retaken under the same
            // path is not drawn stale.
            case 1024:
                List<PhotoItem> picList1 = data.getParcelableArrayListExtra("picList");
                if (picList1 != null && picList1.size() > 0) {
                    String path = picList1.get(0).getLocalPath();
                    FrescoImageLoader.clearSingleCacheByUrl(path, false);
                    if (!TextUtils.isEmpty(path)) {
                        curPicListBeanX.setPathBig(path);
                        if (photoType == 0) {
                            refusePhotoAdpter.notifyDataSetChanged();
                        } else {
                            if (photoType == 1) {
                                // In the additional list a fresh empty slot is appended while
                                // under moreMax and the last slot is filled, and the labels are
                                // then renumbered.
                                if (morePhotoList.size() < moreMax && !TextUtils.isEmpty(morePhotoList.get(morePhotoList.size() - 1).getPathBig())) {
                                    morePhotoList.add(BusinessHelper.generateNextMorePic2(morePhotoList));
                                }
                                moreName();
                                refusePhotoItemMoreAdpter.notifyDataSetChanged();
                            }
                        }
                        updateStates();
                        umengStatistics();
                    }
                }
                break;
            case Constant.REQ_CODE_GALLERY:
                if (data != null) {
                    doResultFromGallery(data);
                }
                break;
        }
    }

    private void refreshResult(TextView view, String result) {
        view.setText(result);
    }

    /**
     * 根据路径获取视频缩略图
     *
     * @param filePath
     * @return
     */
    public Bitmap getVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    /**
     * Called when the take or pick sheet is dismissed without a choice, so the next slot tap can
     * open it again.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        actionSheetShowing = false;
    }

    /**
     * Taking a photo needs camera and storage permission. Picking needs storage only, and the
     * picker answers on Constant.REQ_CODE_GALLERY. Required slots get the example image and show a
     * sample, while additional slots hide it.
     */
    @Override
    public void onClick(int whichButton) {
        actionSheetShowing = false;
        switch (whichButton) {
            case R.id.take:
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted) {
                        takePicture();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.photo:
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted) {
                        Intent intent = new Intent(mActivity, SelectPhotoActivity.class);
                        if (photoType ==0){
                            intent.putExtra("localPhotosTitle", curPhotoItem.getName());
                            intent.putExtra("examplePic", curPhotoItem.getExamplePic());
                            intent.putExtra("isShowSample", true);
                        }else if(photoType ==1){
                            intent.putExtra("localPhotosTitle", curPhotoItem.getName());
                            intent.putExtra("isShowSample", false);
                        }
                        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                        mActivity.overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    /**
     * The position indexes mProductList directly. An explanation toast appears only when something
     * is selected and the product has explanation text.
     */
    @Override
    public void onCustomGridViewItemClick(CustomGridView parent, View view, int position) {
        currProduct = mProductList.get(position);
        updateStates();
        if (cgvSelectProductType.getSelectedList().size() > 0 && !IsNull.isNull(currProduct) && !TextUtils.isEmpty(currProduct.getPgCombinationExplain())) {
            MyToast.showLong(currProduct.getPgCombinationExplain());
        }
    }

    /**
     * 从相册选择图片
     */
    private void doResultFromGallery(Intent data) {
        if (data == null) {
            return;
        }
        List<String> picList = data.getStringArrayListExtra("localPhotos");
        if (picList == null || picList.size() == 0) {
            return;
        }
        String picPath = picList.get(0);
        if (picPath == null || "".equals(picPath)) {
            MyToast.showShort("读取图片失败！");
            return;
        }
        processGalleryPhoto(picPath);
    }

    /**
     * 保存图片到uploadDir目录下
     *
     * @param srcPicPath
     */
    private boolean processGalleryPhoto(String srcPicPath) {

        File path = new File(uploadDir);
        if (!path.exists()) {
            path.mkdir();
        }

        int pathId = curPhotoItem.getId();
        String destPicPath = uploadDir + pathId + ".jpg";
        int degree = FrescoUtils.readPictureDegree(srcPicPath);
        LogUtil.e(TAG, "degree:" + degree + ",picPath:" + srcPicPath);
        boolean result = false;
        Bitmap orignalBM = ImageCompressor.loadBitmapFile(srcPicPath);
        Bitmap resultBM = orignalBM;
        // Rotates by the EXIF degree.
        if (degree != 0) {
            resultBM = ImageUtils.rotateBitmap(orignalBM, degree);
        }
        result = ImageCompressor.save(resultBM, destPicPath, Bitmap.CompressFormat.JPEG, 50);
        if (result) {
            FrescoImageLoader.clearSingleCacheByUrl(destPicPath, false);
            if (!TextUtils.isEmpty(destPicPath)) {
                curPicListBeanX.setPathBig(destPicPath);
                if (photoType == 0) {
                    refusePhotoAdpter.notifyDataSetChanged();
                } else {
                    if (photoType == 1) {
                        if (morePhotoList.size() < moreMax && !TextUtils.isEmpty(morePhotoList.get(morePhotoList.size() - 1).getPathBig())) {
                            morePhotoList.add(BusinessHelper.generateNextMorePic2(morePhotoList));
                        }
                        moreName();
                        refusePhotoItemMoreAdpter.notifyDataSetChanged();
                    }
                }
                updateStates();
                umengStatistics();
            }
        } else {
            FileUtils.deleteFile(destPicPath);
        }
        return result;
    }

    /**
     * Working folder NEW_ROOT_PATH/-1/, set in onCreateView and deleted in onDestroyView.
     */
    private String uploadDir;


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void umengStatistics() {
    }

    /**
     * No local cache is provided, and it returns null.
     */
    @Override
    public LocalCache getCache() {
        return null;
    }

    @Override
    public void onError(int requestCode, String msg) {
    }
}
