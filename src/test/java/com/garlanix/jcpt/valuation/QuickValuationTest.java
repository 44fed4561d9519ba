package com.garlanix.jcpt.valuation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.data.vo.CityVo;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleMakeModel;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModeModel;
import com.garlanix.jcpt.data.vo.carbrand.ChooseStyleModel;
import com.garlanix.jcpt.data.vo.valuation.QuickValuationModel;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.valuation.QuickValuationActivity;
import com.garlanix.jcpt.ui.valuation.QuickValuationReportActivity;
import com.garlanix.jcpt.view.SelectDateActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.YearMonth;
import java.util.function.Function;

public class QuickValuationTest extends ServerTestBase {

    /** Builds the home screen and clicks one of its entries; returns the screen the entry starts. */
    static Activity fromHome(int entryId) {
        Activity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        waitUntil("home settles", () -> true);
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ;
        click(home.findViewById(entryId));
        return follow(home);
    }

    /** Clicks the child of the picker's list whose name is given, once the server's list is shown. */
    static void clickChild(Activity a, int listId, String name, Function<Object, String> nameOf) {
        ExpandableListView lv = a.findViewById(listId);
        int[] hit = new int[2];
        waitUntil(name + " listed", () -> {
            ExpandableListAdapter ad = lv.getExpandableListAdapter();
            for (int g = 0; ad != null && g < ad.getGroupCount(); g++) {
                for (int c = 0; c < ad.getChildrenCount(g); c++) {
                    if (name.equals(nameOf.apply(ad.getChild(g, c)))) {
                        hit[0] = g;
                        hit[1] = c;
                        return true;
                    }
                }
            }
            return false;
        });
        lv.expandGroup(hit[0]);
        lv.performItemClick(null, lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(hit[0], hit[1])), 0);
    }

    /** Hands the picker's result back to the form that started it. */
    static void returnTo(Activity form, Activity picker) {
        ShadowActivity sp = Shadows.shadowOf(picker);
        assertTrue(picker.getClass().getSimpleName() + " finished", picker.isFinishing());
        Shadows.shadowOf(form).receiveResult(picker.getIntent(), sp.getResultCode(), sp.getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // lets butterknife take the next click
    }

    /** Brand → series → style in ChooseCarInfoActivity, started by clicking the form's style row. */
    public static void pickStyle(Activity form, int rowId, String make, String model, String style) {
        form.findViewById(rowId).performClick();
        Activity picker = follow(form);
        clickChild(picker, R.id.choose_carmake_make_exListView, make, o -> o instanceof ChooseStyleMakeModel ? ((ChooseStyleMakeModel) o).getMakeName() : null);
        clickChild(picker, R.id.choose_carmake_mode_exListView, model, o -> o instanceof ChooseStyleModeModel ? ((ChooseStyleModeModel) o).getName() : null);
        clickChild(picker, R.id.choose_carmake_style_pop_exListView, style, o -> o instanceof ChooseStyleModel ? ((ChooseStyleModel) o).getName() : null);
        returnTo(form, picker);
    }

    /** Province, then city, in SelectCityActivity. */
    static void pickCity(Activity form, int rowId, String province, String city) {
        form.findViewById(rowId).performClick();
        Activity picker = follow(form);
        clickRow(picker.findViewById(R.id.fragment_select_province).findViewById(R.id.listview), province);
        clickRow(picker.findViewById(R.id.fragment_select_city).findViewById(R.id.listview), city);
        returnTo(form, picker);
    }

    /** Registration year and month in SelectDateActivity, confirmed with its done button. */
    static void pickDate(Activity form, int rowId, int year, int month) {
        form.findViewById(rowId).performClick();
        Activity picker = follow(form);
        ((NumberPicker) picker.findViewById(R.id.yearNumberPicker)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.monthNumberPicker)).setValue(month);
        picker.findViewById(R.id.time_done).performClick();
        returnTo(form, picker);
    }

    static void clickRow(ListView lv, String name) {
        int[] hit = {-1};
        waitUntil(name + " listed", () -> {
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                Object item = lv.getAdapter().getItem(i);
                if (item instanceof CityVo && name.equals(((CityVo) item).getCityName())) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        });
        lv.performItemClick(null, hit[0], 0);
    }

    @Test
    public void quickValuationShowsTheServersPrice() throws Exception {
        login();
        QuickValuationActivity form = (QuickValuationActivity) fromHome(R.id.tvFast);
        pickStyle(form, R.id.view_car_style_textview, "大众", "朗逸", "1.5L 自动舒适版");
        assertEquals("大众 朗逸 2022款 1.5L 自动舒适版12.29万", text(form, R.id.view_car_style_textview));
        pickCity(form, R.id.view_car_place_textview, "北京", "北京");
        // first registered two years ago this month, 3 (10k km): 12.29 × 0.85 × 0.9 × 1.02 (below 2 a year) × 1.0 (Beijing) × 0.97 (red)
        YearMonth reg = YearMonth.now().minusYears(2);
        pickDate(form, R.id.view_car_license_date_textview, reg.getYear(), reg.getMonthValue());
        form.findViewById(R.id.view_car_color_textview).performClick();
        RecyclerView colors = Shadows.shadowOf(form.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        waitUntil("colours", () -> colors.getAdapter().getItemCount() == 4);
        colors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        colors.layout(0, 0, 1080, 1920);
        colors.getChildAt(3).performClick();
        assertEquals("红色", text(form, R.id.view_car_color_textview));
        ((EditText) form.findViewById(R.id.view_mileage_editor)).setText("3");
        form.findViewById(R.id.txt_quick_submit).performClick();
        waitUntil("report", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Activity report = follow(form);
        assertTrue(report instanceof QuickValuationReportActivity);
        assertEquals("9.30万", text(report, R.id.txt_buy_car_purchase_price));
        LineData trend = ((LineChart) report.findViewById(R.id.spread_line_chat_fut)).getData();
        assertEquals(4, trend.getEntryCount()); // now and the next three years, 10% less a year
        assertEquals(9.30f, trend.getYMax(), 0.001f);
        assertEquals(6.78f, trend.getYMin(), 0.001f);
        assertEquals("北京", ((QuickValuationModel) report.getIntent().getSerializableExtra("obj")).getCityName());
    }

    @Test
    public void aTypedMileageReplacesTheSelectedOne() throws Exception {
        login();
        QuickValuationActivity form = (QuickValuationActivity) fromHome(R.id.tvFast);
        EditText mileage = form.findViewById(R.id.view_mileage_editor);
        mileage.setText("12.5");
        mileage.getText().replace(0, mileage.length(), "3");   // the whole value selected, then 3 typed
        assertEquals("3", mileage.getText().toString());
        mileage.setText("12.5");
        mileage.getText().replace(0, mileage.length(), "8.5"); // the whole value selected, then 8.5 pasted
        assertEquals("8.5", mileage.getText().toString());
    }

    @Test
    public void deletingTheLeadingMileageDigitLeavesNoLeadingZero() throws Exception {
        login();
        QuickValuationActivity form = (QuickValuationActivity) fromHome(R.id.tvFast);
        EditText mileage = form.findViewById(R.id.view_mileage_editor);
        mileage.setText("100");
        mileage.getText().delete(0, 1); // backspace after the 1
        assertEquals("100", mileage.getText().toString());
        mileage.setText("10");
        mileage.getText().delete(0, 1);
        assertEquals("0", mileage.getText().toString());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
