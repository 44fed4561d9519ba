package com.garlanix.jcpt.ui.Camera.camera2.callback;

import android.view.View;

/**
 * Ui actions the camera screen forwards to the running camera module (capture, flash, switch,
 * close). The screen holds one at a time, set through Controller.setCameraUiEvent.
 */
public interface CameraUiEvent {

    /**
     * A click on one of the screen's camera buttons; the view tells which one.
     */
    String ACTION_CLICK = "camera.action.click";

    void onAction(String action, View view);
}
