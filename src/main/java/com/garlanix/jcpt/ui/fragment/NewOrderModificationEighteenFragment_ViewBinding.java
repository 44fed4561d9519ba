// Generated code from Butter Knife. Do not modify!
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.MyScrollview;
import java.lang.IllegalStateException;
import java.lang.Override;

public class NewOrderModificationEighteenFragment_ViewBinding implements Unbinder {
  private NewOrderModificationEighteenFragment target;

  private View view7f0903aa;

  private View view7f0903b4;

  private View view7f0903b0;

  private View view7f0905c4;

  private View view7f09070c;

  private View view7f09007e;

  private View view7f090081;

  private View view7f0901a5;

  private View view7f09070e;

  private View view7f0901a4;

  @UiThread
  public NewOrderModificationEighteenFragment_ViewBinding(
      final NewOrderModificationEighteenFragment target, View source) {
    this.target = target;

    View view;
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pic_delete, "field 'picDelete' and method 'onClick'");
    target.picDelete = Utils.castView(view, R.id.pic_delete, "field 'picDelete'", ImageView.class);
    view7f0903aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playImageView, "field 'playImageView' and method 'onClick'");
    target.playImageView = Utils.castView(view, R.id.playImageView, "field 'playImageView'", ImageView.class);
    view7f0903b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_item, "field 'picItem' and method 'onClick'");
    target.picItem = Utils.castView(view, R.id.pic_item, "field 'picItem'", ImageView.class);
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view7f0905c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", MyScrollview.class);
    view = Utils.findRequiredView(source, R.id.tv_video_sample, "field 'videoSample' and method 'onClick'");
    target.videoSample = Utils.castView(view, R.id.tv_video_sample, "field 'videoSample'", TextView.class);
    view7f09070c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoreName = Utils.findRequiredViewAsType(source, R.id.tvMoreName, "field 'tvMoreName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onClick'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    view7f09007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.areaShow = Utils.findRequiredViewAsType(source, R.id.area_show, "field 'areaShow'", TextView.class);
    target.kmm = Utils.findRequiredViewAsType(source, R.id.kmm, "field 'kmm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.area_relative, "field 'area_relative' and method 'onClick'");
    target.area_relative = Utils.castView(view, R.id.area_relative, "field 'area_relative'", LinearLayout.class);
    view7f090081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fadanphone_relative, "field 'fadanphoneRelative' and method 'onClick'");
    target.fadanphoneRelative = Utils.castView(view, R.id.fadanphone_relative, "field 'fadanphoneRelative'", LinearLayout.class);
    view7f0901a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFadanphone = Utils.findRequiredViewAsType(source, R.id.tv_fadanphone, "field 'tvFadanphone'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", MyRecyleView.class);
    target.rvPhotoMore = Utils.findRequiredViewAsType(source, R.id.rvPhotoMore, "field 'rvPhotoMore'", MyRecyleView.class);
    target.tvPhotoTypeTips = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips, "field 'tvPhotoTypeTips'", TextView.class);
    target.cgvSelectProductType = Utils.findRequiredViewAsType(source, R.id.cgvSelectProductType, "field 'cgvSelectProductType'", CustomGridView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.backTimeLayout = Utils.findRequiredViewAsType(source, R.id.backTimeLayout, "field 'backTimeLayout'", LinearLayout.class);
    target.backReason = Utils.findRequiredViewAsType(source, R.id.back_reason, "field 'backReason'", TextView.class);
    target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
    target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vin, "field 'tvVin' and method 'onClick'");
    target.tvVin = Utils.castView(view, R.id.tv_vin, "field 'tvVin'", TextView.class);
    view7f09070e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMvin = Utils.findRequiredViewAsType(source, R.id.tv_mvin, "field 'tvMvin'", TextView.class);
    target.tvFadan = Utils.findRequiredViewAsType(source, R.id.tv_fadan, "field 'tvFadan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fadan_relative, "field 'fadanRelative' and method 'onClick'");
    target.fadanRelative = Utils.castView(view, R.id.fadan_relative, "field 'fadanRelative'", LinearLayout.class);
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chengjiaojiaRelative = Utils.findRequiredViewAsType(source, R.id.chengjiaojia_relative, "field 'chengjiaojiaRelative'", LinearLayout.class);
    target.chengjiaojiaShow = Utils.findRequiredViewAsType(source, R.id.chengjiaojia_show, "field 'chengjiaojiaShow'", EditText.class);
    target.tvVideoTipsDesc = Utils.findRequiredViewAsType(source, R.id.tvVideoTipsDesc, "field 'tvVideoTipsDesc'", TextView.class);
    target.llMorePhoto = Utils.findRequiredViewAsType(source, R.id.llMorePhoto, "field 'llMorePhoto'", LinearLayout.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_number'", TextView.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.backTime = Utils.findRequiredViewAsType(source, R.id.back_time, "field 'backTime'", TextView.class);
    target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.back_time_txt, "field 'tvBackTime'", TextView.class);
    target.llOrderDes = Utils.findRequiredViewAsType(source, R.id.llOrderDes, "field 'llOrderDes'", ViewGroup.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", AppCompatEditText.class);
    target.llProductType = Utils.findRequiredView(source, R.id.llProductType, "field 'llProductType'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderModificationEighteenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.picDelete = null;
    target.playImageView = null;
    target.picItem = null;
    target.submit = null;
    target.myScrollview = null;
    target.videoSample = null;
    target.tvMoreName = null;
    target.area = null;
    target.areaShow = null;
    target.kmm = null;
    target.area_relative = null;
    target.fadanphoneRelative = null;
    target.tvFadanphone = null;
    target.rvPhoto = null;
    target.rvPhotoMore = null;
    target.tvPhotoTypeTips = null;
    target.cgvSelectProductType = null;
    target.llVideo = null;
    target.backTimeLayout = null;
    target.backReason = null;
    target.llDetectionName = null;
    target.tvDetectionName = null;
    target.tvVin = null;
    target.tvMvin = null;
    target.tvFadan = null;
    target.fadanRelative = null;
    target.chengjiaojiaRelative = null;
    target.chengjiaojiaShow = null;
    target.tvVideoTipsDesc = null;
    target.llMorePhoto = null;
    target.order_number = null;
    target.submitTime = null;
    target.backTime = null;
    target.tvBackTime = null;
    target.llOrderDes = null;
    target.etDes = null;
    target.llProductType = null;

    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
    view7f0903b4.setOnClickListener(null);
    view7f0903b4 = null;
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
    view7f0905c4.setOnClickListener(null);
    view7f0905c4 = null;
    view7f09070c.setOnClickListener(null);
    view7f09070c = null;
    view7f09007e.setOnClickListener(null);
    view7f09007e = null;
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
    view7f0901a5.setOnClickListener(null);
    view7f0901a5 = null;
    view7f09070e.setOnClickListener(null);
    view7f09070e = null;
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
  }
}
