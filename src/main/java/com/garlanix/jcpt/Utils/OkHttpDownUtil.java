/*
 * Downloads a URL to a file with OkHttp, by GET or by POST with a JSON body, either rewriting the
 * file or continuing from a byte offset through a RANGE header. Each request method stores its
 * arguments in fields, builds a Call, and enqueues it; the callbacks run on OkHttp's threads,
 * stream the body in 2048-byte chunks and report the byte counts to HttpDownListener. stop()
 * cancels the current call but keeps the saved state, resume() replays it, and destroy() clears
 * it. Only the resumable GET retries itself, through the main looper, after a network failure.
 */
package com.garlanix.jcpt.Utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.garlanix.jcpt.data.network.HttpDownListener;
import com.garlanix.jcpt.listener.uploadwithprogress.UIProgressListener;
import com.garlanix.jcpt.updateapp.DownloadUtils;
import com.garlanix.jcpt.updateapp.ProgressResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One instance tracks one download at a time. Each request method overwrites the shared fields,
 * and mRequestMode records which method ran last so resume() can repeat it.
 */
public class OkHttpDownUtil {

    private static final String TAG = "OkHttpDownUtil";
    /**
     * Wait before the resumable GET re-issues itself after onFailure.
     */
    private static final long RETRY_DELAY_MS = 3000;

    /**
     * 正在下载的地址
     */
    private String mDownUrl;
    /**
     * 已下载的大小
     */
    private long mAlreadyDownLength = 0;
    /**
     * 下载的总大小
     */
    private long mTotalLength = 0;
    /**
     * 下载存放的地址
     */
    private File mPath;
    /**
     * 要上传的参数
     */
    private JSONObject mJson;
    /**
     * 下载接口回调
     */
    private HttpDownListener mHttpDownListener;

    /**
     * 下载进度回调
     */
    UIProgressListener uiProgressListener;

    /**
     * 标识接口
     */
    private int mRequestMode = 0;

    /**
     * 当前的网络请求
     */
    private Call mCall;

    /**
     * get方式发起下载请求,不带支持断点续传的功能
     *
     * @param downUrl 下载地址
     * @param path 下载路径
     * @param httpDownListener 返回监听
     */
    public void getDownRequest(String downUrl, File path, HttpDownListener httpDownListener) {
        // mRequestMode is 1 for GET, 2 for resumable GET, 3 for POST and 4 for resumable POST. 0 means
        // there is nothing to resume.
        mRequestMode = 1;
        mDownUrl = downUrl;
        mPath = path;
        mHttpDownListener = httpDownListener;
        // The count restarts at zero because FileOutputStream rewrites the file from its start.
        mAlreadyDownLength = 0;

        Request request = new Request.Builder()
                .url(mDownUrl)
                .get()
                .build();
        mCall = DownloadUtils.getOkHttpClient().newCall(request);

        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (mHttpDownListener != null)
                    mHttpDownListener.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    if (mHttpDownListener != null)
                        mHttpDownListener.onFailure(call, new IOException("Unexpected code " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length, and that value reaches the
                // listener unchanged.
                mTotalLength = body.contentLength();
                InputStream is = body.byteStream();
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos;
                try {
                    // If opening the file fails, the body stream is closed before rethrowing so
                    // the response is released.
                    fos = new FileOutputStream(mPath);
                } catch (IOException e) {
                    is.close();
                    throw e;
                }
                try {
                    while ((len = is.read(buf)) != -1) {
                        mAlreadyDownLength += len;
                        fos.write(buf, 0, len);
                    }

                    // This variant reports to the listener once, after the whole body is written;
                    // the other three report after every chunk.
                    if (mHttpDownListener != null) {
                        mHttpDownListener.onResponse(call, response, mTotalLength, mAlreadyDownLength);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "Get下载异常");
                    notifyFailure(call, ex);
                } finally {
                    fos.close();
                    is.close();
                    Log.e(TAG, "流关闭");
                }
            }

        });
    }

    /**
     * get方式发起下载请求,支持断点续传
     *
     * @param downUrl 下载地址
     * @param path 下载路径
     * @param uiProgressListener 进度监听
     * @param httpDownListener 返回监听
     */
    public void getRenewalDownRequest(final String downUrl, final File path, UIProgressListener uiProgressListener, HttpDownListener httpDownListener) {
        mRequestMode = 2;
        mDownUrl = downUrl;
        mPath = path;
        mHttpDownListener = httpDownListener;
        this.uiProgressListener = uiProgressListener;
        // Cleared so the total is recomputed from the response of this call.
        mTotalLength = 0;

        if (path != null) {
            // The offset is the current file size (0 for a missing file), e.g. a 1000-byte partial
            // file sends "bytes=1000-".
            mAlreadyDownLength = path.length();
        }

        Request request = new Request.Builder()
                .url(mDownUrl)
                .header("RANGE", "bytes=" + mAlreadyDownLength + "-")//断点续传要用到的
                .build();

        //通过拦截器包装响应体，以回调下载进度
        Interceptor interceptor = chain -> {
            //拦截
            Response originalResponse = chain.proceed(chain.request());
            //包装响应体并返回
            return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), uiProgressListener, path.getAbsolutePath()))
                    .build();
        };
        // The derived client shares the base client's settings and pool but adds the
        // progress-wrapping interceptor for this request only.
        OkHttpClient client = DownloadUtils.getOkHttpClient()
                .newBuilder()
                .addInterceptor(interceptor)
                .build();
        mCall = client.newCall(request);

        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure that was not caused by cancelling the call re-issues the request
                // through resume() after RETRY_DELAY_MS, until stop() cancels it.
                if (mHttpDownListener != null)
                    mHttpDownListener.onFailure(call, e);
                Log.e(TAG, "onFailure: 异常报错=" + e.toString());
                //被主动取消的请求不再重新发起
                if (!call.isCanceled())
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // Checked again after the delay because stop() may have cancelled the call
                        // while the retry waited.
                        if (!call.isCanceled()) resume();
                    }, RETRY_DELAY_MS);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    notifyFailure(call, new IOException("Unexpected code " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                InputStream is;
                is = body.byteStream();
                byte[] buf = new byte[2048];

                int len;
                // Mode "rw" creates a missing file and never truncates an existing one, so the
                // bytes already saved stay in place.
                RandomAccessFile raf = new RandomAccessFile(path, "rw");

                //如果开始总大小为0，赋值
                if (mTotalLength == 0) {
                    // Total size is the resume offset plus the bytes this response carries. The
                    // file is not preallocated, so its length stays the resume offset.
                    mTotalLength = mAlreadyDownLength + body.contentLength();
                }
                //如果上次下载的位置不为0，跳转到上次下载的位置并且开始下载
                if (mAlreadyDownLength != 0) {
                    // Writes continue after the saved bytes; with 1000 bytes on disk and a
                    // 4000-byte response, they cover positions 1000 to 4999 and the total is 5000.
                    raf.seek(mAlreadyDownLength);
                }

                try {
                    while ((len = is.read(buf)) != -1) {
                        raf.write(buf, 0, len);

                        //累计已下载的长度
                        mAlreadyDownLength += len;
                        if (mHttpDownListener != null)
                            mHttpDownListener.onResponse(call, response, mTotalLength, mAlreadyDownLength);
                    }
                } catch (Exception ex) {
                    // Read or write errors end the transfer here and are reported through
                    // onFailure. No retry happens.
                    Log.e(TAG, "Get下载异常");
                    notifyFailure(call, ex);
                } finally {
                    // Taking the offset from the file pointer means the next resume starts right
                    // after the last byte actually written, even after a partial failure.
                    mAlreadyDownLength = raf.getFilePointer();
                    raf.close();
                    if (is != null)
                        is.close();

                    Log.e(TAG, "流关闭 下载的位置=" + mAlreadyDownLength);
                }
            }
        });
    }

    /**
     * post方式发起下载请求,不支持断点续传
     *
     * @param downUrl          下载地址
     * @param path             下载路径
     * @param httpDownListener 返回监听
     */
    public void postDownRequest(String downUrl, File path, JSONObject json, HttpDownListener httpDownListener) {
        mRequestMode = 3;
        mDownUrl = downUrl;
        mPath = path;
        mJson = json;
        mHttpDownListener = httpDownListener;
        // Restarts the count because the file is rewritten from the start.
        mAlreadyDownLength = 0;

        RequestBody requestBody = changeJSON(mJson);
        Request request = new Request.Builder()
                .url(mDownUrl)
                .post(requestBody)
                .build();
        mCall = DownloadUtils.getOkHttpClient().newCall(request);

        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (mHttpDownListener != null)
                    mHttpDownListener.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    notifyFailure(call, new IOException("Unexpected code " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                mTotalLength = body.contentLength();
                InputStream is = body.byteStream();
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = new FileOutputStream(mPath);
                try {
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        // Progress is reported after each chunk from the OkHttp callback thread.
                        mAlreadyDownLength += len;
                        if (mHttpDownListener != null)
                            mHttpDownListener.onResponse(call, response, mTotalLength, mAlreadyDownLength);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "Post下载异常");
                    notifyFailure(call, ex);
                } finally {
                    fos.close();
                    is.close();
                    Log.e(TAG, "流关闭");
                }
            }
        });
    }

    /**
     * post方式发起下载请求,支持断点续传
     *
     * @param downUrl          下载地址
     * @param path             下载路径
     * @param httpDownListener 返回监听
     */
    public void postRenewalDownRequest(String downUrl, File path, JSONObject json, HttpDownListener httpDownListener) {
        // mAlreadyDownLength is not read from the file. It carries over from this instance's
        // previous resumable POST of the same file, so the next request continues from there.
        if (mRequestMode != 4 || mPath == null || !mPath.equals(path)) {
            // A change of request kind or target file discards the carried offset and starts from
            // byte 0.
            mAlreadyDownLength = 0;
            mTotalLength = 0;
        }
        mRequestMode = 4;
        mDownUrl = downUrl;
        mPath = path;
        mJson = json;
        mHttpDownListener = httpDownListener;

        RequestBody requestBody = changeJSON(mJson);
        Request request = new Request.Builder()
                .url(mDownUrl)
                .header("RANGE", "bytes=" + mAlreadyDownLength + "-")//断点续传要用到的
                .post(requestBody)
                .build();
        mCall = DownloadUtils.getOkHttpClient().newCall(request);

        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (mHttpDownListener != null)
                    mHttpDownListener.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    notifyFailure(call, new IOException("Unexpected code " + response.code()));
                    return;
                }
                ResponseBody body = response.body();
                InputStream is;
                is = body.byteStream();
                byte[] buf = new byte[2048];

                int len;
                RandomAccessFile raf = new RandomAccessFile(mPath, "rw");

                //如果开始总大小为0，赋值
                if (mTotalLength == 0) {
                    // On a fresh download the offset is 0, so this length is the full size and the
                    // file is preallocated to it; on later resumes mTotalLength is already
                    // non-zero and is kept.
                    mTotalLength = body.contentLength();
                    if (mTotalLength > 0)
                        raf.setLength(mTotalLength);
                }
                //如果上次下载的位置不为0，跳转到上次下载的位置并且开始下载
                if (mAlreadyDownLength != 0) {
                    // Continues writing inside the preallocated file at the saved offset.
                    raf.seek(mAlreadyDownLength);
                }

                try {
                    while ((len = is.read(buf)) != -1) {
                        raf.write(buf, 0, len);

                        //累计已下载的长度
                        mAlreadyDownLength += len;
                        if (mHttpDownListener != null)
                            mHttpDownListener.onResponse(call, response, mTotalLength, mAlreadyDownLength);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "Post下载异常");
                    notifyFailure(call, ex);
                } finally {
                    // This saved offset becomes the RANGE start the next time this method runs for
                    // the same path.
                    mAlreadyDownLength = raf.getFilePointer();
                    raf.close();
                    if (is != null)
                        is.close();

                    Log.e(TAG, "流关闭 下载的位置=" + mAlreadyDownLength);
                }
            }
        });
    }

    /**
     * Repeats the last request kind with its saved arguments. After destroy() or a successful
     * deleteCurrentFile(), mRequestMode is 0 and this does nothing.
     */
    public void resume() {
        // There is no default branch, so any value other than 1 to 4 also does nothing.
        switch (mRequestMode) {
            case 0:
                break;
            case 1:
                getDownRequest(mDownUrl, mPath, mHttpDownListener);
                break;
            case 2:
                //继续下载时重新从断点处开始下载
                getRenewalDownRequest(mDownUrl, mPath,uiProgressListener, mHttpDownListener);
                break;
            case 3:
                postDownRequest(mDownUrl, mPath, mJson, mHttpDownListener);
                break;
            case 4:
                postRenewalDownRequest(mDownUrl, mPath, mJson, mHttpDownListener);
                break;
        }
    }

    /**
     * OkHttp reports a cancelled call through onFailure with isCanceled() true, so the resumable
     * GET schedules no retry; the saved fields stay for resume().
     */
    public void stop() {
        if (mCall != null)
            mCall.cancel();
    }

    /**
     * 删除当前的正在下载的文件
     */
    public void deleteCurrentFile() {
        // The counters and mRequestMode are reset only when an existing file is deleted. A null path or a
        // missing file leaves them unchanged.
        if (mPath == null) {
            Log.e(TAG, "deleteCurrentFile error : 没有路径");
            return;
        }
        if (!mPath.exists()) {
            Log.e(TAG, "deleteCurrentFile error: 文件不存在");
            return;
        }

        // The result of delete is not checked; the counters and the mode are reset either way.
        mPath.delete();
        mAlreadyDownLength = 0;
        mTotalLength = 0;
        mRequestMode = 0;
    }

    /**
     * 销毁正在进行的下载请求
     */
    public void destroy() {
        // The callbacks check the listener for null before calling it, so those that arrive after
        // the listener is cleared below notify no one.
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }

        // With mode 0, resume() does nothing. mJson and uiProgressListener are not cleared here.
        mRequestMode = 0;
        mDownUrl = null;
        mPath = null;
        mHttpDownListener = null;
        mAlreadyDownLength = 0;
        mTotalLength = 0;
    }

    /**
     * Reports a transfer error to the listener.
     */
    private void notifyFailure(Call call, Exception ex) {
        if (mHttpDownListener != null)
            mHttpDownListener.onFailure(call, ex instanceof IOException ? (IOException) ex : new IOException(ex));
    }

    /**
     * json封装成RequestBody
     */
    private RequestBody changeJSON(JSONObject jb) {
        // String.valueOf turns a null object into the text "null", so a null json sends that text
        // as the body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jb));
    }
}
