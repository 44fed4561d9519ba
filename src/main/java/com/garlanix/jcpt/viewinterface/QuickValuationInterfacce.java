/*
 * View contract that receives either a QuickValuationModel result or an error string from a
 * valuation request.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.valuation.QuickValuationModel;

public interface QuickValuationInterfacce extends MvpView {
    public void   showSuccess(QuickValuationModel bean);
    public void  showFalied(String error);
}
