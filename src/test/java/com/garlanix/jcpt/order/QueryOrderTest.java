package com.garlanix.jcpt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.data.vo.CarHistoryListBean;
import com.garlanix.jcpt.ui.order.CsbgOrderAct;
import com.garlanix.jcpt.ui.order.JygzOrderAct;
import com.garlanix.jcpt.ui.ordersearch.CsbgSearchActivity;
import com.garlanix.jcpt.ui.ordersearch.JygzSearchActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** Car-history and simple-valuation orders: their lists, a report row, and their VIN search. */
public class QueryOrderTest extends OrderTestBase {

    private static void search(Activity s, String vin) {
        ((EditText) s.findViewById(R.id.etVin)).setText(vin);
        click(s.findViewById(R.id.tvSearch));
    }

    @Test
    public void carHistoryListsItsOrdersOpensAReportAndSearchesByVin() throws Exception {
        Activity act = openFromHome("车史结果");
        assertTrue(act instanceof CsbgOrderAct);
        waitShown(act, "LSGPC52U6AF102233", "LFMAPE2C0G0213317");
        assertFalse(shown(act).contains("LSVAU2180N2183301"));
        tapRow(act, "LSGPC52U6AF102233", R.id.tvCarBaoGao);
        Intent report = opened(act);
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("path").endsWith("/history/report?orderNo=JC500301"));

        click(act.findViewById(R.id.tvSearch));
        Activity s = follow(act);
        assertTrue(s instanceof CsbgSearchActivity);
        search(s, "LFMAPE2C0G0213317");
        waitShown(s, "LFMAPE2C0G0213317");
        assertFalse(shown(s).contains("LSGPC52U6AF102233"));
        search(s, "LFMAPE2C0G0219999");
        waitUntil("empty", () -> s.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        assertFalse(shown(s).contains("LFMAPE2C0G0213317"));
    }

    @Test
    public void aReportedRowWithNothingToOfferReusedAfterAQueryingOneShowsNoButton() throws Exception {
        login();
        CsbgSearchActivity s = Robolectric.buildActivity(CsbgSearchActivity.class).setup().get();
        s.onSuccess(page("JC500901", 1, 1));   // handlestatus 1: the button says 查询中
        waitShown(s, "JC500901", "查询中");
        s.onSuccess(page("JC500902", 2, 1));   // reported, no fine comment, status 1
        waitShown(s, "JC500902");
        assertFalse(shown(s).contains("查询中"));
    }

    private static CarHistoryListBean page(String orderNo, int handleStatus, int status) {
        CarHistoryListBean.ListBean row = new CarHistoryListBean.ListBean();
        row.setOrderno(orderNo);
        row.setHandlestatus(handleStatus);
        row.setStatus(status);
        CarHistoryListBean page = new CarHistoryListBean();
        page.setList(Collections.singletonList(row));
        return page;
    }

    @Test
    public void simpleValuationListsItsOrdersAndSearchesByVin() throws Exception {
        Activity act = openFromHome("简易结果");
        assertTrue(act instanceof JygzOrderAct);
        waitShown(act, "LVGBE40K7GG015820");
        assertFalse(shown(act).contains("LSGPC52U6AF102233"));

        click(act.findViewById(R.id.tvSearch));
        Activity s = follow(act);
        assertTrue(s instanceof JygzSearchActivity);
        search(s, "GG015820");
        waitShown(s, "LVGBE40K7GG015820");
    }

    @Test
    public void simpleValuationTabsKeepTheirStatusWhenTheScreenIsRecreated() throws Exception {
        login();
        ActivityController<JygzOrderAct> c = Robolectric.buildActivity(JygzOrderAct.class).setup();
        waitShown(c.get(), "LVGBE40K7GG015820");
        c.recreate();
        waitUntil("lists", () -> Collections.frequency(server.calls(), "/easy/list") == 8);
        Fragment reported = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
        waitUntil("reported tab", () -> texts(reported.getView()).contains("LVGBE40K7GG015820"));
        long t = System.currentTimeMillis();
        waitUntil("other answers", () -> System.currentTimeMillis() - t > 300);
        Fragment querying = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        assertFalse(texts(querying.getView()).contains("LVGBE40K7GG015820"));
    }
}
