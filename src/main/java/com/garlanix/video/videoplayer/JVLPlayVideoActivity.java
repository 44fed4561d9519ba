/*
 * Plays one video file named by intent extras, with gesture seeking. onCreate reads the extras,
 * binds views, then initMedia resets and configures the shared MediaPlayerTool instance, attaches
 * the texture view and a listener, and prepares playback. On the touch view, a horizontal slide
 * accumulates a seek target in changeProgressTime and shows it in an overlay, lifting the finger
 * seeks there, and a tap toggles play and pause. Listener callbacks update the progress text, play
 * icon, rotation and view size. onDestroy resets the player.
 */
package com.garlanix.video.videoplayer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garlanix.video.videoplayer.tools.MediaPlayerTool;
import com.garlanix.video.videoplayer.tools.MyUtil;
import com.garlanix.video.videoplayer.view.PlayTextureView;
import com.garlanix.video.videoplayer.view.VideoTouchView;

public class JVLPlayVideoActivity extends AppCompatActivity implements View.OnClickListener{

    private String title = "";
    private String videoPath = "";
    ProgressBar pb_video;
    ImageView video_play;
    PlayTextureView playTextureView;
    VideoTouchView videoTouchView;
    RelativeLayout rl_change_progress;
    TextView tv_change_progress,tv_progress;
    ImageView iv_change_progress;
    /**
     * Callers must put the video path and title under these keys.
     */
    public static final String KEY_FILE_PATH = "file_path";
    public static final String KEY_VIDEO_TITLE = "video_title";
    TextView txt_back, txt_title;

    private MediaPlayerTool mMediaPlayerTool;
    boolean isPrepareed = false;  // 视频是否加载完
    // 视频原始 宽高
    private int videoWidth = 0;
    // 屏幕宽度
    int windowWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play_video);
        title = getIntent().getStringExtra(KEY_VIDEO_TITLE);
        videoPath = getIntent().getStringExtra(KEY_FILE_PATH);

        // Cached as the denominator for turning slide distance into a fraction of the duration.
        windowWidth = MyUtil.getWindowWidth(this);

        // 获取上下文
        if (JVLApplication.getContextInstance() == null) {
            JVLApplication.mContext = getApplicationContext();
        }
        // 初始化布局
        initView();

        initMedia();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {

        // 存放 视频的TextureView 控件
        playTextureView = (PlayTextureView) findViewById(R.id.playTextureView);
        // 用于手势改变视频进度的 view 此时框内的视频 其实是 playTextureView
        videoTouchView = (VideoTouchView) findViewById(R.id.videoTouchView);


        // 标题栏 返回按钮
        txt_back = (TextView) findViewById(R.id.txt_back);
        // 标题
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_back.setOnClickListener(this);
        txt_back.setOnClickListener(this);
        // Falls back to a default title when the extra is absent.
        txt_title.setText(title==null?"视频播放":title);

        // 视频加载进度条
        pb_video = (ProgressBar) findViewById(R.id.pb_video);
        // 视频播放按钮
        video_play = (ImageView) findViewById(R.id.video_play);

        // 视频播放时间
        tv_progress = (TextView) findViewById(R.id.tv_progress);

        // 滑动改变视频播放进度
        rl_change_progress = (RelativeLayout) findViewById(R.id.rl_change_progress);
        tv_change_progress = (TextView) findViewById(R.id.tv_change_progress);
        iv_change_progress = (ImageView) findViewById(R.id.iv_change_progress);



        videoTouchView.setOnTouchSlideListener(new VideoTouchView.OnTouchSlideListener() {
            @Override
            public void onSlide(float px) {

                // 播放器未初始化
                if (mMediaPlayerTool == null) {
                    return;
                }

                // The first slide of a gesture, while the overlay is hidden, seeds the target from
                // the current position. Later slides add to it.
                if (!rl_change_progress.isShown()) {
                    rl_change_progress.setVisibility(View.VISIBLE);
                    changeProgressTime = mMediaPlayerTool.getCurrentPosition();
                }
                changeProgressText(px);

            }

            @Override
            public void onUp() {

                // 改变进度条设置为不可见
                if (rl_change_progress.isShown()) {
                    rl_change_progress.setVisibility(View.GONE);
                }

                // 手机进度改变 设置 调整视频
                mMediaPlayerTool.seekTo(changeProgressTime);

            }

            @Override
            public void onClick() {
                // 点击播放 播放 暂停

                if (mMediaPlayerTool != null && mMediaPlayerTool.isPlaying()) {
                    mMediaPlayerTool.pause();
                    video_play.setVisibility(View.VISIBLE);
                } else if (mMediaPlayerTool != null && !mMediaPlayerTool.isPlaying()) {
                    mMediaPlayerTool.start();
                    video_play.setVisibility(View.GONE);
                }

            }
        });


    }


    private void initMedia(){

        mMediaPlayerTool = MediaPlayerTool.getInstance();
        // The player comes from getInstance(), so it is reset before use to drop any earlier
        // source.
        mMediaPlayerTool.reset();

        mMediaPlayerTool.initMediaPLayer();

        mMediaPlayerTool.setDataSource(videoPath, this);
        mMediaPlayerTool.setPlayTextureView(playTextureView);
        // Takes the texture view's surface as it is at this point in onCreate.
        mMediaPlayerTool.setSurfaceTexture(playTextureView.getSurfaceTexture());
        // 不循环播放
        mMediaPlayerTool.setLooping(false);

        // 视频状态
        mMediaPlayerTool.setVideoListener(new MediaPlayerTool.VideoListener() {
            @Override
            public void onStart() {
                super.onStart();

                isPrepareed = true;

                pb_video.setVisibility(View.GONE);
                video_play.setVisibility(View.GONE);
            }

            @Override
            public void onStop() {
                super.onStop();


                pb_video.setVisibility(View.GONE);
                video_play.setVisibility(View.VISIBLE);
                // 视频播放进度 置空
                tv_progress.setText("");


            }

            @Override
            public void onCompletion() {
                // Completion reuses the stopped-state UI.
                onStop();
            }


            @Override
            public void onRotationInfo(int rotation) {
                super.onRotationInfo(rotation);
                playTextureView.setRotation(rotation);
            }

            @Override
            public void onPlayProgress(long second) {
                super.onPlayProgress(second);

                long allSeconds = mMediaPlayerTool.getDuration();// 获取总时长

                // 当前播放时间
                String playTime = MyUtil.fromMMss(second);
                String allTime = MyUtil.fromMMss(mMediaPlayerTool.getDuration());
                // Shows current and total time, both formatted by fromMMss.
                tv_progress.setText(playTime+ "/"+allTime);
            }

            @Override
            public void onBufferProgress(int progress) {
                super.onBufferProgress(progress);
            }

            @Override
            public void onVideoWidth2Height(int width, int height) {
                super.onVideoWidth2Height(width, height);

                // Resizes the view whenever the player reports the video's dimensions.
                setVideoSize(videoTouchView, width, height);

            }
        });

        mMediaPlayerTool.prepare();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets the shared player and drops the reference, so later touch callbacks find it null.
        if (mMediaPlayerTool != null) {
            mMediaPlayerTool.reset();
            mMediaPlayerTool = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.txt_back==view.getId()){
            finish();
        }

    }

    long changeProgressTime;// 滑动 改变视频进度 临时时间
    //根据手指滑动距离，快进或快退视频
    private void changeProgressText(float px) {

        // 屏幕上的移动距离占屏幕总宽度比例
        float fraction = px / windowWidth;
        // Adds the same fraction of the duration as the slide covers of the screen width. For
        // example, px 108 on a 1080-wide screen is 0.1, and with a duration of 200000 the target
        // moves 20000 forward. The result is then clamped to [0, duration].
        changeProgressTime += mMediaPlayerTool.getDuration() * fraction;
        if (changeProgressTime < 0) {
            changeProgressTime = 0;
        }
        if (changeProgressTime > mMediaPlayerTool.getDuration()) {
            changeProgressTime = mMediaPlayerTool.getDuration();
        }

        String changeTime = MyUtil.fromMMss(changeProgressTime);
        String allTime = MyUtil.fromMMss(mMediaPlayerTool.getDuration());
        tv_change_progress.setText(changeTime + " / " + allTime);
        // The icon shows forward or back by comparing the target with the current position, not
        // with the previous slide.
        if (changeProgressTime > mMediaPlayerTool.getCurrentPosition()) {
            iv_change_progress.setImageResource(R.drawable.video_fast_forward);
        } else {
            iv_change_progress.setImageResource(R.drawable.video_fast_back);
        }
    }


    private void setVideoSize(VideoTouchView videoTouchView, int videoWidth, int videoHeight) {

        int vw;
        int vh;

        // Re-read on every call, and shadows the field of the same name.
        int windowWidth = MyUtil.getWindowWidth(this);
        int windowHeight = MyUtil.getWindowHeight(this);

        // The window width and height are read for the current orientation, so in portrait and
        // landscape alike they match the video sides directly.
        float max = Math.max((float) videoWidth / (float) windowWidth, (float) videoHeight / (float) windowHeight);
        // Dividing both sides by the larger ratio fits the video inside the window with its aspect
        // ratio kept. For example, 1920x1080 in a 1080x1920 window gives ratios 1.778 and 0.5625,
        // so max is 1.778, vw = 1080 and vh = ceil(607.5) = 608. A video smaller than the window
        // is scaled up because max is below 1.
        vw = (int) Math.ceil((float) videoWidth / max);
        vh = (int) Math.ceil((float) videoHeight / max);

        ViewGroup.LayoutParams layoutParams = videoTouchView.getLayoutParams();
        layoutParams.width = vw;
        layoutParams.height = vh;
        videoTouchView.setLayoutParams(layoutParams);
        // The texture view gets the same size as the touch view that frames it.
        playTextureView.setVideoSize(vw, vh);

    }





}
