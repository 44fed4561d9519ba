package com.garlanix.jcpt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ui.account.ChangeAccountPwdActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h1600dp") // every row of the list on screen
public class SubAccountTest extends AccountTestBase {

    private static String row(RecyclerView list, int i) {
        View row = list.getChildAt(i);
        return row == null ? "" : ((TextView) row.findViewById(R.id.account_label)).getText().toString();
    }

    @Test
    public void aSubAccountsPasswordChangeIsStored() throws Exception {
        login();
        Activity set = settings();
        await("sub-account entry", () -> set.findViewById(R.id.mgrAccountLayout).getVisibility() == View.VISIBLE);
        Activity mgr = open(set, R.id.mgrAccountLayout);
        RecyclerView list = mgr.findViewById(R.id.manage_account_swipeRefresh);
        await("organisation", () -> list.getChildCount() == 3);
        assertEquals("账号: garlan_demo", row(list, 0));
        assertEquals("账号: garlan_demo_a1", row(list, 1));

        click(list.getChildAt(1).findViewById(R.id.info_layout));
        await("sub-account page", () -> row(list, 0).equals("账号: garlan_demo_a1"));
        click(list.getChildAt(0).findViewById(R.id.manage_pwd_layout));
        Activity pwd = follow(mgr);
        assertTrue(pwd instanceof ChangeAccountPwdActivity);
        type(pwd, R.id.new_password, "Store#2025");
        type(pwd, R.id.verify_password, "Store#2025");
        click(pwd, R.id.buttonOk);
        await("password stored", () -> "Store#2025".equals(server.state().account(20002).password));
        await("screen closed", pwd::isFinishing);
        assertEquals("Jcpt#2024", server.state().account(20001).password);
    }

    @Test
    public void allPasswordsBelowAnAccountChangeAtOnce() throws Exception {
        login();
        Activity set = settings();
        await("sub-account entry", () -> set.findViewById(R.id.mgrAccountLayout).getVisibility() == View.VISIBLE);
        Activity mgr = open(set, R.id.mgrAccountLayout);
        RecyclerView list = mgr.findViewById(R.id.manage_account_swipeRefresh);
        await("organisation", () -> list.getChildCount() == 3);
        click(list.getChildAt(0).findViewById(R.id.manage_sub_pwd_layout));
        Activity pwd = follow(mgr);
        await("count shown", () -> text(pwd, R.id.msg).contains("共2个"));
        type(pwd, R.id.new_password, "Batch#2025");
        type(pwd, R.id.verify_password, "Batch#2025");
        click(pwd, R.id.buttonOk);
        await("passwords stored", () -> "Batch#2025".equals(server.state().account(20002).password)
                && "Batch#2025".equals(server.state().account(20003).password));
        assertEquals("Jcpt#2024", server.state().account(20001).password);
    }
}
