package com.garlanix.jcpt.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.Utils.EncryptNewUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.DataManager;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.data.vo.ProgrammeData;
import com.garlanix.jcpt.ui.Camera.NewMultiShotCameraActivity;
import com.garlanix.jcpt.ui.media.NewSingleGalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShootingCamera.class)
public class MultiShotCameraTest extends ServerTestBase {
    NewMultiShotCameraActivity camera;

    @Before
    public void openCamera() throws Throwable {
        login();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        // what TakePhotoBaseActivity does with the image server's arrowOcr answer
        AppContext.ocrList = DataManager.getInstance().arrowOcr(EncryptNewUtils.encryptParams(new HashMap<>()))
                .toBlocking().first().getData().getOcrList();
        // the first slot of a programme, with its sample picture, as TakePhotoBaseActivity hands it over
        HashMap<String, String> params = new HashMap<>();
        params.put("pgCombinationId", "31");
        ProgrammeData programme = DataManager.getInstance().getPicProgramme(EncryptNewUtils.encryptParams(params))
                .toBlocking().first().getData();
        PhotoItem front = new PhotoItem("左前45度", 1);
        front.setExamplePic(programme.getProgrammeGroupConfig().get(0).getPicConfigList().get(0).getExamplesPicPath());
        ArrayList<PhotoItem> picList = new ArrayList<>();
        picList.add(front);
        picList.add(new PhotoItem("仪表盘", 2));
        Intent intent = new Intent(AppContext.getContext(), NewMultiShotCameraActivity.class)
                .putExtra("id", 7).putExtra("position", 0).putParcelableArrayListExtra("picList", picList);
        camera = Robolectric.buildActivity(NewMultiShotCameraActivity.class, intent).setup().get();
    }

    private void shoot(boolean sharp) throws Exception {
        ShootingCamera.picture = ShootingCamera.jpeg(sharp);
        ReflectionHelpers.setStaticField(ClickControlTool.class, "lastClickTime", 0L);
        camera.findViewById(R.id.ivCapture).performClick();
        Camera device = ReflectionHelpers.getField(ReflectionHelpers.getField(camera, "cameraHelper"), "mCamera");
        Shadows.shadowOf(device).invokeAutoFocusCallback(true, device);
        waitUntil("the sharpness answer", () -> !server.state().sharpnessChecks().isEmpty()
                && camera.findViewById(R.id.rlControl).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theSlotsSamplePictureIsLoadedFromTheServer() {
        waitUntil("the sample picture", () -> server.calls().contains("/pic/sample.png"));
        assertFalse("获取示例照片失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharpPhotoIsSavedToTheOrderFolderAndShown() throws Exception {
        shoot(true);
        assertTrue(server.state().sharpnessChecks().get(0).get("clear").getAsBoolean());
        click(camera.findViewById(R.id.tvConfirm));
        File saved = new File(AppContext.NEW_ROOT_PATH + "/7");
        waitUntil("the saved photo", () -> saved.list() != null && saved.list().length == 1);
        click(camera.findViewById(R.id.ivPreview));
        NewSingleGalleryActivity viewer = (NewSingleGalleryActivity) follow(camera);
        assertEquals(saved.listFiles()[0].getPath(), viewer.getIntent().getStringExtra("url"));
        assertEquals("左前45度", viewer.getIntent().getStringExtra("title"));
    }

    @Test
    public void blurredPhotoIsRefusedWithTheServersMessage() throws Exception {
        shoot(false);
        assertFalse(server.state().sharpnessChecks().get(0).get("clear").getAsBoolean());
        assertEquals("照片模糊，请重新拍摄", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, camera.findViewById(R.id.tvConfirm).getVisibility());
        assertTrue(new File(AppContext.NEW_ROOT_PATH + "/7").list() == null
                || new File(AppContext.NEW_ROOT_PATH + "/7").list().length == 0);
    }
}
