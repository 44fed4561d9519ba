/*
 * Shows CarDetails18 and is told when closing an order has succeeded.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.CarDetails18;

public interface IOrderBackDetailSix extends MvpView {

    void showDetails(CarDetails18 result);

    void closeOrderSuc();
}
