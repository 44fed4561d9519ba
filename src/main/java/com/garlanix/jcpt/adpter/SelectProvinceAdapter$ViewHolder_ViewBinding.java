/*
 * Binds the three text views of a SelectProvinceAdapter row holder and clears them again; this is
 * the binding class that ButterKnife.bind finds for SelectProvinceAdapter.ViewHolder.
 */
package com.garlanix.jcpt.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class SelectProvinceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectProvinceAdapter.ViewHolder target;

  public SelectProvinceAdapter$ViewHolder_ViewBinding(SelectProvinceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has another type,
    // so the row layout must hold all three ids.
    target.letterTV = Utils.findRequiredViewAsType(source, R.id.letter, "field 'letterTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    target.shortNameTV = Utils.findRequiredViewAsType(source, R.id.short_name, "field 'shortNameTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectProvinceAdapter.ViewHolder target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterTV = null;
    target.nameTV = null;
    target.shortNameTV = null;
  }
}
