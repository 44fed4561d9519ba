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
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.ui.Camera.MultiShotCameraActivity;
import com.garlanix.jcpt.ui.media.SingleGalleryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShootingCamera.class)
public class OldMultiShotCameraTest extends ServerTestBase {

    @Test
    public void retakeOfADraftPhotoIsSavedIntoTheDraft() throws Throwable {
        login();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Shadows.shadowOf(AppContext.getContext()).grantPermissions(Manifest.permission.CAMERA);
        LocalCache draft = new LocalCache();
        draft.setDirName("draft7");
        draft.setCertificationPhotoList(new ArrayList<>(Arrays.asList(new PhotoItem("行驶证", 1))));
        draft.setRealPhotoList(new ArrayList<>(Arrays.asList(new PhotoItem("左前45度", 2), new PhotoItem("正后方", 3))));
        int id = DBManager.getInstance().add(draft);
        draft.setId(id);
        DBManager.getInstance().update(draft);

        // the draft's "左前45度" opened in the viewer, retaken from there
        Intent open = new Intent(AppContext.getContext(), SingleGalleryActivity.class).putExtra("id", id)
                .putExtra("photoType", 2).putExtra("position", 1).putExtra("title", "左前45度").putExtra("needStartCamera", true);
        Activity viewer = Robolectric.buildActivity(SingleGalleryActivity.class, open).setup().get();
        viewer.findViewById(R.id.tvRight).performClick();
        waitUntil("the camera", viewer::isFinishing);
        MultiShotCameraActivity camera = (MultiShotCameraActivity) follow(viewer);

        ShootingCamera.picture = ShootingCamera.jpeg(true);
        ReflectionHelpers.setStaticField(ClickControlTool.class, "lastClickTime", 0L);
        camera.findViewById(R.id.ivCapture).performClick();
        Camera device = ReflectionHelpers.getField(ReflectionHelpers.getField(camera, "cameraHelper"), "mCamera");
        Shadows.shadowOf(device).invokeAutoFocusCallback(true, device);
        waitUntil("the shot", () -> camera.findViewById(R.id.rlControl).getVisibility() == View.VISIBLE);
        camera.findViewById(R.id.tvConfirm).performClick();
        waitUntil("the saved photo", camera::isFinishing);

        String saved = DBManager.getInstance().queryCacheById(id).getRealPhotoList().get(0).getLocalPath();
        assertEquals(new File(AppContext.NEW_ROOT_PATH, "draft7").getPath(), new File(saved).getParent());
        assertTrue(new File(saved).length() > 0);
    }
}
