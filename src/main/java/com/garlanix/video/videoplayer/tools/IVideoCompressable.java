package com.garlanix.video.videoplayer.tools;

/**
 * Result of a video compression: the path of the compressed file, or the error text.
 */
public interface IVideoCompressable {

    void compressSuccess(String compressPath);

    void compressFailed(String errorMsg);
}
