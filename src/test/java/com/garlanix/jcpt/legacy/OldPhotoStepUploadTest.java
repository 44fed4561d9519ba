package com.garlanix.jcpt.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.Utils.ClickControlTool;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.camera.ShootingCamera;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.data.vo.LocalDrivingVo;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.order.OrderTestBase;
import com.garlanix.jcpt.ui.KGTaskStep3Activity;
import com.garlanix.jcpt.ui.NewAddTaskStep2Activity;
import com.garlanix.jcpt.ui.order.EvaluationIngAct;

import cn.pedant.SweetAlert.SweetAlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.State;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;

/** Each old photo step hands its draft to create.SubmitProgressActivity, which uploads it by its task type. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShootingCamera.class)
public class OldPhotoStepUploadTest extends ServerTestBase {
    /** A seeded car with no open order. */
    static final String VIN = "LFV2A21KXM3041122";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> steps() {
        return Arrays.asList(new Object[]{NewAddTaskStep2Activity.class, 18, "/App/TaskUpLoad18.ashx"},
                new Object[]{KGTaskStep3Activity.class, 300, "/App/TaskUpLoadYXKG.ashx"});
    }

    private final Class<? extends Activity> screen;
    private final int taskType;
    private final String upload;

    public OldPhotoStepUploadTest(Class<? extends Activity> screen, int taskType, String upload) {
        this.screen = screen;
        this.taskType = taskType;
        this.upload = upload;
    }

    @Test
    public void photosOfAnOldStepAreUploadedAndTheOrderIsListed() throws Exception {
        login();
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        Shadows.shadowOf(AppContext.getContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the draft as the licence steps (ui.DrivingLicenseIdentifyActivity, ui.autovaluation.DrivingLicenseIdentify*) store it
        LocalCache draft = new LocalCache(taskType, false);
        draft.setVin(VIN);
        draft.setPrice("12.5");
        draft.setOrderCreator("王经理");
        draft.setCreatorPhone("13900001111");
        draft.setUserService("非营运");
        draft.setRecordBrand("大众汽车牌FV7141BADBG");
        draft.setEngineNum("E12345");
        draft.setRecordDate("2021-06-18");
        draft.setCarLicense("京A12345");
        draft.setOrderDes("");
        draft.setOrderProvinceName("北京");
        draft.setOrderProvinceId(1);
        draft.setOrderCityId(201);
        draft.setProductTypeId("1");
        draft.setVideo(1);
        LocalDrivingVo licence = new LocalDrivingVo();
        licence.setVin(VIN);
        draft.setLocalDrivingVo(licence);
        int id = DBManager.getInstance().add(draft);
        draft.setId(id);
        draft.setDirName(String.valueOf(id));
        DBManager.getInstance().update(draft);

        ActivityController<? extends Activity> stepScreen = Robolectric.buildActivity(screen,
                new Intent(AppContext.getContext(), screen).putExtra("id", id).putExtra("taskType", taskType)).setup();
        Activity step = stepScreen.get();
        ViewGroup papers = step.findViewById(R.id.pic_gridview);
        waitUntil("the photo slots", () -> papers.getChildCount() > 0);
        click(papers.getChildAt(0));
        // the camera shoots the draft's photos in a row
        Activity camera = follow(step);
        ShootingCamera.picture = ShootingCamera.jpeg(true);
        int shots = 0;
        while (!camera.isFinishing()) {
            shots++;
            ReflectionHelpers.setStaticField(ClickControlTool.class, "lastClickTime", 0L);
            camera.findViewById(R.id.ivCapture).performClick();
            Camera device = ReflectionHelpers.getField(ReflectionHelpers.getField(camera, "cameraHelper"), "mCamera");
            Shadows.shadowOf(device).invokeAutoFocusCallback(true, device);
            waitUntil("the shot", () -> camera.findViewById(R.id.rlControl).getVisibility() == View.VISIBLE);
            camera.findViewById(R.id.tvConfirm).performClick();
            waitUntil("the saved photo", () -> camera.isFinishing()
                    || camera.findViewById(R.id.rlControl).getVisibility() != View.VISIBLE);
        }
        stepScreen.pause().resume(); // back on the step, which rereads its draft
        // the tour video: the recorder writes it where it is told
        click(step.findViewById(R.id.video_view));
        Intent recorder = Shadows.shadowOf(step).getNextStartedActivity();
        File video = new File(recorder.getStringExtra("com.valnofen.extraoutputfilepath"), "jzgVideo.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Shadows.shadowOf(step).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("file_path", video.getPath()));

        ReflectionHelpers.setStaticField(ClickControlTool.class, "lastClickTime", 0L);
        click(step.findViewById(R.id.next_btn));
        waitUntil("upload question", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // the VIN check (its progress dialog is a SweetAlertDialog too), then Robolectric's mobile network asks once more
        waitUntil("mobile network question", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() == SweetAlertDialog.WARNING_TYPE);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        Activity progress = follow(step);
        // the upload screen counts every photo taken and the video
        assertTrue(((TextView) progress.findViewById(R.id.tvFileNum)).getText().toString().endsWith("/" + (shots + 1) + ")"));
        waitUntil("stored order", () -> server.state().orders().stream().anyMatch(o -> VIN.equals(o.vin)));
        State.Order order = server.state().orders().stream().filter(o -> VIN.equals(o.vin)).findFirst().get();
        assertEquals(State.Order.STATE_EVALUATING, order.state);
        assertEquals(upload, order.fields.get("submitType"));
        assertTrue(order.packageSize > 0);
        // the success screen's "order list" opens the orders being valued, with the new one
        waitUntil("success screen", () -> Shadows.shadowOf(progress).peekNextStartedActivity() != null);
        Activity success = follow(progress);
        click(success.findViewById(R.id.tvToTaskList));
        Activity list = follow(success);
        assertTrue(list instanceof EvaluationIngAct);
        waitUntil("the new order in the list", () -> OrderTestBase.texts(list.getWindow().getDecorView()).contains(VIN));
    }
}
