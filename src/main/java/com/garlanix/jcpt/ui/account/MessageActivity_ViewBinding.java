/*
 * Binds the views of MessageActivity's layout to the activity's fields and sends clicks on four of
 * them to the activity's onViewClicked, using ButterKnife's Utils lookup helpers. The constructor
 * finds each required view under the source root and casts it to the field's widget type. For each
 * clickable view it also keeps the view in a field of this class so the listener can be removed
 * later. unbind may run only once after construction: it clears the activity's fields, then
 * detaches and drops the four listeners.
 */
package com.garlanix.jcpt.ui.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared, so a second unbind throws.
   */
  private MessageActivity target;

  /**
   * Each of the four View fields keeps one clickable view, because unbind nulls the activity's own
   * fields before it removes the listeners.
   */
  private View view2131231169;

  private View view2131231282;

  private View view2131231226;

  private View view2131231225;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.tvAllRead, "field 'tvAllRead' and method 'onViewClicked'");
    target.tvAllRead = Utils.castView(view, R.id.tvAllRead, "field 'tvAllRead'", TextView.class);
    view2131231282 = view;
    // The debouncing listener ignores taps that come in quick succession, so a rapid double tap
    // gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onViewClicked, so the activity must tell them
        // apart by the passed view's id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // get no click handling.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.vwOrderLine = Utils.findRequiredView(source, R.id.vwOrderLine, "field 'vwOrderLine'");
    target.tvRedTop = Utils.findRequiredViewAsType(source, R.id.tvRedTop, "field 'tvRedTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlOrder, "field 'rlOrder' and method 'onViewClicked'");
    target.rlOrder = Utils.castView(view, R.id.rlOrder, "field 'rlOrder'", RelativeLayout.class);
    view2131231226 = view;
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
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHorn, "field 'llHorn' and method 'onViewClicked'");
    target.llHorn = Utils.castView(view, R.id.llHorn, "field 'llHorn'", LinearLayout.class);
    view2131231169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on
    // already-nulled fields.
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

    // The listeners are removed through the views kept here, since the activity's fields are
    // already null; each anonymous listener holds a reference to the activity.
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231226.setOnClickListener(null);
    view2131231226 = null;
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
  }
}
