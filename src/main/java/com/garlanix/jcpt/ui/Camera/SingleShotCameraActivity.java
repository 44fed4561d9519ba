/*
 * Runs one camera screen that captures a single inspection photo for a slot chosen by the
 * launching intent (task type, photo group, position) or, when opened as a driving-license step
 * (from other than 0), the driving license. onCreate reads the extras, resolves the slot's outline
 * image, title and orientation, and builds the camera through CameraHelper, whose focus and
 * preview callbacks return to this activity. Pressing the shutter starts autofocus, and only a
 * successful focus calls capture. That writes the JPEG to a timestamped DCIM temp file and
 * switches to a result view with recapture and confirm buttons. Confirm either returns the temp
 * path to the caller or copies the photo into the order's folder, then returns the final path or
 * moves on to a driving-license screen. DefaultDataFactory.isYX20 is a shared static that is
 * forced on while NewEdition is 1 and restored in onDestroy.
 */
package com.garlanix.jcpt.ui.Camera;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.BitmapUtils;
import com.garlanix.jcpt.Utils.CameraUtil;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.DetectionConfigSelectHelper;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.ImageUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.TempBaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.SpecialPicEntity;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.image.OnCompressListener;
import com.garlanix.jcpt.listener.ScreenListener;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseKGActivity;
import com.garlanix.jcpt.ui.media.PhotoSampleActivity;
import com.garlanix.jcpt.ui.media.SingleGalleryActivity;
import com.garlanix.jcpt.view.VerticalSeekBar;
import com.garlanix.jcpt.view.camera.FocusImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.relex.photodraweeview.PhotoDraweeView;

import rx.Observable;
import rx.Subscriber;

/**
 * Class: 拍摄界面.</br>
 */

public class SingleShotCameraActivity extends TempBaseActivity implements View.OnClickListener,
        CameraHelper.CameraInitListener, CameraHelper.FocusListener, CameraHelper.PreviewCallbackListener {


    //---------------------------------控件---------------------------------
    @BindView(R.id.tvKnow)
    TextView tvKnow;
    @BindView(R.id.llExample)
    LinearLayout llExample;
    @BindView(R.id.sl_example)
    ScrollView slExample;
    @BindView(R.id.pdv)
    PhotoDraweeView pdv;
    @BindView(R.id.iv_example_icon)
    ImageView ivExampleIcon;
    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleLand)
    TextView tvTitleLand;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightLand)
    TextView tvRightLand;
    /**
     * Dimming layer that showExample shows behind the example panel and the tvKnow/tvKnowL handler
     * hides again.
     */
    @BindView(R.id.vwbg)
    View vwbg;
    /**
     * Placement outline drawn over the preview; its image comes from outlineCover and a double tap
     * toggles it.
     */
    @BindView(R.id.ivOutline)
    SimpleDraweeView ivOutline;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvLeftLand)
    TextView tvLeftLand;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    //底部layout
    @BindView(R.id.rlCaptureLayout)
    RelativeLayout rlCaptureLayout;

    /**
     * Shutter button; its click only starts autofocus, and the picture is taken in focusSuccess.
     */
    @BindView(R.id.ivCapture)
    ImageView ivCapture;

    //底部控制图标区
    @BindView(R.id.rlControl)
    RelativeLayout rlControl;
    /**
     * Shown only in the result view; deletes the temp file and restarts the preview.
     */
    @BindView(R.id.tvRecapture)
    TextView tvRecapture;
    /**
     * Shown only in the result view; saves or returns the captured photo depending on id and
     * taskType.
     */
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    //大图区域
    @BindView(R.id.ivBigPhoto)
    PhotoDraweeView ivBigPhoto;

    @BindView(R.id.vSeekBar)
    VerticalSeekBar vSeekBar;
    @BindView(R.id.iv_focus)
    FocusImageView focusImageView;
    @BindView(R.id.ivSwitchCamera)
    ImageView ivSwitchCamera;
    @BindView(R.id.ivFlashToggle)
    ImageView ivFlashToggle;

    /**
     * Fixed driving-license frame, used instead of ivOutline when photoType is 0.
     */
    @BindView(R.id.ivDrivingLicenceOutline)
    ImageView ivDrivingLicenceOutline;
    @BindView(R.id.tvShootTip)
    TextView tvShootTip;
    @BindView(R.id.tvShootTipLand)
    TextView tvShootTipLand;
    @BindView(R.id.tvKnowL)
    TextView tvKnowL;

    @BindView(R.id.llset)
    LinearLayout llset;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.ivClosed)
    ImageView ivClosed;
    @BindView(R.id.ivDrivingLicenceExample)
    PhotoDraweeView ivDrivingLicenceExample;
    @BindView(R.id.flLeft)
    FrameLayout flLeft;
    @BindView(R.id.flRight)
    FrameLayout flRight;
    @BindView(R.id.llShootTipLand)
    LinearLayout llShootTipLand;
    /**
     * 控制
     */
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Holds the SurfaceView; resetBottom sets its height from the camera unit ratio.
     */
    @BindView(R.id.fl_surfaceView)
    RelativeLayout flSurfaceViewLayout;

    /**
     * Torch toggle; CameraHelper shows and hides it through showLight and hideLight.
     */
    @BindView(R.id.llLamp)
    LinearLayout llLamp;
    @BindView(R.id.ivLamp)
    ImageView ivLamp;
    @BindView(R.id.tvLamp)
    TextView tvLamp;

    /**
     * Album and skip buttons are made visible only in driving-license mode (photoType 0 with from
     * not 0).
     */
    @BindView(R.id.ivAlbum)
    ImageView ivAlbum;
    @BindView(R.id.tvSkip)
    TextView tvSkip;


    private GestureDetector gestureDetector;//手势管理者
    /**
     * Owns the Camera, the surface holder, focus and exposure; it is created in initCameraHelper
     * before any other camera call.
     */
    CameraHelper cameraHelper;

    /**
     * Both animations are assigned in initExmHeightAndAnimation during the first global layout
     * pass; showExample plays the start one.
     */
    Animation scaleAnimationEnd;
    Animation scaleAnimationStart;
    private int previewWidth;
    private int previewHeight;
    private int pictureWidth;
    private int pictureHeight;
    /**
     * Never assigned here, so rotateView always takes its display-height fallback while this stays
     * 0.
     */
    private int headerHeight;
    private Context context;


    /**
     * 是否开启闪光灯
     */
    private boolean isFlashOn = false;

    /**
     * 是否显示站位示例
     */
    private boolean showOutline = true;

    /**
     * Index inside the current photo group (not the flat list); calculatePicPosition may rewrite
     * it for gallery launches, and getRealPosition adds the group offset back.
     */
    private int position;

    /**
     * While the exposure bar is held, touches on the preview do not trigger manual focus.
     */
    private boolean isTouchSeekBar;
    private int layout_width;
    /**
     * A quarter of the screen width, from initData.
     */
    private int fouce_size;
    /**
     * 是否显示实例示意图
     */
    private boolean showSample = true;
    /**
     * Defaults to 18; -100 marks a task whose photos live under a folder named after taskId, with
     * a file name taken from morePicId.
     */
    private int taskType;
    private String photoOrientation;
    private String photoTitle;
    private int photoType;
    /**
     * Set when the screen turns off; onResume then re-checks the current camera id before
     * reinitializing.
     */
    private boolean isSurfaceDestroyed = false;
    /**
     * Loaded from the database only when an id of 0 or more is passed; otherwise it stays null and
     * cache-dependent branches use intent extras.
     */
    private LocalCache cache;
    /**
     * Id of the photo item being replaced; processPhoto sets it from the cache list or morePicId,
     * and it is returned in the result intent.
     */
    private int picId = 0;
    /**
     * Guards against a second shutter press while focusing; it is cleared when autofocus starts
     * and restored when focus succeeds, fails, or a recapture happens.
     */
    public boolean isClick = true;
    private int fobidRange = 0;
    private String outlineCover;
    /**
     * Temporary capture file in dcimDir; processPhoto deletes it after copying it into the order
     * folder.
     */
    private String imgPath;
    /**
     * Cache row id, -1 when the intent carries none; confirm treats values above 0 as an order
     * photo.
     */
    private int id;
    /**
     * 0 means a normal photo slot; 1, 2 and 3 select which driving-license activity skip2Driving
     * opens.
     */
    private int from;
    /**
     * 是否是行驶证
     */
    private boolean isFirstDrivingLicense;
    private BitmapUtils bitmapUtils;
    /**
     * true为横屏，false为竖屏
     */
    private boolean isHorizontalScreen;
    /**
     * Display name of the slot; showExample matches it against example titles, and the layout
     * listener checks it for "附加".
     */
    String photoName = "";
    private boolean fromGallery;
    private String photoTitlefromGallery;
    private int morePicId;
    private String taskId;
    /**
     * Value of the global YX20 flag on entry, put back in onDestroy when NewEdition forced it on.
     */
    private boolean savedIsYX20;

    private boolean isOpenLamp; //是否开启了闪光灯
    /**
     * Set by the shutter click so that focusSuccess takes a picture rather than only showing the
     * focus result.
     */
    private boolean isTakePhoto;
    private boolean isYX20;
    private int kgType;
    /**
     * 1 forces YX20 mode and YX names for this screen regardless of the global flag.
     */
    private int NewEdition;

    /**
     * Message 0 hides the focus ring and exposure bar; it is posted 3.5 s after the exposure bar
     * is released. The static FocusImageView.isGone stays true after a tap on the preview, so the
     * hide is skipped unless the bar was touched last.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!FocusImageView.isGone) {
                focusImageView.setVisibility(View.GONE);
                vSeekBar.setVisibility(View.GONE);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_shot_camera);
        ButterKnife.bind(this);
        context = this;


        Intent intent = getIntent();
        // Extras read here drive every later branch; a missing taskType falls back to 18 and a
        // missing photoType falls back to 1.
        from = intent.getIntExtra("from", 0);
        // Must be set before initCameraHelper, which registers the preview callback only in
        // driving-license mode.
        isFirstDrivingLicense = from == 0 ? false : true;
        position = intent.getIntExtra("position", 0);
        photoType = intent.getIntExtra("photoType", 1);
        taskType = intent.getIntExtra("taskType", 18);
        NewEdition = intent.getIntExtra("NewEdition", 0);
        photoTitle = intent.getStringExtra("title");
        fromGallery = intent.getBooleanExtra("fromGallery", false);
        morePicId = intent.getIntExtra("morePicId", 0);
        taskId = getIntent().getStringExtra("activity_taskid");
        kgType = intent.getIntExtra("kgType", 0);

        initCameraHelper();

        // Saves the global flag before it may be overwritten, so onDestroy can restore it.
        savedIsYX20 = DefaultDataFactory.isYX20;
        isYX20 = DefaultDataFactory.isYX20;
        if (NewEdition == 1) {
            isYX20 = true;
            DefaultDataFactory.isYX20 = true;
        }

        // Gallery launches pass a title instead of a usable position, so the position is recovered
        // from the name list before initOutline reads it.
        if (fromGallery) {
            this.photoTitlefromGallery = photoTitle;
            calculatePicPosition();
        }

        if (taskType == -100) {
            this.photoTitlefromGallery = photoTitle;
        }

        id = intent.getIntExtra("id", -1);
        // Without a cache row, the custom group (photoType 3) shows neither sample nor outline;
        // when a row exists, only special photos (photoType 4) keep them and take title and
        // orientation from the cached item.
        if (id < 0) {
            if (photoType == 3) {
                showSample = false;
                showOutline = false;
            } else {
                showSample = true;
                showOutline = true;
            }
            if (photoType == 4) {
                photoOrientation = "竖屏";
            }
        } else {
            cache = DBManager.getInstance().queryCacheById(id);
            if (photoType == 4) {
                PhotoItem item = cache.getSpecialPhotoList().get(position);
                photoTitle = item.getName();

                photoOrientation = item.getOrientation();
                showSample = true;
                showOutline = true;
            } else {
                showSample = false;
                showOutline = false;
            }
        }

        // Driving-license mode shows the sample but replaces the outline with
        // ivDrivingLicenceOutline in setTitle.
        if (photoType == 0) {
            showSample = true;
            showOutline = false;
        }
        fobidRange = (int) (screenHeight * 0.84f);

        bitmapUtils = new BitmapUtils();
        tvRightLand.setBackgroundResource(R.drawable.rb_bg_blue);
        tvRight.setBackgroundResource(R.drawable.rb_bg_blue);
        // Creates the folders capture and processPhoto write into; this must happen before any
        // capture.
        initDir();

        // Order matters: initOutline needs position and photoType, initView's showAndHide uses
        // outlineCover and sets photoName, and the layout listener added in initListener later
        // reads photoName.
        initOutline();
        initData();
        initView();
        initListener();
        addScreenOffListener();

    }

    /**
     * Focus result callback from CameraHelper. A success with a pending shutter press captures; a
     * failure with one shows a toast. Both reset the shutter guard, then update the focus ring.
     */
    @Override
    public void focusSuccess(boolean isSuccess) {
        if (isSuccess) {
            if (isTakePhoto) {
                capture();
                isTakePhoto = false;
                isClick = true;
            }
            focusImageView.onFocusSuccess();
        } else {
            if (isTakePhoto) {
                MyToast.showLong("对焦失败请重新拍摄");
                isTakePhoto = false;
                isClick = true;
            }
            focusImageView.onFocusFailed();
        }

    }

    /**
     * Focus and init callbacks are always registered; the preview callback (which drives showLight
     * and hideLight) is registered only for the driving license.
     */
    private void initCameraHelper() {
        cameraHelper = new CameraHelper(this, surfaceView);
        cameraHelper.setCameraInitListener(this);
        cameraHelper.setFocusListener(this);
        if (isFirstDrivingLicense) {
            cameraHelper.setPreviewCallbackListener(this);
        }
    }

    private File dcimDir;

    /**
     * Uses mkdir, not mkdirs, so each level is created in turn: the root first, then DCIM, then
     * the per-task folder for taskType -100.
     */
    private void initDir() {
        File rootDir = new File(AppContext.NEW_ROOT_PATH);
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }

        dcimDir = new File(AppContext.NEW_ROOT_PATH + File.separator + "DCIM/");
        if (!dcimDir.exists()) {
            dcimDir.mkdir();
        }
        if (taskType == -100) {
            File mTempFile = new File(AppContext.NEW_ROOT_PATH + File.separator + taskId);
            if (!mTempFile.exists()) {
                mTempFile.mkdir();
            }
        }
    }

    /**
     * 按名称获取特殊照片的样例实体对象
     */
    private SpecialPicEntity getPicEntityByName(List<SpecialPicEntity> specialPics, String name) {
        for (SpecialPicEntity sp : specialPics) {
            if (sp.getItemName().equals(name)) {
                return sp;
            }
        }
        return null;
    }


    /**
     * Picks the outline drawable from the task's outline table. Example: taskType 180, kgType 0,
     * not YX20, position 3, photoType 2 gives OUTLINE_18_NEW[5]. Any exception (an index past a
     * table, a null cache for taskType 300) is swallowed and the default registration-certificate
     * image is kept.
     */
    private void initOutline() {
        int img = R.drawable.img_dengjizheng;
        try {
            int proceduresSize = DefaultDataFactory.getProceduresPhotoNum(taskType, DefaultDataFactory.isYX20, cache);
            int configSize = DefaultDataFactory.getConfigPhotoNum(taskType, DefaultDataFactory.isYX20, cache);

            int[] outline = DefaultDataFactory.getOutline(taskType);
            int outlineRes = -1;
            // Task 180 has separate tables for kgType 1 and 2; otherwise non-YX20 uses the
            // 18-photo table for positions below 18, and YX20 always uses the certificate image.
            if (taskType == 180) {
                if (kgType == 1) {
                    outlineRes = DefaultDataFactory.OUTLINE_TCKG[position];
                } else if (kgType == 2) {
                    outlineRes = DefaultDataFactory.OUTLINE_KG[position];
                    if (photoType == 2) {
                        outlineRes = DefaultDataFactory.OUTLINE_KG[position + 2];
                    }
                } else {
                    if (!isYX20 && position < 18) {
                        outlineRes = DefaultDataFactory.OUTLINE_18_NEW[position];
                        if (photoType == 2) {
                            outlineRes = DefaultDataFactory.OUTLINE_18_NEW[position + 2];
                        }
                    } else if (isYX20) {
                        outlineRes = R.drawable.img_dengjizheng;
                    }
                }

                // Certificate pages 5-6 and 7-8 opened from the gallery always use the certificate
                // outline, whatever the table says.
                if (photoTitlefromGallery != null && (photoTitlefromGallery.endsWith("5-6页") || photoTitlefromGallery.endsWith("7-8页"))) {
                    outlineRes = R.drawable.img_dengjizheng;
                }
            } else if (taskType == 300) {
                if (cache.isYXKG() && position < 7) {
                    outlineRes = DefaultDataFactory.OUTLINE_KG[position];
                    if (photoType == 2) {
                        outlineRes = DefaultDataFactory.OUTLINE_KG[position + 2];
                    }
                } else if (cache.isTCKG() && position < 2) {
                    outlineRes = DefaultDataFactory.OUTLINE_TCKG[position];
                }
            } else if (position < configSize) {
                outlineRes = outline[position];
                if (photoType == 2) {
                    outlineRes = outline[position + proceduresSize];
                }
            }

            // Driving-license mode always takes entry 0 of the 18-photo table.
            img = photoType == 0 ? DefaultDataFactory.OUTLINE_18_NEW[0] : outlineRes;
        } catch (Exception e) {
        }
        outlineCover = "res:///" + img;
        // Special photos with a cache row use their downloaded outline file, or a bundled demo
        // drawable when that file is missing.
        if (photoType == 4) {
            if (id > 0) {
                String filePath = cache.getSpecialPhotoList().get(position).getOutline();
                boolean isExists = com.blankj.utilcode.utils.FileUtils.isFileExists(filePath);
                if (isExists) {
                    outlineCover = "file://" + filePath;
                } else {
                    outlineCover = "res:///" + R.drawable.jlzcarouseldemo1;
                }
            }
        }
    }

    /**
     * In driving-license or big-picture mode the bottom bar is resized first; the example icon
     * appears only outside driving-license mode, and the left and right frames only inside it.
     */
    private void initView() {
        if (photoType == 0 || AppContext.getContext().isUseBigPic()) {
            resetBottom();
        }
        if (photoType == 0) {
            ivExampleIcon.setVisibility(View.GONE);
        } else {
            flLeft.setVisibility(View.GONE);
            flRight.setVisibility(View.GONE);
            ivClosed.setVisibility(View.VISIBLE);
        }


        // Tasks of type -100 use the single close button, like non-license photos.
        if (taskType == -100) {
            flLeft.setVisibility(View.GONE);
            flRight.setVisibility(View.GONE);
            ivClosed.setVisibility(View.VISIBLE);
        }

        if ((photoType == 0 && isFirstDrivingLicense)) {
            llset.setVisibility(View.GONE);
            ivAlbum.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.VISIBLE);
        }
        // Starts in preview mode, which also runs setTitle.
        showAndHide(0);
    }


    private ScreenListener screenListener;


    /**
     * Screen-off marks the surface as gone so that onResume rebuilds the camera.
     */
    private void addScreenOffListener() {
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                LogUtil.e(TAG, "onScreenOn");
            }

            @Override
            public void onScreenOff() {
                isSurfaceDestroyed = true;
            }

            @Override
            public void onUserPresent() {
            }
        });
    }


    /**
     * focusImageView is torn down before super.onDestroy; the screen receiver is unregistered and
     * the global YX20 flag restored afterward.
     */
    @Override
    protected void onDestroy() {
        focusImageView.onDestroy();
        super.onDestroy();
        screenListener.unregisterListener();
        if (NewEdition == 1) {
            DefaultDataFactory.isYX20 = savedIsYX20;
        }
    }


    private void initListener() {
        tvRight.setOnClickListener(this);
        tvRightLand.setOnClickListener(this);
        ivCapture.setOnClickListener(this);
        rlControl.setOnClickListener(this);
        tvRecapture.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvLeftLand.setOnClickListener(this);
        ivSwitchCamera.setOnClickListener(this);
        ivFlashToggle.setOnClickListener(this);
        rlCaptureLayout.setOnClickListener(this);
        rlTitleBar.setOnClickListener(this);
        ivExampleIcon.setOnClickListener(this);
        tvKnow.setOnClickListener(this);
        tvKnowL.setOnClickListener(this);
        ivClosed.setOnClickListener(this);
        ivAlbum.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        llLamp.setOnClickListener(this);

        // The layout listener removes itself after its first call; see mOnGlobalLayoutListener.
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        // Double tap on the outline toggles it, but not in the result view, driving-license mode
        // or the custom group. ACTION_DOWN events are counted in pairs: with taps at t and t+400
        // ms the outline toggles, while at t+1500 ms it does not. Either way the count resets, so
        // the next tap starts a new pair. Returning false lets the touch pass on.
        View.OnTouchListener editLayoutLis = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (rlControl.getVisibility() == View.VISIBLE) {
                    return false;
                }
                if (photoType == 0) {
                    return false;
                }
                if (photoType == 3) {
                    return false;
                }
                // 双击切换占位图的显示
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    count++;
                    if (count == 1) {
                        firClick = (int) System.currentTimeMillis();
                    } else if (count == 2) {
                        secClick = (int) System.currentTimeMillis();
                        if (secClick - firClick < 1000) {
                            showOutline = !showOutline;
                        }
                        count = 0;
                        firClick = 0;
                        secClick = 0;
                    }
                    if (showOutline) {
                        ivOutline.setVisibility(View.VISIBLE);
                    } else {
                        ivOutline.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        };

        ivOutline.setOnTouchListener(editLayoutLis);
        // A tap on the preview cancels any pending hide and focuses on the touch point;
        // CameraHelper then positions the focus ring and exposure bar around it.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!isTouchSeekBar) {
                    mHandler.removeMessages(0);
                    FocusImageView.isGone = true;
                    int xx = (int) motionEvent.getX();
                    int yy = (int) motionEvent.getY();
                    cameraHelper.manualFocus(xx, yy);//手动对焦

                    LogUtil.e("XYXY", "x = " + xx + "  y = " + yy);
                    cameraHelper.calculateFocusView(xx, yy, vSeekBar, focusImageView);
                }
                return false;
            }
        });

        // Every progress change is passed straight to the camera's exposure.
        vSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                cameraHelper.setExposure(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Holding the bar cancels the pending hide; releasing it schedules the hide 3.5 s later.
        vSeekBar.setIseekBarTouchListener(new VerticalSeekBar.IseekBarTouchListener() {
            @Override
            public void touchDown() {
                mHandler.removeMessages(0);
                LogUtil.e("seekbar", "touchDown");
                isTouchSeekBar = true;
                FocusImageView.isGone = false;
            }

            @Override
            public void touchup() {
                LogUtil.e("seekbar", "touchup");
                isTouchSeekBar = false;
                mHandler.sendEmptyMessageDelayed(0, 3500);
            }
        });
    }

    /**
     * Reads the real display width and derives fouce_size from it.
     */
    private void initData() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        layout_width = metrics.widthPixels;
        fouce_size = layout_width / 4;
    }


    /**
     * Back is ignored while the example panel is visible. In preview it closes the screen; in the
     * result view it deletes the temp file and restarts preview on the current camera, resetting
     * the shutter guard even if that throws.
     */
    @Override
    public void onBackPressed() {
        if (llExample.getVisibility() == View.GONE) {
            if (rlControl.getVisibility() == View.GONE) {
                finishAndRefresh();
            } else {
                if (!TextUtils.isEmpty(imgPath)) {
                    new File(imgPath).delete();
                }
                isHorizontalScreen = false;
                if (cameraHelper.getHolder() != null) {
                    try {
                        isClick = true;
                        cameraHelper.checkCamera(cameraHelper.getmCameraId());
                        cameraHelper.startPreview();
                        showAndHide(0);
                    } catch (Exception e) {
                        isClick = true;
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 重新拍摄
     */
    private void reCapture() {
        if (!TextUtils.isEmpty(imgPath)) {
            com.garlanix.jcpt.Utils.FileUtils.deleteFile(imgPath);
        }
        if (cameraHelper.getHolder() == null) {
            return;
        }
        try {
            showAndHide(0);
            cameraHelper.initCamera(this, true);
            isClick = true;
        } catch (Exception e) {
            e.printStackTrace();
            isClick = true;
        }
    }


    /**
     * Converts the group-relative position into the flat index. Example: photoType 2, position 1
     * and two procedure photos give 3; special photos add the config count instead.
     */
    private int getRealPosition() {
        int realPosition = position;
        if (photoType == 2) {
            realPosition = realPosition + DefaultDataFactory.getProceduresPhotoNum(taskType, isYX20, cache);
        } else if (photoType == 4) {
            realPosition = realPosition + DefaultDataFactory.getConfigPhotoNum(taskType, isYX20, cache);
        }
        return realPosition;
    }

    /**
     * Disables the shutter and close buttons until the panel is dismissed. Driving-license mode
     * shows a fixed drawable with no animation and a non-zoomable view.
     */
    private void showExample() {
        ivCapture.setEnabled(false);
        ivClosed.setEnabled(false);
        vwbg.setVisibility(View.VISIBLE);
        if (photoType == 0) {
            FrescoImageLoader.loadResDrawablePic(this, pdv, R.drawable.xszexample);
            llExample.setVisibility(View.VISIBLE);
            pdv.setEnabled(false);
            return;
        }

        // Certificate page names are normalized (dropping "第" and "(选拍)") so they can equal the
        // suffix-stripped example titles; the first match stops the loop, and with no match the
        // panel opens without a new image.
        for (int i = 0; i < AppContext.dataList.size(); i++) {
            if (photoName.startsWith("登记证第5-6页") || photoName.startsWith("登记证第7-8页")) {
                photoName = photoName.replace("第", "");
                photoName = photoName.replace("(选拍)", "");
            }
            String result = AppContext.dataList.get(i).getTitle();
            result = DefaultDataFactory.removeSuffix(taskType, result);

            if (photoName.equals(result)) {
                String picUrl = AppContext.dataList.get(i).getPictureUrl();
                // Example URLs starting with http are loaded remotely; anything else is parsed as
                // a drawable resource id.
                if (picUrl.startsWith("http")) {
                    pdv.setPhotoUri(Uri.parse(picUrl));
                } else {
                    int resid = NumberUtil.parseInt(picUrl);

                    FrescoImageLoader.loadResDrawablePic(this, pdv, resid);
                }

                break;
            }
        }

        pdv.setEnabled(true);
        ivExampleIcon.setVisibility(View.VISIBLE);
        llExample.setVisibility(View.VISIBLE);
        llExample.startAnimation(scaleAnimationStart);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClosed:
            case R.id.tvLeft:
            case R.id.tvLeftLand:
                finishAndRefresh();
                break;
            case R.id.tvRight:
            case R.id.tvRightLand:
                showExample();
                break;
            // Both the global click throttle and isClick must pass; autofocus then reports to
            // focusSuccess, which captures.
            case R.id.ivCapture:
                if (ClickControlTool.isCanToClick()) {
                    if (isClick) {
                        isTakePhoto = true;
                        cameraHelper.autoFocus();
                        isClick = false;
                    }
                }
                break;
            // Recapture switches the torch off and hides its button, clears the landscape flag set
            // by the last capture, and then returns to preview.
            case R.id.tvRecapture:
                isOpenLamp = false;
                cameraHelper.closeLamp();
                ivLamp.setImageResource(R.drawable.lampoff);
                llLamp.setVisibility(View.GONE);

                isHorizontalScreen = false;
                cameraHelper.autoFocus();
                reCapture();
                MobclickAgent.onEvent(context, "camera_recapture");
                break;
            case R.id.tvConfirm:
                // Order photos (id above 0) and -100 tasks are copied into their folder. Files
                // larger than 1024 KB, or any file in big-picture mode, are recompressed: a 1.5 MB
                // file is 1536 KB and goes through process(true). Other callers just get the temp
                // path back after a gallery insert.
                if (id > 0 || taskType == -100) {
                    File pic = new File(imgPath);

                    if (!pic.exists() || !pic.canRead() || pic.length() <= 0) {
                        MyToast.showShort("读取图片失败！");
                    } else {
                        showDialog();
                        if (AppContext.getContext().isUseBigPic() || pic.length() / 1024 > 1024) {
                            process(true);
                        } else {
                            process(false);
                        }
                    }
                } else {
                    ImageUtil.insertToGallery(getApplicationContext(), new File(imgPath), null);
                    Intent intent = getIntent();
                    intent.putExtra("imgPath", imgPath);
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(0, R.anim.activity_camera_out);
                }
                MobclickAgent.onEvent(context, "camera_confirm");
                break;
            case R.id.iv_example_icon:
                showExample();
                break;
            // Dismissing the example re-enables the shutter and close buttons that showExample
            // disabled.
            case R.id.tvKnow:
            case R.id.tvKnowL:
                if (photoType != 0) {
                    llExample.startAnimation(scaleAnimationEnd);
                }
                llExample.setVisibility(View.GONE);
                ivCapture.setEnabled(true);
                ivClosed.setEnabled(true);
                vwbg.setVisibility(View.GONE);
                break;
            case R.id.ivFlashToggle:
                cameraHelper.changeFlashOn(false, ivFlashToggle);
                break;
            // Flash state is reapplied after the camera reopens, because switching replaces the
            // Camera instance.
            case R.id.ivSwitchCamera:
                cameraHelper.switchCamera(ivFlashToggle);
                cameraHelper.initCamera(this, false);
                cameraHelper.changeFlashOn(true, ivFlashToggle);
                break;
            // The album picker opens only after the storage permission request reports success.
            case R.id.ivAlbum:
                checkStoragePermission(1001, success -> {
                    if (success) {
                        Intent localIntent = new Intent(SingleShotCameraActivity.this, SelectPhotoActivity.class);
                        localIntent.putExtra("localPhotosTitle", "行驶证");
                        localIntent.putExtra("examplePic", String.valueOf(R.drawable.xszexample));
                        localIntent.putExtra("isShowSample", true);
                        startActivityForResult(localIntent, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                });
                break;
            case R.id.tvSkip:
                skip2Driving();
                break;
            case R.id.llLamp:
                if (isOpenLamp) {
                    isOpenLamp = false;
                    cameraHelper.closeLamp();
                    ivLamp.setImageResource(R.drawable.lampoff);

                } else {
                    isOpenLamp = true;
                    cameraHelper.openLamp();
                    ivLamp.setImageResource(R.drawable.lampon);
                }
                break;
            default:
                break;
        }
    }

    /**
     * from 1 opens the fast-track license screen unless the order is a QL order that does not
     * route to it; from 2 or 3 always does; any other value does nothing and the screen stays
     * open. from 1 requires a loaded cache.
     */
    private void skip2Driving() {
        Intent localIntent;
        if (from == 1) {
            if (!cache.isQLOrder()) {
                localIntent = new Intent(this, DrivingLicenseKGActivity.class);
            } else {
                if (cache.isGoKGDriving()) {
                    localIntent = new Intent(this, DrivingLicenseKGActivity.class);
                } else {
                    localIntent = new Intent(this, DrivingLicenseActivity.class);
                }
            }
            localIntent.putExtra("id", id);
            startActivity(localIntent);
            finish();
        } else if (from == 2 || from == 3) {
            localIntent = new Intent(this, DrivingLicenseKGActivity.class);
            localIntent.putExtra("id", id);
            startActivity(localIntent);
            finish();
        }
    }

    private void go2PhotoSampleActivity() {
        if (photoType == 4) {
            if (!DetectionConfigSelectHelper.isSpecialPicSampleExist(photoTitle)) {
                MyToast.showShort("暂未找到该部位的样例");
                return;
            }
        }
        Intent intent = new Intent(context, PhotoSampleActivity.class);
        intent.putExtra("NewEdition", NewEdition);
        intent.putExtra("taskType", DefaultDataFactory.getSamplePhotoRequestParameters(taskType, DefaultDataFactory.isYX20));
        intent.putExtra("photoType", photoType);
        intent.putExtra("title", photoTitle);
        int cityId = isNull(cache) ? getIntent().getIntExtra("cityId", 0) : cache.getOrderCityId();
        intent.putExtra("cityId", cityId);
        intent.putExtra("position", getRealPosition());

        if (photoType == 0) {
            intent.putExtra("from", 2);
        }
        startActivity(intent);
    }

    /**
     * Without a cache row, the gallery screen that launched this one is closed too.
     */
    private void finishAndRefresh() {
        setResult(RESULT_OK);
        if (id < 0) {
            AppManager.getAppManager().finishActivity(SingleGalleryActivity.class);
        }
        finish();
        overridePendingTransition(0, R.anim.activity_camera_out);
    }


    /**
     * 为0代表预览拍摄,为1代表照片结果
     */
    private void showAndHide(int type) {
        setTitle();
        switch (type) {
            case 0:
                rlControl.setVisibility(View.GONE);
                ivBigPhoto.setVisibility(View.GONE);
                ivBigPhoto.setImageURI(Uri.parse(""));
                rlCaptureLayout.setVisibility(View.VISIBLE);
                ivCapture.setVisibility(View.VISIBLE);
                if (showOutline && photoType != 0) {
                    ivOutline.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(outlineCover)) {
                        ivOutline.setImageURI(Uri.parse(outlineCover));
                    }
                }

                break;
            case 1:
                rlControl.setVisibility(View.VISIBLE);
                ivBigPhoto.setVisibility(View.VISIBLE);
                ivCapture.setVisibility(View.GONE);
                rlCaptureLayout.setVisibility(View.GONE);
                ivOutline.setVisibility(View.GONE);
                setLandViewVisible(false);
                tvRight.setVisibility(View.GONE);
                tvRightLand.setVisibility(View.GONE);
                tvShootTip.setVisibility(View.GONE);
                ivDrivingLicenceOutline.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * State of the double-tap detector on ivOutline; it is reset after every second tap.
     */
    private int count = 0;
    private int firClick = 0;
    private int secClick = 0;

    /**
     * Derives photoName, an orientation description and showOutline from the slot, then lays out
     * portrait or landscape widgets. Example: task 180, YX20, photoType 2, position 1 gives p = 5,
     * so the orientation is YX_ORIENTATION_20[5]. Any description containing "横屏" selects the
     * rotated landscape layout.
     */
    private void setTitle() {
        String description = "";
        if (photoType == 3) {
            photoName = TextUtils.isEmpty(photoTitle) ? BusinessHelper.getOptPicName(position) : photoTitle;
            description = "";
            ivOutline.setVisibility(View.GONE);

        } else if (photoType == 4) {
            photoName = photoTitle;
            description = photoOrientation;
            showOutline = true;

        } else {
            int proceduresSize = DefaultDataFactory.getProceduresPhotoNum(taskType, DefaultDataFactory.isYX20, cache);
            int configSize = DefaultDataFactory.getConfigPhotoNum(taskType, DefaultDataFactory.isYX20, cache);
            int p = position;
            // In task 180, YX20 offsets the second group by 4 and the 18-photo layout by 2;
            // outside YX20, positions 18 and above get no outline.
            if (taskType == 180) {
                if (isYX20) {
                    if (photoType == 2) {
                        p = p + 4;
                    }

                    description = DefaultDataFactory.YX_ORIENTATION_20[p];
                } else {
                    showOutline = p < 18;
                    if (photoType == 2) {
                        p = p + 2;
                    }

                    description = DefaultDataFactory.ORIENTATION_18_NEW[p];
                }
                photoName = DefaultDataFactory.getKeyByTypeAndPosition(taskType, photoType, p);

            } else if (taskType == 300) {
                showOutline = p < 7;
                if (photoType == 5) {
                    if (p < 2 && p >= 0) {
                        photoName = DefaultDataFactory.getCertificationMorePhotoDefault().get(position).getName();
                    } else {
                        photoName = "示例";
                    }
                    description = "竖屏";
                } else {
                    if (photoType == 2) {
                        p = p + 2;
                    }
                    description = DefaultDataFactory.ORIENTATION_KG[p];
                    photoName = DefaultDataFactory.getKeyByTypeAndPosition(taskType, photoType, p);
                }
            } else {
                showOutline = p < configSize;
                if (photoType == 2) {
                    p = p + proceduresSize;
                }
                description = DefaultDataFactory.getOrientation(taskType, isYX20, cache)[p];
                photoName = DefaultDataFactory.getKeyByTypeAndPosition(taskType, photoType, p);
            }

        }
        // Gallery and -100 launches always show the title they were given, overriding the computed
        // name.
        if (fromGallery) {
            photoName = photoTitlefromGallery;
        }
        if (taskType == -100) {
            photoName = photoTitlefromGallery;
        }

        tvTitle.setText(photoName);

        // Landscape titles replace each hyphen with a spaced bar and put letter or digit runs on
        // their own lines, so they read better in the rotated, narrow title.
        String landTitle = photoName;
        if (photoName != null && photoName.contains("-")) {
            landTitle = photoName.replace("-", "     |     ");
            if (StringUtil.hasDigitOrLetter(landTitle)) {
                landTitle = replaceDigit(landTitle);
            }

        } else {
            if (StringUtil.hasDigitOrLetter(landTitle)) {
                landTitle = replaceDigit(landTitle);
            }
        }
        tvTitleLand.setText(landTitle);
        /**
         * 当photoType 为0 表示是行驶证界面，取行驶证轮廓
         */
        if (photoType == 0) {
            tvTitle.setText("行驶证");
            tvTitleLand.setText("行驶证");
            photoName = "行驶证";
            showOutline = false;
            ivOutline.setVisibility(View.GONE);
            ivDrivingLicenceOutline.setVisibility(View.VISIBLE);
            ivDrivingLicenceOutline.setImageResource(R.drawable.driving_license_outline);
            //背景图像调整为横屏
            description = "横屏";
            //取消摄像头转换按钮显示
            ivSwitchCamera.setVisibility(View.INVISIBLE);
        } else {
            ivDrivingLicenceOutline.setVisibility(View.GONE);
            ivSwitchCamera.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(description) && description.contains("横屏")) {

            setLandViewVisible(true);
            rotateView(true);
            tvRightLand.setText("示例");
        } else {
            setLandViewVisible(false);
            tvRight.setText("示例");
        }

        if (photoType == 3 || !showSample) {
            tvRight.setVisibility(View.GONE);
            tvRightLand.setVisibility(View.GONE);
        } else {
            if (description.contains("横屏")) {
                tvRightLand.setText("示例");
                tvRight.setVisibility(View.GONE);
                tvRightLand.setVisibility(View.VISIBLE);
            } else {
                tvRight.setText("示例");
                tvRightLand.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
            }
        }

        setPhotoTips(description.contains("横屏"), photoName);

        // Certificate pages 5-6 and 7-8 from the gallery are always shown in portrait with no
        // tips.
        if (photoTitlefromGallery != null && (photoTitlefromGallery.endsWith("5-6页") || photoTitlefromGallery.endsWith("7-8页"))) {
            setLandViewVisible(false);
            tvShootTipLand.setVisibility(View.GONE);
            tvShootTip.setVisibility(View.GONE);
        }

    }

    /**
     * Wraps each run of ASCII letters or digits in newlines. Example: "登记证5     |     6页" becomes
     * "登记证\n5\n     |     \n6\n页". Searching with indexOf from the previous end finds the same
     * spot as the match itself, and any text after the last run is appended at the end.
     */
    public static String replaceDigit(String string) {

        Pattern p = Pattern.compile("[A-Za-z0-9]+");
        Matcher m = p.matcher(string);
        StringBuffer buffer = new StringBuffer();
        int start = 0;
        while (m.find()) {
            String group = m.group();
            int i = string.indexOf(group, start);
            buffer.append(string.substring(start, i));
            start = i + group.length();
            buffer.append("\n");
            buffer.append(group);
            buffer.append("\n");
        }
        if (start != string.length()) {
            buffer.append(string.substring(start));
        }
        return buffer.toString();
    }


    /**
     * Landscape and portrait title bars are exclusive sets. In driving-license mode both tip views
     * stay hidden whatever the orientation.
     */
    private void setLandViewVisible(boolean isLand) {
        tvLeftLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        tvRightLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        tvTitleLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        tvKnowL.setVisibility(isLand ? View.VISIBLE : View.GONE);
        tvLeft.setVisibility(isLand ? View.GONE : View.VISIBLE);
        tvRight.setVisibility(isLand ? View.GONE : View.VISIBLE);
        tvTitle.setVisibility(isLand ? View.GONE : View.VISIBLE);
        tvTitle.setVisibility(isLand ? View.GONE : View.VISIBLE);
        tvKnow.setVisibility(isLand ? View.GONE : View.VISIBLE);
        if (photoType == 0) {
            tvShootTip.setVisibility(View.GONE);
            tvShootTipLand.setVisibility(View.GONE);
        } else {
            tvShootTip.setVisibility(isLand ? View.GONE : View.VISIBLE);
            tvShootTipLand.setVisibility(isLand ? View.VISIBLE : View.GONE);
        }


    }

    /**
     * Special photos never get a tip here, so both tip views are hidden. Under YX20, tips from the
     * map are hidden for other photo types. This sets only text; visibility was chosen by
     * setLandViewVisible unless hidden here. The task-specific hide runs last and can override all
     * of this.
     */
    private void setPhotoTips(boolean isLand, String title) {
        String tips = "";
        if (photoType == 4) {
            int cityId = !isNull(cache) ? cache.getOrderCityId() : getIntent().getIntExtra("cityId", 0);
        } else {
            tips = DefaultDataFactory.MAP_PHOTO_TIPS.get(title);
        }

        if (!TextUtils.isEmpty(tips)) {
            if (isYX20) {
                if (photoType == 4) {
                    if (isLand) {
                        tvShootTipLand.setText(tips);
                    } else {
                        tvShootTip.setText(tips);
                    }
                } else {
                    tvShootTipLand.setVisibility(View.GONE);
                    tvShootTip.setVisibility(View.GONE);
                }

            } else {
                if (isLand) {
                    tvShootTipLand.setText(tips);
                } else {
                    tvShootTip.setText(tips);
                }
            }
        } else {
            tvShootTipLand.setVisibility(View.GONE);
            tvShootTip.setVisibility(View.GONE);
        }

        DefaultDataFactory.hideCameraTip(taskType, tvShootTip, tvShootTipLand);
    }


    /**
     * Rotates the landscape title, buttons and tip panel by 90 degrees with 5 ms animations, which
     * is effectively instant. The tip panel is also shifted down; with headerHeight 0 on a 1920 px
     * display the offset is (1920 - 82 - 50) / 2 + 20 = 914.
     */
    private void rotateView(boolean isRotate) {
        if (isRotate) {
            rotateAnim(tvLeftLand, true);
            rotateAnim(tvRightLand, true);
            rotateAnim(tvTitleLand, true);
        }
        rotateAnim(ivSwitchCamera, isRotate);
        rotateAnim(ivFlashToggle, isRotate);
        rotateAnim(llShootTipLand, isRotate);
        rotateAnim(llLamp, isRotate);
        rotateAnim(tvSkip, isRotate);
        rotateAnim(ivAlbum, isRotate);
        rotateAnim(tvKnowL,isRotate);
        int y = headerHeight == 0 ? (getWindowManager().getDefaultDisplay().getHeight() - 82 - 50) / 2 + 20 : headerHeight / 2;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(llShootTipLand, "translationY", 0, y);
        translationX.setDuration(5);
        translationX.start();
    }

    /**
     * Animates from 0 to 90 degrees, or from 0 to 0 when isTrue is false, which resets the view
     * upright.
     */
    private void rotateAnim(View view, boolean isTrue) {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0f, isTrue ? 90f : 0f);
        rotate.setDuration(5);
        rotate.start();
    }


    private void adjustWidthAndHeight(int fixSize) {

        if (pictureWidth >= pictureHeight) {
            if (pictureWidth > fixSize) {
                pictureHeight = pictureHeight * fixSize / pictureWidth;
                pictureWidth = fixSize;
            }
        } else {
            if (pictureHeight > fixSize) {
                pictureWidth = pictureWidth * fixSize / pictureHeight;
                pictureHeight = fixSize;
            }
        }

    }

    /**
     * onPause releases the camera, so a null camera here means it must be reopened. A screen-off
     * first re-checks the camera id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume");
        if (isSurfaceDestroyed) {
            cameraHelper.checkCamera(cameraHelper.getmCameraId());
            cameraHelper.initCamera(this, false);
        }
        if (cameraHelper.getCamera() == null) {
            cameraHelper.initCamera(this, false);
        }
    }

    /**
     * Persists the order cache and releases the camera each time the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DBManager.getInstance().update(cache);
        cameraHelper.releaseCamera();
    }

    /**
     * Device orientation recorded when the shutter fires; saveBitmapBytes rotates by it.
     */
    private int picDegree = 0;

    /**
     * 拍照
     */
    private void capture() {
        // The orientation is read before the picture is taken, and the temp name is a millisecond
        // timestamp inside DCIM.
        picDegree = cameraHelper == null ? 0 : cameraHelper.getmOrientation();
        imgPath = dcimDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        cameraHelper.takePicture(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, final Camera camera) {
                showDialog();
                // Saving runs through RxThreadUtil's schedulers with a progress dialog. A success
                // releases the camera and shows the photo over a blurred backdrop: a 120x90
                // thumbnail is blurred and cropped to the screen's aspect ratio.
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        boolean isSuccess = saveBitmapBytes(data);
                        subscriber.onNext(isSuccess);
                        subscriber.onCompleted();
                    }
                }).compose(RxThreadUtil.<Boolean>normalSchedulers())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {
                                dismissDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                dismissDialog();
                            }

                            @Override
                            public void onNext(Boolean isSuccess) {
                                if (isSuccess) {
                                    cameraHelper.releaseCamera(); // 释放摄像头
                                    showAndHide(1);
                                    ivBigPhoto.setPhotoUri(Uri.parse("file://" + imgPath));
                                    try {
                                        Bitmap src = ImageUtils.getBitmapByFile(imgPath, 120, 90);
                                        Bitmap bmp = ImageUtils.fastBlur(context, src, 1, 25f);
                                        Bitmap newBitmap = ImageCompressor.imageCrop(bmp, screenWidth * 1.0f / screenHeight);
                                        if (newBitmap != null) {
                                            Drawable drawable = ImageUtils.bitmap2Drawable(context.getResources(), newBitmap);
                                            ivBigPhoto.setBackgroundDrawable(drawable);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * 保存字节数组到本地
     */
    private boolean saveBitmapBytes(byte[] bytes) {
        boolean res = false;
        com.garlanix.jcpt.Utils.FileUtils.saveFile(bytes, imgPath);
        Bitmap bitmap = BitmapUtils.compress(bytes, 1080, 1920);
        LogUtil.e(TAG, "srcPhoto:" + bitmap.getWidth() + "x" + bitmap.getHeight());

        Bitmap newBitmap = null;
        if (picDegree == 270) {
            isHorizontalScreen = true;
            newBitmap = CameraUtil.rotateBitmapByDegree(imgPath, 90);
        } else {
            newBitmap = CameraUtil.rotateBitmap(bitmap, cameraHelper.getmCameraId(), picDegree, imgPath);
        }
        res = ImageCompressor.save(newBitmap, imgPath, Bitmap.CompressFormat.JPEG, AppContext.getContext().isUseBigPic() ? 100 : 70);

        if (newBitmap != null && !newBitmap.isRecycled()) {
            newBitmap.recycle();
        }
        return res;
    }

    /**
     * 处理照片
     */
    private void process(boolean isCompress) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String newImgPath = processPhoto(isCompress);
                subscriber.onNext(newImgPath);
                subscriber.onCompleted();
            }
        }).compose(RxThreadUtil.<String>normalSchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        dismissDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissDialog();
                    }

                    @Override
                    public void onNext(String newImgPath) {
                        if (TextUtils.isEmpty(newImgPath)) {
                            MyToast.showLong("附加照片保存失败");
                        } else {
                            if (from == 0) {
                                ImageUtil.insertToGallery(getApplicationContext(), new File(newImgPath), null);
                                Intent intent = getIntent();
                                intent.putExtra("imgPath", newImgPath);
                                intent.putExtra("picId", picId);
                                setResult(RESULT_OK, intent);
                                finish();
                                overridePendingTransition(0, R.anim.activity_camera_out);
                            } else {
                                if (cache != null) {
                                    cache.setDriveLicense(newImgPath);
                                }
                                skip2Driving();
                            }
                        }
                    }
                });
    }


    /**
     * 处理照片
     */
    private String processPhoto(boolean isCompress) {
        String finalImgPath = "";
        String dir = AppContext.NEW_ROOT_PATH + File.separator + id + File.separator;
        if (cache != null) {
            if (photoType == 4) {
                picId = cache.getSpecialPhotoList().get(position).getId();

            } else if (photoType == 3) {
                picId = cache.getOptionalPhotoList().get(position).getId();

            } else if (photoType == 5) {
                picId = cache.getCertificationMorePhotoList().get(position).getId();
            }
        }
        String bPath = com.garlanix.jcpt.Utils.FileUtils.createPicPath(dir, picId); //拍摄的普通订单小图片存储地址
        if (photoType == 0) {
            bPath = dir + "DrivingLicense.jpg";
            FileUtils.deleteFile(bPath);
        }

        if (taskType == -100) {
            picId = morePicId;
            bPath = AppContext.NEW_ROOT_PATH + File.separator + taskId + File.separator + morePicId + ".jpg";
        }

        FrescoImageLoader.clearSingleCacheByUrl(bPath, true);


        // Undoes the extra 90 degree turn added in saveBitmapBytes, so the stored photo matches
        // the landscape framing.
        if (isHorizontalScreen) {
            //保存图片logic
            Bitmap bitmap = CameraUtil.rotateBitmapByDegree(imgPath, -90);
            ImageCompressor.save(bitmap, imgPath, Bitmap.CompressFormat.JPEG, AppContext.getContext().isUseBigPic() ? 100 : 70);
        }
        //是否需要针对上传原图做一次压缩
        boolean flag = isCompress ? ImageCompressor.save(ImageCompressor.loadBitmapFile(imgPath), bPath, Bitmap.CompressFormat.JPEG, 50) : bitmapUtils.saveImage(imgPath, bPath);
        // The path is returned only if both the copy and the temp deletion succeed; otherwise the
        // empty string signals failure.
        boolean b = FileUtils.deleteFile(imgPath);
        if (flag && b) {
            finalImgPath = bPath;
        }
        return finalImgPath;
    }


    /**
     * 重设个个控件大小
     */
    private void resetBottom() {
        ViewGroup.LayoutParams params = llBottom.getLayoutParams();
        getWindowManager().getDefaultDisplay();
        int screenW = ScreenUtils.getScreenWidth(this);
        int screenH = ScreenUtils.getScreenHeight(this);
        int pad = ScreenUtils.dip2px(getApplicationContext(), 50);//title 以及上面的内边距占用的总高度
        params.height = screenH - (CameraUtil.getCameraUnitWidth() * screenW / CameraUtil.getCameraUnitHeight() + pad);
        int minHeight = ScreenUtils.dip2px(getApplicationContext(), 66);
        // Clamped to at least 66 dp, so on tall ratios the bar can overlap the preview instead of
        // vanishing.
        params.height = params.height >= minHeight ? params.height : minHeight;
        llBottom.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) ivBigPhoto.getLayoutParams();
        params1.addRule(RelativeLayout.ABOVE,R.id.llBottom);
        ivBigPhoto.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) flSurfaceViewLayout.getLayoutParams();
        params2.height = screenW * CameraUtil.getCameraUnitWidth() / CameraUtil.getCameraUnitHeight();
        flSurfaceViewLayout.setLayoutParams(params2);


    }


    /**
     * Finds the gallery title in the task's flat name list and converts that index into a
     * group-relative position. Example: task 18, photoType 2, title at index 5 gives position 3.
     * An unknown title leaves position unchanged, and an offset that would go negative keeps the
     * flat index.
     */
    private void calculatePicPosition() {
        if (TextUtils.isEmpty(photoTitlefromGallery))
            return;

        String[] pictureNames;
        // Name lists come from the task type, with NewEdition (not the global flag) choosing YX
        // names; task 180 uses the kgType-specific lists.
        if (taskType != 180) {
            pictureNames = DefaultDataFactory.getNames(taskType, NewEdition == 1 ? true : false, cache);
        } else {

            if (kgType == 1) {
                pictureNames = DefaultDataFactory.NAMES_TCKG;
            } else if (kgType == 2) {
                pictureNames = DefaultDataFactory.NAMES_KG;
            } else {

                if (NewEdition == 1) {
                    pictureNames = DefaultDataFactory.YX_NAMES_20;
                } else {
                    pictureNames = DefaultDataFactory.NAMES_18_NEW;
                }
            }
        }
        int outterSize = DefaultDataFactory.getProceduresPhotoNum(taskType, isYX20, cache);
        int innerSize = DefaultDataFactory.getConfigPhotoNum(taskType, isYX20, cache);


        for (int i = 0; i < pictureNames.length; i++) {
            if (photoTitlefromGallery.equals(pictureNames[i])) {
                position = i;

                if (taskType == 180) {
                    if (kgType == 1) {//同城快过
                    } else if (kgType == 2) { //快过
                        if (photoType == 2) {
                            if ((i - 2) >= 0) {
                                position = (i - 2);
                            }
                        }
                    } else {
                        // Task 180 offsets: YX lists have 4 first-group and 20 config entries, the
                        // 18-photo list has 2 and 18.
                        if (NewEdition == 1) {
                            if (photoType == 2) {
                                if ((i - 4) >= 0) {
                                    position = (i - 4);
                                }
                            } else if (photoType == 4) {
                                if ((i - 20) >= 0) {
                                    position = (i - 20);
                                }
                            }
                        } else {
                            if (photoType == 2) {
                                if ((i - 2) >= 0) {
                                    position = (i - 2);
                                }
                            } else if (photoType == 4) {
                                if ((i - 18) >= 0) {
                                    position = (i - 18);
                                }
                            }
                        }
                    }
                } else if (taskType == 18) {
                    if (photoType == 2) {
                        if ((i - 2) >= 0) {
                            position = (i - 2);
                        }
                    } else if (photoType == 4) {
                        if ((i - 18) >= 0) {
                            position = (i - 18);
                        }
                    }
                } else {
                    if (photoType == 2) {
                        if ((i - outterSize) >= 0) {
                            position = (i - outterSize);
                        }
                    } else if (photoType == 4) {
                        if ((i - innerSize) >= 0) {
                            position = (i - innerSize);
                        }
                    }
                }
                break;
            }
        }
    }


    /**
     * Runs on the first layout pass, when llBottom has its measured height, so the example panel
     * can be sized. Example photos open automatically except for "附加" names and the driving
     * license. The listener removes itself so this happens once.
     */
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            initExmHeightAndAnimation();
            if (photoName.contains("附加")) {
                ivExampleIcon.setVisibility(View.GONE);
            } else if (photoType != 0) {
                showExample();
            }
            rlRoot.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        }
    };


    /**
     * Example panel height = screen height - (bottom bar + 70 dp), and its image is 53 dp shorter.
     * Example: 1920 - (330 + 210) = 1380, then 1380 - 159 = 1221 at 3x density.
     */
    private void initExmHeightAndAnimation() {
        int llbottomHeight = llBottom.getHeight();
        int exmHeight = ScreenUtils.getScreenHeight(this) - (llbottomHeight + ScreenUtils.dip2px(this, 70));
        ViewGroup.LayoutParams llexmParams = llExample.getLayoutParams();
        llexmParams.height = exmHeight;
        llExample.setLayoutParams(llexmParams);

        int pdvHeight = exmHeight - ScreenUtils.dip2px(this, 53);
        ViewGroup.LayoutParams pdvParams = pdv.getLayoutParams();
        pdvParams.height = pdvHeight;
        pdv.setLayoutParams(pdvParams);
        tvRightLand.setBackgroundResource(R.drawable.rb_bg_blue);
        tvRight.setBackgroundResource(R.drawable.rb_bg_blue);
        scaleAnimationStart = AnimationHelper.getStartAnimation();
        scaleAnimationEnd = AnimationHelper.getEndAnimation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected album photo is used; an empty list or an empty path is ignored.
        if (resultCode == RESULT_OK && requestCode == Constant.REQ_CODE_GALLERY && data != null) {
            ArrayList<String> allSelectPhotoUrlArr = data.getStringArrayListExtra("localPhotos");
            if (allSelectPhotoUrlArr != null && allSelectPhotoUrlArr.size() != 0) {

                String selectPhotoUrl = allSelectPhotoUrlArr.get(0);
                if (selectPhotoUrl != null && !"".equals(selectPhotoUrl)) {
                    compressImage(selectPhotoUrl);
                }
            }
        }


    }

    /**
     * Compresses the chosen photo under a timestamp name, then replaces DrivingLicense.jpg in the
     * order folder with the result, records it in the cache, and moves on to the license screen.
     */
    private void compressImage(String path) {
        ImageCompressor.get(this).setFilename(String.valueOf(System.currentTimeMillis())).load(new File(path)).putGear(3).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                String dir = AppContext.NEW_ROOT_PATH + File.separator + id + File.separator;
                String bPath = dir + "DrivingLicense.jpg";
                FileUtils.deleteFile(bPath);
                FileUtils.copyFile(file.getAbsolutePath(), bPath);
                if (cache != null) {
                    cache.setDriveLicense(bPath);
                }
                skip2Driving();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                CommonUtil.dismissDialog();
            }
        }).launch();
    }

    /**
     * Preview callbacks from CameraHelper, registered only in driving-license mode, show or hide
     * the torch button.
     */
    @Override
    public void showLight() {
        llLamp.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLight() {
        // The button stays visible while the torch is on, so the user can still switch it off.
        if (!isOpenLamp) {
            llLamp.setVisibility(View.GONE);
        }

    }

    /**
     * When the camera permission is refused, capture is skipped and the flow moves on to the
     * license screen.
     */
    @Override
    public void permissionRefused() {
        skip2Driving();
    }

    @Override
    public void cameraInitAfter(boolean isSuccess) {

    }
}
