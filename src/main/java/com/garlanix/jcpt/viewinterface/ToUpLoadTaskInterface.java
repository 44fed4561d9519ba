/*
 * View contract for uploading a cached task: the view hands over a LocalCache and multipart
 * parameters, then gets integer progress and a response paired with an int position.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.LocalCache;

import java.util.Map;

import okhttp3.RequestBody;

public interface ToUpLoadTaskInterface extends MvpView {
    Map<String, RequestBody> getLoadTaskParams();

    LocalCache getCache();

    void showProgress(int progress);

    void showResult(BaseResponse<Object> entity, int position);

}
