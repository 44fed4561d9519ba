/*
 * Delivers a Plate2CityBean on success, or a message string on failure.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.Plate2CityBean;

public interface IPlate2CityInterface extends MvpView {
    void onPlateSuccess(Plate2CityBean data);
    void onPlateFailed(String msg);
}
