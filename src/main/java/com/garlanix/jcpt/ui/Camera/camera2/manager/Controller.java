package com.garlanix.jcpt.ui.Camera.camera2.manager;

import android.content.Context;
import android.widget.RelativeLayout;

import com.garlanix.jcpt.ui.Camera.camera2.callback.CameraUiEvent;
import com.garlanix.jcpt.ui.Camera.camera2.view.CoverView;
import com.garlanix.jcpt.ui.Camera.camera2.view.FocusView;

/**
 * What the camera screen offers a camera module: its views, the shared tool kit and settings,
 * and the places the module reports to (captured file, ui size, clickable state).
 */
public interface Controller {

    CameraToolKit getToolKit();

    CameraSettings getCameraSettings(Context context);

    void closeCameraActivity();

    CoverView getCoverView();

    /**
     * The preview area; the module puts its preview view in it, below the screen's overlays.
     */
    RelativeLayout getRootView();

    FocusView getFocusView();

    void setCameraUiEvent(CameraUiEvent event);

    void setUIClickable(boolean flag);

    /**
     * Size of the shown preview, once the camera has chosen it.
     */
    void updateUiSize(int width, int height);

    /**
     * Path of the picture just saved for the current item.
     */
    void setThumbnail(String filePath);

    /**
     * Id of the item being shot; names the picture file.
     */
    String getImageId();

    /**
     * Id of the order cache the pictures belong to; names the picture folder.
     */
    String getCacheId();
}
