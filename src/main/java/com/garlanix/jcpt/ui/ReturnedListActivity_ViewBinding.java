/*
 * Connects ReturnedListActivity's tv_right view to its onClick method through a debounced listener
 * and detaches it on unbind. No fields on the activity are set. The view is kept only so unbind
 * can remove the listener, and a second unbind throws.
 */
package com.garlanix.jcpt.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class ReturnedListActivity_ViewBinding implements Unbinder {
  private ReturnedListActivity target;

  private View tvRightView;

  public ReturnedListActivity_ViewBinding(ReturnedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnedListActivity_ViewBinding(final ReturnedListActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener captures target, so it is removed before the view reference is dropped;
    // otherwise clicks would still reach the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
