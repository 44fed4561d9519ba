/*
 * Connects UserInfoActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view, casts it to the field's type and, for the five clickable views,
 * installs a DebouncingOnClickListener that forwards to target.onClick(View), keeping those views
 * so their listeners can be detached later. unbind clears every field and listener and may run
 * only once; a second call throws IllegalStateException.
 */
package com.garlanix.jcpt.ui.account;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View view7f0900cd;

  private View view7f0900ca;

  private View view7f090411;

  private View view7f090211;

  private View view7f09038e;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set;
    // UserInfoActivity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw if an id is absent from source, so each of these views must
    // exist in the layout.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.title_content = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'title_content'", TextView.class);
    target.nicheng = Utils.findRequiredViewAsType(source, R.id.nicheng, "field 'nicheng'", TextView.class);
    target.diqu = Utils.findRequiredViewAsType(source, R.id.diqu, "field 'diqu'", TextView.class);
    // A view that is both a field and a click target is fetched once, cast for the field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.changepd, "field 'changepd' and method 'onClick'");
    target.changepd = Utils.castView(view, R.id.changepd, "field 'changepd'", TextView.class);
    view7f0900cd = view;
    // The debouncing listener ignores further clicks until the one it passed on has been
    // processed, so a double tap does not start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePhone, "field 'changPhone' and method 'onClick'");
    target.changPhone = Utils.castView(view, R.id.changePhone, "field 'changPhone'", TextView.class);
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.changePwdLayout = Utils.findRequiredViewAsType(source, R.id.changePwdLayout, "field 'changePwdLayout'", RelativeLayout.class);
    target.changePhoneLayout = Utils.findRequiredViewAsType(source, R.id.changePhoneLayout, "field 'changePhoneLayout'", RelativeLayout.class);
    target.rgToggle = Utils.findRequiredViewAsType(source, R.id.rg_toggle, "field 'rgToggle'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rel_logout, "field 'rel_logout' and method 'onClick'");
    target.rel_logout = Utils.castView(view, R.id.rel_logout, "field 'rel_logout'", RelativeLayout.class);
    view7f090411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_layout and nicheng_layout have no field; they are looked up only to attach the click
    // forwarder.
    view = Utils.findRequiredView(source, R.id.img_layout, "method 'onClick'");
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nicheng_layout, "method 'onClick'");
    view7f09038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target doubles as the bound flag: it is nulled first, so a repeated unbind throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title_content = null;
    target.nicheng = null;
    target.diqu = null;
    target.changepd = null;
    target.changPhone = null;
    target.changePwdLayout = null;
    target.changePhoneLayout = null;
    target.rgToggle = null;
    target.rel_logout = null;

    // Removing the listeners drops the anonymous classes' references back to the activity.
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f090411.setOnClickListener(null);
    view7f090411 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
  }
}
