/*
 * Shows a paged, pull-to-refresh list of evaluation tasks with two tabs that switch the request's
 * isShowAll value between 4 and 3, plus a search mode when the preSearch argument is "0".
 * DetectionEvaluationPresenter reads getEvaluationParameters and answers through
 * onLoadDataSuccess, onLoadMoreDataSuccess or showError, all of which share PageIndex, isShowAll
 * and status with the tab and scroll handlers. A product-type change picked in a list row fills
 * params, ChangeProductTypePresenter reads them through getParams, and onSuccess reloads the first
 * page. A NotificationRefresh event with status 1 and its refresh flag set also reloads page one.
 */
package com.garlanix.jcpt.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.CommonListAdapter;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.NotificationRefresh;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.listener.CustomEmptyOnClickListener;
import com.garlanix.jcpt.presenter.ChangeProductTypePresenter;
import com.garlanix.jcpt.presenter.DetectionEvaluationPresenter;
import com.garlanix.jcpt.ui.ClosedActivity;
import com.garlanix.jcpt.ui.EvaluationListActivity;
import com.garlanix.jcpt.ui.PreValuationResultActivity;
import com.garlanix.jcpt.ui.ReturnedListActivity;
import com.garlanix.jcpt.ui.ValuationResultActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class EvaluationAndResultFragment extends BaseFragment implements SwipeRefreshAdapterView.OnListLoadListener,
        SwipeRefreshLayout.OnRefreshListener, EvaluationInterface, View.OnClickListener, IProductTypeChangedView {

    /**
     * Backing rows for the adapter; after a successful first-page load, index 0 holds an empty
     * bean that serves as the header row, followed by the returned items.
     */
    private List<EvaluationData.TaskInfoListBean.AppraiseListBean> evaluationListData = new ArrayList<>();
    /**
     * Replaced by the "status" argument when arguments exist, and sent as the request's status
     * value.
     */
    private String status = "-1000";
    /**
     * One-based page number; load-more raises it before the request, and failed load-mores lower
     * it again.
     */
    private int PageIndex = 1;
    /**
     * 4 goes with the online tab and 3 with the offline tab; search requests send "100" instead of
     * this value.
     */
    private int isShowAll = 4;
    private SwipeRefreshRecyclerView swipeRefresh;
    private CustomEmptyView customEmpty;
    private CommonListAdapter commonListAdapter;
    private User user;
    private Subscription subscribe;
    /**
     * Set only while a load-more request is in flight, so showError knows whether PageIndex must
     * be rolled back.
     */
    private boolean isLoadingMore;

    private int refreshCount;
    private boolean doSearchFalg = true;
    private String vin4Search;
    /**
     * When this equals "0" the fragment works in search mode: no load on creation, requests carry
     * vin4Search, and empty results get the search message.
     */
    private String preSearch;

    private DetectionEvaluationPresenter detectionEvaluationPresenter;
    private ChangeProductTypePresenter changeProductTypePresenter;
    private Activity appContext;
    private int userTypeOp;
    /**
     * True from view creation until the first onPause; onLoadDataSuccess hides the title bar for
     * zero counts only while this holds.
     */
    private boolean isFirst = false;
    private String TAG = EvaluationAndResultFragment.class.getSimpleName();
    private ViewGroup llTitle;
    private TextView tvOnline;
    private TextView tvOffline;

    private MyErrorLayout llError;
    /**
     * Product-type request map, rebuilt on each confirm and replaced by its encrypted form in
     * getParams.
     */
    private Map<String, String> params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: views must exist before initIsShowAll styles the tabs, the user
        // must be read before initIsShowAll uses it, and status and appContext must be set before
        // initData builds the adapter from them.
        View view = inflater.inflate(R.layout.fragment_common_list, container, false);
        initViews(view);
        isFirst = true;
        user = AppContext.getContext().getUser_2();
        // Falls back to 0 when no user is logged in.
        userTypeOp = user != null ? user.getUserTypeOp() : 0;
        initIsShowAll();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments;
        if ((arguments = getArguments()) != null) {
            status = arguments.getString("status");
            preSearch = arguments.getString("preSearch");
        }
        appContext = getActivity();
        initData();
        initListener();
        // The title bar stays hidden until a successful load decides whether to show it.
        llTitle.setVisibility(View.GONE);
        initRequestBusinessData();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View view) {
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        customEmpty = view.findViewById(R.id.customEmpty);
        llTitle = view.findViewById(R.id.llTitle);
        tvOnline = view.findViewById(R.id.tvOnline);
        tvOffline = view.findViewById(R.id.tvOffline);
        llError = view.findViewById(R.id.llError);
        tvOnline.setOnClickListener(this);
        tvOffline.setOnClickListener(this);
        // Retry from the error layout goes through onRefresh, so it always restarts at page one.
        llError.setOnReloadClickLintener(() -> {
            onRefresh();
        });
        swipeRefresh.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swipeRefresh.setLoadLayoutResource(R.layout.adapter_viewholder_last);
        swipeRefresh.setOnListLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        // This text is shown once setLoadCompleted(true) is called after a short page.
        swipeRefresh.getLoadConfig().setLoadCompletedText("已显示全部数据");
    }


    private void initData() {
        // Uses the application context when the fragment has no activity yet.
        detectionEvaluationPresenter = new DetectionEvaluationPresenter(DataManager.getInstance(), getActivity() == null ? AppContext.getContext() : getActivity());
        detectionEvaluationPresenter.attachView(this);

        changeProductTypePresenter = new ChangeProductTypePresenter(getActivity());
        changeProductTypePresenter.attachView(this);

        // The list passed here is the one the load callbacks clear or extend before calling
        // notifyDataSetChanged, and status and isShowAll are pushed again on every load.
        commonListAdapter = new CommonListAdapter(appContext, R.layout.common_list_item, evaluationListData, status, isShowAll);
        commonListAdapter.setListener(new ValuationResultView.OnNewProductTypeSelectedListener() {
            @Override
            public void onModificationConfirm(int newSelectedProductType, String taskId) {
                // The map is reused and cleared so no key from an earlier change survives;
                // getParams later swaps it for the encrypted map, which is what gets cleared next
                // time.
                if (params == null) {
                    params = new HashMap<>();
                }
                params.clear();
                params.put("taskid", taskId);
                params.put("productTypeId", String.valueOf(newSelectedProductType));

                changeProductTypePresenter.changeProductType();
            }
        });
        swipeRefresh.setAdapter(commonListAdapter);
    }

    private void initListener() {
        customEmpty.setEmptyOnClickListener(new CustomEmptyOnClickListener(getContext(), "dingdanliebiaoweikong_dianji_xinjiandingdan"));
    }

    /**
     * Runs on the main thread with priority 10; only an event with status 1 and its refresh flag
     * set triggers a reload, which restarts at page one and shows the loading dialog.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent1(NotificationRefresh mRefresh) {
        if (mRefresh != null) {
            if (mRefresh.getStatus() == 1) {
                if (mRefresh.isRefresh()) {
                    if (detectionEvaluationPresenter != null) {
                        showDialog();
                        PageIndex = 1;
                        detectionEvaluationPresenter.loadData();
                    }
                }
            }
        }
    }


    /**
     * Reloads with whatever PageIndex currently holds, without resetting it.
     */
    private void preLoad() {
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After the first pause, zero counts no longer hide the title bar in onLoadDataSuccess.
        isFirst = false;
    }

    private void initRequestBusinessData() {
        Bundle arguments;
        if ((arguments = getArguments()) != null) {
            status = arguments.getString("status");
            preSearch = arguments.getString("preSearch");
        }
        refreshCount++;
        PageIndex = 1;
        if (arguments != null) {
            // A selectFlag of "2" overrides the tab chosen by initIsShowAll, selecting the offline
            // tab and isShowAll 3 before the first request.
            String selectFlag = arguments.getString("selectFlag");
            if (!TextUtils.isEmpty(selectFlag)) {
                if ("2".equals(selectFlag)) {
                    tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
                    tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
                    tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
                    tvOffline.setTextColor(getResources().getColor(R.color.White1));
                    PageIndex = 1;
                    isShowAll = 3;
                }
            }
        }
        if (detectionEvaluationPresenter != null) {
            // In search mode nothing is requested until a tab or refresh triggers it.
            if (!"0".equalsIgnoreCase(preSearch)) {
                detectionEvaluationPresenter.loadData();
            }
        }
    }


    @Override
    public void onLoadDataSuccess(EvaluationData evaluationData) {
        dismissDialog();

        // In search mode, results are dropped while doSearchFalg is false.
        if ("0".equalsIgnoreCase(preSearch)) {
            if (!doSearchFalg) {
                return;
            }
        }

        // Results arriving after the fragment is detached are ignored so no view of a gone screen
        // is touched.
        if (swipeRefresh == null || !isAdded()) {
            return;
        }
        llError.setVisibility(View.GONE);
        if (View.INVISIBLE == swipeRefresh.getVisibility()) {
            swipeRefresh.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setRefreshing(false);
        if (Constant.SUCCESS == evaluationData.getStatus()) {
            setTitleCount(evaluationData);
            // A first-page load replaces the rows instead of appending.
            evaluationListData.clear();
            if (evaluationData.getTaskInfoList().getAppraiseList() != null) {
                if (evaluationData.getTaskInfoList().getAppraiseList().size() > 0) {
                    // The header row is added only when items came back: 10 items give 11 rows,
                    // while an empty list leaves no rows at all.
                    evaluationListData.addAll(evaluationData.getTaskInfoList().getAppraiseList());
                    //标题栏
                    evaluationListData.add(0, new EvaluationData.TaskInfoListBean.AppraiseListBean());
                }
            }
            commonListAdapter.setIsShowAll(isShowAll);
            commonListAdapter.setStatus(status);
            commonListAdapter.notifyDataSetChanged();
            // Counts arrive as strings and are shown in brackets after each tab title, then
            // compared with "0" as text.
            tvOnline.setText(getResources().getString(R.string.order_online_title) + "(" + evaluationData.getTaskInfoList().getTaskOnlineCount() + ")");
            tvOffline.setText(getResources().getString(R.string.order_offline_title) + "(" + evaluationData.getTaskInfoList().getTaskOfflineCount() + ")");
            // The empty view replaces the list only when the count for the selected tab is "0"; in
            // search mode the icon and message switch to the search-result variants.
            if ("0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOnlineCount()) && isShowAll == 4) {
                customEmpty.setVisibility(View.VISIBLE);
                customEmpty.setEmptyMessage("暂无线上快速估值订单");
                if ("0".equalsIgnoreCase(preSearch)) {
                    customEmpty.setEmptyViewIcon(R.drawable.img_search_none);
                    customEmpty.setEmptyMessage("暂无搜索结果");
                }
                swipeRefresh.setVisibility(View.GONE);
            } else if ("0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOfflineCount()) && isShowAll == 3) {
                customEmpty.setVisibility(View.VISIBLE);
                customEmpty.setEmptyMessage("暂无线下检测估值订单");
                if ("0".equalsIgnoreCase(preSearch)) {
                    customEmpty.setEmptyViewIcon(R.drawable.img_search_none);
                    customEmpty.setEmptyMessage("暂无搜索结果");
                }
                swipeRefresh.setVisibility(View.GONE);
            } else {
                customEmpty.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
            }
            // Outside search mode the title bar follows the user's OnLineOffLineType: for 0 it
            // shows when offline orders exist, for 2 when online orders exist, and for 1 always;
            // inside EvaluationListActivity the counts are read from that activity instead of the
            // response.
            if (!"0".equalsIgnoreCase(preSearch)) {
                if (user.getOnLineOffLineType() == 0) {
                    if (getActivity() != null && getActivity() instanceof EvaluationListActivity) {
                        if (!"0".equalsIgnoreCase(((EvaluationListActivity) getActivity()).offLineCount)) {
                            llTitle.setVisibility(View.VISIBLE);
                        } else {
                            llTitle.setVisibility(View.GONE);
                        }

                    } else {
                        if ("0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOfflineCount())) {
                            // A zero count hides the bar only before the first pause; afterwards
                            // the current visibility is kept.
                            if (isFirst) {
                                llTitle.setVisibility(View.GONE);
                            }
                        } else if (View.GONE == llTitle.getVisibility()) {
                            llTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (2 == user.getOnLineOffLineType()) {
                    if (getActivity() != null && getActivity() instanceof EvaluationListActivity) {
                        if (!"0".equalsIgnoreCase(((EvaluationListActivity) getActivity()).onLineCount)) {
                            llTitle.setVisibility(View.VISIBLE);
                        } else {
                            llTitle.setVisibility(View.GONE);
                        }
                    } else {
                        if ("0".equalsIgnoreCase(evaluationData.getTaskInfoList().getTaskOnlineCount())) {
                            if (isFirst) {
                                llTitle.setVisibility(View.GONE);
                            }
                        } else if (View.GONE == llTitle.getVisibility()) {
                            llTitle.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (1 == user.getOnLineOffLineType()) {
                    if (View.GONE == llTitle.getVisibility()) {
                        llTitle.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Search mode always shows the tab bar.
                llTitle.setVisibility(View.VISIBLE);
            }
        } else {
            // A non-success status leaves the current rows untouched and only shows the server
            // message.
            Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), evaluationData.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Passes the response to the host activity so it can update its own counts; only these five
     * activity types receive it and any other host is skipped.
     */
    private void setTitleCount(EvaluationData evaluationData) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof EvaluationListActivity) {
            ((EvaluationListActivity) getActivity()).setFastOnlineData(evaluationData);
        } else if (getActivity() instanceof ReturnedListActivity) {
            ((ReturnedListActivity) getActivity()).setFastOnlineData(evaluationData);
        } else if (getActivity() instanceof ValuationResultActivity) {
            ((ValuationResultActivity) getActivity()).setFastOnlineData(evaluationData);
        } else if (getActivity() instanceof ClosedActivity) {
            ((ClosedActivity) getActivity()).setFastOnlineData(evaluationData);
        } else if (getActivity() instanceof PreValuationResultActivity) {
            ((PreValuationResultActivity) getActivity()).setFastOnlineData(evaluationData);
        }

    }

    @Override
    public void onLoadMoreDataSuccess(EvaluationData evaluationData) {
        dismissDialog();
        // Cleared before the early returns so a later showError cannot roll back a page that has
        // already been answered.
        isLoadingMore = false;
        if ("0".equalsIgnoreCase(preSearch)) {
            if (!doSearchFalg) {
                return;
            }
        }
        if (swipeRefresh == null || !isAdded()) {
            return;
        }
        llError.setVisibility(View.GONE);
        swipeRefresh.setLoading(false);
        if (Constant.SUCCESS == evaluationData.getStatus()) {
            if (evaluationData.getTaskInfoList().getAppraiseList() != null) {
                // Load-more appends without a header row, since the first page already inserted
                // one.
                evaluationListData.addAll(evaluationData.getTaskInfoList().getAppraiseList());
            }
            // A page with fewer than 10 items, or none, ends paging: 7 items stop further loads,
            // while a last page of exactly 10 costs one more request.
            if (evaluationData.getTaskInfoList().getAppraiseList() == null
                    || evaluationData.getTaskInfoList().getAppraiseList().size() < 10) {
                swipeRefresh.setLoadCompleted(true);
            }
            commonListAdapter.setIsShowAll(isShowAll);
            commonListAdapter.setStatus(status);
            commonListAdapter.notifyDataSetChanged();
        } else {
            // onListLoad raised the page before asking, so a failure undoes that: a failed page 3
            // sets PageIndex back to 2 and the next scroll asks for 3 again.
            if (PageIndex > 1) {
                PageIndex--;
            }
            Toast.makeText(getActivity() == null ? AppContext.getContext() : getActivity(), evaluationData.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public Map<String, String> getEvaluationParameters() {
        // Every request map is encrypted through EncryptNewUtils, and the returned map, not mParam
        // itself, is what gets sent.
        Map<String, String> mParam = new HashMap<>();
        if ("0".equalsIgnoreCase(preSearch)) {
            mParam.put("status", "" + status);
            mParam.put("PageIndex", "" + PageIndex);
            mParam.put("vin", vin4Search);
            // Search requests send "100" instead of the tab's 4 or 3 and add the VIN filter.
            mParam.put("isShowAll", "100");
            mParam = EncryptNewUtils.encryptParams(mParam);
        } else {
            mParam.put("status", status);
            mParam.put("PageIndex", "" + PageIndex);
            mParam.put("isShowAll", "" + isShowAll);
            mParam = EncryptNewUtils.encryptParams(mParam);
        }


        return mParam;
    }

    /**
     * Type 0 selects the online tab and 4, type 2 the offline tab and 3; any other type keeps the
     * current isShowAll and leaves tab styling alone.
     */
    private void initIsShowAll() {
        if (user == null) {
            return;
        }
        if (user.getOnLineOffLineType() == 0) {
            isShowAll = 4;
            tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
            tvOnline.setTextColor(getResources().getColor(R.color.White1));
            tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
            tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
        } else if (2 == user.getOnLineOffLineType()) {
            isShowAll = 3;
            tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
            tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
            tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
            tvOffline.setTextColor(getResources().getColor(R.color.White1));
        }
    }

    @Override
    public void showError(String msg) {
        dismissDialog();
        // Only a failed load-more rolls the page back; a failed refresh already sits at page one.
        if (isLoadingMore) {
            isLoadingMore = false;
            if (PageIndex > 1) {
                PageIndex--;
            }
        }
        if ("0".equalsIgnoreCase(preSearch)) {
            if (!doSearchFalg) {
                return;
            }
        }
        // The error layout is shown before the attachment check, so it appears even if the list is
        // unavailable.
        llError.setVisibility(View.VISIBLE);
        if (swipeRefresh == null || !isAdded()) {
            return;
        }
        swipeRefresh.setLoading(false);
        swipeRefresh.setRefreshing(false);
        MyToast.showShort(msg);
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page one, and onLoadDataSuccess then replaces the rows.
        PageIndex = 1;
        refreshCount++;
        detectionEvaluationPresenter.loadData();
    }

    @Override
    public void onListLoad() {
        // Without network the load spinner is stopped and the page number left as is, so the next
        // scroll retries the same page.
        if (!AppContext.isNetWork) {
            MyToast.showShort("网络请求失败，请检查您的网络");
            swipeRefresh.setLoading(false);
            return;
        }
        // Raised before the request; onLoadMoreDataSuccess and showError lower it again on
        // failure.
        PageIndex++;
        isLoadingMore = true;
        detectionEvaluationPresenter.loadMoreData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching both presenters stops callbacks into this fragment's views, and the EventBus
        // registration made in onCreateView is removed here.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        if (detectionEvaluationPresenter != null) {
            detectionEvaluationPresenter.detachView();
        }
        if (changeProductTypePresenter != null) {
            changeProductTypePresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View view) {
        // Each tab restyles both buttons, sets isShowAll and restarts at page one; in search mode
        // the refresh starts only once a VIN is set. The empty view is then hidden so the new
        // tab's results are not covered.
        switch (view.getId()) {
            case R.id.tvOffline:
                tvOnline.setBackgroundResource(R.drawable.common_order_title_normal_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.common_4F535C));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_focus_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.White1));
                PageIndex = 1;
                isShowAll = 3;
                if ("0".equalsIgnoreCase(preSearch)) {
                    if (!TextUtils.isEmpty(vin4Search)) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                } else {
                    if (swipeRefresh != null) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                }
                if (View.VISIBLE == customEmpty.getVisibility()) {
                    customEmpty.setVisibility(View.GONE);
                }
                if (View.GONE == swipeRefresh.getVisibility()) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvOnline:
                tvOnline.setBackgroundResource(R.drawable.common_order_title_focus_left_bg);
                tvOnline.setTextColor(getResources().getColor(R.color.White1));
                tvOffline.setBackgroundResource(R.drawable.common_order_title_normal_right_bg);
                tvOffline.setTextColor(getResources().getColor(R.color.common_4F535C));
                PageIndex = 1;
                isShowAll = 4;
                if ("0".equalsIgnoreCase(preSearch)) {
                    if (!TextUtils.isEmpty(vin4Search)) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                } else {
                    if (swipeRefresh != null) {
                        swipeRefresh.autoRefresh(R.color.blue_wathet_textcolor);
                    }
                }
                if (View.VISIBLE == customEmpty.getVisibility()) {
                    customEmpty.setVisibility(View.GONE);
                }
                if (View.GONE == swipeRefresh.getVisibility()) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onSuccess() {
        // After a successful product-type change the list reloads from page one to show the new
        // type.
        MyToast.showLong("修改产品类型成功");
        onRefresh();
    }

    @Override
    public Map<String, String> getParams() {
        // Encrypts the map built in onModificationConfirm and keeps the encrypted result in
        // params.
        params = EncryptNewUtils.encryptParams(params);
        return params;
    }
}
