package com.garlanix.jcpt.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.constant.DefaultDataFactory;
import com.garlanix.jcpt.data.local.ACache;
import com.garlanix.jcpt.order.OrderTestBase;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.ui.EstimateUpPicActivity;
import com.garlanix.jcpt.ui.EvaluationListActivity;
import com.garlanix.jcpt.ui.MainActivity;
import com.garlanix.jcpt.ui.ManageAccountActivity;
import com.garlanix.jcpt.ui.NewBrandActivity;
import com.garlanix.jcpt.ui.NewStyleActivity;
import com.garlanix.jcpt.ui.QuickTaskActivity;
import com.garlanix.jcpt.ui.YiXinHomeActivity_bak;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import stubserver.State;

/** The calls of the screens of other versions: each is answered from the server's data (no 404). */
@Config(qualifiers = "h2400dp")
public class LegacyRoutesTest extends ServerTestBase {

    @After
    public void everyCallWasAnswered() {
        assertEquals(Collections.emptyList(), server.unanswered());
    }

    @Test
    public void theOldHomeLoadsItsProductsAndItsTileListsTheOrdersBeingValued() throws Exception {
        login();
        YiXinHomeActivity_bak home = Robolectric.buildActivity(YiXinHomeActivity_bak.class).setup().get();
        waitUntil("products", () -> ACache.get(home).getAsString("product_type") != null);
        assertTrue(ACache.get(home).getAsString("product_type").contains("快速评估"));
        waitUntil("special programmes", () -> AppContext.getContext().getSpecialConfiguration() != null);
        RecyclerView tiles = home.findViewById(R.id.gridview);
        waitUntil("tiles", () -> tiles.findViewHolderForAdapterPosition(1) != null);
        click(tiles.findViewHolderForAdapterPosition(1).itemView);   // 正在估值
        Activity list = follow(home);
        assertTrue(list instanceof EvaluationListActivity);
        waitUntil("rows and counts", () -> OrderTestBase.texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("JC500101", "待估值(2)", "估值中(2)")));
    }

    @Test
    public void theOldHomeWithNoUserGoesToTheOldLogin() {
        YiXinHomeActivity_bak home = Robolectric.buildActivity(YiXinHomeActivity_bak.class).create().get();
        assertTrue(home.isFinishing());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOldBrandAndStylePickersFillTheQuickOrder() throws Exception {
        login();
        Robolectric.buildActivity(YiXinHomeActivity_bak.class).setup();
        waitUntil("products", () -> AppContext.getContext().getProductType() != null);   // the quick order needs them
        QuickTaskActivity form = Robolectric.buildActivity(QuickTaskActivity.class).setup().get();
        click(form.findViewById(R.id.llBrandSeries));
        Intent toBrand = Shadows.shadowOf(form).peekNextStartedActivityForResult().intent;
        NewBrandActivity brands = (NewBrandActivity) follow(form);
        ListView brandList = brands.findViewById(R.id.brand_list);
        waitUntil("brands", () -> brandList.getAdapter() != null && brandList.getAdapter().getCount() == 3);
        brandList.performItemClick(null, 2, 2);                       // A 奥迪, B 本田, D 大众
        ListView series = brands.findViewById(R.id.model_list);
        waitUntil("series", () -> series.getAdapter() != null && series.getAdapter().getCount() == 4);
        series.performItemClick(null, 2, 2);                          // header, 上汽大众, 朗逸, 帕萨特
        Intent toStyle = Shadows.shadowOf(brands).peekNextStartedActivityForResult().intent;
        NewStyleActivity styles = (NewStyleActivity) follow(brands);
        ViewGroup gears = styles.findViewById(R.id.tflTransmission);
        waitUntil("gearboxes", () -> gears.getChildCount() == 2);
        for (int i = 0; i < gears.getChildCount(); i++) {
            if (OrderTestBase.texts(gears.getChildAt(i)).contains("自动")) click(gears.getChildAt(i));
        }
        click(styles.findViewById(R.id.btnNext));
        ShadowActivity style = Shadows.shadowOf(styles);
        Shadows.shadowOf(brands).receiveResult(toStyle, style.getResultCode(), style.getResultIntent());
        Shadows.shadowOf(form).receiveResult(toBrand, Shadows.shadowOf(brands).getResultCode(), Shadows.shadowOf(brands).getResultIntent());
        assertEquals("朗逸", text(form, R.id.tvBrandSeries));
        assertEquals("自动 前驱 1.5", text(form, R.id.tvTransmission) + " " + text(form, R.id.tvDriveMode) + " " + text(form, R.id.tvEngineCapacity));
    }

    @Test
    public void theOldReconsiderationPhotosAndVideoAreKeptWithTheOrder() throws Exception {
        login();
        Shadows.shadowOf(AppContext.getContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(AppContext.getContext(), EstimateUpPicActivity.class).putExtra("activity_taskid", "500103").putExtra("status", 6);
        EstimateUpPicActivity a = Robolectric.buildActivity(EstimateUpPicActivity.class, intent).setup().get();
        RecyclerView slots = a.findViewById(R.id.rvPic);
        click(slots.findViewHolderForAdapterPosition(2).itemView);    // 左前45度: the multi-shot camera
        Intent camera = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        File dir = new File(AppContext.NEW_ROOT_PATH, "500103");
        for (int id : DefaultDataFactory.FY_ID) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, id + ".jpg"))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
        }
        Shadows.shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        click(a.findViewById(R.id.sdvVideo));
        Intent recorder = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        File video = new File(dir, "yugu.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        Shadows.shadowOf(a).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("file_path", video.getPath()).putExtra("videoTime", "12"));
        click(a.findViewById(R.id.tvSubmit));
        waitUntil("stored", () -> server.state().orderDetail(500103).reconsideration != null);
        State.Reconsideration c = server.state().orderDetail(500103).reconsideration;
        assertTrue(c.files.containsAll(Arrays.asList("uploads/500103/fy/242.jpg", "uploads/500103/fy/yugu.mp4")));
        assertEquals(9, c.files.size());
        waitUntil("closed", a::isFinishing);
        assertEquals("提交成功", toastText());
    }

    @Test
    public void theOldSubAccountScreenLoadsTheOrganisation() throws Exception {
        login();
        ManageAccountActivity a = Robolectric.buildActivity(ManageAccountActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.manage_account_swipeRefresh);
        waitUntil("organisation", () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));   // its 100 ms start timer
            return list.getChildCount() == 3;
        });
        assertEquals("账号: garlan_demo_a1", ((TextView) list.getChildAt(1).findViewById(R.id.account_label)).getText().toString());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
