/*
 * Looks up tvPhotoName in the row view as a TextView for the item holder and releases it again on
 * unbind.
 */
package com.garlanix.jcpt.holder.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class CountItemViewHolder_ViewBinding implements Unbinder {
  private  CountItemViewHolder target;

  public CountItemViewHolder_ViewBinding(CountItemViewHolder target, View source) {
    this.target = target;
    // The description string names the field, so a missing or wrongly typed view fails with a
    // message pointing at textView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tvPhotoName, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    CountItemViewHolder target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.textView = null;
  }
}
