package com.garlanix.jcpt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.ErrorLogUtils;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.db.DBManager;

import org.junit.Test;

import java.io.File;

public class SettingsTest extends AccountTestBase {

    @Test
    public void settingsShowTheAccountAndItsManagerEntries() throws Exception {
        loginByPhone("garlan_demo", "13900001111");
        Activity set = settings();
        assertEquals("嘉联二手车评估中心", text(set, R.id.tvName));
        waitUntil("manager entries", () -> set.findViewById(R.id.mgrAccountLayout).getVisibility() == View.VISIBLE
                && set.findViewById(R.id.mgrPhoneLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aStaffPhoneSeesNoManagerEntries() throws Exception {
        loginByPhone("garlan_demo", "13900002222");
        Activity set = settings();
        waitUntil("phone entry hidden", () -> set.findViewById(R.id.mgrPhoneLayout).getVisibility() == View.GONE);
    }

    @Test
    public void deletingDraftsEmptiesTheLocalDrafts() throws Exception {
        login();
        DBManager.getInstance().updateOrInsert("0", 20001, "{}");
        assertEquals(1, DBManager.getInstance().getCount());
        Activity set = settings();
        click(set, R.id.tv_del_draft);
        click(dialogWith(R.id.tvOK).findViewById(R.id.tvOK));
        assertEquals("删除成功", toastText());
        assertEquals(0, DBManager.getInstance().getCount());
    }

    @Test
    public void cancellingTheDraftDeletionClosesItsDialog() throws Exception {
        login();
        Activity set = settings();
        click(set, R.id.tv_del_draft);
        click(dialogWith(R.id.tvCancel).findViewById(R.id.tvCancel));
        assertNull(dialogWith(R.id.tvCancel));
    }

    @Test
    public void twoFailuresOfOneRequestLeaveTwoLogs() throws Exception {
        File crash = new File(AppContext.getContext().getJzgCrashDir());
        String first = ErrorLogUtils.getInstance().saveErrorLog("/api/Task/GetPicParameter", "failure 1");
        Thread.sleep(5); // the names tell the milliseconds apart
        String second = ErrorLogUtils.getInstance().saveErrorLog("/api/Task/GetPicParameter", "failure 2");
        assertNotEquals(first, second);
        assertTrue(new File(crash, first).length() > 0 && new File(crash, second).length() > 0);
    }
}
