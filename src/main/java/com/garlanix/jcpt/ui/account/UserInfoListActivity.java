/*
 * Shows the account data fetched through the presenter as tabs in a ViewPager, with a popup that
 * picks the range type sent in each request. onCreate binds the views and calls init, which builds
 * the popup and its condition rows, creates the four tab fragments, links the tabs to the pager,
 * and sends the first request through loadData. Each result arrives in onHGInfoResult, which
 * replaces datas, runs initData to add one tab per item-number hundred range present, and fills
 * the visible fragment. The lists fragments and mTitles are shared with PageAdapter and must grow
 * together in the same order, because the adapter reads the title for a pager position from
 * mTitles.
 */
package com.garlanix.jcpt.ui.account;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.base.BaseMVPActivity;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.account.HGInfoBean;
import com.garlanix.jcpt.event.BaseEvent;
import com.garlanix.jcpt.presenter.HGInfoPresenter;
import com.garlanix.jcpt.ui.fragment.hegui.HGBaseBasicFragment;
import com.garlanix.jcpt.ui.fragment.hegui.HGBasicFragment;
import com.garlanix.jcpt.ui.fragment.hegui.HGCarInfoFragment;
import com.garlanix.jcpt.ui.fragment.hegui.HGEquipmentFragment;
import com.garlanix.jcpt.ui.fragment.hegui.HGUsingFragment;
import com.garlanix.jcpt.viewinterface.IHGView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MVP view for the presenter it creates in createPresenter; mPresenter is inherited
 * from BaseMVPActivity.
 */
public class UserInfoListActivity extends BaseMVPActivity<IHGView, HGInfoPresenter> implements IHGView {

    @BindView(R.id.title_content)
    TextView tvTitle;
    @BindView(R.id.title_return)
    ImageView ivBack;

    @BindView(R.id.my_root)
    View my_root;

    @BindView(R.id.linCondition)
    LinearLayout linCondition;
    @BindView(R.id.txtTime)
    TextView txtTime;

    @BindView(R.id.imgTriangle)
    ImageView imgTriangle;
    /**
     * These popup views are not bound by ButterKnife because they live in the popup layout;
     * initPopWindow assigns them with findViewById, so they are null until it runs.
     */
    RelativeLayout relConditionDay;
    TextView txtConditionDay;
    ImageView imgDay;
    RelativeLayout relConditionMonth;
    TextView txtConditionMonth;
    ImageView imgMonth;
    RelativeLayout relConditionYear;
    TextView txtConditionYear;
    ImageView imgYear;

    PageAdapter pageAdapter;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Holds one entry per popup row, in day, month, year order, for showZhCondition to highlight
     * the row whose label matches txtTime.
     */
    List<Condition> conditions = new ArrayList<>();
    /**
     * Grows in step with fragments and is never cleared, so index i is the title of fragment i.
     */
    private LinkedList<String> mTitles = new LinkedList<String>();

    private PopupWindow mPopWindow;

    /**
     * Set to 1, 2 or 3 by the day, month and year rows of the popup and sent as the "rangeType"
     * request parameter; starts at 1.
     */
    int rangeType = 1;

    /**
     * Keeps the last non-empty result; a null or empty result leaves the previous list in place.
     */
    List<HGInfoBean> datas = new ArrayList<>();

    /**
     * Tabs in the order their item-number range first appeared; each fragment is added at most
     * once and never removed.
     */
    LinkedList<HGBaseBasicFragment> fragments = new LinkedList<HGBaseBasicFragment>();

    /**
     * Created once in init so that later results reuse the same instances and fragments.contains
     * finds them.
     */
    private HGBasicFragment hgBasicFragment;
    private HGCarInfoFragment hgCarInfoFragment;
    private HGUsingFragment hgUsingFragment;
    private HGEquipmentFragment hgEquipmentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_list);
        // Binding must come before init, which reads tvTitle, txtTime and the other bound views.
        ButterKnife.bind(this);
        // Registered here, so the isRegistered check in init skips a second registration;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public HGInfoPresenter createPresenter() {
        return new HGInfoPresenter(this);
    }

    protected void init() {
        tvTitle.setText("用户账号信息");

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before the Condition entries are built, since it is what assigns
        // txtConditionDay, imgDay and the other popup views.
        initPopWindow();
        conditions.add(new Condition(txtConditionDay, imgDay));
        conditions.add(new Condition(txtConditionMonth, imgMonth));
        conditions.add(new Condition(txtConditionYear, imgYear));

        hgBasicFragment = new HGBasicFragment();
        hgCarInfoFragment = new HGCarInfoFragment();
        hgUsingFragment = new HGUsingFragment();
        hgEquipmentFragment = new HGEquipmentFragment();

        // Tapping a tab moves the pager; setupWithViewPager in initData adds the reverse link.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab receives datas only when it is selected. The visible tab is filled directly
                // in onHGInfoResult.
                fragments.get(position).setDataInfo(datas);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first request uses the initial rangeType of 1.
        loadData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Sorted ascending by item number so tabs are appended in range order. A null number
        // sorts after all numbered items, and such entries are skipped below.
        Collections.sort(datas, (hgInfoBean, t1) -> {
            // When either number is null, a null left side yields 1, a null right side yields -1,
            // and two nulls yield 0.
            if (hgInfoBean.getItemNo() == null || t1.getItemNo() == null)
                return (hgInfoBean.getItemNo() == null ? 1 : 0) - (t1.getItemNo() == null ? 1 : 0);
            // For example 205 and 110 give 95, so the item numbered 110 sorts first.
            return hgInfoBean.getItemNo() - t1.getItemNo();
        });
        for (HGInfoBean bean : datas) {
            if (bean.getItemNo() == null) continue;
            int p = bean.getItemNo();
            // Each hundred block maps to one fragment: 100–199, 200–299, 300–399, 400–499; numbers
            // outside these blocks add no tab. For items 105, 110 and 310 the result is two tabs,
            // the basic one then the using one.
            if (p >= 100 && p <= 199 && !fragments.contains(hgBasicFragment)) {
                fragments.add(hgBasicFragment);
                // The title check mirrors the fragment check so both lists stay the same length.
                if (!mTitles.contains("用户基本信息"))
                    mTitles.add("用户基本信息");
            } else if (p >= 200 && p <= 299 && !fragments.contains(hgCarInfoFragment)) {
                fragments.add(hgCarInfoFragment);
                if (!mTitles.contains("车辆信息"))
                    mTitles.add("车辆信息");
            } else if (p >= 300 && p <= 399 && !fragments.contains(hgUsingFragment)) {
                fragments.add(hgUsingFragment);
                if (!mTitles.contains("使用过程信息"))
                    mTitles.add("使用过程信息");
            } else if (p >= 400 && p <= 499 && !fragments.contains(hgEquipmentFragment)) {
                fragments.add(hgEquipmentFragment);
                if (!mTitles.contains("用户设备信息"))
                    mTitles.add("用户设备信息");
            }
        }

        // The adapter and tab wiring are set up only on the first result. Later reloads append
        // to fragments and mTitles and notify the adapter.
        if (pageAdapter == null) {
            pageAdapter = new PageAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(pageAdapter);
            // Skipped when no range matched, leaving the pager with zero pages.
            if (fragments.size() > 0)
                mViewPager.setCurrentItem(0);
            // Builds the tabs from getPageTitle, which is why mTitles must match fragments.
            mTabLayout.setupWithViewPager(mViewPager);
        } else {
            // Makes the pager and tabs pick up fragments appended by this reload.
            pageAdapter.notifyDataSetChanged();
        }
    }

    private void loadData() {

        // For rangeType 2 the request map is {"v": "1.0", "rangeType": "2"}.
        Map<String, String> maps = new HashMap<>();
        maps.put("v", "1.0");
        maps.put("rangeType", rangeType + "");
        mPresenter.getInfoCustomerList(maps);
    }

    private void initPopWindow() {
        // The popup and its listeners are built once; later calls only reapply the focus and
        // outside-touch flags.
        if (mPopWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_zh_condition, null);
            mPopWindow = new PopupWindow(view,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    true);
            relConditionDay = (RelativeLayout) view.findViewById(R.id.relConditionDay);
            txtConditionDay = (TextView) view.findViewById(R.id.txtConditionDay);
            imgDay = (ImageView) view.findViewById(R.id.imgDay);
            relConditionMonth = (RelativeLayout) view.findViewById(R.id.relConditionMonth);
            txtConditionMonth = (TextView) view.findViewById(R.id.txtConditionMonth);
            imgMonth = (ImageView) view.findViewById(R.id.imgMonth);
            relConditionYear = (RelativeLayout) view.findViewById(R.id.relConditionYear);
            txtConditionYear = (TextView) view.findViewById(R.id.txtConditionYear);
            txtConditionYear = (TextView) view.findViewById(R.id.txtConditionYear);
            imgYear = (ImageView) view.findViewById(R.id.imgYear);

            mPopWindow.setClippingEnabled(false);
            // Each row copies its label into txtTime, which showZhCondition later compares with
            // the row labels, then sets the range and reloads before closing the popup.
            relConditionDay.setOnClickListener(v -> {
                txtTime.setText(txtConditionDay.getText().toString());
                rangeType = 1;
                loadData();
                mPopWindow.dismiss();
            });
            relConditionMonth.setOnClickListener(v -> {
                txtTime.setText(txtConditionMonth.getText().toString());
                rangeType = 2;
                loadData();
                mPopWindow.dismiss();
            });
            relConditionYear.setOnClickListener(v -> {
                txtTime.setText(txtConditionYear.getText().toString());
                rangeType = 3;
                loadData();
                mPopWindow.dismiss();
            });
            // A transparent background together with setOutsideTouchable lets a touch outside the
            // content dismiss the popup.
            mPopWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            // Restores the down arrow and black text that showZhCondition changed when opening.
            mPopWindow.setOnDismissListener(() -> {
                imgTriangle.setImageResource(R.drawable.zh_triangle_down);
                txtTime.setTextColor(getResources().getColor(R.color.black_font));
            });
        }
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
    }

    private void showZhCondition() {
        if (txtTime != null) {
            // Highlights a row only when its label text equals txtTime exactly; entries with null
            // views are skipped.
            for (int i = 0; i < conditions.size(); i++) {
                Condition condition = conditions.get(i);
                if (condition != null && condition.getTvName() != null && condition.getImg() != null) {
                    if (txtTime.getText().toString().equals(condition.getTvName().getText().toString())) {
                        condition.getTvName().setTextColor(getResources().getColor(R.color.font_blue));
                        condition.getImg().setVisibility(View.VISIBLE);
                    } else {
                        condition.getTvName().setTextColor(getResources().getColor(R.color.black_font));
                        condition.getImg().setVisibility(View.GONE);
                    }
                }
            }
            imgTriangle.setImageResource(R.drawable.zh_triangle_up);
            txtTime.setTextColor(getResources().getColor(R.color.font_blue));
            // Places the popup top 98 dp, converted by ScreenUtils, plus the status bar height
            // below the window top.
            final int statusHeight = ScreenUtils.dpToPx(UserInfoListActivity.this, 98) + ScreenUtils.getStatusHeight(UserInfoListActivity.this);
            mPopWindow.showAtLocation(linCondition, Gravity.TOP, 0, statusHeight);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.title_return, R.id.linCondition})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_return:
                finish();
                break;
            case R.id.linCondition:
                showZhCondition();
                break;
        }
    }

    /**
     * Reads the live fragments and mTitles lists, so appended tabs show up once
     * notifyDataSetChanged is called.
     */
    public class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    /**
     * Gives the class a subscriber method; EventBus refuses to register an object that has none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onHGInfoResult(List<HGInfoBean> result) {
        // initData runs even for an empty response, so an empty first response still creates the
        // adapter with zero pages.
        if (result != null && result.size() > 0) {
            datas.clear();
            datas.addAll(result);
        }
        initData();
        // Only the visible tab is filled here. The other tabs get datas through onPageSelected.
        if (fragments.size() > 0)
            fragments.get(mViewPager.getCurrentItem()).setDataInfo(datas);
    }

    @Override
    public void onHGInfoResponse(BaseResponse response) {

    }

    /**
     * Pairs a popup row's label with its check image for highlighting.
     */
    class Condition {
        TextView tvName;
        ImageView img;

        public Condition(TextView tvName, ImageView img) {
            this.tvName = tvName;
            this.img = img;
        }


        public TextView getTvName() {
            return tvName;
        }

        public void setTvName(TextView tvName) {
            this.tvName = tvName;
        }

        public ImageView getImg() {
            return img;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }
    }
}
