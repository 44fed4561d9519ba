package com.valnofen.landscapevideocapture.configuration;

/**
 * Ready-made video sizes and quality levels for CaptureConfiguration.Builder.
 */
public class PredefinedCaptureConfigurations {

    private PredefinedCaptureConfigurations() {
    }

    /**
     * Landscape recording sizes with their bit rates (bits per second) for HIGH, MEDIUM and LOW
     * quality.
     */
    public enum CaptureResolution {
        RES_1080P(1920, 1080, 8000000, 5000000, 2500000),
        RES_720P(1280, 720, 5000000, 2500000, 1200000),
        RES_480P(640, 480, 2000000, 1200000, 700000);

        public final int width;
        public final int height;
        private final int[] bitrates;

        CaptureResolution(int width, int height, int high, int medium, int low) {
            this.width = width;
            this.height = height;
            this.bitrates = new int[]{high, medium, low};
        }

        public int getBitrate(CaptureQuality quality) {
            return bitrates[quality.ordinal()];
        }
    }

    public enum CaptureQuality {
        HIGH, MEDIUM, LOW
    }
}
