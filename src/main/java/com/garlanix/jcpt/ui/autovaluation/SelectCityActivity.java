/*
 * Hosts a province list and a city list for choosing one vehicle city, and returns the choice to
 * the caller. The province fragment sits in the main area, and the city fragment sits in a side
 * drawer that stays locked closed until openDrawerView loads cities for a CityVo and opens it.
 * Closing the drawer locks it again. setCurrentSelectCity stores the choice, and goBack(true)
 * returns it under SELECT_CITYS_RESULT_KEY with RESULT_OK. The back button closes an open drawer
 * before it leaves the screen.
 */
package com.garlanix.jcpt.ui.autovaluation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.choosestyle.DisplayUtils;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.ui.cityselect.BaseSelectCityFragment;
import com.garlanix.jcpt.ui.cityselect.SelectProvinceFragment;
import com.garlanix.jcpt.ui.cityselect.SelectSingleCityFragment;
import com.garlanix.jcpt.view.CustomDrawerLayout;

/**
 * 用来选取车辆城市
 */

public class SelectCityActivity extends BaseActivity implements DrawerLayout.DrawerListener {
    /**
     * Intent extra key for the chosen CityVo set by goBack(true).
     */
    public final static String SELECT_CITYS_RESULT_KEY = "select_citys_result";
    public final static String FLAG_MODE_KEY = "flag_mode_key";

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_return)
    ImageView titleReturn;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.settting_msg)
    ImageView setttingMsg;
    @BindView(R.id.setting_ivDot)
    ImageView settingIvDot;
    @BindView(R.id.llTitle)
    LinearLayout llTitle;
    @BindView(R.id.fragment_select_province)
    FrameLayout fragmentSelectProvince;
    @BindView(R.id.fragment_select_city)
    FrameLayout fragmentSelectCity;
    @BindView(R.id.drawer)
    CustomDrawerLayout mDrawerLayout;

    private CityVo mCitysResult;
    private final String TAG_PROVINCE = "tag_province";
    private final String TAG_CITY = "tag_city";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        isShowChatIcon = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_city_layout);
        ButterKnife.bind(this);

        // Adds the fragments only on a fresh start. After recreation, the fragment manager
        // restores them under the same tags, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            FragmentTransaction transition = getSupportFragmentManager().beginTransaction();
            SelectProvinceFragment provinceFragment = SelectProvinceFragment.getInstance(2);
            transition.add(R.id.fragment_select_province, provinceFragment, TAG_PROVINCE);

            SelectSingleCityFragment cityFragment = SelectSingleCityFragment.getInstance(2);
            transition.add(R.id.fragment_select_city, cityFragment, TAG_CITY);
            // commitNow makes the fragments findable by tag at once, so getCityFragment works as
            // soon as onCreate returns.
            transition.commitNow();
        }
        initView();
    }

    private void initView() {
        titleContent.setText("选择城市");

        mDrawerLayout.addDrawerListener(this);
        // Locked closed so a swipe cannot open an empty city list. Only openDrawerView unlocks it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, getDrawerView());
        // Below API 21 the drawer gets a shadow drawable. From 21 on it uses elevation instead: 3
        // dp converted to pixels, plus a Z translation so it draws above the main content.
        if (Build.VERSION.SDK_INT < 21) {
            mDrawerLayout.setDrawerShadow(getResources().getDrawable(R.drawable.fill_yinying), GravityCompat.END);
        } else {
            int drawerElevation = DisplayUtils.dpToPx(this, 3);
            mDrawerLayout.setDrawerElevation(drawerElevation);
            getDrawerView().setTranslationZ(1);
        }
        // The transparent scrim leaves the province list undimmed while the drawer is open.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);

        titleReturn.setOnClickListener(v -> onBackPressed());

    }

    /**
     * The drawer panel is taken to be the layout's second child, index 1. Reordering the children
     * in select_city_layout would point every drawer call here at the wrong view.
     */
    private View getDrawerView() {
        return mDrawerLayout.getChildAt(1);
    }

    /**
     * Clears the city fragment's old data before requesting cities for cityVo, so the list from a
     * previous province is not shown while the new one loads. This relies on the fragment added in
     * onCreate being present under TAG_CITY.
     */
    public void openDrawerView(CityVo cityVo) {
        BaseSelectCityFragment cityFragment = getCityFragment();
        cityFragment.clearData();
        cityFragment.firstRequestCitys(cityVo);

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, getDrawerView());

        mDrawerLayout.openDrawer(getDrawerView());
    }

    private SelectProvinceFragment getProvinceFragment() {
        return (SelectProvinceFragment) getSupportFragmentManager().findFragmentByTag(TAG_PROVINCE);
    }

    private BaseSelectCityFragment getCityFragment() {
        return (BaseSelectCityFragment) getSupportFragmentManager().findFragmentByTag(TAG_CITY);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        titleContent.setText("选择城市");
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        titleContent.setText("选择城市");
        // Locks the drawer again on close, so it can be reopened only through openDrawerView with
        // fresh data.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, getDrawerView());
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }


    @Override
    public void onBackPressed() {
        // If the drawer is open, back only closes it. A second back then leaves the activity.
        if (mDrawerLayout.isDrawerOpen(getDrawerView())) {
            mDrawerLayout.closeDrawer(getDrawerView());
        } else {
            super.onBackPressed();
        }
    }

    public void goBackWithResult() {
        goBack(true);
    }

    public void setCurrentSelectCity(CityVo cityVo) {
        mCitysResult = cityVo;
    }

    /**
     * With isBackResult true and nothing selected, no result is set. The caller then gets the
     * Activity default, RESULT_CANCELED with no data, just as with false.
     */
    public void goBack(boolean isBackResult) {
        if (isBackResult) {
            if (mCitysResult != null) {
                Intent intent = new Intent();
                intent.putExtra(SELECT_CITYS_RESULT_KEY, getCitysResult());
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            finish();
        }
    }

    public CityVo getCitysResult() {
        return mCitysResult;
    }

}
