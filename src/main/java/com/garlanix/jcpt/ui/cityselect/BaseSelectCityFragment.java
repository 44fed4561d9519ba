/*
 * Base for the fragment shown in the city drawer. It inflates the shared city list layout, binds
 * mListView, and then lets the subclass set up the list in initAfterOnCreate. SelectCityActivity
 * calls clearData and then firstRequestCitys with the tapped province, which is stored in
 * mProvince. Half a second later the subclass's requestCitys runs on the UI thread with that
 * province's id. Subclasses build the request with getCitysParams and report a pick through
 * getOwnerActvity.
 */
package com.garlanix.jcpt.ui.cityselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.data.vo.CityVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public abstract class BaseSelectCityFragment extends BaseFragment {
    @BindView(R.id.listview)
    ListView mListView;
    /**
     * The delayed request reads this when it runs, not when it is scheduled, so two quick calls
     * both fetch the most recent province.
     */
    CityVo mProvince;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =   inflater.inflate(R.layout.fragment_select_city, container, false);
        unbinder=ButterKnife.bind(this,view);
        // Runs after binding, so subclasses can already use mListView here.
        initAfterOnCreate();
        return view;
    }

    protected abstract void requestCitys(int provinceId);
    protected  abstract void initAfterOnCreate();

    /**
     * Returns null when the fragment is detached. Otherwise it builds one parentId entry holding
     * the id as decimal text, and the map returned by EncryptNewUtils.encryptParams replaces it.
     */
    protected Map<String,String> getCitysParams(int provinceId) {
        if (!isAdded()) {
            return null;
        }
        Map<String,String> params = new HashMap<>();
        params.put("parentId",""+provinceId);
        params= EncryptNewUtils.encryptParams(params);
        return params;
    }

    protected SelectCityActivity getOwnerActvity() {
        if (!isAdded()) {
            return null;
        }
        return (SelectCityActivity) getActivity();
    }


    /**
     * Returns the index of the first city with the same id, or -1 when cityVo is null or nothing
     * matches. For ids 5, 8, 8 and a cityVo with id 8 the result is 1.
     */
    protected int findPositionByCityBean(CityVo cityVo, List<CityVo> cityVoList) {
        if (cityVo == null) {
            return -1;
        }
        int result = -1;
        int index = -1;
        for (CityVo model : cityVoList) {
            index++;
            if (model.getCityId() == cityVo.getCityId()) {
                result = index;
                break;
            }
        }
        return result;
    }


    abstract protected void updateCheckStatus();

    public void  firstRequestCitys(CityVo provinceBean) {
        this.mProvince = provinceBean;
        firstNetRequestDelay(new Runnable() {
            @Override
            public void run() {
                requestCitys(mProvince.getCityId());            }
        });
    }

    public abstract  void clearData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected void firstNetRequestDelay(final Runnable runnable) {

        // Run the request on the view's thread after a short delay, if the view still exists
        Observable.timer(500,TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The timer can fire after the fragment has left its activity or lost its
                        // view; returning here drops the request instead of posting to a view that
                        // is gone.
                        if (!isAdded() || getView() == null) {
                            return;
                        }
                        getView().post(runnable);
                    }
                });

    }
}
