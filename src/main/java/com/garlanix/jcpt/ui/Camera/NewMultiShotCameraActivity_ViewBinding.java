package com.garlanix.jcpt.ui.Camera;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

/**
 * Holds NewMultiShotCameraActivity and its bound views. Each lookup is required, so a missing id or
 * a different view class throws an exception naming the field.
 */
public class NewMultiShotCameraActivity_ViewBinding implements Unbinder {
  private NewMultiShotCameraActivity target;

  public NewMultiShotCameraActivity_ViewBinding(NewMultiShotCameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMultiShotCameraActivity_ViewBinding(NewMultiShotCameraActivity target, View source) {
    this.target = target;

    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", android.widget.RelativeLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", android.view.SurfaceView.class);
    target.ivFlashToggle = Utils.findRequiredViewAsType(source, R.id.ivFlashToggle, "field 'ivFlashToggle'", android.widget.ImageView.class);
    target.ivSwitchCamera = Utils.findRequiredViewAsType(source, R.id.ivSwitchCamera, "field 'ivSwitchCamera'", android.widget.ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", android.widget.TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", android.widget.TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", android.widget.TextView.class);
    target.tvLeftLand = Utils.findRequiredViewAsType(source, R.id.tvLeftLand, "field 'tvLeftLand'", android.widget.TextView.class);
    target.tvRightLand = Utils.findRequiredViewAsType(source, R.id.tvRightLand, "field 'tvRightLand'", android.widget.TextView.class);
    target.tvTitleLand = Utils.findRequiredViewAsType(source, R.id.tvTitleLand, "field 'tvTitleLand'", android.widget.TextView.class);
    target.tvShootTip = Utils.findRequiredViewAsType(source, R.id.tvShootTip, "field 'tvShootTip'", android.widget.TextView.class);
    target.tvShootTipLand = Utils.findRequiredViewAsType(source, R.id.tvShootTipLand, "field 'tvShootTipLand'", android.widget.TextView.class);
    target.llShootTipLand = Utils.findRequiredViewAsType(source, R.id.llShootTipLand, "field 'llShootTipLand'", android.widget.LinearLayout.class);
    target.rlPreviewLayout = Utils.findRequiredViewAsType(source, R.id.rlPreviewLayout, "field 'rlPreviewLayout'", android.widget.RelativeLayout.class);
    target.tvPicName = Utils.findRequiredViewAsType(source, R.id.tvPicName, "field 'tvPicName'", android.widget.TextView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", com.facebook.drawee.view.SimpleDraweeView.class);
    target.ivCapture = Utils.findRequiredViewAsType(source, R.id.ivCapture, "field 'ivCapture'", android.widget.ImageView.class);
    target.rlCaptureLayout = Utils.findRequiredViewAsType(source, R.id.rlCaptureLayout, "field 'rlCaptureLayout'", android.widget.RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", android.widget.LinearLayout.class);
    target.ivBigPhoto = Utils.findRequiredViewAsType(source, R.id.ivBigPhoto, "field 'ivBigPhoto'", me.relex.photodraweeview.PhotoDraweeView.class);
    target.tvRecapture = Utils.findRequiredViewAsType(source, R.id.tvRecapture, "field 'tvRecapture'", android.widget.TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", android.widget.TextView.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rlControl, "field 'rlControl'", android.widget.RelativeLayout.class);
    target.ivOutline = Utils.findRequiredViewAsType(source, R.id.ivOutline, "field 'ivOutline'", com.facebook.drawee.view.SimpleDraweeView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", android.widget.RelativeLayout.class);
    target.flSurfaceViewLayout = Utils.findRequiredViewAsType(source, R.id.fl_surfaceView, "field 'flSurfaceViewLayout'", android.widget.RelativeLayout.class);
    target.flLeft = Utils.findRequiredViewAsType(source, R.id.flLeft, "field 'flLeft'", android.widget.FrameLayout.class);
    target.flRight = Utils.findRequiredViewAsType(source, R.id.flRight, "field 'flRight'", android.widget.FrameLayout.class);
    target.vwbg = Utils.findRequiredView(source, R.id.vwbg, "field 'vwbg'");
    target.ivClosed = Utils.findRequiredViewAsType(source, R.id.ivClosed, "field 'ivClosed'", android.widget.ImageView.class);
    target.pdv = Utils.findRequiredViewAsType(source, R.id.pdv, "field 'pdv'", me.relex.photodraweeview.PhotoDraweeView.class);
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tvKnow, "field 'tvKnow'", android.widget.TextView.class);
    target.ivExampleIcon = Utils.findRequiredViewAsType(source, R.id.iv_example_icon, "field 'ivExampleIcon'", android.widget.ImageView.class);
    target.llExample = Utils.findRequiredViewAsType(source, R.id.llExample, "field 'llExample'", android.widget.LinearLayout.class);
    target.focusImageView = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'focusImageView'", com.garlanix.jcpt.view.camera.FocusImageView.class);
    target.vSeekBar = Utils.findRequiredViewAsType(source, R.id.vSeekBar, "field 'vSeekBar'", com.garlanix.jcpt.view.VerticalSeekBar.class);
  }

  @Override
  public void unbind() {
    NewMultiShotCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleBar = null;
    target.surfaceView = null;
    target.ivFlashToggle = null;
    target.ivSwitchCamera = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.tvLeftLand = null;
    target.tvRightLand = null;
    target.tvTitleLand = null;
    target.tvShootTip = null;
    target.tvShootTipLand = null;
    target.llShootTipLand = null;
    target.rlPreviewLayout = null;
    target.tvPicName = null;
    target.ivPreview = null;
    target.ivCapture = null;
    target.rlCaptureLayout = null;
    target.llBottom = null;
    target.ivBigPhoto = null;
    target.tvRecapture = null;
    target.tvConfirm = null;
    target.rlControl = null;
    target.ivOutline = null;
    target.rlRoot = null;
    target.flSurfaceViewLayout = null;
    target.flLeft = null;
    target.flRight = null;
    target.vwbg = null;
    target.ivClosed = null;
    target.pdv = null;
    target.tvKnow = null;
    target.ivExampleIcon = null;
    target.llExample = null;
    target.focusImageView = null;
    target.vSeekBar = null;
  }
}
