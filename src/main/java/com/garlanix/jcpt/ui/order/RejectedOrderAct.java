/*
 * Shows rejected orders and, when the account setting read in onCreateAfter allows it, a second
 * tab of orders under approval; each tab is a RejectedListFragment for status "9" or "11".
 * initChildView reads isShowCheckingList once to either hide the tab row or set up custom tab
 * views whose indicator follows the selection. The adapter's getCount reads the same flag on every
 * call, so both agree only if onCreateAfter ran before initChildView. setTitleCount gathers
 * per-type counts into currentCountBean and, once the public count field reaches the threshold for
 * the tab mode, writes the total to the title and each count to its tab label.
 */
package com.garlanix.jcpt.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.order.OrderCountBean;
import com.garlanix.jcpt.ui.fragment.order.RejectedListFragment;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.view.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

public class RejectedOrderAct extends AbsOrderAct {
    TabLayout tabs;
    NoScrollViewPager viewPager;

    /**
     * Status strings for the rejected and under-approval lists; setTitleCount compares orderType
     * with ORDER_JP to decide which count to store.
     */
    public static String ORDER_JP = "9";
    public static String ORDER_SPZ = "11";

    MyErrorLayout llError;

    /**
     * Set from AppContext in onCreateAfter; it decides between one and two pages and whether the
     * tab row is shown.
     */
    private boolean isShowCheckingList = false;
    private boolean isJpSuccess = false;
    private boolean isSPZSuccess = false;
    /**
     * Title views inside the custom tabs; they stay null until setTabsViews runs.
     */
    TextView tvTab1;
    TextView tvTab2;
    /**
     * Accumulates the latest jp and spz counts across setTitleCount calls, storing one type per
     * call.
     */
    OrderCountBean currentCountBean = new OrderCountBean();
    /**
     * Public counter compared in setTitleCount; nothing in this class changes it.
     */
    public int count = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateAfter() {
        isShowCheckingList = AppContext.getContext().isShowCheckOrder();
    }

    @Override
    public String getOrderStatus() {
        // Position 1 (the second tab) maps to "11". Any other position, including -1 when no tab
        // is selected (the one-tab list), maps to "9".
        return tabs.getSelectedTabPosition() == 1 ? "11" : "9";
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "jigou_beijupingfangwen");
    }

    @Override
    public void initChildView() {
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        llError = findViewById(R.id.ll_error);
        tvRight.setVisibility(View.VISIBLE);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return isShowCheckingList ? 2 : 1;
            }

            @Override
            public Fragment getItem(int p) {
                // Position 0 is the rejected list "9" and any other position is the under-approval
                // list "11". Each call builds a new fragment through newInstance.
                if (p == 0) {
                    return RejectedListFragment.newInstance("9", new RejectedListFragment());
                } else {
                    return RejectedListFragment.newInstance("11", new RejectedListFragment());
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 1) {
                    return "审批中(0)";
                } else {
                    return "被拒评(0)";
                }
            }
        });

        // With one page the tab row is hidden. The indicator and selection listener are set up
        // only in the two-tab case, where getTabAt(1) exists.
        if (!isShowCheckingList) {
            tabs.setVisibility(View.GONE);
        } else {
            // Posted so that it runs after setupWithViewPager, on the next line, has created the
            // tabs that setIndicator then dresses.
            tabs.post(() -> setIndicator());
            tabs.setupWithViewPager(viewPager);
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab == null || tab.getCustomView() == null) return;
                    // Selection is matched by the custom view id set in setTabsViews, so the
                    // listener returns early until those views exist.
                    if (R.id.tab0val == tab.getCustomView().getId()) {
                        dealIndicator(tabs, 0, true);
                        dealIndicator(tabs, 1, false);
                    } else if (R.id.tab1val == tab.getCustomView().getId()) {
                        dealIndicator(tabs, 0, false);
                        dealIndicator(tabs, 1, true);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    /**
     * Installs the custom tab views and marks tab 0 as the selected one.
     */
    public void setIndicator() {
        setTabsViews();
        dealIndicator(tabs, 0, true);
        dealIndicator(tabs, 1, false);
    }

    /**
     * Both tabs get a tab_item view titled with a (0) count, and the ids tab0val and tab1val let
     * the selection listener tell them apart. It needs two tabs; with one, getTabAt(1) returns
     * null.
     */
    private void setTabsViews() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        View tabView0 = inflater.inflate(R.layout.tab_item, null);
        View tabView1 = inflater.inflate(R.layout.tab_item, null);


        tvTab1 = tabView0.findViewById(R.id.tabTitle);
        tvTab2 = tabView1.findViewById(R.id.tabTitle);
        tvTab1.setText("被拒评(0)");
        tvTab2.setText("审批中(0)");

        tabView0.setId(R.id.tab0val);
        tabView1.setId(R.id.tab1val);

        tabs.getTabAt(0).setCustomView(tabView0);
        tabs.getTabAt(1).setCustomView(tabView1);
    }

    /**
     * Shows or hides the tabIndicator child of tab current's custom view and skips tabs without
     * one.
     */
    private void dealIndicator(TabLayout tabLayout, int current, boolean isDeal) {
        if (tabLayout.getTabAt(current).getCustomView() != null) {
            View indicator = tabLayout.getTabAt(current).getCustomView().findViewById(R.id.tabIndicator);
            if (indicator != null) {
                if (isDeal) {
                    indicator.setVisibility(View.VISIBLE);
                } else {
                    indicator.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Does nothing, so this screen's title changes only through setTitleCount.
     */
    @Override
    public void setFastOnlineData(OrderCountBean countBean) {

    }

    public void setTitleCount(String orderType, OrderCountBean countBean) {
        if (countBean == null) return;

        // equalsIgnoreCase on ORDER_JP means only "9" stores the jp count; any other orderType,
        // null included, stores the spz count.
        if (ORDER_JP.equalsIgnoreCase(orderType)) {
            isJpSuccess = true;
            currentCountBean.setJpCount(countBean.getJpCount());
        } else {
            isSPZSuccess = true;
            currentCountBean.setSpzCount(countBean.getSpzCount());
        }
        // The public count field gates the update: it must be at least 2 with two tabs and at
        // least 1 with one tab, and the local count below shadows it. For example, jp 3 and spz
        // 1000 give a total of 1003, so the title shows 999+, tab 1 shows (3) and tab 2 shows
        // (999+).
        if (isShowCheckingList && count >= 2) {
            int count = currentCountBean.getJpCount() + currentCountBean.getSpzCount();
            // A total of 0 or below, for example when both counts are -1, shows the bare title.
            if (count <= 0) {
                titleContent.setText("被拒评");
            } else if (count > 999) {
                titleContent.setText("被拒评(999+)");
            } else {
                titleContent.setText("被拒评(" + count + ")");
            }

            try {
                int jp = currentCountBean.getJpCount();
                int spz = currentCountBean.getSpzCount();
                // -1 is shown as 0 on the tab labels, though the title total above adds it as it
                // is.
                jp = jp == -1 ? 0 : jp;
                spz = spz == -1 ? 0 : spz;
                if (jp > 999) {
                    tvTab1.setText("被拒评(999+)");
                } else {
                    tvTab1.setText("被拒评(" + jp + ")");
                }

                if (spz > 999) {
                    tvTab2.setText("审批中(999+)");
                } else {
                    tvTab2.setText("审批中(" + spz + ")");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!isShowCheckingList && count >= 1) {
            int count = currentCountBean.getJpCount() + currentCountBean.getSpzCount();
            if (count <= 0) {
                titleContent.setText("被拒评");
            } else if (count > 999) {
                titleContent.setText("被拒评(999+)");
            } else {
                titleContent.setText("被拒评(" + count + ")");
            }
        }
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_rejected_iist;
    }

    @Override
    public String getOrderTitle() {
        return "被拒评";
    }

    @Override
    public String getUmengSearchType() {
        return "";
    }
}
