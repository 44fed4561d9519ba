/*
 * Lets the user correct and resubmit an order that was sent back, with its required photos, extra
 * photos, an optional walk-around video and editable order fields. The host activity's intent
 * supplies the task id and, optionally, a parcelled CarDetails18; the fix requirements come back
 * through onSuccess, and the car detail is loaded by id when no parcel was passed. Tapping a photo
 * or video records what was tapped in shared fields (curPicListBeanX, curPhotoItem, photoType,
 * isMorePicClickLast), then opens the camera, gallery or viewer, and onActivityResult writes the
 * returned path into that item. Every change calls updateStates, which re-runs checkParams to
 * recolour the submit button. Submitting gathers local files through getSubmitPhotoList and hands
 * them to ToUpLoadTaskPresenter, while getLoadTaskParams supplies the form fields and showProgress
 * and showResult report the upload.
 */
package com.garlanix.jcpt.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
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
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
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
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.presenter.OrderPresenter;
import com.garlanix.jcpt.presenter.ToUpLoadTaskPresenter;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.Camera.NewMultiShotCameraActivity;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.cityselect.AreaActivity;
import com.garlanix.jcpt.ui.media.NewSingleGalleryActivity;
import com.garlanix.jcpt.ui.media.PlayVideoActiviy;
import com.garlanix.jcpt.ui.media.VideoLocalListActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.MyScrollview;
import com.garlanix.jcpt.view.adapter.CustomGridViewAdapter;
import com.garlanix.jcpt.viewinterface.ICommonInterface;
import com.garlanix.jcpt.viewinterface.ToUpLoadTaskInterface;
import com.garlanix.video.videoplayer.tools.IVideoCompressable;
import com.garlanix.video.videoplayer.tools.VideoCompressUtil;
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
 * Acts as the click listener for the bound views, the product-type grid, the action sheet and its
 * cancel, the upload view and the DetailsFixBean result view; the two onClick overloads separate
 * view clicks from action-sheet button ids.
 */
public class NewOrderRejectedModificationFragment extends BaseFragment implements View.OnClickListener,
        CustomGridView.OnCustomGridViewItemClickListener, DialogInterface.OnCancelListener,
        ActionSheet.OnActionSheetSelected, ToUpLoadTaskInterface, ICommonInterface<DetailsFixBean> {
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.cgvSelectProductType)
    CustomGridView cgvSelectProductType;
    @BindView(R.id.area_show)
    TextView areaShow;
    @BindView(R.id.area_relative)
    LinearLayout area_relative;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.pic_item)
    ImageView picItem;
    @BindView(R.id.pic_delete)
    ImageView picDelete;
    @BindView(R.id.kmm)
    TextView kmm;
    /**
     * Holds the deal price in the unit produced by StringUtil.yuan2Wan in fillData;
     * getLoadTaskParams converts it back with wan2Yuan before sending.
     */
    @BindView(R.id.chengjiaojia_show)
    EditText chengjiaojiaShow;
    @BindView(R.id.chengjiaojia_relative)
    LinearLayout chengjiaojiaRelative;
    @BindView(R.id.fadan_relative)
    LinearLayout fadanRelative;
    @BindView(R.id.fadanphone_relative)
    LinearLayout fadanphoneRelative;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.order_no)
    TextView order_number;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.back_time)
    TextView backTime;
    @BindView(R.id.back_time_txt)
    TextView tvBackTime;
    @BindView(R.id.backTimeLayout)
    LinearLayout backTimeLayout;
    @BindView(R.id.back_reason)
    TextView backReason;
    @BindView(R.id.tv_fadan)
    TextView tvFadan;
    @BindView(R.id.tv_fadanphone)
    TextView tvFadanphone;
    /**
     * Shows the VIN; initView makes it copyable, and request code 49 overwrites it.
     */
    @BindView(R.id.tv_mvin)
    TextView tvMvin;
    @BindView(R.id.fd_product_type)
    TextView tvProductType;
    @BindView(R.id.fd_channel)
    TextView tvChannel;
    @BindView(R.id.tvMoreName)
    TextView tvMoreName;

    @BindView(R.id.etDes)
    AppCompatEditText etDes;
    /**
     * Vertical list of the required photo groups, filled by RefusePhotoAdpter in onSuccess.
     */
    @BindView(R.id.rvPhoto)
    MyRecyleView rvPhoto;
    @BindView(R.id.tvPhotoTypeTips)
    TextView tvPhotoTypeTips;
    /**
     * Two-column grid of extra photos backed by morePhotoList.
     */
    @BindView(R.id.rvPhotoMore)
    MyRecyleView rvPhotoMore;
    @BindView(R.id.myScrollview)
    MyScrollview myScrollview;
    /**
     * Its visibility doubles as the "a video is present" marker that the pic_item click checks
     * before playing.
     */
    @BindView(R.id.playImageView)
    ImageView playImageView;
    @BindView(R.id.tvCopyVin)
    TextView tvCopyVin;
    @BindView(R.id.tvCopyOrder)
    TextView tvCopyOrder;
    /**
     * When visible, checkParams requires a video and the submit handler tells the presenter to
     * include one.
     */
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.tvVideoTipsDesc)
    TextView tvVideoTipsDesc;
    @BindView(R.id.tv_video_sample)
    TextView videoSample;
    @BindView(R.id.llMorePhoto)
    LinearLayout llMorePhoto;
    @BindView(R.id.ll_channel)
    View llChannel;
    /**
     * Hidden by initView, so checkParams skips the product-type check unless this row is shown
     * again.
     */
    @BindView(R.id.llProductType)
    View llProductType;
    @BindView(R.id.ll_product_type)
    View mllProductType;
    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;
    @BindView(R.id.tv_detection_name)
    TextView tvDetectionName;

    /**
     * Both adapters are created in onSuccess and stay null until it runs; setListen and the result
     * handlers rely on them.
     */
    RefusePhotoAdpter refusePhotoAdpter;
    RefusePhotoItemMoreAdpter refusePhotoItemMoreAdpter;
    @BindView(R.id.llOrderDes)
    ViewGroup llOrderDes;

    private AppContext appContext;
    private OrderModificationActivity mActivity;
    private User user;

    /**
     * Read from the "activity_taskid" extra; used for both the fix-detail request and the fallback
     * detail load.
     */
    public String taskId;
    /**
     * Non-null once data is available, from the intent or from loadDetail; onResume uses this to
     * skip validation before loading finishes.
     */
    private CarDetails18 details;

    /**
     * Initialised from the model in initCarInfo and replaced by the area picker result (request
     * 4097); both are sent with the order.
     */
    private String orderProvinceId;
    private int cityId;
    /**
     * Plain-string copy of the submitted form fields, reused across attempts; getLoadTaskParams
     * stores it in AppContext.requestParamsMap, and a failed result removes its "sign" entry.
     */
    private Map<String, String> params = new HashMap<>();
    private CarDetails18.TaskDetailModelEntity modelDetail;
    private int taskType = 18;
    private String[] clickEvents = {"xiugaizhaopian_dianji_mingpai", "xiugaizhaopian_dianji_zuoqian45",
            "xiugaizhaopian_dianji_qianpaizuoyi", "xiugaizhaopian_dianji_houpaizuoyi",
            "xiugaizhaopian_dianji_zhongkongtai",
            "xiugaizhaopian_dianji_youhou45", "xiugaizhaopian_dianji_yinqingyou", "xiugaizhaopian_dianji_yinqingzuo",
            "xiugaizhaopian_dianji_youhoujiaotiao", "xiugaizhaopian_dianji_zuohoujiaotiao",
            "xiugaizhaopian_dianji_zuohouyizibanfengjiao",
            "xiugaizhaopian_dianji_youhouyizibanfengjiao", "xiugaizhaopian_dianji_beitaicao",
            "xiugaizhaopian_dianji_youqianlun", "xiugaizhaopian_dianji_lichengbiao"};
    /**
     * Stops a second action sheet from opening while one is up; both sheet callbacks, onCancel and
     * onClick(int), reset it.
     */
    private boolean actionSheetShowing = false;
    /**
     * Archive path handed to orderSubmit along with uploadDir.
     */
    private String ZIP_PATH = AppContext.NEW_ROOT_PATH + "/data.zip";

    /**
     * Required photo groups from the server, with the "more" group removed in onSuccess.
     */
    private List<DetailsFixBean.GroupListBean> photoList;
    /**
     * Extra photos, normally followed by one empty slot for adding a new one, up to moreMax
     * entries.
     */
    private ArrayList<DetailsFixBean.GroupListBean.PicListBeanX> morePhotoList;
    /**
     * Set on every photo tap and read by the camera, gallery and result code to know which entry a
     * returned path belongs to.
     */
    private PhotoItem curPhotoItem;
    private DetailsFixBean.GroupListBean.PicListBeanX curPicListBeanX;
    /**
     * True when the tapped extra entry was the last one, so a successful shot appends a new empty
     * slot.
     */
    private boolean isMorePicClickLast;//当市点击的当前更多里面最后一个
    private int curMorePicId;
    /**
     * 0 for a required-group photo, 1 for an extra photo; selects which adapter to refresh and
     * whether the gallery shows a sample.
     */
    private int photoType;//更多组为1,否则为0

    /**
     * 1 lets the video tile offer choosing from the album as well as recording.
     */
    private int isVideoAlbum;//"是否可以从相册获取视频  1是 0否";
    private int isAlbumMore;//更多照片可以从相册选择     1:可以        0:不可以
    /**
     * Maximum album video length in seconds, compared against the clip duration in
     * onActivityResult.
     */
    private int videoTimeLeng;//时长
    private String videoBackReason;//退回原因
    private String videoExamplesPath; //视频示例的地址
    private String videoPath;
    /**
     * Default cap of 9 extra photos, replaced by the server's additionPicLimit in onSuccess.
     */
    private int moreMax = 9;//最多照片个数
    OrderPresenter orderPresenter;

    /**
     * Working folder for gallery copies and the album video; it matches the capture output folder
     * passed in dealRecord.
     */
    private String uploadDir;//上传到路径
    ToUpLoadTaskPresenter presenter;
    /**
     * Comma-terminated list of server-held extra photo ids that the user deleted, e.g. "15,27,";
     * the trailing comma is stripped only when sending.
     */
    private String deleteAppendImgs = "";//要删除照片id
    private List<ProductTypeData.ProductType> mProductList;
    private ProductTypeData.ProductType currProduct;//选中的产品类型

    /**
     * Wires views and presenters before initView, because initView immediately asks orderPresenter
     * for the fix detail. The host must be an OrderModificationActivity, or the cast fails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_order_modification, container, false);
        unbinder = ButterKnife.bind(this, view);
        appContext = AppContext.getContext();
        user = appContext.getUser_2();
        mActivity = ((OrderModificationActivity) getActivity());
        presenter = new ToUpLoadTaskPresenter(DataManager.getInstance(), getActivity());
        presenter.attachView(this);
        orderPresenter = new OrderPresenter(getActivity());
        orderPresenter.attachView(this);
        // Ends with a separator so file names can be appended directly, e.g. photo id 12 becomes
        // NEW_ROOT_PATH/-1/12.jpg.
        uploadDir = AppContext.NEW_ROOT_PATH + File.separator + "-1" + File.separator;
        initView();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unbinds the views, then removes the working folder of captured and copied files, but only
     * when the storage permission check returns no entries.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (PermissionHelper.getInstance().checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE").length == 0) {
            FileUtils.deleteDir(uploadDir);
        }
    }

    /**
     * Starts the fix-detail request first, then fills the car info from the parcelled details or
     * falls back to a network load by task id; with neither, the car section stays empty.
     */
    private void initView() {
        morePhotoList = new ArrayList<>();
        taskId = mActivity.getIntent().getStringExtra("activity_taskid");
        orderPresenter.getTaskFixDetail(taskId);
        details = (CarDetails18) mActivity.getIntent().getParcelableExtra("carDetails18");
        // Hides the selectable product-type grid and shows the read-only product type row instead.
        llProductType.setVisibility(View.GONE);
        mllProductType.setVisibility(View.VISIBLE);
        if (details != null) {
            fillData();
        } else if (!TextUtils.isEmpty(taskId)) {
            loadDetail(taskId);
        }

        PriceInputFilter.price2TextWatcher(chengjiaojiaShow);

        // Both the VIN and order number get clipboard support, plus separate copy buttons.
        CommonUtil.putTextIntoClip(getActivity(), tvMvin);
        CommonUtil.putTextIntoClip(getActivity(), order_number);
        tvCopyVin.setOnClickListener(v -> CommonUtil.copyTextIntoClip(getActivity(), tvMvin));
        tvCopyOrder.setOnClickListener(v -> CommonUtil.copyTextIntoClip(getActivity(), order_number));
    }

    /**
     * Without a network connection it shows a toast and closes the host immediately. Otherwise it
     * shows a dialog, fetches on the io scheduler and delivers on the main thread.
     */
    private void loadDetail(String taskId) {
        if (!AppContext.isNetWork) {
            MyToast.showLong("网络不可用，请稍后重试");
            mActivity.finish();
            return;
        }
        showDialog();
        DataManager.getInstance().loadDetailData(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<CarDetails18>(mActivity, true, true, true) {
                    @Override
                    protected void showOnError(String msg, Throwable e) {
                        // Any load error closes the screen, because showError finishes the
                        // activity.
                        e.printStackTrace();
                        NewOrderRejectedModificationFragment.this.dismissDialog();
                        NewOrderRejectedModificationFragment.this.showError(msg);
                    }

                    @Override
                    protected void showOnNext(CarDetails18 carDetails) {
                        NewOrderRejectedModificationFragment.this.dismissDialog();
                        // Only a SUCCESS status keeps the result; any other status reports the
                        // message and closes the screen.
                        if (carDetails.getStatus() == Constant.SUCCESS) {
                            details = carDetails;
                            fillData();
                        } else {
                            NewOrderRejectedModificationFragment.this.showError(carDetails.getMsg());
                        }
                    }
                });
    }

    /**
     * Colours characters 5 through 8 of the text, so the text must be at least nine characters
     * long for setSpan to accept the range.
     */
    private void changeColor(String text, TextView target) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.edt_vin_gre));
        builder.setSpan(colorSpan, 5, 5 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(builder);
    }

    /**
     * Converts the business price from yuan to wan in place on the model, so running it again on
     * the same model would convert twice. Does nothing when the detail has no task model.
     */
    private void fillData() {
        modelDetail = details.getTaskDetailModel();
        if (modelDetail != null) {
            modelDetail.setBusinessPrice(StringUtil.yuan2Wan(modelDetail.getBusinessPrice()));
            // The video row is shown here only when the model already has a video path; onSuccess
            // may show it too.
            llVideo.setVisibility(TextUtils.isEmpty(modelDetail.getVideoPath()) ? View.GONE : View.VISIBLE);
            initCarInfo();
            updateStates();
        }
    }

    /**
     * Relabels the extras by position as 附加1, 附加2, and so on, so labels stay sequential after adds
     * and removals; after deleting the second of three, the remaining two become 附加1 and 附加2.
     */
    private void moreName() {
        for (int i = 0; i < morePhotoList.size(); i++) {
            String name = "附加" + (i + 1);
            morePhotoList.get(i).setItemName(name);
        }
    }

    /**
     * Offers camera or album for a photo; the flag blocks a second sheet until a button or cancel
     * clears it.
     */
    protected void toTakePic() {
        if (actionSheetShowing) {
            return;
        }
        actionSheetShowing = true;
        ActionSheet.showSheet(mActivity, this, this,
                "拍照", "从相册选择", "取消",
                R.id.take, R.id.photo, true);
    }

    /**
     * Opens the multi-shot camera in single mode with a one-item list holding the current photo;
     * the result returns under request 1024 as "picList".
     */
    public void takePicture() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), NewMultiShotCameraActivity.class);
        ArrayList<PhotoItem> list = new ArrayList<>();
        list.add(curPhotoItem);
        intent.putExtra("position", 0);
        intent.putExtra("id", -1);
        intent.putParcelableArrayListExtra("picList", list);
        intent.putExtra("isSingle", true);
        startActivityForResult(intent, 1024);
        getActivity().overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    /**
     * Opens the viewer for an existing photo with needStartCamera set, using the same request code
     * 1024 as the camera so a retake takes the same result path.
     */
    private void toGalleryForResult(PhotoItem photoItem) {
        Intent intent = new Intent(mActivity, NewSingleGalleryActivity.class);
        intent.putExtra("photoItem", photoItem);
        intent.putExtra("url", photoItem.getLocalPath());
        intent.putExtra("title", photoItem.getName());
        intent.putExtra("needStartCamera", true);
        startActivityForResult(intent, 1024);
    }

    /**
     * Status "4" with a back message shows the back reason under the "back time" label; status "9"
     * with a refuse reason shows the refuse reason and relabels the time. Otherwise the reason
     * view keeps its layout visibility.
     */
    private void initCarInfo() {
        if (!TextUtils.isEmpty(modelDetail.getTaskBackMsg()) && "4".equals(modelDetail.getStatus())) {
            backReason.setText("退回原因: " + modelDetail.getTaskBackMsg());
            tvBackTime.setText("退回时间");
            backReason.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(modelDetail.getRefuseReason()) && "9".equals(modelDetail.getStatus())) {
            backReason.setText("拒评原因: " + modelDetail.getRefuseReason());
            tvBackTime.setText("拒评时间");
            backReason.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(modelDetail.getConfigName())) {
            llDetectionName.setVisibility(View.VISIBLE);
            tvDetectionName.setText(getString(R.string.detection_program_name) + modelDetail.getConfigName());
        }

        tvMvin.setCompoundDrawables(null, null, null, null);
        submitTime.setText(modelDetail.getCreateTime());
        backTimeLayout.setVisibility(View.VISIBLE);
        backTime.setText(modelDetail.getTaskBackTime());
        order_number.setText(modelDetail.getOrderNo());
        orderProvinceId = String.valueOf(modelDetail.getOrderProvinceId());
        cityId = modelDetail.getOrderCityId();

        // An existing video is shown only as a placeholder with delete and play icons; no
        // thumbnail is extracted.
        if (!TextUtils.isEmpty(modelDetail.getVideoPath())) {
            picItem.setImageResource(R.drawable.default_video);
            picDelete.setVisibility(View.VISIBLE);
            playImageView.setVisibility(View.VISIBLE);
        }

        // The same setOnLineArea flag also decides in onClick whether tapping the area opens the
        // picker.
        kmm.setVisibility(user.getSetOnLineArea() == 1 ? View.VISIBLE : View.GONE);
        tvFadanphone.setText(modelDetail.getTasktel());
        //下单地区
        String orderProvinceName = modelDetail.getOrderProvinceName();
        String orderCityName = modelDetail.getOrderCityName();
        // Expects a non-null province name. Province "A" with city "A" shows "A"; province "A"
        // with city "B" shows "A B".
        String area = orderProvinceName.equals(orderCityName) ? orderProvinceName : orderProvinceName + " " + orderCityName;
        areaShow.setText(area);
        tvMvin.setText(modelDetail.getVin());
        tvFadan.setText(modelDetail.getTaskOwnerName());
        // A zero price is shown as empty so the field's hint appears instead of "0.00".
        chengjiaojiaShow.setText("0.00".equals(modelDetail.getBusinessPrice()) ? "" : modelDetail.getBusinessPrice());
        //初始化产品类型
        mProductList = appContext.getProductType() == null ? null : appContext.getProductType().getOnLineProductType();
        cgvSelectProductType.setAdapter(new CustomGridViewAdapter(mProductList));
        cgvSelectProductType.setOnItemClickListener(this);

        llOrderDes.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(modelDetail.getDes())) {
            etDes.setHint(getString(R.string.mod_des_hint));
        } else {
            etDes.setText(modelDetail.getDes());
        }

        tvProductType.setText(modelDetail.getProductTypeName());
        if (TextUtils.isEmpty(modelDetail.getDealerUsers())) {
            llChannel.setVisibility(View.GONE);
        } else {
            llChannel.setVisibility(View.VISIBLE);
            tvChannel.setText(modelDetail.getDealerUsers());
        }

        // Preselects the grid entry whose id, compared as a string, equals the model's product
        // type id. The id must parse as an integer, and 0 means none.
        if (mProductList != null && !TextUtils.isEmpty(modelDetail.getProductTypeId()) && Integer.parseInt(modelDetail.getProductTypeId()) != 0) {
            for (int i = 0; i < mProductList.size(); i++) {
                if (TextUtils.equals(String.valueOf(mProductList.get(i).getProductId()), modelDetail.getProductTypeId())) {
                    cgvSelectProductType.setSelectedList(i);
                    currProduct = mProductList.get(i);
                    break;
                }
            }
        }
        //如果只有一种类型, 默认选中
        if (mProductList != null && mProductList.size() == 1 && currProduct == null) {
            currProduct = mProductList.get(0);
            cgvSelectProductType.setSelectedList(0);
        }
    }

    /**
     * Every error reported here ends the screen after a short toast.
     */
    @Override
    public void showError(String message) {
        dismissDialog();
        MyToast.showShort(message);
        getActivity().finish();
    }

    /**
     * Re-validates after returning from the camera, gallery or picker activities, but only once
     * details exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (details != null) {
            updateStates();
        }
    }

    /**
     * Only recolours the submit button; the button stays clickable, and the submit handler
     * validates again with alerts.
     */
    private void updateStates() {
        boolean enable = checkParams(false);
        int color = enable ? R.color.title_bg_blue : R.color.color_new_order_status_disable;
        submit.setBackgroundResource(color);
    }

    /**
     * Runs checks in order (product type if its row is visible, required photos, then video when
     * the video row is visible) and returns false at the first failure. With isAlert it shows a
     * toast for that one failure only; extra photos are never checked.
     */
    private boolean checkParams(boolean isAlert) {
        //检查产品类型
        if (llProductType.getVisibility() == View.VISIBLE) {
            if (cgvSelectProductType.getSelectedList().size() == 0) {
                if (isAlert) {
                    MyToast.showShort("请选择产品类型");
                }
                return false;
            }
        }

        //检查图片
        if (photoList != null) {
            for (int i = 0; i < photoList.size(); i++) {
                List<DetailsFixBean.GroupListBean.PicListBeanX> picList = photoList.get(i).getPicList();
                for (int j = 0; j < picList.size(); j++) {
                    DetailsFixBean.GroupListBean.PicListBeanX photoItem = picList.get(j);
                    if (photoItem.getIsNecessary() == 1 && TextUtils.isEmpty(photoItem.getPathBig())) {
                        if (isAlert) {
                            MyToast.showShort("您有未拍摄的照片 " + photoItem.getItemName());
                        }
                        return false;
                    }
                }
            }
        }

        //检查视频
        if (llVideo.getVisibility() == View.VISIBLE && isNull(videoPath)) {
            if (isAlert) {
                MyToast.showShort("您未录制绕车视频");
            }
            return false;
        }
        return true;
    }

    /**
     * Handles the ButterKnife-bound views; tv_vin and the other bound ids without a case fall
     * through and do nothing.
     */
    @Override
    @OnClick({R.id.pic_item, R.id.pic_delete, R.id.tv_vin, R.id.area_relative, R.id.area, R.id.fadan_relative,
            R.id.fadanphone_relative, R.id.submit, R.id.playImageView, R.id.tv_video_sample})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area_relative:
            case R.id.area:
                // The area picker opens only for users whose setOnLineArea flag is 1.
                if (user.getSetOnLineArea() == 1) {
                    goToSelectArea();
                }
                break;
            case R.id.pic_delete:
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("提示")
                        .setContentText("确定要删除此视频吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // After confirmation it deletes the file at videoPath and clears
                                // the path, so checkParams fails again while the video row is
                                // visible.
                                FileSizeUtil.deleteFile(videoPath);
                                videoPath = "";
                                picItem.setImageResource(R.drawable.img_default_video_bg);
                                picDelete.setVisibility(View.GONE);
                                playImageView.setVisibility(View.GONE);
                                updateStates();
                                sDialog.dismissWithAnimation();
                            }
                        }).show();
                break;
            case R.id.pic_item:
                // Plays only when both the play icon is visible and a path exists; otherwise it
                // starts capture, offering the album only when isVideoAlbum is 1.
                if (playImageView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoPath)) {
                    //有预览图说明有视频
                    Intent intent = new Intent();
                    intent.setClass(mActivity, PlayVideoActiviy.class);
                    intent.putExtra("file_path", videoPath);
                    startActivity(intent);
                    return;
                }
                if (isVideoAlbum == 1) {
                    ActionSheet.showSheet(getActivity(), this, this,
                            "拍摄视频", "从相册选择", "取消",
                            R.id.video, R.id.videophoto, true);
                } else {
                    recordVideo();
                }
                break;
            case R.id.playImageView:
                Intent intent = new Intent();
                intent.setClass(mActivity, PlayVideoActiviy.class);
                intent.putExtra("file_path", videoPath);
                startActivity(intent);
                break;
            // Validates with alerts, asks for confirmation, posts OpEvent(0) on EventBus, then
            // submits. The video flag mirrors the video row's visibility so the presenter knows
            // whether a video belongs to this order.
            case R.id.submit:
                MobclickAgent.onEvent(mActivity, "beituihuixianshangdingdanxiangqing_dianji_tijiao");
                if (checkParams(true)) {
                    SweetAlertDialog sweetAlertDialog2 = new SweetAlertDialog(mActivity, SweetAlertDialog.NORMAL_TYPE);
                    sweetAlertDialog2.setTitleText("提示")
                            .setContentText("确定要提交此订单吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    EventBus.getDefault().post(new OpEvent(0));
                                    List<PhotoItem> photoList = getSubmitPhotoList();
                                    if (llVideo.getVisibility() == View.VISIBLE) {
                                        presenter.setShowVideo(true);
                                    } else {
                                        presenter.setShowVideo(false);
                                    }
                                    presenter.orderSubmit(uploadDir, ZIP_PATH, 0, SubmitType.JPP, photoList);
                                }
                            }).show();
                }
                break;
            case R.id.tv_video_sample:
                go2VideoSample();
                break;
        }
    }

    /**
     * Expects onSuccess to have filled photoList. Builds the upload list in order: required
     * photos, then extras, then the video, keeping only entries whose pathBig names an existing
     * file.
     */
    private List<PhotoItem> getSubmitPhotoList() {
        List<PhotoItem> photoList = new ArrayList<>();
        //默认
        for (int i = 0; i < this.photoList.size(); i++) {
            List<DetailsFixBean.GroupListBean.PicListBeanX> picList = this.photoList.get(i).getPicList();
            for (int j = 0; j < picList.size(); j++) {
                DetailsFixBean.GroupListBean.PicListBeanX photoItem = picList.get(j);
                if (FileUtils.isFileExists(photoItem.getPathBig())) {
                    PhotoItem newItem = new PhotoItem();
                    newItem.setId(photoItem.getItemId());
                    newItem.setName(photoItem.getItemName());
                    newItem.setLocalPath(photoItem.getPathBig());
                    photoList.add(newItem);
                }
            }
        }
        //更多
        for (int i = 0; i < morePhotoList.size(); i++) {
            DetailsFixBean.GroupListBean.PicListBeanX photoItem = morePhotoList.get(i);
            if (FileUtils.isFileExists(photoItem.getPathBig())) {
                PhotoItem newItem = new PhotoItem();
                newItem.setId(photoItem.getItemId());
                newItem.setName(photoItem.getItemName());
                newItem.setLocalPath(photoItem.getPathBig());
                photoList.add(newItem);
            }
        }

        //视频
        File dir = new File(uploadDir, "jzgVideo.mp4");
        if (dir.exists() && dir.length() > 0) {
            PhotoItem newItem = new PhotoItem();
            newItem.setLocalPath(dir.getAbsolutePath());
            newItem.setName("jzgVideo.mp4");
            photoList.add(newItem);
        }
        return photoList;
    }

    /**
     * Plays the sample clip from videoExamplesPath, which onSuccess sets only when the server
     * returned a video URL.
     */
    private void go2VideoSample() {
        Intent intent = new Intent(mActivity, PlayVideoActiviy.class);
        intent.putExtra("file_path", videoExamplesPath);
        intent.putExtra("video_title", getString(R.string.video_tips));
        startActivity(intent);
    }

    /**
     * Recording runs only when the host is a BaseActivity and the audio permission is granted;
     * otherwise nothing happens.
     */
    private void recordVideo() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).requestAudioPermission(granted -> {
                if (granted) {
                    dealRecord();
                }
            });
        }
    }

    /**
     * Capture writes NEW_ROOT_PATH/-1/jzgVideo.mp4, the same file getSubmitPhotoList looks for,
     * and the result comes back under request 1026 with "file_path".
     */
    private void dealRecord() {
        // Optionally create a configuration. Every setting you do not specify will be set to its default
        CaptureConfiguration captureConfiguration = CaptureConfiguration
                .getDefault()
                .createCaptureConfiguration();

        // Create an Intent to start an activity from your application package
        Intent intent = new Intent(getActivity(), VideoCaptureActivity.class);

        // Optionally pass you configuration to the intent
        intent.putExtra("com.valnofen.extracaptureconfiguration", captureConfiguration);
        intent.putExtra("com.valnofen.extraoutputfilepath", AppContext.NEW_ROOT_PATH + File.separator + "-1");
        intent.putExtra("com.valnofen.result.title", "绕车视频");
        intent.putExtra("com.valnofen.extraoutputfilename", "jzgVideo.mp4");
        startActivityForResult(intent, 1026);

    }

    /**
     * The chosen province and city return under request 4097.
     */
    private void goToSelectArea() {
        Intent intent = new Intent(mActivity, AreaActivity.class);
        intent.putExtra("title", "下单地区");
        startActivityForResult(intent, 4097);
    }

    /**
     * Builds the form twice: as plain strings in params and as text/plain RequestBody parts in the
     * returned map. Public parameters are then added to both.
     */
    @Override
    public Map<String, RequestBody> getLoadTaskParams() {
        // 去掉末尾的逗号, 不改动已记录的待删除id
        String deleteAppendImgs = this.deleteAppendImgs;
        if (deleteAppendImgs.length() > 0) {
            deleteAppendImgs = deleteAppendImgs.substring(0, deleteAppendImgs.length() - 1);
        }
        params.put("deleteAppendImgs", deleteAppendImgs);
        // Converts the shown wan value back to yuan, and sends a result of "0" as an empty string.
        String businessPrice = StringUtil.wan2Yuan(chengjiaojiaShow.getText().toString());
        if (businessPrice.equals("0")) {
            businessPrice = "";
        }
        params.put("businessPrice", businessPrice);
        params.put("carOwnerName", modelDetail.getTaskOwnerName());
        params.put("des", etDes.getText().toString());
        params.put("id", modelDetail.getCarId());
        params.put("orderCityId", String.valueOf(cityId));
        params.put("orderProvinceId", orderProvinceId);
        params.put("productType", modelDetail.getProductTypeId());
        params.put("programId", modelDetail.getProgramId());
        params.put("publishType", String.valueOf(user.getUserTypeOp()));
        params.put("taskTel", modelDetail.getTasktel());
        params.put("vinCode", modelDetail.getVin());
        // Public parameters are merged into params before it is published to AppContext and passed
        // to generateBodyPublicParams for the multipart map.
        params.putAll(EncryptNewUtils.generatePublicParams());


        Map<String, RequestBody> map = new HashMap<>();
        RequestBody deleteAppendImgsRequestBody = RequestBody.create(MediaType.parse("text/plain"), deleteAppendImgs);
        RequestBody businessPriceRequestBody = RequestBody.create(MediaType.parse("text/plain"), businessPrice);
        RequestBody carOwnerNameRequestBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getTaskOwnerName());
        RequestBody desRequestBody = RequestBody.create(MediaType.parse("text/plain"), etDes.getText().toString());
        RequestBody idRequestBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getCarId());
        RequestBody orderCityIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(cityId));
        RequestBody orderProvinceIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), orderProvinceId);
        RequestBody productTypeRequestBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getProductTypeId());
        RequestBody programIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getProgramId());
        RequestBody publishTypeRequestBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(user.getUserTypeOp()));
        RequestBody taskTelRequestBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getTasktel());
        RequestBody vinRequestBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getVin());


        map.put("deleteAppendImgs", deleteAppendImgsRequestBody);
        map.put("businessPrice", businessPriceRequestBody);
        map.put("carOwnerName", carOwnerNameRequestBody);
        map.put("des", desRequestBody);
        map.put("id", idRequestBody);
        map.put("orderCityId", orderCityIdRequestBody);
        map.put("orderProvinceId", orderProvinceIdRequestBody);
        map.put("productType", productTypeRequestBody);
        map.put("programId", programIdRequestBody);
        map.put("publishType", publishTypeRequestBody);
        map.put("taskTel", taskTelRequestBody);
        map.put("vinCode", vinRequestBody);
        AppContext.requestParamsMap = params;
        map.putAll(EncryptNewUtils.generateBodyPublicParams(params));
        return map;
    }

    /**
     * On code SUCCESS_200 it returns to HomeNewActivity when the host came from
     * "back_yixinhomeactivity", closes any DetailActivity and the host, then toasts. On failure it
     * drops the "sign" entry so the next attempt rebuilds it.
     */
    @Override
    public void showResult(BaseResponse<Object> data, int taskType) {
        dismissDialog();
        if (data.getCode() == Constant.SUCCESS_200) {
            if (!TextUtils.isEmpty(mActivity.orderParent) && "back_yixinhomeactivity".equals(mActivity.orderParent)) {
                ActivityHelp.startActivity(context, HomeNewActivity.class);
            }
            AppManager.getAppManager().finishActivity(DetailActivity.class);
            mActivity.finish();
            MyToast.showShort("提交成功");
        } else {
            if (params != null && params.size() > 0) {
                params.remove("sign");
            }
            MyToast.showShort(data.getMessage());
        }
    }

    /**
     * This flow keeps no local cache.
     */
    @Override
    public LocalCache getCache() {
        return null;
    }

    /**
     * Shows or updates the shared progress dialog with the upload percentage.
     */
    @Override
    public void showProgress(int proocess) {
        CommonUtil.showProgressDialog(getActivity(), "上传... " + proocess + "%");
    }

    /**
     * A failed fix-detail request changes nothing, so photoList and both adapters stay unset.
     */
    @Override
    public void onError(int taskType, String errorMsg) {
    }

    /**
     * Applies the server limits, moves the first group whose name contains 更多 or 附加 out of
     * photoList into morePhotoList, and adds one empty slot while under moreMax. For example, with
     * moreMax 9 and 3 extras the grid shows 4 entries, the last empty; with 9 extras there is no
     * slot.
     */
    @Override
    public void onSuccess(int taskType, DetailsFixBean data) {
        moreMax = data.getAdditionPicLimit();//最多照片个数
        isVideoAlbum = data.getVideoInfo().getIsVideoAlbum();
        isAlbumMore = data.getIsReturnAdditionalPicAlbum();
        photoList = data.getGroupList();

        DetailsFixBean.GroupListBean group = null;
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getGroupName().contains("更多") || photoList.get(i).getGroupName().contains("附加")) {
                group = photoList.get(i);
                // Removing inside the loop is index-safe because the loop breaks right after.
                photoList.remove(i);
                break;
            }
        }
        if (group != null) {
            morePhotoList.addAll(group.getPicList());
        }
        if (morePhotoList.size() < moreMax) {
            morePhotoList.add(BusinessHelper.generateNextMorePic2(morePhotoList));
        }
        refusePhotoAdpter = new RefusePhotoAdpter(getActivity(), photoList);
        rvPhoto.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPhoto.setAdapter(refusePhotoAdpter);
        rvPhoto.setNestedScrollingEnabled(false);

        // Runs after the empty slot is added so the slot is labelled too.
        moreName();//给更多赋值

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        refusePhotoItemMoreAdpter = new RefusePhotoItemMoreAdpter(getActivity(), morePhotoList);
        rvPhotoMore.setLayoutManager(gridLayoutManager);
        rvPhotoMore.setAdapter(refusePhotoItemMoreAdpter);
        rvPhotoMore.setNestedScrollingEnabled(false);

        // A server video URL makes the video row visible and stores the remote URL as videoPath,
        // so the video check passes until the user deletes it.
        if (!TextUtils.isEmpty(data.getVideoInfo().getVideoUrl())) {
            llVideo.setVisibility(View.VISIBLE);
            tvVideoTipsDesc.setVisibility(View.VISIBLE);
            videoBackReason = data.getVideoInfo().getBackReason();//退回原因
            videoPath = data.getVideoInfo().getVideoUrl();//视频地址
            videoExamplesPath = data.getVideoInfo().getVideoExamplesPath();//视频示例地址
            videoTimeLeng = data.getVideoInfo().getShotTime();//拍摄时长
            if (!TextUtils.isEmpty(data.getVideoInfo().getShotTips())) {
                tvVideoTipsDesc.setText(data.getVideoInfo().getShotTips());
            }
            //显示视频缩略图
            picItem.setImageResource(R.drawable.default_video);
            picDelete.setVisibility(View.VISIBLE);
            playImageView.setVisibility(View.VISIBLE);
        }
        // Listeners are attached last, after both adapters exist.
        updateStates();
        setListen();
    }

    /**
     * Both adapters share the selection fields; each tap overwrites curPicListBeanX and
     * curPhotoItem before any activity is launched.
     */
    private void setListen() {
        refusePhotoAdpter.setOnItemClickListener(new RefusePhotoAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, int groupPosition) {
                photoType = 0;
                // position selects the group and groupPosition the picture inside it.
                curPicListBeanX = photoList.get(position).getPicList().get(groupPosition);
                curPhotoItem = new PhotoItem();
                curPhotoItem.setId(curPicListBeanX.getItemId());
                curPhotoItem.setName(curPicListBeanX.getItemName());
                curPhotoItem.setPhotoTips(curPicListBeanX.getShootingTips());//拍摄提示
                curPhotoItem.setOrientation(curPicListBeanX.getShootingMode() + "");//拍摄模式
                curPhotoItem.setOutline(curPicListBeanX.getOutlinePicPath());//拍摄轮廓
                curPhotoItem.setOccupationMap(curPicListBeanX.getBackgroundPicPath());//占位图
                curPhotoItem.setExamplePic(curPicListBeanX.getExamplesPicPath());//范例图
                curPhotoItem.setMustShoot(curPicListBeanX.getIsNecessary());//是否必须
                curPhotoItem.setLocalPath(curPicListBeanX.getPathBig());
                //是否可以从相册添加   1:可以        0:不可以
                if (curPicListBeanX.getIsAlbum() == 1) {
                    curPhotoItem.setPhotoSource(0);
                } else {
                    curPhotoItem.setPhotoSource(1);//只能拍摄
                }

                // A missing photo starts capture, via the sheet when album is allowed or straight
                // to the camera after permission. An existing one opens the viewer.
                if (!curPhotoItem.photoExist()) {
                    if (curPicListBeanX.getIsAlbum() == 1) {
                        toTakePic();
                    } else {//只能拍摄
                        if (getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).requestCameraPermission(1, granted -> {
                                if (granted) {
                                    takePicture();
                                }
                            });
                        }
                    }
                } else {
                    toGalleryForResult(curPhotoItem);
                }
            }

            @Override
            public void onDelItem(int position, int index) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("提示")
                        .setContentText("您确定要删除该照片吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    DetailsFixBean.GroupListBean.PicListBeanX picListX = photoList.get(position).getPicList().get(index);
                                    LogUtil.e(TAG, "删除pos" + index);
                                    FrescoImageLoader.clearSingleCacheByUrl(picListX.getPathBig(), true);
                                    picListX.setPathBig("");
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
                // The last entry is normally the empty add slot, which is why tapping it later
                // grows the list.
                isMorePicClickLast = (position == morePhotoList.size() - 1);
                curMorePicId = morePhotoList.get(position).getItemId();
                photoType = 1;
                curPicListBeanX = morePhotoList.get(position);
                curPhotoItem = new PhotoItem();
                curPhotoItem.setId(curPicListBeanX.getItemId());
                curPhotoItem.setName(curPicListBeanX.getItemName());
                curPhotoItem.setLocalPath(curPicListBeanX.getPathBig());
                if (!curPhotoItem.photoExist()) {
                    // Extras follow the group-wide isAlbumMore flag rather than a per-item one.
                    if (isAlbumMore == 1) {
                        toTakePic();
                    } else {
                        if (getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).requestCameraPermission(1, granted -> {
                                if (granted) {
                                    takePicture();
                                }
                            });
                        }
                    }
                } else {
                    toGalleryForResult(curPhotoItem);
                }
            }

            @Override
            public void onDelItem(int pos) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("提示")
                        .setContentText("您确定要删除该照片吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    LogUtil.e(TAG, "删除pos" + pos);
                                    String pathBig = morePhotoList.get(pos).getPathBig();
                                    if (pathBig.startsWith("http")) {
                                        int itemId = morePhotoList.get(pos).getItemId();
                                        deleteAppendImgs = deleteAppendImgs + itemId + ",";
                                    }
                                    FrescoImageLoader.clearSingleCacheByUrl(pathBig, true);
                                    morePhotoList.remove(pos);
                                    //检测最后一张的图片路径是不是为空.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            //跳转到城市选择（下单地区）
            case 4097:
                City city = data.getParcelableExtra("city");
                Province province = data.getParcelableExtra("province");
                if (province == null || province.getName() == null || city.getName() == null) {
                    return;
                }
                String areaName = province.getName().equals(city.getName()) ? province.getName() : province.getName() + " " + city.getName();
                areaShow.setText(areaName);
                orderProvinceId = province.getId() + "";
                if (cityId != city.getId()) {
                    cityId = city.getId();
                }
                updateStates();
                break;
            // Camera and viewer results both arrive here. The first item's path goes into the
            // tapped entry, and that path's image cache is evicted first so a reused file name
            // shows the new picture.
            case 1024:
                List<PhotoItem> picList = data.getParcelableArrayListExtra("picList");
                if (picList == null || picList.size() <= 0) {
                    break;
                }
                String localPath = picList.get(0).getLocalPath();
                FrescoImageLoader.clearSingleCacheByUrl(localPath, false);
                if (!TextUtils.isEmpty(localPath)) {
                    curPicListBeanX.setPathBig(localPath);

                    if (photoType == 0) {
                        refusePhotoAdpter.notifyDataSetChanged();
                    } else if (photoType == 1) {
                        // Grows the extras only when the empty last slot was filled and the cap
                        // allows: with moreMax 9 and 5 entries it becomes 6.
                        if (isMorePicClickLast && morePhotoList.size() < moreMax) {
                            morePhotoList.add(BusinessHelper.generateNextMorePic2(morePhotoList));
                        }
                        moreName();
                        refusePhotoItemMoreAdpter.notifyDataSetChanged();
                    }
                    updateStates();
                    umengStatistics();
                }
                break;
            case Constant.REQ_CODE_GALLERY:
                if (data != null) {
                    doResultFromGallery(data);
                }
                break;
            // A recorded video's returned path replaces videoPath; an empty path toasts an error
            // and leaves the old video.
            case 1026:
                if (data != null) {
                    String path = data.getStringExtra("file_path");
                    if (TextUtils.isEmpty(path)) {
                        MyToast.showShort("视频路径错误");
                        return;
                    }
                    this.videoPath = path;
                    updateStates();
                    //显示视频缩略图
                    picItem.setImageResource(R.drawable.default_video);
                    picDelete.setVisibility(View.VISIBLE);
                    playImageView.setVisibility(View.VISIBLE);
                }
                break;
            // Copies the returned text into the VIN view and the model, which is what
            // getLoadTaskParams sends as vinCode. Scrolling to the top waits 100 ms on a timer and
            // runs on the main thread.
            case 49:
                if (data != null) {
                    refreshResult(tvMvin, data.getStringExtra("activity_input"));
                    modelDetail.setVin(data.getStringExtra("activity_input"));
                }
                Observable
                        .timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> myScrollview.fullScroll(View.FOCUS_UP));
                break;
            // Expects videoSize like "12.5 MB": the text before the last "MB" is trimmed and
            // parsed to 12.5. Duration is compared in whole seconds, so with a 60-second limit
            // 65000 ms is refused while 60999 ms passes. Clips over 50 MB are compressed into
            // uploadDir/jzgVideo.mp4; smaller ones are copied there.
            case Constant.REQ_CODE_VIDEO_ALBUM:
                String localFilePath = uploadDir + "jzgVideo.mp4";
                if (data != null) {
                    FrescoImageLoader.clearSingleCacheByUrl(localFilePath, true);
                    String mPath = data.getStringExtra("videoPath");
                    String videoSize = data.getStringExtra("videoSize");
                    double size = Double.valueOf(videoSize.substring(0, videoSize.lastIndexOf("MB")).trim());
                    long localVideoDuration = getLocalVideoDuration(mPath);
                    if ((localVideoDuration / 1000) > videoTimeLeng) {
                        MyToast.showLong("所选视频不能超过" + videoTimeLeng + "秒");
                        return;
                    } else if (size > 50) {
                        compressVideoUtil(mPath, localVideoDuration, localFilePath);
                    } else {
                        FileUtils.copyFile(mPath, localFilePath);
                        videoPath = localFilePath;
                        updateStates();
                        //显示视频缩略图
                        picItem.setImageResource(R.drawable.default_video);
                        picDelete.setVisibility(View.VISIBLE);
                        playImageView.setVisibility(View.VISIBLE);
                    }

                }
                break;
        }
    }

    /**
     * Returns the duration in milliseconds, or 0 when the path cannot be read or has no duration
     * metadata; the retriever is released in every case.
     */
    public long getLocalVideoDuration(String videoPath) {
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);//videoPath本地视频的路径
            duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * Compresses the whole clip, from 0 to its duration in milliseconds narrowed to int, into
     * localFilePath. Success adopts the returned path as videoPath; both outcomes close the
     * progress dialog.
     */
    private void compressVideoUtil(String path, long duration, String localFilePath) {
        CommonUtil.showProgressDialog(getActivity(), "视频过大正在压缩视频...");
        VideoCompressUtil videoCompressUtil = new VideoCompressUtil(getActivity());
        videoCompressUtil.executeScaleVideo(path, localFilePath, 0, (int) duration, new IVideoCompressable() {
            @Override
            public void compressSuccess(String filePath) {
                videoPath = filePath;
                updateStates();
                //显示视频缩略图
                picItem.setImageResource(R.drawable.default_video);
                picDelete.setVisibility(View.VISIBLE);
                playImageView.setVisibility(View.VISIBLE);
                CommonUtil.dismissProgressDialog();
            }

            @Override
            public void compressFailed(String message) {
                MyToast.showLong("视频压缩失败请重新选择");
                CommonUtil.dismissProgressDialog();
            }
        });
    }

    private void refreshResult(TextView text, String txt) {
        text.setText(txt);
    }

    /**
     * 获取视频缩略图
     */
    public Bitmap getVideoThumbnail(String videoPath) {
        // Takes the frame at one millisecond (1000 microseconds), returns null if reading fails,
        // and always releases the retriever.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1)); // 取得视频开头的帧图片
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Cancelling the sheet re-enables toTakePic.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        actionSheetShowing = false;
    }

    /**
     * Serves both the photo sheet and the video sheet, told apart by button id; the flag is reset
     * first so the next tap can open a sheet.
     */
    @Override
    public void onClick(int buttonId) {
        actionSheetShowing = false;
        switch (buttonId) {
            case R.id.take:
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).requestCameraPermission(1, granted -> {
                        if (granted) {
                            takePicture();
                        }
                    });
                }
                break;
            case R.id.photo:
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).checkStoragePermission(1001, granted -> {
                        if (granted) {
                            Intent intent = new Intent(mActivity, SelectPhotoActivity.class);
                            // Required photos show their sample image in the picker; extras do
                            // not.
                            if (photoType == 0) {
                                intent.putExtra("localPhotosTitle", curPhotoItem.getName());
                                intent.putExtra("examplePic", curPhotoItem.getExamplePic());
                                intent.putExtra("isShowSample", true);
                            } else if (photoType == 1) {
                                intent.putExtra("localPhotosTitle", curPhotoItem.getName());
                                intent.putExtra("isShowSample", false);
                            }
                            startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                            mActivity.overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                        }
                    });
                }
                break;
            case R.id.video:
                recordVideo();
                break;
            case R.id.videophoto:
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).checkStoragePermission(1002, granted -> {
                        if (granted) {
                            choiceVideo();
                        }
                    });
                }
                break;
        }
    }

    /**
     * The chosen clip returns under REQ_CODE_VIDEO_ALBUM with "videoPath" and "videoSize".
     */
    private void choiceVideo() {
        Intent intent = new Intent(getActivity(), VideoLocalListActivity.class);
        startActivityForResult(intent, Constant.REQ_CODE_VIDEO_ALBUM);
    }

    /**
     * Records the tapped type, recolours the submit button, and toasts the type's explanation only
     * when the grid reports a selection after the tap.
     */
    @Override
    public void onCustomGridViewItemClick(CustomGridView parent, View v, int position) {
        currProduct = mProductList.get(position);
        updateStates();
        if (cgvSelectProductType.getSelectedList().size() > 0) {
            if (!IsNull.isNull(currProduct) && !TextUtils.isEmpty(currProduct.getPgCombinationExplain())) {
                MyToast.showLong(currProduct.getPgCombinationExplain());
            }
        }
    }

    /**
     * Only the first returned path is used; a missing list is ignored and an empty path shows a
     * toast.
     */
    private void doResultFromGallery(Intent data) {
        if (data == null) {
            return;
        }
        ArrayList<String> photos = data.getStringArrayListExtra("localPhotos");
        if (photos == null || photos.size() == 0)
            return;
        String picPath = photos.get(0);
        if (picPath == null || "".equals(picPath)) {
            MyToast.showShort("读取图片失败！");
            return;
        }
        processGalleryPhoto(picPath);
    }

    /**
     * Saves the picked image as uploadDir plus the item id and ".jpg" (id 12 becomes
     * .../-1/12.jpg), rotated by the degree read from the picture and compressed as JPEG at
     * quality 50. mkdir creates only the last folder, so NEW_ROOT_PATH must already exist.
     */
    private boolean processGalleryPhoto(String picPath) {
        File parent = new File(uploadDir);
        if (!parent.exists()) {
            parent.mkdir();
        }
        int id = curPhotoItem.getId();
        String savePath = uploadDir + id + ".jpg";
        int degree = FrescoUtils.readPictureDegree(picPath);
        LogUtil.e(TAG, "degree:" + degree + ",picPath:" + picPath);
        Bitmap gallaryPicBitmap = ImageCompressor.loadBitmapFile(picPath);
        if (degree != 0) {
            // The bitmap is rotated by the stored degree.
            gallaryPicBitmap = ImageUtils.rotateBitmap(gallaryPicBitmap, degree);
        }

        boolean result = ImageCompressor.save(gallaryPicBitmap, savePath, Bitmap.CompressFormat.JPEG, 50);
        if (result) {
            // The same file name is reused when re-picking, so its cache entry is evicted before
            // the path is set.
            FrescoImageLoader.clearSingleCacheByUrl(savePath, false);
            if (!TextUtils.isEmpty(savePath)) {
                curPicListBeanX.setPathBig(savePath);
                if (photoType == 0) {
                    refusePhotoAdpter.notifyDataSetChanged();
                } else if (photoType == 1) {
                    if (isMorePicClickLast && morePhotoList.size() < moreMax) {
                        morePhotoList.add(BusinessHelper.generateNextMorePic2(morePhotoList));
                    }
                    moreName();
                    refusePhotoItemMoreAdpter.notifyDataSetChanged();
                }
                updateStates();
                umengStatistics();
            }
        } else {
            // A failed save removes any partial file, and the entry keeps its previous path.
            FileUtils.deleteFile(savePath);
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Called after each photo is set; its body is empty, so it does nothing.
     */
    private void umengStatistics() {
    }
}
