/*
 * Sends task submission data and videos through DataManager, running the request on the io
 * scheduler and delivering results to the view on the main thread. Both methods store their
 * subscription in the same field. A second request therefore replaces the first, and detachView
 * cancels only the most recent one.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.AddTaskResultData;
import com.garlanix.jcpt.data.vo.UploadVideoData;
import com.garlanix.jcpt.viewinterface.AddTaskSubmitInterface;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddTaskSubmitPresenter extends BasePresenter<AddTaskSubmitInterface> {
    private DataManager dataManager;
    private Subscription mSubscription;
    private Context mContext;
    /**
     * Own copy of the view, set in attachView; detachView does not clear it.
     */
    private AddTaskSubmitInterface mView;

    public AddTaskSubmitPresenter(DataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.mContext = context;
    }

    @Override
    public void attachView(AddTaskSubmitInterface mvpView) {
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

    public void KsSubmitData(Map<String, String> params, int type) {
        Observable<AddTaskResultData> observable = null;
        // Type 5 picks the submitModify9 request; every other type sends the same params through
        // KsSubmitData.
        if (type == 5) {
            observable = dataManager.submitModify9(params);
        } else {
            observable = dataManager.KsSubmitData(params);
        }

        // subscribeOn puts the request on io wherever it sits in the chain, and observeOn moves
        // the callbacks after it to the main thread.
        mSubscription = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<AddTaskResultData>(mContext, false,true, true) {
                    @Override
                    protected void showOnError(String error, Throwable throwable)
                    {
                        // Nothing is shown for an empty error text, or when no view has been
                        // attached yet.
                        if(!TextUtils.isEmpty(error)&&mView!=null) {
                            mView.showError(error);
                        }
                    }

                    @Override
                    protected void showOnNext(AddTaskResultData resultData) {
                        mView.showResult(resultData);
                    }
                });
    }

    /**
     * 上传视频
     * @param videoPath
     */
    public void KsSubmitVideo(String videoPath){
        mSubscription = dataManager.UploadVideo(videoPath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<UploadVideoData>(mContext, false,false, true) {
                    @Override
                    protected void showOnError(String error, Throwable throwable) {
                        if(!TextUtils.isEmpty(error)) {
                            // Errors from the video upload go to the view from getMvpView, while a
                            // successful result goes through the mView field.
                            getMvpView().showError(error);
                        }
                    }

                    @Override
                    protected void showOnNext(UploadVideoData upVideoData) {
                        mView.upVideoResult(upVideoData);
                    }
                });
    }
}
