/*
 * Shows evaluation-result orders as pages of EvaluationAndResultFragment in a ViewPager, with two
 * optional extra tabs for 复议中 and 复议完成. onCreateAfter fixes the page count, registers a
 * global-layout listener and subscribes to EventBus, and initChildView then builds the adapter
 * from that count. An UpdateFyBean event refreshes the cached fragments, and selecting a tab moves
 * the custom indicator and refreshes that page. isShowFyTab returns false here, so unless a
 * subclass overrides it there is one page, the tabs are hidden and no custom tab views are built.
 */
package com.garlanix.jcpt.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.UpdateFyBean;
import com.garlanix.jcpt.data.vo.order.OrderCountBean;
import com.garlanix.jcpt.ui.fragment.order.EvaluationAndResultFragment;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ValuationResultOrderAct extends AbsOrderAct implements
		TabLayout.OnTabSelectedListener {

	/**
	 * Global layout fires on every layout pass, so this flag makes initTabTitle inflate the custom
	 * tab views only once.
	 */
	private boolean initDoneFlag = false;

	TabLayout tabs;
	ViewPager viewPager;
	private EvaluationAndResultFragment allFragment;
	private EvaluationAndResultFragment fyFragment;
	private EvaluationAndResultFragment fyFinishFragment;
	/**
	 * The page count is 3 with tabs and 1 without; getCount and setOffscreenPageLimit read it, so
	 * it must be set before initChildView runs. It is 0 until onCreateAfter.
	 */
	int fragmentCount = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the register call in onCreateAfter, so the bus drops its reference to this
		// activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread because it calls into the fragments.
	 */
	@Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
	public void OnEvent(UpdateFyBean pBean) {
		updateFragment();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this,"guzhijieguo_fangwen_show");
	}

	public void updateFragment(){
		if (allFragment != null){
			allFragment.onRefresh();
		}
		// The two 复议 fragments are refreshed only when their tabs exist.
		if (isShowFyTab()){
			if (fyFragment != null){
				fyFragment.onRefresh();
				fyFinishFragment.onRefresh();
			}
		}
	}

	@Override
	public void onCreateAfter() {
		fragmentCount = isShowFyTab() ? 3 : 1;
		// The listener is never removed, so it runs on every layout pass; initDoneFlag keeps the
		// tab setup to one run.
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
		EventBus.getDefault().register(this);
	}

	@Override
	public void initChildView() {

		tabs = (TabLayout) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		// The limit equals the page count, so every page's fragment stays attached while off
		// screen.
		viewPager.setOffscreenPageLimit(fragmentCount);
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {

				// Position 0 gets this screen's status "6" with selectFlag "0", position 1 gets
				// "100", and position 2 gets "101". Each call builds fresh arguments for the
				// cached instance.
				switch (position) {
					case 0:
						if (allFragment == null){
							allFragment = new EvaluationAndResultFragment();
						}
						Bundle allBundle = new Bundle();
						allBundle.putString("status", getOrderStatus());
						allBundle.putString("selectFlag", "0");
						allFragment.setArguments(allBundle);
						return allFragment;

					case 1:
						if (fyFragment == null){
							fyFragment = new EvaluationAndResultFragment();
						}
						Bundle fyBundle = new Bundle();
						fyBundle.putString("status", "100");
						fyFragment.setArguments(fyBundle);
						return fyFragment;
					case 2:
						if (fyFinishFragment == null){
							fyFinishFragment = new EvaluationAndResultFragment();
						}
						Bundle finishBundle = new Bundle();
						finishBundle.putString("status", "101");
						fyFinishFragment.setArguments(finishBundle);
						return fyFinishFragment;
					default:
						if (allFragment == null){
							allFragment = new EvaluationAndResultFragment();
						}
						Bundle defaultBundle = new Bundle();
						defaultBundle.putString("status", "6");
						allFragment.setArguments(defaultBundle);
						return allFragment;
				}
			}

			@Override
			public int getCount() {
				return fragmentCount;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Restored fragments skip getItem, so the cached fields are taken from here.
				Fragment fragment = (Fragment) super.instantiateItem(container, position);
				// Position 0 and any other unmatched position fill allFragment.
				if (position == 1) {
					fyFragment = (EvaluationAndResultFragment) fragment;
				} else if (position == 2) {
					fyFinishFragment = (EvaluationAndResultFragment) fragment;
				} else {
					allFragment = (EvaluationAndResultFragment) fragment;
				}
				return fragment;
			}

			@Override
			public CharSequence getPageTitle(int position) {

				// These titles carry fixed counts of 0; initTabTitle later replaces the tab views
				// with custom ones showing the same text.
				switch (position) {
					case 1:
						return "复议中(0)";
					case 2:
						return "复议完成(0)";
					case 0:
					default:
						return "全部";
				}
			}
		});

		// setupWithViewPager creates one tab per adapter page, titled by getPageTitle; the
		// listener is added only in the tab case.
		if (isShowFyTab()){
			tabs.addOnTabSelectedListener(this);
			tabs.setupWithViewPager(viewPager);
			tabs.setVisibility(View.VISIBLE);
		}else {
			tabs.setVisibility(View.GONE);
		}
	}

	private void initTabTitle(){
		if (initDoneFlag){
			return;
		}
		initDoneFlag = true;
		// Each custom view gets a distinct id, which onTabUnselected later uses to tell the tabs
		// apart.
		setTabsViews(0, R.id.tab0val,"全部");
		setTabsViews(1, R.id.tab1val,"复议中(0)");
		setTabsViews(2, R.id.tab2val, "复议完成(0)");
		tabs.getTabCount();
		// The indicator starts on the first tab, matching the pager's initial page.
		dealWithDivder(0);
	}

	private void setTabsViews(int position, int tabId, String customTitle){
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater == null) {
			return;
		}
		// Inflated without a parent; the tab takes ownership through setCustomView.
		View customViewLoan = inflater.inflate(R.layout.tab_item, null);
		TextView tabTitle = (TextView) customViewLoan.findViewById(R.id.tabTitle);
		tabTitle.setText(customTitle);
		customViewLoan.setId(tabId);
		// getTabAt returns null for a position past the tab count, so missing tabs are skipped.
		if (tabs.getTabAt(position) != null){
			tabs.getTabAt(position).setCustomView(customViewLoan);
		}
	}

	ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// -1 marks a failed read; only if both reads fail is setup skipped. A width of 0
			// before layout still counts as read.
			int pDecorViewWidth = -1;
			int pDecorViewHeight = -1;
			try {
				pDecorViewWidth = getWindow().getDecorView().getWidth();
				pDecorViewHeight = getWindow().getDecorView().getHeight();
			} catch (Exception pE) {

			}

			if ((pDecorViewWidth != -1 || pDecorViewHeight != -1) && isShowFyTab()){
					initTabTitle();
			}
		}
	};

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// The loop only confirms that the position is within the current tab count, then acts on
		// that index and stops.
		for (int i = 0; i < tabs.getTabCount(); i++) {
			if (tab.getPosition() == i) {
				dealWithDivder(i);
				reFreshFragment(i);
				return;
			}
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		// Only tabs whose custom view has one of the three ids set in setTabsViews are handled; a
		// tab without a custom view is ignored.
		if (tab != null && tab.getCustomView() != null && R.id.tab0val == tab.getCustomView().getId()) {
			dealWithDivder(0);
		} else if (tab != null && tab.getCustomView() != null && R.id.tab1val == tab.getCustomView().getId()) {
			dealWithDivder(1);
		}else if (tab != null && tab.getCustomView() != null && R.id.tab2val == tab.getCustomView().getId()){
			dealWithDivder(2);
		}
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	/**
	 * Any position other than 0 or 1 refreshes the 复议完成 fragment.
	 */
	public void reFreshFragment(int pPosition) {
		if (pPosition == 0) {
			if (allFragment != null) {
				allFragment.onRefresh();
			}
		} else if(pPosition == 1){
			if (fyFragment != null){
				fyFragment.onRefresh();
			}
		}else {
			if (fyFinishFragment != null) {
				fyFinishFragment.onRefresh();
			}
		}
	}


	/**
	 * 处理TabItem 文字下边的指示条
	 *
	 * @param pSelect 选中TabItem 的位置
	 */
	private void dealWithDivder(int pSelect) {
		// For pSelect 1 with three custom tabs, tab 0 is hidden, tab 1 is visible and tab 2 is
		// hidden. The loop stops at the first tab lacking a custom view or indicator, leaving
		// later tabs untouched.
		for (int i = 0; i < tabs.getTabCount(); i++) {
			TabLayout.Tab tabAt = tabs.getTabAt(i);
			if (tabAt.getCustomView() != null) {
				View divider = tabAt.getCustomView().findViewById(R.id.tabIndicator);
				if (divider != null) {
					if (pSelect == i) {
						divider.setVisibility(View.VISIBLE);
					} else {
						divider.setVisibility(View.INVISIBLE);
					}
				} else {
					return;
				}
			} else {
				return;
			}
		}
	}


	@Override
	public int getChildLayoutId() {
		return R.layout.activity_valuation_result;
	}

	@Override
	public String getOrderStatus() {
		return "6";
	}

	@Override
	public String getOrderTitle() {
		return "云评估结果";
	}

	@Override
	public String getUmengSearchType() {
		return "guzhijieguo_dianji_search";
	}

	public boolean isShowFyTab(){
		// Always false in this class, which yields fragmentCount 1 and hidden tabs.
		return false;
	}

	@Override
	public void setFastOnlineData(OrderCountBean pBean) {
		if (pBean != null) {
			// Only exactly 0 gives the plain title: 1000 gives 云评估结果(999+), 5 gives 云评估结果(5), and
			// a negative total such as -3 gives 云评估结果(-3).
			if (pBean.getTotalCount() == 0) {
				titleContent.setText("云评估结果");
			}else if (pBean.getTotalCount() > 999) {
				titleContent.setText("云评估结果(999+)");
			}
			else {
				titleContent.setText("云评估结果(" + pBean.getTotalCount() + ")");
			}
		}
	}
}
