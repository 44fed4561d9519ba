/*
 * Connects ChangePhoneActivity to its layout: each view is looked up by id in the given root and
 * stored into the activity's fields, and both buttons get debouncing click listeners that forward
 * to the activity's onClick. unbind reverses this, clearing the fields and listeners, and may run
 * only once.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View btnVerifyCodeView;
  private View btnOkView;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.oldPhoneNum = Utils.findRequiredViewAsType(source, R.id.old_phone_num, "field 'oldPhoneNum'", EditText.class);
    target.newPhoneNum = Utils.findRequiredViewAsType(source, R.id.new_phone_num, "field 'newPhoneNum'", EditText.class);
    // Looked up as a plain View and kept in a field so unbind can still remove its listener after
    // the activity field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'btnVerifyCode' and method 'onClick'");
    target.btnVerifyCode = Utils.castView(view, R.id.btn_verify_code, "field 'btnVerifyCode'", Button.class);
    btnVerifyCodeView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second call throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleReturn = null;
    target.tvRight = null;
    target.oldPhoneNum = null;
    target.newPhoneNum = null;
    target.btnVerifyCode = null;
    target.btnOk = null;
    target.verifyCode = null;

    // Removing the listeners drops their references to the activity.
    btnVerifyCodeView.setOnClickListener(null);
    btnVerifyCodeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
