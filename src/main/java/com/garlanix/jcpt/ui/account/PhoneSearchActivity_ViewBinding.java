/*
 * Binds PhoneSearchActivity's back button, search field, search button, empty-state views and
 * result list to its fields, and sends clicks on the back and search buttons to its onClick. The
 * constructor finds each required view under the source root and keeps the two clickable views so
 * unbind can detach their listeners. unbind clears the activity's fields and may run only once.
 */
package com.garlanix.jcpt.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.ClearableEditText;

public class PhoneSearchActivity_ViewBinding implements Unbinder {
  private PhoneSearchActivity target;

  private View view2131231164;

  private View view2131231284;

  @UiThread
  public PhoneSearchActivity_ViewBinding(PhoneSearchActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneSearchActivity_ViewBinding(final PhoneSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131231164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick, which tells them apart by the view's id.
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if the view is missing or is not a ClearableEditText.
    target.etSerach = Utils.findRequiredViewAsType(source, R.id.etSerach, "field 'etSerach'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131231284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.rvPhone = Utils.findRequiredViewAsType(source, R.id.rvPhone, "field 'rvPhone'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneSearchActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSerach = null;
    target.tvSearch = null;
    target.tvEmpty = null;
    target.ivEmpty = null;
    target.rvPhone = null;

    // Listeners are removed through the kept views, because the activity's fields are already null
    // and each listener holds the activity.
    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131231284.setOnClickListener(null);
    view2131231284 = null;
  }
}
