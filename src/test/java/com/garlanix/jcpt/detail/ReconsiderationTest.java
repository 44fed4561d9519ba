package com.garlanix.jcpt.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.PicListEntity;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.media.ReconsiderationActivity;
import com.garlanix.jcpt.ui.media.SimpleGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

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
        Shadows.shadowOf(AppContext.getContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ReconsiderationActivity a = Robolectric.buildActivity(ReconsiderationActivity.class, applyIntent()).setup().get();
        RecyclerView groups = a.findViewById(R.id.rvPhoto);
        waitUntil("programme", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2);
        RecyclerView pics = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picGridview);
        pics.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil("camera", () -> Shadows.shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent camera = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        File shot = new File(AppContext.NEW_ROOT_PATH + File.separator + "500103", "1.jpg");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        PhotoItem item = new PhotoItem();
        item.setId(1);
        item.setLocalPath(shot.getAbsolutePath());
        ArrayList<PhotoItem> picList = new ArrayList<>();
        picList.add(item);
        Shadows.shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("picList", picList));
        ((EditText) a.findViewById(R.id.etReconsideration)).setText("同款车况市场价更高");
        ((EditText) a.findViewById(R.id.etClosingPrice)).setText("8.5");
        ((EditText) a.findViewById(R.id.etSellingPrice)).setText("9.3");
        click(a.findViewById(R.id.tvSubmit));
        waitUntil("stored", () -> server.state().orderDetail(500103).reconsideration != null);
        State.Reconsideration c = server.state().orderDetail(500103).reconsideration;
        assertEquals("同款车况市场价更高", c.des);
        assertEquals("9.3", c.b2c);
        assertEquals("uploads/500103/fy/1.jpg", c.files.get(0));
        Activity status = follow(a);
        assertTrue(status instanceof DetailActivity);
        ViewGroup history = status.findViewById(R.id.underline_layout);
        waitUntil("status history", () -> history.getChildCount() == 4);
        assertEquals("复议申请已提交", ((TextView) history.getChildAt(0).findViewById(R.id.tx_title)).getText().toString());
        RecyclerView media = history.getChildAt(0).findViewById(R.id.recy_medias);
        waitUntil("photo of the request", () -> media.findViewHolderForAdapterPosition(0) != null);
        media.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_thumb).performClick();
        Activity gallery = follow(status);
        assertTrue(gallery instanceof SimpleGalleryActivity);
        assertEquals("1/1", text(gallery, R.id.tvRight));
        // the uploaded photo as it was shot (8x8)
        PicListEntity photo = gallery.getIntent().<PicListEntity>getParcelableArrayListExtra("data").get(0);
        assertEquals(8, picture(photo.getPathBig()).getWidth());
    }

    @Test
    public void aReconsiderationReturnedForChangesIsAmendedFromTheStatusTab() throws Exception {
        login();
        // what ValuationResultView.goOrderStatus starts for the row of an order in reconsideration
        Intent row = new Intent(AppContext.getContext(), DetailActivity.class).putExtra("selected.order.tab", 1)
                .putExtra("activity_taskid", "500109").putExtra("activity_type", "1").putExtra("activity_guzhi", 1)
                .putExtra("activity_status", 6).putExtra("showPrice", "13").putExtra("ProductTypeId", "1")
                .putExtra("pgCombinationId", 31);
        DetailActivity status = Robolectric.buildActivity(DetailActivity.class, row).setup().get();
        ViewGroup history = status.findViewById(R.id.underline_layout);
        waitUntil("status history", () -> history.getChildCount() == 4);
        click(history.getChildAt(0).findViewById(R.id.rel_fy_apply));
        Activity form = follow(status);
        assertTrue(form instanceof ReconsiderationActivity);
        EditText reason = form.findViewById(R.id.etReconsideration);
        waitUntil("saved request", () -> "同款车况近期成交价更高，申请复议".equals(reason.getText().toString()));
        assertEquals("21.50", text(form, R.id.etClosingPrice));
        assertEquals("23.00", text(form, R.id.etSellingPrice));
        RecyclerView groups = form.findViewById(R.id.rvPhoto);
        waitUntil("saved photo in its slot", () -> ((RecyclerView) groups.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.picGridview)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDel).getVisibility() == View.VISIBLE);
        // the saved photo is on the server: the required slot is cleared and shot again
        Shadows.shadowOf(AppContext.getContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(((RecyclerView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picGridview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDel));
        confirm();
        com.garlanix.jcpt.order.OrderTestBase.shoot(form, 0, 0);
        reason.setText("已补充同款车近期成交记录，申请复议");
        click(form.findViewById(R.id.tvSubmit));
        waitUntil("stored", () -> "已补充同款车近期成交记录，申请复议".equals(server.state().orderDetail(500109).reconsideration.des));
        assertEquals("21.50", server.state().orderDetail(500109).reconsideration.c2b);
        assertEquals("56", server.state().orderDetail(500109).statusHistory.get(4).taskStatus);
    }

    @Test
    public void aReconsiderationReturnedForChangesOpensFromAMessage() throws Exception {
        login();
        // what BusinessHelper.loadLatestOrderStatus starts for an order message: no pgCombinationId
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, rowIntent(DetailActivity.class, 500109, "1", 6)).setup().get();
        waitUntil("order detail", () -> "JC202404250012".equals(text(detail, R.id.order_no)));
        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(1).select();
        ViewGroup history = detail.findViewById(R.id.underline_layout);
        waitUntil("status history", () -> history.getChildCount() == 4);
        click(history.getChildAt(0).findViewById(R.id.rel_fy_apply));
        Activity form = follow(detail);
        assertTrue(form instanceof ReconsiderationActivity);
        EditText reason = form.findViewById(R.id.etReconsideration);
        waitUntil("saved request", () -> "同款车况近期成交价更高，申请复议".equals(reason.getText().toString()));
        assertFalse(form.isFinishing());
    }

    @Test
    public void everyExtraPhotoOfASavedRequestIsShown() throws Exception {
        login();
        server.state().orderDetail(500109).reconsideration.files.add("uploads/500109/fy/10000.jpg");
        server.state().orderDetail(500109).reconsideration.files.add("uploads/500109/fy/10001.jpg");
        // what OrderStatusFragment.goApplyModify starts for the order's saved request
        Intent fix = applyIntent().putExtra("activity_taskid", "500109").putExtra("isFix", true);
        ReconsiderationActivity form = Robolectric.buildActivity(ReconsiderationActivity.class, fix).setup().get();
        EditText reason = form.findViewById(R.id.etReconsideration);
        waitUntil("saved request", () -> "同款车况近期成交价更高，申请复议".equals(reason.getText().toString()));
        // both extra photos, then the blank tile that adds one
        assertEquals(3, ((RecyclerView) form.findViewById(R.id.rvPhotoMore)).getAdapter().getItemCount());
    }
}
