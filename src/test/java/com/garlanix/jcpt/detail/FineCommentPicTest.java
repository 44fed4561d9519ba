package com.garlanix.jcpt.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.ui.media.FineCommentPicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.State;

public class FineCommentPicTest extends OrderTestBase {

    @Test
    public void fineCommentPhotosAreUploadedToTheOrder() throws Exception {
        login();
        Shadows.shadowOf(AppContext.getContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // what ValuationResultView.goYgUploadImg starts for a valued order's row
        Intent intent = new Intent(AppContext.getContext(), FineCommentPicActivity.class);
        intent.putExtra("activity_taskid", "500103");
        intent.putExtra("taskType", "1");
        intent.putExtra("pgCombinationId", 31);
        intent.putExtra("ProductTypeId", "1");
        intent.putExtra("OrderCityId", 201);
        intent.putExtra("configID", 0);
        intent.putExtra("orderId", "500103");
        intent.putExtra("isJP", true);
        FineCommentPicActivity a = Robolectric.buildActivity(FineCommentPicActivity.class, intent).setup().get();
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
        a.findViewById(R.id.tvSubmit).performClick();
        waitUntil("uploaded", () -> server.state().orderDetail(500103).submissions.size() == 1);
        State.OrderDetail d = server.state().orderDetail(500103);
        assertEquals("/order/preciseSave", d.submissions.get(0).path);
        assertEquals("uploads/500103/jp/1.jpg", d.photos.get(d.photos.size() - 1).path);
        waitUntil("screen closed", a::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
    }
}
