// Generated code from Butter Knife. Do not modify!
package com.garlanix.jcpt.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.WarnView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AddTaskEP2FirstStepActivity_ViewBinding implements Unbinder {
  private AddTaskEP2FirstStepActivity target;

  private View view7f090782;

  private View view7f090786;

  private View view7f090759;

  private View view7f090758;

  private View view7f090792;

  @UiThread
  public AddTaskEP2FirstStepActivity_ViewBinding(AddTaskEP2FirstStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTaskEP2FirstStepActivity_ViewBinding(final AddTaskEP2FirstStepActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", AppCompatEditText.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tvCamera, "field 'tvCamera'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPhotoAll, "field 'llPhotoAll' and method 'onClick'");
    target.llPhotoAll = Utils.castView(view, R.id.llPhotoAll, "field 'llPhotoAll'", LinearLayout.class);
    view7f090782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbPhotoAll = Utils.findRequiredViewAsType(source, R.id.rbPhotoAll, "field 'rbPhotoAll'", AppCompatRadioButton.class);
    target.rbPhotoNo = Utils.findRequiredViewAsType(source, R.id.rbPhotoNo, "field 'rbPhotoNo'", AppCompatRadioButton.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llPhotoNo, "field 'llPhotoNo' and method 'onClick'");
    target.llPhotoNo = Utils.castView(view, R.id.llPhotoNo, "field 'llPhotoNo'", LinearLayout.class);
    view7f090786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast_name, "field 'tvToast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f090759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCityArrow = Utils.findRequiredViewAsType(source, R.id.ivCityArrow, "field 'ivCityArrow'", ImageView.class);
    target.vwLine = Utils.findRequiredView(source, R.id.vwLine, "field 'vwLine'");
    target.llPhotoPlan = Utils.findRequiredViewAsType(source, R.id.llPhotoPlan, "field 'llPhotoPlan'", LinearLayout.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.warnView = Utils.findRequiredViewAsType(source, R.id.warn_view, "field 'warnView'", WarnView.class);
    target.llProductType = Utils.findRequiredView(source, R.id.llProductType, "field 'llProductType'");
    target.cgvSelectProductType = Utils.findRequiredViewAsType(source, R.id.cgvSelectProductType, "field 'cgvSelectProductType'", CustomGridView.class);
    target.relChanel = Utils.findRequiredView(source, R.id.rel_channel, "field 'relChanel'");
    target.llChanel = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChanel'");
    target.imgChannelArrow = Utils.findRequiredView(source, R.id.img_channel_arrow, "field 'imgChannelArrow'");
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onClick'");
    view7f090758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChooseCity, "method 'onClick'");
    view7f090792 = view;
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
    AddTaskEP2FirstStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.etDes = null;
    target.tvCamera = null;
    target.tvCity = null;
    target.llPhotoAll = null;
    target.rbPhotoAll = null;
    target.rbPhotoNo = null;
    target.llPrice = null;
    target.llPhotoNo = null;
    target.tvToast = null;
    target.tvRight = null;
    target.ivCityArrow = null;
    target.vwLine = null;
    target.llPhotoPlan = null;
    target.etPrice = null;
    target.warnView = null;
    target.llProductType = null;
    target.cgvSelectProductType = null;
    target.relChanel = null;
    target.llChanel = null;
    target.imgChannelArrow = null;
    target.tvChannel = null;

    view7f090782.setOnClickListener(null);
    view7f090782 = null;
    view7f090786.setOnClickListener(null);
    view7f090786 = null;
    view7f090759.setOnClickListener(null);
    view7f090759 = null;
    view7f090758.setOnClickListener(null);
    view7f090758 = null;
    view7f090792.setOnClickListener(null);
    view7f090792 = null;
  }
}
