/*
 * Binds LogOutActivity's single title field, from the decor view by default or from a given root,
 * and clears it again on unbind. A second call to unbind throws because the target has already
 * been cleared.
 */
package com.garlanix.jcpt.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class LogOutActivity_ViewBinding implements Unbinder {
  private LogOutActivity target;

  public LogOutActivity_ViewBinding(LogOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogOutActivity_ViewBinding(LogOutActivity target, View source) {
    this.target = target;

    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
  }

  @Override
  public void unbind() {
    LogOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content = null;
  }
}
