/*
 * Shows pre-valuation results in a single PreEvaluationAndResultFragment placed into
 * llFragmentFrameLayout, with the list status "102" taken from getOrderStatus. onCreateAfter
 * registers a global-layout listener on the decor view and then adds the fragment.
 * onActivityResult relies on that fragment having been created there. setFastOnlineData turns the
 * total count into the title text, capped at "999+".
 */
package com.garlanix.jcpt.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.data.vo.order.OrderCountBean;
import com.garlanix.jcpt.ui.fragment.order.PreEvaluationAndResultFragment;
import com.umeng.analytics.MobclickAgent;

public class PreValuationOrderAct extends AbsOrderAct {

    PreEvaluationAndResultFragment fragment;
    private boolean initDoneFlag = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateAfter() {
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        initFragments();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initFragments() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        fragment = new PreEvaluationAndResultFragment();
        Bundle bundle = new Bundle();
        // The status comes from getOrderStatus, so the fragment lists "102" orders.
        bundle.putString("status", getOrderStatus());
        fragment.setArguments(bundle);
        ft.replace(R.id.llFragmentFrameLayout, fragment);
        // commitAllowingStateLoss lets the transaction run even after the activity state was
        // saved, at the cost that this change may be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void initChildView() {

    }

    ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The width and height are read and discarded, and any exception from the window is
            // swallowed.
            try {
                getWindow().getDecorView().getWidth();
                getWindow().getDecorView().getHeight();
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "guzhijieguo_fangwen_show");
    }

    /**
     * True only for an isYxAccount account whose getUser_2 is non-null and has a getUserTypeOp
     * other than 2; a null getUser_2 yields false.
     */
    public boolean isShowFyTab() {
        boolean isYxAccount = appContext.isYxAccount();
        boolean isFy = false;
        if (appContext.getUser_2() != null) {
            isFy = appContext.getUser_2().getUserTypeOp() != 2;
        }
        return isYxAccount && isFy;
    }

    @Override
    public void setFastOnlineData(OrderCountBean countBean) {
        if (countBean != null) {
            int count = countBean.getTotalCount();
            // 0 shows the bare title and anything above 999 shows 999+; otherwise the number
            // itself appears, so 42 gives (42) and 1000 gives (999+).
            if (count == 0) {
                titleContent.setText("预评估结果");
            } else if (count > 999) {
                titleContent.setText("预评估结果(999+)");
            } else {
                titleContent.setText("预评估结果(" + count + ")");
            }
        }
    }

    /**
     * status is inherited from the base class, and these accessors read and write it there.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int getChildLayoutId() {
        return 0;
    }

    @Override
    public String getOrderStatus() {
        return "102";
    }

    @Override
    public String getOrderTitle() {
        return "预评估结果";
    }

    @Override
    public String getUmengSearchType() {
        return "guzhijieguo_dianji_search";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the VALUATIONRESULTUPPIC request reloads the list. fragment
        // is assigned in initFragments, so this relies on onCreateAfter having run first.
        if (resultCode == RESULT_OK && requestCode == Constant.VALUATIONRESULTUPPIC) {
            fragment.onRefresh();
        }
    }
}
