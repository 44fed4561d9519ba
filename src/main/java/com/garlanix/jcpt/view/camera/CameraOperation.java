package com.garlanix.jcpt.view.camera;

import android.hardware.Camera;

/**
 * All Operations Supported by the SDK
 * 
 */

public abstract interface CameraOperation {
	
	/**
	 * Switch FrontCamera and BackCamera
	 */
	public void switchCamera();
	
	/**
	 * Get the FlashMode
	 * 
	 * @return FlashMode,See {@link CameraView.FlashMode}
	 */
	public CameraView.FlashMode getFlashMode();

	/**
	 * Set the flash-mode
	 */
	public void setFlashMode(CameraView.FlashMode mode);

	/**
	 * Take a picture with the given callback; {@link CameraContainer} passes its default callback here
	 */
	public void takePicture(Camera.PictureCallback pictureCallback, CameraContainer.TakePictureListener listener);
	
}
