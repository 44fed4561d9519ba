/*
 * Requests plate-to-city data through DataManager and routes the outcome back to the attached
 * view. loadPlate2City takes caller-supplied params, applies RxThreadUtil.normalSchedulers and
 * subscribes a BaseSubscribe whose callbacks call onPlateSuccess or onPlateFailed on the view.
 * attachView must run first so the view field is set, and detachView unsubscribes the stored
 * request.
 */
package com.garlanix.jcpt.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.BaseSubscribe;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.Plate2CityBean;
import com.garlanix.jcpt.viewinterface.IPlate2CityInterface;

import java.util.Map;

import rx.Subscription;

public class Plate2CityPresenter  extends BasePresenter<IPlate2CityInterface> {

    private final DataManager mDataManager;

    private Subscription mSubscription;

    /**
     * Set in attachView and read by both callbacks, which skip the view whenever this is null.
     */
    private IPlate2CityInterface view;

    public Plate2CityPresenter(DataManager dataManager) {
        mDataManager = dataManager;
    }

    @Override
    public void attachView(IPlate2CityInterface mvpView) {
        super.attachView(mvpView);
        view = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        // The view reference is cleared only inside this branch, so if no request was ever started
        // it stays set after detach.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            view = null;
        }
    }

    public void loadPlate2City(Activity activity,Map<String,String> params){
        mSubscription = mDataManager.loadPlate2City(params)
                .compose(RxThreadUtil.<BaseResponse<Plate2CityBean>>normalSchedulers())
                .subscribe(new BaseSubscribe<BaseResponse<Plate2CityBean>>(activity,true,true,true) {
                    @Override
                    protected void showOnError(String code, Throwable throwable) {
                        // Exceptions thrown by the view's failure handler are caught and printed
                        // here, so they do not propagate out of the subscriber.
                        try {
                            if (!TextUtils.isEmpty(code)){
                                if (view != null){
                                    view.onPlateFailed(code);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void showOnNext(BaseResponse<Plate2CityBean> stringBaseResponse) {
                        // Only a response whose code equals Constant.SUCCESS reaches the view, and
                        // its Data field is passed as it is.
                        if (stringBaseResponse.getCode() == Constant.SUCCESS){
                            if (view != null){
                                view.onPlateSuccess(stringBaseResponse.Data);
                            }
                        }else{
                            // Any other code never reaches the view: the shared dialog is
                            // dismissed and the server message is shown as a short toast.
                            CommonUtil.dismissDialog();
                            MyToast.showShort(stringBaseResponse.getMessage());
                        }
                    }
                });
    }
}
