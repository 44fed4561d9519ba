/*
 * Updates the user's nickname and avatar image and reports the outcome to an attached
 * UserInfoInterface. updateNickName pulls its parameters from the view, so attachView must come
 * first; updateImage takes a file path from the caller. Both run the request on a new thread and
 * deliver on the main thread. A status equal to Constant.SUCCESS counts as success, and anything
 * else is shown to the view as an error message. detachView cancels only the subscription stored
 * last.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.base.BaseObject;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.TouXiangInfo;
import com.garlanix.jcpt.viewinterface.UserInfoInterface;

import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter<UserInfoInterface> {

    private Context mContext;
    private final DataManager mDataManager;
    private UserInfoInterface view;
    /**
     * Each update call overwrites this field, so only the most recent request is cancelled on
     * detach.
     */
    private Subscription mSubscription;

    public UserInfoPresenter(DataManager mDataManager, Context mContext) {
        this.mDataManager = mDataManager;
        this.mContext = mContext;
    }

    @Override
    public void attachView(UserInfoInterface mvpView) {
        super.attachView(mvpView);

        this.view = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();

        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * 修改用户昵称
     */
    public void updateNickName() {
        Map<String, String> params;
        // Parameters come from the view rather than the caller; if checkSubmitInfo rejects them no
        // request is made.
        params = view.getNickNameParams();
        if (!checkSubmitInfo(params)) {
            return;
        }

        mSubscription = mDataManager.updateNickName(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscribe<BaseObject>(mContext, false,true, true) {
                    @Override
                    protected void showOnError(String msg, Throwable e) {
                        if (!TextUtils.isEmpty(msg) && view != null) {
                            view.showError(msg);
                        }

                    }

                    @Override
                    protected void showOnNext(BaseObject obj) {
                        // A non-success status is shown through showError with the server message,
                        // and updateNickName is not called.
                        if (obj.getStatus() == Constant.SUCCESS) {
                            view.updateNickName(obj);

                        } else {
                            view.showError(obj.getMsg());
                        }
                    }
                });
    }


    /**
     * Uploads the image at filePath; the returned TouXiangInfo goes to updateImg when its status
     * equals Constant.SUCCESS, otherwise its message goes to showError.
     */
    public void updateImage(String filePath) {

        mSubscription = mDataManager.updateImage(filePath).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new BaseSubscribe<TouXiangInfo>(mContext, false,true, true) {
                    @Override
                    protected void showOnError(String msg, Throwable e) {
                        if (!TextUtils.isEmpty(msg)) {
                            view.showError(msg);
                        }
                    }

                    @Override
                    protected void showOnNext(TouXiangInfo info) {
                        if (info.getStatus() == Constant.SUCCESS) {
                            view.updateImg(info);
                        } else {
                            view.showError(info.getMsg());
                        }
                    }
                });
    }
}
