/*
 * Lets the user pick a province and then one of its cities, and returns both to the caller as the
 * activity result. On start the presenter is attached and asked for provinces, which arrive
 * through showProvince. A province tap records curProvince and asks the presenter for cities,
 * which arrive through showCity and open the city drawer. getCityParams depends on curProvince, so
 * a province must be tapped before cities are requested.
 */
package com.garlanix.jcpt.ui.cityselect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.Utils.MyToast;
import com.garlanix.jcpt.adpter.CityAdapter;
import com.garlanix.jcpt.adpter.ProvinceAdapter;
import com.garlanix.jcpt.base.BaseActivity;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.City;
import com.garlanix.jcpt.data.vo.Province;
import com.garlanix.jcpt.presenter.AreaPresenter;
import com.garlanix.jcpt.viewinterface.AreaInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市选择页面
 */

public class AreaActivity extends BaseActivity implements AreaInterface,
        View.OnClickListener,
        AdapterView.OnItemClickListener {
    @BindView(R.id.title_return)
    ImageView title_return;
    @BindView(R.id.title_content)
    TextView title_content;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.province_list)
    ListView province_list;
    @BindView(R.id.city_list)
    ListView city_list;
    private AreaPresenter areaPresenter;
    /**
     * Filled by showProvince. Item taps index into it with the position from the adapter built
     * over this same list.
     */
    private List<Province> provinces;
    private List<City> cities;
    private Province curProvince;
    private City curCity;
    /**
     * The province whose cities are currently listed. It is set only when showCity runs, so it can
     * lag behind curProvince while a later request is pending.
     */
    private Province listedProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_layout);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created only in initView, so the check covers a destroy that happens
        // before initView ran.
        if (null != areaPresenter) {
            areaPresenter.detachView();
        }
    }

    private void initView() {
        String str = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the default title.
        if (TextUtils.isEmpty(str))
            str = "选择地区";
        title_content.setText(str);
        areaPresenter = new AreaPresenter(DataManager.getInstance(), activityInstance);
        areaPresenter.attachView(this);
        areaPresenter.loadProvince();
    }

    @Override
    public int getDefaultFontColor() {
        return getResources().getColor(R.color.grey3);
    }

    /**
     * 展示省份信息
     *
     * @param provinceList
     */
    @Override
    public void showProvince(ArrayList<Province> provinceList) {
        provinces = provinceList;
        province_list.setAdapter(new ProvinceAdapter(this, provinces));
    }

    /**
     * 展示城市信息
     *
     * @param list
     */
    @Override
    public void showCity(List<City> list) {
        // Opens the city drawer only if it is closed, so later loads for other provinces reuse the
        // drawer that is already open.
        if (!drawer_layout.isDrawerOpen(city_list)) {
            drawer_layout.openDrawer(city_list);
        }
        this.cities = list;
        // Pairing the province with the list when it is shown keeps the returned province matched
        // to the cities the user saw, even if another province was tapped in the meantime.
        listedProvince = curProvince;
        city_list.setAdapter(new CityAdapter(this, cities));
    }

    /**
     * 获取省份请求参数
     *
     * @return
     */
    @Override
    public Map<String, String> getProvinceParams() {
        Map<String, String> params = new HashMap<>();
        params.put("op", "GetProvJson");
        return EncryptNewUtils.encryptParams(params);
    }

    /**
     * 获取城市请求参数
     *
     * @return
     */
    @Override
    public Map<String, String> getCityParams() {
        Map<String, String> params = new HashMap<>();
        // curProvince starts null, so this throws a NullPointerException unless a province has
        // been tapped.
        params.put("ProvId", String.valueOf(curProvince.getId()));
        params.put("op", "GetCityJson");
        return EncryptNewUtils.encryptParams(params);
    }

    /**
     * 加载省份或获取城市出错
     *
     * @param error
     */
    @Override
    public void showError(String error) {
        // The error text is ignored; the same long toast is shown for both province and city
        // failures.
        MyToast.showLong("网络请求失败，请关闭再打开网络重试");
    }

    @Override
    @OnClick({R.id.title_return})
    public void onClick(View v) {
        if (v.getId() == R.id.title_return) {
            finish();
        }
    }

    @Override
    @OnItemClick({R.id.province_list, R.id.city_list})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this handler, so the parent's id tells which list was tapped.
        switch (parent.getId()) {
            case R.id.province_list:
                curProvince = provinces.get(position);
                areaPresenter.loadCity();
                break;
            case R.id.city_list:
                curCity = cities.get(position);
                Intent intent = new Intent();
                intent.setAction("com.garlanix.jcpt.city.select");
                // listedProvince rather than curProvince is returned, so the province matches the
                // listed city.
                intent.putExtra("province", listedProvince);
                intent.putExtra("city", curCity);
                // The caller reads RESULT_OK with the "province" and "city" extras. Leaving by the
                // back button finishes without setting a result.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
