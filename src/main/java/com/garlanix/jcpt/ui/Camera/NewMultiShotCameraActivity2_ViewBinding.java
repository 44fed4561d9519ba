/*
 * Connects NewMultiShotCameraActivity2's ten view fields to their layout views, and later clears
 * them. The constructor looks up each id under a source view, by default the activity's decor
 * view, so the content view must already be set. unbind sets every field back to null and may run
 * only once.
 */
package com.garlanix.jcpt.ui.Camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ui.Camera.camerax.CustomCameraXView;
import com.garlanix.jcpt.view.OrientationTextView;

import me.relex.photodraweeview.PhotoDraweeView;

public class NewMultiShotCameraActivity2_ViewBinding implements Unbinder {
  private NewMultiShotCameraActivity2 target;

  public NewMultiShotCameraActivity2_ViewBinding(NewMultiShotCameraActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and fails with an exception naming the quoted field if the id is
   * missing or has another class. custom_camerax must be the CustomCameraXView that onCreate
   * configures.
   */
  public NewMultiShotCameraActivity2_ViewBinding(NewMultiShotCameraActivity2 target, View source) {
    this.target = target;

    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tvPicName = Utils.findRequiredViewAsType(source, R.id.tvPicName, "field 'tvPicName'", TextView.class);
    target.tvShootTip = Utils.findRequiredViewAsType(source, R.id.tvShootTip, "field 'tvShootTip'", OrientationTextView.class);
    target.ivExampleIcon = Utils.findRequiredViewAsType(source, R.id.iv_example_icon, "field 'ivExampleIcon'", ImageView.class);
    target.pdv = Utils.findRequiredViewAsType(source, R.id.pdv, "field 'pdv'", PhotoDraweeView.class);
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tvKnow, "field 'tvKnow'", TextView.class);
    target.llExample = Utils.findRequiredViewAsType(source, R.id.llExample, "field 'llExample'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    // vwbg is taken as a plain View with no class check.
    target.vwbg = Utils.findRequiredView(source, R.id.vwbg, "field 'vwbg'");
    target.custom_camerax = Utils.findRequiredViewAsType(source, R.id.custom_camerax, "field 'custom_camerax'", CustomCameraXView.class);
  }

  @Override
  public void unbind() {
    NewMultiShotCameraActivity2 target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleBar = null;
    target.tvPicName = null;
    target.tvShootTip = null;
    target.ivExampleIcon = null;
    target.pdv = null;
    target.tvKnow = null;
    target.llExample = null;
    target.rlRoot = null;
    target.vwbg = null;
    target.custom_camerax = null;
  }
}
