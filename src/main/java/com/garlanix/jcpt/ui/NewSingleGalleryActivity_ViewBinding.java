/*
 * Connects the activity's view fields and click handlers to views found under a source view, and
 * releases them again. Each required lookup fails at once with an exception when its id is missing
 * from the layout. Every clickable view sends its clicks through a debouncing listener to
 * target.onClick(View). Those views are kept in fields so unbind can detach their listeners.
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

public class NewSingleGalleryActivity_ViewBinding implements Unbinder {
  private NewSingleGalleryActivity target;

  private View tvRightView;
  private View pdvView;
  private View btnUploadPicView;
  private View tvLeftView;
  private View ivPlayView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public NewSingleGalleryActivity_ViewBinding(NewSingleGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSingleGalleryActivity_ViewBinding(final NewSingleGalleryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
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
    // tvLeft and iv_play get only click handlers, with no activity field assigned.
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

  /**
   * Clears the target first, so a second call throws. It then nulls each bound field and removes
   * every listener, so the views no longer reference the activity.
   */
  @Override
  public void unbind() {
    NewSingleGalleryActivity target = this.target;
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
