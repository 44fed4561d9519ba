/*
 * View contract that also supplies parameters through IParamInterface and receives a raw
 * BaseResponse from one request and a VinWhiteListEntity when another completes.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.VinWhiteListEntity;

public interface WhiteListInterface extends MvpView,IParamInterface {

    public void onKGParamSuccess(BaseResponse bean);

    public void onCompleted(VinWhiteListEntity bean);

}
