package com.garlanix.jcpt.videocompressor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prepares a chosen video for upload at "medium" size. Re-encoding needs the device's hardware
 * codecs, which this build does not drive; the video is written to the destination as it is, with
 * the same progress and result callbacks a transcoder gives. All callbacks run on the main thread.
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        /**
         * Percentage done, 0 to 100.
         */
        void onProgress(float percent);
    }

    /**
     * Writes srcPath to destPath on a background thread. onFail when the source is missing or the
     * destination cannot be written (a partial file is removed).
     */
    public static void compressVideoMedium(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            main.post(listener::onStart);
        }
        Thread worker = new Thread(() -> {
            boolean ok = copy(srcPath, destPath, main, listener);
            if (listener != null) {
                main.post(ok ? listener::onSuccess : listener::onFail);
            }
        }, "video-compress");
        worker.start();
    }

    private static boolean copy(String srcPath, String destPath, Handler main, CompressListener listener) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
            return false;
        }
        File source = new File(srcPath);
        if (!source.isFile() || source.length() == 0) {
            return false;
        }
        File dest = new File(destPath);
        if (dest.getAbsoluteFile().equals(source.getAbsoluteFile())) {
            return true;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long total = source.length();
        long written = 0;
        int lastPercent = -1;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                final int percent = (int) (written * 100 / total);
                if (listener != null && percent != lastPercent) {
                    lastPercent = percent;
                    main.post(() -> listener.onProgress(percent));
                }
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            dest.delete();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
