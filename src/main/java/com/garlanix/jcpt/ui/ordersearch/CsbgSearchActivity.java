/*
 * Runs VIN searches over car history records. Each request builds paged parameters from the base
 * class's pageNumber, pageSize and vin, encrypts them, and sends them through
 * CarHistoryListPresenter. Page 1 replaces the list and toggles the empty view, while later pages
 * append. loadMore advances the page before the request, and onFailed steps it back. The server's
 * last-page flag is stored in isLoading, which stops further paging.
 */
package com.garlanix.jcpt.ui.ordersearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.RvAdapter;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.CarHistoryListBean;
import com.garlanix.jcpt.presenter.CarHistoryListPresenter;
import com.garlanix.jcpt.viewinterface.ICarHistoryListInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CsbgSearchActivity extends BaseOrderSearchActivity<ICarHistoryListInterface, CarHistoryListPresenter> implements ICarHistoryListInterface{

    private RvAdapter rvAdapter;
    /**
     * Created in afterOnCreate; the same list is handed to the adapter after each change.
     */
    List<CarHistoryListBean.ListBean> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public CarHistoryListPresenter createPresenter() {
        return new CarHistoryListPresenter(DataManager.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showError(String message) {

    }

    /**
     * The values are read at call time, so loadMore must increment pageNumber before calling this.
     * status is sent as an empty string.
     */
    Map<String, String> getParams1() {
        Map<String, String> param = new HashMap<>();
        param.put("pageNumber", pageNumber + "");
        param.put("pageSize", pageSize + "");
        param.put("vin", vin);
        param.put("status", "");

        return EncryptNewUtils.encryptParams(param);
    }

    @Override
    public void onSuccess(CarHistoryListBean carHistoryList) {
        swipeRefreshLayout.setRefreshing(false);
        // A last-page response leaves isLoading true, so reaching the bottom no longer calls
        // loadMore.
        isLoading = carHistoryList.isIsLastPage();
        // On page 1, an empty or null list clears old rows and shows the empty view. On a later
        // page, an empty result leaves the shown list as it is.
        if (pageNumber==1){
            if (carHistoryList.getList()!=null&&carHistoryList.getList().size()>0){
                llEmpty.setVisibility(View.GONE);
                data.clear();
                data.addAll(carHistoryList.getList());
                rvAdapter.setData(data);
            }else {
                llEmpty.setVisibility(View.VISIBLE);
                data.clear();
                rvAdapter.setData(data);
            }
        }else if (pageNumber>1){
            if (carHistoryList.getList()!=null&&carHistoryList.getList().size()>0){
                llEmpty.setVisibility(View.GONE);
                data.addAll(carHistoryList.getList());
                rvAdapter.setData(data);
            }
        }
    }

    @Override
    public void onFailed(String message) {
        // A failed page 3 steps back to 2, so the next loadMore asks for page 3 again; a failure
        // on page 1 keeps page 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        MyToast.showShort(message);
    }

    @Override
    protected void loadMore() {
        // Uses the VIN of the last accepted search, so later pages match the shown list.
        if (TextUtils.isEmpty(vin)){
            MyToast.showLong("VIN码为空");
        }else {
            // isLoading is set before the request, so no second loadMore starts until onSuccess or
            // onFailed resets it.
            isLoading =true;
            pageNumber++;
            mPresenter.carHistoryList(this,getParams1());
        }

    }

    @Override
    protected void loadData() {
        // onRefresh has already reset pageNumber to 1 and stored vin.
        mPresenter.carHistoryList(this,getParams1());
    }

    @Override
    protected void afterOnCreate() {
        // The base onCreate runs this after binding, so the list and adapter exist before any
        // search can be made.
        data = new ArrayList<>();
        rvAdapter = new RvAdapter(this);
        recyclerView.setAdapter(rvAdapter);
    }
}
