/*
 * Connects LoginActivity's view fields to the views of its layout and sends clicks on eight of
 * those views to the activity's single onClick method. The constructor finds each required view by
 * id in the source view, casts it to the field's type and assigns it to the target. For each of
 * the eight clickable views it also keeps its own reference, so the listener can be removed later.
 * unbind may run only once: it clears the target's fields, detaches every listener and drops the
 * stored views, and a second call throws.
 */
package com.garlanix.jcpt.ui.account;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it to null, and unbind
   * treats that null as its already-unbound marker.
   */
  private LoginActivity target;

  /**
   * Each stored clickable view is kept only so unbind can remove the listener the constructor gave
   * it.
   */
  private View loginBtnView;

  private View showPwdView;

  private View txtXyView;

  private View rlPhoneLoginView;

  private View rlPwdLoginView;

  private View getVerifiycodeView;

  private View showLocalAccountView;

  private View txtYhxyView;

  /**
   * Binds against the window's decor view, so ids are searched across the whole activity window.
   * This means the layout must already be set with setContentView, or the lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id in source and casts the view to the given class. The
    // quoted text only names the field in the error raised when the view is missing or has another
    // type.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    View view;
    // A clickable view is found once as a plain View and then cast for the field, so one object
    // serves as both the field and the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a rapid double tap reaches onClick once. Every listener here calls the same onClick, which
    // must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_pwd, "field 'showPwd' and method 'onClick'");
    target.showPwd = Utils.castView(view, R.id.show_pwd, "field 'showPwd'", ImageView.class);
    showPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vHeader is bound as a plain View without a cast, so a view of any type with this id is
    // accepted.
    target.vHeader = Utils.findRequiredView(source, R.id.vHeader, "field 'vHeader'");
    target.cb_xy = Utils.findRequiredViewAsType(source, R.id.cb_xy, "field 'cb_xy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.txt_xy, "field 'txt_xy' and method 'onClick'");
    target.txt_xy = Utils.castView(view, R.id.txt_xy, "field 'txt_xy'", TextView.class);
    txtXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tvPhoneLogin, "field 'tvPhoneLogin'", TextView.class);
    target.ivPhoneLogin = Utils.findRequiredViewAsType(source, R.id.ivPhoneLogin, "field 'ivPhoneLogin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlPhoneLogin, "field 'rlPhoneLogin' and method 'onClick'");
    target.rlPhoneLogin = Utils.castView(view, R.id.rlPhoneLogin, "field 'rlPhoneLogin'", RelativeLayout.class);
    rlPhoneLoginView = view;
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
    rlPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verifiycode, "field 'getVerifiycode' and method 'onClick'");
    target.getVerifiycode = Utils.castView(view, R.id.get_verifiycode, "field 'getVerifiycode'", TextView.class);
    getVerifiycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rlPwd, "field 'rlPwd'", RelativeLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rlPhone, "field 'rlPhone'", RelativeLayout.class);
    target.verfiyPhoneLayout = Utils.findRequiredViewAsType(source, R.id.verfiy_phone_layout, "field 'verfiyPhoneLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.show_local_account, "field 'showLocalAccount' and method 'onClick'");
    target.showLocalAccount = Utils.castView(view, R.id.show_local_account, "field 'showLocalAccount'", ImageView.class);
    showLocalAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_yhxy, "field 'txtYhxy' and method 'onClick'");
    target.txtYhxy = Utils.castView(view, R.id.txt_yhxy, "field 'txtYhxy'", TextView.class);
    txtYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the field name and the id differ: llContent is filled from the llContentHeardTop view.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContentHeardTop, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any activity code that reads these fields gets null.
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
    target.llContent = null;

    // Each anonymous listener captures target. Removing the listeners before dropping the views
    // stops a view that outlives the activity from still reaching it through onClick.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    txtXyView.setOnClickListener(null);
    txtXyView = null;
    rlPhoneLoginView.setOnClickListener(null);
    rlPhoneLoginView = null;
    rlPwdLoginView.setOnClickListener(null);
    rlPwdLoginView = null;
    getVerifiycodeView.setOnClickListener(null);
    getVerifiycodeView = null;
    showLocalAccountView.setOnClickListener(null);
    showLocalAccountView = null;
    txtYhxyView.setOnClickListener(null);
    txtYhxyView = null;
  }
}
