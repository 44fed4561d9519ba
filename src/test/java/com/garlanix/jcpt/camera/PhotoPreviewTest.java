package com.garlanix.jcpt.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.data.vo.PhotoItem;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.selectlocalphoto.PhotoPreviewingActivity;
import com.garlanix.jcpt.ui.Camera.NewMultiShotCameraActivity;
import com.garlanix.jcpt.ui.drivinglicense.DrivingLicenseActivity;
import com.garlanix.jcpt.ui.media.TakePhotoActivity;
import com.garlanix.jcpt.view.SlidingDrawerLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShootingCamera.class)
public class PhotoPreviewTest extends ServerTestBase {

    /** A new order's draft, open on the order's photo screen, which the preview reads the draft from. */
    private static LocalCache draftOnThePhotoScreen(String vin) throws Exception {
        login();
        LocalCache draft = new LocalCache();
        draft.setVin(vin);
        draft.setCarLicense("京A12345");
        draft.setProductTypeId("1");
        draft.setLocalDrivingVo(new LocalDrivingVo());
        int id = DBManager.getInstance().add(draft);
        draft.setId(id);
        TakePhotoActivity photos = Robolectric.buildActivity(TakePhotoActivity.class).get();
        photos.cache = draft;
        ReflectionHelpers.setField(photos, "id", id);
        AppManager.getAppManager().addActivity(photos);
        return draft;
    }

    /** A new order's dashboard shot: the camera hands it to the preview, where the mileage is typed. */
    private PhotoPreviewingActivity previewOfADashboardShot(String vin) throws Throwable {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        int id = draftOnThePhotoScreen(vin).getId();

        ArrayList<PhotoItem> picList = new ArrayList<>();
        picList.add(new PhotoItem("仪表盘", 5));
        Intent intent = new Intent(AppContext.getContext(), NewMultiShotCameraActivity.class).putExtra("isCreateOrder", true)
                .putExtra("id", id).putExtra("position", 0).putParcelableArrayListExtra("picList", picList);
        camera = Robolectric.buildActivity(NewMultiShotCameraActivity.class, intent).setup().get();
        ShootingCamera.picture = ShootingCamera.jpeg(true);
        ReflectionHelpers.setStaticField(ClickControlTool.class, "lastClickTime", 0L);
        camera.findViewById(R.id.ivCapture).performClick();
        Camera device = ReflectionHelpers.getField(ReflectionHelpers.getField(camera, "cameraHelper"), "mCamera");
        Shadows.shadowOf(device).invokeAutoFocusCallback(true, device);
        waitUntil("the preview", () -> Shadows.shadowOf(camera).peekNextStartedActivityForResult() != null);
        started = Shadows.shadowOf(camera).getNextStartedActivityForResult();
        PhotoPreviewingActivity preview = Robolectric.buildActivity(PhotoPreviewingActivity.class, started.intent).setup().get();
        ((SlidingDrawerLayout) preview.findViewById(R.id.slidingdrawer)).views.get("表显里程").setText("35000");
        preview.findViewById(R.id.tvConfirm).performClick();
        return preview;
    }

    NewMultiShotCameraActivity camera;
    ShadowActivity.IntentForResult started;

    @Test
    public void checkedMileageGoesOnAndTheShotIsKept() throws Throwable {
        PhotoPreviewingActivity preview = previewOfADashboardShot("LFV2A21K8E4123456");
        waitUntil("the server's check", preview::isFinishing);
        assertEquals("35000", server.state().fieldChecks().get(0).get("mileage").getAsString());

        Shadows.shadowOf(camera).receiveResult(started.intent, Activity.RESULT_OK, Shadows.shadowOf(preview).getResultIntent());
        // the camera saves the shot on its io thread
        File folder = new File(AppContext.NEW_ROOT_PATH, String.valueOf(ReflectionHelpers.<Integer>getField(camera, "id")));
        waitUntil("the saved photo", () -> camera.isFinishing() && folder.list() != null && folder.list().length == 1);
    }

    @Test
    public void usageChosenInTheDrawerOfTheRegistrationCertificateIsKept() throws Throwable {
        LocalCache draft = draftOnThePhotoScreen("LFV2A21K8E4123456");
        // the order's licence screen, where the usage was left open
        AppManager.getAppManager().addActivity(Robolectric.buildActivity(DrivingLicenseActivity.class).get());
        // the camera hands a shot of the certificate's first pages to the preview
        Intent shot = new Intent(AppContext.getContext(), PhotoPreviewingActivity.class).putExtra("title", "登记证1-2")
                .putExtra("photoPath", new File(AppContext.getContext().getFilesDir(), "shot.jpg").getAbsolutePath())
                .putExtra("isShowRemake", true);
        PhotoPreviewingActivity preview = Robolectric.buildActivity(PhotoPreviewingActivity.class, shot).setup().get();
        ((SlidingDrawerLayout) preview.findViewById(R.id.slidingdrawer)).views.get("使用性质").setText("非营运");
        preview.findViewById(R.id.tvConfirm).performClick();
        waitUntil("the server's check", preview::isFinishing);
        assertEquals("非营运", draft.getUserService());
    }

    @Test
    public void badVinIsRefusedWithTheServersMessage() throws Throwable {
        PhotoPreviewingActivity preview = previewOfADashboardShot("LFV2A21K8E41234O6");
        waitUntil("the server's answer", () -> ShadowToast.getLatestToast() != null && "VIN码格式不正确".equals(
                ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString()));
        assertTrue(!preview.isFinishing() && server.state().fieldChecks().isEmpty());
    }
}
