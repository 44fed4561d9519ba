package com.garlanix.jcpt.detail;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ui.DetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderDetailTest extends OrderTestBase {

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
