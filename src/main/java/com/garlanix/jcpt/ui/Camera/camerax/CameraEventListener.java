package com.garlanix.jcpt.ui.Camera.camerax;

/**
 * Gesture callbacks from the camera preview. Only click events carry finger screen coordinates.
 */
public interface CameraEventListener {
    /**
     *单击事件
     * @param x 手指单击屏幕的X坐标
     * @param y 手指单击屏幕的Y坐标
     */
    void click(float x, float y);

    /**
     * 双击事件
     * @param x 手指双击屏幕的X坐标
     * @param y 手指双击屏幕的Y坐标
     */
    void doubleClick(float x, float y);

    /**
     *长按事件
     * @param x 手指单击屏幕的X坐标
     * @param y 手指单击屏幕的Y坐标
     */
    void longClick(float x, float y);

    /**
     * 放大手势
     */
    void zoom();

    /**
     * 缩小手势
     */
    void zoomOut();
}
