/*
 * Demo screen for the compress flow. The select button requests permission on API 23 and above and
 * then opens the picker. onActivityResult stores the chosen path and trim range in fields. The
 * compress button shows a blocking dialog and passes those fields to the base startCompress; the
 * success and failure hooks both dismiss it. A video must be chosen before compressing, since
 * videoPath is only set by the picker result.
 */
package com.garlanix.video.videoplayer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * <p>Title:       视频压缩处理demo                                                    </p>
 * <p>Description: 选择视频并截取 输出压缩视频                                    </p>
 */
public class JVLCompressVideoActivity extends JVLAbsCompressVideoActivity {
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 100;
    private String filePath;

    String videoPath;


    // 视频开始截取时间 结束时间
    private long endMs, startMs;
    // 压缩dialog
    private ProgressDialog progressDialog;

    TextView txtVideoPath, txtScalePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compress_video);

        txtVideoPath = (TextView) findViewById(R.id.txtVideoPath);
        txtScalePath = (TextView) findViewById(R.id.txtScalePath);


        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(null);
        // Not cancelable, so the dialog stays up until one of the compress callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("please wait......");


    }

    // 压缩完成 回调
    @Override
    public void compressSuccess(String compressPath) {

        txtScalePath.setText(compressPath);
        progressDialog.dismiss();

    }

    // 压缩失败 回调
    @Override
    public void compressFailed(String errorMsg) {
        progressDialog.dismiss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results from the picker request are read; other request codes and
        // cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE) {

            if (data != null) {
                // 获取视频本地地址
                videoPath = data.getStringExtra("videoPath");
                // 视频文件大小
                String videoSize = data.getStringExtra("videoSize");
                // 视频 修建 时长 单位毫秒
                endMs = data.getLongExtra("endMs", 0);
                // Both bounds default to 0 when the extras are missing.
                startMs = data.getLongExtra("startMs", 0);

                txtVideoPath.setText(videoPath);


            }


        }

    }


    //  选择视频源 压缩
    public void selectVideo(View view) {

        // Runtime permissions start at API 23 (M); below that they are granted at install, so the
        // picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getPermission();// 权限申请 并调用方法  selectVideo()
        } else {
            selectVideo();
        }
    }


    // 开始压缩
    public void startCompress(View view) {

        progressDialog.show();

        // The millisecond values are narrowed to int, which holds up to 2^31-1 ms, about 24.8
        // days.
        startCompress(videoPath, (int) startMs, (int) endMs);

    }


}
