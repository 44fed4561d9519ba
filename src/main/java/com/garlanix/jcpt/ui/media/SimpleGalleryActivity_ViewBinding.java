/*
 * Binds a SimpleGalleryActivity to its views: the constructor finds the pager and both text views
 * under the given root and writes them into the activity's fields, then puts a debounced click
 * listener on tvLeft that calls the activity's no-argument onClick. unbind undoes this exactly
 * once, clearing the fields and the listener; target is nulled first, so a second call throws.
 */
package com.garlanix.jcpt.ui.media;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.PhotoDraweeViewPager;

public class SimpleGalleryActivity_ViewBinding implements Unbinder {
  private SimpleGalleryActivity target;

  private View tvLeftView;

  public SimpleGalleryActivity_ViewBinding(SimpleGalleryActivity target) {
    // The decor view is the root, so the content view must already be set; a required view that is
    // absent makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public SimpleGalleryActivity_ViewBinding(final SimpleGalleryActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PhotoDraweeViewPager.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onClick'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SimpleGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvRight = null;
    target.tvTitle = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
