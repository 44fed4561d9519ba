/*
 * Presenter that fetches the picture configuration for the logged-in phone number and passes it to
 * a PicConfigInterface view. It reads the view only through getMvpView and checks it both before
 * sending and again when the reply arrives. detachView cancels a request that is still pending.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.data.vo.PicConfig;
import com.garlanix.jcpt.viewinterface.PicConfigInterface;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PicConfigPresenter extends BasePresenter<PicConfigInterface> {
    private Context mContext;
    private Subscription mSubscription;

    public PicConfigPresenter(Context context) {
        this.mContext = context;
    }

    public void getPicConfig() {
        if (getMvpView() != null) {
            Map<String, String> params = new HashMap<>();
            // The phone number comes from the ACache entry under LOGIN_PHONE and is encrypted
            // together with the other parameters before sending.
            params.put("loginphone", ACache.get(AppContext.getContext()).getAsString("LOGIN_PHONE"));
            Map<String, String> publicParams = EncryptNewUtils.encryptParams(params);
            mSubscription = DataManager.getInstance().getPicParameter(publicParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscribe<PicConfig>(mContext, false, true, true) {
                        @Override
                        protected void showOnError(String errorMsg, Throwable throwable) {

                        }

                        @Override
                        protected void showOnNext(PicConfig data) {
                            if (getMvpView() != null && data != null) {
                                getMvpView().onSuccess(data);
                            }
                        }
                    });
        }
    }


    @Override
    public void detachView() {
        super.detachView();
        // A subscription that has already finished is skipped; the field is cleared after
        // cancelling, so a later detach does nothing.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
