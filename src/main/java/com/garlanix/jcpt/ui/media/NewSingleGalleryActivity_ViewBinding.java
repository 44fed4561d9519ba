/*
 * Wires the views of a NewSingleGalleryActivity layout into the activity's fields and sends clicks
 * on five of them to the activity's single onClick method. The two-argument constructor looks up
 * each required view under the given root and casts it to the field's type. For each clickable
 * view it keeps a reference in a private field and attaches a debouncing listener. The
 * one-argument constructor uses the window's decor view as the root. unbind may run only once: it
 * clears the activity fields and detaches every listener it attached, and a second call throws.
 */
package com.garlanix.jcpt.ui.media;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Keeps the target from binding until unbind; a null target marks the bindings as cleared.
 */
public class NewSingleGalleryActivity_ViewBinding implements Unbinder {
    private NewSingleGalleryActivity target;

    /**
     * Each of these holds a view that got a click listener, so unbind can remove it; tvLeft and
     * iv_play are not stored in any activity field, so these references are the only handle on
     * them.
     */
    private View view7f09073d;
    private View view7f0903bd;
    private View view7f0900a7;
    private View view7f0906f4;
    private View view7f09027c;

    public NewSingleGalleryActivity_ViewBinding(NewSingleGalleryActivity target) {
        // Binds against the whole window, so setContentView must already have run or the
        // required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public NewSingleGalleryActivity_ViewBinding(final NewSingleGalleryActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // One lookup serves both as the field value and as the click source; the quoted
        // description is used in the exception if the view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        view7f09073d = view;
        // The debouncing listener drops repeated taps that come in quick succession, and all five
        // views share one onClick, so the activity must tell the sources apart by the View
        // argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pdv, "field 'pdv' and method 'onClick'");
        target.pdv = Utils.castView(view, R.id.pdv, "field 'pdv'", PhotoDraweeView.class);
        view7f0903bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPicDescription = Utils.findRequiredViewAsType(source, R.id.tvPicDescription, "field 'tvPicDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_upload_pic, "field 'btnUploadPic' and method 'onClick'");
        target.btnUploadPic = Utils.castView(view, R.id.btn_upload_pic, "field 'btnUploadPic'", Button.class);
        view7f0900a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlCameraFoot = Utils.findRequiredViewAsType(source, R.id.rlCameraFoot, "field 'rlCameraFoot'", RelativeLayout.class);
        target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
        // tvLeft and iv_play have no activity field and are looked up only to attach the shared
        // click handler.
        view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onClick'");
        view7f0906f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "method 'onClick'");
        view7f09027c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewSingleGalleryActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here rather than calling
        // setOnClickListener on the views nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.pdv = null;
        target.tvPicDescription = null;
        target.btnUploadPic = null;
        target.rlCameraFoot = null;
        target.rlPlay = null;
        target.rlTitleBar = null;

        // Removing the listeners drops the anonymous classes' reference to the activity, which
        // each captured through the final target parameter.
        view7f09073d.setOnClickListener(null);
        view7f09073d = null;
        view7f0903bd.setOnClickListener(null);
        view7f0903bd = null;
        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;
        view7f0906f4.setOnClickListener(null);
        view7f0906f4 = null;
        view7f09027c.setOnClickListener(null);
        view7f09027c = null;
    }
}
