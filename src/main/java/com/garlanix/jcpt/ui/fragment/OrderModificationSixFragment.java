/*
 * Lets the user correct and resubmit an order that was sent back or refused, covering vehicle
 * fields, order region, product type and four photo groups. Task details come from the host intent
 * or from loadData; fillData and initView then build the photo grids and fill the fields. Photo
 * groups are numbered by photoType 1 to 4: procedure, required real-car, extra "more" and
 * city-specific special. Tapping a tile stores photoType and position in fields; the camera,
 * viewer or gallery result in onActivityResult reads them, hands the file to the presenter, and
 * onBackModifySucceed writes the server id and local path back into carDetails. updateStatus
 * reruns checkParams silently after most changes to recolour the submit button, and submit sends a
 * signed parameter map.
 */
package com.garlanix.jcpt.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.FileUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.Utils.InputLowerToUpper;
import com.garlanix.jcpt.Utils.IsNull;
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
import com.garlanix.jcpt.data.local.ACache;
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
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.listener.EasyTextWatcher;
import com.garlanix.jcpt.listener.MyNumberKeyListener;
import com.garlanix.jcpt.listener.NoLongClickListener;
import com.garlanix.jcpt.listener.OnImageDeleteListener;
import com.garlanix.jcpt.presenter.BackModifyPresenter;
import com.garlanix.jcpt.presenter.BigPicPresenter;
import com.garlanix.jcpt.ui.cityselect.AreaActivity;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.Detail1Activity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.NewBrandActivity;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.SingleGalleryActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.FullyGridLayoutManager;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.SelectDateActivity;
import com.garlanix.jcpt.view.adapter.CustomGridViewAdapter;
import com.garlanix.jcpt.viewinterface.BigPicInterface;
import com.garlanix.jcpt.viewinterface.IBackModifyPhotoView;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderModificationSixFragment extends BaseFragment implements
        IBackModifyPhotoView, ActionSheet.OnActionSheetSelected,
        DialogInterface.OnCancelListener,
        OnImageDeleteListener, CustomGridView.OnCustomGridViewItemClickListener,
        View.OnFocusChangeListener, BigPicInterface {

    //拍照 参数
    private boolean actionSheetShowing = false;
    //车辆信息
    private CarDetails18 carDetails;
    private User user;
    //拍照
    private String photoName;
    /**
     * Grid for photoType 1, backed by picProceduresList, which initView fills with the first three
     * NAMES_6 items.
     */
    private BackModifyPhotoAdapter identifyAdapter;
    /**
     * Grid for photoType 2, backed by picList, which holds every remaining NAMES_6 item;
     * checkParams requires each of them to have a photo.
     */
    private BackModifyPhotoAdapter realAdapter;
    /**
     * Grid for photoType 3, backed by picMoreList, which keeps one trailing empty entity that acts
     * as the add slot.
     */
    private BackModifyPhotoAdapter moreAdapter;
    /**
     * Grid for photoType 4, created lazily by setSpecialPictureData and set back to null in
     * onDestroyView.
     */
    private BackModifyPhotoAdapter specialAdapter;
    /**
     * Index of the tapped tile within its group; together with photoType it decides which entity
     * receives an upload result.
     */
    private int position;
    private BackModifyPresenter presenter;
    /**
     * Order region ids sent on submit. The city id also selects the special-photo configuration
     * and is passed to the camera, viewer and gallery.
     */
    private int OrderProvinceId;
    private int OrderCityId;
    public File savePath;
    private AppContext appContext;
    private OrderModificationActivity currClazz;
    /**
     * Fixed task type passed to the adapters, DefaultDataFactory lookups, camera, gallery and
     * uploads; it matches the NAMES_6 and ID_6 tables used in initView.
     */
    private int taskType = 6;
    /**
     * Group of the tile last tapped, 1 to 4, set by MyOnItemClickListener before any camera or
     * gallery screen opens.
     */
    private int photoType;
    /**
     * Product type chosen in the grid; when null, submit falls back to the product type id stored
     * on the task.
     */
    private ProductTypeData.ProductType currProduct;
    // 界面上所有view
    @BindView(R.id.rvIdentifyPhoto)
    MyRecyleView rvIdentifyPhoto;
    @BindView(R.id.rvRealPhoto)
    MyRecyleView rvRealPhoto;
    @BindView(R.id.rvMorePhoto)
    MyRecyleView rvMorePhoto;
    @BindView(R.id.etVinCode)
    EditText etVinCode;
    @BindView(R.id.tvOrderPlace)
    TextView tvOrderPlace;
    @BindView(R.id.tvBrandSeries)
    TextView tvBrandSeries;
    @BindView(R.id.tvEngineCapacity)
    TextView tvEngineCapacity;
    @BindView(R.id.tvDriveMode)
    TextView tvDriveMode;
    @BindView(R.id.tvEnterDate)
    TextView tvEnterDate;
    @BindView(R.id.tvTransmission)
    TextView tvTransmission;
    @BindView(R.id.cgvSelectProductType)
    CustomGridView cgvSelectProductType;
    @BindView(R.id.etDes)
    AppCompatEditText etDes;

    @BindView(R.id.order_no)
    TextView tvOrderNo;
    @BindView(R.id.back_reason)
    TextView tvBackCause;
    @BindView(R.id.back_time_txt)
    TextView tvBackTime;
    @BindView(R.id.submit_time)
    TextView submitTime;
    @BindView(R.id.back_time)
    TextView backTime;
    @BindView(R.id.btn_order_modification_six)
    Button btnSubmit;
    @BindView(R.id.backTimeLayout)
    LinearLayout llBackTimeLayout;
    @BindView(R.id.tvPhotoTypeTips1)
    TextView tvPhotoTypeTips1;
    @BindView(R.id.tvPhotoTypeTips2)
    TextView tvPhotoTypeTips2;
    @BindView(R.id.tvPhotoTypeTips3)
    TextView tvPhotoTypeTips3;
    @BindView(R.id.llProductType)
    LinearLayout lLProductType;
    @BindView(R.id.llEnterDate)
    LinearLayout llEnterDate;
    @BindView(R.id.ll_detection_name)
    LinearLayout llDetectionName;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.llOrderDes)
    ViewGroup llOrderDes;
    @BindView(R.id.tv_detection_name)
    TextView tvDetectionName;

    /**
     * Online product types from AppContext; stays null when AppContext has no product data, which
     * also skips product preselection in initView.
     */
    private List<ProductTypeData.ProductType> mProductList;
    /**
     * Text form of the special photos the task arrived with, built by BusinessHelper;
     * setSpecialPictureData parses it to keep those photos when it regenerates the special slots.
     */
    private String originalSpecialListString;

    @BindView(R.id.ll_special)
    View ll_special;
    @BindView(R.id.mrv_special)
    MyRecyleView mrv_special;
    @BindView(R.id.tvPhotoTypeTips4)
    TextView tvPhotoTypeTips4;
    /**
     * True when the current city configuration has IsRequired equal to 1; checkParams then demands
     * every special photo, but only while the special section is visible.
     */
    private boolean isSpecialPicRequired;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout, binds views, casts the host to OrderModificationActivity and loads
        // the user before init, because init and the presenters rely on the host and user. Hosting
        // this fragment in any other activity makes the cast throw.
        View view = inflater.inflate(R.layout.fragment_order_modification_six, container, false);
        unbinder = ButterKnife.bind(this, view);
        currClazz = (OrderModificationActivity) getActivity();
        appContext = AppContext.getContext();
        user = appContext.getUser_2();
        savePath = new File(Environment.getExternalStorageDirectory(),
                "/JZGOrg/temp.jpg");
        init();
        etVinCode.setOnFocusChangeListener(this);
        return view;
    }

    /**
     * When the VIN field loses focus, warns about non-empty text shorter than 17 characters. Empty
     * text is silent, and nothing is blocked here; checkParams repeats the length rule before
     * submitting.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.etVinCode:
                if (!hasFocus) {
                    String strTxt = etVinCode.getText().toString().trim().toUpperCase();
                    if (isNull(strTxt)) return;
                    if (strTxt.length() < 17) {
                        MyToast.showLong("请输入正确的VIN码");
                    }

                }
                break;
        }
    }

    /**
     * Deletes the local photo directory only when checkPermissions returns an empty array for
     * write storage permission. It then drops the special snapshot and adapter so that a recreated
     * view builds a new adapter for its new RecyclerView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 清理 camera 目录
        String cameraFile = AppContext.NEW_ROOT_PATH + File.separator + "/JZGOrg/backModify";
        PermissionHelper permissionHelper = PermissionHelper.getInstance();
        String[] requestPermissions = permissionHelper.checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (requestPermissions.length == 0) {
            FileUtils.deleteDir(cameraFile);
        }
        this.originalSpecialListString = null;
        this.specialAdapter = null;
    }

    /**
     * Re-evaluates the submit button on every VIN edit. It is attached only after initView, which
     * sets the VIN text and calls updateStatus itself.
     */
    private void initListener() {
        etVinCode.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void onTextChanged(Editable editable) {
                updateStatus();
            }
        });
    }

    /**
     * Creates the sample-picture presenter once. It then sets up VIN input, taking carDetails from
     * the intent when present and otherwise fetching it by task id; either path ends in fillData.
     */
    public void init() {
        if (bigPicPresenter == null) {
            bigPicPresenter = new BigPicPresenter(DataManager.getInstance(), currClazz);
            bigPicPresenter.attachView(this);
        }
        // The transformation method only changes how the text is displayed, so the stored text can
        // still be lower case; checkParams and submit upper-case it themselves.
        etVinCode.setKeyListener(new MyNumberKeyListener());
        etVinCode.setTransformationMethod(new InputLowerToUpper());
        carDetails = currClazz.getIntent().getParcelableExtra("carDetails");
        String taskId = currClazz.getIntent().getStringExtra("activity_taskid");
        if (carDetails == null) {
            loadData(taskId);
        } else {
            fillData();
        }
        // Each label is nine characters long and changeColor colours its last four, the bracketed
        // required or optional mark.
        changeColor("手续照片 (选拍)", tvPhotoTypeTips1);
        changeColor("实车照片 (必拍)", tvPhotoTypeTips2);
        changeColor("更多照片 (选拍)", tvPhotoTypeTips3);
    }

    /**
     * Colours characters 5 to 8 (end index 9 is exclusive). For a nine-character label such as
     * "手续照片 (选拍)", that is the bracketed part; a shorter string would make setSpan throw.
     */
    private void changeColor(String strTxt, TextView txtTips){
        SpannableStringBuilder style = new SpannableStringBuilder(strTxt);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.edt_vin_gre)), 5, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTips.setText(style);
    }


    /**
     * Runs once carDetails is known. It creates the upload presenter that onActivityResult needs,
     * sets up the product grid, fills the view, attaches the VIN watcher and requests sample
     * pictures.
     */
    private void fillData() {
        presenter = new BackModifyPresenter(currClazz);
        presenter.attachView(this);
        if (appContext.getProductType() != null) {
            mProductList = appContext.getProductType().getData().getOnLineProductType();
            cgvSelectProductType.setAdapter(new CustomGridViewAdapter(mProductList));
            cgvSelectProductType.setOnItemClickListener(this);
            // Hiding the section also removes the product requirement, because checkParams checks
            // the product selection only while this layout is visible.
            if (user.getIsShowProductType() == 0) {
                lLProductType.setVisibility(View.GONE);
            }
        }
        //加载查看
        initView();
        initListener();
        // Must come after carDetails is set, because the presenter calls back into getParameters,
        // which reads the task's edition flag.
        bigPicPresenter.loadData();
    }

    /**
     * Without a network, shows a toast and closes the host at once. Otherwise it fetches details
     * on the io scheduler and handles them on the main thread.
     */
    private void loadData(String taskId) {
        if (!AppContext.isNetWork) {
            MyToast.showLong("网络不可用，请稍后重试");
            currClazz.finish();
            return;
        }
        showDialog();
        DataManager.getInstance().loadDetailData(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<CarDetails18>(currClazz, true, true, true) {

                    @Override
                    protected void showOnError(String string, Throwable e) {
                        showError(string);
                        e.printStackTrace();
                        dismissDialog();
                    }

                    @Override
                    protected void showOnNext(final CarDetails18 _carDetails) {
                        dismissDialog();
                        // A response whose status is not SUCCESS is treated like an error: its
                        // message is shown and the screen closes.
                        if (_carDetails.getStatus() == Constant.SUCCESS) {
                            carDetails = _carDetails;
                            fillData();
                        } else {
                            showError(_carDetails.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds the three fixed photo grids, normalises the photo lists into the fixed NAMES_6
     * layout, fills all text fields and preselects the product type. It ends with updateStatus so
     * the button colour matches the loaded data.
     */
    public void initView() {
        // Only a starting colour; the updateStatus call at the end of this method replaces it.
        btnSubmit.setBackgroundResource(R.color.result_color);
        /**照片适配器**/
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(
                currClazz, 2);
        FullyGridLayoutManager layoutManager2 = new FullyGridLayoutManager(
                currClazz, 2);
        FullyGridLayoutManager layoutManager3 = new FullyGridLayoutManager(
                currClazz, 2);
        rvIdentifyPhoto.setLayoutManager(layoutManager);
        rvIdentifyPhoto.clearFocus();
        rvRealPhoto.setLayoutManager(layoutManager2);
        rvRealPhoto.clearFocus();
        rvMorePhoto.setLayoutManager(layoutManager3);
        rvMorePhoto.clearFocus();

        // With no task detail model the grids get no adapters and no fields are filled; only
        // updateStatus runs.
        if (carDetails != null && carDetails.getTaskDetailModel() != null) {
            CarDetails18.TaskDetailModelEntity taskDetailModelEntity = carDetails.getTaskDetailModel();
            //设置图片数量及是否为拍照状态
            Map<String, PicListEntity> carDetailsPicMap = new HashMap<>();
            if (!isNull(taskDetailModelEntity.getPicProceduresList())) {
                for (PicListEntity picListEntity : taskDetailModelEntity
                        .getPicProceduresList()) {
                    carDetailsPicMap.put(picListEntity.getItemName(), picListEntity);
                }
            }

            if (!isNull(taskDetailModelEntity.getPicList())) {

                for (PicListEntity picListEntity : taskDetailModelEntity
                        .getPicList()) {
                    carDetailsPicMap.put(picListEntity.getItemName(), picListEntity);
                }
            }

            ArrayList<PicListEntity> picProceduresList = new ArrayList<>();
            ArrayList<PicListEntity> picList = new ArrayList<>();
            // Rebuilds both lists in NAMES_6 order: indexes 0 to 2 go to the procedure group and
            // the rest to the real-car group. A name the server did not return gets an empty
            // entity with the matching ID_6 id. For example, if only NAMES_6[1] came back, slots 0
            // and 2 become empty placeholders, and server entries whose names are not in NAMES_6
            // are dropped.
            for (int i = 0; i < DefaultDataFactory.NAMES_6.length; i++) {
                PicListEntity pic = carDetailsPicMap.get(DefaultDataFactory.NAMES_6[i]);
                if (pic == null) {
                    pic = new PicListEntity();
                    pic.setItemName(DefaultDataFactory.NAMES_6[i]);
                    pic.setItemId(DefaultDataFactory.ID_6[i]);
                }
                if (i < 3) {
                    picProceduresList.add(pic);
                } else {
                    picList.add(pic);
                }

                // Both setters receive the same two list objects on every pass, so after the loop
                // the model holds the complete rebuilt lists.
                taskDetailModelEntity.setPicProceduresList(picProceduresList);
                taskDetailModelEntity.setPicList(picList);
            }

            // The fifth argument is the group number, matching the photoType used in the click
            // listeners and upload callbacks.
            identifyAdapter = new BackModifyPhotoAdapter(currClazz,
                    R.layout.item_new_pic, carDetails.getTaskDetailModel()
                    .getPicProceduresList(), taskType, 1, false);
            realAdapter = new BackModifyPhotoAdapter(currClazz,
                    R.layout.item_new_pic, carDetails.getTaskDetailModel()
                    .getPicList(), taskType, 2, false);

            ArrayList<PicListEntity> picListEntities = carDetails
                    .getTaskDetailModel().getPicMoreList();
            if (picListEntities == null) {
                picListEntities = new ArrayList<>();
            }
            // Appends an empty add slot when the list is empty, or when the last entry has a photo
            // and either there are fewer than 9 entries or taskVersion is 3. For example, 8 filled
            // photos get a ninth empty slot, while 9 filled photos on another version get none.
            if (picListEntities.size() == 0
                    || (!TextUtils.isEmpty(picListEntities
                    .get(picListEntities.size() - 1).getPathBig()) && (picListEntities
                    .size() < 9 || carDetails.getTaskDetailModel()
                    .getTaskVersion() == 3))) {
                picListEntities.add(new PicListEntity());
            }
            carDetails.getTaskDetailModel().setPicMoreList(
                    picListEntities);
            submitTime.setText(carDetails.getTaskDetailModel()
                    .getCreateTime());
            backTime.setText(carDetails.getTaskDetailModel()
                    .getTaskBackTime());
            moreAdapter = new BackModifyPhotoAdapter(currClazz,
                    R.layout.item_new_pic, picListEntities, taskType, 3, false);

            identifyAdapter.setOnDeleteListener(this);
            realAdapter.setOnDeleteListener(this);
            moreAdapter.setOnDeleteListener(this);

            rvIdentifyPhoto.setAdapter(identifyAdapter);
            rvRealPhoto.setAdapter(realAdapter);
            rvMorePhoto.setAdapter(moreAdapter);

            // Each listener carries its group number, which becomes photoType when a tile is
            // tapped.
            identifyAdapter
                    .setOnItemClickListener(new MyOnItemClickListener(this, 1));
            realAdapter
                    .setOnItemClickListener(new MyOnItemClickListener(this, 2));
            moreAdapter
                    .setOnItemClickListener(new MyOnItemClickListener(this, 3));
//            添加特殊照片

            if (!isNull(carDetails.getTaskDetailModel().getPicSpecialList())) {
                this.originalSpecialListString = BusinessHelper.generateSpecialPic2Str(carDetails.getTaskDetailModel().getPicSpecialList());
            }
            setSpecialPictureData(taskDetailModelEntity.getOrderCityId());

            // Status "4" shows the return reason and status "9" the refusal reason, each with a
            // matching time label; any other status leaves the reason view as the layout defines
            // it.
            if (!TextUtils.isEmpty(taskDetailModelEntity.getTaskBackMsg()) && "4".equals(taskDetailModelEntity.getStatus())) {
                tvBackCause.setText("退回原因: " + taskDetailModelEntity.getTaskBackMsg());
                tvBackCause.setVisibility(View.VISIBLE);
                tvBackTime.setText("退回时间");
            } else if (!TextUtils.isEmpty(taskDetailModelEntity.getRefuseReason()) && "9".equals(taskDetailModelEntity.getStatus())) {
                tvBackCause.setText("拒评原因: " + taskDetailModelEntity.getRefuseReason());
                tvBackTime.setText("拒评时间");
                tvBackCause.setVisibility(View.VISIBLE);
            }

            llBackTimeLayout.setVisibility(View.VISIBLE);
            tvOrderNo.setText("订单号:" + taskDetailModelEntity.getOrderNo());
            etVinCode.setText(taskDetailModelEntity.getVin());
            tvBrandSeries.setText(taskDetailModelEntity.getFullName());
            // An empty displacement shows placeholder text; otherwise "L" is appended, and submit
            // strips it again.
            if (TextUtils.isEmpty(taskDetailModelEntity.getEngine_Exhaust())) {
                tvEngineCapacity.setText("暂无数据");
            } else {
                tvEngineCapacity.setText(taskDetailModelEntity.getEngine_Exhaust() + "L");
            }
            tvDriveMode.setText(taskDetailModelEntity.getPerf_DriveType());
            tvEnterDate.setText(taskDetailModelEntity.getRecordDate());
            tvTransmission.setText(taskDetailModelEntity.getTransmissionType());
            OrderProvinceId = taskDetailModelEntity.getOrderProvinceId();
            OrderCityId = taskDetailModelEntity.getOrderCityId();
            // When province and city have the same name, the name is shown once; otherwise both
            // are shown, separated by a space.
            tvOrderPlace.setText(taskDetailModelEntity.getOrderProvinceName()
                    .equals(taskDetailModelEntity.getOrderCityName()) ? taskDetailModelEntity.getOrderProvinceName()
                    : (taskDetailModelEntity.getOrderProvinceName() + " " + taskDetailModelEntity.getOrderCityName()));
            if (!TextUtils.isEmpty(taskDetailModelEntity.getDes())) {
                etDes.setText(taskDetailModelEntity.getDes());
            }
            if (!TextUtils.isEmpty(carDetails.getTaskDetailModel().getConfigName())) {
                llDetectionName.setVisibility(View.VISIBLE);
                tvDetectionName.setText(getString(R.string.detection_program_name) + carDetails.getTaskDetailModel().getConfigName());
            }
            // Removes the drawable on the place field when the user may not change the area;
            // onClick ignores taps on it in that case too.
            if (user.getSetOnLineArea() != 1) {
                tvOrderPlace.setCompoundDrawables(null, null, null, null);
            }
            //初始化产品类型
            if (mProductList != null && !TextUtils.isEmpty(taskDetailModelEntity.getProductTypeId())) {
                for (int i = 0; i < mProductList.size(); i++) {
                    ProductTypeData.ProductType productType = mProductList.get(i);
                    if (taskDetailModelEntity.getProductTypeId().equals(String.valueOf(productType.getID()))) {
                        cgvSelectProductType.setSelectedList(i);
                        currProduct = productType;
                    }
                }
            }
            //当产品只有一个时 默认选中
            if (mProductList != null && mProductList.size() == 1 && currProduct == null) {
                currProduct = mProductList.get(0);
                cgvSelectProductType.setSelectedList(0);
            }
        }
        updateStatus();
    }


    /**
     * Looks up the special-photo configuration for the city, where null means the city has none.
     * With a configuration, it rebuilds the special slots, keeps photos that match the original
     * snapshot, stores programId, required flag and cache entry, and shows the section. Without
     * one, it clears the cache and list and hides the section.
     */
    private void setSpecialPictureData(int cityId) {
        Configuration configurationByCityId = BusinessHelper.getConfigurationByCityId(cityId);
        boolean hasSpecialPic = configurationByCityId != null;
        if (hasSpecialPic) {
            // The adapter keeps a reference to this list object, so the list is created once here
            // and later changed in place rather than replaced.
            if (this.carDetails.getTaskDetailModel().getPicSpecialList() == null) {
                this.carDetails.getTaskDetailModel().setPicSpecialList(new ArrayList<>());
            }

            // The adapter and its grid are built only once per view; later city changes reuse them
            // and only refresh the data.
            if (isNull(this.specialAdapter)) {
                FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(getContext(), 2);
                this.mrv_special.setLayoutManager(layoutManager);
                this.mrv_special.clearFocus();
                this.specialAdapter = new BackModifyPhotoAdapter(getActivity(), R.layout.item_new_pic, this.carDetails.getTaskDetailModel().getPicSpecialList(), taskType, 4, false);
                this.specialAdapter.setOnDeleteListener(this);
                this.mrv_special.setAdapter(this.specialAdapter);
                this.specialAdapter.setOnItemClickListener(new MyOnItemClickListener(this, 4));
            }


            // Starts from one empty slot per configured item, then swaps in the original entity
            // wherever indexOf finds it. Matching therefore follows PicListEntity.equals, and
            // original photos whose items the new city does not configure are dropped.
            ArrayList<PicListEntity> genratedSpecialPicList = generatePicSpecialList(configurationByCityId);
            List<PicListEntity> originalSpecialPicList = new ArrayList<>();
            if (!TextUtils.isEmpty(this.originalSpecialListString)) {
                originalSpecialPicList = BusinessHelper.generateSpecialPicListFromStr(this.originalSpecialListString);
            }

            if (!isNull(originalSpecialPicList) && !isNull(genratedSpecialPicList)) {
                for (int index = 0; index < genratedSpecialPicList.size(); index++) {
                    PicListEntity temp = genratedSpecialPicList.get(index);
                    int originalPicIndex = originalSpecialPicList.indexOf(temp);
                    if (originalPicIndex != -1) {
                        genratedSpecialPicList.set(index, originalSpecialPicList.get(originalPicIndex));
                    }
                }
            }

            // Clearing and refilling the same list, instead of setting a new one, keeps the
            // adapter showing the current data.
            this.carDetails.getTaskDetailModel().getPicSpecialList().clear();
            this.carDetails.getTaskDetailModel().getPicSpecialList().addAll(genratedSpecialPicList);
            // The program id of this configuration is sent as ProgramId on submit.
            this.carDetails.getTaskDetailModel().setProgramId(configurationByCityId.getProgramId());
            this.specialAdapter.notifyDataSetChanged();
            this.isSpecialPicRequired = 1 == configurationByCityId.getIsRequired();
            // Stores the configured item list as JSON in ACache under the
            // back.configuration.pic.list key; resetCurrentCachedSpecialList removes the same key
            // when the city has no configuration.
            this.saveSelectedSpecialPicList2Cache(configurationByCityId.getProgramPicList());
            this.changeColor("特殊照片 (" + (isSpecialPicRequired ? "必拍" : "选拍") + ")", this.tvPhotoTypeTips4);
        } else {
            this.resetCurrentCachedSpecialList();
            if (!isNull(this.specialAdapter)) {
                this.carDetails.getTaskDetailModel().getPicSpecialList().clear();
                this.specialAdapter.notifyDataSetChanged();
            }
        }
        // The section is visible only when a configuration exists, and it is hidden again, with
        // the requirement dropped, when isNull holds for the special list, such as a configuration
        // without items.
        this.ll_special.setVisibility(hasSpecialPic ? View.VISIBLE : View.GONE);
        if (isNull(this.carDetails.getTaskDetailModel().getPicSpecialList())) {
            this.ll_special.setVisibility(View.GONE);
            this.isSpecialPicRequired = false;
        }
        updateStatus();
    }

    /**
     * Makes one empty entity per configured special item, copying its id and name; a null program
     * list gives an empty result.
     */
    private ArrayList<PicListEntity> generatePicSpecialList(Configuration configuration) {
        ArrayList<PicListEntity> picList = new ArrayList<>();
        List<SpecialPicEntity> programPicList = configuration.getProgramPicList();
        if (programPicList != null) {
            for (SpecialPicEntity tmp : programPicList) {
                PicListEntity pic = new PicListEntity();
                pic.setItemId(tmp.getItemId());
                pic.setItemName(tmp.getItemName());
                picList.add(pic);
            }
        }
        return picList;
    }


    /**
     * Opens the camera-or-album sheet unless one is already showing; the choice comes back through
     * onClick(int), and a dismissal through onCancel.
     */
    protected void toTakePic() {
        if (actionSheetShowing) {
            return;
        }
        actionSheetShowing = true;
        ActionSheet.showSheet(currClazz, this, this, "拍照", "从相册选择", "取消",
                R.id.take, R.id.photo, true);
    }

    /**
     * Opens the viewer for a tile that already has a photo, using request code 1024, the same as
     * the camera, so a photo retaken there is uploaded by the same branch of onActivityResult.
     */
    private void toGalleryForResult(int position, String url, String title) {
        Intent intent = new Intent(currClazz, SingleGalleryActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("url", url);
        // The extra group takes its title from DefaultDataFactory. The other groups use the given
        // title, or, when it is empty, fall back to NAMES_6. Real-car tiles are offset by 3
        // because that group starts at NAMES_6[3]; for example, real tile 1 gets NAMES_6[4].
        if (photoType == 3) {
            intent.putExtra(
                    "title",
                    DefaultDataFactory.getKeyByTypeAndPosition(taskType,
                            photoType, position));
        } else {
            String tempTitle;

            if (TextUtils.isEmpty(title)) {
                if (photoType == 1) {
                    tempTitle = DefaultDataFactory.NAMES_6[position];
                    title = tempTitle;
                } else if (photoType == 2) {
                    tempTitle = DefaultDataFactory.NAMES_6[position + 3];
                    title = tempTitle;
                }
            }

            intent.putExtra("title", title);
        }
        intent.putExtra("cityId", OrderCityId);
        intent.putExtra("photoType", photoType);
        intent.putExtra("taskType", taskType);
        intent.putExtra("needStartCamera", true);
        startActivityForResult(intent, 1024);
    }


    @Override
    public void showError(String msg) {
        currClazz.showError(msg);
        dismissDialog();
        getActivity().finish();
    }

    @Override
    public void showDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            return;
        }

        pDialog = new SweetAlertDialog(currClazz,
                SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setProgressWheel(
                new ProgressWheel(currClazz));
        pDialog.setCancelable(false);
        pDialog.show();

        updateStatus();
    }

    /**
     * 验证数据
     */
    private boolean checkParams(boolean isToast) {
        // Upper-cased here because InputLowerToUpper only changes the display; this way a typed
        // lower-case "i" also fails the I/O/Q check.
        String strVin = etVinCode.getText().toString().trim()
                .toUpperCase();
        if (isNull(strVin)) {
            if (isToast)MyToast.showLong("请输入VIN码");
            return false;
        }

        // Only a minimum length is enforced here, so text of 17 or more characters passes this
        // step.
        if (strVin.length() < 17) {
            if (isToast)MyToast.showLong("请输入正确的VIN码");
            return false;
        }

        if (strVin.contains("I") || strVin.contains("O") || strVin.contains("Q")) {
            if (isToast)MyToast.showLong("VIN码不能包含I、O、Q");
            return false;
        }

        if (isNull(tvBrandSeries.getText().toString().trim())) {
            if (isToast)MyToast.showLong("请选择品牌车系");
            return false;
        }

        if (isNull(tvEnterDate.getText().toString().trim())) {
            if (isToast) MyToast.showLong("请选择车辆初次登记日期");
            return false;
        }

        if (isNull(tvOrderPlace.getText().toString().trim())) {
            if (isToast) MyToast.showLong("请选择下单地区");
            return false;
        }

        // The product rule applies only while the product section is visible, which fillData
        // controls through the user's flag.
        if (lLProductType.getVisibility() == View.VISIBLE) {
            if (cgvSelectProductType.getSelectedList().size() == 0) {
                if (isToast) MyToast.showLong("请选择产品类型");
                return false;
            }
        }

        // Every real-car slot needs a photo; after initView this covers all non-procedure NAMES_6
        // items.
        for (PicListEntity picListEntity : carDetails.getTaskDetailModel().getPicList()) {
            if (isNull(picListEntity.getPathBig())) {
                if (isToast)MyToast.showLong("您未拍摄" + picListEntity.getItemName() + "照片");
                return false;
            }
        }

        if (ll_special.getVisibility() == View.VISIBLE && isSpecialPicRequired) {
            for (PicListEntity picListEntity : carDetails.getTaskDetailModel().getPicSpecialList()) {
                if (isNull(picListEntity.getPathBig())) {
                    if (isToast) MyToast.showLong("您未拍摄" + picListEntity.getItemName() + "照片");
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Handles taps on tiles in all four groups through a SoftReference to the fragment. It records
     * the group and position on the fragment, then opens the viewer for a filled tile or the photo
     * sheet for an empty one.
     */
    private class MyOnItemClickListener extends
            NoLongClickListener {

        private SoftReference<OrderModificationSixFragment> softReference;
        private int photoType;

        public MyOnItemClickListener(OrderModificationSixFragment activity, int photoType) {
            softReference = new SoftReference<>(activity);
            this.photoType = photoType;
        }

        @Override
        public void onItemClick(View v, RecyclerView.ViewHolder vh, int position) {
            // Does nothing when the fragment has been collected or the adapter reports a negative
            // position.
            if (softReference.get() == null || position < 0) {
                return;
            }

            // These fields must be set before any screen opens, because onActivityResult and
            // onClick(int) later read them to find the target entity.
            softReference.get().photoType = photoType;
            softReference.get().position = position;

            PicListEntity picListEntity = null;
            if (photoType == 1) {
                picListEntity = softReference.get().carDetails
                        .getTaskDetailModel().getPicProceduresList()
                        .get(position);
            } else if (photoType == 2) {
                picListEntity = softReference.get().carDetails
                        .getTaskDetailModel().getPicList().get(position);
            } else if (photoType == 3) {
                picListEntity = softReference.get().carDetails
                        .getTaskDetailModel().getPicMoreList().get(position);
            } else if (photoType == 4) {
                picListEntity = softReference.get().carDetails
                        .getTaskDetailModel().getPicSpecialList().get(position);
            }
            if (picListEntity != null) {

                photoName = picListEntity.getItemName();

                if (!TextUtils.isEmpty(picListEntity.getPathBig())) {
                    softReference.get().toGalleryForResult(position,
                            picListEntity.getPathBig(), picListEntity.getItemName());
                } else {
                    softReference.get().toTakePic();

                }
            }
        }
    }

    /**
     * Only the colour changes: blue when checkParams passes silently, the disabled colour
     * otherwise. The button stays clickable, and its click reruns the checks with toasts.
     */
    private void updateStatus() {
        boolean enabled = checkParams(false);
        btnSubmit.setBackgroundResource(enabled ? R.color.title_bg_blue : R.color.color_new_order_status_disable);
    }

    @OnClick({R.id.btn_order_modification_six, R.id.lLOrderPlace,
            R.id.llBrandSeries, R.id.llEnterDate})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_order_modification_six:
                // Records an analytics event for the submit tap before validating.
                MobclickAgent.onEvent(currClazz, "beituihuixianshangdingdanxiangqing_dianji_tijiao");
                if (checkParams(true)) {
                    new SweetAlertDialog(currClazz,
                            SweetAlertDialog.NORMAL_TYPE)
                            .setTitleText("提示")
                            .setContentText("确定要提交此订单吗？")
                            .setConfirmText("确定")
                            .setCancelText("取消")
                            .setConfirmClickListener(
                                    sweetAlertDialog -> {
                                        EventBus.getDefault().post(new OpEvent(0));
                                        submit();
                                        sweetAlertDialog.dismissWithAnimation();
                                    }).show();
                }
                break;
            case R.id.lLOrderPlace:
                // The area picker opens only when the user may change the order area, matching the
                // drawable removed in initView.
                if (user.getSetOnLineArea() == 1) {
                    Intent intent = new Intent(currClazz, AreaActivity.class);
                    intent.putExtra("title", "下单地区");
                    startActivityForResult(intent, Constant.CHOOSE_CITY_REQ_CODE);
                }
                break;
            case R.id.llBrandSeries:
                toSelectBrandSeries();
                break;
            case R.id.llEnterDate:
                toSelectEnterDate();
                break;
        }
    }

    /**
     * Reads the displayed values, builds the upload map, signs it with MD5Utils.encryptParams and
     * passes the signed map to submit(Map).
     */
    private void submit() {
        String strVin = etVinCode.getText().toString().trim()
                .toUpperCase();
        String driveMode = tvDriveMode.getText().toString().trim();
        String engineExhaust = tvEngineCapacity.getText().toString().trim();
        String transmission = tvTransmission.getText().toString().trim();
        String enterDate = tvEnterDate.getText().toString().trim();
        String strDes = etDes.getText().toString().trim();
        checkParams(true);
        MobclickAgent.onEvent(
                AppContext.getContext(),
                "tuihuixianshang_dianji_xiugai");
        Map<String, String> params = new HashMap<>();
        params.put("id", carDetails.getTaskDetailModel().getCarId());
        params.put("op", "save");
        params.put("Perf_DriveType", driveMode);
        params.put("TransmissionType", transmission);
        // Strips the display unit, for example "2.0L" becomes "2.0"; replace removes every "L" in
        // the text.
        params.put(
                "Engine_Exhaust",
                (engineExhaust.endsWith("L") ? engineExhaust.replace("L", "")
                        : engineExhaust));
        params.put("MakeId", carDetails.getTaskDetailModel().getMakeId());
        params.put("ModelId", carDetails.getTaskDetailModel().getModelId());
        params.put("RegDate", enterDate);
        params.put("VinCode", strVin);
        params.put("OrderProvinceId", String.valueOf(OrderProvinceId));
        params.put("OrderCityId", String.valueOf(OrderCityId));
        // Uses the grid choice when there is one, otherwise the product type id the task already
        // had.
        params.put("productType", isNull(currProduct) ? carDetails.getTaskDetailModel().getProductTypeId() : String.valueOf(currProduct.getID()));
        params.put("Des", strDes);
        params.put("productType", isNull(currProduct) ? carDetails.getTaskDetailModel().getProductTypeId() : String.valueOf(currProduct.getID()));
        params.put("imageList", getPicList());
        params.put("ProgramId", this.carDetails.getTaskDetailModel().getProgramId());
        // The signed map returned by encryptParams replaces the original map, so only it is sent.
        params = MD5Utils.encryptParams(params);
        submit(params);
    }

    /**
     * 拼接已上传图片的id
     */
    private String getPicList() {
        StringBuffer sb = new StringBuffer();
        List<PicListEntity> sortList = new ArrayList<>();
        sortList.addAll(carDetails.getTaskDetailModel().getPicProceduresList());
        sortList.addAll(carDetails.getTaskDetailModel().getPicList());
        sortList.addAll(carDetails.getTaskDetailModel().getPicMoreList());
        if (ll_special.getVisibility() == View.VISIBLE) {
            sortList.addAll(this.carDetails.getTaskDetailModel().getPicSpecialList());
        }
        for (PicListEntity s : sortList) {
            if (s.getId() != 0 && !TextUtils.isEmpty(s.getPathBig())) {
                sb.append(s.getId()).append(",");
            }
        }
        String str = sb.toString();
        // Removes the trailing comma left by the loop.
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, such as cancellations, are ignored for every request
        // code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Result from the camera or the viewer. The file must exist, be readable and be
            // non-empty; the item id is then found from the stored photoType and position, and
            // presenter.addPic uploads the file, with onBackModifySucceed called on completion.
            case 1024: {
                if (data == null) {
                    return;
                }

                String imgPath = data.getStringExtra("imgPath");

                if (!TextUtils.isEmpty(imgPath)) {
                    File file = new File(imgPath);
                    if (file.exists() && file.canRead() && file.length() > 0) {

                        int itemId = 0;

                        if (photoType == 1) {
                            itemId = carDetails
                                    .getTaskDetailModel()
                                    .getPicProceduresList()
                                    .get(position)
                                    .getItemId();
                        } else if (photoType == 2) {
                            itemId = carDetails.getTaskDetailModel().getPicList()
                                    .get(position).getItemId();
                        } else if (photoType == 3) {
                            itemId = carDetails.getTaskDetailModel()
                                    .getPicMoreList().get(position).getItemId();
                        } else if (photoType == 4) {
                            itemId = carDetails.getTaskDetailModel()
                                    .getPicSpecialList().get(position).getItemId();
                        }
                        presenter.addPic(imgPath, position, carDetails
                                .getTaskDetailModel().getCarId(), String
                                .valueOf(itemId), taskType, photoType);
                    }
                }
                break;
            }
            // Album result; only the first returned path is used, with the item id found the same
            // way as for the camera.
            case Constant.REQ_CODE_GALLERY: {
                if (data == null) {
                    return;
                }

                ArrayList<String> imagePaths = data
                        .getStringArrayListExtra("localPhotos");
                if (imagePaths == null || imagePaths.size() == 0) {
                    return;
                }

                String imagePath = imagePaths.get(0);
                if (imagePath == null || "".equals(imagePath)) {
                    return;
                }
                int itemId = 0;
                if (photoType == 1) {
                    itemId = carDetails.getTaskDetailModel()
                            .getPicProceduresList().get(position)
                            .getItemId();
                } else if (photoType == 2) {
                    itemId = carDetails.getTaskDetailModel().getPicList()
                            .get(position).getItemId();
                } else if (photoType == 3) {
                    itemId = carDetails.getTaskDetailModel().getPicMoreList()
                            .get(position).getItemId();

                } else if (photoType == 4) {
                    itemId = carDetails.getTaskDetailModel()
                            .getPicSpecialList().get(position).getItemId();
                }
                presenter.addPic(imagePath, position, carDetails
                        .getTaskDetailModel().getCarId(), String
                        .valueOf(itemId), taskType, photoType);
                break;
            }
            case Constant.REQ_CODE_BRAND_SERIES: {
                // The model string is split on commas. Exactly three parts fill, in order,
                // transmission, drive type and displacement, so "A,B,2.0" gives transmission A,
                // drive B and "2.0L"; any other number of parts leaves those fields unchanged.
                String series = data.getStringExtra("series");
                String model = data.getStringExtra("model");
                int makeId = data.getIntExtra("makeId", 0);
                int modelId = data.getIntExtra("modelId", 0);
                carDetails.getTaskDetailModel().setMakeId(String.valueOf(makeId));
                carDetails.getTaskDetailModel()
                        .setModelId(String.valueOf(modelId));
                tvBrandSeries.setText(series);

                String[] detailInfo = model.split(",");
                if (detailInfo.length == 3) {
                    // 排气量
                    tvEngineCapacity.setText(detailInfo[2] + "L");

                    // 驱动方式
                    tvDriveMode.setText(detailInfo[1]);

                    // 变速箱
                    tvTransmission.setText(detailInfo[0]);
                }

                updateStatus();

                break;
            }
            // Request code 1284 reads the date from activity_input; toSelectEnterDate uses 1280,
            // handled below.
            case 1284: {
                String carRegTime = data.getStringExtra("activity_input");
                tvEnterDate.setText(carRegTime);
                updateStatus();
                break;
            }
            case 1280: {
                String carRegTime = data.getStringExtra("car_Time_MSG");
                tvEnterDate.setText(carRegTime);
                updateStatus();
                break;
            }
            // The old city id is passed before OrderCityId is updated. If the order were reversed,
            // both ids would always be equal and the special slots would never be rebuilt for the
            // new city.
            case Constant.CHOOSE_CITY_REQ_CODE:
                City city = data.getParcelableExtra("city");
                Province province = data.getParcelableExtra("province");
                if (province != null && city != null) {
                    OrderProvinceId = province.getId();
                    switchCitySpecialHandler(this.OrderCityId, city.getId());
                    OrderCityId = city.getId();
                    tvOrderPlace.setText(province.getName().equals(city.getName()) ? province.getName() : (province.getName() + " " + city.getName()));
                }
                updateStatus();
                break;
        }
    }

    /**
     * Rebuilds the special-photo section only when the city really changed, so reselecting the
     * same city keeps its photos.
     */
    private void switchCitySpecialHandler(int oldCityId, int updateCityId) {
        if (oldCityId != updateCityId) {
            this.setSpecialPictureData(updateCityId);
        }
    }

    /**
     * 选择品牌界面
     */
    public void toSelectBrandSeries() {
        Intent intent = new Intent(currClazz, NewBrandActivity.class);
        startActivityForResult(intent, Constant.REQ_CODE_BRAND_SERIES);
    }

    /**
     * 选择上牌时间
     */
    public void toSelectEnterDate() {
        chooseDate(1280);
    }

    /**
     * 跳转到更改上牌时间界面
     */
    private void chooseDate(int requestCode) {
        Intent intent = new Intent(currClazz, SelectDateActivity.class);
        intent.putExtra("minYear", 1990);
        intent.putExtra("title", "选择初登日期");
        startActivityForResult(intent, requestCode);
    }

    /**
     * Callback from the action sheet. It clears the showing flag first so the sheet can open
     * again, then asks for the permissions the chosen source needs.
     */
    @Override
    public void onClick(int which) {
        actionSheetShowing = false;
        switch (which) {
            case R.id.take:
                PermissionHelper permissionHelper = PermissionHelper.getInstance();
                // The camera needs both camera and write storage permission; if either is refused,
                // nothing happens.
                permissionHelper.requestPermission(isGranted -> {
                    if (isGranted) {
                        takePicture();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.photo:
                // Converts the group position to the index used by the name lookups: real-car
                // tiles add 3, so real tile 0 becomes 3. The special group uses the entity's own
                // name and the extra group uses BusinessHelper.getOptPicName.
                int tempPosition = this.position;
                // 每个类型分类拍照，所有需要累计
                if (photoType == 2) {
                    tempPosition += 3;
                }
                final int finalPosition = tempPosition;
                PermissionHelper.getInstance().requestPermission(isGranted -> {
                    if (isGranted) {
                        Intent intent = new Intent(currClazz, SelectPhotoActivity.class);
                        String itemName = photoType == 4 ? carDetails.getTaskDetailModel()
                                .getPicSpecialList().get(position).getItemName()
                                : (photoType == 3 ? BusinessHelper
                                .getOptPicName(finalPosition) : DefaultDataFactory
                                .getKeyByTypeAndPosition(taskType, photoType,
                                        finalPosition));
                        intent.putExtra("localPhotosTitle", itemName);
                        // Smart selection data is attached for every group except extra photos.
                        if (photoType != 3) {// more 照片不做智能选择
                            intent.putExtra("selectPhotoExtra",
                                    new SelectLocalPhotoExtra(taskType,
                                            finalPosition, photoType, OrderCityId));
                        }
                        startActivityForResult(intent,
                                Constant.REQ_CODE_GALLERY);
                        currClazz.overridePendingTransition( R.anim.activity_top_open,R.anim. activity_stay);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    /**
     * Opens the single-shot camera with the stored group, position, city and title. Its result
     * uses request code 1024, the same branch as the viewer.
     */
    public void takePicture() {
        Intent intent = new Intent();
        intent.setClass(currClazz, SingleShotCameraActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("photoType", photoType);
        intent.putExtra("taskType", taskType);
        intent.putExtra("id", -1);
        intent.putExtra("cityId", OrderCityId);
        intent.putExtra("title", photoName);
        startActivityForResult(intent, 1024);
        getActivity().overridePendingTransition(R.anim.activity_camera_in,
                R.anim.activity_camera_out);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        actionSheetShowing = false;
    }

    /**
     * Writes the uploaded id and local path back into the entity at the position echoed in myData,
     * then refreshes that group's grid and the button. Extra photos ignore the position and fill
     * the trailing empty slot instead. They add a new slot under the same 9-entry or taskVersion 3
     * rule as initView, and they skip updateStatus because checkParams never looks at them.
     */
    @Override
    public void onBackModifySucceed(UpLoadImageData myData, int id,
                                    int photoType) {
        if (myData.getStatus() == Constant.SUCCESS) {
            if (photoType == 1) {
                carDetails
                        .getTaskDetailModel()
                        .getPicProceduresList()
                        .get(myData.getPicPositin())
                        .setId(myData.getPicId());
                carDetails
                        .getTaskDetailModel()
                        .getPicProceduresList()
                        .get(myData.getPicPositin())
                        .setPathBig(myData.getLocalPhotoPath());
                identifyAdapter.notifyDataSetChanged();
                updateStatus();
            } else if (photoType == 2) {
                carDetails.getTaskDetailModel().getPicList()
                        .get(myData.getPicPositin()).setId(myData.getPicId());
                carDetails.getTaskDetailModel().getPicList()
                        .get(myData.getPicPositin())
                        .setPathBig(myData.getLocalPhotoPath());
                realAdapter.notifyDataSetChanged();
                updateStatus();
            } else if (photoType == 3) {
                ArrayList<PicListEntity> picMoreList = carDetails
                        .getTaskDetailModel().getPicMoreList();
                PicListEntity lastItem = picMoreList.get(picMoreList
                        .size() - 1);
                if (TextUtils.isEmpty(lastItem.getPathBig())) {
                    lastItem.setId(myData.getPicId());
                    lastItem.setPathBig(myData.getLocalPhotoPath());
                    if (picMoreList.size() < 9
                            || carDetails.getTaskDetailModel().getTaskVersion() == 3) {
                        picMoreList.add(new PicListEntity());
                    }
                }
                moreAdapter.notifyDataSetChanged();
            } else if (photoType == 4) {
                ArrayList<PicListEntity> picSpecialList = this.carDetails.getTaskDetailModel().getPicSpecialList();
                picSpecialList.get(myData.getPicPositin()).setId(myData.getPicId());
                picSpecialList.get(myData.getPicPositin()).setPathBig(myData.getLocalPhotoPath());
                specialAdapter.notifyDataSetChanged();
                updateStatus();
            }
        } else {
            // An upload with a status other than SUCCESS only shows a toast; the entity keeps its
            // previous id and path.
            MyToast.showShort("网络请求失败，请检查您的网络");
        }
    }

    /**
     * The adapter performs the removal itself; the fragment only re-evaluates the submit button.
     */
    @Override
    public void deleteItem(int position) {
        updateStatus();
    }

    @Override
    public void onCustomGridViewItemClick(CustomGridView customGridView, View view, int position) {
        currProduct = mProductList.get(position);
        updateStatus();
        if (cgvSelectProductType.getSelectedList().size() > 0) {
            if (!IsNull.isNull(currProduct) && !TextUtils.isEmpty(currProduct.getExplain())) {
                MyToast.showLong(currProduct.getExplain());
            }
        }
    }

    /**
     * 详细提交
     */
    public void submit(Map<String, String> params) {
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
                    public void onNext(final BaseObject baseObject) {
                        dismissDialog();
                        if (baseObject.getStatus() == Constant.SUCCESS) {
                            if (!TextUtils.isEmpty(currClazz.orderParent)
                                    && "back_yixinhomeactivity".equals(currClazz.orderParent)) {
                                ActivityHelp.startActivity(context, HomeNewActivity.class);
                            }
                            AppManager.getAppManager().finishActivity(Detail1Activity.class);
                            currClazz.finish();
                            MyToast.showShort("提交成功");
                        } else {
                            showError(baseObject.getMsg());
                        }
                    }
                });
    }

    private void resetCurrentCachedSpecialList() {
        // Removes the cached special item list when the current city has no special-photo
        // configuration.
        ACache myACache = ACache.get(this.getContext());
        myACache.remove("back.configuration.pic.list");
    }

    /**
     * Stores the configured special items as JSON only when isNull does not hold for the list.
     */
    private void saveSelectedSpecialPicList2Cache(List<SpecialPicEntity> picList) {
        if (!isNull(picList)) {
            ACache myACache = ACache.get(this.getContext());
            myACache.put("back.configuration.pic.list", JSON.toJSONString(picList));
        }
    }

    private BigPicPresenter bigPicPresenter;

    @Override
    public void onLoadDataSuccess(BigPicData bigPicData) {
        if (bigPicData.getStatus() == Constant.SUCCESS) {
            if (bigPicData.getData() != null && bigPicData.getData().size() > 0) {
                AppContext.dataList = bigPicData.getData();
                List<BigPicData.DataBean> specialSampleList = BusinessHelper.getSpecialSampleList();
                if (specialSampleList != null) {
                    AppContext.dataList.addAll(specialSampleList);
                }
            }
        }
    }

    @Override
    public Map<String, String> getParameters() {
        Map<String, String> map = new HashMap<>();
        map.put("type", DefaultDataFactory.getSamplePhotoRequestParameters(taskType, carDetails.getTaskDetailModel().getNewEdition() == 1));
        return MD5Utils.encryptParams(map);
    }

    @Override
    public void toTop() {

    }
}
