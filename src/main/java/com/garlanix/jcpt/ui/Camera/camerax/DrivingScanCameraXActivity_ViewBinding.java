/*
 * Connects DrivingScanCameraXActivity's view fields to the views in its layout. The constructor
 * looks each id up under a root view and assigns it with a type check, and unbind clears the same
 * fields. The one-argument constructor uses the window's decor view as the root, so it must run
 * after setContentView. unbind may be called only once; the target reference is dropped first, and
 * a second call throws.
 */
package com.garlanix.jcpt.ui.Camera.camerax;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class DrivingScanCameraXActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; null after unbind, which is how a repeated unbind is
   * detected.
   */
  private DrivingScanCameraXActivity target;

  @UiThread
  public DrivingScanCameraXActivity_ViewBinding(DrivingScanCameraXActivity target) {
    // The decor view holds the content set by setContentView, so every id below is searched there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivingScanCameraXActivity_ViewBinding(DrivingScanCameraXActivity target, View source) {
    this.target = target;

    // Each lookup requires the view: a missing id or a view of another class fails here, and the
    // quoted field name appears in that error.
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.cameraPreview, "field 'cameraPreview'", CustomCameraPreView.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.scan_line, "field 'mIvScan'", ImageView.class);
    target.img_thumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'img_thumb'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvLeftLand = Utils.findRequiredViewAsType(source, R.id.tvLeftLand, "field 'tvLeftLand'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleLand = Utils.findRequiredViewAsType(source, R.id.tvTitleLand, "field 'tvTitleLand'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvRightLand = Utils.findRequiredViewAsType(source, R.id.tvRightLand, "field 'tvRightLand'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    target.rel_pre_boot = Utils.findRequiredViewAsType(source, R.id.rel_pre_boot, "field 'rel_pre_boot'", RelativeLayout.class);
    target.rel_bottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'rel_bottom'", RelativeLayout.class);
    target.tvKnowL = Utils.findRequiredViewAsType(source, R.id.tvKnowL, "field 'tvKnowL'", TextView.class);
    target.llExample = Utils.findRequiredViewAsType(source, R.id.llExample, "field 'llExample'", LinearLayout.class);
    target.pdv = Utils.findRequiredViewAsType(source, R.id.pdv, "field 'pdv'", PhotoDraweeView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrivingScanCameraXActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above fires on any later call.
    this.target = null;

    // Nulls each of the sixteen fields set in the constructor, so the activity holds no view
    // references after unbinding.
    target.cameraPreview = null;
    target.mIvScan = null;
    target.img_thumb = null;
    target.tvLeft = null;
    target.tvLeftLand = null;
    target.tvTitle = null;
    target.tvTitleLand = null;
    target.tvRight = null;
    target.tvRightLand = null;
    target.rlTitleBar = null;
    target.rel_pre_boot = null;
    target.rel_bottom = null;
    target.tvKnowL = null;
    target.llExample = null;
    target.pdv = null;
    target.rlRoot = null;
  }
}
