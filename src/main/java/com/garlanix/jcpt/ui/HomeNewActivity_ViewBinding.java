/*
 * Binds sixteen view fields of HomeNewActivity from views found by id under a root view, and
 * routes clicks on four of them to the activity's onViewClicked. The one-argument constructor uses
 * the window's decor view as that root. The four View fields remember the clickable views so
 * unbind can detach their listeners after clearing every bound field.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.HomeBottomCustomView;
import com.garlanix.jcpt.view.MyErrorLayout;
import com.garlanix.jcpt.view.OrderListView;
import com.garlanix.jcpt.view.OrderTypeView;

public class HomeNewActivity_ViewBinding implements Unbinder {
  private HomeNewActivity target;

  /**
   * Each of these four fields keeps one clickable view for unbind: view7f09023a holds lin_search,
   * view7f0901cb img_kf, view7f0901ca img_message and view7f0902ed rel_userinfo, which is not the
   * order they are declared in.
   */
  private View view7f09023a;

  private View view7f0901ca;

  private View view7f0901cb;

  private View view7f0902ed;

  public HomeNewActivity_ViewBinding(HomeNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeNewActivity_ViewBinding(final HomeNewActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once; castView then checks its
    // type before it is assigned.
    view = Utils.findRequiredView(source, R.id.lin_search, "field 'linSearch' and method 'onViewClicked'");
    target.linSearch = Utils.castView(view, R.id.lin_search, "field 'linSearch'", LinearLayout.class);
    view7f09023a = view;
    // Debouncing ignores further clicks that arrive before the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four handlers call the same method, so the activity must tell them apart by the view
        // it is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kf, "field 'imgKf' and method 'onViewClicked'");
    target.imgKf = Utils.castView(view, R.id.img_kf, "field 'imgKf'", ImageView.class);
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable are found and type-checked in one call and get no listener.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.userChannelid = Utils.findRequiredViewAsType(source, R.id.user_channelid, "field 'userChannelid'", TextView.class);
    target.orderTypeView = Utils.findRequiredViewAsType(source, R.id.order_type_view, "field 'orderTypeView'", OrderTypeView.class);
    target.orderListView = Utils.findRequiredViewAsType(source, R.id.order_list_view, "field 'orderListView'", OrderListView.class);
    target.linOrder = Utils.findRequiredViewAsType(source, R.id.lin_order, "field 'linOrder'", LinearLayout.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.homeBottomCustomView = Utils.findRequiredViewAsType(source, R.id.home_bottom_customview, "field 'homeBottomCustomView'", HomeBottomCustomView.class);
    view = Utils.findRequiredView(source, R.id.rel_userinfo, "field 'relUserInfo' and method 'onViewClicked'");
    target.relUserInfo = Utils.castView(view, R.id.rel_userinfo, "field 'relUserInfo'", RelativeLayout.class);
    view7f0902ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtRed = Utils.findRequiredViewAsType(source, R.id.txt_red, "field 'txtRed'", TextView.class);
    // The field keeps its underscore name, rel_top, as declared on the activity.
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.myErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'myErrorLayout'", MyErrorLayout.class);
  }

  @Override
  public void unbind() {
    HomeNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before it touches any view.
    this.target = null;

    target.linSearch = null;
    target.imgKf = null;
    target.imgMessage = null;
    target.userIcon = null;
    target.userName = null;
    target.userId = null;
    target.userChannelid = null;
    target.orderTypeView = null;
    target.orderListView = null;
    target.linOrder = null;
    target.xRefreshView = null;
    target.homeBottomCustomView = null;
    target.relUserInfo = null;
    target.txtRed = null;
    target.rel_top = null;
    target.myErrorLayout = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // their handlers.
    view7f09023a.setOnClickListener(null);
    view7f09023a = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
  }
}
