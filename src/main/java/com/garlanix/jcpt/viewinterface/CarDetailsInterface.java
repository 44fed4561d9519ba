/*
 * View receives CarDetails18 to display, a signal to show its error layout, and the BaseObject
 * result of closing an order.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.CarDetails18;

public interface CarDetailsInterface extends MvpView {

    void showDetails(CarDetails18 result);

    void showErrorLayout();

    void closeOrder(BaseObject result);

}
