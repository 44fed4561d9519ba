package com.garlanix.jcpt.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.media.ReconsiderationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.State;

public class ReconsiderationTest extends OrderTestBase {

    /** What ValuationResultView.goApplyModify starts for a valued order's row. */
    private static Intent applyIntent() {
        Intent intent = new Intent(AppContext.getContext(), ReconsiderationActivity.class);
        intent.putExtra("activity_taskid", "500103");
        intent.putExtra("isFY", true);
        intent.putExtra("ProductTypeId", "1");
        intent.putExtra("pgCombinationId", 31);
        intent.putExtra("taskType", "1");
        intent.putExtra("status", 6);
        intent.putExtra("showPrice", "13");
        return intent;
    }

    @Test
    public void aReconsiderationIsStoredAndShowsInTheOrderStatus() throws Exception {
        login();
        ReconsiderationActivity a = Robolectric.buildActivity(ReconsiderationActivity.class, applyIntent()).setup().get();
        ((EditText) a.findViewById(R.id.etReconsideration)).setText("同款车况市场价更高");
        ((EditText) a.findViewById(R.id.etClosingPrice)).setText("8.5");
        ((EditText) a.findViewById(R.id.etSellingPrice)).setText("9.3");
        a.findViewById(R.id.tvSubmit).performClick();
        waitUntil("stored", () -> server.state().orderDetail(500103).reconsideration != null);
        State.Reconsideration c = server.state().orderDetail(500103).reconsideration;
        assertEquals("同款车况市场价更高", c.des);
        assertEquals("9.3", c.b2c);
        Activity status = follow(a);
        assertTrue(status instanceof DetailActivity);
        ViewGroup history = status.findViewById(R.id.underline_layout);
        waitUntil("status history", () -> history.getChildCount() == 4);
        assertEquals("复议申请已提交", ((TextView) history.getChildAt(0).findViewById(R.id.tx_title)).getText().toString());
    }
}
