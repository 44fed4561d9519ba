/*
 * Wires DetailActivity's view fields and click handlers to views found under a root view, and
 * undoes that wiring in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. The two-argument constructor looks up each view by id, assigns it to the activity,
 * and sends clicks on tvRight and title_return to the activity's onClick. The two View fields keep
 * those clickable views so unbind can detach their listeners.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  /**
   * Holds the tvRight view so unbind can remove its click listener; view7f090195 does the same for
   * title_return.
   */
  private View view7f09016a;

  private View view7f090195;

  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view7f09016a = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the one being handled
    // has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_return is looked up only for its click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onClick'");
    view7f090195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleContent = null;
    target.tabs = null;
    target.tvRight = null;

    view7f09016a.setOnClickListener(null);
    view7f09016a = null;
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
  }
}
