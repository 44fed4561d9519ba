/*
 * View contract whose success and failure callbacks both carry a request code, so one view can
 * tell several account requests apart.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.account.AccountParentVo;

public interface UserAccountInterface extends MvpView {


    void onSuccessResult(int requestCode, AccountParentVo infoVo);

    void onFailed(int requestCode, int code, String error);

}
