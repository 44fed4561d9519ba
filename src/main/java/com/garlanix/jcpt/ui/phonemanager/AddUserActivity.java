/*
 * Reuses the inherited login screen to sign in one more account. Launch flags are read from the
 * Intent before the parent setup runs. After that the title bar is shown, the user name is
 * prefilled for the chosen login type, and the screen switches to phone or password mode. A
 * successful login for the current user records events and closes the screen, and the back key or
 * the title return button also close it.
 */
package com.garlanix.jcpt.ui.phonemanager;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.OnClick;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.Utils.StringUtil;
import com.garlanix.jcpt.data.vo.User;
import com.garlanix.jcpt.ui.account.LoginActivity;

public class AddUserActivity extends LoginActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are assigned before super.onCreate so they already hold the Intent values while
        // the inherited setup runs.
        isLoadLocalAccount = getIntent().getBooleanExtra("isLoadLocalAccount", true);
        isNewAdd = getIntent().getBooleanExtra("isNewAdd", false);
        currentAccountId = getIntent().getIntExtra("currentAccountId", -1);
        super.onCreate(savedInstanceState);

        llTitle.setVisibility(View.VISIBLE);
        etPhoneNum.setText(null);
        // A missing extra gives 0, so phone login is the default.
        loginType = getIntent().getIntExtra("loginType", 0);
        if (loginType == 0) {//如果是手机登录
            type0_name = getIntent().getStringExtra("userName");
        }else {//如果是用户名登录
            type1_name = getIntent().getStringExtra("userName");
        }

        if (loginType == 0) {//手机登录时预填传入的手机号
            cachePhone = getIntent().getStringExtra("loginPhone");
            etPhoneNum.setText(cachePhone);
            phoneLogin();
        } else {
            pwdLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    @OnClick({R.id.title_return})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.title_return:
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. Other keys return false without reaching the parent
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onLoginSuccess(User user) {
        // The shared post-login handling always runs first. Events and finishing happen only when
        // the field user is the same object as the argument.
        onLoginAfterSuccess(user);
        if (this.user != user) {
            return;
        }
        // A user with a telephone gets event 105 in addition to 101 and 102.
        if (StringUtil.isNotEmpty(user.getTelephone())) {
            addHGEvents("101,102,105");
        } else {
            addHGEvents("101,102");
        }
        finish();
    }
}
