/*
 * Callback reporting the new count of currently selected photos.
 */
package com.garlanix.jcpt.selectlocalphoto;

/**
 * desc 当前正在选择的图片数量发生改变的监听接口
 */

public interface ICurrentSelectedCountChangeListener {
    void onCountChange(int count);
}
