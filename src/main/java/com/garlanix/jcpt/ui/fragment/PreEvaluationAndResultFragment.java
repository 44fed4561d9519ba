/*
 * Shows a swipe-refresh list of pre-valuation result orders, loaded in pages, and lets a row
 * change its product type. onCreateView reads the fragment arguments and the host activity's
 * intent, creates both presenters and the adapter, and then starts the first page load unless
 * preSearch is "0". The fragment implements EvaluationInterface: getEvaluationParameters supplies
 * the status, page, isShowAll and optional vin for each request. onLoadDataSuccess replaces the
 * rows, onLoadMoreDataSuccess appends rows, and showError undoes the page step. A product type
 * change fills the shared params map, calls ChangeProductTypePresenter, and on success refreshes
 * from page 1.
 */
package com.garlanix.jcpt.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.PreValuationResultAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.listener.CustomEmptyOnClickListener;
import com.garlanix.jcpt.presenter.ChangeProductTypePresenter;
import com.garlanix.jcpt.presenter.DetectionEvaluationPresenter;
import com.garlanix.jcpt.ui.PreValuationResultActivity;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.view.ValuationResultView;
import com.garlanix.jcpt.viewinterface.EvaluationInterface;
import com.garlanix.jcpt.viewinterface.IProductTypeChangedView;
import com.mylhyl.crlayout.SwipeRefreshAdapterView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class PreEvaluationAndResultFragment extends BaseFragment implements SwipeRefreshAdapterView.OnListLoadListener,
    SwipeRefreshLayout.OnRefreshListener, EvaluationInterface, View.OnClickListener,IProductTypeChangedView {
  private SwipeRefreshRecyclerView swipeRefresh;
  /**
   * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged is
   * called. After a successful full load, index 0 holds an empty AppraiseListBean ahead of the
   * real rows.
   */
  private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData =
      new ArrayList<>();
  private DetectionEvaluationPresenter detectionEvaluationPresenter;
  /**
   * Replaced by the "status" argument when arguments exist; Bundle.getString gives null if that
   * key is absent.
   */
  private String status = "-1000";
  /**
   * A value of "0" (any case) skips the initial load. While doSearchFalg is false, it also makes
   * every load callback return early.
   */
  private String preSearch;
  private Activity appContext;
  private Subscription subscribe;
  /**
   * Page number, starting at 1. It is reset to 1 on refresh and incremented before load-more. A
   * failed load-more decrements it so the same page is retried: at page 2, load-more moves to 3,
   * an error moves back to 2.
   */
  private int PageIndex = 1;
  private boolean isLoadingMore;
  private CustomEmptyView customEmpty;
  /**
   * Sent as the isShowAll request parameter: 4 by default, 3 when the selectFlag argument is "2".
   */
  private int isShowAll = 4;
  private ViewGroup llTitle;
  private TextView tvOnline;
  private TextView tvOffline;
  private MyErrorLayout llError;
  private boolean doSearchFalg = true;
  private boolean isFirst = false;
  private User user;
  private int userTypeOp;
  private PreValuationResultAdapter commonListAdapter;
  private ChangeProductTypePresenter changeProductTypePresenter;
  /**
   * Reused map for the product type change request. getParams replaces it with its encrypted form.
   */
  private Map<String, String> params;
  private int refreshCount;
  /**
   * VIN from the host activity's "activity_vin" extra; when it is non-empty it is added to each
   * request as "vin".
   */
  private String specifiedVin;
  private String TAG = PreEvaluationAndResultFragment.class.getSimpleName();

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    LogUtil.e(TAG, "onCreateView");
    View view = inflater.inflate(R.layout.fragment_common_list, container, false);
    // Must run first, because initIsShowAll, initData and the tab styling all use the views found
    // here.
    initViews(view);
    isFirst = true;
    user = AppContext.getContext().getUser_2();
    userTypeOp = null == user ? 0 : user.getUserTypeOp();
    initIsShowAll();
    Bundle arguments = getArguments();
    if (null != arguments) {
      status = arguments.getString("status");
      preSearch = arguments.getString("preSearch");

    }
    // Assigned before initData, which builds the adapter with this activity.
    appContext = getActivity();
    Intent intent = appContext.getIntent();
    specifiedVin = intent.getStringExtra("activity_vin");
    initData();
    initListener();
    llTitle.setVisibility(View.GONE);
    initRequestBusinessData();
    return view;
  }


  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  private void initViews(View view) {
    swipeRefresh = (SwipeRefreshRecyclerView) view.findViewById(R.id.swipeRefresh);
    customEmpty = (CustomEmptyView) view.findViewById(R.id.customEmpty);
    llTitle = (ViewGroup) view.findViewById(R.id.llTitle);
    tvOnline = (TextView) view.findViewById(R.id.tvOnline);
    tvOffline = (TextView) view.findViewById(R.id.tvOffline);
    llError = (MyErrorLayout) view.findViewById(R.id.llError);
    tvOnline.setOnClickListener(this);
    tvOffline.setOnClickListener(this);
    // Retry from the error layout does a full page-1 reload.
    llError.setOnReloadClickLintener(()->{
        onRefresh();
    });
    swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
        false));
    swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
    swipeRefresh.setOnListLoadListener(this);
    swipeRefresh.setOnRefreshListener(this);
    // Text shown once setLoadCompleted(true) marks the last page.
    swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");
  }

  private void initData() {
    // Falls back to the application context if the fragment is not attached to an activity.
    detectionEvaluationPresenter = new DetectionEvaluationPresenter(DataManager.getInstance(),
        getActivity() == null ? AppContext.getContext() : getActivity());
    detectionEvaluationPresenter.attachView(this);
    changeProductTypePresenter = new ChangeProductTypePresenter(getActivity());
    changeProductTypePresenter.attachView(this);
    commonListAdapter = new PreValuationResultAdapter(appContext, R.layout.common_list_item,
        evaluationListData);
    // Runs when a row confirms a new product type. Clearing the map first leaves only this row's
    // task id and type id in the request.
    commonListAdapter.setListener(new ValuationResultView.OnNewProductTypeSelectedListener() {
      @Override
      public void onModificationConfirm(int id,String taskId) {
        if (params == null) {
          params = new HashMap<>();
        }
        params.clear();
        params.put("taskid", taskId);
        params.put("productTypeId",String.valueOf(id));
        changeProductTypePresenter.changeProductType();
      }
    });
    swipeRefresh.setAdapter(commonListAdapter);
  }

  private void initListener() {
    customEmpty.setEmptyOnClickListener(new CustomEmptyOnClickListener(getContext(),
        "dingdanliebiaoweikong_dianji_xinjiandingdan"));
  }

  //预加载
  private void preLoad() {
    if (detectionEvaluationPresenter != null) {
      detectionEvaluationPresenter.loadData();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    isFirst = false;
  }

  /**
   * Re-reads the arguments and resets paging to page 1 before the first request of this view.
   */
  private void initRequestBusinessData() {
    Bundle arguments = getArguments();
    if (null != arguments) {
      status = arguments.getString("status");
      preSearch = arguments.getString("preSearch");
    }
    refreshCount++;
    PageIndex = 1;

    if (null != arguments) {
      String selectFlag = arguments.getString("selectFlag");
      if (!TextUtils.isEmpty(selectFlag)) {
        // selectFlag "2" styles the offline tab as selected and sets isShowAll to 3, so the first
        // request already uses that filter.
        if ("2".equals(selectFlag)) {
          //初始化到线下
          tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
          tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
          tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
          tvOffline.setTextColor(getResources().getColor(R.color.White1));
          PageIndex = 1;
          isShowAll = 3;
        }
      }
    }
    if (null != detectionEvaluationPresenter) {
      // preSearch "0" leaves the list empty until a refresh is triggered.
      if (!"0".equalsIgnoreCase(preSearch)) {
        detectionEvaluationPresenter.loadData();
      }
    }
  }

  @Override
  public void onLoadDataSuccess(EvaluationData data) {
    dismissDialog();
    if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) {
      return;
    }
    if (null != swipeRefresh && isAdded()) {
      llError.setVisibility(View.GONE);
      // Only INVISIBLE is restored here; a GONE list stays hidden unless the non-empty branch
      // below shows it.
      if (View.INVISIBLE == swipeRefresh.getVisibility()) {
        swipeRefresh.setVisibility(View.VISIBLE);
      }
      swipeRefresh.setRefreshing(false);
      if (Constant.SUCCESS == data.getStatus()) {
        setTitleCount(data);
        // Clearing before adding keeps a refresh from duplicating rows already shown.
        evaluationListData.clear();
        if (null != data.getTaskInfoList().getAppraiseList() && data.getTaskInfoList()
            .getAppraiseList()
            .size() > 0) {
          evaluationListData.addAll(data.getTaskInfoList().getAppraiseList());
          // The placeholder goes in after the real rows are added, at position 0. With 5 results
          // the adapter sees 6 entries, the first one empty.
          EvaluationData.TaskInfoListBean.AppraiseListBean appraiseListBean =
              new EvaluationData.TaskInfoListBean.AppraiseListBean();
          evaluationListData.add(0, appraiseListBean);
          customEmpty.setVisibility(View.GONE);
          swipeRefresh.setVisibility(View.VISIBLE);
        } else {
          // The list was already cleared, so the adapter renders no rows and the empty view
          // replaces them.
          customEmpty.setVisibility(View.VISIBLE);
          customEmpty.setEmptyMessage("暂无预估结果订单");
        }
        commonListAdapter.notifyDataSetChanged();
      } else {
        Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(),
            data.getMsg(), Toast.LENGTH_SHORT)
            .show();
      }
    }
  }

  /**
   * Passes the response to the host only when it is a PreValuationResultActivity; other hosts get
   * nothing.
   */
  private void setTitleCount(EvaluationData data) {
    if (null == getActivity()) {
      return;
    }
    if (getActivity() instanceof PreValuationResultActivity) {
      ((PreValuationResultActivity) getActivity()).setFastOnlineData(data);
    }
  }

  @Override
  public void onLoadMoreDataSuccess(EvaluationData data) {
    dismissDialog();
    isLoadingMore = false;
    if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) {
      return;
    }
    if (null != swipeRefresh && isAdded()) {
      llError.setVisibility(View.GONE);
      swipeRefresh.setLoading(false);
      if (Constant.SUCCESS == data.getStatus()) {
        if (null != data.getTaskInfoList().getAppraiseList()) {
          evaluationListData.addAll(data.getTaskInfoList().getAppraiseList());
        }
        // A page with fewer than 10 rows, or none, is treated as the last. For example, 7 rows
        // appended stops further load-more.
        if (null == data.getTaskInfoList().getAppraiseList() || data.getTaskInfoList()
            .getAppraiseList()
            .size() < 10) {
          swipeRefresh.setLoadCompleted(true);
        }
        commonListAdapter.notifyDataSetChanged();
      } else {
        // Undoes the increment from onListLoad so the next load-more requests the same page.
        if (PageIndex > 1) {
          PageIndex--;
        }
        Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(),
            data.getMsg(), Toast.LENGTH_SHORT)
            .show();
      }
    }
  }

  /**
   * Builds the request from the current fields on each call, so a change to PageIndex shows in the
   * next request. The map is returned in the form produced by EncryptNewUtils.encryptParams.
   */
  @Override
  public Map<String, String> getEvaluationParameters() {
    Map<String, String> map = new HashMap<>();
    map.put("status", status);
    map.put("PageIndex", "" + PageIndex);
    map.put("isShowAll", "" + isShowAll);
    if (!TextUtils.isEmpty(specifiedVin)) {
      map.put("vin", specifiedVin);
    }
    return EncryptNewUtils.encryptParams(map);
  }

  /**
   * 隐藏标题栏
   */
  private void initIsShowAll() {
    llTitle.setVisibility(View.GONE);
  }

  @Override
  public void showError(String msg) {
    dismissDialog();
    if ("0".equalsIgnoreCase(preSearch) && !doSearchFalg) {
      return;
    }
    // Only a failed load-more rolls the page back; a failed refresh stays at page 1.
    if (isLoadingMore && PageIndex > 1) {
      PageIndex--;
    }
    isLoadingMore = false;
    // The error layout is shown even when the fragment is no longer added; the list spinners are
    // reset only when it is added.
    llError.setVisibility(View.VISIBLE);
    if (null != swipeRefresh && isAdded()) {
      swipeRefresh.setLoading(false);
      swipeRefresh.setRefreshing(false);
      MyToast.showShort(msg);
    }
  }

  @Override
  public void onRefresh() {
    // Also reached from the error layout's reload and after a product type change succeeds.
    PageIndex = 1;
    refreshCount++;
    detectionEvaluationPresenter.loadData();
  }

  @Override
  public void onListLoad() {
    // Checked before PageIndex is incremented, so an offline attempt does not advance the page.
    if (!AppContext.isNetWork) {
      MyToast.showShort("网络请求失败，请检查您的网络");
      swipeRefresh.setLoading(false);
      return;
    }
    PageIndex++;
    isLoadingMore = true;
    detectionEvaluationPresenter.loadMoreData();
  }

  @Override
  public void onDestroy() {
    // Detaching both presenters stops them from reaching this fragment after it is destroyed.
    super.onDestroy();
    if (subscribe != null) {
      subscribe.unsubscribe();
    }
    if (detectionEvaluationPresenter != null) {
      detectionEvaluationPresenter.detachView();
    }
    if (changeProductTypePresenter != null) {
      changeProductTypePresenter.detachView();
    }
  }

  @Override
  public void onClick(View v) {
    v.getId();
  }

  @Override
  public void onSuccess() {
    // After a successful type change, the list reloads from page 1 to show the new type.
    MyToast.showLong("修改产品类型成功");
    onRefresh();
  }

  @Override
  public Map<String, String> getParams() {
    // Encrypts the current params and stores the result back in the field, so the next
    // onModificationConfirm clears and refills that returned map.
    return params = EncryptNewUtils.encryptParams(params);
  }
}
