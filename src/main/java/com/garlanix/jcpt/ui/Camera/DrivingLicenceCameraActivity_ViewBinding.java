/*
 * Uses ButterKnife to bind the views of DrivingLicenceCameraActivity's layout to that activity's
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, while the two-argument one searches any given root. Each lookup fails immediately if
 * its id is missing or the view has the wrong class. unbind may run once: it drops the activity
 * reference and nulls every field it set, and a second call throws.
 */
package com.garlanix.jcpt.ui.Camera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.AutoDirectionView;
import com.garlanix.jcpt.view.VerticalSeekBar;
import com.garlanix.jcpt.view.camera.FocusImageView;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * The target is held only between construction and unbind; a null target marks a binding that has
 * already been cleared.
 */
public class DrivingLicenceCameraActivity_ViewBinding implements Unbinder {
  private DrivingLicenceCameraActivity target;

  public DrivingLicenceCameraActivity_ViewBinding(DrivingLicenceCameraActivity target) {
    // Searches the decor view, so the activity's content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DrivingLicenceCameraActivity_ViewBinding(DrivingLicenceCameraActivity target,
      View source) {
    this.target = target;

    // Each call finds the id under source and casts it to the given class; the quoted text names
    // the field in the exception thrown when the view is missing or the wrong type.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.flSurfaceViewLayout = Utils.findRequiredViewAsType(source, R.id.fl_surfaceView, "field 'flSurfaceViewLayout'", RelativeLayout.class);
    // These ids must be PhotoDraweeView in the layout, and the three title bar texts below must be
    // AutoDirectionView, or the cast fails.
    target.ivBigPhoto = Utils.findRequiredViewAsType(source, R.id.ivBigPhoto, "field 'ivBigPhoto'", PhotoDraweeView.class);
    target.ivDrivingLicenceExample = Utils.findRequiredViewAsType(source, R.id.ivDrivingLicenceExample, "field 'ivDrivingLicenceExample'", PhotoDraweeView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", AutoDirectionView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AutoDirectionView.class);
    target.tvExample = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tvExample'", AutoDirectionView.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    target.focusImageView = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'focusImageView'", FocusImageView.class);
    target.ivCapture = Utils.findRequiredViewAsType(source, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
    target.ivFlashToggle = Utils.findRequiredViewAsType(source, R.id.ivFlashToggle, "field 'ivFlashToggle'", ImageView.class);
    target.ivSwitchCamera = Utils.findRequiredViewAsType(source, R.id.ivSwitchCamera, "field 'ivSwitchCamera'", ImageView.class);
    target.rlCaptureLayout = Utils.findRequiredViewAsType(source, R.id.rlCaptureLayout, "field 'rlCaptureLayout'", RelativeLayout.class);
    target.tvRecapture = Utils.findRequiredViewAsType(source, R.id.tvRecapture, "field 'tvRecapture'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rlControl, "field 'rlControl'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.ivDrivingLicenceOutline = Utils.findRequiredViewAsType(source, R.id.ivDrivingLicenceOutline, "field 'ivDrivingLicenceOutline'", ImageView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    // vwbg is looked up without a class, so it is bound as a plain View.
    target.vwbg = Utils.findRequiredView(source, R.id.vwbg, "field 'vwbg'");
    target.vSeekBar = Utils.findRequiredViewAsType(source, R.id.vSeekBar, "field 'vSeekBar'", VerticalSeekBar.class);
    target.ivLamp = Utils.findRequiredViewAsType(source, R.id.ivLamp, "field 'ivLamp'", ImageView.class);
    target.tvLamp = Utils.findRequiredViewAsType(source, R.id.tvLamp, "field 'tvLamp'", TextView.class);
    target.llLamp = Utils.findRequiredViewAsType(source, R.id.llLamp, "field 'llLamp'", LinearLayout.class);
    target.llset = Utils.findRequiredViewAsType(source, R.id.llset, "field 'llset'", LinearLayout.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
  }

  @Override
  public void unbind() {
    DrivingLicenceCameraActivity target = this.target;
    // Clearing target before the fields are nulled makes any later call hit this check and throw
    // rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here in the same order, so a binding added above
    // needs a matching line below.
    target.surfaceView = null;
    target.flSurfaceViewLayout = null;
    target.ivBigPhoto = null;
    target.ivDrivingLicenceExample = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvExample = null;
    target.rlTitleBar = null;
    target.focusImageView = null;
    target.ivCapture = null;
    target.ivFlashToggle = null;
    target.ivSwitchCamera = null;
    target.rlCaptureLayout = null;
    target.tvRecapture = null;
    target.tvConfirm = null;
    target.rlControl = null;
    target.llBottom = null;
    target.ivDrivingLicenceOutline = null;
    target.rlRoot = null;
    target.vwbg = null;
    target.vSeekBar = null;
    target.ivLamp = null;
    target.tvLamp = null;
    target.llLamp = null;
    target.llset = null;
    target.ivAlbum = null;
    target.tvSkip = null;
  }
}
