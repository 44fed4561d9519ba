/*
 * Wires an AreaAllActivity to its layout. Each required view is found by id and stored in the
 * activity's fields. Back button clicks go through a debouncing listener to onClick(View), and
 * item taps on both the province list and the city list go to the one onItemClick. The clickable
 * views are kept here so unbind can detach their listeners; unbind clears the fields first and
 * throws if called again.
 */
package com.garlanix.jcpt.ui.cityselect;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class AreaAllActivity_ViewBinding implements Unbinder {
  private AreaAllActivity target;

  private View titleReturnView;
  private View provinceListView;
  private View cityListView;

  /**
   * The decor view is the search root, so this must run after the layout is set.
   */
  public AreaAllActivity_ViewBinding(AreaAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaAllActivity_ViewBinding(AreaAllActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return, "field 'title_return' and method 'onClick'");
    target.title_return = Utils.castView(view, R.id.title_return, "field 'title_return'", ImageView.class);
    titleReturnView = view;
    // Rapid repeat clicks are suppressed before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.province_list, "field 'province_list' and method 'onItemClick'");
    target.province_list = Utils.castView(view, R.id.province_list, "field 'province_list'", ListView.class);
    provinceListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    // A layout without city_list makes findRequiredView throw, naming this field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.city_list, "field 'city_list' and method 'onItemClick'");
    target.city_list = Utils.castView(view, R.id.city_list, "field 'city_list'", ListView.class);
    cityListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
  }

  @Override
  public void unbind() {
    AreaAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a second unbind fails immediately.
    this.target = null;

    target.title_return = null;
    target.title_content = null;
    target.drawer_layout = null;
    target.province_list = null;
    target.city_list = null;

    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    ((AdapterView<?>) provinceListView).setOnItemClickListener(null);
    provinceListView = null;
    ((AdapterView<?>) cityListView).setOnItemClickListener(null);
    cityListView = null;
  }
}
