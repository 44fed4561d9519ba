/*
 * MVP view contract with one callback that receives the whole BaseResponse wrapping a
 * ChooseStyleMakeResult.
 */
package com.garlanix.jcpt.viewinterface.carbrand;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleMakeResult;

public interface IChooseBrandPopupWindowView extends MvpView {
    /**
     * 获取车品牌信息
     *
     * @param result
     */
    void getStyleBrandMsg(BaseResponse<ChooseStyleMakeResult> result);
}
