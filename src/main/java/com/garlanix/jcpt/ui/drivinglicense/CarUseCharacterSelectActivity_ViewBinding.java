/*
 * Finds CarUseCharacterSelectActivity's four views and stores them in its fields, and wires the
 * return icon to the activity's onClick(View) through a debouncing listener. The one-argument
 * constructor searches from the window's decor view. unbind nulls every field and detaches the
 * listener, and a second call throws IllegalStateException.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.LoadingView;

public class CarUseCharacterSelectActivity_ViewBinding implements Unbinder {
  private CarUseCharacterSelectActivity target;

  /**
   * Keeps the return icon so that unbind can remove its listener.
   */
  private View view2131297958;

  public CarUseCharacterSelectActivity_ViewBinding(CarUseCharacterSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarUseCharacterSelectActivity_ViewBinding(final CarUseCharacterSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onClick'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
    // The same found view fills titleReturn and receives the listener.
    view2131297958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, whose id onClick compares with title_return before finishing.
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    CarUseCharacterSelectActivity target = this.target;
    // Guards against a repeat unbind once the target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleReturn = null;
    target.recyclerView = null;
    target.loadingView = null;

    view2131297958.setOnClickListener(null);
    view2131297958 = null;
  }
}
