/*
 * Fills the drawer's city list for the province chosen in SelectCityActivity and completes the
 * selection on a tap. The base class's delayed request calls requestCitys, which sends the
 * encrypted parentId map to CitySelectPresenter. The presenter replies through showCitySuccess,
 * which replaces mModels and installs a new adapter over it. Tapping a row records that city with
 * the activity and returns it as the result.
 */
package com.garlanix.jcpt.ui.cityselect;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garlanix.jcpt.adpter.SelectSingleCityAdapter;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CityBean;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.presenter.CitySelectPresenter;
import com.garlanix.jcpt.viewinterface.CitySelectInterface;

import java.util.ArrayList;
import java.util.List;

public class SelectSingleCityFragment extends BaseSelectCityFragment implements AdapterView.OnItemClickListener, CitySelectInterface {
    private CitySelectPresenter areaPresenter;
    private SelectSingleCityAdapter mAdapter;
    List<CityVo> mModels;

    public static SelectSingleCityFragment getInstance(int flagMode) {
        SelectSingleCityFragment fragment = new SelectSingleCityFragment();
        Bundle args = new Bundle();
        args.putInt(SelectCityActivity.FLAG_MODE_KEY, flagMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModels = new ArrayList<>();
        areaPresenter = new CitySelectPresenter(DataManager.getInstance(), context);
        areaPresenter.attachView(this);

    }

    @Override
    protected void initAfterOnCreate() {
        mListView.setOnItemClickListener(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    protected void requestCitys(int provinceId) {
        // provinceId comes from mProvince's city id and is sent to the presenter as parentId.
        areaPresenter.GetAreaCityByParentId(getCitysParams(provinceId));
    }

    @Override
    protected void updateCheckStatus() {

    }

    @Override
    public void clearData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isAdded()) {
            return;
        }
        // The click position is used directly as the mModels index, which holds only while the
        // list has no header views.
        getOwnerActvity().setCurrentSelectCity(mModels.get(position));
        getOwnerActvity().goBackWithResult();
    }

    @Override
    public void showSuccess(List<CityBean> models) {

    }

    @Override
    public void showCitySuccess(List<CityVo> list) {
        if (!isAdded()) {
            return;
        }
        // Clears and refills the same list instance before building the adapter, so the previous
        // results are fully replaced.
        mModels.clear();
        mModels.addAll(list);
        mAdapter = new SelectSingleCityAdapter(getActivity(), mModels, 1);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void showFalied() {

    }
}
