package com.garlanix.jcpt.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.adpter.MultiGalleryNewAdapter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garlanix.jcpt.ui.Detail1Activity;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.media.MultiGalleryNewActivity;
import com.garlanix.jcpt.ui.media.PlayVideoActiviy;
import com.garlanix.jcpt.ui.webview.OrderReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.State;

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

    @Test
    public void theOldDetailScreenShowsAValuedAndAnEvaluatingOrder() throws Exception {
        login();
        loadProductTypes();
        // page 0 of a valued order: its result (EvaluationResultSixFragment)
        Activity valued = Robolectric.buildActivity(Detail1Activity.class, rowIntent(Detail1Activity.class, 500103, "1", 6)).setup().get();
        waitUntil("valued order", () -> "LGBH52E05KY312845".equals(text(valued, R.id.tvVinCode)));
        assertEquals("8.56万元", text(valued, R.id.tv_b2c));
        assertEquals("评估结果:  车况良好，漆面有轻微划痕", text(valued, R.id.tvValuationResult));
        // page 0 of an order in valuation: its details (DetailSixFragment)
        Activity evaluating = Robolectric.buildActivity(Detail1Activity.class, rowIntent(Detail1Activity.class, 500101, "1", 1)).setup().get();
        waitUntil("order in valuation", () -> "LSVAU2180N2183301".equals(text(evaluating, R.id.etVinCode)));
        assertEquals("订单号:JC500101", text(evaluating, R.id.order_no));
    }

    @Test
    public void theScreenshotButtonStillAsksAfterTheScreenIsRotated() throws Exception {
        login();
        ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class, rowIntent(DetailActivity.class, 500103, "1", 6)).setup();
        waitUntil("detail", () -> "LGBH52E05KY312845".equals(text(c.get(), R.id.tvVinCode)));
        c.recreate();   // a rotation: the pager gets its pages back from the fragment manager
        DetailActivity detail = c.get();
        assertEquals("截屏", text(detail, R.id.tvRight));
        detail.findViewById(R.id.tvRight).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("确认要截图吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
    }

    @Test
    public void theReportButtonOpensTheOrdersReport() throws Exception {
        login();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, rowIntent(DetailActivity.class, 500103, "1", 6)).setup().get();
        View check = detail.findViewById(R.id.check);
        waitUntil("report link", () -> check.getVisibility() == View.VISIBLE);
        check.performClick();
        Activity report = follow(detail);
        assertTrue(report instanceof OrderReportActivity);
        assertEquals("https://report.appraisal.example/r/JC202405020031", report.getIntent().getStringExtra("path"));
    }

    @Test
    public void photosAndVideoOfTheDetailOpenInTheirViewers() throws Exception {
        login();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, rowIntent(DetailActivity.class, 500103, "1", 6)).setup().get();
        ConvenientBanner<?> banner = detail.findViewById(R.id.convenientBanner);
        waitUntil("photos", () -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 3);
        banner.getViewPager().getChildAt(0).performClick();
        Activity gallery = follow(detail);
        assertTrue(gallery instanceof MultiGalleryNewActivity);
        assertEquals("左前45度", text(gallery, R.id.tvTitle));
        assertEquals("1/3", text(gallery, R.id.tvRight));
        // the seeded photo has no file: the server draws it
        List<MultiGalleryNewAdapter.GalleryEntity> photos = (List<MultiGalleryNewAdapter.GalleryEntity>) gallery.getIntent().getSerializableExtra("piclists");
        assertEquals(160, picture(photos.get(0).getImgPath()).getWidth());
        detail.findViewById(R.id.img_play_video).performClick();
        Activity video = follow(detail);
        assertTrue(video instanceof PlayVideoActiviy);
        assertTrue(video.getIntent().getStringExtra("file_path").endsWith("/videos/500103/around.mp4"));
    }

    @Test
    public void aClosedOrderIsResent() throws Exception {
        login();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, rowIntent(DetailActivity.class, 500107, "3", 3)).setup().get();
        waitUntil("detail", () -> "JC202404280002".equals(text(detail, R.id.order_no)));
        assertEquals("重发", text(detail, R.id.btn_submit));
        detail.findViewById(R.id.btn_submit).performClick();
        confirm();
        waitUntil("resent", () -> State.Order.STATE_EVALUATING.equals(server.state().order(500107).state));
    }

    @Test
    public void deletingAClosedOrderRemovesIt() throws Exception {
        login();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, rowIntent(DetailActivity.class, 500107, "3", 3)).setup().get();
        assertEquals("删除", text(detail, R.id.tvRight));
        detail.findViewById(R.id.tvRight).performClick();
        confirm();
        waitUntil("deleted", () -> server.state().order(500107) == null);
    }
}
