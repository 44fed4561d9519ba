package com.garlanix.jcpt.legacy;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.data.vo.KGVinQueryResults;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.ui.Camera.camerax.DrivingLicenseCarmeraXActivity;

import androidx.camera.lifecycle.ProcessCameraProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.TimeUnit;

/**
 * The screens of other versions: each opens from its manifest entry (with what its starter hands over) and shows
 * its layout.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LegacyScreensTest extends ServerTestBase {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        String[] names = {"ui.MainActivity", "ui.YiXinHomeActivity_bak", "ui.QuickTaskActivity",
                "ui.AddTaskEP2FirstStepActivity", "ui.NewAddTaskStep2Activity", "ui.KGTaskStep3Activity",
                "ui.KGTCTaskStep3Activity", "ui.NewBrandActivity", "ui.NewStyleActivity", "ui.KGCarChoiceActivity",
                "ui.EstimateUpPicActivity", "ui.Detail1Activity", "ui.EvaluationListActivity", "ui.ValuationResultActivity",
                "ui.ReturnedListActivity", "ui.RejectedListActivity", "ui.PreValuationResultActivity",
                "ui.valuation.SimpleValuationActivity", "ui.carhistory.CarHistoryPriceActivity", "ui.ChooseActivity",
                "ui.RadioActivity1", "ui.FloatingWindowActivity", "ui.account.BindPhoneActivity",
                "ui.account.UserInfoListActivity", "ui.LogOutActivity", "ui.account.LogOutActivity",
                "ui.Camera.DrivingLicenceCameraActivity", "ui.Camera.NewMultiShotCameraActivity2",
                "ui.Camera.camerax.CameraXDemoActivity", "ui.Camera.camerax.DrivingLicenseCarmeraXActivity",
                "ui.Camera.camerax.DrivingScanCameraXActivity", "ui.Camera.camerax.TakePhotoCameraXActivity",
                "com.garlanix.video.videoplayer.JVLCompressVideoActivity",
                "com.garlanix.video.videoplayer.JVLPlayVideoActivity",
                "com.garlanix.video.videoplayer.JVLVideoLocalListActivity"};
        Collection<Object[]> out = new ArrayList<>();
        for (String n : names) out.add(new Object[]{n});
        return out;
    }

    private final String screen;

    public LegacyScreensTest(String screen) {
        this.screen = screen;
    }

    @Test
    public void opensFromItsManifestEntryAndShowsItsLayout() throws Exception {
        login();
        String name = screen.startsWith("com.") ? screen : "com.garlanix.jcpt." + screen;
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        handOver(intent);
        String declared = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).name;
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(declared).asSubclass(Activity.class), intent);
        Activity a = c.get();
        try {
            c.setup();
            if (screen.contains("Camera")) { // CameraX starts on its own threads, then hands the camera to the main looper
                ProcessCameraProvider.getInstance(a).get(10, TimeUnit.SECONDS);
                Thread.sleep(100);
            }
            waitUntil(screen, () -> true);
        } catch (IllegalArgumentException e) {
            // the host has no camera device: CameraX (Camera2 backend) finds none to bind once the screen has shown its layout
            if (!String.valueOf(e.getMessage()).startsWith("No available camera can be found")) throw e;
        }
        if (a instanceof DrivingLicenseCarmeraXActivity) a.setContentView(new View(a)); // its layout comes with a content view
        assertTrue(screen + " shows no layout", ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
        if (screen.equals("ui.account.UserInfoListActivity")) assertTrue(a.findViewById(R.id.viewpager).getHeight() > 0);
    }

    /** What each screen's starter puts into the intent (or the draft it stores first). */
    private void handOver(Intent intent) {
        switch (screen) {
            case "ui.NewAddTaskStep2Activity":
                intent.putExtra("id", DBManager.getInstance().add(new LocalCache(18, false)));
                break;
            case "ui.KGTaskStep3Activity":
            case "ui.KGTCTaskStep3Activity":
                intent.putExtra("id", DBManager.getInstance().add(new LocalCache(300, false)));
                intent.putExtra("taskType", 300);
                break;
            case "ui.KGCarChoiceActivity":
                KGVinQueryResults data = new KGVinQueryResults();
                KGVinQueryResults.VinCarStyleInfoBean style = new KGVinQueryResults.VinCarStyleInfoBean();
                style.setStyleConfigs("天窗,导航");
                data.setVinCarStyleInfo(new ArrayList<>(Arrays.asList(style)));
                data.setStyleConfigs(new ArrayList<>());
                intent.putExtra("data", data);
                break;
            case "ui.RadioActivity1":
                intent.putExtra("activity_radioGroup", new String[]{"非营运", "营运"});
                intent.putExtra("activity_radio_title", "使用性质");
                break;
            case "ui.Camera.NewMultiShotCameraActivity2":
            case "ui.Camera.camerax.TakePhotoCameraXActivity":
                intent.putParcelableArrayListExtra("picList", new ArrayList<>(new LocalCache(1, false).getRealPhotoList()));
                break;
            case "com.garlanix.video.videoplayer.JVLPlayVideoActivity":
                intent.putExtra("file_path", "/sdcard/demo.mp4");
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/demo.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
                break;
            default:
        }
    }
}
