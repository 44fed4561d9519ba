/*
 * Binds a Detail1Activity's pager, title, tab and tvRight views to its fields and sends clicks on
 * tvRight and title_return through debounced listeners to onClick, then undoes all of it in
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches any given root. Each lookup throws if the id is missing or the view has the wrong
 * type. unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;

public class Detail1Activity_ViewBinding implements Unbinder {
  private Detail1Activity target;

  /**
   * Kept so unbind can detach the tvRight click listener without looking the view up again.
   */
  private View tvRightView;

  private View titleReturnView;

  public Detail1Activity_ViewBinding(Detail1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Detail1Activity_ViewBinding(final Detail1Activity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // tvRight is both a field and a click source, so it is looked up once as a plain View and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_return only triggers onClick and is not stored on the activity, so this binding holds
    // the only reference unbind needs.
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onClick'");
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Detail1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleContent = null;
    target.tabs = null;
    target.tvRight = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
