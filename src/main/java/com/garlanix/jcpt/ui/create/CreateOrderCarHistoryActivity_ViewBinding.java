/*
 * Links CreateOrderCarHistoryActivity's view fields to the views in its content layout and routes
 * taps on six of them to the activity's onClick. The constructor looks up each id in the given
 * root view, casts it to the field's type and assigns it. It also keeps the six tappable views so
 * unbind can detach their listeners. unbind clears every assigned field and listener and must be
 * called at most once.
 */
package com.garlanix.jcpt.ui.create;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

public class CreateOrderCarHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private CreateOrderCarHistoryActivity target;

    /**
     * The six views with click listeners are kept here only so unbind can remove those listeners.
     */
    private View viewTitleReturn;
    private View viewTvRight;
    private View viewImgVin;
    private View viewRelChooseBrand;
    private View viewRelPlateCity;
    private View viewTxtSubmit;

    public CreateOrderCarHistoryActivity_ViewBinding(CreateOrderCarHistoryActivity target) {
        // Without an explicit root, views are looked up in the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CreateOrderCarHistoryActivity_ViewBinding(final CreateOrderCarHistoryActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is not present under source, and the description
        // string names the field in that error.
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.title_content, "field 'titleContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_return, "field 'titleReturn' and method 'onClick'");
        target.titleReturn = Utils.castView(view, R.id.title_return, "field 'titleReturn'", ImageView.class);
        viewTitleReturn = view;
        // DebouncingOnClickListener filters rapid repeated clicks; every tap is passed to the
        // activity's single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtVin = Utils.findRequiredViewAsType(source, R.id.edt_vin, "field 'edtVin'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_vin, "field 'imgVin' and method 'onClick'");
        target.imgVin = Utils.castView(view, R.id.img_vin, "field 'imgVin'", ImageView.class);
        viewImgVin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.relVin = Utils.findRequiredViewAsType(source, R.id.rel_vin, "field 'relVin'", RelativeLayout.class);
        target.txtModel = Utils.findRequiredViewAsType(source, R.id.txt_model, "field 'txtModel'", TextView.class);
        target.imgModel = Utils.findRequiredViewAsType(source, R.id.img_model, "field 'imgModel'", ImageView.class);
        // The style row shares the same onClick as the other five, which handles its VIN and
        // analysis checks.
        view = Utils.findRequiredView(source, R.id.rel_choose_brand, "field 'rel_choose_brand' and method 'onClick'");
        target.rel_choose_brand = Utils.castView(view, R.id.rel_choose_brand, "field 'rel_choose_brand'", RelativeLayout.class);
        viewRelChooseBrand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txtPlateCity = Utils.findRequiredViewAsType(source, R.id.txt_plate_city, "field 'txtPlateCity'", TextView.class);
        target.imgPlateCity = Utils.findRequiredViewAsType(source, R.id.img_plate_city, "field 'imgPlateCity'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rel_plate_city, "field 'relPlateCity' and method 'onClick'");
        target.relPlateCity = Utils.castView(view, R.id.rel_plate_city, "field 'relPlateCity'", RelativeLayout.class);
        viewRelPlateCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.txtRegDate = Utils.findRequiredViewAsType(source, R.id.txt_reg_date, "field 'txtRegDate'", TextView.class);
        target.imgRegDate = Utils.findRequiredViewAsType(source, R.id.img_reg_date, "field 'imgRegDate'", ImageView.class);
        target.relRegDate = Utils.findRequiredViewAsType(source, R.id.rel_reg_date, "field 'relRegDate'", RelativeLayout.class);
        target.edtMileage = Utils.findRequiredViewAsType(source, R.id.edt_mileage, "field 'edtMileage'", EditText.class);
        target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'txtUnit'", TextView.class);
        target.relMileage = Utils.findRequiredViewAsType(source, R.id.rel_mileage, "field 'relMileage'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClick'");
        target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
        viewTxtSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last two views are used by the activity's keyboard handling and need no click
        // listener.
        target.rootDriving = Utils.findRequiredViewAsType(source, R.id.root_driving, "field 'rootDriving'", ViewGroup.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    }

    @Override
    public void unbind() {
        CreateOrderCarHistoryActivity target = this.target;
        // A second call fails immediately because target is already null, so each field is cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's view references.
        target.titleContent = null;
        target.titleReturn = null;
        target.tvRight = null;
        target.edtVin = null;
        target.imgVin = null;
        target.relVin = null;
        target.txtModel = null;
        target.imgModel = null;
        target.rel_choose_brand = null;
        target.txtPlateCity = null;
        target.imgPlateCity = null;
        target.relPlateCity = null;
        target.txtRegDate = null;
        target.imgRegDate = null;
        target.relRegDate = null;
        target.edtMileage = null;
        target.txtUnit = null;
        target.relMileage = null;
        target.txtSubmit = null;
        target.rootDriving = null;
        target.scrollview = null;

        // Detaching listeners drops each anonymous listener's reference to the activity before the
        // stored views are released.
        viewTitleReturn.setOnClickListener(null);
        viewTitleReturn = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewImgVin.setOnClickListener(null);
        viewImgVin = null;
        viewRelChooseBrand.setOnClickListener(null);
        viewRelChooseBrand = null;
        viewRelPlateCity.setOnClickListener(null);
        viewRelPlateCity = null;
        viewTxtSubmit.setOnClickListener(null);
        viewTxtSubmit = null;
    }
}
