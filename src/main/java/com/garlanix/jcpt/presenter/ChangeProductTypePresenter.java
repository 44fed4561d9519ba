/*
 * Asks the server to change a product type for an IProductTypeChangedView view, using parameters
 * the view supplies through getMyParams. The call is skipped when no view is attached, and while
 * AppContext.isNetWork is false it shows the offline message. Otherwise the request runs with
 * RxThreadUtil.normalSchedulers, and its subscription is kept so detachView can cancel it. A
 * non-null response is enough to report success.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.viewinterface.IProductTypeChangedView;

import java.util.Map;

import rx.Subscription;

public class ChangeProductTypePresenter extends BasePresenter<IProductTypeChangedView> {

    /**
     * The DataManager is taken from the shared instance when the field is initialised, so the
     * constructor needs only a context.
     */
    private DataManager mDataManager =DataManager.getInstance();


    private IProductTypeChangedView mView;

    private Subscription mSubscription;

    private Context mContext;

    public ChangeProductTypePresenter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void attachView(IProductTypeChangedView mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public void changeProductType() {

        // Returning here avoids reading parameters from a view that is missing.
        if (mView == null)
            return;

        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        // The view decides what is sent, because the parameters come from it.
        Map<String, String> params = mView.getMyParams();

        mSubscription = mDataManager.changeProductType(params).compose(RxThreadUtil.normalSchedulers())
                .subscribe(new BaseSubscribe<BaseObject>(mContext,true, true, true) {
                    @Override
                    protected void showOnError(String e, Throwable t) {
                        // An empty error message produces neither the log line nor a view
                        // callback.
                        if(!TextUtils.isEmpty(e) && mView!=null) {
                            LogUtil.e(TAG,"change product type failed");
                            mView.showError(e);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseObject baseObject) {
                        // onSuccess is called for any non-null response. The BaseObject's status
                        // is not inspected, and the view receives no data.
                        if(mView!=null && baseObject!=null) {
                            mView.onSuccess();
                        }
                    }
                });

    }

}
