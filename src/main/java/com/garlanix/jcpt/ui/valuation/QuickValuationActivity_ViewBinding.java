/*
 * Binds the eighteen view fields of QuickValuationActivity from a source view. It attaches
 * debounced click listeners to five of them: the style, place, date and colour text views and the
 * submit button. All five call onViewClicked, which picks the action by view id. titleReturn and
 * the container layouts are bound as fields only, with no listener. unbind nulls every field and
 * removes the five listeners, and may run once.
 */
package com.garlanix.jcpt.ui.valuation;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.youth.banner.Banner;

public class QuickValuationActivity_ViewBinding implements Unbinder {
  private QuickValuationActivity target;

  /**
   * These fields keep the five clickable views so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View view2131689810;

  private View view2131689813;

  private View view2131689816;

  private View view2131689820;

  private View view2131689836;

  public QuickValuationActivity_ViewBinding(QuickValuationActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QuickValuationActivity_ViewBinding(final QuickValuationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has another type.
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerFramelayout = Utils.findRequiredViewAsType(source, R.id.banner_framelayout, "field 'bannerFramelayout'", FrameLayout.class);
    // The clickable views are found first and cast afterwards, because the same view is needed for
    // the field, the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.view_car_style_textview, "field 'viewCarStyleTextview' and method 'onViewClicked'");
    target.viewCarStyleTextview = Utils.castView(view, R.id.view_car_style_textview, "field 'viewCarStyleTextview'", TextView.class);
    view2131689810 = view;
    // The debouncing listener drops further clicks until the pending one is handled, so one tap
    // opens a single picker or sends a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewCarStyleContainer = Utils.findRequiredViewAsType(source, R.id.view_car_style_container, "field 'viewCarStyleContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_car_place_textview, "field 'viewCarPlaceTextview' and method 'onViewClicked'");
    target.viewCarPlaceTextview = Utils.castView(view, R.id.view_car_place_textview, "field 'viewCarPlaceTextview'", TextView.class);
    view2131689813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewCarPlaceContainer = Utils.findRequiredViewAsType(source, R.id.view_car_place_container, "field 'viewCarPlaceContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_car_license_date_textview, "field 'viewCarLicenseDateTextview' and method 'onViewClicked'");
    target.viewCarLicenseDateTextview = Utils.castView(view, R.id.view_car_license_date_textview, "field 'viewCarLicenseDateTextview'", TextView.class);
    view2131689816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewCarLicenseDateContainer = Utils.findRequiredViewAsType(source, R.id.view_car_license_date_container, "field 'viewCarLicenseDateContainer'", RelativeLayout.class);
    target.viewMileageEditor = Utils.findRequiredViewAsType(source, R.id.view_mileage_editor, "field 'viewMileageEditor'", EditText.class);
    target.viewMileageUnit = Utils.findRequiredViewAsType(source, R.id.view_mileage_unit, "field 'viewMileageUnit'", TextView.class);
    target.mileageLayout = Utils.findRequiredViewAsType(source, R.id.mileage_layout, "field 'mileageLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_car_color_textview, "field 'viewCarColorTextview' and method 'onViewClicked'");
    target.viewCarColorTextview = Utils.castView(view, R.id.view_car_color_textview, "field 'viewCarColorTextview'", TextView.class);
    view2131689820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewCarColorContainer = Utils.findRequiredViewAsType(source, R.id.view_car_color_container, "field 'viewCarColorContainer'", RelativeLayout.class);
    // The submit button goes through the same listener path as the pickers. The guard in the
    // activity's own submit still applies.
    view = Utils.findRequiredView(source, R.id.txt_quick_submit, "field 'txtQuickSubmit' and method 'onViewClicked'");
    target.txtQuickSubmit = Utils.castView(view, R.id.txt_quick_submit, "field 'txtQuickSubmit'", TextView.class);
    view2131689836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvzhanwei = Utils.findRequiredViewAsType(source, R.id.tvzhanwei, "field 'tvzhanwei'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickValuationActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleReturn = null;
    target.search = null;
    target.banner = null;
    target.bannerFramelayout = null;
    target.viewCarStyleTextview = null;
    target.viewCarStyleContainer = null;
    target.viewCarPlaceTextview = null;
    target.viewCarPlaceContainer = null;
    target.viewCarLicenseDateTextview = null;
    target.viewCarLicenseDateContainer = null;
    target.viewMileageEditor = null;
    target.viewMileageUnit = null;
    target.mileageLayout = null;
    target.viewCarColorTextview = null;
    target.viewCarColorContainer = null;
    target.txtQuickSubmit = null;
    target.tvzhanwei = null;

    // Removing the listeners drops the references the views hold to the activity through the
    // anonymous classes.
    view2131689810.setOnClickListener(null);
    view2131689810 = null;
    view2131689813.setOnClickListener(null);
    view2131689813 = null;
    view2131689816.setOnClickListener(null);
    view2131689816 = null;
    view2131689820.setOnClickListener(null);
    view2131689820 = null;
    view2131689836.setOnClickListener(null);
    view2131689836 = null;
  }
}
