/*
 * Attaches KGTaskStep3Activity to its layout. It resolves twenty-six required views into the
 * activity's fields, including several MyRecyleView grids, containers and tip text views. Six
 * views get debounced click listeners that all funnel into the activity's onClick(View): delete,
 * next, right title action, return, video sample and the video view. Handles to those six are kept
 * in this binding so that unbind() can detach them after it clears every field of the activity.
 * Construction must happen after the layout is inflated, and unbind() may be called once.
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

public class KGTaskStep3Activity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound/unbound flag: unbind() checks it and then clears it.
   */
  private KGTaskStep3Activity target;

  /**
   * Listener-bearing views are stored separately because unbind() nulls the activity's copies
   * before it removes the listeners.
   */
  private View picDeleteView;

  private View nextBtnView;

  private View tvRightView;

  private View titleReturnView;

  private View tvVideoSampleView;

  private View videoViewView;

  public KGTaskStep3Activity_ViewBinding(KGTaskStep3Activity target) {
    // The decor view covers the whole window, so this form needs the content view to be set before
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  public KGTaskStep3Activity_ViewBinding(final KGTaskStep3Activity target, View source) {
    this.target = target;

    View view;
    // The lookup uses the layout id, not the field name; for example, the view with id pic_item
    // lands in ivPhoto, and pic_gridview lands in rvShouxu.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.pic_item, "field 'ivPhoto'", ImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pic_delete, "field 'picDelete' and method 'onClick'");
    target.picDelete = Utils.castView(view, R.id.pic_delete, "field 'picDelete'", ImageView.class);
    picDeleteView = view;
    // The debounced listener ignores rapid repeated taps, so the single onClick sees one event per
    // burst and must branch on p0's id.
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
    // The three grids come from ids with different names (pic_gridview, pic_gridview_shiche,
    // pic_gridview_more); a missing id or a view that is not a MyRecyleView throws
    // IllegalStateException.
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
    // This field keeps its underscore name as declared on the activity, and the binding writes to
    // it directly.
    target.lin_shicheshouxu = Utils.findRequiredViewAsType(source, R.id.lin_shicheshouxu, "field 'lin_shicheshouxu'", LinearLayout.class);
    target.tvPhotoTypeTips5 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips5, "field 'tvPhotoTypeTips5'", TextView.class);
    target.rvShicheShouxu = Utils.findRequiredViewAsType(source, R.id.pic_gridview_shicheshouxu, "field 'rvShicheShouxu'", MyRecyleView.class);
    // video_view is bound only for clicks and has no activity field, so the activity can react to
    // it only through onClick and the view's id.
    view = Utils.findRequiredView(source, R.id.video_view, "method 'onClick'");
    videoViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KGTaskStep3Activity target = this.target;
    // Calling unbind() twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the view hierarchy be released even if the activity object lives
    // longer; after this, any activity code that touches these fields gets null.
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
    target.lin_shicheshouxu = null;
    target.tvPhotoTypeTips5 = null;
    target.rvShicheShouxu = null;

    // Removing the listeners drops their captured reference to the activity.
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
    // The video view's handle exists only in this binding, so this is the one place its listener
    // can be removed.
    videoViewView.setOnClickListener(null);
    videoViewView = null;
  }
}
