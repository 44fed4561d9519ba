package com.garlanix.jcpt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.ui.phonemanager.AddUserActivity;
import com.garlanix.jcpt.ui.phonemanager.UserManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public class SavedAccountTest extends AccountTestBase {

    private static void addAccount(Activity list, String name, String pwd) {
        View footer = list.findViewById(R.id.lin_add_user);
        footer.performClick();
        Activity add = follow(list);
        assertTrue(add instanceof AddUserActivity);
        click(add, R.id.rlPwdLogin);
        type(add, R.id.username, name);
        type(add, R.id.password, pwd);
        ((android.widget.CheckBox) add.findViewById(R.id.cb_xy)).setChecked(true);
        click(add, R.id.login_btn);
        await(name + " added", add::isFinishing);
    }

    private static String row(ListView list, int i) {
        View row = list.getChildAt(i);
        return row == null ? "" : ((TextView) row.findViewById(R.id.txt_user_name)).getText().toString();
    }

    @Test
    public void switchingToASecondSavedAccountMakesItTheUser() throws Exception {
        login();
        Activity set = settings();
        click(set, R.id.user_manager_layout);
        Intent next = Shadows.shadowOf(set).getNextStartedActivity();
        ActivityController<UserManagerActivity> controller = Robolectric.buildActivity(UserManagerActivity.class, next).setup();
        UserManagerActivity users = controller.get();
        addAccount(users, "garlan_demo", "Jcpt#2024");
        addAccount(users, "garlan_demo_a1", "Sub#2024a");
        controller.pause().resume();
        ListView list = users.findViewById(R.id.listview);
        await("saved accounts", () -> row(list, 0).equals("garlan_demo_a1") && row(list, 1).equals("garlan_demo"));

        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        await("switched", () -> AppContext.getContext().getUser_2().getUserId() == 20001 && row(list, 0).equals("garlan_demo"));
        assertEquals("嘉联二手车评估中心", AppContext.getContext().getUser_2().getNickName());
    }
}
