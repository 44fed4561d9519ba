/*
 * Captures a photo of a vehicle licence with CameraHelper, lets the user review it, and then
 * either returns the file to the caller or stores it as the record's DrivingLicense.jpg. A tap on
 * the capture button sets isTakePhoto and asks for autofocus. focusSuccess then calls capture,
 * which saves and rotates the JPEG in the background. The screen then switches to review mode
 * through showAndHide(1). On confirm, process and processPhoto write the final file, put its path
 * into the LocalCache, and hand off to skip2Driving, or the activity returns imgPath as its
 * result. The shared fields imgPath, picDegree and isHorizontalScreen carry state from capture to
 * confirm, and isClick blocks a second capture until the focus result arrives.
 */
package com.garlanix.jcpt.ui.Camera;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ImageUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.BitmapUtils;
import com.garlanix.jcpt.Utils.CameraUtil;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.ImageUtil;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PopWindowUtil;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.base.TempBaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.SpecialPicEntity;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.image.ImageCompressor;
import com.garlanix.jcpt.image.OnCompressListener;
import com.garlanix.jcpt.listener.ScreenListener;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseKGActivity;
import com.garlanix.jcpt.ui.media.SingleGalleryActivity;
import com.garlanix.jcpt.view.AutoDirectionView;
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
 * Acts as the listener for the camera helper's init, focus and preview callbacks, so CameraHelper
 * calls back into focusSuccess, showLight, hideLight, cameraInitAfter and permissionRefused.
 */
public class DrivingLicenceCameraActivity extends TempBaseActivity implements View.OnClickListener , CameraHelper.CameraInitListener, CameraHelper.FocusListener, CameraHelper.PreviewCallbackListener {

    private Context context;
    /**
     * fouce_size is a quarter of the screen width, set in initData; layout_width is the full width
     * in pixels.
     */
    private int fouce_size, layout_width;
    private GestureDetector gestureDetector;

    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.ivCapture)
    ImageView ivCapture;
    @BindView(R.id.rlControl)
    RelativeLayout rlControl;
    @BindView(R.id.ivBigPhoto)
    PhotoDraweeView ivBigPhoto;
    @BindView(R.id.tvRecapture)
    TextView tvRecapture;
    @BindView(R.id.ivSwitchCamera)
    ImageView ivSwitchCamera;
    @BindView(R.id.ivFlashToggle)
    ImageView ivFlashToggle;
    @BindView(R.id.ivDrivingLicenceExample)
    PhotoDraweeView ivDrivingLicenceExample;
    @BindView(R.id.rlCaptureLayout)
    RelativeLayout rlCaptureLayout;
    @BindView(R.id.ivDrivingLicenceOutline)
    ImageView ivDrivingLicenceOutline;
    @BindView(R.id.ivLamp)
    ImageView ivLamp;
    @BindView(R.id.tvLamp)
    TextView tvLamp;
    @BindView(R.id.llLamp)
    LinearLayout llLamp;

    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.ivAlbum)
    ImageView ivAlbum;
    @BindView(R.id.llset)
    LinearLayout llset;
    @BindView(R.id.tv_example)
    AutoDirectionView tvExample;
    @BindView(R.id.tv_cancel)
    AutoDirectionView tvCancel;
    @BindView(R.id.vwbg)
    View vwbg;
    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_title)
    AutoDirectionView tvTitle;
    @BindView(R.id.vSeekBar)
    VerticalSeekBar vSeekBar;
    @BindView(R.id.iv_focus)
    FocusImageView focusImageView;
    @BindView(R.id.fl_surfaceView)
    RelativeLayout flSurfaceViewLayout;

    /**
     * Owns the camera for this screen; it is created in onCreate before any lifecycle callback
     * uses it, released in onPause and after a successful capture, and reopened in onResume,
     * reCapture and onBackPressed.
     */
    CameraHelper cameraHelper;
    /**
     * Folder for the temporary capture file; initDir creates it under AppContext.NEW_ROOT_PATH.
     */
    private File dcimDir;
    private boolean isFlashOn = false;
    /**
     * Path of the temporary JPEG from the latest capture; capture sets it, and confirm, reCapture
     * and back press read or delete it.
     */
    private String imgPath;
    private BitmapUtils bitmapUtils;
    private boolean isSurfaceDestroyed = false;
    /**
     * Passed to FileUtils.createPicPath and returned in the result intent; it stays 0 here.
     */
    private int picId = 0;
    private int from ;
    /**
     * Draft record loaded in onCreate only when id > 0, so it is null for other ids; onPause
     * writes it back and process or compressImage store the licence path in it.
     */
    private LocalCache cache;
    private int id;
    /**
     * True while a finger is on the exposure seek bar, so touches then do not start a new
     * tap-to-focus.
     */
    private boolean isTouchSeekBar ;
    private  boolean isCanSelectAlbum;
    private  boolean isCanSkip;
    /**
     * Marks an autofocus that was started by the capture button, so only that focus result takes
     * the picture.
     */
    private  boolean isTakePhoto;
    /**
     * 如果为 true 说明拍的是横屏
     */
    private boolean isHorizontalScreen;
    Animation scaleAnimationStart;
    Animation scaleAnimationEnd;
    /**
     * Lamp state used by the lamp button and hideLight; tvRecapture resets it to off together with
     * the lamp itself.
     */
    private boolean isOpenLamp;
   private ScreenListener screenListener;
    private int headerHeight;

    /**
     * Hides the focus ring and exposure bar when message 0 arrives, which touchup posts 3500 ms
     * after the seek bar is released. A tap on the preview sets isGone to true and removes pending
     * messages, so the view is hidden only after a seek-bar touch set isGone back to false.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(!focusImageView.isGone){

                focusImageView.setVisibility(View.GONE);
                vSeekBar.setVisibility(View.GONE);
            }

        }
    };


    /**
     * Starts this screen with three extras, which getIntentData reads back using the same keys.
     */
    public static void goDrivingLicenceCameraActivity(Context context,boolean isCanSelectAlbum,boolean isCanSkip,int id){
        Intent intent = new Intent(context, DrivingLicenceCameraActivity.class);
        intent.putExtra("isCanSelectAlbum",isCanSelectAlbum);
        intent.putExtra("isCanSkip",isCanSkip);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    /**
     * Missing extras fall back to no album button, a visible skip button, and id -1, which means
     * no cache is loaded.
     */
    private void getIntentData(){
        Intent intent = getIntent();
        isCanSelectAlbum = intent.getBooleanExtra("isCanSelectAlbum",false);
        isCanSkip = intent.getBooleanExtra("isCanSkip",true);
        id = intent.getIntExtra("id",-1);
    }
    /**
     * Order matters here: the intent data must be read before initCameraHelper, because isCanSkip
     * decides whether the preview callback is registered. initView also depends on both flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivinglicense_camera);
        ButterKnife.bind(this);
        context = this;
        getIntentData();
        tvTitle.setTitle("行驶证",true);
        tvExample.setTitle("示例",true);
        tvCancel.setTitle("取消",true);
        initCameraHelper();
        // Only positive ids are looked up; for others cache stays null.
        if(id>0) {
            cache = DBManager.getInstance().queryCacheById(id);
        }
        bitmapUtils = new BitmapUtils();
        initDir();
        initData();
        initView();
        initListener();
        addScreenOffListener();

    }

    /**
     * Called by CameraHelper after autofocus. The picture is taken only when the focus was
     * requested by the capture button. In both outcomes isTakePhoto is cleared and isClick
     * re-enabled, so the button works again; a failed focus shows a toast instead of capturing.
     */
    @Override
    public void focusSuccess(boolean success) {
        if(success) {
            if (isTakePhoto) {
                capture();
                isTakePhoto = false;
                isClick = true;
            }
            focusImageView.onFocusSuccess();
        }else {

            if(isTakePhoto){
                MyToast.showLong("对焦失败请重新拍摄");
                isTakePhoto = false;
                isClick = true;
            }
            focusImageView.onFocusFailed();
        }
    }


    /**
     * Registers this activity for camera init and focus callbacks; the preview callback is
     * attached only when skipping is allowed.
     */
    private void initCameraHelper() {
        cameraHelper = new CameraHelper(this,surfaceView);
        cameraHelper.setCameraInitListener(this);
        cameraHelper.setFocusListener(this);
        if(isCanSkip){
            cameraHelper.setPreviewCallbackListener(this);
        }
    }



    /**
     * mkdir makes one level only, so the root folder is created before its DCIM child; reversing
     * the two steps would leave DCIM uncreated when the root is missing.
     */
    private void initDir() {
        File rootPath = new File(AppContext.NEW_ROOT_PATH);
        if(!rootPath.exists()){
            rootPath.mkdir();
        }
        dcimDir = new File(AppContext.NEW_ROOT_PATH+ File.separator + "DCIM/");
        if(!dcimDir.exists()){
            dcimDir.mkdir();
        }
    }

    /**
     * Returns the first entry whose item name equals itemName, or null when none matches or the
     * list is empty; a null item name in the list would throw.
     */
    private SpecialPicEntity getPicEntityByName(List<SpecialPicEntity> list, String itemName) {
        for(SpecialPicEntity item : list) {
            if(item.getItemName().equals(itemName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Sizes the bottom bar and preview first, then applies the intent flags and starts in capture
     * mode.
     */
    private void initView() {
        resetBottom();
        tvSkip.setVisibility(isCanSkip?View.VISIBLE:View.GONE);
        ivAlbum.setVisibility(isCanSelectAlbum?View.VISIBLE:View.GONE);
        showAndHide(0);
            }

    /**
     * Turning the screen off sets isSurfaceDestroyed, so the next onResume re-checks the camera
     * and initialises it again.
     */
    private void addScreenOffListener() {
        screenListener = new ScreenListener(this);
                screenListener.begin(new ScreenListener.ScreenStateListener() {

            @Override
            public void onUserPresent() {

            }

            @Override
            public void onScreenOn() {
                LogUtil.e(TAG,"onScreenOn");
            }

            @Override
            public void onScreenOff() {
                isSurfaceDestroyed = true;
            }
        });
    }

    /**
     * Stops the focus view and unregisters the screen receiver that addScreenOffListener began.
     */
    @Override
    protected void onDestroy() {
        focusImageView.onDestroy();
        super.onDestroy();
        screenListener.unregisterListener();

    }

    private void initListener() {
        tvExample.setOnClickListener(this);
        ivCapture.setOnClickListener(this);
        rlControl.setOnClickListener(this);
        tvRecapture.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivSwitchCamera.setOnClickListener(this);
        ivFlashToggle.setOnClickListener(this);
        rlCaptureLayout.setOnClickListener(this);
        rlTitleBar.setOnClickListener(this);
        ivAlbum.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        llLamp.setOnClickListener(this);
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
        // A tap on the preview cancels the pending hide, focuses on the touched point, and moves
        // the focus ring and exposure bar there; it is ignored while the seek bar is being
        // dragged.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!isTouchSeekBar){
                    mHandler.removeMessages(0);
                    focusImageView.isGone=true;
                    int x = (int)event.getX();
                    int y = (int)event.getY();
                    cameraHelper.manualFocus(x,y);
                    LogUtil.e("XYXY","x = "+x+"  y = "+y);
                    cameraHelper.calculateFocusView(x,y,vSeekBar,focusImageView);
                }
                // Returning false leaves the event unconsumed by this listener.
                return false;
            }
        });
        vSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change, from the user or from code, goes straight to the camera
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
                // Cancels any pending hide so the controls stay visible while dragging.
                mHandler.removeMessages(0);
                LogUtil.e("seekbar","touchDown");
                isTouchSeekBar = true;
                focusImageView.isGone = false;
            }

            @Override
            public void touchup() {
                LogUtil.e("seekbar","touchup");
                isTouchSeekBar = false;
                // Message 0 is posted with a 3500 ms delay, so the focus ring and bar disappear a
                // few seconds after the drag ends.
                mHandler.sendEmptyMessageDelayed(0,3500);
            }
        });
    }

    /**
     * Removes itself on the first global layout, so it runs once and does nothing else.
     */
    ViewTreeObserver.OnGlobalLayoutListener                  mOnGlobalLayoutListener =         new ViewTreeObserver.OnGlobalLayoutListener() {

                                                               @Override
                                                               public void onGlobalLayout() {
                                                                   rlRoot.getViewTreeObserver()
                                                                               .removeGlobalOnLayoutListener(
                                                                                           mOnGlobalLayoutListener);
                                                               }
                                                           };

    /**
     * Reads the display width; for example, a 1080-pixel-wide screen gives fouce_size 270.
     */
    private void initData() {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        layout_width = outMetrics.widthPixels;
        fouce_size = layout_width / 4;
    }

    /**
     * In capture mode (review panel gone) back closes the screen. In review mode it deletes the
     * temporary photo, reopens the camera, restarts the preview and shows the capture controls
     * again, so back acts as a retake. isClick is re-enabled even if reopening throws.
     */
    @Override
    public void onBackPressed() {
        if(rlControl.getVisibility()== View.GONE) {
            finishAndRefresh();
        }else {
            if(!TextUtils.isEmpty(imgPath)) {
                File file = new File(imgPath);
                file.delete();
            }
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

    /**
     * Deletes the rejected photo, switches back to capture mode and re-initialises the camera;
     * isClick is reset on both success and exception so the capture button is never left disabled.
     */
    private void reCapture() {
        if(!TextUtils.isEmpty(imgPath)){
            FileUtils.deleteFile(imgPath);
        }
        if (cameraHelper.getHolder() != null) {
            try {
                showAndHide(0);
                cameraHelper.initCamera(this,true);
                isClick = true;
            } catch (Exception e) {
                e.printStackTrace();
                isClick = true;
            }
        }
    }

    /**
     * Height keeps the camera unit aspect at full screen width: height = unitWidth * screenWidth /
     * unitHeight. For example, units 4 and 3 on a 1080 screen give 1440.
     */
    private void showExample() {

        int height = CameraUtil.getCameraUnitWidth() * screenWidth / CameraUtil.getCameraUnitHeight();
        PopWindowUtil.showDrivingCameraExample(this,tvExample,screenWidth,height);
    }
    /**
     * Cleared when a capture starts and set again once the focus result, a retake or back press
     * finishes, so only one capture runs at a time.
     */
    public boolean isClick=true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_example_icon:
                showExample();
                break;
            case R.id.tv_example:
                showExample();
                break;
            case R.id.ivCapture://拍照
                // Both the global click throttle and isClick must allow the tap; the picture
                // itself is taken later in focusSuccess.
                if(!ClickControlTool.isCanToClick()||!isClick)return;
                isTakePhoto = true;
                cameraHelper.autoFocus();
                isClick = false;
                break;
            case R.id.ivFlashToggle:
                cameraHelper.changeFlashOn(false,ivFlashToggle);
                break;


            // After switching lenses the camera is set up again and the flash toggle is refreshed
            // for the new camera.
            case R.id.ivSwitchCamera:
                cameraHelper.switchCamera(ivFlashToggle);
                cameraHelper.initCamera(this,false);
                cameraHelper.changeFlashOn(true,ivFlashToggle);
                break;
            case R.id.tvConfirm:
                // For a saved record, an unreadable or empty file shows an error instead of
                // processing. Small files (at most 1024 KB when big pictures are off) go through
                // bitmapUtils.saveImage. Others are recompressed at quality 50. For example, a
                // 1536 KB file gives 1536 > 1024, so process(true) runs.
                if(id>0){
                    File file = new File(imgPath);
                    if(file.exists()&&file.canRead()&&file.length()>0){
                        showDialog();
                        if(!AppContext.getContext().isUseBigPic()&&(file.length()/1024<=1024)){
                            process(false);
                        }else{
                            process(true);
                        }

                    }else{
                        MyToast.showShort("读取图片失败！");
                    }

                }else{
                    ImageUtil.insertToGallery(getApplicationContext(),new File(imgPath),null);
                    Intent intent = getIntent();
                    intent.putExtra("imgPath",imgPath);
                    setResult(RESULT_OK,intent);
                    finish();
                    overridePendingTransition(0,R.anim.activity_camera_out);
                    }
                MobclickAgent.onEvent(context, "camera_confirm");

                break;
            // Retake resets the lamp and the horizontal flag before reCapture. This autofocus does
            // not capture, because isTakePhoto is false at this point.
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
            case R.id.tvSkip:

                skip2Driving();
                break;
            case R.id.tv_cancel:
                finishAndRefresh();
                break;
            case R.id.ivAlbum:
                // Opens the local photo picker only after storage permission is granted; the
                // result comes back in onActivityResult under REQ_CODE_GALLERY.
                checkStoragePermission(1001, isSuccess -> {
                        if(isSuccess){
                            Intent intent = new Intent(DrivingLicenceCameraActivity.this,SelectPhotoActivity.class);
                            intent.putExtra("localPhotosTitle","行驶证");
                            intent.putExtra("examplePic",String.valueOf(R.drawable.xszexample));
                            intent.putExtra("isShowSample",true);
                            startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                            overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);

                        }
                });
                break;
            // Toggles the lamp and its icon; the isOpenLamp flag keeps hideLight from hiding the
            // button while the lamp is on.
            case R.id.llLamp:
                if(isOpenLamp){
                    isOpenLamp = false;
                    cameraHelper.closeLamp();
                    ivLamp.setImageResource(R.drawable.lampoff);

                }else{
                    isOpenLamp = true;
                    cameraHelper.openLamp();
                    ivLamp.setImageResource(R.drawable.lampon);
                }
                break;
        }
    }

    /**
     * Chooses the next screen from from and the cache. With from 1, a non-QL order or a KG-driving
     * order opens the KG screen, and other orders open the standard licence screen. With from 2 or
     * 3 the KG screen always opens. Any other value starts nothing and leaves this activity open.
     * The record id is passed on and this activity finishes.
     */
    private void skip2Driving() {
        if(from == 1){
            Intent intent = null;
            if(!cache.isQLOrder()){
                intent = new Intent(DrivingLicenceCameraActivity.this,DrivingLicenseKGActivity.class);
            }else{
                if(cache.isGoKGDriving()){
                    intent = new Intent(DrivingLicenceCameraActivity.this,DrivingLicenseKGActivity.class);
                }else{
                    intent = new Intent(DrivingLicenceCameraActivity.this,DrivingLicenseActivity.class);
                }
            }
            intent.putExtra("id",id);
            startActivity(intent);
            finish();
        }  else   if(from == 2 ||
                from == 3){
            Intent intent = new Intent(DrivingLicenceCameraActivity.this,DrivingLicenseKGActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Always reports RESULT_OK without data. When no record id was given it also closes
     * SingleGalleryActivity through AppManager.
     */
    private void finishAndRefresh() {
        setResult(RESULT_OK);
        if(id<0){
            AppManager.getAppManager().finishActivity(SingleGalleryActivity.class);
        }
        finish();
        overridePendingTransition(0,R.anim.activity_camera_out);
    }

    /**
     * Mode 0 shows the capture controls and clears the review image. Mode 1 shows the captured
     * photo with confirm and retake, hiding the capture button, the example link and the outline.
     * setTitle runs first, so the outline is made visible before mode 1 hides it.
     */
    private void showAndHide(int num){
        setTitle();
        switch (num){
            case 0:
                rlControl.setVisibility(View.GONE);
                ivBigPhoto.setVisibility(View.GONE);
                ivBigPhoto.setImageURI(Uri.parse(""));
                rlCaptureLayout.setVisibility(View.VISIBLE);
                ivCapture.setVisibility(View.VISIBLE);
                break;
            case 1:
                rlControl.setVisibility(View.VISIBLE);
                ivBigPhoto.setVisibility(View.VISIBLE);
                ivCapture.setVisibility(View.GONE);
                rlCaptureLayout.setVisibility(View.GONE);
                tvExample.setVisibility(View.GONE);
                ivDrivingLicenceOutline.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    String photoName = "";
    private void setTitle() {
        photoName = "行驶证";
        ivDrivingLicenceOutline.setVisibility(View.VISIBLE);
        ivDrivingLicenceOutline.setImageResource(R.drawable.driving_license_outline);
        ivSwitchCamera.setVisibility(View.INVISIBLE);
        // The tested literal is non-empty, so rotateView(true) runs on every call.
        if(!TextUtils.isEmpty("横屏")){
            rotateView(true);
        }
    }

    /**
     * 在字符串中每段字母和数字的前后插入换行
     */
    public static String replaceDigit(String string) {
        String regEx="[A-Za-z0-9]+";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(string);
        StringBuffer sb = new StringBuffer();
        int end = 0;
        while (m.find()) {
            String rs = m.group();
            int start = string.indexOf(rs, end);
            sb.append (string.substring(end, start));
            end = start + rs.length();
            sb.append ("\n");
            sb.append (rs);
            sb.append ("\n");
        }
        if (end != string.length())
            sb.append (string.substring(end));
        return sb.toString();
    }

    /**
     * Turns the side controls 90 degrees to suit a landscape licence shot, or back to 0 when
     * isRotate is false.
     */
    private void rotateView(boolean isRotate) {
        rotateAnim(ivSwitchCamera, isRotate);
        rotateAnim(ivFlashToggle, isRotate);
        rotateAnim(llLamp, isRotate);
        rotateAnim(tvSkip, isRotate);
        rotateAnim(ivAlbum, isRotate);

        int screenHeight = 0;
        if(headerHeight == 0){
            screenHeight = (getWindowManager().getDefaultDisplay().getHeight()
                    -
                    82 - 50) / 2;
        }else{
            screenHeight = headerHeight / 2;
        }

    }

    /**
     * Each call animates from 0, so a view already at 90 degrees snaps back to 0 before turning;
     * the 5 ms duration makes the turn effectively immediate.
     */
    private void rotateAnim(View view, boolean isRotate) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                "rotation", 0f, isRotate?90: 0f);
        animator.setDuration(5);
        animator.start();
    }
    /**
     * Scales the picture so its longer side fits within height while keeping the aspect ratio. The
     * shorter side is computed first because it needs the old longer side. For example, 4000x3000
     * with height 1920 gives 1920*3000/4000 = 1440, then width 1920. Sizes already within the
     * limit are left unchanged.
     */
    private void adjustWidthAndHeight(int height) {
        if (pictureWidth >= pictureHeight) {
            if (pictureWidth > height) {
                pictureHeight = height * pictureHeight / pictureWidth;
                pictureWidth = height;
            }
        } else {
            if (pictureHeight > height) {
                pictureWidth = height * pictureWidth / pictureHeight;
                pictureHeight = height;
            }
        }
    }
    /**
     * Reopens the camera when the screen went off while this screen was open, or when the camera
     * was released, as onPause always does.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e(TAG,"onResume");
        if(isSurfaceDestroyed){
            cameraHelper.checkCamera(cameraHelper.getmCameraId());
            cameraHelper.initCamera(this,false);
        }
        if(cameraHelper.getCamera()==null){
            cameraHelper.initCamera(this,false);
        }
    }

    /**
     * Persists the draft record before the camera is released, so leaving the screen keeps any
     * licence path already stored.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DBManager.getInstance().update(cache);
        cameraHelper.releaseCamera();
    }

    /**
     * picDegree is the camera orientation captured when the shutter fires; saveBitmapBytes uses it
     * to choose the rotation.
     */
    private int pictureWidth,pictureHeight,picDegree = 0;
    /**
     * The orientation and target path are fixed before takePicture, because the save step reads
     * both later. The path is timestamped so each shot gets its own file. Decoding and rotating
     * run inside an Observable using RxThreadUtil.normalSchedulers, and the result is handled in
     * onNext.
     */
    private void capture(){
        picDegree = cameraHelper==null?0:cameraHelper.getmOrientation();
        imgPath = dcimDir.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        cameraHelper.takePicture((data, camera) -> {
            showDialog();
            Observable.create(new Observable.OnSubscribe<Boolean>() {
                @Override public void call(Subscriber<? super Boolean> subscriber) {
                    subscriber.onNext(saveBitmapBytes(data));
                    subscriber.onCompleted();
                }
            }).compose(RxThreadUtil.<Boolean>normalSchedulers()).subscribe(new Subscriber<Boolean>() {
                @Override public void onCompleted() {
                    dismissDialog();
                }

                @Override public void onError(Throwable e) {
                    e.printStackTrace();
                    dismissDialog();
                }

                @Override public void onNext(Boolean aBoolean) {
                    // On a successful save the camera is released and review mode shown. A 120x90
                    // decoded copy is blurred and cropped to the screen aspect to fill the area
                    // behind the photo. Failures there are only logged and do not affect the saved
                    // file.
                    if(aBoolean){
                        cameraHelper.releaseCamera();
                        showAndHide(1);
                        ivBigPhoto.setPhotoUri(Uri.parse("file://"+imgPath));
                        try {
                            Bitmap bitmap1 = ImageUtils.getBitmapByFile(imgPath,
                                    120, 90);
                            bitmap1 = ImageUtils.fastBlur(context, bitmap1, 1,
                                    25);
                            Bitmap result = ImageCompressor.imageCrop(bitmap1, screenWidth * 1f / screenHeight);
                            if (result != null) {
                                ivBigPhoto.setBackgroundDrawable(ImageUtils.bitmap2Drawable(context.getResources(),
                                        result));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        });
    }

    /**
     * Writes the raw JPEG first, because the landscape branch rotates by reading that file from
     * imgPath. An orientation of 270 marks the shot as landscape and turns it 90 degrees. Other
     * orientations go through rotateBitmap with the camera id. The result overwrites imgPath at
     * quality 100 for big-picture mode or 70 otherwise, and the rotated bitmap is recycled after
     * saving.
     */
    private boolean saveBitmapBytes(byte[] bytes) {
        FileUtils.saveFile(bytes, imgPath);
        Bitmap originBitmap = BitmapUtils.compress(bytes, 1080, 1920);
        LogUtil.e(TAG,"srcPhoto:"+originBitmap.getWidth()+"x"+originBitmap.getHeight());
        Bitmap rotateBitmap = null;
        if(picDegree == 270){
            isHorizontalScreen = true;
            rotateBitmap = CameraUtil.rotateBitmapByDegree(imgPath,90);
        }else{
            rotateBitmap = CameraUtil.rotateBitmap(originBitmap,cameraHelper.getmCameraId(),picDegree,imgPath);
        }

        boolean result = ImageCompressor.save(rotateBitmap, imgPath, Bitmap.CompressFormat.JPEG,
                 AppContext.getContext().isUseBigPic()?100:70);
        if(rotateBitmap!=null&&!rotateBitmap.isRecycled()){
            rotateBitmap.recycle();
        }
        return result;
    }
    /**
     * Runs processPhoto inside an Observable using RxThreadUtil.normalSchedulers. An empty path
     * signals failure and shows a toast. With from 0 the final file is added to the gallery and
     * returned with picId. Otherwise it is stored in the cache and skip2Driving opens the next
     * screen.
     */
    private void process(final boolean onlyCompress){
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(processPhoto(onlyCompress));
                subscriber.onCompleted();
            }
        }).compose(RxThreadUtil.<String>normalSchedulers()).subscribe(new Subscriber<String>() {
            @Override public void onCompleted() {
                dismissDialog();
            }

            @Override public void onError(Throwable e) {
                e.printStackTrace();
                dismissDialog();
            }

            @Override public void onNext(String path) {
                if(TextUtils.isEmpty(path)){
                    MyToast.showLong("附加照片保存失败");
                }else{
                    if(from == 0){
                        ImageUtil.insertToGallery(getApplicationContext(),new File(path),null);
                        Intent intent = getIntent();
                        intent.putExtra("imgPath",path);
                        intent.putExtra("picId",picId);
                        setResult(RESULT_OK,intent);
                        finish();
                        overridePendingTransition(0,R.anim.activity_camera_out);
                    }else{
                        if(cache!=null){
                            cache.setDriveLicense(path);
                        }
                        skip2Driving();
                    }
                }
            }
        });
    }

    /**
     * Builds NEW_ROOT_PATH/id/DrivingLicense.jpg, deletes any old file and clears its Fresco cache
     * entry so a viewer does not show the old image at the same path. A landscape shot is first
     * turned back by -90 degrees, undoing the +90 from saveBitmapBytes. The temporary file is then
     * copied through one of two paths and deleted.
     */
    private String processPhoto(boolean onlyCompress) {
        String orignialPath = AppContext.NEW_ROOT_PATH +
                File.separator + id
                + File.separator;
        FileUtils.createPicPath(orignialPath,picId);
        String newPicPath = orignialPath + "DrivingLicense.jpg";
        com.blankj.utilcode.utils.FileUtils.deleteFile(newPicPath);
        FrescoImageLoader.clearSingleCacheByUrl(
                newPicPath,true);
        if(isHorizontalScreen){
            Bitmap rotateBitmap = CameraUtil.rotateBitmapByDegree(imgPath,-90);
            ImageCompressor.save(rotateBitmap, imgPath, Bitmap.CompressFormat.JPEG,
                    AppContext.getContext().isUseBigPic()?100:70);
        }
        boolean result = false;
        if(onlyCompress){
            result = ImageCompressor.save(ImageCompressor.loadBitmapFile(imgPath),newPicPath, Bitmap.CompressFormat.JPEG, 50);
        }else{
            result = bitmapUtils.saveImage(imgPath,newPicPath);
        }
        boolean success2 = com.blankj.utilcode.utils.FileUtils.deleteFile(imgPath);
        // Returns the new path only when both the save and the temporary-file delete succeed;
        // otherwise it returns an empty string.
        return result&&success2?newPicPath:"";
    }
    /**
     * Gives the preview a height of screenWidth * unitWidth / unitHeight. The bottom bar takes
     * what is left after that and 50 dp, but never less than 66 dp. For example, units 4 and 3, a
     * 1080x1920 screen and density 3 give a preview of 1440. The bar is then 1920 - (1440 + 150) =
     * 330, above the 198 minimum.
     */
    private void resetBottom(){
        ViewGroup.LayoutParams layoutParams = llBottom.getLayoutParams();
        getWindowManager().getDefaultDisplay();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight =  ScreenUtils.getScreenHeight(this);
        int defalt = ScreenUtils.dip2px(getApplicationContext(),50);
        layoutParams.height = screenHeight -(screenWidth * CameraUtil.getCameraUnitWidth()/ CameraUtil.getCameraUnitHeight() + defalt);
        int min = ScreenUtils.dip2px(getApplicationContext(),66);
        layoutParams.height = layoutParams.height>=min?layoutParams.height:min;
        llBottom.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivBigPhoto.getLayoutParams();
        // Anchors the review photo above the bottom bar so the two never overlap.
        layoutParams1.addRule(RelativeLayout.ABOVE,R.id.llBottom);
        ivBigPhoto.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) flSurfaceViewLayout.getLayoutParams();
        layoutParams2.height = screenWidth * CameraUtil.getCameraUnitWidth()/ CameraUtil.getCameraUnitHeight();
        flSurfaceViewLayout.setLayoutParams(layoutParams2);
    }
    /**
     * Uses only the first path in the localPhotos list; a missing list, an empty list or an empty
     * path is ignored.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK && requestCode == Constant.REQ_CODE_GALLERY && data !=null) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("localPhotos");
            if(stringArrayListExtra == null||stringArrayListExtra.size()==0) return;
            String path = stringArrayListExtra.get(0);
            if(path==null||"".equals(path)) return;
            compressImage(path);
        }
    }

    /**
     * Compresses the album photo at gear 3, then copies it over
     * NEW_ROOT_PATH/id/DrivingLicense.jpg. The old file is deleted first, then the cache is
     * updated and the flow continues as after a camera capture. On error only the dialog is
     * dismissed.
     */
    private void compressImage(String path) {
        ImageCompressor.get(this).setFilename(String.valueOf(System.currentTimeMillis())).load(new File(path)).putGear(
                3).setCompressListener(new OnCompressListener() {
            @Override public void onStart() {
            }

            @Override public void onSuccess(File file) {
                String copy = AppContext.NEW_ROOT_PATH + File.separator + id
                        + File.separator + "DrivingLicense.jpg";
                com.blankj.utilcode.utils.FileUtils.deleteFile(copy);
                com.blankj.utilcode.utils.FileUtils.copyFile(file.getAbsolutePath(), copy);
                if(cache!=null){
                    cache.setDriveLicense(copy);
                }
                skip2Driving();
            }
            @Override public void onError(Throwable e) {
                e.printStackTrace();
                CommonUtil.dismissDialog();
            }
        }).launch();
    }

    /**
     * Called through the camera helper's preview callback, which is registered only when skipping
     * is allowed.
     */
    @Override public void showLight() {
        llLamp.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the lamp button visible while the lamp is on, so the user can still turn it off.
     */
    @Override public void hideLight() {
        if(!isOpenLamp){
            llLamp.setVisibility(View.GONE);
        }
    }

    @Override public void cameraInitAfter(boolean isHorizontal) {

    }

    /**
     * Without camera permission, the capture step is skipped and skip2Driving goes straight on.
     */
    @Override public void permissionRefused() {
        skip2Driving();
    }
}
