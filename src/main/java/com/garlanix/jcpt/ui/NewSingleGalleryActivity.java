/*
 * Shows one photo or video item full screen and lets the user replace it. onCreate reads the item,
 * its URL and its flags from the launching intent. Clicks then go through onClick to reshoot with
 * the multi-shot camera, record a video, pick a local photo or video, or save a remote image. Each
 * child screen is started for a result, and onActivityResult returns that result intent as this
 * screen's own and finishes. Local video picks are the exception: they are checked for size and
 * length, then copied or compressed first. The actionSheetShowing and showToolBar flags keep the
 * sheet and bar state between calls.
 */
package com.garlanix.jcpt.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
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

import com.blankj.utilcode.utils.FileUtils;
import com.valnofen.landscapevideocapture.VideoCaptureActivity;
import com.valnofen.landscapevideocapture.configuration.CaptureConfiguration;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.FrescoImageLoader;
import com.garlanix.jcpt.Utils.ImageUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.PermissionHelper;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.network.HttpConnectionUtil;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.Camera.NewMultiShotCameraActivity;
import com.garlanix.jcpt.view.ActionSheet;
import com.garlanix.video.videoplayer.tools.IVideoCompressable;
import com.garlanix.video.videoplayer.tools.VideoCompressUtil;

import java.io.File;
import java.util.ArrayList;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Implements the action-sheet callback so sheet choices arrive in onClick(int), and the cancel
 * listener so a cancelled sheet can restore the footer.
 */
public class NewSingleGalleryActivity extends BaseActivity implements ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener {
    @BindView(R.id.rlCameraFoot)
    RelativeLayout rlCameraFoot;
    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    /**
     * When true, process() opens the camera for a reshoot; when false it just returns the current
     * position as the result.
     */
    private boolean needStartCamera = false;
    /**
     * Stops toTakePic() from opening a second sheet; onClick(int) and onCancel reset it.
     */
    private boolean actionSheetShowing = false;
    /**
     * Tracks whether the title bar is shown; it flips on every tap of the photo view.
     */
    private boolean showToolBar = true;
    boolean isCreateOrder;
    /**
     * Holds the last OK result intent from onActivityResult, which is reused as the result after a
     * local video is copied or compressed.
     */
    Intent intent;
    private int position;
    private String title;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    private int id;
    @BindView(R.id.pdv)
    PhotoDraweeView pdv;
    @BindView(R.id.tvPicDescription)
    TextView tvPicDescription;
    @BindView(R.id.btn_upload_pic)
    Button btnUploadPic;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    /**
     * Maximum video length in seconds, 90 by default; it is passed to the recorder and used to
     * reject longer local videos.
     */
    private int videoTimeLeng;
    private boolean isReturnFix;

    public String taskId;

    private PhotoItem photoItem;
    String url;

    private boolean isVideo; // 是视频就true
    private String videoPath; // 视频路径
    /**
     * A value of 1 offers a choice between recording and picking from the album; any other value
     * goes straight to recording.
     */
    private int isVideoAlbum;
    // 是否可修改
    private boolean canItemModified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before super.onCreate and
        // setContentView, because a window feature must be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery2);
        // Binding must follow setContentView so the views exist; the returned unbinder is kept in
        // the base class field.
        unbinder = ButterKnife.bind(this);

        // -1 marks a missing position, and process() echoes it back unchanged when it finishes.
        position = getIntent().getIntExtra("position", -1);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        videoTimeLeng = getIntent().getIntExtra("videoTimeLeng", 90);
        isVideoAlbum = getIntent().getIntExtra("isVideoAlbum", 1);
        photoItem = getIntent().getParcelableExtra("photoItem");
        taskId = getIntent().getStringExtra("activity_taskid");
        id = getIntent().getIntExtra("id", -1);
        needStartCamera = getIntent().getBooleanExtra("needStartCamera", false);
        isReturnFix = getIntent().getBooleanExtra("isReturnFix", false);
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        isCreateOrder = getIntent().getBooleanExtra("isCreateOrder", false);
        canItemModified = getIntent().getBooleanExtra("can.item.be.modified", false);

        // The reshoot label is hidden only when the caller passes needRecapture as false;
        // otherwise it shows.
        int visibility = getIntent().getBooleanExtra("needRecapture", true) ? View.VISIBLE : View.GONE;
        tvRight.setVisibility(visibility);
        tvRight.setText("重拍");

        if (!TextUtils.isEmpty(url)) {
            // 判断是远程地址还是本地地址
            if (url.startsWith("http")) {
                pdv.setPhotoUri(Uri.parse(url));
            } else {
                pdv.setPhotoUri(Uri.parse("file://" + url));
            }

        }
        tvTitle.setText(title);

        initFootView();

        // Long press offers saving only for a URL that does not start with "/", so local files
        // never show the save sheet. Returning true consumes the event, so no click follows the
        // long press.
        pdv.setOnLongClickListener(v -> {
            String longClickUrl = getIntent().getStringExtra("url");
            if (longClickUrl != null && !longClickUrl.startsWith("/")) {
                ActionSheet.showSavePicSheet(this, this, this, "保存到相册", "取消", R.id.savePic);
            }
            return true;
        });


    }

    /**
     * Sets up the footer only when the intent carries an order.version extra. A non-empty
     * file_path marks a video item: a fixed drawable is shown in place of a preview, and the play
     * overlay appears. For a modifiable item the footer shows the return reason, which is hidden
     * when empty. The button reads re-record for a video; for a photo it reads re-upload or upload
     * depending on order.item.status.
     */
    private void initFootView() {
        String stringExtra = getIntent().getStringExtra("order.version");
        if (TextUtils.isEmpty(stringExtra)){
            return;
        }
        videoPath = getIntent().getStringExtra("file_path");
        if (!TextUtils.isEmpty(videoPath)){
            pdv.setImageURI(Uri.parse("res:///" + R.drawable.img_dengjizheng));
            rlPlay.setVisibility(View.VISIBLE);
        }

        if (canItemModified){
            String abNormalReason = getIntent().getStringExtra("order.item.back.reason");
            rlCameraFoot.setVisibility(View.VISIBLE);
            // 为空时不显示
            tvPicDescription.setText(abNormalReason);
            if(TextUtils.isEmpty(abNormalReason)){
                tvPicDescription.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(videoPath)){
                btnUploadPic.setText(getString(R.string.string_re_record_video));
            }else {
                boolean b = getIntent().getBooleanExtra("order.item.status", false);
                btnUploadPic.setText(b ? R.string.string_re_upload : R.string.string_upload_pic);
            }
        }
    }

    /**
     * With needStartCamera set, this launches the camera for the single photoItem, wrapped in a
     * one-element list, on request 0x400. An OK result from the camera then passes through
     * onActivityResult as this screen's result. Otherwise it returns the launching intent with
     * position added and finishes.
     */
    public void process() {
        if (needStartCamera) {
            // 启动拍摄
            Intent intent = new Intent();
            intent.setClass(this, NewMultiShotCameraActivity.class);
            intent.putExtra("position", 0);
            intent.putExtra("title", title);
            intent.putExtra("isSingle", true);
            intent.putExtra("isCreateOrder", isCreateOrder);

            ArrayList<PhotoItem> list = new ArrayList<>();
            list.add(photoItem);
            intent.putParcelableArrayListExtra("picList", list);

            intent.putExtra("id", id);

            // The task id is forwarded only when present.
            if (!TextUtils.isEmpty(taskId)) {
                intent.putExtra("activity_taskid", taskId);
            }
            startActivityForResult(intent, 0x400);
        } else {
            // 完成
            Intent intent = getIntent();
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Recording starts only after the camera, storage and audio permissions are all granted; a
     * denial does nothing.
     */
    private void recordVideo() {

        PermissionHelper.getInstance().requestPermission(
                granted -> {
                    if (granted) {
                        dealRecord();
                    }
                }, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);

    }

    /**
     * Writes to a folder named after id, or to the shared "-1" folder when isReturnFix is set. For
     * example, id 7 gives NEW_ROOT_PATH/7/jzgVideo.mp4. The result arrives on request 0x402.
     */
    private void dealRecord() {
        CaptureConfiguration config = CaptureConfiguration.getDefault()
                .setVideoTimeLength(videoTimeLeng).createCaptureConfiguration();

        Intent intent = new Intent(this, VideoCaptureActivity.class);
        intent.putExtra("com.valnofen.extracaptureconfiguration",
                config);
        String quotationId = AppContext.NEW_ROOT_PATH + File.separator + id;
        String filePath = isReturnFix ? AppContext.NEW_ROOT_PATH
                + File.separator + "-1" : quotationId;
        intent.putExtra("com.valnofen.extraoutputfilepath", filePath);
        intent.putExtra("com.valnofen.result.title", "绕车视频");
        intent.putExtra("com.valnofen.extraoutputfilename", "jzgVideo.mp4");

        startActivityForResult(intent, 0x402);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data or without RESULT_OK are ignored, and this screen stays open.
        if (data != null && resultCode == RESULT_OK) { // 返回结果OK
            intent = data;
            // Every request except the local video pick (0x405) passes the child's data back as
            // this screen's result and closes it.
            if (requestCode != 0x405) {
                // 返回
                setResult(RESULT_OK, data);
                finish();
            } else {    // 选择本地视频

                // Picked videos always go to the shared "-1" folder, whatever the id.
                String videoPathLocal = AppContext.NEW_ROOT_PATH + File.separator + "-1" + File.separator + "jzgVideo.mp4";
                if (data != null) {
                    String video = data.getStringExtra("videoPath"); //local android devices path
                    String size = data.getStringExtra("videoSize");
                    // The size extra is expected as text ending in MB; for example, "62.5 MB"
                    // becomes 62.5.
                    size = size.substring(0, size.lastIndexOf("MB")).trim();
                    double videoSize = Double.valueOf(size);
                    long totalTimeMs = getLocalVideoDuration(video);
                    long totalTimeS = totalTimeMs / 1000;
                    // The duration is cut to whole seconds. With a 90 s limit, 90999 ms gives 90
                    // and passes, while 91000 ms gives 91 and is rejected; a rejected pick leaves
                    // the screen open.
                    if (totalTimeS > videoTimeLeng) {
                        MyToast.showLong("所选视频不能超过" + videoTimeLeng + "秒");
                        return;
                    }

                    int signumS = totalTimeS < 0 ? -1 : (totalTimeS == 0 ? 0 : 1);

                    FrescoImageLoader.clearSingleCacheByUrl(videoPathLocal, true);
                    // Above 50 MB the file is compressed into the target path asynchronously. At
                    // 50 MB or below it is copied, and the result is returned at once.
                    if (videoSize > 50) { // 需要压缩视频
                        compressVideoUtil(video, totalTimeMs, videoPathLocal);
                    } else {
                        FileUtils.copyFile(video, videoPathLocal);
                        videoPath = videoPathLocal;
                        intent.putExtra("file_path", videoPathLocal);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }
            }
        }
    }

    /**
     * Reads the duration in milliseconds from the file's metadata. Any failure, such as an
     * unreadable path or a missing key that makes parseLong throw, yields 0. The retriever is
     * released in finally in both cases.
     */
    public long getLocalVideoDuration(String videoPath) {
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch(Exception e) {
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
     * Shows a progress dialog, then compresses the whole clip, from 0 to totalTimeMs cast to int,
     * into videoPathLocal. On success the compressed path becomes videoPath and the saved intent
     * is returned. On failure the screen stays open so the user can pick again.
     */
    private void compressVideoUtil(String video, long totalTimeMs, String videoPathLocal) {
        CommonUtil.showProgressDialog(this, "视频过大正在压缩视频...");
        VideoCompressUtil videoCompress = new VideoCompressUtil(this);
        videoCompress.executeScaleVideo(video, videoPathLocal, 0, (int) totalTimeMs, new IVideoCompressable() {
            @Override
            public void compressSuccess(String zipPath) {
                videoPath = zipPath;
                intent.putExtra("file_path", videoPath);
                setResult(RESULT_OK, intent);
                finish();
                CommonUtil.dismissProgressDialog();
            }

            @Override
            public void compressFailed(String errorInfo) {
                MyToast.showLong("视频压缩失败请重新选择");
                CommonUtil.dismissProgressDialog();
            }
        });
    }


    /**
     * Below API 23, permissions are granted at install time, so the camera flow starts directly.
     */
    private void reCapture() {
        // 重拍
        if (Build.VERSION.SDK_INT < 23) {
            process();
        } else {
            PermissionHelper.getInstance().requestPermission(granted -> {
                if (granted) {
                    process();
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.iv_play, R.id.btn_upload_pic, R.id.pdv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                reCapture();
                break;
            case R.id.btn_upload_pic:
                // Video items open the record-or-album sheet when isVideoAlbum is 1 and record
                // directly otherwise. Photo items with source 1 may only be shot; all others get
                // the take-or-pick sheet. In every case the footer is then hidden, and onCancel
                // shows it again if the sheet is cancelled.
                if (isVideo){
                    if (isVideoAlbum == 1){
                    ActionSheet.showSheet(this, this, this, "拍摄视频", "从相册选择", "取消", R.id.video, R.id.videophoto, true);
                }else {
                    recordVideo();
                }
                } else {

                    if (photoItem.getPhotoSource() == 1) { // 只允许拍摄
                        PermissionHelper.getInstance().requestPermission(
                                granted -> {
                                    if (granted) {
                                        process();
                                    }
                                }, Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else { // 允许拍摄或者本地选择
                        toTakePic();
                    }
                }
                rlCameraFoot.setVisibility(View.GONE);
                break;
            case R.id.iv_play:
                playVideo();
                break;
            case R.id.pdv:
                triggerToolBar();
                break;
        }

    }

    /**
     * Shows or hides the title bar based on showToolBar before flipping the flag. The footer comes
     * back only when the bars return and the item is modifiable.
     */
    private void triggerToolBar() {
        rlTitleBar.setVisibility(showToolBar ? View.GONE : View.VISIBLE);
        rlCameraFoot.setVisibility(showToolBar || !canItemModified ? View.GONE : View.VISIBLE );
        showToolBar = !showToolBar;
    }

    /**
     * Does nothing while a sheet is already showing.
     */
    protected void toTakePic() {
        if (actionSheetShowing) {
            return;
        }
        actionSheetShowing = true;
        ActionSheet.showSheet(this, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
    }

    /**
     * Opens the player for the current video and closes this screen; without a video path it does
     * nothing.
     */
    private void playVideo() {
        if (TextUtils.isEmpty(videoPath)){
            return;
        }
        Intent intent = new Intent(this, PlayVideoActiviy.class);
        intent.putExtra("file_path", videoPath);
        intent.putExtra("video_title", "绕车视频");
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_in, R.anim.activity_stay);
        finish();
    }

    /**
     * Receives the chosen sheet button. Clearing actionSheetShowing first lets toTakePic open a
     * sheet again.
     */
    @Override
    public void onClick(int whichButton) {
        actionSheetShowing = false;
        switch (whichButton) {
            // The local picker shows the item's name and sample picture. Its result arrives on
            // request 0x401 and is passed back unchanged.
            case R.id.photo:

                PermissionHelper.getInstance().requestPermission(
                        granted -> {
                            if (granted) {
                                Intent mIntent = new Intent(NewSingleGalleryActivity.this, SelectPhotoActivity.class);
                                mIntent.putExtra("localPhotosTitle", photoItem.getName());
                                mIntent.putExtra("examplePic", photoItem.getExamplePic());
                                mIntent.putExtra("isShowSample", true);
                                startActivityForResult(mIntent, 0x401);
                                overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.take:
                PermissionHelper.getInstance().requestPermission(granted -> {
                    if (granted) {
                        process();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            // Downloads the URL off the main thread, with the cache folder and the title as
            // arguments. ImageUtil.saveImage then receives the file path on the main thread, or
            // null when the download returns no file.
            case R.id.savePic:
                String url1 = getIntent().getStringExtra("url");
                new AsyncTask<Void, Void, File>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected File doInBackground(Void... voids) {

                        return HttpConnectionUtil.downloadFile(url1, AppContext.NEW_ROOT_PATH + File.separator + "cache", title);
                    }

                    @Override
                    protected void onPostExecute(File downloadFile) {
                        super.onPostExecute(downloadFile);


                        String filePath = downloadFile == null ? null : downloadFile.getAbsolutePath();


                        ImageUtil.saveImage(NewSingleGalleryActivity.this.getApplicationContext(), filePath);
                    }
                }.execute();
                break;
            case R.id.video: {
                recordVideo();
            }
            break;
            // Picking a local video needs read and write storage permissions; onActivityResult
            // checks its result under request 0x405.
            case R.id.videophoto: {

                PermissionHelper.getInstance().requestPermission(
                        granted -> {
                            if (granted) {
                                choiceVideo();
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
               }
            break;
            default:
                break;
        }
    }

    private void choiceVideo() {
        Intent intent = new Intent(this, VideoLocalListActivity.class);
        startActivityForResult(intent, 0x405);
    }

    /**
     * A cancelled sheet clears the guard and shows the footer that onClick hid.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        actionSheetShowing = false;
        rlCameraFoot.setVisibility(View.VISIBLE);
    }
}
