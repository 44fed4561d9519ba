/*
 * Wires the header holder's three view fields to children of the source view by id, checking each
 * view's type. Unbind later nulls them so the holder stops referencing the views, and it may run
 * only once.
 */
package com.garlanix.jcpt.holder.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class CountHeaderViewHolder_ViewBinding implements Unbinder {
  private CountHeaderViewHolder target;

  public CountHeaderViewHolder_ViewBinding(CountHeaderViewHolder target, View source) {
    this.target = target;

    target.lltype = Utils.findRequiredViewAsType(source, R.id.lltype, "field 'lltype'", LinearLayout.class);
    target.tvPhotoType = Utils.findRequiredViewAsType(source, R.id.tvPhotoType, "field 'tvPhotoType'", TextView.class);
    target.tvIsRequire = Utils.findRequiredViewAsType(source, R.id.tvIsRequire, "field 'tvIsRequire'", TextView.class);
  }

  @Override
  public void unbind() {
    CountHeaderViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a repeated call fails
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltype = null;
    target.tvPhotoType = null;
    target.tvIsRequire = null;
  }
}
