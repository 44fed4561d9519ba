// Generated code from Butter Knife. Do not modify!
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.MyScrollview;
import java.lang.IllegalStateException;
import java.lang.Override;

public class NewOrderModificationFragment_ViewBinding implements Unbinder {
  private NewOrderModificationFragment target;

  private View view7f0905c4;

  private View view7f0907f8;

  private View view7f090b34;

  private View view7f09070c;

  @UiThread
  public NewOrderModificationFragment_ViewBinding(final NewOrderModificationFragment target,
      View source) {
    this.target = target;

    View view;
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", MyScrollview.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.pic_recycler_view, "field 'rvRecyclerView'", MyRecyleView.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.pic_gridview_more, "field 'rvMore'", MyRecyleView.class);
    target.morePicLayout = Utils.findRequiredViewAsType(source, R.id.layoutMorePic, "field 'morePicLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0905c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPicTips = Utils.findRequiredViewAsType(source, R.id.tvPicTips, "field 'tvPicTips'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.backReason = Utils.findRequiredViewAsType(source, R.id.back_reason, "field 'backReason'", TextView.class);
    target.tvPhotoTypeTips4 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips4, "field 'tvPhotoTypeTips4'", TextView.class);
    target.llIdentify = Utils.findRequiredViewAsType(source, R.id.ll_Identify, "field 'llIdentify'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sdvVideo, "field 'sdvVideo' and method 'onClick'");
    target.sdvVideo = Utils.castView(view, R.id.sdvVideo, "field 'sdvVideo'", SimpleDraweeView.class);
    view7f0907f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVideoStatus = Utils.findRequiredViewAsType(source, R.id.tv_video_status, "field 'tvVideoStatus'", TextView.class);
    target.btnModifyVideo = Utils.findRequiredViewAsType(source, R.id.btn_modify_video, "field 'btnModifyVideo'", Button.class);
    target.tvVideoTipsDesc = Utils.findRequiredViewAsType(source, R.id.tvVideoTipsDesc, "field 'tvVideoTipsDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_2_origin, "method 'onClick'");
    view7f090b34 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_sample, "method 'onClick'");
    view7f09070c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderModificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myScrollview = null;
    target.rvRecyclerView = null;
    target.rvMore = null;
    target.morePicLayout = null;
    target.submit = null;
    target.tvPicTips = null;
    target.tvVin = null;
    target.backReason = null;
    target.tvPhotoTypeTips4 = null;
    target.llIdentify = null;
    target.llVideo = null;
    target.sdvVideo = null;
    target.tvVideoStatus = null;
    target.btnModifyVideo = null;
    target.tvVideoTipsDesc = null;

    view7f0905c4.setOnClickListener(null);
    view7f0905c4 = null;
    view7f0907f8.setOnClickListener(null);
    view7f0907f8 = null;
    view7f090b34.setOnClickListener(null);
    view7f090b34 = null;
    view7f09070c.setOnClickListener(null);
    view7f09070c = null;
  }
}
