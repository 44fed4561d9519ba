/*
 * Binds the four views that SearchRejectedOrderFrg declares with @BindView. The constructor finds
 * each one by id in the inflated view and stores it in the fragment's field, and unbind sets those
 * fields back to null. findRequiredViewAsType throws when a view is missing or has another type,
 * so the layout must contain all four ids with matching types.
 */
package com.garlanix.jcpt.ui.fragment.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.CustomEmptyView;
import com.garlanix.jcpt.view.LoadingView;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

public class SearchRejectedOrderFrg_ViewBinding implements Unbinder {
  private SearchRejectedOrderFrg target;

  public SearchRejectedOrderFrg_ViewBinding(SearchRejectedOrderFrg target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshRecyclerView.class);
    target.customEmpty = Utils.findRequiredViewAsType(source, R.id.customEmpty, "field 'customEmpty'", CustomEmptyView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", LoadingView.class);
  }

  @Override
  public void unbind() {
    SearchRejectedOrderFrg target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.swipeRefresh = null;
    target.customEmpty = null;
    target.loading_view = null;
  }
}
