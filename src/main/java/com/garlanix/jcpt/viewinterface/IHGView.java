/*
 * Two result callbacks: one takes a list of HGInfoBean items, the other a BaseResponse.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.account.HGInfoBean;

import java.util.List;

public interface IHGView extends MvpView {

    void onHGInfoResult(List<HGInfoBean> results);

    void onHGInfoResponse(BaseResponse results);
}
