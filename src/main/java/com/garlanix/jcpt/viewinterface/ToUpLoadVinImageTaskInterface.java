/*
 * View contract that receives either an UpLoadVinImageDataNew result or an error code string with
 * a message.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.UpLoadVinImageDataNew;

public interface ToUpLoadVinImageTaskInterface extends MvpView {

    void showVinResult(UpLoadVinImageDataNew info);

    void showVinError(String code, String msg);

}
