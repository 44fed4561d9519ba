package com.garlanix.jcpt.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.ui.DetailActivity;
import com.garlanix.jcpt.ui.OrderModificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.State;

public class ReturnedOrderTest extends OrderTestBase {

    private OrderModificationActivity open() throws Exception {
        login();
        Intent row = rowIntent(OrderModificationActivity.class, 500105, "1", 4);
        OrderModificationActivity a = Robolectric.buildActivity(OrderModificationActivity.class, row).setup().get();
        RecyclerView photos = a.findViewById(R.id.pic_recycler_view);
        waitUntil("photos to fix", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);
        return a;
    }

    @Test
    public void closingAReturnedOrderMovesItToTheClosedList() throws Exception {
        OrderModificationActivity a = open();
        a.findViewById(R.id.tvRight).performClick();
        confirm();
        waitUntil("closed", () -> State.Order.STATE_CLOSED.equals(server.state().order(500105).state));
        Activity closed = follow(a);
        assertTrue(closed instanceof DetailActivity);
        assertEquals("删除", ((TextView) closed.findViewById(R.id.tvRight)).getText().toString());
    }

    @Test
    public void submittingWithoutReshootingIsRefused() throws Exception {
        OrderModificationActivity a = open();
        a.findViewById(R.id.submit).performClick();
        assertEquals("您未修改左前45度照片", toastText());
        assertEquals(State.Order.STATE_RETURNED, server.state().order(500105).state);
    }

    @Test
    public void aReshotReturnedOrderIsSentAgain() throws Exception {
        OrderModificationActivity a = open();
        RecyclerView photos = a.findViewById(R.id.pic_recycler_view);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = Shadows.shadowOf(a).getNextStartedActivity();
        Shadows.shadowOf(a).receiveResult(viewer, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("picList", shot(1)));
        // a photo added in the 附加 slot, taken with the camera
        Shadows.shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView more = a.findViewById(R.id.pic_gridview_more);
        click(more.findViewHolderForAdapterPosition(0).itemView);
        Intent camera = Shadows.shadowOf(a).getNextStartedActivity();
        Shadows.shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("picList",
                shot(camera.<PhotoItem>getParcelableArrayListExtra("picList").get(0).getId())));
        a.findViewById(R.id.submit).performClick();
        confirm();
        waitUntil("resubmitted", () -> State.Order.STATE_EVALUATING.equals(server.state().order(500105).state));
        State.OrderDetail d = server.state().orderDetail(500105);
        State.Submission s = d.submissions.get(d.submissions.size() - 1);
        assertEquals("/order/resave", s.path);
        assertEquals("LVSHCAMB3JE291536", s.fields.get("vinCode"));
        assertEquals("uploads/500105/1.jpg", d.photos.get(0).path);
        assertEquals(10001, d.photos.get(d.photos.size() - 1).itemId);
        assertEquals("uploads/500105/10001.jpg", d.photos.get(d.photos.size() - 1).path);
        waitUntil("screen closed", a::isFinishing);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAlbumPhotoStoredUpsideDownIsSavedUpright() throws Exception {
        OrderModificationActivity a = open();
        RecyclerView photos = a.findViewById(R.id.pic_recycler_view);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = Shadows.shadowOf(a).getNextStartedActivity();
        // the album picture: stored red above blue, with the orientation tag of a phone held upside down
        File album = new File(AppContext.NEW_ROOT_PATH, "album.jpg");
        Bitmap stored = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        stored.eraseColor(Color.BLUE);
        for (int y = 0; y < 32; y++) for (int x = 0; x < 64; x++) stored.setPixel(x, y, Color.RED);
        try (FileOutputStream out = new FileOutputStream(album)) {
            stored.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(album.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
        exif.saveAttributes();
        // the viewer hands back the picker's choice
        ArrayList<String> picked = new ArrayList<>();
        picked.add(album.getAbsolutePath());
        Shadows.shadowOf(a).receiveResult(viewer, Activity.RESULT_OK, new Intent().putStringArrayListExtra("localPhotos", picked));
        Bitmap saved = BitmapFactory.decodeFile(AppContext.NEW_ROOT_PATH + File.separator + "-1" + File.separator + "1.jpg");
        // upright, the blue half is on top
        assertTrue(Color.blue(saved.getPixel(32, 8)) > 200 && Color.red(saved.getPixel(32, 8)) < 60);
        assertTrue(Color.red(saved.getPixel(32, 56)) > 200 && Color.blue(saved.getPixel(32, 56)) < 60);
    }

    /** The photo the camera hands back for a slot: saved as &lt;id&gt;.jpg in its folder. */
    private static ArrayList<PhotoItem> shot(int id) throws Exception {
        File shot = new File(AppContext.NEW_ROOT_PATH + File.separator + "-1", id + ".jpg");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        PhotoItem item = new PhotoItem();
        item.setId(id);
        item.setLocalPath(shot.getAbsolutePath());
        ArrayList<PhotoItem> picList = new ArrayList<>();
        picList.add(item);
        return picList;
    }

    @Test
    public void aRejectedOrderIsFixedAndSentAgain() throws Exception {
        login();
        loadProductTypes();
        Intent row = rowIntent(OrderModificationActivity.class, 500106, "1", 9);
        OrderModificationActivity a = Robolectric.buildActivity(OrderModificationActivity.class, row).setup().get();
        assertEquals("拒评订单修改", text(a, R.id.title_content));
        waitUntil("detail", () -> text(a, R.id.tv_mvin).contains("LSGKB54H2HV106732"));
        ((TextView) a.findViewById(R.id.etDes)).setText("已补充结构件检测报告");
        a.findViewById(R.id.submit).performClick();
        confirm();
        waitUntil("resubmitted", () -> State.Order.STATE_EVALUATING.equals(server.state().order(500106).state));
        State.OrderDetail d = server.state().orderDetail(500106);
        assertEquals("已补充结构件检测报告", d.submissions.get(0).fields.get("des"));
    }

    @Test
    public void anOfflineOrderWithoutAddressIsRefusedThenSentAgain() throws Exception {
        login();
        loadProductTypes();
        State.Order order = server.state().order(500102);
        order.state = State.Order.STATE_REJECTED;
        order.reason = "上门地址无法联系";
        Intent row = rowIntent(OrderModificationActivity.class, 500102, "3", 9);
        OrderModificationActivity a = Robolectric.buildActivity(OrderModificationActivity.class, row).setup().get();
        TextView address = a.findViewById(R.id.et_area);
        waitUntil("detail", () -> "北京市朝阳区望京街10号".equals(address.getText().toString()));
        address.setText("");
        a.findViewById(R.id.btn_order_back_six_modification).performClick();
        assertEquals("请输入详细地址", toastText());
        assertEquals(State.Order.STATE_REJECTED, order.state);

        address.setText("北京市朝阳区望京街12号");
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_order_back_six_modification).performClick();
        confirm();
        waitUntil("resubmitted", () -> State.Order.STATE_EVALUATING.equals(order.state));
        assertEquals("北京市朝阳区望京街12号", server.state().orderDetail(500102).car.get("LikeAddr").getAsString());
    }
}
