/*
 * Hosts the city picker: a province list fragment, plus a city list fragment inside a drawer. On a
 * fresh start each fragment is added once under its own tag. Tapping a province calls
 * openDrawerView, which resets and loads the city fragment, unlocks the drawer and opens it;
 * closing the drawer locks it shut again. The city fragment records its pick through
 * setCurrentSelectCity and then calls goBackWithResult, which hands the city back to the caller
 * under SELECT_CITYS_RESULT_KEY. Back closes an open drawer first, and only then leaves the
 * screen.
 */
package com.garlanix.jcpt.ui.cityselect;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ScreenUtils;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.view.CustomDrawerLayout;

public class SelectCityActivity extends BaseActivity implements DrawerLayout.DrawerListener {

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
    private final String TAG_PROVINCE="tag_province";
    private final String TAG_CITY="tag_city";

    public static final String FLAG_MODE_KEY = "flag_mode_key";
    public static final String SELECT_CITYS_RESULT_KEY = "select_citys_result";
    /**
     * Last city reported by the city fragment; goBack puts it in the result only when it is not
     * null.
     */
    private CityVo mCitysResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set while the base onCreate
        // runs.
        isShowChatIcon=false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_city_layout);
        ButterKnife.bind(this);
        // After a restore, the fragment manager recreates both fragments under the same tags, so
        // adding them again would stack duplicates in each container.
        if(savedInstanceState==null){
            FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_select_province,SelectProvinceFragment.getInstance(2),TAG_PROVINCE);
            fragmentTransaction.add(R.id.fragment_select_city,SelectSingleCityFragment.getInstance(2),TAG_CITY);
            // commitNow attaches the fragments synchronously, so getCityFragment and
            // getProvinceFragment can find them by tag as soon as onCreate returns.
            fragmentTransaction.commitNow();
        }

        initView();

    }
    private void initView() {
        titleContent.setText("选择城市");
        mDrawerLayout.addDrawerListener(this);
        // The drawer starts locked closed, so it cannot be swiped open before a province is
        // chosen; openDrawerView unlocks it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, getDrawerView());
        // Below API 21 a shadow drawable on the END edge marks the drawer. From API 21 on, a 3 dp
        // elevation plus a translation Z lifts the drawer view above the province list instead.
        if (Build.VERSION.SDK_INT < 21) {
            mDrawerLayout.setDrawerShadow(getResources().getDrawable(R.drawable.fill_yinying), Gravity.END);
        } else {
            int evevationSize = ScreenUtils.dpToPx(this, 3);
            mDrawerLayout.setDrawerElevation(evevationSize);
            getDrawerView().setTranslationZ(1);
        }
        // A transparent scrim leaves the province list undimmed behind the open drawer.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        titleReturn.setOnClickListener(v-> onBackPressed());
    }

    /**
     * Assumes the drawer panel is the second child of the drawer layout (index 1); reordering the
     * layout breaks every drawer call below.
     */
    private View getDrawerView() {
        return mDrawerLayout.getChildAt(1);
    }


    /**
     * The city fragment is cleared and given the province before the drawer opens; its request
     * then fires after the fragment's own half-second delay.
     */
    public void openDrawerView(CityVo provinceBean) {

        BaseSelectCityFragment baseSelectCityFragment=getCityFragment();
        baseSelectCityFragment.clearData();
        baseSelectCityFragment.firstRequestCitys(provinceBean);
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
        // Relocks the drawer so it can open again only through openDrawerView.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, getDrawerView());
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }


    @Override
    public void onBackPressed() {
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
        this.mCitysResult=cityVo;
    }

    /**
     * When confirming, RESULT_OK and the city are set only if a city was recorded; if none was,
     * and on the false branch, the activity finishes without setting a result here.
     */
    public void goBack(boolean isComfirm) {
        if (isComfirm) {
            if (mCitysResult != null) {
                Intent intent = new Intent();
                intent.putExtra(SelectCityActivity.SELECT_CITYS_RESULT_KEY, getCitysResult());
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
