/*
 * Lists rejected valuation orders in a pager of RejectedListFragment pages. A second,
 * approval-in-progress page is added only for users whose getIsOrderCheck is "1". When that page
 * is shown, the tabs get custom views with their own indicator, installed after layout by a posted
 * call, and tab selection toggles which indicator is visible. setTitleCount puts totals from
 * EvaluationData into the title and the tab labels.
 */
package com.garlanix.jcpt.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.vo.EvaluationData;
import com.garlanix.jcpt.ui.fragment.RejectedListFragment;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.view.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

public class RejectedListActivity extends BaseActivity {
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    /**
     * Title views inside the custom tab views. They stay null until setTabsViews runs, which
     * happens only when the second page is shown.
     */
    TextView tvTab1;
    TextView tvTab2;

    @BindView(R.id.ll_error)
    MyErrorLayout llError;

    /**
     * Decided once in onCreate. It sets both the page count and whether the tabs appear at all.
     */
    private boolean isShowCheckingList = false;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rejected_iist);
        ButterKnife.bind(this);
        mContext = this;

        // getUser_2 is dereferenced without a null check, so a user must be present before this
        // screen opens. It must also be set before initWidgets, which reads the flag.
        if ("1".equals(AppContext.getContext().getUser_2().getIsOrderCheck())) {
            isShowCheckingList = true;
        }
        initWidgets();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "jigou_beijupingfangwen");
    }

    private void initWidgets() {
        titleContent.setText("被拒评");
        tvRight.setText("搜索");
        tvRight.setVisibility(View.GONE);

        // An offscreen limit of 2 keeps both pages alive when two are shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        // Page 0 loads status "9". Any other position loads status "11".
                        return RejectedListFragment.newInstance("9");
                    default:
                        return RejectedListFragment.newInstance("11");
                }
            }

            @Override
            public int getCount() {

                // With one page, only the status "9" list is reachable.
                return isShowCheckingList ? 2 : 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 1 gets the second label and every other position gets the first. When
                // the tabs are shown, setTabsViews covers these labels with custom views.
                switch (position) {
                    default:
                        return "被拒评(0)";
                    case 1:
                        return "审批中(0)";
                }
            }
        });

        if(!isShowCheckingList){
            tabs.setVisibility(View.GONE);
        }else {
            // setIndicator is posted so it runs after setupWithViewPager, on the next line, has
            // created the tabs from the adapter. Run directly, getTabAt would have no tabs to
            // return yet.
            tabs.post(() -> setIndicator());
            tabs.setupWithViewPager(viewPager);
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The selected tab is recognised by the id of its custom view (tab0val or
                    // tab1val), set in setTabsViews. If a tab has no custom view yet, nothing
                    // changes.
                    if (tab != null && tab.getCustomView() != null && R.id.tab0val == tab.getCustomView().getId()) {
                        dealIndicator(tabs, 0, true);
                        dealIndicator(tabs, 1, false);
                    } else if (tab != null && tab.getCustomView() != null && R.id.tab1val == tab.getCustomView().getId()) {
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
     * Installs the custom tab views, then shows the first tab's indicator and hides the second's,
     * matching the pager's initial page.
     */
    public void setIndicator() {
        setTabsViews();
        dealIndicator(tabs, 0, true);
        dealIndicator(tabs, 1, false);
    }

    private void setTabsViews() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no inflater the custom views are skipped. dealIndicator then finds no custom view
        // and does nothing.
        if (inflater == null) {
            return;
        }
        // Both tabs inflate the same tab_item layout. The distinct ids set below are what the
        // selection listener uses to tell them apart.
        final View view0 = inflater.inflate(R.layout.tab_item, null);
        final View view1 = inflater.inflate(R.layout.tab_item, null);
        tvTab1 = view0.findViewById(R.id.tabTitle);
        tvTab2 = view1.findViewById(R.id.tabTitle);
        tvTab1.setText("被拒评(0)");
        tvTab2.setText("审批中(0)");
        view0.setId(R.id.tab0val);
        view1.setId(R.id.tab1val);
        tabs.getTabAt(0).setCustomView(view0);
        tabs.getTabAt(1).setCustomView(view1);
    }

    /**
     * Shows or hides the tabIndicator view inside the tab at index. INVISIBLE keeps its space, so
     * tab width does not change. The tab at index must exist, because getTabAt's result is used
     * unchecked.
     */
    private void dealIndicator(TabLayout tab, int index, boolean show) {
        if (tab.getTabAt(index).getCustomView() != null) {
            View view0 = tab.getTabAt(index).getCustomView().findViewById(R.id.tabIndicator);
            if (view0 != null) {
                view0.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * getTaskInfoList must be non-null, because the check below calls it outside the try. Inside
     * the try the title is always set to the label plus getTaskCount, for example "12" gives
     * "(12)", replacing the plain title set for two "0" counts. An exception there is printed and
     * leaves the texts set so far.
     */
    public void setTitleCount(EvaluationData evaluationData) {
        if (evaluationData != null) {
            if ("0".equals(evaluationData.getTaskInfoList().getTaskWaitAppraiseCount())
                    && "0".equals(evaluationData.getTaskInfoList().getTaskWaitAppraisingCount())) {
                titleContent.setText("被拒评");
            }

            try {
                String should = evaluationData.getTaskInfoList().getTaskCount();
                titleContent.setText("被拒评" + "(" + should + ")");
                if (isShowCheckingList) {
                    tvTab1.setText("被拒评(" + evaluationData.getTaskInfoList().getTaskWaitAppraiseCount() + ")");
                    tvTab2.setText("审批中(" + evaluationData.getTaskInfoList().getTaskWaitAppraisingCount() + ")");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
