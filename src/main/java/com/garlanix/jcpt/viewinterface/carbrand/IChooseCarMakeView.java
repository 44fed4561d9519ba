/*
 * MVP view contract for the three-level pick of brand, series and style. Each level has a success
 * callback carrying its result and a failure callback.
 */
package com.garlanix.jcpt.viewinterface.carbrand;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.vo.carbrand.ChooseCarMake;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModeResult;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleResult;

public interface IChooseCarMakeView extends MvpView {

    /**
     * 获取所有品牌信息
     *
     * @param pChooseMakeResult
     */
    void getStyleMakeInfoSucceed(ChooseCarMake pChooseMakeResult);

    /**
     * 获取品牌下的所有车系
     */
    void getStyleModelInfoSucceed(ChooseStyleModeResult chooseStyleModeResult);

    /**
     * 获取车系下的所有款型
     */
    void getStyleInfoSucceed(ChooseStyleResult chooseStyleResult);

    /**
     * Failure callbacks take no arguments, so the view only learns which level failed.
     */
    void getStyleMakeInfoFailed();
    void getStyleModelInfoFailed();
    void getStyleInfoFailed();
}
