package com.valnofen.landscapevideocapture;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valnofen.landscapevideocapture.camera.CameraSize;
import com.valnofen.landscapevideocapture.camera.CameraWrapper;
import com.valnofen.landscapevideocapture.camera.NativeCamera;
import com.valnofen.landscapevideocapture.camera.OpenCameraException;
import com.valnofen.landscapevideocapture.camera.PrepareCameraException;
import com.valnofen.landscapevideocapture.camera.RecordingSize;
import com.valnofen.landscapevideocapture.configuration.CaptureConfiguration;
import com.valnofen.landscapevideocapture.view.FocusImageView;
import com.valnofen.landscapevideocapture.view.RecordingButtonInterface;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Records one landscape video with the back camera (the front one only when the configuration
 * allows it) into the folder and file name given in the intent, at most as long as the
 * configuration says. After recording the user keeps the video (result OK with "file_path",
 * the full path, and "videoTime", the length in whole seconds) or records again; leaving the
 * screen otherwise cancels and deletes the unkept file.
 * <p>
 * Intent extras: EXTRA_CAPTURE_CONFIGURATION (CaptureConfiguration), EXTRA_OUTPUT_FILEPATH
 * (folder), EXTRA_OUTPUT_FILENAME (file name), EXTRA_TITLE (text shown at the top).
 * The screen builds its own views.
 */
@SuppressWarnings("deprecation")
public class VideoCaptureActivity extends Activity implements SurfaceHolder.Callback,
        RecordingButtonInterface, CameraWrapper.FocusListener {

    public static final String EXTRA_CAPTURE_CONFIGURATION = "com.valnofen.extracaptureconfiguration";
    public static final String EXTRA_OUTPUT_FILEPATH = "com.valnofen.extraoutputfilepath";
    public static final String EXTRA_OUTPUT_FILENAME = "com.valnofen.extraoutputfilename";
    public static final String EXTRA_TITLE = "com.valnofen.result.title";
    public static final String RESULT_FILE_PATH = "file_path";
    public static final String RESULT_VIDEO_TIME = "videoTime";

    private static final String TAG = "VideoCaptureActivity";

    private CaptureConfiguration configuration;
    private String outputPath;

    private final NativeCamera nativeCamera = new NativeCamera();
    private CameraWrapper cameraWrapper;
    private boolean frontCamera;
    private boolean flashOn;
    private boolean surfaceReady;

    private MediaRecorder recorder;
    private boolean recording;
    private boolean recorded;
    private long recordStart;
    private long recordedMillis;

    private SurfaceView surfaceView;
    private FocusImageView focusView;
    private SeekBar exposureBar;
    private TextView tvTimer;
    private TextView btnRecord;
    private TextView btnFlash;
    private TextView btnSwitch;
    private LinearLayout afterRecordBar;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - recordStart;
            updateTimer(elapsed);
            if (elapsed >= configuration.getMaxCaptureDuration() * 1000L) {
                stopRecording(true);
                return;
            }
            handler.postDelayed(this, 250);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        Intent intent = getIntent();
        configuration = intent.getParcelableExtra(EXTRA_CAPTURE_CONFIGURATION);
        if (configuration == null) {
            configuration = CaptureConfiguration.getDefault();
        }
        outputPath = buildOutputPath(intent.getStringExtra(EXTRA_OUTPUT_FILEPATH),
                intent.getStringExtra(EXTRA_OUTPUT_FILENAME));

        buildViews(intent.getStringExtra(EXTRA_TITLE));
        cameraWrapper = new CameraWrapper(nativeCamera, 0);
        cameraWrapper.setFocusListener(this);
    }

    private static String buildOutputPath(String folder, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = "video_" + System.currentTimeMillis() + ".mp4";
        }
        File dir = TextUtils.isEmpty(folder) ? null : new File(folder);
        File file = dir == null ? new File(fileName) : new File(dir, fileName);
        return file.getAbsolutePath();
    }

    // ---------------------------------------------------------------- views

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private TextView makeButton(String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(12), dp(8), dp(12), dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(18));
        bg.setColor(0x66000000);
        button.setBackground(bg);
        return button;
    }

    private void buildViews(String title) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        surfaceView = new SurfaceView(this);
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    focusAt((int) event.getX(), (int) event.getY());
                }
                return true;
            }
        });
        root.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        focusView = new FocusImageView(this);
        focusView.setVisibility(View.GONE);
        root.addView(focusView, new FrameLayout.LayoutParams(dp(70), dp(70)));

        exposureBar = new SeekBar(this);
        exposureBar.setVisibility(View.GONE);
        exposureBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && cameraWrapper.getCamera() != null) {
                    try {
                        cameraWrapper.setExposure(progress);
                    } catch (RuntimeException e) {
                        CLog.e(TAG, "set exposure failed: " + e.getMessage());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(dp(220),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        barParams.bottomMargin = dp(16);
        root.addView(exposureBar, barParams);

        LinearLayout topBar = new LinearLayout(this);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setPadding(dp(12), dp(8), dp(12), dp(8));
        TextView tvTitle = new TextView(this);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setText(TextUtils.isEmpty(title) ? "视频录制" : title);
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tvTimer = new TextView(this);
        tvTimer.setTextColor(Color.WHITE);
        tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTimer.setVisibility(configuration.getShowTimer() ? View.VISIBLE : View.GONE);
        topBar.addView(tvTimer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        updateTimer(0);

        LinearLayout sideBar = new LinearLayout(this);
        sideBar.setOrientation(LinearLayout.VERTICAL);
        sideBar.setGravity(Gravity.CENTER);
        sideBar.setPadding(dp(12), dp(12), dp(12), dp(12));

        btnFlash = makeButton("闪光灯");
        btnFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flashOn) {
                    onTurnFlashOff();
                } else {
                    onTurnFlashOn();
                }
            }
        });
        sideBar.addView(btnFlash);

        btnRecord = new TextView(this);
        btnRecord.setGravity(Gravity.CENTER);
        btnRecord.setTextColor(Color.WHITE);
        btnRecord.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRecordButtonClicked();
            }
        });
        LinearLayout.LayoutParams recordParams = new LinearLayout.LayoutParams(dp(64), dp(64));
        recordParams.topMargin = dp(24);
        recordParams.bottomMargin = dp(24);
        sideBar.addView(btnRecord, recordParams);
        updateRecordButton();

        btnSwitch = makeButton("切换");
        btnSwitch.setVisibility(configuration.getAllowFrontFacingCamera() ? View.VISIBLE : View.GONE);
        btnSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchCamera(!frontCamera);
            }
        });
        sideBar.addView(btnSwitch);

        root.addView(sideBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        afterRecordBar = new LinearLayout(this);
        afterRecordBar.setOrientation(LinearLayout.HORIZONTAL);
        afterRecordBar.setGravity(Gravity.CENTER);
        afterRecordBar.setVisibility(View.GONE);
        TextView btnDecline = makeButton("重新录制");
        btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeclineButtonClicked();
            }
        });
        TextView btnAccept = makeButton("使用视频");
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAcceptButtonClicked();
            }
        });
        afterRecordBar.addView(btnDecline);
        LinearLayout.LayoutParams acceptParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        acceptParams.leftMargin = dp(40);
        afterRecordBar.addView(btnAccept, acceptParams);
        root.addView(afterRecordBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        setContentView(root);
    }

    private void updateRecordButton() {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(recording ? 0xFFFF3B30 : 0xCCFFFFFF);
        bg.setStroke(dp(3), recording ? Color.WHITE : 0xFFFF3B30);
        btnRecord.setBackground(bg);
        btnRecord.setText(recording ? "停止" : "录制");
        btnRecord.setTextColor(recording ? Color.WHITE : 0xFFFF3B30);
    }

    private void updateTimer(long elapsedMillis) {
        tvTimer.setText(formatTime(elapsedMillis) + " / "
                + formatTime(configuration.getMaxCaptureDuration() * 1000L));
    }

    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ---------------------------------------------------------------- camera

    @Override
    protected void onResume() {
        super.onResume();
        if (surfaceReady && !recorded) {
            openCameraAndPreview();
        }
    }

    @Override
    protected void onPause() {
        if (recording) {
            // Leaving the screen ends the recording; the video is kept for accept or decline.
            stopRecording(true);
        }
        releaseCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (!recorded) {
            openCameraAndPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (recording) {
            stopRecording(true);
        }
        releaseCamera();
    }

    private void openCameraAndPreview() {
        if (cameraWrapper.getCamera() != null) {
            return;
        }
        try {
            cameraWrapper.openCamera(frontCamera);
        } catch (OpenCameraException e) {
            CLog.e(TAG, "open camera failed: " + e.getMessage());
            Toast.makeText(this, e.getType() == OpenCameraException.OpenType.NOCAMERA
                    ? "没有可用的摄像头" : "相机被占用或没有相机权限", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            configurePreview();
            cameraWrapper.startPreview(surfaceView.getHolder());
            if (!frontCamera) {
                cameraWrapper.enableAutoFocus();
            }
        } catch (IOException | RuntimeException e) {
            CLog.e(TAG, "start preview failed: " + e.getMessage());
        }
    }

    /**
     * Landscape preview: the size nearest the surface's, shown without rotation for the
     * landscape screen.
     */
    private void configurePreview() {
        Camera.Parameters parameters = nativeCamera.getNativeCameraParameters();
        int width = Math.max(surfaceView.getWidth(), surfaceView.getHeight());
        int height = Math.min(surfaceView.getWidth(), surfaceView.getHeight());
        if (width <= 0 || height <= 0) {
            width = configuration.getVideoWidth();
            height = configuration.getVideoHeight();
        }
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        CameraSize size = sizes == null || sizes.isEmpty() ? null
                : cameraWrapper.getLandOptimalSize(sizes, width, height);
        if (size != null) {
            parameters.setPreviewSize(size.getWidth(), size.getHeight());
        }
        nativeCamera.updateNativeCameraParameters(parameters);
        nativeCamera.setDisplayOrientation(displayOrientation());
    }

    private int screenDegrees() {
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private Camera.CameraInfo cameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = nativeCamera.getCameraId(frontCamera);
        if (id >= 0) {
            Camera.getCameraInfo(id, info);
        }
        return info;
    }

    private int displayOrientation() {
        Camera.CameraInfo info = cameraInfo();
        int degrees = screenDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private int recordingOrientation() {
        Camera.CameraInfo info = cameraInfo();
        int degrees = screenDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void releaseCamera() {
        if (cameraWrapper == null || cameraWrapper.getCamera() == null) {
            return;
        }
        try {
            cameraWrapper.stopPreview();
        } catch (Exception e) {
            CLog.e(TAG, "stop preview failed: " + e.getMessage());
        }
        cameraWrapper.releaseCamera();
        flashOn = false;
        btnFlash.setText("闪光灯");
    }

    private void focusAt(int x, int y) {
        if (recorded || cameraWrapper.getCamera() == null) {
            return;
        }
        try {
            cameraWrapper.calculateFocusView(surfaceView, x, y, exposureBar, focusView);
            cameraWrapper.manualFocus(surfaceView, x, y);
        } catch (RuntimeException e) {
            CLog.e(TAG, "focus failed: " + e.getMessage());
        }
    }

    @Override
    public void focusSuccess(boolean success) {
        if (success) {
            focusView.onFocusSuccess();
        } else {
            focusView.onFocusFailed();
        }
    }

    // ---------------------------------------------------------------- recording

    private void startRecording() {
        if (cameraWrapper.getCamera() == null) {
            openCameraAndPreview();
            if (cameraWrapper.getCamera() == null) {
                return;
            }
        }
        File file = new File(outputPath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Toast.makeText(this, "无法创建视频目录", Toast.LENGTH_SHORT).show();
            return;
        }
        if (file.exists()) {
            file.delete();
        }

        RecordingSize size = recordingSize();
        try {
            cameraWrapper.prepareCameraForRecording();
        } catch (PrepareCameraException e) {
            CLog.e(TAG, e.getMessage());
            Toast.makeText(this, "相机准备失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        recorder = new MediaRecorder();
        try {
            recorder.setCamera(cameraWrapper.getCamera());
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            CamcorderProfile profile = baseProfile();
            recorder.setOutputFormat(profile != null ? profile.fileFormat : MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoFrameRate(configuration.getVideoFPS());
            recorder.setVideoSize(size.width, size.height);
            recorder.setVideoEncodingBitRate(configuration.getVideoBitrate());
            recorder.setVideoEncoder(profile != null ? profile.videoCodec : MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(profile != null ? profile.audioCodec : MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputPath);
            recorder.setMaxDuration(configuration.getMaxCaptureDuration() * 1000);
            recorder.setOrientationHint(recordingOrientation());
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                            || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                        stopRecording(true);
                    }
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            CLog.e(TAG, "start recording failed: " + e.getMessage());
            releaseRecorder();
            relockCamera();
            Toast.makeText(this, "录制失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        recording = true;
        recordStart = SystemClock.elapsedRealtime();
        btnSwitch.setEnabled(false);
        updateRecordButton();
        handler.post(timerTask);
    }

    private CamcorderProfile baseProfile() {
        try {
            return cameraWrapper.getBaseRecordingProfile();
        } catch (RuntimeException e) {
            CLog.e(TAG, "no camcorder profile: " + e.getMessage());
            return null;
        }
    }

    /**
     * Recording size the camera supports nearest the configured landscape size.
     */
    private RecordingSize recordingSize() {
        int width = configuration.getVideoWidth();
        int height = configuration.getVideoHeight();
        RecordingSize size;
        try {
            // CameraWrapper compares with width and height swapped against the camera's.
            size = cameraWrapper.getSupportedRecordingSize(height, width);
        } catch (RuntimeException e) {
            CLog.e(TAG, "no supported recording size: " + e.getMessage());
            size = new RecordingSize(width, height);
        }
        if (size.width < size.height) {
            size = new RecordingSize(size.height, size.width);
        }
        return size;
    }

    /**
     * Ends the recording. keep=true keeps the file and shows the accept / record-again choice.
     */
    private void stopRecording(boolean keep) {
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(timerTask);
        recordedMillis = SystemClock.elapsedRealtime() - recordStart;
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when no frame was written (recording too short).
            CLog.e(TAG, "stop recording failed: " + e.getMessage());
            ok = false;
        }
        releaseRecorder();
        relockCamera();
        updateRecordButton();
        btnSwitch.setEnabled(true);
        updateTimer(recordedMillis);

        if (!ok || !keep) {
            new File(outputPath).delete();
            if (!ok) {
                Toast.makeText(this, "录制时间太短，请重新录制", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        recorded = true;
        releaseCamera();
        btnRecord.setVisibility(View.GONE);
        btnFlash.setVisibility(View.GONE);
        btnSwitch.setVisibility(View.GONE);
        afterRecordBar.setVisibility(View.VISIBLE);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    private void relockCamera() {
        if (cameraWrapper.getCamera() != null) {
            try {
                nativeCamera.lockNativeCamera();
            } catch (RuntimeException e) {
                CLog.e(TAG, "lock camera failed: " + e.getMessage());
            }
        }
    }

    // ---------------------------------------------------------------- buttons

    @Override
    public void onRecordButtonClicked() {
        if (recording) {
            stopRecording(true);
        } else if (!recorded) {
            startRecording();
        }
    }

    @Override
    public void onAcceptButtonClicked() {
        File file = new File(outputPath);
        if (!file.exists() || file.length() <= 0) {
            Toast.makeText(this, "视频文件不存在，请重新录制", Toast.LENGTH_SHORT).show();
            onDeclineButtonClicked();
            return;
        }
        Intent result = new Intent();
        result.putExtra(RESULT_FILE_PATH, outputPath);
        result.putExtra(RESULT_VIDEO_TIME, String.valueOf(recordedMillis / 1000));
        setResult(RESULT_OK, result);
        recorded = false;
        finish();
    }

    @Override
    public void onDeclineButtonClicked() {
        new File(outputPath).delete();
        recorded = false;
        recordedMillis = 0;
        updateTimer(0);
        afterRecordBar.setVisibility(View.GONE);
        btnRecord.setVisibility(View.VISIBLE);
        btnFlash.setVisibility(View.VISIBLE);
        btnSwitch.setVisibility(configuration.getAllowFrontFacingCamera() ? View.VISIBLE : View.GONE);
        if (surfaceReady) {
            openCameraAndPreview();
        }
    }

    @Override
    public void onSwitchCamera(boolean isFrontCamera) {
        if (recording || recorded || !configuration.getAllowFrontFacingCamera()) {
            return;
        }
        releaseCamera();
        frontCamera = isFrontCamera;
        openCameraAndPreview();
    }

    @Override
    public void onTurnFlashOn() {
        if (cameraWrapper.getCamera() == null || frontCamera) {
            return;
        }
        cameraWrapper.turnLightOn();
        flashOn = true;
        btnFlash.setText("关闭闪光灯");
    }

    @Override
    public void onTurnFlashOff() {
        if (cameraWrapper.getCamera() == null) {
            return;
        }
        cameraWrapper.turnLightOff();
        flashOn = false;
        btnFlash.setText("闪光灯");
    }

    @Override
    public void onBackPressed() {
        if (recording) {
            stopRecording(false);
        }
        if (recorded) {
            // A finished but not accepted video is thrown away.
            new File(outputPath).delete();
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (recording) {
            stopRecording(false);
        }
        if (recorded) {
            // A finished but not accepted video is thrown away.
            new File(outputPath).delete();
        }
        releaseRecorder();
        releaseCamera();
        super.onDestroy();
    }
}
