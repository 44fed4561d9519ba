/*
 * Binds the views of the extended vehicle-detail form to the activity's fields, on top of what the
 * base binding sets up. Seven views get a debouncing click listener: the confirm button, the
 * brand, colour, use and city rows, the region text and the region row. All seven forward the
 * clicked view to the same onViewClicked handler. unbind nulls every bound field and detaches
 * those seven listeners before the base class clears its own. The stored target is the live flag,
 * so unbinding twice throws.
 */
package com.garlanix.jcpt.ui.drivinglicense;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.ClearableEditText;

public class DrivingLicenseKGActivity_ViewBinding extends AbsDrivingLicenseActivity_ViewBinding {

    /**
     * Non-null only between construction and unbind. Its null state is what lets unbind reject a
     * second call.
     */
    private DrivingLicenseKGActivity target;
    /**
     * Each ...ClickView field holds the view a listener was attached to, so unbind can detach it
     * without going through the target's nulled fields.
     */
    private View tvOkClickView;
    private View rlChooseCarBrandClickView;
    private View regionShortClickView;
    private View llSelectRegionClickView;
    private View rlChooseCarColorClickView;
    private View rlCarUseCharacterClickView;
    private View rlChooseCarCityClickView;

    public DrivingLicenseKGActivity_ViewBinding(DrivingLicenseKGActivity target) {
        // The decor view is the lookup root, so the activity's layout must already be set.
        // Otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public DrivingLicenseKGActivity_ViewBinding(final DrivingLicenseKGActivity target, View source) {
        // Runs first, so the fields the base binding declares are populated before these.
        super(target, source);
        this.target = target;

        // Unlike in the plain driving-license binding, etVin is looked up as an EditText here. The
        // lookup throws IllegalStateException if the view is missing or not an EditText.
        target.etVin = Utils.findRequiredViewAsType(source, R.id.etVin, "field 'etVin'", EditText.class);
        View view;
        // The confirm view is fetched once. It is cast for the field and kept for listener
        // removal, and the description names both the field and the handler.
        view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
        tvOkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same method with the clicked view.
                // Adding another clickable row needs only a new case inside onViewClicked and a
                // matching detach in unbind.
                target.onViewClicked(p0);
            }
        });
        target.tvCarBrand = Utils.findRequiredViewAsType(source, R.id.tvCarBrand, "field 'tvCarBrand'", TextView.class);
        target.ivCarBrand = Utils.findRequiredViewAsType(source, R.id.ivCarBrand, "field 'ivCarBrand'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlChooseCarBrand, "field 'rlChooseCarBrand' and method 'onViewClicked'");
        target.rlChooseCarBrand = Utils.castView(view, R.id.rlChooseCarBrand, "field 'rlChooseCarBrand'", LinearLayout.class);
        rlChooseCarBrandClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etOwer = Utils.findRequiredViewAsType(source, R.id.etOwer, "field 'etOwer'", ClearableEditText.class);
        View view2;
        // A second local variable is used here, but the steps match the other clickable views.
        // Which variable holds the view has no effect on the binding.
        view2 = Utils.findRequiredView(source, R.id.tvRegionShort, "field 'tvRegionShort' and method 'onViewClicked'");
        target.tvRegionShort = Utils.castView(view2, R.id.tvRegionShort, "field 'tvRegionShort'", TextView.class);
        regionShortClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCarPlate = Utils.findRequiredViewAsType(source, R.id.etCarPlate, "field 'etCarPlate'", ClearableEditText.class);
        // Both the region text and the whole region row are clickable, so a tap on either reaches
        // onViewClicked, each with its own view.
        view = Utils.findRequiredView(source, R.id.llSelectRegion, "field 'llSelectRegion' and method 'onViewClicked'");
        target.llSelectRegion = Utils.castView(view, R.id.llSelectRegion, "field 'llSelectRegion'", LinearLayout.class);
        llSelectRegionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etBrand = Utils.findRequiredViewAsType(source, R.id.etBrand, "field 'etBrand'", ClearableEditText.class);
        target.etEngineNo = Utils.findRequiredViewAsType(source, R.id.etEngineNo, "field 'etEngineNo'", ClearableEditText.class);

        // The date and registration-date rows bind their text, arrow and container but get no
        // listener here. Taps on them are not routed through this binding.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.ivdateArrow = Utils.findRequiredViewAsType(source, R.id.ivdateArrow, "field 'ivdateArrow'", ImageView.class);
        target.rlChoosedate = Utils.findRequiredViewAsType(source, R.id.rlChoosedate, "field 'rlChoosedate'", LinearLayout.class);
        target.tvCC = Utils.findRequiredViewAsType(source, R.id.tvCC, "field 'tvCC'", TextView.class);
        target.ivCC = Utils.findRequiredViewAsType(source, R.id.ivCC, "field 'ivCC'", ImageView.class);
        target.rlChooseCCDate = Utils.findRequiredViewAsType(source, R.id.rlChooseCCDate, "field 'rlChooseCCDate'", LinearLayout.class);
        target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tvCarColor, "field 'tvCarColor'", TextView.class);
        target.ivCarColor = Utils.findRequiredViewAsType(source, R.id.ivCarColor, "field 'ivCarColor'", ImageView.class);
        // The colour, use and city rows follow the same pattern: bind, keep the view, then attach
        // a debouncing listener that forwards to the shared handler.
        view = Utils.findRequiredView(source, R.id.rlChooseCarColor, "field 'rlChooseCarColor' and method 'onViewClicked'");
        target.rlChooseCarColor = Utils.castView(view, R.id.rlChooseCarColor, "field 'rlChooseCarColor'", LinearLayout.class);
        rlChooseCarColorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSeat = Utils.findRequiredViewAsType(source, R.id.etSeat, "field 'etSeat'", ClearableEditText.class);
        target.tvCarUseCharacter = Utils.findRequiredViewAsType(source, R.id.tvCarUseCharacter, "field 'tvCarUseCharacter'", TextView.class);
        target.ivCarUseCharacter = Utils.findRequiredViewAsType(source, R.id.ivCarUseCharacter, "field 'ivCarUseCharacter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlCarUseCharacter, "field 'rlCarUseCharacter' and method 'onViewClicked'");
        target.rlCarUseCharacter = Utils.castView(view, R.id.rlCarUseCharacter, "field 'rlCarUseCharacter'", LinearLayout.class);
        rlCarUseCharacterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // For the city, only the arrow image and the clickable row are bound. No city text field
        // is looked up.
        target.ivCarCity = Utils.findRequiredViewAsType(source, R.id.ivCarCity, "field 'ivCarCity'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlChooseCarCity, "field 'rlChooseCarCity' and method 'onViewClicked'");
        target.rlChooseCarCity = Utils.castView(view, R.id.rlChooseCarCity, "field 'rlChooseCarCity'", LinearLayout.class);
        rlChooseCarCityClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTransferTimes = Utils.findRequiredViewAsType(source, R.id.etTransferTimes, "field 'etTransferTimes'", ClearableEditText.class);
        target.etMileage = Utils.findRequiredViewAsType(source, R.id.etMileage, "field 'etMileage'", ClearableEditText.class);
        // rootDriving is typed only as ViewGroup, so the layout can use any container class for
        // this id without breaking the cast.
        target.rootDriving = Utils.findRequiredViewAsType(source, R.id.root_driving, "field 'rootDriving'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // Reading the target into a local lets the flag be cleared at once while the fields are
        // still reachable for nulling.
        DrivingLicenseKGActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set before any field is touched, so any later call sees the cleared state and throws.
        this.target = null;

        target.etVin = null;
        target.tvOk = null;
        target.tvCarBrand = null;
        target.ivCarBrand = null;
        target.rlChooseCarBrand = null;
        target.etOwer = null;
        target.tvRegionShort = null;
        target.etCarPlate = null;
        target.llSelectRegion = null;
        target.etBrand = null;
        target.etEngineNo = null;

        target.tvDate = null;
        target.ivdateArrow = null;
        target.rlChoosedate = null;
        target.tvCC = null;
        target.ivCC = null;
        target.rlChooseCCDate = null;
        target.tvCarColor = null;
        target.ivCarColor = null;
        target.rlChooseCarColor = null;
        target.etSeat = null;
        target.tvCarUseCharacter = null;
        target.ivCarUseCharacter = null;
        target.rlCarUseCharacter = null;
        target.ivCarCity = null;
        target.rlChooseCarCity = null;
        target.etTransferTimes = null;
        target.etMileage = null;
        target.rootDriving = null;

        // Each listener captures the activity, so leaving one attached would keep the activity
        // reachable through its view. All seven are detached, in the order they were attached.
        tvOkClickView.setOnClickListener(null);
        tvOkClickView = null;
        rlChooseCarBrandClickView.setOnClickListener(null);
        rlChooseCarBrandClickView = null;
        regionShortClickView.setOnClickListener(null);
        regionShortClickView = null;
        llSelectRegionClickView.setOnClickListener(null);
        llSelectRegionClickView = null;
        rlChooseCarColorClickView.setOnClickListener(null);
        rlChooseCarColorClickView = null;
        rlCarUseCharacterClickView.setOnClickListener(null);
        rlCarUseCharacterClickView = null;
        rlChooseCarCityClickView.setOnClickListener(null);
        rlChooseCarCityClickView = null;
        // Called last so the base class clears its own fields and its own flag after this subclass
        // is done.
        super.unbind();

    }
}
