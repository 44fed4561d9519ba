/*
 * Base activity that picks a local video and compresses it. getPermission asks for missing storage
 * permissions under request code 100, or goes straight to selectVideo. onRequestPermissionsResult
 * resumes selectVideo once the first result is granted. selectVideo starts
 * JVLVideoLocalListActivity for a result under REQUESTCODE, which subclasses handle. startCompress
 * hands a path and trim range to the VideoCompressUtil created in onCreate and routes the outcome
 * to the abstract compressSuccess and compressFailed hooks.
 */
package com.garlanix.video.videoplayer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.garlanix.video.videoplayer.tools.IVideoCompressable;
import com.garlanix.video.videoplayer.tools.VideoCompressUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频压缩基类：申请存储权限、选择本地视频并压缩
 */
public abstract class JVLAbsCompressVideoActivity extends AppCompatActivity {

    protected Activity activityInstance;
    /**
     * Subclasses compare onActivityResult codes against this value. It is kept distinct from the
     * permission request code 100.
     */
    protected int REQUESTCODE = 1000;

    VideoCompressUtil videoCompressUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        // startCompress relies on this instance, so it must not be called before onCreate has run.
        videoCompressUtil = new VideoCompressUtil(this);

    }


    public void getPermission() {

        String[] permissions = null;


        // 先判断有没有权限
        int permission_WRITE_EXTERNAL_STORAGE = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int permission_READ_EXTERNAL_STORAGE = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);


        List<String> permissionList = new ArrayList<String>();

        // Only ungranted permissions are collected. `permissions` stays null when both are already
        // granted, which sends control to the else branch below.
        if (!(permission_WRITE_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED)) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!(permission_READ_EXTERNAL_STORAGE == PackageManager.PERMISSION_GRANTED)) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            permissions = permissionList.toArray(new String[permissionList.size()]);
        }

        // 判断是否已有该权限 否 则申请权限
        if (permissions != null && permissions.length > 0) {
            // Code 100 must match the case handled in onRequestPermissionsResult, or the picker is
            // never opened after the user grants access.
            ActivityCompat.requestPermissions(activityInstance, permissions, 100);
        } else {
            selectVideo();// 如果已有该权限 直接调用方法
        }
    }


    // 选择本地视频文件
    public void selectVideo() {

        startActivityForResult(new Intent(this, JVLVideoLocalListActivity.class), REQUESTCODE);

    }


    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {

        switch (permsRequestCode) {
            case 100:
                // Only the first result is checked, which is whichever permission was added to the
                // list first. On denial nothing happens and the picker stays closed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectVideo();// 被允许的处理方法
                    break;
                } else {
                    break;
                }
        }
    }




    /**
     * @description 开始压缩
     * @param filePath  所选 视频的地址
     * @param startTime 修建开始时间 单位毫秒
     * @param endTime   修建结束时间 单位毫秒
     */
    public void startCompress(String filePath, int startTime, int endTime){

        // The anonymous callback only forwards each outcome to the subclass hooks with the string
        // it received.
        videoCompressUtil.executeScaleVideo(filePath, startTime, endTime, new IVideoCompressable() {
            @Override
            public void compressSuccess(String s) {
                JVLAbsCompressVideoActivity.this.compressSuccess(s);
            }

            @Override
            public void compressFailed(String s) {
                JVLAbsCompressVideoActivity.this.compressFailed(s);
            }
        });

    }

    // 压缩完成 回调
    public abstract void compressSuccess(String compressPath);

    // 压缩失败 回调
    public abstract void compressFailed(String errorMsg);


    public void postError() {
        // Posting to the UI thread lets this be called from a worker thread, since a Toast must be
        // shown from a thread with a Looper.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "process error!", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * @description 获取本地视频时长 返回毫秒单位数据
     * @param videoPath 本地视频路径
     * @return 视频时长 单位毫秒
     */
    public long getLocalVideoDuration(String videoPath) {
        // The method returns 0 when the path cannot be opened or the duration key is absent. In
        // the latter case parseLong(null) throws NumberFormatException, which the catch handles.
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //设置视频文件路径
            retriever.setDataSource(videoPath);
            //获得视频长度 毫秒为单位
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ex) {
            duration = 0;
            ex.printStackTrace();
        } finally {
            // Release runs in finally so the retriever is freed on both paths. Its own exception
            // is logged and not rethrown.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }


    public boolean isDownloadsDocument(Uri uri) {
        // Compares the Uri's authority with the downloads provider's authority string.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
}
