/*
 * Compresses a time range of a video by scaling it down and cutting its bitrate, then reports the
 * output path or an error to a callback. The constructor creates a fixed output directory under
 * external storage and empties it. Each job runs on a new background thread through an RxJava
 * Observable, reads the source's size and bitrate, passes the work to VideoProcessor, and delivers
 * the result on the Android main thread.
 */
package com.garlanix.video.videoplayer.tools;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import com.hw.videoprocessor.VideoProcessor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class VideoCompressUtil {

    public Context context = null;

    /**
     * Output directory used when no destination path is given; the constructor creates it and
     * deletes its files.
     */
    String videoDir =
        Environment.getExternalStorageDirectory() + File.separator + "JZGOrg" + File.separator
            + "Videos"
            + File.separator;
    File moviesDir;

    public VideoCompressUtil(Context mContext) {
        context = mContext;

        initCompressVideoDir();
    }

    /**
     * 初始化压缩视频目录
     */
    private void initCompressVideoDir() {
        moviesDir = new File(videoDir);
        if (!moviesDir.exists()) {
            moviesDir.mkdirs();
        }

        // Only direct children are deleted; listFiles returns null if the directory is missing or
        // unreadable, which the check skips.
        File[] videos = moviesDir.listFiles();
        if (videos != null) {
            for (File f : videos) {
                f.delete();
            }
        }
    }

    /**
     * 视频压缩缩放实现
     */
    public void executeScaleVideo(final String sourcePath, String destPath, final int startMs,
        final int endMs, final IVideoCompressable compressable) {
        File scaledVideo = null;
        // A null destPath makes the File constructor throw, which is caught here; the empty check
        // below then picks a generated name.
        try {
            scaledVideo = new File(destPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(destPath)) {
            int i = 0;
            // Picks the first free name: scale_video.mp4, then scale_video1.mp4, scale_video2.mp4
            // and so on.
            scaledVideo = new File(moviesDir, "scale_video" + ".mp4");
            while (scaledVideo.exists()) {
                i++;
                scaledVideo = new File(moviesDir, "scale_video" + i + ".mp4");
            }
        }

        final String compressDestPath = scaledVideo.getAbsolutePath();

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(sourcePath);

                    // Missing metadata makes parseInt throw, which the catch passes to the
                    // callback as an error.
                    int videoWidth = Integer.parseInt(
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int videoHeight = Integer.parseInt(
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    int bitrate = Integer.parseInt(mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));

                    // Integer division scales the shorter side down to about 540: 1920x1080 gives
                    // scaleBy 2 and a 960x540 output, while 720x1280 gives scaleBy 1 and keeps its
                    // size.
                    int scaleBy = 1;
                    if (videoWidth < videoHeight)//竖屏
                        scaleBy = videoWidth / 540;
                    else
                        scaleBy = videoHeight / 540;
                    // A shorter side under 540 gives 0, which would divide by zero below, so the
                    // size is kept.
                    if (scaleBy == 0)
                        scaleBy = 1;
                    int outWidth = videoWidth / scaleBy;
                    int outHeight = videoHeight / scaleBy;

                    // The bitrate is divided by twice the scale factor, so the 1920x1080 example
                    // gets a quarter of its source bitrate and an unscaled video gets half.
                    VideoProcessor.processor(context)
                        .input(sourcePath)
                        .output(compressDestPath)
                        .outWidth(outWidth)
                        .outHeight(outHeight)
                        .startTimeMs(startMs)
                        .endTimeMs(endMs)
                        .bitrate(bitrate / (scaleBy * 2))
                        .process();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    // Runs after both success and failure so the retriever's native resources are
                    // freed.
                    mediaMetadataRetriever.release();
                }

                emitter.onNext(compressDestPath);
            }
        })
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String filePath) {
                    compressable.compressSuccess(compressDestPath);
                }

                @Override
                public void onError(Throwable e) {
                    compressable.compressFailed(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * 视频压缩缩放实现
     */
    public void executeScaleVideo(final String sourcePath, final int startMs, final int endMs,
        final IVideoCompressable compressable) {
        // An empty destination makes the main overload write into the managed directory under a
        // generated name.
        executeScaleVideo(sourcePath, "", startMs, endMs, compressable);
    }
}
