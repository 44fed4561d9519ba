/*
 * Scan screen for a vehicle license. It shows a camera preview with a sweeping scan line, turns
 * each analyzed camera frame into a JPEG on disk and passes the file path to an upload presenter,
 * then acts on the recognized VIN. onCreate needs an intent "id" that matches a stored LocalCache.
 * That cache, its LocalDrivingVo and the single localFilePath are the state shared by the frame
 * path and the result callbacks. Frames arrive in onImageAnalysis and are converted and uploaded
 * on a four-thread pool. showVinResult or showVinError then close the stored frame, or on an
 * accepted VIN save the cache and open a license form screen.
 */
package com.garlanix.jcpt.ui.Camera.camerax;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.core.ImageProxy;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ThreadPoolUtils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.data.vo.UpLoadVinImageDataNew;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.presenter.KGVINPresenter;
import com.garlanix.jcpt.presenter.ToUpLoadVinImageTaskPresenter;
import com.garlanix.jcpt.ui.Camera.AnimationHelper;
import com.garlanix.jcpt.ui.Camera.CameraXAutoHelper;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseKGActivity;
import com.garlanix.jcpt.viewinterface.IVin;
import com.garlanix.jcpt.viewinterface.ToUpLoadVinImageTaskInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 行驶证扫描界面
 */
public class DrivingScanCameraXActivity extends BaseActivity implements CameraXAutoHelper.OnImgAnalysisListener, ToUpLoadVinImageTaskInterface, IVin {

    @BindView(R.id.cameraPreview)
    CustomCameraPreView cameraPreview;
    @BindView(R.id.scan_line)
    ImageView mIvScan;
    @BindView(R.id.img_thumb)
    ImageView img_thumb;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvLeftLand)
    TextView tvLeftLand;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleLand)
    TextView tvTitleLand;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightLand)
    TextView tvRightLand;
    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rel_pre_boot)
    RelativeLayout rel_pre_boot;
    @BindView(R.id.rel_bottom)
    RelativeLayout rel_bottom;
    /**
     * Created only in init when the SDK level is below 23; onDestroy checks it for null before
     * use.
     */
    CameraXAutoHelper cameraXHelper;
    @BindView(R.id.tvKnowL)
    TextView tvKnowL;
    @BindView(R.id.llExample)
    LinearLayout llExample;
    @BindView(R.id.pdv)
    PhotoDraweeView pdv;
    /**
     * mRight2Left drives the scan line and is built in initAnimation.
     */
    Animation mLeft2Right, mRight2Left;
    /**
     * Latest frame given to onImageAnalysis, kept so the upload callbacks can close it; each new
     * frame replaces it.
     */
    ImageProxy imageProxy;
    /**
     * Pool of four fixed threads on which frame conversion, file writing and the upload call run,
     * away from the analysis callback.
     */
    ThreadPoolUtils threadPoolUtils;
    /**
     * Screen size in pixels read in onCreate; preHeight is the preview box height that
     * initPreHeight derives from width.
     */
    float width, height, preHeight;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    /**
     * Built once in onCreate, so every analyzed frame overwrites the same file, and this path is
     * both uploaded and stored as the license image.
     */
    String localFilePath = "";
    ToUpLoadVinImageTaskPresenter toUpLoadTaskPresenter;
    KGVINPresenter vinPresenter;

    /**
     * Cache row id from the intent; zero or less ends the activity at once.
     */
    int id = -1;
    LocalCache cache;
    LocalDrivingVo localDrivingVo;
    TextView tvKnow;
    /**
     * Target aspect of the preview box: 1400 high for every 1080 wide.
     */
    int ratioX = 1080;
    int ratioY = 1400;
    Animation scaleAnimationStart;
    Animation scaleAnimationEnd;
    CameraXAutoHelper.ITakePictureListener iTakePictureListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_drivinglicense_scan_camerax);
        ButterKnife.bind(this);
        width = ScreenUtils.getScreenWidth(this);
        height = ScreenUtils.getScreenHeight(this);

        threadPoolUtils = new ThreadPoolUtils(ThreadPoolUtils.Type.FixedThread, 4);
        initPresenter();
        id = getIntent().getIntExtra("id", -1);
        // Without a positive id or a matching cache row there is nothing to fill in, so the
        // activity finishes and returns before any view setup.
        if (id > 0) {
            cache = DBManager.getInstance().queryCacheById(id);
            if (cache == null) {
                finish();
                return;
            }
            // Path is NEW_ROOT_PATH/<cache id>/<current millis>.jpg, e.g. .../42/<millis>.jpg for
            // cache 42.
            localFilePath = AppContext.NEW_ROOT_PATH + File.separator + cache.getId() + File.separator
                    + System.currentTimeMillis() + ".jpg";
            LogUtil.e(TAG, localFilePath);
            localDrivingVo = cache.getLocalDrivingVo();
            // A cache without driving data gets a fresh LocalDrivingVo attached, so showVinResult
            // can write the VIN and owner into it.
            if (localDrivingVo == null) {
                localDrivingVo = new LocalDrivingVo();
                cache.setLocalDrivingVo(localDrivingVo);
            }
            // Sizing the example panel needs rel_bottom's measured height, which exists only after
            // layout, so it is deferred to the global layout listener.
            rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            init();
            initPreHeight();
            initAnimation();
        } else {
            finish();
        }
    }

    private void initPreHeight() {
        // Keeps the 1400:1080 ratio from the screen width: width 1080 gives 1400 px, width 720
        // gives 720*1400/1080 = 933.3, cast to 933.
        preHeight = width * ratioY / ratioX;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, (int) preHeight);
        // Besides the fixed size, the box is anchored below the title bar and above the bottom
        // bar.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.rlTitleBar);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.rel_bottom);
        rel_pre_boot.setLayoutParams(layoutParams);

    }

    private void initPresenter() {
        // Both presenters are attached with this activity as their view, so their callbacks land
        // in the interface methods implemented below.
        toUpLoadTaskPresenter = new ToUpLoadVinImageTaskPresenter(this, DataManager.getInstance());
        toUpLoadTaskPresenter.attachView(this);
        vinPresenter = new KGVINPresenter(DataManager.getInstance());
        vinPresenter.attachView(this);
    }

    private void initAnimation() {
        // Moves the scan line from x = screen width back to 0 every 1500 ms at constant speed;
        // fill-after keeps its last position between runs.
        mRight2Left = new TranslateAnimation(width, 0, 0, 0);
        mRight2Left.setRepeatMode(Animation.RESTART);
        mRight2Left.setRepeatCount(Integer.MAX_VALUE);
        mRight2Left.setInterpolator(new LinearInterpolator());
        mRight2Left.setDuration(1500);
        mRight2Left.setFillEnabled(true);
        mRight2Left.setFillAfter(true);
        mRight2Left.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting it again on end keeps the line sweeping even if the repeat count runs
                // out.
                mIvScan.startAnimation(mRight2Left);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mIvScan.startAnimation(mRight2Left);
        // Scale animations that show and hide the example panel; showExample and the tvKnowL click
        // use them.
        scaleAnimationStart = AnimationHelper.getStartAnimation();
        scaleAnimationEnd = AnimationHelper.getEndAnimation();
    }

    private void init() {
        if (Build.VERSION.SDK_INT < 23) {
            cameraXHelper = new CameraXAutoHelper(this, cameraPreview, this);
        }

        // Only the landscape-variant title bar views are shown; the plain ones are hidden.
        tvTitleLand.setText("行驶证");
        tvRightLand.setBackgroundResource(R.drawable.rb_bg_blue);
        tvLeft.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvLeftLand.setVisibility(View.VISIBLE);
        tvTitleLand.setVisibility(View.VISIBLE);
        tvRightLand.setVisibility(View.VISIBLE);

        // Each label is turned 90 degrees to read sideways.
        rotateAnim(tvLeftLand, true);
        rotateAnim(tvRightLand, true);
        rotateAnim(tvTitleLand, true);
        rotateAnim(tvKnowL, true);
        tvRightLand.setOnClickListener(v -> {
            showExample();
        });
        tvLeftLand.setOnClickListener(v -> {
            finish();
        });
        tvKnowL.setOnClickListener(v -> {
            llExample.startAnimation(scaleAnimationEnd);
            llExample.setVisibility(View.GONE);
        });
    }

    private void showExample() {
        FrescoImageLoader.loadResDrawablePic(this, pdv, R.drawable.xszexample);
        llExample.setVisibility(View.VISIBLE);
        pdv.setEnabled(false);
        llExample.startAnimation(scaleAnimationStart);
    }


    private void initExmHeightAndAnimation() {
        // Panel height is the screen height minus 70 dp and the bottom bar; the image inside is 53
        // dp shorter. With a 1920 px screen, dip2px giving 210 for 70 dp and 159 for 53 dp, and a
        // 300 px bar: 1920 - 510 = 1410, and 1410 - 159 = 1251.
        int exHeight = (int) (height - (ScreenUtils.dip2px(this, 70.0F) + rel_bottom.getHeight()));
        ViewGroup.LayoutParams layoutParams = llExample.getLayoutParams();
        layoutParams.height = exHeight;
        llExample.setLayoutParams(layoutParams);
        int ivExampleHeight = exHeight - ScreenUtils.dip2px(this, 53.0F);
        ViewGroup.LayoutParams lp = pdv.getLayoutParams();
        lp.height = ivExampleHeight;
        pdv.setLayoutParams(lp);
    }

    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            initExmHeightAndAnimation();
            // Removing itself makes the sizing run once, on the first layout pass.
            rlRoot.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        }
    };


    @Override
    public void onImageAnalysis(ImageProxy imageProxy) {
        LogUtil.e("TAG", "" + imageProxy.getWidth());
        // Stored before the work is queued, so showVinResult and showVinError can close it once
        // the upload answers.
        this.imageProxy = imageProxy;
        ImageProxy.PlaneProxy[] planes = imageProxy.getPlanes();
        //使用ExecutorService执行耗时操作
        threadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                ByteBuffer yBuffer = planes[0].getBuffer(); // Y
                ByteBuffer uBuffer = planes[1].getBuffer(); // U
                ByteBuffer vBuffer = planes[2].getBuffer(); // V

                // The array is sized from what each plane buffer holds, and whole planes are
                // copied, Y first, then V, then U, to give the NV21 order passed to YuvImage.
                int ySize = yBuffer.remaining();
                int uSize = uBuffer.remaining();
                int vSize = vBuffer.remaining();

                byte[] nv21 = new byte[ySize + uSize + vSize];
                //U and V are swapped
                yBuffer.get(nv21, 0, ySize);//Y数据
                vBuffer.get(nv21, ySize, vSize); //NV21 V
                uBuffer.get(nv21, ySize + vSize, uSize); //NV21 U

                System.currentTimeMillis();
                final YuvImage image = new YuvImage(nv21, ImageFormat.NV21, imageProxy.
                        getWidth(), imageProxy.getHeight(), null);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                //输出到 ByteArrayOutputStream
                image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, stream);

                // The JPEG is decoded to a Bitmap and compressed again at quality 100 into
                // localFilePath.
                byte[] byteArray = stream.toByteArray();
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                try {
                    File file = new File(localFilePath);
                    FileOutputStream out = new FileOutputStream(file);

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // Upload starts only when the file is on disk; an exception while writing is
                    // printed and that frame is not uploaded.
                    if (FileUtils.fileExist(file.getAbsolutePath())) {
                        toUpLoadTaskPresenter.upLoadVinTask(localFilePath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rotates by the given degrees with a Matrix. If createBitmap returns a new bitmap, the source
     * is recycled; if it returns the same object, the source is kept. Null input gives null.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, float rotate) {
        Bitmap result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            //设置旋转
            matrix.setRotate(rotate);
            result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            if (result.equals(bitmap)) {
                return result;
            } else {
                //回收原始bitmap，避免内存overFlow
                bitmap.recycle();
            }
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper's orientation listener is turned off only when the helper exists, which
        // depends on init's SDK check.
        if (cameraXHelper != null && cameraXHelper.mOrEventListener != null) {
            cameraXHelper.mOrEventListener.disable();
        }
    }

    public void skip2Driving(UpLoadVinImageDataNew data) {
        Intent intent;
        // Non-QL orders, and QL orders marked isGoKGDriving, go to DrivingLicenseKGActivity; other
        // QL orders go to DrivingLicenseActivity.
        if (!cache.isQLOrder()) {
            intent = new Intent(this, DrivingLicenseKGActivity.class);
        } else {
            if (cache.isGoKGDriving()) {
                intent = new Intent(this, DrivingLicenseKGActivity.class);
            } else {
                intent = new Intent(this, DrivingLicenseActivity.class);
            }
        }

        // The form screen gets the cache id and the upload result; this scanner finishes, so back
        // does not return to it.
        intent.putExtra("id", id);
        intent.putExtra("UpLoadVinImageData", data);
        startActivity(intent);
        finish();
    }

    /**
     * Left empty; this screen acts only on upload results.
     */
    @Override
    public void getVinQueryResultsSucceed(KGVinQueryResults kgVINBean) {

    }

    @Override
    public void getVinQueryResultsFailed() {

    }

    @Override
    public void showVinResult(UpLoadVinImageDataNew uploadImgData) {
        // The VIN is written to both the driving data and the cache before it is checked, so an
        // empty or rejected VIN still replaces the one held in memory.
        String vin = uploadImgData.getVin();
        localDrivingVo.setVin(vin);
        cache.setVin(vin);

        // Empty VIN: the frame is closed with no message.
        if (TextUtils.isEmpty(vin)) {
            imageProxy.close();
        } else {
            // Accepted only with at least 17 characters and none of the uppercase letters I, O or
            // Q, which VINs do not use; e.g. a 16-character result, or one containing O, gets a
            // toast and the frame is closed.
            if (vin.length() < 17 || vin.contains("I") || vin.contains("O") || vin.contains("Q")) {
                MyToast.showShort("VIN码识别不正确");
                imageProxy.close();
            } else {
                // Accepted: the owner and image path are saved with the cache to the database
                // before moving on.
                localDrivingVo.setOwner(uploadImgData.getOwner());
                cache.setDriveLicense(localFilePath);
                DBManager.getInstance().update(cache);
                skip2Driving(uploadImgData);
            }
        }
        if (uploadImgData != null) {
            cache.setImageUrl(uploadImgData.getImgURL());

        }
    }

    /**
     * Rotates from 0 to 90 degrees, or 0 to 0 when isToPortrait is false, over 5 ms, so the turn
     * is in effect instant.
     */
    private void rotateAnim(View tv, boolean isToPortrait) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(tv, "rotation", 0, isToPortrait ? 90 : 0);
        oa.setDuration(5);
        oa.start();
    }

    @Override
    public void showVinError(String failedMsg, String imgUrl) {
        // Shows the failure text and closes the stored frame.
        MyToast.showShort(failedMsg);
        imageProxy.close();
    }
}
