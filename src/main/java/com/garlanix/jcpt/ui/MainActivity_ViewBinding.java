/*
 * Binds MainActivity's login screen fields to views found by id and sends clicks on eight of those
 * views to the activity's single onClick(View). Each clickable view is also kept in its own field
 * here, so unbind can remove its listener after the activity's fields are cleared. Because all
 * listeners share one handler and pass the clicked view along, MainActivity.onClick has to tell
 * them apart by the view it receives. The constructor needs the full layout in place: every lookup
 * is required, and a missing id stops binding partway with earlier fields already set.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View view7f09034f;
    private View view7f0904bf;
    private View view7f090857;
    private View view7f09045d;
    private View view7f090461;
    private View view7f0901e6;
    private View view7f0904be;
    private View view7f090858;

    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the window's decor view, so the views may sit anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Plain lookups: these two fields get a typed view and no listener.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        // Looked up once as a View so the same object is both cast into the field and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
        target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
        view7f09034f = view;
        // Every click listener in this constructor is debounced, so quick repeat taps are
        // suppressed before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_pwd, "field 'showPwd' and method 'onClick'");
        target.showPwd = Utils.castView(view, R.id.show_pwd, "field 'showPwd'", ImageView.class);
        view7f0904bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View with no cast, so any view type carrying this id is accepted.
        target.vHeader = Utils.findRequiredView(source, R.id.vHeader, "field 'vHeader'");
        target.cb_xy = Utils.findRequiredViewAsType(source, R.id.cb_xy, "field 'cb_xy'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.txt_xy, "field 'txt_xy' and method 'onClick'");
        target.txt_xy = Utils.castView(view, R.id.txt_xy, "field 'txt_xy'", TextView.class);
        view7f090857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvPhoneLogin and ivPhoneLogin get no listener; only rlPhoneLogin takes clicks, and the
        // tvPwdLogin, ivPwdLogin and rlPwdLogin group below follows the same shape.
        target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
        target.ivPhoneLogin = Utils.findRequiredViewAsType(source, R.id.ivPhoneLogin, "field 'ivPhoneLogin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlPhoneLogin, "field 'rlPhoneLogin' and method 'onClick'");
        target.rlPhoneLogin = Utils.castView(view, R.id.rlPhoneLogin, "field 'rlPhoneLogin'", RelativeLayout.class);
        view7f09045d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tvPwdLogin, "field 'tvPwdLogin'", TextView.class);
        target.ivPwdLogin = Utils.findRequiredViewAsType(source, R.id.ivPwdLogin, "field 'ivPwdLogin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlPwdLogin, "field 'rlPwdLogin' and method 'onClick'");
        target.rlPwdLogin = Utils.castView(view, R.id.rlPwdLogin, "field 'rlPwdLogin'", RelativeLayout.class);
        view7f090461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both input fields are plain lookups; in this group only the get_verifiycode view takes
        // clicks.
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
        target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_verifiycode, "field 'getVerifiycode' and method 'onClick'");
        target.getVerifiycode = Utils.castView(view, R.id.get_verifiycode, "field 'getVerifiycode'", TextView.class);
        view7f0901e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Layouts bound with no listeners attached.
        target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rlPwd, "field 'rlPwd'", RelativeLayout.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
        target.verfiyPhoneLayout = Utils.findRequiredViewAsType(source, R.id.verfiy_phone_layout, "field 'verfiyPhoneLayout'", LinearLayout.class);
        // Unlike the two image views bound without listeners above, this one is clickable.
        view = Utils.findRequiredView(source, R.id.show_local_account, "field 'showLocalAccount' and method 'onClick'");
        target.showLocalAccount = Utils.castView(view, R.id.show_local_account, "field 'showLocalAccount'", ImageView.class);
        view7f0904be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_yhxy, "field 'txtYhxy' and method 'onClick'");
        target.txtYhxy = Utils.castView(view, R.id.txt_yhxy, "field 'txtYhxy'", TextView.class);
        view7f090858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears in two passes: the activity's fields first, then the listeners through this class's
     * own view fields, which still hold the views.
     */
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code in MainActivity that reads these fields gets null.
        target.mUserName = null;
        target.mPassword = null;
        target.mLoginBtn = null;
        target.showPwd = null;
        target.vHeader = null;
        target.cb_xy = null;
        target.txt_xy = null;
        target.tvPhoneLogin = null;
        target.ivPhoneLogin = null;
        target.rlPhoneLogin = null;
        target.tvPwdLogin = null;
        target.ivPwdLogin = null;
        target.rlPwdLogin = null;
        target.etPhoneNum = null;
        target.verificationcode = null;
        target.getVerifiycode = null;
        target.rlPwd = null;
        target.rlPhone = null;
        target.verfiyPhoneLayout = null;
        target.showLocalAccount = null;
        target.llTitle = null;
        target.txtYhxy = null;

        // Removing each listener drops the activity reference that its anonymous class holds, and
        // the stored view is then released as well.
        view7f09034f.setOnClickListener(null);
        view7f09034f = null;
        view7f0904bf.setOnClickListener(null);
        view7f0904bf = null;
        view7f090857.setOnClickListener(null);
        view7f090857 = null;
        view7f09045d.setOnClickListener(null);
        view7f09045d = null;
        view7f090461.setOnClickListener(null);
        view7f090461 = null;
        view7f0901e6.setOnClickListener(null);
        view7f0901e6 = null;
        view7f0904be.setOnClickListener(null);
        view7f0904be = null;
        view7f090858.setOnClickListener(null);
        view7f090858 = null;
    }
}
