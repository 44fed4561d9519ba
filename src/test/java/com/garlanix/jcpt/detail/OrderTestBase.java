package com.garlanix.jcpt.detail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.network.BaseResponse;
import com.garlanix.jcpt.data.vo.ProductTypeData;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.helper.BusinessHelper;

import org.junit.After;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/** Order screens opened the way a list row opens them (BusinessHelper.loadLatestOrderStatus). */
abstract class OrderTestBase extends ServerTestBase {

    /** Runs what the test left queued (butterknife re-enables clicks through a posted runnable). */
    @After
    public void drainMainLooper() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps the product configuration the way the home screen does after its 1001 request. */
    static void loadProductTypes() {
        BaseResponse<ProductTypeData> config = DataManager.getInstance()
                .getProductTypeConfig(EncryptNewUtils.encryptParams(new HashMap<>())).toBlocking().first();
        AppContext.getContext().setProductTypeData(config.getData());
    }

    /** The intent BusinessHelper.loadLatestOrderStatus builds for a list row of the given status. */
    static Intent rowIntent(Class<?> screen, long taskId, String taskType, int status) {
        Intent intent = new Intent(AppContext.getContext(), screen);
        intent.putExtra("selected.order.tab", 0);
        intent.putExtra("activity_taskid", String.valueOf(taskId));
        intent.putExtra("activity_type", taskType);
        intent.putExtra("activity_vin", (String) null);
        intent.putExtra("go2.origin.order", status == 9);
        intent.putExtra("activity_status", status);
        intent.putExtra("order.version", "1");
        intent.putExtra("activity_guzhi", BusinessHelper.getOrderListTypeByStatus(status));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The picture the server answers at the url (the address a photo viewer loads), decoded. */
    static Bitmap picture(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Confirms the SweetAlertDialog shown last. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
    }
}
