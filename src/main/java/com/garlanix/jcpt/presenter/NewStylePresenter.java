/*
 * Presenter for choosing a car style. It downloads the car models that match the view's
 * parameters, stores them in the local DBManager database, and builds three sets of filter choices
 * from them: gearbox, drive mode and displacement. getAllCarModels must run first, because
 * initData and filter read only what it has written to the database. After a download the sets
 * come from every stored model and refresh gets true; filter narrows them to the models matching
 * the chosen values and refresh gets false. The same three Set objects are passed to the view each
 * time, so any reference the view holds is cleared and refilled by later calls.
 */
package com.garlanix.jcpt.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garlanix.jcpt.Utils.RxThreadUtil;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BasePresenter;
import com.garlanix.jcpt.base.TempBaseSubscribe;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CarModel;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.viewinterface.IChooseStyle;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscription;

public class NewStylePresenter extends BasePresenter<IChooseStyle> {

    private IChooseStyle mView;
    private Subscription mSubscription;
    /**
     * HashSets drop duplicates: three models with gears "AT", "AT" and "MT" give a set of two
     * entries, in no fixed order.
     */
    private Set<String> gearBoxSet = new HashSet<>();//变速箱
    private Set<String> driveModeSet = new HashSet<>();//驱动方式
    private Set<String> displacementSet = new HashSet<>();//排量

    private final DataManager mDataManager = DataManager.getInstance();
    private Context mContext;

    /**
     * Chains to the no-argument constructor, then keeps the context for the request's subscriber;
     * the no-argument form leaves mContext null.
     */
    public NewStylePresenter(Context context) {
        this();
        mContext = context;
    }

    public NewStylePresenter() {

    }

    @Override
    public void attachView(IChooseStyle mvpView) {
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

    public void getAllCarModels() {
        checkViewAttached();
        //获取车型接口的请求参数
        Map<String, String> params = mView.getMyParams();
        // Missing parameters and no network both return without telling the view, leaving the view
        // and the sets unchanged.
        if (StringUtil.isEmpty(params)) {
            return;
        }
        if (!AppContext.isNetWork) {
            return;
        }
        mSubscription = mDataManager.loadModels(params)
                .compose(RxThreadUtil.normalSchedulers())
                .subscribe(new TempBaseSubscribe<List<CarModel>>(mContext, true, true, true) {
                    @Override
                    protected void showOnError(String errorMsg, Throwable e) {
                        // Errors are only printed; the view is not told.
                        e.printStackTrace();
                    }

                    @Override
                    protected void showOnNext(List<CarModel> models) {
                        if (models != null && models.size() > 0) {
                            // The database is cleared before the new models are added, so it holds
                            // only this response's models.
                            DBManager.getInstance().clear();
                            DBManager.getInstance().add(models);
                            initData();
                        } else {
                            // An empty or null result clears the sets and still refreshes the
                            // view, so old choices disappear.
                            gearBoxSet.clear();
                            driveModeSet.clear();
                            displacementSet.clear();
                            mView.refresh(gearBoxSet, driveModeSet, displacementSet, true);
                        }
                    }
                });
    }

    //更新筛选条件下拉框值
    private void initData() {
        gearBoxSet.clear();
        driveModeSet.clear();
        displacementSet.clear();
        // Queries with empty strings for all three filter values, the same call filter makes with
        // the user's choices.
        List<CarModel> carModelList = DBManager.getInstance().query("", "", "");
        for (CarModel carModel : carModelList) {
            if (!TextUtils.isEmpty(carModel.getGear())) {
                gearBoxSet.add(carModel.getGear());
            }
            if (!TextUtils.isEmpty(carModel.getDrivingMode())) {
                driveModeSet.add(carModel.getDrivingMode());
            }
            if (!TextUtils.isEmpty(carModel.getDisplacement())) {
                displacementSet.add(carModel.getDisplacement());
            }
        }
        mView.refresh(gearBoxSet, driveModeSet, displacementSet, true);
    }

    //更新筛选条件
    public void filter(String gear, String displaySquare, String drivingMode) {
        // The arguments go to query in the order gear, displacement, drive mode, matching this
        // method's parameter order.
        List<CarModel> carModelList = DBManager.getInstance().query(gear, displaySquare, drivingMode);
        //筛选条件下拉框填充
        if (carModelList.size() >= 0) {
            // The sets are emptied on every call, so a filter that matches nothing leaves all
            // three empty.
            gearBoxSet.clear();
            driveModeSet.clear();
            displacementSet.clear();
        }
        if (carModelList.size() > 0) {
            for (CarModel carModel : carModelList) {
                if (!TextUtils.isEmpty(carModel.getGear())) {
                    gearBoxSet.add(carModel.getGear());
                }
                if (!TextUtils.isEmpty(carModel.getDrivingMode())) {
                    driveModeSet.add(carModel.getDrivingMode());
                }
                if (!TextUtils.isEmpty(carModel.getDisplacement())) {
                    displacementSet.add(carModel.getDisplacement());
                }
            }
            // Both branches pass false, which marks a filter result rather than a fresh download.
            mView.refresh(gearBoxSet, driveModeSet, displacementSet, false);
        } else {
            mView.refresh(gearBoxSet, driveModeSet, displacementSet, false);

        }

    }
}
