/*
 * Binds SycNewCarActivity's annotated fields to the views with matching ids inside a source view,
 * and routes clicks on the colour, fuel and next-step views to the activity's onClick. The
 * one-argument constructor uses the window's decor view as the source. Each required lookup fails
 * if its id is missing or the view has the wrong type. unbind clears every bound field and the
 * three click listeners, and works only once.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.ClearableEditText;

public class SycNewCarActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private SycNewCarActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View tvCarColorView;
  private View tvCarFuelView;
  private View tvNextStepView;

  public SycNewCarActivity_ViewBinding(SycNewCarActivity target) {
    // The decor view covers the whole content set by setContentView, so this constructor must run
    // after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  public SycNewCarActivity_ViewBinding(final SycNewCarActivity target, View source) {
    this.target = target;

    View view;
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
    target.titleReturn = Utils.findRequiredViewAsType(source, R.id.title_return, "field 'titleReturn'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'etVin'", EditText.class);
    target.etCarType = Utils.findRequiredViewAsType(source, R.id.etCarType, "field 'etCarType'", EditText.class);
    target.etGuidancePrice = Utils.findRequiredViewAsType(source, R.id.etGuidancePrice, "field 'etGuidancePrice'", ClearableEditText.class);
    target.etContractPrice = Utils.findRequiredViewAsType(source, R.id.etContractPrice, "field 'etContractPrice'", ClearableEditText.class);
    // Clickable views are found, cast and remembered separately. Their clicks go through
    // ButterKnife's DebouncingOnClickListener, which suppresses rapid repeat clicks before calling
    // onClick.
    view = Utils.findRequiredView(source, R.id.tvCarColor, "field 'tvCarColor' and method 'onClick'");
    target.tvCarColor = Utils.castView(view, R.id.tvCarColor, "field 'tvCarColor'", TextView.class);
    tvCarColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCarColor = Utils.findRequiredViewAsType(source, R.id.ivCarColor, "field 'ivCarColor'", ImageView.class);
    target.rlChooseCarColor = Utils.findRequiredViewAsType(source, R.id.rlChooseCarColor, "field 'rlChooseCarColor'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.etDisplacement = Utils.findRequiredViewAsType(source, R.id.etDisplacement, "field 'etDisplacement'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tvCarFuel, "field 'tvCarFuel' and method 'onClick'");
    target.tvCarFuel = Utils.castView(view, R.id.tvCarFuel, "field 'tvCarFuel'", TextView.class);
    tvCarFuelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlChooseCarFuel = Utils.findRequiredViewAsType(source, R.id.rlChooseCarFuel, "field 'rlChooseCarFuel'", LinearLayout.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    target.llVin = Utils.findRequiredViewAsType(source, R.id.llVin, "field 'llVin'", LinearLayout.class);
    target.txtBottomTips = Utils.findRequiredViewAsType(source, R.id.txt_bottom_tips, "field 'txtBottomTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvNextStep, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tvNextStep, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linBootom = Utils.findRequiredViewAsType(source, R.id.lin_bootom, "field 'linBootom'", LinearLayout.class);
    target.rootDriving = Utils.findRequiredViewAsType(source, R.id.root_driving, "field 'rootDriving'", ViewGroup.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // Bound as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    // Copying the target and nulling the field before clearing makes a second call throw instead
    // of clearing twice.
    SycNewCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContent = null;
    target.titleReturn = null;
    target.tvRight = null;
    target.etVin = null;
    target.etCarType = null;
    target.etGuidancePrice = null;
    target.etContractPrice = null;
    target.tvCarColor = null;
    target.ivCarColor = null;
    target.rlChooseCarColor = null;
    target.llRoot = null;
    target.etDisplacement = null;
    target.tvCarFuel = null;
    target.rlChooseCarFuel = null;
    target.linContent = null;
    target.llVin = null;
    target.txtBottomTips = null;
    target.tvNextStep = null;
    target.linBootom = null;
    target.rootDriving = null;
    target.scrollview = null;
    target.viewLine = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous click handlers.
    tvCarColorView.setOnClickListener(null);
    tvCarColorView = null;
    tvCarFuelView.setOnClickListener(null);
    tvCarFuelView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
