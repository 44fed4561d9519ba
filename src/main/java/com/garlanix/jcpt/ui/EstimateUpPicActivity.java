/*
 * Collects the required estimate photos, optional extra photos and one video for the task whose id
 * arrives in the starting intent, then submits them. initData fills a ReconsiderationCache with
 * the default photo slots plus one empty trailing slot, and creates a per-task upload directory
 * where captured images are saved as "<id>.jpg". Item clicks record curPos and open the camera,
 * the picker or the viewer; onActivityResult reads curPos to write the returned path into listPic
 * or the video into listDiveo, then recolours the submit button. Submit lists every file in the
 * upload directory and passes it to ReconsiderationPresenter, whose callbacks show progress and
 * finally call showResult, which clears the directory and finishes.
 */
package com.garlanix.jcpt.ui;

import com.garlanix.jcpt.ui.media.VideoLocalListActivity;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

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
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MD5Utils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.Utils.VideoUtils;
import com.garlanix.jcpt.adpter.ReconsiderationAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.BigPicData;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.ReconItem;
import com.garlanix.jcpt.data.vo.ReconsiderationCache;
import com.garlanix.jcpt.data.vo.ReconsiderationDetail;
import com.garlanix.jcpt.data.vo.SelectLocalPhotoExtra;
import com.garlanix.jcpt.data.vo.UpdateFyBean;
import com.garlanix.jcpt.data.vo.UploadSuccessData;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.presenter.BigPicPresenter;
import com.garlanix.jcpt.presenter.ReconsiderationPresenter;
import com.garlanix.jcpt.ui.Camera.MultiShotCameraActivity;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.videocompressor.VideoCompress;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.viewinterface.BigPicInterface;
import com.garlanix.jcpt.viewinterface.ReconsiderationInterface;
import com.garlanix.lib.crash.LogsActivity;
import com.garlanix.lib.slp.activity.SelectPhotoActivity;
import com.garlanix.lib.slp.utils.FrescoUtils;
import com.garlanix.video.videoplayer.tools.IVideoCompressable;
import com.garlanix.video.videoplayer.tools.VideoCompressUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class EstimateUpPicActivity extends BaseActivity implements DialogInterface.OnCancelListener, ActionSheet.OnActionSheetSelected,ReconsiderationInterface,BigPicInterface {

    /**
     * Archive path given to the presenter on submit; it is deleted on back press and after a
     * successful submit.
     */
    private static final String ZIP_PATH = AppContext.NEW_ROOT_PATH + "/data.zip";
    private EstimateUpPicActivity thisClazz;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvPic)
    MyRecyleView rvPic;
    @BindView(R.id.sdvVideo)
    SimpleDraweeView sdvVideo;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_video_sample)
    TextView tvVideoSample;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Same list object as the cache's photo list and the adapter's data. Indices below photoNum
     * are required, indices from photoNum up to photoFYNum are the other default slots, higher
     * indices are extra photos, and the last entry is always an empty placeholder item.
     */
    private List<PhotoItem> listPic;
    /**
     * Holds at most the one video shown in sdvVideo; an empty list means no video yet, which
     * blocks submit.
     */
    private List<ReconItem> listDiveo;
    /**
     * Rebuilt on each submit from the upload directory listing and reused by uploadSuccessVideo.
     */
    private List<String> submitPicList;
    private List<ReconItem> submitVideoList;
    private String userId;
    public String taskId;//接口里的id是必须的，否则不好使
    /**
     * Adapter position of the last tapped photo slot; camera, picker and gallery results all use
     * it to decide which slot to fill or where to insert.
     */
    private int curPos;//标识点击的哪一个
    /**
     * Fixed destination inside the task's upload directory for a video picked from local storage,
     * so it is listed and submitted with the photos.
     */
    private String videoLocalPath;
    private String videoName = "yugu.mp4";
    private String showPrice;

    ReconsiderationPresenter reconsiderationPresenter;
    ReconsiderationCache reconsiderationCache;

    GridLayoutManager gridLayoutManagerpic;
    ReconsiderationAdapter rvAdapterPic;
    private BigPicPresenter bigPicPresenter;

    /**
     * Number of leading required slots that submitButtonStatus and submitStatus check.
     */
    int photoNum = DefaultDataFactory.FY_NAMES.length;
    /**
     * Number of default slots; positions at or beyond it are extra photos whose ids start at
     * 10000.
     */
    int photoFYNum = DefaultDataFactory.getFYPhoto().size();

    public String type;
    public int status;

    /**
     * Ends with a separator so "<id>.jpg" can be appended directly; removed on back press and
     * after submit.
     */
    private String uploadDir;

    private int taskType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estimate_uppic);
        ButterKnife.bind(this);
        initData();
        setListener();
    }

    /**
     * Order matters: presenters and cache come first, then the intent extras that define uploadDir
     * and videoLocalPath, then the adapter, and loadData last because it reads listPic and binds
     * the adapter.
     */
    private void initData() {
        videoCompressUtil=new VideoCompressUtil(this);
        if (bigPicPresenter == null) {
            bigPicPresenter = new BigPicPresenter(DataManager.getInstance(), activityInstance);
            bigPicPresenter.attachView(this);
        }
        // Fetches the sample picture data; the reply arrives in onLoadDataSuccess.
        bigPicPresenter.loadData();
        submitPicList = new ArrayList<>();
        submitVideoList = new ArrayList<>();
        thisClazz = this;
        reconsiderationPresenter = new ReconsiderationPresenter(DataManager.getInstance(), thisClazz);
        reconsiderationPresenter.attachView(this);
        reconsiderationCache = new ReconsiderationCache();
        reconsiderationCache.setFyPhotoList(DefaultDataFactory.getFYPhoto());

        PhotoItem photo = new PhotoItem();
        // Appends the empty placeholder that the grid shows as the slot for adding an extra photo;
        // reconsiderationDetail removes and re-adds it, so it must stay last.
        reconsiderationCache.getFyPhotoList().add(photo);//add定义空图片

        userId = String.valueOf(AppContext.getContext().getUser_2().getUserId());

        taskId = getIntent().getStringExtra("activity_taskid");//重新评估这里要获取task ID
        type = getIntent().getStringExtra("taskType");
        taskType = getIntent().getIntExtra("taskType", 180);
        status = getIntent().getIntExtra("status", 0);
        if (TextUtils.isEmpty(taskId)) {
            MyToast.showLong("taskid==NULL");
            finish();
        }
        // For taskId "123" this gives NEW_ROOT_PATH + "/123/", and videoLocalPath becomes
        // NEW_ROOT_PATH + "/123/yugu.mp4".
        uploadDir = AppContext.NEW_ROOT_PATH + File.separator + taskId + File.separator;
        FileUtils.createOrExistsDir(uploadDir);
        videoLocalPath = uploadDir + videoName;
        gridLayoutManagerpic = new GridLayoutManager(this, 2);
        rvPic.setLayoutManager(gridLayoutManagerpic);
        rvAdapterPic = new ReconsiderationAdapter(this, 0);
        rvPic.setAdapter(rvAdapterPic);
        /*重要：解决嵌套滑动*/
        rvPic.setNestedScrollingEnabled(false);
        loadData();

    }

    /**
     * Same checks as submitStatus but silent: it only paints the submit button grey when a
     * required photo or the video is missing and the main colour otherwise. Only the first
     * photoNum slots are checked, so the other default slots and extras are optional.
     */
    private boolean submitButtonStatus() {
        for (int i = 0; i < photoNum; i++) {
            if (TextUtils.isEmpty(listPic.get(i).getLocalPath())) {
                tvSubmit.setBackgroundColor(getResources().getColor(R.color.grey_17));
                return false;
            }
        }
        if (listDiveo.size() == 0) {
            tvSubmit.setBackgroundColor(getResources().getColor(R.color.grey_17));
            return false;
        }
        tvSubmit.setBackgroundColor(getResources().getColor(R.color.app_main_color_new));
        return true;
    }

    /**
     * Run on the submit tap; the toast names the first required slot without a photo, or reports
     * the missing video.
     */
    private boolean submitStatus() {
        for (int i = 0; i < photoNum; i++) {
            if (TextUtils.isEmpty(listPic.get(i).getLocalPath())) {
                MyToast.showLong(listPic.get(i).getName() + "未拍照");
                return false;
            }
        }
        if (listDiveo.size() == 0) {
            MyToast.showLong("视频不能为空");
            return false;
        }

        return true;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }


    /**
     * Rebinds the cache lists to the screen. Called at setup and again after reconsiderationDetail
     * merges server data into the cache.
     */
    private void loadData() {
        listPic = reconsiderationCache.getFyPhotoList();
        listDiveo = reconsiderationCache.getListDiveo();
        rvAdapterPic.setDataLists(listPic);

        // A path starting with "http" is a server video, so a thumbnail is extracted; a local path
        // is handed straight to Fresco.
        if (listDiveo.size() > 0) {
            ivDel.setVisibility(View.VISIBLE);
            String path = listDiveo.get(0).getPath();
            if (path.startsWith("http")) {
                VideoUtils.loadVideoThumbnail(this, sdvVideo, path);
            } else {
                FrescoImageLoader.getSingleton().displayImage(sdvVideo, path);
            }
        }

        //更改提交按钮状态
        submitButtonStatus();
    }

    private void setListener() {
        // Returning false leaves the long press unconsumed after the log screen opens.
        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //长按title栏跳转日志页
                Intent i = new Intent(EstimateUpPicActivity.this, LogsActivity.class);
                startActivity(i);
                return false;
            }
        });
        // Both handlers change listPic, so each ends by refreshing the adapter or the button
        // colour.
        rvAdapterPic.setOnItemClickListener(new ReconsiderationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, View view, int position) {
                curPos = position;
                String path = listPic.get(position).getLocalPath();
                String name = listPic.get(position).getName();

                // An empty slot starts a capture and a filled one opens the viewer; this includes
                // the trailing placeholder, whose path is empty.
                if (TextUtils.isEmpty(path)) {//未拍照
                    // Only slots whose name begins with "登记证" offer the album as well as the
                    // camera, through the action sheet answered by onClick.
                    if (!TextUtils.isEmpty(name) && name.startsWith("登记证")) {
                        //登记证可拍照或从相册选择
                        ActionSheet.showSheet(thisClazz, thisClazz, thisClazz, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
                    } else {
                        // Below Android 6.0 permissions are granted at install time, so the camera
                        // opens at once without a runtime request.
                        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
                            toCamera();
                            return;
                        }
                        PermissionHelper.getInstance().requestPermission(granted -> {
                            if (granted)
                                toCamera();
                        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    }
                } else {
                    toGallery(path);
                }

            }

            @Override
            public void onDelItem(int index, int pos) {
                // All changes happen only after the user confirms in the dialog.
                new SweetAlertDialog(EstimateUpPicActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("您确定要删除该照片吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    FrescoImageLoader.clearSingleCacheByUrl(listPic.get(pos).getLocalPath(), true);
                                    listPic.get(pos).setLocalPath("");

                                    // Extra photos are removed rather than emptied, and the later
                                    // extras are renumbered so their ids stay contiguous from
                                    // 10000 and match their positions.
                                    if (pos >= photoFYNum) {
                                        listPic.remove(pos);

                                        // The upper bound leaves out the trailing placeholder.
                                        // Example with photoFYNum 10 and extras 10000, 10001,
                                        // 10002 at indices 10, 11, 12: deleting index 11 moves the
                                        // old 10002 to index 11, whose id becomes 10001, with file
                                        // 10001.jpg and name "附加2".
                                        for (int i = photoFYNum; i < listPic.size() - 1; i++) {
                                            //从10000开始
                                            int id = 10000 + i - photoFYNum;
                                            //额外次数从 1次开始
                                            int num = id % 10000 + 1;
                                            String photoPath = uploadDir + id + ".jpg";
                                            String photoName = "附加" + (num);

                                            PhotoItem photoItem = listPic.get(i);
                                            String localPath = photoItem.getLocalPath();
                                            // Server images have no local file, so only their id
                                            // and label are updated.
                                            if (localPath.startsWith("http")) {
                                                //如果是网络返回的只需要修改显示的id和名字,方便新增额外图片
                                                photoItem.setId(id);
                                                photoItem.setName(photoName);
                                            } else {
                                                // A local file is moved to the path for its new id,
                                                // so the files in uploadDir keep matching the list
                                                // when they are submitted.
                                                if (!photoPath.equals(localPath)) {
                                                    //如果是本地的要改存储路径
                                                    FileUtils.copyFile(localPath, photoPath);
                                                    FileUtils.deleteFile(localPath);

                                                    photoItem.setId(id);
                                                    photoItem.setLocalPath(photoPath);
                                                    photoItem.setName(photoName);
                                                }
                                            }

                                        }
                                    }
                                    rvAdapterPic.notifyDataSetChanged();
                                    //更改提交按钮状态
                                    submitButtonStatus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen throws away every captured file for this task and any built archive.
        FileUtils.deleteDir(uploadDir);
        FileUtils.deleteFile(ZIP_PATH);
        super.onBackPressed();
    }

    /**
     * One ButterKnife handler for all clickable views, dispatched by view id.
     */
    @OnClick({R.id.ivDel, R.id.ivBack, R.id.sdvVideo, R.id.tvSubmit, R.id.tv_video_sample})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_video_sample:
                go2VideoSample();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivDel:
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("您确定要删除该视频吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    // Drops Fresco's cached thumbnail for the fixed local video
                                    // path, so a later video saved to the same path is not shown
                                    // with the old image.
                                    FrescoImageLoader.clearSingleCacheByUrl(videoLocalPath, true);
                                    listDiveo.clear();
                                    ivDel.setVisibility(View.GONE);
                                    // Puts the "needs upload" drawable back in the video tile.
                                    sdvVideo.setImageURI(Uri.parse("res:///" + R.drawable.ic_need_upload));
                                    submitButtonStatus();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).show();

                break;
            case R.id.sdvVideo:
                // With a video present the tile plays it; without one it starts recording.
                if (listDiveo.size() > 0) {
                    playVideo(listDiveo.get(0).getPath());
                } else {
                    recordVideo();
                }

                break;
            case R.id.tvSubmit:
                // Ignores taps that follow too soon after the previous one, which would otherwise
                // start a second submit.
                if (!ClickControlTool.isCanToClickFor500())
                    return;
                if (submitStatus()) {
                    submitPicList.clear();
                    submitVideoList.clear();
                    // Every file in the upload directory is submitted, whatever slot it came from;
                    // listFiles returns null when the directory is missing, which leaves the list
                    // empty.
                    File dir = new File(uploadDir);
                    File[] files = dir.listFiles();
                    if (files != null && files.length > 0) {
                        for (File f : files) {
                            String path = f.getAbsolutePath();
                            submitPicList.add(path);
                        }
                    }
                    // The -100 matches the taskType value passed to the camera screens.
                    reconsiderationPresenter.submitData(uploadDir, ZIP_PATH, 0, -100, submitPicList);
                }
                break;
        }
    }

    /**
     * Action sheet callback; the sheet is opened only for "登记证" slots, so curPos already points at
     * that slot.
     */
    @Override
    public void onClick(int whichButton) {
        Intent intent = new Intent();
        switch (whichButton) {
            case R.id.take:
                if (Build.VERSION.SDK_INT < 23) {
                    toCamera();
                    return;
                }
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted)
                        toCamera();
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            case R.id.photo:
                // The album needs only storage permission, unlike the camera branch, which also
                // asks for camera.
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted) {

                        String name = "";
                        // The picker title follows the extra-photo naming rule: curPos 11 with
                        // photoFYNum 10 gives id 10001 and name "附加2".
                        if (curPos >= photoFYNum) {
                            int id = curPos - photoFYNum + 10000;
                            int num = id % 10000 + 1;
                            name = "附加" + num;

                        } else {
                            name = listPic.get(curPos).getName();
                        }
                        intent.setClass(this, SelectPhotoActivity.class);
                        intent.putExtra("localPhotosTitle", name); //相册主题名称
                        SelectLocalPhotoExtra photoExtra = new SelectLocalPhotoExtra(300, curPos, 5, 0);//预估图片的规格
                        intent.putExtra("selectPhotoExtra", photoExtra);
                        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                break;
            case R.id.video:
                recordVideo();
                break;
            case R.id.videophoto:
                choiceVideo();
                break;
        }
    }

    /**
     * Result code 66 is handled in onActivityResult, which checks duration and size before
     * accepting the video.
     */
    private void choiceVideo() {
        Intent intent = new Intent(this, VideoLocalListActivity.class);
        startActivityForResult(intent, 66);
    }

    /**
     * Chooses the camera screen by position. Required slots use the multi-shot camera with request
     * 1027, whose result is read by scanning uploadDir. Other default slots and extras use the
     * single-shot camera with REQ_CODE_CAMERA and return one "imgPath" and "picId".
     */
    public void toCamera() {
        // Without a task id there is no upload directory to save into.
        if (TextUtils.isEmpty(taskId))
            return;
        Intent intent = new Intent();
        int requestCode = -1;
        if (curPos < photoNum) {
            requestCode = 1027;
            intent.setClass(thisClazz, MultiShotCameraActivity.class);
            intent.putExtra("position", curPos);
            intent.putExtra("title", listPic.get(curPos).getName());
            intent.putExtra("photoType", 2);//区分预估和重估采集

        } else if (curPos < photoFYNum) {
            requestCode = Constant.REQ_CODE_CAMERA;
            intent.setClass(thisClazz, SingleShotCameraActivity.class);
            intent.putExtra("position", curPos);
            intent.putExtra("title", listPic.get(curPos).getName());
            intent.putExtra("photoType", 2);
            intent.putExtra("morePicId", listPic.get(curPos).getId());

        } else {
            requestCode = Constant.REQ_CODE_CAMERA;
            // A new extra gets the next id after the existing extras; for example, curPos 12 with
            // photoFYNum 10 gives id 10002, titled "附加3".
            int id = curPos - photoFYNum + 10000;
            int num = id % 10000 + 1;

            intent.setClass(thisClazz, SingleShotCameraActivity.class);
            intent.putExtra("title", "附加" + num);
            intent.putExtra("position", 0);
            intent.putExtra("photoType", -1);
            intent.putExtra("morePicId", id);
        }
        //仅仅为了给camera传参，区分图片来源(预估、复评、提车)
        intent.putExtra("taskType", -100);//预估为-100
        intent.putExtra("activity_taskid", taskId);
        intent.putExtra("id", -1);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }

    /**
     * The title comes from listPic[curPos], so curPos must already be set by the item click.
     */
    private void toGallery(String picUrl) {
        Intent intent = new Intent(thisClazz, SingleGalleryActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("photoType", 3);
        intent.putExtra("url", picUrl);
        intent.putExtra("title", listPic.get(curPos).getName());
        startActivity(intent);
    }

    /**
     * Below API 23 recording starts without runtime permission checks; otherwise it starts only if
     * camera, microphone and storage are all granted.
     */
    private void recordVideo() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT < 23) {
            dealRecord();
            return;
        }
        PermissionHelper.getInstance().requestPermission(granted -> {
            if (granted) {
                dealRecord();
            }
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * The recorder is told to save to the task directory under videoName, and its reply is handled
     * under request 1026.
     */
    private void dealRecord() {
        CaptureConfiguration config = CaptureConfiguration
                .getDefault()
                .createCaptureConfiguration();
        Intent intent = new Intent(this, VideoCaptureActivity.class);
        intent.putExtra("com.valnofen.extracaptureconfiguration", config);
        String path = AppContext.NEW_ROOT_PATH + File.separator + taskId;
        intent.putExtra("com.valnofen.extraoutputfilepath", path);
        intent.putExtra("com.valnofen.extraoutputfilename", videoName);
        intent.putExtra("com.valnofen.result.title", "视频");

        startActivityForResult(intent, 1026);
    }

    /**
     * 播放视频
     *
     * @param file_path
     */
    private void playVideo(String file_path) {
        Intent intent = new Intent();
        intent.setClass(this, PlayVideoActiviy.class);
        intent.putExtra("file_path", file_path);
        this.startActivity(intent);
    }

    VideoCompressUtil videoCompressUtil;

    /**
     * 重新拍摄图片后添加到本地待上传列表
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed screens change nothing. Early returns in the cases below also skip
        // the closing button refresh.
        if (RESULT_OK != resultCode)
            return;
        switch (requestCode) {
            case Constant.REQ_CODE_CAMERA:
                if (data != null) {
                    String picPath = data.getStringExtra("imgPath");
                    int id = data.getIntExtra("picId", 0);
                    if (FileUtils.isFileExists(picPath)) {

                        // A default slot is filled in place; for an extra, the new item is
                        // inserted at curPos, which pushes the placeholder down so it stays last.
                        if (curPos < photoFYNum) {//暂时此界面只显示可修改的
                            listPic.get(curPos).setLocalPath(picPath);
                        } else {
                            PhotoItem photo = new PhotoItem();
                            photo.setCompressRate(80);
                            photo.setPhotoSource(1);
                            photo.setPhotoType(3);
                            photo.setId(id);
                            photo.setLocalPath(picPath);
                            // Example: picId 10003 gives the name "附加4".
                            photo.setName("附加" + (id % 10000 + 1));
                            listPic.add(curPos, photo);
                        }
                        rvAdapterPic.notifyDataSetChanged();
                    }
                }

                break;
            case Constant.REQ_CODE_GALLERY:
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("localPhotos");
                    if (photos == null || photos.size() == 0) return;
                    // The loop stops after its first entry, so only the first returned photo is
                    // used, and an empty first path leaves the slot as it was.
                    for (String picPath : photos) {
                        if (!TextUtils.isEmpty(picPath)) {
                            processGalleryPhoto(picPath);
                        }
                        break;
                    }
                }
                break;
            case 1026:
                if (data != null) {
                    String view_path = data.getStringExtra("file_path");
                    String videoTime = data.getStringExtra("videoTime");
                    if (TextUtils.isEmpty(view_path)) {
                        Toast.makeText(this, "视频路径错误", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // The duration string is taken as the recorder returns it, with none of
                        // the checks applied to picked videos.
                        listDiveo.add(new ReconItem(videoTime,view_path));
                        FrescoImageLoader.getSingleton().displayImage(sdvVideo, view_path);
                        ivDel.setVisibility(View.VISIBLE);

                    }
                }
                break;
            case 1027:
                // The multi-shot camera saves several images at once, so each default slot is
                // refilled from "<id>.jpg" if that file exists; this relies on listPic starting in
                // the same order as getFYPhoto.
                List<PhotoItem> picList = DefaultDataFactory.getFYPhoto();
                for (int i = 0; i < picList.size(); i++) {
                    int id = picList.get(i).getId();
                    String picPath = uploadDir + id + ".jpg";
                    if (FileUtils.isFileExists(picPath))
                        listPic.get(i).setLocalPath(picPath);
                }
                rvAdapterPic.notifyDataSetChanged();
                break;
            case 66:
                if (data != null) {
                    String view_photopath = data.getStringExtra("videoPath");//获取选得视频file路径
                    String view_size = data.getStringExtra("videoSize");
                    // The size extra is parsed from the text before its last "MB"; for example,
                    // "62.5 MB" becomes 62.5.
                    double videoSize = Double.valueOf(view_size.substring(0, view_size.lastIndexOf("MB")).trim());
                    long videoTime = getLocalVideoDuration(view_photopath);
                    // Milliseconds to whole seconds: 45300 ms becomes 45. Videos over 90 s are
                    // rejected, and a result of 0, including a failed duration read, is stored as
                    // "1".
                    long time = videoTime / 1000;

                    if (time > 90) {
                        MyToast.showLong("所选视频不能超过90秒");
                        return;
                    }
                    String timeLength = time + "";
                    if (time == 0)//不能为0秒视频
                        timeLength = "1";
                    // Above 50 MB the video is compressed into videoLocalPath and added in the
                    // callback; otherwise it is copied there and added at once.
                    if (videoSize > 50) {//大于50M进行压缩
                        compressVideoUtil(view_photopath,videoTime,videoLocalPath);
                    }else {
                        FileUtils.copyFile(view_photopath, videoLocalPath);
                        listDiveo.add(new ReconItem(timeLength, videoLocalPath));
                        FrescoImageLoader.getSingleton().displayImage(sdvVideo, videoLocalPath);
                        ivDel.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
        //修改提交按钮状态
        submitButtonStatus();
    }

    private void compressVideo(String srcPath, final String timeLength, final String videoFilePath) {
        VideoCompress.compressVideoMedium(srcPath, videoFilePath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                CommonUtil.dismissProgressDialog();
                LogUtil.e("Progress","successfully$$$$$$$$$$");
                listDiveo.add(new ReconItem(timeLength,videoFilePath));
                FrescoImageLoader.getSingleton().displayImage(sdvVideo,videoFilePath);
                ivDel.setVisibility(View.VISIBLE);
                submitButtonStatus();
            }

            @Override
            public void onFail() {
                CommonUtil.dismissProgressDialog();
                MyToast.showLong("视频压缩失败请重新选择");
                LogUtil.e("Progress","Faile***************************");
            }

            @Override
            public void onProgress(float percent) {
                LogUtil.e("Progress","Progress = "+percent);
                float per=new BigDecimal(percent).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                CommonUtil.showProgressDialog(activityInstance,"视频过大正在压缩视频..."+per+"%");
            }
        });
    }

    /**
     * Shows a progress dialog and re-encodes the whole clip, from 0 to videoTime ms, into
     * newFilePath. Both callbacks close the dialog and refresh the button; only success adds the
     * video.
     */
    private void compressVideoUtil(String oldFilePath, final long videoTime, final String newFilePath){
        CommonUtil.showProgressDialog(activityInstance,"视频过大正在压缩视频...");
        videoCompressUtil.executeScaleVideo(oldFilePath,newFilePath, 0, (int) videoTime, new IVideoCompressable() {
            @Override
            public void compressSuccess(String outFileName) {
                // The length is stored as whole seconds, 75400 ms giving "75", without the
                // zero-to-one rule used for uncompressed picks.
                listDiveo.add(new ReconItem(String.valueOf(videoTime/1000),outFileName));
                FrescoImageLoader.getSingleton().displayImage(sdvVideo,outFileName);
                ivDel.setVisibility(View.VISIBLE);

                CommonUtil.dismissProgressDialog();
                submitButtonStatus();
            }

            @Override
            public void compressFailed(String errorMessage) {
                MyToast.showLong("视频压缩失败请重新选择");
                CommonUtil.dismissProgressDialog();
                submitButtonStatus();
            }
        });

    }

    /**
     * 相册旋转问题
     * 将选择的图片进行旋转，原因是获取的结果是纠正后的。再次拍摄，取到的没有纠正，所以从相册拿到照片需要进行同样的角度旋转
     *
     * @param picPath 相册图片路径
     * @return 旋转后是否成功
     */
    private boolean processGalleryPhoto(String picPath) {
        // Saves the picked image under the slot's id: the slot's own id for default slots, and
        // 10000 plus the offset past photoFYNum for extras, so it lands where the camera would
        // have saved it.
        File dir = new File(uploadDir);
        if (!dir.exists()) dir.mkdir();
        int id;
        if (curPos < photoFYNum) {
            id = listPic.get(curPos).getId();
        } else {
            id = curPos - photoFYNum + 10000;
        }
        String desPath = uploadDir + id + ".jpg";
        int degree = FrescoUtils.readPictureDegree(picPath);
        LogUtil.e(TAG,"degree:"+degree+",picPath:"+picPath);
        Bitmap bitmap = ImageCompressor.loadBitmapFile(picPath);
        if (degree != 0) {
            // The saved orientation is turned by the EXIF angle. Example: 90 stays 90, 180 stays
            // 180, and 270 becomes -90.
            degree = degree > 180 ? degree - 360 : degree;
            bitmap = ImageUtils.rotateBitmap(bitmap, degree);
        }
        // Re-encodes as JPEG at quality 50; a failed save deletes any partial file and leaves the
        // list unchanged.
        boolean success = ImageCompressor.save(bitmap, desPath, Bitmap.CompressFormat.JPEG, 50);
        if (success) {
            if (curPos < photoFYNum) {//暂时此界面只显示可修改的
                listPic.get(curPos).setLocalPath(desPath);
            } else {
                PhotoItem photo = new PhotoItem();
                photo.setCompressRate(80);
                photo.setPhotoSource(1);
                photo.setPhotoType(3);
                photo.setId(id);
                photo.setLocalPath(desPath);
                photo.setName("附加" + (id % 10000 + 1));
                listPic.add(curPos, photo);
            }
            rvAdapterPic.notifyDataSetChanged();
        } else {
            FileUtils.deleteFile(desPath);
        }
        return success;
    }

    @Override
    public Map<String, RequestBody> getLoadTaskParams() {
        Map<String, String> map = new HashMap<>();
        String op = "AllPic";

        map.put("op", op);
        map.put("id", taskId);
        map.putAll(MD5Utils.generatePublicParams());

        RequestBody requestOp = RequestBody.create(MediaType.parse("text/plain"), op); //标识
        RequestBody requestId = RequestBody.create(MediaType.parse("text/plain"), taskId);

        Map<String, RequestBody> params = new HashMap<>();
        params.put("op", requestOp);
        params.put("id", requestId);
        params.putAll(MD5Utils.generateBodyPublicParams(map));
        return params;
    }

    /**
     * 上传视频接口参数
     *
     * @return
     */
    @Override
    public Map<String, RequestBody> getVideoParams() {
        Map<String, String> map = new HashMap<>();
        String op = "Upload";

        map.put("op", op);
        map.putAll(MD5Utils.generatePublicParams());
        RequestBody requestOp = RequestBody.create(MediaType.parse("text/plain"), op); //标识

        Map<String, RequestBody> params = new HashMap<>();
        params.put("op", requestOp);
        params.putAll(MD5Utils.generateBodyPublicParams(map));
        return params;
    }

    @Override
    public void showResult(UploadSuccessData uploadSuccessData) {
        //清理缓存
        FileUtils.deleteDir(uploadDir);
        FileUtils.deleteFile(ZIP_PATH);
        MyToast.showLong("提交成功");
        EventBus.getDefault().postSticky(new UpdateFyBean());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 上传视频成功后调用这里提交数据
     */
    @Override
    public void uploadSuccessVideo() {
        reconsiderationPresenter.submitData(uploadDir, ZIP_PATH, 0, -100, submitPicList);
    }

    @Override
    public void showPicProgress(int progress) {
        LogUtil.e("progress","progress = "+progress);
        CommonUtil.showProgressDialog(this,"上传... "+progress+"%");
    }

    @Override
    public void showVideoProgress(int progress) {
        LogUtil.e("progress","progress = "+progress);
        CommonUtil.showProgressDialog(this,"视频上传... "+progress+"%");
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
    }

    @Override
    public void reconsiderationDetail(ReconsiderationDetail detailData) {
        List<PhotoItem> additional = new ArrayList<>();//附加图片
        List<PhotoItem> photoList = reconsiderationCache.getFyPhotoList();
        List<ReconItem> videoList = reconsiderationCache.getListDiveo();

        ReconsiderationDetail.Obj obj = detailData.getData();
        if (obj == null) return;
        List<ReconsiderationDetail.ListBean> list = obj.getList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ReconsiderationDetail.ListBean listBean = list.get(i);
                String url = listBean.getUrl();
                int types = listBean.getTypes();
                int timelenth = listBean.getTimelenth();//视频长度
                if (types == 1) {//图片
                    int picId = listBean.getItemId();
                    if (picId >= 10000) {//额外图片,后续处理
                        PhotoItem photo = new PhotoItem();
                        photo.setCompressRate(80);
                        photo.setPhotoSource(1);
                        photo.setPhotoType(3);
                        photo.setId(picId);
                        photo.setLocalPath(url);
                        photo.setName("附加" + (picId % 10000 + 1));
                        additional.add(photo);
                    } else {
                        for (int j = 0; j < photoList.size(); j++) {
                            PhotoItem photo = photoList.get(j);
                            if (photo.getId() == picId) {
                                photo.setLocalPath(url);
                            }
                        }
                    }
                } else if (types == 2) {//视频
                    ReconItem reconItem = new ReconItem();
                    reconItem.setPath(url);
                    reconItem.setTimeLength("" + timelenth);
                    videoList.add(reconItem);
                }
            }
            // Sorting by id puts extras in the order that the id rule 10000 + (index − photoFYNum)
            // expects, which matches positions only when the ids are contiguous.
            Collections.sort(additional, new IDComparator());
            // Removes the trailing placeholder before appending extras, then re-adds it so it
            // stays last.
            photoList.remove(photoList.size() - 1);
            photoList.addAll(additional);
            photoList.add(new PhotoItem());//添加待拍照
        }
        // Text and prices are stored even when the list is null; a null data object returns before
        // any change.
        reconsiderationCache.setDes(obj.getTxt());
        reconsiderationCache.setAssessmentPrice(obj.getAssessmentPrice());
        reconsiderationCache.setSalePrice(obj.getSalePrice());

        loadData();
    }


    @Override
    public void onLoadDataSuccess(BigPicData bigPicData) {
        if (bigPicData.getStatus() == Constant.SUCCESS) {
            if (bigPicData.getData() != null && bigPicData.getData().size() > 0) {
                AppContext.dataList = bigPicData.getData();
                List<BigPicData.DataBean> dataList = BusinessHelper.getSpecialSampleList();
                if (dataList != null) {
                    AppContext.dataList.addAll(dataList);
                }
            }
        }
    }

    /**
     * Get请求参数
     *
     * @return
     */
    @Override
    public Map<String, String> getParameters() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "FuYiSeven");
        return MD5Utils.encryptParams(params);
    }

    /**
     * Sorts by id in ascending order; Integer.compare avoids the overflow that subtracting ids
     * could cause.
     */
    class IDComparator implements Comparator<PhotoItem> {

        @Override
        public int compare(PhotoItem lhs, PhotoItem rhs) {
            return Integer.compare(lhs.getId(), rhs.getId());
        }
    }

    /**
     * 获取本地视频长度时间
     *
     * @param path
     * @return
     */
    public long getLocalVideoDuration(String path) {
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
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

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Plays a remote sample video with the tips string as its title.
     */
    private void go2VideoSample() {
        Intent intent = new Intent(this, PlayVideoActiviy.class);
        intent.putExtra("file_path", "https://media.example/samples/sixvideo.mp4");
        intent.putExtra("video_title", getString(R.string.video_tips));
        startActivity(intent);
    }

}
