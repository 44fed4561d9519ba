/*
 * Fills ChooseActivity's four view fields by looking each id up in the given root, by default the
 * window's decor view, and unbind sets them back to null. A missing view or a wrong type fails at
 * bind time through the lookup helper.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class ChooseActivity_ViewBinding implements Unbinder {
  private ChooseActivity target;

  public ChooseActivity_ViewBinding(ChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseActivity_ViewBinding(ChooseActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvListchoose = Utils.findRequiredViewAsType(source, R.id.lv_listchoose, "field 'lvListchoose'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewStub.class);
  }

  @Override
  public void unbind() {
    ChooseActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.lvListchoose = null;
    target.loading = null;
  }
}
