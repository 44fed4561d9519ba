/*
 * Looks up the pager, counter and title views of MultiGalleryNewActivity in a layout tree, stores
 * them in the activity's fields, and sends taps on tvLeft to its onClick(), which finishes the
 * activity. unbind() clears the fields and removes the listener, and it may run only once per
 * binding.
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

public class MultiGalleryNewActivity_ViewBinding implements Unbinder {
  private MultiGalleryNewActivity target;

  private View view7f0906f7;

  @UiThread
  public MultiGalleryNewActivity_ViewBinding(MultiGalleryNewActivity target) {
    // The decor view is used as the root so that the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiGalleryNewActivity_ViewBinding(final MultiGalleryNewActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or a view has the wrong type, findRequiredViewAsType throws, using the
    // quoted text to name the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PhotoDraweeViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onClick'");
    // The view is stored so that unbind() can detach the listener later.
    view7f0906f7 = view;
    // The debouncing listener ignores rapid repeat taps, and the one it passes calls the
    // no-argument onClick().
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
    MultiGalleryNewActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind() fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvRight = null;
    target.tvTitle = null;

    // Removing the listener drops its hold on the activity.
    view7f0906f7.setOnClickListener(null);
    view7f0906f7 = null;
  }
}
