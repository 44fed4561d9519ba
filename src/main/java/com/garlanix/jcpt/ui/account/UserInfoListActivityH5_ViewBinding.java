/*
 * ButterKnife binding for UserInfoListActivityH5: the constructor finds each bound view in the
 * given root, the decor view by default, and routes title_return clicks to onClick through a
 * debouncing listener. unbind clears those fields and the listener and can run once.
 */
package com.garlanix.jcpt.ui.account;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class UserInfoListActivityH5_ViewBinding implements Unbinder {
  private UserInfoListActivityH5 target;

  private View titleReturnView;

  public UserInfoListActivityH5_ViewBinding(UserInfoListActivityH5 target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoListActivityH5_ViewBinding(final UserInfoListActivityH5 target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);
    View view;
    // The same view is both the ivBack field and the click target, so it is kept in
    // titleReturnView for unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.title_return, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.title_return, "field 'ivBack'", ImageView.class);
    titleReturnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.my_root = Utils.findRequiredView(source, R.id.my_root, "field 'my_root'");
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.psb = Utils.findRequiredViewAsType(source, R.id.psb, "field 'psb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UserInfoListActivityH5 target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.my_root = null;
    target.webview = null;
    target.psb = null;

    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
  }
}
