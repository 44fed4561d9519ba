package com.garlanix.jcpt.ui.Camera.camera2;

import android.hardware.camera2.CameraDevice;
import android.util.Size;

/**
 * A listener for Camera2.
 */
public interface Camera2Listener {

    /**
     * Camera is opened
     * 相机打开回调方法
     *
     * @param camera             the CameraDevice of Camera2 摄像头信息
     * @param cameraId           camera id 相机id
     * @param previewSize        preview size 预览尺寸
     * @param displayOrientation the Degree need to rotate from camera2 original angle (camera sensor angle)
     * @param isMirror           current camera is mirror or not. 是否镜像
     */
    void onCameraOpened(CameraDevice camera, String cameraId, Size previewSize, int displayOrientation, boolean isMirror);

    /**
     * Called when preview frame arrives.
     *
     * @param y      y data of yuv.
     * @param u      u data of yuv.
     * @param v      v data of yuv.
     * @param size   frame size.
     * @param stride y stride.
     */
    void onPreview(byte[] y, byte[] u, byte[] v, Size size, int stride);

    /**
     * Camera is closed
     * 相机关闭回调方法
     */
    void onCameraClosed();

    /**
     * Camera has an error
     * 相机出现错误
     *
     * @param e the exception of error
     */
    void onCameraError(Exception e);
}
