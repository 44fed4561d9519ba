/*
 * Looks up NewBrandActivity's title, list, letter index, drawer and loading views in a layout tree
 * and stores them in the activity's fields. Taps on title_return go to onClick(View). Item clicks
 * on both brand_list and model_list go to the same onItemClick, which tells the lists apart by the
 * parent's id. unbind() clears the fields and removes all three listeners, and it may run only
 * once per binding.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MyLetterListView;

public class NewBrandActivity_ViewBinding implements Unbinder {
  private NewBrandActivity target;

  private View view7f0906aa;
  private View view7f0900aa;
  private View view7f090367;

  @UiThread
  public NewBrandActivity_ViewBinding(NewBrandActivity target) {
    // Using the window's decor view as the root searches the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBrandActivity_ViewBinding(final NewBrandActivity target, View source) {
    this.target = target;

    View view;
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    // title_return is both a field and a click source, so it is looked up once as a plain view and
    // then cast. A wrong type throws with the quoted name.
    view = Utils.findRequiredView(source, R.id.title_return, "field 'title_return' and method 'onClick'");
    target.title_return = Utils.castView(view, R.id.title_return, "field 'title_return'", ImageView.class);
    view7f0906aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onClick(View) can switch on its id.
        target.onClick(p0);
      }
    });
    // The brand list's item clicks are forwarded unchanged, with the position still counting any
    // header rows.
    view = Utils.findRequiredView(source, R.id.brand_list, "field 'brand_list' and method 'onItemClick'");
    target.brand_list = Utils.castView(view, R.id.brand_list, "field 'brand_list'", ListView.class);
    // Each listener's view is kept so that unbind() can detach it.
    view7f0900aa = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.indexListView = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexListView'", MyLetterListView.class);
    // The model list uses the same forwarding as the brand list, sharing one onItemClick.
    view = Utils.findRequiredView(source, R.id.model_list, "field 'model_list' and method 'onItemClick'");
    target.model_list = Utils.castView(view, R.id.model_list, "field 'model_list'", ListView.class);
    view7f090367 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    // The loading indicator is bound as a ViewStub, and the activity only toggles its visibility.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBrandActivity target = this.target;
    // target is nulled before anything else, so calling unbind() twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_content = null;
    target.title_return = null;
    target.brand_list = null;
    target.indexListView = null;
    target.model_list = null;
    target.drawer_layout = null;
    target.loading = null;

    // Removing the listeners releases the anonymous classes' references to the activity.
    view7f0906aa.setOnClickListener(null);
    view7f0906aa = null;
    ((AdapterView<?>) view7f0900aa).setOnItemClickListener(null);
    view7f0900aa = null;
    ((AdapterView<?>) view7f090367).setOnItemClickListener(null);
    view7f090367 = null;
  }
}
