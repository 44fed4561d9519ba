package com.valnofen.landscapevideocapture.camera;

/**
 * Video size the recorder is set to.
 */
public class RecordingSize {

    public final int width;
    public final int height;

    public RecordingSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
