/*
 * Shows a paged, pull-to-refresh list of order messages and opens the latest status of a tapped
 * order. onActivityCreated sets up the presenter, adapter, listeners and list layout, then starts
 * a refresh. onRefresh resets pageIndex to 1 and calls loadData, and onListLoad increments it and
 * calls loadMoreData; getMessageParameters builds the encrypted request map from the current
 * pageIndex. Results arrive in onLoadDataSuccess, which replaces the list, or
 * onLoadMoreDataSuccess, which appends to it, while showError and a failed load-more status step
 * pageIndex back.
 */
package com.garlanix.jcpt.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.MessageAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.MessageData;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.presenter.MessagePresenter;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.viewinterface.MessageInterface;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderMessageFragment extends BaseFragment implements MessageInterface,SwipeRefreshAdapterView.OnListLoadListener
,SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.swipeRefresh)
    SwipeRefreshRecyclerView swipeRefresh;
    @BindView(R.id.error_layout)
    MyErrorLayout errorLayout;

    private MessagePresenter messagePresenter;
    /**
     * The adapter is built on this same list instance in initData, so it is cleared and filled in
     * place and never reassigned, otherwise the adapter would keep showing the old list.
     */
    private List<MessageData.DataBean.ListBean> messageDatas = new ArrayList<>();
    private MessageAdapter messageAdapter;
    /**
     * Page number sent with each request: 0 until onRefresh or the reload button set it to 1,
     * raised by onListLoad, and lowered on failure only while above 1, e.g. refresh 1, load more
     * 2, failure back to 1.
     */
    private int pageIndex;
    private int mPosition;

    /**
     * taskId and taskType are captured from the tapped row and read later by loadStatusData.
     */
    private String taskId;
    private String taskType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_message, container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first because it creates messagePresenter and attaches the adapter;
        // listeners and layout are set before loadNetData starts the refresh.
        initData();
        initListener();
        initView();
        loadNetData();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again after being hidden, the list is reloaded.
        if (!hidden){
            loadNetData();
        }
    }
    private void loadNetData() {
        // Offline, no request is made: the spinner is stopped and the error layout or a toast is
        // shown instead.
        if (!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
            swipeRefresh.setRefreshing(false);
            showErrorLayout();
            return;
        }
        if (swipeRefresh != null) {
            swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
        }
    }

    private void initData() {
        messagePresenter = new MessagePresenter(DataManager.getInstance(),getActivity());
        messagePresenter.attachView(this);
        messageAdapter = new MessageAdapter(getActivity(), R.layout.item_order_message_new, messageDatas);
        swipeRefresh.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Skips negative positions the adapter can report for a row that is no longer
                // bound.
                if (position < 0) return;
                mPosition = position;
                // taskId and taskType are stored before the network check, so they are updated
                // even when the tap is rejected offline.
                taskId = messageDatas.get(mPosition).getTaskID()+"";
                taskType = String.valueOf(messageDatas.get(mPosition).getOrderType());
                if (!AppContext.isNetWork) {
                    MyToast.showShort("网络请求失败，请关闭再打开网络重试");
                    return;
                }
                String vin = messageDatas.get(position).getVin();
                getStatusData(vin);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initListener() {
        // The reload button restarts from page 1 with a blocking dialog rather than the swipe
        // animation.
        errorLayout.setOnReloadClickLintener(() -> {
            CommonUtil.showDialog(getActivity());
            pageIndex = 1;
            messagePresenter.loadData();
        });

    }

    private void initView() {
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        swipeRefresh.setOnListLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        // Shown once onLoadMoreDataSuccess calls setLoadCompleted(true).
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");
        swipeRefresh.setEmptyText("暂无消息数据");
    }
    private void getStatusData(String vin) {
        // Recreates and attaches the presenter if it is missing, then asks for the status of the
        // tapped order.
        if (messagePresenter == null) {
            messagePresenter = new MessagePresenter(DataManager.getInstance(),getActivity());
            messagePresenter.attachView(this);
        }
        loadStatusData(vin);
    }
    private void loadStatusData(String vin) {
        // Passes the stored taskId and taskType with 0 and false as fixed arguments, plus the
        // row's VIN.
        BusinessHelper.loadLatestOrderStatus(getActivity(),String.valueOf(taskId),taskType, 0, false,vin);
    }
    @Override
    public void showError(String error) {
        dismissDialog();
        // Undoes the increment from onListLoad so the same page is requested next time; after a
        // refresh pageIndex is 1 and stays 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        if (swipeRefresh != null) {
            swipeRefresh.setLoading(false);
            swipeRefresh.setRefreshing(false);
        }
        MyToast.showShort("网络请求失败，请关闭再打开网络重试");
    }

    @Override
    public void onLoadDataSuccess(MessageData msgData) {
        dismissDialog();
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            if (Constant.SUCCESS== msgData.getStatus()){
                // A successful first page replaces everything; when data is null or the list is
                // empty the list ends up empty and the empty text applies.
                messageDatas.clear();
                if (msgData.getData() != null) {
                    if (msgData.getData().getList().size() > 0) messageDatas.addAll(msgData.getData().getList());
                }
                messageAdapter.notifyDataSetChanged();
            }else MyToast.showShort(msgData.getMsg());
        }

    }

    @Override
    public void onLoadMoreDataSuccess(MessageData msgData) {
        dismissDialog();
        errorLayout.setVisibility(View.GONE);
        if (swipeRefresh != null) {
            swipeRefresh.setLoading(false);
            if (Constant.SUCCESS== msgData.getStatus()){
                if (msgData.getData() != null) {
                    messageDatas.addAll(msgData.getData().getList());
                    // A page with fewer than 10 items is taken as the last one: 7 items ends
                    // further loading, 10 items keeps it enabled.
                    if (msgData.getData().getList().size() < 10) {
                        swipeRefresh.setLoadCompleted(true);
                    }
                }
                messageAdapter.notifyDataSetChanged();
            }else {
                // A non-success status on load-more rolls pageIndex back just like showError.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                MyToast.showShort(msgData.getMsg());
            }
        }
    }

    @Override
    public Map<String, String> getMessageParameters() {
        Map<String, String> map = new HashMap<>();
        // Page number as text plus an empty content field; the map is passed through
        // EncryptNewUtils.encryptParams before it is returned.
        map.put("PageIndex", pageIndex + "");
        map.put("content", "");
        return EncryptNewUtils.encryptParams(map);
    }

    @Override
    public void showErrorLayout() {
        dismissDialog();
        // With rows already shown the list is kept and only a toast appears; the full error layout
        // covers an empty list only.
        if (messageDatas != null && messageDatas.size() != 0) {
            errorLayout.setVisibility(View.GONE);
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onListLoad() {
        // pageIndex is raised before the request; the failure paths step it back.
        pageIndex++;
        messagePresenter.loadMoreData();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        messagePresenter.loadData();
    }
}
