/*
 * Binds the nine view fields of the city selection activity by resource id, in a single
 * constructor pass, and nulls them all in unbind. It attaches no click listeners. The activity
 * sets its own back-button listener.
 */
package com.garlanix.jcpt.ui.autovaluation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.CustomDrawerLayout;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // Searches the window's decor view, so it must be called after setContentView, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type throws an IllegalStateException that names the field. Fields
   * bound before the failing lookup stay set.
   */
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.setttingMsg = Utils.findRequiredViewAsType(source, R.id.settting_msg, "field 'setttingMsg'", ImageView.class);
    target.settingIvDot = Utils.findRequiredViewAsType(source, R.id.setting_ivDot, "field 'settingIvDot'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.fragmentSelectProvince = Utils.findRequiredViewAsType(source, R.id.fragment_select_province, "field 'fragmentSelectProvince'", FrameLayout.class);
    target.fragmentSelectCity = Utils.findRequiredViewAsType(source, R.id.fragment_select_city, "field 'fragmentSelectCity'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", CustomDrawerLayout.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // Only one unbind per binding is allowed. A repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleReturn = null;
    target.tvRight = null;
    target.setttingMsg = null;
    target.settingIvDot = null;
    target.llTitle = null;
    target.fragmentSelectProvince = null;
    target.fragmentSelectCity = null;
    target.mDrawerLayout = null;
  }
}
