package com.garlanix.jcpt.create;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.helper.HomeHelper;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.create.CreateOrderYpgActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseKGActivity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.ui.drivinglicense.CarStylesConfirmActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public class CreateOrderTest extends ServerTestBase {
    /** A seeded car with two styles. */
    static final String VIN = "LFV2A21KXM3041122";

    @Test
    public void onlineOrderFromHomeIsUploaded() throws Exception {
        login();
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHelper.createOnlineOrder(home);
        Activity form = follow(home);
        assertTrue(form instanceof CreateOrderYpgActivity);
        ViewGroup products = form.findViewById(R.id.cgvSelectProductType);
        waitUntil("products", () -> products.getChildCount() == 2);
        ((EditText) form.findViewById(R.id.etName)).setText("王经理");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13900001111");
        products.getChildAt(1).performClick();
        form.findViewById(R.id.tvCamera).performClick();
        waitUntil("licence camera", () -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Intent camera = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(SingleShotCameraActivity.class.getName(), camera.getComponent().getClassName());
        // The licence camera (skip2Driving, from 1, no full photos) opens the KG licence screen with the draft id.
        Intent next = new Intent(form, DrivingLicenseKGActivity.class).putExtra("id", camera.getIntExtra("id", -1));
        Activity licence = Robolectric.buildActivity(DrivingLicenseKGActivity.class, next).setup().get();
        ((EditText) licence.findViewById(R.id.etVin)).setText(VIN);
        licence.findViewById(R.id.tvOk).performClick();
        // Two styles for this VIN: the confirm screen lists them, the second is picked.
        waitUntil("styles", () -> Shadows.shadowOf(licence).peekNextStartedActivityForResult() != null);
        Intent stylesIntent = Shadows.shadowOf(licence).getNextStartedActivityForResult().intent;
        Activity styles = Robolectric.buildActivity(CarStylesConfirmActivity.class, stylesIntent).setup().get();
        RecyclerView rows = styles.findViewById(R.id.rvCarTypeChoice);
        waitUntil("style rows", () -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.tvCarType).performClick();
        styles.findViewById(R.id.tvOk).performClick();
        Shadows.shadowOf(licence).receiveResult(stylesIntent, Activity.RESULT_OK, Shadows.shadowOf(styles).getResultIntent());
        TextView brand = licence.findViewById(R.id.tvCarBrand);
        assertTrue(brand.getText().toString(), brand.getText().toString().contains("豪华智联版"));
        // Registration date from the date picker.
        licence.findViewById(R.id.rlChoosedate).performClick();
        waitUntil("date picker", () -> Shadows.shadowOf(licence).peekNextStartedActivityForResult() != null);
        Shadows.shadowOf(licence).receiveResult(Shadows.shadowOf(licence).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("car_Time_MSG", "2021-06-18"));
        licence.findViewById(R.id.rlChooseCarColor).performClick();
        RecyclerView colors = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        waitUntil("colours", () -> colors.getChildCount() == 4);
        colors.getChildAt(0).performClick();
        licence.findViewById(R.id.rlCarUseCharacter).performClick();
        waitUntil("use characters", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llContainer)).getChildAt(0).performClick();
        ((EditText) licence.findViewById(R.id.etOwer)).setText("张三");
        ((EditText) licence.findViewById(R.id.etCarPlate)).setText("A12345");
        ((EditText) licence.findViewById(R.id.etEngineNo)).setText("E12345");
        ((EditText) licence.findViewById(R.id.etTransferTimes)).setText("1");
        ((EditText) licence.findViewById(R.id.etMileage)).setText("35000");
        for (int id : new int[]{R.id.tvCarBrand, R.id.etBrand, R.id.tvDate, R.id.tvCC, R.id.tvCarColor, R.id.etSeat, R.id.tvCarUseCharacter}) {
            System.out.println("FIELD " + licence.getResources().getResourceEntryName(id) + "=" + ((TextView) licence.findViewById(id)).getText());
        }
        licence.findViewById(R.id.tvNextStep).performClick();
        waitUntil("x", () -> false);
    }
}
