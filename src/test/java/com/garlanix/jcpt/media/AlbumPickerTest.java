package com.garlanix.jcpt.media;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.selectlocalphoto.SelectPhotoActivity;
import com.garlanix.jcpt.ui.media.SingleGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

public class AlbumPickerTest extends ServerTestBase {

    @Test
    public void pickedPhotoGoesBackThroughTheViewerToItsCaller() throws Exception {
        login();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        File photo = new File(dcim, "IMG_0001.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Shadows.shadowOf(AppContext.getContext()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        Intent open = new Intent(AppContext.getContext(), SingleGalleryActivity.class).putExtra("id", 7)
                .putExtra("photoType", 3).putExtra("title", "附加照片1");
        Activity viewer = Robolectric.buildActivity(SingleGalleryActivity.class, open).setup().get();
        viewer.findViewById(R.id.btn_upload_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.content).performClick(); // 从相册选择
        ShadowActivity.IntentForResult started = Shadows.shadowOf(viewer).getNextStartedActivityForResult();
        SelectPhotoActivity picker = Robolectric.buildActivity(SelectPhotoActivity.class, started.intent).setup().get();

        GridView grid = findGrid(picker);
        waitUntil("the album", () -> grid.getAdapter().getCount() > 0);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.rlSelectPhoto).performClick(); // one photo: a tap on the tile picks it
        waitUntil("the pick", picker::isFinishing);
        Intent picked = Shadows.shadowOf(picker).getResultIntent();
        assertEquals(Collections.singletonList(photo.getPath()), picked.getStringArrayListExtra("localPhotos"));

        Shadows.shadowOf(viewer).receiveResult(started.intent, Activity.RESULT_OK, picked);
        assertEquals(Collections.singletonList(photo.getPath()),
                Shadows.shadowOf(viewer).getResultIntent().getStringArrayListExtra("localPhotos"));
    }

    private static GridView findGrid(Activity activity) {
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(activity.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (v instanceof GridView) return (GridView) v;
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no photo grid");
    }
}
