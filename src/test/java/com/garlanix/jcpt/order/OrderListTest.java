package com.garlanix.jcpt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.UpdateFyBean;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.media.ReconsiderationActivity;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.order.ClosedOrderAct;
import com.garlanix.jcpt.ui.order.EvaluationIngAct;
import com.garlanix.jcpt.ui.order.PreValuationOrderAct;
import com.garlanix.jcpt.ui.order.RejectedOrderAct;
import com.garlanix.jcpt.ui.order.ReturnedOrderAct;
import com.garlanix.jcpt.ui.order.ValuationResultOrderAct;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubserver.State;

/** Each home order entry lists exactly the caller's orders of its state; a row opens its order. */
public class OrderListTest extends OrderTestBase {

    private static void assertOpens(Intent i, Class<?> screen, String taskId) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(taskId, i.getStringExtra("activity_taskid"));
    }

    @Test
    public void evaluatingListsOnlineAndOfflineOrdersAndReloadsOnPull() throws Exception {
        Activity act = openFromHome("云评估中");
        assertTrue(act instanceof EvaluationIngAct);
        waitShown(act, "LSVAU2180N2183301");
        List<String> shown = shown(act);
        assertFalse(shown.contains("JC500102"));            // offline, on the other tab
        assertFalse(shown.contains("LGBH52E05KY312845"));   // valued
        assertFalse(shown.contains("LSVNV2182L2046218"));   // another account's
        click(act.findViewById(R.id.tvOffline));
        waitShown(act, "JC500102");                        // offline rows show the order, not the VIN
        click(act.findViewById(R.id.tvOnline));

        server.state().order(500103).state = State.Order.STATE_EVALUATING;
        pull(act.findViewById(R.id.swipe_refresh));
        waitUntil("reloaded", () -> shown(act).contains("LGBH52E05KY312845"));

        tapRow(act, "LSVAU2180N2183301", R.id.llOrderNumInfo);
        assertOpens(opened(act), DetailActivity.class, "500101");
    }

    @Test
    public void valuationResultsListTheValuedOrders() throws Exception {
        server.state().orderDetail(500103).showPrice = "12"; // its valuation shows the C2B price only
        Activity act = openFromHome("云评估结果");
        assertTrue(act instanceof ValuationResultOrderAct);
        waitShown(act, "LGBH52E05KY312845", "LHGCV1658M8004417");
        assertFalse(shown(act).contains("LSVAU2180N2183301"));
        assertEquals("7.90万元", ((TextView) inRow(act, "LGBH52E05KY312845", R.id.tvC2B)).getText().toString());
        assertFalse(shown(act).contains("8.56万元"));
        tapRow(act, "LGBH52E05KY312845", R.id.llOrderInfo);
        assertOpens(opened(act), DetailActivity.class, "500103");
        assertEquals("复议中...", ((TextView) inRow(act, "LHGCV1658M8004417", R.id.txt_fy_title)).getText().toString());
        assertEquals("复议申请", ((TextView) inRow(act, "LGBH52E05KY312845", R.id.txt_fy_title)).getText().toString());
        tapRow(act, "LGBH52E05KY312845", R.id.lin_report);
        WebView report = follow(act).findViewById(R.id.webview);
        assertEquals("https://report.appraisal.example/r/JC202405020031", Shadows.shadowOf(report).getLastLoadedUrl());
    }

    @Test
    public void valuationResultsRecreatedByARotationStillReloadOnAReconsideration() throws Exception {
        Activity first = openFromHome("云评估结果");
        ActivityController<ValuationResultOrderAct> c = Robolectric.buildActivity(ValuationResultOrderAct.class, first.getIntent()).setup();
        c.recreate();
        Activity act = c.get();
        waitShown(act, "LGBH52E05KY312845");
        server.state().order(500101).state = State.Order.STATE_VALUED;
        server.state().order(500101).price = "8.10";
        EventBus.getDefault().post(new UpdateFyBean());   // what a submitted reconsideration sends
        waitShown(act, "LSVAU2180N2183301");
    }

    @Test
    public void aReusedRowOfAnUnpricedOrderWithoutContactShowsNeither() throws Exception {
        server.state().order(500104).price = null;
        server.state().order(500107).state = State.Order.STATE_VALUED;
        server.state().order(500107).price = "6.50";
        Activity act = openFromHome("云评估结果");
        waitShown(act, "LHGCV1658M8004417");
        click(act.findViewById(R.id.tvOffline));
        waitShown(act, "6.50万元", "周先生 13800138007");
        click(act.findViewById(R.id.tvOnline));
        waitShown(act, "LHGCV1658M8004417");
        List<String> row = texts(inRow(act, "LHGCV1658M8004417", R.id.llValuationResultView));
        assertFalse(row.toString(), row.contains("6.50万元") || row.contains("周先生") || row.contains("周先生 13800138007"));
    }

    @Test
    public void aValuedRowReusedAfterAnEstimateOpensItsDetailAsNoEstimate() throws Exception {
        server.state().order(500104).reconsideration = 7; // an estimate, listed first
        Activity act = openFromHome("云评估结果");
        waitShown(act, "LHGCV1658M8004417", "LGBH52E05KY312845");
        server.state().order(500104).state = State.Order.STATE_CLOSED;
        pull(act.findViewById(R.id.swipe_refresh));
        waitUntil("reloaded", () -> !shown(act).contains("LHGCV1658M8004417"));
        tapRow(act, "LGBH52E05KY312845", R.id.llOrderInfo);
        assertFalse(opened(act).getBooleanExtra("Estimate", true));
    }

    @Test
    public void aValuedRowAppliesForReconsiderationWithTwoPhotos() throws Exception {
        Shadows.shadowOf(AppContext.getContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity act = openFromHome("云评估结果");
        waitShown(act, "LGBH52E05KY312845");
        tapRow(act, "LGBH52E05KY312845", R.id.lin_fy);
        Intent intent = opened(act);
        assertOpens(intent, ReconsiderationActivity.class, "500103");
        Activity fy = Robolectric.buildActivity(ReconsiderationActivity.class, intent).setup().get();
        shoot(fy, 0, 0);
        shoot(fy, 0, 1);
        ((EditText) fy.findViewById(R.id.etReconsideration)).setText("同款车况市场价更高");
        ((EditText) fy.findViewById(R.id.etClosingPrice)).setText("8.5");
        ((EditText) fy.findViewById(R.id.etSellingPrice)).setText("9.3");
        click(fy.findViewById(R.id.tvSubmit));
        waitUntil("stored", () -> server.state().orderDetail(500103).reconsideration != null);
        State.Reconsideration c = server.state().orderDetail(500103).reconsideration;
        assertEquals("同款车况市场价更高", c.des);
        c.files.sort(null);
        assertEquals(Arrays.asList("uploads/500103/fy/1.jpg", "uploads/500103/fy/2.jpg"), c.files);
    }

    @Test
    public void aValuedOrdersProductTypeChangesOnce() throws Exception {
        Activity act = openFromHome("云评估结果");
        waitShown(act, "LGBH52E05KY312845");
        tapRow(act, "LGBH52E05KY312845", R.id.tvModifyProductType);
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "消费贷(联合贷)");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil("changed", () -> "修改产品类型成功".equals(toastText()));
        assertEquals(5, server.state().order(500103).productId);
        assertEquals(1, server.state().order(500103).modifyCount);
        int grey = act.getResources().getColor(R.color.disable_grey);
        waitUntil("reloaded as changed", () -> ((TextView) inRow(act, "LGBH52E05KY312845", R.id.txt_modify_type_title)).getCurrentTextColor() == grey);
        tapRow(act, "LGBH52E05KY312845", R.id.tvModifyProductType);
        waitUntil("refused", () -> "此订单已修改过1次，无法再次修改".equals(toastText()));
    }

    @Test
    public void returnedListOpensTheOrderForModification() throws Exception {
        Activity act = openFromHome("被退回");
        assertTrue(act instanceof ReturnedOrderAct);
        waitShown(act, "LVSHCAMB3JE291536");
        assertFalse(shown(act).contains("LSVAU2180N2183301"));
        tapRow(act, "LVSHCAMB3JE291536", R.id.llOrderNumInfo);
        assertOpens(opened(act), OrderModificationActivity.class, "500105");
    }

    @Test
    public void homeReminderOfReturnedOrdersOpensTheReturnedList() throws Exception {
        login();
        Activity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        waitUntil("reminder", () -> reminder() != null);
        click(reminder().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        Activity act = follow(home);
        assertTrue(act instanceof ReturnedOrderAct);
        waitShown(act, "LVSHCAMB3JE291536");
    }

    private static Dialog reminder() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains("您有1条新新增被退回订单待处理")) return d;
        }
        return null;
    }

    @Test
    public void rejectedListShowsTheRejectedOrder() throws Exception {
        Activity act = openFromHome("被拒评");
        assertTrue(act instanceof RejectedOrderAct);
        waitShown(act, "LSGKB54H2HV106732");
        assertFalse(shown(act).contains("LVSHCAMB3JE291536"));
        tapRow(act, "LSGKB54H2HV106732", R.id.llOrderInfo);
        assertOpens(opened(act), OrderModificationActivity.class, "500106");
    }

    @Test
    public void aRejectedRowReusedAfterOneWithoutReasonShowsItsReason() throws Exception {
        server.state().order(500105).state = State.Order.STATE_REJECTED; // listed first, without a reason
        server.state().order(500105).reason = null;
        Activity act = openFromHome("被拒评");
        waitShown(act, "LVSHCAMB3JE291536", "LSGKB54H2HV106732");
        server.state().order(500105).state = State.Order.STATE_RETURNED;
        pull(act.findViewById(R.id.swipe_refresh));
        waitUntil("reloaded", () -> !shown(act).contains("LVSHCAMB3JE291536"));
        assertTrue(shown(act).toString(), shown(act).contains("拒评原因：车辆存在结构性损伤，无法评估"));
    }

    @Test
    public void closedListShowsTheClosedOfflineOrder() throws Exception {
        Activity act = openFromHome("已关闭");
        assertTrue(act instanceof ClosedOrderAct);
        waitShown(act, "线下订单(1)");
        click(act.findViewById(R.id.tvOffline));
        waitShown(act, "JC500107", "周先生 13800138007");
        tapRow(act, "JC500107", R.id.llCloseCustomView);
        assertOpens(opened(act), DetailActivity.class, "500107");
    }

    @Test
    public void preValuationListShowsThePreValuedOrder() throws Exception {
        Activity act = openFromHome("预评估结果");
        assertTrue(act instanceof PreValuationOrderAct);
        waitShown(act, "LJDLAA29XK0419375");
        assertFalse(shown(act).contains("LGBH52E05KY312845"));
        tapRow(act, "LJDLAA29XK0419375", R.id.llOrderInfo);
        assertOpens(opened(act), DetailActivity.class, "500108");
    }
}
