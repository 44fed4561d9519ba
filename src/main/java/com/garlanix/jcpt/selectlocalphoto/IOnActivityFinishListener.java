/*
 * Callback letting the caller finish the given activity when the flow closes.
 */
package com.garlanix.jcpt.selectlocalphoto;

import android.app.Activity;

/**
 * desc 预览图片界面关闭了相当于关闭了选择图片界面了，因此回到调用图片选择界面的activity里面销毁
 *      选择图片界面
 */

public interface IOnActivityFinishListener {
    void onActivityFinish(Activity activityToBeFinished);
}
