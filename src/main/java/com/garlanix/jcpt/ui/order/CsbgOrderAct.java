/*
 * Shows four CsdjFragment pages in one ViewPager with linked tabs. Each page is filtered by a
 * status string, and a back view and a search view are handled in onViewClicked. The fields are
 * injected by ButterKnife, so bind must run right after setContentView and before tabLayout or
 * viewPager are touched.
 */
package com.garlanix.jcpt.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.adpter.FmTabPagerAdapter;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.ui.fragment.order.CsdjFragment;
import com.garlanix.jcpt.ui.ordersearch.CsbgSearchActivity;

import java.util.ArrayList;

public class CsbgOrderAct extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;
    private FmTabPagerAdapter fmTabPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csdj);
        ButterKnife.bind(this);

        // titles and fragments are parallel lists, and index i of each feeds the i-th page through
        // FmTabPagerAdapter. Adding a page therefore means adding to both in the same order.
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        CsdjFragment allFragment = new CsdjFragment();
        CsdjFragment orderingFragment = new CsdjFragment();
        CsdjFragment reportedFragment = new CsdjFragment();
        CsdjFragment faildFragment = new CsdjFragment();
        // The all tab passes an empty status, unlike the numbered codes of the other three.
        allFragment.setStatus("");//全部
        orderingFragment.setStatus("1");//查询中
        reportedFragment.setStatus("2");//已出报告
        faildFragment.setStatus("3");//查询失败

        fragments.add(allFragment);
        fragments.add(orderingFragment);
        fragments.add(reportedFragment);
        fragments.add(faildFragment);

        titles.add("全部");
        titles.add("查询中");
        titles.add("已出报告");
        titles.add("查询失败");

        fmTabPagerAdapter = new FmTabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fmTabPagerAdapter);
        viewPager.setCurrentItem(0);
        // With four pages, a limit of 4 keeps every page alive, so switching tabs never rebuilds a
        // fragment.
        viewPager.setOffscreenPageLimit(4);
        // Tab labels come from the adapter's page titles, so this call must follow setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        // Selecting a tab only logs its index here.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.e("Csdj", "curIndex = " + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Both bound views route to one handler, and the clicked view's id picks between closing the
     * screen and opening CsbgSearchActivity.
     */
    @OnClick({R.id.ivBack, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.tvSearch:
                startActivity(new Intent(this, CsbgSearchActivity.class));
                break;
        }
    }
}
