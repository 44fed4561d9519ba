/*
 * Shows one photo or recorded video, passed in by intent extras, full screen, and lets the user
 * retake it by camera, replace it from the album, record a new video or save a remote image.
 * onCreate reads the extras and shows the image, initFootView shapes the footer and upload button,
 * and taps reach onClick(View) or, after an ActionSheet choice, onClick(int). Camera, album and
 * video screens are started for a result, and onActivityResult hands whatever returns to this
 * screen's caller and finishes. actionSheetShowing, shared by toTakePic, onClick(int) and
 * onCancel, keeps one upload sheet open at a time.
 */
package com.garlanix.jcpt.ui.media;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnofen.landscapevideocapture.VideoCaptureActivity;
import com.valnofen.landscapevideocapture.configuration.CaptureConfiguration;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ImageUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.network.HttpConnectionUtil;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.Camera.MultiShotCameraActivity;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.view.ActionSheet;

import java.io.File;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 单张图片Gallery
 */
public class SingleGalleryActivity extends BaseActivity implements ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.pdv)
    PhotoDraweeView pdv;
    @BindView(R.id.tvPicDescription)
    TextView tvPicDescription;
    @BindView(R.id.btn_upload_pic)
    Button btnUploadPic;
    @BindView(R.id.rlCameraFoot)
    RelativeLayout rlCameraFoot;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    /**
     * When false, process() opens no camera and instead returns the position to the caller as
     * RESULT_OK.
     */
    private boolean needStartCamera = false;
    /**
     * Set when the upload sheet opens and cleared on any selection or cancel; toTakePic refuses to
     * open a second sheet while it is set.
     */
    private boolean actionSheetShowing = false;
    private boolean showToolBar = true;
    private int footVisibility;
    private int id, position;
    private int photoType, taskType, NewEdition;
    private int kgType;
    private boolean canItemModified = false;
    private boolean isSpecialPicRequired = false;
    private static final int REQ_CODE_RECAPTURE = 777;
    private String title, videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate and setContentView, since a window feature
        // can only be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery2);

        unbinder = ButterKnife.bind(this);
        // Missing extras fall back to position -1, photoType 1, taskType 180, id -1 and
        // isSpecialPicRequired true, so the default case leads process() to the single-shot camera
        // because id <= 0.
        position = getIntent().getIntExtra("position", -1);
        photoType = getIntent().getIntExtra("photoType", 1);
        taskType = getIntent().getIntExtra("taskType", 180);
        NewEdition = getIntent().getIntExtra("NewEdition", 0);
        kgType = getIntent().getIntExtra("kgType", 0);
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        id = getIntent().getIntExtra("id", -1);
        needStartCamera = getIntent().getBooleanExtra("needStartCamera", false);
        canItemModified = getIntent().getBooleanExtra("can.item.be.modified", false);
        isSpecialPicRequired = getIntent().getBooleanExtra("is.special.pic.required", true);

        // photoType 3 never offers the recapture button; other types show it unless the caller
        // passes needRecapture false.
        if (photoType == 3) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(getIntent().getBooleanExtra("needRecapture", true) ? View.VISIBLE : View.GONE);
            tvRight.setText("重拍");
        }
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                pdv.setPhotoUri(Uri.parse(url));
            } else {
                pdv.setPhotoUri(Uri.parse("file://" + url));
            }
        }

        tvTitle.setText(title);
        initFootView();
        // Long-press offers saving only for a non-null url that is not an absolute local path; the
        // listener returns true either way, so a long press is never also handled as a click.
        pdv.setOnLongClickListener(v -> {
            if (url != null && !url.startsWith("/")) {
                ActionSheet.showSavePicSheet(SingleGalleryActivity.this, SingleGalleryActivity.this, SingleGalleryActivity.this, "保存到相册", "取消", R.id.savePic);
            }
            return true;
        });
    }

    private void initFootView() {
        // The footer is configured only when an order.version extra is present; without it the
        // footer and play overlay keep whatever the layout declares.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("order.version"))) {
            // A file_path extra marks the item as a video: the photo set in onCreate is replaced
            // by a placeholder drawable and the play overlay appears.
            if (!TextUtils.isEmpty(videoPath = getIntent().getStringExtra("file_path"))) {
                pdv.setImageURI(Uri.parse("res:///" + R.drawable.img_default_video));
                rlPlay.setVisibility(View.VISIBLE);
            }

            if (canItemModified) {
                String itemDescrition = getIntent().getStringExtra("order.item.back.reason");
                // The footer shows for photoType 4 even without a back reason; other types need a
                // reason, e.g. photoType 1 with an empty reason leaves it hidden.
                rlCameraFoot.setVisibility(photoType == 4 || !TextUtils.isEmpty(itemDescrition) ? View.VISIBLE : View.GONE);
                tvPicDescription.setText(itemDescrition);
                if (TextUtils.isEmpty(itemDescrition)) {
                    tvPicDescription.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(videoPath)) {
                    btnUploadPic.setText(getString(R.string.string_re_record_video));
                    // Returning here keeps the re-record label; the upload-status text below
                    // applies only to photos.
                    return;
                }

                boolean isUploaded = getIntent().getBooleanExtra("order.item.status", false);
                btnUploadPic.setText(isUploaded ? R.string.string_re_upload : R.string.string_upload_pic);
            }
        }
    }

    /**
     * Picks a camera screen by type: photoType 4 with no required special photo, photoType 3, or a
     * non-positive id use the single-shot camera for a result; everything else opens the
     * multi-shot camera without a result and closes this screen, so nothing comes back through
     * onActivityResult.
     */
    public void process() {
        if (needStartCamera) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("id", id);
            intent.putExtra("photoType", photoType);
            intent.putExtra("taskType", taskType);
            intent.putExtra("fromGallery", true);
            intent.putExtra("NewEdition", NewEdition);
            intent.putExtra("title", title);
            intent.putExtra("kgType", kgType);
            // The photoType 4 check runs first, so such an item goes to the single-shot camera
            // even with a positive id; with isSpecialPicRequired true it falls through to the
            // later branches.
            if (photoType == 4 && !isSpecialPicRequired) {
                intent.setClass(SingleGalleryActivity.this, SingleShotCameraActivity.class);
                intent.putExtra("cityId", getIntent().getIntExtra("cityId", 0));
                startActivityForResult(intent, REQ_CODE_RECAPTURE);
                overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
            } else if (photoType == 3 || id <= 0) {
                intent.putExtra("cityId", getIntent().getIntExtra("cityId", 0));
                intent.setClass(SingleGalleryActivity.this, SingleShotCameraActivity.class);
                startActivityForResult(intent, REQ_CODE_RECAPTURE);
                overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
            } else {
                intent.setClass(SingleGalleryActivity.this, MultiShotCameraActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
                finish();
            }
        } else {
            // The incoming intent is reused as the result, so the caller gets back its own extras
            // along with position.
            Intent intent = getIntent();
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick({R.id.pdv, R.id.btn_upload_pic, R.id.tvLeft, R.id.iv_play, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                reCapture();
                break;
            case R.id.tvLeft:
                finish();
                break;
            case R.id.pdv:
                triggerToolBar();
                break;
            case R.id.btn_upload_pic:
                // An empty videoPath means a photo item, which gets the camera/album sheet;
                // otherwise the same button re-records video.
                if (TextUtils.isEmpty(videoPath)) {
                    toTakePic();
                } else {
                    recordVideo();
                }
                // The footer hides before the user picks anything; onCancel restores it only when
                // the photo sheet was open.
                rlCameraFoot.setVisibility(View.GONE);
                break;
            case R.id.iv_play:
                playVideo();
                break;
        }
    }

    /**
     * The title bar and footer hide together. The footer comes back only as it was before the
     * hide, so one that initFootView hid stays hidden.
     */
    private void triggerToolBar() {
        rlTitleBar.setVisibility(showToolBar ? View.GONE : View.VISIBLE);
        if (showToolBar) footVisibility = rlCameraFoot.getVisibility();
        rlCameraFoot.setVisibility(!showToolBar ? footVisibility : View.GONE);
        showToolBar = !showToolBar;
    }

    protected void toTakePic() {
        if (actionSheetShowing) return;
        actionSheetShowing = true;
        ActionSheet.showSheet(SingleGalleryActivity.this, SingleGalleryActivity.this, SingleGalleryActivity.this,
                "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
    }

    private void recordVideo() {
        // Recording starts only after audio permission is granted; a refusal does nothing further
        // here.
        requestAudioPermission(granted -> {
            if (granted) {
                dealRecord();
            }
        });
    }

    private void dealRecord() {
        // The recorder gets the library's default capture settings and writes a fixed file name
        // under AppContext.NEW_ROOT_PATH; request code 1026 lands in onActivityResult, which
        // forwards the result and finishes.
        CaptureConfiguration captureConfig = CaptureConfiguration.getDefault().createCaptureConfiguration();
        Intent intent = new Intent(SingleGalleryActivity.this, VideoCaptureActivity.class);
        intent.putExtra("com.valnofen.extracaptureconfiguration", captureConfig);
        intent.putExtra("com.valnofen.extraoutputfilepath", AppContext.NEW_ROOT_PATH);
        intent.putExtra("com.valnofen.extraoutputfilename", "jzgVideo.mp4");
        startActivityForResult(intent, 1026);
    }

    private void playVideo() {
        if (TextUtils.isEmpty(videoPath)) return;
        // The player receives only the path, and this screen finishes right after, so leaving
        // playback goes to the caller instead of back here.
        Intent intent = new Intent(this, PlayVideoActiviy.class);
        intent.putExtra("file_path", videoPath);
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_in, R.anim.activity_stay);
        finish();
    }

    @Override
    public void onClick(int actionSheetId) {
        // Cleared before the choice is handled, so a new upload sheet can open even while a
        // permission request is pending.
        actionSheetShowing = false;
        switch (actionSheetId) {
            case R.id.savePic:
                String url = getIntent().getStringExtra("url");
                // The download runs off the main thread into a cache folder under NEW_ROOT_PATH,
                // named by title; onPostExecute hands the saver the absolute path, or null when no
                // file came back.
                new AsyncTask<Void, Void, File>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected File doInBackground(Void... params) {
                        return HttpConnectionUtil.downloadFile(url, AppContext.NEW_ROOT_PATH + File.separator + "cache", title);
                    }

                    @Override
                    protected void onPostExecute(File file) {
                        super.onPostExecute(file);
                        ImageUtil.saveImage(getApplicationContext(), file == null ? null : file.getAbsolutePath());
                    }
                }.execute();

                break;
            case R.id.photo:
                checkStoragePermission(1001, granted -> {
                    if (granted) {
                        getRealPosition();
                        String localPhotoTitle = tvTitle.getText().toString();
                        Intent intent = new Intent(SingleGalleryActivity.this, SelectPhotoActivity.class);
                        intent.putExtra("localPhotosTitle", localPhotoTitle);
                        // Titles without 附加 get a sample image: dataList is scanned for the first
                        // entry whose title, after removeSuffix for this taskType, equals the
                        // shown title; with no match examplePic stays empty but isShowSample is
                        // still true.
                        if (!localPhotoTitle.contains("附加")) {
                            String examplePic = "";
                            String title = "";
                            for (int i = 0; i < AppContext.dataList.size(); i++) {
                                title = AppContext.dataList.get(i).getTitle();
                                title = DefaultDataFactory.removeSuffix(taskType, title);//不区分附加及系统图

                                if (localPhotoTitle.equals(title)) {
                                    examplePic = AppContext.dataList.get(i).getPictureUrl();
                                    break;
                                }
                            }
                            intent.putExtra("examplePic", examplePic);
                            intent.putExtra("isShowSample", true);
                        } else {
                            intent.putExtra("isShowSample", false);
                        }
                        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                });

                break;
            case R.id.take:
                // Taking a photo needs camera permission first; on grant process() picks the
                // camera screen or returns to the caller.
                requestCameraPermission(1, result -> {
                    if (result) {
                        process();
                    }
                });
                break;
        }
    }

    /**
     * Adds a per-task offset to position for photoType 2 only: taskType 9 adds 1, 18 and 300 add
     * 2, 6 adds 3, 180 adds 4 when DefaultDataFactory.isYX20 is set and 2 otherwise; any other
     * combination returns position unchanged, e.g. position 3 with taskType 180, photoType 2 and
     * isYX20 false gives 5.
     */
    private int getRealPosition() {
        int actionPosition = position;
        if (taskType == 9) {
            if (photoType == 2) actionPosition = position + 1;
        } else if (taskType == 18) {
            if (photoType == 2) actionPosition = position + 2;
        } else if (taskType == 180) {
            if (DefaultDataFactory.isYX20) {
                if (photoType == 2) actionPosition = position + 4;
            } else {
                if (photoType == 2) actionPosition = position + 2;
            }
        } else if (taskType == 6) {
            if (photoType == 2) actionPosition = position + 3;
        } else if (taskType == 300) {
            if (photoType == 2) actionPosition = position + 2;
        }

        return actionPosition;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only the upload sheet hid the footer; a dismissed save sheet leaves it as it is.
        if (actionSheetShowing) rlCameraFoot.setVisibility(View.VISIBLE);
        actionSheetShowing = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code is handled alike, whether recapture, album or video, and each ends
        // this screen.
        super.onActivityResult(requestCode, resultCode, data);
        // The result code goes up unchanged, so a cancel stays a cancel.
        setResult(resultCode, data);
        finish();
    }

    private void reCapture() {
        // Below API 23 runtime permissions do not exist, so recapture goes straight to process().
        if (Build.VERSION.SDK_INT < 23) {
            process();
        } else {
            requestCameraPermission(1, result -> {
                if (result) {
                    process();
                }
            });
        }
    }
}
