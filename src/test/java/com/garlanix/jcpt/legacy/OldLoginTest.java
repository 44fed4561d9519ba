package com.garlanix.jcpt.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ServerTestBase;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.ui.HomeNewActivity;
import com.garlanix.jcpt.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The old login screen (ui.MainActivity) logs in by name and password against the server replacement. */
public class OldLoginTest extends ServerTestBase {

    @Test
    public void oldLoginLogsInAgainstTheServer() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rlPwdLogin));
        ((EditText) main.findViewById(R.id.username)).setText("garlan_demo");
        ((EditText) main.findViewById(R.id.password)).setText("Jcpt#2024");
        ((CheckBox) main.findViewById(R.id.cb_xy)).setChecked(true);
        click(main.findViewById(R.id.login_btn));
        waitUntil("home after login", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(HomeNewActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(AppContext.getContext().getUser_2());
        assertEquals(20001, AppContext.getContext().getUser_2().getUserId());
    }
}
