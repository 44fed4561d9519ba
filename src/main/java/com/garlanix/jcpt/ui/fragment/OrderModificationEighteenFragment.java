/*
 * Lets the user edit and resubmit an inspection order that came back returned or refused. Car
 * details come from the launching intent or are fetched by task id. They are laid out as four
 * photo sections: procedure, car, extra "more" and city-specific special photos, plus a
 * walk-around video, order area and product type. A tapped slot stores its section and position in
 * photoType and picPosition, which the camera, album and upload callbacks read later; uploads go
 * through BackModifyPresenter and land in onBackModifySucceed. Submitting runs checkParams and
 * getParams, uploads a local video first when one is needed, and finishes in showResult. The
 * shared params map and modelDetail's lists are mutated throughout.
 */
package com.garlanix.jcpt.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.FileUtils;
import com.valnofen.landscapevideocapture.VideoCaptureActivity;
import com.valnofen.landscapevideocapture.configuration.CaptureConfiguration;
import com.valnofen.landscapevideocapture.configuration.PredefinedCaptureConfigurations;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.DetectionConfigSelectHelper;
import com.garlanix.jcpt.Utils.FileSizeUtil;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.Utils.MD5Utils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.PriceInputFilter;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.adpter.BackModifyPhotoAdapter;
import com.garlanix.jcpt.app.ActivityHelp;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.AddTaskResultData;
import com.garlanix.jcpt.data.vo.BigPicData;
import com.garlanix.jcpt.data.vo.CarDetails18;
import com.garlanix.jcpt.data.vo.City;
import com.garlanix.jcpt.data.vo.Configuration;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.data.vo.Province;
import com.garlanix.jcpt.data.vo.SelectLocalPhotoExtra;
import com.garlanix.jcpt.data.vo.SpecialPicEntity;
import com.garlanix.jcpt.data.vo.UpLoadImageData;
import com.garlanix.jcpt.data.vo.UploadVideoData;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.listener.NoLongClickListener;
import com.garlanix.jcpt.listener.OnImageDeleteListener;
import com.garlanix.jcpt.presenter.AddTaskSubmitPresenter;
import com.garlanix.jcpt.presenter.BackModifyPresenter;
import com.garlanix.jcpt.presenter.BigPicPresenter;
import com.garlanix.jcpt.ui.cityselect.AreaActivity;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.Detail1Activity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.PlayVideoActiviy;
import com.garlanix.jcpt.ui.SingleGalleryActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.FullyGridLayoutManager;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.MyScrollview;
import com.garlanix.jcpt.view.adapter.CustomGridViewAdapter;
import com.garlanix.jcpt.viewinterface.AddTaskSubmitInterface;
import com.garlanix.jcpt.viewinterface.BigPicInterface;
import com.garlanix.jcpt.viewinterface.IBackModifyPhotoView;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the grid, dialog-cancel, action-sheet, delete and presenter view callbacks itself, so
 * every result of the photo, product and submit flows comes back to this one instance.
 */
public class OrderModificationEighteenFragment extends BaseFragment implements View.OnClickListener,
        CustomGridView.OnCustomGridViewItemClickListener,
        DialogInterface.OnCancelListener, IBackModifyPhotoView, OnImageDeleteListener, AddTaskSubmitInterface,
        ActionSheet.OnActionSheetSelected, BigPicInterface{
    @BindView(R.id.area_relative)
    LinearLayout area_relative;
    @BindView(R.id.area_show)
    TextView areaShow;
    @BindView(R.id.chengjiaojia_relative)
    LinearLayout chengjiaojiaRelative;
    @BindView(R.id.chengjiaojia_show)
    EditText chengjiaojiaShow;
    @BindView(R.id.fadan_relative)
    LinearLayout fadanRelative;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.back_reason)
    TextView backReason;
    @BindView(R.id.back_time_txt)
    TextView tvBackTime;
    @BindView(R.id.back_time)
    TextView backTime;
    @BindView(R.id.backTimeLayout)
    LinearLayout backTimeLayout;
    @BindView(R.id.myScrollview)
    MyScrollview myScrollview;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_mvin)
    TextView tvMvin;
    @BindView(R.id.order_no)
    TextView order_number;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.tv_fadan)
    TextView tvFadan;
    @BindView(R.id.tv_fadanphone)
    TextView tvFadanphone;
    @BindView(R.id.pic_delete)
    ImageView picDelete;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.pic_item)
    ImageView picItem;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.fadanphone_relative)
    LinearLayout fadanphoneRelative;
    @BindView(R.id.playImageView)
    ImageView playImageView;
    @BindView(R.id.pic_gridview)
    MyRecyleView rvShiche;
    @BindView(R.id.pic_gridview_three)
    MyRecyleView rvShowxu;
    @BindView(R.id.pic_gridview_more)
    MyRecyleView rvMore;
    @BindView(R.id.pic_special)
    MyRecyleView rvSpecial;

    @BindView(R.id.tvPhotoTypeTips1)
    TextView tvPhotoTypeTips1;
    @BindView(R.id.tvPhotoTypeTips2)
    TextView tvPhotoTypeTips2;
    @BindView(R.id.tvPhotoTypeTips3)
    TextView tvPhotoTypeTips3;
    @BindView(R.id.tvPhotoTypeTips4)
    TextView tvPhotoTypeTips4;
    @BindView(R.id.tvPhotoTypeTips5)
    TextView tvPhotoTypeTips5;
    @BindView(R.id.tv_detection_name)
    TextView tvDetectionName;
    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;
    @BindView(R.id.kmm)
    TextView kmm;
    @BindView(R.id.tvPicTips)
    TextView tvPicTips;
    @BindView(R.id.cgvSelectProductType)
    CustomGridView cgvSelectProductType;
    @BindView(R.id.llProductType)
    View llProductType;
    @BindView(R.id.etDes)
    AppCompatEditText etDes;
    @BindView(R.id.llOrderDes)
    ViewGroup llOrderDes;
    @BindView(R.id.ll_special)
    LinearLayout llSpecial;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.tv_video_sample)
    TextView videoSample;
    /**
     * Section of the most recently tapped photo slot: 1 procedure, 2 car, 3 more, 4 special.
     * Written by MyOnItemClickListener and read after the camera, album or upload returns, so it
     * must not change between the tap and the result.
     */
    private int photoType;
    /**
     * Index of the tapped slot within the list of the section named by photoType.
     */
    private int picPosition;
    private BackModifyPresenter addTaskPresenter;
    private AddTaskSubmitPresenter addTaskSubmitPresenter;
    private BackModifyPhotoAdapter shouxuAdapter;
    private BackModifyPhotoAdapter shicheAdapter;
    private BackModifyPhotoAdapter moreAdapter;
    private BackModifyPhotoAdapter specialAdapter;
    /**
     * Kept as a string because it goes straight into the submit params; replaced when a new area
     * is picked.
     */
    private String orderProvinceId;
    /**
     * Order city; it selects the special-photo configuration in initSpecialPicView and is passed
     * to the camera and album screens.
     */
    private int cityId;
    public File savePath;
    private User user;
    /**
     * Walk-around video path; starts as the app root directory, becomes the recorded file path
     * after capture, and is reset to the root after a successful delete.
     */
    private String filePath;
    private AppContext appContext;
    private List<ProductTypeData.ProductType> mProductList;
    private ProductTypeData.ProductType currProduct;
    private OrderModificationActivity mActivity;
    private BigPicPresenter bigPicPresenter;
    private CarDetails18 details;
    private CarDetails18.TaskDetailModelEntity modelDetail;
    /**
     * Request map shared by getParams, submitvieoData and submitData, so its entries persist
     * between submit attempts; showResult drops the tokenid and sign keys after a failed submit.
     */
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * Starts at 18 but is overwritten in fillData from the task's config id; setAdapter and
     * checkParams branch on it.
     */
    private int taskType = 18;
    /**
     * True only when the city's configuration has isRequired equal to 1; checkParams then demands
     * every special photo.
     */
    private boolean isSpecialPicRequired;
    /**
     * Item name of the last tapped slot, passed as the camera title.
     */
    private String photoName;
    /**
     * Analytics event names indexed by car-photo position; umengStatistics sends the entry whose
     * index equals the uploaded position, so positions 15 and above send nothing.
     */
    private String[] photoClickEvents = {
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
            "xiugaizhaopian_dianji_lichengbiao"
    };
    /**
     * Serialized copy of the special photos as loaded, taken before initSpecialPicView rebuilds
     * the list, so photos already present survive a rebuild after a city change; cleared when the
     * view is destroyed.
     */
    private String originalSpecialListString;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_modification, container, false);
        // Binds the annotated views; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        appContext = AppContext.getContext();
        user = appContext.getUser_2();
        // The host must be OrderModificationActivity, since its intent and orderParent field are
        // read later; any other host fails this cast.
        mActivity = (OrderModificationActivity) getActivity();
        // Created only once per fragment instance, so the same sample-picture presenter is kept if
        // the view is recreated.
        if (bigPicPresenter == null) {
            bigPicPresenter = new BigPicPresenter(DataManager.getInstance(), mActivity);
            bigPicPresenter.attachView(this);
        }
        addTaskPresenter = new BackModifyPresenter(mActivity);
        addTaskPresenter.attachView(this);
        addTaskSubmitPresenter = new AddTaskSubmitPresenter(DataManager.getInstance(), mActivity);
        addTaskSubmitPresenter.attachView(this);
        // Runs after all presenters are attached because fillData, reached from here, calls
        // bigPicPresenter.loadData.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (addTaskPresenter != null) {
            addTaskPresenter.detachView();
        }
        if (addTaskSubmitPresenter != null) {
            addTaskSubmitPresenter.detachView();
        }
        // Removes local photo and video files only when details were loaded; modelDetail is never
        // set otherwise.
        if (null != details) {
            deletePic();
        }
        String path = AppContext.NEW_ROOT_PATH + "/backModify";
        // The temporary backModify directory is deleted only when the permission check returns an
        // empty array.
        if (PermissionHelper.getInstance().checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE").length == 0) {
            FileUtils.deleteDir(path);
        }
        // Clears the special-photo snapshot so a later view starts without stale special photos.
        originalSpecialListString = null;
    }

    private void initView() {
        // Details passed in the intent are used directly; otherwise they are fetched by task id,
        // and with neither nothing is filled.
        details = mActivity.getIntent().getParcelableExtra("carDetails18");
        llProductType.setVisibility(user.getIsShowProductType() == 0 ? View.GONE : View.VISIBLE);
        if (details != null) {
            fillData();
        } else {
            String taskId = mActivity.getIntent().getStringExtra("activity_taskid");
            if (!TextUtils.isEmpty(taskId)) {
                loadDetail(taskId);
            }
        }
        // When details arrive over the network, fillData has not run yet and taskType is still the
        // default 18 here; with intent details it already holds the configured type.
        if (taskType == 6) {
            changeColor("手续照片 (选拍)", tvPhotoTypeTips1);
        } else {
            changeColor("手续照片 (必拍)", tvPhotoTypeTips1);
        }
        changeColor("实车照片 (必拍)", tvPhotoTypeTips2);
        changeColor("更多照片 (选拍)", tvPhotoTypeTips3);
        changeColor("绕车视频 (必拍)", tvPhotoTypeTips4);
        // Restricts the transaction-price field to price-style input.
        PriceInputFilter.price2TextWatcher(chengjiaojiaShow);
    }

    private void loadDetail(String taskId) {
        // Without a network the screen cannot show anything, so it closes right away.
        if (!AppContext.isNetWork) {
            MyToast.showLong("网络不可用，请稍后重试");
            mActivity.finish();
            return;
        }
        showDialog();
        rx.Observable<CarDetails18> observable = DataManager.getInstance().loadDetailData(taskId);
        // The detail request runs on the io scheduler and its callbacks on the main thread, so the
        // views can be touched from them.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscribe<CarDetails18>
                (mActivity, true, true, true) {
            @Override
            protected void showOnError(String msg, Throwable e) {
                e.printStackTrace();
                OrderModificationEighteenFragment.this.dismissDialog();
                OrderModificationEighteenFragment.this.showError(msg);
            }

            @Override
            protected void showOnNext(CarDetails18 t) {
                OrderModificationEighteenFragment.this.dismissDialog();
                // Only a success status fills the screen; any other status, like a request error,
                // ends in showError, which also closes the activity.
                if (t.getStatus() == Constant.SUCCESS) {
                    OrderModificationEighteenFragment.this.details = t;
                    OrderModificationEighteenFragment.this.fillData();
                } else {
                    OrderModificationEighteenFragment.this.showError(t.getMsg());
                }
            }

        });
    }

    private void changeColor(String txt, TextView textView) {
        // Greys the bracketed tag of a section label. For "手续照片 (必拍)" the characters at indexes 5
        // to 8 are "(必拍)", and the exclusive end of 9 is the label length, so every label passed
        // in must be at least nine characters long.
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.edt_vin_gre));
        builder.setSpan(grayColorSpan, 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    private void fillData() {
        // Builds the whole screen from details, so details must be set before this runs.
        modelDetail = details.getTaskDetailModel();
        // Old-edition details with exactly two procedure photos get registration-certificate page
        // labels, which the name lookup in setAdapter then matches.
        if (modelDetail.getNewEdition() != 1 &&
                modelDetail.getPicProceduresList() != null && modelDetail.getPicProceduresList().size() == 2) {
            modelDetail.getPicProceduresList().get(0).setItemName("登记证第1-2页");
            modelDetail.getPicProceduresList().get(1).setItemName("登记证第3-4页");
        }
        // The price is held in wan for display; getParams converts the edited text back to yuan.
        modelDetail.setBusinessPrice(StringUtil.yuan2Wan(modelDetail.getBusinessPrice()));
        if (modelDetail != null) {
            // The task type comes from the config id, so the naming tables and photo counts used
            // later follow the detection program rather than the default.
            taskType = DetectionConfigSelectHelper.getTaskTypeByConfigId(modelDetail.getConfigID());
            DefaultDataFactory.hidePicTips(taskType, tvPicTips);
            // The video section appears only when the order already has a video; checkParams then
            // requires one.
            llVideo.setVisibility(TextUtils.isEmpty(modelDetail.getVideoPath()) ? View.GONE : View.VISIBLE);
            savePath = new File(Environment.getExternalStorageDirectory(), "/JZGOrg/temp.jpg");
            initCarInfo();
            setAdapter();
            // Sets the submit button's colour once the lists are in place.
            updateStates();
        }
        // Requests the sample pictures; the answer arrives in onLoadDataSuccess.
        bigPicPresenter.loadData();
    }

    private void setAdapter() {
        // Keyed by item name so each template slot below can pick up the photo already uploaded
        // under that name; a later entry with the same name replaces an earlier one.
        Map<String, PicListEntity> map = new HashMap<>();
        if (!isNull(modelDetail.getPicList())) {
            for (PicListEntity e : modelDetail.getPicList()) {
                map.put(e.getItemName(), e);
            }
        }
        // The first procedure photo is always merged in, and the second one too unless the task
        // type is 9.
        if (modelDetail.getPicProceduresList() != null && modelDetail.getPicProceduresList().size() > 0) {
            map.put(modelDetail.getPicProceduresList().get(0).getItemName(), modelDetail.getPicProceduresList().get(0));
            if (taskType != 9) {
                if (modelDetail.getPicProceduresList() != null && modelDetail.getPicProceduresList().size() > 1) {
                    map.put(modelDetail.getPicProceduresList().get(1).getItemName(), modelDetail.getPicProceduresList().get(1));
                }
            }
        }

        // sx collects the procedure section, sc the car section; every branch fills them from a
        // fixed name table.
        ArrayList<PicListEntity> sx = new ArrayList<>();
        ArrayList<PicListEntity> sc = new ArrayList<>();
        // Type 180 new edition reads procedure entries 2 and 3 as well, so it needs at least four
        // procedure photos. The first four table names go to procedures and the rest to car
        // photos; a name with no photo gets a blank entity whose item id comes from MAP_20.
        if (taskType == 180) {
            if (modelDetail.getNewEdition() == 1) {
                map.put(modelDetail.getPicProceduresList().get(2).getItemName(), modelDetail.getPicProceduresList().get(2));
                map.put(modelDetail.getPicProceduresList().get(3).getItemName(), modelDetail.getPicProceduresList().get(3));
                for (int i = 0; i < (DefaultDataFactory.YX_NAMES_20).length; i++) {
                    PicListEntity entity = map.get(DefaultDataFactory.YX_NAMES_20[i]);
                    if (entity == null) {
                        entity = new PicListEntity();
                        entity.setItemName(DefaultDataFactory.YX_NAMES_20[i]);
                        entity.setItemId(DefaultDataFactory.MAP_20.get(DefaultDataFactory.YX_NAMES_20[i]));
                    }
                    if (i < 4)
                        sx.add(entity);
                    else
                        sc.add(entity);
                }
                // Puts the nameplate photo first in the car section.
                sortclmp(sc);
            } else {
                // In the YXKG variant, blank placeholders are also marked editable and given their
                // own name as the back reason; the first two names form the procedure section.
                if (details.isYXKG()) {
                    for (int i = 0; i < (DefaultDataFactory.NAMES_KG).length; i++) {
                        PicListEntity entity = map.get(DefaultDataFactory.NAMES_KG[i]);
                        if (entity == null) {
                            entity = new PicListEntity();
                            entity.setItemName(DefaultDataFactory.NAMES_KG[i]);
                            entity.setItemId(DefaultDataFactory.MAP_KG.get(DefaultDataFactory.NAMES_KG[i]));
                            entity.setIsEdit(1);
                            entity.setBackReason(DefaultDataFactory.NAMES_KG[i]);
                        }
                        if (i < 2)
                            sx.add(entity);
                        else
                            sc.add(entity);
                    }
                    modelDetail.setPicProceduresList(sx);
                    modelDetail.setPicList(sc);
                } else {
                    for (int i = 0; i < (DefaultDataFactory.NAMES_18_NEW).length; i++) {
                        PicListEntity entity = map.get(DefaultDataFactory.NAMES_18_NEW[i]);
                        if (entity == null) {
                            entity = new PicListEntity();
                            entity.setItemName(DefaultDataFactory.NAMES_18_NEW[i]);
                            entity.setItemId(DefaultDataFactory.MAP_NEW.get(DefaultDataFactory.NAMES_18_NEW[i]));
                        }
                        if (i < 2)
                            sx.add(entity);
                        else
                            sc.add(entity);
                    }
                    sortclmp(sc);
                }
                modelDetail.setPicProceduresList(sx);
                modelDetail.setPicList(sc);
            }
        } else if (taskType == 18) {
            // Type 18 uses the old table: the first two names are procedure photos, the rest car
            // photos, and ids for blanks come from MAP_OLD.
            for (int i = 0; i < (DefaultDataFactory.NAMES_18).length; i++) {
                PicListEntity entity = map.get(DefaultDataFactory.NAMES_18[i]);
                if (entity == null) {
                    entity = new PicListEntity();
                    entity.setItemName(DefaultDataFactory.NAMES_18[i]);
                    entity.setItemId(DefaultDataFactory.MAP_OLD.get(DefaultDataFactory.NAMES_18[i]));
                }
                if (i < 2)
                    sx.add(entity);
                else
                    sc.add(entity);


            }
            modelDetail.setPicProceduresList(sx);
            modelDetail.setPicList(sc);
        } else if (taskType == 9) {
            // Type 9 has a single procedure photo, and blank ids come from the parallel ID_9 array
            // at the same index. Any other task type keeps its lists as loaded.
            for (int i = 0; i < (DefaultDataFactory.NAMES_9).length; i++) {
                PicListEntity entity = map.get(DefaultDataFactory.NAMES_9[i]);
                if (entity == null) {
                    entity = new PicListEntity();
                    entity.setItemName(DefaultDataFactory.NAMES_9[i]);
                    entity.setItemId(DefaultDataFactory.ID_9[i]);
                }
                if (i < 1)
                    sx.add(entity);
                else
                    sc.add(entity);


            }
            modelDetail.setPicProceduresList(sx);
            modelDetail.setPicList(sc);
        }

        // Each section gets its own two-column grid; the section code handed to the adapter and to
        // MyOnItemClickListener matches the photoType values used everywhere else.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 2);
        rvShowxu.setLayoutManager(manager);
        rvShowxu.clearFocus();
        shouxuAdapter = new BackModifyPhotoAdapter(mActivity, R.layout.item_new_pic, modelDetail.getPicProceduresList(), taskType, 1, false);
        rvShowxu.setAdapter(shouxuAdapter);
        shouxuAdapter.setOnDeleteListener(this);
        shouxuAdapter.setOnItemClickListener(new MyOnItemClickListener(1));

        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(mActivity, 2);
        rvShiche.setLayoutManager(manager2);
        rvShiche.clearFocus();
        shicheAdapter = new BackModifyPhotoAdapter(mActivity, R.layout.item_new_pic, modelDetail.getPicList(), taskType, 2, false);
        rvShiche.setAdapter(shicheAdapter);
        shicheAdapter.setOnDeleteListener(this);
        shicheAdapter.setOnItemClickListener(new MyOnItemClickListener(2));
        // Snapshots the loaded special photos before initSpecialPicView replaces the list
        // contents.
        if (!isNull(modelDetail.getPicSpecialList())) {
            originalSpecialListString = BusinessHelper.generateSpecialPic2Str(modelDetail.getPicSpecialList());
        }
        initSpecialPicView();
        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(mActivity, 2);
        rvMore.setLayoutManager(manager3);
        rvMore.clearFocus();
        // The more section is kept non-null because getAllPicId, deletePic and onBackModifySucceed
        // iterate it directly.
        ArrayList<PicListEntity> picList = modelDetail.getPicMoreList();
        if (picList == null) {
            picList = new ArrayList();
            modelDetail.setPicMoreList(picList);
        }
        // A trailing empty slot is appended when the list is empty or its last entry holds a
        // photo, but only under 15 entries for type 180 or under 9 for other types, unless
        // taskVersion is 3. For example, a type-18 order with 8 photos gets a ninth, empty slot,
        // while one with 9 gets none.
        if (picList.size() == 0 || !TextUtils.isEmpty(picList.get(picList.size() - 1).getPathBig())) {
            if (taskType == 180) {
                if (picList.size() < 15 || modelDetail.getTaskVersion() == 3) {
                    picList.add(new PicListEntity());
                }
            } else if (picList.size() < 9 || modelDetail.getTaskVersion() == 3) {
                picList.add(new PicListEntity());
            }
        }
        modelDetail.setPicMoreList(picList);
        moreAdapter = new BackModifyPhotoAdapter(mActivity, R.layout.item_new_pic, modelDetail.getPicMoreList(), taskType, 3, false);
        rvMore.setAdapter(moreAdapter);
        moreAdapter.setOnDeleteListener(this);
        moreAdapter.setOnItemClickListener(new MyOnItemClickListener(3));
    }

    private ArrayList<PicListEntity> generatePicSpecialList(Configuration configuration) {
        // Turns the configuration's special-photo definitions into blank entries carrying only
        // item id and name; a null definition list gives an empty list.
        ArrayList<PicListEntity> list = new ArrayList<>();
        List<SpecialPicEntity> configPicList = configuration.getProgramPicList();
        if (configPicList != null) {
            for (SpecialPicEntity entity : configPicList) {
                PicListEntity result = new PicListEntity();
                result.setItemId(entity.getItemId());
                result.setItemName(entity.getItemName());
                list.add(result);
            }
        }
        return list;
    }

    /**
     * Moves the first entry named "车辆铭牌" to index 0 and keeps the others in order; the loop stops
     * right after the removal, so no index shifting matters, and a list without that name is left
     * unchanged.
     */
    private void sortclmp(ArrayList<PicListEntity> list) {
        PicListEntity mp = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getItemName().equals("车辆铭牌")) {
                mp = list.get(i);
                list.remove(i);
                break;
            }
        }
        if (mp != null) {
            list.add(0, mp);
        }
    }


    /**
     * 调用摄像头
     */
    protected void toTakePic() {
        // Stops a second tap from opening another sheet; the flag is cleared in onCancel or when
        // an option is chosen.
        if (actionSheetShowing) {
            return;
        }
        actionSheetShowing = true;
        // The choice comes back through onClick(int) with R.id.take or R.id.photo.
        ActionSheet.showSheet(mActivity, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
    }


    /**
     * Opens the single-shot camera for the slot in picPosition and photoType; the captured file
     * returns under request code 1024 in the imgPath extra.
     */
    public void takePicture() {
        Intent intent = new Intent();
        intent.setClass(mActivity, SingleShotCameraActivity.class);
        intent.putExtra("position", picPosition);
        intent.putExtra("photoType", photoType);
        intent.putExtra("taskType", taskType);
        intent.putExtra("id", -1);
        intent.putExtra("cityId", cityId);
        intent.putExtra("title", photoName);
        startActivityForResult(intent, 1024);
        getActivity().overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    /**
     * Shows an existing photo full screen; it uses the same request code 1024 as the camera, so a
     * recapture made there returns through the same upload path. More photos are titled by
     * position through BusinessHelper, other sections by item name.
     */
    private void toGalleryForResult(int position, String path, String itemName, boolean needRecapture) {
        Intent intent = new Intent(mActivity, SingleGalleryActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("url", path);
        if (photoType == 3) {
            intent.putExtra("title", BusinessHelper.getOptPicName(position));
        } else {
            intent.putExtra("title", itemName);
        }
        intent.putExtra("taskType", taskType);
        intent.putExtra("photoType", photoType);
        intent.putExtra("cityId", cityId);
        intent.putExtra("needStartCamera", true);
        intent.putExtra("needRecapture", needRecapture);
        startActivityForResult(intent, 1024);
    }

    private void initCarInfo() {
        // Status "4" with a back message is shown as returned, status "9" with a refuse reason as
        // refused; each also relabels the time row.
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
        order_number.setText("订单号:" + modelDetail.getOrderNo());
        // Area ids start from the order's saved area and change only through the area picker.
        orderProvinceId = String.valueOf(modelDetail.getOrderProvinceId());
        cityId = modelDetail.getOrderCityId();

        filePath = AppContext.NEW_ROOT_PATH;

        // An order that already has a video shows the video placeholder plus the delete and play
        // controls; recordVideo plays the video when the play control is visible.
        if (!TextUtils.isEmpty(modelDetail.getVideoPath())) {
            picItem.setImageResource(R.drawable.default_video);
            picDelete.setVisibility(View.VISIBLE);
            playImageView.setVisibility(View.VISIBLE);
        }
        int setOnLineArea = user.getSetOnLineArea();
        // The same setOnLineArea flag also decides in onClick whether tapping the area opens the
        // picker.
        kmm.setVisibility(setOnLineArea == 1 ? View.VISIBLE : View.GONE);
        tvFadanphone.setText(modelDetail.getTasktel());
        // When province and city names are equal, the name is shown once instead of twice.
        if (modelDetail.getOrderProvinceName().equals(modelDetail.getOrderCityName())) {
            areaShow.setText(modelDetail.getOrderProvinceName());
        } else {
            areaShow.setText(modelDetail.getOrderProvinceName() + " " + modelDetail.getOrderCityName());
        }

        tvMvin.setText(modelDetail.getVin());
        tvFadan.setText(modelDetail.getTaskOwnerName());
        // A zero price is shown as an empty field, not "0.00".
        chengjiaojiaShow.setText("0.00".equals(modelDetail.getBusinessPrice()) ? "" : modelDetail.getBusinessPrice());

        // The product types come from the app-wide cache; when none are cached the grid adapter
        // gets null and no product can be preselected.
        mProductList = appContext.getProductType() == null ? null : appContext.getProductType().getData().getOnLineProductType();
        cgvSelectProductType.setAdapter(new CustomGridViewAdapter(mProductList));
        cgvSelectProductType.setOnItemClickListener(this);

        llOrderDes.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(modelDetail.getDes())) {
            etDes.setHint(getString(R.string.mod_des_hint));
        } else {
            etDes.setText(modelDetail.getDes());
        }
        // Preselects the grid cell whose id, as a string, equals the saved product type id; an
        // empty or zero id selects nothing.
        if (mProductList != null && !TextUtils.isEmpty(modelDetail.getProductTypeId()) && Integer.parseInt(modelDetail.getProductTypeId()) != 0) {
            for (int j = 0; j < mProductList.size(); j++) {
                if (TextUtils.equals(String.valueOf(mProductList.get(j).getID()), modelDetail.getProductTypeId())) {
                    cgvSelectProductType.setSelectedList(j);
                    currProduct = mProductList.get(j);
                    break;
                }
            }
        }

        // With exactly one product type and none preselected, that one is chosen so the product
        // check in checkParams can pass.
        if (mProductList != null && mProductList.size() == 1 && currProduct == null) {//仅有一种评估类型，默认选中
            currProduct = mProductList.get(0);
            cgvSelectProductType.setSelectedList(0);
        }
    }

    /**
     * Any load failure ends the screen after a short message, since nothing can be edited without
     * details.
     */
    @Override
    public void showError(String msg) {
        dismissDialog();
        MyToast.showShort(msg);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Photos can change while other screens are open, so the submit button's colour is
        // recomputed on each return.
        if (details != null) {
            updateStates();
        }
    }

    private void updateStates() {
        // Runs the checks silently and only recolours the button; it never disables it, and a tap
        // runs checkParams again with messages.
        submit.setBackgroundResource(checkParams(false) ? R.color.title_bg_blue : R.color.color_new_order_status_disable);
    }


    private boolean checkParams(boolean isShow) {

        // The required counts come from DefaultDataFactory per task type and edition: the first
        // proPicNum procedure photos and the first maxPicNum minus proPicNum car photos must all
        // have a path. For example, with 2 and 17 that means 2 procedure photos and 15 car photos.
        int proPicNum = DefaultDataFactory.getProceduresPhotoNum(taskType, modelDetail.getNewEdition() == 1, null);
        int maxPicNum = DefaultDataFactory.getConfigPhotoNum(taskType, modelDetail.getNewEdition() == 1, null);
        // Checks run in this order and stop at the first gap: product type, procedure photos, car
        // photos, required special photos, then video. isShow decides whether the gap is also
        // reported in a toast.
        if (llProductType.getVisibility() == View.VISIBLE && cgvSelectProductType.getSelectedList().size() == 0) {
            if (isShow) MyToast.showShort("请选择产品类型");
            return false;
        }
        List<PicListEntity> pro = modelDetail.getPicProceduresList().subList(0, proPicNum);
        for (PicListEntity p : pro) {
            if (isNull(p.getPathBig())) {
                if (isShow)
                    MyToast.showShort("您未拍摄" + p.getItemName() + "照片");
                return false;
            }
        }
        List<PicListEntity> car = modelDetail.getPicList().subList(0, maxPicNum - proPicNum);
        for (PicListEntity c : car) {
            if (isNull(c.getPathBig())) {
                if (isShow)
                    MyToast.showShort("您未拍摄" + c.getItemName() + "照片");
                return false;
            }
        }

        // Special photos are checked only when the section is visible and the city's configuration
        // marks them required.
        if (llSpecial.getVisibility() == View.VISIBLE) {
            if (isSpecialPicRequired) {
                for (PicListEntity p : modelDetail.getPicSpecialList()) {
                    if (isNull(p.getPathBig())) {
                        if (isShow) {
                            MyToast.showShort("您未拍摄" + p.getItemName() + "照片");
                        }
                        return false;
                    }
                }
            }
        }

        // A visible video section means the order was loaded with a video, so a deleted video
        // blocks submission until a new one is recorded.
        if (llVideo.getVisibility() == View.VISIBLE) {
            if (isNull(modelDetail.getVideoPath())) {
                if (isShow) {
                    MyToast.showShort("您未录制绕车视频");
                }
                return false;
            }
        }

        return true;
    }

    @Override
    @OnClick({2131297101, 2131297094, 2131297856, 2131296376, 2131296373, 2131296625, 2131296626, 2131297564,
            2131297105, 2131297854})
    public void onClick(View view) {
        // Tapping the area row or text opens the picker only when online area selection is enabled
        // for the user.
        switch (view.getId()) {
            case R.id.area:
            case R.id.area_relative:
                if (user.getSetOnLineArea() == 1) {
                    goToSelectArea();
                }
                break;
            case R.id.pic_delete://视频删除自带文件没删除

                new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("确定要删除此视频吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            // A video known to modelDetail is dropped by clearing its path;
                            // otherwise the file at filePath is deleted, and the controls are
                            // hidden only if that deletion succeeds.
                            if (!TextUtils.isEmpty(modelDetail.getVideoPath())) {
                                modelDetail.setVideoPath("");
                                picItem.setImageResource(R.drawable.img_default_video_bg);
                                picDelete.setVisibility(View.GONE);
                                playImageView.setVisibility(View.GONE);
                                updateStates();
                            } else {
                                if (FileSizeUtil.deleteFile(filePath)) {
                                    filePath = AppContext.NEW_ROOT_PATH;
                                    picItem.setImageResource(R.drawable.img_default_video_bg);
                                    picDelete.setVisibility(View.GONE);
                                    playImageView.setVisibility(View.GONE);
                                    updateStates();
                                } else {
                                    Toast.makeText(mActivity, "删除视频失败！", Toast.LENGTH_SHORT).show();
                                }
                            }
                            sweetAlertDialog.dismissWithAnimation();
                        })
                        .show();
                break;
            case R.id.pic_item:
                recordVideo();
                break;
            case R.id.playImageView:
                Intent intent = new Intent();
                intent.setClass(mActivity, PlayVideoActiviy.class);

                intent.putExtra("file_path", modelDetail.getVideoPath());

                startActivity(intent);
                break;
            case R.id.submit:
                MobclickAgent.onEvent(mActivity, "beituihuixianshangdingdanxiangqing_dianji_tijiao");
                // Validates with messages before asking for confirmation, so the dialog appears
                // only for a complete order.
                if (!checkParams(true)) {
                    return;
                }
                new SweetAlertDialog(mActivity, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("提示")
                        .setContentText("确定要提交此订单吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();
                            // Posts an OpEvent with code 0 before starting the submit.
                            EventBus.getDefault().post(new OpEvent(0));
                            submitvieoData();
                        })
                        .show();
                break;
            case R.id.tv_video_sample:
                go2VideoSample();
                break;
        }
    }

    private void go2VideoSample() {
        Intent intent = new Intent(mActivity, PlayVideoActiviy.class);
        // Picks the sample video by edition first, then by the YXKG flag, else a default clip.
        if (modelDetail.getNewEdition() == 1) {
            intent.putExtra("file_path", "https://media.example/SampleVideo/twentyvideo.mp4");
        } else if (details.isYXKG()) {
            intent.putExtra("file_path", "https://media.example/SampleVideo/sixvideo.mp4");
        } else {
            intent.putExtra("file_path", "https://media.example/SampleVideo/Video0.mp4");
        }
        intent.putExtra("video_title", getString(R.string.video_tips));
        startActivity(intent);
    }

    private void recordVideo() {
        Intent intent = new Intent();

        // A visible play control means a video exists, so tapping the thumbnail plays it instead
        // of recording a new one.
        if (playImageView.getVisibility() == View.VISIBLE) {
            intent.setClass(mActivity, PlayVideoActiviy.class);
            if (details != null)
                intent.putExtra("file_path", modelDetail.getVideoPath());
            else
                intent.putExtra("file_path", filePath);
            startActivity(intent);
        } else {
            // Recording starts only after camera and microphone permissions are granted; a refusal
            // does nothing.
            PermissionHelper.getInstance().requestPermission(granted -> {
                if (granted)
                    dealRecord();
            }, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        }
    }

    private void dealRecord() {
        CaptureConfiguration configuration = createCaptureConfiguration();

        Intent intentVideoCapture =
                new Intent(mActivity, VideoCaptureActivity.class);

        // The capture screen writes a file with a fixed name into the app root directory and
        // returns its path under request code 1026.
        intentVideoCapture.putExtra("com.valnofen.extracaptureconfiguration", configuration);
        intentVideoCapture.putExtra("com.valnofen.extraoutputfilepath",
                AppContext.NEW_ROOT_PATH);
        intentVideoCapture.putExtra("com.valnofen.extraoutputfilename", "jzgVideo.mp4");

        startActivityForResult(intentVideoCapture, 1026);
    }

    private CaptureConfiguration createCaptureConfiguration() {
        // Create with desired quality and max allowed duration
        CaptureConfiguration.Builder builder = new CaptureConfiguration.Builder(
                PredefinedCaptureConfigurations.CaptureResolution.RES_480P,
                PredefinedCaptureConfigurations.CaptureQuality.MEDIUM);

        // Configure other parameters
        builder.maxDuration(90);
        builder.showRecordingTime(); // Show time elapsed during recording
        builder.frameRate(30); // Force 30 FPS
        // Hide camera toggle (e.g., if you want to force rear camera)
        builder.noCameraToggle();

        return builder.build();
    }

    private void goToSelectArea() {
        // The chosen province and city return under CHOOSE_CITY_REQ_CODE.
        Intent intent = new Intent(mActivity, AreaActivity.class);
        intent.putExtra("title", "下单地区");
        startActivityForResult(intent, Constant.CHOOSE_CITY_REQ_CODE);
    }

    private void submitvieoData() {
        // getParams validates again and fills the shared params; a null result stops the submit.
        if (getParams() == null) {
            return;
        }
        if (llVideo.getVisibility() == View.VISIBLE) {
            if (details != null) {
                // A video path that starts with "http" is already on the server and is sent as is;
                // a local file is uploaded first, and upVideoResult continues with submitData once
                // the upload succeeds.
                if (modelDetail.getVideoPath().startsWith("http")) {
                    params.put("videopath", modelDetail.getVideoPath());
                    addTaskSubmitPresenter.KsSubmitData(params, details.getTaskDetailModel().getTaskType());
                } else {
                    addTaskSubmitPresenter.KsSubmitVideo(modelDetail.getVideoPath());
                }
            }
        } else {
            // Without a video section the order is submitted with an empty video path.
            params.put("videopath", "");
            addTaskSubmitPresenter.KsSubmitData(params, details.getTaskDetailModel().getTaskType());
        }
        MobclickAgent.onEvent(AppContext.getContext(), "tuihuixianshang_dianji_xiugai");
        // Shows the progress dialog after the request has been dispatched.
        CommonUtil.showDialog(mActivity);
    }

    private Map<String, String> getParams() {
        if (!checkParams(true)) {
            return null;
        }
        params.put("op", "save");
        // The price field holds wan; the yuan value is sent only when it is not "0", so an empty
        // or zero field sends no price.
        String price = StringUtil.wan2Yuan(chengjiaojiaShow.getText().toString());
        if (!"0".equals(price))
            params.put("BusinessPrice", price);
        params.put("CarOwnerName", modelDetail.getLikeMan());
        params.put("VinCode", modelDetail.getVin());
        // All uploaded photo ids, comma-joined by getAllPicId.
        params.put("imageList", getAllPicId());
        params.put("Tel", modelDetail.getLikeTel());
        params.put("id", modelDetail.getCarId());
        // Task type 9 is submitted without a publish type.
        if (taskType != 9) {
            params.put("publishType", String.valueOf(user.getUserTypeOp()));
        }
        params.put("OrderProvinceId", orderProvinceId);
        params.put("OrderCityId", String.valueOf(cityId));
        // A product chosen in the grid wins over the type the order was loaded with.
        params.put("productType", isNull(currProduct) ? modelDetail.getProductTypeId() : String.valueOf(currProduct.getID()));
        params.put("Tasktel", "" + modelDetail.getTasktel());
        params.put("Des", etDes.getText().toString().trim());
        params.put("ProgramId", modelDetail.getProgramId());
        // Returns the shared field itself, so the caller's later put calls change the same map.
        return params;
    }


    private String getAllPicId() {
        // Joins the nonzero ids of the procedure, car and more photos, then those of visible
        // special photos that also have a path, and drops the trailing comma. For example, ids 11,
        // 0 and 12 give "11,12"; with no ids the result is the empty string.
        String ids = "";
        for (PicListEntity p : modelDetail.getPicProceduresList()) {
            if (p.getId() != 0)
                ids += (p.getId() + ",");
        }
        for (PicListEntity p : modelDetail.getPicList()) {
            if (p.getId() != 0)
                ids += (p.getId() + ",");
        }
        for (PicListEntity p : modelDetail.getPicMoreList()) {
            if (p.getId() != 0)
                ids += (p.getId() + ",");
        }
        if (llSpecial.getVisibility() == View.VISIBLE) {
            for (PicListEntity p : modelDetail.getPicSpecialList()) {
                if (p.getId() != 0 && !TextUtils.isEmpty(p.getPathBig())) {
                    ids += (p.getId() + ",");
                }
            }
        }

        return ids.length() > 0 ? ids.substring(0, ids.length() - 1) : ids;
    }

    private void initSpecialPicView() {
        // The special section depends entirely on whether a configuration exists for the current
        // cityId.
        Configuration localConfig = BusinessHelper.getConfigurationByCityId(cityId);
        boolean isAvailable = null != localConfig;
        llSpecial.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        if (isAvailable) {
            if (modelDetail.getPicSpecialList() == null) {
                modelDetail.setPicSpecialList(new ArrayList<>());
            }
            if (isNull(specialAdapter)) {
                initSpecialPicAdapter();
            }
            // Blank entries are built from the configuration, and each one that List.indexOf finds
            // in the snapshot, under PicListEntity's equals, is swapped for the snapshot entry so
            // its uploaded photo is kept.
            ArrayList<PicListEntity> newList = generatePicSpecialList(localConfig);
            List<PicListEntity> originalList = new ArrayList<>();
            if (!TextUtils.isEmpty(originalSpecialListString)) {
                originalList = BusinessHelper.generateSpecialPicListFromStr(originalSpecialListString);
            }
            if (!isNull(originalList) && !isNull(newList)) {
                for (int i = 0; i < newList.size(); i++) {
                    int index = originalList.indexOf(newList.get(i));
                    if (index != -1) {
                        newList.set(i, originalList.get(index));
                    }
                }
            }
            // Clears and refills in place because specialAdapter holds this list instance; setting
            // a new list would leave the adapter showing the old one.
            modelDetail.getPicSpecialList().clear();
            modelDetail.getPicSpecialList().addAll(newList);
            // The configuration's program id is stored on modelDetail and goes out as ProgramId in
            // getParams.
            modelDetail.setProgramId(localConfig.getProgramId());
            specialAdapter.notifyDataSetChanged();
            // Caches the configuration's photo definitions as JSON under the
            // back.configuration.pic.list key.
            saveSelectedSpecialPicList2Cache(localConfig.getProgramPicList());
            isSpecialPicRequired = 1 == localConfig.getIsRequired();
            changeColor("特殊照片 " + (isSpecialPicRequired ? "(必拍)" : "(选拍)"), tvPhotoTypeTips5);
        } else {
            // Without a configuration the program id, cached list and special photos are all
            // cleared, so a later city change starts from nothing.
            isSpecialPicRequired = false;
            modelDetail.setProgramId("");
            resetCurrentCachedSpecialList();
            if (!isNull(modelDetail.getPicSpecialList())) {
                modelDetail.getPicSpecialList().clear();
            }
        }
        // A configuration whose list ends up empty also hides the section, so checkParams and
        // getAllPicId skip it.
        if (isNull(modelDetail.getPicSpecialList())) {
            llSpecial.setVisibility(View.GONE);
            isSpecialPicRequired = false;
        }
        updateStates();
    }

    private void initSpecialPicAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mActivity, 2);
        rvSpecial.setLayoutManager(manager);
        rvSpecial.clearFocus();
        // Built lazily and only once; it keeps the list instance that initSpecialPicView later
        // refills, and section code 4 matches photoType.
        specialAdapter = new BackModifyPhotoAdapter(mActivity, R.layout.item_new_pic, modelDetail.getPicSpecialList(), taskType,
                4, false);
        specialAdapter.setOnDeleteListener(this);
        rvSpecial.setAdapter(specialAdapter);
        specialAdapter.setOnItemClickListener(new MyOnItemClickListener(4));
    }

    @Override
    public void onLoadDataSuccess(BigPicData t) {
        // Only a successful, non-empty answer replaces the app-wide sample list, with the
        // special-photo samples appended; otherwise the previous list stays.
        if (t.getStatus() == Constant.SUCCESS && null != t.getData() && t.getData().size() > 0) {
            AppContext.dataList = t.getData();
            List<BigPicData.DataBean> specialList = BusinessHelper.getSpecialSampleList();
            if (specialList != null) {
                AppContext.dataList.addAll(specialList);
            }
        }
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> params = new HashMap<>();
        // Asks for the sample photos of this task type and edition; the map is signed by
        // MD5Utils.encryptParams before use.
        params.put("type", DefaultDataFactory.getSamplePhotoRequestParameters(taskType, modelDetail.getNewEdition() == 1));
        return MD5Utils.encryptParams(params);
    }

    /**
     * One instance per section, each with a fixed section code; a tap copies that code and the
     * position into the fragment's fields for the later callbacks.
     */
    private class MyOnItemClickListener extends NoLongClickListener {
        private int photoType;

        public MyOnItemClickListener(int type) {
            this.photoType = type;
        }

        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // A negative position means no valid adapter item, so the tap is ignored.
            if (position < 0)
                return;
            OrderModificationEighteenFragment.this.photoType = photoType;
            picPosition = position;
            PicListEntity entity = null;
            if (photoType == 1) {
                entity = modelDetail.getPicProceduresList().get(position);
            } else if (photoType == 2) {
                entity = modelDetail.getPicList().get(position);
            } else if (photoType == 3) {
                entity = modelDetail.getPicMoreList().get(position);
            } else if (photoType == 4) {
                entity = modelDetail.getPicSpecialList().get(position);
            }
            if (entity != null) {//放大图片
                photoName = entity.getItemName();
                // A slot with a photo opens the full-screen view with recapture enabled; an empty
                // slot opens the camera-or-album sheet.
                if (!TextUtils.isEmpty(entity.getPathBig())) {
                    toGalleryForResult(position, entity.getPathBig(), entity.getItemName(), true);
                } else {//拍照
                    toTakePic();
                }
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code returns early on a cancelled result or missing data, so the data
        // checks inside the cases below never fail.
        if (data == null || resultCode != Activity.RESULT_OK)
            return;
        String imgPath;
        int picId;
        switch (requestCode) {
            case Constant.REQ_CODE_GALLERY:
                if (data != null) {
                    // Only the first photo chosen in the album is used.
                    ArrayList<String> localPhotos = data.getStringArrayListExtra("localPhotos");
                    if (localPhotos == null || localPhotos.size() == 0) {
                        return;
                    }
                    String localPhotoPath = localPhotos.get(0);
                    if (localPhotoPath != null && !"".equals(localPhotoPath)) {
                        // The item id sent with the upload is taken from the slot the user tapped;
                        // an unknown section sends 0.
                        if (photoType == 1)
                            picId = modelDetail.getPicProceduresList().get(picPosition).getItemId();
                        else if (photoType == 2) {
                            picId = modelDetail.getPicList().get(picPosition).getItemId();
                        } else if (photoType == 3) {
                            picId = modelDetail.getPicMoreList().get(picPosition).getItemId();
                        } else if (photoType == 4) {
                            picId = modelDetail.getPicSpecialList().get(picPosition).getItemId();
                        } else {
                            picId = 0;
                        }
                        //上传到服务器
                        addTaskPresenter.addPic(localPhotoPath, picPosition, modelDetail.getCarId(), "" + picId, taskType, photoType);
                    } else {
                        MyToast.showShort("读取图片失败！");
                    }

                }
                break;
            case 1024:
                imgPath = data.getStringExtra("imgPath");
                if (!TextUtils.isEmpty(imgPath)) {
                    File f = new File(imgPath);
                    // A captured file that is missing, unreadable or empty is rejected before
                    // upload.
                    if (!f.exists() || !f.canRead() || f.length() <= 0) {
                        MyToast.showShort("读取图片失败！");
                        return;
                    }
                    if (photoType == 1)
                        picId = modelDetail.getPicProceduresList().get(picPosition).getItemId();
                    else if (photoType == 2) {
                        picId = modelDetail.getPicList().get(picPosition).getItemId();
                    } else if (photoType == 3) {
                        picId = modelDetail.getPicMoreList().get(picPosition).getItemId();
                    } else if (photoType == 4) {
                        picId = modelDetail.getPicSpecialList().get(picPosition).getItemId();
                    } else {
                        picId = 0;
                    }
                    //上传到服务器
                    addTaskPresenter.addPic(imgPath, picPosition, modelDetail.getCarId(), "" + picId, taskType, photoType);
                }
                break;

            // Stores the VIN returned by the input screen in the view and in modelDetail, then
            // scrolls back to the top through the presenter.
            case 49:
                if (data != null) {
                    refreshResult(tvMvin, data.getStringExtra("activity_input"));
                    modelDetail.setVin(data.getStringExtra("activity_input"));
                }
                addTaskPresenter.toTop();
                break;
            case 1026:
                if (data != null) {
                    filePath = data.getStringExtra("file_path");
                    if (TextUtils.isEmpty(filePath)) {
                        Toast.makeText(mActivity, "视频路径错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The path is stored on modelDetail only when details exist; without them it
                    // lives only in filePath.
                    if (details != null) {
                        modelDetail.setVideoPath(filePath);
                        updateStates();
                    }
                    picItem.setImageResource(R.drawable.default_video);
                    picDelete.setVisibility(View.VISIBLE);
                    playImageView.setVisibility(View.VISIBLE);
                }
                break;
            case Constant.CHOOSE_CITY_REQ_CODE:
                City city = data.getParcelableExtra("city");
                Province province = data.getParcelableExtra("province");
                // A missing province or either name ends the handling without changing the area.
                if (province == null || province.getName() == null || city.getName() == null) {
                    return;
                }
                if (province.getName().equals(city.getName())) {
                    areaShow.setText(province.getName());
                } else {
                    areaShow.setText(province.getName() + " " + city.getName());
                }
                orderProvinceId = "" + province.getId();
                // The special photos are rebuilt only when the city really changes, so picking the
                // same city keeps them.
                if (cityId != city.getId()) {
                    cityId = city.getId();
                    initSpecialPicView();
                }
                updateStates();
                break;
        }
    }

    private void refreshResult(TextView view, String result) {
        view.setText(result);
    }

    private boolean actionSheetShowing = false;

    /**
     * Clears the guard so toTakePic can open the sheet again after it is dismissed.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        actionSheetShowing = false;
    }

    @Override
    public void onBackModifySucceed(UpLoadImageData upLoadImageData, int taskType, int photoType) {
        if (upLoadImageData.getStatus() == Constant.SUCCESS) {
            // Procedure, car and special uploads write the returned id and local path into the
            // slot at the position echoed back by the response.
            if (photoType == 1) {
                modelDetail.getPicProceduresList().get(upLoadImageData.getPicPositin()).setId(upLoadImageData.getPicId());
                modelDetail.getPicProceduresList().get(upLoadImageData.getPicPositin()).setPathBig(upLoadImageData.getLocalPhotoPath());
                shouxuAdapter.notifyDataSetChanged();
                updateStates();
            } else if (photoType == 2) {
                modelDetail.getPicList().get(upLoadImageData.getPicPositin()).setId(upLoadImageData.getPicId());
                modelDetail.getPicList().get(upLoadImageData.getPicPositin()).setPathBig(upLoadImageData.getLocalPhotoPath());
                shicheAdapter.notifyDataSetChanged();
                updateStates();
            } else if (photoType == 3) {
                // The more section ignores the echoed position and fills its trailing empty slot,
                // then adds a new empty slot under the same limits as setAdapter. For example, a
                // type-18 order filling its ninth slot reaches 9 entries, so no new slot is added
                // unless taskVersion is 3.
                ArrayList<PicListEntity> picList = modelDetail.getPicMoreList();
                PicListEntity entity = picList.get(picList.size() - 1);
                if (TextUtils.isEmpty(entity.getPathBig())) {
                    entity.setId(upLoadImageData.getPicId());
                    entity.setPathBig(upLoadImageData.getLocalPhotoPath());
                    if (taskType == 180) {
                        if (picList.size() < 15 || modelDetail.getTaskVersion() == 3) {
                            picList.add(new PicListEntity());
                        }
                    } else if (picList.size() < 9 || modelDetail.getTaskVersion() == 3) {
                        picList.add(new PicListEntity());
                    }
                }
                // No updateStates here because more photos are never required by checkParams.
                moreAdapter.notifyDataSetChanged();
            } else if (photoType == 4) {
                ArrayList<PicListEntity> specialList = modelDetail.getPicSpecialList();
                specialList.get(upLoadImageData.getPicPositin()).setId(upLoadImageData.getPicId());
                specialList.get(upLoadImageData.getPicPositin()).setPathBig(upLoadImageData.getLocalPhotoPath());
                specialAdapter.notifyDataSetChanged();
                updateStates();
            }

            //友盟统计
            umengStatistics(upLoadImageData, photoType);

        } else {
            MyToast.showShort("网络请求失败，请检查您的网络");
        }
    }

    private void umengStatistics(UpLoadImageData upLoadImageData, int photoType) {
        // Procedure uploads log a fixed event for positions 0 to 2; car uploads log the
        // photoClickEvents entry at their position; other sections log nothing.
        if (photoType == 1) {
            if (upLoadImageData.getPicPositin() == 0) {
                MobclickAgent.onEvent(mActivity, "xiugaizhaopian_dianji_vin");
            } else if (upLoadImageData.getPicPositin() == 1) {
                MobclickAgent.onEvent(mActivity, "xiugaizhaopian_dianji_dengjizheng12");
            } else if (upLoadImageData.getPicPositin() == 2) {
                MobclickAgent.onEvent(mActivity, "xiugaizhaopian_dianji_dengjizheng34");
            }

        } else if (photoType == 2) {
            for (int i = 0; i < photoClickEvents.length; i++) {
                if (i == upLoadImageData.getPicPositin()) {
                    MobclickAgent.onEvent(mActivity, photoClickEvents[i]);
                }
            }
        }
    }


    @Override
    public void toTop() {//回到顶部
        myScrollview.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void showResult(AddTaskResultData addTaskResultData) {
        dismissDialog();
        if (addTaskResultData.getStatus() == Constant.SUCCESS) {
            // After success, a screen opened with orderParent equal to back_yixinhomeactivity goes
            // to the home screen first, then the detail screen and this activity are closed.
            if (!TextUtils.isEmpty(mActivity.orderParent) && "back_yixinhomeactivity".equals(mActivity.orderParent)) {
                ActivityHelp.startActivity(context, HomeNewActivity.class);
            }
            AppManager.getAppManager().finishActivity(Detail1Activity.class);
            mActivity.finish();
            MyToast.showShort("提交成功");
        } else {
            // On failure the shared map loses its tokenid and sign entries, while the form entries
            // stay.
            if (params != null && params.size() > 0) {
                params.remove("tokenid");
                params.remove("sign");
            }
            MyToast.showShort(addTaskResultData.getMsg());
        }
    }

    public Bitmap getVideoThumbnail(String videoPath) {
        // Returns the frame at 1 millisecond, which is 1000 microseconds; on any failure it
        // returns null, and the retriever is released in every case.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;

        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }


        return bitmap;
    }

    @Override
    public void upVideoResult(UploadVideoData uploadVideoData) {
        // Only a result of "success" carries on to the order submit; any other value is shown as
        // the error text.
        if (uploadVideoData.getResult().equals("success")) {
            submitData(uploadVideoData.getUrl());
        } else {
            CommonUtil.dismissDialog();
            MyToast.showShort(uploadVideoData.getResult());
        }

    }

    private void submitData(String url) {
        // An empty uploaded URL stops the submit with a prompt.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(mActivity, "请录制视频", Toast.LENGTH_SHORT).show();
            return;
        }
        params.put("videoPath", url);
        addTaskSubmitPresenter.KsSubmitData(params, details.getTaskDetailModel().getTaskType());
        CommonUtil.showDialog(mActivity);
    }


    @Override
    public void onClick(int id) {
        // Clears the sheet guard first so it is reset whichever option was chosen.
        actionSheetShowing = false;
        int proNum = DefaultDataFactory.getProceduresPhotoNum(taskType, modelDetail.getNewEdition() == 1, null);
        switch (id) {
            case R.id.take://进入拍照页面
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted)
                        takePicture();
                }, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case R.id.photo://进入相册
                // Car positions are offset by the procedure count to form one combined index; for
                // example, with 2 procedure photos, car slot 3 becomes 5.
                int position = picPosition;
                if (photoType == 2)
                    position += proNum;
                // Copied into a final local because the permission lambda needs an effectively
                // final value.
                int p = position;
                final String title = photoType == 3 ? BusinessHelper.getOptPicName(position)
                        : photoType == 4 ? modelDetail.getPicSpecialList().get(picPosition).getItemName() :
                        DefaultDataFactory.getKeyByTypeAndPosition(taskType, photoType, position);
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted) {
                        Intent intent = new Intent(mActivity, SelectPhotoActivity.class);
                        intent.putExtra("localPhotosTitle", title);
                        // More photos are opened without the selection extra, so only the title is
                        // passed for them.
                        if (photoType != 3) {
                            intent.putExtra("selectPhotoExtra", new SelectLocalPhotoExtra(taskType, p, photoType, cityId));
                        }
                        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                        mActivity.overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
        }
    }

    @Override
    public void onCustomGridViewItemClick(CustomGridView parent, View view, int position) {
        // The grid position indexes mProductList directly, so the grid and list must stay in the
        // same order.
        currProduct = mProductList.get(position);
        updateStates();

        // Shows the product's explanation only when something is selected and an explanation
        // exists.
        if (!(cgvSelectProductType.getSelectedList().size() <= 0
                || IsNull.isNull(currProduct) || TextUtils.isEmpty(currProduct.getExplain()))) {
            MyToast.showLong(currProduct.getExplain());
        }
    }

    public void deletePic() {
        // Removes local files of the car, procedure and more photos; paths that start with "http"
        // are server copies and are skipped. Special photos are left in place.
        for (PicListEntity entity : this.modelDetail.getPicList()) {
            String path = entity.getPathBig();
            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                File mPhotoFile = new File(path);
                File originFile = new File(entity.getPathBig());
                mPhotoFile.delete();
                originFile.delete();
            }
        }
        for (PicListEntity entity : this.modelDetail.getPicProceduresList()) {
            String path = entity.getPathBig();
            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                File mPhotoFile = new File(path);
                File originFile = new File(entity.getPathBig());
                mPhotoFile.delete();
                originFile.delete();
            }
        }
        for (PicListEntity entity : this.modelDetail.getPicMoreList()) {
            String path = entity.getPathBig();
            if (!TextUtils.isEmpty(path) && !path.startsWith("http")) {
                File mPhotoFile = new File(path);
                File originFile = new File(entity.getPathBig());
                mPhotoFile.delete();
                originFile.delete();
            }
        }
        // The video file is removed unless its path is a server URL.
        if (!this.modelDetail.getVideoPath().startsWith("http")) {
            File mVideoFile = new File(this.modelDetail.getVideoPath());
            mVideoFile.delete();
        }
    }


    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void deleteItem(int index) {
        updateStates();
    }

    private void resetCurrentCachedSpecialList() {
        // Drops the cached special-photo definitions when the current city has no configuration.
        ACache clear = ACache.get(getContext());
        clear.remove("back.configuration.pic.list");
    }

    private void saveSelectedSpecialPicList2Cache(List<SpecialPicEntity> list) {
        // Nothing is written when isNull reports the list as empty.
        if (!isNull(list)) {
            ACache cacheSpecialInfo = ACache.get(getContext());
            cacheSpecialInfo.put("back.configuration.pic.list", JSON.toJSONString(list));
        }
    }
}
