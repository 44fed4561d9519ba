/*
 * Binds an AreaActivity's title bar, drawer and two lists to its fields by id, and routes events
 * to it. Back button clicks go to onClick(View), and item taps on both lists go to one
 * onItemClick. The three listening views are kept in fields so unbind can remove their listeners
 * after clearing the activity's fields. unbind may run only once.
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

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  private View titleReturnView;
  private View provinceListView;
  private View cityListView;

  /**
   * Uses the window's decor view as the search root, which requires the content view to be set
   * already.
   */
  public AreaActivity_ViewBinding(AreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AreaActivity_ViewBinding(AreaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_return, "field 'title_return' and method 'onClick'");
    target.title_return = Utils.castView(view, R.id.title_return, "field 'title_return'", ImageView.class);
    titleReturnView = view;
    // Debounced, so rapid repeat taps on the back button are dropped before they reach onClick.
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
    AreaActivity target = this.target;
    // Nulling target first makes a repeat unbind throw instead of clearing the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
