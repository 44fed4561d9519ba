/*
 * Binds a JygzSearchActivity's empty-state, root, list, refresh, VIN and keyboard views to its
 * fields. Clicks on the search, tvCsdj, tvXsgz and back views go through debounced listeners to
 * onViewClicked, which switches on the view id. The one-argument constructor searches the
 * activity's decor view, and any missing or mistyped view makes the lookup throw. unbind clears
 * the target reference first, then the six fields, then the four listeners, so a second call
 * throws IllegalStateException.
 */
package com.garlanix.jcpt.ui;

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

public class JygzSearchActivity_ViewBinding implements Unbinder {
  private JygzSearchActivity target;

  /**
   * The four clickable views are kept here rather than on the activity so unbind can remove their
   * listeners.
   */
  private View tvSearchView;

  private View tvCsdjView;

  private View tvXsgzView;

  private View ivBackView;

  public JygzSearchActivity_ViewBinding(JygzSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JygzSearchActivity_ViewBinding(final JygzSearchActivity target, View source) {
    this.target = target;

    View view;
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.rlroot = Utils.findRequiredViewAsType(source, R.id.rlroot, "field 'rlroot'", InterceptRelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'etVin'", ClearableEditText.class);
    target.customKeyBoardView = Utils.findRequiredViewAsType(source, R.id.customKeyBoardView, "field 'customKeyBoardView'", CustomKeyBoardView.class);
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on
    // search reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCsdj, "method 'onViewClicked'");
    tvCsdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXsgz, "method 'onViewClicked'");
    tvXsgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JygzSearchActivity target = this.target;
    // A null target means unbind already ran; the check comes before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.rlroot = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.etVin = null;
    target.customKeyBoardView = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding on to it.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvCsdjView.setOnClickListener(null);
    tvCsdjView = null;
    tvXsgzView.setOnClickListener(null);
    tvXsgzView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
