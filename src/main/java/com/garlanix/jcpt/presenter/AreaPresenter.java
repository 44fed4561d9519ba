/*
 * Loads province and city lists for the attached view. Each of the four loaders follows the same
 * path: check the view, take request params from it, and stop silently when they are empty. When
 * AppContext.isNetWork is false it shows a network error without sending a request; otherwise it
 * fetches on io and handles the reply on the main thread. On a Constant.SUCCESS status every item
 * gets the view's default font color before being shown; any other status shows the reply's
 * message. Each loader overwrites mSubscription, so detachView cancels only the latest request.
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
import com.garlanix.jcpt.data.vo.City;
import com.garlanix.jcpt.data.vo.CityList;
import com.garlanix.jcpt.data.vo.Province;
import com.garlanix.jcpt.data.vo.ProvinceList;
import com.garlanix.jcpt.viewinterface.AreaInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AreaPresenter extends BasePresenter<AreaInterface> {

    private Context mContext;
    private AreaInterface mView;
    private final DataManager mDataManager;
    private Subscription mSubscription;

    public AreaPresenter(DataManager mDataManager, Context context) {
        this.mDataManager = mDataManager;
        this.mContext = context;
    }

    @Override
    public void attachView(AreaInterface mvpView) {
        super.attachView(mvpView);
        mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null)
            mSubscription.unsubscribe();
    }

    public void loadProvince() {
        checkViewAttached();

        // Params are read from the view on every call, so the request follows its current state;
        // an empty map ends the call with no message.
        Map<String, String> params = mView.getProvinceParams();
        if (StringUtil.isEmpty(params)) {
            return;
        }

        // The check reads only the static AppContext.isNetWork flag; when it is false the view
        // gets the error at once and no request is made.
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        mSubscription = mDataManager.loadProvince(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<ProvinceList>(mContext, false,true, true) {

                    @Override
                    protected void showOnError(String error, Throwable throwable) {
                        // Nothing is shown for an empty error text or when mView is null.
                        if(!TextUtils.isEmpty(error)&&mView!=null)
                        {
                            mView.showError(error);
                        }
                    }

                    @Override
                    protected void showOnNext(ProvinceList provinceList) {
                        if (Constant.SUCCESS == provinceList.getStatus()) {
                            ArrayList<Province> provinces = provinceList.getData();
                            // Each province is colored before showProvince, so the list arrives
                            // ready to draw; getDefaultFontColor is asked once per item.
                            for (Province province : provinces) {
                                province.setFontColor(mView.getDefaultFontColor());
                            }
                            mView.showProvince(provinces);
                        } else {
                            // A reply with a non-success status lands here rather than in
                            // showOnError, so the view gets the reply's own message.
                            mView.showError(provinceList.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取全部省
     */
    public void loadAllProvince() {
        checkViewAttached();

        // Uses the same province params as loadProvince; only the DataManager call differs.
        Map<String, String> params = mView.getProvinceParams();
        if (StringUtil.isEmpty(params)) {
            return;
        }
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        mSubscription = mDataManager.loadAllProvince(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<ProvinceList>(mContext, false,true, true) {

                    @Override
                    protected void showOnError(String error, Throwable throwable) {
                        if(!TextUtils.isEmpty(error)&&mView!=null)
                        {
                            mView.showError(error);
                        }
                    }

                    @Override
                    protected void showOnNext(ProvinceList provinceList) {
                        if (Constant.SUCCESS == provinceList.getStatus()) {
                            ArrayList<Province> provinces = provinceList.getData();
                            for (Province province : provinces) {
                                province.setFontColor(mView.getDefaultFontColor());
                            }
                            mView.showProvince(provinces);
                        } else {
                            mView.showError(provinceList.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载城市
     */
    public void loadCity() {
        checkViewAttached();

        // City requests take their params from getCityParams, so which cities load depends on what
        // the view supplies there.
        Map<String, String> params = mView.getCityParams();
        if (StringUtil.isEmpty(params)) {
            return;
        }

        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        // subscribeOn and observeOn come in the opposite order to the province loaders, but the
        // threading is the same: the request runs on io and the callbacks run on the main thread.
        mSubscription = mDataManager.loadCity(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<CityList>(mContext, false,true, true) {

                    @Override
                    protected void showOnError(String error, Throwable throwable)
                    {
                        // Unlike the province loaders, this checks only for an empty error text
                        // before calling mView.
                        if(!TextUtils.isEmpty(error)) {
                            mView.showError(error);
                        }
                    }

                    @Override
                    protected void showOnNext(CityList cityList) {
                        if (cityList.getStatus() == Constant.SUCCESS) {
                            List<City> cities = cityList.getData();
                            // City items get the same default font color as provinces, one call
                            // per item.
                            for (City city : cities) {
                                city.setFontColor(mView.getDefaultFontColor());
                            }
                            mView.showCity(cities);
                        } else {
                            mView.showError(cityList.getMsg());
                        }
                    }
                });
    }

    /**
     * 加载全部城市
     */
    public void loadAllCity() {
        checkViewAttached();

        // Same params and handling as loadCity; only the DataManager call differs.
        Map<String, String> params = mView.getCityParams();
        if (StringUtil.isEmpty(params)) {
            return;
        }

        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        mSubscription = mDataManager.loadAllCity(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscribe<CityList>(mContext, false,true, true) {

                    @Override
                    protected void showOnError(String error, Throwable throwable) {
                        if(!TextUtils.isEmpty(error))
                            mView.showError(error);
                    }

                    @Override
                    protected void showOnNext(CityList cityList) {
                        // Same status check as the province loaders: success colors and shows the
                        // cities, and any other status shows the reply's message.
                        if (cityList.getStatus() == Constant.SUCCESS) {
                            List<City> cities = cityList.getData();
                            for (City city : cities) {
                                city.setFontColor(mView.getDefaultFontColor());
                            }
                            mView.showCity(cities);
                        } else {
                            mView.showError(cityList.getMsg());
                        }
                    }
                });
    }
}
