/*
 * Connects the order-creation activity's view fields to views in its layout, looked up by resource
 * id, and sends clicks from five of those views to the activity's single onClick method. The
 * constructor fills every field and attaches a listener to each clickable view. It also keeps its
 * own reference to each clickable view, because two of them (title_return and rlChooseCity) have
 * no activity field. unbind later uses those references to remove the listeners and clears every
 * field. It can run only once per binding, and it must come after the layout has been inflated so
 * that every lookup can succeed.
 */
package com.garlanix.jcpt.ui.create;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.CustomGridView;
import com.garlanix.jcpt.view.WarnView;

public class CreateOrderYpgActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in, and doubles as the "still bound" flag: unbind
   * sets it to null and throws if it is already null.
   */
  private CreateOrderYpgActivity target;

  /**
   * Each of the five private View fields keeps a view whose click listener unbind must detach
   * later.
   */
  private View tvRightView;

  private View llPhotoAllView;

  private View llPhotoNoView;

  private View titleReturnView;

  private View rlChooseCityView;

  public CreateOrderYpgActivity_ViewBinding(CreateOrderYpgActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView; otherwise the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrderYpgActivity_ViewBinding(final CreateOrderYpgActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);
    View view;
    // The description names both the field and the method so that a failed lookup reports
    // everything that depended on this id.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    // castView checks that the found view really is a TextView and fails with the field name if it
    // is not, rather than storing a wrong type.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Every listener here forwards to the same target.onClick, so the activity has to tell the
    // five sources apart by view id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivCityArrow = Utils.findRequiredViewAsType(source, R.id.ivCityArrow, "field 'ivCityArrow'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.etDes, "field 'etDes'", AppCompatEditText.class);
    target.cgvSelectProductType = Utils.findRequiredViewAsType(source, R.id.cgvSelectProductType, "field 'cgvSelectProductType'", CustomGridView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tvCamera, "field 'tvCamera'", TextView.class);
    // llProductType, vwLine, llChanel, relChanel and imgChannelArrow are fetched without a type
    // check, so the activity can only treat them as plain View objects.
    target.llProductType = Utils.findRequiredView(source, R.id.llProductType, "field 'llProductType'");
    target.vwLine = Utils.findRequiredView(source, R.id.vwLine, "field 'vwLine'");
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast_name, "field 'tvToast'", TextView.class);
    target.rbPhotoAll = Utils.findRequiredViewAsType(source, R.id.rbPhotoAll, "field 'rbPhotoAll'", AppCompatRadioButton.class);
    target.rbPhotoNo = Utils.findRequiredViewAsType(source, R.id.rbPhotoNo, "field 'rbPhotoNo'", AppCompatRadioButton.class);
    target.llPhotoPlan = Utils.findRequiredViewAsType(source, R.id.llPhotoPlan, "field 'llPhotoPlan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llPhotoAll, "field 'llPhotoAll' and method 'onClick'");
    target.llPhotoAll = Utils.castView(view, R.id.llPhotoAll, "field 'llPhotoAll'", LinearLayout.class);
    llPhotoAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPhotoNo, "field 'llPhotoNo' and method 'onClick'");
    target.llPhotoNo = Utils.castView(view, R.id.llPhotoNo, "field 'llPhotoNo'", LinearLayout.class);
    llPhotoNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.warnView = Utils.findRequiredViewAsType(source, R.id.warn_view, "field 'warnView'", WarnView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'llPrice'", LinearLayout.class);
    target.llChanel = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChanel'");
    target.relChanel = Utils.findRequiredView(source, R.id.rel_channel, "field 'relChanel'");
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
    target.imgChannelArrow = Utils.findRequiredView(source, R.id.img_channel_arrow, "field 'imgChannelArrow'");
    // title_return is looked up only to receive clicks; no activity field is assigned, so
    // titleReturnView is the only reference that unbind can use.
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onClick'");
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // rlChooseCity is handled the same way: it only gets a listener and has no activity field.
    view = Utils.findRequiredView(source, R.id.rlChooseCity, "method 'onClick'");
    rlChooseCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrderYpgActivity target = this.target;
    // A second unbind call ends here with an exception, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after teardown; any later use of
    // these fields gives a NullPointerException.
    target.tvTitle = null;
    target.tvRight = null;
    target.ivCityArrow = null;
    target.tvCity = null;
    target.etName = null;
    target.etPhone = null;
    target.etDes = null;
    target.cgvSelectProductType = null;
    target.tvCamera = null;
    target.llProductType = null;
    target.vwLine = null;
    target.tvToast = null;
    target.rbPhotoAll = null;
    target.rbPhotoNo = null;
    target.llPhotoPlan = null;
    target.llPhotoAll = null;
    target.llPhotoNo = null;
    target.warnView = null;
    target.etPrice = null;
    target.llPrice = null;
    target.llChanel = null;
    target.relChanel = null;
    target.tvChannel = null;
    target.imgChannelArrow = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity; the stored references are then dropped as well.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llPhotoAllView.setOnClickListener(null);
    llPhotoAllView = null;
    llPhotoNoView.setOnClickListener(null);
    llPhotoNoView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    rlChooseCityView.setOnClickListener(null);
    rlChooseCityView = null;
  }
}
