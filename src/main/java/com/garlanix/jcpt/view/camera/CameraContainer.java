/*
 * Hosts a camera preview and a temporary image overlay inflated from one layout, forwarding camera
 * switching, flash mode and capture to the CameraView. A capture goes through pictureCallback.
 * When the JPEG bytes arrive, a lazily built DataHandler decodes them, recompresses the full image
 * toward 200 KB, and writes it plus a square thumbnail into folders derived from the root path.
 * The bitmap is then shown on the temp view with an animation, preview restarts, and the listener
 * is told. setRootPath must be called before the first capture.
 */
package com.garlanix.jcpt.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.FileUtils;
import com.garlanix.jcpt.Utils.MyToast;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class CameraContainer extends RelativeLayout implements CameraOperation {
    public static final String TAG = "CameraContainer";

    private CameraView mCameraView;
    private TempImageView mTempImageView;
    private DataHandler mDataHandler;

    private String mSavePath;

    private TakePictureListener mListener;

    /**
     * Receives the camera's JPEG bytes and fails fast when no root path was set, because the
     * output folders are derived from it.
     */
    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (mSavePath == null) {
                throw new RuntimeException("mSavePath is null");
            }
            // Built once, on the first picture, so its folders reflect the root path at that
            // moment; later setRootPath calls do not move them.
            if (mDataHandler == null) {
                mDataHandler = new DataHandler();
            }
            mDataHandler.setMaxSize(200);
            // save returns null when data is null or writing fails; that null is still set on the
            // temp view and passed to onTakePictureEnd.
            Bitmap bm = mDataHandler.save(data);
            mTempImageView.setListener(mListener);
            mTempImageView.isVideo(false);
            mTempImageView.setImageBitmap(bm);
            mTempImageView.startAnimation(R.anim.tempview_show);
            // 重新开启相机预览
            camera.startPreview();

            if (mListener != null) {
                mListener.onTakePictureEnd(bm);
            }
        }
    };

    /**
     * DataHandler deals with the picture-byte flow, e.g. save to file.
     */
    private final class DataHandler {
        private String mImageFolder;
        private String mThumbnailFolder;
        private int maxSize = 200;

        /**
         * Both directories are created with any missing parents, so the writes in save need no
         * further existence checks.
         */
        public DataHandler() {
            // folder type 1: images, 2: thumbnails
            mImageFolder = FileUtils.getFolderPath(getContext(), 1, mSavePath);
            mThumbnailFolder = FileUtils.getFolderPath(getContext(), 2,
                    mSavePath);
            File imageDir = new File(mImageFolder);
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
            File thumbnailDir = new File(mThumbnailFolder);
            if (!thumbnailDir.exists()) {
                thumbnailDir.mkdirs();
            }
        }

        // Save the image
        public Bitmap save(byte[] data) {
            Bitmap bm = null;
            if (data != null) {
                bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                // The thumbnail is center-cropped and scaled to 213x213 pixels, then saved at JPEG
                // quality 50 under the same file name as the full image but in the thumbnail
                // folder.
                Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bm, 213, 213);
                String filename = FileUtils.createFileNmae(".jpg");
                String filepath = mImageFolder + File.separator + filename;
                String thumbPath = mThumbnailFolder + File.separator + filename;

                File imageFile = new File(filepath);
                File thumbFile = new File(thumbPath);

                FileOutputStream fos = null;
                BufferedOutputStream bos = null;
                try {
                    fos = new FileOutputStream(imageFile);
                    // The full image is written from the size-limited recompression, not from the
                    // original camera bytes.
                    ByteArrayOutputStream stream = compress(bm);
                    fos.write(stream.toByteArray());
                    fos.flush();
                    fos.close();

                    bos = new BufferedOutputStream(new FileOutputStream(
                            thumbFile));
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    bos.flush();
                    bos.close();

                } catch (Exception e) {
                    // Any failure in either write shows a toast and yields null. The finally block
                    // closes both streams again, which covers a stream left open when the
                    // exception hit before its close.
                    Log.e(TAG, e.toString());
                    MyToast.showShort("解析相机返回流失败");
                    return null;
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (bos != null) {
                            bos.close();
                        }
                    } catch (Exception ignored) {
                    }
                }
            } else {
                MyToast.showShort("拍照失败，请重试");
                return null;
            }
            return bm;
        }

        /**
         * Compresses at quality 100, then while the result exceeds maxSize kilobytes retries at
         * 96, 93 and so on down to 0, stopping when quality would drop below 0. Kilobytes use
         * integer division, so with maxSize 200 any output under 201*1024 bytes passes. For
         * example, a 450 KB result at 100 leads to a retry at 96 and further steps until the size
         * falls to 200 KB.
         */
        public ByteArrayOutputStream compress(Bitmap bm) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int quality = 99;

            while (baos.toByteArray().length / 1024 > maxSize) {

                quality -= 3;
                if (quality < 0) {
                    break;
                }
                Log.i(TAG, "" + baos.toByteArray().length / 1024);
                // 重置baos即清空baos
                baos.reset();
                // 这里压缩quality%，把压缩后的数据存放到baos中
                bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            return baos;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }
    }

    public interface TakePictureListener {
        /**
         * Called when take picture ended
         */
        public void onTakePictureEnd(Bitmap bm);

        /**
         * When the tempView animation ended,this method will be called
         */
        public void onAnimtionEnd(Bitmap bm, boolean isVideo);
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.cameracontainer, this);
        mCameraView = (CameraView) findViewById(R.id.cameraView);
        mTempImageView = (TempImageView) findViewById(R.id.tempImageView);
    }

    @Override
    public void switchCamera() {
        mCameraView.switchCamera();
    }


    @Override
    public CameraView.FlashMode getFlashMode() {
        return mCameraView.getFlashMode();
    }

    @Override
    public void setFlashMode(CameraView.FlashMode mode) {
        mCameraView.setFlashMode(mode);
    }

    /**
     * Set the root path
     */
    public void setRootPath(String savePath) {
        this.mSavePath = savePath;
    }

    /**
     * Take picture,you must set the root path first
     */
    public void takePicture() {
        // Reuses whatever listener a previous takePicture(listener) stored, which may be null.
        takePicture(pictureCallback, mListener);
    }

    /**
     * Take picture,you must set the root path first
     */
    public void takePicture(TakePictureListener listener) {
        // Storing the listener lets pictureCallback hand it to the temp view and notify it once
        // the picture is saved.
        this.mListener = listener;
        takePicture(pictureCallback, mListener);
    }

    @Override
    public void takePicture(Camera.PictureCallback callback, TakePictureListener listener) {
        mCameraView.takePicture(callback, listener);
    }

    /**
     * Convert dip value to px value
     */
    private int dip2px(float dipValue) {
        float m = getResources().getDisplayMetrics().density;
        return (int) (dipValue * m + 0.5f);
    }

}
