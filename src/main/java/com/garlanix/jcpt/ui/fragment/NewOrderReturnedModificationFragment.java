/*
 * Drives the screen for correcting and resubmitting a returned vehicle inspection order: photos
 * flagged for editing, additional photos and an optional walk-around video. onCreateView binds the
 * views, attaches four presenters and reads the task id, version and type from the host activity's
 * intent. It then asks for the fix detail, and onSuccess turns the reply into two lists that back
 * two photo grids. A tap on a grid item stores the selected index, photo type and a shared
 * PhotoItem in fields. Camera, gallery and video results come back through onActivityResult, which
 * writes the new path into the selected entity, marks it modified and recolours the submit button
 * via checkParams. Submitting collects the local photo paths and the video file in uploadDir and
 * passes them to ToUpLoadTaskPresenter.orderSubmit.
 */
package com.garlanix.jcpt.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valnofen.landscapevideocapture.VideoCaptureActivity;
import com.valnofen.landscapevideocapture.configuration.CaptureConfiguration;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.SubmitType;
import com.garlanix.jcpt.adpter.BackModifyPhotoAdapter;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.AddTaskResultData;
import com.garlanix.jcpt.data.vo.CarDetails183;
import com.garlanix.jcpt.data.vo.DetailsFixBean;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.data.vo.UpLoadImageData;
import com.garlanix.jcpt.data.vo.UploadVideoData;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.listener.NoLongClickListener;
import com.garlanix.jcpt.listener.OnImageDeleteListener;
import com.garlanix.jcpt.presenter.AddTaskSubmitPresenter;
import com.garlanix.jcpt.presenter.BackModifyPresenter;
import com.garlanix.jcpt.presenter.OrderPresenter;
import com.garlanix.jcpt.presenter.ToUpLoadTaskPresenter;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.Camera.NewMultiShotCameraActivity;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.media.NewSingleGalleryActivity;
import com.garlanix.jcpt.ui.media.PlayVideoActiviy;
import com.garlanix.jcpt.ui.media.VideoLocalListActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.FullyGridLayoutManager;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.MyScrollview;
import com.garlanix.jcpt.viewinterface.AddTaskSubmitInterface;
import com.garlanix.jcpt.viewinterface.IBackModifyPhotoView;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewOrderReturnedModificationFragment extends BaseFragment implements View.OnClickListener, DialogInterface.OnCancelListener, IBackModifyPhotoView,
        OnImageDeleteListener, AddTaskSubmitInterface, ActionSheet.OnActionSheetSelected, ToUpLoadTaskInterface, ICommonInterface<DetailsFixBean> {
    /**
     * Grid adapter over beModifiedPicList; its clicks go through MyOnItemClickListener(0), so
     * results are written back into the main list.
     */
    private BackModifyPhotoAdapter generalAdapter;
    /**
     * Grid adapter over beModifiedMorePicList; it also reports deletions to this fragment through
     * deleteItem.
     */
    private BackModifyPhotoAdapter moreAdapter;
    /**
     * Holds only the pictures whose isEdit is 1, filled in onSuccess. It is recreated in
     * onCreateView and set to null in onDestroyView, so it is usable only while the view exists.
     */
    private ArrayList<PicListEntity> beModifiedPicList = new ArrayList<>();
    /**
     * Additional photos from the server's addPicGroup, followed by one trailing slot made by
     * BusinessHelper.generateNextMorePic; moreName treats that last element as the empty "add"
     * slot.
     */
    private ArrayList<PicListEntity> beModifiedMorePicList = new ArrayList<>();
    /**
     * Set on item click and reset to -1 after a result is applied; together with photoType it
     * selects which of the two lists a returned path is written into.
     */
    private int selectedItemIndex;//要修改图片的索引；
    private CarDetails183 details;
    private CarDetails183.TaskDetailModelEntity modelDetail;//接口返回的CarDetails183对象的一部分
    /**
     * Read from the "activity_taskid" extra of the host activity and used for the fix-detail
     * request.
     */
    public String taskId;
    /**
     * Read from the "activity_type" extra and passed on when opening the original order.
     */
    private String oldTaskType;

    private User user;
    /**
     * Filled by initCarInfo from the order city and sent as orderCityId in getLoadTaskParams.
     */
    private int cityId;
    private AppContext appContext;
    /**
     * initCarInfo sets this to the app root; doResultFromVideo later overwrites it with the
     * returned video path.
     */
    private String filePath;
    /**
     * Submission fields as strings, shared across calls: getLoadTaskParams fills it and publishes
     * it to AppContext.requestParamsMap, submitData adds videoPath, and a failed result removes
     * the "sign" entry.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Copied from the tapped entity's position and used only to pick the analytics event in
     * umengStatistics.
     */
    private int picPosition;//图片位置
    /**
     * The tap handler overwrites this with the entity's own photo type; result handlers treat 3 as
     * the additional list and any other value as the main list.
     */
    private int photoType;//0一般图片1认证照片2老版绕车照片3附加照
    private BackModifyPresenter addTaskPresenter;
    private int taskType = 18;
    private String taskVersion;
    /**
     * Working folder NEW_ROOT_PATH/-1/, with a trailing separator so file names can be appended
     * directly. Gallery pictures are saved here as <itemId>.jpg, and every video route writes
     * jzgVideo.mp4 into the same folder.
     */
    private String uploadDir;
    /**
     * A value of 1 lets additional photos come from the album; it is copied onto every additional
     * entity and onto main entities whose name contains "附加".
     */
    private int isAlbumMore;//附加照是否限制拍照用来判断
    private OrderModificationActivity mActivity;//activity
    /**
     * Analytics event names indexed by picPosition when photoType is 2; see umengStatistics.
     */
    private String[] umengPicEvents = {"xiugaizhaopian_dianji_mingpai", "xiugaizhaopian_dianji_zuoqian45", "xiugaizhaopian_dianji_qianpaizuoyi", "xiugaizhaopian_dianji_houpaizuoyi", "xiugaizhaopian_dianji_zhongkongtai", "xiugaizhaopian_dianji_youhou45", "xiugaizhaopian_dianji_yinqingyou", "xiugaizhaopian_dianji_yinqingzuo", "xiugaizhaopian_dianji_youhoujiaotiao", "xiugaizhaopian_dianji_zuohoujiaotiao", "xiugaizhaopian_dianji_zuohouyizibanfengjiao", "xiugaizhaopian_dianji_youhouyizibanfengjiao", "xiugaizhaopian_dianji_beitaicao", "xiugaizhaopian_dianji_youqianlun", "xiugaizhaopian_dianji_lichengbiao"};
    /**
     * Keeps toTakePic from opening a second sheet; cleared when the sheet is cancelled (onCancel)
     * or an option is picked (onClick(int)).
     */
    private boolean actionSheetShowing = false;
    private int moreListInitialSize = 0;//附加照的初始化总数据
    private int currentMoreListSize = 0;//目前用户填充的多余照片数量
    private AddTaskSubmitPresenter addTaskSubmitPresenter;
    /**
     * Archive path handed to orderSubmit together with uploadDir.
     */
    private String ZIP_PATH = AppContext.NEW_ROOT_PATH + "/data.zip";//上传提交的压缩包
    private String videoBackReason;//视频退回原因
    private String videoPath;//视频路径
    private String videoExamplesPath;//视频例图路径
    private String videoDefaultPicPath;
    OrderPresenter  orderPresenter;
    /**
     * A value of 1 makes a tap on the empty video preview offer an action sheet (record or album)
     * instead of going straight to recording. onSuccess forces it to 1 when the video must be
     * edited but no video URL exists.
     */
    private int isVideoAlbum;//视频是否限制拍摄
    /**
     * One PhotoItem reused for every tap; the camera and gallery screens read it, so it always
     * describes the most recently tapped item.
     */
    PhotoItem photoItem = new PhotoItem();
    /**
     * Cap on the length of the additional list, default 9 and replaced by the server's
     * additionPicLimit. New slots are appended only while the size is below it, and moreName
     * numbers the last slot once the size equals it.
     */
    private int moreMax = 9;//附加照最大值
    /**
     * Offset added to additional-photo numbers in moreName: with 0, index 0 becomes "附加1".
     */
    private int fixMoreNum = 0;//修复附加照数量

    /**
     * Video length limit in seconds, taken from shotTime and set to 90 when the server sends 0. It
     * configures the recorder and rejects longer album videos.
     */
    private int videoTimeLeng;
    /**
     * Passed to generateNextMorePic as the offset only when the server sent no additional photos.
     */
    private int maxAppendImagePosition;//从哪个位置开始可以追加
    ToUpLoadTaskPresenter presenter;
    @BindView(R.id.tvPicTips)
    TextView tvPicTips;
    @BindView(R.id.pic_recycler_view)
    MyRecyleView rvRecyclerView;
    @BindView(R.id.pic_gridview_more)
    MyRecyleView rvMore;
    @BindView(R.id.myScrollview)
    MyScrollview myScrollview;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.btn_modify_video)
    Button btnModifyVideo;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tvPhotoTypeTips4)
    TextView tvPhotoTypeTips4;
    @BindView(R.id.tv_video_status)
    TextView tvVideoStatus;
    @BindView(R.id.tvVideoTipsDesc)
    TextView tvVideoTipsDesc;
    @BindView(R.id.back_reason)
    TextView backReason;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.sdvVideo)
    SimpleDraweeView sdvVideo;
    @BindView(R.id.layoutMorePic)
    LinearLayout morePicLayout;
    @BindView(R.id.ll_Identify)
    LinearLayout llIdentify;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("static-access")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before anything else because initView and the presenters' callbacks
        // write into the bound widgets.
        View v = inflater.inflate(R.layout.order_modification_fragment, container, false);
        // The binder is kept in the base-class field unbinder and released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        appContext = AppContext.getContext();
        user = appContext.getUser_2();
        // The host must be an OrderModificationActivity; its intent extras and orderParent are
        // read throughout.
        mActivity = (OrderModificationActivity) getActivity();
        // Each presenter attaches this fragment as its view; all four are detached in
        // onDestroyView so late replies do not reach a dead view.
        addTaskPresenter = new BackModifyPresenter(mActivity);
        addTaskPresenter.attachView(this);
        addTaskSubmitPresenter = new AddTaskSubmitPresenter(DataManager.getInstance(), mActivity);
        addTaskSubmitPresenter.attachView(this);
        presenter = new ToUpLoadTaskPresenter(DataManager.getInstance(), getActivity());
        presenter.attachView(this);
        orderPresenter = new OrderPresenter(getActivity());
        orderPresenter.attachView(this);
        // These values come from the host activity's intent, not from fragment arguments.
        taskVersion = getActivity().getIntent().getStringExtra("order.version");
        oldTaskType = getActivity().getIntent().getStringExtra("activity_type");
        taskId = getActivity().getIntent().getStringExtra("activity_taskid");
        // Builds the folder path with a trailing separator, so that uploadDir + id + ".jpg" in
        // processGalleryPhoto forms a valid file path.
        uploadDir = AppContext.NEW_ROOT_PATH + File.separator + "-1" + File.separator;
        // Recreated on every view creation because onDestroyView sets both lists to null.
        beModifiedPicList = new ArrayList<>();
        beModifiedMorePicList = new ArrayList<>();
        // Must run after the presenters are attached, because initView starts a request through
        // orderPresenter.
        initView();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder  != null){
            unbinder.unbind();
        }
        if (addTaskPresenter != null) {
            addTaskPresenter.detachView();
        }
        if (addTaskSubmitPresenter != null) {
            addTaskSubmitPresenter.detachView();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (orderPresenter != null) {
            orderPresenter.detachView();
        }
        // The working folder is deleted only when checkPermissions for external storage returns an
        // empty array.
        if(PermissionHelper.getInstance().checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).length == 0) {
            FileUtils.deleteDir(uploadDir);
        }
        modelDetail = null;
        beModifiedPicList = null;
        beModifiedMorePicList = null;
    }

    private void initView() {
        // Starts two independent loads: the fix detail, whose reply arrives in onSuccess and
        // builds the photo lists, and the car details, taken from the "CarDetails183" parcelable
        // extra or fetched through loadDetail when absent.
        orderPresenter.getTaskFixDetail(taskId);
        details = mActivity.getIntent().getParcelableExtra("CarDetails183");
        if (details != null) {
            fillData();
        } else {
            String taskid = mActivity.getIntent().getStringExtra("activity_taskid");
            if (!TextUtils.isEmpty(taskid)) {
                loadDetail(taskid);
            }
        }
        // changeColor only sets the text here.
        changeColor("绕车视频", tvPhotoTypeTips4);
    }

    private void changeColor(String text, TextView textView) {
        textView.setText(text);
    }

    private void loadDetail(String taskid) {
        // When offline, no request is made: the user gets a toast and the whole activity closes.
        if (!AppContext.isNetWork) {
            MyToast.showLong("网络不可用，请稍后重试");
            mActivity.finish();
            return;
        }
        showDialog();
        // The request runs on the io scheduler and its callbacks run on the Android main thread,
        // so they can touch views directly.
        DataManager.getInstance().GetBackDetail(taskid).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<CarDetails183>(mActivity, true, true, true) {

                    @Override
                    protected void showOnError(String message, Throwable e) {
                        e.printStackTrace();
                        NewOrderReturnedModificationFragment.this.dismissDialog();
                        // The fragment's view may already be gone when the reply arrives; in that
                        // case the UI update is skipped after the dialog is dismissed.
                        if (getView() == null) return;
                        NewOrderReturnedModificationFragment.this.showError(message);
                    }

                    @Override
                    protected void showOnNext(CarDetails183 carDetails183) {
                        NewOrderReturnedModificationFragment.this.dismissDialog();
                        if (getView() == null) return;
                        // Only a SUCCESS status stores the details and fills the screen; any other
                        // status goes through showError, which also finishes the activity.
                        if (carDetails183.getStatus() == Constant.SUCCESS) {
                            NewOrderReturnedModificationFragment.this.details = carDetails183;
                            NewOrderReturnedModificationFragment.this.fillData();
                        } else {
                            NewOrderReturnedModificationFragment.this.showError(carDetails183.getMsg());
                        }
                    }
                });
    }

    private void fillData() {
        // When modelDetail is null the VIN, back reason and button state are left untouched.
        modelDetail = details.getTaskDetailModel();//CarDetails183Model对象，有更多细节信息
        if (modelDetail != null) {
            // Any exception from initCarInfo or updateStates is turned into a toast and a stack
            // trace instead of crashing.
            try {
                tvVin.setText("VIN: " + modelDetail.getVin());
                initCarInfo();
                updateStates();
            } catch (Exception e) {
                MyToast.showShort("操作失败，请重试");
                e.printStackTrace();
            }
        }
    }

    private void setAdapter() {
        // Both grids use two columns.
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(mActivity, 2);
        rvRecyclerView.setLayoutManager(fullyGridLayoutManager);
        rvRecyclerView.clearFocus();
        generalAdapter = new BackModifyPhotoAdapter(mActivity, R.layout.item_new_pic, beModifiedPicList, 1, true, 0);
        generalAdapter.setShowModifyBtn(true);
        rvRecyclerView.setAdapter(generalAdapter);
        // photoType 0 makes taps resolve against beModifiedPicList.
        generalAdapter.setOnItemClickListener(new MyOnItemClickListener(0));
        FullyGridLayoutManager fullyGridLayoutManager1 = new FullyGridLayoutManager(mActivity, 2);
        rvMore.setLayoutManager(fullyGridLayoutManager1);
        rvMore.clearFocus();
        // Names the additional entries before the adapter is created, so the first bind already
        // shows "附加1", "附加2" and so on.
        moreName();
        moreAdapter = new BackModifyPhotoAdapter(mActivity, R.layout.item_new_pic, beModifiedMorePicList, 3, true, fixMoreNum);
        moreAdapter.setShowModifyBtn(true);
        rvMore.setAdapter(moreAdapter);
        // Deletions in the additional grid call deleteItem, which only recolours the submit
        // button.
        moreAdapter.setOnDeleteListener(this);
        moreAdapter.setOnItemClickListener(new MyOnItemClickListener(3));
    }

    @Override
    public Map<String, RequestBody> getLoadTaskParams() {

        // businessPrice falls back to "0.00" when the model has no business price.
        String carSaleAmount = "0.00";
        if (modelDetail.getBusinessPrice() != null) {
            carSaleAmount = modelDetail.getBusinessPrice().getValue();
        }
        // The same eleven fields go into two maps: the string map params, used for the public
        // parameters and stored globally, and a map of text/plain RequestBody parts for the
        // multipart request.
        params.put("businessPrice", carSaleAmount);
        params.put("carOwnerName", modelDetail.getLikeMan());
        params.put("des", modelDetail.getDes());
        params.put("id", modelDetail.getCarId());
        params.put("orderCityId", String.valueOf(cityId));
        params.put("orderProvinceId", String.valueOf(modelDetail.getOrderCity().getOrderProvinceId()));
        params.put("productType", modelDetail.getProductTypeInfo().getProductTypeId());
        params.put("programId", modelDetail.getProgramId());
        params.put("publishType", String.valueOf(user.getUserTypeOp()));
        params.put("taskTel", modelDetail.getTasktel().getValue());
        params.put("vinCode", modelDetail.getVin());
        // Public parameters are added to the string map after the eleven fields, so the body
        // parameters generated from params at the end see the full set.
        params.putAll(EncryptNewUtils.generatePublicParams());

        Map<String, RequestBody> mapBody = new HashMap<>();
        RequestBody carSaleAmountBody = RequestBody.create(MediaType.parse("text/plain"), carSaleAmount);
        RequestBody carOwnerNameBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getLikeMan());
        RequestBody desBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getDes());
        RequestBody orderIdBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getCarId());
        RequestBody cityIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(cityId));
        RequestBody provinceIdBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelDetail.getOrderCity().getOrderProvinceId()));
        RequestBody productTypeBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getProductTypeInfo().getProductTypeId());
        RequestBody programIdBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getProgramId());
        RequestBody publishTypeBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(user.getUserTypeOp()));
        RequestBody taskTelBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getTasktel().getValue());
        RequestBody vinCodeBody = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getVin());

        mapBody.put("businessPrice", carSaleAmountBody);
        mapBody.put("carOwnerName", carOwnerNameBody);
        mapBody.put("des", desBody);
        mapBody.put("id", orderIdBody);
        mapBody.put("orderCityId", cityIdBody);
        mapBody.put("orderProvinceId", provinceIdBody);
        mapBody.put("productType", productTypeBody);
        mapBody.put("programId", programIdBody);
        mapBody.put("publishType", publishTypeBody);
        mapBody.put("taskTel", taskTelBody);
        mapBody.put("vinCode", vinCodeBody);

        // The string map is published globally before the body public parameters are derived from
        // it.
        AppContext.requestParamsMap = params;
        mapBody.putAll(EncryptNewUtils.generateBodyPublicParams(params));
        return mapBody;
    }

    @Override
    public void showResult(BaseResponse<Object> result, int requestCode) {
        // On code 200 the user may be sent home (only when orderParent is
        // "back_yixinhomeactivity"), then DetailActivity and this activity are closed. Any other
        // code removes "sign" from params and shows the server message.
        if (result.getCode() == Constant.SUCCESS_200) {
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
            MyToast.showShort(result.getMessage());
        }
    }

    @Override
    public void showProgress(int progress) {
        // Shows upload progress as a percentage, for example "上传... 40%".
        CommonUtil.showProgressDialog(getActivity(), "上传... " + progress + "%");
    }

    @Override
    public void onSuccess(int code, DetailsFixBean bean) {
        if (bean != null) {
            // These settings are stored before the lists are built, because the loops below copy
            // isAlbumMore into entities.
            moreMax = bean.getAdditionPicLimit();
            isAlbumMore = bean.getIsReturnAdditionalPicAlbum();
            isVideoAlbum = bean.getVideoInfo().getIsVideoAlbum();
            LogUtil.e(TAG, "isVideoAlbum == " + isVideoAlbum);
            maxAppendImagePosition = bean.getMaxAppendImagePosition();
            List<DetailsFixBean.GroupListBean> beanGroupList = bean.getGroupList();
            // Walks every group and keeps only pictures with isEdit 1, converting each into a
            // PicListEntity that carries its outline, sample, example, shooting mode and back
            // reason.
            for (int i = 0; i < beanGroupList.size(); i++) {//只收集isEdit=1需要修改的照片
                List<DetailsFixBean.GroupListBean.PicListBeanX> beanPicList = beanGroupList.get(i).getPicList();
                for (int j = 0; j < beanPicList.size(); j++) {

                    DetailsFixBean.GroupListBean.PicListBeanX beanX = beanPicList.get(j);
                    if (beanX.getIsEdit() == 1) {
                        PicListEntity entity = new PicListEntity();
                        entity.setItemName(beanX.getItemName());
                        entity.setItemId(beanX.getItemId());
                        entity.setIsEdit(beanX.getIsEdit());
                        entity.setOutline(beanX.getOutlinePicPath());
                        entity.setSampleImg(beanX.getBackSampleImg());
                        entity.setExamplePic(beanX.getExamplesPicPath());
                        entity.setPathBig(beanX.getPathBig());
                        // Shooting mode is stored as a string by concatenating it with "".
                        entity.setOrientation(beanX.getShootingMode() + "");
                        entity.setPhotoTips(beanX.getShootingTips());
                        entity.setBackReason(beanX.getBackReason());
                        entity.setOccupationMap(beanX.getBackgroundPicPath());//占位图

                        // Main-list items whose name contains "附加" follow the additional-photo
                        // album rule instead of their own isAlbum flag.
                        if (entity.getItemName().contains("附加")) {
                            entity.setIsAlbum(isAlbumMore);
                        } else {
                            entity.setIsAlbum(beanX.getIsAlbum());
                        }
                        beModifiedPicList.add(entity);
                    }
                }
            }
            // Every entry of addPicGroup is added regardless of isEdit and renamed by position:
            // the first becomes "附加1", the second "附加2".
            List<DetailsFixBean.AddPicGroupBean.PicListBean> addPicGroupPicList = bean.getAddPicGroup().getPicList();
            if (addPicGroupPicList != null) {
                for (int i = 0; i < addPicGroupPicList.size(); i++) {
                    PicListEntity entity = new PicListEntity();
                    DetailsFixBean.AddPicGroupBean.PicListBean picListBean = addPicGroupPicList.get(i);
                    entity.setItemId(picListBean.getItemId());
                    entity.setAddPicName(picListBean.getItemName());
                    entity.setBackReason(picListBean.getBackReason());
                    entity.setIsEdit(picListBean.getIsEdit());
                    entity.setSampleImg(picListBean.getBackSampleImg());
                    entity.setIsAlbum(isAlbumMore);
                    entity.setItemName("附加" + (i + 1));
                    beModifiedMorePicList.add(entity);
                }
            }
            // Appends the trailing empty slot; its offset is fixMoreNum when server additional
            // photos exist, otherwise maxAppendImagePosition.
            if (addPicGroupPicList != null && addPicGroupPicList.size() > 0) {
                beModifiedMorePicList.add(BusinessHelper.generateNextMorePic(beModifiedMorePicList, fixMoreNum));
            } else {
                beModifiedMorePicList.add(BusinessHelper.generateNextMorePic(beModifiedMorePicList, maxAppendImagePosition));
            }
            // The adapters are built only after both lists are complete, so they bind the final
            // data.
            setAdapter();
            //video
            if (bean.getVideoInfo().getIsEdit() == 1) {
                llVideo.setVisibility(View.VISIBLE);
                tvVideoTipsDesc.setVisibility(View.VISIBLE);
                videoBackReason = bean.getVideoInfo().getBackReason();

                videoPath = bean.getVideoInfo().getVideoUrl();
                videoExamplesPath = bean.getVideoInfo().getVideoExamplesPath();
                videoDefaultPicPath = bean.getVideoInfo().getVideoDefaultPicPath();
                videoTimeLeng = bean.getVideoInfo().getShotTime();
                // A shotTime of 0 means no limit was sent, so 90 seconds is used.
                if(videoTimeLeng == 0){
                    videoTimeLeng = 90;
                }
                if (!TextUtils.isEmpty(bean.getVideoInfo().getShotTips())) {
                    tvVideoTipsDesc.setText(bean.getVideoInfo().getShotTips());
                }
                // With an existing video URL the preview shows the server thumbnail, a "needs
                // modify" badge and the modify button. Without one, isVideoAlbum is forced to 1 so
                // the empty preview offers the record/album sheet.
                if (!TextUtils.isEmpty(videoPath)) {
                    tvVideoStatus.setVisibility(View.VISIBLE);
                    tvVideoStatus.setBackgroundResource(R.drawable.ic_need_modify);
                    btnModifyVideo.setVisibility(View.VISIBLE);
                    sdvVideo.setImageURI(videoDefaultPicPath);
                } else {
                    isVideoAlbum = 1;
                }
            }
        }
    }

    /**
     * 选择图片
     */
    protected void toTakePic( String title, String optionalReason) {
        // Opens a sheet with camera, album and cancel; the choice arrives in onClick(int). With a
        // non-empty back reason, the variant sheet also shows the item's title and that reason.
        if (actionSheetShowing) {
            return;
        }
        actionSheetShowing = true;
        if(TextUtils.isEmpty(optionalReason)){
            ActionSheet.showSheet(mActivity, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
        }else{
            ActionSheet.showOptionalPicSheet(mActivity, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true,title,optionalReason);
        }
    }

    public void takePicture() {
        // Opens the camera for the single shared photoItem at position 0. The result comes back
        // under request code 1024 with a "picList" extra, which onActivityResult writes into the
        // selected entity.
        Intent intent = new Intent();
        intent.setClass(getActivity(), NewMultiShotCameraActivity.class);
        ArrayList<PhotoItem> list = new ArrayList<>();
        list.add(photoItem);
        intent.putExtra("position", 0);
        intent.putExtra("id", -1);
        intent.putParcelableArrayListExtra("picList", list);
        intent.putExtra("isSingle", true);
        intent.putExtra("fromGallery", true);
        startActivityForResult(intent, 1024);//拍照
        getActivity().overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    //跳转到图片具体信息页
    private void toGalleryForResult(PhotoItem photoItem, int position, String bigPath, String name, String backReason, boolean isModified, boolean canBeModify) {
        // Opens the single-photo viewer with request code 1024, the same as the camera, so
        // onActivityResult handles both. The viewer may return either a "picList" or a
        // "localPhotos" extra.
        Intent intent = new Intent(mActivity, NewSingleGalleryActivity.class);
        intent.putExtra("photoItem", photoItem);
        intent.putExtra("url", bigPath);
        intent.putExtra("title", name);
        intent.putExtra("needStartCamera", true);
        intent.putExtra("needRecapture", false);
        intent.putExtra("order.version", taskVersion);
        intent.putExtra("can.item.be.modified", canBeModify);
        intent.putExtra("order.item.status", isModified);
        intent.putExtra("order.item.back.reason", backReason);
        intent.putExtra("isReturnFix", true);
        startActivityForResult(intent, 1024);
    }

    private void toGalleryForVideoResult(String name, String backReason, boolean isModified,
                                         String videoPath, boolean canBeModify) {
        // Opens the viewer in video mode with the current path, length limit and album flag; its
        // result uses REQ_CODE_VIDEO and is handled by doResultFromVideo.
        Intent intent = new Intent(mActivity, NewSingleGalleryActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("needRecapture", false);
        intent.putExtra("order.version", taskVersion);
        intent.putExtra("can.item.be.modified", canBeModify);
        intent.putExtra("order.item.status", isModified);
        intent.putExtra("order.item.back.reason", backReason);
        intent.putExtra("file_path", videoPath);
        intent.putExtra("videoTimeLeng", videoTimeLeng);
        intent.putExtra("isVideo", true);
        intent.putExtra("isReturnFix", true);
        intent.putExtra("isVideoAlbum", isVideoAlbum);
        startActivityForResult(intent, Constant.REQ_CODE_VIDEO);
    }

    private void initCarInfo() {
        // The back message is rendered as HTML, so markup in the server text is shown styled
        // rather than as raw tags.
        if (!TextUtils.isEmpty(modelDetail.getTaskBackMsg())) {
            String str = "退回原因: " + modelDetail.getTaskBackMsg();
            Spanned rejectSpanned = Html.fromHtml(str);
            backReason.setText(rejectSpanned);
            backReason.setVisibility(View.VISIBLE);
        }

        // Also sets cityId, which getLoadTaskParams later sends as orderCityId.
        cityId = modelDetail.getOrderCity().getOrderCityId();
        filePath = AppContext.NEW_ROOT_PATH;
    }

    @Override
    public void showError(String errorMsg) {
        // Every error reported here ends the screen, because the host activity is finished after
        // the toast.
        dismissDialog();
        MyToast.showShort(errorMsg);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recolours the submit button on each return from the camera, gallery or video screens,
        // once the details exist.
        if (details != null) {
            updateStates();
        }
    }

    private void updateStates() {
        // Only the button colour changes; the button stays clickable, and the submit click re-runs
        // checkParams(true) to show the first missing item.
        if (checkParams(false)) {
            submit.setBackgroundResource(R.color.title_bg_blue);
        } else {
            submit.setBackgroundResource(R.color.color_new_order_status_disable);
        }

    }

    /**
     * 检查需修改的照片和绕车视频是否都已处理
     */
    private boolean checkParams(boolean isToast) {
        // Scans the main list and then the additional list, and returns false at the first
        // editable entry not yet modified. An existing picture gives the "not modified" message;
        // an empty path gives the "not added" message. Example: isEdit 1, pathBig "", modified
        // false fails the second test and shows "您未新增<name>照片".
        for (PicListEntity entity : beModifiedPicList) {
            if (entity.getIsEdit() == 1 && !TextUtils.isEmpty(entity.getPathBig()) && !entity.isModified()) {
                if (isToast) {
                    MyToast.showShort("您未修改" + entity.getItemName() + "照片");
                }
                return false;
            } else if (TextUtils.isEmpty(entity.getPathBig()) && entity.getIsEdit() == 1
                    && !entity.isModified()) {
                if (isToast) {
                    MyToast.showShort("您未新增" + entity.getItemName() + "照片");
                }
                return false;
            }
        }
        // The trailing empty additional slot passes these tests unless its isEdit is 1.
        for (PicListEntity entity : beModifiedMorePicList) {
            if (entity.getIsEdit() == 1 && !TextUtils.isEmpty(entity.getPathBig()) && !entity.isModified()) {
                if (isToast) {
                    MyToast.showShort("您未修改" + entity.getItemName() + "照片");
                }
                return false;
            } else if (TextUtils.isEmpty(entity.getPathBig()) && entity.getIsEdit() == 1
                    && !entity.isModified()) {
                if (isToast) {
                    MyToast.showShort("您未新增" + entity.getItemName() + "照片");
                }
                return false;
            }
        }
        // The video is required only while its section is visible. It fails when the model holds
        // no video path, or when the path is editable and not yet replaced.
        if (llVideo.getVisibility() == View.VISIBLE) {
            if(isNull(modelDetail.getVideoPath())){
                if (isToast) {
                    MyToast.showShort("您未录制绕车视频");
                }
                return false;
            }

            if (!modelDetail.getVideoPath().isModified() && modelDetail.getVideoPath().getIsEdit() == 1) {
                if (isToast) {
                    MyToast.showShort("您未修改绕车视频");
                }
                return false;
            }
        }
        return true;
    }

    @Override
    @OnClick({R.id.sdvVideo, R.id.tv_video_sample, R.id.tv_go_2_origin, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            // With no video yet, the user either gets the record/album sheet (album allowed) or
            // goes straight to recording; with a video, the viewer opens so it can be watched or
            // replaced.
            case R.id.sdvVideo:
                if (TextUtils.isEmpty(videoPath)) {
                    if (isVideoAlbum == 1) {
                        ActionSheet.showSheet(getActivity(), this, this, "拍摄视频", "从相册选择", "取消", R.id.video, R.id.videophoto,true);
                    } else {
                        recordVideo();
                    }
                } else {
                    toGalleryForVideoResult("绕车视频", videoBackReason, true, videoPath, true);
                }
                break;
            case R.id.tv_video_sample:
                go2VideoSample();
                break;
            case R.id.tv_go_2_origin:
                go2OriginOrder();
                break;
            case R.id.submit://提交订单
                MobclickAgent.onEvent(mActivity, "beituihuixianshangdingdanxiangqing_dianji_tijiao");
                // Validation shows a toast for the first unmet item and shows no confirmation
                // dialog until everything passes.
                if (checkParams(true)) {
                    new SweetAlertDialog(mActivity, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("提示")
                            .setContentText("确定要提交此订单吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                // An OpEvent(0) is posted on the EventBus before the upload
                                // starts.
                                EventBus.getDefault().post(new OpEvent(0));
                                List<PhotoItem> list = getSubmitPhotoList();
                                // Tells the presenter whether the video section is part of this
                                // submission, matching the visibility that checkParams used.
                                if(llVideo.getVisibility() == View.VISIBLE) {
                                    presenter.setShowVideo(true);
                                }else{
                                    presenter.setShowVideo(false);
                                }
                                // Hands the working folder, archive path and collected files to
                                // the presenter with submit type TH; the results return through
                                // this fragment's presenter callbacks.
                                presenter.orderSubmit(uploadDir,ZIP_PATH, 0, SubmitType.TH,list);
                            }).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     *  获取初始化重传提交需要的文件
     */
    private List<PhotoItem> getSubmitPhotoList(){
        // Every main-list entry is included, even one with an empty path, while additional entries
        // are included only when they have a local path.
        List<PhotoItem> list = new ArrayList<>();
        for(int i= 0;i < beModifiedPicList.size();i++){
            PicListEntity entity = beModifiedPicList.get(i);
            PhotoItem item = new PhotoItem();
            item.setId(entity.getItemId());
            item.setName(entity.getItemName());
            item.setLocalPath(entity.getPathBig());
            list.add(item);
        }
        for(int i= 0;i < beModifiedMorePicList.size();i++){
            PicListEntity entity = beModifiedMorePicList.get(i);
            if(!TextUtils.isEmpty(entity.getPathBig())) {
                PhotoItem item = new PhotoItem();
                item.setId(entity.getItemId());
                item.setName(entity.getItemName());
                item.setLocalPath(entity.getPathBig());
                list.add(item);
            }
        }
        // All three video routes (recording, album copy and compression) write jzgVideo.mp4 into
        // uploadDir, so an existing non-empty file there is taken as the video to submit.
        File file = new File(uploadDir, "jzgVideo.mp4");
        if (file.exists() && file.length() > 0) {
            PhotoItem item = new PhotoItem();
            item.setLocalPath(file.getAbsolutePath());
            item.setName("jzgVideo.mp4");
            list.add(item);
        }
        return list;
    }

    private void go2VideoSample() {
        // Plays the example video sent in the fix detail; nothing is returned.
        Intent intent = new Intent(mActivity, PlayVideoActiviy.class);
        intent.putExtra("file_path", videoExamplesPath);
        intent.putExtra("video_title", getString(R.string.video_tips));
        startActivity(intent);
    }

    private void go2OriginOrder() {
        // Opens the original order using the car id and the task type from the intent.
        BusinessHelper.loadLatestOrderStatus(getContext(), modelDetail.getCarId(), oldTaskType, 0,true);
        MobclickAgent.onEvent(AppContext.getContext(), "tuihuixianshang_dianji_chakanyuandingdan");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent extra) {
        super.onActivityResult(requestCode, resultCode, extra);
        // Cancelled results and results without data are ignored for every request code.
        if ((extra != null) && (resultCode == Activity.RESULT_OK)) {
            switch (requestCode) {
                case 1024://拍照或图片浏览返回
                    // Code 1024 is shared by the camera and the single-photo viewer; a "picList"
                    // extra means a new picture was taken.
                    List<PhotoItem> list = extra.getParcelableArrayListExtra("picList");
                    if (list != null && list.size() > 0) {
                        String path = list.get(0).getLocalPath();
                        // Clears the image cache for the path, because a reshoot can reuse the
                        // same file path and would otherwise show the old image.
                        FrescoImageLoader.clearSingleCacheByUrl(path, false);
                        LogUtil.e("FrescoImageLoader","clear path = " + path);
                        if (!TextUtils.isEmpty(path)) {

                            // The branch follows the photoType stored by the last tap, and the
                            // entity is found through selectedItemIndex.
                            if (photoType == 3) {
                                PicListEntity entity = beModifiedMorePicList.get(selectedItemIndex);
                                if(entity == null){
                                    return;
                                }
                                entity.setPathBig(path);
                                entity.setSampleImg("");
                                entity.setModified(true);
                                // An additional entry without a back reason was a newly added one,
                                // so another empty slot is appended while the list is below
                                // moreMax and the user count goes up. Example: with moreMax 9 and
                                // a list of 3, filling the last slot makes the list 4.
                                if (TextUtils.isEmpty(entity.getBackReason())) {
                                    if (beModifiedMorePicList.size() < moreMax ) {
                                        beModifiedMorePicList.add(BusinessHelper.generateNextMorePic(beModifiedMorePicList,fixMoreNum));
                                    }
                                    currentMoreListSize++;
                                }
                                moreName();
                                moreAdapter.notifyDataSetChanged();
                                updateStates();
                            } else {
                                PicListEntity entity = beModifiedPicList.get(selectedItemIndex);
                                if(entity == null){
                                    return;
                                }
                                entity.setSampleImg("");
                                entity.setPathBig(path);
                                entity.setModified(true);
                                updateStates();
                                generalAdapter.notifyDataSetChanged();
                            }
                            // Resetting the index after a result is applied keeps a later result
                            // from being written into the same entry.
                            selectedItemIndex = -1;
                            umengStatistics();
                        }
                    } else {
                        // A viewer that returns no "picList" may carry "localPhotos" instead,
                        // which is processed like an album pick.
                        if (list == null) {
                            doResultFromGallery(extra);
                        }
                    }
                    break;
                case Constant.REQ_CODE_GALLERY://跳转到相册选择图片
                    doResultFromGallery(extra);
                    break;

                case Constant.REQ_CODE_VIDEO_ALBUM://选择本地视频
                    // The target is the same jzgVideo.mp4 in the -1 folder that getSubmitPhotoList
                    // looks for.
                    String savePath = AppContext.NEW_ROOT_PATH + File.separator + "-1" + File.separator + "jzgVideo.mp4";
                    if (extra != null) {
                        FrescoImageLoader.clearSingleCacheByUrl(savePath, true);
                        final String tempPath = extra.getStringExtra("videoPath");
                        String size = extra.getStringExtra("videoSize");
                        // The size extra is expected as a number followed by "MB"; for example
                        // "63.5 MB" parses to 63.5, which is over the 50 limit and is compressed.
                        double sizeDou = Double.valueOf(size.substring(0, size.lastIndexOf("MB")).trim());
                        long duration = getLocalVideoDuration(tempPath);
                        // Duration is in milliseconds while the limit is in seconds: 95000 ms
                        // gives 95, which exceeds a 90-second limit and is rejected.
                        if ((duration / 1000) > videoTimeLeng) {
                            MyToast.showLong("所选视频不能超过" + videoTimeLeng + "秒");
                            return;
                        }
                        // Videos up to 50 MB are copied directly and marked modified; larger ones
                        // are compressed asynchronously, and the same updates happen in
                        // compressSuccess.
                        if (sizeDou > 50) {
                            compressVideoUtil(tempPath, duration, savePath);
                        } else {
                            FileUtils.copyFile(tempPath, savePath);
                            if (details != null) {
                                modelDetail.getVideoPath().setValue(savePath);
                                updateStates();
                            }
                            videoPath = savePath;
                            sdvVideo.setImageURI(videoDefaultPicPath);
                            tvVideoStatus.setBackgroundResource(R.drawable.ic_modified);
                            btnModifyVideo.setVisibility(View.GONE);
                            modelDetail.getVideoPath().setModified(true);
                        }
                    }
                    break;
                // Code 1026 is handled the same way as a recorded video.
                case 1026:
                    doResultFromVideo(extra);
                    break;
                case Constant.REQ_CODE_VIDEO://录制视频
                    doResultFromVideo(extra);
                    break;

            }
        }
    }

    /**
     * 获取视频duration
     */
    public  long getLocalVideoDuration(String filePath) {
        // Reads the container's duration metadata, a millisecond string, and parses it to a long;
        // the retriever is released in every case.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(time);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any failure to read the metadata yields 0, which always passes the length check in the
        // REQ_CODE_VIDEO_ALBUM branch.
        return 0;
    }

    /**
     * 压缩视频
     */
    private void compressVideoUtil(String tempPath, long duration, String savePath) {
        // Shows a progress dialog, then scales the whole clip (0 to duration) into savePath.
        // Either callback dismisses the dialog; only success updates the video state and the
        // submit button.
        CommonUtil.showProgressDialog(getActivity(), "视频过大正在压缩视频...");
        VideoCompressUtil videoCompressUtil = new VideoCompressUtil(getActivity());
        videoCompressUtil.executeScaleVideo(tempPath, savePath, 0, (int) duration, new IVideoCompressable() {
            @Override
            public void compressSuccess(String compressPath) {
                // Success applies the same updates as the direct copy, using the path returned by
                // the compressor.
                if (details != null) {
                    modelDetail.getVideoPath().setValue(compressPath);
                    updateStates();
                }
                videoPath = compressPath;
                sdvVideo.setImageURI(videoDefaultPicPath);
                tvVideoStatus.setBackgroundResource(R.drawable.ic_modified);
                btnModifyVideo.setVisibility(View.GONE);
                modelDetail.getVideoPath().setModified(true);
                CommonUtil.dismissProgressDialog();
            }

            @Override
            public void compressFailed(String errMsg) {
                MyToast.showLong("视频压缩失败请重新选择");
                CommonUtil.dismissProgressDialog();
            }
        });
    }

    private void doResultFromGallery(Intent intent) {
        // Only the first returned path is used; a null or empty path shows a read-failure toast,
        // and an empty list does nothing.
        if (intent != null) {
            List<String> listPath = intent.getStringArrayListExtra("localPhotos");
            if (listPath != null && listPath.size() != 0) {
                String path = listPath.get(0);
                if (path != null && !"".equals(path)) {
                    processGalleryPhoto(path);
                    selectedItemIndex = -1;
                    umengStatistics();
                } else {
                    MyToast.showShort("读取图片失败！");
                }
            }
        }

    }


    private boolean processGalleryPhoto(String path) {
        // Creates the working folder if it is missing before saving into it.
        File file = new File(uploadDir);
        if (!file.exists()) {
            file.mkdir();
        }
        PicListEntity entity;
        if (photoType == 3) {
            entity = beModifiedMorePicList.get(selectedItemIndex);
        } else {
            entity = beModifiedPicList.get(selectedItemIndex);
        }
        // The file is named after the item id, so picking again for the same item overwrites its
        // earlier file.
        int id = entity.getItemId();
        String saveName = uploadDir + id + ".jpg";
        // Applies the picture's stored rotation before saving, so the uploaded JPEG is upright.
        int degree = FrescoUtils.readPictureDegree(path);
        LogUtil.e(TAG, "degree:" + degree + "," + "picPath:" + path);
        Bitmap b = ImageCompressor.loadBitmapFile(path);
        if (degree != 0) {
            b = ImageUtils.rotateBitmap(b, degree);
        }
        // Re-encodes as JPEG at quality 50.
        boolean saved = ImageCompressor.save(b, saveName, Bitmap.CompressFormat.JPEG, 50);
        if (saved) {
            FrescoImageLoader.clearSingleCacheByUrl(saveName, false);
            // Applies the same list updates as the camera branch of onActivityResult for both
            // lists.
            if (photoType != 3) {
                entity.setSampleImg("");
                entity.setPathBig(saveName);
                entity.setModified(true);
                updateStates();
                generalAdapter.notifyDataSetChanged();
            } else {
                if (photoType == 3) {
                    entity.setPathBig(saveName);
                    entity.setSampleImg("");
                    entity.setModified(true);
                    if (TextUtils.isEmpty(entity.getBackReason())) {
                        //有图片则新增一组
                        if (beModifiedMorePicList.size() < moreMax) {
                            beModifiedMorePicList.add(BusinessHelper.generateNextMorePic(beModifiedMorePicList,fixMoreNum));
                        }
                        currentMoreListSize++;
                    }
                    moreName();
                    moreAdapter.notifyDataSetChanged();
                    updateStates();
                }
            }
        } else {
            // A failed save deletes whatever was written under that name.
            FileUtils.deleteFile(saveName);
        }

        return saved;
    }

    //附加照命名方法
    private void moreName() {
        // Numbers every entry except the last from fixMoreNum + 1. The last is the empty "add"
        // slot named plain "附加" unless the list has reached moreMax and that slot holds a picture.
        // Example: offset 0 with 3 entries gives 附加1, 附加2, 附加; 9 entries with the last filled
        // gives 附加9.
        for (int i = 0; i < beModifiedMorePicList.size(); i++) {
            if (i != beModifiedMorePicList.size() - 1) {
                String name = "附加" + (i + 1 + fixMoreNum);
                beModifiedMorePicList.get(i).setItemName(name);
            } else {
                if (beModifiedMorePicList.size() == moreMax&&(!TextUtils.isEmpty(beModifiedMorePicList.get(i).getPathBig()))) {
                    String name = "附加" + (i + 1 + fixMoreNum);
                    beModifiedMorePicList.get(i).setItemName(name);
                } else {
                    beModifiedMorePicList.get(i).setItemName("附加");
                }
            }
        }
    }

    private void doResultFromVideo(Intent extra) {
        if (extra != null) {
            // The returned path also replaces the filePath field; an empty path stops here with an
            // error toast.
            filePath = extra.getStringExtra("file_path");
            if (TextUtils.isEmpty(filePath)) {
                MyToast.showShort("视频路径错误");
                return;
            }
            // The model's video value is updated only when the car details are loaded.
            if (details != null) {
                modelDetail.getVideoPath().setValue(filePath);
                updateStates();
            }
            videoPath = filePath;
            sdvVideo.setImageURI(videoDefaultPicPath);
            tvVideoStatus.setBackgroundResource(R.drawable.ic_modified);
            btnModifyVideo.setVisibility(View.GONE);
            modelDetail.getVideoPath().setModified(true);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismissing the sheet without a choice clears the guard so the next tap can open it
        // again.
        actionSheetShowing = false;
    }

    @Override
    public void onBackModifySucceed(UpLoadImageData data, final int position, final int photoType) {
        // Applies an uploaded picture to the entry at selectedItemIndex. A failed status or an
        // index below 0 falls through to the network-failure toast.
        if (data.getStatus() == Constant.SUCCESS) {
            if (selectedItemIndex >= 0) {
                if (photoType == 3) {
                    PicListEntity entity = beModifiedMorePicList.get(selectedItemIndex);
                    if(entity == null){
                        return;
                    }
                    entity.setId(data.getPicId());
                    entity.setPathBig(data.getLocalPhotoPath());
                    entity.setSampleImg("");
                    entity.setModified(true);
                    if (TextUtils.isEmpty(entity.getBackReason())) {
                        // In this path, additional-slot growth is capped at moreListInitialSize +
                        // 9 entries.
                        if (beModifiedMorePicList.size() < moreListInitialSize + 9) {
                            beModifiedMorePicList.add(BusinessHelper.generateNextMorePic(beModifiedMorePicList,fixMoreNum));
                        }
                        currentMoreListSize++;
                    }
                    moreAdapter.notifyDataSetChanged();
                    updateStates();
                } else {
                    PicListEntity entity = beModifiedPicList.get(selectedItemIndex);
                    if(entity == null){
                        return;
                    }
                    entity.setSampleImg("");
                    entity.setId(data.getPicId());
                    entity.setPathBig(data.getLocalPhotoPath());
                    entity.setModified(true);
                    updateStates();
                    generalAdapter.notifyDataSetChanged();

                }
                selectedItemIndex = -1;
                umengStatistics();
                return;
            }
        }
        MyToast.showShort("网络请求失败，请关闭再打开网络重试");
    }

    //友盟统计
    private void umengStatistics() {
        // Type 1 sends one of three fixed events by picPosition 0 to 2. Type 2 sends the array
        // entry at picPosition, so a position outside 0 to 14 sends nothing. Type 3 sends nothing.
        switch (photoType) {
            case 1:
                switch (picPosition) {
                    case 0:
                        MobclickAgent.onEvent(mActivity, "xiugaizhaopian_dianji_vin");
                        break;
                    case 1:
                        MobclickAgent.onEvent(mActivity, "xiugaizhaopian_dianji_dengjizheng12");
                        break;
                    case 2:
                        MobclickAgent.onEvent(mActivity, "xiugaizhaopian_dianji_dengjizheng34");
                        break;
                }
                break;
            case 2:
                for (int i = 0; i < umengPicEvents.length; i++) {
                    if (i == picPosition) {
                        MobclickAgent.onEvent(mActivity, umengPicEvents[i]);
                    }
                }
                break;
            case 3:
                break;
        }
    }

    @Override
    public void toTop() {
        // Scrolls the outer scroll view back to the top.
        myScrollview.fullScroll(ScrollView.FOCUS_UP);
    }

    @Override
    public void showResult(AddTaskResultData result) {
        // Same outcome handling as the BaseResponse variant, with success read from the status
        // field.
        dismissDialog();
        if (result.getStatus() == Constant.SUCCESS) {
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
            MyToast.showShort(result.getMsg());
        }
    }

    @Override
    public void upVideoResult(UploadVideoData uploadVideoData) {
        // A "success" result continues with the returned video URL; any other result string is
        // shown as a toast after closing the dialog.
        if (uploadVideoData.getResult().equals("success")) {
            submitData(uploadVideoData.getUrl());
        } else {
            CommonUtil.dismissDialog();
            MyToast.showShort(uploadVideoData.getResult());
        }
    }

    /**
     * 提交修复任务
     */
    private void submitData(String videoUrl) {
        // An empty URL stops with a "please record a video" toast. Otherwise videoPath is added to
        // the shared params, which still hold whatever getLoadTaskParams last put there.
        if (TextUtils.isEmpty(videoUrl)) {
            MyToast.showShort("请录制视频");
            return;
        }
        params.put("videoPath", videoUrl);
        addTaskSubmitPresenter.KsSubmitData(params, details.getTaskDetailModel().getTaskType());
        CommonUtil.showDialog(mActivity);
    }

    @Override
    public void onClick(int itemId) {
        // Picking any option also clears the sheet guard.
        actionSheetShowing = false;
        switch (itemId) {
            case R.id.photo:
                // The album opens only after storage permission is granted; additional photos hide
                // the sample image, while other photos pass their example picture.
                if(getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).checkStoragePermission(1001, granted -> {
                        if (granted) {
                            Intent intent = new Intent(mActivity, SelectPhotoActivity.class);
                            if (photoType != 3) {
                                intent.putExtra("localPhotosTitle", photoItem.getName());
                                intent.putExtra("examplePic", photoItem.getExamplePic());
                            } else if (photoType == 3) {
                                intent.putExtra("localPhotosTitle", photoItem.getName());
                                intent.putExtra("isShowSample", false);
                            }
                            startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                            mActivity.overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                        }
                    });
                }
                break;
            case R.id.take:
                // The camera opens only after camera permission is granted.
                if(getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).requestCameraPermission(1,granted -> {
                        if (granted) {
                            takePicture();
                        }
                    });
                }
                break;
            case R.id.video://录制视频
                recordVideo();
                break;
            case R.id.videophoto://从相册选择视频
                // The local video list needs storage permission; its result returns with
                // REQ_CODE_VIDEO_ALBUM.
                if(getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).checkStoragePermission(1001, granted -> {
                        if (granted) {
                            choiceVideo();
                        }
                    });
                }
                break;
        }
    }

    private void choiceVideo() {
        // The list screen returns "videoPath" and "videoSize", which the REQ_CODE_VIDEO_ALBUM
        // branch reads.
        Intent intent = new Intent(getActivity(), VideoLocalListActivity.class);
        startActivityForResult(intent, Constant.REQ_CODE_VIDEO_ALBUM);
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
    public void deleteItem(int index) {
        // Only recomputes the submit button after the adapter reports a deletion.
        updateStates();
    }

    private void resetNewAddedMorePicList() {
        // Walks backward from the last entry to moreListInitialSize, renaming each entry with a
        // count that starts at currentMoreListSize and drops by one per entry. Entries without a
        // path get plain "附加".
        int reversePicNum = currentMoreListSize;
        for (int i = beModifiedMorePicList.size() - 1; i >= moreListInitialSize; i--) {
            PicListEntity entity = beModifiedMorePicList.get(i);
            entity.setItemName(TextUtils.isEmpty(entity.getPathBig()) ? "附加" : BusinessHelper.getOptPicName(reversePicNum));
            reversePicNum--;
        }
    }

    public void submitSix(Map<String, String> maps) {
        // Sends the map through uploadQuickTaskData and uses the same success flow as showResult;
        // errors go through showError, which finishes the activity.
        showDialog();
        DataManager.getInstance().uploadQuickTaskData(maps).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<BaseObject>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                showError("网络请求失败，请关闭再打开网络重试");

            }

            @Override
            public void onNext(BaseObject addTaskResultData) {
                dismissDialog();
                if (addTaskResultData.getStatus() == Constant.SUCCESS) {
                    if (!TextUtils.isEmpty(mActivity.orderParent) && "back_yixinhomeactivity".equals(mActivity.orderParent)) {
                        ActivityHelp.startActivity(context, HomeNewActivity.class);
                    }
                    AppManager.getAppManager().finishActivity(DetailActivity.class);
                    mActivity.finish();
                    MyToast.showShort("提交成功");

                } else {
                    showError(addTaskResultData.getMsg());
                }
            }
        });
    }

    private void recordVideo() {
         // Recording needs audio permission; without it nothing happens.
         if(getActivity() instanceof BaseActivity) {
             ((BaseActivity) getActivity()).requestAudioPermission( granted -> {
                 if(granted){
                     dealRecord();
                 }

             });
         }
    }

    private void dealRecord() {
        // The recorder is limited to videoTimeLeng seconds and writes jzgVideo.mp4 into the -1
        // folder, the file getSubmitPhotoList picks up.
        final CaptureConfiguration configuration = CaptureConfiguration.getDefault()
                .setVideoTimeLength(videoTimeLeng).createCaptureConfiguration();
        Intent intent = new Intent(getActivity(), VideoCaptureActivity.class);
        intent.putExtra("com.valnofen.extracaptureconfiguration", configuration);
        intent.putExtra("com.valnofen.extraoutputfilepath", AppContext.NEW_ROOT_PATH + File.separator + "-1");
        intent.putExtra("com.valnofen.result.title", "绕车视频");
        intent.putExtra("com.valnofen.extraoutputfilename", "jzgVideo.mp4");
        startActivityForResult(intent, Constant.REQ_CODE_VIDEO);
    }

    private class MyOnItemClickListener extends NoLongClickListener {
        /**
         * This photoType shadows the fragment field: 0 resolves taps against the main list and 3
         * against the additional list.
         */
        private int photoType;

        public MyOnItemClickListener(int photoType) {
            this.photoType = photoType;

        }

        @Override
        public void onItemClick(View views, RecyclerView.ViewHolder holder, int position) {
            // Negative positions are ignored.
            if (position < 0) {
                return;
            }
            PicListEntity entity = null;
            if (photoType == 0) {
                entity = beModifiedPicList.get(position);
            } else if (photoType == 3) {
                entity = beModifiedMorePicList.get(position);
                // Additional entries are stamped with type 3 and the current album rule on each
                // tap, so the result handlers route back to the additional list.
                entity.setPhotoType(3);
                entity.setIsAlbum(isAlbumMore);
            }
            if (entity != null) {
                photoItem.setId(entity.getItemId());
                photoItem.setName(entity.getItemName());
                // The shared PhotoItem prefers the back sample image over the example picture as
                // its example.
                photoItem.setExamplePic(TextUtils.isEmpty(entity.getSampleImg()) ? entity.getExamplePic(): entity.getSampleImg());
                photoItem.setOutline(entity.getOutline());
                photoItem.setOrientation(entity.getOrientation());
                photoItem.setPhotoTips(entity.getPhotoTips());
                // An album-allowed item uses photo source 0, any other uses 1.
                if (entity.getIsAlbum() == 1) {
                    photoItem.setPhotoSource(0);
                } else {
                    photoItem.setPhotoSource(1);
                }
                picPosition = entity.getPosition();
                // The fragment-level type, position and index are set before any screen opens,
                // because the result handlers read them when the screen returns.
                NewOrderReturnedModificationFragment.this.photoType = entity.getPhotoType();
                selectedItemIndex = position;
                // With neither a picture nor a sample, the user captures one (through the sheet if
                // the album is allowed, otherwise the camera directly). Otherwise the viewer
                // opens, with modification allowed only when isEdit is 1.
                if (TextUtils.isEmpty(entity.getPathBig()) && TextUtils.isEmpty(entity.getSampleImg())) {
                    //能否直接调用相机
                    if (entity.getIsAlbum() == 1) {
                        toTakePic(entity.getItemName(),entity.getBackReason());
                    } else {
                        if(getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).requestCameraPermission(1, granted -> {
                                if (granted) {
                                    takePicture();
                                }
                            });
                        }
                    }
                } else {
                    //图片浏览
                    toGalleryForResult(photoItem, picPosition, TextUtils.isEmpty(entity.getSampleImg()) ? entity.getPathBig() : entity.getSampleImg(), entity.getItemName(), entity.getBackReason(), entity.isModified(), entity.getIsEdit() == 1);
                }
            }
        }
    }

    @Override
    public LocalCache getCache() {
        // No local cache is supplied.
        return null;
    }

    @Override
    public void onError(int code, String msg) {

    }
}
