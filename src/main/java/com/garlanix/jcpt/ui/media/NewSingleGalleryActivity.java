/*
 * Full-screen viewer for one order item's photo or video, set up entirely from intent extras. The
 * image is loaded from an http URL or from a local path, and a footer button appears only for
 * items that can be modified. That button or "重拍" leads either to an action sheet or straight to
 * the camera or video recorder, and the sheet choice arrives in onClick(int). Results from those
 * screens come back in onActivityResult. There, chosen album videos are checked for length, then
 * copied or compressed to a fixed path. The screen then returns RESULT_OK with the outcome and
 * finishes.
 */
package com.garlanix.jcpt.ui.media;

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
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.constant.Constant;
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
 * 大图浏览页
 */
public class NewSingleGalleryActivity extends BaseActivity implements ActionSheet.OnActionSheetSelected, DialogInterface.OnCancelListener {

    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rlCameraFoot)
    RelativeLayout rlCameraFoot;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.pdv)
    PhotoDraweeView pdv;
    @BindView(R.id.btn_upload_pic)
    Button btnUploadPic;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    @BindView(R.id.tvPicDescription)
    TextView tvPicDescription;

    /**
     * Decides in process whether to open the camera or to hand the position straight back to the
     * caller.
     */
    private boolean needStartCamera = false;
    /**
     * Stops a second action sheet while one is open; onClick(int) and onCancel reset it.
     */
    private boolean actionSheetShowing = false;
    private String title;
    private int position;
    /**
     * Starts true, meaning the bars are visible; each tap on the image flips it.
     */
    private boolean showToolBar = true;
    /**
     * Defaults to -1. It names the video output folder and is forwarded to the camera screen.
     */
    private int id;
    private String videoPath;
    /**
     * When true, recorded video goes to the "-1" folder instead of the folder named after id.
     */
    private boolean isReturnFix;
    /**
     * Gates the footer, both in initFootView and when the toolbars are toggled.
     */
    private boolean canItemModified = false;
    /**
     * Maximum video length in seconds, 90 by default. It caps recording and rejects longer album
     * picks.
     */
    private int videoTimeLeng;
    private boolean isVideo;
    /**
     * A value of 1 offers a choice between recording and picking from the album; any other value
     * records directly.
     */
    private int isVideoAlbum;
    /**
     * Dereferenced in the photo branches, so photo items need the "photoItem" extra.
     */
    private PhotoItem photoItem;
    boolean isCreateOrder;
    /**
     * Last result data from onActivityResult, which the compression callback extends and returns.
     */
    Intent intent;
    String url;

    public String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, which is why this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery2);
        unbinder = ButterKnife.bind(this);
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
        isCreateOrder = getIntent().getBooleanExtra("isCreateOrder",false);
        canItemModified = getIntent().getBooleanExtra("can.item.be.modified", false);
        // The "needRecapture" extra defaults to true, so the re-shoot button shows unless the
        // caller turns it off.
        tvRight.setVisibility(getIntent().getBooleanExtra("needRecapture", true) ? View.VISIBLE : View.GONE);
        tvRight.setText("重拍");
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                pdv.setPhotoUri(Uri.parse(url));
            } else {
                pdv.setPhotoUri(Uri.parse("file://" + url));
            }
        }
        this.tvTitle.setText(title);
        initFootView();
        pdv.setOnLongClickListener((v -> {
            // A url starting with "/" is a local file and gets no save option; a null url gets
            // none either.
            if (url != null && !url.startsWith("/")) {//长按保存图片功能,本地文件不保存
                ActionSheet.showSavePicSheet(NewSingleGalleryActivity.this, NewSingleGalleryActivity.this, NewSingleGalleryActivity.this, "保存到相册", "取消", R.id.savePic);
            }
            // Consuming the long press keeps the image's click handler from also firing.
            return true;
        }));
    }

    private void initFootView() {
        // The footer is configured only when an "order.version" extra is present; otherwise it
        // keeps its layout state.
        String order_version = getIntent().getStringExtra("order.version");
        if (!TextUtils.isEmpty(order_version)) {
            videoPath = getIntent().getStringExtra("file_path");
            // A video item swaps the image for a placeholder drawable and shows the play overlay.
            if (!TextUtils.isEmpty(videoPath)) {
                pdv.setImageURI(Uri.parse("res:///" + R.drawable.img_default_video));
                rlPlay.setVisibility(View.VISIBLE);
            }

            if (canItemModified) {
                //如果返回原因为空就隐藏原因描述
                String itemDesc = getIntent().getStringExtra("order.item.back.reason");
                rlCameraFoot.setVisibility(View.VISIBLE);
                tvPicDescription.setText(itemDesc);
                if (TextUtils.isEmpty(itemDesc)) tvPicDescription.setVisibility(View.GONE);

                // For video, the button offers re-recording, and the early return skips the photo
                // labels.
                if (!TextUtils.isEmpty(videoPath)) {//视频逻辑
                    btnUploadPic.setText(getString(R.string.string_re_record_video));
                    return;
                }

                boolean itemStatus = getIntent().getBooleanExtra("order.item.status", false);
                // A status of true shows the re-upload label; false or absent shows the upload
                // label.
                btnUploadPic.setText(itemStatus ? R.string.string_re_upload : R.string.string_upload_pic);
            }
        }
    }

    public void process() {
        // Opens the camera in single-shot mode with just this item in a one-element list; the
        // result returns under REQ_CODE_CAMERA.
        if (needStartCamera) {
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
            // The task id is passed on only when non-empty.
            if(!TextUtils.isEmpty(taskId)){
                intent.putExtra("activity_taskid",taskId);
            }
            startActivityForResult(intent, Constant.REQ_CODE_CAMERA);
        } else {
            // Reuses the launching intent, so the caller gets back all of its own extras plus
            // "position".
            Intent intent = getIntent();
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void recordVideo() {
        // Recording starts only after the audio permission callback reports success.
        requestAudioPermission(isCanRecord -> {
            if (isCanRecord) {
                dealRecord();
            } else {
                MyToast.showShort("此功能需要开启相机,请在设置-权限管理中开启应用的权限!");
            }
        });
    }

    private void dealRecord() {
        CaptureConfiguration configuration = CaptureConfiguration.getDefault().setVideoTimeLength(videoTimeLeng).createCaptureConfiguration();
        Intent intent = new Intent(this, VideoCaptureActivity.class);
        intent.putExtra("com.valnofen.extracaptureconfiguration", configuration);
        // With id 12 the output is NEW_ROOT_PATH/12/jzgVideo.mp4; with isReturnFix it is
        // NEW_ROOT_PATH/-1/jzgVideo.mp4.
        String exterOutPutFilePath = AppContext.NEW_ROOT_PATH + File.separator + id;
        intent.putExtra("com.valnofen.extraoutputfilepath", isReturnFix ? AppContext.NEW_ROOT_PATH + File.separator + "-1" : exterOutPutFilePath);
        intent.putExtra("com.valnofen.result.title", "绕车视频");
        intent.putExtra("com.valnofen.extraoutputfilename", "jzgVideo.mp4");
        // The result is handled in onActivityResult; unless 1026 equals REQ_CODE_VIDEO_ALBUM, the
        // recorder's data is returned unchanged.
        startActivityForResult(intent, 1026);
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results are ignored and the screen stays open.
        if (data != null && resultCode == RESULT_OK) {
            // Kept so the asynchronous compression callback can add file_path to it and return it.
            intent = data;
            if (requestCode == Constant.REQ_CODE_VIDEO_ALBUM) {
                // Album videos always end up at NEW_ROOT_PATH/-1/jzgVideo.mp4, whatever id is.
                String filePaht = AppContext.NEW_ROOT_PATH + File.separator + "-1" + File.separator + "jzgVideo.mp4";
                if (data != null) {
                    String path = data.getStringExtra("videoPath");
                    String videoSize = data.getStringExtra("videoSize");
                    // Expects a size like "12.5 MB", which gives 12.5. Text without "MB" makes
                    // lastIndexOf return -1, so substring throws.
                    double size = Double.valueOf(videoSize.substring(0, videoSize.lastIndexOf("MB")).trim());
                    long currentVideoTimeLeng = getLocalVideoDuration(path);
                    // Milliseconds are divided down to whole seconds, so 90999 ms gives 90 and
                    // passes a limit of 90, while 91000 gives 91 and is rejected. A rejected pick
                    // leaves the screen open for another choice.
                    if (currentVideoTimeLeng / 1000 > videoTimeLeng) {
                        MyToast.showLong("所选视频不能超过" + videoTimeLeng + "秒");
                    } else {//选择的视频符合要求
                        FrescoImageLoader.clearSingleCacheByUrl(filePaht, true);
                        // Only sizes strictly above 50 are compressed; exactly 50 is copied as is.
                        if (size > 50) {//大于50M的
                            compressVideoUtil(path, currentVideoTimeLeng, filePaht);
                        } else {//小于50M的
                            FileUtils.copyFile(path, filePaht);
                            videoPath = filePaht;
                            intent.putExtra("file_path", filePaht);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            } else {
                // Results for any other request code are returned unchanged and the screen closes.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * 获取视频总时长
     *
     * @param videoPath
     * @return
     */
    public long getLocalVideoDuration(String videoPath) {
        android.media.MediaMetadataRetriever mmr = new android.media.MediaMetadataRetriever();
        try {
            // The duration comes back in milliseconds. Any failure, including missing metadata
            // that makes parseLong throw, returns 0, which then passes the length check.
            mmr.setDataSource(videoPath);
            String duration = mmr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs in finally, so the retriever is freed on both success and failure.
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 视频压缩
     *
     * @param path
     * @param currentVideoTimeLeng
     * @param rootPath
     */
    private void compressVideoUtil(String path, long currentVideoTimeLeng, String rootPath) {
        CommonUtil.showProgressDialog(this, "视频过大正在压缩视频...");
        VideoCompressUtil videoCompressUtil = new VideoCompressUtil(NewSingleGalleryActivity.this);
        // Passes 0 and the duration in milliseconds, narrowed to int.
        videoCompressUtil.executeScaleVideo(path, rootPath, 0,
                (int) currentVideoTimeLeng, new IVideoCompressable() {
                    @Override
                    public void compressSuccess(String path) {
                        // On success the compressed path becomes the result, and the progress
                        // dialog is dismissed after finish is called.
                        videoPath = path;
                        intent.putExtra("file_path", videoPath);
                        setResult(RESULT_OK, intent);
                        finish();
                        CommonUtil.dismissProgressDialog();
                    }

                    @Override
                    public void compressFailed(String msg) {
                        // On failure the screen stays open so the user can choose another video.
                        MyToast.showLong("视频压缩失败请重新选择");
                        CommonUtil.dismissProgressDialog();
                    }
                });
    }


    private void reCapture() {
        // Runtime permission requests do not exist below Android M, so process runs directly
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            process();
        } else {
            requestCameraPermission(1, isCan -> {
                if (isCan) {
                    process();
                }
            });
        }
    }


    @OnClick({R.id.pdv, R.id.btn_upload_pic, R.id.tvLeft, R.id.tvRight, R.id.iv_play})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pdv:
                triggerToolBar();
                break;
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                reCapture();
                break;
            case R.id.btn_upload_pic:
                // Video items branch on isVideoAlbum; photo items with photo source 1 go straight
                // to the camera, and any other source shows the take-or-pick sheet.
                if (isVideo) {//展示视频 结构和选择照片不同
                    if (isVideoAlbum == 1) {
                        ActionSheet.showSheet(this, this, this, "拍摄视频", "从相册选择", "取消", R.id.video, R.id.videophoto, true);
                    } else {
                        recordVideo();
                    }
                } else {
                    if (photoItem.getPhotoSource() == 1) {
                        requestCameraPermission(1, isCan -> {
                            if (isCan) {
                                process();
                            }
                        });
                    } else {
                        toTakePic();
                    }
                }
                // The footer hides after any button tap; onCancel shows it again if the sheet is
                // dismissed.
                rlCameraFoot.setVisibility(View.GONE);
                break;
            case R.id.iv_play:
                playVideo();
                break;
        }
    }

    private void triggerToolBar() {
        // The title bar and footer are toggled from the one showToolBar flag; the footer is shown
        // only for modifiable items.
        rlTitleBar.setVisibility(showToolBar ? View.GONE : View.VISIBLE);
        rlCameraFoot.setVisibility(showToolBar || !canItemModified ? View.GONE : View.VISIBLE);
        // Starting from true, the first tap hides both bars, and the next shows the title bar and,
        // for modifiable items, the footer.
        showToolBar = !showToolBar;
    }


    protected void toTakePic() {
        if (actionSheetShowing) return;
        actionSheetShowing = true;
        ActionSheet.showSheet(this, this, this, "拍照", "从相册选择", "取消", R.id.take, R.id.photo, true);
    }

    private void playVideo() {
        // Without a video path the tap does nothing.
        if (TextUtils.isEmpty(videoPath)) return;
        Intent intent = new Intent(this, PlayVideoActiviy.class);
        intent.putExtra("file_path", videoPath);
        intent.putExtra("video_title", "绕车视频");
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_in, R.anim.activity_stay);
        // This screen closes after launching the player, so going back from the player returns to
        // the caller.
        finish();
    }


    public void onClick(int whichButton) {
        // Any sheet choice clears the guard so toTakePic can show the sheet again.
        actionSheetShowing = false;
        switch (whichButton) {
            case R.id.take:
                requestCameraPermission(1, isCan -> {
                    if (isCan) {
                        process();
                    }
                });
                break;
            case R.id.photo: //选择本地图片进行上传
                checkStoragePermission(1001, isCan -> {
                    if (isCan) {
                        Intent intent = new Intent(this, SelectPhotoActivity.class);
                        // The item's name and example picture go to the picker; its result arrives
                        // under REQ_CODE_GALLERY and is returned as is.
                        intent.putExtra("localPhotosTitle", photoItem.getName());
                        intent.putExtra("examplePic", photoItem.getExamplePic());
                        intent.putExtra("isShowSample", true);
                        startActivityForResult(intent, Constant.REQ_CODE_GALLERY);
                        overridePendingTransition(R.anim.activity_top_open, R.anim.activity_stay);
                    }
                });
                break;
            case R.id.video:
                recordVideo();
                break;
            case R.id.videophoto:
                checkStoragePermission(1001, isCan -> {
                    if (isCan) {
                        choiceVideo();
                    }
                });
                break;
            case R.id.savePic:
                // This local url re-reads the extra and shadows the field of the same name.
                final String url = getIntent().getStringExtra("url");
                AsyncTask<Void, Void, File> task = new AsyncTask<Void, Void, File>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected File doInBackground(Void... voids) {
                        // Downloaded into NEW_ROOT_PATH/cache, with the title as the file name.
                        return HttpConnectionUtil.downloadFile(url,
                                AppContext.NEW_ROOT_PATH + File.separator + "cache", title);
                    }

                    @Override
                    protected void onPostExecute(final File file) {
                        super.onPostExecute(file);
                        if (file != null) {
                            ImageUtil.saveImage(getApplicationContext(), file.getAbsolutePath());
                        }
                    }
                };
                task.execute();
                break;
        }
    }

    private void choiceVideo() {
        // Handled under REQ_CODE_VIDEO_ALBUM in onActivityResult, where the duration and size checks
        // apply.
        startActivityForResult(new Intent(this, VideoLocalListActivity.class), Constant.REQ_CODE_VIDEO_ALBUM);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismissing the sheet clears the guard and restores the footer that onClick(View) hid.
        actionSheetShowing = false;
        rlCameraFoot.setVisibility(View.VISIBLE);
    }
}
