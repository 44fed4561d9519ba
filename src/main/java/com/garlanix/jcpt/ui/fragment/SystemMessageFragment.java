/*
 * Shows the user's system notifications as a list that can be pulled to refresh and pushed to load
 * more pages. All network work goes through SystemMessagePresenter, which reports back through the
 * SystemMessageInterface callbacks. pageIndex and isLoadingMore are shared by all paths: a refresh
 * resets the page to 1, a load-more increments it, and the failure callbacks undo that increment.
 * getMessageParameters reads the page when a request is built. Tapping an unread item marks it
 * read on the server and in the list, lowers the unread count shown by the host MessageActivity,
 * and opens the item's detail URL in WebViewActivity.
 */
package com.garlanix.jcpt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.CommonUtil;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.SystemMessageAdpter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.MessageTotal;
import com.garlanix.jcpt.data.vo.SystemNotifyBean;
import com.garlanix.jcpt.presenter.SystemMessagePresenter;
import com.garlanix.jcpt.ui.account.MessageActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.viewinterface.SystemMessageInterface;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMessageFragment extends BaseFragment implements SystemMessageInterface, SwipeRefreshAdapterView.OnListLoadListener, SwipeRefreshLayout.OnRefreshListener {
    SystemMessageAdpter systemMessageAdpter;
    /**
     * The adapter holds this same list, so it is changed in place: a refresh clears and refills
     * it, and a load-more appends to it.
     */
    List<SystemNotifyBean.DataBean> data = new ArrayList<>();
    /**
     * The page that the next request asks for, sent by getMessageParameters; refresh and reload
     * set it back to 1.
     */
    private int pageIndex;
    /**
     * True only while a load-more request is running, so restorePageIndex rolls back load-more
     * increments and never a refresh.
     */
    private boolean isLoadingMore;
    private SystemMessagePresenter messagePresenter;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshRecyclerView swipeRefresh;
    @BindView(R.id.error_layout)
    MyErrorLayout errorLayout;
    MessageActivity messageActivity;
    /**
     * Set from the server in onSystemMessageNum, then lowered by one for each unread item the user
     * taps.
     */
    int messageTotal = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messagePresenter = new SystemMessagePresenter(DataManager.getInstance(),getActivity());
        // The presenter is created before any views exist; attachView routes its results to the
        // callbacks below.
        messagePresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.fragment_order_message, container, false);
        // Binding fills swipeRefresh and errorLayout, which initData and the callbacks use later.
        ButterKnife.bind(this, localView);
        return localView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run before initListener, because initListener registers its click listener
        // on the adapter that initData creates.
        initData();
        initListener();
        loadNetData();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * When offline, stops the spinner, shows the error state and sends no request. Otherwise
     * starts the refresh animation and asks the presenter for the unread count.
     */
    public void loadNetData() {
        if (!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
            swipeRefresh.setRefreshing(false);
            showErrorLayout();
            return;
        }
        if (swipeRefresh != null) {
            swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
        }
        messagePresenter.getSystemNotifyNumber();
    }

    private void initData() {
        // The host must be a MessageActivity, or this cast throws ClassCastException.
        messageActivity = (MessageActivity) getActivity();
        systemMessageAdpter = new SystemMessageAdpter(getActivity(), data);
        swipeRefresh.setAdapter(systemMessageAdpter);
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        swipeRefresh.setOnListLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");
        swipeRefresh.setEmptyText("暂无消息数据");

    }




    /**
     * 标记消息已读
     */
    private void setMessageReaded(String msgIds) {

        Map<String, String> map = new HashMap<>();
        map.put("msgIds", msgIds);
        Map<String, String> newmap = EncryptNewUtils.encryptParams(map);
        messagePresenter.sendReadMessage(newmap);
    }

    private void initListener() {
        // One Intent is reused for every tap; its extras are overwritten each time before it is
        // started.
        final Intent intent = new Intent();
        intent.setClass(getActivity(), WebViewActivity.class);
        systemMessageAdpter.setOnItemClickListener(new SystemMessageAdpter.OnItemClickListener() {

            @Override
            public void onItemClick(int positon) {
                // Status 2 means read, so only unread items send a read request and lower the
                // counter. A second tap on the same item lowers nothing.
                if (data.get(positon).getStatus() != 2) {
                    final int id = data.get(positon).getMsgId();
                    setMessageReaded(id + "");//标记消息已读
                    data.get(positon).setStatus(2);
                    systemMessageAdpter.notifyDataSetChanged();
                    //更新顶部未读总数
                    messageTotal -= 1;
                    messageActivity.setSystemNotifyTopNum(messageTotal);
                }
                String url = data.get(positon).getMsgDetail();
                String title = data.get(positon).getMsgTitle();
                // An item without a detail URL is still marked read but opens nothing.
                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("title", title);
                    intent.putExtra("path", url);
                    intent.putExtra("webview_title", 1);
                    startActivity(intent);
                }

            }
        });
        // Reloading from the error layout shows a progress dialog and starts again from page 1, in
        // the same way as onRefresh.
        errorLayout.setOnReloadClickLintener(() -> {
            CommonUtil.showDialog(getActivity());
            pageIndex = 1;
            isLoadingMore = false;
            messagePresenter.loadData();
        });

    }

    @Override
    public void onListLoad() {//上拉加载
        // The page is raised before the request, so getMessageParameters sends the next page. For
        // example, after page 1 it sends 2, and a failure brings it back to 1.
        pageIndex++;
        isLoadingMore = true;
        messagePresenter.loadMoreData();
    }

    private void restorePageIndex() {
        if (isLoadingMore) {
            isLoadingMore = false;
            pageIndex--;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        isLoadingMore = false;
        messagePresenter.loadData();
    }

    @Override
    public void onLoadDataSuccess(SystemNotifyBean systemNotifyBean) {
        dismissDialog();
        if (errorLayout!=null){
            errorLayout.setVisibility(View.GONE);

        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            if (Constant.SUCCESS_200 == systemNotifyBean.getCode()) {
                // On code 200 the whole list is replaced. Any other code keeps the current list
                // and shows the server's message.
                data.clear();
                if (systemNotifyBean.getData() != null && systemNotifyBean.getData().size() > 0) {
                    data.addAll(systemNotifyBean.getData());
                }
                systemMessageAdpter.notifyDataSetChanged();
            } else {
                MyToast.showShort(systemNotifyBean.getMessage());
            }
        }
    }

    @Override
    public void onLoadMoreDataSuccess(SystemNotifyBean systemNotifyBean) {
        // The flag is cleared first, so a later error cannot roll back a page that has already
        // loaded.
        isLoadingMore = false;
        dismissDialog();
        errorLayout.setVisibility(View.GONE);
        if (swipeRefresh != null) {
            swipeRefresh.setLoading(false);
            if (Constant.SUCCESS_200 == systemNotifyBean.getCode()) {
                if (systemNotifyBean.getData() != null && systemNotifyBean.getData().size() > 0) {
                    data.addAll(systemNotifyBean.getData());
                    // A page with fewer than 10 items ends paging; for example, 7 items mark the
                    // load complete. An empty page appends nothing and leaves load-more enabled.
                    if (systemNotifyBean.getData().size() < 10) {
                        swipeRefresh.setLoadCompleted(true);
                    }
                }
                systemMessageAdpter.notifyDataSetChanged();
            } else {
                MyToast.showShort(systemNotifyBean.getMessage());
            }
        }
    }

    @Override
    public Map<String, String> getMessageParameters() {
        Map<String, String> map = new HashMap<>();
        // The page goes as a decimal string in an encrypted parameter map.
        map.put("pageIndex", pageIndex + "");
        return EncryptNewUtils.encryptParams(map);
    }

    @Override
    public void showErrorLayout() {
        restorePageIndex();
        dismissDialog();
        // The full-screen error is shown only when no items are loaded; otherwise the list stays
        // and a toast reports the failure.
        if (data == null || data.size() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
            MyToast.showShort("网络请求失败，请关闭再打开网络重试");
        }
    }

    @Override
    public void onSystemMessageNum(MessageTotal total) {
        messageTotal = total.getMsgTotal();
        messageActivity.setSystemNotifyTopNum(total.getMsgTotal());
    }

    @Override
    public void showError(String e) {
        restorePageIndex();
        dismissDialog();
        if (swipeRefresh != null) {
            // Both indicators are stopped because the error may come from either a refresh or a
            // load-more.
            swipeRefresh.setLoading(false);
            swipeRefresh.setRefreshing(false);
        }
        MyToast.showShort("网络请求失败，请关闭再打开网络重试");
    }
    /**
     * Sends one read request with no ids, then marks every loaded item as read locally and redraws
     * the list.
     */
    public void allRead() {
        setMessageReaded("");
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setStatus(2);
        }
        systemMessageAdpter.notifyDataSetChanged();
    }


}
