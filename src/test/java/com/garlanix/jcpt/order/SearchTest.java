package com.garlanix.jcpt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.OrderModificationActivity;
import com.garlanix.jcpt.ui.media.FineCommentPicActivity;
import com.garlanix.jcpt.ui.ordersearch.SearchActivity;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

/** The home search finds the caller's orders by VIN (any state) and shows the empty state for an unknown one. */
public class SearchTest extends OrderTestBase {

    private static void search(Activity s, String text) {
        ((EditText) s.findViewById(R.id.etSearchInput)).setText(text);
        click(s.findViewById(R.id.tvSearch));
    }

    @Test
    public void homeSearchFindsASeededVinAndNothingForAnUnknownOne() throws Exception {
        login();
        Activity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        click(home.findViewById(R.id.lin_search));
        Activity s = follow(home);
        assertTrue(s instanceof SearchActivity);

        search(s, "LGBH52E05KY312845");
        waitShown(s, "LGBH52E05KY312845");
        assertFalse(shown(s).contains("LSVAU2180N2183301"));

        search(s, "LGBH52E05KY399999");
        waitShown(s, "暂无搜索结果");
        assertFalse(shown(s).contains("LGBH52E05KY312845"));
    }

    @Test
    public void oneSearchLoadsItsResultsOnce() throws Exception {
        login();
        Intent home = new Intent(AppContext.getContext(), SearchActivity.class).putExtra("seacheractivity_status", "-2");
        Activity s = Robolectric.buildActivity(SearchActivity.class, home).setup().get();
        int[] loads = {0};
        ((SwipeRefreshRecyclerView) s.findViewById(R.id.swipeRefresh)).getScrollView().getAdapter()
                .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        loads[0]++;
                    }
                });
        search(s, "LGBH52E05KY312845");
        waitShown(s, "LGBH52E05KY312845");
        long t = System.currentTimeMillis();
        waitUntil("other answers", () -> System.currentTimeMillis() - t > 300);
        assertEquals(1, loads[0]);
    }

    @Test
    public void resultsSearchKeepsTheHistoryAndSearchesAgainFromIt() throws Exception {
        Activity results = openFromHome("云评估结果");
        click(results.findViewById(R.id.tv_right));
        Activity s = follow(results);
        search(s, "lhgcv1658m8004417");
        waitShown(s, "LHGCV1658M8004417");

        ((EditText) s.findViewById(R.id.etSearchInput)).setText("");
        waitShown(s, "LHGCV1658M8004417");   // now as a history entry
        assertEquals(View.GONE, s.findViewById(R.id.swipeRefresh).getVisibility());
        clickItem(s, "LHGCV1658M8004417");
        waitUntil("searched again", () -> s.findViewById(R.id.swipeRefresh).getVisibility() == View.VISIBLE);
        assertEquals("LHGCV1658M8004417", ((EditText) s.findViewById(R.id.etSearchInput)).getText().toString());
        waitShown(s, "JC500104");
    }

    @Test
    public void aPreValuedRowTakesFineCommentPhotosOnceTheRequiredOnesAreShot() throws Exception {
        login();
        Shadows.shadowOf(AppContext.getContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        click(home.findViewById(R.id.lin_search));
        Activity s = follow(home);
        search(s, "LJDLAA29XK0419375");
        waitShown(s, "LJDLAA29XK0419375", "图片精评");
        tapRow(s, "图片精评", R.id.lin_fy);
        Activity jp = follow(s);
        assertTrue(jp instanceof FineCommentPicActivity);
        RecyclerView groups = jp.findViewById(R.id.rvPhoto);
        waitUntil("programme", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() > 0);
        click(jp.findViewById(R.id.tvSubmit));
        assertEquals("左前45度未拍照", toastText());

        shoot(jp, 0, 0);
        click(jp.findViewById(R.id.tvSubmit));
        waitUntil("uploaded", () -> server.state().orderDetail(500108) != null
                && server.state().orderDetail(500108).submissions.size() == 1);
        State.OrderDetail d = server.state().orderDetail(500108);
        assertEquals("/order/preciseSave", d.submissions.get(0).path);
        assertEquals(2, d.photos.size());
    }

    @Test
    public void anOrderClosedFromTheResultsShowsClosedOnReturn() throws Exception {
        login();
        Activity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        click(home.findViewById(R.id.lin_search));
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, opened(home)).setup();
        Activity s = search.get();
        search(s, "LVSHCAMB3JE291536");
        waitShown(s, "JC500105", "被退回");
        tapRow(s, "JC500105", R.id.modifyInLLModify);
        Intent order = opened(s);
        search.pause().stop();

        Activity m = Robolectric.buildActivity(OrderModificationActivity.class, order).setup().get();
        click(m.findViewById(R.id.tvRight));
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitUntil("closed", m::isFinishing);
        assertFalse(shown(s).contains("已关闭"));

        search.restart().resume();
        waitShown(s, "JC500105", "已关闭");
    }

    @Test
    public void theOneTabRejectedListSearchesTheRejectedOrders() throws Exception {
        Activity rejected = openFromHome("被拒评");   // the seeded account has no checking list (IsOrderCheck "0")
        click(rejected.findViewById(R.id.tv_right));
        Activity s = follow(rejected);
        search(s, "LSGKB54H2HV106732");
        waitShown(s, "JC500106", "被拒评");
    }

    @Test
    public void eachSearchStillSearchesAfterTheScreenIsRecreated() throws Exception {
        login();
        String[][] searches = { // status, VIN, a text of the order found
                {"9", "LSGKB54H2HV106732", "JC500106"},
                {"-2", "LGBH52E05KY312845", "JC500103"},
                {"102", "LJDLAA29XK0419375", "图片精评"}};
        for (String[] s : searches) {
            Intent intent = new Intent(AppContext.getContext(), SearchActivity.class).putExtra("seacheractivity_status", s[0]);
            ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, intent).setup();
            search.recreate();   // e.g. the phone is turned
            search(search.get(), s[1]);
            waitShown(search.get(), s[2]);
        }
    }
}
