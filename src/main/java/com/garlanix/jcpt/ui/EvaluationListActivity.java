/*
 * Shows a three-tab pager of EvaluationAndResultFragment lists, each given a status argument
 * ("-3", "0", "-4"), with only the first also given the "currentitem" intent extra as selectFlag.
 * After layout, initTabTitle replaces the default tab headers with inflated custom views that
 * carry fixed ids. onTabSelected uses those ids to show the indicator inside the selected tab's
 * view and hide the others. The public setFastOnlineData rewrites the title and the labels of tabs
 * 1 and 2 with counts from an EvaluationData, and keeps non-zero online/offline counts in public
 * fields. It reads the custom views, so it expects initTabTitle to have run first.
 */
package com.garlanix.jcpt.ui;

import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.ui.fragment.order.EvaluationAndResultFragment;
import com.umeng.analytics.MobclickAgent;

/**
 *  估价列表页
 */

public class EvaluationListActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    public boolean isRefresh = false;
    TabLayout tabs;
    ImageView titleReturn;
    TextView titleContent;
    TextView tvRight;

    ViewPager viewPager;

    private EvaluationAndResultFragment allEvaluationFragment;
    private EvaluationAndResultFragment waiteEvaluationFragment;
    private EvaluationAndResultFragment evaluationingFragment;

    /**
     * Read from the "currentitem" intent extra in onCreate and passed only to the first tab's
     * fragment.
     */
    private String selectFlag;//筛选项

    private String status = "-3";//列表类型 -3全部 0待估值 -4估值中
    /**
     * The global layout listener fires on every layout pass, so this flag keeps initTabTitle to a
     * single run.
     */
    private boolean initDoneFlag = false;
    /**
     * Set from server data only when it is non-empty and not "0", and reset to "0" in onDestroy.
     */
    public String onLineCount = "0";//在线任务数量
    public String offLineCount = "0";//离线任务数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_iist);

        initViews();

        // Layout passes run only after onCreate returns, so by the first one setupWithViewPager
        // below has already created the three tabs that initTabTitle looks up.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(mGlobalLayoutListener);

        tabs = findViewById(R.id.tabs);
        selectFlag = getIntent().getStringExtra("currentitem");
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With three pages and a limit of 3, the pager keeps every page's fragment alive once
        // created.
        viewPager.setOffscreenPageLimit(3);
        // The fragment fields cache one instance per page, and every getItem call builds a fresh
        // argument Bundle for it.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        if (allEvaluationFragment == null) {
                            allEvaluationFragment = new EvaluationAndResultFragment();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("status", "-3");//全部
                        bundle.putString("selectFlag", selectFlag);
                        allEvaluationFragment.setArguments(bundle);
                        return allEvaluationFragment;
                    case 1:
                        if (waiteEvaluationFragment == null) {
                            waiteEvaluationFragment = new EvaluationAndResultFragment();
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("status", "0");//待估值
                        waiteEvaluationFragment.setArguments(bundle2);
                        return waiteEvaluationFragment;
                    case 2:
                        if (evaluationingFragment == null) {
                            evaluationingFragment = new EvaluationAndResultFragment();
                        }
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("status", "-4");//估值中
                        evaluationingFragment.setArguments(bundle3);
                        return evaluationingFragment;
                    // getCount returns 3, so positions are 0 to 2; this branch matches page 0
                    // except that it passes no selectFlag.
                    default:
                        if (allEvaluationFragment == null) {
                            allEvaluationFragment = new EvaluationAndResultFragment();
                        }
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("status", "-3");//全部
                        allEvaluationFragment.setArguments(bundle1);
                        return allEvaluationFragment;
                }

            }


            // setupWithViewPager uses these titles for the initial tab text until initTabTitle
            // swaps in custom views with their own text.
            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return "全部(0)";
                    case 1:
                        return "待估值(0)";
                    case 2:
                        return "估值中(0)";
                }
                return "全部(0)";
            }


            @Override
            public int getCount() {
                return 3;
            }
        });

        // This creates one tab per adapter page, three in all, which setTabsViews and
        // dealWithDivder later reach by index.
        tabs.setupWithViewPager(viewPager);
        tabs.addOnTabSelectedListener(this);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab is identified by the id that setTabsViews gave its custom view; until initTabTitle
        // has run, tabs have no custom view and no branch matches.
        if (tab != null && tab.getCustomView() != null && R.id.tab0val == tab.getCustomView().getId()) {
            dealWithDivder(tabs, 0, true);
            dealWithDivder(tabs, 1, false);
            dealWithDivder(tabs, 2, false);
        } else if (tab != null && tab.getCustomView() != null && R.id.tab1val == tab.getCustomView().getId()) {
            dealWithDivder(tabs, 0, false);
            dealWithDivder(tabs, 1, true);
            dealWithDivder(tabs, 2, false);
        } else if (tab != null && tab.getCustomView() != null && R.id.tab2val == tab.getCustomView().getId()) {
            dealWithDivder(tabs, 0, false);
            dealWithDivder(tabs, 1, false);
            dealWithDivder(tabs, 2, true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Shows the tabIndicator view inside the custom view of tab index, or hides it with INVISIBLE
     * so the tab keeps its size. It does nothing if the tab has no custom view or the view has no
     * indicator.
     */
    private void dealWithDivder(TabLayout tab, int index, boolean flag) {
        if (tab.getTabAt(index).getCustomView() != null) {
            View divder = tab.getTabAt(index).getCustomView().findViewById(R.id.tabIndicator);
            if (divder != null) {
                if (flag) {
                    divder.setVisibility(View.VISIBLE);
                } else {
                    divder.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    /**
     * Inflates tab_item without a parent, sets its title, and gives it the id that onTabSelected
     * compares against.
     */
    private void setTabsViews(int index, int id, String name) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        if (null == inflater) {
            return;
        }
        View view = inflater.inflate(R.layout.tab_item, null);
        TextView title = (TextView) view.findViewById(R.id.tabTitle);
        title.setText(name);
        view.setId(id);
        tabs.getTabAt(index).setCustomView(view);
    }


    private void initViews() {
        titleContent = findViewById(R.id.title_content);
        titleReturn = findViewById(R.id.title_return);
        tvRight = findViewById(R.id.tv_right);

        tvRight.setText(getString(R.string.text_search));

        titleContent.setText("正在估值");

        tvRight.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "zhengzaiguzhi_list");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the tab listener this activity added in onCreate.
        if (!isNull(tabs)) {
            tabs.removeOnTabSelectedListener(this);
        }
        onLineCount = "0";
        offLineCount = "0";
    }

    /**
     * Installs the custom views once. Tab 0's indicator starts visible to match the pager's first
     * page.
     */
    private void initTabTitle() {
        if (initDoneFlag) {
            return;
        }
        initDoneFlag = true;
        setTabsViews(0, R.id.tab0val, "全部");
        setTabsViews(1, R.id.tab1val, "待估值(0)");
        setTabsViews(2, R.id.tab2val, "估值中(0)");

        dealWithDivder(tabs, 0, true);
        dealWithDivder(tabs, 1, false);
        dealWithDivder(tabs, 2, false);
    }

    /**
     * For example, a task count of "5" gives the title "正在估值(5)", and "0" gives the plain title.
     * Only tabs 1 and 2 get counts; tab 0 keeps "全部".
     */
    public void setFastOnlineData(EvaluationData appraisalListModel) {
        if (null == appraisalListModel) {
            return;
        }
        if (appraisalListModel.getTaskInfoList().getTaskCount().equals("0")) {
            titleContent.setText("正在估值");
        } else {
            titleContent.setText("正在估值" + "(" + appraisalListModel.getTaskInfoList().getTaskCount() + ")");
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Returns before touching the tabs if the inflater service is unavailable.
        if (null == inflater) {
            return;
        }
        //修改标签数量
        TextView title = tabs.getTabAt(1).getCustomView().findViewById(R.id.tabTitle);
        title.setText("待估值" + "(" + appraisalListModel.getTaskInfoList().getTaskWaitAppraiseCount() + ")");
        title = tabs.getTabAt(2).getCustomView().findViewById(R.id.tabTitle);
        title.setText("估值中" + "(" + appraisalListModel.getTaskInfoList().getTaskWaitAppraisingCount() + ")");
        //初始化在线离线数量数据
        try {
            initOnlineOffLineCount(appraisalListModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化在线离线任务数量
     */
    private void initOnlineOffLineCount(EvaluationData appraisalListModel) {
        // For example, an online count of "3" is stored, while "" or "0" keeps the previous value.
        // A later zero therefore never lowers a stored count; only onDestroy resets it.
        String onlineCount = appraisalListModel.getTaskInfoList().getTaskOnlineCount();
        String offlineCount = appraisalListModel.getTaskInfoList().getTaskOfflineCount();
        if (!TextUtils.isEmpty(onlineCount) && !"0".equalsIgnoreCase(onlineCount)) {
            this.onLineCount = onlineCount;
        }
        if (!TextUtils.isEmpty(offlineCount) && !"0".equalsIgnoreCase(offlineCount)) {
            this.offLineCount = offlineCount;
        }
    }

    /**
     * Returns true when every char passes Character.isDigit, which also accepts non-ASCII digits.
     * An empty string returns true, and a sign or decimal point returns false.
     */
    public boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts as "-3", and nothing in this class changes it on tab selection; only setStatus does.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void onClick(View v) {
        // Only tvRight registers this activity as its click listener here. It opens the search
        // screen with status "-3", the same value as the all-items tab.
        switch (v.getId()) {
            case R.id.tv_right:
                MobclickAgent.onEvent(this, "zhengzaiguzhilist_dianjie_search");
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("seacheractivity_status", "-3");
                startActivity(intent);
                break;
        }
    }

    /**
     * The listener stays registered for the activity's life, so initDoneFlag is what limits
     * initTabTitle to one run.
     */
    ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {


        @Override
        public void onGlobalLayout() {
            //布局完成后初始化标签的自定义视图
            int width = -1;
            int height = -1;
            try {
                width = getWindow().getDecorView().getWidth();
                height = getWindow().getDecorView().getHeight();
            } catch (Exception e) {

            }

            // getWidth and getHeight return zero or more, so this holds whenever the size was read
            // without an exception, even a 0 by 0 size.
            if (width != -1 || height != -1) {
                initTabTitle();
            }

        }
    };
}
