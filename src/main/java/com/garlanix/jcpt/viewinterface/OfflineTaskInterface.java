/*
 * View contract that also supplies parameters through IParamInterface, shows one result object and
 * redeclares dismissDialog from MvpView.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.MvpView;

public interface OfflineTaskInterface extends MvpView, IParamInterface {
    public void showResult(BaseObject bean);

    @Override
    void dismissDialog();
}
