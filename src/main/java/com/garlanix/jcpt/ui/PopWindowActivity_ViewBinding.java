/*
 * Connects PopWindowActivity's three clickable views, the finish icon and the online and offline
 * text items, to its fields and routes their clicks to target.onClick. The one-argument
 * constructor searches the window's decor view. A missing id or a wrong view type throws at bind
 * time. DebouncingOnClickListener drops rapid repeated clicks. unbind nulls the fields, removes
 * each listener and refuses a second call.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class PopWindowActivity_ViewBinding implements Unbinder {
  private PopWindowActivity target;

  /**
   * Each view is held separately from the target field so that its listener can still be removed
   * after the field is nulled.
   */
  private View ivFinishView;

  private View tvOnlineView;

  private View tvOfflineView;

  public PopWindowActivity_ViewBinding(PopWindowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PopWindowActivity_ViewBinding(final PopWindowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split so the same view is both assigned to the field and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.ivFinish, "field 'ivFinish' and method 'onClick'");
    target.ivFinish = Utils.castView(view, R.id.ivFinish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOnline, "field 'tvOnline' and method 'onClick'");
    target.tvOnline = Utils.castView(view, R.id.tvOnline, "field 'tvOnline'", TextView.class);
    tvOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOffline, "field 'tvOffline' and method 'onClick'");
    target.tvOffline = Utils.castView(view, R.id.tvOffline, "field 'tvOffline'", TextView.class);
    tvOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PopWindowActivity target = this.target;
    // Clearing target first turns any repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.tvOnline = null;
    target.tvOffline = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvOnlineView.setOnClickListener(null);
    tvOnlineView = null;
    tvOfflineView.setOnClickListener(null);
    tvOfflineView = null;
  }
}
