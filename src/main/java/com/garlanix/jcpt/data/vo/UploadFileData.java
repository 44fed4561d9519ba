package com.garlanix.jcpt.data.vo;

import com.garlanix.jcpt.base.BaseObject;

/**
 * Emitted once an order's files are packed, for the upload at position to go on.
 */
public class UploadFileData extends BaseObject {

    private int position;

    public UploadFileData(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
