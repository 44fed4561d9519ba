/*
 * Connects MessageActivity's annotated fields to views in its layout by id, failing with a message
 * naming the field if a required view is absent. Four clickable views route taps to onViewClicked
 * through a listener that filters rapid repeat clicks. unbind reverses this by nulling the
 * activity's fields, detaching the listeners and dropping the target. A second unbind throws.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View allReadView;

  private View rlOrderView;

  private View rlSystemView;

  private View llHornView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tvAllRead, "field 'tvAllRead' and method 'onViewClicked'");
    target.tvAllRead = Utils.castView(view, R.id.tvAllRead, "field 'tvAllRead'", TextView.class);
    allReadView = view;
    // Taps pass through DebouncingOnClickListener, which drops further clicks that arrive right
    // after one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    // The underline views are plain Views, so no cast is needed.
    target.vwOrderLine = Utils.findRequiredView(source, R.id.vwOrderLine, "field 'vwOrderLine'");
    target.tvRedTop = Utils.findRequiredViewAsType(source, R.id.tvRedTop, "field 'tvRedTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlOrder, "field 'rlOrder' and method 'onViewClicked'");
    target.rlOrder = Utils.castView(view, R.id.rlOrder, "field 'rlOrder'", RelativeLayout.class);
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'tvSystem'", TextView.class);
    target.vwSystemLine = Utils.findRequiredView(source, R.id.vwSystemLine, "field 'vwSystemLine'");
    target.tvRedTopSys = Utils.findRequiredViewAsType(source, R.id.tvRedTopSys, "field 'tvRedTopSys'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSystem, "field 'rlSystem' and method 'onViewClicked'");
    target.rlSystem = Utils.castView(view, R.id.rlSystem, "field 'rlSystem'", RelativeLayout.class);
    rlSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHorn, "field 'llHorn' and method 'onViewClicked'");
    target.llHorn = Utils.castView(view, R.id.llHorn, "field 'llHorn'", LinearLayout.class);
    llHornView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // The target doubles as a bound flag. Nulling it makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllRead = null;
    target.tvOrder = null;
    target.vwOrderLine = null;
    target.tvRedTop = null;
    target.rlOrder = null;
    target.tvSystem = null;
    target.vwSystemLine = null;
    target.tvRedTopSys = null;
    target.rlSystem = null;
    target.llHorn = null;
    target.flContent = null;

    // The clickable views were kept only so their listeners can be removed here.
    allReadView.setOnClickListener(null);
    allReadView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlSystemView.setOnClickListener(null);
    rlSystemView = null;
    llHornView.setOnClickListener(null);
    llHornView = null;
  }
}
