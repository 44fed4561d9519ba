package com.garlanix.jcpt.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.config.CameraConfig169;
import com.garlanix.jcpt.config.CameraConfig43;
import com.garlanix.jcpt.config.ICameraConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Settings and helpers of the app's own (android.hardware.Camera) cameras: the chosen picture
 * ratio (4:3 or 16:9, switched in the system settings), preview and picture size selection,
 * orientation, rotation of the taken pictures and the flash light.
 */
@SuppressWarnings("deprecation")
public class CameraUtil {
    /** Type of the 16:9 setting (CameraConfig169.getType()). */
    public static final int TYPE_169 = 0;
    /** Type of the 4:3 setting (CameraConfig43.getType()). */
    public static final int TYPE_43 = 1;

    private static final String PREFS = "camera_config";
    private static final String KEY_TYPE = "camera_config_type";
    /** Sizes whose ratio differs by less than this count as the same ratio. */
    private static final float RATIO_TOLERANCE = 0.05f;
    /** Largest preview side that is still cheap to show. */
    private static final int MAX_PREVIEW_LONG_SIDE = 1920;

    private static ICameraConfig cameraConfig;
    private static final CameraUtil INSTANCE = new CameraUtil();

    private CameraUtil() {
    }

    public static CameraUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the saved ratio setting; 4:3 until the user switches.
     */
    public static void initCameraConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        cameraConfig = configOf(prefs.getInt(KEY_TYPE, TYPE_43));
    }

    /**
     * Switches between 4:3 and 16:9 and saves the choice.
     */
    public static void changeCameraConfig(Context context) {
        int next = getCameraConfigType() == TYPE_169 ? TYPE_43 : TYPE_169;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_TYPE, next).apply();
        cameraConfig = configOf(next);
    }

    private static ICameraConfig configOf(int type) {
        return type == TYPE_169 ? new CameraConfig169() : new CameraConfig43();
    }

    private static ICameraConfig config() {
        if (cameraConfig == null) {
            initCameraConfig(AppContext.getContext());
        }
        return cameraConfig;
    }

    public static int getCameraConfigType() {
        return config().getType();
    }

    /** Long side of the ratio: 4 for 4:3, 16 for 16:9. */
    public static int getCameraUnitWidth() {
        return config().getUnitWidth();
    }

    /** Short side of the ratio: 3 for 4:3, 9 for 16:9. */
    public static int getCameraUnitHeight() {
        return config().getUnitHeight();
    }

    private static float configRatio() {
        return (float) getCameraUnitWidth() / getCameraUnitHeight();
    }

    /**
     * Screen size in pixels, short side first: {width, height} of a portrait screen.
     */
    public static int[] setScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        int height = Math.max(metrics.widthPixels, metrics.heightPixels);
        return new int[]{width, height};
    }

    /**
     * Preview size of the setting's ratio whose short side is nearest the screen width and whose
     * long side is at most 1920; {width, height} as the camera reports it (landscape).
     */
    public static int[] initPreviewSize(List<Camera.Size> sizes, int screenWidth, int screenHeight) {
        Camera.Size best = null;
        int bestDiff = Integer.MAX_VALUE;
        int screenShort = Math.min(screenWidth, screenHeight);
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (!hasRatio(size, configRatio()) || Math.max(size.width, size.height) > MAX_PREVIEW_LONG_SIDE) {
                    continue;
                }
                int diff = Math.abs(Math.min(size.width, size.height) - screenShort);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best != null ? toArray(best) : closestRatio(sizes, configRatio());
    }

    public static int[] initPreviewSize(Camera.Parameters parameters, int screenWidth) {
        return initPreviewSize(parameters.getSupportedPreviewSizes(), screenWidth, screenWidth);
    }

    /**
     * Largest picture size of the setting's ratio.
     */
    public static int[] initPictureSize(List<Camera.Size> sizes) {
        return largestWithRatio(sizes, configRatio());
    }

    public static int[] initPictureSize(List<Camera.Size> sizes, int screenWidth, int screenHeight) {
        return largestWithRatio(sizes, configRatio());
    }

    /**
     * A 16:9 size whatever the setting: for the preview the largest with a long side of at most
     * 1920, for the picture the largest.
     */
    public static int[] initPictureSize169(boolean isPreview, List<Camera.Size> sizes) {
        float ratio = 16f / 9f;
        if (!isPreview) {
            return largestWithRatio(sizes, ratio);
        }
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (hasRatio(size, ratio) && Math.max(size.width, size.height) <= MAX_PREVIEW_LONG_SIDE
                        && (best == null || area(size) > area(best))) {
                    best = size;
                }
            }
        }
        return best != null ? toArray(best) : closestRatio(sizes, ratio);
    }

    private static int[] largestWithRatio(List<Camera.Size> sizes, float ratio) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (hasRatio(size, ratio) && (best == null || area(size) > area(best))) {
                    best = size;
                }
            }
        }
        return best != null ? toArray(best) : closestRatio(sizes, ratio);
    }

    /**
     * Largest of the sizes nearest the ratio; {0, 0} for no sizes.
     */
    private static int[] closestRatio(List<Camera.Size> sizes, float ratio) {
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                float diff = Math.abs(ratioOf(size) - ratio);
                if (best == null || diff < bestDiff - 0.001f || (Math.abs(diff - bestDiff) <= 0.001f && area(size) > area(best))) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best == null ? new int[]{0, 0} : toArray(best);
    }

    private static boolean hasRatio(Camera.Size size, float ratio) {
        return Math.abs(ratioOf(size) - ratio) < RATIO_TOLERANCE;
    }

    private static float ratioOf(Camera.Size size) {
        return (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
    }

    private static long area(Camera.Size size) {
        return (long) size.width * size.height;
    }

    private static int[] toArray(Camera.Size size) {
        return new int[]{size.width, size.height};
    }

    /**
     * The screens are portrait, so the preview is turned by 90 degrees.
     */
    public static void setDisplay(Camera.Parameters parameters, Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.setDisplayOrientation(90);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the preview so that it stands upright for the activity's current screen rotation.
     */
    public void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        if (camera == null) {
            return;
        }
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = cameraInfo(cameraId);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * Sensor orientation and facing of the camera; a back camera mounted at 90 degrees when the
     * system cannot tell.
     */
    private static Camera.CameraInfo cameraInfo(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(cameraId, info);
        } catch (RuntimeException e) {
            info.facing = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            info.orientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
        }
        return info;
    }

    public void turnLightOn(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnLightOff(Camera camera) {
        setFlashMode(camera, Camera.Parameters.FLASH_MODE_OFF);
    }

    private static void setFlashMode(Camera camera, String mode) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes == null || !modes.contains(mode) || mode.equals(parameters.getFlashMode())) {
                return;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotation the picture file's EXIF data asks for: 0, 90, 180 or 270.
     */
    public static int getBitmapDegree(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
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
     * Turns a picture just taken so that it stands as the phone was held: the sensor orientation
     * plus the device orientation for the back camera, minus it (and mirrored) for the front one.
     * When the system cannot report the sensor, the EXIF rotation of the file at path is used.
     * A recycled bitmap (the camera screens recycle theirs once saved to path) is read from path.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int cameraId, int deviceOrientation, String path) {
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        if (bitmap == null) {
            return null;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int sensor;
        boolean front = cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
        try {
            Camera.getCameraInfo(cameraId, info);
            sensor = info.orientation;
            front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        } catch (RuntimeException e) {
            int exif = getBitmapDegree(path);
            sensor = exif != 0 ? exif : (front ? 270 : 90);
        }
        int degree = front ? (sensor - deviceOrientation + 360) % 360 : (sensor + deviceOrientation) % 360;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        if (front) {
            matrix.postScale(-1, 1);
        }
        if (degree == 0 && !front) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The picture file decoded and turned clockwise by degree (negative turns back).
     */
    public static Bitmap rotateBitmapByDegree(String path, int degree) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return rotateBitmapNew(bitmap, degree);
    }

    /**
     * The picture turned clockwise by degree.
     */
    public static Bitmap rotateBitmapNew(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Records the sizes the camera offers, and those chosen, in a log file in the crash-log
     * folder, which LogDataUpUtil uploads with the other logs.
     */
    public static void uploadCameraSize(Camera.Parameters parameters) {
        if (parameters == null) {
            return;
        }
        StringBuilder log = new StringBuilder();
        log.append("time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())).append('\n');
        log.append("device=").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                .append(" android ").append(Build.VERSION.RELEASE).append('\n');
        log.append("config=").append(getCameraUnitWidth()).append(':').append(getCameraUnitHeight()).append('\n');
        log.append("preview=").append(sizesText(parameters.getSupportedPreviewSizes())).append('\n');
        log.append("picture=").append(sizesText(parameters.getSupportedPictureSizes())).append('\n');
        Camera.Size preview = parameters.getPreviewSize();
        Camera.Size picture = parameters.getPictureSize();
        log.append("chosenPreview=").append(preview == null ? "" : preview.width + "x" + preview.height).append('\n');
        log.append("chosenPicture=").append(picture == null ? "" : picture.width + "x" + picture.height).append('\n');

        String dir = AppContext.getContext().getJzgCrashDir();
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(new File(folder, "camera_size.log")), "UTF-8");
            writer.write(log.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String sizesText(List<Camera.Size> sizes) {
        StringBuilder text = new StringBuilder();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (text.length() > 0) {
                    text.append(',');
                }
                text.append(size.width).append('x').append(size.height);
            }
        }
        return text.toString();
    }
}
