/*
 * Requests a quick valuation result and passes it to a QuickValuationInterfacce view.
 * getFastAppraiseResult calls checkViewAttached, skips empty input and shows a fixed network
 * message when AppContext.isNetWork is false. Otherwise it sends the map through DataManager on
 * the io scheduler, with callbacks on the Android main thread. The response type is BaseResponse1:
 * a code of Constant.SUCCESS_200 selects showSuccess, and any other code calls showFalied.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse1;
import com.garlanix.jcpt.data.vo.valuation.QuickValuationModel;
import com.garlanix.jcpt.viewinterface.QuickValuationInterfacce;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuickValuationPresenter extends BasePresenter<QuickValuationInterfacce> {

    private final DataManager mDataManager;

    private Subscription mSubscription;
    private Context mContext;
    private QuickValuationInterfacce mView;

    public QuickValuationPresenter(DataManager dataManager, Context context) {
        mDataManager = dataManager;
        mContext = context;
    }

    @Override
    public void attachView(QuickValuationInterfacce mvpView) {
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

    /**
     * 获取快速估值的结果
     */
    public void getFastAppraiseResult(Map<String, String> map) {
        checkViewAttached();

        // When StringUtil.isEmpty reports the map as empty, the method returns without making a
        // request and without any view callback.
        if (StringUtil.isEmpty(map))
            return;

        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        mSubscription = mDataManager.getFastAppraiseResult(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse1<QuickValuationModel>>(mContext, true, true, true) {
                    @Override
                    protected void showOnError(String code, Throwable throwable) {
                        // Errors with a non-empty code show that code and then signal failure with
                        // an empty message, so the view receives two calls.
                        if (!TextUtils.isEmpty(code) && mView != null) {
                            mView.showError(code);
                            mView.showFalied("");
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse1<QuickValuationModel> response) {
                        if (response.getCode() == Constant.SUCCESS_200) {
                            mView.showSuccess(response.data);
                        } else {
                            // A non-success code passes the server message to showFalied;
                            // showError is not called on this path.
                            mView.showFalied(response.getMessage());
                        }
                    }
                });

    }
}
