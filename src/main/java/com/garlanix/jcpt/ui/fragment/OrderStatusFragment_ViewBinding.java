/*
 * Connects the order-status fragment's timeline container, report button and loading view to its
 * fields, and routes report clicks to its onClick through a debouncing listener. unbind clears the
 * three fields and the report listener, and throws if called a second time.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.LoadingView;

import razerdp.widget.UnderLineLinearLayout;

public class OrderStatusFragment_ViewBinding implements Unbinder {
  private OrderStatusFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's report field has been cleared.
   */
  private View reportClickView;

  public OrderStatusFragment_ViewBinding(final OrderStatusFragment target, View source) {
    this.target = target;

    target.underlineLayout = Utils.findRequiredViewAsType(source, R.id.underline_layout, "field 'underlineLayout'", UnderLineLinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'onClick'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", TextView.class);
    reportClickView = view;
    // Taps that follow another too closely are dropped before reaching the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    OrderStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.underlineLayout = null;
    target.report = null;
    target.loadingView = null;

    reportClickView.setOnClickListener(null);
    reportClickView = null;
  }
}
