/*
 * Attaches EstimateUpPicActivity to its inflated layout. It looks up nine required views and
 * stores them in the activity's fields. Five of them (back, video sample, video preview, delete
 * and submit) get debounced click listeners that all call the activity's single
 * onViewClicked(View), so that handler has to tell the sources apart by view id. The binding keeps
 * its own handles to those five clickable views. unbind() uses them to remove the listeners after
 * it clears the activity's fields, and it can run only once.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MyRecyleView;

public class EstimateUpPicActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), so a null value marks an already-released
   * binding.
   */
  private EstimateUpPicActivity target;

  /**
   * The clickable views are held here as well as in the activity, so unbind() can still reach them
   * after it has nulled the activity's fields.
   */
  private View ivBackView;

  private View tvVideoSampleView;

  private View sdvVideoView;

  private View ivDelView;

  private View tvSubmitView;

  public EstimateUpPicActivity_ViewBinding(EstimateUpPicActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public EstimateUpPicActivity_ViewBinding(final EstimateUpPicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source; the quoted
    // text names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // on back or submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", MyRecyleView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_sample, "field 'tvVideoSample' and method 'onViewClicked'");
    target.tvVideoSample = Utils.castView(view, R.id.tv_video_sample, "field 'tvVideoSample'", TextView.class);
    tvVideoSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdvVideo, "field 'sdvVideo' and method 'onViewClicked'");
    target.sdvVideo = Utils.castView(view, R.id.sdvVideo, "field 'sdvVideo'", SimpleDraweeView.class);
    sdvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.ivDel, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EstimateUpPicActivity target = this.target;
    // A second unbind() fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvPic = null;
    target.tvVideoSample = null;
    target.sdvVideo = null;
    target.ivDel = null;
    target.scrollView = null;
    target.tvSubmit = null;
    target.llRoot = null;

    // Each anonymous listener captures the activity, so detaching it keeps the views from holding
    // the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvVideoSampleView.setOnClickListener(null);
    tvVideoSampleView = null;
    sdvVideoView.setOnClickListener(null);
    sdvVideoView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
