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

    private static void addAccount(Activity list, String name, String pwd) throws InterruptedException {
        click(list, R.id.lin_add_user);
        Activity add = follow(list);
        assertTrue(add instanceof AddUserActivity);
        click(add, R.id.rlPwdLogin);
        type(add, R.id.username, name);
        type(add, R.id.password, pwd);
        ((android.widget.CheckBox) add.findViewById(R.id.cb_xy)).setChecked(true);
        click(add, R.id.login_btn);
        await(name + " added", add::isFinishing);
        Thread.sleep(1000); // at a user's pace: the login saves the account on a thread of its own, and the saved accounts are ordered by their last login, to the second
    }

    private static String row(ListView list, int i) {
        View row = list.getChildAt(i);
        return row == null ? "" : ((TextView) row.findViewById(R.id.txt_user_name)).getText().toString();
    }

    @Test
    public void switchingToASecondSavedAccountShowsItsNameOnTheHome() throws Exception {
        login();
        Activity set = settings();
        assertEquals("嘉联二手车评估中心", ((TextView) home.get().findViewById(R.id.user_name)).getText().toString());
        click(set, R.id.user_manager_layout);
        Intent next = Shadows.shadowOf(set).getNextStartedActivity();
        ActivityController<UserManagerActivity> controller = Robolectric.buildActivity(UserManagerActivity.class, next).setup();
        UserManagerActivity users = controller.get();
        addAccount(users, "garlan_demo_a1", "Sub#2024a");
        addAccount(users, "garlan_demo", "Jcpt#2024");
        controller.pause().resume();
        ListView list = users.findViewById(R.id.listview);
        await("saved accounts", () -> row(list, 0).equals("garlan_demo") && row(list, 1).equals("garlan_demo_a1"));

        Thread.sleep(1000); // at a user's pace: the saved accounts are ordered by their last login, to the second
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        await("switched", () -> AppContext.getContext().getUser_2().getUserId() == 20002 && row(list, 0).equals("garlan_demo_a1"));
        home.pause().resume();
        await("home header", () -> "嘉联评估-朝阳门店".equals(((TextView) home.get().findViewById(R.id.user_name)).getText().toString()));
    }
}
