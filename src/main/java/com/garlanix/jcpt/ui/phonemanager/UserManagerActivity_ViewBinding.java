/*
 * Binds the view fields of UserManagerActivity to views found under a source view, and sends
 * clicks on the title return icon and on tvRight to the activity's onViewClicked. unbind undoes
 * both steps. The two clickable views are also kept in this object's fields so that unbind can
 * remove their listeners. The constructor has to run before unbind, and unbind can run only once.
 */
package com.garlanix.jcpt.ui.phonemanager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.swipemenulistview.SwipeMenuListView;

public class UserManagerActivity_ViewBinding implements Unbinder {
  private UserManagerActivity target;

  private View view2131690018;

  private View view2131690924;

  public UserManagerActivity_ViewBinding(UserManagerActivity target) {
    // The window's decor view is the root of the search, so this constructor only finds views once
    // setContentView has filled the window.
    this(target, target.getWindow().getDecorView());
  }

  public UserManagerActivity_ViewBinding(final UserManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    // findRequiredView fails when the id is missing. Its message names both the field and the
    // click method, so the error shows everything that depended on the view.
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onViewClicked'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
    view2131690018 = view;
    // The debouncing listener ignores further clicks until the pending one is handled, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    view2131690924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeMenuListView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_seach, "field 'edtSearch'", EditText.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserManagerActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the state check above catches any repeated call.
    this.target = null;

    target.titleContent = null;
    target.titleReturn = null;
    target.tvRight = null;
    target.listview = null;
    target.edtSearch = null;
    target.imgDelete = null;

    // The anonymous listeners hold the activity, so they are removed here so that the views no
    // longer reference it.
    view2131690018.setOnClickListener(null);
    view2131690018 = null;
    view2131690924.setOnClickListener(null);
    view2131690924 = null;
  }
}
