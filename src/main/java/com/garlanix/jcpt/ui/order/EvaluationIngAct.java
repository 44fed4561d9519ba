/*
 * Shows the order list for status "-3" inside the AbsOrderAct frame. Its ViewPager adapter reports
 * a single page, so only the all-orders EvaluationAndResultFragment is built, with status "-3" and
 * the caller's "currentitem" extra forwarded as selectFlag. Count data arrives through
 * setFastOnlineData, which passes the total to setTitleCount and keeps the online and offline
 * counts as strings in public fields that onDestroy resets to "0". A global-layout listener runs
 * initTabTitle when it fires, and initDoneFlag lets that happen only once per instance.
 */
package com.garlanix.jcpt.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.order.OrderCountBean;
import com.garlanix.jcpt.ui.fragment.order.EvaluationAndResultFragment;
import com.umeng.analytics.MobclickAgent;

public class EvaluationIngAct extends AbsOrderAct implements TabLayout.OnTabSelectedListener {
    ViewPager viewPager;
    public boolean isRefresh = false;

    /**
     * The fragments are cached in these fields, so repeated getItem calls for the same position
     * reuse one instance and only replace its arguments.
     */
    private EvaluationAndResultFragment evaluationingFragment;
    private EvaluationAndResultFragment allEvaluationFragment;
    private EvaluationAndResultFragment waiteEvaluationFragment;
    /**
     * Read from the "currentitem" intent extra in initChildView; it is null when the starter did
     * not put that extra.
     */
    private String selectFlag;
    /**
     * Backing value for getStatus and setStatus. It starts at "-3", but getOrderStatus returns its
     * own constant and does not read this field.
     */
    private String status = "-3";
    /**
     * Set on the first initTabTitle call so that later layout passes return at once.
     */
    private boolean initDoneFlag = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Shows the tabIndicator child inside the custom view of tab current when isDeal is true,
     * otherwise hides it while keeping its space. A tab without a custom view, or a custom view
     * without that child, is left unchanged.
     */
    private void dealWithDivder(TabLayout tabLayout, int current, boolean isDeal) {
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
     * Inflates a tab_item layout with no parent, sets its tabTitle text and gives the root view
     * the id resId. It returns early when the inflater service is unavailable.
     */
    private void setTabsViews(int tabIndex, int resId, String title) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        View tabView = inflater.inflate(R.layout.tab_item, null);
        TextView tabTitle = (TextView) tabView.findViewById(R.id.tabTitle);
        tabTitle.setText(title);
        tabView.setId(resId);
    }

    @Override
    public void initChildView() {
        selectFlag = getIntent().getStringExtra("currentitem");
        viewPager = findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // Only the "all" page is shown
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public Fragment getItem(int position) {
                // Each branch creates its fragment on first use, then gives it a fresh Bundle
                // whose "status" selects the list: position 1 uses "0", position 2 uses "-4", and
                // position 0 and any other position use "-3".
                switch (position) {
                    case 1:
                        if (waiteEvaluationFragment == null) {
                            waiteEvaluationFragment = new EvaluationAndResultFragment();
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("status", "0");

                        waiteEvaluationFragment.setArguments(bundle1);
                        return waiteEvaluationFragment;
                    case 2:
                        if (evaluationingFragment == null) {
                            evaluationingFragment = new EvaluationAndResultFragment();
                        }

                        Bundle bundle2 = new Bundle();
                        bundle2.putString("status", "-4");
                        evaluationingFragment.setArguments(bundle2);

                        return evaluationingFragment;
                    case 0:
                        if (allEvaluationFragment == null) {
                            allEvaluationFragment = new EvaluationAndResultFragment();
                        }

                        Bundle bundle3 = new Bundle();
                        bundle3.putString("status", "-3");
                        // selectFlag is the starter's "currentitem". Only page 0 passes the key.
                        bundle3.putString("selectFlag", selectFlag);

                        allEvaluationFragment.setArguments(bundle3);
                        return allEvaluationFragment;
                    // Same fragment and status as position 0, but this Bundle carries no
                    // selectFlag, so replacing the arguments drops it.
                    default:
                        if (allEvaluationFragment == null) {
                            allEvaluationFragment = new EvaluationAndResultFragment();
                        }

                        Bundle bundle4 = new Bundle();
                        bundle4.putString("status", "-3");

                        allEvaluationFragment.setArguments(bundle4);
                        return allEvaluationFragment;
                }
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Every title carries a fixed "(0)" count, and positions other than 1 and 2 fall
                // through to the all-orders label.
                switch (position) {
                    case 1:
                        return "待估值(0)";
                    case 2:
                        return "云评估中(0)";
                    case 0:
                    default:
                        return "全部(0)";
                }
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onCreateAfter() {

    }

    /**
     * Online and offline counts kept as strings; setFastOnlineData writes them and onDestroy puts
     * them back to "0".
     */
    public String onLineCount = "0", offLineCount = "0";

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics event is logged on every resume, so returning to the screen from another
        // activity logs it again.
        MobclickAgent.onEvent(this, "zhengzaiguzhi_list");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onLineCount = "0";
        offLineCount = "0";
    }

    ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // -1 marks a size that could not be read. The try block swallows any exception from
            // the window or decor view, and in that case both values stay -1 and the tab titles
            // are not set up.
            int width = -1;
            int height = -1;
            try {
                width = getWindow().getDecorView().getWidth();
                height = getWindow().getDecorView().getHeight();
            } catch (Exception e) {
            }
            // Reading either dimension is enough, and a read size of 0 still passes the check.
            if (width != -1 || height != -1) {
                initTabTitle();
            }
        }
    };

    /**
     * Inflates the three tab views with ids tab0val, tab1val and tab2val. The flag makes every
     * layout callback after the first return immediately.
     */
    private void initTabTitle() {
        if (initDoneFlag) {
            return;
        }
        initDoneFlag = true;
        setTabsViews(0, R.id.tab0val, "全部");
        setTabsViews(1, R.id.tab1val, "待评估(0)");
        setTabsViews(2, R.id.tab2val, "云评估中(0)");
    }

    @Override
    public void setFastOnlineData(OrderCountBean countBean) {
        // A null bean changes neither the title nor the stored counts.
        if (countBean != null) {
            int count = countBean.getTotalCount();
            setTitleCount(count);

            // If the inflater service is null, the method returns after the title update and
            // leaves onLineCount and offLineCount as they were.
            LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (mInflater == null) return;
            // Concatenation turns the ints into strings; for example, 12 becomes "12".
            onLineCount = countBean.getOnlineCount() + "";
            offLineCount = countBean.getOfLineCount() + "";
        }
    }

    /**
     * Returns true only when every char passes Character.isDigit, which accepts any Unicode digit
     * and not only ASCII 0-9. "12a" fails at index 2, the empty string returns true without
     * entering the loop, and null throws NullPointerException on length().
     */
    public boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.activity_evaluation_iist;
    }

    @Override
    public String getOrderStatus() {
        // Constant list status handed to the base class, independent of the status field.
        return "-3";
    }

    @Override
    public String getOrderTitle() {
        return "云评估中";
    }

    @Override
    public String getUmengSearchType() {
        return "zhengzaiguzhilist_dianjie_search";
    }
}
