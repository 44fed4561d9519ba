package com.garlanix.jcpt.data.network;

import com.garlanix.jcpt.listener.uploadwithprogress.ProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * File request body that reports its upload progress: the listener gets the bytes written so far,
 * the file length, and done=true with the last chunk (or at once for an empty file).
 */
public class UploadRequestBody extends RequestBody {
    private static final int CHUNK = 8 * 1024;

    private final MediaType contentType;
    private final File file;
    private final ProgressListener listener;

    public UploadRequestBody(MediaType contentType, File file, ProgressListener listener) {
        this.contentType = contentType;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        byte[] buffer = new byte[CHUNK];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                written += read;
                if (listener != null) {
                    listener.onProgress(written, total, written >= total);
                }
            }
        }
        if (listener != null && total == 0) {
            listener.onProgress(0, 0, true);
        }
    }
}
