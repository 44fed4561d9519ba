/*
 * Wires four view fields and two click targets of TakePhotoCameraXActivity to the inflated layout,
 * and undoes that wiring in unbind. Clicks on iv_example_icon and tvKnow both go to onViewClicked
 * through a debouncing listener, so a rapid second tap is ignored.
 */
package com.garlanix.jcpt.ui.Camera.camerax;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class TakePhotoCameraXActivity_ViewBinding implements Unbinder {
  private TakePhotoCameraXActivity target;

  private View ivExampleIconView;
  private View tvKnowView;

  public TakePhotoCameraXActivity_ViewBinding(TakePhotoCameraXActivity target) {
    // Views are looked up from the window's decor view, so the activity's content must already be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotoCameraXActivity_ViewBinding(final TakePhotoCameraXActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so a layout that drops one of these views fails here.
    view = Utils.findRequiredView(source, R.id.iv_example_icon, "field 'ivExampleIcon' and method 'onViewClicked'");
    target.ivExampleIcon = Utils.castView(view, R.id.iv_example_icon, "field 'ivExampleIcon'", ImageView.class);
    ivExampleIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pdv = Utils.findRequiredViewAsType(source, R.id.pdv, "field 'pdv'", PhotoDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tvKnow, "field 'tvKnow' and method 'onViewClicked'");
    target.tvKnow = Utils.castView(view, R.id.tvKnow, "field 'tvKnow'", TextView.class);
    tvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExample = Utils.findRequiredViewAsType(source, R.id.llExample, "field 'llExample'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TakePhotoCameraXActivity target = this.target;
    // A second unbind throws instead of doing nothing, and the target reference is cleared before
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExampleIcon = null;
    target.pdv = null;
    target.tvKnow = null;
    target.llExample = null;

    // The listeners hold the target, so they are removed along with the view references.
    ivExampleIconView.setOnClickListener(null);
    ivExampleIconView = null;
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
  }
}
