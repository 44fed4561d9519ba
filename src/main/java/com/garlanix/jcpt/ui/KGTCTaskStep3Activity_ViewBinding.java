/*
 * Binds views of KGTCTaskStep3Activity by id into its fields and sends clicks from six views to
 * target.onClick, then clears all of it in unbind. Butter Knife's Utils.findRequiredView and
 * castView throw if an id is missing from the source view or has the wrong type, so binding fails
 * during construction rather than later. Each clickable view is also kept in a private field here,
 * so unbind can still detach its listener after the target's fields have been nulled. unbind may
 * run once per binding; a second call throws IllegalStateException.
 */
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MyRecyleView;

public class KGTCTaskStep3Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to reject a second call.
   */
  private KGTCTaskStep3Activity target;

  /**
   * These private view fields exist only so unbind can remove the click listeners; they are
   * separate from the target's own fields.
   */
  private View picDeleteView;
  private View nextBtnView;
  private View tvRightView;
  private View titleReturnView;
  private View tvVideoSampleView;
  private View videoView;

  public KGTCTaskStep3Activity_ViewBinding(KGTCTaskStep3Activity target) {
    // Binds against the window's decor view, so it finds the ids anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public KGTCTaskStep3Activity_ViewBinding(final KGTCTaskStep3Activity target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.pic_item, "field 'ivPhoto'", ImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
    // The description string is used only in the exception message when the id is missing.
    View view = Utils.findRequiredView(source, R.id.pic_delete, "field 'picDelete' and method 'onClick'");
    target.picDelete = Utils.castView(view, R.id.pic_delete, "field 'picDelete'", ImageView.class);
    picDeleteView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so rapid taps reach target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClick'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvShouxu = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'rvShouxu'", MyRecyleView.class);
    target.rvShiche = Utils.findRequiredViewAsType(source, R.id.pic_gridview_shiche, "field 'rvShiche'", MyRecyleView.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.pic_gridview_more, "field 'rvMore'", MyRecyleView.class);
    view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onClick'");
    target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llProcedures = Utils.findRequiredViewAsType(source, R.id.llProcedures, "field 'llProcedures'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.llExtraNecessary = Utils.findRequiredViewAsType(source, R.id.llExtraNecessary, "field 'llExtraNecessary'", LinearLayout.class);
    target.rvExtraNecessary = Utils.findRequiredViewAsType(source, R.id.rvExtraNecessary, "field 'rvExtraNecessary'", MyRecyleView.class);
    target.tvPhotoTypeTips1 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips1, "field 'tvPhotoTypeTips1'", TextView.class);
    target.tvPhotoTypeTips2 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips2, "field 'tvPhotoTypeTips2'", TextView.class);
    target.tvPhotoTypeTips21 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips21, "field 'tvPhotoTypeTips21'", TextView.class);
    target.tvPhotoTypeTips3 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips3, "field 'tvPhotoTypeTips3'", TextView.class);
    target.tvPhotoTypeTips4 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips4, "field 'tvPhotoTypeTips4'", TextView.class);
    target.tvPhotoTypeTips1Desc = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips1Desc, "field 'tvPhotoTypeTips1Desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_video_sample, "field 'tvVideoSample' and method 'onClick'");
    target.tvVideoSample = Utils.castView(view, R.id.tv_video_sample, "field 'tvVideoSample'", TextView.class);
    tvVideoSampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'txtDetail'", TextView.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
    target.llmore = Utils.findRequiredViewAsType(source, R.id.llmore, "field 'llmore'", LinearLayout.class);
    // video_view gets a click handler but no target field, so unbind only clears its listener
    // here.
    view = Utils.findRequiredView(source, R.id.video_view, "method 'onClick'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KGTCTaskStep3Activity target = this.target;
    // The target is captured and then nulled first, so an exception later in unbind still leaves
    // the binding marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.playImageView = null;
    target.picDelete = null;
    target.next_btn = null;
    target.titleContent = null;
    target.tvRight = null;
    target.rvShouxu = null;
    target.rvShiche = null;
    target.rvMore = null;
    target.titleReturn = null;
    target.llProcedures = null;
    target.llVideo = null;
    target.llExtraNecessary = null;
    target.rvExtraNecessary = null;
    target.tvPhotoTypeTips1 = null;
    target.tvPhotoTypeTips2 = null;
    target.tvPhotoTypeTips21 = null;
    target.tvPhotoTypeTips3 = null;
    target.tvPhotoTypeTips4 = null;
    target.tvPhotoTypeTips1Desc = null;
    target.tvVideoSample = null;
    target.txtDetail = null;
    target.txtMore = null;
    target.llmore = null;

    // Removing the listeners drops the anonymous classes' references to the target, so the views
    // no longer keep the activity reachable.
    picDeleteView.setOnClickListener(null);
    picDeleteView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    tvVideoSampleView.setOnClickListener(null);
    tvVideoSampleView = null;
    videoView.setOnClickListener(null);
    videoView = null;
  }
}
