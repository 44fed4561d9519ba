/*
 * Fills the change-account-password activity's view fields by looking up each id under a root view
 * and casting it to the declared widget type. Clicks on the OK button and on the title back icon
 * both go to the activity's onClick, which tells them apart by id. The two clicked views are kept
 * so unbind can remove their listeners; unbind nulls every field and throws on a second call.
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
import com.garlanix.jcpt.view.MyErrorLayout;

public class ChangeAccountPwdActivity_ViewBinding implements Unbinder {
  private ChangeAccountPwdActivity target;

  private View view2131297824;

  private View view2131297958;

  public ChangeAccountPwdActivity_ViewBinding(ChangeAccountPwdActivity target) {
    // Looks up from the decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAccountPwdActivity_ViewBinding(final ChangeAccountPwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.msgTextView = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msgTextView'", TextView.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.verifyPassword = Utils.findRequiredViewAsType(source, R.id.verify_password, "field 'verifyPassword'", EditText.class);
    // The found view is both stored as btnOk and given the click listener; the cast fails if it is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.buttonOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.buttonOk, "field 'btnOk'", Button.class);
    view2131297824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onClick'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
    view2131297958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error layout must be a MyErrorLayout, since the activity calls its reload-listener
    // setter.
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", MyErrorLayout.class);
  }

  @Override
  public void unbind() {
    ChangeAccountPwdActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.tvRight = null;
    target.msgTextView = null;
    target.newPassword = null;
    target.verifyPassword = null;
    target.btnOk = null;
    target.titleReturn = null;
    target.llError = null;

    // Detaching the listeners drops the views' references back to the activity.
    view2131297824.setOnClickListener(null);
    view2131297824 = null;
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
  }
}
