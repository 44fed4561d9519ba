/*
 * Binds the views of MultiGalleryNewActivity by resource id and connects taps on tvLeft to its
 * no-argument onClick. unbind reverses this: it nulls the fields and removes the click listener,
 * and it may run only once.
 */
package com.garlanix.jcpt.ui.media;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.PhotoDraweeViewPager;

public class MultiGalleryNewActivity_ViewBinding implements Unbinder {
  private MultiGalleryNewActivity target;

  /**
   * Holds the tvLeft view so unbind can detach its listener afterwards.
   */
  private View view7f0906f4;

  public MultiGalleryNewActivity_ViewBinding(MultiGalleryNewActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MultiGalleryNewActivity_ViewBinding(final MultiGalleryNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, so
    // layout changes surface here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PhotoDraweeViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onClick'");
    view7f0906f4 = view;
    // The debouncing listener drops taps that arrive in quick succession before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MultiGalleryNewActivity target = this.target;
    // Clearing target doubles as the "bound" flag, so a second unbind throws rather than
    // dereferencing nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvRight = null;
    target.tvTitle = null;

    view7f0906f4.setOnClickListener(null);
    view7f0906f4 = null;
  }
}
