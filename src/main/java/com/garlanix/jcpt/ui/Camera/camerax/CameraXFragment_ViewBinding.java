/*
 * Connects CameraXFragment's annotated fields to views in its inflated layout and attaches click
 * handlers to the seven clickable views, then undoes all of it in unbind. The constructor looks up
 * each id in the source view, casts the result to the field's type and stores it on the fragment.
 * For clickable views it also keeps the view itself so the listener can be removed later. Every
 * listener forwards to the fragment's onViewClicked, which switches on the clicked view's id.
 * unbind may run once: it clears the target, nulls each field and detaches each listener.
 */
package com.garlanix.jcpt.ui.Camera.camerax;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.camera.FocusImageNewView;

import me.relex.photodraweeview.PhotoDraweeView;

public class CameraXFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private CameraXFragment target;

  /**
   * These seven views are kept only so unbind can detach their listeners; the fragment's own
   * fields are cleared separately.
   */
  private View ivCaptureClickView;
  private View ivFlashToggleClickView;
  private View ivSwitchCameraClickView;
  private View ivPreviewClickView;
  private View ivClosedClickView;
  private View tvRecaptureClickView;
  private View tvConfirmClickView;

  /**
   * A missing id or a view of the wrong type makes the lookup throw, so the layout must hold all
   * eighteen bound ids with matching types.
   */
  public CameraXFragment_ViewBinding(CameraXFragment target, View source) {
    this.target = target;

    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.cameraPreview, "field 'cameraPreview'", CustomCameraPreView.class);
    View view;
    // Clickable views are looked up untyped first so the same view can be cast into the field and
    // also receive a listener; the message names both field and method for error reports.
    view = Utils.findRequiredView(source, R.id.ivCapture, "field 'ivCapture' and method 'onViewClicked'");
    target.ivCapture = Utils.castView(view, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
    ivCaptureClickView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap on capture reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFlashToggle, "field 'ivFlashToggle' and method 'onViewClicked'");
    target.ivFlashToggle = Utils.castView(view, R.id.ivFlashToggle, "field 'ivFlashToggle'", ImageView.class);
    ivFlashToggleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSwitchCamera, "field 'ivSwitchCamera' and method 'onViewClicked'");
    target.ivSwitchCamera = Utils.castView(view, R.id.ivSwitchCamera, "field 'ivSwitchCamera'", ImageView.class);
    ivSwitchCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlCaptureLayout = Utils.findRequiredViewAsType(source, R.id.rlCaptureLayout, "field 'rlCaptureLayout'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPreview, "field 'ivPreview' and method 'onViewClicked'");
    target.ivPreview = Utils.castView(view, R.id.ivPreview, "field 'ivPreview'", SimpleDraweeView.class);
    ivPreviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPicName = Utils.findRequiredViewAsType(source, R.id.tvPicName, "field 'tvPicName'", TextView.class);
    target.rlPreviewLayout = Utils.findRequiredViewAsType(source, R.id.rlPreviewLayout, "field 'rlPreviewLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClosed, "field 'ivClosed' and method 'onViewClicked'");
    target.ivClosed = Utils.castView(view, R.id.ivClosed, "field 'ivClosed'", ImageView.class);
    ivClosedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    target.ivBigPhoto = Utils.findRequiredViewAsType(source, R.id.ivBigPhoto, "field 'ivBigPhoto'", PhotoDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tvRecapture, "field 'tvRecapture' and method 'onViewClicked'");
    target.tvRecapture = Utils.castView(view, R.id.tvRecapture, "field 'tvRecapture'", TextView.class);
    tvRecaptureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id rl_reCapture is bound to rlReCapture because of the field's annotation, not because
    // of a name match.
    target.rlReCapture = Utils.findRequiredViewAsType(source, R.id.rl_reCapture, "field 'rlReCapture'", RelativeLayout.class);
    // Likewise iv_focus maps to mFocusView by annotation.
    target.mFocusView = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'mFocusView'", FocusImageNewView.class);
    target.ivOutline = Utils.findRequiredViewAsType(source, R.id.ivOutline, "field 'ivOutline'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    CameraXFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object itself lives on.
    target.cameraPreview = null;
    target.ivCapture = null;
    target.ivFlashToggle = null;
    target.ivSwitchCamera = null;
    target.rlCaptureLayout = null;
    target.llBottom = null;
    target.ivPreview = null;
    target.tvPicName = null;
    target.rlPreviewLayout = null;
    target.tvTitle = null;
    target.ivClosed = null;
    target.rlTitleBar = null;
    target.ivBigPhoto = null;
    target.tvRecapture = null;
    target.tvConfirm = null;
    target.rlReCapture = null;
    target.mFocusView = null;
    target.ivOutline = null;

    // The anonymous handlers capture the fragment, so removing them stops the views from keeping
    // it reachable.
    ivCaptureClickView.setOnClickListener(null);
    ivCaptureClickView = null;
    ivFlashToggleClickView.setOnClickListener(null);
    ivFlashToggleClickView = null;
    ivSwitchCameraClickView.setOnClickListener(null);
    ivSwitchCameraClickView = null;
    ivPreviewClickView.setOnClickListener(null);
    ivPreviewClickView = null;
    ivClosedClickView.setOnClickListener(null);
    ivClosedClickView = null;
    tvRecaptureClickView.setOnClickListener(null);
    tvRecaptureClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
  }
}
