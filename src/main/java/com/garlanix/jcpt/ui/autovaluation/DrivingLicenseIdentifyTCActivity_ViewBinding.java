/*
 * Binds the driving-licence identify activity's view fields to the views found under a source view
 * by resource id, and sends clicks from fourteen of those views to the activity's single onClick
 * method. The constructor does all lookups, casts and listener wiring in one pass, then loads
 * SELECT_AREAS from a string array resource. Each clickable view is also kept in a private field
 * here, so unbind can detach its listener later. unbind nulls the activity's view fields and
 * removes every listener, and it may run only once per binding.
 */
package com.garlanix.jcpt.ui.autovaluation;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.ShowDrivingLicenseView;

public class DrivingLicenseIdentifyTCActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and it is also the check that stops a second
   * unbind.
   */
  private DrivingLicenseIdentifyTCActivity target;

  /**
   * This and the other ...ClickView fields hold the views that got a click listener, so unbind can
   * remove exactly those listeners without going through the activity's fields.
   */
  private View tvRightClickView;

  private View llCameraClickView;

  private View tvReValidateClickView;

  private View tvNextStepClickView;

  private View ivDeleteDrivingLicenceClickView;

  private View llSelectRegionClickView;

  private View scrollviewClickView;

  private View rlChooseCarBrandClickView;

  private View rlChooseCarColorClickView;

  private View rlChooseCarCityClickView;

  private View rlCarUseCharacterClickView;

  private View tvOkClickView;

  /**
   * title_return has no matching activity field, so this reference is the only way unbind can
   * reach its listener.
   */
  private View titleReturnClickView;

  /**
   * Like titleReturnClickView, rlShowDrivingLicense is bound only for its click, so this field is
   * its only handle.
   */
  private View rlShowDrivingLicenseClickView;

  /**
   * Searches the window's decor view, so views anywhere in the activity's window can be found.
   * This only works after setContentView has inflated the layout, or the first required lookup
   * throws.
   */
  public DrivingLicenseIdentifyTCActivity_ViewBinding(DrivingLicenseIdentifyTCActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order. If a required id is missing or has the wrong type, an exception stops
   * the constructor partway, leaving the earlier fields set and their listeners attached.
   */
  public DrivingLicenseIdentifyTCActivity_ViewBinding(final DrivingLicenseIdentifyTCActivity target,
      View source) {
    this.target = target;

    // A scratch reference, reused for each view that needs both a field and a click listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);
    // The quoted description only goes into the exception message that is thrown when
    // R.id.tv_right is not found under source.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    // castView checks that the view is a TextView and throws with the field description if it is
    // not, rather than failing later at a call site.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // re-enabled on the main thread, so fast double taps reach target.onClick only once. target is
    // captured here, which is why unbind must remove these listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sdlvShowDrivingLicense = Utils.findRequiredViewAsType(source, R.id.sdlvShowDrivingLicense, "field 'sdlvShowDrivingLicense'", ShowDrivingLicenseView.class);
    view = Utils.findRequiredView(source, R.id.llCamera, "field 'llCamera' and method 'onClick'");
    // llCamera is declared as a plain View, so no cast is needed.
    target.llCamera = view;
    llCameraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReValidate, "field 'tvReValidate' and method 'onClick'");
    target.tvReValidate = Utils.castView(view, R.id.tvReValidate, "field 'tvReValidate'", TextView.class);
    tvReValidateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDrivingLicenseIdentifyResults = Utils.findRequiredViewAsType(source, R.id.tvDrivingLicenseIdentifyResults, "field 'tvDrivingLicenseIdentifyResults'", TextView.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'etVin'", EditText.class);
    target.etCarPlate = Utils.findRequiredViewAsType(source, R.id.etCarPlate, "field 'etCarPlate'", EditText.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.etBrand, "field 'etBrand'", EditText.class);
    target.etEngineNo = Utils.findRequiredViewAsType(source, R.id.etEngineNo, "field 'etEngineNo'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCC = Utils.findRequiredViewAsType(source, R.id.tvCC, "field 'tvCC'", TextView.class);
    target.ivCC = Utils.findRequiredViewAsType(source, R.id.ivCC, "field 'ivCC'", ImageView.class);
    target.rlChoosedate = Utils.findRequiredViewAsType(source, R.id.rlChoosedate, "field 'rlChoosedate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNextStep, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tvNextStep, "field 'tvNextStep'", TextView.class);
    tvNextStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMileage = Utils.findRequiredViewAsType(source, R.id.etMileage, "field 'etMileage'", EditText.class);
    target.etOwer = Utils.findRequiredViewAsType(source, R.id.etOwer, "field 'etOwer'", EditText.class);
    target.etTransferTimes = Utils.findRequiredViewAsType(source, R.id.etTransferTimes, "field 'etTransferTimes'", EditText.class);
    // llVerificationFailed is a plain View, so it needs no type check.
    target.llVerificationFailed = Utils.findRequiredView(source, R.id.llVerificationFailed, "field 'llVerificationFailed'");
    view = Utils.findRequiredView(source, R.id.ivDeleteDrivingLicence, "field 'ivDeleteDrivingLicence' and method 'onClick'");
    target.ivDeleteDrivingLicence = Utils.castView(view, R.id.ivDeleteDrivingLicence, "field 'ivDeleteDrivingLicence'", ImageView.class);
    ivDeleteDrivingLicenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectRegion, "field 'llSelectRegion' and method 'onClick'");
    target.llSelectRegion = view;
    llSelectRegionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRegionShort = Utils.findRequiredViewAsType(source, R.id.tvRegionShort, "field 'tvRegionShort'", TextView.class);
    target.rlSelectRegion = Utils.findRequiredView(source, R.id.rlSelectRegion, "field 'rlSelectRegion'");
    target.gvSelectRegion = Utils.findRequiredViewAsType(source, R.id.gvSelectRegion, "field 'gvSelectRegion'", GridView.class);
    target.licenseTipsLayout = Utils.findRequiredViewAsType(source, R.id.licenseTipsLayout, "field 'licenseTipsLayout'", RelativeLayout.class);
    target.llBeingIdentified = Utils.findRequiredView(source, R.id.llBeingIdentified, "field 'llBeingIdentified'");
    // The whole scrollview is clickable, so taps on its empty area also reach onClick with the
    // scroll view as the argument.
    view = Utils.findRequiredView(source, R.id.scrollview, "field 'scrollview' and method 'onClick'");
    target.scrollview = Utils.castView(view, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    scrollviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tvCarBrand, "field 'tvCarBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlChooseCarBrand, "field 'rlChooseCarBrand' and method 'onClick'");
    target.rlChooseCarBrand = Utils.castView(view, R.id.rlChooseCarBrand, "field 'rlChooseCarBrand'", LinearLayout.class);
    rlChooseCarBrandClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlChooseCCDate = Utils.findRequiredViewAsType(source, R.id.rlChooseCCDate, "field 'rlChooseCCDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlChooseCarColor, "field 'rlChooseCarColor' and method 'onClick'");
    target.rlChooseCarColor = Utils.castView(view, R.id.rlChooseCarColor, "field 'rlChooseCarColor'", LinearLayout.class);
    rlChooseCarColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tvCarColor, "field 'tvCarColor'", TextView.class);
    target.etSeat = Utils.findRequiredViewAsType(source, R.id.etSeat, "field 'etSeat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rlChooseCarCity, "field 'rlChooseCarCity' and method 'onClick'");
    target.rlChooseCarCity = Utils.castView(view, R.id.rlChooseCarCity, "field 'rlChooseCarCity'", LinearLayout.class);
    rlChooseCarCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFreeView = Utils.findRequiredViewAsType(source, R.id.ll_free_view, "field 'llFreeView'", LinearLayout.class);
    target.tvCarCity = Utils.findRequiredViewAsType(source, R.id.tvCarCity, "field 'tvCarCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlCarUseCharacter, "field 'rlCarUseCharacter' and method 'onClick'");
    target.rlCarUseCharacter = Utils.castView(view, R.id.rlCarUseCharacter, "field 'rlCarUseCharacter'", LinearLayout.class);
    rlCarUseCharacterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCarUseCharacter = Utils.findRequiredViewAsType(source, R.id.tvCarUseCharacter, "field 'tvCarUseCharacter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCarBrand = Utils.findRequiredViewAsType(source, R.id.ivCarBrand, "field 'ivCarBrand'", ImageView.class);
    // Only a listener is attached here. The activity keeps no field for title_return.
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onClick'");
    titleReturnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShowDrivingLicense, "method 'onClick'");
    rlShowDrivingLicenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The context comes from source, so the resources match the view hierarchy that was just
    // bound.
    Context context = source.getContext();
    // Runs last, after all views are bound. unbind does not clear this array.
    target.SELECT_AREAS = context.getResources().getStringArray(R.array.province_abbreviations);
  }

  @Override
  public void unbind() {
    DrivingLicenseIdentifyTCActivity target = this.target;
    // A second call fails fast instead of throwing a NullPointerException on the already-cleared
    // click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views that outlive its use of them.
    // Any activity code that reads them after unbind gets null.
    target.tvTitle = null;
    target.tvRight = null;
    target.sdlvShowDrivingLicense = null;
    target.llCamera = null;
    target.tvReValidate = null;
    target.tvDrivingLicenseIdentifyResults = null;
    target.etVin = null;
    target.etCarPlate = null;
    target.etBrand = null;
    target.etEngineNo = null;
    target.tvDate = null;
    target.tvCC = null;
    target.ivCC = null;
    target.rlChoosedate = null;
    target.tvNextStep = null;
    target.etMileage = null;
    target.etOwer = null;
    target.etTransferTimes = null;
    target.llVerificationFailed = null;
    target.ivDeleteDrivingLicence = null;
    target.llSelectRegion = null;
    target.tvRegionShort = null;
    target.rlSelectRegion = null;
    target.gvSelectRegion = null;
    target.licenseTipsLayout = null;
    target.llBeingIdentified = null;
    target.scrollview = null;
    target.tvCarBrand = null;
    target.rlChooseCarBrand = null;
    target.rlChooseCCDate = null;
    target.rlChooseCarColor = null;
    target.tvCarColor = null;
    target.etSeat = null;
    target.rlChooseCarCity = null;
    target.llFreeView = null;
    target.tvCarCity = null;
    target.rlCarUseCharacter = null;
    target.tvCarUseCharacter = null;
    target.tvOk = null;
    target.ivCarBrand = null;

    // Removing each listener breaks the view-to-activity link that was created through the
    // captured target. Each ...ClickView is then nulled so this binding keeps no views either.
    tvRightClickView.setOnClickListener(null);
    tvRightClickView = null;
    llCameraClickView.setOnClickListener(null);
    llCameraClickView = null;
    tvReValidateClickView.setOnClickListener(null);
    tvReValidateClickView = null;
    tvNextStepClickView.setOnClickListener(null);
    tvNextStepClickView = null;
    ivDeleteDrivingLicenceClickView.setOnClickListener(null);
    ivDeleteDrivingLicenceClickView = null;
    llSelectRegionClickView.setOnClickListener(null);
    llSelectRegionClickView = null;
    scrollviewClickView.setOnClickListener(null);
    scrollviewClickView = null;
    rlChooseCarBrandClickView.setOnClickListener(null);
    rlChooseCarBrandClickView = null;
    rlChooseCarColorClickView.setOnClickListener(null);
    rlChooseCarColorClickView = null;
    rlChooseCarCityClickView.setOnClickListener(null);
    rlChooseCarCityClickView = null;
    rlCarUseCharacterClickView.setOnClickListener(null);
    rlCarUseCharacterClickView = null;
    tvOkClickView.setOnClickListener(null);
    tvOkClickView = null;
    titleReturnClickView.setOnClickListener(null);
    titleReturnClickView = null;
    rlShowDrivingLicenseClickView.setOnClickListener(null);
    rlShowDrivingLicenseClickView = null;
  }
}
