/*
 * Fills the footer holder's view fields from the row view by id, and clears them again on unbind.
 * Construction must come first, and a second unbind throws.
 */
package com.garlanix.jcpt.holder.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class CountFooterViewHolder_ViewBinding implements Unbinder {
  private CountFooterViewHolder target;

  public CountFooterViewHolder_ViewBinding(CountFooterViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if source has no linfoot child or that child is not a LinearLayout, so
    // layout mismatches surface immediately.
    target.linfoot = Utils.findRequiredViewAsType(source, R.id.linfoot, "field 'linfoot'", LinearLayout.class);
    target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
  }

  @Override
  public void unbind() {
    CountFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linfoot = null;
    target.viewline = null;
  }
}
