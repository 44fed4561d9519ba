// Stand-in for VideoProcessor (com.hw.videoprocessor: the app's video compressor): no transcoder here, so the output is a copy of the input.
package com.hw.videoprocessor;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoProcessor {

    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        return new Processor();
    }

    /**
     * Collects the transcoding settings. process() writes the input file to the output path
     * unchanged: size, time range and bitrate are accepted but not applied.
     */
    public static final class Processor {
        private String input;
        private String output;

        Processor() {
        }

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int outWidth) {
            return this;
        }

        public Processor outHeight(int outHeight) {
            return this;
        }

        public Processor startTimeMs(int startTimeMs) {
            return this;
        }

        public Processor endTimeMs(int endTimeMs) {
            return this;
        }

        public Processor bitrate(int bitrate) {
            return this;
        }

        /** Copies input to output; throws when either is missing or the copy fails. */
        public void process() throws Exception {
            if (input == null || output == null) {
                throw new IllegalStateException("input and output must be set");
            }
            File src = new File(input);
            if (!src.isFile()) {
                throw new IOException("no input file: " + input);
            }
            File dest = new File(output);
            File parent = dest.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
