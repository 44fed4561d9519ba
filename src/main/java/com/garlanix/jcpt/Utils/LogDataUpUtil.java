/*
 * Zips the crash-log directory into an archive placed in that same directory and uploads it. The
 * archive is deleted after any server reply or error, and the whole directory is cleared only
 * after a success code. upLog is the entry point and returns early when the directory is empty or
 * cannot be listed. upLoadTaskData skips the upload and deletes the archive when AppContext
 * reports no network. The async callbacks read the archive path from a static field, so a second
 * upLog call before the first finishes changes which file they delete.
 */
package com.garlanix.jcpt.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.utils.TimeUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.listener.uploadwithprogress.UIProgressListener;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LogDataUpUtil {
    /**
     * Shared between upLog and the upload callbacks, which delete the file at whatever path this
     * holds when they run.
     */
    private static String jzgLogPath;//日志压缩包

    /**
     * 日志上传
     */
    public static void upLog() {
        String jzgCrash = AppContext.getContext().getJzgCrashDir();
        File dirF = new File(jzgCrash);
        File[] fileArr = dirF.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, and that is
        // treated like an empty directory.
        if (fileArr == null || fileArr.length == 0) {
            LogUtil.e("LogDataUpUtil", "无日志上传");
            return ;
        } else {
            LogUtil.e("LogDataUpUtil", "日志数== " + fileArr.length);
        }
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The archive is named name_phone_deviceId_time.zip from saved preferences; a missing
        // preference leaves its part empty.
        String userPart = prefs.getString("name", "")
                + "_" + prefs.getString("cachePhone", "");
        String zipName = userPart + "_" + CommonUtil.devUniqueID(AppContext.getContext()) + "_" + TimeUtils.getCurTimeString() + ".zip";
        jzgLogPath = jzgCrash + File.separator + zipName;
        // Removes an archive of the same name so the zip starts from scratch.
        if (com.blankj.utilcode.utils.FileUtils.isFileExists(jzgLogPath))
            com.blankj.utilcode.utils.FileUtils.deleteFile(jzgLogPath);
        try {
            ZipUtils.zip(jzgCrash, jzgLogPath);
        } catch (Exception e) {
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            Throwable cause = e.getCause();
            // 循环着把所有的异常信息写入writer中
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            String log = writer.toString();
            LogUtil.e("LogDataUpUtil", "ZipUtils zip  == " + log);
        }
        upLoadTaskData(jzgLogPath);
    }

    /**
     * 上传日志压缩包
     */
    private static void upLoadTaskData(String path) {
        // Offline, only the archive is deleted; the log files stay for a later attempt.
        if (!AppContext.isNetWork) {
            com.blankj.utilcode.utils.FileUtils.deleteFile(path);
            return;
        }
        //用于参数上传
        Map<String, String> paramsMap = new HashMap<>();
        // The common parameters are generated once and then turned into request-body parts for the
        // multipart upload.
        paramsMap.putAll(EncryptNewUtils.generatePublicParams());
        Map<String, RequestBody> params = new HashMap<>();
        params.putAll(EncryptNewUtils.generateBodyPublicParams(paramsMap));
        // AppContext.requestParamsMap is replaced with the encrypted form of an empty map before
        // the request is sent.
        AppContext.requestParamsMap = EncryptNewUtils.encryptParams(new HashMap<>());
        // The progress callbacks add nothing beyond the base class behaviour.
        UIProgressListener uiProgressListener = new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done) {
            }

            @Override
            public void onUIStart(long bytesRead, long contentLength, boolean done) {
                super.onUIStart(bytesRead, contentLength, done);
            }

            @Override
            public void onUIFinish(long bytesRead, long contentLength, boolean done) {
                super.onUIFinish(bytesRead, contentLength, done);
            }
        };
        // The upload runs on the IO scheduler and its results are delivered on the main thread.
        DataManager.getInstance().upLoadLogData(params, path, uiProgressListener).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscribe<BaseResponse<Object>>(AppContext.getContext(), false, true, true) {
            @Override
            protected void showOnError(String e, Throwable throwable) {
                // Deletes the path held in the static field, not the path argument.
                com.blankj.utilcode.utils.FileUtils.deleteFile(jzgLogPath);
                Writer writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                throwable.printStackTrace(printWriter);
                Throwable cause = throwable.getCause();
                // 循环着把所有的异常信息写入writer中
                while (cause != null) {
                    cause.printStackTrace(printWriter);
                    cause = cause.getCause();
                }
                printWriter.close();
                String log = writer.toString();
                LogUtil.e("LogDataUpUtil", "showOnError  == " + e);
                LogUtil.e("LogDataUpUtil", "showOnError  == " + log);

            }

            @Override
            protected void showOnNext(BaseResponse<Object> o) {
                com.blankj.utilcode.utils.FileUtils.deleteFile(jzgLogPath);
                LogUtil.e("LogDataUpUtil", "code  == " + o.getCode() + "  msg = " + o.getMsg());
                //上传成功后清空并重建日志目录
                if (o.getCode() == Constant.SUCCESS_200) {
                    String jzgCrash = AppContext.getContext().getJzgCrashDir();
                    com.blankj.utilcode.utils.FileUtils.deleteDir(jzgCrash);
                    File file = new File(jzgCrash);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                }
            }
        });
    }

}
