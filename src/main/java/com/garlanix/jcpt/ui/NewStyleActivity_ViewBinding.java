/*
 * Binds NewStyleActivity's view fields to views in its layout and routes clicks on the return,
 * next and reset views to the activity's onClick; unbind reverses all of this. The one-argument
 * constructor uses the window's decor view as the lookup root. findRequired calls throw if an id
 * is missing or the view has the wrong type, so the layout must contain every id used here.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewStyleActivity_ViewBinding implements Unbinder {
  private NewStyleActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view7f0906aa;

  private View view7f0900b1;

  private View view7f0900b3;

  public NewStyleActivity_ViewBinding(NewStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewStyleActivity_ViewBinding(final NewStyleActivity target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onClick'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
    view7f0906aa = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tflGearBox = Utils.findRequiredViewAsType(source, R.id.tflTransmission, "field 'tflGearBox'", TagFlowLayout.class);
    target.tflDriveMode = Utils.findRequiredViewAsType(source, R.id.tflDriveMode, "field 'tflDriveMode'", TagFlowLayout.class);
    target.tflDisplacement = Utils.findRequiredViewAsType(source, R.id.tflEngineCapacity, "field 'tflDisplacement'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onClick'");
    view7f0900b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewStyleActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleReturn = null;
    target.tflGearBox = null;
    target.tflDriveMode = null;
    target.tflDisplacement = null;

    // Removing the listeners drops their references to the activity.
    view7f0906aa.setOnClickListener(null);
    view7f0906aa = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
  }
}
