/*
 * Base for order-search list fragments: it keeps the order status in the fragment arguments, reads
 * the signed-in user's button list to decide whether online and offline orders may be shown, and
 * turns EventBus events into calls and flags. A SearchBean becomes onStartSearch and a
 * ClearSearchBean becomes onClearSearch. Item-click, close and operation events only set
 * backClickFlag or isNeedRefresh, which a subclass acts on in its own onResume. The subscription
 * starts when the view is built and ends in onDestroy.
 */
package com.garlanix.jcpt.ui.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseFragment;
import com.garlanix.jcpt.data.vo.BackOrderItemClick;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.event.BaseEvent;
import com.garlanix.jcpt.event.ClearSearchBean;
import com.garlanix.jcpt.event.OpCloseOrder;
import com.garlanix.jcpt.event.OpEvent;
import com.garlanix.jcpt.event.SearchBean;
import com.garlanix.jcpt.ui.ordersearch.SearchActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsSearchOrderFrg extends BaseFragment {
    /**
     * Key under which the status string is kept in the arguments bundle and read back in
     * onCreateView.
     */
    public static final String ORDER_STATUS = "order_status";
    public String status;

    /*
    * 线上、线下显示逻辑
    * */
    boolean isShowOn = false;
    /**
     * Both are recomputed from the user's button list on each onCreateView, so they follow the
     * user as loaded at view creation.
     */
    boolean isShowOff = false;
    /**
     * 判断页面刷新: an order row was opened; the fragments reload in onResume.
     */
    protected boolean backClickFlag = false;
    /**
     * 是否需要刷新: an order was closed or modified; the fragments reload in onResume.
     */
    protected boolean isNeedRefresh = false;
    private User user;

    /**
     * The status goes into the arguments, not only a field, so the framework restores it with the
     * fragment; "preSearch" is stored alongside it as "0".
     */
    public AbsSearchOrderFrg(String status) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_STATUS, status);
        bundle.putString("preSearch", "0");
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (null != arguments) {
            status = arguments.getString(ORDER_STATUS);
        }

        // The guard prevents a second registration when the view is rebuilt, because unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        checkOnline2OffLine();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Button id 1 enables online orders and id 2 offline orders; for example, ids [2] give
     * isShowOn false and isShowOff true. A null list enables both, while an empty list enables
     * neither.
     */
    private void checkOnline2OffLine() {

        user = AppContext.getContext().getUser_2();
        List<User.OrderType> orderTypeList = user.getButtonlist();
        // Reset first so a user who no longer has a button does not keep the earlier flag.
        isShowOn = false;
        isShowOff = false;
        if (null != orderTypeList) {
            for (int i = 0; i < orderTypeList.size(); i++) {
                //线上
                if (orderTypeList.get(i).getId() == 1)
                    isShowOn = true;
                //线下
                if (orderTypeList.get(i).getId() == 2)
                    isShowOff = true;
            }
        } else {
            isShowOff = true;
            isShowOn = true;
        }

    }

    /**
     * Adds nothing to the framework call; subclasses read backClickFlag and isNeedRefresh in their
     * own override.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    public abstract void onStartSearch(SearchBean searchBean);

    public abstract void onClearSearch();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery puts the call on the UI thread, so the subclass can touch views directly; all
     * three handlers share priority 10.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    public void OnEvent2(SearchBean searchBean) {
        onStartSearch(searchBean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    public void OnEvent3(ClearSearchBean clearSearchBean) {
        // Events whose isClear is false are ignored.
        if (clearSearchBean.isClear())
            if (null != getActivity() && getActivity() instanceof SearchActivity) {
                onClearSearch();
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 10)
    public void onEvent1(BaseEvent baseEvent) {
        if (null == getActivity() && null == baseEvent) {
            return;
        }
        if (baseEvent instanceof SearchBean) {
            // OnEvent2 runs the search: EventBus hands a SearchBean to both handlers.
        } else if (baseEvent instanceof ClearSearchBean) {
            // OnEvent3 clears, and only while SearchActivity hosts this fragment.
        } else if (baseEvent instanceof BackOrderItemClick) {
            BackOrderItemClick backOrderItemClick = (BackOrderItemClick) baseEvent;
            // The clicked value is copied as is, so a false value cancels a pending reload.
            backClickFlag = backOrderItemClick.isClicked();
        } else if (baseEvent instanceof OpCloseOrder) {
            isNeedRefresh = true;
        } else if (baseEvent instanceof OpEvent) {
            // Only status 0 (an order was submitted, changed or closed) marks the list stale.
            if (0 == ((OpEvent) baseEvent).getStatus())
                isNeedRefresh = true;
        }
    }
}
