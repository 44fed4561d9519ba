/*
 * Generic callback shared across requests: each result or error carries one of the TYPE_ codes,
 * 1000 to 1007, so one view can tell the responses apart.
 */
package com.garlanix.jcpt.viewinterface;

import com.garlanix.jcpt.base.MvpView;

public interface ICommonInterface<T> extends MvpView {
    int TYPE_CARSERVICE = 1000;
    int TYPE_PRODUCT = 1001;
    int TYPE_CARDETAIL = 1002;
    int TYPE_CARCOLOR = 1003;
    int TYPE_PICCONFIG = 1004;
    int TYPE_ORDERNOTICE = 1005;
    int TYPE_HOME_VIEW_CONFIG = 1006;
    int TYPE_LOCATION_CITYID = 1007;

    void onSuccess(int type, T result);
    void onError(int type, String msg);
}
