/*
 * Connects CreateOrderKnowActivity's view fields to the views with matching ids under a root view.
 * It sends clicks on the back icon and the acknowledge button to the activity's onClick. unbind
 * undoes both steps.
 */
package com.garlanix.jcpt.ui.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.WarnView;

public class CreateOrderKnowActivity_ViewBinding implements Unbinder {
  private CreateOrderKnowActivity target;

  /**
   * Kept so that unbind can remove the listeners installed here.
   */
  private View titleReturnView;
  private View txtKnowClickView;

  public CreateOrderKnowActivity_ViewBinding(CreateOrderKnowActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as it is
    // after setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderKnowActivity_ViewBinding(final CreateOrderKnowActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and castView also throws
    // if the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.title_return, "field 'imgBack'", ImageView.class);
    titleReturnView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a fast double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.warnView = Utils.findRequiredViewAsType(source, R.id.warn_view, "field 'warnView'", WarnView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_know, "field 'txtKnow' and method 'onClick'");
    target.txtKnow = Utils.castView(view, R.id.txt_know, "field 'txtKnow'", TextView.class);
    txtKnowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrderKnowActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.warnView = null;
    target.recyclerView = null;
    target.txtKnow = null;

    // Removes the listeners, which reference the activity, so the views no longer call into it.
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    txtKnowClickView.setOnClickListener(null);
    txtKnowClickView = null;
  }
}
