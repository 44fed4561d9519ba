/*
 * Binds the returned-modification fragment's views from the inflated layout `source` into its
 * fields and attaches debouncing click listeners that all call the fragment's onClick(View). Two
 * clickable ids, tv_video_sample and tv_go_2_origin, get a listener but no field, so the fragment
 * only ever sees them as the argument to onClick. unbind() must follow the constructor exactly
 * once; it nulls the fields, removes the four listeners and throws if called again.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.MyScrollview;

public class NewOrderReturnedModificationFragment_ViewBinding implements Unbinder {
  private NewOrderReturnedModificationFragment target;

  /**
   * Views given a click listener, kept only so unbind() can detach it; two of them have no
   * matching field on the fragment.
   */
  private View sdvVideoClickView;
  private View submitClickView;
  private View tvVideoSampleClickView;
  private View tvGo2OriginClickView;

  /**
   * Throws IllegalStateException during construction if `source` lacks any id below, or if a view
   * is not of the class requested.
   */
  public NewOrderReturnedModificationFragment_ViewBinding(NewOrderReturnedModificationFragment target,
      View source) {
    this.target = target;

    View view;
    // Several field names differ from their ids, for example rvRecyclerView from
    // pic_recycler_view, rvMore from pic_gridview_more and morePicLayout from layoutMorePic, so
    // match by id when editing the layout.
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recycler_view, "field 'rvRecyclerView'", MyRecyleView.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.pic_gridview_more, "field 'rvMore'", MyRecyleView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.morePicLayout = Utils.findRequiredViewAsType(source, R.id.layoutMorePic, "field 'morePicLayout'", LinearLayout.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", MyScrollview.class);
    target.tvPhotoTypeTips4 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips4, "field 'tvPhotoTypeTips4'", TextView.class);
    target.tvVideoTipsDesc = Utils.findRequiredViewAsType(source, R.id.tvVideoTipsDesc, "field 'tvVideoTipsDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sdvVideo, "field 'sdvVideo' and method 'onClick'");
    target.sdvVideo = Utils.castView(view, R.id.sdvVideo, "field 'sdvVideo'", SimpleDraweeView.class);
    sdvVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backReason = Utils.findRequiredViewAsType(source, R.id.back_reason, "field 'backReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.tvVideoStatus = Utils.findRequiredViewAsType(source, R.id.tv_video_status, "field 'tvVideoStatus'", TextView.class);
    target.tvPicTips = Utils.findRequiredViewAsType(source, R.id.tvPicTips, "field 'tvPicTips'", TextView.class);
    // btnModifyVideo gets a field but no listener here, so any click handling for it has to be set
    // up elsewhere.
    target.btnModifyVideo = Utils.findRequiredViewAsType(source, R.id.btn_modify_video, "field 'btnModifyVideo'", Button.class);
    target.llIdentify = Utils.findRequiredViewAsType(source, R.id.ll_Identify, "field 'llIdentify'", LinearLayout.class);
    // Only the method is bound for this id and the fragment has no field for it, which is why the
    // description string names just onClick.
    view = Utils.findRequiredView(source, R.id.tv_video_sample, "method 'onClick'");
    tvVideoSampleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_2_origin, "method 'onClick'");
    tvGo2OriginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call throws rather than repeating the work; it
   * then nulls the fifteen fields and detaches the four listeners.
   */
  @Override
  public void unbind() {
    NewOrderReturnedModificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
    target.rvMore = null;
    target.tvVin = null;
    target.morePicLayout = null;
    target.myScrollview = null;
    target.tvPhotoTypeTips4 = null;
    target.tvVideoTipsDesc = null;
    target.sdvVideo = null;
    target.backReason = null;
    target.submit = null;
    target.llVideo = null;
    target.tvVideoStatus = null;
    target.tvPicTips = null;
    target.btnModifyVideo = null;
    target.llIdentify = null;

    // All four click fields are assigned unconditionally in the constructor, and the null check
    // above rules out a prior unbind, so none can be null here.
    sdvVideoClickView.setOnClickListener(null);
    sdvVideoClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    tvVideoSampleClickView.setOnClickListener(null);
    tvVideoSampleClickView = null;
    tvGo2OriginClickView.setOnClickListener(null);
    tvGo2OriginClickView = null;
  }
}
