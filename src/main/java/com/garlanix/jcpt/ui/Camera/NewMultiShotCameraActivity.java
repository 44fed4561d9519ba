/*
 * Runs a multi-photo capture screen that walks through the photo slots passed in the intent as a
 * PhotoItem list, shows each slot's outline overlay and example picture, and stores an accepted
 * photo into a per-order folder. A shutter tap sets isTakePhoto and starts autofocus; CameraHelper
 * then calls focusSuccess, which runs takePhoto and capture. capture decodes, crops, rotates and
 * writes a temporary JPEG to imgPath off the main thread, then asks ImageDmiHelper whether it is
 * sharp. A sharp photo opens the review panel or PhotoPreviewingActivity, and confirming calls
 * addPic, which copies the file into dirPath, sets the slot's localPath and advances position
 * until finishAndRefresh returns the updated list. The shared state is position (slot being shot),
 * prePosition (slot last saved), imgPath (temporary capture) and the isClick gate that blocks
 * overlapping shots.
 */
package com.garlanix.jcpt.ui.Camera;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.BitmapUtils;
import com.garlanix.jcpt.Utils.CameraUtil;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.ImageDmiUtil;
import com.garlanix.jcpt.Utils.ImageUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.TempBaseActivity;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.helper.DialogHelper;
import com.garlanix.jcpt.helper.ImageDmiHelper;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.listener.ScreenListener;
import com.garlanix.jcpt.selectlocalphoto.FrescoUtils;
import com.garlanix.jcpt.selectlocalphoto.PhotoPreviewingActivity;
import com.garlanix.jcpt.ui.media.NewSingleGalleryActivity;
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
 * 多图联拍界面
 */
public class NewMultiShotCameraActivity extends TempBaseActivity implements View.OnClickListener, CameraHelper.CameraInitListener, CameraHelper.FocusListener {
    /**
     * The views below are injected by ButterKnife.bind in onCreate and are null until that call,
     * so nothing may touch them earlier.
     */
    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.ivFlashToggle)
    ImageView ivFlashToggle;
    @BindView(R.id.ivSwitchCamera)
    ImageView ivSwitchCamera;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLeftLand)
    TextView tvLeftLand;
    @BindView(R.id.tvRightLand)
    TextView tvRightLand;
    @BindView(R.id.tvTitleLand)
    TextView tvTitleLand;
    @BindView(R.id.tvShootTip)
    TextView tvShootTip;
    @BindView(R.id.tvShootTipLand)
    TextView tvShootTipLand;
    @BindView(R.id.llShootTipLand)
    LinearLayout llShootTipLand;
    @BindView(R.id.rlPreviewLayout)
    RelativeLayout rlPreviewLayout;
    @BindView(R.id.tvPicName)
    TextView tvPicName;
    @BindView(R.id.ivPreview)
    SimpleDraweeView ivPreview;
    @BindView(R.id.ivCapture)
    ImageView ivCapture;
    @BindView(R.id.rlCaptureLayout)
    RelativeLayout rlCaptureLayout;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.ivBigPhoto)
    PhotoDraweeView ivBigPhoto;
    @BindView(R.id.tvRecapture)
    TextView tvRecapture;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.rlControl)
    RelativeLayout rlControl;
    @BindView(R.id.ivOutline)
    SimpleDraweeView ivOutline;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.fl_surfaceView)
    RelativeLayout flSurfaceViewLayout;
    @BindView(R.id.flLeft)
    FrameLayout flLeft;
    @BindView(R.id.flRight)
    FrameLayout flRight;
    @BindView(R.id.vwbg)
    View vwbg;
    @BindView(R.id.ivClosed)
    ImageView ivClosed;
    @BindView(R.id.pdv)
    PhotoDraweeView pdv;
    @BindView(R.id.tvKnow)
    TextView tvKnow;
    @BindView(R.id.iv_example_icon)
    ImageView ivExampleIcon;
    @BindView(R.id.llExample)
    LinearLayout llExample;
    @BindView(R.id.iv_focus)
    FocusImageView focusImageView;
    @BindView(R.id.vSeekBar)
    VerticalSeekBar vSeekBar;
    /**
     * Folder for the temporary capture that imgPath points at; onCreate falls back to a DCIM
     * folder under the app root when getExternalFilesDir returns null.
     */
    private File dcimDir;
    private boolean isSingle;
    /**
     * Cache row id from the intent, -1 when absent; it also names the per-order folder in dirPath.
     */
    private int id;
    private String dirPath;
    private String taskId;
    private LocalCache cache;
    /**
     * Index into necessaryPhotoList of the slot being shot now; takePic2Next pre-increments it and
     * onActivityResult may overwrite it.
     */
    private int position;
    /**
     * A quarter of the screen width, e.g. 1080 px gives 270.
     */
    private int fouce_size;
    private GestureDetector gestureDetector;
    private BitmapUtils bitmapUtils;
    /**
     * Working copy of picList; addPic writes each slot's saved localPath into it, and
     * finishAndRefresh returns it to the caller.
     */
    private List<PhotoItem> necessaryPhotoList;
    /**
     * Temporary capture file, renamed with a timestamp on every capture; it is deleted after a
     * successful save or when the user retakes.
     */
    private String imgPath;
    private int layout_width;
    /**
     * Request code for PhotoPreviewingActivity; a RESULT_OK from it is handled like pressing
     * confirm.
     */
    private static final int PREVIEWPHOTO = 300;
    /**
     * Set by imageIsClearAfter for certain titles in the create-order flow to send the shot to a
     * full-screen preview instead of the inline review panel; capture clears it first.
     */
    private boolean isToPhotoPreview;
    String title;
    ArrayList<PhotoItem> picList;
    /**
     * True while a finger is on the exposure bar, so taps on the preview don't refocus then.
     */
    private boolean isTouchSeekBar;
    private boolean isCreateOrder;
    /**
     * Request code for NewSingleGalleryActivity; its result carries the slot position to reshoot.
     */
    private static final int REQ_CODE_RECAPTURE = 777;
    /**
     * When true, takePic2Next finishes after one saved photo instead of moving to the next slot.
     */
    private boolean isfuyiFix;
    /**
     * Set when the screen turns off so onResume checks the camera id before reopening it.
     */
    private boolean isSurfaceDestroyed = false;
    CameraHelper cameraHelper;
    private Context context;
    private ScreenListener screenListener;
    /**
     * Index of the slot saved most recently; the thumbnail and the thumbnail tap both use it.
     */
    private int prePosition = 0;
    private int picId = 0;
    Animation scaleAnimationEnd;
    Animation scaleAnimationStart;
    /**
     * Gate against overlapping shots: a shutter tap clears it, and it is set again after a focus
     * result, a save result or a retake.
     */
    public volatile boolean isClick = true;
    ImageDmiHelper imageDmiHelper;
    private boolean isFromGallery = false;
    private boolean isTakePhoto;
    /**
     * Message 0 hides the focus ring and exposure bar only while FocusImageView.isGone is false;
     * seek bar touchDown sets it false and touchup posts this message 3500 ms later, while a
     * preview tap sets it true and cancels pending messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!focusImageView.isGone) {
                focusImageView.setVisibility(View.GONE);
                vSeekBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera2);
        ButterKnife.bind(this);
        // cameraHelper must exist before reCapture below, which reads its holder when the screen
        // opens from the gallery.
        initCameraHelper();//顺序不能变
        context = this;
        // 保存图片路径
        dcimDir = getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // getExternalFilesDir returns null when shared storage is unavailable, so the capture
        // folder is created under the app root instead.
        if (dcimDir == null) {
            dcimDir = new File(AppContext.NEW_ROOT_PATH + File.separator + "DCIM/");
            FileUtils.createOrExistsDir(dcimDir);
        }
        Intent intent = getIntent();
        isfuyiFix = intent.getBooleanExtra("isfuyiFix", false);
        isSingle = intent.getBooleanExtra("isSingle", false);
        isCreateOrder = intent.getBooleanExtra("isCreateOrder",false);
        id = intent.getIntExtra("id", -1);
        // The cache may be null; later uses check for that, e.g. capture sends Integer.MAX_VALUE
        // as the order id.
        cache = DBManager.getInstance().queryCacheById(id);
        position = intent.getIntExtra("position", 0);
        // picList must be present, since addAll throws on null, and position must be a valid index
        // into it, because get(prePosition) runs right after.
        picList = intent.getParcelableArrayListExtra("picList");
        necessaryPhotoList = new ArrayList<>();
        // Per-order output folder, e.g. id 12 gives NEW_ROOT_PATH/12/.
        dirPath = AppContext.NEW_ROOT_PATH + File.separator + id + File.separator;
        necessaryPhotoList.addAll(picList);
        prePosition = position;
        outlineCover = necessaryPhotoList.get(prePosition)
                .getOutline();
        layout_width = ScreenUtils.getScreenWidth(this);
        fouce_size = layout_width / 4;
        bitmapUtils = new BitmapUtils();
        initListener();

        // Opened from the gallery to reshoot one slot: go straight to capture mode, and
        // isFromGallery makes takePic2Next finish after this single photo.
        if (intent.getBooleanExtra("fromGallery", false) && position >= 0) {
            reCapture(false);
            isFromGallery = true;
        }
        // Sizes the preview, outline and bottom bar before mode 0 is shown, so rotateView can use
        // the headerHeight computed here.
        resetBottom();
        flLeft.setVisibility(View.GONE);
        flRight.setVisibility(View.GONE);
        ivClosed.setVisibility(View.VISIBLE);
        showAndHide(0);
        // Created last; only the capture callback uses it, and that fires after a shot.
        imageDmiHelper = new ImageDmiHelper(this);
    }

    /**
     * Called by CameraHelper once a camera has been opened, including after a switch or a reopen.
     */
    @Override
    public void cameraInitAfter(boolean isFrontCamera) {
        initCameraAfter(isFrontCamera);
    }

    private void initCameraHelper() {
        cameraHelper = new CameraHelper(this, surfaceView);
        cameraHelper.setCameraInitListener(this);
        cameraHelper.setFocusListener(this);
    }

    /**
     * Runs once from the global layout listener, when llBottom has its measured height. With a
     * 1920 px screen, a 300 px bottom bar and a density of 3 (70dp = 210), the example panel is
     * 1410 px and the picture is 1410 - 159 = 1251 px.
     */
    private void initExmHeightAndAnimation() {
        //常驻的最小高度
        int bottomHeight = llBottom.getHeight();
        //减去70不超过最下方控件
        int showTxtHeight = ScreenUtils.getScreenHeight(this) - (bottomHeight + ScreenUtils.dip2px(this, 70));
        //ll的高度
        ViewGroup.LayoutParams layoutParams = llExample.getLayoutParams();
        layoutParams.height = showTxtHeight;
        llExample.setLayoutParams(layoutParams);
        int ivExampleHeight = showTxtHeight - ScreenUtils.dip2px(this, 53);
        //示例照片的高度
        ViewGroup.LayoutParams layoutParams2 = pdv.getLayoutParams();
        layoutParams2.height = ivExampleHeight;
        pdv.setLayoutParams(layoutParams2);
        tvRightLand.setBackgroundResource(R.drawable.rb_bg_blue);
        tvRight.setBackgroundResource(R.drawable.rb_bg_blue);
        scaleAnimationStart = AnimationHelper.getStartAnimation();
        scaleAnimationEnd = AnimationHelper.getEndAnimation();
    }

    /**
     * 0 选择照片，1 拍照完成，2 不清晰
     *
     * @param type 0 选拍照片，1 拍照完成，2 不清晰
     */
    private void showAndHide(int type) {
        // Called first so that outlineCover, the orientation views and the titles match the
        // current position before the mode below reads outlineCover.
        setTitle();
        switch (type) {
            case 0://选择照片
                rlControl.setVisibility(View.GONE);
                ivBigPhoto.setVisibility(View.GONE);
                ivOutline.setVisibility(View.VISIBLE);
                ivBigPhoto.setPhotoUri(Uri.parse(""));
                rlCaptureLayout.setVisibility(View.VISIBLE);
                ivCapture.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                rlPreviewLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(outlineCover)) {
                    ivOutline.setImageURI(outlineCover);
                } else {
                    FrescoImageLoader.getSingleton().loadResDrawablePic(this, ivOutline, R.drawable.img_dengjizheng);
                }
                // The thumbnail stays hidden until a slot has been saved and given it a drawable.
                if (ivPreview.getDrawable() == null) {
                    rlPreviewLayout.setVisibility(View.GONE);
                }
                break;
            case 1://拍照完成
                rlControl.setVisibility(View.VISIBLE);
                ivBigPhoto.setVisibility(View.VISIBLE);
                ivOutline.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
                ivCapture.setVisibility(View.GONE);
                rlCaptureLayout.setVisibility(View.GONE);
                rlPreviewLayout.setVisibility(View.GONE);
                setLandViewVisible(false);
                tvRight.setVisibility(View.GONE);
                tvRightLand.setVisibility(View.GONE);
                tvShootTip.setVisibility(View.GONE);
                break;
            // Same as mode 1 except that confirm is hidden, so an unclear shot can only be
            // retaken.
            case 2://不清晰
                rlControl.setVisibility(View.VISIBLE);
                ivBigPhoto.setVisibility(View.VISIBLE);
                ivOutline.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.GONE);
                ivCapture.setVisibility(View.GONE);
                rlCaptureLayout.setVisibility(View.GONE);
                rlPreviewLayout.setVisibility(View.GONE);
                setLandViewVisible(false);
                tvRight.setVisibility(View.GONE);
                tvRightLand.setVisibility(View.GONE);
                tvShootTip.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Picks portrait or landscape from the slot's orientation string and compares it with
     * lastOrientation (1 portrait, 0 landscape), so views are rotated only when the orientation
     * changes. Portrait to landscape shows the landscape set and rotates by 90°, landscape to
     * portrait rotates back to 0°, and repeats only toggle visibility.
     */
    private void setTitle() {
        outlineCover = necessaryPhotoList.get(position)
                .getOutline();
        String oritation = necessaryPhotoList.get(position)
                .getOrientation();
        //0为竖屏，其他为横屏，为空时按竖屏处理
        if (TextUtils.isEmpty(oritation)) {
            oritation = "竖屏";
        } else if (oritation.equals("0")) {
            oritation = "竖屏";
        } else {
            oritation = "横屏";
        }
        String orita = oritation.trim();
        if ("横屏".equals(orita)) {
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
                setLandViewVisible(false);
                rotateView(false);
            }
            lastOrientation = 1;
            tvRight.setText("示例");
            setPhotoTips(false);
        }
        // tvTitle gets the raw name, while tvTitleLand gets a version with hyphens turned into a
        // padded bar and letter/digit runs moved onto their own lines. For example, "A-B" becomes
        // "\nA\n     |     \nB\n".
        title = necessaryPhotoList.get(position)
                .getName();
        tvTitle.setText(title);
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
        // For titles containing this keyword there is no example icon, and the global layout
        // listener skips the automatic example.
        if (title.contains("附加")) {
            ivExampleIcon.setVisibility(View.GONE);
        } else {
            ivExampleIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts at 1 (portrait), so the first portrait slot does no rotation.
     */
    private int lastOrientation = 1;

    /**
     * Puts each run of ASCII letters or digits on its own line and keeps the other characters in
     * place, e.g. "左前45度" gives "左前\n45\n度". The indexOf search from preend finds the same place
     * the matcher did, because only non-matching characters lie between preend and the next match.
     */
    public static String replaceDigit(String content) {
        Pattern pattern = Pattern.compile("[A-Za-z0-9]+");
        Matcher m = pattern.matcher(content);
        StringBuffer sb = new StringBuffer();
        int preend = 0;//上次匹配末尾的index
        while (m.find()) {
            String group = m.group();
            int statinIndex = content.indexOf(group, preend);
            sb.append(content.substring(preend, statinIndex));
            preend = statinIndex + group.length();
            sb.append("\n");
            sb.append(group);
            sb.append("\n");
        }
        // Appends whatever follows the last match; if the string ends with a match, nothing is
        // left to add.
        if (preend != content.length()) {
            sb.append(content.substring(preend));
        }
        return sb.toString();
    }

    /**
     * 横屏显示布局
     *
     * @param isPort true:横屏，false:竖屏
     */
    private void setLandViewVisible(boolean isPort) {
        tvLeftLand.setVisibility(isPort ? View.VISIBLE : View.GONE);
        tvRightLand.setVisibility(isPort ? View.VISIBLE : View.GONE);
        tvTitleLand.setVisibility(isPort ? View.VISIBLE : View.GONE);
        tvShootTipLand.setVisibility(isPort ? View.VISIBLE : View.GONE);

        tvLeft.setVisibility(isPort ? View.GONE : View.VISIBLE);
        tvRight.setVisibility(isPort ? View.GONE : View.VISIBLE);
        tvTitle.setVisibility(isPort ? View.GONE : View.VISIBLE);
        tvTitle.setVisibility(isPort ? View.GONE : View.VISIBLE);
        tvShootTip.setVisibility(isPort ? View.GONE : View.VISIBLE);
    }

    /**
     * Writes the slot's tips into the landscape or portrait tip view; empty tips hide both views.
     */
    private void setPhotoTips(boolean isPort) {
        String photoTips = necessaryPhotoList.get(position).getPhotoTips();
        if (!TextUtils.isEmpty(photoTips)) {
            if (isPort) {
                tvShootTipLand.setText(photoTips);
            } else {
                tvShootTip.setText(photoTips);
            }
        } else {
            tvShootTipLand.setVisibility(View.GONE);
            tvShootTip.setVisibility(View.GONE);
        }
    }

    //剪头等图标旋转
    private void rotateView(boolean isPort) {
        if (isPort) {
            rotateAnim(tvLeftLand, true);
            rotateAnim(tvRightLand, true);
            rotateAnim(tvTitleLand, true);
        }
        rotateAnim(ivSwitchCamera, isPort);
        rotateAnim(ivFlashToggle, isPort);
        rotateAnim(rlPreviewLayout, isPort);
        rotateAnim(llShootTipLand, isPort);
        // headerHeight is 0 if resetBottom has not run yet, as when onCreate's gallery reCapture
        // comes first; the fallback then uses the display height, e.g. 1920 gives (1920 - 132) / 2
        // + 20 = 914.
        int translateY = headerHeight == 0
                ? (getWindowManager().getDefaultDisplay().getHeight() - 82 - 50) / 2 + 20
                : headerHeight / 2;
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(llShootTipLand, "translationY", 0, translateY);
        translationYAnimator.setDuration(5);
        translationYAnimator.start();
    }

    /**
     * Always animates from 0, so it sets an absolute angle rather than adding to the current one.
     */
    private void rotateAnim(View view, boolean isPort) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, isPort ? 90 : 0);
        objectAnimator.setDuration(5);
        objectAnimator.start();
    }

    private int headerHeight;

    /**
     * Splits the screen into title bar, camera preview and bottom bar. For example, with a width
     * of 1080, camera units of 4 and 3, and a density of 3, the preview is 1440 and headerHeight
     * is 150 + 1440 = 1590; a 1920 screen then leaves 330 for the bottom bar, which is above both
     * the 198 floor and the 270 limit.
     */
    private void resetBottom() {
        //获取屏幕宽高
        int screenWidth = ScreenUtils.getScreenWidth(NewMultiShotCameraActivity.this);
        int screenHeight = ScreenUtils.getScreenHeight(NewMultiShotCameraActivity.this);
        LogUtil.e(TAG, "Screen大小" + screenWidth + "," + screenHeight);
        // The navigation bar height is subtracted only when checkHasNavigationBar returns false.
        if (!ScreenUtils.checkHasNavigationBar(this)) {
            int navigationHeight = ScreenUtils.getNavigationBarHeight(this);
            LogUtil.e(TAG, "navigationHeight=" + navigationHeight);
            screenHeight = screenHeight - navigationHeight;
        }
        LogUtil.e(TAG, "Screen大小" + screenWidth + "," + screenHeight);
        //设置轮廓图大小
        ViewGroup.LayoutParams layoutParams = ivOutline.getLayoutParams();
        // e.g. a width of 1080 gives an outline 1050 * 4 / 3 = 1400 px tall.
        layoutParams.height = (screenWidth - 30) * 4 / 3;
        layoutParams.width = screenWidth;
        ivOutline.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams llBottomParams = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
        //底部有标题栏50+预览图高度+底部高度 =总高度
        headerHeight = ScreenUtils.dip2px(getApplicationContext(), 50) + screenWidth * CameraUtil.getCameraUnitWidth() / CameraUtil.getCameraUnitHeight();
        //底部高度
        int maxLlBottomHeight = screenHeight - headerHeight;

        int minBottomHeight = ScreenUtils.dip2px(getApplicationContext(), 66);
        int ratioPreviewAndBottomMin = ScreenUtils.dip2px(getApplicationContext(), 90);
        llBottomParams.height = maxLlBottomHeight;
        //高度小于最小高度的时候,设置为最小的
        llBottomParams.height = llBottomParams.height >= minBottomHeight ? llBottomParams.height : minBottomHeight;
        // A short bottom bar shrinks the thumbnail to a square 10dp smaller than the bar, e.g. 240
        // gives 210 at a density of 3.
        if (llBottomParams.height < ratioPreviewAndBottomMin) {
            int marginVer = ScreenUtils.dip2px(getApplicationContext(), 10);
            ViewGroup.LayoutParams layoutParamsRl = rlPreviewLayout.getLayoutParams();
            layoutParamsRl.height = llBottomParams.height - marginVer;
            layoutParamsRl.width = layoutParamsRl.height;
            rlPreviewLayout.setLayoutParams(layoutParamsRl);
        }
        // With the 16:9 camera configuration the bottom bar overlays the bottom of the preview;
        // otherwise it sits below the preview and reaches down to the parent's bottom.
        if (CameraUtil.getCameraConfigType() == CameraUtil.TYPE_169) {
            llBottomParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fl_surfaceView);
        } else {
            llBottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            llBottomParams.addRule(RelativeLayout.BELOW, R.id.fl_surfaceView);
        }
        llBottom.setLayoutParams(llBottomParams);
        RelativeLayout.LayoutParams bigPhotoParams = (RelativeLayout.LayoutParams) ivBigPhoto.getLayoutParams();
        bigPhotoParams.addRule(RelativeLayout.ABOVE, R.id.llBottom);
        ivBigPhoto.setLayoutParams(bigPhotoParams);
        // ivBigPhotoParams below is the same object, so its setLayoutParams call also applies this
        // rule.
        bigPhotoParams.addRule(RelativeLayout.BELOW, R.id.rlTitleBar);
        //缩放预览图
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) flSurfaceViewLayout.getLayoutParams();
        layoutParams1.height = screenWidth * CameraUtil.getCameraUnitWidth() / CameraUtil.getCameraUnitHeight();
        flSurfaceViewLayout.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams ivBigPhotoParams = (RelativeLayout.LayoutParams) ivBigPhoto.getLayoutParams();
        ivBigPhotoParams.height = screenWidth * CameraUtil.getCameraUnitWidth() / CameraUtil.getCameraUnitHeight();
        ivBigPhoto.setLayoutParams(ivBigPhotoParams);
    }

    /**
     * Turning the screen off marks the surface destroyed so that onResume runs checkCamera before
     * initCamera.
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
        // screenListener is created in initListener, which onCreate always calls.
        screenListener.unregisterListener();
        if (imageDmiHelper != null) {
            imageDmiHelper.detach();
            imageDmiHelper = null;
        }
    }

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
        //监听控件完成加载
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        addScreenOffListener();
        // A tap on the preview cancels the pending hide, focuses at the touch point and places the
        // focus ring and exposure bar there; returning false leaves the event unconsumed.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
                mHandler.removeMessages(0);
                LogUtil.e("seekbar", "touchDown");
                isTouchSeekBar = true;
                FocusImageView.isGone = false;
            }

            @Override
            public void touchup() {
                LogUtil.e("seekbar", "touchup");
                isTouchSeekBar = false;
                // Hides the ring and bar 3500 ms after the finger lifts, unless a new touch
                // cancels the message first.
                mHandler.sendEmptyMessageDelayed(0, 3500);
            }
        });
    }

    /**
     * Fires once: it removes itself at the end and relies on title, which showAndHide(0) in
     * onCreate has set. Slots without the extra-photo keyword open their example automatically.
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
            rlRoot.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        }
    };

    @Override
    public void onBackPressed() {
        // Back is ignored while the example panel is open; in the review panel it discards the
        // shot and returns to capture; otherwise it leaves the screen.
        if (llExample.getVisibility() == View.GONE) {
            if (rlControl.getVisibility() == View.GONE) {
                if (isSingle) {
                    finish();
                } else {
                    finishAndRefresh();
                }
            } else {
                reCapture(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQ_CODE_RECAPTURE:
                    // The gallery returns the slot to reshoot; position is updated before setTitle
                    // so the titles and outline follow it.
                    position = data.getIntExtra("position", 0);
                    setTitle();
                    if (position >= 0) {
                        reCapture(false);
                    }
                    break;
                case PREVIEWPHOTO:
                    // Accepting in the full-screen preview goes through the same save path as the
                    // confirm button.
                    tvConfirm.performClick();
                    break;
            }
        }
    }

    /**
     * isFromBtn deletes the discarded temporary capture. Without a surface holder nothing is
     * reopened, and isClick is reset whether initCamera succeeds or throws.
     */
    private void reCapture(boolean isFromBtn) {
        if (isFromBtn) {
            if (!TextUtils.isEmpty(imgPath)) {
                com.garlanix.jcpt.Utils.FileUtils.deleteFile(imgPath);
            }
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

    private int count = 0;
    private int firClick = 0;
    private int secClick = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLeft:
            case R.id.tvLeftLand:
            case R.id.ivClosed://退出多图联拍
                if (isSingle) {
                    finish();
                } else {
                    finishAndRefresh();
                }
                break;
            case R.id.ivCapture:
                // ClickControlTool debounces the tap and isClick blocks overlap; the picture
                // itself is taken in focusSuccess once autofocus reports.
                if (ClickControlTool.isCanToClick() && isClick) {
                    isTakePhoto = true;
                    cameraHelper.autoFocus();
                    isClick = false;
                    LogUtil.e("CameraActivity11", isClick + "--takePic");
                }
                break;
            case R.id.iv_example_icon://示例照片按钮
                showExample();
                break;
            // Opens the last saved slot's file in the gallery for a possible reshoot; if that slot
            // has no path, only the analytics event is sent.
            case R.id.ivPreview:
                if (ivPreview.getDrawable() == null) {
                    return;
                }
                Intent intent1 = new Intent(this, NewSingleGalleryActivity.class);
                String url = necessaryPhotoList.get(prePosition).getLocalPath();
                if (!TextUtils.isEmpty(url)) {
                    intent1.putExtra("position", prePosition);
                    intent1.putExtra("url", url);
                    intent1.putExtra("id", id);
                    intent1.putExtra("title", necessaryPhotoList.get(prePosition).getName());
                    intent1.putExtra("needStartCamera", false);
                    intent1.putExtra("cityId", cache != null ? cache.getOrderCityId() : 0);
                    startActivityForResult(intent1, REQ_CODE_RECAPTURE);
                }
                MobclickAgent.onEvent(AppContext.getContext(), "xiangji_suoluetu_dianji");
                break;
            case R.id.tvRecapture:
                cameraHelper.autoFocus();
                reCapture(true);
                MobclickAgent.onEvent(context, "camera_recapture");
                break;
            case R.id.tvConfirm:
                cameraHelper.autoFocus();
                // addPic advances to the next slot and reopens the camera, so the flash state is
                // set through CameraHelper first.
                cameraHelper.changeFlashOn(true, ivFlashToggle);
                addPic(imgPath);
                MobclickAgent.onEvent(context, "camera_confirm");
                break;
            case R.id.ivFlashToggle:
                cameraHelper.changeFlashOn(false, ivFlashToggle);
                break;
            case R.id.ivSwitchCamera://切换摄像头
                // The camera id changes first and initCamera then opens the other camera.
                cameraHelper.switchCamera(ivFlashToggle);
                cameraHelper.initCamera(this, false);
                break;
            // Closes the example panel and enables the shutter and close button again, which
            // showExample disabled.
            case R.id.tvKnow:
                llExample.startAnimation(scaleAnimationEnd);
                llExample.setVisibility(View.GONE);
                ivCapture.setEnabled(true);
                ivClosed.setEnabled(true);
                vwbg.setVisibility(View.GONE);
                break;
        }
    }

    //退出页面，刷新主界面
    private void finishAndRefresh() {
        Intent data = new Intent();
        ArrayList<PhotoItem> list = new ArrayList<>();
        for (int i = 0; i < necessaryPhotoList.size(); i++) {
            list.add(necessaryPhotoList.get(i));
        }
        data.putParcelableArrayListExtra("picList", list);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(0, R.anim.activity_bottom_close);
    }

    private void showPermissionRefused() {
        new AlertDialog.Builder(this)
                .setTitle("权限被拒")
                .setMessage("拍照需要使用相机权限，请手动开启后再操作")
                .setCancelable(false)
                .setPositiveButton("知道了", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .show();
    }

    /**
     * Takes the device orientation at shutter time into picDegree, so the later async rotation
     * uses the angle the shot was taken at; 0 if there is no helper.
     */
    private void takePhoto() {
        picDegree = cameraHelper == null ? 0 : cameraHelper.getmOrientation();
        capture();
    }

    /**
     * Runs on the io scheduler. It decodes the JPEG bounded to 1080x1920, crops it, writes it to
     * imgPath at quality 100, and returns the bitmap for rotation; e.g. 350000 bytes log as 341 KB
     * through integer division.
     */
    private Bitmap saveBitmapBytes(byte[] data) {
        int fileSize = data.length / 1024;
        double fileSizeKb = fileSize;
        LogUtil.e(TAG, fileSize + "KB" + "," + "fileSizeKb=" + fileSizeKb);

        //	压缩
        Bitmap bitmap1 = BitmapUtils.compress(data, 1080, 1920);
        LogUtil.e(TAG, "压缩前分辨率" + bitmap1.getWidth() + "," + bitmap1.getHeight());
        LogUtil.e(TAG, "压缩前fileSizeKb=" + BitmapUtils.getBitmapSize(bitmap1) / 1024 + "KB");
        bitmap1 = BitmapUtils.cropBitmap(this, bitmap1);
        ImageCompressor.save(bitmap1, imgPath, Bitmap.CompressFormat.JPEG, 100);
        LogUtil.e(TAG, "压缩后分辨率" + bitmap1.getWidth() + "," + bitmap1.getHeight());
        LogUtil.e(TAG, "压缩后fileSizeKb=" + BitmapUtils.getBitmapSize(bitmap1) / 1024 + "KB");
        return bitmap1;
    }

    private void capture() {
        // A timestamped name per shot, so an earlier temporary file is never overwritten.
        imgPath = dcimDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        cameraHelper.takePicture((data, camera) -> {
            showDialog();
            // subscribeOn puts both the decode and the map step below on the io thread; only the
            // subscriber runs on the main thread.
            Observable.create(subscriber -> {
                subscriber.onNext(saveBitmapBytes(data));
                subscriber.onCompleted();
            }).subscribeOn(Schedulers.io())
                    .map(o -> {
                        Bitmap bitmap = (Bitmap) o;
                        // Rotates by picDegree and writes over imgPath again; the bitmap is
                        // recycled here because nothing else uses it after this.
                        boolean saved = cameraHelper.rotateAndSave(bitmap, picDegree, imgPath);
                        //	释放
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        return saved;
                    })
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                if (o) {
                    isToPhotoPreview = false;
                    PhotoItem photoItem = necessaryPhotoList.get(position);
                    // Integer.MAX_VALUE stands in for the order id when there is no cache row.
                    int orderId = cache != null ? cache.getId() : Integer.MAX_VALUE;
                    imageDmiHelper.checkImageDmi(0, orderId, photoItem, imgPath, new ImageDmiHelper.InSuccessable() {
                        @Override
                        public void onDmiResult(boolean isClear, String checkKey, String failReason) {
                            if (isClear) {
                                imageIsClearAfter();
                            } else {
                                imageNotClearAfter(checkKey, failReason);
                            }
                        }
                    });
                } else {
                    dismissDialog();
                    reCapture(true);
                }
            }, (Throwable throwable) -> {
                dismissDialog();
                reCapture(true);
                throwable.printStackTrace();
            });
        });
    }

    /**
     * ImageDmiUtil.getTimes counts unclear results for this key. From the second one on, the user
     * may keep the photo, which removes the key so the count starts over, or retake it. Before
     * that, the shot is shown in mode 2 with no confirm button, over a blurred copy of itself.
     */
    private void imageNotClearAfter(String key, String failReason) {
        dismissDialog();
        if (ImageDmiUtil.getTimes(key) >= 2) {
            DialogHelper.showImgNotClearDialog(activityInstance, failReason, "仍然使用", "重新拍摄", choice -> {
                if ("1".equals(choice)) {
                    ImageDmiUtil.umengIgnoreEvent(context, title);
                    imageIsClearAfter();
                    ImageDmiUtil.checkMap.remove(key);
                } else {
                    tvRecapture.performClick();
                }
            });
        } else {
            ivBigPhoto.setPhotoUri(Uri.parse("file://" + imgPath));
            showAndHide(2);
            try {
                // Decodes a small 120x90 copy, blurs it and crops it to the screen's aspect ratio
                // for the background; a failure only leaves the background unchanged.
                Bitmap bitmap = ImageUtils.getBitmapByFile(imgPath, 120, 90);
                bitmap = ImageUtils.fastBlur(context, bitmap, 1, 25);
                bitmap = ImageCompressor.imageCrop(bitmap, 1f * screenWidth / screenHeight);
                if (bitmap != null) {
                    ivBigPhoto.setBackgroundDrawable(ImageUtils.bitmap2Drawable(context.getResources(), bitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void imageIsClearAfter() {
        // This local shadows the field and reads the raw slot name from tvTitle, not the
        // newline-formatted landscape title.
        String title = tvTitle.getText().toString();
        if (title.contains("挂车")) {
        } else {
            // In the create-order flow, titles with the listed keywords go to the full-screen
            // preview, except titles with the first keyword, which never do.
            if (isCreateOrder) {
                if (title.contains("登记证") && title.contains("1") && title.contains("2")) {
                    isToPhotoPreview = true;
                }
                if (title.contains("里程") || title.contains("仪表盘")) {
                    isToPhotoPreview = true;
                }
            }
        }
        if (isToPhotoPreview) {
            Intent intent1 = new Intent(this, PhotoPreviewingActivity.class);
            intent1.putExtra("photoPath", imgPath);
            intent1.putExtra("title", title);
            intent1.putExtra("isShowRemake", true);
            startActivityForResult(intent1, PREVIEWPHOTO);
        } else {
            ivBigPhoto.setPhotoUri(Uri.parse("file://" + imgPath));
            showAndHide(1);
            try {
                Bitmap bitmap = ImageUtils.getBitmapByFile(imgPath, 120, 90);
                bitmap = ImageUtils.fastBlur(context, bitmap, 1, 25);
                bitmap = ImageCompressor.imageCrop(bitmap, 1f * screenWidth / screenHeight);
                if (bitmap != null) {
                    ivBigPhoto.setBackgroundDrawable(ImageUtils.bitmap2Drawable(context.getResources(), bitmap));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dismissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(TAG, "onResume");
        // After the screen was off, the current camera id is checked before reopening; otherwise
        // the camera is opened only if none is held, e.g. after onPause released it.
        if (isSurfaceDestroyed) {
            cameraHelper.checkCamera(cameraHelper.getmCameraId());
            cameraHelper.initCamera(this, false);
        }else {
            if(cameraHelper.getCamera()==null){
                cameraHelper.initCamera(this, false);
            }
        }
        // Any shot that was pending when the screen left is dropped, so the shutter is enabled
        // again.
        isClick = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera whenever the screen is not in front; onResume opens it again.
        cameraHelper.releaseCamera();
    }

    private void initCameraAfter(boolean isFrontCamera) {
        // Restores the flash icon for the facing of the camera that was just opened.
        cameraHelper.restoreFlashOn(isFrontCamera, ivFlashToggle);
        // A hidden or empty name label gets a transparent background so no coloured strip appears.
        if (tvPicName.getVisibility() != View.VISIBLE || TextUtils.isEmpty(tvPicName.getText())) {
            tvPicName.setBackgroundResource(R.color.transparent);
        } else {
            tvPicName.setBackgroundResource(R.color.pic_name_color);
        }
    }

    private String outlineCover;

    /**
     * A slot without a photo has its stale path cleared and the camera reopened in capture mode,
     * or the screen finishes when no surface holder exists. A slot that already has a photo is
     * skipped through takePic2Next, so if slots 2 and 3 are done, saving slot 1 moves on to slot
     * 4.
     */
    private void next() {
        if (!(necessaryPhotoList.get(position).photoExist())) {
            if (!TextUtils.isEmpty(necessaryPhotoList.get(position)
                    .getLocalPath())) {
                necessaryPhotoList.get(position).setLocalPath("");//回到初始状态
            }
            if (cameraHelper.getHolder() != null) {
                cameraHelper.initCamera(this, false);
                outlineCover = necessaryPhotoList.get(position)
                        .getOutline();
                showAndHide(0);
            } else {
                finishAndRefresh();
            }
        } else {
            takePic2Next();
        }
    }

    /**
     * 拍一张照片走到下一张
     */
    private void takePic2Next() {
        // Single-slot modes finish after one save; otherwise position is pre-incremented and the
        // screen finishes once it passes the last slot.
        if (isFromGallery || isfuyiFix) {
            finishAndRefresh();
        } else if (++position < necessaryPhotoList.size()) {
            next();
        } else {
            finishAndRefresh();
        }
    }

    /**
     * Copies the reviewed temporary file into dirPath under the slot's id. Big-picture mode takes
     * its quality from BusinessHelper; otherwise the quality is 95, or 100 for the three listed
     * ids. The slot's localPath is set only when the write succeeds.
     */
    public void addPic(final String originalPhotoPath) {
        File originalFile = new File(originalPhotoPath);
        // A missing, unreadable or empty temporary file stops the save before the dialog is shown.
        if (!originalFile.exists() || !originalFile.canRead() || originalFile.length() <= 0) {
            MyToast.showShort("读取图片失败！");
            return;
        }
        showDialog();
        Observable.<String>create(subscriber -> {
            boolean writeFileSuccess = false;
            picId = necessaryPhotoList.get(position).getId() ;

            String dest = com.garlanix.jcpt.Utils.FileUtils.createPicPath(dirPath , picId);
            if (AppContext.getContext().isUseBigPic()) {
                writeFileSuccess = bitmapUtils.saveImage(originalPhotoPath, dest, BusinessHelper.getPicQuality(picId));
            } else {
                if (picId != 282 && picId != 240 && picId != 241) { //这几张照片保存使用最高质量
                    writeFileSuccess = bitmapUtils.saveImage(originalPhotoPath, dest, 95);
                } else {
                    writeFileSuccess = bitmapUtils.saveImage(originalPhotoPath, dest, 100);
                }
            }

            if (writeFileSuccess) {
                necessaryPhotoList.get(position).setLocalPath(dest);
                String name = necessaryPhotoList.get(position).getName();
                // The slot whose name contains this keyword also writes its path into the cache
                // row's front-left field.
                if (cache != null && name.contains("左前45")) {
                    cache.setFrontLeft(dest);
                }
                autoSave();
                ImageUtil.insertToGallery(getApplicationContext(), new File(dest), null);
            }
            if (writeFileSuccess) {
                subscriber.onNext(dest);
            } else {
                subscriber.onError(new Exception("save image failed"));
            }
        }).compose(RxThreadUtil.normalSchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                e.printStackTrace();
                MyToast.showShort("保存图片失败！");
                isClick = true;
            }

            @Override
            public void onNext(String localPath) {
                dismissDialog();
                // The temporary capture is deleted only after the copy in dirPath is known to
                // exist.
                FileUtils.deleteFile(imgPath);
                // prePosition is stored before takePic2Next moves position, so the thumbnail and
                // name below refer to the slot just saved.
                prePosition = position;
                ivBigPhoto.setImageURI(Uri.parse("file://" + localPath));
                FrescoUtils.showThumb(ivPreview, "file://" + necessaryPhotoList.get(prePosition)
                        .getLocalPath(), 80, 60);
                tvPicName.setText(necessaryPhotoList.get(prePosition)
                        .getName());
                takePic2Next();
                isClick = true;
            }
        });
    }

    private void autoSave() {

    }

    /**
     * Disables the shutter and close button and dims the background until tvKnow is tapped; with
     * no example URL it shows a toast but still opens the panel.
     */
    private void showExample() {
        ivCapture.setEnabled(false);
        ivClosed.setEnabled(false);
        vwbg.setVisibility(View.VISIBLE);
        String url = necessaryPhotoList.get(position).getExamplePic();
        if (!TextUtils.isEmpty(url)) {
            pdv.setPhotoUri(Uri.parse(url));
        } else {
            MyToast.showLong("获取示例照片失败");
        }
        llExample.setVisibility(View.VISIBLE);
        llExample.startAnimation(scaleAnimationStart);
    }

    /**
     * Rotation angle captured in takePhoto and used by capture's rotateAndSave.
     */
    private int picDegree = 0;

    /**
     * CameraHelper calls this after every focus attempt. For a shutter tap (isTakePhoto) success
     * takes the picture and failure asks the user to retry, and both re-enable the shutter. Focus
     * from a preview tap only updates the ring.
     */
    @Override
    public void focusSuccess(boolean isSuccess) {
        if (isSuccess) {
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
     * Updates the focus ring from a raw Camera autofocus result without taking a picture.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                focusImageView.onFocusSuccess();
            } else {
                focusImageView.onFocusFailed();
            }
        }
    };
}
