/*
 * Looks up the views that MultiGalleryActivity needs in a layout tree, stores them in the
 * activity's fields, and sends taps on the tvLeft view to the activity's onClick(). unbind() later
 * clears those fields and removes the tap listener, and it may run only once per binding.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.PhotoDraweeViewPager;

public class MultiGalleryActivity_ViewBinding implements Unbinder {
  private MultiGalleryActivity target;

  private View view7f0906f7;

  @UiThread
  public MultiGalleryActivity_ViewBinding(MultiGalleryActivity target) {
    // Passing the window's decor view as the root lets the lookups search the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiGalleryActivity_ViewBinding(final MultiGalleryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PhotoDraweeViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onClick'");
    // The view is kept so that unbind() can remove its listener.
    view7f0906f7 = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiGalleryActivity target = this.target;
    // target is cleared first, so a second unbind() call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvRight = null;
    target.tvTitle = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    view7f0906f7.setOnClickListener(null);
    view7f0906f7 = null;
  }
}
