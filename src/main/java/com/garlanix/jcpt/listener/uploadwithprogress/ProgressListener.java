/*
 * Callback for transfer progress: bytes so far, total bytes, and whether it is done.
 */
package com.garlanix.jcpt.listener.uploadwithprogress;

public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}
