/*
 * Shows closed orders. It returns no child layout, so the base frame is filled by an
 * EvaluationAndResultFragment, placed from onCreateAfter with status code "3"; the same code goes
 * to search. Its title, search event name and per-resume visit event are fixed strings.
 */
package com.garlanix.jcpt.ui.order;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.order.OrderCountBean;
import com.garlanix.jcpt.ui.fragment.order.EvaluationAndResultFragment;
import com.umeng.analytics.MobclickAgent;

public class ClosedOrderAct extends AbsOrderAct {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateAfter() {
        initFragments();
    }

    private void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.llFragmentFrameLayout,
                EvaluationAndResultFragment.newInstance(getOrderStatus(), new EvaluationAndResultFragment()));
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public String getOrderTitle() {
        return "已关闭";
    }

    @Override
    public int getChildLayoutId() {
        return 0;
    }

    @Override
    public String getOrderStatus() {
        return "3";
    }

    @Override
    public void initChildView() {
    }

    @Override
    public String getUmengSearchType() {
        return "close_dianji_search";
    }

    @Override
    public void setFastOnlineData(OrderCountBean fastOnlineData) {
        // A null bean leaves the plain title; otherwise the total passes through setTitleCount's
        // 999+ cap.
        if (fastOnlineData != null) {
            setTitleCount(fastOnlineData.getTotalCount());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The visit event is logged on every resume, not only on first creation.
        MobclickAgent.onEvent(this, "close_fangwen_show");
    }
}
