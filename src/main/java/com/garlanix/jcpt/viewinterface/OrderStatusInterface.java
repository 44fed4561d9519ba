/*
 * View contract that shows either an OrderStatus result or an error message, with the error
 * callback redeclared from MvpView.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.OrderStatus;

public interface OrderStatusInterface extends MvpView {
    @Override
    void showError(String errorMsg);



    void showData(OrderStatus orderStatusInfo);

}
