package com.garlanix.jcpt.updateapp;

import android.os.Handler;
import android.os.Looper;

import com.garlanix.jcpt.listener.uploadwithprogress.UIProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads of the update package and other files.
 */
public class DownloadUtils {
    private static OkHttpClient okHttpClient;

    /**
     * The client all downloads share (one connection pool); callers add their own interceptors
     * with newBuilder().
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Downloads url to savePath. The listener follows the progress and hears done=true only once
     * the file is completely written; on any failure the partial file is removed and
     * error.updateError() runs on the main thread.
     */
    public static void downloadFile(String url, final String savePath, final UIProgressListener listener,
                                    final UpdateManager.UpdateError error) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            fail(error, new File(savePath));
            return;
        }
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(error, new File(savePath));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File target = new File(savePath);
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    fail(error, target);
                    return;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                long total = body.contentLength();
                long written = 0;
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = body.byteStream();
                    out = new FileOutputStream(target);
                    byte[] buffer = new byte[8 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        written += read;
                        if (listener != null) {
                            listener.onProgress(written, total, false);
                        }
                    }
                    out.flush();
                    out.close();
                    out = null;
                    if (listener != null) {
                        listener.onProgress(written, total == -1 ? written : total, true);
                    }
                } catch (IOException e) {
                    fail(error, target);
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                    response.close();
                }
            }
        });
    }

    private static void fail(final UpdateManager.UpdateError error, File partial) {
        if (partial.exists()) {
            partial.delete();
        }
        if (error != null) {
            new Handler(Looper.getMainLooper()).post(error::updateError);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
