/*
 * Connects a VideoLocalListActivity to its layout by finding the list and refresh views by id and
 * storing them in the activity's fields. It also attaches debounced click listeners to the return
 * and title views, which forward to onViewClicked. unbind reverses this once: it nulls the fields
 * and detaches both listeners, and a second call throws.
 */
package com.garlanix.jcpt.ui.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class VideoLocalListActivity_ViewBinding implements Unbinder {
  private VideoLocalListActivity target;

  private View titleReturnView;

  private View titleContentView;

  public VideoLocalListActivity_ViewBinding(VideoLocalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoLocalListActivity_ViewBinding(final VideoLocalListActivity target, View source) {
    this.target = target;

    View view;
    target.rvVideoLocalList = Utils.findRequiredViewAsType(source, R.id.rvVideoLocalList, "field 'rvVideoLocalList'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // These two views have no field in the activity. They are found only to receive a listener,
    // and they are kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onViewClicked'");
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onViewClicked(p_view);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_content, "method 'onViewClicked'");
    titleContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onViewClicked(p_view);
      }
    });
  }

  @Override
  public void unbind() {
    VideoLocalListActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here rather than
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideoLocalList = null;
    target.swipeRefresh = null;

    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    titleContentView.setOnClickListener(null);
    titleContentView = null;
  }
}
