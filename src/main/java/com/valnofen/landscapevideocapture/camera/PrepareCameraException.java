package com.valnofen.landscapevideocapture.camera;

/**
 * The camera could not be handed over to the recorder (unlock failed).
 */
public class PrepareCameraException extends Exception {

    private static final long serialVersionUID = 1L;

    public PrepareCameraException() {
        super("Unable to unlock camera - Unable to start video recording");
    }
}
