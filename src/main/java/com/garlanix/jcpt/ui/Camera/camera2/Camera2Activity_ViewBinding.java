/*
 * Binds Camera2Activity's annotated fields to views found in a source view and routes the close,
 * example, capture, flash and switch buttons to target.onClick, in the form ButterKnife uses for
 * its binding classes. The one-argument constructor uses the activity window's decor view as the
 * source. unbind nulls every bound field and detaches the five click listeners, and a second call
 * throws because the target is cleared on the first.
 */
package com.garlanix.jcpt.ui.Camera.camera2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.ui.Camera.camera2.view.CoverView;

public class Camera2Activity_ViewBinding implements Unbinder {
  private Camera2Activity target;

  /**
   * The clickable views are kept so unbind can detach their listeners later.
   */
  private View closeClickView;

  private View exampleIconClickView;

  private View captureClickView;

  private View flashToggleClickView;

  private View switchCameraClickView;

  public Camera2Activity_ViewBinding(Camera2Activity target) {
    // The decor view covers the whole window, so every id in the activity layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public Camera2Activity_ViewBinding(final Camera2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws when an id is missing or has the wrong type, and the quoted text
    // names the field or method in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClosed, "field 'ivClosed' and method 'onClick'");
    target.ivClosed = Utils.castView(view, R.id.ivClosed, "field 'ivClosed'", ImageView.class);
    closeClickView = view;
    // The debouncing listener suppresses a rapid repeat click, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_example_icon, "field 'ivExampleIcon' and method 'onClick'");
    target.ivExampleIcon = Utils.castView(view, R.id.iv_example_icon, "field 'ivExampleIcon'", ImageView.class);
    exampleIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relCameraPreview = Utils.findRequiredViewAsType(source, R.id.rel_camera_preview, "field 'relCameraPreview'", RelativeLayout.class);
    target.recyThumbs = Utils.findRequiredViewAsType(source, R.id.recy_thumbs, "field 'recyThumbs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivCapture, "field 'ivCapture' and method 'onClick'");
    target.ivCapture = Utils.castView(view, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
    captureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFlashToggle, "field 'ivFlashToggle' and method 'onClick'");
    target.ivFlashToggle = Utils.castView(view, R.id.ivFlashToggle, "field 'ivFlashToggle'", ImageView.class);
    flashToggleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSwitchCamera, "field 'ivSwitchCamera' and method 'onClick'");
    target.ivSwitchCamera = Utils.castView(view, R.id.ivSwitchCamera, "field 'ivSwitchCamera'", ImageView.class);
    switchCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCaptureLayout = Utils.findRequiredViewAsType(source, R.id.rlCaptureLayout, "field 'rlCaptureLayout'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.coverIcon = Utils.findRequiredViewAsType(source, R.id.cover_icon, "field 'coverIcon'", ImageView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover_view, "field 'coverView'", CoverView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Camera2Activity target = this.target;
    // A second unbind fails here, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivClosed = null;
    target.rlTitleBar = null;
    target.ivExampleIcon = null;
    target.relCameraPreview = null;
    target.recyThumbs = null;
    target.ivCapture = null;
    target.ivFlashToggle = null;
    target.ivSwitchCamera = null;
    target.rlCaptureLayout = null;
    target.llBottom = null;
    target.coverIcon = null;
    target.coverView = null;
    target.rlRoot = null;

    // Detaching the listeners stops the views from holding the lambdas that reference the target
    // activity.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    exampleIconClickView.setOnClickListener(null);
    exampleIconClickView = null;
    captureClickView.setOnClickListener(null);
    captureClickView = null;
    flashToggleClickView.setOnClickListener(null);
    flashToggleClickView = null;
    switchCameraClickView.setOnClickListener(null);
    switchCameraClickView = null;
  }
}
