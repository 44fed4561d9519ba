/*
 * Screen for redoing a returned vehicle-inspection order: it loads the order detail and a list of
 * items flagged for editing, lets the user replace each flagged photo, add extra photos and
 * re-record a walk-around video, then submits everything. Editable items live in two lists,
 * beModifiedPicList for regular photos and beModifiedMorePicList for extra photos, each shown in
 * its own two-column grid. A tap on a grid item stores the chosen item in the shared fields
 * selectedItemIndex, photoType and photoItem, opens the camera, picker or viewer, and
 * onActivityResult or processGalleryPhoto writes the new path back into that item. checkParams
 * decides whether every flagged item and the video were changed; updateStates colours the submit
 * button from it, and the submit click gates on it before handing the photo list to the upload
 * presenter.
 */
package com.garlanix.jcpt.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.helper.BusinessHelper;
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
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BaseSubscribe;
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
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.listener.NoLongClickListener;
import com.garlanix.jcpt.listener.OnImageDeleteListener;
import com.garlanix.jcpt.presenter.AddTaskSubmitPresenter;
import com.garlanix.jcpt.presenter.BackModifyPresenter;
import com.garlanix.jcpt.presenter.BigPicPresenter;
import com.garlanix.jcpt.presenter.OrderPresenter;
import com.garlanix.jcpt.presenter.ToUpLoadTaskPresenter;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.Camera.NewMultiShotCameraActivity;
import com.garlanix.jcpt.ui.Detail1Activity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.media.NewSingleGalleryActivity;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.PlayVideoActiviy;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.FullyGridLayoutManager;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.MyScrollview;
import com.garlanix.jcpt.viewinterface.AddTaskSubmitInterface;
import com.garlanix.jcpt.viewinterface.IBackModifyPhotoView;
import com.garlanix.jcpt.viewinterface.ICommonInterface;
import com.garlanix.jcpt.viewinterface.ToUpLoadTaskInterface;
import com.sobot.chat.utils.ToastUtil;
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

public class NewOrderModificationFragment extends BaseFragment implements View.OnClickListener, DialogInterface.OnCancelListener, IBackModifyPhotoView,
        OnImageDeleteListener, AddTaskSubmitInterface, ActionSheet.OnActionSheetSelected, ToUpLoadTaskInterface,
        ICommonInterface<DetailsFixBean> {
    /**
     * Presenter for the back-modify upload flow; its results arrive through onBackModifySucceed.
     */
    private BackModifyPresenter addTaskPresenter;
    @BindView(R.id.myScrollview)
    MyScrollview myScrollview;
    @BindView(R.id.pic_recycler_view)
    MyRecyleView rvRecyclerView;

    @BindView(R.id.pic_gridview_more)
    MyRecyleView rvMore; // 更多图片列表

    @BindView(R.id.layoutMorePic)
    LinearLayout morePicLayout;// 更多图片RecyclerView外层LinearLayout
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tvPicTips)
    TextView tvPicTips;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.back_reason)
    TextView backReason;
    @BindView(R.id.tvPhotoTypeTips4)
    TextView tvPhotoTypeTips4;
    @BindView(R.id.ll_Identify)
    LinearLayout llIdentify;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.sdvVideo)
    SimpleDraweeView sdvVideo;
    @BindView(R.id.tv_video_status)
    TextView tvVideoStatus;
    @BindView(R.id.btn_modify_video)
    Button btnModifyVideo;
    @BindView(R.id.tvVideoTipsDesc)
    TextView tvVideoTipsDesc;
    private String uploadDir;

    private BigPicPresenter bigPicPresenter;

    /**
     * Position of the tapped item as reported by the entity; umengStatistics uses it to pick an
     * analytics event, e.g. 0 to 2 when photoType is 1, or an index into picEvents when photoType
     * is 2.
     */
    private int picPosition; // 需要修改图片的position	,在那一个页面
    /**
     * Copied from the tapped entity by MyOnItemClickListener; 3 routes every result to
     * beModifiedMorePicList, any other value to beModifiedPicList.
     */
    private int photoType; // photoType为照片类型（普通照片与更多照片）
    private AppContext appContext;
    private ArrayList<PicListEntity> beModifiedMorePicList = new ArrayList<PicListEntity>(); // 更多照片列表
    private ArrayList<PicListEntity> beModifiedPicList = new ArrayList<PicListEntity>(); // 整备修改图片列表

    /**
     * Index of the tapped item in whichever list photoType selects; set on tap and reset to -1
     * once a result has been applied.
     */
    private int selectedItemIndex;
    private String filePath; // 视频存储的路径
    /**
     * Shared form map: getLoadTaskParams fills it, submitData adds "videoPath", and the failure
     * branches of the result callbacks remove "sign" from it.
     */
    private Map<String, String> params = new HashMap<String, String>();
    public String taskId; //任务id
    private int cityId;   //照片的城市Id

    private int taskType = 18;
    private BackModifyPhotoAdapter generalAdapter; // 普通照片数据源
    private AddTaskSubmitPresenter addTaskSubmitPresenter; //提交订单presenter

    /**
     * Analytics event names indexed by picPosition when photoType is 2; an index of 15 or more
     * matches none and sends nothing.
     */
    private String[] picEvents = {"xiugaizhaopian_dianji_mingpai", "xiugaizhaopian_dianji_zuoqian45",
            "xiugaizhaopian_dianji_qianpaizuoyi", "xiugaizhaopian_dianji_houpaizuoyi",
            "xiugaizhaopian_dianji_zhongkongtai",
            "xiugaizhaopian_dianji_youhou45",
            "xiugaizhaopian_dianji_yinqingyou",
            "xiugaizhaopian_dianji_yinqingzuo",
            "xiugaizhaopian_dianji_youhoujiaotiao",
            "xiugaizhaopian_dianji_zuohoujiaotiao",
            "xiugaizhaopian_dianji_zuohouyizibanfengjiao",
            "xiugaizhaopian_dianji_youhouyizibanfengjiao",
            "xiugaizhaopian_dianji_beitaicao",
            "xiugaizhaopian_dianji_youqianlun",
            "xiugaizhaopian_dianji_lichengbiao"};

    /**
     * Guard so a second tap cannot open another action sheet; cleared by onCancel and by
     * onClick(int id).
     */
    private boolean actionSheetShowing = false;
    private OrderModificationActivity mActivity;
    private CarDetails183 details;
    private CarDetails183.TaskDetailModelEntity modelDetail;
    private BackModifyPhotoAdapter moreAdapter;
    /**
     * Start index for resetNewAddedMorePicList and part of the growth cap in onBackModifySucceed;
     * this class never reassigns it from 0.
     */
    private int moreListInitialSize = 0;
    /**
     * Count of extra photos added by the user; incremented each time a slot with no back reason is
     * filled.
     */
    private int currentMoreListSize = 0;
    private String videoBackReason;
    private String videoPath;
    private String videoExamplesPath;
    private String videoDefaultPicPath;
    private int videoTimeLeng;
    /**
     * Number of editable items with itemId 10000 or more found in onSuccess; moreName and
     * generateNextMorePic use it as the offset for the numbered extra-photo names.
     */
    private int fixMoreNum;//获取修改照片返回更多照片增加的条数
    private String ZIP_PATH = AppContext.NEW_ROOT_PATH + "/data.zip"; // 压缩文件路径
    private User user;
    OrderPresenter orderPresenter;
    ToUpLoadTaskPresenter presenter;//上传services
    private String oldTaskType, taskVersion; // 旧的拍照类型,图片版本号
    /**
     * Single shared item describing the tapped photo; filled by MyOnItemClickListener and read by
     * takePicture and the photo-picker branch of onClick(int id).
     */
    PhotoItem photoItem = new PhotoItem();
    /**
     * Default cap on the extra-photo list length, replaced by getAdditionPicLimit() in onSuccess.
     */
    private int moreMax = 9; // 整备动作更多图片最多张数
    private int maxAppendImagePosition; //整备动作最多附加多少个


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before initView, because initView and the load callbacks it starts
        // write to the bound views.
        View view = inflater.inflate(R.layout.order_modification_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        appContext = AppContext.getContext();
        user = appContext.getUser_2();
        mActivity = (OrderModificationActivity) getActivity();
        // Each presenter gets this fragment as its view; onDestroyView detaches all four so no
        // callback reaches a destroyed view.
        addTaskPresenter = new BackModifyPresenter(mActivity);
        addTaskPresenter.attachView(this);
        addTaskSubmitPresenter = new AddTaskSubmitPresenter(DataManager.getInstance(), mActivity);
        addTaskSubmitPresenter.attachView(this);
        presenter = new ToUpLoadTaskPresenter(DataManager.getInstance(), getActivity());
        presenter.attachView(this);
        orderPresenter = new OrderPresenter(getActivity());
        orderPresenter.attachView(this);
        taskVersion = getActivity().getIntent().getStringExtra("order.version");
        oldTaskType = getActivity().getIntent().getStringExtra("activity_type");
        taskId = getActivity().getIntent().getStringExtra("activity_taskid");
        // Local staging folder NEW_ROOT_PATH/-1/; processGalleryPhoto writes photos here,
        // dealRecord writes the video here, and getSubmitPhotoList reads the video back from here.
        uploadDir = AppContext.NEW_ROOT_PATH
                + File.separator + "-1" + File.separator;
        // Lists are recreated on each view creation, so a recreated view starts with empty lists
        // that onSuccess fills again.
        beModifiedPicList = new ArrayList<>();
        beModifiedMorePicList = new ArrayList<>();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
        if (addTaskPresenter != null) {
            addTaskPresenter.detachView();
        }
        if (addTaskSubmitPresenter != null) {
            addTaskSubmitPresenter.detachView();
        }
        if (orderPresenter != null) {
            orderPresenter.detachView();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        // The staging folder is deleted only when the storage-permission check returns an empty
        // array.
        if (PermissionHelper.getInstance().checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).length == 0) {
            FileUtils.deleteDir(uploadDir);
        }
        modelDetail = null;
        beModifiedPicList = null;
        beModifiedMorePicList = null;
    }

    private void initView() {
        // The fix-detail request is always sent, independent of whether the car detail below comes
        // from the intent or from the network.
        orderPresenter.getTaskFixDetail(taskId);
        // Prefers the detail passed as a parcelable extra; only when it is absent does it fetch by
        // task id, and with an empty task id nothing is loaded and fillData never runs.
        details = mActivity.getIntent().getParcelableExtra("CarDetails183");
        if (details != null) {
            fillData();
        } else {
            String taskid = mActivity.getIntent().getStringExtra("activity_taskid");
            if (!TextUtils.isEmpty(taskid)) {
                loadDetail(taskid);
            }
        }
        changeColor("绕车视频", tvPhotoTypeTips4);
    }


    /**
     * 设置TextView显示的文字
     *
     * @param text 要显示的字符串
     * @param TV   需要设置文字的TextView
     */
    private void changeColor(String text, TextView TV) {
        TV.setText(text);
    }

    private void loadDetail(final String taskId) {
        // Without a network the screen cannot be filled, so it closes after the toast instead of
        // showing empty data.
        if (!AppContext.isNetWork) {
            MyToast.showLong("网络不可用，请稍后重试");
            mActivity.finish();
            return;
        }
        showDialog();
        DataManager.getInstance().GetBackDetail(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<CarDetails183>(mActivity, true, true, true) {
                    @Override
                    protected void showOnError(String e, Throwable throwable) {
                        throwable.printStackTrace();
                        NewOrderModificationFragment.this.dismissDialog();
                        // A null view means the fragment's view was destroyed while the request
                        // ran, so the UI update is skipped.
                        if (getView() == null) return;
                        NewOrderModificationFragment.this.showError(e);
                    }

                    @Override
                    protected void showOnNext(CarDetails183 carDetails183) {
                        NewOrderModificationFragment.this.dismissDialog();
                        if (getView() == null) return;
                        // Only a success status stores the detail and fills the screen; any other
                        // status goes to showError, which also finishes the activity.
                        if (carDetails183.getStatus() == Constant.SUCCESS) {
                            details = carDetails183;
                            fillData();
                        } else {
                            NewOrderModificationFragment.this.showError(carDetails183.getMsg());
                        }
                    }
                });

    }

    /**
     * With a null task-detail model nothing is shown; an exception from initCarInfo or
     * updateStates is caught and reported with a toast rather than crashing the screen.
     */
    private void fillData() {
        modelDetail = details.getTaskDetailModel();
        if (modelDetail != null) {
            try {
                tvVin.setText("VIN: " + modelDetail.getVin());
                initCarInfo();
                updateStates();
            } catch (Exception e) {
                ToastUtil.showToast(mActivity, "操作失败，请重试");
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds both grids: the regular adapter gets type 1 and offset 0, the extra adapter type 3
     * and fixMoreNum, and only the extra grid gets a delete listener. moreName runs first so the
     * extra items carry their final names before the adapter first binds them.
     */
    private void setAdapter() {
        final FullyGridLayoutManager mGridLayoutManager = new FullyGridLayoutManager(mActivity, 2);
        rvRecyclerView.setLayoutManager(mGridLayoutManager);
        rvRecyclerView.clearFocus();
        generalAdapter = new BackModifyPhotoAdapter(mActivity, R.layout.item_new_pic, beModifiedPicList, 1, true, 0);
        generalAdapter.setShowModifyBtn(true);
        rvRecyclerView.setAdapter(generalAdapter);
        generalAdapter.setOnItemClickListener(new MyOnItemClickListener(0));
        final FullyGridLayoutManager moreLayoutManager = new FullyGridLayoutManager(mActivity, 2);
        rvMore.setLayoutManager(moreLayoutManager);
        rvMore.clearFocus();
        moreName();
        moreAdapter = new BackModifyPhotoAdapter(mActivity, R.layout.item_new_pic, beModifiedMorePicList, 3, true, fixMoreNum);
        moreAdapter.setShowModifyBtn(true);
        rvMore.setAdapter(moreAdapter);
        moreAdapter.setOnDeleteListener(this);
        moreAdapter.setOnItemClickListener(new MyOnItemClickListener(3));
    }

    /**
     * Fills the shared String map and a multipart map with the same eleven order fields.
     * RequestBody.create reads each string's bytes, so every value taken from modelDetail must be
     * non-null here. The String map is published to AppContext.requestParamsMap before
     * generateBodyPublicParams derives the extra body entries from it, so those entries see all
     * eleven fields plus the public ones.
     */
    @Override
    public Map<String, RequestBody> getLoadTaskParams() {
        params.put("businessPrice", modelDetail.getBusinessPrice().getValue());//销售价格
        params.put("carOwnerName", modelDetail.getLikeMan());//车主名称
        params.put("des", modelDetail.getDes());//额外描述
        params.put("id", modelDetail.getCarId());//carId
        params.put("orderCityId", String.valueOf(cityId));//拍摄城市id
        params.put("orderProvinceId", String.valueOf(modelDetail.getOrderCity().getOrderProvinceId()));//拍摄省份id
        params.put("productType", modelDetail.getProductTypeInfo().getProductTypeId());//车型 productType
        params.put("programId", modelDetail.getProgramId());
        params.put("publishType", String.valueOf(user.getUserTypeOp()));
        params.put("taskTel", modelDetail.getTasktel().getValue());
        params.put("vinCode", modelDetail.getVin());//车架号
        params.putAll(EncryptNewUtils.generatePublicParams());
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody businessPrice = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getBusinessPrice().getValue());
        RequestBody carOwnerName = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getLikeMan());
        RequestBody des = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getDes());
        RequestBody id = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getCarId());
        RequestBody orderCityId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(cityId));
        RequestBody orderProvinceId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(modelDetail.getOrderCity().getOrderProvinceId()));
        RequestBody productType = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getProductTypeInfo().getProductTypeId());
        RequestBody programId = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getProgramId());
        RequestBody publishType = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(user.getUserTypeOp()));
        RequestBody taskTel = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getTasktel().getValue());
        RequestBody vinCode = RequestBody.create(MediaType.parse("text/plain"), modelDetail.getVin());
        map.put("businessPrice", businessPrice);
        map.put("carOwnerName", carOwnerName);
        map.put("des", des);
        map.put("id", id);
        map.put("orderCityId", orderCityId);
        map.put("orderProvinceId", orderProvinceId);
        map.put("productType", productType);
        map.put("programId", programId);
        map.put("publishType", publishType);
        map.put("taskTel", taskTel);
        map.put("vinCode", vinCode);
        AppContext.requestParamsMap = params;
        map.putAll(EncryptNewUtils.generateBodyPublicParams(params));
        return map;
    }

    @Override
    public void showResult(BaseResponse<Object> data, int imgType) {
        // Success may jump to the home screen when the order was opened from it, then closes the
        // detail screen and this one.
        if (data.getCode() == Constant.SUCCESS_200) {
            if (!TextUtils.isEmpty(mActivity.orderParent) && "back_yixinhomeactivity".equals(mActivity.orderParent)) {
                ActivityHelp.startActivity(context, HomeNewActivity.class);
            }
            AppManager.getAppManager().finishActivity(Detail1Activity.class);
            mActivity.finish();
            MyToast.showShort("提交成功");
        } else {
            // On failure the "sign" entry is removed from the shared map and the server message is
            // shown.
            if (params != null && params.size() > 0) {
                params.remove("sign");
            }
            MyToast.showShort(data.getMessage());
        }
    }

    @Override
    public void showProgress(int progress) {
        CommonUtil.showProgressDialog(getActivity(), "上传... " + progress + "%"); // 刷新进度条
    }

    @Override
    public void onSuccess(int code, DetailsFixBean item) {
        if (item != null) {
            // Overrides the default cap of 9 used when deciding whether a filled extra slot may
            // add another one.
            moreMax = item.getAdditionPicLimit();
            maxAppendImagePosition = item.getMaxAppendImagePosition();
            List<DetailsFixBean.GroupListBean> groupList = item.getGroupList();
            PicListEntity entity;
            for (int i = 0; i < groupList.size(); i++) {
                List<DetailsFixBean.GroupListBean.PicListBeanX> picList = groupList.get(i).getPicList();
                for (int i1 = 0; i1 < picList.size(); i1++) {
                    DetailsFixBean.GroupListBean.PicListBeanX picListBeanX = picList.get(i1);
                    if (picListBeanX.getIsEdit() == 1) {
                        entity = new PicListEntity();
                        // Counting here lets later names continue after these items; moreName
                        // starts its numbering at fixMoreNum + 1.
                        if (picListBeanX.getItemId() >= 10000) {
                            fixMoreNum++;
                            entity.setItemName("附加" + fixMoreNum);
                        } else {
                            entity.setItemName(picListBeanX.getItemName());
                        }
                        entity.setItemId(picListBeanX.getItemId());
                        entity.setIsEdit(picListBeanX.getIsEdit());
                        entity.setOutline(picListBeanX.getOutlinePicPath());
                        entity.setSampleImg(picListBeanX.getBackSampleImg());
                        entity.setExamplePic(picListBeanX.getExamplesPicPath());
                        entity.setPathBig(picListBeanX.getPathBig());
                        entity.setOrientation("" + picListBeanX.getShootingMode());
                        entity.setPhotoTips(picListBeanX.getShootingTips());
                        entity.setBackReason(picListBeanX.getBackReason());
                        entity.setOccupationMap(picListBeanX.getBackgroundPicPath());
                        beModifiedPicList.add(entity);
                    }
                }
            }
            DetailsFixBean.AddPicGroupBean addPicGroup = item.getAddPicGroup();
            // The add group is read without a null check, so getAddPicGroup() must return an
            // object; only its picture list may be null.
            List<DetailsFixBean.AddPicGroupBean.PicListBean> addPicGroupPicList = addPicGroup.getPicList();
            if (addPicGroupPicList != null) {
                for (int i = 0; i < addPicGroupPicList.size(); i++) {
                    PicListEntity addPicEntity = new PicListEntity();
                    DetailsFixBean.AddPicGroupBean.PicListBean picListBean = addPicGroupPicList.get(i);
                    addPicEntity.setItemId(picListBean.getItemId());
                    addPicEntity.setAddPicName(picListBean.getItemName());
                    addPicEntity.setBackReason(picListBean.getBackReason());
                    addPicEntity.setIsEdit(picListBean.getIsEdit());
                    addPicEntity.setSampleImg(picListBean.getBackSampleImg());
                    // Temporary name; setAdapter calls moreName, which renames every entry by
                    // position.
                    addPicEntity.setItemName("附加" + (i + 1));
                    beModifiedMorePicList.add(addPicEntity);
                }
            }
            if (addPicGroupPicList != null && addPicGroupPicList.size() > 0) {
                beModifiedMorePicList.add(BusinessHelper.generateNextMorePic(beModifiedMorePicList,fixMoreNum));
            } else {
                beModifiedMorePicList.add(BusinessHelper.generateNextMorePic(beModifiedMorePicList,maxAppendImagePosition));
            }
            // Adapters are created only after both lists are complete, so the grids bind to the
            // final lists.
            setAdapter();
            // The video section is shown only when the server marks the video editable;
            // checkParams treats a visible section as a required item.
            if (item.getVideoInfo().getIsEdit() == 1) {
                llVideo.setVisibility(View.VISIBLE);
                tvVideoTipsDesc.setVisibility(View.VISIBLE);
                videoBackReason = item.getVideoInfo().getBackReason();
                videoPath = item.getVideoInfo().getVideoUrl();
                videoExamplesPath = item.getVideoInfo().getVideoExamplesPath();
                videoDefaultPicPath = item.getVideoInfo().getVideoDefaultPicPath();
                videoTimeLeng = item.getVideoInfo().getShotTime();
                // A shot time of 0 falls back to 90, which dealRecord passes to the recorder as
                // the video length.
                if (videoTimeLeng == 0) {
                    videoTimeLeng = 90;
                }
                if (!TextUtils.isEmpty(item.getVideoInfo().getShotTips())) {
                    tvVideoTipsDesc.setText(item.getVideoInfo().getShotTips());
                }
                // An existing video URL shows the needs-change badge and preview image, so a tap
                // opens the viewer rather than the recorder.
                if (!TextUtils.isEmpty(videoPath)) {
                    tvVideoStatus.setVisibility(View.VISIBLE);
                    tvVideoStatus.setBackgroundResource(R.drawable.ic_need_modify);
                    btnModifyVideo.setVisibility(View.VISIBLE);
                    sdvVideo.setImageURI(videoDefaultPicPath);
                }
            }
        }
    }


    // 拍照or相册
    protected void toTakePic(String title, String reason) {
        if (actionSheetShowing)
            return;
        actionSheetShowing = true;
        if (TextUtils.isEmpty(reason)) {
            ActionSheet.showSheet(mActivity, this, this, "拍照", "从相册选择", "取消",
                    R.id.take, R.id.photo, true);
        } else {
            ActionSheet.showOptionalPicSheet(mActivity, this, this, "拍照", "从相册选择", "取消",
                    R.id.take, R.id.photo, true, title, reason);
        }
    }

    // 拍照
    public void takePicture() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), NewMultiShotCameraActivity.class);
        ArrayList<PhotoItem> picList = new ArrayList<>();
        picList.add(photoItem);
        intent.putExtra("position", 0);
        intent.putExtra("id", -1);
        intent.putParcelableArrayListExtra("picList", picList);
        intent.putExtra("isSingle", true);
        intent.putExtra("fromGallery", true);
        startActivityForResult(intent, 1024);
        getActivity().overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    /**
     * Opens the viewer on an item that already has an image; canBeModified carries whether the
     * item's isEdit is 1, and the result also returns under request 1024.
     */
    private void toGalleryForResult(PhotoItem photoItem, int position, String clickPicPath, String title, String
            backReason, boolean isModify, boolean canBeModified) {
        Intent intent = new Intent(mActivity, NewSingleGalleryActivity.class);
        intent.putExtra("photoItem", photoItem);
        intent.putExtra("url", clickPicPath);
        intent.putExtra("title", title);
        intent.putExtra("needStartCamera", true);
        intent.putExtra("needRecapture", false);//是否重新拍摄
        intent.putExtra("order.version", taskVersion);
        intent.putExtra("can.item.be.modified", canBeModified);
        intent.putExtra("order.item.status", isModify);
        intent.putExtra("order.item.back.reason", backReason);
        intent.putExtra("isReturnFix", true);
        startActivityForResult(intent, 1024);
    }

    /**
     * Same viewer for the existing video; the videoTimeLeng extra carries the allowed length for a
     * re-record.
     */
    private void toGalleryForVideoResult(String title, String backReason, boolean isModify, String filePath, boolean
            canBeModified) {
        Intent intent = new Intent(mActivity, NewSingleGalleryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("needRecapture", false);//是否重新拍摄
        intent.putExtra("order.version", taskVersion);
        intent.putExtra("can.item.be.modified", canBeModified);
        intent.putExtra("order.item.status", isModify);
        intent.putExtra("order.item.back.reason", backReason);
        intent.putExtra("file_path", filePath);
        intent.putExtra("videoTimeLeng", videoTimeLeng);
        intent.putExtra("isVideo", true);
        intent.putExtra("isReturnFix", true);
        startActivityForResult(intent, 1024);
    }

    /**
     * 填充车辆信息
     */
    private void initCarInfo() {

        if (!TextUtils.isEmpty(modelDetail.getTaskBackMsg())) {
            // Html.fromHtml renders any markup in the server's back message instead of showing it
            // as text.
            String htmlGoodItem = "退回原因: " + modelDetail.getTaskBackMsg();
            backReason.setText(Html.fromHtml(htmlGoodItem));
            backReason.setVisibility(View.VISIBLE);
        }
        // Stored for getLoadTaskParams, which sends it as orderCityId.
        cityId = modelDetail.getOrderCity().getOrderCityId();// 照片城市Id
        filePath = AppContext.NEW_ROOT_PATH;
    }

    @Override
    public void showError(String errorMsg) {
        // Every error path through here closes the host activity after the toast.
        dismissDialog();
        MyToast.showShort(errorMsg);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the submit colour on return from the camera or viewer; skipped until a detail
        // exists.
        if (details != null) {
            updateStates();
        }
    }

    private void updateStates() {
        // Colour only; the submit click runs checkParams(true) again, so a disabled colour does
        // not block the tap itself.
        submit.setBackgroundResource(checkParams(false) ? R.color.title_bg_blue : R.color.color_new_order_status_disable);
    }

    /**
     * Returns false at the first item with isEdit 1 that is not yet modified, in the regular list
     * first, then the extra list, then the video. The message says "未修改" when the item already had
     * a path and "未新增" when it had none; e.g. a flagged item with a path and modified false
     * reports "未修改".
     */
    private boolean checkParams(boolean needToast) {
        for (PicListEntity picListEntity : beModifiedPicList) {
            if (picListEntity.getIsEdit() == 1 && !TextUtils.isEmpty(picListEntity.getPathBig())
                    && !picListEntity.isModified()) {
                if (needToast) {
                    MyToast.showShort("您未修改" + picListEntity.getItemName() + "照片");
                }
                return false;
            } else if (TextUtils.isEmpty(picListEntity.getPathBig()) && picListEntity.getIsEdit() == 1
                    && !picListEntity.isModified()) {
                if (needToast) {
                    MyToast.showShort("您未新增" + picListEntity.getItemName() + "照片");
                }
                return false;
            }
        }

        for (PicListEntity picListEntity : beModifiedMorePicList) {
            if (picListEntity.getIsEdit() == 1 && !TextUtils.isEmpty(picListEntity.getPathBig()) && !picListEntity
                    .isModified()) {
                if (needToast) {
                    MyToast.showShort("您未修改" + picListEntity.getItemName() + "照片");
                }
                return false;
            } else if (TextUtils.isEmpty(picListEntity.getPathBig()) && picListEntity.getIsEdit() == 1 && !picListEntity
                    .isModified()) {
                if (needToast) {
                    MyToast.showShort("您未新增" + picListEntity.getItemName() + "照片");
                }
                return false;
            }
        }
        // The video counts only when its section is visible: a missing video path fails, and so
        // does an unchanged editable one.
        if (llVideo.getVisibility() == View.VISIBLE) {
            if (isNull(modelDetail.getVideoPath())) {
                if (needToast)
                    MyToast.showShort("您未录制绕车视频");
                return false;
            } else if (!modelDetail.getVideoPath().isModified() && modelDetail.getVideoPath().getIsEdit() == 1) {
                if (needToast)
                    MyToast.showShort("您未修改绕车视频");
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.sdvVideo, R.id.submit, R.id.tv_go_2_origin, R.id.tv_video_sample})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_2_origin:
                go2OriginOrder();
                break;
            case R.id.submit:
                MobclickAgent.onEvent(mActivity, "beituihuixianshangdingdanxiangqing_dianji_tijiao");
                // The confirm step runs only after every required item passes; it posts
                // OpEvent(0), sets whether the video is included from the section's visibility,
                // and starts the zip-and-upload submit with the staged photo list.
                if (checkParams(true)) {
                    new SweetAlertDialog(mActivity, SweetAlertDialog.NORMAL_TYPE).setTitleText("提示")
                            .setContentText("确定要提交此订单吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                EventBus.getDefault().post(new OpEvent(0));
                                List<PhotoItem> originPhotoList = getSubmitPhotoList();
                                if (llVideo.getVisibility() == View.VISIBLE) {
                                    presenter.setShowVideo(true);
                                } else {
                                    presenter.setShowVideo(false);
                                }
                                presenter.orderSubmit(uploadDir, ZIP_PATH, 0, SubmitType.TH, originPhotoList);
                            }).show();
                }
                break;

            case R.id.sdvVideo:
                // No video yet starts recording; an existing one opens the viewer, from which it
                // can be replaced.
                if (TextUtils.isEmpty(videoPath)) {
                    recordVideo();
                } else {
                    toGalleryForVideoResult("绕车视频", videoBackReason, true, videoPath, true);
                }
                break;
            case R.id.tv_video_sample:
                go2VideoSample();
                break;
        }
    }

    //获取要提交的所有图片信息
    private List<PhotoItem> getSubmitPhotoList() {
        List<PhotoItem> photoItems = new ArrayList<>();
        PicListEntity picListEntity;
        for (int i = 0; i < beModifiedPicList.size(); i++) {
            picListEntity = beModifiedPicList.get(i);
            PhotoItem photoItem = new PhotoItem();
            photoItem.setId(picListEntity.getItemId());
            photoItem.setName(picListEntity.getItemName());
            photoItem.setLocalPath(picListEntity.getPathBig());
            photoItems.add(photoItem);
        }
        for (int i = 0; i < beModifiedMorePicList.size(); i++) {
            picListEntity = beModifiedMorePicList.get(i);
            if (TextUtils.isEmpty(picListEntity.getPathBig())) {
                continue;
            }
            PhotoItem photoItem = new PhotoItem();
            photoItem.setId(picListEntity.getItemId());
            photoItem.setName(picListEntity.getItemName());
            photoItem.setLocalPath(picListEntity.getPathBig());
            photoItems.add(photoItem);
        }
        File videoFile = new File(uploadDir, "jzgVideo.mp4");
        if (videoFile.exists() && videoFile.length() > 0) {
            PhotoItem photoItem = new PhotoItem();
            photoItem.setLocalPath(videoFile.getAbsolutePath());
            photoItem.setName("jzgVideo.mp4");
            photoItems.add(photoItem);
        }
        return photoItems;
    }

    private void go2VideoSample() {
        Intent intent = new Intent(mActivity, PlayVideoActiviy.class);
        intent.putExtra("file_path", videoExamplesPath);
        intent.putExtra("video_title", getString(R.string.video_tips));
        startActivity(intent);
    }

    private void go2OriginOrder() {
        // Looks up the original order's latest status by car id and the task type passed in the
        // intent.
        BusinessHelper.loadLatestOrderStatus(getContext(), modelDetail.getCarId(), oldTaskType, 0, true);
        MobclickAgent.onEvent(AppContext.getContext(), "tuihuixianshang_dianji_chakanyuandingdan");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored entirely, including a RESULT_OK one.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 1024 is shared by the camera, the viewers and the video recorder, so the
                // extras decide the branch: a non-empty "picList" holds a new photo; a null list
                // with "file_path" is a video, without it a gallery pick. A non-null but empty
                // list does nothing.
                case 1024: {
                    List<PhotoItem> list = data.getParcelableArrayListExtra("picList");
                    if (list != null && list.size() > 0) {   // 拍照反馈结果
                        String picPath = list.get(0).getLocalPath();
                        // Clears the image cache for this path so the grid does not show an older
                        // cached bitmap stored under the same path.
                        FrescoImageLoader.clearSingleCacheByUrl(picPath, false);
                        if (!TextUtils.isEmpty(picPath)) {
                            PicListEntity bean;
                            if (photoType == 3) {
                                bean = beModifiedMorePicList.get(selectedItemIndex);
                                if (bean == null)
                                    return;
                                bean.setPathBig(picPath);
                                bean.setSampleImg("");
                                bean.setModified(true);

                                // Only a slot with no back reason, i.e. one the user added, may
                                // grow the list; e.g. with moreMax 9 and 3 entries a new slot
                                // makes 4, while at 9 entries none is added but the counter still
                                // increases.
                                if (TextUtils.isEmpty(bean.getBackReason())) {
                                    if (beModifiedMorePicList.size() < moreMax) {
                                        beModifiedMorePicList.add(BusinessHelper.generateNextMorePic(beModifiedMorePicList,fixMoreNum));
                                    }
                                    currentMoreListSize++;
                                }
                                moreName();
                                moreAdapter.notifyDataSetChanged();
                                updateStates();
                            } else {
                                bean = beModifiedPicList.get(selectedItemIndex);
                                if (bean == null)
                                    return;
                                bean.setSampleImg("");
                                bean.setPathBig(picPath);
                                bean.setModified(true);
                                updateStates();
                                generalAdapter.notifyDataSetChanged();
                            }
                            // Resetting the index marks that the tapped item has been handled.
                            selectedItemIndex = -1;
                            umengStatistics();
                        }
                    } else {
                        if (list == null) {
                            filePath = data.getStringExtra("file_path");
                            if (TextUtils.isEmpty(filePath)) {
                                doResultFromGallery(data);
                            } else {
                                doResultFromVideo(data);
                            }
                        }
                    }
                }
                break;

                case Constant.REQ_CODE_GALLERY:
                    doResultFromGallery(data);
                    break;
                case 1026:
                    doResultFromVideo(data);
                    break;
            }
        }
    }

    /**
     * 从相册获取图片
     *
     * @param data
     */
    private void doResultFromGallery(Intent data) {
        if (data == null)
            return;
        ArrayList<String> picList = data.getStringArrayListExtra("localPhotos");// 拿到相册返回的图片list
        if (picList == null || picList.size() == 0) {
            return;
        }
        String picPath = picList.get(0);
        if (picPath != null && !"".equals(picPath)) {
            processGalleryPhoto(picPath);
            selectedItemIndex = -1;
            umengStatistics();
        } else {
            MyToast.showShort("读取图片失败！");
        }
    }

    /**
     * 处理相册照片
     *
     * @param picPath
     */
    private boolean processGalleryPhoto(String picPath) {
        // 创建文件夹
        File temp = new File(uploadDir);
        if (!temp.exists()) {
            temp.mkdir();
        }

        boolean flag;

        PicListEntity bean;
        if (photoType == 3) {
            bean = beModifiedMorePicList.get(selectedItemIndex);
        } else {
            bean = beModifiedPicList.get(selectedItemIndex);
        }
        int itemId = bean.getItemId();
        // Named by item id, so re-picking the same item overwrites its earlier file; e.g. itemId
        // 10001 gives uploadDir + "10001.jpg".
        String newPath = uploadDir + itemId + ".jpg";// 已保存图片的新路径
        // Rotates by the stored angle, only when that angle is nonzero. For example, 90 gives a
        // 90° turn, 180 gives 180° and 270 gives 270°.
        int degree = FrescoUtils.readPictureDegree(picPath);// 拿到照片的旋转角度
        LogUtil.e(TAG, "degree:" + degree + ",picPath:" + picPath);
        Bitmap bitmap = ImageCompressor.loadBitmapFile(picPath);// 照片文件
        if (degree != 0) {
            bitmap = ImageUtils.rotateBitmap(bitmap, degree);// 照片旋转
        }
        // Saves as JPEG at quality 50; the flag decides whether the item is updated or the partial
        // file is removed.
        flag = ImageCompressor.save(bitmap, newPath, Bitmap.CompressFormat.JPEG, 50);// 保存压缩后的图片

        if (flag) {
            // The path is reused across picks, so its cached image must be dropped before the grid
            // redraws.
            FrescoImageLoader.clearSingleCacheByUrl(newPath, false);
            if (photoType != 3) {
                bean.setSampleImg("");
                bean.setPathBig(newPath);
                bean.setModified(true);
                updateStates();
                generalAdapter.notifyDataSetChanged();
            } else if (photoType == 3) {
                bean.setPathBig(newPath);
                bean.setSampleImg("");
                bean.setModified(true);
                if (TextUtils.isEmpty(bean.getBackReason())) {
                    if (beModifiedMorePicList.size() < moreMax) {
                        beModifiedMorePicList.add(BusinessHelper.generateNextMorePic(beModifiedMorePicList,fixMoreNum));
                    }
                    currentMoreListSize++;
                }
                moreName();
                moreAdapter.notifyDataSetChanged();
                updateStates();
            }
        } else {
            FileUtils.deleteFile(newPath);
        }
        return flag;
    }

    /**
     * Numbers every entry except the last from fixMoreNum + 1; the last is the open slot named
     * "附加" unless the list has reached moreMax and that slot already holds a photo. E.g.
     * fixMoreNum 2 and three entries give "附加3", "附加4", "附加".
     */
    private void moreName() {
        for (int i = 0; i < beModifiedMorePicList.size(); i++) {
            if (i != beModifiedMorePicList.size() - 1) {
                String name = "附加" + (i + 1 + fixMoreNum);
                beModifiedMorePicList.get(i).setItemName(name);
            } else {
                if (beModifiedMorePicList.size() == moreMax && !TextUtils.isEmpty((beModifiedMorePicList.get(i).getPathBig()))) {
                    String name = "附加" + (i + 1 + fixMoreNum);
                    beModifiedMorePicList.get(i).setItemName(name);
                } else {
                    beModifiedMorePicList.get(i).setItemName("附加");
                }
            }
        }
    }


    /**
     * An empty path aborts with a toast and leaves the previous video state untouched.
     */
    private void doResultFromVideo(Intent data) {
        if (data == null) {
            return;
        }
        filePath = data.getStringExtra("file_path");
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(mActivity, "视频路径错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (details != null && modelDetail != null && modelDetail.getVideoPath() != null) {
            // The path is stored on the detail only when details and its video path exist.
            modelDetail.getVideoPath().setValue(filePath);
            modelDetail.getVideoPath().setModified(true);
            updateStates();
        }
        // Keeping videoPath makes the next preview tap open the viewer instead of recording again.
        videoPath = filePath;
        sdvVideo.setImageURI(videoDefaultPicPath);
        tvVideoStatus.setBackgroundResource(R.drawable.ic_modified);
        btnModifyVideo.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        actionSheetShowing = false;
    }

    @Override
    public void onBackModifySucceed(UpLoadImageData upLoadImageData, int position, int photoType) {
        // Applies the upload only for a success status with a tapped item still pending; every
        // other case falls through to the network-failure toast.
        if (upLoadImageData.getStatus() == Constant.SUCCESS) {
            if (selectedItemIndex >= 0) {
                PicListEntity bean;
                if (photoType == 3) {
                    bean = beModifiedMorePicList.get(selectedItemIndex);
                    if (bean == null)
                        return;
                    bean.setId(upLoadImageData.getPicId());
                    bean.setPathBig(upLoadImageData.getLocalPhotoPath());
                    bean.setSampleImg("");
                    bean.setModified(true);
                    if (TextUtils.isEmpty(bean.getBackReason())) {
                        // The cap here is moreListInitialSize + 9, which with moreListInitialSize
                        // at 0 limits the list to 9 entries.
                        if (beModifiedMorePicList.size() < moreListInitialSize + 9) {
                            beModifiedMorePicList.add(BusinessHelper.generateNextMorePic(beModifiedMorePicList,fixMoreNum));
                        }
                        currentMoreListSize++;
                    }
                    moreAdapter.notifyDataSetChanged();
                    updateStates();
                } else {
                    bean = beModifiedPicList.get(selectedItemIndex);
                    if (bean == null)
                        return;
                    bean.setSampleImg("");
                    bean.setId(upLoadImageData.getPicId());
                    bean.setPathBig(upLoadImageData.getLocalPhotoPath());
                    bean.setModified(true);
                    updateStates();
                    generalAdapter.notifyDataSetChanged();
                }
                selectedItemIndex = -1;
                umengStatistics();
                return;
            }
        }
        MyToast.showShort("网络请求失败，请检查您的网络");
    }

    /**
     * 友盟统计
     */
    private void umengStatistics() {
        // Only photoType 1 and 2 send events; the types 0 and 3 used by the grids send nothing.
        switch (photoType) {
            case 1:
                if (picPosition == 0) {
                    MobclickAgent.onEvent(mActivity, "xiugaizhaopian_dianji_vin");
                } else if (picPosition == 1) {
                    MobclickAgent.onEvent(mActivity, "xiugaizhaopian_dianji_dengjizheng12");

                } else if (picPosition == 2) {
                    MobclickAgent.onEvent(mActivity, "xiugaizhaopian_dianji_dengjizheng34");

                }
                break;

            case 2:
                // Sends at most one event: the entry at picPosition, when that index lies inside
                // picEvents.
                for (int i = 0; i < picEvents.length; i++) {
                    if (i == picPosition) {
                        MobclickAgent.onEvent(mActivity, picEvents[i]);
                    }
                }
                break;
        }
    }

    @Override
    public void toTop() {
        myScrollview.fullScroll(View.FOCUS_UP);
    }

    /**
     * 提交
     */
    @Override
    public void showResult(AddTaskResultData result) {

        // Same navigation and failure handling as the BaseResponse variant, but keyed on getStatus
        // and getMsg.
        dismissDialog();
        if (result.getStatus() == Constant.SUCCESS) {
            if (!TextUtils.isEmpty(mActivity.orderParent) && "back_yixinhomeactivity".equals(mActivity.orderParent)) {
                ActivityHelp.startActivity(context, HomeNewActivity.class);
            }
            AppManager.getAppManager().finishActivity(Detail1Activity.class);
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
    public void upVideoResult(UploadVideoData data) {
        // A "success" result passes the uploaded URL on to submitData; any other result closes the
        // dialog and shows the result text.
        if (data.getResult().equals("success")) {
            submitData(data.getUrl());
        } else {
            CommonUtil.dismissDialog();
            MyToast.showShort(data.getResult());
        }

    }

    /**
     * Adds the uploaded video URL to the shared params, which must already hold the fields from
     * getLoadTaskParams, then submits with the detail's task type.
     */
    private void submitData(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            Toast.makeText(mActivity, "请录制视频", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("videoPath", videoPath);
        addTaskSubmitPresenter.KsSubmitData(params, details.getTaskDetailModel().getTaskType());
        CommonUtil.showDialog(mActivity);
    }

    @Override
    public void onClick(int id) {
        // Clearing the guard here lets the sheet open again after either choice.
        actionSheetShowing = false;
        switch (id) {
            case R.id.take:
                // The camera opens only when both camera and storage permissions are granted; a
                // refusal does nothing.
                PermissionHelper.getInstance().requestPermission((ok) -> {
                    if (ok) {
                        takePicture();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.photo:
                PermissionHelper.getInstance().requestPermission((ok) -> {
                    if (ok) {
                        Intent photoIntent = new Intent(mActivity, SelectPhotoActivity.class);
                        // Regular items show the example picture in the picker; extra photos hide
                        // it since they have none.
                        if (photoType != 3) {
                            photoIntent.putExtra("localPhotosTitle", photoItem.getName());
                            photoIntent.putExtra("examplePic", photoItem.getExamplePic());
                            photoIntent.putExtra("isShowSample", true);
                        } else if (photoType == 3) {// 附加图片
                            photoIntent.putExtra("localPhotosTitle", photoItem.getName());
                            photoIntent.putExtra("isShowSample", false);
                        }
                        startActivityForResult(photoIntent, Constant.REQ_CODE_GALLERY);
                        mActivity.overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
        }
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
     * Only recomputes the submit colour after the extra grid reports a deletion.
     */
    @Override
    public void deleteItem(int position) {
        updateStates();
    }

    /**
     * Renames entries from the end down to moreListInitialSize: filled ones get
     * getOptPicName(nextIndex) and empty ones "附加", and nextIndex drops on every step. E.g.
     * currentMoreListSize 2 with three entries, the last empty, gives "附加", getOptPicName(1),
     * getOptPicName(0).
     */
    private void resetNewAddedMorePicList() {
        int nextIndex = currentMoreListSize;
        int size = beModifiedMorePicList.size();
        PicListEntity item;
        for (int i = size - 1; i >= moreListInitialSize; i--) {
            item = beModifiedMorePicList.get(i);
            String itemName = TextUtils.isEmpty(item.getPathBig()) ? "附加" : BusinessHelper.getOptPicName(nextIndex);
            item.setItemName(itemName);
            --nextIndex;
        }
    }

    /**
     * Alternative submit path with a String map; success navigates like showResult, while both an
     * error and a non-success status go to showError, which closes the screen.
     */
    public void submitSix(Map<String, String> params) {
        showDialog();
        DataManager.getInstance().uploadQuickTaskData(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<BaseObject>() {
                    @Override
                    public void onCompleted() {
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        showError("网络请求失败，请检查您的网络");
                    }

                    @Override
                    public void onNext(BaseObject baseObject) {
                        dismissDialog();
                        if (baseObject.getStatus() == Constant.SUCCESS) {
                            if (!TextUtils.isEmpty(mActivity.orderParent) && "back_yixinhomeactivity".equals(mActivity.orderParent)) {
                                ActivityHelp.startActivity(context, HomeNewActivity.class);
                            }
                            AppManager.getAppManager().finishActivity(Detail1Activity.class);
                            mActivity.finish();
                            MyToast.showShort("提交成功");
                        } else {
                            showError(baseObject.getMsg());
                        }
                    }
                });
    }

    private void recordVideo() {
        // Recording needs camera and microphone permissions; a refusal does nothing.
        PermissionHelper.getInstance().requestPermission((ok) -> {
            if (ok) {
                dealRecord();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private void dealRecord() {
        // The recorder's length comes from videoTimeLeng, which onSuccess sets from the server
        // with a fallback of 90.
        CaptureConfiguration config = CaptureConfiguration.getDefault().setVideoTimeLength(videoTimeLeng).createCaptureConfiguration();
        Intent videoIntent = new Intent(getActivity(), VideoCaptureActivity.class);
        videoIntent.putExtra("com.valnofen.extracaptureconfiguration", config);
        // Output folder and file name match the location getSubmitPhotoList checks for the video.
        videoIntent.putExtra("com.valnofen.extraoutputfilepath", AppContext.NEW_ROOT_PATH
                + File.separator + "-1");
        videoIntent.putExtra("com.valnofen.result.title", "绕车视频");
        videoIntent.putExtra("com.valnofen.extraoutputfilename", "jzgVideo.mp4");
        // Uses the shared request code 1024, so onActivityResult routes a result carrying
        // "file_path" and no "picList" to doResultFromVideo.
        startActivityForResult(videoIntent, 1024);
    }

    @Override
    public LocalCache getCache() {
        return null;
    }

    @Override
    public void onError(int errorCode, String message) {

    }

    /**
     * One instance per grid, created with 0 for the regular list and 3 for the extra list; the
     * code selects which list a tapped position indexes.
     */
    private class MyOnItemClickListener extends NoLongClickListener {

        private int photoType;

        public MyOnItemClickListener(int photoType) {
            this.photoType = photoType;
        }

        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
            // A negative position can come from a holder no longer bound, so the tap is ignored.
            if (position < 0) {
                return;
            }
            PicListEntity entity = null;
            if (photoType == 0) {
                entity = beModifiedPicList.get(position);
            } else if (photoType == 3) {
                entity = beModifiedMorePicList.get(position);
                // Tagging the entry as 3 ensures the fragment's photoType routes later results to
                // the extra list.
                entity.setPhotoType(3);
            }

            if (entity != null) {
                // Copies the tapped entry into the shared photoItem and records its index, so
                // whichever screen opens next and the result handlers act on this entry.
                photoItem.setId(entity.getItemId());
                photoItem.setName(entity.getItemName());
                photoItem.setExamplePic(entity.getExamplePic());
                photoItem.setOutline(entity.getOutline());
                photoItem.setOrientation(entity.getOrientation());
                photoItem.setPhotoTips(entity.getPhotoTips());
                picPosition = entity.getPosition();
                NewOrderModificationFragment.this.photoType = entity.getPhotoType();
                selectedItemIndex = position;
                // With neither a photo nor a sample the user must supply one, so the camera or
                // album sheet opens; otherwise the viewer shows the sample when set, else the
                // photo.
                if (TextUtils.isEmpty(entity.getPathBig()) && TextUtils.isEmpty(entity.getSampleImg())) {
                    toTakePic(entity.getItemName(), entity.getBackReason());
                } else {
                    toGalleryForResult(photoItem, picPosition, TextUtils.isEmpty(entity.getSampleImg()) ? entity
                                    .getPathBig() : entity.getSampleImg(),
                            entity.getItemName(), entity.getBackReason(), entity.isModified(), entity.getIsEdit() == 1);
                }
            }
        }

    }
}
