package com.valnofen.landscapevideocapture.camera;

/**
 * A width and height chosen from the camera's supported sizes.
 */
public class CameraSize {

    private final int width;
    private final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
