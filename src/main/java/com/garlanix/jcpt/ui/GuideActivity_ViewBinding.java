/*
 * Assigns GuideActivity's viewPager and indicator from views found by id under a root view, which
 * the one-argument constructor takes from the activity window's decor view. unbind clears both
 * fields.
 */
package com.garlanix.jcpt.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.shizhefei.view.indicator.Indicator;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'indicator'", Indicator.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
  }
}
