package com.valnofen.landscapevideocapture.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnofen.landscapevideocapture.configuration.PredefinedCaptureConfigurations.CaptureQuality;
import com.valnofen.landscapevideocapture.configuration.PredefinedCaptureConfigurations.CaptureResolution;

/**
 * Settings of one recording, passed to VideoCaptureActivity as an intent extra: video size (in
 * landscape), bit rate, frame rate, maximum length in seconds, whether the elapsed time is shown
 * and whether the user may switch to the front camera.
 */
public class CaptureConfiguration implements Parcelable {

    private static final CaptureResolution DEFAULT_RESOLUTION = CaptureResolution.RES_480P;
    private static final CaptureQuality DEFAULT_QUALITY = CaptureQuality.MEDIUM;
    private static final int DEFAULT_FRAME_RATE = 30;
    private static final int DEFAULT_MAX_DURATION_SECONDS = 90;

    private int videoWidth;
    private int videoHeight;
    private int bitrate;
    private int frameRate;
    private int maxDurationSeconds;
    private boolean showTimer;
    private boolean allowFrontFacingCamera;

    private CaptureConfiguration(CaptureResolution resolution, CaptureQuality quality) {
        videoWidth = resolution.width;
        videoHeight = resolution.height;
        bitrate = resolution.getBitrate(quality);
        frameRate = DEFAULT_FRAME_RATE;
        maxDurationSeconds = DEFAULT_MAX_DURATION_SECONDS;
        showTimer = true;
        allowFrontFacingCamera = false;
    }

    /**
     * The standard recording: 640x480, medium quality, 30 fps, at most 90 s, time shown, back
     * camera only. Each call gives a new object.
     */
    public static CaptureConfiguration getDefault() {
        return new CaptureConfiguration(DEFAULT_RESOLUTION, DEFAULT_QUALITY);
    }

    /**
     * Sets the longest allowed recording in seconds (values below 1 are ignored).
     */
    public CaptureConfiguration setVideoTimeLength(int seconds) {
        if (seconds > 0) {
            maxDurationSeconds = seconds;
        }
        return this;
    }

    /**
     * Ends the chained set-up; returns this configuration.
     */
    public CaptureConfiguration createCaptureConfiguration() {
        return this;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public int getVideoFPS() {
        return frameRate;
    }

    public int getMaxCaptureDuration() {
        return maxDurationSeconds;
    }

    public boolean getShowTimer() {
        return showTimer;
    }

    public boolean getAllowFrontFacingCamera() {
        return allowFrontFacingCamera;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
        dest.writeInt(bitrate);
        dest.writeInt(frameRate);
        dest.writeInt(maxDurationSeconds);
        dest.writeByte((byte) (showTimer ? 1 : 0));
        dest.writeByte((byte) (allowFrontFacingCamera ? 1 : 0));
    }

    private CaptureConfiguration(Parcel in) {
        videoWidth = in.readInt();
        videoHeight = in.readInt();
        bitrate = in.readInt();
        frameRate = in.readInt();
        maxDurationSeconds = in.readInt();
        showTimer = in.readByte() != 0;
        allowFrontFacingCamera = in.readByte() != 0;
    }

    public static final Creator<CaptureConfiguration> CREATOR = new Creator<CaptureConfiguration>() {
        @Override
        public CaptureConfiguration createFromParcel(Parcel in) {
            return new CaptureConfiguration(in);
        }

        @Override
        public CaptureConfiguration[] newArray(int size) {
            return new CaptureConfiguration[size];
        }
    };

    /**
     * Builds a configuration from a size and quality level; everything else starts at the
     * default values, except that the timer is hidden and the camera toggle shown until said
     * otherwise.
     */
    public static class Builder {

        private final CaptureConfiguration configuration;

        public Builder(CaptureResolution resolution, CaptureQuality quality) {
            configuration = new CaptureConfiguration(resolution, quality);
            configuration.showTimer = false;
            configuration.allowFrontFacingCamera = true;
        }

        /** Longest recording in seconds. */
        public Builder maxDuration(int seconds) {
            configuration.setVideoTimeLength(seconds);
            return this;
        }

        public Builder frameRate(int fps) {
            if (fps > 0) {
                configuration.frameRate = fps;
            }
            return this;
        }

        public Builder showRecordingTime() {
            configuration.showTimer = true;
            return this;
        }

        /** Keeps the recording on the back camera. */
        public Builder noCameraToggle() {
            configuration.allowFrontFacingCamera = false;
            return this;
        }

        public CaptureConfiguration build() {
            return configuration;
        }
    }
}
