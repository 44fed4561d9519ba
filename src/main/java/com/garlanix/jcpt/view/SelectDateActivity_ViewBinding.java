/*
 * Assigns SelectDateActivity's six bound view fields from the views with matching ids, and clears
 * them again on unbind.
 */
package com.garlanix.jcpt.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class SelectDateActivity_ViewBinding implements Unbinder {
  private SelectDateActivity target;

  /**
   * Searches the activity's decor view, so the content layout must already be set when this runs.
   */
  public SelectDateActivity_ViewBinding(SelectDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDateActivity_ViewBinding(SelectDateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or its view has a different type, so a
    // layout missing any of these views fails at bind time.
    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'timeTitle'", TextView.class);
    target.yearNumberPicker = Utils.findRequiredViewAsType(source, R.id.yearNumberPicker, "field 'yearNumberPicker'", MyNumberPicker.class);
    target.monthNumberPicker = Utils.findRequiredViewAsType(source, R.id.monthNumberPicker, "field 'monthNumberPicker'", MyNumberPicker.class);
    target.dialLayout = Utils.findRequiredViewAsType(source, R.id.dial_layout, "field 'dialLayout'", LinearLayout.class);
    target.dayNumberPicker = Utils.findRequiredViewAsType(source, R.id.dayNumberPicker, "field 'dayNumberPicker'", MyNumberPicker.class);
    target.txtdayNumberPicker = Utils.findRequiredViewAsType(source, R.id.txtdayNumberPicker, "field 'txtdayNumberPicker'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectDateActivity target = this.target;
    // A second unbind throws because the first one nulls target; nulling the fields drops the
    // activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTitle = null;
    target.yearNumberPicker = null;
    target.monthNumberPicker = null;
    target.dialLayout = null;
    target.dayNumberPicker = null;
    target.txtdayNumberPicker = null;
  }
}
