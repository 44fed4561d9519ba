/*
 * Connects ChangePhoneActivity's annotated fields to views in its layout, routes clicks on the
 * code and OK buttons to its onClick, and undoes all of this in unbind. The one-argument
 * constructor searches the activity's decor view. Each lookup fails with an exception if the id is
 * missing or the view has the wrong type.
 */
package com.garlanix.jcpt.ui.account;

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

  private View viewBtnVerifyCode;

  private View viewBtnOk;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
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
    view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'btnVerifyCode' and method 'onClick'");
    target.btnVerifyCode = Utils.castView(view, R.id.btn_verify_code, "field 'btnVerifyCode'", Button.class);
    // The button view is kept in this binder so that unbind can still remove its listener after
    // the activity's field has been nulled.
    viewBtnVerifyCode = view;
    // The debouncing listener ignores clicks that follow too closely, so a quick double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'verifyCode'", EditText.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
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

    // Listeners are removed so that the buttons no longer hold a reference back to the activity.
    viewBtnVerifyCode.setOnClickListener(null);
    viewBtnVerifyCode = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
