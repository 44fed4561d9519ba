package com.garlanix.jcpt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ui.phonemanager.Add2EditPhoneActivity;
import com.garlanix.jcpt.ui.phonemanager.PhoneManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class StaffPhoneTest extends AccountTestBase {

    /** The texts of the given view id in the list's rows, top to bottom. */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }

    private ActivityController<PhoneManagerActivity> phoneManager() throws Exception {
        loginByPhone("garlan_demo", "13900001111");
        Activity set = settings();
        await("phone entry", () -> set.findViewById(R.id.mgrPhoneLayout).getVisibility() == View.VISIBLE);
        click(set, R.id.mgrPhoneLayout);
        Intent next = Shadows.shadowOf(set).getNextStartedActivity();
        return Robolectric.buildActivity(PhoneManagerActivity.class, next).setup();
    }

    @Test
    public void aPhoneAddedInANewGroupIsListedUnderItAndFoundBySearch() throws Exception {
        ActivityController<PhoneManagerActivity> controller = phoneManager();
        PhoneManagerActivity mgr = controller.get();
        RecyclerView list = mgr.findViewById(R.id.recyclerView);
        await("groups", () -> rows(list, R.id.txt_header).contains("评估组 (1)"));
        assertTrue(rows(list, R.id.txt_header).contains("未分组 (3)"));

        Activity add = open(mgr, R.id.rel_add_phone);
        assertTrue(add instanceof Add2EditPhoneActivity);
        type(add, R.id.etPhone, "13900008888");
        type(add, R.id.etName, "周新");
        click(add, R.id.rel_role);
        pick("普通用户");
        click(add, R.id.rel_group);
        await("group sheet", () -> dialogWith(R.id.txt_new_group) != null);
        Dialog sheet = dialogWith(R.id.txt_new_group);
        click(sheet.findViewById(R.id.txt_new_group));
        Dialog name = dialogWith(R.id.et_group_name);
        ((TextView) name.findViewById(R.id.et_group_name)).setText("二手车组");
        click(name.findViewById(R.id.btn_ok));
        ViewGroup groups = sheet.findViewById(R.id.rbContainer);
        await("new group in the sheet", () -> groups.getChildCount() == 2);
        click(groups.getChildAt(1));
        click(sheet.findViewById(R.id.txt_ok));
        assertEquals("二手车组", text(add, R.id.txt_select_group));
        click(add, R.id.tvRight);
        await("added", add::isFinishing);

        controller.pause().resume();
        await("new group listed", () -> rows(list, R.id.txt_header).contains("二手车组 (1)"));
        assertTrue(rows(list, R.id.txt_phone).contains("13900008888"));

        Activity search = open(mgr, R.id.tvRight);
        type(search, R.id.etSerach, "周新");
        click(search, R.id.tvSearch);
        RecyclerView found = search.findViewById(R.id.rvPhone);
        await("found", () -> rows(found, R.id.txt_phone).equals(List.of("13900008888")));
    }

    private static View rowOf(RecyclerView list, String phone) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.txt_phone);
            if (t != null && phone.equals(t.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    @Config(qualifiers = "h1600dp") // every row of the list on screen
    public void anExpiredPhoneIsRenewedAndAnEditedOneDisabled() throws Exception {
        ActivityController<PhoneManagerActivity> controller = phoneManager();
        PhoneManagerActivity mgr = controller.get();
        RecyclerView list = mgr.findViewById(R.id.recyclerView);
        await("expired phone", () -> rowOf(list, "13900003333") != null);
        View expired = rowOf(list, "13900003333");
        assertEquals("已过期", ((TextView) expired.findViewById(R.id.txt_status)).getText().toString());
        click(expired.findViewById(R.id.rlXq));
        Dialog months = dialogWith(R.id.tv_month3);
        click(months.findViewById(R.id.tv_month3));
        click(months.findViewById(R.id.tv_ok));
        String renewedTo = LocalDate.now().plusMonths(3).toString();
        await("renewed", () -> renewedTo.equals(server.state().account(20001).phones.get(2).invalidTime));
        await("shown as in use", () -> "启用".equals(((TextView) rowOf(list, "13900003333").findViewById(R.id.txt_status)).getText().toString()));

        click(rowOf(list, "13900002222"));
        Activity edit = follow(mgr);
        await("loaded", () -> "李评估".equals(text(edit, R.id.etName)));
        click(edit, R.id.rb_forbidden);
        click(edit, R.id.tvRight);
        await("saved", edit::isFinishing);
        await("disabled", () -> !server.state().account(20001).phones.get(1).enabled);
        controller.pause().resume();
        await("shown as disabled", () -> "禁用".equals(((TextView) rowOf(list, "13900002222").findViewById(R.id.txt_status)).getText().toString()));
    }
}
