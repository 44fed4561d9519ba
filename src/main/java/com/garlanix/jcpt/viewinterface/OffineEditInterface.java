/*
 * View contract that also supplies parameters through IParamInterface and shows one result object.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.MvpView;

public interface OffineEditInterface extends MvpView, IParamInterface {
    public void showResult(BaseObject bean);
}
