/*
 * Connects CsbgSearchActivity to its layout. The constructor looks up six views by id and assigns
 * them to the activity's fields, then routes clicks on tvSearch, tvCsdj, tvXsgz and ivBack to
 * onViewClicked through DebouncingOnClickListener instances. It keeps its own references to those
 * four clickable views so that unbind can remove their listeners. unbind then clears every field
 * it set, and it can run only once.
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

public class CsbgSearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; the check at the start of unbind relies on this.
   */
  private CsbgSearchActivity target;

  private View tvSearchView;
  private View tvCsdjView;
  private View tvXsgzView;
  private View ivBackView;

  /**
   * Uses the window's decor view as the root for the lookups, so the activity's content view must
   * already be set, as onCreate does before binding.
   */
  public CsbgSearchActivity_ViewBinding(CsbgSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CsbgSearchActivity_ViewBinding(final CsbgSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is missing or the view has another type; the quoted
    // text names the field in that failure.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.rlroot = Utils.findRequiredViewAsType(source, R.id.rlroot, "field 'rlroot'", InterceptRelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'etVin'", ClearableEditText.class);
    target.customKeyBoardView = Utils.findRequiredViewAsType(source, R.id.customKeyBoardView, "field 'customKeyBoardView'", CustomKeyBoardView.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
    tvSearchView = view;
    // Each anonymous listener captures the activity through the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCsdj, "method 'onViewClicked'");
    tvCsdjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXsgz, "method 'onViewClicked'");
    tvXsgzView = view;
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

  /**
   * A second call throws IllegalStateException, because the first call set target to null.
   */
  @Override
  public void unbind() {
    CsbgSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.rlroot = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.etVin = null;
    target.customKeyBoardView = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listeners.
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
