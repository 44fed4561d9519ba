/*
 * Looks up SelectProvinceFragment's list, error text and letter index views in the inflated
 * province layout, and sets those fields back to null on unbind.
 */
package com.garlanix.jcpt.ui.cityselect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.JzgListView;
import com.garlanix.pricechange.phone.JzgCarChooseMyLetterListView;

public class SelectProvinceFragment_ViewBinding implements Unbinder {
  private SelectProvinceFragment target;

  public SelectProvinceFragment_ViewBinding(SelectProvinceFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the named class, so all three
    // ids must exist in the layout passed to ButterKnife.bind.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", JzgListView.class);
    target.errLayout = Utils.findRequiredViewAsType(source, R.id.err_layout, "field 'errLayout'", TextView.class);
    target.myLetterListView = Utils.findRequiredViewAsType(source, R.id.letterListView, "field 'myLetterListView'", JzgCarChooseMyLetterListView.class);
  }

  @Override
  public void unbind() {
    SelectProvinceFragment target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.errLayout = null;
    target.myLetterListView = null;
  }
}
