/*
 * Connects the submit-progress activity's views to its fields, looked up by resource id, and sends
 * clicks from tvClose, title_return and btnReSubmit to the activity's onClick. The constructor
 * fills the fields and keeps each clickable view privately. unbind uses those references to remove
 * the listeners, then clears the fields. It may run only once.
 */
package com.garlanix.jcpt.ui.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class SubmitProgressActivity_ViewBinding implements Unbinder {
  private SubmitProgressActivity target;

  /**
   * These three fields keep the clickable views; btnReSubmit has no activity field, so
   * btnReSubmitView is its only handle here.
   */
  private View tvCloseView;

  private View titleReturnView;

  private View btnReSubmitView;

  public SubmitProgressActivity_ViewBinding(SubmitProgressActivity target) {
    // Searches from the decor view, so the layout must already be set on the activity before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitProgressActivity_ViewBinding(final SubmitProgressActivity target, View source) {
    this.target = target;

    target.tvFileNum = Utils.findRequiredViewAsType(source, R.id.tvFileNum, "field 'tvFileNum'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.llError, "field 'llError'", LinearLayout.class);
    View view;
    // A single lookup serves two purposes: castView assigns the typed field, and the same view
    // then receives the listener.
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    // All three listeners call the same onClick, so the activity has to branch on the clicked
    // view's id.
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
    // btnReSubmit is bound only for clicks, so the activity never receives a reference to it.
    view = Utils.findRequiredView(source, R.id.btnReSubmit, "method 'onClick'");
    btnReSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitProgressActivity target = this.target;
    // Throws on a second unbind, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileNum = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.llError = null;
    target.tvClose = null;
    target.titleReturn = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that point back to the activity.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    btnReSubmitView.setOnClickListener(null);
    btnReSubmitView = null;
  }
}
