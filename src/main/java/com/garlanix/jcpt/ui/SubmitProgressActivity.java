/*
 * Uploads one saved inspection order, loaded from the local database by the id passed in the
 * intent, and shows its progress file by file. onCreate reads the LocalCache row, gathers the
 * photo files that exist on disk plus an optional video into allPhotos, builds evenly spaced
 * progress nodes and hands everything to ToUpLoadTaskPresenter through orderSubmit. The presenter
 * asks getLoadTaskParams for the form fields, which picks one of three builders by order type, and
 * reports back through showProgress, showResult and showError. Each progress node reached adds the
 * next file to the list. On success, cache rows with the same VIN are deleted and the order-flow
 * screens are closed; on failure, a retry panel appears.
 */
package com.garlanix.jcpt.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.SPUtils;
import com.google.gson.Gson;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CarInfoCommonUtil;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.DataLogUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.Utils.SubmitType;
import com.garlanix.jcpt.adpter.UploadTask2Adapter;
import com.garlanix.jcpt.animation.SlideInOutLeftItemAnimator;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.ProgrammeData;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.presenter.ToUpLoadTaskPresenter;
import com.garlanix.jcpt.ui.carhistory.CarHistoryPriceActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseKGActivity;
import com.garlanix.jcpt.ui.drivinglicense.SycNewCarActivity;
import com.garlanix.jcpt.ui.order.CsbgOrderAct;
import com.garlanix.jcpt.viewinterface.ToUpLoadTaskInterface;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubmitProgressActivity extends BaseActivity implements ToUpLoadTaskInterface, View.OnClickListener {

    public static final String VIDEO_NAME = "绕车视频";
    /**
     * Intent extra key for the LocalCache row id; onCreate reads it with -1 as the default and
     * does nothing more when that default comes back.
     */
    public static final String CACHE_ID = "cache_id";
    /**
     * Views bound by ButterKnife in onCreate; llError is the only one showError checks for null
     * before use.
     */
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llError)
    LinearLayout llError;
    @BindView(R.id.tvFileNum)
    TextView tvFileNum;
    /**
     * Created and attached in onCreate before the cache is looked up, so it exists even on the
     * early-return paths.
     */
    ToUpLoadTaskPresenter presenter;
    private UploadTask2Adapter uploadTaskAdapter;
    private Context mContext;
    /**
     * Set from cache.getVideo() == 1; it decides whether the video file is counted and appended,
     * and it is passed to the presenter before each submit.
     */
    private boolean isShowVideo = true;
    /**
     * The order's folder under AppContext.NEW_ROOT_PATH, ending in a slash so plain file names can
     * be appended to it directly.
     */
    private String carInfoPicPath;
    /**
     * Files to upload, in upload order; showProgress reveals allPhotos.get(curNum) when the
     * curNum-th node is reached, so list order and node order must match.
     */
    private List<PhotoItem> allPhotos;
    /**
     * Number of files that exist, plus one for a non-empty video; it is the denominator of the
     * "(x/n)" label and the node count, and getProgressNode raises 0 to 1.
     */
    private int fileNum = 0;
    /**
     * Index of the next file to reveal in showProgress; setReUpload resets it to 0.
     */
    private int curNum = 0;
    private LocalCache cache;
    private int submitType;
    /**
     * True while a submit is running; showStopDialog will not let the user leave while it is set,
     * and showResult on failure and showError clear it.
     */
    private boolean isUploading = true;
    long mLastClickTime = -1;
    /**
     * Target path handed to the presenter for the packed upload; onDestroy deletes the file there.
     */
    private static final String ZIP_PATH = AppContext.NEW_ROOT_PATH + "/data.zip";
    /**
     * Progress values at which each file is shown, one per file, filled by getProgressNode.
     */
    private ArrayList<Integer> nodeList;
    private boolean isCanCreateOrder = true;
    /**
     * Filled by initPhotoName with the names seen while renaming extra photos.
     */
    private ArrayList<String> pName;
    private boolean isQLOrder;
    /**
     * Node value of the last revealed file; showProgress scrolls the list to the top once progress
     * reaches this value plus 2.
     */
    int scrollPos = 0;
    private int taskType;
    String caruserID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sumbit_task_with_progress);
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // The presenter gets the shared DataManager and is attached to this view before anything
        // else, since upload() at the end of onCreate calls into it.
        presenter = new ToUpLoadTaskPresenter(DataManager.getInstance(), activityInstance);
        presenter.attachView(this);
        int cacheId = getIntent().getIntExtra(CACHE_ID, -1);
        // With no id the screen stays open with nothing loaded, while an id whose row is missing
        // closes the screen at once.
        if (cacheId == -1) {
            return;
        }
        cache = DBManager.getInstance().queryCacheById(cacheId);
        if (cache == null) {
            finish();
            return;
        }

        // Publishes the cache's task and product type in AppContext globals before any upload
        // starts.
        AppContext.ConfigType = DataLogUtil.getTaskType(cache.getType());
        AppContext.productType = DataLogUtil.getProductType(Integer.valueOf(cache.getProductTypeId()));
        isQLOrder = cache.isQLOrder();

        // Reads "csvin" from the "csbgvin" preferences. If a VIN is stored there and it differs
        // from this order's VIN, the history order number is blanked, so the routine and KG
        // builders send an empty historyOrderNo.
        String v = new SPUtils(getApplicationContext(),
                "csbgvin").getString("csvin");
        if (!TextUtils.isEmpty(v) && !v.equals(cache.getVin())) {
            cache.setHistoryOrderNo("");
        }
        caruserID = getIntent().getStringExtra("caruserID");
        carInfoPicPath = AppContext.NEW_ROOT_PATH
                + "/" + cache.getDirName() + "/";
        // The video is included only when the cache flag equals exactly 1.
        isShowVideo = (cache.getVideo() == 1);
        tvClose.setVisibility(View.GONE);
        titleReturn.setVisibility(View.VISIBLE);
        // initPhoto must run before upload because upload passes allPhotos and relies on fileNum.
        // The adapter must exist before the first showProgress callback adds items to it.
        initPhoto();
        initRecylerView();
        upload();
    }

    private void initRecylerView() {
        // The adapter starts empty; showProgress inserts each file at position 0, so the newest
        // finished file sits on top.
        uploadTaskAdapter = new UploadTask2Adapter(mContext, R.layout.item_upload_file, new ArrayList<>());
        recyclerView.setAdapter(uploadTaskAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerView));

    }

    private void initPhoto() {
        allPhotos = new ArrayList<PhotoItem>();
        // Configured photo groups are flattened in group order, then picture order, into
        // PhotoItems carrying id, display name and local path.
        List<ProgrammeData.ProgrammeGroupConfigBean> drivePhotoList = cache.getConfigPhoto();
        if (drivePhotoList != null) {
            for (int i = 0; i < drivePhotoList.size(); i++) {
                ProgrammeData.ProgrammeGroupConfigBean config = drivePhotoList.get(i);
                List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> picConfigList = config.getPicConfigList();
                for (int j = 0; j < picConfigList.size(); j++) {
                    ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean bean = picConfigList.get(j);
                    PhotoItem vavItem = new PhotoItem();
                    vavItem.setId(bean.getPictureId());
                    vavItem.setName(bean.getPicDisplayName());
                    vavItem.setLocalPath(bean.getLocalPath());
                    allPhotos.add(vavItem);
                }
            }
        }

        // Extra photos recorded on the cache are appended after all configured ones.
        List<PhotoItem> body_array = cache.getMorePhoto();
        if (body_array != null && body_array.size() >= 1) {
            allPhotos.addAll(body_array);
        }
        // Renames run before the existence check below, so that check sees the folder as it is
        // after the renaming.
        correctFileName();
        // Items whose file is missing are removed and i is stepped back, so the element that
        // slides into slot i is checked too. Example: [a missing, b present] removes a, i goes
        // from 0 to -1, the loop brings it back to 0 and b is counted.
        for (int i = 0; i < allPhotos.size(); i++) {
            //如果存在
            if (FileUtils.isFileExists(allPhotos.get(i).getLocalPath())) {
                fileNum++;
            } else {
                allPhotos.remove(i);
                i--;
            }
        }
        //存一下真实有值的图片数据
        if (allPhotos != null && allPhotos.size() > 0) {
            HashMap<String, String> imageItem = new HashMap<>();
            for (int i = 0; i < allPhotos.size(); i++) {
                imageItem.put(allPhotos.get(i).getId() + "",
                        allPhotos.get(i).getName());
            }
            Gson gson = new Gson();
            AppContext.realPhotoList = gson.toJson(imageItem);

        }
        initPhotoName();
        //视频
        File videoFile = new File(carInfoPicPath, "jzgVideo.mp4");
        if (isShowVideo) {
            if (videoFile.exists() && videoFile.length() > 0) {
                fileNum++;
                PhotoItem photoItem = new PhotoItem();
                photoItem.setLocalPath(videoFile.getAbsolutePath());
                photoItem.setName(VIDEO_NAME);

                allPhotos.add(photoItem);
            }
        }
        // Nodes are built only here, after fileNum reaches its final count.
        getProgressNode();
        tvFileNum.setText(" (0/" + fileNum + ")");
    }

    private void correctFileName() {

        // For each file in the order folder whose name contains an underscore, copies it to the
        // part before the first underscore plus the suffix from the first dot in its absolute
        // path, then deletes the original. Example: "/r/d/12_x.jpg" with no earlier dot becomes
        // "/r/d/12.jpg".
        File file = new File(carInfoPicPath);
        if (file.exists()) {
            File[] files = file.listFiles();
            for (File fileNote : files) {
                String fileName = fileNote.getName();
                String filePathName = fileNote.getAbsolutePath();
                if (fileName.contains("_")) {

                    String newName = fileName.substring(0, fileName.indexOf("_"));
                    FileUtils.copyFile(filePathName, carInfoPicPath + newName + filePathName.substring(filePathName.indexOf(".")));
                    FileUtils.deleteFile(filePathName);
                }

            }
        }
    }

    /****
     * 为附加图片按顺序命名
     */
    private void initPhotoName() {
        // Items with id 10000 or above are renamed "附加" plus a running count, in list order; two
        // extras become "附加1" and "附加2". pName gets every item's old name, and for each extra also
        // its new name.
        pName = new ArrayList<>();
        int countMore = 0;
        for (PhotoItem item : allPhotos) {
            pName.add(item.getName());
            if (item.getId() >= 10000) {
                countMore += 1;
                item.setName("附加" + countMore);
                pName.add("附加" + countMore);
            }
        }
    }

    /**
     * Uses the same precedence as getLoadTaskParams: orderType 1 means SYCXC, otherwise the KG
     * flag means KG, otherwise CG. This keeps the type the presenter receives in line with the
     * parameter builder it calls back. isUploading is set first so a back press during the submit
     * is refused.
     */
    private void upload() {
        SubmitType orderType;
        if (cache.getOrderType() == 1) {
            orderType = SubmitType.SYCXC;
        } else if (cache.isGoKGDriving()) {
            orderType = SubmitType.KG;
        } else {
            orderType = SubmitType.CG;
        }
        isUploading = true;
        presenter.setShowVideo(isShowVideo);
        presenter.orderSubmit(carInfoPicPath, ZIP_PATH, submitType, orderType, allPhotos);
    }

    /**
     * Restarts the submit, then clears the visible state. Resetting curNum to 0 makes showProgress
     * reveal files from the first one again, and the label goes back to "(0/n)".
     */
    private void setReUpload() {
        upload();
        llError.setVisibility(View.GONE);
        uploadTaskAdapter.clearData();
        progressBar.setProgress(0);
        curNum = 0;
        tvFileNum.setText(" (0/" + fileNum + ")");
    }

    private void reUpload() {
        // AppContext.isWifi decides the path: 0 retries at once, 1 only shows a toast, and any
        // other value asks for confirmation in a dialog whose text refers to mobile data before
        // retrying.
        if (AppContext.isWifi == 0) {
            setReUpload();
        } else if (AppContext.isWifi == 1) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("提示")
                    .setContentText("当前为移动网络,是否要上传这条数据")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .setConfirmClickListener(sweetAlertDialog -> {
                        setReUpload();
                        sweetAlertDialog.dismissWithAnimation();
                    })
                    .show();
        }
    }

    @Override
    @OnClick({R.id.tvClose, R.id.title_return, R.id.btnReSubmit})
    public void onClick(View view) {
        // Both back controls go through showStopDialog. The analytics event is sent before the 500
        // ms click throttle, so every resubmit tap is counted even when the throttle drops it.
        switch (view.getId()) {
            case R.id.title_return:
            case R.id.tvClose:
                showStopDialog();
                break;
            case R.id.btnReSubmit:
                MobclickAgent.onEvent(this, "xinjianbianjieguzhi_shangchuanzhong_chongxinshangchuandianji");
                if (!ClickControlTool.isCanToClickFor500()) return;
                reUpload();
                break;
        }
    }

    @Override
    public Map<String, RequestBody> getLoadTaskParams() {
        // Called by the presenter for the form fields, and chosen with the same precedence as
        // upload(): the commercial new-vehicle builder when orderType is 1, the KG builder when
        // isGoKGDriving, and otherwise the routine builder.
        Map<String, RequestBody> params;
        if (cache.getOrderType() == 1) {
            params = getSYCXCSubmitParams();
        } else {
            if (cache.isGoKGDriving()) {
                params = getKGSubmitParams();
            } else {
                params = getRoutineSubmitParams();
            }
        }
        return params;
    }

    //九评18评得专用上传参数
    public Map<String, RequestBody> getNineAddEighteenParams() {
        //直接就能查到服务
        String userService = cache.getUserService();

        // serviceId is the 1-based position of userService in SHIYONGXINGZHI_SYC for the three SYC
        // task types, and in SHIYONGXINGZHI otherwise. A match at index 2 gives "3"; no match
        // leaves 0, which is sent as an empty Service.
        int serviceId = 0;
        if (taskType == DefaultDataFactory.TASK_TYPE_SYC_FZK || taskType == DefaultDataFactory.TASK_TYPE_SYC_ZKWG || taskType == DefaultDataFactory.TASK_TYPE_SYC_ZKYG) {
            for (int index = 0; index < Constant.SHIYONGXINGZHI_SYC.length; index++) {
                if (userService.equals(Constant.SHIYONGXINGZHI_SYC[index])) {
                    serviceId = index + 1;
                    break;
                }
            }
        } else {
            for (int index = 0; index < Constant.SHIYONGXINGZHI.length; index++) {
                if (userService.equals(Constant.SHIYONGXINGZHI[index])) {
                    serviceId = index + 1;
                    break;
                }
            }
        }
        String service = "";
        if (serviceId != 0) {
            service += serviceId;
        }

        // signMap holds the same values as plain strings, to be signed and stored in
        // AppContext.requestParamsMap. Location entries go in first, so fixed keys with the same
        // name overwrite them here.
        Map<String, String> signMap = new HashMap<>();
        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            signMap.putAll(AppContext.loctionMaps);
        }
        signMap.put("op", "save");
        signMap.put("VinCode", cache.getVin());
        // The price is scaled by TenThousandToOne before it is sent, e.g. "3.5" becomes "35000".
        signMap.put("BusinessPrice", TenThousandToOne(cache.getPrice()));
        signMap.put("TaskOwnerName", cache.getOrderCreator());
        signMap.put("Tasktel", cache.getCreatorPhone());
        signMap.put("publishType", String.valueOf(appContext.getUser_2().getUserTypeOp()));
        signMap.put("ConfigID", String.valueOf(cache.getConfigId()));
        // The public parameters go into signMap only; they reach the body map through
        // generateBodyPublicParams at the end.
        signMap.putAll(EncryptNewUtils.generatePublicParams());

        if (!TextUtils.isEmpty(cache.getOrderProvinceName())) {
            signMap.put("OrderProvinceId", "" + cache.getOrderProvinceId());
            signMap.put("OrderCityId", "" + cache.getOrderCityId());
        }

        if (TextUtils.isEmpty(cache.getProductTypeId() + "")) {
            signMap.put("productType", "0");
        } else {
            signMap.put("productType", cache.getProductTypeId() + "");
        }
        signMap.put("Des", cache.getOrderDes());
        signMap.put("carLicense", cache.getCarLicense());
        signMap.put("Service", service);
        signMap.put("RecordBrand", cache.getRecordBrand());
        signMap.put("EngineNum", cache.getEngineNum());
        signMap.put("RecordDate", cache.getRecordDate());
        signMap.put("drivingLicense", TextUtils.isEmpty(cache.getImageUrl()) ? "" : cache.getImageUrl());
        String licenseAddress = "";
        if (cache.getLocalDrivingVo() != null) {
            licenseAddress = cache.getLocalDrivingVo().getLicenseAddress();
        }
        if (licenseAddress == null) {
            licenseAddress = "";
        }
        signMap.put("licenseAddress", licenseAddress);

        String CarOwnerName = "";
        if (cache.getLocalDrivingVo() != null) {
            CarOwnerName = cache.getLocalDrivingVo().getOwner();
        }
        if (CarOwnerName == null) {
            CarOwnerName = "";
        }
        signMap.put("CarOwnerName", CarOwnerName);

        //判断是否新订单
        if (cache.isYxNewOrder() || cache.isIs19()) {
            signMap.put("NewEdition", "1");
        } else {
            signMap.put("NewEdition", "0");
        }
        // Each field is also wrapped as a text/plain RequestBody for the multipart map built
        // below.
        RequestBody op_c = RequestBody.create(MediaType.parse("text/plain"), "save");
        RequestBody vin = RequestBody.create(MediaType.parse("text/plain"), cache.getVin());
        RequestBody price = RequestBody.create(MediaType.parse("text/plain"),
                TenThousandToOne(cache.getPrice()));
        RequestBody TaskOwnerName = RequestBody.create(MediaType.parse("text/plain"),
                cache.getOrderCreator());
        RequestBody Tasktel = RequestBody.create(MediaType.parse("text/plain"), cache.getCreatorPhone());
        RequestBody carLicense = RequestBody.create(MediaType.parse("text/plain"), cache.getCarLicense());
        RequestBody serviceBody = RequestBody.create(MediaType.parse("text/plain"), service);
        RequestBody recordBrand = RequestBody.create(MediaType.parse("text/plain"), cache.getRecordBrand());
        RequestBody engineNum = RequestBody.create(MediaType.parse("text/plain"), cache.getEngineNum());
        RequestBody recordDate = RequestBody.create(MediaType.parse("text/plain"), cache.getRecordDate());
        RequestBody drivingLicenseIamge = RequestBody.create(MediaType.parse("text/plain"),
                TextUtils.isEmpty(cache.getImageUrl()) ? "" : cache.getImageUrl());
        RequestBody licenseAddressBody = RequestBody.create(MediaType.parse("text/plain"), licenseAddress);
        RequestBody CarOwnerNameBody = RequestBody.create(MediaType.parse("text/plain"), CarOwnerName);
        RequestBody publishTypeBody = RequestBody.create(MediaType.parse("text/plain"),
                String.valueOf(appContext.getUser_2().getUserTypeOp()));

        RequestBody Des = RequestBody.create(MediaType.parse("text/plain"), cache.getOrderDes());
        RequestBody configID = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(cache.getConfigId()));

        //判断是否新订单
        RequestBody newOrder;
        if (cache.isYxNewOrder() || cache.isIs19()) {
            newOrder = RequestBody.create(MediaType.parse("text/plain"), "1");
        } else {
            newOrder = RequestBody.create(MediaType.parse("text/plain"), "0");
        }
        // Province and city bodies stay null when the order has no province name, and are still
        // put into the map as null values, which HashMap accepts.
        RequestBody orderProvinceId = null;
        RequestBody orderCityId = null;
        if (!TextUtils.isEmpty(cache.getOrderProvinceName())) {
            orderProvinceId = RequestBody.create(MediaType.parse("text/plain"), cache.getOrderProvinceId() + "");
            orderCityId = RequestBody.create(MediaType.parse("text/plain"), cache.getOrderCityId() + "");
        }
        RequestBody productType = null;
        if (TextUtils.isEmpty(cache.getProductTypeId() + "")) {
            productType = RequestBody.create(MediaType.parse("text/plain"), "0");
        } else {
            productType = RequestBody.create(MediaType.parse("text/plain"), cache.getProductTypeId() + "");
        }

        Map<String, RequestBody> params = new HashMap<>();
        params.put("op", op_c);
        params.put("VinCode", vin);
        params.put("BusinessPrice", price);
        params.put("TaskOwnerName", TaskOwnerName);
        params.put("licenseAddress", licenseAddressBody);
        params.put("CarOwnerName", CarOwnerNameBody);
        params.put("Tasktel", Tasktel);
        params.put("OrderProvinceId", orderProvinceId);
        params.put("OrderCityId", orderCityId);
        params.put("productType", productType);
        params.put("carLicense", carLicense);
        params.put("Service", serviceBody);
        params.put("RecordBrand", recordBrand);
        params.put("EngineNum", engineNum);
        params.put("RecordDate", recordDate);
        params.put("drivingLicense", drivingLicenseIamge);
        params.put("publishType", publishTypeBody);

        params.put("Des", Des);
        params.put("ConfigID", configID);
        params.put("NewEdition", newOrder);

        // Location entries are put after the fixed fields, so in the body map a location key equal
        // to a fixed key replaces it, the reverse of signMap.
        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            for (String key : AppContext.loctionMaps.keySet()) {
                RequestBody params2 = RequestBody.create(MediaType.parse("text/plain"), AppContext.loctionMaps.get(key));
                params.put(key, params2);
            }
        }

        // ProgramId is added to both maps, and only when it is non-empty.
        if (!TextUtils.isEmpty(cache.getProgramId())) {
            signMap.put("ProgramId", cache.getProgramId());
            params.put("ProgramId", RequestBody.create(MediaType.parse("text/plain"), cache.getProgramId()));
        }
        // The signed string map is kept globally. The result of generateBodyPublicParams is merged
        // last and overwrites any body with the same key.
        AppContext.requestParamsMap = signMap;
        params.putAll(EncryptNewUtils.generateBodyPublicParams(signMap));
        return params;
    }


    /**
     * Builds the same pair of maps as getNineAddEighteenParams, but for vehicle-model fields
     * (drive type, gearbox, displacement, make, model, registration date, VIN) and without price
     * or contact fields.
     */
    public Map<String, RequestBody> getSixParams() {
        Map<String, String> signMap = new HashMap<>();
        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            signMap.putAll(AppContext.loctionMaps);
        }
        //op=save&Perf_DriveType=drive&TransmissionType=trans&Engine_Exhaust=engine&MakeId=bid&
        // ModelId=mid&RegDate=date&VinCode=vin
        signMap.put("op", "save");
        signMap.put("Perf_DriveType", cache.getDriveMode());
        signMap.put("TransmissionType", cache.getGearBox());
        signMap.put("Engine_Exhaust", cache.getDisplacement());
        signMap.put("MakeId", cache.getBrandId() + "");
        signMap.put("ModelId", cache.getModelId() + "");
        signMap.put("RegDate", cache.getFirstRecTime());
        signMap.put("VinCode", cache.getVin());
        signMap.put("ConfigID", String.valueOf(cache.getConfigId()));
        // Address and owner are reduced to "" when absent, so the body creation below is given a
        // non-null string for them.
        String licenseAddress = "";
        if (cache.getLocalDrivingVo() != null) {
            licenseAddress = cache.getLocalDrivingVo().getLicenseAddress();
        }
        if (licenseAddress == null) {
            licenseAddress = "";
        }
        signMap.put("licenseAddress", licenseAddress);

        String CarOwnerName = "";
        if (cache.getLocalDrivingVo() != null) {
            CarOwnerName = cache.getLocalDrivingVo().getOwner();
        }
        if (CarOwnerName == null) {
            CarOwnerName = "";
        }
        signMap.put("CarOwnerName", CarOwnerName);
        // Public parameters are merged before the province, product and description entries, so
        // those entries overwrite any public parameter with the same key.
        signMap.putAll(EncryptNewUtils.generatePublicParams());
        //城市id跟省份id
        if (!TextUtils.isEmpty(cache.getOrderProvinceName())) {
            signMap.put("OrderProvinceId", "" + cache.getOrderProvinceId());
            signMap.put("OrderCityId", "" + cache.getOrderCityId());
        }
        if (TextUtils.isEmpty(cache.getProductTypeId() + "")) {
            signMap.put("productType", "0");
        } else {
            signMap.put("productType", cache.getProductTypeId() + "");
        }

        // The product body repeats the product value just put into signMap, so both maps carry the
        // same value.
        RequestBody productType = null;
        if (TextUtils.isEmpty(cache.getProductTypeId() + "")) {
            productType = RequestBody.create(MediaType.parse("text/plain"), "0");
        } else {
            productType = RequestBody.create(MediaType.parse("text/plain"), cache.getProductTypeId() + "");
        }
        signMap.put("Des", cache.getOrderDes());

        RequestBody opBody = RequestBody.create(MediaType.parse("text/plain"), "save");
        RequestBody VinBody = RequestBody.create(MediaType.parse("text/plain"), cache.getVin());
        RequestBody PerfBody = RequestBody.create(MediaType.parse("text/plain"), cache.getDriveMode());
        RequestBody TransBody = RequestBody.create(MediaType.parse("text/plain"), cache.getGearBox());
        RequestBody EngineBody = RequestBody.create(MediaType.parse("text/plain"), cache.getDisplacement());
        RequestBody MakeIdBody = RequestBody.create(MediaType.parse("text/plain"), cache.getBrandId() + "");
        RequestBody ModelBody = RequestBody.create(MediaType.parse("text/plain"), cache.getModelId() + "");
        RequestBody RegDateBody = RequestBody.create(MediaType.parse("text/plain"), cache.getFirstRecTime());
        RequestBody Des = RequestBody.create(MediaType.parse("text/plain"), cache.getOrderDes());
        RequestBody licenseAddressBody = RequestBody.create(MediaType.parse("text/plain"), licenseAddress);
        RequestBody CarOwnerNameBody = RequestBody.create(MediaType.parse("text/plain"), CarOwnerName);
        RequestBody configID = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(cache.getConfigId()));

        RequestBody orderProvinceId = null;
        RequestBody orderCityId = null;
        if (!TextUtils.isEmpty(cache.getOrderProvinceName())) {
            orderProvinceId = RequestBody.create(MediaType.parse("text/plain"), cache.getOrderProvinceId() + "");
            orderCityId = RequestBody.create(MediaType.parse("text/plain"), cache.getOrderCityId() + "");
        }

        Map<String, RequestBody> params = new HashMap<>();
        params.put("op", opBody);
        params.put("Perf_DriveType", PerfBody);
        params.put("TransmissionType", TransBody);
        params.put("Engine_Exhaust", EngineBody);
        params.put("MakeId", MakeIdBody);
        params.put("ModelId", ModelBody);
        params.put("RegDate", RegDateBody);
        params.put("VinCode", VinBody);

        // As in the other multipart builder, null province and city bodies are stored when no
        // province name is set.
        params.put("OrderProvinceId", orderProvinceId);
        params.put("OrderCityId", orderCityId);
        params.put("productType", productType);
        params.put("Des", Des);
        params.put("ConfigID", configID);
        params.put("licenseAddress", licenseAddressBody);
        params.put("CarOwnerName", CarOwnerNameBody);

        // Location bodies are added after the fixed ones and ProgramId after them. The
        // public-parameter bodies are merged last, in the same order as getNineAddEighteenParams.
        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            for (String key : AppContext.loctionMaps.keySet()) {
                RequestBody params2 = RequestBody.create(MediaType.parse("text/plain"), AppContext.loctionMaps.get(key));
                params.put(key, params2);
            }
        }

        if (!TextUtils.isEmpty(cache.getProgramId())) {
            signMap.put("ProgramId", cache.getProgramId());
            params.put("ProgramId", RequestBody.create(MediaType.parse("text/plain"), cache.getProgramId()));
        }
        AppContext.requestParamsMap = signMap;
        params.putAll(EncryptNewUtils.generateBodyPublicParams(signMap));
        return params;
    }

    @Override
    public void showResult(BaseResponse<Object> data, int code) {
        // Success means a non-null response whose code equals Constant.SUCCESS_200. Every id
        // returned by checkSameVinCache(-1, vin) is deleted from the database, then the screens of
        // the order flow are closed.
        if (data != null && data.getCode() == Constant.SUCCESS_200) {
            for (Integer integer : DBManager.getInstance().checkSameVinCache(-1, cache.getVin())) {
                DBManager.getInstance().delete(integer);
            }
            //清空缓存activity
            AppManager.getAppManager().finishActivity(TakePhotoActivity.class);
            AppManager.getAppManager().finishActivity(DrivingLicenseActivity.class);
            AppManager.getAppManager().finishActivity(DrivingLicenseKGActivity.class);
            AppManager.getAppManager().finishActivity(AddTaskEP2FirstStepActivity.class);
            AppManager.getAppManager().finishActivity(TakePhotoActivity.class);
            //车辆历史版清空
            AppManager.getAppManager().finishActivity(CarHistoryPriceActivity.class);
            AppManager.getAppManager().finishActivity(CsbgOrderAct.class);
            AppManager.getAppManager().finishActivity(CsbgSearchActivity.class);
            AppManager.getAppManager().finishActivity(SycNewCarActivity.class);
            Intent intent = new Intent(mContext, SubmitTaskSuccessActivity.class);
            intent.putExtra("isQLOrder", isQLOrder);
            // estimated_time is passed on only when data.data casts to String; a failed cast is
            // caught and the success screen opens without that extra.
            try {
                intent.putExtra("estimated_time", (String) data.data);
            } catch (Exception e) {
                e.printStackTrace();

            }
            startActivity(intent);
            // This screen closes after starting the success screen, so back does not return to the
            // progress view.
            finish();
        } else {
            // The server message is shown only when there is a response and this screen is still
            // on the app's stack. In every failure case, uploading is cleared so the user may
            // leave, and the retry panel is shown.
            if (data != null && AppManager.getAppManager().isInActivityStack(SubmitProgressActivity.class)) {
                MyToast.showShort(data.getMessage());
            }

            isUploading = false;
            llError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        // Network or transport failure: the base class handles msg, then the flags are reset so a
        // retry or leaving is allowed.
        super.showError(msg);
        isCanCreateOrder = true;
        isUploading = false;
        if(llError!=null){
            llError.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showProgress(int process) {
        // The bar always shows the raw value, even when there are no files or nodes to reveal.
        progressBar.setProgress(process);
        if (allPhotos == null || allPhotos.size() == 0) return;
        if (nodeList == null || nodeList.size() == 0) {
            return;
        }
        // A file is revealed only when process equals the node value at curNum exactly, and at
        // most one per call. Example: with 3 files the nodes are 33, 66, 99; a call with 33 adds
        // the first file on top, the label reads "(1/3)" and curNum becomes 1.
        if (curNum < allPhotos.size() && curNum < nodeList.size()) {
            if (process == nodeList.get(curNum)) {
                if (curNum < allPhotos.size()) {
                    uploadTaskAdapter.add(allPhotos.get(curNum), 0);
                    scrollPos = nodeList.get(curNum);
                    tvFileNum.setText(" (" + (curNum + 1) + "/" + fileNum + ")");
                    curNum++;
                    // nodeList has fileNum entries, so index fileNum - 1 is the last node;
                    // reaching it scrolls to the newest item.
                    if (process == nodeList.get(fileNum - 1)) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            }
        }
        // Example: after the node at 33 is reached, a later call with 35 scrolls the list back to
        // the top.
        if (process == (scrollPos + 2)) {
            recyclerView.smoothScrollToPosition(0);
        }
    }


    @Override
    public LocalCache getCache() {
        return cache;
    }

    public ArrayList<Integer> getProgressNode() {
        // Nodes are multiples of 100 / fileNum using integer division, so the remainder is never a
        // node: 3 files give 33, 66, 99 and 7 files give 14 through 98. A count of 0 is stored
        // back as 1, so the label then shows "(0/1)".
        nodeList = new ArrayList<>();
        if (fileNum == 0) {
            fileNum = 1;
        }
        int step = 100 / fileNum;
        int curNode = 0;
        for (int i = 0; i < fileNum; i++) {
            curNode += step;
            nodeList.add(curNode);
        }
        return nodeList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the packed upload file whenever the screen is destroyed, after success or after
        // leaving.
        FileUtils.deleteFile(ZIP_PATH);
    }

    @Override
    protected boolean getStatusFlag() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed through the stop dialog; any other key returns false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showStopDialog();
            return true;
        }
        return false;
    }

    public void showStopDialog() {
        // While a submit is running only a toast is shown. Otherwise the dialog's cancel button
        // closes the screen, and its confirm button retries through reUpload, which checks the
        // network again.
        if (isUploading) {
            MyToast.showShort("您的订单正在上传中，请稍候");
        } else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("是否停止上传")
                    .setCancelText("停止")
                    .setConfirmText("重新上传")
                    .setCancelClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        finish();
                    })
                    .setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                        reUpload();
                    })
                    .show();
        }
    }

    public static String TenThousandToOne(String cost) {
        // Treats the input as a number and multiplies it by 10000, formatting with "##0": no
        // decimals and no grouping. "12.345" gives "123450" and "1.23456" gives "12346" after
        // rounding. Null, empty or unparsable input gives "".
        if (cost == null || cost.equals(""))
            return "";
        try {
            Double ds = Double.parseDouble(cost);
            DecimalFormat df = new DecimalFormat("##0");
            return df.format(ds * 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 常规下单参数
     *
     * @return
     */
    private Map<String, RequestBody> getRoutineSubmitParams() {
        // Builds one flat string map, signs it and converts it to bodies; unlike the multipart
        // builders, the public parameters go through the same MD5 sign as the order fields.
        Map<String, String> requestParams = null;
        requestParams = new HashMap<>();
        LocalDrivingVo localDriving = cache.getLocalDrivingVo();
        String licenseAddress = "";
        if (cache.getLocalDrivingVo() != null) {
            licenseAddress = cache.getLocalDrivingVo().getLicenseAddress();
        }
        if (licenseAddress == null) {
            licenseAddress = "";
        }

        String CarOwnerName = "";
        if (cache.getLocalDrivingVo() != null) {
            CarOwnerName = cache.getLocalDrivingVo().getOwner();
        }
        if (CarOwnerName == null) {
            CarOwnerName = "";
        }
        String productType = "";
        if (TextUtils.isEmpty(cache.getProductTypeId() + "")) {
            productType = 0 + "";
        } else {
            productType = cache.getProductTypeId() + "";
        }

        /*****携带位置信息******/
        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            requestParams.putAll(AppContext.loctionMaps);
        }

        requestParams.put("businessPrice", TenThousandToOne(cache.getPrice()));
        String carLicense = cache.getCarLicense();
        // A plate of exactly one character is sent as an empty carLicense.
        if (carLicense.length() == 1) {
            carLicense = "";
        }
        requestParams.put("carLicense", carLicense);
        requestParams.put("cityId", cache.getOrderCityId() + "");
        requestParams.put("desc", cache.getOrderDes());
        requestParams.put("driveLicenseImgUrl", TextUtils.isEmpty(cache.getImageUrl()) ? "" : cache.getImageUrl());
        requestParams.put("engineNum", cache.getEngineNum());
        requestParams.put("licenseAddress", licenseAddress);
        requestParams.put("orderName", cache.getOrderCreator());
        requestParams.put("orderPhone", cache.getCreatorPhone());
        requestParams.put("dealerUserCode", cache.getDealerUserCode());
        requestParams.put("pgCombinationId", cache.getPgCombinationId() + "");
        requestParams.put("productId", productType);
        requestParams.put("provinceId", cache.getOrderProvinceId() + "");
        requestParams.put("recordBrand", cache.getRecordBrand());
        requestParams.put("recordDate", cache.getRecordDate());
        requestParams.put("service", cache.getUserServiceId() + "");
        requestParams.put("taskOwnerName", CarOwnerName);
        requestParams.put("vin", cache.getVin());
        requestParams.put("historyOrderNo", cache.getHistoryOrderNo());

        // Color is sent only when the driving record exists and has a chosen color; mileage and
        // production time only when the record exists.
        if (localDriving != null && localDriving.getChooseColor() != null) {
            //车辆颜色
            String carColor = CarInfoCommonUtil.getCarColor(localDriving);
            requestParams.put("color", carColor);
        }

        if (localDriving != null) {
            requestParams.put("mileage", localDriving.getMileage());
            requestParams.put("productionTime", localDriving.getProductionDate());
        }
        requestParams.putAll(EncryptNewUtils.generatePublicParams());

        // tokenId defaults to "6" when the public parameters lack it. This happens before signing,
        // so the sign covers the default too.
        if (StringUtil.isEmpty(requestParams.get("tokenId"))) {
            requestParams.put("tokenId", "6");
        }
        Map<String, RequestBody> bodyParams = new HashMap<>();
        // The sign is computed before the "sign" key is added, so it does not cover itself. The
        // stored map includes the sign.
        String sign = EncryptNewUtils.getMD5Sign(requestParams);
        requestParams.put("sign", sign);
        conver2RequestBody(bodyParams, requestParams);
        AppContext.requestParamsMap = requestParams;

        LogUtil.e("TAG", "常规下单");
        return bodyParams;
    }

    /**
     * 商用车新车下单
     */
    private Map<String, RequestBody> getSYCXCSubmitParams() {
        // Order for a new commercial vehicle: it sends style name, guidance and contract prices
        // scaled like the business price, color taken from the cache itself, displacement and fuel
        // type, and no plate, engine number or history order number.
        Map<String, String> requestParams = null;
        requestParams = new HashMap<>();
        LocalDrivingVo localDriving = cache.getLocalDrivingVo();
        String licenseAddress = "";
        if (cache.getLocalDrivingVo() != null) {
            licenseAddress = cache.getLocalDrivingVo().getLicenseAddress();

        }
        String productType = "";
        if (TextUtils.isEmpty(cache.getProductTypeId() + "")) {
            productType = 0 + "";
        } else {
            productType = cache.getProductTypeId() + "";
        }

        /*****携带位置信息******/
        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            requestParams.putAll(AppContext.loctionMaps);
        }

        requestParams.put("businessPrice", TenThousandToOne(cache.getPrice()));
        requestParams.put("vin", cache.getVin());
        requestParams.put("styleFullName", cache.getCarType());
        requestParams.put("guidancePrice", TenThousandToOne(cache.getGuidancePrice()));
        requestParams.put("contractPrice", TenThousandToOne(cache.getContractPrice()));
        //车辆颜色
        String carColor = CarInfoCommonUtil.getCarColor(cache);
        requestParams.put("color", carColor);
        requestParams.put("displacement", cache.getDisplacement());
        requestParams.put("fuelType", cache.getCarFuel());

        requestParams.put("cityId", cache.getOrderCityId() + "");
        requestParams.put("desc", cache.getOrderDes());
        requestParams.put("orderName", cache.getOrderCreator());
        requestParams.put("orderPhone", cache.getCreatorPhone());
        requestParams.put("dealerUserCode", cache.getDealerUserCode());
        requestParams.put("pgCombinationId", cache.getPgCombinationId() + "");
        requestParams.put("productId", productType);
        requestParams.put("provinceId", cache.getOrderProvinceId() + "");
        // Public parameters are merged after the order fields, so a public key with the same name
        // replaces an order value before signing.
        requestParams.putAll(EncryptNewUtils.generatePublicParams());

        if (StringUtil.isEmpty(requestParams.get("tokenId"))) {
            requestParams.put("tokenId", "6");
        }
        Map<String, RequestBody> bodyParams = new HashMap<>();
        String sign = EncryptNewUtils.getMD5Sign(requestParams);
        requestParams.put("sign", sign);
        conver2RequestBody(bodyParams, requestParams);
        AppContext.requestParamsMap = requestParams;

        LogUtil.e("TAG", "商用车新车下单");
        return bodyParams;
    }

    private void conver2RequestBody(Map<String, RequestBody> bodyParams, Map<String, String> requestParams) {
        //把key转成RequestBody
        Iterator<String> keys = requestParams.keySet().iterator();
        String key = "";
        while (keys.hasNext()) {
            key = keys.next();

            String content_s = requestParams.get(key);
            if (content_s == null) {
                continue;
            }
            //把Map<String, String>类型的参数转化为Map<String, RequestBody>
            RequestBody content = RequestBody.create(MediaType.parse("text/plain"), content_s);

            bodyParams.put(key, content);
        }
    }

    /**
     * KG order: most vehicle and contact fields come from the LocalDrivingVo rather than the
     * cache. That record is read directly, so this path requires a non-null LocalDrivingVo.
     */
    private Map<String, RequestBody> getKGSubmitParams() {
        Map<String, String> requestParams = null;
        requestParams = new HashMap<>();
        LocalDrivingVo localDriving = cache.getLocalDrivingVo();
        String licenseAddress = "";
        if (cache.getLocalDrivingVo() != null) {
            licenseAddress = cache.getLocalDrivingVo().getLicenseAddress();
        }
        if (licenseAddress == null) {
            licenseAddress = "";
        }

        String CarOwnerName = "";
        if (cache.getLocalDrivingVo() != null) {
            CarOwnerName = cache.getLocalDrivingVo().getOwner();
        }
        if (CarOwnerName == null) {
            CarOwnerName = "";
        }

        /*****携带位置信息******/
        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            requestParams.putAll(AppContext.loctionMaps);
        }

        // isPretrial is "0" for QL orders and "1" for all others.
        String isPretrial = "1";
        if (cache.isQLOrder())
            isPretrial = "0";

        // The plate is region short plus plate number; when that concatenation is empty, the plate
        // stored on the cache is used instead.
        String plateNo = localDriving.getRegionShort() + localDriving.getCarPlate();
        if (StringUtil.isEmpty(plateNo)) {
            plateNo = cache.getCarLicense();
        }
        requestParams.put("businessPrice", TenThousandToOne(cache.getPrice()));
        requestParams.put("carLicense", plateNo);
        requestParams.put("cityId", localDriving.getCityId());
        requestParams.put("desc", cache.getOrderDes());
        requestParams.put("driveLicenseImgUrl", TextUtils.isEmpty(cache.getImageUrl()) ? "" : cache.getImageUrl());
        requestParams.put("engineNum", localDriving.getEngineNum());
        requestParams.put("licenseAddress", licenseAddress);
        requestParams.put("orderName", localDriving.getOrderName());
        requestParams.put("orderPhone", localDriving.getOrderPhone());
        requestParams.put("dealerUserCode", cache.getDealerUserCode());
        requestParams.put("pgCombinationId", cache.getPgCombinationId() + "");
        requestParams.put("productId", localDriving.getProductType());
        requestParams.put("provinceId", localDriving.getProvinceId() + "");
        requestParams.put("recordBrand", localDriving.getBrand());
        requestParams.put("recordDate", localDriving.getRegDate());
        requestParams.put("service", cache.getUserServiceId() + "");
        requestParams.put("taskOwnerName", CarOwnerName);
        requestParams.put("vin", localDriving.getVin());

        String carColor = CarInfoCommonUtil.getCarColor(localDriving);
        requestParams.put("color", carColor);
        requestParams.put("isPretrial", isPretrial);

        requestParams.put("makeID", localDriving.getMakeId() + "");
        requestParams.put("mileage", localDriving.getMileage());
        requestParams.put("modelID", localDriving.getModelId() + "");
        requestParams.put("productionTime", localDriving.getProductionDate());

        requestParams.put("seating", localDriving.getSeating());
        requestParams.put("styleID", localDriving.getStyleId());
        requestParams.put("transferCount", localDriving.getTransferCount());
        requestParams.put("vinAnalyzing", localDriving.getVinAnalyzing() + "");

        requestParams.put("historyOrderNo", cache.getHistoryOrderNo());
        requestParams.putAll(EncryptNewUtils.generatePublicParams());
        if (StringUtil.isEmpty(requestParams.get("tokenId"))) {
            requestParams.put("tokenId", "6");
        }
        Map<String, RequestBody> bodyParams = new HashMap<>();
        // Signing follows the same order as the routine builder: tokenId default, sign over all
        // fields, then the "sign" key. The stored map is the same object that is converted below.
        String sign = EncryptNewUtils.getMD5Sign(requestParams);
        requestParams.put("sign", sign);
        AppContext.requestParamsMap = requestParams;
        conver2RequestBody(bodyParams, requestParams);
        return bodyParams;
    }
}
