/*
 * Shows a paged list of results for one VIN, using the page counters, VIN, refresh layout, empty
 * view and list view supplied by the base search activity. loadData asks the presenter for the
 * current page and loadMore asks for the next one; the presenter answers through onSuccess or
 * onFailed. Page 1 replaces the shown list and later pages are appended to it. Both callbacks use
 * the list and adapter that afterOnCreate creates.
 */
package com.garlanix.jcpt.ui.ordersearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.JygzRvAdapter;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.JygzBean;
import com.garlanix.jcpt.presenter.JygzListPresenter;
import com.garlanix.jcpt.viewinterface.IJygzInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JygzSearchActivity extends BaseOrderSearchActivity<IJygzInterface, JygzListPresenter> implements IJygzInterface {

    List<JygzBean.ListBean> data;
    private JygzRvAdapter rvAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public JygzListPresenter createPresenter() {
        return new JygzListPresenter(DataManager.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 请求参数（已加密）
     */
    Map<String, String> getParams1() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", pageSize + "");
        map.put("vin", vin);
        // Status is always sent as an empty string, so results are not filtered by status.
        map.put("status", "");
        return EncryptNewUtils.encryptParams(map);
    }

    @Override
    public void showError(String s) {

    }

    /**
     * 检车成功
     */
    @Override
    public void onSuccess(JygzBean bean) {
        swipeRefreshLayout.setRefreshing(false);
        isLoading = bean.isIsLastPage();
        // On page 1 the list is replaced, and a null or empty result clears it and shows the empty
        // view instead.
        if (pageNumber == 1) {
            if (bean.getList() != null && bean.getList().size() > 0) {
                llEmpty.setVisibility(View.GONE);
                data.clear();
                data.addAll(bean.getList());
                rvAdapter.setData(data);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                data.clear();
                rvAdapter.setData(data);
            }
        } else if (pageNumber > 1) {
            // A later page only appends; an empty later page leaves both the list and the empty
            // view as they were.
            if (bean.getList() != null && bean.getList().size() > 0) {
                llEmpty.setVisibility(View.GONE);
                data.addAll(bean.getList());
                rvAdapter.setData(data);
            }
        }
    }

    /**
     * 检车失败
     */
    @Override
    public void onFailed(String s) {
        // A failed later page rolls the counter back, for example from 3 to 2, so the next
        // loadMore asks for page 3 again; page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber -= 1;
        }
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        MyToast.showShort(s);
    }

    /**
     * 加载更多
     */
    @Override
    protected void loadMore() {
        if (TextUtils.isEmpty(vin)) {
            MyToast.showLong("VIN码为空");
        } else {
            isLoading = true;
            // The counter is raised before the parameters are built, so the request carries the
            // next page number.
            pageNumber++;
            mPresenter.jygzList(this, getParams1());
        }
    }

    @Override
    protected void loadData() {
        // Uses pageNumber as it stands, without changing it.
        mPresenter.jygzList(this, getParams1());
    }

    /**
     * 初始化列表
     */
    @Override
    protected void afterOnCreate() {
        data = new ArrayList<>();
        rvAdapter = new JygzRvAdapter(JygzSearchActivity.this);
        recyclerView.setAdapter(rvAdapter);
    }


}
