/*
 * Finds CarStylesConfirmActivity's views and stores them in its fields, and wires two debouncing
 * click listeners: tvOk calls onViewClicked() and the title's right text calls onBrandSelect().
 * The one-argument constructor searches from the window's decor view. unbind nulls all fields and
 * detaches both listeners, and it must be called only once, because a repeat call throws
 * IllegalStateException.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.scrolltag.HorizontalScrollTagView;

public class CarStylesConfirmActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private CarStylesConfirmActivity target;

  /**
   * Both View fields keep a clickable view so that unbind can detach its listener.
   */
  private View view2131298051;

  private View view2131297959;

  public CarStylesConfirmActivity_ViewBinding(CarStylesConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarStylesConfirmActivity_ViewBinding(final CarStylesConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.rvCarTypeChoice = Utils.findRequiredViewAsType(source, R.id.rvCarTypeChoice, "field 'rvCarTypeChoice'", RecyclerView.class);
    // If the id is missing, ButterKnife throws with the quoted field and method description.
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    view2131298051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.scrollTagView = Utils.findRequiredViewAsType(source, R.id.scrollTagView, "field 'scrollTagView'", HorizontalScrollTagView.class);
    target.tvSelectedConfig = Utils.findRequiredViewAsType(source, R.id.tvSelectedConfig, "field 'tvSelectedConfig'", TextView.class);
    target.tvSplit = Utils.findRequiredViewAsType(source, R.id.tvSplit, "field 'tvSplit'", TextView.class);
    target.tvTotalConfig = Utils.findRequiredViewAsType(source, R.id.tvTotalConfig, "field 'tvTotalConfig'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onBrandSelect'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view2131297959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Starts the brand picker. titleRight's visibility is set by the activity, but the
        // listener is attached here either way.
        target.onBrandSelect();
      }
    });
  }

  @Override
  public void unbind() {
    CarStylesConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarTypeChoice = null;
    target.tvOk = null;
    target.scrollTagView = null;
    target.tvSelectedConfig = null;
    target.tvSplit = null;
    target.tvTotalConfig = null;
    target.titleRight = null;

    view2131298051.setOnClickListener(null);
    view2131298051 = null;
    // Clearing the listeners drops their references to the activity, which the anonymous classes
    // capture.
    view2131297959.setOnClickListener(null);
    view2131297959 = null;
  }
}
