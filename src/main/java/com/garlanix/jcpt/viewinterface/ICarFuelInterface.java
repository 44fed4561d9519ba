/*
 * Delivers a CarFuelBean list, a no-argument onSYCParamSuccess for a separate step, or an error
 * message.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.CarFuelBean;

import java.util.List;

public interface ICarFuelInterface extends MvpView {
    void onSuccess(List<CarFuelBean> data);
    void onSYCParamSuccess();
    void onFailed(String errMsg);
}
