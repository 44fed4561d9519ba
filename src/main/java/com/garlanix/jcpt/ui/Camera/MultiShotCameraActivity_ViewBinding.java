/*
 * Connects MultiShotCameraActivity's view fields to the views in its layout, and later releases
 * them. A constructor looks up each view by resource id under a source view and assigns it to the
 * matching field of the activity. unbind later sets every one of those fields back to null. The
 * binding must be created after the activity's content view is set, because the lookups run at
 * once, and unbind may be called only once per binding.
 */
package com.garlanix.jcpt.ui.Camera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.VerticalSeekBar;
import com.garlanix.jcpt.view.camera.FocusImageView;

import me.relex.photodraweeview.PhotoDraweeView;

public class MultiShotCameraActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It stays non-null from construction until unbind, which
   * uses a null value here to detect a second call.
   */
  private MultiShotCameraActivity target;

  /**
   * Binds against the activity's window decor view, so every id is searched through the whole
   * window hierarchy. The content must already be inflated, or the first lookup fails.
   */
  public MultiShotCameraActivity_ViewBinding(MultiShotCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all thirty-six fields in one pass, in the order listed. Each lookup is required: if
   * the id is absent under source, or the view found is not of the requested class, the
   * ButterKnife helper throws with the quoted field text in its message. A layout change that
   * drops or retypes one of these views therefore fails here rather than later, when the field is
   * used.
   */
  public MultiShotCameraActivity_ViewBinding(MultiShotCameraActivity target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.flSurfaceViewLayout = Utils.findRequiredViewAsType(source, R.id.fl_surfaceView, "field 'flSurfaceViewLayout'", RelativeLayout.class);
    target.ivBigPhoto = Utils.findRequiredViewAsType(source, R.id.ivBigPhoto, "field 'ivBigPhoto'", PhotoDraweeView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvLeftLand = Utils.findRequiredViewAsType(source, R.id.tvLeftLand, "field 'tvLeftLand'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleLand = Utils.findRequiredViewAsType(source, R.id.tvTitleLand, "field 'tvTitleLand'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    target.ivOutline = Utils.findRequiredViewAsType(source, R.id.ivOutline, "field 'ivOutline'", SimpleDraweeView.class);
    // Field name and id differ here: focusImageView is found by iv_focus, so renaming either side
    // must keep this pairing.
    target.focusImageView = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'focusImageView'", FocusImageView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", SimpleDraweeView.class);
    target.tvPicName = Utils.findRequiredViewAsType(source, R.id.tvPicName, "field 'tvPicName'", TextView.class);
    target.rlPreviewLayout = Utils.findRequiredViewAsType(source, R.id.rlPreviewLayout, "field 'rlPreviewLayout'", RelativeLayout.class);
    target.ivCapture = Utils.findRequiredViewAsType(source, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
    target.ivFlashToggle = Utils.findRequiredViewAsType(source, R.id.ivFlashToggle, "field 'ivFlashToggle'", ImageView.class);
    target.ivSwitchCamera = Utils.findRequiredViewAsType(source, R.id.ivSwitchCamera, "field 'ivSwitchCamera'", ImageView.class);
    target.rlCaptureLayout = Utils.findRequiredViewAsType(source, R.id.rlCaptureLayout, "field 'rlCaptureLayout'", RelativeLayout.class);
    target.tvRecapture = Utils.findRequiredViewAsType(source, R.id.tvRecapture, "field 'tvRecapture'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rlControl, "field 'rlControl'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvRightLand = Utils.findRequiredViewAsType(source, R.id.tvRightLand, "field 'tvRightLand'", TextView.class);
    target.tvShootTipLand = Utils.findRequiredViewAsType(source, R.id.tvShootTipLand, "field 'tvShootTipLand'", TextView.class);
    target.llShootTipLand = Utils.findRequiredViewAsType(source, R.id.llShootTipLand, "field 'llShootTipLand'", LinearLayout.class);
    target.tvShootTip = Utils.findRequiredViewAsType(source, R.id.tvShootTip, "field 'tvShootTip'", TextView.class);
    target.ivExampleIcon = Utils.findRequiredViewAsType(source, R.id.iv_example_icon, "field 'ivExampleIcon'", ImageView.class);
    target.pdv = Utils.findRequiredViewAsType(source, R.id.pdv, "field 'pdv'", PhotoDraweeView.class);
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tvKnow, "field 'tvKnow'", TextView.class);
    target.llExample = Utils.findRequiredViewAsType(source, R.id.llExample, "field 'llExample'", LinearLayout.class);
    target.flRight = Utils.findRequiredViewAsType(source, R.id.flRight, "field 'flRight'", FrameLayout.class);
    target.flLeft = Utils.findRequiredViewAsType(source, R.id.flLeft, "field 'flLeft'", FrameLayout.class);
    target.ivClosed = Utils.findRequiredViewAsType(source, R.id.ivClosed, "field 'ivClosed'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    // vwbg is looked up without a class check, so a view of any type with this id is accepted as a
    // plain View.
    target.vwbg = Utils.findRequiredView(source, R.id.vwbg, "field 'vwbg'");
    target.vSeekBar = Utils.findRequiredViewAsType(source, R.id.vSeekBar, "field 'vSeekBar'", VerticalSeekBar.class);
  }

  /**
   * Clears the references so the activity no longer holds its views after teardown. Calling this a
   * second time throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    MultiShotCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, which is what lets the check above catch any
    // later call.
    this.target = null;

    target.surfaceView = null;
    target.flSurfaceViewLayout = null;
    target.ivBigPhoto = null;
    target.tvLeft = null;
    target.tvLeftLand = null;
    target.tvTitle = null;
    target.tvTitleLand = null;
    target.tvRight = null;
    target.rlTitleBar = null;
    target.ivOutline = null;
    target.focusImageView = null;
    target.ivPreview = null;
    target.tvPicName = null;
    target.rlPreviewLayout = null;
    target.ivCapture = null;
    target.ivFlashToggle = null;
    target.ivSwitchCamera = null;
    target.rlCaptureLayout = null;
    target.tvRecapture = null;
    target.tvConfirm = null;
    target.rlControl = null;
    target.llBottom = null;
    target.tvRightLand = null;
    target.tvShootTipLand = null;
    target.llShootTipLand = null;
    target.tvShootTip = null;
    target.ivExampleIcon = null;
    target.pdv = null;
    target.tvKnow = null;
    target.llExample = null;
    target.flRight = null;
    target.flLeft = null;
    target.ivClosed = null;
    target.rlRoot = null;
    target.vwbg = null;
    target.vSeekBar = null;
  }
}
