/*
 * Delivers a CarHistoryListBean on success, or an error message string on failure.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.CarHistoryListBean;

public interface ICarHistoryListInterface extends MvpView {
    void onSuccess(CarHistoryListBean data);

    void onFailed(String errMsg);
}
