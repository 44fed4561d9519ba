/*
 * Connects the four views of the submit-success activity to its fields, and sends clicks from
 * tvClose, tvToTaskList, tvToNewTask and title_return to its onClick. The constructor looks up
 * each view by id, checks its type and attaches a debouncing listener. It keeps each clickable
 * view so that unbind can detach its listener. tvTime and tvYG are only assigned. unbind clears
 * the fields and listeners, and may run only once.
 */
package com.garlanix.jcpt.ui.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class SubmitTaskSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the binding has already been released.
   */
  private SubmitTaskSuccessActivity target;

  /**
   * All four private View fields exist only so unbind can reach the views whose listeners it must
   * remove.
   */
  private View tvCloseView;

  private View tvToTaskListView;

  private View tvToNewTaskView;

  private View titleReturnView;

  public SubmitTaskSuccessActivity_ViewBinding(SubmitTaskSuccessActivity target) {
    // Uses the decor view as the search root, which requires setContentView to have run first, as
    // it does in the activity's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitTaskSuccessActivity_ViewBinding(final SubmitTaskSuccessActivity target, View source) {
    this.target = target;

    View view;
    // If a required id is missing from the layout, the lookup fails at bind time with this
    // description instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // Every listener forwards to target.onClick; the activity's switch on view id decides between
    // finishing, opening the list, or starting a new task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvTime and tvYG get no listener, so unbind only has to clear their fields.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvYG = Utils.findRequiredViewAsType(source, R.id.tvYG, "field 'tvYG'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvToTaskList, "field 'tvToTaskList' and method 'onClick'");
    target.tvToTaskList = Utils.castView(view, R.id.tvToTaskList, "field 'tvToTaskList'", TextView.class);
    tvToTaskListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToNewTask, "field 'tvToNewTask' and method 'onClick'");
    target.tvToNewTask = Utils.castView(view, R.id.tvToNewTask, "field 'tvToNewTask'", TextView.class);
    tvToNewTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onClick'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitTaskSuccessActivity target = this.target;
    // Prevents a double release by throwing once target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.tvTime = null;
    target.tvYG = null;
    target.tvToTaskList = null;
    target.tvToNewTask = null;
    target.titleReturn = null;

    // Each listener is removed, then its reference is dropped, so no view keeps the activity
    // reachable through its listener.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvToTaskListView.setOnClickListener(null);
    tvToTaskListView = null;
    tvToNewTaskView.setOnClickListener(null);
    tvToNewTaskView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
