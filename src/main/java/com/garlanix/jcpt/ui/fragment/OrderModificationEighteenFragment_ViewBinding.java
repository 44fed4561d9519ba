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

public class OrderModificationEighteenFragment_ViewBinding implements Unbinder {
  private OrderModificationEighteenFragment target;

  private View view7f09034d;

  private View view7f090346;

  private View view7f090640;

  private View view7f090078;

  private View view7f090075;

  private View view7f090171;

  private View view7f090172;

  private View view7f09051c;

  private View view7f090351;

  private View view7f09063e;

  @UiThread
  public OrderModificationEighteenFragment_ViewBinding(
      final OrderModificationEighteenFragment target, View source) {
    this.target = target;

    View view;
    target.area_relative = Utils.findRequiredViewAsType(source, R.id.area_relative, "field 'area_relative'", LinearLayout.class);
    target.areaShow = Utils.findRequiredViewAsType(source, R.id.area_show, "field 'areaShow'", TextView.class);
    target.chengjiaojiaRelative = Utils.findRequiredViewAsType(source, R.id.chengjiaojia_relative, "field 'chengjiaojiaRelative'", LinearLayout.class);
    target.chengjiaojiaShow = Utils.findRequiredViewAsType(source, R.id.chengjiaojia_show, "field 'chengjiaojiaShow'", EditText.class);
    target.fadanRelative = Utils.findRequiredViewAsType(source, R.id.fadan_relative, "field 'fadanRelative'", LinearLayout.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.backReason = Utils.findRequiredViewAsType(source, R.id.back_reason, "field 'backReason'", TextView.class);
    target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.back_time_txt, "field 'tvBackTime'", TextView.class);
    target.backTime = Utils.findRequiredViewAsType(source, R.id.back_time, "field 'backTime'", TextView.class);
    target.backTimeLayout = Utils.findRequiredViewAsType(source, R.id.backTimeLayout, "field 'backTimeLayout'", LinearLayout.class);
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", MyScrollview.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvMvin = Utils.findRequiredViewAsType(source, R.id.tv_mvin, "field 'tvMvin'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_number'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.tvFadan = Utils.findRequiredViewAsType(source, R.id.tv_fadan, "field 'tvFadan'", TextView.class);
    target.tvFadanphone = Utils.findRequiredViewAsType(source, R.id.tv_fadanphone, "field 'tvFadanphone'", TextView.class);
    target.picDelete = Utils.findRequiredViewAsType(source, R.id.pic_delete, "field 'picDelete'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.picItem = Utils.findRequiredViewAsType(source, R.id.pic_item, "field 'picItem'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.fadanphoneRelative = Utils.findRequiredViewAsType(source, R.id.fadanphone_relative, "field 'fadanphoneRelative'", LinearLayout.class);
    target.playImageView = Utils.findRequiredViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
    target.rvShiche = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'rvShiche'", MyRecyleView.class);
    target.rvShowxu = Utils.findRequiredViewAsType(source, R.id.pic_gridview_three, "field 'rvShowxu'", MyRecyleView.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.pic_gridview_more, "field 'rvMore'", MyRecyleView.class);
    target.rvSpecial = Utils.findRequiredViewAsType(source, R.id.pic_special, "field 'rvSpecial'", MyRecyleView.class);
    target.tvPhotoTypeTips1 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips1, "field 'tvPhotoTypeTips1'", TextView.class);
    target.tvPhotoTypeTips2 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips2, "field 'tvPhotoTypeTips2'", TextView.class);
    target.tvPhotoTypeTips3 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips3, "field 'tvPhotoTypeTips3'", TextView.class);
    target.tvPhotoTypeTips4 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips4, "field 'tvPhotoTypeTips4'", TextView.class);
    target.tvPhotoTypeTips5 = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips5, "field 'tvPhotoTypeTips5'", TextView.class);
    target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
    target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
    target.kmm = Utils.findRequiredViewAsType(source, R.id.kmm, "field 'kmm'", TextView.class);
    target.tvPicTips = Utils.findRequiredViewAsType(source, R.id.tvPicTips, "field 'tvPicTips'", TextView.class);
    target.cgvSelectProductType = Utils.findRequiredViewAsType(source, R.id.cgvSelectProductType, "field 'cgvSelectProductType'", CustomGridView.class);
    target.llProductType = Utils.findRequiredView(source, R.id.llProductType, "field 'llProductType'");
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", AppCompatEditText.class);
    target.llOrderDes = Utils.findRequiredViewAsType(source, R.id.llOrderDes, "field 'llOrderDes'", ViewGroup.class);
    target.llSpecial = Utils.findRequiredViewAsType(source, R.id.ll_special, "field 'llSpecial'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.videoSample = Utils.findRequiredViewAsType(source, R.id.tv_video_sample, "field 'videoSample'", TextView.class);
    view = Utils.findRequiredView(source, 2131297101, "method 'onClick'");
    view7f09034d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297094, "method 'onClick'");
    view7f090346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297856, "method 'onClick'");
    view7f090640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296376, "method 'onClick'");
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296373, "method 'onClick'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296625, "method 'onClick'");
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296626, "method 'onClick'");
    view7f090172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297564, "method 'onClick'");
    view7f09051c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297105, "method 'onClick'");
    view7f090351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297854, "method 'onClick'");
    view7f09063e = view;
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
    OrderModificationEighteenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.area_relative = null;
    target.areaShow = null;
    target.chengjiaojiaRelative = null;
    target.chengjiaojiaShow = null;
    target.fadanRelative = null;
    target.submitTime = null;
    target.backReason = null;
    target.tvBackTime = null;
    target.backTime = null;
    target.backTimeLayout = null;
    target.myScrollview = null;
    target.tvVin = null;
    target.tvMvin = null;
    target.order_number = null;
    target.area = null;
    target.tvFadan = null;
    target.tvFadanphone = null;
    target.picDelete = null;
    target.itemTitle = null;
    target.picItem = null;
    target.submit = null;
    target.fadanphoneRelative = null;
    target.playImageView = null;
    target.rvShiche = null;
    target.rvShowxu = null;
    target.rvMore = null;
    target.rvSpecial = null;
    target.tvPhotoTypeTips1 = null;
    target.tvPhotoTypeTips2 = null;
    target.tvPhotoTypeTips3 = null;
    target.tvPhotoTypeTips4 = null;
    target.tvPhotoTypeTips5 = null;
    target.tvDetectionName = null;
    target.llDetectionName = null;
    target.kmm = null;
    target.tvPicTips = null;
    target.cgvSelectProductType = null;
    target.llProductType = null;
    target.etDes = null;
    target.llOrderDes = null;
    target.llSpecial = null;
    target.llVideo = null;
    target.videoSample = null;

    view7f09034d.setOnClickListener(null);
    view7f09034d = null;
    view7f090346.setOnClickListener(null);
    view7f090346 = null;
    view7f090640.setOnClickListener(null);
    view7f090640 = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f09051c.setOnClickListener(null);
    view7f09051c = null;
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
    view7f09063e.setOnClickListener(null);
    view7f09063e = null;
  }
}
