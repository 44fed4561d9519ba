package com.garlanix.jcpt.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Compresses a photo into the app's cache before it is uploaded, e.g.
 * {@code ImageCompressor.get(ctx).setFilename(name).load(file).putGear(3).setCompressListener(l).launch()}.
 * The gear sets how far the picture is shrunk: gear 1 to a long side of 1280 pixels, gear 3 to
 * 1600, both as JPEG of quality 60. The EXIF rotation is applied, so the copy stands upright.
 * Also has the static bitmap helpers the camera screens use.
 */
public class ImageCompressor {
    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;

    private static final int FIRST_GEAR_SIDE = 1280;
    private static final int THIRD_GEAR_SIDE = 1600;
    private static final int QUALITY = 60;
    private static final String CACHE_FOLDER = "image_compress";

    private final File cacheDir;
    private File source;
    private String filename;
    private int gear = THIRD_GEAR;
    private OnCompressListener listener;

    private ImageCompressor(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ImageCompressor get(Context context) {
        return new ImageCompressor(new File(context.getCacheDir(), CACHE_FOLDER));
    }

    public ImageCompressor load(File file) {
        this.source = file;
        return this;
    }

    /**
     * Name of the compressed file, without extension; by default the current time.
     */
    public ImageCompressor setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public ImageCompressor putGear(int gear) {
        this.gear = gear;
        return this;
    }

    public ImageCompressor setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Compresses on a background thread. The listener hears onStart at once, then onSuccess with
     * the compressed file or onError, both on the main thread.
     */
    public void launch() {
        final File input = Preconditions.checkNotNull(source, "load(File) must be called before launch()");
        final OnCompressListener callback = listener;
        if (callback != null) {
            callback.onStart();
        }
        Observable.fromCallable(() -> compress(input))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (callback != null) {
                        callback.onSuccess(file);
                    }
                }, throwable -> {
                    if (callback != null) {
                        callback.onError(throwable);
                    }
                });
    }

    private File compress(File input) throws IOException {
        if (!input.exists() || input.length() == 0) {
            throw new IOException("no picture at " + input.getAbsolutePath());
        }
        int maxSide = gear == FIRST_GEAR ? FIRST_GEAR_SIDE : THIRD_GEAR_SIDE;
        Bitmap bitmap = decodeScaled(input.getAbsolutePath(), maxSide);
        if (bitmap == null) {
            throw new IOException("cannot decode " + input.getAbsolutePath());
        }
        int degree = readDegree(input.getAbsolutePath());
        if (degree != 0) {
            bitmap = rotate(bitmap, degree);
        }
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("cannot create " + cacheDir.getAbsolutePath());
        }
        String name = TextUtils.isEmpty(filename) ? String.valueOf(System.currentTimeMillis()) : filename;
        File output = new File(cacheDir, name + ".jpg");
        if (!save(bitmap, output.getAbsolutePath(), Bitmap.CompressFormat.JPEG, QUALITY)) {
            throw new IOException("cannot write " + output.getAbsolutePath());
        }
        return output;
    }

    /**
     * Decodes the picture sub-sampled, then scales it so its long side is at most maxSide.
     */
    private static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longSide / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int decodedLong = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (decodedLong <= maxSide) {
            return bitmap;
        }
        float scale = (float) maxSide / decodedLong;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Crops the picture around its centre to the width/height ratio, e.g. the screen's; the
     * largest such part is kept. Null for no picture or no ratio.
     */
    public static Bitmap imageCrop(Bitmap bitmap, float widthHeightRatio) {
        if (bitmap == null || widthHeightRatio <= 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int targetWidth = width;
        int targetHeight = Math.round(width / widthHeightRatio);
        if (targetHeight > height) {
            targetHeight = height;
            targetWidth = Math.round(height * widthHeightRatio);
        }
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, (width - targetWidth) / 2, (height - targetHeight) / 2,
                targetWidth, targetHeight);
    }

    /**
     * Decodes the picture file; null when there is none or it cannot be decoded.
     */
    public static Bitmap loadBitmapFile(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the picture to the path in the format and quality, creating the folder; true on
     * success. A null picture gives false.
     */
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean written = bitmap.compress(format, quality, out);
            out.flush();
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
