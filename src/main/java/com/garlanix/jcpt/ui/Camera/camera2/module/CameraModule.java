package com.garlanix.jcpt.ui.Camera.camera2.module;

import android.content.Context;

import com.garlanix.jcpt.ui.Camera.camera2.manager.Controller;

/**
 * One way of using the camera on the camera2 screen (taking photos, say). The screen makes a
 * module, hands it its Controller with init, and starts and stops it with its own resume and
 * pause.
 */
public abstract class CameraModule {

    protected Context appContext;
    protected Controller controller;

    public void init(Context context, Controller controller) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.controller = controller;
    }

    /**
     * Opens the camera and shows its preview in the controller's root view.
     */
    public abstract void startModule();

    /**
     * Closes the camera and takes the preview away again.
     */
    public abstract void stopModule();
}
