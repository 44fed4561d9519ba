/*
 * Looks up every view the rejected-modification fragment needs in the inflated layout `source` and
 * stores each in the fragment's fields. Ten of those views are wired to the fragment's single
 * onClick(View) through debouncing listeners. The constructor has to run after the layout exists
 * and before the fragment reads any of these fields. unbind() reverses the work by nulling the
 * same fields and detaching the listeners, and the per-view click fields exist only so it can
 * reach those views again. A second call to unbind() throws.
 */
package com.garlanix.jcpt.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.MyRecyleView;
import com.garlanix.jcpt.view.MyScrollview;

public class NewOrderRejectedModificationFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; the constructor sets it and unbind() nulls it, so null
   * means this binding has already been released.
   */
  private NewOrderRejectedModificationFragment target;

  /**
   * Each of these ten fields holds a view that was given a click listener and is kept only so
   * unbind() can remove that listener; nothing else reads them.
   */
  private View picItemClickView;
  private View picDeleteClickView;
  private View playImageViewClickView;
  private View tvVinClickView;
  private View areaRelativeClickView;
  private View areaClickView;
  private View fadanRelativeClickView;
  private View fadanphoneRelativeClickView;
  private View submitClickView;
  private View tvVideoSampleClickView;

  /**
   * `source` must contain every id below. A missing id makes findRequiredView throw an
   * IllegalStateException whose message carries the description string, and a view of the wrong
   * class makes castView throw. A layout change that drops or retypes one of these views therefore
   * fails here at bind time rather than later as a NullPointerException.
   */
  public NewOrderRejectedModificationFragment_ViewBinding(NewOrderRejectedModificationFragment target, View source) {
    this.target = target;

    // Reused for each clickable id so that a single lookup feeds both the typed field and the
    // click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.pic_item, "field 'picItem' and method 'onClick'");
    target.picItem = Utils.castView(view, R.id.pic_item, "field 'picItem'", ImageView.class);
    picItemClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // run the reset it posted after the previous click, and this holds across all such listeners,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same onClick, which receives the clicked
        // view as its only way to tell the ten sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_delete, "field 'picDelete' and method 'onClick'");
    target.picDelete = Utils.castView(view, R.id.pic_delete, "field 'picDelete'", ImageView.class);
    picDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one call; the description string is used
    // only in the exception text.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playImageView, "field 'playImageView' and method 'onClick'");
    target.playImageView = Utils.castView(view, R.id.playImageView, "field 'playImageView'", ImageView.class);
    playImageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vin, "field 'tvVin' and method 'onClick'");
    target.tvVin = Utils.castView(view, R.id.tv_vin, "field 'tvVin'", TextView.class);
    tvVinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMvin = Utils.findRequiredViewAsType(source, R.id.tv_mvin, "field 'tvMvin'", TextView.class);
    target.tvCopyVin = Utils.findRequiredViewAsType(source, R.id.tvCopyVin, "field 'tvCopyVin'", TextView.class);
    target.chengjiaojiaShow = Utils.findRequiredViewAsType(source, R.id.chengjiaojia_show, "field 'chengjiaojiaShow'", EditText.class);
    target.chengjiaojiaRelative = Utils.findRequiredViewAsType(source, R.id.chengjiaojia_relative, "field 'chengjiaojiaRelative'", LinearLayout.class);
    // area_relative and area each get their own listener, so onClick may receive either of these
    // two ids.
    view = Utils.findRequiredView(source, R.id.area_relative, "field 'area_relative' and method 'onClick'");
    target.area_relative = Utils.castView(view, R.id.area_relative, "field 'area_relative'", LinearLayout.class);
    areaRelativeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onClick'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", TextView.class);
    areaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.areaShow = Utils.findRequiredViewAsType(source, R.id.area_show, "field 'areaShow'", TextView.class);
    target.kmm = Utils.findRequiredViewAsType(source, R.id.kmm, "field 'kmm'", TextView.class);
    target.llOrderDes = Utils.findRequiredViewAsType(source, R.id.llOrderDes, "field 'llOrderDes'", ViewGroup.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", AppCompatEditText.class);
    // Bound with findRequiredView and no cast, so the fragment's llProductType field must accept a
    // plain View; giving it a layout type requires switching this to findRequiredViewAsType.
    target.llProductType = Utils.findRequiredView(source, R.id.llProductType, "field 'llProductType'");
    target.myScrollview = Utils.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", MyScrollview.class);
    target.cgvSelectProductType = Utils.findRequiredViewAsType(source, R.id.cgvSelectProductType, "field 'cgvSelectProductType'", CustomGridView.class);
    target.tvFadan = Utils.findRequiredViewAsType(source, R.id.tv_fadan, "field 'tvFadan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fadan_relative, "field 'fadanRelative' and method 'onClick'");
    target.fadanRelative = Utils.castView(view, R.id.fadan_relative, "field 'fadanRelative'", LinearLayout.class);
    fadanRelativeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFadanphone = Utils.findRequiredViewAsType(source, R.id.tv_fadanphone, "field 'tvFadanphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fadanphone_relative, "field 'fadanphoneRelative' and method 'onClick'");
    target.fadanphoneRelative = Utils.castView(view, R.id.fadanphone_relative, "field 'fadanphoneRelative'", LinearLayout.class);
    fadanphoneRelativeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.backReason = Utils.findRequiredViewAsType(source, R.id.back_reason, "field 'backReason'", TextView.class);
    // The field order_number is filled from the id order_no, so a search by one name will not find
    // the other.
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_number'", TextView.class);
    target.tvCopyOrder = Utils.findRequiredViewAsType(source, R.id.tvCopyOrder, "field 'tvCopyOrder'", TextView.class);
    // The submit view is bound to a field and also gets the shared debounced click listener, so
    // its taps reach onClick like the others.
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
    target.tvPhotoTypeTips = Utils.findRequiredViewAsType(source, R.id.tvPhotoTypeTips, "field 'tvPhotoTypeTips'", TextView.class);
    target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
    target.backTime = Utils.findRequiredViewAsType(source, R.id.back_time, "field 'backTime'", TextView.class);
    target.backTimeLayout = Utils.findRequiredViewAsType(source, R.id.backTimeLayout, "field 'backTimeLayout'", LinearLayout.class);
    // The id tv_video_sample fills the field videoSample, while its click view is kept in
    // tvVideoSampleClickView; all three names differ.
    view = Utils.findRequiredView(source, R.id.tv_video_sample, "field 'videoSample' and method 'onClick'");
    target.videoSample = Utils.castView(view, R.id.tv_video_sample, "field 'videoSample'", TextView.class);
    tvVideoSampleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.back_time_txt, "field 'tvBackTime'", TextView.class);
    target.tvDetectionName = Utils.findRequiredViewAsType(source, R.id.tv_detection_name, "field 'tvDetectionName'", TextView.class);
    target.llDetectionName = Utils.findRequiredViewAsType(source, R.id.ll_detection_name, "field 'llDetectionName'", LinearLayout.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rvPhoto, "field 'rvPhoto'", MyRecyleView.class);
    target.tvMoreName = Utils.findRequiredViewAsType(source, R.id.tvMoreName, "field 'tvMoreName'", TextView.class);
    target.tvVideoTipsDesc = Utils.findRequiredViewAsType(source, R.id.tvVideoTipsDesc, "field 'tvVideoTipsDesc'", TextView.class);
    target.rvPhotoMore = Utils.findRequiredViewAsType(source, R.id.rvPhotoMore, "field 'rvPhotoMore'", MyRecyleView.class);
    target.llMorePhoto = Utils.findRequiredViewAsType(source, R.id.llMorePhoto, "field 'llMorePhoto'", LinearLayout.class);
    // llChannel is also bound as a plain View with no cast, so its field type has to stay View or
    // a supertype.
    target.llChannel = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChannel'");
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.fd_channel, "field 'tvChannel'", TextView.class);
    // mllProductType comes from ll_product_type, a different id from the llProductType bound
    // above, so the two fields point at separate views.
    target.mllProductType = Utils.findRequiredView(source, R.id.ll_product_type, "field 'mllProductType'");
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.fd_product_type, "field 'tvProductType'", TextView.class);
  }

  /**
   * Works in three steps. It takes and clears target first, so a repeat call sees null and throws
   * instead of touching a half-cleared fragment. It then nulls every field the constructor set,
   * and finally detaches each click listener.
   */
  @Override
  public void unbind() {
    NewOrderRejectedModificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer references the view tree, so it must not read
    // any of these fields until a new binding is constructed.
    target.picItem = null;
    target.picDelete = null;
    target.itemTitle = null;
    target.playImageView = null;
    target.tvVin = null;
    target.tvMvin = null;
    target.tvCopyVin = null;
    target.chengjiaojiaShow = null;
    target.chengjiaojiaRelative = null;
    target.area_relative = null;
    target.area = null;
    target.areaShow = null;
    target.kmm = null;
    target.llOrderDes = null;
    target.etDes = null;
    target.llProductType = null;
    target.myScrollview = null;
    target.cgvSelectProductType = null;
    target.tvFadan = null;
    target.fadanRelative = null;
    target.tvFadanphone = null;
    target.fadanphoneRelative = null;
    target.backReason = null;
    target.order_number = null;
    target.tvCopyOrder = null;
    target.submit = null;
    target.llVideo = null;
    target.tvPhotoTypeTips = null;
    target.submitTime = null;
    target.backTime = null;
    target.backTimeLayout = null;
    target.videoSample = null;
    target.tvBackTime = null;
    target.tvDetectionName = null;
    target.llDetectionName = null;
    target.rvPhoto = null;
    target.tvMoreName = null;
    target.tvVideoTipsDesc = null;
    target.rvPhotoMore = null;
    target.llMorePhoto = null;
    target.llChannel = null;
    target.tvChannel = null;
    target.mllProductType = null;
    target.tvProductType = null;

    // Removing each listener lets the view drop the anonymous listener, which captured the
    // fragment; the field is nulled afterwards. None of the ten is null here because the
    // constructor assigns all of them before it returns.
    picItemClickView.setOnClickListener(null);
    picItemClickView = null;
    picDeleteClickView.setOnClickListener(null);
    picDeleteClickView = null;
    playImageViewClickView.setOnClickListener(null);
    playImageViewClickView = null;
    tvVinClickView.setOnClickListener(null);
    tvVinClickView = null;
    areaRelativeClickView.setOnClickListener(null);
    areaRelativeClickView = null;
    areaClickView.setOnClickListener(null);
    areaClickView = null;
    fadanRelativeClickView.setOnClickListener(null);
    fadanRelativeClickView = null;
    fadanphoneRelativeClickView.setOnClickListener(null);
    fadanphoneRelativeClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    tvVideoSampleClickView.setOnClickListener(null);
    tvVideoSampleClickView = null;
  }
}
