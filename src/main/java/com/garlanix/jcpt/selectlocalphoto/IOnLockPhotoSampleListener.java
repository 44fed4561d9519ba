/*
 * Callback receiving the photo selection activity plus a serializable extra payload.
 */
package com.garlanix.jcpt.selectlocalphoto;

import java.io.Serializable;

/**
 * desc 给照片样例加锁的监听接口
 */

public interface IOnLockPhotoSampleListener {
    void onLockPhotoSample(SelectPhotoActivity selectPhotoActivity, Serializable extra);
}
