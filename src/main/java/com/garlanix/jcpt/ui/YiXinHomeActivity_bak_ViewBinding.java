/*
 * Binds two views of YiXinHomeActivity_bak, a RecyclerView and a NewSwipeRefreshLayout, into its
 * fields by resource id, and unbind clears them again.
 */
package com.garlanix.jcpt.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.NewSwipeRefreshLayout;

public class YiXinHomeActivity_bak_ViewBinding implements Unbinder {
  private YiXinHomeActivity_bak target;

  public YiXinHomeActivity_bak_ViewBinding(YiXinHomeActivity_bak target) {
    // Using the window's decor view as the search root means the activity's content view must
    // already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public YiXinHomeActivity_bak_ViewBinding(YiXinHomeActivity_bak target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", RecyclerView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", NewSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YiXinHomeActivity_bak target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.swiperefresh = null;
  }
}
