package com.garlanix.jcpt.valuation;

import static com.garlanix.jcpt.valuation.QuickValuationTest.fromHome;
import static com.garlanix.jcpt.valuation.QuickValuationTest.pickCity;
import static com.garlanix.jcpt.valuation.QuickValuationTest.returnTo;
import static com.garlanix.jcpt.valuation.QuickValuationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.constant.Constant;
import com.garlanix.jcpt.ui.KGCarChoiceActivity;
import com.garlanix.jcpt.ui.carhistory.CarHistoryPriceActivity;
import com.garlanix.jcpt.ui.create.CreateOrderCarHistoryActivity;
import com.garlanix.jcpt.ui.create.CreateOrderSimpleValuationActivity;
import com.garlanix.jcpt.ui.drivinglicense.CarStylesConfirmActivity;
import com.garlanix.jcpt.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.State;

public class CreateValuationOrderTest extends ServerTestBase {

    /** The stored order of the number the screen shows ("JC" and the task id, as the order lists show it). */
    private State.Order order(String orderNo, String kind) {
        State.Order o = server.state().order(Long.parseLong(orderNo.substring("JC".length())));
        assertEquals(kind, o.kind);
        assertEquals(20001, o.userId);
        return o;
    }

    @Test
    public void carHistoryOrderFromALicencePhotoIsPricedAndStored() throws Exception {
        login();
        Activity form = fromHome(R.id.lin_order_csdj);
        Shadows.shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(form.findViewById(R.id.img_vin));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.title)); // 拍照
        Intent camera = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = new File(form.getCacheDir(), "licence.jpg"); // the photo the server's OCR knows
        Files.write(photo.toPath(), "行驶证 京N·8K2Q1 LSVAU2183N2183301".getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("imgPath", photo.getPath()));
        waitUntil("licence read, VIN decoded, plate city found", () -> text(form, R.id.txt_model).contains("朗逸")
                && "北京".equals(text(form, R.id.txt_plate_city)));
        assertEquals("LSVAU2183N2183301", text(form, R.id.edt_vin));
        assertEquals("2022-03", text(form, R.id.txt_reg_date));
        ((EditText) form.findViewById(R.id.edt_mileage)).setText("5");
        click(form.findViewById(R.id.txt_submit));
        waitUntil("order created", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_orderId) != null);
        String orderNo = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_orderId)).getText().toString();
        // the account's earlier car-history report took 20 minutes
        assertEquals("预计20分钟可查看报告", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_tips)).getText().toString());
        State.Order o = order(orderNo.substring("订单号:".length()), State.Order.KIND_CAR_HISTORY);
        assertEquals("LSVAU2183N2183301", o.vin);
        assertEquals("北京", o.cityName);
        assertEquals(State.Order.STATE_VALUED, o.state);
        assertTrue(Double.parseDouble(o.price) > 0 && Double.parseDouble(o.price) < 12.29);
    }

    @Test
    public void simpleValuationOrderWithAStyleChosenAmongTheVinsMatches() throws Exception {
        login();
        Activity form = fromHome(R.id.lin_order_simple_valuation);
        ((EditText) form.findViewById(R.id.edt_vin)).setText("LFV2A21KXL4052761");
        waitUntil("styles offered", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Activity styles = follow(form);
        assertTrue(styles instanceof CarStylesConfirmActivity);
        RecyclerView rv = styles.findViewById(R.id.rvCarTypeChoice);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(1).findViewById(R.id.tvCarType).performClick();
        styles.findViewById(R.id.tvOk).performClick();
        returnTo(form, styles);
        assertTrue(text(form, R.id.txt_model).contains("豪华动感型"));
        pickCity(form, R.id.rel_plate_city, "北京", "北京");
        ((EditText) form.findViewById(R.id.edt_mileage)).setText("6");
        form.findViewById(R.id.txt_submit).performClick();
        waitUntil("report opened", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Intent report = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
        String path = report.getStringExtra("path");
        State.Order o = order(path.substring(path.indexOf("orderNo=") + 8), State.Order.KIND_SIMPLE_VALUATION);
        assertEquals("LFV2A21KXL4052761", o.vin);
        assertTrue(o.styleName.contains("豪华动感型"));
    }

    @Test
    public void aStylePickedAfterTheOldCarHistoryFormWasRecreatedIsTaken() throws Exception {
        login();
        ActivityController<CarHistoryPriceActivity> form = Robolectric.buildActivity(CarHistoryPriceActivity.class).setup();
        ((EditText) form.get().findViewById(R.id.edt_vin)).setText("LFV2A21KXL4052761");
        waitUntil("styles offered", () -> Shadows.shadowOf(form.get()).peekNextStartedActivity() != null);
        assertEquals(KGCarChoiceActivity.class.getName(), Shadows.shadowOf(form.get()).getNextStartedActivity().getComponent().getClassName());
        // the process is dropped while the chooser is open; on the way back the form is rebuilt and gets the pick
        Bundle saved = new Bundle();
        form.saveInstanceState(saved).pause().stop().destroy();
        ActivityController<CarHistoryPriceActivity> again = Robolectric.buildActivity(CarHistoryPriceActivity.class)
                .create(saved).start().restoreInstanceState(saved).postCreate(saved);
        Shadows.shadowOf(again.get()).callOnActivityResult(Constant.REQ_CODE_KGCARCHOICE, Activity.RESULT_OK, new Intent().putExtra("curPosition", 1));
        again.resume();
        assertTrue(text(again.get(), R.id.txt_model).contains("豪华动感型"));
    }

    @Test
    public void aWrongVinOrAZeroMileageIsRefusedWithTheFormsMessage() throws Exception {
        login();
        Activity form = fromHome(R.id.lin_order_csdj);
        EditText vin = form.findViewById(R.id.edt_vin);
        vin.setText("LSVAU2180N2183301"); // check digit should be 3
        assertEquals("车架号错误", toastText());
        form.findViewById(R.id.txt_submit).performClick();
        assertEquals("车架号不合法", toastText());
        vin.setText("LSVAU2183N2183301");
        waitUntil("VIN decoded", () -> text(form, R.id.txt_model).contains("朗逸"));
        pickCity(form, R.id.rel_plate_city, "北京", "北京");
        ((EditText) form.findViewById(R.id.edt_mileage)).setText("0.0");
        form.findViewById(R.id.txt_submit).performClick();
        assertEquals("请输入正确里程数", toastText());
    }

    @Test
    public void aSimpleValuationDraftIsKeptWhenACarHistoryFormWasOpenedOverIt() throws Exception {
        login();
        ActivityController<CreateOrderSimpleValuationActivity> simple = Robolectric.buildActivity(CreateOrderSimpleValuationActivity.class).setup();
        ((EditText) simple.get().findViewById(R.id.edt_mileage)).setText("6");
        ActivityController<CreateOrderCarHistoryActivity> history = Robolectric.buildActivity(CreateOrderCarHistoryActivity.class).setup();
        history.pause().stop().destroy(); // back from the car-history form
        simple.pause().stop().destroy(); // and from the simple valuation: its draft is saved
        Activity again = Robolectric.buildActivity(CreateOrderSimpleValuationActivity.class).setup().get();
        assertEquals("6", text(again, R.id.edt_mileage));
        Activity other = Robolectric.buildActivity(CreateOrderCarHistoryActivity.class).setup().get();
        assertEquals("", text(other, R.id.edt_mileage));
    }
}
