package com.garlanix.jcpt.updateapp;

import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.listener.uploadwithprogress.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Response body that reports how much of itself has been read: the listener gets the bytes read so
 * far, the body length (-1 when unknown) and done=true when the end is reached.
 */
public class ProgressResponseBody extends ResponseBody {
    private static final String TAG = "ProgressResponseBody";

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    /** The file the body is being saved to, named in the log. */
    private final String targetPath;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener, String targetPath) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
        this.targetPath = targetPath;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(counting(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source counting(Source source) {
        return new ForwardingSource(source) {
            private long totalRead;
            private boolean finished;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                if (finished) {
                    return read;
                }
                boolean done = read == -1;
                if (!done) {
                    totalRead += read;
                } else {
                    finished = true;
                    LogUtil.e(TAG, "downloaded " + totalRead + " bytes to " + targetPath);
                }
                if (progressListener != null) {
                    progressListener.onProgress(totalRead, responseBody.contentLength(), done);
                }
                return read;
            }
        };
    }
}
