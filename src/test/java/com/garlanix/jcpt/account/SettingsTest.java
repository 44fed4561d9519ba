package com.garlanix.jcpt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garlanix.jcpt.R;

import org.junit.Test;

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
}
