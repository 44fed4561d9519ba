/*
 * Connects a UserInfoListActivity to its layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's fields. Clicks on the title back button and on the
 * condition row are routed to the activity's single onClick(View). unbind reverses this: it nulls
 * the fields and removes both listeners. The two clickable views are kept here only so unbind can
 * detach their listeners.
 */
package com.garlanix.jcpt.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garlanix.jcpt.R;

public class UserInfoListActivity_ViewBinding implements Unbinder {
  private UserInfoListActivity target;

  private View titleReturnView;
  private View linConditionView;

  /**
   * With no source view given, lookups search the activity window's decor view, so the content
   * view must already be set when this runs.
   */
  public UserInfoListActivity_ViewBinding(UserInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoListActivity_ViewBinding(UserInfoListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler. findRequiredView throws an exception
    // naming this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.title_return, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.title_return, "field 'ivBack'", ImageView.class);
    titleReturnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onClick, which
    // must then tell the two clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.my_root = Utils.findRequiredView(source, R.id.my_root, "field 'my_root'");
    view = Utils.findRequiredView(source, R.id.linCondition, "field 'linCondition' and method 'onClick'");
    target.linCondition = Utils.castView(view, R.id.linCondition, "field 'linCondition'", LinearLayout.class);
    linConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.imgTriangle = Utils.findRequiredViewAsType(source, R.id.imgTriangle, "field 'imgTriangle'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoListActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.my_root = null;
    target.linCondition = null;
    target.txtTime = null;
    target.imgTriangle = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    linConditionView.setOnClickListener(null);
    linConditionView = null;
  }
}
