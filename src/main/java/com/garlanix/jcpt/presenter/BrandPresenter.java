/*
 * Loads car makes and, separately, car models for a BrandInterface view. loadBrand and loadModel
 * each return early when their view-supplied parameters are empty or AppContext.isNetWork is
 * false. Otherwise they call DataManager and convert the response on the main thread. Makes become
 * row maps plus an index from group name to row position. Models become one flat list, with a
 * header entry before each manufacturer's models. Each request type keeps its own subscription,
 * and detachView cancels both.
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
import com.garlanix.jcpt.data.vo.Make;
import com.garlanix.jcpt.data.vo.MakeList;
import com.garlanix.jcpt.data.vo.Model;
import com.garlanix.jcpt.data.vo.ModelCategory;
import com.garlanix.jcpt.data.vo.ModelList;
import com.garlanix.jcpt.viewinterface.BrandInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BrandPresenter extends BasePresenter<BrandInterface> {

    private final DataManager mDataManager;
    private Context mContext;
    private Subscription mSubscription;
    /**
     * Model requests keep a separate handle so that a brand load and a model load do not overwrite
     * each other and can both be cancelled on detach.
     */
    private Subscription mModelSubscription;
    private BrandInterface mView;

    public BrandPresenter(DataManager mDataManager, Context context) {
        this.mDataManager = mDataManager;
        this.mContext = context;
    }

    @Override
    public void attachView(BrandInterface mvpView) {
        super.attachView(mvpView);
        this.mView = mvpView;
    }

    @Override
    public void detachView() {
        super.detachView();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        if (mModelSubscription != null) {
            mModelSubscription.unsubscribe();
        }
    }

    public void loadBrand() {
        checkViewAttached();
        Map<String, String> brandParams = mView.getBrandParams();
        // When StringUtil.isEmpty reports the parameter map empty, the method returns with no
        // request and no view call.
        if (StringUtil.isEmpty(brandParams)) {
            return;
        }
        // The app-wide network flag is checked up front. When offline, the view gets the fixed
        // network-failure message and no request is sent.
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        mSubscription = mDataManager.loadBrand(brandParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<MakeList>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String error, Throwable e) {
                        if (!TextUtils.isEmpty(error)) {
                            if (mView != null) {
                                mView.showError(error);
                            }
                        }
                    }

                    @Override
                    protected void showOnNext(MakeList o) {
                            if (o.getStatus() == Constant.SUCCESS) {
                                ArrayList<Make> makeList = o.getMakeList();
                                // A null make list under a success status produces no view update
                                // at all.
                                if (makeList != null) {
                                    // readFromCache tells the presenter whether the view has
                                    // handled this response itself. Only a false result makes the
                                    // presenter build the lists from the fresh makes.
                                    boolean isLoadCache = mView.readFromCache(o);
                                    if (!isLoadCache) {
                                        showMake(makeList);
                                    }
                                }
                            }else {
                                if (mView != null) {
                                    mView.showError(o.getMsg());
                                }
                            }
                    }
                });
    }

    /**
     * The rows are built once and used both for showBrand and for the index. The positions in
     * headPosition therefore match the rows the view displays.
     */
    public void showMake(ArrayList<Make> makeList) {
        mView.setBrands(makeList);
        ArrayList<Map<String, Object>> items = new ArrayList<>();//返回值
        Map<String, Integer> headPosition = new HashMap<>();
        getItems(makeList, items);
        mView.showBrand(items);
        getIndexData(items, headPosition);
        mView.setIndexData(headPosition);
    }

    /**
     * Records, for each group name under "Sort", the row where each run of that group begins. For
     * example, the sorts A, A, B, B, C give {A:0, B:2, C:4}. Only the previous row is compared,
     * and put overwrites earlier entries, so A, B, A gives A:2.
     */
    private void getIndexData(ArrayList<Map<String, Object>> items, Map<String, Integer> headPosition) {
        for (int j = 0; j < items.size(); j++) {
            String itemSort = items.get(j).get("Sort").toString();
            String previousSort;
            if ((j - 1) >= 0) {
                previousSort = items.get(j - 1).get("Sort").toString();
            } else {
                // The first row is compared against a single space, so it starts a new group
                // unless its group name is itself " ".
                previousSort = " ";
            }
            if (!previousSort.equals(itemSort)) {
                headPosition.put(items.get(j).get("Sort").toString(), j);
            }
        }
    }

    /**
     * Each Make becomes one row map with the keys type0_name, fontColor, logo and Sort, in
     * makeList order. Sort holds the group name that getIndexData relies on.
     */
    private void getItems(ArrayList<Make> makeList, ArrayList<Map<String, Object>> items) {
        for (int i = 0; i < makeList.size(); i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("type0_name", makeList.get(i).getMakeName());
            item.put("fontColor", mView.getDefaultFontColor());
            item.put("logo", makeList.get(i).getMakeLogo());
            item.put("Sort", makeList.get(i).getGroupName());
            items.add(item);
        }
    }


    public void loadModel() {
        checkViewAttached();
        Map<String, String> modelParams = mView.getModelParams();
        if (StringUtil.isEmpty(modelParams)) {
            return;
        }
        if (!AppContext.isNetWork) {
            mView.showError("网络请求失败，请关闭再打开网络重试");
            return;
        }

        mModelSubscription = mDataManager.loadModel(modelParams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscribe<ModelList>(mContext, false, true, true) {
                    @Override
                    protected void showOnError(String error, Throwable e) {
                        if (!TextUtils.isEmpty(error)) {
                            mView.showError(error);
                        }
                    }

                    @Override
                    protected void showOnNext(ModelList modelList) {
                        // Each manufacturer contributes a header Model, named after the
                        // manufacturer and marked with manufacturerName "istitle", followed by its
                        // own models. For example, X with [m1, m2] and Y with [m3] yield X-header,
                        // m1, m2, Y-header, m3, with names [X, Y].
                        if (modelList.getStatus() == Constant.SUCCESS) {
                            ArrayList<ModelCategory> manuList = modelList.getManufacturerList();
                            ArrayList<Model> showModelsList = new ArrayList<Model>();
                            ArrayList<String> names = new ArrayList<String>();
                            // A null manufacturer list is treated as empty. The view then receives
                            // empty lists and showModel is still called.
                            ArrayList<ModelCategory> manufacturerList = manuList != null ? manuList : new ArrayList<ModelCategory>();
                            for (ModelCategory modelCategory : manufacturerList) {
                                Model model = new Model();
                                String name = modelCategory.getManufacturerName();
                                names.add(name);
                                model.setName(name);
                                model.setManufacturerName("istitle");
                                model.setFontColor(mView.getDefaultFontColor());
                                showModelsList.add(model);
                                List<Model> models = modelCategory.getModelList();
                                // A category's model list is not null-checked before iterating.
                                for (Model model1 : models) {
                                    // Every real model also gets the view's default font color,
                                    // the same one given to the headers.
                                    model1.setFontColor(mView.getDefaultFontColor());
                                    showModelsList.add(model1);
                                }
                            }
                            mView.setModels(showModelsList);

                            mView.setModelsGroupNames(names);

                            // setModels and setModelsGroupNames run before showModel, so the view
                            // has both lists when it is told to display them.
                            mView.showModel();
                        } else {
                            mView.showError(modelList.getMsg());
                        }
                    }
                });
    }
}
