/*
 * Finds the views of DrivingLicenseIdentifyNewActivity under a root view by resource id and
 * assigns them to the activity's fields. It attaches click listeners to fourteen of those views,
 * and every listener forwards to the activity's single onClick. It also reads a string-array
 * resource into SELECT_AREAS. unbind undoes the work: it nulls the activity's view fields, removes
 * every listener, and may run only once per binding.
 */
package com.garlanix.jcpt.ui.autovaluation;

import android.content.Context;
import android.content.res.Resources;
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

public class DrivingLicenseIdentifyNewActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null, and a later call throws
   * IllegalStateException.
   */
  private DrivingLicenseIdentifyNewActivity target;

  /**
   * The binding keeps its own reference to each clickable view so that unbind can remove its
   * listener. For title_return and rlShowDrivingLicense these are the only stored references,
   * since the activity has no field for them.
   */
  private View tvRightView;
  private View llCameraView;
  private View tvReValidateView;
  private View tvNextStepView;
  private View ivDeleteDrivingLicenceView;
  private View llSelectRegionView;
  private View scrollviewView;
  private View rlChooseCarBrandView;
  private View rlChooseCarColorView;
  private View rlChooseCarCityView;
  private View tvOkView;
  private View rlCarUseCharacterView;
  private View titleReturnView;
  private View rlShowDrivingLicenseView;

  public DrivingLicenseIdentifyNewActivity_ViewBinding(DrivingLicenseIdentifyNewActivity target) {
    // The decor view covers the whole window. Every lookup below is required, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it.
   */
  public DrivingLicenseIdentifyNewActivity_ViewBinding(final DrivingLicenseIdentifyNewActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, so one lookup
    // serves both.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'tvTitle'", TextView.class);
    // A missing id makes findRequiredView throw IllegalStateException, and the description string
    // names the field and method for the error message. castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been re-enabled via a post to the main thread. Rapid double taps therefore reach onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same onClick with the clicked view. The activity has to
        // tell the views apart itself, for example by p0.getId().
        target.onClick(p0);
      }
    });
    target.sdlvShowDrivingLicense = Utils.findRequiredViewAsType(source, R.id.sdlvShowDrivingLicense, "field 'sdlvShowDrivingLicense'", ShowDrivingLicenseView.class);
    view = Utils.findRequiredView(source, R.id.llCamera, "field 'llCamera' and method 'onClick'");
    // No cast is made here, so llCamera is typed as a plain View and gets no type check.
    target.llCamera = view;
    llCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReValidate, "field 'tvReValidate' and method 'onClick'");
    target.tvReValidate = Utils.castView(view, R.id.tvReValidate, "field 'tvReValidate'", TextView.class);
    tvReValidateView = view;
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
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMileage = Utils.findRequiredViewAsType(source, R.id.etMileage, "field 'etMileage'", EditText.class);
    target.etOwer = Utils.findRequiredViewAsType(source, R.id.etOwer, "field 'etOwer'", EditText.class);
    target.etTransferTimes = Utils.findRequiredViewAsType(source, R.id.etTransferTimes, "field 'etTransferTimes'", EditText.class);
    // The lookup passes no class, so the view is stored untyped. The lookup still throws if the id
    // is absent.
    target.llVerificationFailed = Utils.findRequiredView(source, R.id.llVerificationFailed, "field 'llVerificationFailed'");
    view = Utils.findRequiredView(source, R.id.ivDeleteDrivingLicence, "field 'ivDeleteDrivingLicence' and method 'onClick'");
    target.ivDeleteDrivingLicence = Utils.castView(view, R.id.ivDeleteDrivingLicence, "field 'ivDeleteDrivingLicence'", ImageView.class);
    ivDeleteDrivingLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llSelectRegion, "field 'llSelectRegion' and method 'onClick'");
    target.llSelectRegion = view;
    llSelectRegionView = view;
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
    // A click listener on the ScrollView itself, routed through the same onClick as the buttons.
    view = Utils.findRequiredView(source, R.id.scrollview, "field 'scrollview' and method 'onClick'");
    target.scrollview = Utils.castView(view, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    scrollviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tvCarBrand, "field 'tvCarBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlChooseCarBrand, "field 'rlChooseCarBrand' and method 'onClick'");
    target.rlChooseCarBrand = Utils.castView(view, R.id.rlChooseCarBrand, "field 'rlChooseCarBrand'", LinearLayout.class);
    rlChooseCarBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlChooseCCDate = Utils.findRequiredViewAsType(source, R.id.rlChooseCCDate, "field 'rlChooseCCDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlChooseCarColor, "field 'rlChooseCarColor' and method 'onClick'");
    target.rlChooseCarColor = Utils.castView(view, R.id.rlChooseCarColor, "field 'rlChooseCarColor'", LinearLayout.class);
    rlChooseCarColorView = view;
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
    rlChooseCarCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFreeView = Utils.findRequiredViewAsType(source, R.id.ll_free_view, "field 'llFreeView'", LinearLayout.class);
    target.tvCarCity = Utils.findRequiredViewAsType(source, R.id.tvCarCity, "field 'tvCarCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCarBrand = Utils.findRequiredViewAsType(source, R.id.ivCarBrand, "field 'ivCarBrand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlCarUseCharacter, "field 'rlCarUseCharacter' and method 'onClick'");
    target.rlCarUseCharacter = Utils.castView(view, R.id.rlCarUseCharacter, "field 'rlCarUseCharacter'", LinearLayout.class);
    rlCarUseCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCarUseCharacter = Utils.findRequiredViewAsType(source, R.id.tvCarUseCharacter, "field 'tvCarUseCharacter'", TextView.class);
    target.lin_photo_tips = Utils.findRequiredView(source, R.id.lin_photo_tips, "field 'lin_photo_tips'");
    target.rel_photo_tips = Utils.findRequiredView(source, R.id.rel_photo_tips, "field 'rel_photo_tips'");
    // This lookup exists only for the listener. The description mentions just the method, because
    // no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.title_return, "method 'onClick'");
    titleReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShowDrivingLicense, "method 'onClick'");
    rlShowDrivingLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The resources come from the root view's context. With the one-argument constructor that is
    // the decor view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // SELECT_AREAS is plain data, not a view, so unbind leaves it set.
    target.SELECT_AREAS = res.getStringArray(R.array.province_abbreviations);
  }

  @Override
  public void unbind() {
    // The local copy is needed because the field is cleared before the activity's fields are
    // nulled.
    DrivingLicenseIdentifyNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its view references after unbind. Any later use
    // of them throws NullPointerException.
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
    target.tvOk = null;
    target.ivCarBrand = null;
    target.rlCarUseCharacter = null;
    target.tvCarUseCharacter = null;
    target.lin_photo_tips = null;
    target.rel_photo_tips = null;

    // Each listener holds the captured activity, so clearing it stops the view from keeping the
    // activity reachable. The stored reference is then dropped as well.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
    tvReValidateView.setOnClickListener(null);
    tvReValidateView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    ivDeleteDrivingLicenceView.setOnClickListener(null);
    ivDeleteDrivingLicenceView = null;
    llSelectRegionView.setOnClickListener(null);
    llSelectRegionView = null;
    scrollviewView.setOnClickListener(null);
    scrollviewView = null;
    rlChooseCarBrandView.setOnClickListener(null);
    rlChooseCarBrandView = null;
    rlChooseCarColorView.setOnClickListener(null);
    rlChooseCarColorView = null;
    rlChooseCarCityView.setOnClickListener(null);
    rlChooseCarCityView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    rlCarUseCharacterView.setOnClickListener(null);
    rlCarUseCharacterView = null;
    titleReturnView.setOnClickListener(null);
    titleReturnView = null;
    rlShowDrivingLicenseView.setOnClickListener(null);
    rlShowDrivingLicenseView = null;
  }
}
