/*
 * Fills the bind-phone activity's view fields by looking up each id under a root view and casting
 * it to the expected widget type. Clicks on the submit button and on the get-code text both go to
 * the activity's onViewClick. Those two clicked views are also kept in fields so that unbind can
 * detach their listeners. unbind clears every field that was set and may be called only once.
 */
package com.garlanix.jcpt.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind nulls it and uses that null as its
   * already-cleared marker.
   */
  private BindPhoneActivity target;

  private View view2131297820;

  private View view2131297647;

  /**
   * Searches from the window's decor view, so setContentView must have run first or every required
   * lookup fails.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num_bind, "field 'phoneNum'", EditText.class);
    target.verificationcode = Utils.findRequiredViewAsType(source, R.id.verificationcode, "field 'verificationcode'", EditText.class);
    target.verfiyPhoneLayout = Utils.findRequiredViewAsType(source, R.id.verfiy_phone_layout, "field 'verfiyPhoneLayout'", LinearLayout.class);
    // The description string names the field and method in the error raised when the id is missing
    // from source; castView likewise fails if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.phone_verfi_submit, "field 'phoneVerfiSubmit' and method 'onViewClick'");
    target.phoneVerfiSubmit = Utils.castView(view, R.id.phone_verfi_submit, "field 'phoneVerfiSubmit'", Button.class);
    view2131297820 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.activityBindPhone = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone, "field 'activityBindPhone'", RelativeLayout.class);
    // The get-code view is cast to TextView, not Button, but it shares the same onViewClick
    // handler as submit, which must tell the two apart by id.
    view = Utils.findRequiredView(source, R.id.get_verifiycode, "field 'getVerifiycode' and method 'onViewClick'");
    target.getVerifiycode = Utils.castView(view, R.id.get_verifiycode, "field 'getVerifiycode'", TextView.class);
    view2131297647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleReturn = null;
    target.search = null;
    target.phoneNum = null;
    target.verificationcode = null;
    target.verfiyPhoneLayout = null;
    target.phoneVerfiSubmit = null;
    target.activityBindPhone = null;
    target.getVerifiycode = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listener classes.
    view2131297820.setOnClickListener(null);
    view2131297820 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
  }
}
