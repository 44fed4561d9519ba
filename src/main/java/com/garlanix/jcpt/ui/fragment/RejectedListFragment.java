/*
 * Shows a paged, swipe-refresh list of rejected orders for one status taken from the fragment
 * arguments. newInstance stores that status, and onCreateView binds the views, registers with
 * EventBus and starts loading page 1. Pull-to-refresh does not load directly: it posts OpEvent(1),
 * and each registered fragment, this one included, reloads in OnOpRefreshListEvent. OpEvent(0)
 * only marks a reload that runs at the next onResume. The presenter is handed
 * getRejectedListParameters, and results come back through onLoadDataSuccess,
 * onLoadMoreDataSuccess or showError.
 */
package com.garlanix.jcpt.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.RejectedListAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.presenter.RejectedListPresenter;
import com.garlanix.jcpt.ui.RejectedListActivity;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.viewinterface.RejectedListInterface;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RejectedListFragment extends BaseFragment implements SwipeRefreshAdapterView.OnListLoadListener,
SwipeRefreshLayout.OnRefreshListener, RejectedListInterface {
private static final String ORDER_STATUS = "order_status";
private RejectedListPresenter presenter;
private String orderStatus;
/**
 * Page number, starting at 1. It is reset by refresh and resume reloads, incremented before
 * load-more, and decremented when a later page fails.
 */
private int pageNum = 1;
private RejectedListAdapter adapter;
@BindView(R.id.llTitle)
LinearLayout llTitle;
@BindView(R.id.swipeRefresh)
SwipeRefreshRecyclerView swipeRefresh;
@BindView(R.id.customEmpty)
CustomEmptyView customEmpty;
@BindView(R.id.llError)
MyErrorLayout llError;
/**
 * Set by an OpEvent with status 0 and consumed once in onResume.
 */
private boolean isNeedRefresh = false;

/**
 * Rows shown by the adapter. A full load replaces them; load-more appends and notifies the
 * adapter.
 */
private List<EvaluationData.TaskInfoListBean.AppraiseListBean> orderListDatas = new ArrayList<>();
private AppContext appContext;
Unbinder unbinder;

/**
 * The value is stored under ORDER_STATUS and becomes the request's "status" parameter.
 */
public static RejectedListFragment newInstance(String prePrice) {
  RejectedListFragment fragment = new RejectedListFragment();
  Bundle bundle = new Bundle();
  bundle.putString(ORDER_STATUS, prePrice);
  fragment.setArguments(bundle);

  return fragment;
}

@Nullable
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
  @Nullable Bundle savedInstanceState) {
  View view = inflater.inflate(R.layout.fragment_common_list, container, false);
  unbinder = ButterKnife.bind(this, view);
  appContext = ((AppContext) getActivity().getApplication());
  // Relies on arguments being set, as newInstance does; "9" is used when the key is missing.
  orderStatus = getArguments().getString(ORDER_STATUS, "9");
  // EventBus rejects a second register call for the same subscriber, so registration is checked
  // first.
  if (!EventBus.getDefault()
          .isRegistered(this)) {
    EventBus.getDefault()
            .register(this);
  }
  // Runs after ButterKnife.bind because it uses the bound views.
  initViews();
  initData();
  return view;
}

private void initViews() {
  llTitle.setVisibility(View.GONE);
  llError.setOnReloadClickLintener(()->{
    onRefresh();
  });
  customEmpty.setNewOrderBtnVisible(false);
  swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
  swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
  swipeRefresh.setOnListLoadListener(this);
  swipeRefresh.setOnRefreshListener(this);
  swipeRefresh.getLoadConfig()
              .setLoadCompletedText("已显示全部数据");
}

private void initData() {
  presenter = new RejectedListPresenter(DataManager.getInstance(), getActivity() == null ? AppContext.getContext() : getActivity());
  presenter.attachView(this);
  adapter = new RejectedListAdapter(appContext);
  swipeRefresh.setAdapter(adapter);
  // autoRefresh only shows the refresh indicator; presenter.loadData makes the request.
  swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
  presenter.loadData();
}

/**
 * Both subscribers receive every OpEvent and filter by status: 0 defers the reload here, 1 reloads
 * now in the next handler.
 */
@Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
public void OnOpRefreshEvent(OpEvent event) {
  if (null == event || event.getStatus() != 0) {
    return;
  }
  isNeedRefresh = true;
}

@Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
public void OnOpRefreshListEvent(OpEvent event) {
  if (null == event || event.getStatus() != 1) {
    return;
  }
  doRefresh();
}

@Override
public void onResume() {
  super.onResume();
  if (isNeedRefresh) {
    pageNum = 1;
    isNeedRefresh = false;
    if (presenter != null) {
      presenter.loadData();
    }
  }
}

@Override
public void onRefresh() {
  // Broadcasting makes every registered list reload, not only this one. This fragment reloads
  // through OnOpRefreshListEvent and doRefresh.
  EventBus.getDefault().post(new OpEvent(1));
}

private void doRefresh() {
  pageNum = 1;
  presenter.loadData();
}

@Override
public void onListLoad() {
  if (!AppContext.isNetWork) {
    MyToast.showShort("网络请求失败，请检查您的网络");
    swipeRefresh.setLoading(false);
    return;
  }
  pageNum++;
  presenter.loadMoreData();
}

@Override
public void onLoadDataSuccess(EvaluationData data) {
  dismissDialog();
  if (null != swipeRefresh && isAdded()) {
    llError.setVisibility(View.GONE);
    if (View.INVISIBLE == swipeRefresh.getVisibility()) {
      swipeRefresh.setVisibility(View.VISIBLE);
    }
    swipeRefresh.setRefreshing(false);
    if (Constant.SUCCESS == data.getStatus()) {
      // Casts the host to RejectedListActivity, so the host must be that activity.
      if (getActivity() != null) {
        ((RejectedListActivity) getActivity()).setTitleCount(data);
      }
      if (data.getTaskInfoList() != null && data.getTaskInfoList().getAppraiseList() != null && data.getTaskInfoList().getAppraiseList().size() > 0) {
        customEmpty.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        orderListDatas.clear();
        orderListDatas.addAll(data.getTaskInfoList().getAppraiseList());
        // The adapter update is posted to the list's message queue, so it runs after this callback
        // returns.
        swipeRefresh.post(() -> adapter.setDatas(orderListDatas));
      } else {
        customEmpty.setVisibility(View.VISIBLE);
        customEmpty.setEmptyMessage("暂无订单");
        // Unlike a non-empty result, an empty one hides the list and leaves only the empty view.
        swipeRefresh.setVisibility(View.GONE);
      }
    } else {
      MyToast.showShort(data.getMsg());
    }
  }
}

@Override
public void onLoadMoreDataSuccess(EvaluationData data) {
  dismissDialog();
  if (null != swipeRefresh && isAdded()) {
    llError.setVisibility(View.GONE);
    swipeRefresh.setLoading(false);
    if (Constant.SUCCESS == data.getStatus()) {
      // A missing list marks the end of the data without changing the rows shown.
      if (data.getTaskInfoList() == null || data.getTaskInfoList().getAppraiseList() == null) {
        swipeRefresh.setLoadCompleted(true);
        return;
      }
      orderListDatas.addAll(data.getTaskInfoList().getAppraiseList());
      // Fewer than 10 rows means the last page: 4 rows are appended and load-more stops.
      if (data.getTaskInfoList().getAppraiseList().size() < 10) {
        swipeRefresh.setLoadCompleted(true);
      }
      adapter.notifyDataSetChanged();
    } else {
      // Undoes the increment from onListLoad so the same page is requested again.
      if (pageNum > 1) {
        pageNum--;
      }
      MyToast.showShort(data.getMsg());
    }
  }
}

@Override
public Map<String, String> getRejectedListParameters() {
  Map<String, String> map = new HashMap<>();
  map.put("status", orderStatus);
  map.put("PageIndex", "" + pageNum);
  return EncryptNewUtils.encryptParams(map);
}


@Override
public void showError(String msg) {
  dismissDialog();
  // Refresh and resume reloads reset pageNum to 1, so this rollback only takes effect after a
  // failed load-more.
  if (pageNum > 1) {
    pageNum--;
  }
  llError.setVisibility(View.VISIBLE);
  if (null != swipeRefresh && isAdded()) {
    swipeRefresh.setLoading(false);
    swipeRefresh.setRefreshing(false);
    MyToast.showShort(msg);
  }
}


@Override
public void onDestroyView() {
  super.onDestroyView();
  // Unbinding nulls the bound view fields. The EventBus unregister stops refresh events from
  // reaching a fragment without views.
  unbinder.unbind();
  if (presenter != null) {
    presenter.detachView();
  }
  EventBus.getDefault().unregister(this);
}
}
