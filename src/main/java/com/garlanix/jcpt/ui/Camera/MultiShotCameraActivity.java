/*
 * Runs a guided camera session over an ordered list of required photos. The list is built from a
 * cached task record or, for a temporary task, from a list passed in the intent. A shot starts
 * when the shutter tap arms a flag and CameraHelper then reports a successful focus; the JPEG is
 * compressed and rotated on an IO thread into a timestamped file and shown for review. Confirming
 * copies it into the task directory under the photo's id, writes the list back into the cache and
 * database, deletes the temporary file and moves to the next photo that has no file yet. The
 * session finishes when the list runs out or when only one shot was requested, and position,
 * prePosition, imgPath, isClick and isTakePhoto carry the state between click handlers, focus
 * callbacks and the Rx pipelines.
 */
package com.garlanix.jcpt.ui.Camera;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.ImageUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.BitmapUtils;
import com.garlanix.jcpt.Utils.CameraUtil;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.ImageUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.NumberUtil;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.TempBaseActivity;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.listener.ScreenListener;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click handler and as CameraHelper's init and focus listener, so camera readiness
 * and focus results come back through cameraInitAfter and focusSuccess.
 */
public class MultiShotCameraActivity extends TempBaseActivity implements View.OnClickListener, CameraHelper.CameraInitListener, CameraHelper
        .FocusListener {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.pdv)
    PhotoDraweeView pdv;
    @BindView(R.id.llExample)
    LinearLayout llExample;
    @BindView(R.id.tvKnow)
    TextView tvKnow;
    @BindView(R.id.tvPicName)
    TextView tvPicName;
    @BindView(R.id.ivSwitchCamera)
    ImageView ivSwitchCamera;
    @BindView(R.id.ivFlashToggle)
    ImageView ivFlashToggle;
    @BindView(R.id.ivCapture)
    ImageView ivCapture;
    @BindView(R.id.ivPreview)
    SimpleDraweeView ivPreview;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleLand)
    TextView tvTitleLand;
    @BindView(R.id.rlCaptureLayout)
    RelativeLayout rlCaptureLayout;
    @BindView(R.id.ivBigPhoto)
    PhotoDraweeView ivBigPhoto;
    @BindView(R.id.rlControl)
    RelativeLayout rlControl;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvLeftLand)
    TextView tvLeftLand;
    @BindView(R.id.tvRecapture)
    TextView tvRecapture;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightLand)
    TextView tvRightLand;
    @BindView(R.id.rlPreviewLayout)
    RelativeLayout rlPreviewLayout;
    @BindView(R.id.ivOutline)
    SimpleDraweeView ivOutline;
    @BindView(R.id.tvShootTip)
    TextView tvShootTip;
    @BindView(R.id.tvShootTipLand)
    TextView tvShootTipLand;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_focus)
    FocusImageView focusImageView;
    @BindView(R.id.vSeekBar)
    VerticalSeekBar vSeekBar;
    @BindView(R.id.iv_example_icon)
    ImageView ivExampleIcon;
    @BindView(R.id.vwbg)
    View vwbg;
    @BindView(R.id.ivClosed)
    ImageView ivClosed;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llShootTipLand)
    LinearLayout llShootTipLand;
    @BindView(R.id.flLeft)
    FrameLayout flLeft;
    @BindView(R.id.flRight)
    FrameLayout flRight;
    @BindView(R.id.fl_surfaceView)
    RelativeLayout flSurfaceViewLayout;
    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    /**
     * Zoom animations for opening and closing the example panel, created in
     * initExmHeightAndAnimation during the first layout pass.
     */
    Animation scaleAnimationStart;
    Animation scaleAnimationEnd;
    /**
     * 正式任务的aid
     */
    private String taskId;
    private Context context;

    /**
     * Owns the Camera object; this activity asks it to open, focus, shoot and release, and gets
     * results through the listener interfaces.
     */
    CameraHelper cameraHelper;
    /**
     * 本地图片存放dcim路径
     */
    private File dcimDir;
    /**
     * Temporary JPEG of the current shot inside dcimDir, named by capture time; replaced on every
     * capture, deleted on a retake that deletes, and deleted after the confirmed copy is saved.
     */
    private String imgPath;

    /**
     * 数据
     */
    private LocalCache cache;
    private int id;
    /**
     * Index into necessaryPhotoList of the photo being shot now; advanced by takePic2Next and
     * replaced by a gallery result.
     */
    private int position;
    /**
     * Outline shown over the preview: a file path for photoType 4, otherwise only its emptiness
     * matters because the drawable comes from DefaultDataFactory.
     */
    private String outlineCover;
    /**
     * Task kind; -100 marks a temporary task whose photos come from the intent rather than the
     * database.
     */
    private int taskType;
    /**
     * Whether the outline overlay is shown; setTitle turns it back on for every photo and a double
     * tap on the overlay toggles it.
     */
    private boolean showOutline = true;

    /**
     * Task directory where confirmed photos are stored as files named by photo id.
     */
    private String dirPath;
    /**
     * Set when the screen turns off so onResume reinitializes the camera even if CameraHelper
     * still holds one.
     */
    private boolean isSurfaceDestroyed = false;
    /**
     * Index of the most recently confirmed photo; the thumbnail and its gallery launch use this
     * rather than position, which has already moved on.
     */
    private int prePosition = 0;
    private int picId = 0;
    /**
     * Shutter gate: cleared when a shot is armed and set again by focusSuccess, reCapture, addPic
     * and onResume, so repeated taps cannot queue several pictures.
     */
    public volatile boolean isClick = true;
    /**
     * Request code for the gallery screen opened from the thumbnail.
     */
    private static final int REQ_CODE_RECAPTURE = 777;
    /**
     * 标识当前图片类型
     */
    private int photoType;
    String title;
    /**
     * Flat list of every photo to shoot; for cached tasks the order is certification, real, then
     * special photos, and autoSave relies on that order when it cuts the list back into the
     * cache's lists.
     */
    private List<PhotoItem> necessaryPhotoList;
    /**
     * Photo list passed in the intent for a temporary task.
     */
    ArrayList<PhotoItem> jingpingPicList;
    private int layout_width;
    /**
     * True when opened to redo one gallery photo, so takePic2Next finishes after that photo
     * instead of advancing.
     */
    private boolean isFromGallery = false;

    /**
     * Receives the delayed message posted when a seek-bar touch ends and hides the focus ring and
     * exposure bar, unless a surface touch has set FocusImageView.isGone to true meanwhile.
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

    private GestureDetector gestureDetector;
    private ScreenListener screenListener;
    /**
     * True while a finger is on the exposure bar, so surface touches during that time do not
     * refocus.
     */
    private boolean isTouchSeekBar;

    /**
     * 标识只拍摄当前一张，拍完即返回
     */
    private boolean isfuyiFix = false;
    /**
     * Lets setTitle rotate the controls only when the orientation changes between consecutive
     * photos.
     */
    private int lastOrientation = 1; //1：竖屏，0：横屏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_camera2);
        ButterKnife.bind(this);
        // The helper takes the bound surfaceView, so ButterKnife binding has to come first.
        initCameraHelper();
        context = this;
        // Temporary shots go to the app's external DCIM directory; when that call returns null, a
        // DCIM folder under the app root path is created instead.
        dcimDir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (dcimDir == null) {
            dcimDir = new File(AppContext.NEW_ROOT_PATH + File.separator + Environment.DIRECTORY_DCIM + "/");
            FileUtils.createOrExistsDir(dcimDir);
        }
        Intent intent = getIntent();
        isfuyiFix = intent.getBooleanExtra("isfuyiFix", false);
        id = intent.getIntExtra("id", -1);
        cache = DBManager.getInstance().queryCacheById(id);
        position = intent.getIntExtra("position", 0);
        photoType = intent.getIntExtra("photoType", 1);
        taskId = intent.getStringExtra("activity_taskid");
        int TEMP_TASK_TYPE = -100;
        // The task type prefers the intent extra, then the cached record's type, then 180.
        taskType = getIntent().getIntExtra("taskType", cache != null ? cache.getType() : 180);
        jingpingPicList = intent.getParcelableArrayListExtra("jingpingPicList");
        // Non-temporary tasks need a database id; without one the screen closes with a toast.
        if (taskType != TEMP_TASK_TYPE && id < 0) {
            finish();
            MyToast.showLong("请更新至最新版本");
            return;
        }
        necessaryPhotoList = new ArrayList<>();
        //获取必填照片列表 整合正式的认证照片和实拍照
        if (taskType == TEMP_TASK_TYPE) {
            // Temporary tasks store photos under a folder named by taskId and shoot the passed
            // list.
            dirPath = AppContext.NEW_ROOT_PATH + File.separator + taskId + File.separator;
            necessaryPhotoList.clear();
            necessaryPhotoList.addAll(jingpingPicList);
        } else {
            dirPath = AppContext.NEW_ROOT_PATH + File.separator + cache.getDirName() + File.separator;
            // TCKG records shoot only the YXKG real list; other records add certification photos,
            // then the YXKG list for type 300 or the normal real list otherwise, then special
            // photos when they are both shown and required.
            if (cache.isTCKG()) {
                necessaryPhotoList.addAll(cache.getYXKGrealPhotoList());
            } else {
                necessaryPhotoList.addAll(cache.getCertificationPhotoList());
                if (taskType == 300) {
                    necessaryPhotoList.addAll(cache.getYXKGrealPhotoList());
                } else {
                    necessaryPhotoList.addAll(cache.getRealPhotoList());
                }
                if (cache.isShowSpecial() && cache.isSpecialPicRequired()) {
                    necessaryPhotoList.addAll(cache.getSpecialPhotoList());
                }
            }
        }

        // Both indexes start equal; prePosition only moves when a photo is confirmed.
        prePosition = position;
        outlineCover = necessaryPhotoList.get(prePosition).getOutline();
        layout_width = ScreenUtils.getScreenWidth(this);
        // Focus size is a quarter of the screen width, e.g. 270 px on a 1080 px wide screen.
        fouce_size = layout_width / 4;
        bitmapUtils = new BitmapUtils();
        initListener();
        // Opened from the gallery to redo one photo: reset to capture mode and mark the session as
        // single-shot.
        if (intent.getBooleanExtra("fromGallery", false) && position >= 0) {
            reCapture(false);
            isFromGallery = true;
        }
        // Big-picture mode sizes the bottom bar from the camera aspect ratio.
        if (AppContext.getContext().isUseBigPic()) {
            resetBottom();
        }
        flLeft.setVisibility(View.GONE);
        flRight.setVisibility(View.GONE);
        ivClosed.setVisibility(View.VISIBLE);
        // Start in capture mode, which also sets the titles and tips for the first photo.
        showAndHide(0);
    }

    @Override
    public void cameraInitAfter(boolean isFlashOn) {
        initCameraAfter(isFlashOn);
    }

    private void initCameraHelper() {
        cameraHelper = new CameraHelper(this, surfaceView);
        cameraHelper.setCameraInitListener(this);
        cameraHelper.setFocusListener(this);

    }

    /**
     * Surface height plus 50 dp, measured in resetBottom; it stays 0 outside big-picture mode,
     * which makes rotateView use its fallback offset.
     */
    private int headerHeight;

    /**
     * Sizes the example panel to the space left after a 70 dp reserve and the bottom bar, e.g. a
     * 1920 px screen at density 3 with a 300 px bar gives 1920 − (210 + 300) = 1410 px, and the
     * sample image 53 dp less (1251 px). It needs llBottom's measured height, so it runs from the
     * one-shot global layout listener.
     */
    private void initExmHeightAndAnimation() {
        //计算实例界面高度
        int bottomHeight = llBottom.getHeight();
        int screenHeight = com.garlanix.jcpt.Utils.ScreenUtils.getScreenHeight(this);
        int occupiedHeight;
        occupiedHeight = com.garlanix.jcpt.Utils.ScreenUtils.dip2px(this, 70);
        int exHeight = screenHeight - (occupiedHeight += bottomHeight);
        ViewGroup.LayoutParams llExampleLayoutParams = llExample.getLayoutParams();
        llExampleLayoutParams.height = exHeight;
        llExample.setLayoutParams(llExampleLayoutParams);

        int ivExampleHeight = exHeight - com.garlanix.jcpt.Utils.ScreenUtils.dip2px(this, 53);
        ViewGroup.LayoutParams ivExampleLayoutParams = pdv.getLayoutParams();
        ivExampleLayoutParams.height = ivExampleHeight;
        pdv.setLayoutParams(ivExampleLayoutParams);

        tvRightLand.setBackgroundResource(R.drawable.rb_bg_blue);
        tvRight.setBackgroundResource(R.drawable.rb_bg_blue);

        //动画
        scaleAnimationStart = AnimationHelper.getStartAnimation();
        scaleAnimationEnd = AnimationHelper.getEndAnimation();
    }

    /**
     * Switches between capture mode (0: live preview, shutter, outline, thumbnail) and review mode
     * (1: captured photo with retake and confirm), refreshing the title first.
     */
    private void showAndHide(int pageState) {
        setTitle();
        switch (pageState) {
            case 0:
                rlControl.setVisibility(View.GONE);
                ivBigPhoto.setVisibility(View.GONE);
                ivBigPhoto.setPhotoUri(Uri.parse(""));
                rlCaptureLayout.setVisibility(View.VISIBLE);
                ivCapture.setVisibility(View.VISIBLE);
                rlPreviewLayout.setVisibility(View.VISIBLE);
                if (showOutline) {
                    ivOutline.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(outlineCover)) {
                        // Type 4 photos use the outline file when it exists, else a bundled
                        // default; other types take the drawable chosen by task type and position,
                        // and an empty outlineCover also falls back to the default.
                        if (photoType == 4) {
                            if (FileUtils.isFileExists(outlineCover)) {
                                ivOutline.setImageURI(Uri.parse("file://" + outlineCover));
                            } else {
                                ivOutline.setImageURI(Uri.parse("res:///" + R.drawable.img_dengjizheng));
                            }
                        } else {
                            ivOutline.setImageURI(Uri.parse("res:///" + DefaultDataFactory.getOutlineByParams(taskType, position)));
                        }
                    } else {
                        ivOutline.setImageURI(Uri.parse("res:///" + R.drawable.img_dengjizheng));
                    }
                }
                // Without a controller ivPreview has nothing to show yet, so its whole area is
                // hidden.
                if (!ivPreview.hasController()) {
                    rlPreviewLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                rlControl.setVisibility(View.VISIBLE);
                ivBigPhoto.setVisibility(View.VISIBLE);
                ivCapture.setVisibility(View.GONE);
                rlCaptureLayout.setVisibility(View.GONE);
                rlPreviewLayout.setVisibility(View.GONE);
                ivOutline.setVisibility(View.GONE);

                // Review mode hides the orientation-specific labels and both sample buttons
                // regardless of orientation.
                setLandViewVisible(false);
                tvRight.setVisibility(View.GONE);
                tvRightLand.setVisibility(View.GONE);
                tvShootTip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Works out the current photo's orientation label, switches the landscape or portrait controls
     * to match and fills both titles; it also resets showOutline so each new photo starts with the
     * overlay on.
     */
    private void setTitle() {
        showOutline = true;
        String tip = "";
        if (taskType == -100) {
            tip = "竖屏";
        } else if (cache != null) {
            int configPhotoNum = DefaultDataFactory.getConfigPhotoNum(taskType, DefaultDataFactory.isYX20, cache);
            // Indexes below the configured count read the orientation table; higher ones belong to
            // the special list, e.g. with 20 configured photos position 22 reads special-list
            // index 2.
            if (position < configPhotoNum) {
                tip = DefaultDataFactory.getOrientation(taskType, DefaultDataFactory.isYX20, cache)[position];
            } else {
                tip = cache.getSpecialPhotoList().get(position - configPhotoNum).getOrientation();
            }
            tip = String.format("(%s)", tip);
        }
        /* 是横屏 切换视图显示隐藏*/
        if (tip.contains("横屏")) {
            // Controls are rotated only when coming from portrait; consecutive landscape photos
            // keep the current rotation.
            if (lastOrientation == 1) {
                setLandViewVisible(true);
                rotateView(true);
            } else if (lastOrientation == 0) {
                setLandViewVisible(true);
            }
            lastOrientation = 0;
            tvRightLand.setText("示例");
            setPhotoTips(true);
        } else {
            if (lastOrientation == 1) {
                setLandViewVisible(false);
            } else if (lastOrientation == 0) {
                // Leaving landscape turns the controls back to 0 degrees.
                setLandViewVisible(false);
                rotateView(false);
            }
            lastOrientation = 1;
            tvRight.setText("示例");
            setPhotoTips(false);
        }

        title = necessaryPhotoList.get(position).getName();
        tvTitle.setText(title);
        // The landscape title separates parts with a wide bar and puts alphanumeric runs on lines
        // of their own; the portrait title, already set, keeps the raw name.
        if (title != null && title.contains("-")) {
            title = title.replace("-", "     |     ");
            if (StringUtil.hasDigitOrLetter(title)) {
                title = replaceDigit(title);
            }
        } else {
            if (StringUtil.hasDigitOrLetter(title)) {
                title = replaceDigit(title);
            }
        }
        tvTitleLand.setText(title);
        // Photos whose name contains 附加 have no sample, so the example icon is hidden.
        if (title.contains("附加")) {
            ivExampleIcon.setVisibility(View.GONE);
        } else {
            ivExampleIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts each maximal run of ASCII letters or digits on its own line and copies other characters
     * unchanged; "A     |     12" becomes newline, A, newline, the bar, newline, 12, newline.
     * indexOf from lastloc lands on the match's own offset, since no letter or digit lies between
     * the previous run and this one.
     */
    public static String replaceDigit(String str) {

        String pattern = "[A-Za-z0-9]+";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);

        StringBuffer sb = new StringBuffer();
        int lastloc = 0;

        while (m.find()) {
            String digit = m.group();
            int st = str.indexOf(digit, lastloc);
            sb.append(str.substring(lastloc, st));
            lastloc = st + digit.length();

            sb.append("\n");
            sb.append(digit);
            sb.append("\n");
        }

        // Appends the tail after the last run; a string with no runs comes back unchanged.
        if (lastloc != str.length()) {
            sb.append(str.substring(lastloc));
        }
        return sb.toString();
    }

    /**
     * Shows either the landscape label set or the portrait one, not both.
     */
    private void setLandViewVisible(boolean isLandscape) {
        tvLeftLand.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        tvRightLand.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        tvTitleLand.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        tvShootTipLand.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        tvLeft.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        tvRight.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        tvTitle.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        tvTitle.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        tvShootTip.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
    }

    /**
     * Picks the shooting tip by the photo's name; photoType 4 leaves it empty so both tip views
     * hide, and under isYX20 tips for other types are hidden as well. hideCameraTip runs last, so
     * its decision overrides the visibility chosen here.
     */
    private void setPhotoTips(boolean isLandscape) {
        String tip = "";
        if (photoType == 4) {
            if (taskType != -100) {
                DefaultDataFactory.getConfigPhotoNum(taskType, DefaultDataFactory.isYX20, cache);
            }
        } else {
            tip = DefaultDataFactory.MAP_PHOTO_TIPS.get(necessaryPhotoList.get(position).getName());
        }
        if (!TextUtils.isEmpty(tip)) {
            if (DefaultDataFactory.isYX20) {
                if (photoType == 4) {
                    if (taskType != -100) {
                        if (isLandscape) {
                            tvShootTipLand.setText(tip);
                        } else {
                            tvShootTip.setText(tip);
                        }
                    }
                } else {
                    tvShootTipLand.setVisibility(View.GONE);
                    tvShootTip.setVisibility(View.GONE);
                }
            } else {
                if (isLandscape) {
                    tvShootTipLand.setText(tip);
                } else {
                    tvShootTip.setText(tip);
                }
            }
        } else {
            tvShootTipLand.setVisibility(View.GONE);
            tvShootTip.setVisibility(View.GONE);
        }

        DefaultDataFactory.hideCameraTip(taskType, tvShootTip, tvShootTipLand);
    }

    private void rotateView(boolean isRotate) { //竖屏横屏 均有角度
        if (isRotate) {
            // The landscape labels only get turned to 90 degrees; setLandViewVisible hides them in
            // portrait, so they are not turned back.
            rotateAnim(tvLeftLand, true);
            rotateAnim(tvRightLand, true);
            rotateAnim(tvTitleLand, true);
        }
        rotateAnim(ivSwitchCamera, isRotate);
        rotateAnim(ivFlashToggle, isRotate);
        rotateAnim(rlPreviewLayout, isRotate);
        rotateAnim(llShootTipLand, isRotate);
        //横屏提示下移
        int translationY = headerHeight == 0 ? (getWindowManager().getDefaultDisplay().getHeight() - 82 - 50) / 2 + 20 : headerHeight / 2;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llShootTipLand, "translationY", 0, translationY);
        objectAnimator.setDuration(5);
        objectAnimator.start();
    }

    /**
     * Animates rotation from 0 to 90 or 0 degrees in 5 ms, an effectively instant turn that leaves
     * the view's rotation property set.
     */
    private void rotateAnim(View view, boolean isRotate) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, isRotate ? 90 : 0);
        objectAnimator.setDuration(5);
        objectAnimator.start();
    }

    /**
     * Big-picture mode: the surface gets width × unit width / unit height plus 50 dp and the
     * bottom bar takes the rest, at least 66 dp. For a 1080 × 2340 px display at density 3 with
     * units 4 and 3, the surface is 1440 + 150 = 1590 px and the bar 750 px.
     */
    private void resetBottom() {
        ViewGroup.LayoutParams layoutParams = llBottom.getLayoutParams();
        Display display = this.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        int bottomDp = 50; //surfaceview距离底部高度
        int bottomLL = com.garlanix.jcpt.Utils.ScreenUtils.dip2px(this.getApplicationContext(), bottomDp);
        int sfHeight = width * CameraUtil.getCameraUnitWidth() / CameraUtil.getCameraUnitHeight() + bottomLL;
        headerHeight = sfHeight; //surfaceview 高度
        layoutParams.height = height - sfHeight;
        int minBottomLLDp = 66;
        int minBottomLL = com.garlanix.jcpt.Utils.ScreenUtils.dip2px(this.getApplicationContext(), minBottomLLDp);
        int minMarginDp = 10;
        int minMargin = com.garlanix.jcpt.Utils.ScreenUtils.dip2px(this.getApplicationContext(), 90); //底部高度小于这个值时缩小预览图
        layoutParams.height = layoutParams.height >= minBottomLL ? layoutParams.height : minBottomLL; //最小高度是66
        // A bar lower than 90 dp shrinks the thumbnail to a square 10 dp shorter than the bar.
        if (layoutParams.height < minMargin) {
            ViewGroup.LayoutParams layoutParamsPreview = rlPreviewLayout.getLayoutParams();
            layoutParamsPreview.height = layoutParams.height - com.garlanix.jcpt.Utils.ScreenUtils.dip2px(getApplicationContext(), minMarginDp);
            layoutParamsPreview.width = layoutParamsPreview.height;
            rlPreviewLayout.setLayoutParams(layoutParamsPreview);
        }
        llBottom.setLayoutParams(layoutParams);

        // The same params object is then applied to the surface container too, so both views sit
        // above llBottom and below the title bar.
        RelativeLayout.LayoutParams ivBigPhotoLayoutParams = (RelativeLayout.LayoutParams) ivBigPhoto.getLayoutParams();
        ivBigPhotoLayoutParams.addRule(RelativeLayout.ABOVE, R.id.llBottom);
        ivBigPhoto.setLayoutParams(ivBigPhotoLayoutParams);

        //预览区域位于标题栏下方
        ivBigPhotoLayoutParams.addRule(RelativeLayout.BELOW, R.id.rlTitleBar);
        flSurfaceViewLayout.setLayoutParams(ivBigPhotoLayoutParams);
    }

    /**
     * Screen-off marks the surface as lost so onResume reopens the camera.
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

    @Override
    protected void onDestroy() {
        focusImageView.onDestroy();
        super.onDestroy();
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    /**
     * Wires every button to onClick, defers example sizing to the first layout pass, and installs
     * the outline double-tap, tap-to-focus and exposure-bar handlers.
     */
    private void initListener() {
        tvRight.setOnClickListener(this);
        tvRightLand.setOnClickListener(this);
        ivCapture.setOnClickListener(this);
        ivPreview.setOnClickListener(this);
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
        ivClosed.setOnClickListener(this);

        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        View.OnTouchListener onTouchListener = (v, event) -> {
            // In review mode the overlay ignores taps.
            if (rlControl.getVisibility() == View.VISIBLE) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //双击是否关闭轮廓图
                count = count + 1;
                // Two presses within 1000 ms toggle the overlay, except under isYX20; the counter
                // resets after every second press whether or not it was fast enough.
                if (count == 1) {
                    firClick = (int) System.currentTimeMillis();
                } else if (count == 2) {
                    secClick = (int) System.currentTimeMillis();
                    if ((secClick - firClick) < 1000) {
                        if (!DefaultDataFactory.isYX20) {
                            //双击事件
                            showOutline = !showOutline;
                        }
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
            // The touch is never consumed.
            return false;
        };
        ivOutline.setOnTouchListener(onTouchListener);
        addScreenOffListener();
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tap-to-focus: cancels a pending auto-hide, focuses at the touch point and places
                // the focus ring and exposure bar there.
                if (!isTouchSeekBar) {
                    mHandler.removeMessages(0);
                    FocusImageView.isGone = true;
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    cameraHelper.manualFocus(x, y);
                    cameraHelper.calculateFocusView(x, y, vSeekBar, focusImageView);
                }
                return false;
            }
        });

        vSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, from the user or not, is passed to the camera as
                // exposure.
                cameraHelper.setExposure(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        vSeekBar.setIseekBarTouchListener(new VerticalSeekBar.IseekBarTouchListener() {
            @Override
            public void touchDown() {
                // Holding the bar blocks refocus and cancels the auto-hide; releasing it schedules
                // hiding 3.5 s later.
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
     * 双击轮廓图计数
     */
    private int firClick = 0;
    private int secClick = 0;
    private int count = 0;

    /**
     * Runs once after the first layout: sizes the example panel, opens the example unless the
     * photo is marked 附加, and removes itself so later layouts do not reopen it.
     */
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            initExmHeightAndAnimation();
            if (title.contains("附加")) {
                ivExampleIcon.setVisibility(View.GONE);
            } else {
                ivExampleIcon.setVisibility(View.VISIBLE);
                showExample();
            }
            rlRoot.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        }
    };

    @Override
    public void onBackPressed() {
        // Back is ignored while the example panel is open; in review mode it discards the shot and
        // returns to capture, otherwise it leaves the screen.
        if (llExample.getVisibility() == View.GONE) {
            if (rlControl.getVisibility() == View.GONE) {
                finishAndRefresh();
            } else {
                reCapture(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The gallery screen returns the position to shoot; a negative value keeps the current
            // photo and skips restarting capture, and a missing extra counts as 0.
            if (requestCode == REQ_CODE_RECAPTURE) {
                int resultPosition = data.getIntExtra("position", 0);
                position = resultPosition >= 0 ? resultPosition : position;
                setTitle();
                if (resultPosition >= 0) {
                    reCapture(false);
                }
            }
        }
    }


    /**
     * Returns to capture mode and reopens the camera, deleting the temporary shot when asked.
     * Nothing happens while the surface holder is null. isClick is restored even when camera init
     * throws, so this path does not leave the shutter locked.
     */
    private void reCapture(boolean isNeedDelete) {
        if (isNeedDelete && !TextUtils.isEmpty(imgPath)) {
            com.garlanix.jcpt.Utils.FileUtils.deleteFile(imgPath);
        }
        if (cameraHelper.getHolder() != null) {
            try {
                showAndHide(0);
                cameraHelper.initCamera(this, false);
                isClick = true;
            } catch (Exception e) {
                e.printStackTrace();
                isClick = true;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFlashToggle:
                cameraHelper.changeFlashOn(false, ivFlashToggle);
                break;
            case R.id.ivSwitchCamera:
                // A switched camera has to be reopened with the new id.
                cameraHelper.switchCamera(ivFlashToggle);
                cameraHelper.initCamera(this, false);
                break;
            case R.id.ivCapture:
                // 当触发拍照条件，照相Boolean为FALSE，否则为TRUE
                if (ClickControlTool.isCanToClick() && isClick) {
                    // The tap only arms the shot and starts focusing; the picture is taken in
                    // focusSuccess, and isClick stays false until then.
                    isTakePhoto = true;
                    cameraHelper.autoFocus();
                    isClick = false;
                    LogUtil.e("CameraActivity11", isClick + "--takePic");
                }
                break;
            case R.id.tvRecapture:
                cameraHelper.autoFocus();
                // Discards the temporary file and reopens the preview.
                reCapture(true);
                break;
            case R.id.tvRightLand:
            case R.id.tvRight:
                // Opens the sample screen for the current photo.
                Intent intentSample = new Intent(context, PhotoSampleActivity.class);
                intentSample.putExtra("taskType", DefaultDataFactory.getSamplePhotoRequestParameters(taskType, DefaultDataFactory.isYX20));
                intentSample.putExtra("photoType", photoType);
                intentSample.putExtra("cityId", cache != null ? cache.getOrderCityId() : 0);
                intentSample.putExtra("title", necessaryPhotoList.get(position).getName());
                intentSample.putExtra("position", position);
                startActivity(intentSample);
                MobclickAgent.onEvent(this, "xinjianbianjieguzhi_paishe_shilidianji");
                break;
            case R.id.tvConfirm:
                cameraHelper.autoFocus();
                cameraHelper.changeFlashOn(true, ivFlashToggle);
                // Copies the reviewed shot into the task directory and advances, in addPic.
                addPic(imgPath);
                break;
            case R.id.ivPreview:
                // Before a thumbnail exists there is nothing to open.
                if (!ivPreview.hasController()) {
                    return;
                }
                // The thumbnail belongs to prePosition, the last confirmed photo; the chosen
                // position comes back in onActivityResult.
                String localPath = necessaryPhotoList.get(prePosition).getLocalPath();
                if (!TextUtils.isEmpty(localPath)) {
                    Intent intent = new Intent(this, SingleGalleryActivity.class);
                    intent.putExtra("position", prePosition);
                    intent.putExtra("url", localPath);
                    intent.putExtra("id", this.id);
                    intent.putExtra("title", necessaryPhotoList.get(prePosition).getName());
                    intent.putExtra("photoType", photoType);
                    intent.putExtra("needStartCamera", false);
                    intent.putExtra("cityId", cache != null ? cache.getOrderCityId() : 0);
                    startActivityForResult(intent, REQ_CODE_RECAPTURE);
                }
                MobclickAgent.onEvent(AppContext.getContext(), "xiangji_suoluetu_dianji");
                break;
            case R.id.tvLeft:
            case R.id.tvLeftLand:
            case R.id.ivClosed:
                finishAndRefresh();
                break;
            case R.id.iv_example_icon:
                showExample();
                break;
            case R.id.tvKnow:
                // Closes the example and re-enables the shutter and close buttons that showExample
                // disabled.
                llExample.startAnimation(scaleAnimationEnd);
                llExample.setVisibility(View.GONE);
                ivCapture.setEnabled(true);
                ivClosed.setEnabled(true);
                vwbg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A temp task returns RESULT_OK; other tasks return RESULT_CANCELED.
     */
    private void finishAndRefresh() {

        if (taskType == -100) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
        // Replaces the default transition: no enter animation and activity_bottom_close as exit.
        overridePendingTransition(0, R.anim.activity_bottom_close);
    }


    /**
     * Non-cancelable dialog saying the camera permission was refused; acknowledging it closes the
     * screen.
     */
    private void showPermissionRefused() {
        //创建对话框创建器
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("权限被拒").setMessage("拍照需要使用相机权限，请手动开启后再操作").setCancelable(false)
                .setPositiveButton("知道了", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
        builder.show();//显示对话框
    }

    /**
     * 拍照
     */
    private int picDegree = 0;
    /**
     * Set by the shutter tap so that the next successful focus takes the picture; cleared in
     * focusSuccess on either outcome.
     */
    private boolean isTakePhoto;

    /**
     * Reads the device orientation at shutter time; the asynchronous save later rotates the image
     * by it.
     */
    private void takePhoto() {
        picDegree = cameraHelper == null ? 0 : cameraHelper.getmOrientation();
        capture();
    }

    private BitmapUtils bitmapUtils;

    /**
     * Writes the JPEG to imgPath and returns the file decoded back. Outside big-picture mode,
     * large files are re-encoded from a bitmap bounded by 1080 × 1920: ids 240, 241, 282 above 800
     * KB at quality 90; 248, 281, 287 above 700 KB at 80; others above 500 KB at 75. Otherwise the
     * raw bytes are saved. A 650 KB shot with id 100 is re-encoded at 75, while with id 240 its
     * bytes are kept.
     */
    private Bitmap saveBitmapBytes(byte[] data) {
        // The division is done in integers before widening, so the size is in whole kilobytes:
        // 1023 bytes count as 0.
        double fileSizeKb = data.length / 1024;
        LogUtil.e(TAG, (data.length / 1024) + "KB" + ",fileSizeKb=" + fileSizeKb);
        Bitmap bitmap = BitmapUtils.compress(data, 1080, 1920);
        LogUtil.e(TAG, "压缩前分辨率" + bitmap.getWidth() + "," + bitmap.getHeight());
        LogUtil.e(TAG, "压缩前" + "fileSizeKb=" + BitmapUtils.getBitmapSize(bitmap) / 1024 + "KB");
        boolean toCompress = false;
        //大图模式不压缩，直接保存原图
        if (!AppContext.getContext().isUseBigPic()) {
            int id = necessaryPhotoList.get(position).getId();
            if (id == 240 || id == 241 || id == 282) {
                if (fileSizeKb > 800) {
                    ImageCompressor.save(bitmap, imgPath, Bitmap.CompressFormat.JPEG, 90);
                    toCompress = true;
                }
            } else if (id == 248 || id == 248 || id == 281 || id == 287) {
                if (fileSizeKb > 700) {
                    ImageCompressor.save(bitmap, imgPath, Bitmap.CompressFormat.JPEG, 80);
                    toCompress = true;
                }
            } else {
                if (fileSizeKb > 500) {
                    ImageCompressor.save(bitmap, imgPath, Bitmap.CompressFormat.JPEG, 75);
                    toCompress = true;
                }
            }
        }
        if (!toCompress) {
            com.garlanix.jcpt.Utils.FileUtils.saveFile(data, imgPath);
        }
        // The decoded bitmap is only needed for re-encoding, so it is recycled before the file is
        // read back.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        Bitmap bitmapReload = BitmapFactory.decodeFile(imgPath);
        File file = new File(imgPath);
        LogUtil.e(TAG, "filesize:" + file.length() / 1024 + "KB");
        LogUtil.e(TAG, "压缩后分辨率" + bitmapReload.getWidth() + "," + bitmapReload.getHeight());
        LogUtil.e(TAG, "压缩后" + "fileSizeKb=" + BitmapUtils.getBitmapSize(bitmapReload) / 1024 + "KB");
        return bitmapReload;
    }

    /**
     * 保存拍摄的图片
     */
    private void capture() {

        imgPath = dcimDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        // The callback decodes, compresses and rotates on an IO thread, then on the main thread
        // either shows the result for review or goes to onCaptureSaveFailed; the progress dialog
        // opened here is closed on each outcome.
        cameraHelper.takePicture((data, camera) -> {
            showDialog();
            Observable
                    .<Bitmap>create(subscriber -> {
                        Bitmap bitmap = saveBitmapBytes(data);
                        subscriber.onNext(bitmap);
                        subscriber.onCompleted();
                    })
                    .subscribeOn(Schedulers.io())
                    .map(bitmap -> cameraHelper.rotateAndSave(bitmap, picDegree, imgPath))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isSave -> {
                        if (isSave) {
                            ivBigPhoto.setPhotoUri(Uri.parse("file://" + imgPath));
                            // The camera stays released during review; reCapture or next reopens
                            // it.
                            cameraHelper.releaseCamera();
                            showAndHide(1);
                            try {
                                // Builds a blurred 120 × 90 copy (n × 12 by n × 9), cropped to the
                                // screen aspect ratio, as the review background; a failure here is
                                // only logged and review continues.
                                int n = 10;
                                int sampleSize = 25;
                                Bitmap viewBitmap
                                        = ImageUtils.getBitmapByFile(imgPath, n * 12, n * 9);
                                Bitmap blurBitmap
                                        = ImageUtils.fastBlur(context, viewBitmap, 1, sampleSize);
                                Bitmap bitmap = ImageCompressor.imageCrop(blurBitmap, screenWidth * 1.0f / screenHeight);
                                if (bitmap != null) {
                                    ivBigPhoto.setBackgroundDrawable(ImageUtils
                                            .bitmap2Drawable(context.getResources(), bitmap));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dismissDialog();
                        } else {
                            onCaptureSaveFailed();
                        }
                    }, e -> {
                        e.printStackTrace();
                        onCaptureSaveFailed();
                    });
        });
    }

    /**
     * Shared by the false result and the error path: closes the dialog, tells the user, and
     * returns to capture with the temporary file deleted.
     */
    private void onCaptureSaveFailed() {
        dismissDialog();
        MyToast.showShort("保存图片失败，请重新拍摄");
        reCapture(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume");
        // Reopens the camera after a screen-off and whenever CameraHelper reports no open camera,
        // then unlocks the shutter.
        if (isSurfaceDestroyed) {
            cameraHelper.checkCamera(cameraHelper.getmCameraId());
            cameraHelper.initCamera(this, false);
        }
        if (cameraHelper.getCamera() == null) {
            cameraHelper.initCamera(this, false);
        }
        isClick = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause frees the camera for other apps; onResume reopens it.
        cameraHelper.releaseCamera();
    }

    /**
     * 相机初始化后恢复闪光灯状态，并设置图片名称背景
     *
     * @param isFlashOn
     */
    private void initCameraAfter(boolean isFlashOn) {
        cameraHelper.restoreFlashOn(isFlashOn, ivFlashToggle);
        // The name strip gets its colored background only while it shows a name, which addPic sets
        // after a confirm.
        if (tvPicName.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tvPicName.getText())) {
            tvPicName.setBackgroundResource(R.color.pic_name_color);
        } else {
            tvPicName.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * 自动到下一页
     * 如果存在下一项照片，则跳到相机界面拍摄下一项照片
     */
    private void next() {
        // Temporary tasks skip a photo whose file already exists at dirPath/id.jpg; other tasks
        // skip photos that report photoExist. Skipping recurses through takePic2Next, so a run of
        // taken photos is passed in one call chain.
        String localPath = dirPath + necessaryPhotoList.get(position).getId() + ".jpg";
        if (taskType == -100 && FileUtils.isFileExists(localPath)) {
            takePic2Next();
        } else if (!necessaryPhotoList.get(position).photoExist()) {
            // A stale local path is cleared before the photo is shot again.
            if (!TextUtils.isEmpty(necessaryPhotoList.get(position).getLocalPath())) {
                necessaryPhotoList.get(position).setLocalPath("");
            }
            // Without a surface holder the camera cannot reopen, so the session ends instead.
            if (cameraHelper.getHolder() != null) {
                cameraHelper.initCamera(this, false);
                outlineCover = necessaryPhotoList.get(position).getOutline();
                // An outline given as an absolute path that no longer exists is dropped, so
                // showAndHide uses the default.
                if (!TextUtils.isEmpty(outlineCover) && outlineCover.startsWith("/") && !FileUtils.isFileExists(outlineCover)) {
                    outlineCover = "";
                }
                // Photos within the configured count are type 2 and later ones type 4, e.g. with
                // 18 configured, position 18 becomes type 4; temporary tasks take the type stored
                // on the photo.
                int configPhotoNum = DefaultDataFactory.getConfigPhotoNum(taskType, DefaultDataFactory.isYX20, cache);
                photoType = ((position < configPhotoNum) ? 2 : 4);
                if (taskType == -100) {
                    photoType = (necessaryPhotoList.get(position).getPhotoType() == 4 ? 4 : 2);
                }
                showAndHide(0);
            } else {
                finishAndRefresh();
            }

        } else {
            takePic2Next();
        }
    }

    /**
     * Single-shot sessions end after one confirm; otherwise the index moves forward and the
     * session ends past the last photo.
     */
    private void takePic2Next() {
        if (isFromGallery || isfuyiFix) {
            finishAndRefresh();
        } else {
            position++;
            if (position < necessaryPhotoList.size()) {
                next();
            } else {
                finishAndRefresh();
            }
        }
    }

    /**
     * Checks that the temporary shot is a readable, non-empty file, then in the Rx pipeline copies
     * it to dirPath under the photo's id, records the new path, persists the list and adds the
     * file to the system gallery. onNext then deletes the temporary file, points the thumbnail at
     * the confirmed photo and advances.
     */
    public void addPic(String path) {
        File file = new File(path);
        if (!file.exists() || !file.canRead() || file.length() <= 0) {
            MyToast.showShort("读取图片失败！");
            return;
        }
        showDialog();
        Observable.<String>create(s -> {
            picId = necessaryPhotoList.get(position).getId();
            String newPath = com.garlanix.jcpt.Utils.FileUtils.createPicPath(dirPath, picId);
            boolean isOK;
            // Quality: big-picture mode asks BusinessHelper per photo id; otherwise ids 282, 240
            // and 241 get 100 and all others 95.
            if (AppContext.getContext().isUseBigPic()) {
                isOK = bitmapUtils.saveImage(path, newPath, BusinessHelper.getPicQuality(picId));
            } else {
                if (picId == 282 || picId == 240 || picId == 241) {
                    isOK = bitmapUtils.saveImage(path, newPath, 100);
                } else {
                    isOK = bitmapUtils.saveImage(path, newPath, 95);
                }
            }
            if (isOK) {
                necessaryPhotoList.get(position).setLocalPath(newPath);
                // The photo at the index getProceduresPhotoNum returns is also stored as the
                // cache's front-left image.
                if (cache != null && position == DefaultDataFactory.getProceduresPhotoNum(taskType, DefaultDataFactory.isYX20, cache)) {
                    cache.setFrontLeft(newPath);
                }
                autoSave();
                ImageUtil.insertToGallery(getApplicationContext(), new File(newPath), null);
                s.onNext(newPath);
            } else {
                s.onError(new Exception("save image failed"));
            }
        }).compose(RxThreadUtil.normalSchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                MyToast.showShort("保存图片失败！");
            }

            @Override
            public void onNext(String path) {
                dismissDialog();
                // 删除拍摄的图片
                FileUtils.deleteFile(imgPath);
                // prePosition is taken before takePic2Next moves position, so the thumbnail and
                // name show the photo just confirmed.
                prePosition = position;
                ivBigPhoto.setImageURI(Uri.parse("file://" + path));
                FrescoUtils.showThumb(ivPreview, "file://" + necessaryPhotoList.get(prePosition).getLocalPath(), 80, 60);
                tvPicName.setText(necessaryPhotoList.get(prePosition).getName());
                takePic2Next();
                isClick = true;
            }
        });

    }

    /**
     * 自动保存：把照片列表写回缓存，非临时任务同时更新数据库
     */
    private void autoSave() {
        if (cache != null) {
            // Cuts necessaryPhotoList back into the cache's lists by their current sizes, in the
            // order onCreate built it. With 3 certification and 10 real photos, certification gets
            // indexes 0–2, real 3–12 and special 13 onward. The lists passed are subList views of
            // necessaryPhotoList. realPhotoNum stays 18 only for type 300 records that are neither
            // YXKG nor TCKG.
            int certificationPhotoNum = cache.getCertificationPhotoList().size();
            int realPhotoNum = 18;
            if (taskType == 300) {
                if (cache.isYXKG()) {
                    realPhotoNum = cache.getYXKGrealPhotoList().size() + certificationPhotoNum;
                    cache.setCertificationPhotoList(necessaryPhotoList.subList(0, certificationPhotoNum));
                    cache.setYXKGrealPhotoList(necessaryPhotoList.subList(certificationPhotoNum, realPhotoNum));
                } else if (cache.isTCKG()) {
                    cache.setYXKGrealPhotoList(necessaryPhotoList);
                }
            } else {
                realPhotoNum = cache.getRealPhotoList().size() + certificationPhotoNum;
                cache.setCertificationPhotoList(necessaryPhotoList.subList(0, certificationPhotoNum));
                cache.setRealPhotoList(necessaryPhotoList.subList(certificationPhotoNum, realPhotoNum));
            }
            if (!cache.isTCKG() && cache.isShowSpecial() && cache.isSpecialPicRequired()) {
                cache.setSpecialPhotoList(necessaryPhotoList.subList(realPhotoNum, necessaryPhotoList.size()));
            }
            if (taskType != -100) {
                DBManager.getInstance().update(cache);
            }
        }
    }


    private int fouce_size;

    /**
     * Disables the shutter and close buttons, dims the background, and loads the sample whose
     * title after removeSuffix equals the current photo's name: http URLs directly, anything else
     * parsed as a drawable id. With no match the panel still opens with whatever pdv held before.
     */
    private void showExample() {
        ivCapture.setEnabled(false);
        ivClosed.setEnabled(false);
        vwbg.setVisibility(View.VISIBLE);
        String needText = necessaryPhotoList.get(position).getName();
        for (int i = 0; i < AppContext.dataList.size(); i++) {
            String sampleName = AppContext.dataList.get(i).getTitle();
            sampleName = DefaultDataFactory.removeSuffix(taskType, sampleName);
            if (needText.equals(sampleName)) {
                String imgId = AppContext.dataList.get(i).getPictureUrl();
                if (imgId.startsWith("http")) {
                    pdv.setPhotoUri(Uri.parse(imgId));
                } else {
                    FrescoImageLoader.loadResDrawablePic(this, pdv, NumberUtil.parseInt(imgId));
                }
                break;
            }
        }


        llExample.setVisibility(View.VISIBLE);
        llExample.startAnimation(scaleAnimationStart);
    }

    /**
     * Focus result from CameraHelper. A pending shutter tap becomes a picture on success or a
     * retake toast on failure; either way the arm flag is cleared, isClick restored and the focus
     * ring shows the outcome.
     */
    @Override
    public void focusSuccess(boolean isSucc) {

        if (isSucc) {
            if (isTakePhoto) {
                takePhoto();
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
     * Standalone AutoFocusCallback that only updates the focus ring from the result.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                focusImageView.onFocusSuccess();
            } else {
                //聚焦失败显示
                focusImageView.onFocusFailed();
            }
        }
    };
}
