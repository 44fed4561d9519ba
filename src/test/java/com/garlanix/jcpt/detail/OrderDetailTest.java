package com.garlanix.jcpt.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.helper.BusinessHelper;
import com.garlanix.jcpt.ui.DetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderDetailTest extends ServerTestBase {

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

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void valuedOrderShowsVinPriceAndStatusHistory() throws Exception {
        login();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, rowIntent(DetailActivity.class, 500103, "1", 6)).setup().get();
        waitUntil("detail", () -> "LGBH52E05KY312845".equals(text(detail, R.id.tvVinCode)));
        assertEquals("8.56万元", text(detail, R.id.tv_b2c));
        ViewGroup history = detail.findViewById(R.id.underline_layout);
        waitUntil("status history", () -> history.getChildCount() == 3);
        assertEquals("评估完成", ((TextView) history.getChildAt(0).findViewById(R.id.tx_title)).getText().toString());
    }
}
