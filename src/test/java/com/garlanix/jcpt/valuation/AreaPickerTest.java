package com.garlanix.jcpt.valuation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.data.vo.City;
import com.garlanix.jcpt.data.vo.Province;
import com.garlanix.jcpt.ui.cityselect.AreaActivity;
import com.garlanix.jcpt.ui.cityselect.AreaAllActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class AreaPickerTest extends ServerTestBase {

    /** Opens the picker as the order forms do, taps the province at row p and the city at row c. */
    private static Intent pick(Class<? extends Activity> picker, int provinces, int p, int c) {
        Activity a = Robolectric.buildActivity(picker, new Intent().putExtra("title", "下单地区")).setup().get();
        ListView provinceList = a.findViewById(R.id.province_list);
        waitUntil("provinces", () -> provinceList.getAdapter() != null);
        assertEquals(provinces, provinceList.getAdapter().getCount());
        provinceList.performItemClick(null, p, 0);
        ListView cityList = a.findViewById(R.id.city_list);
        waitUntil("cities", () -> cityList.getAdapter() != null);
        cityList.performItemClick(null, c, 0);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        return Shadows.shadowOf(a).getResultIntent();
    }

    @Test
    public void orderAreaOffersTheOnlineProvincesAndAllAreasEveryProvince() throws Exception {
        login();
        Intent online = pick(AreaActivity.class, 2, 1, 1); // 北京, 广东 are open to online orders
        assertEquals("广东", ((Province) online.getParcelableExtra("province")).getName());
        assertEquals("深圳", ((City) online.getParcelableExtra("city")).getName());
        Intent all = pick(AreaAllActivity.class, 3, 2, 1);
        assertEquals("河北", ((Province) all.getParcelableExtra("province")).getName());
        assertEquals("保定", ((City) all.getParcelableExtra("city")).getName());
    }

    @Test
    public void aCityTappedWhileAnotherProvinceLoadsComesWithTheListedProvince() throws Exception {
        login();
        Activity a = Robolectric.buildActivity(AreaActivity.class, new Intent().putExtra("title", "下单地区")).setup().get();
        ListView provinceList = a.findViewById(R.id.province_list);
        waitUntil("provinces", () -> provinceList.getAdapter() != null);
        provinceList.performItemClick(null, 0, 0); // 北京
        ListView cityList = a.findViewById(R.id.city_list);
        waitUntil("cities", () -> cityList.getAdapter() != null);
        provinceList.performItemClick(null, 1, 0); // 广东, whose cities are still on their way
        cityList.performItemClick(null, 0, 0); // a city of the list still shown
        Intent result = Shadows.shadowOf(a).getResultIntent();
        assertEquals("北京", ((City) result.getParcelableExtra("city")).getName());
        assertEquals("北京", ((Province) result.getParcelableExtra("province")).getName());
    }
}
