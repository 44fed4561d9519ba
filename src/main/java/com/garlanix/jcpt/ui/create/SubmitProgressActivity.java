/*
 * Loads a saved order draft by the id passed in the intent, gathers its photos and optional video
 * into one ordered list, and submits it through the presenter while showing each file's upload
 * progress. onCreate checks the draft, sets app-wide type values, prepares the draft's photo
 * directory, builds the list and progress thresholds, sets up the list view and then starts the
 * upload. The overridden view-interface methods hand the presenter the draft and a parameter map
 * built for one of five draft kinds, and take back progress, result and error. On success, drafts
 * with the same VIN are deleted and earlier order screens are closed; on failure a retry panel
 * appears. The isUploading flag decides whether back, return and close may offer to stop.
 */
package com.garlanix.jcpt.ui.create;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.Utils.SubmitType;
import com.garlanix.jcpt.adpter.UploadTask2Adapter;
import com.garlanix.jcpt.animation.SlideInOutLeftItemAnimator;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.BaseMVPActivity;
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
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseKGActivity;
import com.garlanix.jcpt.ui.drivinglicense.SycNewCarActivity;
import com.garlanix.jcpt.ui.media.TakePhotoActivity;
import com.garlanix.jcpt.ui.order.CsbgOrderAct;
import com.garlanix.jcpt.ui.ordersearch.CsbgSearchActivity;
import com.garlanix.jcpt.viewinterface.ToUpLoadTaskInterface;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Screen shown while a draft is uploaded; it is both the view for ToUpLoadTaskPresenter and the
 * click handler for its own buttons.
 */
public class SubmitProgressActivity extends BaseMVPActivity<ToUpLoadTaskInterface,
        ToUpLoadTaskPresenter> implements ToUpLoadTaskInterface, View.OnClickListener {

    /**
     * Zip path handed to orderSubmit together with the photo directory; onDestroy deletes this
     * file whenever the screen goes away.
     */
    private static final String ZIP_PATH = AppContext.NEW_ROOT_PATH + "/" + "data.zip";
    /**
     * Intent extra key for the draft's database id; a missing extra reads as -1 and the screen
     * closes at once.
     */
    public static final String CACHE_ID = "cache_id";
    /**
     * Display name given to the video item appended as the last entry of allPhotos.
     */
    public static final String VIDEO_NAME = "绕车视频";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.tvClose)
    TextView tvClose;
    @BindView(R.id.tvFileNum)
    TextView tvFileNum;
    @BindView(R.id.llError)
    LinearLayout llError;

    private UploadTask2Adapter uploadTaskAdapter;
    /**
     * Copied from cache.getVideo() == 1 in onCreate; it gates adding the video in initPhoto and is
     * also passed to the presenter in upload.
     */
    private boolean isShowVideo = true;
    /**
     * Files to upload in order; index curNum here pairs with index curNum of nodeList in
     * showProgress.
     */
    private List<PhotoItem> allPhotos;
    /**
     * Count of photo files that exist on disk plus one for the video; getProgressNode raises it to
     * 1 when nothing exists.
     */
    private int fileNum = 0;
    /**
     * Index of the next item showProgress will add to the list; setReUpload sets it back to 0.
     */
    private int curNum = 0;
    private String carInfoPicPath;
    /**
     * True from upload() until a failed result or an error arrives; while true, showStopDialog
     * only shows a toast.
     */
    private boolean isUploading = true;
    private LocalCache cache;
    long mLastClickTime = -1;
    private boolean isCanCreateOrder = true;
    private boolean isQLOrder;
    /**
     * Progress values at which each file counts as done; built by getProgressNode with one entry
     * per counted file.
     */
    private ArrayList<Integer> nodeList;
    /**
     * Names collected by initPhotoName, including the extra generated names for ids of 10000 and
     * above.
     */
    private ArrayList<String> pName;
    private int submitType;
    /**
     * Draft type from the cache; getLoadTaskParams picks the six-param set when it is 6, and
     * upload passes it on for old-step drafts.
     */
    private int taskType;

    @Override
    public ToUpLoadTaskPresenter createPresenter() {
        // The presenter works against the shared DataManager and this activity instance.
        return new ToUpLoadTaskPresenter(DataManager.getInstance(), activityInstance);
    }

    @Override
    protected boolean getStatusFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sumbit_task_with_progress);

        unbinder = ButterKnife.bind(this);

        // -1 stands for a missing extra; without a draft id nothing can be loaded, so the screen
        // closes.
        int cacheId = getIntent().getIntExtra(CACHE_ID, -1);

        if (cacheId == -1) {
            finish();
            return;
        }

        // A deleted or unknown draft id gives null and the screen closes before any view setup or
        // upload.
        cache = DBManager.getInstance().queryCacheById(cacheId);
        if (cache == null) {
            finish();
            return;
        }
        // These are app-wide static values, so later screens see the task and product type of this
        // draft.
        AppContext.ConfigType = DataLogUtil.getTaskType(cache.getType());
        AppContext.productType = DataLogUtil.getProductType(Integer.valueOf(cache.getProductTypeId()));
        isQLOrder = cache.isQLOrder();
        taskType = cache.getType();
        //保存的vin与当前vin不一致时清空历史单号
        String valueTemp = new SPUtils(getApplicationContext(), "csbgvin").getString("csvin");
        if (!TextUtils.isEmpty(valueTemp) && !valueTemp.equals(cache.getVin())) {
            cache.setHistoryOrderNo("");
        }

        caruserID = getIntent().getStringExtra("caruserID");


        // Ends with "/" because later code appends file names straight onto this path.
        carInfoPicPath = AppContext.NEW_ROOT_PATH + "/" + cache.getDirName() + "/";
        File tagFile = new File(carInfoPicPath);
        if (!tagFile.exists()) {
            tagFile.mkdirs();
        }
        // 将旧版的图片拷贝到新版对应目录中去
        copyOldFile();

        isShowVideo = cache.getVideo() == 1;

        // Close stays hidden and return is shown; both lead to showStopDialog.
        tvClose.setVisibility(View.GONE);
        titleReturn.setVisibility(View.VISIBLE);
        // Order matters: initPhoto fills allPhotos and nodeList, the adapter must exist before
        // progress callbacks add items, and upload reads allPhotos and isShowVideo.
        initPhoto();
        initRecylerView();
        upload();
        // A draft with a price also reports event "208" through addHGEvents.
        if (cache != null && StringUtil.isNotEmpty(cache.getPrice())) {
            addHGEvents("208");
        }

    }

    private void copyOldFile() {
        // Runs only on API 23 or later and only when the permission check returns an empty array
        // for write storage.
        String[] result = PermissionHelper.getInstance().checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && result.length == 0) {
            LogUtil.e(TAG, "copyOldFile");
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "JZGOrg";
            try {
                PackageInfo packageInfo = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0);
                int version = packageInfo.versionCode;

                // Only an installed versionCode of at most 435 copies from the old folder, the
                // draft's directory under "JZGOrg" in external storage.
                if (version <= 435) {
                    File oldFile = new File(dir + "/" + cache.getDirName() + "/");
                    if (oldFile.isDirectory() && oldFile.listFiles() != null) {
                        for (File file : oldFile.listFiles()) {
                            String fileName = file.getName();

                            String dirFile = carInfoPicPath + fileName;
                            LogUtil.e(TAG, fileName + "," + dirFile);
                            // Files already present in the new directory are left alone, so a
                            // second launch does not copy them again.
                            if (!FileUtils.isFileExists(dirFile)) {
                                FileUtils.copyFile(file.getAbsolutePath(), dirFile);
                            }
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * The adapter starts empty; showProgress inserts each finished file at position 0, so the
     * newest file is on top.
     */
    private void initRecylerView() {
        uploadTaskAdapter = new UploadTask2Adapter(activityInstance, R.layout.item_upload_file,
                new ArrayList<PhotoItem>());
        recyclerView.setAdapter(uploadTaskAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activityInstance,
                LinearLayoutManager.VERTICAL, false));
        SlideInOutLeftItemAnimator animator = new SlideInOutLeftItemAnimator(recyclerView);
        recyclerView.setItemAnimator(animator);
    }

    /**
     * Builds allPhotos from every photo source of the draft, drops entries whose file is missing,
     * counts fileNum, and then computes the progress nodes.
     */
    private void initPhoto() {


        allPhotos = new ArrayList<>();

        // One PhotoItem per picture config, carrying its id, display name and local path; contains
        // relies on PhotoItem's own equals to skip repeats.
        List<ProgrammeData.ProgrammeGroupConfigBean> configPhoto = cache.getConfigPhoto();
        if (null != configPhoto) {
            for (int i = 0; i < configPhoto.size(); i++) {
                List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> list = configPhoto.get(i).getPicConfigList();
                for (int j = 0; j < list.size(); j++) {
                    ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean item = list.get(j);
                    PhotoItem photoItem = new PhotoItem();

                    photoItem.setId(item.getPictureId());

                    photoItem.setName(item.getPicDisplayName());

                    photoItem.setLocalPath(item.getLocalPath());
                    if (!allPhotos.contains(photoItem)) {
                        allPhotos.add(photoItem);
                    }

                }

            }
        }
        // A draft of the old photo steps (ui.NewAddTaskStep2Activity, ui.KG*TaskStep3Activity; made with
        // LocalCache(type, plate)) keeps its photos in these lists.
        if (cache.getCertificationPhotoList() != null) {
            // Only drafts with a certification list are read here; all six lists are added without
            // the duplicate check, and null lists are skipped.
            for (List<PhotoItem> list : Arrays.asList(cache.getCertificationPhotoList(), cache.getCertificationMorePhotoList(),
                    cache.getRealPhotoList(), cache.getYXKGrealPhotoList(), cache.getSpecialPhotoList(), cache.getOptionalPhotoList())) {
                if (list != null) {
                    allPhotos.addAll(list);
                }
            }
        }

        // Extra photos are appended after the configured ones, again skipping items equal to one
        // already present.
        List<PhotoItem> morePhotoList = cache.getMorePhoto();
        if (null != morePhotoList && morePhotoList.size() >= 1) {
            for (int k = 0; k < morePhotoList.size(); k++) {
                PhotoItem photoItem = morePhotoList.get(k);
                if (!allPhotos.contains(photoItem)) {
                    allPhotos.add(photoItem);
                }
            }
        }


        // Renames underscore-suffixed files on disk before the existence filter below runs.
        correctFileName();

        // Missing files are removed in place; the --i keeps the index on the item that shifted
        // into slot i, e.g. [a missing, b] removes a at 0, i goes to -1, the loop moves to 0 and b
        // is checked.
        for (int i = 0; i < allPhotos.size(); i++) {

            String localPath = allPhotos.get(i).getLocalPath();
            if (FileUtils.isFileExists(localPath)) {
                ++fileNum;
            } else {
                allPhotos.remove(i);
                --i;
            }
        }
        // Maps id text to display name and stores it as JSON in AppContext.realPhotoList; a
        // repeated id keeps the last name, and names are taken before initPhotoName renames any
        // item.
        if (allPhotos != null && allPhotos.size() > 0) {
            Map<String, String> realPhotoMap = new HashMap<>();
            for (int i = 0; i < allPhotos.size(); i++) {
                realPhotoMap.put(allPhotos.get(i).getId() + "", allPhotos.get(i).getName());
            }
            AppContext.realPhotoList = new Gson().toJson(realPhotoMap);
        }
        // Runs before the video is appended, so the video never appears in pName.
        initPhotoName();

        // The video is counted and appended only when the draft enables it and the file exists
        // with non-zero length; it gets no id.
        File file = new File(carInfoPicPath, "jzgVideo.mp4");

        if (isShowVideo && file.exists() && file.length() > 0) {  //绕车拍摄
            ++fileNum;
            PhotoItem item = new PhotoItem();
            item.setLocalPath(file.getAbsolutePath());
            item.setName(VIDEO_NAME);
            allPhotos.add(item);
        }
        // Called after fileNum is final so every counted file, video included, gets one node.
        getProgressNode();
        // Counter starts at zero done out of fileNum.
        tvFileNum.setText(" (0/" + fileNum + ")");
    }


    /**
     * Each file whose name has "_" is copied to the part before the first "_" plus the suffix from
     * the first "." in its absolute path, and the original is deleted; e.g. "12_3.jpg" becomes
     * "12.jpg" when no directory name holds a dot.
     */
    private void correctFileName() {
        File file = new File(carInfoPicPath);
        if (file.exists()) {
            File[] files = file.listFiles();
            for (File childFile : files) {
                String fileName = childFile.getName();
                String path = childFile.getAbsolutePath();
                if (fileName.contains("_")) {
                    fileName = fileName.substring(0, fileName.indexOf("_"));
                    FileUtils.copyFile(path, carInfoPicPath + fileName + path.substring(path.indexOf(".")));
                    FileUtils.deleteFile(path);
                }
            }
        }
    }

    /**
     * Every item adds its name; an item with id of 10000 or more is also renamed to "附加" plus a
     * running count, and that name is added too, so ids 5, 10001, 10002 give five entries with
     * counts 1 and 2.
     */
    private void initPhotoName() {
        pName = new ArrayList<>();
        int num = 0;
        for (PhotoItem photoItem : allPhotos) {
            pName.add(photoItem.getName());

            if (photoItem.getId() >= 10000) {
                num++;
                photoItem.setName("附加" + num);
                pName.add("附加" + num);
            }
        }
    }

    /**
     * Picks the submit type with the same tests getLoadTaskParams uses: order type 1 first, then
     * the KG flag, otherwise CG.
     */
    private void upload() {

        SubmitType submitType ;
        if (cache.getOrderType() == 1) {
            submitType = SubmitType.SYCXC;
        } else {
            if(cache.isGoKGDriving()){
                submitType = SubmitType.KG;
            }else{
                submitType = SubmitType.CG;
            }
        }
        // Set before the call so back and close cannot offer to stop while the request is running.
        isUploading = true;
        mPresenter.setShowVideo(isShowVideo);
        // An old-step draft goes to the upload of its task type (DataManager.upLoadTaskData(..., int, ...)).
        mPresenter.orderSubmit(carInfoPicPath, ZIP_PATH, cache.getCertificationPhotoList() != null ? taskType : 0, submitType,allPhotos);
    }

    /**
     * Restarts the upload and resets the screen: error panel hidden, list emptied, bar at 0 and
     * curNum at 0, so showProgress adds items again from the first file.
     */
    private void setReUpload() {
        upload();
        llError.setVisibility(View.GONE);
        uploadTaskAdapter.clearData();
        progressBar.setProgress(0);
        curNum = 0;
        tvFileNum.setText(" (0/" + fileNum + ")");
    }

    /**
     * AppContext.isWifi 0 restarts at once, 1 only shows a toast, and any other value asks in a
     * warning dialog before restarting.
     */
    private void reUpload() {
        if (AppContext.isWifi == 0) {
            setReUpload();
        } else if (AppContext.isWifi == 1) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
        } else {
            SweetAlertDialog confirmDialog = new SweetAlertDialog(this,
                    SweetAlertDialog.WARNING_TYPE);
            confirmDialog.setTitleText("提示");
            confirmDialog.setContentText("当前为移动网络,是否要上传这条数据");
            confirmDialog.setConfirmText("确定");
            confirmDialog.setCancelText("取消");
            // The dialog closes only after the restart has been started.
            confirmDialog.setConfirmClickListener((SweetAlertDialog sweetAlertDialog) -> {
                setReUpload();
                sweetAlertDialog.dismissWithAnimation();
            });
            confirmDialog.show();
        }
    }

    @OnClick({R.id.btnReSubmit, R.id.title_return, R.id.tvClose})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The analytics event is sent before the 500 ms click check, so a click that is then
            // ignored is still counted.
            case R.id.btnReSubmit: // 重新上传订单
                MobclickAgent.onEvent(this, "xinjianbianjieguzhi_shangchuanzhong_chongxinshangchuandianji");
                if (!ClickControlTool.isCanToClickFor500()) {
                    return;
                }
                reUpload();
                break;
            // Return and close share the stop dialog, the same one the back key opens.
            case R.id.title_return:
            case R.id.tvClose:
                showStopDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Branch order mirrors upload(): a draft with a certification list wins over the order type,
     * then order type 1, then the KG flag, then the routine case.
     */
    @Override
    public Map<String, RequestBody> getLoadTaskParams() {
        if (cache.getCertificationPhotoList() != null) {
            return taskType == 6 ? getSixParams() : getNineAddEighteenParams();
        } else if(cache.getOrderType() == 1){
            return getSYCXCSubmitParams();
        }else if(cache.isGoKGDriving()){
            return getKGSubmitParams();
        }else{
            return getRoutineSubmitParams();
        }
    }

    //九评18评得专用上传参数
    public Map<String, RequestBody> getNineAddEighteenParams() {
        //直接就能查到服务
        String userService = cache.getUserService();

        // serviceId is the 1-based position of the draft's service text in the option array; three
        // SYC task types use their own array, e.g. a match at index 2 gives "3", and no match
        // leaves 0 and sends Service as an empty string.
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

        // signMap holds the same fields as plain strings for the signature, while params holds
        // them as request bodies.
        Map<String, String> signMap = new HashMap<>();
        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            // Location entries go in first, so any later put with the same key replaces them.
            signMap.putAll(AppContext.loctionMaps);
        }
        signMap.put("op", "save");
        signMap.put("VinCode", cache.getVin());
        // The price is stored in units of ten thousand and is sent multiplied out by
        // TenThousandToOne.
        signMap.put("BusinessPrice", TenThousandToOne(cache.getPrice()));
        signMap.put("TaskOwnerName", cache.getOrderCreator());
        signMap.put("Tasktel", cache.getCreatorPhone());
        signMap.put("publishType", String.valueOf(appContext.getUser_2().getUserTypeOp()));
        signMap.put("ConfigID", String.valueOf(cache.getConfigId()));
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
        // A driving-license record without an address still sends the key, with an empty value.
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
            // Either of the two draft flags marks the order as new edition "1"; otherwise "0".
            signMap.put("NewEdition", "1");
        } else {
            signMap.put("NewEdition", "0");
        }
        // Each field is wrapped as a text/plain body so the request can send it as a multipart
        // part.
        RequestBody opBody = RequestBody.create(MediaType.parse("text/plain"), "save");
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
        // Without a province name these stay null, and the null values are still put into params
        // below.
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
        params.put("op", opBody);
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

        // Location entries become bodies here as well, so the signed map and the sent parts keep
        // the same keys.
        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            for (String key : AppContext.loctionMaps.keySet()) {
                params.put(key, RequestBody.create(MediaType.parse("text/plain"), AppContext.loctionMaps.get(key)));
            }
        }

        // ProgramId is added to both maps before signing so it is covered by the public-param
        // bodies built from signMap.
        if (!TextUtils.isEmpty(cache.getProgramId())) {
            signMap.put("ProgramId", cache.getProgramId());
            params.put("ProgramId", RequestBody.create(MediaType.parse("text/plain"), cache.getProgramId()));
        }
        // The exact signed map is kept in AppContext.requestParamsMap, and
        // generateBodyPublicParams adds its bodies last.
        AppContext.requestParamsMap = signMap;
        params.putAll(EncryptNewUtils.generateBodyPublicParams(signMap));
        return params;
    }


    /**
     * Parameter set for old-step drafts of task type 6: vehicle fields such as drive type,
     * gearbox, displacement, make, model and first registration, with no price or owner contact.
     */
    public Map<String, RequestBody> getSixParams() {
        Map<String, String> signMap = new HashMap<>();
        // Location entries first, so the vehicle fields below replace any entry with the same key.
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
        String licenseAddress = "";
        if (cache.getLocalDrivingVo() != null) {
            licenseAddress = cache.getLocalDrivingVo().getLicenseAddress();
        }
        if (licenseAddress == null) {
            licenseAddress = "";
        }
        signMap.put("licenseAddress", licenseAddress);

        // The owner name from the driving-license record becomes CarOwnerName, empty when missing.
        String CarOwnerName = "";
        if (cache.getLocalDrivingVo() != null) {
            CarOwnerName = cache.getLocalDrivingVo().getOwner();
        }
        if (CarOwnerName == null) {
            CarOwnerName = "";
        }
        signMap.put("CarOwnerName", CarOwnerName);
        // Public params are merged before province and product type, so those two keys replace any
        // public entry with the same name.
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

        // As in the nine and eighteen set, these stay null without a province name and are still
        // put into params.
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

        params.put("OrderProvinceId", orderProvinceId);
        params.put("OrderCityId", orderCityId);
        params.put("productType", productType);
        params.put("Des", Des);
        params.put("ConfigID", configID);
        params.put("licenseAddress", licenseAddressBody);
        params.put("CarOwnerName", CarOwnerNameBody);

        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            for (String key : AppContext.loctionMaps.keySet()) {
                params.put(key, RequestBody.create(MediaType.parse("text/plain"), AppContext.loctionMaps.get(key)));
            }
        }

        // Added to both maps only when present, before the signature bodies are built.
        if (!TextUtils.isEmpty(cache.getProgramId())) {
            signMap.put("ProgramId", cache.getProgramId());
            params.put("ProgramId", RequestBody.create(MediaType.parse("text/plain"), cache.getProgramId()));
        }
        // The signed map is kept app-wide, then the body public params derived from it are merged
        // in last.
        AppContext.requestParamsMap = signMap;
        params.putAll(EncryptNewUtils.generateBodyPublicParams(signMap));
        return params;
    }


    @Override
    public void showResult(BaseResponse<Object> result, int taskType) {
        // Only result code SUCCESS_200 counts as success; a null result goes to the failure
        // branch.
        if (result != null && result.getCode() == Constant.SUCCESS_200) {
            //上传成功删除缓存草稿箱
            List<Integer> cacheIds = DBManager.getInstance().checkSameVinCache(-1, cache.getVin());
            for (Integer id : cacheIds) {
                DBManager.getInstance().delete(id);
            }


            // Closes the order-creation screens still on the stack so back from the success screen
            // does not land in the finished flow.
            AppManager.getAppManager().finishActivity(TakePhotoActivity.class);
            AppManager.getAppManager().finishActivity(DrivingLicenseActivity.class);
            AppManager.getAppManager().finishActivity(DrivingLicenseKGActivity.class);
            AppManager.getAppManager().finishActivity(CreateOrderYpgActivity.class);
            AppManager.getAppManager().finishActivity(TakePhotoActivity.class);
            AppManager.getAppManager().finishActivity(CreateOrderCarHistoryActivity.class);
            AppManager.getAppManager().finishActivity(CsbgOrderAct.class);
            AppManager.getAppManager().finishActivity(CsbgSearchActivity.class);
            AppManager.getAppManager().finishActivity(SycNewCarActivity.class);


            // The success screen gets the QL flag and, when result.data is a String, the estimated
            // time.
            Intent intent = new Intent(activityInstance, SubmitTaskSuccessActivity.class);
            intent.putExtra("isQLOrder", isQLOrder);
            try {
                // A data value that is not a String fails the cast; the exception is printed and
                // the screen opens without the extra.
                intent.putExtra("estimated_time", (String) result.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
            finish();
        } else {
            // The server message is shown only when there is a result and this screen is still on
            // the stack; the retry panel appears either way.
            if (result != null && AppManager.getAppManager().isInActivityStack(SubmitProgressActivity.class)) {
                MyToast.showShort(result.getMessage());
            }
            // Clearing the flag lets back and close open the stop dialog with its retry choice.
            isUploading = false;
            llError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides the base handling, marks the upload as ended and shows the retry panel.
     */
    @Override
    public void showError(String s) {
        super.showError(s);
        isCanCreateOrder = true;
        isUploading = false;
        // Guards against llError being null before it is touched.
        if (llError != null)
            llError.setVisibility(View.VISIBLE);
    }


    @Override
    public void showProgress(int progress) {
        // The bar always follows progress, even when there is no item or node to match.
        progressBar.setProgress(progress);

        // With no files, fileNum was forced to 1 but there is nothing to list, so only the bar
        // moves.
        if (null == allPhotos || allPhotos.size() == 0) {
            return;
        }

        if (null == nodeList || nodeList.size() == 0) {
            return;
        }

        // An item is added only when progress equals the node for curNum exactly; e.g. fileNum 3
        // gives nodes 33, 66, 99, and progress 33 adds the first file and shows "(1/3)".
        if (curNum < allPhotos.size() && curNum < nodeList.size() && progress == nodeList.get(curNum) && curNum < allPhotos.size()) {
            uploadTaskAdapter.add(allPhotos.get(curNum), 0);
            // Remembers the node just reached so the later check can scroll two points past it.
            scrollPos = nodeList.get(curNum);
            tvFileNum.setText(" (" + (curNum + 1) + "/" + fileNum + ")");
            ++curNum;


            // fileNum equals nodeList's size, so this node is the last one and the list scrolls
            // back to the top after the final file.
            if(progress == nodeList.get(fileNum - 1)){
                recyclerView.smoothScrollToPosition(0);
            }
        }

        // Scrolls to the top once progress is two points past the last node reached, e.g. 35 after
        // the node at 33.
        if (progress == scrollPos + 2) {
            recyclerView.smoothScrollToPosition(0);
        }


    }

    @Override
    public LocalCache getCache() {
        // Lets the presenter read the same draft this screen loaded.
        return cache;
    }

    /**
     * 划分进度
     *
     * @return
     */
    public ArrayList<Integer> getProgressNode() {
        // Splits 100 into fileNum equal integer steps; 3 files give 33, 66, 99 and 7 give 14 up to
        // 98, so the last node reaches 100 only when fileNum divides 100, and more than 100 files
        // give all zero nodes.
        nodeList = new ArrayList<Integer>();
        //防止如果失败时无照片
        if (fileNum == 0) {
            fileNum = 1;
        }

        int tempNum = 100 / fileNum;
        // This local curNum is a running sum of steps, separate from the curNum field.
        int curNum = 0;
        int i = 0;
        while (i < fileNum) {
            curNum += tempNum;
            nodeList.add(curNum);
            i++;
        }
        return nodeList;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the zip passed to the presenter whenever the screen is destroyed, whether the
        // upload succeeded or not.
        FileUtils.deleteFile(ZIP_PATH);
    }

    /**
     * Node value last reached in showProgress; used for the scroll-to-top check.
     */
    int scrollPos = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to the stop dialog; other keys return false without calling
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showStopDialog();
            return true;
        }
        return false;
    }

    /**
     * While uploading only a toast is shown; otherwise the dialog's cancel choice stops and closes
     * the screen, and confirm runs reUpload with its network checks.
     */
    public void showStopDialog() {
        if (isUploading) {
            MyToast.showShort("您的订单正在上传中，请稍候");
            return;
        }
        SweetAlertDialog stopDialog = new SweetAlertDialog(this,
                SweetAlertDialog.WARNING_TYPE);
        stopDialog.setTitleText("是否停止上传")
                .setCancelText("停止")
                .setConfirmText("重新上传")
                .setCancelClickListener((SweetAlertDialog sweetAlertDialog) -> {
                    sweetAlertDialog.dismissWithAnimation();
                    finish();
                }).setConfirmClickListener((SweetAlertDialog sweetAlertDialog) -> {
            sweetAlertDialog.dismissWithAnimation();
            reUpload();
        }).show();
    }

    /**
     * Null or empty input gives "", as does text that does not parse; otherwise the result is
     * rounded to a whole number, e.g. "12.5" gives "125000" and "1.23456" gives "12346".
     */
    public static String TenThousandToOne(String TenThousand) {
        //原始单位为万，改为原始乘以10000
        if (TenThousand == null || TenThousand.equals("")) {
            TenThousand = "";
        } else {
            try {
                Double amount = Double.parseDouble(TenThousand) * 10000;
                TenThousand = new DecimalFormat("##0").format(amount);
            } catch (Exception e) {
                e.printStackTrace();
                TenThousand = "";
            }
        }
        return TenThousand;
    }


    /**
     * Routine order parameters: a flat string map with location, draft and license fields plus
     * public params, signed by MD5 and then turned into bodies.
     */
    private Map<String, RequestBody> getRoutineSubmitParams() {
        Map<String, String> params = new HashMap<>();
        LocalDrivingVo drivingVo = cache.getLocalDrivingVo();

        String licenseAddress = "";
        if (cache.getLocalDrivingVo() != null)
            licenseAddress = cache.getLocalDrivingVo().getLicenseAddress();
        // Missing address or owner becomes an empty string so the key is still sent.
        licenseAddress = (null == licenseAddress) ? "" : licenseAddress;

        String taskOwnerName = "";
        if (cache.getLocalDrivingVo() != null)
            taskOwnerName = cache.getLocalDrivingVo().getOwner();
        taskOwnerName = (null == taskOwnerName) ? "" : taskOwnerName;

        String productTypeId = "" + cache.getProductTypeId();
        if (TextUtils.isEmpty(productTypeId))
            productTypeId = "0";
        else
            productTypeId = "" + cache.getProductTypeId();

        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            params.putAll(AppContext.loctionMaps);
        }

        // Price goes out in single units, converted from the stored ten-thousand unit.
        String businessPrice = TenThousandToOne(cache.getPrice());

        params.put("businessPrice", businessPrice);
        String carlicense = cache.getCarLicense();
        // A one-character plate is sent as empty, e.g. only a region character with no number.
        if (carlicense.length() == 1) {
            carlicense = "";
        }

        int cityId = cache.getOrderCityId();
        params.put("carLicense", carlicense);
        params.put("cityId", cityId + "");
        params.put("desc", cache.getOrderDes());
        params.put("driveLicenseImgUrl", (TextUtils.isEmpty(cache.getImageUrl()) ? "" : cache.getImageUrl()));
        params.put("engineNum", cache.getEngineNum());
        params.put("licenseAddress", licenseAddress);
        params.put("orderName", cache.getOrderCreator());
        params.put("orderPhone", cache.getCreatorPhone());
        params.put("dealerUserCode", cache.getDealerUserCode());
        params.put("pgCombinationId", cache.getPgCombinationId() + "");
        params.put("productId", productTypeId);
        params.put("provinceId", cache.getOrderProvinceId() + "");
        params.put("recordBrand", cache.getRecordBrand());
        params.put("recordDate", cache.getRecordDate());
        params.put("service", cache.getUserServiceId() + "");
        params.put("taskOwnerName", taskOwnerName);
        params.put("vin", cache.getVin());
        params.put("historyOrderNo", cache.getHistoryOrderNo());

        // Color is sent only when the driving-license record exists and has a chosen color.
        if (null != drivingVo && drivingVo.getChooseColor() != null) {
            //根据行驶证获取颜色
            String colorMsg = CarInfoCommonUtil.getCarColor(drivingVo);
            params.put("color", colorMsg);
        }
        // Without a driving-license record these two values are null; they stay in the map given
        // to getMD5Sign but are left out of the bodies by conver2RequestBody.
        params.put("mileage", null != drivingVo ? drivingVo.getMileage() : null);
        params.put("productionTime", null != drivingVo ? drivingVo.getProductionDate() : null);

        params.putAll(EncryptNewUtils.generatePublicParams());

        // When the public params give no tokenId, "6" is used so the key is always present before
        // signing.
        if (StringUtil.isEmpty(params.get("tokenId"))) {
            params.put("tokenId", "6");
        }

        Map<String, RequestBody> maps = new HashMap<>();

        // The signature is computed over every field added so far, then stored under "sign";
        // anything added after this line would not be covered.
        String sign = EncryptNewUtils.getMD5Sign(params);
        params.put("sign", sign);
        conver2RequestBody(maps, params);
        // The map kept app-wide includes the sign entry.
        AppContext.requestParamsMap = params;
        LogUtil.e("TAG", "常规下单");
        return maps;
    }

    /**
     * Parameters for order type 1: the draft's style name, guidance and contract prices, color,
     * displacement and fuel type, plus the shared order fields, signed the same way as the routine
     * set.
     */
    private Map<String, RequestBody> getSYCXCSubmitParams() {
        Map<String, String> params = new HashMap<>();
        LocalDrivingVo drivingVo = cache.getLocalDrivingVo();

        String licenseAddress = "";

        if (cache.getLocalDrivingVo() != null)
            licenseAddress = cache.getLocalDrivingVo().getLicenseAddress();
        String productTypeId = "" + cache.getProductTypeId();
        if (TextUtils.isEmpty(productTypeId))
            productTypeId = "0";
        else
            productTypeId = "" + cache.getProductTypeId();

        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            params.putAll(AppContext.loctionMaps);
        }
        String businessPrice = TenThousandToOne(cache.getPrice());

        params.put("businessPrice", businessPrice);


        int cityId = cache.getOrderCityId();
        params.put("vin", cache.getVin());
        params.put("styleFullName", cache.getCarType());
        // Both prices are stored in ten-thousand units and converted the same way as the business
        // price.
        params.put("guidancePrice", TenThousandToOne(cache.getGuidancePrice()));
        params.put("contractPrice", TenThousandToOne(cache.getContractPrice()));
        // Color here comes from the draft itself, not from a driving-license record.
        String colorMsg = CarInfoCommonUtil.getCarColor(cache);
        params.put("color", colorMsg);
        params.put("displacement", cache.getDisplacement());
        params.put("fuelType", cache.getCarFuel());
        params.put("cityId", cityId + "");
        params.put("desc", cache.getOrderDes());
        params.put("orderName", cache.getOrderCreator());
        params.put("orderPhone", cache.getCreatorPhone());
        params.put("dealerUserCode", cache.getDealerUserCode());
        params.put("pgCombinationId", cache.getPgCombinationId() + "");
        params.put("productId", productTypeId);
        params.put("provinceId", cache.getOrderProvinceId() + "");


        params.putAll(EncryptNewUtils.generatePublicParams());

        // Same tokenId default as the routine set, applied before the signature.
        if (StringUtil.isEmpty(params.get("tokenId"))) {
            params.put("tokenId", "6");
        }

        Map<String, RequestBody> maps = new HashMap<>();

        // Signed after all fields are present, then the sign is added and bodies are built.
        String sign = EncryptNewUtils.getMD5Sign(params);
        params.put("sign", sign);
        conver2RequestBody(maps, params);
        AppContext.requestParamsMap = params;
        LogUtil.e("TAG", "商用车新车下单");
        return maps;
    }

    String caruserID;

    /**
     * Every non-null value becomes a text/plain body under its own key; null values are skipped,
     * so those keys are absent from the request.
     */
    private void conver2RequestBody(Map<String, RequestBody> maps, Map<String, String> map) {
        for (String key : map.keySet()) {
            String value = map.get(key);
            if (value == null) continue;
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value);
            maps.put(key, body);
        }
    }


    /**
     * Parameters for drafts with the KG flag: most car and order fields come from the
     * driving-license record rather than the draft, which is dereferenced without a null check, so
     * this path needs the draft to have that record.
     */
    private Map<String, RequestBody> getKGSubmitParams(){
        Map<String, String> params = new HashMap<>();
        LocalDrivingVo drivingVo = cache.getLocalDrivingVo();
        String licenseAddress = "";
        if (cache.getLocalDrivingVo() != null) {
            licenseAddress = cache.getLocalDrivingVo().getLicenseAddress();
        }
        licenseAddress = (null == licenseAddress) ? "" : licenseAddress;

        String taskOwnerName = "";
        if (cache.getLocalDrivingVo() != null)
            taskOwnerName = cache.getLocalDrivingVo().getOwner();
        taskOwnerName = (null == taskOwnerName) ? "" : taskOwnerName;


        if (AppContext.loctionMaps != null && AppContext.loctionMaps.size() > 0) {
            params.putAll(AppContext.loctionMaps);
        }

        // Pretrial is "1" unless the draft is a QL order, which sends "0".
        String prepositionalTrial="1";
        if(cache.isQLOrder()){
            prepositionalTrial = "0";
        }

        // The plate is built from the record's region prefix and number; when that yields empty
        // text, the draft's own plate is used.
        String carLicense = drivingVo.getRegionShort() + drivingVo.getCarPlate();
        if(StringUtil.isEmpty(carLicense)){
            carLicense = cache.getCarLicense();
        }

        params.put("businessPrice", TenThousandToOne(cache.getPrice()));
        params.put("carLicense", carLicense);
        params.put("cityId", drivingVo.getCityId());
        params.put("desc", cache.getOrderDes());
        params.put("driveLicenseImgUrl", (TextUtils.isEmpty(cache.getImageUrl()) ? "" : cache.getImageUrl()));
        params.put("engineNum",drivingVo.getEngineNum());
        params.put("licenseAddress", licenseAddress);
        params.put("orderName", drivingVo.getOrderName());
        params.put("orderPhone", drivingVo.getOrderPhone());
        params.put("dealerUserCode", cache.getDealerUserCode());
        params.put("pgCombinationId", cache.getPgCombinationId() + "");
        params.put("productId", drivingVo.getProductType());
        params.put("provinceId", drivingVo.getProvinceId() + "");
        params.put("recordBrand", drivingVo.getBrand());
        params.put("recordDate", drivingVo.getRegDate());
        params.put("service", cache.getUserServiceId() + "");
        params.put("taskOwnerName", taskOwnerName);
        params.put("vin", drivingVo.getVin());
        params.put("color", CarInfoCommonUtil.getCarColor(drivingVo));

        params.put("isPretrial", prepositionalTrial);
        params.put("makeID", drivingVo.getMakeId()+"");
        params.put("mileage", drivingVo.getMileage());
        params.put("modelID", drivingVo.getModelId()+"");
        params.put("productionTime", drivingVo.getProductionDate());
        params.put("seating", drivingVo.getSeating());
        params.put("styleID", drivingVo.getStyleId());
        params.put("transferCount", drivingVo.getTransferCount());
        params.put("vinAnalyzing", drivingVo.getVinAnalyzing()+"");

        // History order number may have been cleared in onCreate when the stored VIN differs.
        params.put("historyOrderNo", cache.getHistoryOrderNo());
        params.putAll(EncryptNewUtils.generatePublicParams());

        // Same tokenId default as the other signed sets, applied before the signature.
        if (StringUtil.isEmpty(params.get("tokenId"))) {
            params.put("tokenId", "6");
        }

        Map<String, RequestBody> maps = new HashMap<>();
        // The signature covers every field above; the signed map is stored app-wide before the
        // bodies are built, and both steps use the same map.
        String sign = EncryptNewUtils.getMD5Sign(params);
        params.put("sign", sign);
        AppContext.requestParamsMap = params;
        conver2RequestBody(maps, params);
        return maps;
    }
}
