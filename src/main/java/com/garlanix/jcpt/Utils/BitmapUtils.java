package com.garlanix.jcpt.Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding, rotating, cropping and saving of camera pictures.
 */
public class BitmapUtils {
    /** Longest side of the copies saveImageNew writes. */
    private static final int NEW_MAX_SIDE = 1920;

    public BitmapUtils() {
    }

    /**
     * Decodes JPEG bytes, sub-sampled by a power of two so that the picture is not much larger
     * than reqWidth x reqHeight (either way round). Null when the bytes are no picture.
     */
    public static Bitmap compress(byte[] data, int reqWidth, int reqHeight) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * Largest power of two that keeps both sides at least as large as requested, comparing the
     * short side with the short side and the long with the long.
     */
    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int shortSide = Math.min(width, height);
        int longSide = Math.max(width, height);
        int reqShort = Math.min(reqWidth, reqHeight);
        int reqLong = Math.max(reqWidth, reqHeight);
        int sample = 1;
        if (reqShort <= 0 || reqLong <= 0) {
            return sample;
        }
        while (shortSide / (sample * 2) >= reqShort && longSide / (sample * 2) >= reqLong) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Crops the picture around its centre to the aspect ratio of the camera setting (4:3 or
     * 16:9, CameraUtil), keeping its orientation, so it shows what the preview showed.
     */
    public static Bitmap cropBitmap(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float ratio = (float) CameraUtil.getCameraUnitWidth() / CameraUtil.getCameraUnitHeight();
        boolean portrait = height >= width;
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        int targetLong = longSide;
        int targetShort = Math.round(longSide / ratio);
        if (targetShort > shortSide) {
            targetShort = shortSide;
            targetLong = Math.round(shortSide * ratio);
        }
        int targetWidth = portrait ? targetShort : targetLong;
        int targetHeight = portrait ? targetLong : targetShort;
        if (targetWidth == width && targetHeight == height) {
            return bitmap;
        }
        int x = (width - targetWidth) / 2;
        int y = (height - targetHeight) / 2;
        return Bitmap.createBitmap(bitmap, x, y, targetWidth, targetHeight);
    }

    /**
     * Bytes the pixels take in memory.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }

    /**
     * Rotation the picture file's EXIF data asks for: 0, 90, 180 or 270.
     */
    public int readBitmapDegree(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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

    /**
     * The picture turned clockwise by the angle.
     */
    public Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Re-encodes the picture at full quality to the destination; true on success.
     */
    public boolean saveImage(String srcPath, String destPath) {
        return saveImage(srcPath, destPath, 100);
    }

    /**
     * Re-encodes the picture as JPEG with the quality (0 to 100) to the destination, creating its
     * folder; true on success.
     */
    public boolean saveImage(String srcPath, String destPath, int quality) {
        if (TextUtils.isEmpty(srcPath) || !new File(srcPath).exists()) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        return write(bitmap, destPath, quality);
    }

    /**
     * Like saveImage, but the copy is scaled down so that its longest side is at most 1920
     * pixels, for uploads that do not need the full size.
     */
    public void saveImageNew(String srcPath, String destPath, int quality) {
        if (TextUtils.isEmpty(srcPath) || !new File(srcPath).exists()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, NEW_MAX_SIDE / 2, NEW_MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > NEW_MAX_SIDE) {
            float scale = (float) NEW_MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        write(bitmap, destPath, quality);
    }

    private static boolean write(Bitmap bitmap, String destPath, int quality) {
        if (bitmap == null || TextUtils.isEmpty(destPath)) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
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
            bitmap.recycle();
        }
    }
}
