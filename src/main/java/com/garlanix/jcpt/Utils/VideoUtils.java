package com.garlanix.jcpt.Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thumbnails of local and server videos.
 */
public class VideoUtils {

    /**
     * A frame near the start of the video (a file path or an http(s) address), centre-cropped to
     * width x height; null when no frame can be read.
     */
    public static Bitmap createVideoThumbnail(String path, int width, int height) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            return null;
        }
        if (width <= 0 || height <= 0) {
            return frame;
        }
        return ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Reads a frame of the video off the main thread, keeps it as a JPEG in the app's cache and
     * shows it in the view.
     */
    public static void loadVideoThumbnail(final Activity activity, final SimpleDraweeView view, final String videoUrl) {
        if (activity == null || view == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        final File cacheFile = new File(activity.getCacheDir(), "video_thumb_" + Integer.toHexString(videoUrl.hashCode()) + ".jpg");
        Observable.fromCallable(() -> {
            if (cacheFile.exists() && cacheFile.length() > 0) {
                return cacheFile;
            }
            Bitmap bitmap = createVideoThumbnail(videoUrl, 0, 0);
            if (bitmap == null) {
                return null;
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(cacheFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            } catch (IOException e) {
                return null;
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
                bitmap.recycle();
            }
            return cacheFile;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file != null && !activity.isFinishing()) {
                        view.setImageURI(Uri.fromFile(file));
                    }
                }, Throwable::printStackTrace);
    }
}
