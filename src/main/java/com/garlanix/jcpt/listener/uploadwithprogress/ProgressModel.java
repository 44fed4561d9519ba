package com.garlanix.jcpt.listener.uploadwithprogress;

import java.io.Serializable;

/**
 * One progress report: bytes done so far, total length, and whether the transfer has ended.
 */
public class ProgressModel implements Serializable {

    private long currentBytes;
    private long contentLength;
    private boolean done;

    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    @Override
    public String toString() {
        return "ProgressModel{currentBytes=" + currentBytes + ", contentLength=" + contentLength
                + ", done=" + done + '}';
    }
}
