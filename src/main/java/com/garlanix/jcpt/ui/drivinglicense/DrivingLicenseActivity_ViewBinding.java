/*
 * Binds the activity's driving-license form views to its fields once the base binding has bound
 * its own fields. It also wires two tappable rows to the activity's single click handler. The
 * constructor does every lookup at once. unbind reverses this: it nulls each field, detaches both
 * listeners and then hands over to the base class. The stored target marks whether the binding is
 * live, so an instance can be unbound only once.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.ClearableEditText;

public class DrivingLicenseActivity_ViewBinding extends AbsDrivingLicenseActivity_ViewBinding {

    /**
     * Non-null while bound. unbind sets it to null first, so a second unbind call is detected and
     * throws.
     */
    private DrivingLicenseActivity target;
    /**
     * The clickable views are held apart from the target's fields, so unbind can still reach them
     * to detach their listeners after those fields are nulled.
     */
    private View regionShortClickView;
    private View usageClickView;

    public DrivingLicenseActivity_ViewBinding(DrivingLicenseActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after the activity has
        // set its content view. Otherwise every required lookup below fails and throws.
        this(target, target.getWindow().getDecorView());
    }

    public DrivingLicenseActivity_ViewBinding(final DrivingLicenseActivity target, View source) {
        // The base binding runs first and binds the fields it declares, so only this activity's
        // own fields are looked up here.
        super(target, source);
        this.target = target;

        // A required lookup throws IllegalStateException, quoting the description string, if the
        // id is absent or the view has another type. A layout change that drops or retypes a view
        // therefore fails here at bind time rather than as a null later.
        target.etVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'etVin'", ClearableEditText.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
        target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hintLayout, "field 'hintLayout'", RelativeLayout.class);
        View view;
        // The view is fetched once and serves both the field, through castView, and the listener.
        // The debouncing listener drops further taps that arrive before a pending one has been
        // handled.
        view = Utils.findRequiredView(source, R.id.tvRegionShort, "field 'tvRegionShort' and method 'onViewClicked'");
        target.tvRegionShort = Utils.castView(view, R.id.tvRegionShort, "field 'tvRegionShort'", TextView.class);
        regionShortClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both rows call the same handler and pass the clicked view, which is how
                // onViewClicked can tell them apart.
                target.onViewClicked(p0);
            }
        });
        target.etCarPlate = Utils.findRequiredViewAsType(source, R.id.etCarPlate, "field 'etCarPlate'", ClearableEditText.class);
        target.llSelectRegion = Utils.findRequiredViewAsType(source, R.id.llSelectRegion, "field 'llSelectRegion'", LinearLayout.class);
        target.etBrand = Utils.findRequiredViewAsType(source, R.id.etBrand, "field 'etBrand'", ClearableEditText.class);
        target.etEngineNo = Utils.findRequiredViewAsType(source, R.id.etEngineNo, "field 'etEngineNo'", ClearableEditText.class);
        target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tvUsage, "field 'tvUsage'", TextView.class);
        target.ivUsageArrow = Utils.findRequiredViewAsType(source, R.id.ivUsageArrow, "field 'ivUsageArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlUsage, "field 'rlUsage' and method 'onViewClicked'");
        target.rlUsage = Utils.castView(view, R.id.rlUsage, "field 'rlUsage'", LinearLayout.class);
        usageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.ivdateArrow = Utils.findRequiredViewAsType(source, R.id.ivdateArrow, "field 'ivdateArrow'", ImageView.class);
        target.rlChoosedate = Utils.findRequiredViewAsType(source, R.id.rlChoosedate, "field 'rlChoosedate'", LinearLayout.class);
        target.licenseLayout = Utils.findRequiredViewAsType(source, R.id.licenseLayout, "field 'licenseLayout'", LinearLayout.class);
        target.etOwer = Utils.findRequiredViewAsType(source, R.id.etOwer, "field 'etOwer'", ClearableEditText.class);
        target.etAdress = Utils.findRequiredViewAsType(source, R.id.etAdress, "field 'etAdress'", ClearableEditText.class);
        target.rootDriving = Utils.findRequiredViewAsType(source, R.id.root_driving, "field 'rootDriving'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        DrivingLicenseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding counts as unbound from this point on.
        this.target = null;

        target.etVin = null;
        target.hintText = null;
        target.hintLayout = null;
        target.tvRegionShort = null;
        target.etCarPlate = null;
        target.llSelectRegion = null;
        target.etBrand = null;
        target.etEngineNo = null;
        target.tvUsage = null;
        target.ivUsageArrow = null;
        target.rlUsage = null;
        target.tvDate = null;
        target.ivdateArrow = null;
        target.rlChoosedate = null;
        target.licenseLayout = null;
        target.etOwer = null;
        target.etAdress = null;
        target.rootDriving = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable.
        regionShortClickView.setOnClickListener(null);
        regionShortClickView = null;
        usageClickView.setOnClickListener(null);
        usageClickView = null;
        // The base class clears its fields last, mirroring the constructor, where it bound them
        // first.
        super.unbind();

    }
}
