package com.garlanix.jcpt.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.ui.media.SingleGalleryActivity;
import com.valnofen.landscapevideocapture.VideoCaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@Config(shadows = RecordingDevice.class)
public class VideoRecordTest extends ServerTestBase {

    @Test
    public void recordedVideoReachesTheViewersCaller() throws Exception {
        login();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Shadows.shadowOf(AppContext.getContext()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the video item of an order, opened the way the modification screens open it
        Intent open = new Intent(AppContext.getContext(), SingleGalleryActivity.class).putExtra("id", 7)
                .putExtra("title", "车辆视频").putExtra("order.version", "2").putExtra("file_path", "https://v.appraisal.example/7.mp4");
        Activity viewer = Robolectric.buildActivity(SingleGalleryActivity.class, open).setup().get();
        viewer.findViewById(R.id.btn_upload_pic).performClick();
        ShadowActivity.IntentForResult started = Shadows.shadowOf(viewer).getNextStartedActivityForResult();
        VideoCaptureActivity recorder = Robolectric.buildActivity(VideoCaptureActivity.class, started.intent).setup().get();

        View record = ReflectionHelpers.getField(recorder, "btnRecord");
        record.performClick();
        waitUntil("recording", () -> ReflectionHelpers.<Boolean>getField(recorder, "recording"));
        record.performClick();
        android.widget.LinearLayout after = ReflectionHelpers.getField(recorder, "afterRecordBar");
        assertEquals(View.VISIBLE, after.getVisibility());
        after.getChildAt(1).performClick(); // 使用视频
        assertTrue(recorder.isFinishing());

        Intent result = Shadows.shadowOf(recorder).getResultIntent();
        File video = new File(result.getStringExtra(VideoCaptureActivity.RESULT_FILE_PATH));
        assertEquals(new File(AppContext.NEW_ROOT_PATH, "jzgVideo.mp4").getPath(), video.getPath());
        assertTrue(video.length() > 0);
        Shadows.shadowOf(viewer).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(video.getPath(), Shadows.shadowOf(viewer).getResultIntent().getStringExtra("file_path"));
    }

    @Test
    public void aLongPressOnAVideoItemOffersNoSave() throws Exception {
        login();
        // a video item has no url extra
        Intent open = new Intent(AppContext.getContext(), SingleGalleryActivity.class).putExtra("id", 7)
                .putExtra("title", "车辆视频").putExtra("order.version", "2").putExtra("file_path", "https://v.appraisal.example/7.mp4");
        Activity viewer = Robolectric.buildActivity(SingleGalleryActivity.class, open).setup().get();
        assertTrue(viewer.findViewById(R.id.pdv).performLongClick());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPhotoWhoseDownloadFailsIsReportedAsNotSaved() throws Exception {
        login();
        // a photo of an order in the viewer of the modification screens
        Intent open = new Intent(AppContext.getContext(), com.garlanix.jcpt.ui.SingleGalleryActivity.class)
                .putExtra("title", "左前45度").putExtra("url", server.baseUrl() + "/pics/500103/zq45.jpg");
        Activity viewer = Robolectric.buildActivity(com.garlanix.jcpt.ui.SingleGalleryActivity.class, open).setup().get();
        assertTrue(viewer.findViewById(R.id.pdv).performLongClick());
        server.stop(); // the connection drops before the photo is downloaded
        click(ShadowDialog.getLatestDialog().findViewById(R.id.content)); // 保存到相册
        waitUntil("save failed", () -> "图片保存失败".equals(toastText()));
    }

    /** The photo viewers that are opened with these extras. */
    private static final List<Class<? extends Activity>> VIEWERS = Arrays.asList(
            com.garlanix.jcpt.ui.SingleGalleryActivity.class, SingleGalleryActivity.class);

    /** A photo of an order being fixed that was not sent back: no reason, so no upload footer. */
    private Activity photoNotSentBack(Class<? extends Activity> viewer) {
        Intent open = new Intent(AppContext.getContext(), viewer).putExtra("title", "左前45度")
                .putExtra("url", server.baseUrl() + "/pics/500103/zq45.jpg").putExtra("order.version", "2").putExtra("can.item.be.modified", true);
        Activity a = Robolectric.buildActivity(viewer, open).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.rlCameraFoot).getVisibility());
        return a;
    }

    @Test
    public void twoTapsOnThePhotoBringBackNoFooterItDidNotShow() throws Exception {
        login();
        for (Class<? extends Activity> c : VIEWERS) {
            Activity viewer = photoNotSentBack(c);
            click(viewer.findViewById(R.id.pdv));
            click(viewer.findViewById(R.id.pdv));
            assertEquals(c.getName(), View.GONE, viewer.findViewById(R.id.rlCameraFoot).getVisibility());
        }
    }

    @Test
    public void aCancelledSaveSheetBringsBackNoFooterItDidNotShow() throws Exception {
        login();
        for (Class<? extends Activity> c : VIEWERS) {
            Activity viewer = photoNotSentBack(c);
            assertTrue(viewer.findViewById(R.id.pdv).performLongClick());
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick(); // 取消
            assertEquals(c.getName(), View.GONE, viewer.findViewById(R.id.rlCameraFoot).getVisibility());
        }
    }

    @Test
    public void aCancelledRecordingReachesTheCallerAsACancel() throws Exception {
        login();
        Shadows.shadowOf(AppContext.getContext()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        for (Class<? extends Activity> c : VIEWERS) {
            // the video item of an order sent back for a new video, as the modification screens open it
            Intent open = new Intent(AppContext.getContext(), c).putExtra("id", 7).putExtra("title", "车辆视频")
                    .putExtra("order.version", "2").putExtra("can.item.be.modified", true).putExtra("order.item.back.reason", "视频不清晰")
                    .putExtra("file_path", "https://v.appraisal.example/7.mp4");
            Activity viewer = Robolectric.buildActivity(c, open).setup().get();
            viewer.findViewById(R.id.btn_upload_pic).performClick();
            ShadowActivity.IntentForResult started = Shadows.shadowOf(viewer).getNextStartedActivityForResult();
            Shadows.shadowOf(viewer).receiveResult(started.intent, Activity.RESULT_CANCELED, null); // the recorder's back key
            assertEquals(c.getName(), Activity.RESULT_CANCELED, Shadows.shadowOf(viewer).getResultCode());
        }
    }
}
