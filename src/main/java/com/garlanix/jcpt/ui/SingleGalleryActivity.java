/*
 * Shows one full-screen photo, or a placeholder for a video, described by Intent extras, and lets
 * the user retake it, pick a local photo, record or play a video, or save a remote image. onCreate
 * reads every extra into fields, binds views and loads the image, and initFootView then sets up
 * the upload footer. Retake and the camera choice both go through process(), which routes to a
 * single-shot camera for a result, to a multi-shot camera without one, or straight back to the
 * caller. Any result from a launched activity is passed back to the caller and the gallery closes.
 * actionSheetShowing, showToolBar and footVisibility hold UI state shared by the click handlers
 * and onCancel.
 */
package com.garlanix.jcpt.ui;

import android.Manifest;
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
import com.garlanix.jcpt.Utils.PermissionHelper;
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

public class SingleGalleryActivity extends BaseActivity implements ActionSheet.OnActionSheetSelected
        , DialogInterface.OnCancelListener {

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

    private String title;
    private int taskType;
    private int photoType;
    private int position;
    private int kgType;
    private int id;
    /**
     * When false, process() hands the caller's intent back instead of opening a camera.
     */
    private boolean needStartCamera = false;
    private String videoPath;
    /**
     * Guards against stacking a second action sheet; set in toTakePic and cleared by both sheet
     * callbacks.
     */
    private boolean actionSheetShowing = false;
    private boolean showToolBar = true;
    /**
     * Footer visibility saved when the toolbars hide, so showing them restores the earlier state.
     */
    private int footVisibility;
    private boolean canItemModified = false;
    private boolean isSpecialPicRequired = false;

    /**
     * The picker (Constant.REQ_CODE_GALLERY, 1025) and video recorder (literal 1026) use codes not declared here. All three codes are
     * handled the same way in onActivityResult.
     */
    private final static int REQ_CODE_RECAPTURE = 777;
    /**
     * Read from the extras and only passed on to the camera activities.
     */
    private int NewEdition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so these two calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery2);

        // The @BindView fields stay null until this runs, so every view access below must follow
        // it.
        unbinder = ButterKnife.bind(this);

        // Defaults matter later: an id of -1 sends process() to the single-shot camera, and a
        // taskType of 180 selects that branch of getRealPosition.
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
        // Defaults to true, so photoType 4 only takes the dedicated single-shot branch when the
        // caller sends false.
        isSpecialPicRequired = getIntent().getBooleanExtra("is.special.pic.required", true);

        // photoType 3 never offers the retake action; for other types the caller can hide it with
        // needRecapture false.
        if (photoType == 3) {
            tvRight.setVisibility(View.GONE);
        } else {
            boolean showRecapture = getIntent().getBooleanExtra("needRecapture", true);
            tvRight.setVisibility(showRecapture ? View.VISIBLE : View.GONE);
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

        // The save sheet is offered only for a url not starting with a slash, so local paths
        // cannot be saved this way. Returning true consumes the long press, so no click toggles
        // the toolbars afterwards.
        pdv.setOnLongClickListener(v -> {
            if (url != null && !url.startsWith("/"))
                ActionSheet.showSavePicSheet(this, this, this, "保存到相册", "取消", R.id.savePic);
            return true;
        });
    }

    private void initFootView() {
        // Without a non-empty order.version extra the footer keeps its layout state and videoPath
        // stays null, which makes the upload button take the photo route.
        boolean enableJiaAndYiAndJiu = !TextUtils.isEmpty(getIntent().getStringExtra("order.version"));
        if (!enableJiaAndYiAndJiu) return;

        videoPath = getIntent().getStringExtra("file_path");

        // A non-empty file_path marks a video item: the placeholder drawable replaces any image
        // loaded from url in onCreate, and the play overlay appears.
        if (!TextUtils.isEmpty(videoPath)) {
            pdv.setImageURI(Uri.parse("res:///" + R.drawable.img_dengjizheng));
            rlPlay.setVisibility(View.VISIBLE);
        }

        if (canItemModified) {
            String backReason = getIntent().getStringExtra("order.item.back.reason");
            // The footer shows for photoType 4 or when a back reason exists; photoType 1 with no
            // reason hides it.
            rlCameraFoot.setVisibility(photoType == 4 || !TextUtils.isEmpty(backReason) ? View.VISIBLE : View.GONE);

            tvPicDescription.setText(backReason);
            if (TextUtils.isEmpty(backReason)) tvPicDescription.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(videoPath)) {
                btnUploadPic.setText(getString(R.string.string_re_record_video));
            } else {
                // order.item.status picks the re-upload label when true and the upload label
                // otherwise.
                boolean status = getIntent().getBooleanExtra("order.item.status", false);
                btnUploadPic.setText(status ? R.string.string_re_upload : R.string.string_upload_pic);
            }
        }
    }

    /**
     * Either launches a camera carrying this item's identity, or, when no camera is wanted,
     * returns RESULT_OK with the caller's own intent and closes.
     */
    public void process() {
        if (needStartCamera) {
            Intent data = new Intent();
            data.putExtra("position", position);
            data.putExtra("id", id);
            data.putExtra("photoType", photoType);
            data.putExtra("taskType", taskType);
            data.putExtra("fromGallery", true);
            data.putExtra("NewEdition", NewEdition);
            data.putExtra("title", title);
            data.putExtra("kgType", kgType);

            // Routing example: photoType 4 with the flag false goes to the single-shot camera;
            // photoType 4 with the flag true and id 5 falls through to the multi-shot camera.
            if (photoType == 4 && !isSpecialPicRequired) {
                data.setClass(this, SingleShotCameraActivity.class);
                data.putExtra("cityId", getIntent().getIntExtra("cityId", 0));
                startActivityForResult(data, REQ_CODE_RECAPTURE);
                overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
            } else {
                // The multi-shot camera starts without a result and this activity finishes at
                // once, so nothing returns here from that path.
                if (photoType == 3 || id <= 0) {
                    data.putExtra("cityId", getIntent().getIntExtra("cityId", 0));
                    data.setClass(this, SingleShotCameraActivity.class);
                    startActivityForResult(data, REQ_CODE_RECAPTURE);
                    overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
                } else {
                    data.setClass(this, MultiShotCameraActivity.class);
                    startActivity(data);
                    overridePendingTransition(R.anim.activity_camera_in, R.anim.activity_camera_out);
                    finish();
                }
            }
        } else {
            // The original intent is reused as result data, so every incoming extra goes back to
            // the caller along with position.
            Intent data = getIntent();
            data.putExtra("position", position);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void recordVideo() {
        // Both camera and audio permissions must be granted; a denial simply does nothing.
        PermissionHelper.getInstance().requestPermission(granted -> {
            if (granted) dealRecord();
        }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private void dealRecord() {
        CaptureConfiguration captureConfiguration = CaptureConfiguration.getDefault().createCaptureConfiguration();
        final Intent videoCaptureIntent = new Intent(this, VideoCaptureActivity.class);
        videoCaptureIntent.putExtra("com.valnofen.extracaptureconfiguration", captureConfiguration);
        videoCaptureIntent.putExtra("com.valnofen.extraoutputfilepath", AppContext.NEW_ROOT_PATH);
        videoCaptureIntent.putExtra("com.valnofen.extraoutputfilename", "jzgVideo.mp4");
        // The recorder's result arrives in onActivityResult under 1026 and is forwarded like the
        // others.
        startActivityForResult(videoCaptureIntent, 1026);
    }

    /**
     * Every request code ends here. The returned result code and data are passed up unchanged, so
     * a cancel stays a cancel, and the gallery closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No requestCode check is made, so a cancelled camera or picker also closes the gallery
        // with its cancel code.
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }

    private void reCapture() {
        // Runtime permissions do not exist below API 23, so process() runs directly there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            process();
        } else {
            PermissionHelper.getInstance().requestPermission(granted -> {
                if (granted) process();
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @OnClick({R.id.tvRight, R.id.pdv, R.id.btn_upload_pic, R.id.iv_play, R.id.tvLeft})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                reCapture();
                break;
            case R.id.pdv:
                triggerToolBar();
                break;
            case R.id.btn_upload_pic:
                // The footer hides as soon as the upload button is tapped; onCancel shows it again
                // if the sheet is dismissed without a choice.
                if (TextUtils.isEmpty(videoPath)) toTakePic();
                else recordVideo();

                rlCameraFoot.setVisibility(View.GONE);
                break;
            case R.id.iv_play:
                playVideo();
                break;
        }
    }

    private void triggerToolBar() {
        // showToolBar holds the current state. The title bar and footer hide together, then the
        // flag flips. The footer comes back only as it was before the hide.
        rlTitleBar.setVisibility(showToolBar ? View.GONE : View.VISIBLE);
        if (showToolBar) footVisibility = rlCameraFoot.getVisibility();
        rlCameraFoot.setVisibility(showToolBar ? View.GONE : footVisibility);
        showToolBar = !showToolBar;
    }

    protected void toTakePic() {
        // A repeated tap while the sheet is up returns here without opening another.
        if (actionSheetShowing) return;
        actionSheetShowing = true;

        ActionSheet.showSheet(this, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
    }

    private void playVideo() {
        if (TextUtils.isEmpty(videoPath)) return;
        Intent intent = new Intent(this, PlayVideoActiviy.class);
        intent.putExtra("file_path", videoPath);
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_in, R.anim.activity_stay);
        // The gallery closes after launching the player, so leaving playback does not come back
        // here.
        finish();
    }

    @Override
    public void onClick(int which) {
        // Cleared before the switch so any choice ends the guard; onCancel then sees false and
        // leaves the footer hidden.
        actionSheetShowing = false;
        switch (which) {
            case R.id.take:
                // The camera choice reuses process(), so it follows the same routing as the retake
                // action.
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted) process();
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.photo:
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted) {
                        int actualPosition = getRealPosition();

                        String getTitle = tvTitle.getText().toString();
                        Intent intent = new Intent(this, SelectPhotoActivity.class);
                        intent.putExtra("localPhotosTitle", getTitle);

                        // Titles with this marker get no sample. Others take the picture URL of
                        // the first dataList entry whose title, after removeSuffix for this
                        // taskType, equals the shown title; with no match an empty URL is sent.
                        if (!getTitle.contains("附加")) {
                            String examplePicUrl = "";
                            for (int i = 0; i < AppContext.dataList.size(); i++) {
                                if (getTitle.equals(DefaultDataFactory.removeSuffix(taskType, AppContext.dataList.get(i).getTitle()))) {
                                    examplePicUrl = AppContext.dataList.get(i).getPictureUrl();
                                    break;
                                }
                            }
                            intent.putExtra("examplePic", examplePicUrl);
                            intent.putExtra("isShowSample", true);
                        } else {
                            intent.putExtra("isShowSample", false);
                        }
                        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.savePic:
                // The download runs off the main thread into a cache folder under NEW_ROOT_PATH,
                // named after the title, and saveImage then runs on the main thread with the path,
                // or null if downloadFile returned null.
                final String url = getIntent().getStringExtra("url");
                new AsyncTask<Void, Void, File>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected File doInBackground(Void ... params) {
                        return HttpConnectionUtil.downloadFile(url, AppContext.NEW_ROOT_PATH + File.separator + "cache", title);
                    }

                    @Override
                    protected void onPostExecute(File file) {
                        super.onPostExecute(file);
                        ImageUtil.saveImage(getApplicationContext(), file == null ? null : file.getAbsolutePath());
                    }
                }.execute();
                break;
        }
    }

    /**
     * Shifts position by an offset chosen by taskType, only when photoType is 2. Example for
     * position 3: taskType 9 gives 4, 18 or 300 gives 5, 6 gives 6, 180 gives 5, or 7 when isYX20
     * is set. Other task types and photo types return position unchanged.
     */
    private int getRealPosition() {
        int result = position;
        if (taskType == 9) {
            result = photoType == 2 ? result + 1 : result;
        } else if (taskType == 18) {
            if (photoType != 2) return result;
            result += 2;
        } else if (taskType == 180) {
            if (DefaultDataFactory.isYX20)
                result = photoType == 2 ? result + 4 : result;
            else result = photoType == 2 ? result + 2 : result;
        } else if (taskType == 6) {
            result = photoType == 2 ? result + 3 : result;
        } else if (taskType == 300) {
            if (photoType != 2) return result;
            result += 2;
        }
        return result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The sheet was dismissed without a choice, so the guard clears and the footer hidden by
        // the upload tap returns. A dismissed save sheet leaves the footer as it is.
        if (actionSheetShowing) rlCameraFoot.setVisibility(View.VISIBLE);
        actionSheetShowing = false;
    }

}
