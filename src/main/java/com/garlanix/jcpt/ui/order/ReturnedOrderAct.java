/*
 * Shows orders that were sent back. When onCreateAfter runs, it places one
 * EvaluationAndResultFragment, given status "4" from getOrderStatus, into the
 * llFragmentFrameLayout container. setFastOnlineData turns an OrderCountBean total into the title
 * text.
 */
package com.garlanix.jcpt.ui.order;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.order.OrderCountBean;
import com.garlanix.jcpt.ui.fragment.order.EvaluationAndResultFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述：被退回的订单
 */
public class ReturnedOrderAct extends AbsOrderAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this,"beituihuifangwen_show");
    }

    @Override
    public void onCreateAfter() {
        initFragments();
    }

    private void initFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        EvaluationAndResultFragment mFragment = new EvaluationAndResultFragment();
        Bundle pBundle = new Bundle();
        // Arguments are attached before the transaction runs, because a fragment's arguments
        // cannot be replaced once it is added and its state saved.
        pBundle.putString("status", getOrderStatus());
        mFragment.setArguments(pBundle);
        transaction.replace(R.id.llFragmentFrameLayout, mFragment);
        // commitAllowingStateLoss lets the replace run even after the activity state was saved; in
        // that case the change is lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initChildView() {

    }
    @Override
    public int getChildLayoutId() {
        return 0;
    }

    @Override
    public String getOrderStatus() {
        return "4";
    }

    @Override
    public String getOrderTitle() {
        return "被退回";
    }

    @Override
    public String getUmengSearchType() {
        return "beibohui_dianjie_search";
    }
    @Override
    public void setFastOnlineData(OrderCountBean pBean) {
        if (pBean != null) {
            // A null bean leaves the title unchanged. Totals of zero or below give plain 被退回, 1200
            // gives 被退回(999+), and 42 gives 被退回(42).
            if (pBean.getTotalCount() <= 0) {
                titleContent.setText("被退回");
            }else if (pBean.getTotalCount() > 999) {
                titleContent.setText("被退回(999+)");
            }
            else {
                titleContent.setText("被退回(" + pBean.getTotalCount() + ")");
            }
        }
    }

}
