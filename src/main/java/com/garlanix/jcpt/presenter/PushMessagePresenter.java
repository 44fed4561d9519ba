/*
 * Fetches the home-screen pop-up messages and the unread message count for a PushMessageInterface
 * view. loadData merges both DataManager requests into one stream of BaseResponse<Object>. It
 * sorts each successful emission by the runtime type of its data: a List goes to
 * onLoadPushMessageSuccess and a MessageTotal goes to onMsgCountSuccess. loadMsgTotal requests
 * only the count. Both methods run on the io scheduler, deliver on the Android main thread and
 * store their subscription in the single field that detachView unsubscribes.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;

import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.MessageTotal;
import com.garlanix.jcpt.data.vo.PushMessageBean;
import com.garlanix.jcpt.viewinterface.PushMessageInterface;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件描述：首页弹窗消息和消息数量
 */

public class PushMessagePresenter extends BasePresenter<PushMessageInterface> {

    private DataManager dataManager;
    private Context mContext;

    private Subscription mSubscription;
    private PushMessageInterface mView;

    public PushMessagePresenter(DataManager dataManager, Context mContext) {
        this.dataManager = dataManager;
        this.mContext = mContext;
    }

    @Override
    public void attachView(PushMessageInterface mvpView) {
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

    //获取首页弹窗消息数据
    public void loadData(Map<String,String> map) {
        checkViewAttached();
        // The raw Observable casts let the two differently typed responses merge into one stream.
        // merge emits each response as it arrives, in either order, and an error from either
        // source ends the merged stream and triggers showOnError once.
        mSubscription = Observable.<BaseResponse<Object>>merge((Observable) dataManager.getHomeDialogMessages(map), (Observable) dataManager.getMsgTotal(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<Object>>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String code, Throwable throwable) {
                        // Any error, whatever its code, only tells the view that the message
                        // request failed.
                        mView.onMsgFailed();
                    }

                    @Override
                    protected void showOnNext(BaseResponse<Object> response) {
                        if (isResponseSuccess(response)) {
                            // Data that is neither a List nor a MessageTotal, including null, is
                            // silently ignored. The List is cast unchecked to
                            // List<PushMessageBean>.
                            if (response.data instanceof List){
                                List<PushMessageBean> list = (List) response.data;
                                mView.onLoadPushMessageSuccess(list);
                            }else if (response.data instanceof MessageTotal){
                                MessageTotal msgBean = (MessageTotal)response.data;
                                mView.onMsgCountSuccess(msgBean);
                            }
                        } else {
                            // A non-success response from either request reports failure and shows
                            // the server message.
                            mView.onMsgFailed();
                            mView.showError(response.getMessage());
                        }
                    }
                });
    }


    public void loadMsgTotal(Map<String,String> map) {
        checkViewAttached();
        mSubscription = dataManager.getMsgTotal(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<BaseResponse<MessageTotal>>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String code, Throwable throwable) {
                        mView.onMsgFailed();
                    }

                    @Override
                    protected void showOnNext(BaseResponse<MessageTotal> response) {
                        // Unlike loadData, success here means a code equal to Constant.SUCCESS_200
                        // rather than a true result from isResponseSuccess.
                        if (response.getCode() == Constant.SUCCESS_200) {
                            mView.onMsgCountSuccess(response.data);
                        } else {
                            mView.onMsgFailed();
                            mView.showError(response.getMessage());
                        }
                    }
                });
    }
}
