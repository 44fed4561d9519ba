/*
 * Binds the views of NewAddTaskStep2Activity's layout to its fields and routes clicks from six
 * views to the activity's single onClick method, then undoes both on unbind. The constructor looks
 * up each view by id under the source view. A missing or wrongly typed view fails at construction,
 * and the quoted string names the field or method in that error. Clickable views are also kept in
 * private fields so unbind can detach their listeners. unbind may run only once, because the first
 * call sets target to null and a second call throws.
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

public class NewAddTaskStep2Activity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private NewAddTaskStep2Activity target;

  /**
   * Clickable views kept only so unbind can remove the listeners set in the constructor.
   * video_view has no matching field on the activity.
   */
  private View picDeleteView;
  private View nextBtnView;
  private View tvRightView;
  private View titleReturnView;
  private View tvVideoSampleView;
  private View videoViewView;

  public NewAddTaskStep2Activity_ViewBinding(NewAddTaskStep2Activity target) {
    // Uses the window's decor view as the search root, so the activity must have called
    // setContentView before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddTaskStep2Activity_ViewBinding(final NewAddTaskStep2Activity target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.pic_item, "field 'ivPhoto'", ImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
    View view;
    // Views that need both a field and a listener use findRequiredView followed by castView. The
    // one View reference is then cast for the field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.pic_delete, "field 'picDelete' and method 'onClick'");
    target.picDelete = Utils.castView(view, R.id.pic_delete, "field 'picDelete'", ImageView.class);
    picDeleteView = view;
    // The debouncing listener calls doClick. Each clickable view passes itself to target.onClick,
    // so the activity gets the clicked view as its argument.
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
    // Three MyRecyleView grids are bound from separate ids. Field names differ from the ids: for
    // example, rvShouxu comes from pic_gridview and rvShiche from pic_gridview_shiche.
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
    target.llmore = Utils.findRequiredViewAsType(source, R.id.llmore, "field 'llmore'", LinearLayout.class);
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
    // Only a listener is attached to video_view. The description string names just the method, and
    // no activity field receives this view.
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
    NewAddTaskStep2Activity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views after unbind.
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
    target.llmore = null;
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

    // The listeners capture the final target parameter. Removing them lets a click after unbind
    // stop reaching the activity. Each held view is then nulled.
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
    videoViewView.setOnClickListener(null);
    videoViewView = null;
  }
}
