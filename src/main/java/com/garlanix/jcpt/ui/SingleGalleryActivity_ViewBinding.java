/*
 * Binds SingleGalleryActivity's view fields by id and sends clicks from five views to its
 * onClick(View) through debouncing listeners. The constructor must run before any bound field is
 * used, and unbind clears fields and listeners once; a second call throws.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

import me.relex.photodraweeview.PhotoDraweeView;

public class SingleGalleryActivity_ViewBinding implements Unbinder {
  private SingleGalleryActivity target;

  private View tvRightView;
  private View pdvView;
  private View btnUploadPicView;
  private View tvLeftView;
  private View ivPlayView;

  public SingleGalleryActivity_ViewBinding(SingleGalleryActivity target) {
    // Using the decor view as root searches the whole window layout for every id.
    this(target, target.getWindow().getDecorView());
  }

  public SingleGalleryActivity_ViewBinding(final SingleGalleryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails with an exception naming the field, so layout
    // and fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // A debouncing listener ignores a click that arrives before the previous one has been handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pdv, "field 'pdv' and method 'onClick'");
    target.pdv = Utils.castView(view, R.id.pdv, "field 'pdv'", PhotoDraweeView.class);
    pdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPicDescription = Utils.findRequiredViewAsType(source, R.id.tvPicDescription, "field 'tvPicDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload_pic, "field 'btnUploadPic' and method 'onClick'");
    target.btnUploadPic = Utils.castView(view, R.id.btn_upload_pic, "field 'btnUploadPic'", Button.class);
    btnUploadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlCameraFoot = Utils.findRequiredViewAsType(source, R.id.rlCameraFoot, "field 'rlCameraFoot'", RelativeLayout.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
    // tvLeft and iv_play have no activity fields; their views are kept only so unbind can remove
    // the listeners.
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onClick'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SingleGalleryActivity target = this.target;
    // The target is cleared right after this check, which is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.pdv = null;
    target.tvPicDescription = null;
    target.btnUploadPic = null;
    target.rlCameraFoot = null;
    target.rlPlay = null;
    target.rlTitleBar = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    pdvView.setOnClickListener(null);
    pdvView = null;
    btnUploadPicView.setOnClickListener(null);
    btnUploadPicView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
