/*
 * Abstract activity for the capture screen of an order: it takes photos and video against a
 * shooting programme fetched from the server. onCreate loads a LocalCache, either from the
 * database by id or as a JSON task record for the isJP/isFY modes, and asks the programme
 * presenter for the programme. When success() delivers it, the cached paths are merged into that
 * programme, the photo lists and the video slot are built, and click listeners are attached.
 * Camera, gallery, preview and video activities report back through onActivityResult, which writes
 * file paths into the shared cache beans and refreshes the submit state. onPause persists the
 * cache, and subclasses supply initData, loadPhotoAfter and submit.
 */
package com.garlanix.jcpt.ui.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.valnofen.landscapevideocapture.VideoCaptureActivity;
import com.valnofen.landscapevideocapture.configuration.CaptureConfiguration;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.AppUtils;
import com.garlanix.jcpt.Utils.BitmapUtils;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.adpter.ConfigPhotoAdpter;
import com.garlanix.jcpt.adpter.ConfigPhotoItemMoreAdpter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.BurAllowBean;
import com.garlanix.jcpt.data.vo.BurBean;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.ProgrammeData;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.data.vo.photo.FieldRatioBean;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.helper.HomeHelper;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.presenter.ImageDmiPresenter;
import com.garlanix.jcpt.presenter.ProgrammePresenter;
import com.garlanix.jcpt.presenter.notice.FieldRatioPresenter;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
import com.garlanix.jcpt.selectlocalphoto.PhotoPreviewingActivity;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.Camera.NewMultiShotCameraActivity;
import com.garlanix.jcpt.ui.Camera.camera2.Camera2Activity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.jcpt.view.MyScrollview;
import com.garlanix.jcpt.viewinterface.ICommonInterface;
import com.garlanix.jcpt.viewinterface.IProgrammeInterface;
import com.garlanix.jcpt.viewinterface.ImageDmiInterface;
import com.garlanix.video.videoplayer.tools.IVideoCompressable;
import com.garlanix.video.videoplayer.tools.VideoCompressUtil;
import com.sobot.chat.camera.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides being an activity, the class receives presenter callbacks: success(ProgrammeData)
 * delivers the programme, onSuccess delivers the field ratio list and onArrowOcr delivers the OCR
 * list. ActionSheet choices come back through onClick(int), and onCancel clears dlg so a new sheet
 * can be shown.
 */
public abstract class TakePhotoBaseActivity extends BaseActivity implements DialogInterface.OnCancelListener, ActionSheet.OnActionSheetSelected, IProgrammeInterface, ICommonInterface<List<FieldRatioBean>>, ImageDmiInterface {

    /**
     * The three request codes below sit next to the literal 1027 used for multi-shot camera and
     * gallery results, and next to the Constant request codes that onActivityResult also handles.
     */
    public final static int REQ_CODE_CAMERA_SPECIAL = 101; //订单生成->技地评 拍照缓存页

    /**
     * Checked in onCreate before requesting the arrow OCR list; being static, its value is shared
     * by every instance of every subclass.
     */
    public static boolean isRequestArrowOcr = false;
    public final static int REQ_CODE_CAMERA_SPECIAL_MORE = 102; //订单生成->技地评 附加拍照页
    public final static int REQ_CODE_CAMERA_PHOTO_PREVIEW = 103; //订单生成 图片预览页

    /**
     * Working record for the whole screen: programme groups with each picture's local path, the
     * additional-photo list and the video path and time. onPause saves it through DBManager.update
     * in order-creation mode, or as JSON through updateOrInsert keyed by taskId and userId in the
     * task modes.
     */
    public LocalCache cache;

    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.tv_video_sample)
    TextView tvVideoSample;
    @BindView(R.id.txt_tag)
    TextView txtTag;
    @BindView(R.id.tvVideoTips)
    TextView tvVideoTips;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.sdvVideo)
    SimpleDraweeView sdvVideo;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;

    @BindView(R.id.tvPhotoTypeTips)
    TextView tvPhotoTypeTips;
    @BindView(R.id.llMorePhoto)
    LinearLayout llMorePhoto;
    @BindView(R.id.tvMoreName)
    TextView tvMoreName;
    @BindView(R.id.rvPhotoMore)
    RecyclerView rvPhotoMore;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv)
    TextView tv;


    @BindView(R.id.lin_tips)
    LinearLayout linTips;
    @BindView(R.id.txt_tips_title)
    TextView txtTipsTitle;
    @BindView(R.id.txt_tips_detail)
    TextView txtTipsDetail;
    @BindView(R.id.txt_tips_more)
    TextView txtTipsMore;

    @BindView(R.id.myScrollview)
    MyScrollview myScrollview;

    /**
     * Flat index into allPicList of the tapped basic photo: the sizes of all earlier groups plus
     * the position inside the tapped group. For example, with group sizes 3 and 4, tapping item 2
     * of group 1 gives 3 + 2 = 5.
     */
    int curPosition = 0;
    /**
     * File id of the tapped additional-photo slot, set to Constant.MORE_PIC_MIN_INDEX plus the
     * grid position. It names the saved file uploadDir + id + ".jpg", and (id %
     * MORE_PIC_MIN_INDEX) + 1 gives the 1-based number shown after "附加".
     */
    private int curMorePicId;

    /**
     * Decides how toCamera, openGallery and processGalleryPhoto treat the current photo: as a
     * programme picture (curPicConfigListBean) or as an additional slot (curMorePicId).
     */
    int photoType = 0;//0:正常拍照，1附加拍照
    private final int PHOTO_TYPE_BASIC = 0;
    private final int PHOTO_TYPE_MORE = 1;

    ProgrammeData programmeData;
    List<ProgrammeData.ProgrammeGroupConfigBean> configPhoto;
    ConfigPhotoAdpter configPhotoAdpter;
    ConfigPhotoItemMoreAdpter configPhotoItemMoreAdpter;
    GridLayoutManager gridLayoutManagerpic;
    Dialog dlg;
    private String videoTitleName;
    private String dirPath;
    private String videoOccupationMap;
    private String videoExample;

    private String morePicTitle;
    private int morePicNum;
    /**
     * Passed to toTakePic for additional photos: 1 offers a sheet with camera and album, 0 opens
     * the camera directly.
     */
    private int morePicSource;
    private boolean isHaveMorePhoto;

    protected boolean isHaveVideo;
    protected boolean isVideoNecessary;
    private int videoTimeLeng;
    /**
     * When 1, tapping the empty video slot offers recording or picking from the album; any other
     * value records directly. isJP mode reads a different programme flag for it.
     */
    private int videoSource;
    private String videoTips;

    protected int userId;
    public String taskId;
    /**
     * In order-creation mode this is the cache id from the intent; in the task modes it is taskId
     * parsed as an integer. It names the upload folder and is passed to the camera and gallery
     * screens.
     */
    int id;

    /**
     * When set, onPause deletes uploadDir and ZIP_PATH instead of saving the cache.
     */
    protected boolean isFix;
    private boolean is11;
    private boolean isJP;
    private boolean isFY;

    /**
     * Must be positive unless isygPhoto is set; otherwise onCreate finishes the screen.
     */
    private int pgCombinationId;

    /**
     * Every group's PicConfigListBean flattened in group order by mergePicList. addAll copies
     * references, so the beans are the same objects held in cache.getConfigPhoto(), and
     * setLocalPath on either list is visible in both.
     */
    List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> allPicList;

    /**
     * Reset on every basic-photo tap from the tapped group's flag. When true, toCamera sends the
     * whole continuityPicList instead of one item.
     */
    private boolean isContinuousShooting = true; //是否连拍

    @BindView(R.id.etReconsideration)
    EditText etReconsideration;

    @BindView(R.id.llDes)
    LinearLayout llDes;
    @BindView(R.id.rlClosingPrice)
    RelativeLayout rlClosingPrice;

    @BindView(R.id.rlSellingPrice)
    RelativeLayout rlSellingPrice;
    @BindView(R.id.etSellingPrice)
    EditText etSellingPrice;
    @BindView(R.id.etClosingPrice)
    EditText etClosingPrice;
    @BindView(R.id.tvClosingPrice)
    TextView tvClosingPrice;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.vwLine)
    View vwLine;

    private String orderId ="";
    /**
     * True only when neither isJP nor isFY is set. It enables the preview route for some photos
     * and is forwarded to the camera and gallery screens.
     */
    boolean isCreateOrder;

    /**
     * Deleted in onPause together with uploadDir when isFix is set.
     */
    protected String ZIP_PATH = AppContext.NEW_ROOT_PATH + "/data.zip";

    ProgrammePresenter programmePresenter;
    FieldRatioPresenter fieldRatioPresenter;
    /**
     * Filled by onSuccess and read by the getFieldRatio helpers; until that callback arrives it is
     * empty, so those helpers return 0.
     */
    public List<FieldRatioBean> fieldRatiodata = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_photo);
        unbinder = ButterKnife.bind(this);
        // The two mode flags choose where the cache comes from: neither set means order creation
        // (cache by numeric id), either set means a task keyed by taskId.
        isJP = getIntent().getBooleanExtra("isJP", false);
        isFY = getIntent().getBooleanExtra("isFY", false);
        isFix = getIntent().getBooleanExtra("isFix", false);
        userId = AppContext.getContext().getUser_2().getUserId();
        orderId=getIntent().getStringExtra("orderId");


        if (isFY) {
            llDes.setVisibility(View.VISIBLE);
        } else {
            llDes.setVisibility(View.GONE);
        }
        //订单生成页进入
        if (!isJP && !isFY) {
            isCreateOrder = true;
            id = getIntent().getIntExtra("id", 0);
            // isygPhoto is taken from cache.isPicConfig() here and later selects which programme
            // request is sent; in the task modes it stays false.
            cache = DBManager.getInstance().queryCacheById(id);
            if (cache != null) {
                isygPhoto = cache.isPicConfig();
            }
        } else {
            taskId = getIntent().getStringExtra("activity_taskid");
            // taskId must be a decimal integer string, because it also becomes the numeric id used
            // for folders.
            id = Integer.valueOf(taskId);
            // Gson returns null for a null JSON string, so a task with no saved record leaves
            // cache null; a fresh LocalCache is created for that case further down.
            String json = DBManager.getInstance().queryLocalUseTask(taskId, userId);
            cache = new Gson().fromJson(json, LocalCache.class);
        }
        //下单缓存为空
        if ((!isJP && !isFY) && cache == null) {
            // Order creation cannot go on without its cached record, so the screen finishes and
            // returns before any later step reads cache.
            MyToast.showLong("下单cache基本信息为空");
            finish();
            return;
        }

        //方案id 预固不用传但必须给默认值
        if (!isJP && !isFY) {
            // Order creation takes the programme id from the cache; the task modes read it from
            // the intent, defaulting to -1.
            pgCombinationId = cache.getPgCombinationId();
        } else {
            pgCombinationId = getIntent().getIntExtra("pgCombinationId", -1);
        }
        //不是走预固
        if (!isygPhoto) {
            // A missing programme id (the -1 default or 0) stops the screen, unless the isygPhoto
            // path is used, which does not send the id.
            if (pgCombinationId <= 0 ) {
                MyToast.showLong("拍摄方案 Id 为空");
                finish();
                return;
            }
        }
        if ((isJP || isFY) && cache == null) {
            cache = new LocalCache();
            // cache is assigned before the permission request, so the later steps of onCreate see
            // a non-null cache. When permission is granted, the folder NEW_ROOT_PATH/id is deleted
            // and recreated empty so no files from an earlier run remain; denial finishes the
            // screen.
            checkStoragePermission(1001, isSuccess -> {
                if (isSuccess) {
                    cache.setId(id);
                    cache.setDirName(String.valueOf(id));
                    String dirCache = AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName() + File.separator;
                    FileUtils.deleteDir(dirCache);
                    FileUtils.createOrExistsDir(dirCache);
                } else {
                    finish();
                }
            });
        }

        // Runs before uploadDir, videoLocalPath and the presenters are set, so a subclass's
        // initData cannot rely on any of them.
        initData();

        // Every photo is stored here as <pictureId>.jpg and the video as videoName; the cleanup
        // passes in loadProgrammeData and the submit checks all look in this folder.
        uploadDir = AppContext.NEW_ROOT_PATH + File.separator + id + File.separator;
        videoLocalPath = uploadDir + videoName;

        videoCompressUtil = new VideoCompressUtil(this);

        programmePresenter = new ProgrammePresenter(DataManager.getInstance(), this);
        programmePresenter.attachView(this);
        fieldRatioPresenter = new FieldRatioPresenter(DataManager.getInstance(), this);
        fieldRatioPresenter.attachView(this);
        //有些预固不需要重新拉取也不需要传入方案id
        if (isygPhoto) {
            // The isygPhoto request is keyed by the cache's product type only; the other request
            // sends pgCombinationId and orderId. Either answer arrives through success().
            programmePresenter.getYGPicProgramme(getyuguProgrammeDataParams());
        } else {
            programmePresenter.getPicProgramme(getProgrammeDataParams(String.valueOf(pgCombinationId)));
        }

        //加减分参数
        int type = cache.isGoKGDriving()?2:1;
        // The ratio type is 2 for GoKGDriving caches and 1 otherwise; orderType 1 skips the
        // field-ratio request, so fieldRatiodata stays empty.
        if(cache.getOrderType() !=1) {
            fieldRatioPresenter.getSourceFiled(type, false);
        }
        User user = AppContext.getContext().getUser_2();
        //判断是否展示车辆可识别区域
        if(cache.getOrderType() !=1 && !isRequestArrowOcr && user != null && user.getImageProcessing() == 1) {
            // Only made when the order type is not 1, the static flag is false and the user's
            // image-processing setting is 1; onArrowOcr stores the answer.
            imageDmiPresenter = new ImageDmiPresenter(DataManager.getInstance(), this);
            imageDmiPresenter.attachView(this);
            imageDmiPresenter.getArrowOcr();
        }

        testClick();
    }

    /**
     * Starts Camera2Activity with the cache id and always returns false.
     */
    private boolean openCamera2Activity(View v) {

        Intent intent = new Intent(this, Camera2Activity.class);
        intent.putExtra("id", cache.getId());
        startActivity(intent);
        return false;
    }

    /**
     * Stays false in the task modes because only the order-creation branch of onCreate assigns it.
     */
    private boolean isygPhoto;

    /**
     * Called from success() once the programme arrives, and relies on uploadDir and videoLocalPath
     * already set by onCreate. It copies the programme flags into fields, then reconciles the
     * cache with the programme: it wipes data when the config kind changed, carries over old photo
     * paths by picture id and deletes files that are no longer used. Last it builds both adapters,
     * normalises the additional-photo list and refreshes the submit state.
     */
    private void loadProgrammeData() {
        configPhoto = programmeData.getProgrammeGroupConfig();
        morePicNum = programmeData.getAdditionPicLimit();
        isHaveMorePhoto = programmeData.getIsShowAdditionPic() == 1;
        morePicSource = programmeData.getIsAdditionalPicAlbum();
        isHaveVideo = programmeData.getIsShowVideo() == 1;
        isVideoNecessary = programmeData.getIsVideoNecessary() == 1;
        videoTimeLeng = programmeData.getShotTime();
        videoExample = programmeData.getVideoExamplesPath();
        videoOccupationMap = programmeData.getVideoDefaultPicPath();
        // The album permission for video comes from a separate programme flag in isJP mode.
        if (isJP) {
            videoSource = programmeData.getIsVideoDelicateAlbum();
        } else {
            videoSource = programmeData.getIsVideoAlbum();
        }
        videoTips = programmeData.getShotTips();
        reminder = programmeData.getReminder();
        remarks = programmeData.getRemarks();

        //温馨提示
        if (reminder != null && reminder.getIsShowReminder() != 0) {
            // The tip box shows only when a reminder exists and its show flag is non-zero;
            // limitLineNum collapses the detail text to 3 lines using the "more" view.
            linTips.setVisibility(View.VISIBLE);
            txtTipsTitle.setText(reminder.getReminderTitle());
            StringUtil.isEmpty(reminder.getReminderContent());
            txtTipsDetail.setText(Html.fromHtml(reminder.getReminderContent()));
            AppUtils.limitLineNum(this, reminder.getReminderTitle(), txtTipsDetail, txtTipsMore, linTips, 3);
        } else {
            linTips.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(videoTips)) {
            tvVideoTips.setText(videoTips);
        }

        // A programme without video hides the slot and clears the cached path and time, so a video
        // from an earlier programme is no longer referenced by the cache.
        if (!isHaveVideo) {
            llVideo.setVisibility(View.GONE);
            cache.setVideoTime(null);
            cache.setVideoPath(null);
            FrescoImageLoader.clearSingleCacheByUrl(videoLocalPath, true);
        } else {
            // The delete icon and thumbnail appear only when a video path is already cached;
            // otherwise the required/optional tag is shown.
            cache.setVideo(1);
            if (!TextUtils.isEmpty(cache.getVideoPath())) {
                if (!StringUtil.isEmpty(videoOccupationMap)) {
                    FrescoUtils.showThumb(sdvVideo, videoOccupationMap,sdvVideo.getWidth(),sdvVideo.getHeight());
                } else {
                    FrescoImageLoader loader = FrescoImageLoader.getSingleton();
                    loader.loadResDrawablePic(TakePhotoBaseActivity.this, sdvVideo, R.drawable.img_default_video);
                }
                setVideoDeleteIconShow(true);
            } else {
                setVideoDeleteIconShow(false);
            }
            updateVideoTag();
        }

        //拍照方案变更时清空之前的照片和视频
        int photoConfigId;
        // Config kind 0 is used for QL orders or caches without pic config, 1 otherwise. If it
        // differs from the stored kind (say stored 0, now 1), the whole upload folder and the
        // cached photos and video are wiped, so files of one kind are never matched against the
        // other.
        if (cache.isQLOrder() || !cache.isPicConfig()) {
            photoConfigId = 0;
        } else {
            photoConfigId = 1;
        }
        if (cache.getPhotoConfigID() != photoConfigId) {
            com.garlanix.jcpt.Utils.FileUtils.deleteDirectory(uploadDir);
            cache.setConfigPhoto(null);
            cache.setMorePhoto(null);
            cache.setVideoPath(null);
        }
        cache.setPhotoConfigID(photoConfigId);

        //把缓存中已拍照片的路径带到新方案中
        if (cache.getConfigPhoto() != null) {
            // For each picture of the new programme, any cached picture with the same pictureId
            // passes on its local path; if the cache holds that id twice, the last match wins.
            // Pictures new to the programme keep the path the server sent.
            for (int i = 0; i < configPhoto.size(); i++) {
                List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> picConfigList = configPhoto.get(i).getPicConfigList();
                for (int j = 0; j < picConfigList.size(); j++) {
                    ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean picConfigListBean = picConfigList.get(j);
                    int tempId = picConfigListBean.getPictureId();
                    for (int k = 0; k < cache.getConfigPhoto().size(); k++) {
                        List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> cachePicList = cache.getConfigPhoto().get(k).getPicConfigList();
                        for (int m = 0; m < cachePicList.size(); m++) {
                            if (cachePicList.get(m).getPictureId() == tempId) {
                                picConfigListBean.setLocalPath(cachePicList.get(m).getLocalPath());
                            }
                        }
                    }
                }
            }
        }

        // Both lists are first created here, which is why onResume does nothing with allPicList
        // until the programme has loaded.
        allPicList = new ArrayList<>();
        continuityPicList = new ArrayList<>();
        // The cache now holds the new programme's beans, so later setLocalPath calls change
        // exactly what onPause saves.
        cache.setConfigPhoto(configPhoto);
        mergePicList();

        //删除不在当前方案中的照片
        File[] files = new File(uploadDir).listFiles();
        // Every file except DrivingLicense.jpg and the video has its name cut at the first dot and
        // parsed as an id. Ids below MORE_PIC_MIN_INDEX that match no pictureId in allPicList are
        // deleted; for example "12.jpg" goes when picture 12 left the programme. Additional photos
        // (higher ids) are kept.
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (!file.getAbsolutePath().contains("DrivingLicense.jpg") && !file.getAbsolutePath().contains(videoName)) {
                    LogUtil.e(TAG, "fName  = " + file.getName());
                    String fileName = file.getName();
                    int picId = NumberUtil.parseInt(fileName.substring(0, fileName.indexOf(".")));
                    if (picId < Constant.MORE_PIC_MIN_INDEX) {
                        boolean notInConfig = true;
                        for (int i = 0; i < allPicList.size(); i++) {
                            if (allPicList.get(i).getPictureId() == picId) {
                                notInConfig = false;
                                break;
                            }
                        }
                        if (notInConfig) {
                            LogUtil.e(TAG, "fName Del = " + file.getAbsolutePath());
                            com.garlanix.jcpt.Utils.FileUtils.deleteFile(file.getAbsolutePath());
                        }
                    }
                }
            }
        }

        // The adapter works on the same list as the cache, so notifyDataSetChanged after a
        // setLocalPath is enough to redraw it.
        configPhotoAdpter = new ConfigPhotoAdpter(this, cache.getConfigPhoto());
        rvPhoto.setLayoutManager(new LinearLayoutManager(this));
        rvPhoto.setAdapter(configPhotoAdpter);
        rvPhoto.setNestedScrollingEnabled(false);

        if (!TextUtils.isEmpty(morePicTitle)) {
            tvMoreName.setText(morePicTitle);
        }

        //附加照片
        if (cache.getMorePhoto() != null && cache.getMorePhoto().size() != 0) {
            // Rule for the additional list: real items come first and at most one trailing
            // placeholder PhotoItem with id 0 follows, all within morePicNum. If the last item is
            // real and there is still room, a placeholder is appended; with a limit of 4 and two
            // real photos the list becomes three entries.
            int size = cache.getMorePhoto().size();
            if (size < morePicNum && cache.getMorePhoto().get(size - 1).getId() != 0) {
                PhotoItem photoItem = new PhotoItem();
                cache.getMorePhoto().add(photoItem);
            } else if (size > morePicNum) {
                //超出数量上限时从末尾删除
                int overCount = size - morePicNum;
                // Excess entries are deleted along with their files, starting at the end; when the
                // last entry is the placeholder, removal takes the one before it so the
                // placeholder survives. For example, with a limit of 3 and 5 entries ending in the
                // placeholder, indices 3 then 2 go, leaving two photos plus the placeholder.
                if (cache.getMorePhoto().get(size - 1).getId() != 0) {
                    for (; overCount > 0; overCount--) {
                        FileUtil.deleteFile(cache.getMorePhoto().get(cache.getMorePhoto().size() - 1).getLocalPath());
                        cache.getMorePhoto().remove(cache.getMorePhoto().size() - 1);
                    }
                } else {
                    //保留末尾的添加项
                    for (; overCount > 0; overCount--) {
                        FileUtil.deleteFile(cache.getMorePhoto().get(cache.getMorePhoto().size() - 2).getLocalPath());
                        cache.getMorePhoto().remove(cache.getMorePhoto().size() - 2);
                    }
                }
            }
        } else {
            // No cached additional photos: start with only the placeholder, which the grid shows
            // as the add slot.
            List<PhotoItem> morePhotoList = new ArrayList<>();
            morePhotoList.add(new PhotoItem());
            cache.setMorePhoto(morePhotoList);
        }

        // Additional photos show in a two-column grid backed directly by the cache's list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        configPhotoItemMoreAdpter = new ConfigPhotoItemMoreAdpter(this, cache.getMorePhoto());
        rvPhotoMore.setLayoutManager(gridLayoutManager);
        rvPhotoMore.setAdapter(configPhotoItemMoreAdpter);
        rvPhotoMore.setNestedScrollingEnabled(false);

        // A programme without additional photos hides the section, drops the list from the cache
        // and deletes every file whose numeric prefix is MORE_PIC_MIN_INDEX or above.
        if (!isHaveMorePhoto) {
            llMorePhoto.setVisibility(View.GONE);
            cache.setMorePhoto(null);
            File[] moreFiles = new File(uploadDir).listFiles();
            if (moreFiles != null && moreFiles.length > 0) {
                for (File file : moreFiles) {
                    if (!file.getAbsolutePath().contains("DrivingLicense.jpg") && !file.getAbsolutePath().contains(videoName)) {
                        LogUtil.e(TAG, "fName  = " + file.getName());
                        String fileName = file.getName();
                        if (NumberUtil.parseInt(fileName.substring(0, fileName.indexOf("."))) >= Constant.MORE_PIC_MIN_INDEX) {
                            com.garlanix.jcpt.Utils.FileUtils.deleteFile(file.getAbsolutePath());
                            LogUtil.e(TAG, "fName More Del = " + file.getAbsolutePath());
                        }
                    }
                }
            }
        }

        // Runs last so the button colour reflects the reconciled cache and the files that survived
        // cleanup.
        submitButtonStatus();
    }

    /**
     * Builds the request for a specific programme: the given id plus this screen's orderId, passed
     * through EncryptNewUtils.encryptParams.
     */
    public Map<String, String> getProgrammeDataParams(String yugePgCombineId) {
        Map<String, String> map = new HashMap<>();

        map.put("pgCombinationId", yugePgCombineId);
        //订单生成
        map.put("orderId", orderId);


        return EncryptNewUtils.encryptParams(map);
    }

    /**
     * Programme request for the isygPhoto path: paging and pretrial flags fixed to "1" plus the
     * cache's product type id, with no programme id.
     */
    public Map<String, String> getyuguProgrammeDataParams() {
        Map<String, String> map = new HashMap<>();
        map.put("isPage", "1");
        map.put("productId", cache.getProductTypeId());
        map.put("isPretrial", "1");

        return EncryptNewUtils.encryptParams(map);
    }


    private ProgrammeData.ReminderBean reminder;
    private String remarks;

    /**
     * The order matters: loadProgrammeData creates the adapters that setListen attaches to, and
     * loadPhotoAfter runs last so a subclass sees the populated cache and lists.
     */
    @Override
    public void success(ProgrammeData pd) {

        programmeData = pd;
        loadProgrammeData();
        setListen();
        loadPhotoAfter();
    }

    VideoCompressUtil videoCompressUtil;

    private void testClick() {
    }


    /**
     * In isFY mode the reason and both price fields are copied into the cache first so they are
     * saved with it. The save target depends on the mode, as with loading in onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFY) {
            cache.setDes(etReconsideration.getText().toString().trim());
            cache.setAssessmentPrice(etClosingPrice.getText().toString().trim());
            cache.setSalePrice(etSellingPrice.getText().toString().trim());
        }
        //保存cache和拍摄信息

        if (!isFix) {
            if (!isJP && !isFY) {
                DBManager.getInstance().update(cache);
            } else {
                String json = new Gson().toJson(cache);
                DBManager.getInstance().updateOrInsert(taskId, userId, json);
            }
        } else {
            com.garlanix.jcpt.Utils.FileUtils.deleteDirectory(uploadDir);

            //删除zip包
            com.garlanix.jcpt.Utils.FileUtils.deleteFile(ZIP_PATH);
        }
    }

    /**
     * allPicList is null until the first programme arrives; after that, returning to the screen
     * rebuilds it and re-evaluates which required files exist.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (allPicList != null) {
            mergePicList();
            submitButtonStatus();
        }
    }

    @OnClick({R.id.tvSubmit, R.id.tv_video_sample, R.id.sdvVideo, R.id.title_right, R.id.ivDel})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tvSubmit: {//主操作按钮

                //防止二次点击
                if (!ClickControlTool.isCanToClickFor500()) {
                    // A second tap within the 500 ms window is ignored, so submit cannot run twice
                    // from a double tap.
                    return;
                }

                // submitStatus toasts the first missing item; submit only runs when every check
                // passes.
                if (submitStatus()) {
                    submit();
                }
            }
            break;
            case R.id.tv_video_sample:

                go2VideoSample();

                break;
            case R.id.title_right:
                HomeHelper.goCreateOrderKnow(this, false);
                break;
            case R.id.sdvVideo:

                // An existing video file is played; otherwise videoSource decides between the
                // record/album sheet and direct recording.
                if (com.garlanix.jcpt.Utils.FileUtils.fileExist(cache.getVideoPath())) {
                    playVideo(cache.getVideoPath());
                } else {
                    if (videoSource == 1) {
                        ActionSheet.showSheet(this, this, this, "拍摄视频", "从相册选择", "取消", R.id.video, R.id.videophoto, true);
                    } else {//拍摄
                        recordVideo();
                    }
                }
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
                                    // The path and time are cleared here, and the file at
                                    // videoLocalPath is deleted in this handler.
                                    FrescoImageLoader.clearSingleCacheByUrl(videoLocalPath, true);
                                    FileUtils.deleteFile(videoLocalPath);
                                    cache.setVideoPath(null);
                                    cache.setVideoTime(null);
                                    setVideoDeleteIconShow(false);
                                    sdvVideo.setImageURI(Uri.parse("res:///" + R.drawable.img_default_video_bg));
                                    submitButtonStatus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Required videos get the red "必拍" tag, optional ones the grey "选拍" tag.
     */
    private void updateVideoTag() {
        if (isVideoNecessary) {
            txtTag.setText("必拍");
            txtTag.setBackgroundColor(getResources().getColor(R.color.tag_red));
        } else {
            txtTag.setText("选拍");
            txtTag.setBackgroundColor(getResources().getColor(R.color.tag_grey));
        }
    }

    /**
     * The delete icon and the tag share one place: exactly one of them is visible.
     */
    private void setVideoDeleteIconShow(boolean b) {
        if (b) {
            ivDel.setVisibility(View.VISIBLE);
            txtTag.setVisibility(View.GONE);
        } else {
            ivDel.setVisibility(View.GONE);
            txtTag.setVisibility(View.VISIBLE);
        }
    }


    private void go2VideoSample() {
        Intent intent = new Intent(TakePhotoBaseActivity.this, PlayVideoActiviy.class);
        intent.putExtra("file_path", videoExample);
        intent.putExtra("video_title", getString(R.string.video_tips));
        startActivity(intent);
    }

    /**
     * Called only from the submit button, and only after submitStatus has returned true.
     */
    protected abstract void submit();

    /**
     * Must run after loadProgrammeData because both adapters are created there. Each call adds new
     * text watchers to the three edit fields.
     */
    private void setListen() {

        titleReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        configPhotoAdpter.setOnItemClickListener(new ConfigPhotoAdpter.OnItemClickListener() {

            @Override
            public void onItemClick(int rootPosition, View itemView, int currentposition) {

                photoType = PHOTO_TYPE_BASIC;
                int size = 0;

                // Worked example: tapping group 2, item 1, with earlier group sizes 2 and 3 gives
                // curPosition 5, which selects the same bean from allPicList.
                for (int i = 0; i < rootPosition; i++) {
                    size += cache.getConfigPhoto().get(i).getPicConfigList().size();
                }
                curPosition = size + currentposition;
                curPicConfigListBean = allPicList.get(curPosition);
                int photoSource = curPicConfigListBean.getIsAlbum();
                isContinuousShooting = cache.getConfigPhoto().get(rootPosition).getIsContinuousShooting() == 1;

                //判断连拍的条件 1. 当前点击的拍照是必拍  2. 当前组是连拍 3.当前连拍之前的组也是连拍并且必拍
                boolean curPicIsNecessary = curPicConfigListBean.getIsNecessary() == 1;
                // continuityPicList is rebuilt on every tap and stays empty unless the tapped
                // picture is required and its group is continuous.
                continuityPicList.clear();
                // The walk starts at the tapped group, so it includes required pictures before the
                // tapped one. It moves forward through consecutive continuous groups, and the
                // first non-continuous group ends it. An optional picture blocks the groups after
                // it but not the rest of its own group: with A(R,R), B(R,O,R), C(R), all
                // continuous, a tap in A collects A's two, B's first and third, but not C.
                if (curPicIsNecessary && isContinuousShooting) {
                    boolean hasContinuityPhotoBottom = true; //本组之后的连拍组
                    for (int i = rootPosition; i < cache.getConfigPhoto().size(); i++) {
                        boolean hasContinuityPhoto = cache.getConfigPhoto().get(i).getIsContinuousShooting() == 1; //当前是连拍

                        if (hasContinuityPhoto && hasContinuityPhotoBottom) {

                            List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> continuityPicList1 = cache.getConfigPhoto().get(i).getPicConfigList();
                            for (int j = 0; j < continuityPicList1.size(); j++) {
                                ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean itemPic = continuityPicList1.get(j);
                                if (itemPic.getIsNecessary() == 1) {
                                    continuityPicList.add(itemPic);
                                } else {
                                    hasContinuityPhotoBottom = false;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }


                // A PhotoItem copy of the bean's fields; camera, gallery and preview screens
                // receive this copy, not the bean.
                PhotoItem photoItem = new PhotoItem();
                photoItem.setId(curPicConfigListBean.getPictureId());
                photoItem.setName(curPicConfigListBean.getPicDisplayName());
                photoItem.setPhotoTips(curPicConfigListBean.getShootingTips());
                photoItem.setOrientation(curPicConfigListBean.getShootingMode() + "");
                photoItem.setOutline(curPicConfigListBean.getOutlinePicPath());
                photoItem.setOccupationMap(curPicConfigListBean.getBackgroundPicPath());
                photoItem.setExamplePic(curPicConfigListBean.getExamplesPicPath());
                photoItem.setMustShoot(curPicConfigListBean.getIsNecessary());
                photoItem.setPhotoSource(curPicConfigListBean.getIsAlbum());
                photoItem.setLocalPath(curPicConfigListBean.getLocalPath());
                curPhotoItem = photoItem;

                // An unshot picture goes to capture, with its own isAlbum flag choosing between
                // the sheet and the camera.
                if (!curPicConfigListBean.photoExist()) {// 照片未拍摄

                    toTakePic(photoSource);


                } else {

                    // For names without "挂车", those containing "登记证" together with both "1" and
                    // "2", or containing "里程" or "仪表盘", are previewed. In order-creation mode such
                    // photos open PhotoPreviewingActivity; everything else opens the gallery
                    // viewer.
                    boolean isPrevew = false;
                    String photoName = curPhotoItem.getName();
                    if (!photoName.contains("挂车")) {
                        boolean lisenceFront = photoName.contains("登记证") && photoName.contains("1") && photoName.contains("2");
                        isPrevew = lisenceFront;
                        boolean isKmKind = photoName.contains("里程") || photoName.contains("仪表盘");
                        isPrevew = isPrevew || isKmKind;

                    }

                    if (isCreateOrder && isPrevew) {

                        Intent intent1 = new Intent(TakePhotoBaseActivity.this, PhotoPreviewingActivity.class);
                        intent1.putExtra("photoPath", curPhotoItem.getLocalPath());
                        intent1.putExtra("title", photoName);
                        intent1.putExtra("isShowRemake", true);
                        intent1.putExtra("isFromTaskPhoto", true);
                        startActivityForResult(intent1, REQ_CODE_CAMERA_PHOTO_PREVIEW);
                    } else {
                        toGallery(curPhotoItem);
                    }

                }
            }

            // Deleting clears the bean's path to an empty string, so fileExist checks treat it as
            // missing and the required-photo check fails again.
            @Override
            public void onDelItem(int rootPosition, int currentposition) {
                new SweetAlertDialog(TakePhotoBaseActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("您确定要删除该照片吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean lbean = cache.getConfigPhoto().get(rootPosition).getPicConfigList().get(currentposition);
                                    LogUtil.e(TAG, "删除pos" + currentposition);
                                    FrescoImageLoader.clearSingleCacheByUrl(lbean.getLocalPath(), true);
                                    lbean.setLocalPath("");


                                    configPhotoAdpter.notifyDataSetChanged();
                                    submitButtonStatus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }).show();
            }
        });

        // Tapping the trailing placeholder, which has no photo, starts capture for slot
        // MORE_PIC_MIN_INDEX + pos; tapping a real photo opens the viewer.
        configPhotoItemMoreAdpter.setOnItemClickListener(new ConfigPhotoItemMoreAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                curMorePicId = Constant.MORE_PIC_MIN_INDEX + pos;
                photoType = PHOTO_TYPE_MORE;
                curPhotoItem = cache.getMorePhoto().get(pos);
                if (!curPhotoItem.photoExist()) {
                    toTakePic(morePicSource);

                } else {
                    toGallery(curPhotoItem);
                }
            }

            // After a removal the remaining items are renumbered so the ids stay
            // MORE_PIC_MIN_INDEX, +1, +2 and so on, matching their grid positions and file names.
            @Override
            public void onDelItem(int pos) {
                new SweetAlertDialog(TakePhotoBaseActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("您确定要删除该照片吗？")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    LogUtil.e(TAG, "删除pos" + pos);
                                    FrescoImageLoader.clearSingleCacheByUrl(cache.getMorePhoto().get(pos).getLocalPath(), true);
                                    cache.getMorePhoto().remove(pos);

                                    // Item i gets id MORE_PIC_MIN_INDEX + i and name "附加" + (i +
                                    // 1). Items with a null path, such as the placeholder, are
                                    // left untouched.
                                    for (int i = 0; i < cache.getMorePhoto().size(); i++) {
                                        int id = Constant.MORE_PIC_MIN_INDEX + i;
                                        int index = (id % Constant.MORE_PIC_MIN_INDEX) + 1;
                                        String picPath = uploadDir + id + ".jpg";
                                        String picName = "附加" + (index);
                                        //修改照片列表
                                        PhotoItem photoItem = cache.getMorePhoto().get(i);
                                        String localPath = photoItem.getLocalPath();
                                        if (localPath != null) {
                                            if (localPath.startsWith("http")) {
                                                photoItem.setId(id);
                                                photoItem.setName(picName);
                                            } else {
                                                //编号没有改变
                                                if (picPath.equals(localPath)) {
                                                    // A local file already at uploadDir/<new id>.jpg
                                                    // needs nothing; an http path only gets its new id
                                                    // and name.
                                                    continue;
                                                } else {
                                                    // The file is moved by copy and delete. For example,
                                                    // deleting position 0 of [M, M+1, placeholder] moves
                                                    // (M+1).jpg to M.jpg and renames the item "附加1".
                                                    FileUtils.copyFile(localPath, picPath);
                                                    FileUtils.deleteFile(localPath);
                                                    photoItem.setId(id);
                                                    photoItem.setLocalPath(picPath);
                                                    photoItem.setName(picName);
                                                }
                                            }

                                        }
                                    }
                                    if (cache.getMorePhoto().size() > 0) {
                                        //之前没有增加一张
                                        if (cache.getMorePhoto().get(cache.getMorePhoto().size() - 1).getId() != 0) {
                                            // If the list had been full with no placeholder, the
                                            // last item is now real, so a placeholder is appended
                                            // to reopen the add slot; an emptied list gets one
                                            // too.
                                            cache.getMorePhoto().add(new PhotoItem());
                                        }

                                    } else {
                                        cache.getMorePhoto().add(new PhotoItem());
                                    }

                                    configPhotoItemMoreAdpter.notifyDataSetChanged();
                                    submitButtonStatus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }).show();
            }

        });

        //价格关联

        etReconsideration.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to the reason or price fields recomputes the submit button colour;
                // the three watchers differ only in the field they watch.
                submitButtonStatus();
            }
        });
        etSellingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                submitButtonStatus();
            }
        });
        etClosingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                submitButtonStatus();
            }
        });
    }

    /**
     * Rebuilds the flat list in place from the cache's groups, keeping bean references shared with
     * the cache.
     */
    private void mergePicList() {
        allPicList.clear();
        for (int i = 0; i < cache.getConfigPhoto().size(); i++) {
            allPicList.addAll(cache.getConfigPhoto().get(i).getPicConfigList());
        }
    }

    List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> continuityPicList;//与当前连拍对应的 必拍的列表(用于跳拍或者返回切换视角)
    List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> curGroupPicList;//当前组的列表
    ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean curPicConfigListBean; //当前拍摄的列表
    private PhotoItem curPhotoItem; //当前拍摄的item

    /**
     * Opens the single-photo viewer, which can launch the camera again; its result uses request
     * code 1027 and is merged by picture id like a camera result.
     */
    private void toGallery(PhotoItem item) {
        Intent intent = new Intent(TakePhotoBaseActivity.this, NewSingleGalleryActivity.class);
        intent.putExtra("id", cache.getId());
        intent.putExtra("isCreateOrder", isCreateOrder);
        intent.putExtra("url", item.getLocalPath());
        intent.putExtra("cityId", cache.getOrderCityId());
        intent.putExtra("needStartCamera", true); //需要打开相机
        // Recapture is offered only for programme photos; additional photos can only be deleted
        // and retaken.
        intent.putExtra("needRecapture", photoType == PHOTO_TYPE_BASIC); //支持重拍(附加照片不支持)
        intent.putExtra("title", item.getName());
        intent.putExtra("photoItem", item);

        startActivityForResult(intent, 1027);
    }


    /**
     * isAlbum 1 shows the camera/album sheet, isAlbum 0 opens the camera directly, and any other
     * value does nothing.
     */
    protected void toTakePic(int isAlbum) {
        if (isAlbum == 1) {
            // dlg is non-null while a sheet is open, so a second tap does not stack another;
            // onClick and onCancel reset it.
            if (dlg == null) {
                dlg = ActionSheet.showSheet(this, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
            }
        } else if (isAlbum == 0) {
            openCamera();
        }

    }

    private void openCamera() {
        // Below API 23 there is no runtime camera permission to request.
        if (Build.VERSION.SDK_INT < 23) {
            toCamera();
        } else {
            requestCameraPermission(1, isSuccess -> {
                if (isSuccess) {
                    toCamera();
                } else {
                    MyToast.showShort("此功能需要开启相机,请在设置-权限管理中开启应用的权限!");
                }
            });
        }
    }

    /**
     * Opens the album picker titled for the current photo; the example picture is shown only for
     * programme photos. The result comes back under REQ_CODE_GALLERY and is handled by
     * processGalleryPhoto.
     */
    private void openGallery() {
        Intent intent4 = new Intent(TakePhotoBaseActivity.this, SelectPhotoActivity.class); //打开相册--选择照片
        intent4.putExtra("isCreateOrder", isCreateOrder);
        if (photoType == PHOTO_TYPE_BASIC) {// 返回照片路径
            intent4.putExtra("localPhotosTitle", curPhotoItem.getName());
            intent4.putExtra("examplePic", curPhotoItem.getExamplePic());
            intent4.putExtra("isShowSample", true);
        } else if (photoType == PHOTO_TYPE_MORE) {
            intent4.putExtra("localPhotosTitle", "附加" + ((curMorePicId % Constant.MORE_PIC_MIN_INDEX) + 1));
            intent4.putExtra("isShowSample", false);
        }
        intent4.putExtra("obj", curPhotoItem);
        intent4.putExtra("cache_id", id);
        startActivityForResult(intent4, Constant.REQ_CODE_GALLERY);
        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
    }


    /**
     * For programme photos, sends a list of PhotoItems plus the index of the tapped picture; the
     * result under 1027 is merged into the beans by id. For additional photos, sends a single item
     * and uses REQ_CODE_CAMERA.
     */
    private void toCamera() {
        Intent intent = new Intent();
        intent.setClass(this, NewMultiShotCameraActivity.class);
        intent.putExtra("isCreateOrder", isCreateOrder);
        if (photoType == PHOTO_TYPE_BASIC) {
            intent.putExtra("title", curPhotoItem.getName());
            List<PhotoItem> list = new ArrayList<>();
            // In continuous mode the camera gets every collected required picture, so several
            // shots can be taken in one session, each matched back by id.
            if (isContinuousShooting) {
                int tempCurPicId = curPicConfigListBean.getPictureId();
                for (int i = 0; i < continuityPicList.size(); i++) {
                    ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean temppicConfigListBean = continuityPicList.get(i);

                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setId(temppicConfigListBean.getPictureId());
                    photoItem.setName(temppicConfigListBean.getPicDisplayName());
                    photoItem.setPhotoTips(temppicConfigListBean.getShootingTips());
                    photoItem.setOrientation(temppicConfigListBean.getShootingMode() + "");
                    photoItem.setOutline(temppicConfigListBean.getOutlinePicPath());
                    photoItem.setOccupationMap(temppicConfigListBean.getBackgroundPicPath());
                    photoItem.setExamplePic(temppicConfigListBean.getExamplesPicPath());
                    photoItem.setMustShoot(temppicConfigListBean.getIsNecessary());
                    photoItem.setPhotoSource(temppicConfigListBean.getIsAlbum());
                    photoItem.setLocalPath(temppicConfigListBean.getLocalPath());
                    list.add(photoItem);

                    // "position" marks the tapped picture inside the list, so the camera opens on
                    // it rather than on the first item.
                    if (tempCurPicId == temppicConfigListBean.getPictureId()) {
                        intent.putExtra("position", i);

                    }

                }
                //没有连拍指令重置
                if (continuityPicList.size() == 0) {
                    // An optional tapped picture in a continuous group leaves continuityPicList
                    // empty; then the camera gets just that picture at position 0.
                    list.add(curPhotoItem);
                    intent.putExtra("position", 0);

                }
            } else {
                list.add(curPhotoItem);
                intent.putExtra("position", 0);
            }
            intent.putParcelableArrayListExtra("picList", (ArrayList<? extends Parcelable>) list);
            intent.putExtra("id", id);
            startActivityForResult(intent, 1027);
        } else if (photoType == PHOTO_TYPE_MORE) {
            // The slot number comes from curMorePicId; for example, MORE_PIC_MIN_INDEX + 2 gives
            // "附加3".
            int lIndex = (curMorePicId % Constant.MORE_PIC_MIN_INDEX) + 1;
            intent.putExtra("title", "附加" + lIndex);
            intent.putExtra("position", 0);
            List<PhotoItem> list = new ArrayList<>();
            PhotoItem photoItem = new PhotoItem();
            photoItem.setId(curMorePicId);
            photoItem.setName("附加" + lIndex);
            list.add(photoItem);
            intent.putExtra("isSingle", true);
            intent.putParcelableArrayListExtra("picList", (ArrayList<? extends Parcelable>) list);
            intent.putExtra("id", id);
            startActivityForResult(intent, Constant.REQ_CODE_CAMERA);
        }
        overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return before super.onActivityResult and before the submit
        // state is recomputed.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // Each returned item updates every bean with the same pictureId; beans absent from the
            // result keep their paths.
            case 1027: {  //拍照操作
                if (data != null) {
                    ArrayList<PhotoItem> picList = data.getParcelableArrayListExtra("picList");

                    for (int i = 0; i < cache.getConfigPhoto().size(); i++) {

                        List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> curGroupList = cache.getConfigPhoto().get(i).getPicConfigList();
                        for (int j = 0; j < curGroupList.size(); j++) {
                            ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean picConfigListBean = curGroupList.get(j);
                            int tempId = picConfigListBean.getPictureId();
                            for (int k = 0; k < picList.size(); k++) {
                                if (tempId == picList.get(k).getId()) {
                                    picConfigListBean.setLocalPath(picList.get(k).getLocalPath());
                                }
                            }
                        }
                    }
                    configPhotoAdpter.notifyDataSetChanged();
                }
            }
            break;

            case Constant.REQ_CODE_CAMERA: //附加选择照片--camera
                if (data != null) {
                    ArrayList<PhotoItem> picList = data.getParcelableArrayListExtra("picList");
                    // The new photo goes in front of the trailing placeholder. If the list then
                    // exceeds morePicNum, the last entry is dropped; with a limit of 3, [a, ph]
                    // plus b gives [a, b, ph], and adding c gives [a, b, c], which closes the add
                    // slot.
                    cache.getMorePhoto().add(cache.getMorePhoto().size() - 1, picList.get(0));
                    if (cache.getMorePhoto().size() > morePicNum) {
                        cache.getMorePhoto().remove(cache.getMorePhoto().size() - 1);
                    }
                    configPhotoItemMoreAdpter.notifyDataSetChanged();
                }
                break;

            case Constant.REQ_CODE_GALLERY:  //相册
                if (data != null) {
                    ArrayList<String> picList = data.getStringArrayListExtra("localPhotos");

                    if (picList == null || picList.size() == 0) {
                        return;
                    }

                    // Only the first chosen path is used; processGalleryPhoto copies it into the
                    // upload folder under the current id.
                    String photoPath = picList.get(0);
                    if (!TextUtils.isEmpty(photoPath)) {
                        processGalleryPhoto(photoPath);
                    }
                }

                break;

            // Choosing retake on the preview opens a single-shot camera for the current photo, and
            // its result returns under 1027 and is merged by id.
            case REQ_CODE_CAMERA_PHOTO_PREVIEW: //点击预览界面

                //照片重拍相机
                if (data != null) {
                    boolean isReCamera = data.getBooleanExtra("isReCamera", false);
                    if (isReCamera) {
                        Intent intent = new Intent();
                        intent.setClass(this, NewMultiShotCameraActivity.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("title", curPhotoItem.getName());
                        intent.putExtra("isSingle", true);
                        intent.putExtra("isCreateOrder", isCreateOrder);
                        List<PhotoItem> list = new ArrayList<>();
                        list.add(curPhotoItem);
                        intent.putParcelableArrayListExtra("picList", (ArrayList<? extends Parcelable>) list);
                        startActivityForResult(intent, 1027);
                    }
                }
                break;

            // The recorder writes into the upload folder under videoName (see dealRecord); its
            // returned path and time are stored as given.
            case Constant.REQ_CODE_VIDEO_RECORDING://拍摄视频

                if (data != null) {
                    String videoPath = data.getStringExtra("file_path");
                    String videoTime = data.getStringExtra("videoTime");
                    if (TextUtils.isEmpty(videoPath)) {
                        Toast.makeText(this, "视频路径错误", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    cache.setVideoPath(videoPath);
                    cache.setVideoTime(videoTime);



                    if (!StringUtil.isEmpty(videoOccupationMap)) {
                        FrescoUtils.showThumb(sdvVideo, videoOccupationMap,sdvVideo.getWidth(),sdvVideo.getHeight());
                    } else {
                        FrescoImageLoader loader = FrescoImageLoader.getSingleton();
                        loader.loadResDrawablePic(TakePhotoBaseActivity.this, sdvVideo, R.drawable.img_default_video);
                    }
                    setVideoDeleteIconShow(true);


                }

                break;


            case Constant.REQ_CODE_VIDEO_ALBUM:  //视频选择

                if (data != null) {

                    final String videoPath = data.getStringExtra("videoPath");

                    String strFileSize = data.getStringExtra("videoSize");
                    // The size text is expected as a number followed by "MB", such as "12.5 MB",
                    // which parses to 12.5.
                    strFileSize = strFileSize.substring(0, strFileSize.lastIndexOf("MB")).trim();
                    double fileSize = Double.valueOf(strFileSize);

                    // Duration is in milliseconds; 0 means it could not be read, and such a video
                    // is rejected.
                    long length = getLocalVideoDuration(videoPath);
                    if (length <= 0) {
                        MyToast.showLong("无法读取视频时长，请重新选择");
                        return;
                    }
                    // Whole seconds are compared with the programme limit; for example, 45000 ms
                    // against a limit of 60 gives 45 and is accepted.
                    long time = length / 1000;

                    if (time > videoTimeLeng) {
                        String tips = "所选视频不能超过" + videoTimeLeng + "秒";
                        MyToast.showLong(tips);
                        return;
                    }

                    //input file length
                    String vLen = "" + time;
                    // A clip shorter than one second (for example 800 ms, giving 0) is recorded as
                    // "1".
                    if (time == 0) {
                        vLen = "1";
                    }

                    // Files over 50 MB are compressed to videoLocalPath in the background; smaller
                    // ones are copied there directly.
                    if (fileSize > 50) {//小于50M时不压缩

                        // The length is passed in milliseconds; the compression callback stores it
                        // divided by 1000 as the time.
                        compressVideoUtil(videoPath, length, videoLocalPath);

                    } else {

                        FileUtils.copyFile(videoPath, videoLocalPath);

                        cache.setVideoPath(videoLocalPath);
                        cache.setVideoTime(vLen);
                        if (!StringUtil.isEmpty(videoOccupationMap)) {

                            FrescoUtils.showThumb(sdvVideo, videoOccupationMap,sdvVideo.getWidth(),sdvVideo.getHeight());
                        } else {
                            FrescoImageLoader loader = FrescoImageLoader.getSingleton();
                            loader.loadResDrawablePic(TakePhotoBaseActivity.this, sdvVideo, R.drawable.img_default_video);
                        }

                        setVideoDeleteIconShow(true);

                    }

                }

                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);


        // Recomputed after every OK result; the compression path refreshes again in its own
        // success callback once the file exists.
        submitButtonStatus();


    }

    /**
     * Shows a progress dialog, then scales the video from 0 over the given millisecond length into
     * savePath. On success the returned path and whole seconds are stored and the thumbnail is
     * shown; on failure only a toast appears. Both callbacks dismiss the dialog.
     */
    private void compressVideoUtil(String videoPath, long time, String savePath) {

        CommonUtil.showProgressDialog(activityInstance, "视频过大正在压缩视频...");

        videoCompressUtil.executeScaleVideo(videoPath, savePath, 0, (int) time, new IVideoCompressable() {
            @Override
            public void compressSuccess(String path) {

                cache.setVideoPath(path);
                cache.setVideoTime(String.valueOf(time / 1000));

                if (!StringUtil.isEmpty(videoOccupationMap)) {
                    FrescoUtils.showThumb(sdvVideo, videoOccupationMap,sdvVideo.getWidth(),sdvVideo.getHeight());
                } else {
                    FrescoImageLoader loader = FrescoImageLoader.getSingleton();
                    loader.loadResDrawablePic(TakePhotoBaseActivity.this, sdvVideo, R.drawable.img_default_video);
                }
                setVideoDeleteIconShow(true);
                submitButtonStatus();
                CommonUtil.dismissProgressDialog();

            }

            @Override
            public void compressFailed(String errInfo) {


                MyToast.showLong("视频压缩失败请重新选择");
                CommonUtil.dismissProgressDialog();
            }
        });

    }


    /**
     * 得到本地视频的播放时长
     */
    public long getLocalVideoDuration(String path) {
        // Any failure, such as an unreadable file or missing duration metadata making parseLong
        // throw, is caught and leaves 0, which callers treat as unreadable. The retriever is
        // released in finally either way.
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String duration_str = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Long.parseLong(duration_str);// 毫秒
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
     * Clearing dlg lets toTakePic show the sheet again after it is dismissed.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dlg = null;
    }

    /**
     * One handler serves both sheets: take/photo come from the photo sheet, video/videophoto from
     * the video sheet. dlg is cleared first for the same reason as in onCancel.
     */
    @Override
    public void onClick(int viewid) {
        dlg = null;
        switch (viewid) {
            case R.id.photo://从相册选择
                checkStoragePermission(1001, isSuccess -> {
                    if (isSuccess) {
                        openGallery();
                    }
                });
                break;
            case R.id.take:
                openCamera();
                break;
            case R.id.video:
                recordVideo();
                break;
            case R.id.videophoto:
                choiceVideo();
                break;
            default:
                break;
        }
    }

    /**
     * The picker returns the path and a size text under REQ_CODE_VIDEO_ALBUM.
     */
    private void choiceVideo() {
        Intent intent = new Intent(this, VideoLocalListActivity.class);
        startActivityForResult(intent, Constant.REQ_CODE_VIDEO_ALBUM);
    }

    /**
     * Copies a picked image into the upload folder as <id>.jpg. The image is rotated by its EXIF
     * degree, cropped by BitmapUtils and saved as JPEG at quality 50. On success the programme
     * bean or a new additional item takes the path; on failure the partial file is deleted.
     */
    private boolean processGalleryPhoto(String photoPath) {
        File directory = new File(uploadDir);
        if (!directory.exists()) {
            directory.mkdir();
        }
        // The id follows photoType: the tapped bean's pictureId or the additional slot's
        // curMorePicId.
        int id = 0;

        if (photoType == PHOTO_TYPE_BASIC) {
            id = curPicConfigListBean.getPictureId();
        } else if (photoType == PHOTO_TYPE_MORE) {
            id = curMorePicId;
        }

        String path = uploadDir + id + ".jpg";

        int degree = FrescoUtils.readPictureDegree(photoPath);

        LogUtil.e(TAG, "degree:" + degree + ",picPath:" + photoPath);
        Bitmap bitmap = ImageCompressor.loadBitmapFile(photoPath);

        if (degree != 0) {
            bitmap = ImageUtils.rotateBitmap(bitmap, degree);
        }
        bitmap = BitmapUtils.cropBitmap(TakePhotoBaseActivity.this, bitmap);

        //压缩保存到本地
        boolean result = ImageCompressor.save(bitmap, path, Bitmap.CompressFormat.JPEG, 50);

        if (result) {
            if (photoType == PHOTO_TYPE_BASIC) {
                curPicConfigListBean.setLocalPath(path);
                configPhotoAdpter.notifyDataSetChanged();
            } else if (photoType == PHOTO_TYPE_MORE) {
                // The new additional item is inserted before the placeholder, and the list is
                // trimmed to morePicNum the same way as for camera results.
                PhotoItem morePhotoItem = new PhotoItem();
                morePhotoItem.setCompressRate(80);
                morePhotoItem.setId(id);
                morePhotoItem.setLocalPath(path);
                morePhotoItem.setName("附加" + ((id % Constant.MORE_PIC_MIN_INDEX) + 1));
                cache.getMorePhoto().add(cache.getMorePhoto().size() - 1, morePhotoItem);
                if (cache.getMorePhoto().size() > morePicNum) {
                    cache.getMorePhoto().remove(cache.getMorePhoto().size() - 1);
                }
                configPhotoItemMoreAdpter.notifyDataSetChanged();
            }
        } else {
            FileUtils.deleteFile(path);
        }

        return result;
    }

    /**
     * Below API 23, or with camera and audio already granted, recording starts at once; otherwise
     * the permission callback starts it on success.
     */
    private void recordVideo() {
        if (Build.VERSION.SDK_INT < 23) {
            dealRecord();
        } else if (isHasCameraPermission() && isHasAudioPermission()) {
            dealRecord();
        } else {
            requestAudioPermission(isSuccess -> {
                if (isSuccess) {
                    dealRecord();
                } else {
                    MyToast.showLong("此功能需要开启相机和录音权限,请在设置-权限管理中开启应用的权限!");
                }
            });
        }
    }

    /**
     * The recorder's output folder NEW_ROOT_PATH/id and file name videoName resolve to
     * videoLocalPath. The submit checks and getSubmitPhotoList look for the video there, and the
     * clip length is capped at videoTimeLeng.
     */
    private void dealRecord() {
        CaptureConfiguration config = CaptureConfiguration.getDefault().setVideoTimeLength(videoTimeLeng).createCaptureConfiguration();
        Intent intent2 = new Intent(this, VideoCaptureActivity.class);
        intent2.putExtra("com.valnofen.extracaptureconfiguration", config);
        String path = AppContext.NEW_ROOT_PATH + File.separator + id;
        intent2.putExtra("com.valnofen.extraoutputfilepath", path);
        intent2.putExtra("com.valnofen.extraoutputfilename", videoName);
        intent2.putExtra("com.valnofen.result.title", "绕车视频");
        startActivityForResult(intent2, Constant.REQ_CODE_VIDEO_RECORDING);
    }

    private void playVideo(String videoFile) {
        Intent intent = new Intent();
        intent.setClass(this, PlayVideoActiviy.class);
        intent.putExtra("file_path", videoFile);
        this.startActivity(intent);
    }

    /**
     * Set in onCreate as NEW_ROOT_PATH/id/ with a trailing separator, so file names can be
     * appended directly.
     */
    protected String uploadDir; //上传的文件路径
    /**
     * Both cleanup passes in loadProgrammeData skip files whose path contains this name or
     * DrivingLicense.jpg.
     */
    private String videoName = "jzgVideo.mp4";//视频文件名
    protected String videoLocalPath; //视频位置


    /**
     * 检查提交按钮是否可提交状态，同时显示提交按钮颜色
     */
    private boolean submitButtonStatus() {
        // Checks run in order: every required picture's file exists, then in isFY mode a reason of
        // at least 5 characters and the visible price fields, then a required video at
        // videoLocalPath. The first failure sets the disabled colour and returns false; in
        // order-creation mode the cache's submitMediaComplete flag records the outcome.
        for (int i = 0; i < allPicList.size(); i++) {
            if (allPicList.get(i).getIsNecessary() == 1 && !com.garlanix.jcpt.Utils.FileUtils.fileExist(allPicList.get(i).getLocalPath())) {
                tvSubmit.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));

                if (!isJP && !isFY) {
                    cache.setSubmitMediaComplete(false);
                }

                return false;
            }
        }
        // isFY sets the disabled colour up front and reaches the enabled colour only if every
        // later check passes; for example, the reason "abc" (length 3) returns false.
        if (isFY) {

            String yuanyin = etReconsideration.getText().toString().trim();
            String shoucheprice = etClosingPrice.getText().toString().trim();
            String shocheprice = etSellingPrice.getText().toString().trim();

            tvSubmit.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));
            if (TextUtils.isEmpty(yuanyin)) {
                return false;
            }

            if (!TextUtils.isEmpty(yuanyin)) {
                if (yuanyin.length() < 5) {
                    return false;
                }
            }

            if (rlClosingPrice.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(shoucheprice)) {
                    return false;
                }
            }
            if (rlSellingPrice.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(shocheprice)) {
                    return false;
                }
            }

        }
        // Only videoLocalPath is checked here, not the path stored in the cache.
        if (isHaveVideo && isVideoNecessary) {
            if (!com.garlanix.jcpt.Utils.FileUtils.fileExist(videoLocalPath)) {
                tvSubmit.setBackgroundColor(getResources().getColor(R.color.color_new_order_status_disable));

                if (!isJP && !isFY) {
                    cache.setSubmitMediaComplete(false);
                }

                return false;

            }
        }

        tvSubmit.setBackgroundColor(getResources().getColor(R.color.app_main_color_new));
        if (!isJP && !isFY) {
            cache.setSubmitMediaComplete(true);
        }

        return true;
    }

    /**
     * Applies the same rules as submitButtonStatus, but checks the video before the isFY fields
     * and toasts the first failure instead of colouring the button.
     */
    private boolean submitStatus() {

        // Before the programme arrives the list is empty, so the photo loop checks nothing.
        if (allPicList == null) {
            allPicList = new ArrayList<>();
        }
        for (int i = 0; i < allPicList.size(); i++) {
            ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean photoConfig = allPicList.get(i);
            if (photoConfig.getIsNecessary() == 1 && !com.garlanix.jcpt.Utils.FileUtils.fileExist(allPicList.get(i).getLocalPath())) {
                MyToast.showLong(photoConfig.getPicDisplayName() + "未拍照");
                return false;
            }
        }

        if (isHaveVideo && isVideoNecessary) {
            if (!com.garlanix.jcpt.Utils.FileUtils.fileExist(videoLocalPath)) {
                MyToast.showLong("视频不能为空");
                return false;
            }
        }

        if (isFY) {

            String yuanyin = etReconsideration.getText().toString().trim();
            String shoucheprice = etClosingPrice.getText().toString().trim();
            String shocheprice = etSellingPrice.getText().toString().trim();

            if (TextUtils.isEmpty(yuanyin)) {
                MyToast.showLong("复议原因未填写");
                return false;
            }

            if (!TextUtils.isEmpty(yuanyin)) {
                if (yuanyin.length() < 5) {
                    MyToast.showLong("复议原因不得少于5个字");
                    return false;
                }
            }

            if (rlClosingPrice.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(shoucheprice)) {
                    MyToast.showLong("收车价未填写");
                    return false;
                }
            }
            if (rlSellingPrice.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(shocheprice)) {
                    MyToast.showLong("售车价未填写");
                    return false;
                }
            }

        }
        return true;


    }


    /**
     * 获取全部照片列表
     */
    protected List<PhotoItem> getSubmitPhotoList() {
        // Every programme picture becomes a PhotoItem carrying id, name and path; additional
        // photos are appended as they are; the video is added last if a non-empty file exists.
        List<PhotoItem> list = new ArrayList<>();
        List<ProgrammeData.ProgrammeGroupConfigBean> configPhoto = cache.getConfigPhoto();
        if (configPhoto != null) {
            for (int i = 0; i < configPhoto.size(); i++) {
                List<ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean> picConfigListBeans = configPhoto.get(i).getPicConfigList();
                for (int j = 0; j < picConfigListBeans.size(); j++) {
                    ProgrammeData.ProgrammeGroupConfigBean.PicConfigListBean picConfigListBean = picConfigListBeans.get(j);
                    PhotoItem item = new PhotoItem();
                    item.setId(picConfigListBean.getPictureId());
                    item.setName(picConfigListBean.getPicDisplayName());
                    item.setLocalPath(picConfigListBean.getLocalPath());

                    list.add(item);
                }
            }
        }
        // The additional list is included only with more than one entry, since a lone entry is
        // just the placeholder.
        List<PhotoItem> photoItemList = cache.getMorePhoto();
        if (photoItemList != null && photoItemList.size() > 1) {
            list.addAll(photoItemList);
        }

        // Items whose path is not an existing file are removed, which also drops the placeholder.
        // i-- keeps the next item from being skipped after a removal.
        for (int i = 0; i < list.size(); i++) {
            if (!com.blankj.utilcode.utils.FileUtils.isFileExists(list.get(i).getLocalPath())) {
                list.remove(i);
                i--;
            }
        }

        //获取视频存放的地址
        File videoFile = new File(uploadDir, videoName);
        // The video is looked up by its fixed name in the upload folder rather than through the
        // cache path.
        if (videoFile.exists() && videoFile.length() > 0) {

            PhotoItem photoItem = new PhotoItem();
            photoItem.setLocalPath(videoFile.getAbsolutePath());
            photoItem.setName(videoName);
            list.add(photoItem);
        }

        return list;
    }


    /**
     * Returns the numeric id used for the upload folder, in either mode.
     */
    public int getCacheId() {
        return id;
    }

    /**
     * Detaching each presenter stops later callbacks from reaching a destroyed view; the null
     * checks cover presenters that were never created, such as the OCR one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (programmePresenter != null) {
            programmePresenter.detachView();
            programmePresenter = null;
        }
        if (fieldRatioPresenter != null) {
            fieldRatioPresenter.detachView();
            fieldRatioPresenter = null;
        }
        if (imageDmiPresenter != null) {
            imageDmiPresenter.detachView();
            imageDmiPresenter = null;
        }
    }

    @Override
    public void onError(int status, String msg) {

    }

    /**
     * The result is set before super.onBackPressed so the calling screen always gets RESULT_OK,
     * even on back.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    /**
     * Runs in onCreate after the cache is loaded but before uploadDir and the presenters exist.
     */
    protected abstract void initData();

    /**
     * Runs after each programme load, once the lists, adapters and listeners are ready.
     */
    protected abstract void loadPhotoAfter();


    ImageDmiPresenter imageDmiPresenter;

    /**
     * A null list leaves the previous data in place; otherwise the list is replaced.
     */
    @Override
    public void onSuccess(int ratioType, List<FieldRatioBean> data) {
        if(data!=null){
            fieldRatiodata.clear();
            fieldRatiodata.addAll(data);

            for (int i = 0; i < fieldRatiodata.size(); i++) {
                // Only the first entry named "营运性质" is renamed to "使用性质", so lookups by the new
                // name find it.
                if ("营运性质".equals(fieldRatiodata.get(i).getName())) {
                    fieldRatiodata.get(i).setName("使用性质");

                    break;
                }
            }
        }
    }

    /**
     * Returns the accelerate ratio of the first entry whose name contains the argument
     * (lowercased), or 0 if none matches. For example, "使用性质" matches the renamed entry.
     */
    public int getFieldRatioByName(String name) {
        int curFiled = 0;

        for (int i = 0; i < fieldRatiodata.size(); i++) {
            if (fieldRatiodata.get(i).getName().contains(name.toLowerCase())) {
                curFiled = fieldRatiodata.get(i).getAccelerateRatio();
                break;
            }
        }
        return curFiled;

    }
    /**
     * Sums the accelerate ratio over every entry; an empty list gives 0.
     */
    public int getFieldRatioTotal() {
        int curFiled = 0;

        for (int i = 0; i < fieldRatiodata.size(); i++) {
                curFiled += fieldRatiodata.get(i).getAccelerateRatio();
        }
        return curFiled;

    }


    /**
     * Same first-match lookup as getFieldRatioByName, but returns the entry's isCheck value, 0 if
     * none matches.
     */
    public int getFieldRatioByisCheck(String name) {
        int isCheck = 0;

        for (int i = 0; i < fieldRatiodata.size(); i++) {
            if (fieldRatiodata.get(i).getName().contains(name.toLowerCase())) {
                isCheck = fieldRatiodata.get(i).getIsCheck();
                break;
            }
        }
        return isCheck;

    }
    /**
     * The OCR list is stored globally in AppContext; a null response leaves the previous value.
     */
    @Override
    public void onArrowOcr(BurAllowBean res) {
        if(res != null){
            AppContext.ocrList = res.getOcrList();
        }
    }

    @Override
    public void onDmiSuccess(BurBean data) {

    }
}
