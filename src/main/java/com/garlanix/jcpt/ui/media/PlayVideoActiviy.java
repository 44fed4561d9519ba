/*
 * Plays one mp4 video full screen from a path or URL passed in the launch intent, with a title
 * bar, a play overlay image and a loading stub. goPlayVideo packs the title and path into the
 * intent, and onCreate checks the path, binds the views, wires the completion, error and prepared
 * listeners and sets the video URI. The pos field carries the playback position from onPause to
 * onResume. The overlay image is shown whenever playback is stopped by a pause or by completion.
 * downFile is a separate blocking helper that saves a URL to a file and checks its size.
 */
package com.garlanix.jcpt.ui.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.view.HttpsVideoView;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PlayVideoActiviy extends BaseActivity {

    /**
     * Intent extra keys read back in onCreate; SimpleGalleryActivity writes the literal
     * "file_path" itself, so changing this value would stop that screen from passing a path.
     */
    public static final String KEY_FILE_PATH = "file_path";
    public static final String KEY_VIDEO_TITLE = "video_title";
    public static final String VIDEO_SAMPLE_URL = "https://media.example/JCXTImgUrl/SampleVideo/Video0.mp4";
    public static final String VIDEO_SAMPLE_URL_20 = "https://media.example/JCXTImgUrl/SampleVideo/twentyvideo.mp4";
    public static final String VIDEO_SAMPLE_URL_NEW = "https://media.example/JCXTImgUrl/SampleVideo/sixvideo.mp4";

    @BindView(R.id.video_view)
    HttpsVideoView mScalableVideoView;
    @BindView(R.id.playImageView)
    ImageView mPlayImageView;
    @BindView(R.id.loading)
    ViewStub loading;
    @BindView(R.id.tvTitle)
    TextView titleContent;
    @BindView(R.id.llVideo)
    RelativeLayout llVideo;

    /**
     * Playback position saved by onPause from getCurrentPosition; -1 means nothing was saved, so
     * onResume starts without seeking.
     */
    private int pos = -1;

    /**
     * content becomes the header title, and filePath must end in "mp4" or onCreate closes the
     * screen at once.
     */
    public static void goPlayVideo(Context context, String content, String filePath) {
        Intent intent = new Intent();
        intent.setClass(context, PlayVideoActiviy.class);
        intent.putExtra(KEY_VIDEO_TITLE, content);
        intent.putExtra(KEY_FILE_PATH, filePath);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These run before super.onCreate and setContentView because requestWindowFeature throws
        // once content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isShowChatIcon = false;
        super.onCreate(savedInstanceState);
        String filePath = getIntent().getStringExtra(KEY_FILE_PATH);

        // A null or empty path, or one not ending in "mp4" such as "clip.mov", shows a toast and
        // finishes before any view is bound, so nothing below runs.
        if (TextUtils.isEmpty(filePath) || !filePath.endsWith("mp4")) {
            MyToast.showShort("视频路径为空");
            finish();
            return;
        }
        setContentView(R.layout.activity_play_video_activiy);
        unbinder = ButterKnife.bind(this);
        String title = getIntent().getStringExtra(KEY_VIDEO_TITLE);
        titleContent.setText(title == null ? "视频播放" : title);
        // On completion the video rewinds to 0 and pauses, and the overlay appears so that a tap
        // replays it from the start.
        mScalableVideoView.setOnCompletionListener(mediaPlayer -> {
            mScalableVideoView.seekTo(0);
            mScalableVideoView.pause();
            mPlayImageView.setVisibility(View.VISIBLE);
        });
        // Returning false marks the error as not handled, which leaves any further handling to the
        // view after the toast.
        mScalableVideoView.setOnErrorListener((mediaPlayer, i, i1) -> {
            MyToast.showShort("视频播放失败");
            return false;
        });
        // The loading stub is made visible right after setVideoURI below and is hidden here once
        // the source is prepared.
        mScalableVideoView.setOnPreparedListener(mediaPlayer -> {
            loading.setVisibility(View.GONE);
        });

        // Nubia devices play the video over plain http
        if (Build.MANUFACTURER.toLowerCase().equals("nubia")) {
            filePath = filePath.replace("https", "http");
        }

        mScalableVideoView.setVideoURI(Uri.parse(filePath));
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * A tap on the video area pauses and shows the overlay, a tap on the overlay resumes through
     * playVideo, and tvLeft closes the screen.
     */
    @OnClick({R.id.tvLeft, R.id.playImageView, R.id.llVideo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.llVideo:
                mScalableVideoView.pause();
                mPlayImageView.setVisibility(View.VISIBLE);
                break;
            case R.id.playImageView:
                playVideo();
                break;
        }
    }

    private void playVideo() {
        mPlayImageView.setVisibility(View.GONE);
        mScalableVideoView.start();
    }

    /**
     * Runs on the calling thread. If the file already exists, utils.delete() is called before the
     * download. Returns 0 only when the written file's length equals the response Content-Length.
     * A null file, a size mismatch or any exception gives -1. A response without Content-Length
     * makes getContentLength return -1, so the comparison then fails.
     */
    public int downFile(String urlString, String savePath, String filename) {
        int imgLength = 0;
        InputStream is = null;
        try {
            FileUtils utils = new FileUtils(savePath);
            boolean isExist = utils.isFileExist(filename);
            if (isExist) {
                utils.delete();
            }

            URL url = new URL(urlString);
            HttpURLConnection urlCon = (HttpURLConnection) url.openConnection();
            is = urlCon.getInputStream();
            imgLength = urlCon.getContentLength();
            File resultFile = utils.write2SDFromInput(savePath, filename, is);
            if (resultFile == null) {
                return -1;
            }
            long len = resultFile.length();
            if (len != imgLength) {
                return -1;
            } else {
                return 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            // The stream is closed in finally on both the success and failure paths; an error from
            // close is only logged.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the video starts playing without a tap. When
        // onPause saved a position, playback seeks there first.
        mPlayImageView.setVisibility(View.GONE);
        if (pos != -1) {
            mScalableVideoView.seekTo(pos);
        }
        mScalableVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved only while playing, so pausing an already paused video keeps the
        // earlier pos value.
        if (mScalableVideoView != null && mScalableVideoView.isPlaying()) {
            mScalableVideoView.pause();
            mPlayImageView.setVisibility(View.VISIBLE);
            pos = mScalableVideoView.getCurrentPosition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScalableVideoView != null) {
            if (mScalableVideoView.isPlaying()) {
                mScalableVideoView.pause();
            }
            // Rewinds and then drops the reference; the null checks here and in onPause rely on
            // this field being cleared.
            mScalableVideoView.seekTo(0);
            mScalableVideoView = null;
        }
    }

}
