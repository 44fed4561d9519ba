/*
 * Connects BaseOrderSearchActivity's annotated view fields and click handler to views found under
 * a source view, and undoes that in unbind. Each lookup is required, so a missing view or one of
 * the wrong type fails with an exception naming the field or method. Taps on the search and back
 * views both route through a debouncing listener to onViewClicked.
 */
package com.garlanix.jcpt.ui.ordersearch;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.ClearableEditText;
import com.garlanix.jcpt.view.CustomKeyBoardView;
import com.garlanix.jcpt.view.InterceptRelativeLayout;

public class BaseOrderSearchActivity_ViewBinding implements Unbinder {
  private BaseOrderSearchActivity target;

  private View tvSearchView;
  private View ivBackView;

  public BaseOrderSearchActivity_ViewBinding(BaseOrderSearchActivity target) {
    // Uses the window's decor view as the root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BaseOrderSearchActivity_ViewBinding(final BaseOrderSearchActivity target, View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.rlroot = Utils.findRequiredViewAsType(source, R.id.rlroot, "field 'rlroot'", InterceptRelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'etVin'", ClearableEditText.class);
    target.customKeyBoardView = Utils.findRequiredViewAsType(source, R.id.customKeyBoardView, "field 'customKeyBoardView'", CustomKeyBoardView.class);
    View view;
    // The view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    tvSearchView = view;
    // The debouncing listener drops rapid repeat taps and passes the first one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseOrderSearchActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.llEmpty = null;
    target.rlroot = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.etVin = null;
    target.customKeyBoardView = null;

    // Removing the listeners stops the views from keeping references to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
