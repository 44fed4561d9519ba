/*
 * Callbacks for a create request: a CarHistoryBean on success, or an error message on failure.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.CarHistoryBean;

public interface ICarHistoryPriceInterface extends MvpView {
    void onCreateSuccess(CarHistoryBean data);
    void onCreateFailed(String errMsg);
}
