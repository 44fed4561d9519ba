/*
 * MVP view contract for car make search: the presenter passes the list bean of
 * CarStyleChooseItemModel results to the view.
 */
package com.garlanix.jcpt.viewinterface.carbrand;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.network.BaseListResponse;
import com.garlanix.jcpt.data.vo.carbrand.CarStyleChooseItemModel;

public interface IChooseCarmakeSearchView extends MvpView {

    /**
     * 获取搜索结果
     *
     * @param pListResponse
     */
    void getSearchListSucceed(BaseListResponse.BaseListBean<CarStyleChooseItemModel> pListResponse);
}
