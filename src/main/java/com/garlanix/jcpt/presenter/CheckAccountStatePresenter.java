/*
 * Asks the server about an account's password-edit state and reduces the reply to a boolean for a
 * CheckAccountStateInterface view. checkAccountState reads its parameters from the view and runs
 * on the io scheduler with delivery on the main thread. The subscription is kept so detachView can
 * cancel it. BaseSubscribe gets false as its first flag here, while the other requests in this
 * package pass true or a caller-chosen value.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.AccountState;
import com.garlanix.jcpt.viewinterface.CheckAccountStateInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckAccountStatePresenter extends BasePresenter<CheckAccountStateInterface> {

    private DataManager mDataManager;


    private CheckAccountStateInterface mView;

    private Subscription mSubscription;

    private Context mContext;

    public CheckAccountStatePresenter(DataManager dataManager, Context mContext) {
        this.mDataManager = dataManager;

        this.mContext=mContext;
    }

    @Override
    public void attachView(CheckAccountStateInterface mvpView) {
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


    public void checkAccountState() {

        // Nothing happens without an attached view, since the parameters come from it.
        if (mView == null)
            return;

        Map<String,String> params = mView.getMyParams();

        mSubscription = mDataManager.checkAccountState(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<AccountState>(mContext,false, true, true) {
                    @Override
                    protected void showOnError(String e, Throwable t) {
                        if(!TextUtils.isEmpty(e) && mView!=null) {
                            Log.e("LOGTAG","change account pwd onError");
                            // The view gets no message on failure, only showOnError, and an empty
                            // error message produces no call at all.
                            mView.showOnError();
                        }
                    }

                    @Override
                    protected void showOnNext(AccountState accountState) {
                        if(mView!=null && accountState!=null) {
                            AccountState.DataBean data = accountState.getData();

                            // The result is true only when data is present and editPwdType equals
                            // 1. For example, an editPwdType of 0 or 2, or missing data, gives
                            // false.
                            mView.showResult(data != null && data.getEditPwdType() == 1);
                        }
                    }
                });

    }
}
