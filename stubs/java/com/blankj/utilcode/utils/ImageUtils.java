// Stand-in for the old blankj utilcode ImageUtils (com.blankj.utilcode.utils): decodes, rotates, blurs and saves bitmaps.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Drawable bitmap2Drawable(Resources res, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(res, bitmap);
    }

    /** Decodes the file sub-sampled so that it is at least maxWidth x maxHeight; null if missing. */
    public static Bitmap getBitmapByFile(String filePath, int maxWidth, int maxHeight) {
        if (filePath == null || !new File(filePath).isFile()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (maxWidth <= 0 || maxHeight <= 0) return 1;
        while ((height >>= 1) >= maxHeight && (width >>= 1) >= maxWidth) {
            inSampleSize <<= 1;
        }
        return inSampleSize;
    }

    /** Rotates by degrees about the bitmap's centre; returns the source for 0 degrees or null. */
    public static Bitmap rotateBitmap(Bitmap src, int degrees) {
        if (src == null || degrees % 360 == 0) return src;
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, src.getWidth() / 2f, src.getHeight() / 2f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Scales the bitmap by scale, then box-blurs it with the given radius (clamped to 1..25).
     * Returns a new bitmap; null for a null source.
     */
    public static Bitmap fastBlur(Context context, Bitmap src, float scale, float radius) {
        if (src == null) return null;
        int width = Math.max(1, (int) (src.getWidth() * scale + 0.5f));
        int height = Math.max(1, (int) (src.getHeight() * scale + 0.5f));
        Bitmap scaled = Bitmap.createScaledBitmap(src, width, height, true);
        Bitmap out = scaled.copy(Bitmap.Config.ARGB_8888, true);
        int r = (int) Math.max(1, Math.min(25, radius));
        int[] pix = new int[width * height];
        out.getPixels(pix, 0, width, 0, 0, width, height);
        int[] tmp = new int[pix.length];
        boxBlur(pix, tmp, width, height, r, true);
        boxBlur(tmp, pix, width, height, r, false);
        out.setPixels(pix, 0, width, 0, 0, width, height);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0, n = 0;
            for (int i = -r; i <= r; i++) {
                if (i < 0 || i >= len) continue;
                int c = in[index(line, i, w, horizontal)];
                a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
            }
            for (int i = 0; i < len; i++) {
                out[index(line, i, w, horizontal)] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                int leave = i - r;
                int enter = i + r + 1;
                if (leave >= 0) {
                    int c = in[index(line, leave, w, horizontal)];
                    a -= c >>> 24; red -= (c >> 16) & 0xff; g -= (c >> 8) & 0xff; b -= c & 0xff; n--;
                }
                if (enter < len) {
                    int c = in[index(line, enter, w, horizontal)];
                    a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff; n++;
                }
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        return save(src, filePath == null ? null : new File(filePath), format);
    }

    /** Writes the bitmap to file at quality 100, creating parent folders. */
    private static boolean save(Bitmap src, File file, Bitmap.CompressFormat format) {
        if (src == null || src.isRecycled() || file == null) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try (OutputStream os = new FileOutputStream(file)) {
            return src.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
