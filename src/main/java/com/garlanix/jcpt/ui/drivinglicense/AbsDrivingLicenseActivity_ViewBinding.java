/*
 * Finds the views of AbsDrivingLicenseActivity's layout and stores them in the activity's fields.
 * Four of them (the return icon, the right-hand title text, the camera row and the licence display
 * row) get debouncing click listeners that all call the activity's onViewClicked(View). The
 * one-argument constructor searches from the window's decor view, and the two-argument form
 * searches from any given root. unbind may run only once: it drops the target, nulls every field
 * and detaches the four listeners, and a second call throws IllegalStateException.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.ShowDrivingLicenseView;

public class AbsDrivingLicenseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, and that null is what
   * marks the bindings as already cleared.
   */
  private AbsDrivingLicenseActivity target;

  /**
   * Each of the four View fields keeps one clickable view so that unbind can remove the listener
   * set on it.
   */
  private View view2131297958;

  private View view2131298239;

  private View view2131296967;

  private View view2131297357;

  public AbsDrivingLicenseActivity_ViewBinding(AbsDrivingLicenseActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public AbsDrivingLicenseActivity_ViewBinding(final AbsDrivingLicenseActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.llFreeView = Utils.findRequiredViewAsType(source, R.id.ll_free_view, "field 'llFreeView'", LinearLayout.class);
    // The view is looked up once as a plain View and then cast, so the same object fills the field
    // and receives the listener. If the id is absent, ButterKnife throws an exception whose
    // message includes the quoted description.
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onViewClicked'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
    view2131297958 = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive in quick succession, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single handler must tell the four sources apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131298239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound from here on only fill fields and get no listener, so unbind only has to null
    // them.
    target.sdlvShowDrivingLicense = Utils.findRequiredViewAsType(source, R.id.sdlvShowDrivingLicense, "field 'sdlvShowDrivingLicense'", ShowDrivingLicenseView.class);
    view = Utils.findRequiredView(source, R.id.llCamera, "field 'llCamera' and method 'onViewClicked'");
    target.llCamera = Utils.castView(view, R.id.llCamera, "field 'llCamera'", LinearLayout.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShowDrivingLicense, "field 'rlShowDrivingLicense' and method 'onViewClicked'");
    target.rlShowDrivingLicense = Utils.castView(view, R.id.rlShowDrivingLicense, "field 'rlShowDrivingLicense'", RelativeLayout.class);
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDrivingLicenseIdentifyResults = Utils.findRequiredViewAsType(source, R.id.tvDrivingLicenseIdentifyResults, "field 'tvDrivingLicenseIdentifyResults'", TextView.class);
    target.linChildContent = Utils.findRequiredViewAsType(source, R.id.lin_child_content, "field 'linChildContent'", LinearLayout.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tvNextStep, "field 'tvNextStep'", TextView.class);
    target.imgTipsIcon = Utils.findRequiredViewAsType(source, R.id.img_tips_icon, "field 'imgTipsIcon'", ImageView.class);
    target.txtTips1 = Utils.findRequiredViewAsType(source, R.id.txt_tips1, "field 'txtTips1'", TextView.class);
    target.txtTips2 = Utils.findRequiredViewAsType(source, R.id.txt_tips2, "field 'txtTips2'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.linBootom = Utils.findRequiredViewAsType(source, R.id.lin_bootom, "field 'linBootom'", LinearLayout.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    target.relTips = Utils.findRequiredViewAsType(source, R.id.rel_tips, "field 'relTips'", RelativeLayout.class);
    target.txtBottomTips = Utils.findRequiredViewAsType(source, R.id.txt_bottom_tips, "field 'txtBottomTips'", TextView.class);
  }

  @Override
  public void unbind() {
    AbsDrivingLicenseActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.llFreeView = null;
    target.titleReturn = null;
    target.tvRight = null;
    target.sdlvShowDrivingLicense = null;
    target.llCamera = null;
    target.rlShowDrivingLicense = null;
    target.tvDrivingLicenseIdentifyResults = null;
    target.linChildContent = null;
    target.linContent = null;
    target.tvNextStep = null;
    target.imgTipsIcon = null;
    target.txtTips1 = null;
    target.txtTips2 = null;
    target.scrollview = null;
    target.linBootom = null;
    target.linMain = null;
    target.relTips = null;
    target.txtBottomTips = null;

    // Detaching each listener matters because the anonymous listeners hold a reference to the
    // activity, and clearing them stops the views from keeping it reachable.
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
    view2131298239.setOnClickListener(null);
    view2131298239 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
  }
}
