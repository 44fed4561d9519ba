/*
 * Runs the same province-then-city picking flow as the other picker, but asks the presenter for
 * the full lists through loadAllProvince and loadAllCity. Both request maps also carry the current
 * user's task source id. A province tap records curProvince and requests its cities. showCity then
 * opens the city drawer and records which province the list belongs to. A city tap returns that
 * province and the chosen city as the activity result.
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
 * 省市选择页面 全部城市
 */
public class AreaAllActivity extends BaseActivity implements AreaInterface,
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
    private List<Province> provinces;
    private List<City> cities;
    private Province curProvince;
    /**
     * Set only when a city list is shown, so it names the province of the visible cities rather
     * than the last province tapped.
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
        // The presenter is null only if initView never ran, since it is created there.
        if (null != areaPresenter) {
            areaPresenter.detachView();
        }
    }

    private void initView() {
        String str = getIntent().getStringExtra("title");
        // Falls back to the default title when the extra is absent or empty.
        if (TextUtils.isEmpty(str))
            str = "选择地区";
        title_content.setText(str);
        areaPresenter = new AreaPresenter(DataManager.getInstance(), activityInstance);
        areaPresenter.attachView(this);
        areaPresenter.loadAllProvince();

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
        // Keeps the drawer open across loads, so tapping a second province simply replaces the
        // list.
        if (!drawer_layout.isDrawerOpen(city_list)) {
            drawer_layout.openDrawer(city_list);
        }
        cities = list;
        // Captured here so that a province tapped while its cities are still loading does not
        // break the returned pairing.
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
        // Reads the task source id from appContext.getUser_2(), so a user must be available there
        // before provinces load.
        params.put("taskSourceId", String.valueOf(appContext.getUser_2().getTaskSourceID()));
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public Map<String, String> getCityParams() {
        Map<String, String> params = new HashMap<>();
        // curProvince starts null, so this needs a province tap first or it throws a
        // NullPointerException.
        params.put("ProvId", String.valueOf(curProvince.getId()));
        params.put("op", "GetCityJson");
        params.put("taskSourceId", String.valueOf(appContext.getUser_2().getTaskSourceID()));
        return EncryptNewUtils.encryptParams(params);
    }

    @Override
    public void showError(String error) {
        // The error text is ignored; the same short toast is shown for either failure.
        MyToast.showShort("网络请求失败，请关闭再打开网络重试");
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
        // One handler serves both lists, and the parent's id tells which list was tapped.
        switch (parent.getId()) {
            case R.id.province_list:
                curProvince = provinces.get(position);
                areaPresenter.loadAllCity();
                break;
            case R.id.city_list:
                Intent intent = new Intent();
                // The result pairs listedProvince with the tapped city under the "province" and
                // "city" keys. The back button finishes without a result.
                intent.putExtra("province", listedProvince);
                intent.putExtra("city", cities.get(position));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
