/*
 * View contract for two requests, each with its own parameter map: one loads a
 * SpecialConfiguration, and the other reports only success or error without data.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.SpecialConfiguration;

import java.util.Map;

public interface SpecialConfigInterface extends MvpView {


    void onLoadSpecialConfigSuccess(SpecialConfiguration bean);

    Map<String, String> getSpecialConfigParams();

    void onLoadSpecialResourcesSuccess();

    Map<String, String> getSpecialResourcesParams();

    void onLoadSpecialResourcesError();
}
