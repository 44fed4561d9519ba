/*
 * Lets the user correct an inspection order that was sent back, then resubmit it. Order details
 * come from the host activity's intent or are fetched by task id. prepareData rebuilds the photo
 * slots for the task type, and setAdapter shows them in a main grid and an extra-photo grid, with
 * an optional video row. A tapped cell records selectedItemIndex, picPosition and photoType. The
 * camera, album or preview result then uses these to upload the picture through
 * BackModifyPresenter. onBackModifySucceed writes the returned id and path back into the shared
 * lists. checkParams decides the submit button colour and whether submission may proceed, through
 * submit/submitSix for task type 6 or through submitVideoData otherwise.
 */
package com.garlanix.jcpt.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.DetectionConfigSelectHelper;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MD5Utils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.adpter.BackModifyPhotoAdapter;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.AddTaskResultData;
import com.garlanix.jcpt.data.vo.BigPicData;
import com.garlanix.jcpt.data.vo.CarDetails183;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.data.vo.SelectLocalPhotoExtra;
import com.garlanix.jcpt.data.vo.UpLoadImageData;
import com.garlanix.jcpt.data.vo.UploadVideoData;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.listener.NoLongClickListener;
import com.garlanix.jcpt.listener.OnImageDeleteListener;
import com.garlanix.jcpt.presenter.AddTaskSubmitPresenter;
import com.garlanix.jcpt.presenter.BackModifyPresenter;
import com.garlanix.jcpt.presenter.BigPicPresenter;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.Detail1Activity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.PlayVideoActiviy;
import com.garlanix.jcpt.ui.SingleGalleryActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.FullyGridLayoutManager;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.MyScrollview;
import com.garlanix.jcpt.viewinterface.AddTaskSubmitInterface;
import com.garlanix.jcpt.viewinterface.BigPicInterface;
import com.garlanix.jcpt.viewinterface.IBackModifyPhotoView;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.sobot.chat.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the view for three presenters, as the click handler for the action sheet and its cancel,
 * and as the delete listener of the extra-photo grid. All these callbacks read and write the same
 * fields below.
 */
public class OrderModificationFragment extends BaseFragment implements View.OnClickListener,
        DialogInterface.OnCancelListener, IBackModifyPhotoView, OnImageDeleteListener
        , AddTaskSubmitInterface, ActionSheet.OnActionSheetSelected, BigPicInterface {

    @BindView(R.id.myScrollview)
    MyScrollview myScrollview;
    @BindView(R.id.back_reason)
    TextView backReason;
    @BindView(R.id.tvVideoTipsDesc)
    TextView tvVideoTipsDesc;
    @BindView(R.id.layoutMorePic)
    LinearLayout morePicLayout;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * Entries shown in the extra-photo grid. These are the existing extra pictures followed by one
     * blank trailing slot used to add another. selectedItemIndex indexes this list when photoType
     * is 3.
     */
    private ArrayList<PicListEntity> beModifiedMorePicList = new ArrayList<>();
    /**
     * Flattened procedure, regular and special entries that setAdapter builds from modelDetail.
     * Main-grid clicks and result handling index it by adapter position.
     */
    private ArrayList<PicListEntity> beModifiedPicList = new ArrayList<>();
    private BackModifyPhotoAdapter generalAdapter;
    private BackModifyPhotoAdapter moreAdapter;
    @BindView(R.id.pic_recycler_view)
    MyRecyleView rvRecyclerView;
    @BindView(R.id.pic_gridview_more)
    MyRecyleView rvMore;
    @BindView(R.id.ll_Identify)
    LinearLayout llIdentify;
    /**
     * Adapter position of the last tapped cell. It is set by MyOnItemClickListener and reset to -1
     * after a successful upload, so a repeated success callback for the same pick is ignored.
     */
    private int selectedItemIndex;

    @BindView(R.id.tv_vin)
    TextView tvVin;
    private CarDetails183 details;
    private String taskVersion;
    private String oldTaskType;
    /**
     * Starts at 18 and is replaced in fillData by the type derived from the order's config id.
     * prepareData, the launch intents and submission all branch on it.
     */
    private int taskType = 18;
    private BigPicPresenter bigPicPresenter;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.btn_modify_video)
    Button btnModifyVideo;
    @BindView(R.id.tv_video_status)
    TextView tvVideoStatus;

    private User user;

    private OrderModificationActivity mActivity;

    private int cityId;

    /**
     * Number of extra pictures present before the blank trailing slot. onBackModifySucceed caps
     * the extra grid at this size plus 9 entries, and resetNewAddedMorePicList renames only
     * entries past it.
     */
    private int moreListInitialSize = 0;
    /**
     * Count of extra pictures, used by BusinessHelper.getOptPicName to label the next added one.
     * It grows on each new upload into a blank slot and shrinks on delete.
     */
    private int currentMoreListSize = 0;

    private AddTaskSubmitPresenter addTaskSubmitPresenter;

    private CarDetails183.TaskDetailModelEntity modelDetail;

    private BackModifyPresenter addTaskPresenter;

    /**
     * Shared by video handling. initCarInfo sets it to the app root path, and activity results
     * overwrite it with the returned "file_path" extra.
     */
    private String filePath;//视频路径

    /**
     * Submission parameters kept across attempts. getParams refills its keys and submitData adds
     * the video URL. After a failed submit, showResult removes "tokenid" and "sign" so the next
     * attempt starts without them.
     */
    private Map<String, String> params = new HashMap();// 提交接口参数
    private AppContext appContext;


    /**
     * Kind of the selected cell, taken from the entity. The result handlers read 1, 2 and 4 as
     * indexes into modelDetail's procedure, regular and special lists, and 3 as the extra grid.
     */
    private int photoType;

    /**
     * Index of the selected entry inside its own source list, taken from the entity. Unlike
     * selectedItemIndex, it is not an adapter position.
     */
    private int picPosition;
    @BindView(R.id.tvPhotoTypeTips4)
    TextView tvPhotoTypeTips4;

    @BindView(R.id.tvPicTips)
    TextView tvPicTips;

    /**
     * Analytics event ids indexed by the upload position of a regular photo (type 2).
     * umengStatistics sends the one whose index equals that position.
     */
    private String[] umengEventIds = new String[]{
            "xiugaizhaopian_dianji_mingpai",
            "xiugaizhaopian_dianji_zuoqian45",
            "xiugaizhaopian_dianji_qianpaizuoyi",
            "xiugaizhaopian_dianji_houpaizuoyi",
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds the views, creates the presenters and reads the version and original-type extras
     * before initView fills the screen. Those two extras are later passed to the gallery screens
     * and to go2OriginOrder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_modification_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        appContext = AppContext.getContext();
        user = appContext.getUser_2();

        // The host must be OrderModificationActivity, or this cast throws. Later code reads its
        // orderParent field and uses it as the context for every presenter.
        mActivity = (OrderModificationActivity) getActivity();

        addTaskPresenter = new BackModifyPresenter(mActivity);
        addTaskPresenter.attachView(this);

        // The big-picture presenter is created once and survives view recreation. The other two
        // presenters are rebuilt and re-attached on every onCreateView and detached in
        // onDestroyView.
        if (bigPicPresenter == null) {
            bigPicPresenter = new BigPicPresenter(DataManager.getInstance(), mActivity);
            bigPicPresenter.attachView(this);
        }

        addTaskSubmitPresenter = new AddTaskSubmitPresenter(DataManager.getInstance(), mActivity);
        addTaskSubmitPresenter.attachView(this);

        taskVersion = getActivity().getIntent().getStringExtra("order.version");
        oldTaskType = getActivity().getIntent().getStringExtra("activity_type");

        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (addTaskPresenter != null)
            addTaskPresenter.detachView();
        if (addTaskSubmitPresenter != null)
            addTaskSubmitPresenter.detachView();
        if (details != null)
            deletePic();
        if (PermissionHelper.getInstance().checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).length == 0) {
            String path = AppContext.NEW_ROOT_PATH + "/backModify";
            FileUtils.deleteDir(path);
        }
        modelDetail = null;
        beModifiedPicList = null;
        beModifiedMorePicList = null;
    }

    /**
     * Prefers a CarDetails183 passed in the intent. Otherwise it fetches details by task id. If
     * neither is present, nothing is filled and details stays null, so onResume and onDestroyView
     * skip their work.
     */
    private void initView() {

        details = mActivity.getIntent().getParcelableExtra("CarDetails183");
        if (details != null) {
            fillData();
        } else {
            String taskId = mActivity.getIntent().getStringExtra("activity_taskid");
            if (!TextUtils.isEmpty(taskId)) {
                loadDetail(taskId);
            }
        }

        changeColor("绕车视频", tvPhotoTypeTips4);
    }


    private void changeColor(String txt, TextView tvType) {
        tvType.setText(txt);
    }

    /**
     * Offline, it toasts and closes the host activity at once. Otherwise it fetches the returned
     * order on the IO scheduler and handles it on the main thread, with a progress dialog shown
     * until either callback runs.
     */
    private void loadDetail(String taskId) {
        if (!AppContext.isNetWork) {
            MyToast.showLong("网络不可用，请稍后重试");
            mActivity.finish();
            return;
        }
        showDialog();
        DataManager.getInstance()
                .GetBackDetail(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<CarDetails183>(mActivity, true, true, true) {
                    @Override
                    protected void showOnError(String error, Throwable e) {
                        e.printStackTrace();
                        OrderModificationFragment.this.dismissDialog();
                        // The view may already be destroyed when the response arrives. Returning
                        // here avoids touching unbound views, and showError would also finish the
                        // activity.
                        if (getView() == null) return;
                        OrderModificationFragment.this.showError(error);
                    }

                    @Override
                    protected void showOnNext(CarDetails183 carDetails183) {
                        OrderModificationFragment.this.dismissDialog();
                        if (getView() == null) return;
                        // A response whose status is not SUCCESS goes through showError, which
                        // toasts the message and finishes the host activity.
                        if (carDetails183.getStatus() == Constant.SUCCESS) {
                            details = carDetails183;
                            fillData();
                        } else {
                            OrderModificationFragment.this.showError(carDetails183.getMsg());
                        }
                    }
                });
    }

    /**
     * Derives taskType from the model's config id, configures the video row, VIN and car info, and
     * builds both grids. Any exception in that block becomes a generic toast rather than a crash.
     * The sample-picture request runs even when the model is null.
     */
    private void fillData() {
        CarDetails183.TaskDetailModelEntity temp = details.getTaskDetailModel();
        modelDetail = temp;
        if (temp != null) {
            int configId = temp.getConfigID();
            taskType = DetectionConfigSelectHelper.getTaskTypeByConfigId(configId);
            DefaultDataFactory.hidePicTips(taskType, tvPicTips);

            try {
                //设置视频展示区域
                llVideo.setVisibility(IsNull.isNull(modelDetail.getVideoPath()) || TextUtils.isEmpty(modelDetail.getVideoPath().getValue())
                        || modelDetail.getVideoPath().getIsEdit() != 1 ? View.GONE : View.VISIBLE);
                tvVin.setText("VIN: " + modelDetail.getVin());
                initCarInfo();

                setAdapter();
                updateStates();
            } catch (Exception e) {
                ToastUtil.showToast(mActivity, "操作失败，请重试");
                e.printStackTrace();
            }


        }
        bigPicPresenter.loadData();
    }


    /**
     * Merges the server's procedure and regular pictures into a map keyed by item name, later
     * sources overwriting earlier ones. Each task type then walks its fixed name array, reuses the
     * mapped entity or creates a blank editable placeholder, and splits the result back into
     * procedure and regular lists on modelDetail. Task types other than 180, 18, 9 and 6 keep the
     * server lists and are only reordered.
     */
    private void prepareData() {
        Map<String, PicListEntity> temp = new HashMap<>();
        // The old-edition procedure list is merged only when it is non-empty. Entries whose name
        // contains "登记证" are left out of the map, which covers the entries renamed just below.
        if (modelDetail.getNewEdition() != 1
                && modelDetail.getPicProceduresList() != null
                && modelDetail.getPicProceduresList().size() > 0) {
            ArrayList<PicListEntity> pics = modelDetail.getPicProceduresList();
            // Except for the three task types listed, procedure names lacking "第" get "登记证"
            // replaced by "登记证第". For example, a name "登记证A" becomes "登记证第A". Names without "登记证"
            // are unchanged by the replace.
            if (taskType != DefaultDataFactory.TASK_TYPE_SYC_FZK && taskType != DefaultDataFactory.TASK_TYPE_SYC_ZKWG && taskType != DefaultDataFactory.TASK_TYPE_SYC_ZKYG) {
                for (int i = 0; i < pics.size(); i++) {
                    if (!pics.get(i).getItemName().contains("第")) {
                        String itemName = pics.get(i).getItemName().replace("登记证", "登记证第");
                        pics.get(i).setItemName(itemName);
                    }
                }
            }
            for (PicListEntity entity : modelDetail.getPicProceduresList()) {
                if (!entity.getItemName().contains("登记证")) {
                    temp.put(entity.getItemName(), entity);
                }
            }
        }

        // Regular pictures are added after procedure entries, so a regular entry replaces a
        // procedure entry with the same item name.
        if (!isNull(modelDetail.getPicList())) {
            for (PicListEntity entity : modelDetail.getPicList()) {
                temp.put(entity.getItemName(), entity);
            }
        }

        // 加上程序照片前两张
        if (!modelDetail.isTCKG() && taskType != 6) {          // 推车快改不加
            if (modelDetail.getPicProceduresList() != null && modelDetail.getPicProceduresList().size() > 0) {
                temp.put(modelDetail.getPicProceduresList().get(0).getItemName(), modelDetail.getPicProceduresList().get(0));
                if (taskType != 9
                        && modelDetail.getPicProceduresList() != null && modelDetail.getPicProceduresList().size() > 1) {
                    temp.put(modelDetail.getPicProceduresList().get(1).getItemName(), modelDetail.getPicProceduresList().get(1));
                }
            }
        }

        ArrayList<PicListEntity> seperatedPicProceduresList = new ArrayList<>();
        ArrayList<PicListEntity> seperatedPicList = new ArrayList<>();

        // For the new edition, indexes 2 and 3 of the procedure list are read without a size
        // check, so a new-edition order must carry at least four procedure entries here. The first
        // four names become procedure slots and the rest regular slots.
        if (taskType == 180) {
            //排列出常规照片
            if (modelDetail.getNewEdition() == 1) {
                temp.put(modelDetail.getPicProceduresList().get(2).getItemName(), modelDetail.getPicProceduresList().get(2));
                temp.put(modelDetail.getPicProceduresList().get(3).getItemName(), modelDetail.getPicProceduresList().get(3));
                for (int i = 0; i < DefaultDataFactory.YX_NAMES_20.length; i++) {
                    PicListEntity entity = temp.get(DefaultDataFactory.YX_NAMES_20[i]);
                    if (entity == null) {
                        entity = new PicListEntity();
                        entity.setItemName(DefaultDataFactory.YX_NAMES_20[i]);
                        entity.setItemId(DefaultDataFactory.MAP_20.get(DefaultDataFactory.YX_NAMES_20[i]));
                        entity.setIsEdit(1);
                        entity.setBackReason(DefaultDataFactory.YX_NAMES_20[i]);
                    }
                    if (i < 4) {
                        seperatedPicProceduresList.add(entity);
                    } else {
                        seperatedPicList.add(entity);
                        // Runs on every iteration. Once the nameplate entry is at index 0, a
                        // further call removes it and reinserts it at the same place, so the order
                        // stays unchanged.
                        sortclmp(seperatedPicList);
                    }
                }
            } else if (modelDetail.isTCKG()) {
                //推车快改
                for (int i = 0; i < DefaultDataFactory.NAMES_TCKG.length; i++) {
                    PicListEntity entity = temp.get(DefaultDataFactory.NAMES_TCKG[i]);
                    if (entity == null) {
                        entity = new PicListEntity();
                        entity.setItemName(DefaultDataFactory.NAMES_TCKG[i]);
                        entity.setItemId(DefaultDataFactory.MAP_TCKG.get(DefaultDataFactory.NAMES_TCKG[i]));

                        entity.setIsEdit(1);
                        entity.setBackReason(DefaultDataFactory.NAMES_TCKG[i]);
                    }
                    seperatedPicList.add(entity);
                }
            } else if (modelDetail.isYGKG()) {
                //原干快改
                if (modelDetail.getPicProceduresList() != null) {
                    seperatedPicProceduresList.addAll(modelDetail.getPicProceduresList());
                }
                if (modelDetail.getPicList() != null) {
                    seperatedPicList.addAll(modelDetail.getPicList());
                }
                if (seperatedPicList.size() > 0) {
                    sortclmp(seperatedPicList);
                }
            } else {
                // Remaining new-style orders use the NAMES_18_NEW order, with the first two names
                // as procedure slots.
                for (int i = 0; i < DefaultDataFactory.NAMES_18_NEW.length; i++) {
                    PicListEntity entity = temp.get(DefaultDataFactory.NAMES_18_NEW[i]);
                    if (entity == null) {
                        entity = new PicListEntity();
                        entity.setItemName(DefaultDataFactory.NAMES_18_NEW[i]);
                        entity.setItemId(DefaultDataFactory.MAP_NEW.get(DefaultDataFactory.NAMES_18_NEW[i]));
                        entity.setIsEdit(1);
                        entity.setBackReason(DefaultDataFactory.NAMES_18_NEW[i]);
                    }
                    if (i < 2) {
                        seperatedPicProceduresList.add(entity);
                    } else {
                        seperatedPicList.add(entity);
                        sortclmp(seperatedPicList);
                    }
                }
            }

            modelDetail.setPicProceduresList(seperatedPicProceduresList);
            modelDetail.setPicList(seperatedPicList);
        } else if (taskType == 18) {
            //排列出常规照片
            for (int i = 0; i < DefaultDataFactory.NAMES_18.length; i++) {
                PicListEntity entity = temp.get(DefaultDataFactory.NAMES_18[i]);
                if (entity == null) {
                    entity = new PicListEntity();
                    entity.setItemName(DefaultDataFactory.NAMES_18[i]);
                    entity.setItemId(DefaultDataFactory.MAP_OLD.get(DefaultDataFactory.NAMES_18[i]));
                    entity.setIsEdit(1);
                    entity.setBackReason(DefaultDataFactory.NAMES_18[i]);
                }
                if (i < 2) {
                    seperatedPicProceduresList.add(entity);
                } else {
                    seperatedPicList.add(entity);
                    sortclmp(seperatedPicList);
                }
            }

            modelDetail.setPicProceduresList(seperatedPicProceduresList);
            modelDetail.setPicList(seperatedPicList);
        } else if (taskType == 9) {
            //排列出常规照片
            for (int i = 0; i < DefaultDataFactory.NAMES_9.length; i++) {
                PicListEntity entity = temp.get(DefaultDataFactory.NAMES_9[i]);
                if (entity == null) {
                    entity = new PicListEntity();
                    entity.setItemName(DefaultDataFactory.NAMES_9[i]);
                    entity.setItemId(DefaultDataFactory.ID_9[i]);
                    entity.setIsEdit(1);
                }
                if (i < 1) {
                    seperatedPicProceduresList.add(entity);
                } else {
                    seperatedPicList.add(entity);
                    sortclmp(seperatedPicList);
                }
            }

            modelDetail.setPicProceduresList(seperatedPicProceduresList);
            modelDetail.setPicList(seperatedPicList);
        } else if (taskType == 6) {
            // For type 6, only procedure entries that already have a big image path are kept.
            if (!isNull(modelDetail.getPicProceduresList())) {
                for (PicListEntity entity : modelDetail.getPicProceduresList()) {
                    if (!TextUtils.isEmpty(entity.getPathBig())) {
                        seperatedPicProceduresList.add(entity);
                    }
                }
            }
            modelDetail.setPicProceduresList(seperatedPicProceduresList);

            // Regular slots for type 6 start at index 3 of NAMES_6, skipping the first three
            // names. setPicList runs on each iteration but always receives the same list object.
            for (int i = 3; i < DefaultDataFactory.NAMES_6.length; i++) {
                PicListEntity entity = temp.get(DefaultDataFactory.NAMES_6[i]);
                if (entity == null) {
                    entity = new PicListEntity();
                    entity.setItemName(DefaultDataFactory.NAMES_6[i]);
                    entity.setItemId(DefaultDataFactory.ID_6[i]);
                    entity.setIsEdit(1);
                }
                seperatedPicList.add(entity);
                sortclmp(seperatedPicList);

                modelDetail.setPicList(seperatedPicList);
            }
        } else
            sortclmp(modelDetail.getPicList());

    }

    /**
     * 车辆铭牌始终放在第一项
     */
    private void sortclmp(ArrayList<PicListEntity> list) {

        // Moves the first entry named "车辆铭牌" to index 0 and leaves the others in their relative
        // order. For example, [A, 车辆铭牌, B] becomes [车辆铭牌, A, B]. Lists without such an entry are
        // unchanged, and only the first match is moved.
        PicListEntity nameplate = null;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemName().equals("车辆铭牌")) {
                nameplate = list.get(i);
                list.remove(i);
                break;
            }
        }
        if (nameplate != null) {
            list.add(0, nameplate);
        }

    }


    private void setAdapter() {
        // Runs prepareData first so the lists flattened below are already ordered and filled. The
        // numbers passed to generatePicList (1 procedure, 2 regular, 4 special, 3 extra) are the
        // photoType values that the result handlers later switch on.
        prepareData();

        // Both quick-change modes leave out the special list. Push-car mode also leaves out the
        // procedure list, which prepareData has emptied for it.
        if (modelDetail.isYGKG()) {
            beModifiedPicList.addAll(DetectionConfigSelectHelper.generatePicList(modelDetail.getPicProceduresList(), 1));
            beModifiedPicList.addAll(DetectionConfigSelectHelper.generatePicList(modelDetail.getPicList(), 2));
        } else if (modelDetail.isTCKG()) {
            beModifiedPicList.addAll(DetectionConfigSelectHelper.generatePicList(modelDetail.getPicList(), 2));
        } else {
            beModifiedPicList.addAll(DetectionConfigSelectHelper.generatePicList(modelDetail.getPicProceduresList(), 1));
            beModifiedPicList.addAll(DetectionConfigSelectHelper.generatePicList(modelDetail.getPicList(), 2));
            beModifiedPicList.addAll(DetectionConfigSelectHelper.generatePicList(modelDetail.getPicSpecialList(), 4));
        }

        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mActivity, 2);
        rvRecyclerView.setLayoutManager(gridLayoutManager);
        rvRecyclerView.clearFocus();

        generalAdapter = new BackModifyPhotoAdapter(mActivity, R.layout.item_new_pic, beModifiedPicList, taskType, 1, true);
        generalAdapter.setShowModifyBtn(true);
        rvRecyclerView.setAdapter(generalAdapter);

        // Listener type 0 makes clicks read beModifiedPicList. The extra grid below uses type 3
        // and reads beModifiedMorePicList.
        generalAdapter.setOnItemClickListener(new MyOnItemClickListener(0));


        ArrayList<PicListEntity> morePicList = modelDetail.getPicMoreList();
        // A missing extra list is replaced by an empty one stored on the model, so later size
        // checks and getAllPicId never see null here.
        if (morePicList == null) {
            morePicList = new ArrayList<>();
            modelDetail.setPicMoreList(morePicList);
        }


        //设定新增项
        ArrayList<PicListEntity> morePicNewList = modelDetail.getAddPicList();

        // Each added picture keeps its original name in addPicName and is relabelled from the list
        // size before it is appended. With two existing extras, the first added picture is named
        // getOptPicName(2) and the next getOptPicName(3).
        if (!isNull(morePicNewList)) {
            for (PicListEntity entity : morePicNewList) {
                entity.setAddPicName(entity.getItemName());
                entity.setItemName(BusinessHelper.getOptPicName(modelDetail.getPicMoreList().size()));
                morePicList.add(entity);
            }
        }
        modelDetail.setPicMoreList(morePicList);

        currentMoreListSize = morePicList.size();

        // The initial size is taken before the blank trailing slot is appended. The slot is
        // therefore never counted among the existing pictures that the +9 cap and the renaming are
        // based on.
        beModifiedMorePicList.addAll(DetectionConfigSelectHelper.generatePicList(morePicList, 3));
        moreListInitialSize = beModifiedMorePicList.size();
        beModifiedMorePicList.add(BusinessHelper.generateNextMorePic(modelDetail.getPicMoreList()));


        FullyGridLayoutManager moreLinearLayoutManager = new FullyGridLayoutManager(mActivity, 2);
        rvMore.setLayoutManager(moreLinearLayoutManager);
        rvMore.clearFocus();

        moreAdapter = new BackModifyPhotoAdapter(mActivity, R.layout.item_new_pic, beModifiedMorePicList, taskType, 3, true);
        moreAdapter.setShowModifyBtn(true);
        rvMore.setAdapter(moreAdapter);
        moreAdapter.setOnDeleteListener(this);
        moreAdapter.setOnItemClickListener(new MyOnItemClickListener(3));

    }


    @Override
    public void onLoadDataSuccess(BigPicData data) {
        if (data.getStatus() == Constant.SUCCESS && data.getData() != null && data.getData().size() > 0) {
            AppContext.dataList = data.getData();
            List<BigPicData.DataBean> specialData = BusinessHelper.getSpecialSampleList();
            if (specialData != null) {
                AppContext.dataList.addAll(specialData);
            }
        }
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("type",DefaultDataFactory.getSamplePhotoRequestParameters(taskType, modelDetail.getNewEdition() == 1));
        map = MD5Utils.encryptParams(map);
        return map;
    }

    /**
     * 拍照对话框
     */
    protected void toTakePic(final String picName, String content) {
        // This guard stops rapid taps from stacking sheets. onCancel and the sheet selection
        // callback clear it, and nothing else does.
        if (actionSheetShowing) {
            return;
        }
        actionSheetShowing = true;
        // With no back reason, the plain sheet opens. Otherwise the sheet also shows the item name
        // and its back reason.
        if (TextUtils.isEmpty(content)) {
            ActionSheet.showSheet(mActivity, this, this,
                    "拍照", "从相册选择", "取消", R.id.take,
                    R.id.photo, true);
        } else {
            ActionSheet.showOptionalPicSheet(mActivity, this, this,
                    "拍照", "从相册选择", "取消", R.id.take,
                    R.id.photo, true, picName, content);
        }
    }

    /**
     * Opens the single-shot camera with the current slot context. The title comes from the extra
     * list when photoType is 3 and from the main list otherwise, at selectedItemIndex. The photo
     * returns under request 1024 with an "imgPath" extra.
     */
    public void takePicture() {
        Intent intent = new Intent();
        intent.setClass(mActivity, SingleShotCameraActivity.class);
        intent.putExtra("position", picPosition);//表示第几张图
        intent.putExtra("photoType", photoType);//表示程序或常规或更多
        intent.putExtra("taskType", taskType);
        intent.putExtra("NewEdition", modelDetail.getNewEdition());
        intent.putExtra("kgType", modelDetail.isTCKG() ? 1 : modelDetail.isYGKG() ? 2 : 0);
        intent.putExtra("id", -1);
        intent.putExtra("cityId", cityId);
        intent.putExtra("title", (photoType == 3 ? beModifiedMorePicList : beModifiedPicList).get(selectedItemIndex).getItemName());
        intent.putExtra("fromGallery", true);
        startActivityForResult(intent, 1024);
        getActivity().overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    /**
     * Opens a preview of an existing image. The item's isEdit state is passed as
     * "can.item.be.modified" and its modified flag as "order.item.status". A replacement taken
     * there comes back under request 1024.
     */
    private void toGalleryForResult(int position, String imgPath, String title, String backReason, boolean isModified, boolean isVisible) {
        Intent intent = new Intent(mActivity, SingleGalleryActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("url", imgPath);
        intent.putExtra("title", title);
        intent.putExtra("taskType", taskType);
        intent.putExtra("photoType", photoType);
        intent.putExtra("cityId", cityId);
        intent.putExtra("needStartCamera", true);
        intent.putExtra("NewEdition", modelDetail.getNewEdition());

        int kgType = modelDetail.isTCKG() ? 1 : modelDetail.isYGKG() ? 2 : 0;
        intent.putExtra("kgType", kgType);
        intent.putExtra("needRecapture", false);
        intent.putExtra("order.version", taskVersion);
        intent.putExtra("can.item.be.modified", isVisible);
        intent.putExtra("order.item.status", isModified);
        intent.putExtra("order.item.back.reason", backReason);
        startActivityForResult(intent, 1024);
    }

    /**
     * Opens the video preview with the current video path and back reason. A newly recorded video
     * returns under request 1024 with a "file_path" extra.
     */
    private void toGalleryForVideoResult(String title, String content, boolean isModified, String filePath, boolean isVisible) {
        Intent intent = new Intent(mActivity, SingleGalleryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("NewEdition", modelDetail.getNewEdition());
        intent.putExtra("needRecapture", false);
        intent.putExtra("cityId", cityId);
        intent.putExtra("order.version", taskVersion);
        intent.putExtra("can.item.be.modified", isVisible);
        intent.putExtra("order.item.status", isModified);
        intent.putExtra("order.item.back.reason", content);
        intent.putExtra("file_path", filePath);
        startActivityForResult(intent, 1024);
    }


    /**
     * Called inside fillData's try block, so a missing order city or video object ends in its
     * generic failure toast. The back message is shown only when non-empty.
     */
    private void initCarInfo() {
        if (!TextUtils.isEmpty(modelDetail.getTaskBackMsg())) {

            backReason.setText("退回原因: " + modelDetail.getTaskBackMsg());
            backReason.setVisibility(View.VISIBLE);
        }
        cityId = modelDetail.getOrderCity().getOrderCityId();
        filePath = AppContext.NEW_ROOT_PATH;
        // An editable video gets the needs-modify badge, the modify button and the tip text.
        // doResultFromVideo later swaps the badge and hides the button.
        if (modelDetail.getVideoPath().getIsEdit() == 1) {
            tvVideoStatus.setVisibility(View.VISIBLE);
            btnModifyVideo.setVisibility(View.VISIBLE);
            tvVideoStatus.setBackgroundResource(R.drawable.ic_need_modify);
            tvVideoTipsDesc.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        dismissDialog();
        MyToast.showShort(msg);
        getActivity().finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (details != null) {
            updateStates();
        }
    }


    private boolean actionSheetShowing = false;

    /**-------------事件处理---------------*/
    private void updateStates() {
        // Only the background changes. The button stays clickable, and a click runs
        // checkParams(true) to toast the first missing item.
        submit.setBackgroundResource(checkParams(false) ? R.color.title_bg_blue
                : R.color.color_new_order_status_disable);
    }

    /**
     * Checks the main list, then the extra list, then the video, and stops at the first editable
     * (isEdit 1) item not yet modified. The two checks differ only in the message: an item with an
     * image asks for a change, one without asks for an addition. Items with isEdit other than 1
     * never block, and with show false nothing is toasted.
     */
    private boolean checkParams(boolean show) {

        for (PicListEntity entity : beModifiedPicList) {
            if (entity.getIsEdit() == 1 && !TextUtils.isEmpty(entity.getPathBig()) && !entity.isModified()) {
                if (show)
                    MyToast.showShort("您未修改" + entity.getItemName() + "照片");
                return false;
            }
            if (TextUtils.isEmpty(entity.getPathBig()) && entity.getIsEdit() == 1 && !entity.isModified()) {
                if (show)
                    MyToast.showShort("您未新增" + entity.getItemName() + "照片");
                return false;
            }
        }
        for (PicListEntity entity : beModifiedMorePicList) {
            if (entity.getIsEdit() == 1 && !TextUtils.isEmpty(entity.getPathBig()) && !entity.isModified()) {
                if (show)
                    MyToast.showShort("您未修改" + entity.getItemName() + "照片");
                return false;
            }
            if (TextUtils.isEmpty(entity.getPathBig()) && entity.getIsEdit() == 1 && !entity.isModified()) {
                if (show)
                    MyToast.showShort("您未新增" + entity.getItemName() + "照片");
                return false;
            }
        }
        // The video counts only while its row is visible. A visible row with an editable,
        // unmodified video fails.
        if (llVideo.getVisibility() == View.VISIBLE) {
            if (isNull(modelDetail.getVideoPath())) {
                if (show) {
                    MyToast.showShort("您未录制绕车视频");
                }
                return false;
            } else if (!modelDetail.getVideoPath().isModified() && modelDetail.getVideoPath().getIsEdit() == 1) {
                if (show)
                    MyToast.showShort("您未修改绕车视频");
                return false;
            }

        }

        return true;
    }

    @Override
    @OnClick({R.id.pic_item, R.id.tv_video_sample, R.id.submit, R.id.tv_go_2_origin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic_item:
                toGalleryForVideoResult("绕车视频", modelDetail.getVideoPath().getBackReason(),
                        true, modelDetail.getVideoPath().getValue(), true);
                break;
            case R.id.submit:
                MobclickAgent.onEvent(mActivity, "beituihuixianshangdingdanxiangqing_dianji_tijiao");
                if (checkParams(true)) {
                     new SweetAlertDialog(mActivity, SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("提示")
                            .setContentText("确定要提交此订单吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                                EventBus.getDefault().post(new OpEvent(0));
                                if(taskType == 6)
                                    submit();
                                else
                                    submitVideoData();
                    })
                        .show();

                }
                break;
            case R.id.tv_go_2_origin:
                go2OriginOrder();
                break;
            case R.id.tv_video_sample:
                go2VideoSample();
                break;
            default:
                break;
        }
    }

    private void go2VideoSample() {
        // The sample video is chosen by new edition first, then original-dry quick-change mode,
        // with a default otherwise.
        Intent intent = new Intent(mActivity, PlayVideoActiviy.class);
        if (modelDetail.getNewEdition() == 1) {
            intent.putExtra("file_path", "https://media.sample-host.example/JCXTImgUrl/SampleVideo/twentyvideo.mp4");
        } else if (modelDetail.isYGKG()) {
            intent.putExtra("file_path", "https://media.sample-host.example/JCXTImgUrl/SampleVideo/sixvideo.mp4");
        } else {
            intent.putExtra("file_path", "https://media.sample-host.example/JCXTImgUrl/SampleVideo/Video0.mp4");
        }
        intent.putExtra("video_title", getString(R.string.video_tips));
        startActivity(intent);
    }

    private void go2OriginOrder() {
        // Passes the car id and the original activity type from the intent to BusinessHelper to
        // open the latest state of the source order.
        BusinessHelper.loadLatestOrderStatus(getContext(), modelDetail.getCarId(), oldTaskType, 0, true);
        MobclickAgent.onEvent(AppContext.getContext(), "tuihuixianshang_dianji_chakanyuandingdan");
    }


    private void submitVideoData() {
        //没有视频 传空字符串，有视频则先提交视频，然后提交数据

        if (getParams() == null) return;

        if (llVideo.getVisibility() == View.VISIBLE) {
            //重新上传视频
            if (details != null) {
                // A value starting with "http" is the unchanged server video and is submitted
                // directly. Any other value is a local file, which is uploaded first;
                // upVideoResult then continues with submitData.
                if (modelDetail.getVideoPath().getValue().startsWith("http")) {
                    params.put("videopath", modelDetail.getVideoPath().getValue());
                    addTaskSubmitPresenter.KsSubmitData(params, details.getTaskDetailModel().getTaskType());
                } else {
                    addTaskSubmitPresenter.KsSubmitVideo(modelDetail.getVideoPath().getValue());
                }
            }
        } else {
            // With the row hidden, the current video value is sent, or an empty string when there
            // is no video object.
            params.put("videopath", IsNull.isNull(modelDetail.getVideoPath()) ? "" : modelDetail.getVideoPath().getValue());
            addTaskSubmitPresenter.KsSubmitData(params, details.getTaskDetailModel().getTaskType());
        }
        MobclickAgent.onEvent(AppContext.getContext(), "tuihuixianshang_dianji_xiugai");
        CommonUtil.showDialog(mActivity);
    }

    /**
     * Fills the shared params map and returns that same map, so keys from an earlier attempt stay
     * unless they are overwritten. BusinessPrice is added only when it is not "0", and publishType
     * is left out for type 9.
     */
    private Map<String, String> getParams() {
        if (!checkParams(true)) return null;


        params.put("op", "save");
        if (!"0".equals(modelDetail.getBusinessPrice().getValue())) {
            params.put("BusinessPrice", modelDetail.getBusinessPrice().getValue());
        }

        params.put("CarOwnerName", modelDetail.getLikeMan());
        params.put("VinCode", modelDetail.getVin());

        params.put("imageList", getAllPicId());
        params.put("Tel", modelDetail.getLikeTel());
        params.put("id", modelDetail.getCarId());
        if (taskType != 9) {
            params.put("publishType", String.valueOf(user.getUserTypeOp()));
        }
        //省份 城市 产品类型  指定人电话  订单备注
        params.put("OrderProvinceId", String.valueOf(modelDetail.getOrderCity().getOrderProvinceId()));
        params.put("OrderCityId", String.valueOf(cityId));
        params.put("productType", modelDetail.getProductTypeInfo().getProductTypeId());
        params.put("Tasktel", modelDetail.getTasktel().getValue());
        params.put("Des", modelDetail.getDes());     //直接post modelDetail里des
        params.put("ProgramId", modelDetail.getProgramId());
        return params;
    }

    /**
     * 拼接所有图片id
     */
    private String getAllPicId() {
        // Joins the non-zero picture ids from the procedure, regular, extra and special lists in
        // that order, into one comma-separated string. Special entries count only when they have
        // an image path.
        String allPicId = "";
        if (modelDetail != null) {
            if (modelDetail.getPicProceduresList() != null && modelDetail.getPicProceduresList().size() > 0) {
                for (PicListEntity bean : modelDetail.getPicProceduresList()) {
                    if (bean.getId() != 0) {
                        allPicId += bean.getId() + ",";
                    }
                }
            }

            if (modelDetail.getPicList() != null && modelDetail.getPicList().size() > 0) {
                for (PicListEntity bean : modelDetail.getPicList()) {
                    if (bean.getId() != 0) {
                        allPicId += bean.getId() + ",";
                    }
                }
            }

            if (modelDetail.getPicMoreList() != null && modelDetail.getPicMoreList().size() > 0) {
                for (PicListEntity bean : modelDetail.getPicMoreList()) {
                    if (bean.getId() != 0) {
                        allPicId += bean.getId() + ",";
                    }
                }
            }
            if (modelDetail.getPicSpecialList() != null && modelDetail.getPicSpecialList().size() > 0) {
                for (PicListEntity bean : modelDetail.getPicSpecialList()) {
                    if (bean.getId() != 0 && !TextUtils.isEmpty(bean.getPathBig())) {
                        allPicId += bean.getId() + ",";
                    }
                }
            }
        }

        // Extra-grid entries are added only when their id is not already in the string, so an id
        // present in both the model and the grid is sent once.
        if (beModifiedMorePicList != null) { //跳过已拼接过的id

            for (PicListEntity bean : beModifiedMorePicList) {
                if (bean.getId() != 0) {
                    // Prefixing a comma makes the match whole-id. With "12,5," and id 2, the text
                    // ",12,5," does not contain ",2,", so 2 is appended.
                    if (!("," + allPicId).contains("," + bean.getId() + ",")) {
                        allPicId += bean.getId() + ",";
                    } else {
                        LogUtil.e("beModifiedMorePicList", " contains" + bean.getId());
                    }
                }
            }
        }

        // Drops the trailing comma, so "12,5," becomes "12,5". With no ids, the result is an empty
        // string.
        if (allPicId.length() > 0)
            allPicId = allPicId.substring(0, allPicId.length() - 1);


        return allPicId;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or with anything other than RESULT_OK are ignored. Camera, preview
        // and video screens share request 1024 and are told apart by the extras: "imgPath" for a
        // photo, "file_path" for a video, otherwise album picks.
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1024: {
                    String imgLocalPath = data.getStringExtra("imgPath");
                    if (TextUtils.isEmpty(imgLocalPath)) {
                        filePath = data.getStringExtra("file_path");
                        if (TextUtils.isEmpty(filePath)) {
                            doResultFromGallery(data);
                        } else {
                            doResultFromVideo(data);
                        }
                    } else {
                        File file = new File(imgLocalPath);
                        // The captured file must exist, be readable and be non-empty before it is
                        // uploaded.
                        if (file.exists() && file.canRead() && file.length() > 0) {
                            int itemId = 0;
                            // The item id comes from the list chosen by photoType, at picPosition
                            // for lists 1, 2 and 4 and at selectedItemIndex for the extra grid.
                            // Any other photoType sends id 0.
                            if (photoType == 1) {
                                itemId = modelDetail.getPicProceduresList().get(picPosition).getItemId();
                            } else if (photoType == 2) {
                                itemId = modelDetail.getPicList().get(picPosition).getItemId();
                            } else if (photoType == 3) {
                                itemId = beModifiedMorePicList.get(selectedItemIndex).getItemId();
                            } else if (photoType == 4) {
                                itemId = modelDetail.getPicSpecialList().get(picPosition).getItemId();
                            }
                            // The upload result arrives in onBackModifySucceed, which applies it
                            // to the entry at selectedItemIndex.
                            addTaskPresenter.addPic(imgLocalPath, picPosition, modelDetail.getCarId(), "" + itemId, taskType, photoType);
                        } else {
                            MyToast.showShort("读取图片失败！");
                        }
                    }
                }
                break;
                case Constant.REQ_CODE_GALLERY: {
                    doResultFromGallery(data);
                    break;
                }
                // Request code 1026 is handled as a video result.
                case 1026: {
                    doResultFromVideo(data);
                    break;
                }
                default:
                    break;
            }


        }
    }


    /**
     * Only the first path from "localPhotos" is used. An empty or missing list does nothing, and
     * an empty first path toasts a read failure.
     */
    private void doResultFromGallery(Intent data) {
        if (data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("localPhotos");
            if (paths == null || paths.size() == 0) return;
            String paletteImgPath = paths.get(0);
            if (paletteImgPath != null && !"".equals(paletteImgPath)) {
                int itemId = 0;
                if (photoType == 1) {
                    itemId = modelDetail.getPicProceduresList().get(picPosition).getItemId();
                } else if (photoType == 2) {
                    itemId = modelDetail.getPicList().get(picPosition).getItemId();
                } else if (photoType == 3) {
                    itemId = beModifiedMorePicList.get(selectedItemIndex).getItemId();
                } else if (photoType == 4) {
                    itemId = modelDetail.getPicSpecialList().get(picPosition).getItemId();
                }
                addTaskPresenter.addPic(paletteImgPath, picPosition, modelDetail.getCarId(), "" + itemId, taskType, photoType);//提交图片
            } else {
                MyToast.showShort("读取图片失败！");
            }
        }
    }

    private void doResultFromVideo(Intent data) {
        if (data != null) {
            // An empty path toasts and returns without changing the model or the badges.
            filePath = data.getStringExtra("file_path");
            if (TextUtils.isEmpty(filePath)) {
                Toast.makeText(mActivity, "视频路径错误", Toast.LENGTH_SHORT).show();
                return;
            }
            if (details != null) {

                modelDetail.getVideoPath().setValue(filePath);

                // This refresh runs before the modified flag is set below. The onResume that
                // follows an activity result recomputes the button state with the flag in place.
                updateStates();
            }
            tvVideoStatus.setBackgroundResource(R.drawable.ic_modified);
            btnModifyVideo.setVisibility(View.GONE);

            modelDetail.getVideoPath().setModified(true);
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        actionSheetShowing = false;
    }

    @Override
    public void onBackModifySucceed(UpLoadImageData imgData, int position, int picType) {
        // Applies an upload only when the status is SUCCESS and a selection is pending. After
        // applying, selectedItemIndex is set to -1, so a second success for the same pick is
        // dropped.
        if (imgData.getStatus() == Constant.SUCCESS && selectedItemIndex >= 0) {

            if (picType == 3) {
                PicListEntity entity = beModifiedMorePicList.get(selectedItemIndex);
                if (entity == null) return;
                entity.setId(imgData.getPicId());
                entity.setPathBig(imgData.getLocalPhotoPath());
                // Clearing the sample image makes the next tap on this cell open the preview with
                // the uploaded path instead of the sample.
                entity.setSampleImg("");
                entity.setModified(true);

                // An entry without a back reason is a blank add slot. It gets the next picture
                // label, and while the list holds fewer than moreListInitialSize+9 entries a new
                // blank slot is appended. With an initial size of 2, slots keep appearing until
                // the list reaches 11, so at most nine new extra photos fit.
                if (TextUtils.isEmpty(entity.getBackReason())) {
                    entity.setItemName(BusinessHelper.getOptPicName(currentMoreListSize));

                    if (beModifiedMorePicList.size() < moreListInitialSize + 9) {
                        beModifiedMorePicList.add(BusinessHelper.generateNextMorePic(beModifiedMorePicList));
                    }
                    ++currentMoreListSize;
                }

                moreAdapter.notifyDataSetChanged();
                updateStates();
            } else {
                PicListEntity picListEntity = beModifiedPicList.get(selectedItemIndex);
                if (picListEntity == null) return;
                picListEntity.setSampleImg("");
                picListEntity.setId(imgData.getPicId());
                picListEntity.setPathBig(imgData.getLocalPhotoPath());
                picListEntity.setModified(true);
                updateStates();
                generalAdapter.notifyDataSetChanged();
            }
            selectedItemIndex = -1;

            umengStatistics(imgData, picType);
        } else {
            MyToast.showShort("网络请求失败，请检查您的网络");
        }
    }

    /**
     * Type 1 sends fixed events for positions 0 to 2. Type 2 sends umengEventIds[position] only
     * when the position falls within 0 to 14. Other types and positions send nothing.
     */
    private void umengStatistics(UpLoadImageData imgData, int picType) {
        switch (picType) {
            case 1:

                if (imgData.getPicPositin() == 0) {
                    MobclickAgent.onEvent(mActivity, "xiugaizhaopian_dianji_vin");
                } else if (imgData.getPicPositin() == 1) {
                    MobclickAgent.onEvent(mActivity, "xiugaizhaopian_dianji_dengjizheng12");
                } else if (imgData.getPicPositin() == 2) {
                    MobclickAgent.onEvent(mActivity, "xiugaizhaopian_dianji_dengjizheng34");
                }
                break;
            case 2:
                for (int i = 0; i < umengEventIds.length; i++) {
                    if (i == imgData.getPicPositin())
                        MobclickAgent.onEvent(mActivity, umengEventIds[i]);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 上传完成之后的操作
     */
    @Override
    public void showResult(AddTaskResultData result) {
        // On success, it returns to the home screen when orderParent equals
        // "back_yixinhomeactivity", closes Detail1Activity, finishes the host and toasts. On
        // failure, it only removes "tokenid" and "sign" from the shared params and shows the
        // message, keeping the screen open for a retry.
        this.dismissDialog();
        if (result.getStatus() == Constant.SUCCESS) {
            if (!TextUtils.isEmpty(mActivity.orderParent) && "back_yixinhomeactivity".equals(mActivity.orderParent)) {
                ActivityHelp.startActivity(context, HomeNewActivity.class);
            }
            AppManager.getAppManager().finishActivity(Detail1Activity.class);
            mActivity.finish();
            MyToast.showShort("提交成功");
        } else {
            if (params != null && params.size() > 0) {
                if (params.containsKey("tokenid")) {
                    params.remove("tokenid");
                }
                if (params.containsKey("sign")) {
                    params.remove("sign");
                }
            }
            MyToast.showShort(result.getMsg());
        }
    }

    @Override
    public void upVideoResult(UploadVideoData result) {
        // Any result other than "success" closes the progress dialog and shows the result text,
        // leaving the data unsent.
        if (result.getResult().equals("success")) {
            submitData(result.getUrl());
        } else {
            CommonUtil.dismissDialog();
            MyToast.showShort(result.getResult());
        }
    }

    private void submitData(String videoUrl) {
        // An empty returned URL stops submission with a toast. Otherwise the URL is added under
        // "videoPath" to the same params map that getParams filled.
        if (TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(mActivity, "请录制视频", Toast.LENGTH_SHORT).show();
            return;
        }

        params.put("videoPath", videoUrl);

        addTaskSubmitPresenter.KsSubmitData(params, details.getTaskDetailModel().getTaskType());
        CommonUtil.showDialog(mActivity);
    }

    @Override
    public void toTop() {
        myScrollview.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void onClick(int checkedId) {
        actionSheetShowing = false;
        switch (checkedId) {
            case R.id.take:
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted) {
                        takePicture();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.photo:
                int localPhotoposition = picPosition;
                // For regular photos, the album screen needs an overall index, so the procedure
                // photo count is added. With 2 procedure photos and picPosition 3, the index
                // becomes 5.
                if (photoType == 2) {
                    localPhotoposition = picPosition + DefaultDataFactory.getProceduresPhotoNum(taskType, modelDetail.getNewEdition() == 1, null);
                }
                int finalLocalPhotoposition = localPhotoposition;

                // 获取title
                String title = (photoType == 3 ? beModifiedMorePicList : beModifiedPicList).get(selectedItemIndex).getItemName();
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if(granted) {
                        Intent intent = new Intent(mActivity, SelectPhotoActivity.class);
                        intent.putExtra("localPhotosTitle", title);
                        intent.putExtra("NewEdition", modelDetail.getNewEdition());
                        // Extra-grid picks get no selectPhotoExtra, so the album screen receives
                        // no slot context for them.
                        if (photoType != 3){
                            intent.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(taskType, finalLocalPhotoposition,photoType,cityId));
                        }
                        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                        mActivity.overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            default:
                break;
        }
    }

    public void deletePic() {
        // Deletes only local files referenced by the model's regular, procedure and extra lists
        // and by its video. Paths that are empty or start with "http" are skipped.
        if (modelDetail == null) return;
        if (modelDetail.getPicList() != null) {
            for (PicListEntity entity : modelDetail.getPicList()) {
                String path = entity.getPathBig();
                if (TextUtils.isEmpty(path) || path.startsWith("http")) {
                    continue;
                }

                FileUtils.deleteFile(path);
                FileUtils.deleteFile(entity.getPathBig());
            }
        }

        if (modelDetail.getPicProceduresList() != null) {
            for (PicListEntity entity : modelDetail.getPicProceduresList()) {
                String path = entity.getPathBig();
                if (TextUtils.isEmpty(path) || path.startsWith("http")) {
                    continue;
                }
                FileUtils.deleteFile(path);
                FileUtils.deleteFile(entity.getPathBig());
            }
        }

        if (modelDetail.getPicMoreList() != null) {
            for (PicListEntity entity : modelDetail.getPicMoreList()) {
                String path = entity.getPathBig();
                if (TextUtils.isEmpty(path) || path.startsWith("http")) {
                    continue;
                }
                FileUtils.deleteFile(path);
                FileUtils.deleteFile(entity.getPathBig());
            }
        }
        if (modelDetail.getVideoPath() != null && modelDetail.getVideoPath().getValue() != null && !modelDetail.getVideoPath().getValue().startsWith("http")) {
            File videoFile = new File(modelDetail.getVideoPath().getValue());
            videoFile.delete();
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

    @Override
    public void deleteItem(int photoType) {
        if (photoType == 3) {
            --currentMoreListSize;
            resetNewAddedMorePicList();
        }
        updateStates();
    }

    private void resetNewAddedMorePicList() {
        // Walks from the end down to moreListInitialSize, counting down from currentMoreListSize
        // at every slot. Slots with an image get getOptPicName(count), and empty ones become "附加".
        // With an initial size of 2, a count of 3 and [p0, p1, new, blank], the blank becomes "附加"
        // and new becomes getOptPicName(2).
        int count = currentMoreListSize;
        PicListEntity entity;
        for (int i = beModifiedMorePicList.size() - 1; i >= moreListInitialSize; i--) {
            entity = beModifiedMorePicList.get(i);
            entity.setItemName(!TextUtils.isEmpty(entity.getPathBig()) ? BusinessHelper.getOptPicName(count) : "附加");
            --count;
        }
    }

    private void submit() {
        // Quick-task submission used for type 6. It sends car attributes instead of the shared
        // params, along with the same joined picture ids.
        MobclickAgent.onEvent(AppContext.getContext(), "tuihuixianshang_dianji_xiugai");
        String exhaust = modelDetail.getCarInfo().getEngine_Exhaust();
        Map<String, String> map = new HashMap<>();
        map.put("id", modelDetail.getCarId());
        map.put("op", "save");
        map.put("Perf_DriveType", modelDetail.getCarInfo().getPerf_DriveType());
        map.put("TransmissionType", modelDetail.getCarInfo().getTransmissionType());    //变速箱
        // A trailing "L" on the displacement is removed, so "1.5L" is sent as "1.5".
        map.put("Engine_Exhaust", exhaust.endsWith("L") ? exhaust.replace("L", "") : exhaust);
        map.put("MakeId", modelDetail.getCarInfo().getMakeId());
        map.put("ModelId", modelDetail.getCarInfo().getModelId());
        map.put("RegDate", modelDetail.getRecordDate().getValue());//初登
        map.put("VinCode", modelDetail.getVin());
        map.put("OrderProvinceId", String.valueOf(modelDetail.getOrderCity().getOrderProvinceId()));
        map.put("OrderCityId", String.valueOf(modelDetail.getOrderCity().getOrderCityId()));
        map.put("productType", modelDetail.getProductTypeInfo().getProductTypeId());
        map.put("imageList", getAllPicId());
        map.put("Des", modelDetail.getDes());     //直接post modelDetail里des
        map.put("ProgramId", modelDetail.getProgramId());
        // The map is passed through MD5Utils.encryptParams before it is sent.
        submitSix(MD5Utils.encryptParams(map));
    }

    public void submitSix(Map<String, String> params) {
        // On success, it navigates exactly as showResult does. A non-success status or a network
        // error goes through showError, which finishes the host activity.
        showDialog();
        DataManager.getInstance()
                .uploadQuickTaskData(params)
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

    /**
     * Click handler shared by both grids. Type 0 reads the main list and type 3 the extra list,
     * with the entry's photoType forced to 3. Any other type leaves the entry null and returns.
     */
    private class MyOnItemClickListener extends NoLongClickListener {

        private int photoType = 0;

        public MyOnItemClickListener(int imgType) {
            this.photoType = imgType;
        }

        @Override
        public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
            if (position < 0)
                return;

            PicListEntity pic_Entity = null;
            if (0 == photoType) {
                pic_Entity = beModifiedPicList.get(position);
            } else if (3 == photoType) {
                pic_Entity = beModifiedMorePicList.get(position);
                pic_Entity.setPhotoType(3);
            }
            if (pic_Entity == null)
                return;

            // Stores the click context that the camera, album and upload-result handlers read
            // later. The fragment's photoType comes from the entity, so main-grid cells yield 1, 2
            // or 4.
            picPosition = pic_Entity.getPosition();
            OrderModificationFragment.this.photoType = pic_Entity.getPhotoType();
            selectedItemIndex = position;
            // A cell with neither an image nor a sample opens the camera/album sheet. Otherwise
            // the preview shows the sample when there is one, and the cell's own image if not.
            if (TextUtils.isEmpty(pic_Entity.getPathBig()) && TextUtils.isEmpty(pic_Entity.getSampleImg())) {
                toTakePic(pic_Entity.getItemName(), pic_Entity.getBackReason());
            } else {
                toGalleryForResult(picPosition,
                        TextUtils.isEmpty(pic_Entity.getSampleImg()) ? pic_Entity.getPathBig() : pic_Entity.getSampleImg()
                        , pic_Entity.getItemName(), pic_Entity.getBackReason(), pic_Entity.isModified(), pic_Entity.getIsEdit() == 1);
            }
        }
    }
}
