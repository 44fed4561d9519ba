/*
 * Presenter that searches accounts by phone and submits a renewal, reporting to a
 * PhoneSreachInterface view. sreachPhone returns a list of group member entries, which go to
 * onSreachSuccess. submitxq posts renewal parameters and calls onXQSuccess with no data. Both
 * subscribe on a new thread and deliver on the main thread. detachView clears the view reference
 * after cancelling, so error callbacks that arrive later see a null view and do nothing.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.account.AccountGroup2MemberInfoVo;
import com.garlanix.jcpt.viewinterface.PhoneSreachInterface;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneSreachPresenter extends BasePresenter<PhoneSreachInterface> {
    private Subscription mSubscription;
    private Subscription mXQSubscription;
    private final DataManager mDataManager;
    private PhoneSreachInterface view;
    private Context mContext;

    /**
     * The DataManager is injected and fixed for the presenter's lifetime; the view arrives later
     * through attachView.
     */
    public PhoneSreachPresenter( DataManager dataManager,Context context) {
        mDataManager = dataManager;
        mContext=context;
    }

    @Override
    public void attachView(PhoneSreachInterface mvpView) {
        super.attachView(mvpView);
    this.view=mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mXQSubscription != null) {
            mXQSubscription.unsubscribe();
        }
        // The error callbacks' null checks depend on this reset after detaching.
        view = null;
    }
    public void sreachPhone(Map<String, String> params){
        // sreachPhone and submitxq keep separate subscriptions. If both are in flight, detachView
        // cancels both.
        mSubscription= mDataManager.searchPhone(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscribe<BaseResponse<List<AccountGroup2MemberInfoVo.GroupsBean.GroupListBean>>>(mContext,true,true,true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable throwable) {
                        // Empty messages are not shown, so such errors give the view no call at
                        // all.
                        if (!TextUtils.isEmpty(errorMsg) && view != null) {
                            view.showError(errorMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<List<AccountGroup2MemberInfoVo.GroupsBean.GroupListBean>> listBaseResponse) {
                        // A code of Constant.SUCCESS_200 passes the data list to the view; any
                        // other code shows the response's msg field.
                        if(listBaseResponse.getCode()==Constant.SUCCESS_200){
                            view.onSreachSuccess(listBaseResponse.data);
                        }else  {
                            view.showError(listBaseResponse.getMsg());
                        }

                    }
                });
    }
    public  void submitxq(Map<String, String> params){
        // Uses its own subscription field, so a search in flight is not replaced by a renewal.
        mXQSubscription= mDataManager.renewal(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscribe<BaseResponse<Object>>(mContext,true,true,true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable throwable) {
                        if (!TextUtils.isEmpty(errorMsg) && view != null) {
                            view.showError(errorMsg);
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<Object> listBaseResponse) {
                        // Only the code matters here; the Object body is ignored.
                        if(listBaseResponse.getCode()==Constant.SUCCESS_200){
                            view.onXQSuccess();
                        }else  {
                            view.showError(listBaseResponse.getMsg());
                        }
                    }
                });
    }
}
