/*
 * Wires a TakePhotoBaseActivity to its layout by looking up each view by id from a root view and
 * storing it in the activity's matching field. Five of those views also get click listeners that
 * forward to the activity's onViewClicked. The constructor must run before unbind, and unbind
 * works only once. Unbind nulls every field it set and detaches the five listeners through the
 * plain View references this class keeps.
 */
package com.garlanix.jcpt.ui.media;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MyScrollview;

public class TakePhotoBaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set by the constructor and nulled by unbind, so null here
   * means the bindings are already cleared.
   */
  private TakePhotoBaseActivity target;

  /**
   * This and the four View fields below are kept only so unbind can remove the click listeners it
   * attached.
   */
  private View tvVideoSampleView;

  private View tvSubmitView;

  private View sdvVideoView;

  private View ivDelView;

  private View titleRightView;

  public TakePhotoBaseActivity_ViewBinding(TakePhotoBaseActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window. The
    // layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TakePhotoBaseActivity_ViewBinding(final TakePhotoBaseActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the view by id and casts it to the given class. A missing
    // id or a wrong type throws, and the quoted text names the field in the message.
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", RecyclerView.class);
    target.rvPhotoMore = Utils.findRequiredViewAsType(source, R.id.rvPhotoMore, "field 'rvPhotoMore'", RecyclerView.class);
    target.tvPhotoTypeTips = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips, "field 'tvPhotoTypeTips'", TextView.class);
    // A clickable view is fetched once as a plain View. It is cast for the typed field and also
    // kept untyped, so its listener can be set now and cleared in unbind.
    view = Utils.findRequiredView(source, R.id.tv_video_sample, "field 'tvVideoSample' and method 'onViewClicked'");
    target.tvVideoSample = Utils.castView(view, R.id.tv_video_sample, "field 'tvVideoSample'", TextView.class);
    tvVideoSampleView = view;
    // The debouncing listener drops rapid repeat clicks. It passes the clicked view on, so the
    // single onViewClicked can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onViewClicked(p_view);
      }
    });
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.txtTag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txtTag'", TextView.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", MyScrollview.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onViewClicked(p_view);
      }
    });
    target.tvMoreName = Utils.findRequiredViewAsType(source, R.id.tvMoreName, "field 'tvMoreName'", TextView.class);
    target.llMorePhoto = Utils.findRequiredViewAsType(source, R.id.llMorePhoto, "field 'llMorePhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sdvVideo, "field 'sdvVideo' and method 'onViewClicked'");
    target.sdvVideo = Utils.castView(view, R.id.sdvVideo, "field 'sdvVideo'", SimpleDraweeView.class);
    sdvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onViewClicked(p_view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDel, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.ivDel, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onViewClicked(p_view);
      }
    });
    target.tvVideoTips = Utils.findRequiredViewAsType(source, R.id.tvVideoTips, "field 'tvVideoTips'", TextView.class);
    target.etReconsideration = Utils.findRequiredViewAsType(source, R.id.etReconsideration, "field 'etReconsideration'", EditText.class);
    target.tvClosingPrice = Utils.findRequiredViewAsType(source, R.id.tvClosingPrice, "field 'tvClosingPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.etClosingPrice = Utils.findRequiredViewAsType(source, R.id.etClosingPrice, "field 'etClosingPrice'", EditText.class);
    target.rlClosingPrice = Utils.findRequiredViewAsType(source, R.id.rlClosingPrice, "field 'rlClosingPrice'", RelativeLayout.class);
    // vwLine is only needed as a View, so it is stored without a cast.
    target.vwLine = Utils.findRequiredView(source, R.id.vwLine, "field 'vwLine'");
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.etSellingPrice = Utils.findRequiredViewAsType(source, R.id.etSellingPrice, "field 'etSellingPrice'", EditText.class);
    target.rlSellingPrice = Utils.findRequiredViewAsType(source, R.id.rlSellingPrice, "field 'rlSellingPrice'", RelativeLayout.class);
    target.llDes = Utils.findRequiredViewAsType(source, R.id.llDes, "field 'llDes'", LinearLayout.class);
    target.txtTipsTitle = Utils.findRequiredViewAsType(source, R.id.txt_tips_title, "field 'txtTipsTitle'", TextView.class);
    target.txtTipsDetail = Utils.findRequiredViewAsType(source, R.id.txt_tips_detail, "field 'txtTipsDetail'", TextView.class);
    target.txtTipsMore = Utils.findRequiredViewAsType(source, R.id.txt_tips_more, "field 'txtTipsMore'", TextView.class);
    target.linTips = Utils.findRequiredViewAsType(source, R.id.lin_tips, "field 'linTips'", LinearLayout.class);
    // The title's right-hand view is the fifth clickable binding, and it also forwards to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onViewClicked(p_view);
      }
    });
  }

  @Override
  public void unbind() {
    TakePhotoBaseActivity target = this.target;
    // Calling unbind a second time throws here, because the first call set target to null on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so stale views cannot be
    // used after unbind.
    target.titleReturn = null;
    target.titleContent = null;
    target.rvPhoto = null;
    target.rvPhotoMore = null;
    target.tvPhotoTypeTips = null;
    target.tvVideoSample = null;
    target.llVideo = null;
    target.txtTag = null;
    target.myScrollview = null;
    target.tvSubmit = null;
    target.tvMoreName = null;
    target.llMorePhoto = null;
    target.sdvVideo = null;
    target.ivDel = null;
    target.tvVideoTips = null;
    target.etReconsideration = null;
    target.tvClosingPrice = null;
    target.tvUnit = null;
    target.etClosingPrice = null;
    target.rlClosingPrice = null;
    target.vwLine = null;
    target.tv = null;
    target.etSellingPrice = null;
    target.rlSellingPrice = null;
    target.llDes = null;
    target.txtTipsTitle = null;
    target.txtTipsDetail = null;
    target.txtTipsMore = null;
    target.linTips = null;
    target.titleRight = null;

    // Detaching each listener stops the views from calling back into the activity after it has
    // been unbound.
    tvVideoSampleView.setOnClickListener(null);
    tvVideoSampleView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    sdvVideoView.setOnClickListener(null);
    sdvVideoView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
