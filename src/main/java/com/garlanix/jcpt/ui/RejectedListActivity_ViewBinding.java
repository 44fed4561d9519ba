/*
 * Fills RejectedListActivity's six bound view fields from its layout and clears them on unbind.
 * Each lookup requires a view with that id and type under the source, and a missing one fails at
 * construction. No click listeners are set, so unbind only nulls fields. A second unbind throws
 * because the first sets target to null.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.view.NoScrollViewPager;

public class RejectedListActivity_ViewBinding implements Unbinder {
  private RejectedListActivity target;

  public RejectedListActivity_ViewBinding(RejectedListActivity target) {
    // Searches from the decor view, so the content view must already be set. onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public RejectedListActivity_ViewBinding(RejectedListActivity target, View source) {
    this.target = target;

    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", MyErrorLayout.class);
  }

  @Override
  public void unbind() {
    RejectedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleReturn = null;
    target.tvRight = null;
    target.tabs = null;
    target.viewPager = null;
    target.llError = null;
  }
}
