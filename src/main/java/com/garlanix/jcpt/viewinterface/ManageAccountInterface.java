/*
 * View contract for the account-management screen, receiving either the loaded bean or a failure
 * message.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.ManageAccountBean;

public interface ManageAccountInterface extends MvpView, IParamInterface{

    void getDatasuccess(ManageAccountBean bean);

    void getDatafailed(String msg);

}
