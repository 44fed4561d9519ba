/*
 * Screen that lists valuation results as one "all" page or, when isShowFyTab holds, three pages:
 * all, reconsideration in progress and reconsideration finished. Each page is an
 * EvaluationAndResultFragment that is told its list by a "status" argument. onCreate picks the
 * page count before initView builds the ViewPager and tabs. A global-layout listener then swaps in
 * custom tab views once, and the indicator and count logic depend on those views. Tab selection
 * moves the indicator and refreshes that page, and an UpdateFyBean event on EventBus refreshes
 * every page.
 */
package com.garlanix.jcpt.ui;

import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.IsNull;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.data.vo.UpdateFyBean;
import com.garlanix.jcpt.ui.fragment.order.EvaluationAndResultFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ValuationResultActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Cached page fragments, filled by getItem or instantiateItem and null until the pager creates
     * them; the refresh methods skip null ones.
     */
    private EvaluationAndResultFragment allFragment, fyFragment, fyFinishFragment;
    /**
     * Defaults to "6", the same status the "all" page and the search screen use; only the getter
     * and setter touch it here.
     */
    private String status = "6";

    TextView titleContent;

    ImageView titleReturn;

    TextView tvRight;

    ViewPager viewPager;

    TabLayout tabs;
    /**
     * The layout listener fires on every layout pass and focus change, so this flag keeps
     * initTabTitle from replacing the custom tab views more than once.
     */
    private boolean initDoneFlag = false;
    /**
     * Set in onCreate to 3 or 1 before initView, because both the adapter's getCount and the
     * offscreen limit read it.
     */
    int fragmentCount = 0;


    /**
     * 窗口布局完成后设置复议tab页的自定义title
     */
    ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            //当控件所在的窗口显示出来时，会调用该方法，焦点改变也会调用
            //获取控件高度宽度
            int width = -1, height = -1;
            try {
                width = getWindow().getDecorView().getWidth();
                height = getWindow().getDecorView().getHeight();
            } catch (Exception e) {
                // 取不到尺寸时保持 -1
            }
            // The sizes stay -1 only when reading the decor view throws; a zero size still passes,
            // since either value differing from -1 is enough.
            if (width != -1 || height != -1) {
                if (isShowFyTab()) {
                    initTabTitle();
                }
            }
        }
    };

    /**
     * 是否具有复议tab页属性
     */
    public boolean isShowFyTab() {
        boolean isYxAccount = appContext.isYxAccount();
        // A null user hides the reconsideration tabs, and so does a user type of 2.
        boolean isVisiable = appContext.getUser_2()!=null && appContext.getUser_2().getUserTypeOp()!=2;
        if (isYxAccount && isVisiable) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 初始化tab，viewPager
     */
    private void initView() {
        titleContent = findViewById(R.id.title_content);
        titleReturn = findViewById(R.id.title_return);
        tvRight = findViewById(R.id.tv_right);
        viewPager = findViewById(R.id.viewPager);
        // With 3 pages a limit of 3 keeps every page alive, so the cached fragment fields keep
        // pointing at attached fragments.
        viewPager.setOffscreenPageLimit(fragmentCount);//tab页个数
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Status arguments by position: 0 gives "6" plus selectFlag "0", 1 gives "100", 2
                // gives "101". Any other position gives "6" without selectFlag. An existing
                // instance is reused and only gets a new Bundle.
                switch (i) {
                    case 0:
                        if (allFragment == null) {
                            allFragment = new EvaluationAndResultFragment();
                        }
                        Bundle bundle_all = new Bundle();
                        bundle_all.putString("status", "6");
                        bundle_all.putString("selectFlag", "0");
                        allFragment.setArguments(bundle_all);
                        return allFragment;
                    case 1:
                        if (fyFragment == null)
                            fyFragment = new EvaluationAndResultFragment();
                        Bundle bundle_fy = new Bundle();
                        bundle_fy.putString("status", "100");
                        fyFragment.setArguments(bundle_fy);
                        return fyFragment;
                    case 2:
                        if (fyFinishFragment == null)
                            fyFinishFragment = new EvaluationAndResultFragment();
                        Bundle bundle_finish = new Bundle();
                        bundle_finish.putString("status", "101");
                        fyFinishFragment.setArguments(bundle_finish);
                        return fyFinishFragment;
                    default:
                        if (allFragment == null) {
                            allFragment = new EvaluationAndResultFragment();
                        }
                        Bundle bundle_all_def = new Bundle();
                        bundle_all_def.putString("status", "6");
                        allFragment.setArguments(bundle_all_def);
                        return allFragment;
                }

            }

            @Override
            public int getCount() {
                return fragmentCount;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                // Restored fragments skip getItem, so the cached fields are taken from here.
                Fragment fragment = (Fragment) super.instantiateItem(container, i);
                if (i == 1) {
                    fyFragment = (EvaluationAndResultFragment) fragment;
                } else if (i == 2) {
                    fyFinishFragment = (EvaluationAndResultFragment) fragment;
                } else {
                    allFragment = (EvaluationAndResultFragment) fragment;
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // These plain titles are shown by setupWithViewPager until initTabTitle installs
                // custom views with their own text.
                switch (position) {
                    case 1:
                        return "复议中(0)";
                    case 2:
                        return "复议完成过(0)";
                    default:
                        return "全部";
                }
            }
        });
        tabs = findViewById(R.id.tabs);
        // In one-page mode the tabs are hidden and no tab listener is attached, so the indicator
        // and per-tab refresh code never runs.
        if (isShowFyTab()) {
            tabs.addOnTabSelectedListener(this);
            tabs.setupWithViewPager(viewPager);
            tabs.setVisibility(View.VISIBLE);
        } else {
            tabs.setVisibility(View.GONE);
        }

        tvRight.setOnClickListener(this);
    }

    /**
     * 更新标题及复议tab页的数量
     */
    public void setFastOnlineData(EvaluationData fastOnlineData) {
        if (fastOnlineData != null) {
            if (fastOnlineData.getTaskInfoList().getTaskCount().equals("0")) {
                titleContent.setText("估值结果");
            } else {
                titleContent.setText("估值结果" + "(" + fastOnlineData.getTaskInfoList().getTaskCount() + ")");
            }
            if (isShowFyTab()) {
                //复议
                TextView fyTab = tabs.getTabAt(1).getCustomView().findViewById(R.id.tabTitle);
                String z = fastOnlineData.getTaskInfoList().getReconsiderationZ();
                // Empty counts show the bare label; "3" shows "复议中(3)".
                if (IsNull.isNull(z)) {
                    fyTab.setText("复议中");
                } else {
                    fyTab.setText("复议中" + "(" + z + ")");
                }
                //复议完成
                TextView finishTab = tabs.getTabAt(2).getCustomView().findViewById(R.id.tabTitle);
                String w = fastOnlineData.getTaskInfoList().getReconsiderationW();
                if (IsNull.isNull(w)) {
                    finishTab.setText("复议完成");
                } else {
                    finishTab.setText("复议完成" + "(" + w + ")");
                }
            }
        }
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Makes the tabIndicator of the given position visible and the others invisible. With 3 tabs
     * and position 1, tab 0 and tab 2 are hidden and tab 1 is shown. The loop stops at the first
     * tab without a custom view, and it returns when a view lacks the indicator.
     */
    private void dealWithDivder(int position) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab.getCustomView() == null) {
                break;
            }
            View divder = tab.getCustomView().findViewById(R.id.tabIndicator);
            if (divder == null) {
                return;
            }
            if (position == i) {
                divder.setVisibility(View.VISIBLE);
            } else {
                divder.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * tab页title设置
     */
    private void initTabTitle() {
        if (initDoneFlag) {
            return;
        }
        initDoneFlag = true;

        // These ids mark each custom view, so onTabUnselected can tell which tab it got without
        // its position.
        setTabsViews(0, R.id.tab0val, "全部");
        setTabsViews(1, R.id.tab1val, "复议中(0)");
        setTabsViews(2, R.id.tab2val, "复议完成(0)");

        tabs.getTabCount();
        // Tab 0 starts selected, so its indicator is shown first.
        dealWithDivder(0);
    }

    /**
     * 为指定位置的tab设置自定义title视图
     */
    private void setTabsViews(int position, int viewId, String val) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        // Inflated with no parent; setCustomView attaches it to the tab.
        View tabView = inflater.inflate(R.layout.tab_item, null);
        TextView tabTitle = tabView.findViewById(R.id.tabTitle);
        tabTitle.setText(val);
        tabView.setId(viewId);

        // A position with no tab is skipped, so this does nothing when fewer tabs exist.
        if (tabs.getTabAt(position) != null) {
            tabs.getTabAt(position).setCustomView(tabView);
        }
    }

    /**
     * Positions other than 0 and 1 all go to the finished-reconsideration page; a fragment not yet
     * created is skipped.
     */
    public void reFreshFragment(int position) {
        if (position == 0) {
            if (allFragment != null) {
                allFragment.onRefresh();
            }
        } else if (position == 1) {
            if (fyFragment != null) {
                fyFragment.onRefresh();
            }
        } else {
            if (fyFinishFragment != null) {
                fyFinishFragment.onRefresh();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Sends the search-click analytics event before opening SearchActivity with status
                // "6".
                MobclickAgent.onEvent(this, "guzhijieguo_dianji_search");
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("seacheractivity_status", "6");
                startActivity(intent);
                break;
        }
    }

    /**
     * 刷新各tab页列表
     */
    public void updateFragment() {
        if (allFragment != null) {
            allFragment.onRefresh();
        }
        if (isShowFyTab()) {
            if (fyFragment != null) {
                fyFragment.onRefresh();
                fyFinishFragment.onRefresh();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Finds the index equal to the selected tab's position, moves the indicator there and
        // reloads that page's list.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tab.getPosition() == i) {
                dealWithDivder(i);
                //进行数据的刷新
                reFreshFragment(i);
                break;
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // The tab is matched by its custom view id, not its position, and dealWithDivder is called
        // with that tab's own index.
        if (tab != null && tab.getCustomView() != null && R.id.tab0val == tab.getCustomView().getId()) {
            dealWithDivder(0);
        } else if (tab != null && tab.getCustomView() != null && R.id.tab1val == tab.getCustomView().getId()) {
            dealWithDivder(1);
        } else if (tab != null && tab.getCustomView() != null && R.id.tab2val == tab.getCustomView().getId()) {
            dealWithDivder(2);
        }

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valuation_result);
        // Must come before initView, which reads fragmentCount for the adapter and the offscreen
        // limit.
        fragmentCount = isShowFyTab() ? 3 : 1;
        initView();
        // The first layout pass after the tabs exist calls initTabTitle, which installs the custom
        // tab views.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        titleContent.setText("估值结果");
        tvRight.setText(getString(R.string.text_search));

        // Registration lets OnEvent receive UpdateFyBean posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, because refreshing the fragments touches their views.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void OnEvent(UpdateFyBean updateFyBean) {
        updateFragment();//刷新列表
    }

    /**
     * Puts one "all" fragment with status "6" into llFragmentFrameLayout. commitAllowingStateLoss
     * avoids an exception if this runs after the state is saved.
     */
    private void initFragments() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        EvaluationAndResultFragment fragment = new EvaluationAndResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", "6");
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.llFragmentFrameLayout, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page-view analytics event on every resume, not just on first creation.
        MobclickAgent.onEvent(this, "guzhijieguo_fangwen_show");
    }
}
