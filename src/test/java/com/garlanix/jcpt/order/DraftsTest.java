package com.garlanix.jcpt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.LocalCache;
import com.garlanix.jcpt.db.DBManager;
import com.garlanix.jcpt.ui.create.CreateOrderYpgActivity;
import com.garlanix.jcpt.ui.order.DraftsOrderAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** A locally saved draft shows in the drafts box, opens to go on with it, and goes with a swipe delete. */
public class DraftsTest extends OrderTestBase {

    private static void swipeLeft(View list, View row) {
        int[] at = new int[2], base = new int[2];
        row.getLocationInWindow(at);
        list.getLocationInWindow(base);
        float y = at[1] - base[1] + row.getHeight() / 2f, x = list.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 600, y, 0));
    }

    @Test
    public void savedDraftShowsOpensAndIsGoneAfterASwipeDelete() throws Exception {
        login();
        LocalCache draft = new LocalCache();
        draft.setVin("LSVAU2180N2189999");
        int id = DBManager.getInstance().add(draft);

        Activity act = openFromHome("草稿箱");
        assertTrue(act instanceof DraftsOrderAct);
        waitShown(act, "LSVAU2180N2189999", "草稿箱(1)");

        ListView list = act.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = opened(act);
        assertEquals(CreateOrderYpgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getIntExtra("id", -1));

        swipeLeft(list, list.getChildAt(0));
        waitShown(act, "删除");
        clickText(act, "删除");
        waitShown(act, "草稿箱");   // the empty state covers the list
        assertEquals(View.VISIBLE, act.findViewById(R.id.custom_empty).getVisibility());
        assertFalse(DBManager.getInstance().isExist(id));
    }

    @Test
    public void aDescriptionWrittenInAnOpenedDraftIsSavedIntoIt() throws Exception {
        login();
        LocalCache draft = new LocalCache();
        draft.setVin("LSVAU2180N2189999");
        draft.setOrderProvinceName("北京");
        draft.setOrderCityName("北京");
        int id = DBManager.getInstance().add(draft);

        Activity act = openFromHome("草稿箱");
        waitShown(act, "LSVAU2180N2189999");
        ListView list = act.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityController<CreateOrderYpgActivity> form = Robolectric.buildActivity(CreateOrderYpgActivity.class, opened(act)).setup();
        ((EditText) form.get().findViewById(R.id.etDes)).setText("左前门有划痕");
        form.pause();   // leaving the form saves the draft
        assertEquals("左前门有划痕", DBManager.getInstance().queryCacheById(id).getOrderDes());
    }

    @Test
    public void aDraftDeletedBeforeStorageIsGrantedTakesOnlyItsOwnFolder() throws Exception {
        login();
        String[] vins = {"LSVAU2180N2189998", "LSVAU2180N2189999"};
        for (String vin : vins) {
            LocalCache draft = new LocalCache();
            draft.setVin(vin);
            draft.setDirName("d" + vin);
            new File(AppContext.NEW_ROOT_PATH, "d" + vin).mkdirs();
            DBManager.getInstance().add(draft);
        }
        Activity act = openFromHome("草稿箱");
        waitShown(act, vins);
        ListView list = act.findViewById(R.id.listview);
        int top = texts(list.getChildAt(0)).contains(vins[0]) ? 0 : 1;
        swipeLeft(list, list.getChildAt(0));
        waitShown(act, "删除");
        clickText(act, "删除");
        DBManager.getInstance().deleteDraftAll();   // the drafts table outlives the test
        // the storage permission is asked for; the user grants it
        ShadowActivity.PermissionsRequest ask = Shadows.shadowOf(act).getLastRequestedPermission();
        Shadows.shadowOf(act.getApplication()).grantPermissions(ask.requestedPermissions);
        act.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        waitUntil("its folder removed", () -> !new File(AppContext.NEW_ROOT_PATH, "d" + vins[top]).exists());
        assertTrue(new File(AppContext.NEW_ROOT_PATH, "d" + vins[1 - top]).exists());
    }
}
