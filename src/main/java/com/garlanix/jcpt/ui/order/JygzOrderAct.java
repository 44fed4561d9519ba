/*
 * Shows the simple-result query list as four tabs over a ViewPager, each tab a JygzFragment
 * filtered by a status string, with back and search buttons wired through ButterKnife. onCreate
 * sets the layout, binds the views, then builds parallel fragment and title lists whose indexes
 * must line up. Both lists go to FmTabPagerAdapter, and the TabLayout takes its labels from the
 * pager.
 */
package com.garlanix.jcpt.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.garlanix.jcpt.ui.fragment.order.JygzFragment;
import com.garlanix.jcpt.ui.ordersearch.JygzSearchActivity;

import java.util.ArrayList;

public class JygzOrderAct extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private FmTabPagerAdapter fmTabPagerAdapter;
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csdj);
        // Binding must follow setContentView so that the annotated views exist, and it must come
        // before any use of tvTitle, tabLayout or viewPager.
        ButterKnife.bind(this);
        tvTitle.setText("简易结果");

        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        JygzFragment fragment1 = new JygzFragment();
        JygzFragment fragment2 = new JygzFragment();
        JygzFragment fragment3 = new JygzFragment();
        JygzFragment fragment4 = new JygzFragment();

        // An empty status is the unfiltered all tab, and "1", "2" and "3" filter the querying,
        // report-issued and failed tabs in the same order as the titles below.
        fragment1.setStatus("");
        fragment2.setStatus("1");
        fragment3.setStatus("2");
        fragment4.setStatus("3");

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);

        titles.add("全部");
        titles.add("查询中");
        titles.add("已出报告");
        titles.add("查询失败");

        fmTabPagerAdapter = new FmTabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fmTabPagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 4 covers the other three pages, so switching tabs never tears down a
        // fragment.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selection only logs the index; the page switching itself comes from
                // setupWithViewPager.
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

    @OnClick({R.id.ivBack, R.id.tvSearch})
    public void onViewClicked(View view) {
        // ivBack closes this screen, and tvSearch opens JygzSearchActivity on top of it.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSearch:
                startActivity(new Intent(this, JygzSearchActivity.class));
                break;
        }
    }
}
