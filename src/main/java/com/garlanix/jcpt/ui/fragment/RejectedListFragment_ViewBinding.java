/*
 * Looks up the four views that RejectedListFragment annotates with @BindView by id in the inflated
 * layout, assigns them to its fields, and nulls them again on unbind.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

public class RejectedListFragment_ViewBinding implements Unbinder {
private RejectedListFragment target;

@UiThread
public RejectedListFragment_ViewBinding(RejectedListFragment target, View source) {
  this.target = target;

  // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is a different
  // type.
  target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
  target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshRecyclerView.class);
  target
    .customEmpty = Utils.findRequiredViewAsType(source, R.id.customEmpty, "field 'customEmpty'", CustomEmptyView.class);
  target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", MyErrorLayout.class);
}

@Override
@CallSuper
public void unbind() {
  RejectedListFragment target = this.target;
  // A second unbind throws, because the target was cleared by the first.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.llTitle = null;
  target.swipeRefresh = null;
  target.customEmpty = null;
  target.llError = null;
}
}
