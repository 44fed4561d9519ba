/*
 * Fills the change-password activity's view fields by looking up each id under a root view and
 * casting it to the declared type. Clicks on the OK button are sent to the activity's onClick.
 * unbind nulls the fields, removes that one listener and may run only once.
 */
package com.garlanix.jcpt.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class ChangePdActivity_ViewBinding implements Unbinder {
  private ChangePdActivity target;

  private View view2131296396;

  public ChangePdActivity_ViewBinding(ChangePdActivity target) {
    // The decor view is the root, so lookups only work after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePdActivity_ViewBinding(final ChangePdActivity target, View source) {
    this.target = target;

    View view;
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.oldPassEdit = Utils.findRequiredViewAsType(source, R.id.old_pass_edit, "field 'oldPassEdit'", EditText.class);
    target.newPassEdit = Utils.findRequiredViewAsType(source, R.id.new_pass_edit, "field 'newPassEdit'", EditText.class);
    target.verifyPassEdit = Utils.findRequiredViewAsType(source, R.id.verify_pass_edit, "field 'verifyPassEdit'", EditText.class);
    // The OK view is kept in its own field as well, so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePdActivity target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content = null;
    target.tv_right = null;
    target.oldPassEdit = null;
    target.newPassEdit = null;
    target.verifyPassEdit = null;
    target.btOk = null;

    // Removing the listener drops the view's reference to the activity.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}
