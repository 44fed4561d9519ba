package com.garlanix.jcpt.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.ui.Camera.SingleShotCameraActivity;
import com.garlanix.jcpt.ui.media.SingleGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShootingCamera.class)
public class SingleShotCameraTest extends ServerTestBase {

    @Test
    public void retakeFromTheViewerSavesToTheOrderFolder() throws Throwable {
        login();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Shadows.shadowOf(AppContext.getContext()).grantPermissions(Manifest.permission.CAMERA);
        // an optional photo of order 8, opened the way the modification screens open it
        Intent open = new Intent(AppContext.getContext(), SingleGalleryActivity.class).putExtra("id", 8)
                .putExtra("photoType", 3).putExtra("position", 0).putExtra("title", "附加照片1").putExtra("needStartCamera", true);
        Activity viewer = Robolectric.buildActivity(SingleGalleryActivity.class, open).setup().get();
        viewer.findViewById(R.id.tvRight).performClick();
        waitUntil("the camera", () -> Shadows.shadowOf(viewer).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(viewer).getNextStartedActivityForResult();
        SingleShotCameraActivity camera = Robolectric.buildActivity(SingleShotCameraActivity.class, started.intent).setup().get();

        ShootingCamera.picture = ShootingCamera.jpeg(true);
        ReflectionHelpers.setStaticField(ClickControlTool.class, "lastClickTime", 0L);
        camera.findViewById(R.id.ivCapture).performClick();
        Camera device = ReflectionHelpers.getField(ReflectionHelpers.getField(camera, "cameraHelper"), "mCamera");
        Shadows.shadowOf(device).invokeAutoFocusCallback(true, device);
        waitUntil("the shot", () -> camera.findViewById(R.id.tvConfirm).getVisibility() == View.VISIBLE
                && camera.findViewById(R.id.rlControl).getVisibility() == View.VISIBLE);
        camera.findViewById(R.id.tvConfirm).performClick();
        waitUntil("the saved photo", camera::isFinishing);

        Intent result = Shadows.shadowOf(camera).getResultIntent();
        File saved = new File(result.getStringExtra("imgPath"));
        assertEquals(new File(AppContext.NEW_ROOT_PATH, "8").getPath(), saved.getParent());
        assertTrue(saved.length() > 0);
        Shadows.shadowOf(viewer).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(saved.getPath(), Shadows.shadowOf(viewer).getResultIntent().getStringExtra("imgPath"));
    }
}
