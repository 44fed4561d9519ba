/*
 * Connects PlayVideoActiviy's view fields and its onClick method to views found under a root view;
 * the one-argument constructor uses the window's decor view. Each required lookup throws if the id
 * is missing or the view has the wrong type, which makes a layout mismatch fail at bind time. The
 * play overlay, the video area and the left title item all forward clicks to target.onClick
 * through DebouncingOnClickListener, which drops rapid repeated clicks. unbind clears the fields
 * and listeners and can run only once.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.HttpsVideoView;

public class PlayVideoActiviy_ViewBinding implements Unbinder {
  private PlayVideoActiviy target;

  /**
   * These view references are kept so that unbind can detach their listeners. tvLeft has no field
   * on the target and is reachable only through tvLeftView.
   */
  private View playImageViewView;

  private View llVideoView;

  private View tvLeftView;

  public PlayVideoActiviy_ViewBinding(PlayVideoActiviy target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayVideoActiviy_ViewBinding(final PlayVideoActiviy target, View source) {
    this.target = target;

    View view;
    target.mScalableVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mScalableVideoView'", HttpsVideoView.class);
    // The description string appears in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.playImageView, "field 'mPlayImageView' and method 'onClick'");
    target.mPlayImageView = Utils.castView(view, R.id.playImageView, "field 'mPlayImageView'", ImageView.class);
    playImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewStub.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llVideo, "field 'llVideo' and method 'onClick'");
    target.llVideo = Utils.castView(view, R.id.llVideo, "field 'llVideo'", RelativeLayout.class);
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onClick'");
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayVideoActiviy target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScalableVideoView = null;
    target.mPlayImageView = null;
    target.loading = null;
    target.titleContent = null;
    target.llVideo = null;

    playImageViewView.setOnClickListener(null);
    playImageViewView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
