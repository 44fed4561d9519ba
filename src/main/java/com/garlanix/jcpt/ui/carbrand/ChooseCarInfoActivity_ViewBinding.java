/*
 * Looks up the title text, back button and search icon of a ChooseCarInfoActivity by id and
 * assigns them to its fields. A click on the back button calls onViewClicked with no argument.
 * unbind clears those fields and the listener, and it may run only once.
 */
package com.garlanix.jcpt.ui.carbrand;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class ChooseCarInfoActivity_ViewBinding implements Unbinder {
  private ChooseCarInfoActivity target;

  private View titleReturnView;

  /**
   * Searches the window's decor view, so the activity's layout must be set first.
   */
  public ChooseCarInfoActivity_ViewBinding(ChooseCarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCarInfoActivity_ViewBinding(ChooseCarInfoActivity target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'mTitleTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onViewClicked'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
    // Kept so unbind can remove the listener after the activity's field has been nulled.
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseCarInfoActivity target = this.target;
    // A repeat unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.titleReturn = null;
    target.search = null;

    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
