/*
 * Fetches a list of JygzBean data for an IJygzInterface view and reports either the data or a
 * failure message. jygzList subscribes with the schedulers from RxThreadUtil.normalSchedulers and
 * keeps the Subscription so detachView can cancel it. Both callbacks first dismiss the shared
 * dialog from CommonUtil.
 */
package com.garlanix.jcpt.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.JygzBean;
import com.garlanix.jcpt.viewinterface.IJygzInterface;

import java.util.Map;

import rx.Subscription;

public class JygzListPresenter extends BasePresenter<IJygzInterface> {
    private final DataManager mDataManager;
    private IJygzInterface view;
    private Subscription mSubscription;

    public JygzListPresenter(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    @Override
    public void attachView(IJygzInterface view) {
        super.attachView(view);
        this.view = view;
    }

    /**
     * The view reference is cleared only when a request has been started; with no subscription it
     * is kept after detach.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            view = null;
        }
    }

    /**
     * The map is passed to DataManager as given, with no view or network check here; the activity
     * is used only to build the BaseSubscribe.
     */
    public void jygzList(Activity context, Map<String, String> map) {
        mSubscription = mDataManager.jygzList(map)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(new BaseSubscribe<BaseResponse<JygzBean>>(context, false, true, true) {
                    @Override
                    protected void showOnError(String errorMessage, Throwable e) {
                        // Any Exception thrown while dismissing the dialog or notifying the view
                        // is caught and printed, so it does not leave the error callback.
                        try {
                            CommonUtil.dismissDialog();
                            if (!TextUtils.isEmpty(errorMessage) && view != null) {
                                view.onFailed(errorMessage);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<JygzBean> response) {
                        CommonUtil.dismissDialog();
                        if (response.getCode() == Constant.SUCCESS_200) {
                            view.onSuccess(response.getData());
                        } else {
                            // A failure with an empty message is not reported to the view at all.
                            if (!TextUtils.isEmpty(response.getMessage()) && view != null) {
                                view.onFailed(response.getMessage());
                            }
                        }
                    }
                });
    }
}
