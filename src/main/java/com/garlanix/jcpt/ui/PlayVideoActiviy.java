/*
 * Plays one mp4 video full screen from a path or URL passed in the launching Intent, with a title
 * bar, a loading stub shown until the player is prepared, and a play overlay that appears when
 * playback completes or is paused. goPlayVideo builds that Intent. onCreate checks the path, binds
 * the views and wires the completion, error and prepared listeners before it sets the URI. onPause
 * stores the position in pos, and onResume seeks back to it and restarts. Tapping the video area
 * pauses, tapping the overlay resumes, and the left title item closes the screen. downFile
 * separately fetches a URL into a file and reports 0 or -1.
 */
package com.garlanix.jcpt.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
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

/**
 * 播放视频
 */
public class PlayVideoActiviy extends BaseActivity {
    /**
     * Intent extra keys that goPlayVideo writes and onCreate reads.
     */
    public static final String KEY_FILE_PATH = "file_path";
    public static final String KEY_VIDEO_TITLE = "video_title";
    public static final String VIDEO_SAMPLE_URL = "https://media.example/SampleVideo/Video0.mp4";
    public static final String VIDEO_SAMPLE_URL_20 = "https://media.example/SampleVideo/twentyvideo.mp4";
    public static final String VIDEO_SAMPLE_URL_NEW = "https://media.example/SampleVideo/sixvideo.mp4";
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
     * Position saved by onPause from getCurrentPosition. While it is -1, onResume does not seek
     * and starts from wherever the player is.
     */
    private int pos = -1;

    /**
     * titleResId is stored as a String extra and shown as the title text as is; it is not looked
     * up as a resource.
     */
    public static void goPlayVideo(Context context, String titleResId, String videoPath) {
        Intent intent = new Intent();
        intent.setClass(context, PlayVideoActiviy.class);
        intent.putExtra(KEY_VIDEO_TITLE, titleResId);
        intent.putExtra(KEY_FILE_PATH, videoPath);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate and setContentView, because
        // requestWindowFeature throws once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isShowChatIcon = false;
        super.onCreate(savedInstanceState);
        String filePath = this.getIntent().getStringExtra(KEY_FILE_PATH);
        // Null, empty, or anything not ending in lowercase "mp4" is rejected, for example "a.MP4"
        // or "a.mp4?t=1". The screen finishes before setContentView, so no views are bound, and
        // onDestroy's null check covers that case.
        if (TextUtils.isEmpty(filePath) || !filePath.endsWith("mp4")) {
            MyToast.showShort("视频路径为空");
            finish();
            return;
        }
        setContentView(R.layout.activity_play_video_activiy);
        unbinder = ButterKnife.bind(this);
        String title = this.getIntent().getStringExtra(KEY_VIDEO_TITLE);
        titleContent.setText(title == null ? "视频播放" : title);
        // On completion the video rewinds to 0 and pauses, so tapping the overlay plays it again
        // from the start.
        mScalableVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mScalableVideoView.seekTo(0);
                mScalableVideoView.pause();
                mPlayImageView.setVisibility(View.VISIBLE);
            }
        });
        mScalableVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MyToast.showShort("视频播放失败");
                // Returning false tells MediaPlayer the error was not handled, so the completion
                // listener above also runs and shows the play overlay.
                return false;
            }
        });

        mScalableVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                loading.setVisibility(View.GONE);
            }
        });
        // nubia devices play the video over http instead of https
        String manufacturer = Build.MANUFACTURER;
        // The manufacturer is lowercased so that case variants match. replace swaps every "https"
        // in the string, not only the scheme.
        if ("nubia".equals(manufacturer.toLowerCase()))
            filePath = filePath.replace("https", "http");

        // The stub is made visible after the URI is set. onPrepared hides it again once the player
        // is ready.
        mScalableVideoView.setVideoURI(Uri.parse(filePath));
        loading.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tvLeft, R.id.llVideo, R.id.playImageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llVideo:
                mScalableVideoView.pause();
                mPlayImageView.setVisibility(View.VISIBLE);
                break;

            case R.id.playImageView:

                playVideo();

                break;
            case R.id.tvLeft:
                finish();
                break;
        }
    }

    private void playVideo() {
        mPlayImageView.setVisibility(View.GONE);
        mScalableVideoView.start();
    }

    /**
     * Deletes any existing file of the same name, streams the URL through write2SDFromInput, and
     * returns 0 only when the written file's length equals the response's Content-Length. A null
     * file, any exception, or a size mismatch gives -1. For example, if the server sends no
     * Content-Length, getContentLength is -1, so no file length can match and the result is -1.
     */
    public int downFile(String urlStr, String path, String fileName) {
        InputStream inputStream = null;
        try {
            FileUtils fileUtils = new FileUtils(path);

            if (fileUtils.isFileExist(fileName)) {
                fileUtils.delete();
            }


            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            //得到输入流
            inputStream = conn.getInputStream();
            int responseCode = conn.getContentLength();

            // 返回结果：
            // -1：下载文件错误
            // 0：下载文件成功
            File resultFile = fileUtils.write2SDFromInput(path, fileName, inputStream);
            if (resultFile == null) { // 下载文件出错
                return -1;
            }
            long size = resultFile.length();
            if (size != responseCode) {
                return -1;
            }

            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            // The stream is closed on both the success and the failure path. A failure to close is
            // only logged and does not change the return value.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the video starts by itself when the screen
        // first opens, with pos still -1.
        mPlayImageView.setVisibility(View.GONE);
        if (pos != -1)
            mScalableVideoView.seekTo(pos);
        mScalableVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pos is saved only if the video was playing. If the user paused by tapping and then left
        // the screen, pos keeps its older value, which may still be -1.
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
            if (mScalableVideoView.isPlaying())
                mScalableVideoView.pause();
            // The player is rewound before the field is cleared, so nothing touches the view after
            // destruction.
            mScalableVideoView.seekTo(0);
            mScalableVideoView = null;
        }
    }


}
