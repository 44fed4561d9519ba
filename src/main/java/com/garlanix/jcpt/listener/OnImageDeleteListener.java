/*
 * Callback for removing the image at a given position.
 */
package com.garlanix.jcpt.listener;

public interface OnImageDeleteListener {

    /**
     * 删除
     * @param currentPosition
     */
    void deleteItem(int currentPosition);


}
