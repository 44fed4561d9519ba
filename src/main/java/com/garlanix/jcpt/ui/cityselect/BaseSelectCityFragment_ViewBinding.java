/*
 * Binds BaseSelectCityFragment's list view from the inflated layout and clears the field again on
 * unbind.
 */
package com.garlanix.jcpt.ui.cityselect;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class BaseSelectCityFragment_ViewBinding implements Unbinder {
  private BaseSelectCityFragment target;

  public BaseSelectCityFragment_ViewBinding(BaseSelectCityFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with id listview, or if that view is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    BaseSelectCityFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
