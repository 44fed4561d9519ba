/*
 * Connects the views of a single-shot camera screen to fields of SingleShotCameraActivity, and
 * later releases them. The constructor looks up each view by resource id under a root view, checks
 * its type and assigns it to the matching activity field. unbind sets those same fields back to
 * null. The calls must be paired: bind once through a constructor, then unbind once, because a
 * second unbind throws. The activity's fields are the state both sides share, and target is this
 * object's only link to the activity.
 */
package com.garlanix.jcpt.ui.Camera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.VerticalSeekBar;
import com.garlanix.jcpt.view.camera.FocusImageView;

import me.relex.photodraweeview.PhotoDraweeView;

public class SingleShotCameraActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value marks the bindings as already
     * cleared, which is how unbind rejects a second call.
     */
    private SingleShotCameraActivity target;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * activity window. The content view must already be set, or the required lookups below fail.
     */
    public SingleShotCameraActivity_ViewBinding(SingleShotCameraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds from an explicit root view. Every lookup is required: Utils.findRequiredViewAsType
     * throws when the id is not found under source or the view is not of the given class. The
     * quoted field description goes into that error message. Assignments run in order, so a
     * failure partway leaves earlier fields set and later ones unassigned.
     */
    public SingleShotCameraActivity_ViewBinding(SingleShotCameraActivity target, View source) {
        // Recorded before any lookup so that unbind later has the activity whose fields it must
        // clear.
        this.target = target;

        target
                .surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
        target
                .flSurfaceViewLayout = Utils.findRequiredViewAsType(source, R.id.fl_surfaceView, "field 'flSurfaceViewLayout'", RelativeLayout.class);
        target
                .ivBigPhoto = Utils.findRequiredViewAsType(source, R.id.ivBigPhoto, "field 'ivBigPhoto'", PhotoDraweeView.class);
        target
                .ivDrivingLicenceExample = Utils.findRequiredViewAsType(source, R.id.ivDrivingLicenceExample, "field 'ivDrivingLicenceExample'", PhotoDraweeView.class);
        target
                .tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        target
                .tvLeftLand = Utils.findRequiredViewAsType(source, R.id.tvLeftLand, "field 'tvLeftLand'", TextView.class);
        target
                .tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target
                .tvTitleLand = Utils.findRequiredViewAsType(source, R.id.tvTitleLand, "field 'tvTitleLand'", TextView.class);
        target
                .tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target
                .tvRightLand = Utils.findRequiredViewAsType(source, R.id.tvRightLand, "field 'tvRightLand'", TextView.class);
        target
                .rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rlTitleBar, "field 'rlTitleBar'", RelativeLayout.class);
        target
                .tvShootTipLand = Utils.findRequiredViewAsType(source, R.id.tvShootTipLand, "field 'tvShootTipLand'", TextView.class);
        target
                .llShootTipLand = Utils.findRequiredViewAsType(source, R.id.llShootTipLand, "field 'llShootTipLand'", LinearLayout.class);
        target
                .tvShootTip = Utils.findRequiredViewAsType(source, R.id.tvShootTip, "field 'tvShootTip'", TextView.class);
        target
                .ivOutline = Utils.findRequiredViewAsType(source, R.id.ivOutline, "field 'ivOutline'", SimpleDraweeView.class);
        // The field name differs from its id (iv_focus), so renaming either one means editing this
        // line by hand.
        target
                .focusImageView = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'focusImageView'", FocusImageView.class);
        target
                .ivCapture = Utils.findRequiredViewAsType(source, R.id.ivCapture, "field 'ivCapture'", ImageView.class);
        target
                .ivFlashToggle = Utils.findRequiredViewAsType(source, R.id.ivFlashToggle, "field 'ivFlashToggle'", ImageView.class);
        target
                .ivSwitchCamera = Utils.findRequiredViewAsType(source, R.id.ivSwitchCamera, "field 'ivSwitchCamera'", ImageView.class);
        target
                .rlCaptureLayout = Utils.findRequiredViewAsType(source, R.id.rlCaptureLayout, "field 'rlCaptureLayout'", RelativeLayout.class);
        target
                .tvRecapture = Utils.findRequiredViewAsType(source, R.id.tvRecapture, "field 'tvRecapture'", TextView.class);
        target
                .tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        target
                .rlControl = Utils.findRequiredViewAsType(source, R.id.rlControl, "field 'rlControl'", RelativeLayout.class);
        target
                .llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target
                .ivDrivingLicenceOutline = Utils.findRequiredViewAsType(source, R.id.ivDrivingLicenceOutline, "field 'ivDrivingLicenceOutline'", ImageView.class);
        target
                .flRight = Utils.findRequiredViewAsType(source, R.id.flRight, "field 'flRight'", FrameLayout.class);
        // Like iv_focus above, these ids use underscores while the fields do not. The pairing
        // exists only in these two lines.
        target
                .ivExampleIcon = Utils.findRequiredViewAsType(source, R.id.iv_example_icon, "field 'ivExampleIcon'", ImageView.class);
        target
                .slExample = Utils.findRequiredViewAsType(source, R.id.sl_example, "field 'slExample'", ScrollView.class);
        target
                .tvKnow = Utils.findRequiredViewAsType(source, R.id.tvKnow, "field 'tvKnow'", TextView.class);
        target
                .tvKnowL = Utils.findRequiredViewAsType(source, R.id.tvKnowL, "field 'tvKnowL'", TextView.class);
        target
                .llExample = Utils.findRequiredViewAsType(source, R.id.llExample, "field 'llExample'", LinearLayout.class);
        target
                .pdv = Utils.findRequiredViewAsType(source, R.id.pdv, "field 'pdv'", PhotoDraweeView.class);
        target
                .flLeft = Utils.findRequiredViewAsType(source, R.id.flLeft, "field 'flLeft'", FrameLayout.class);
        target
                .ivClosed = Utils.findRequiredViewAsType(source, R.id.ivClosed, "field 'ivClosed'", ImageView.class);
        target
                .rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
        // Uses findRequiredView with no class check, so the field gets a plain View and any view
        // type under that id is accepted.
        target
                .vwbg = Utils.findRequiredView(source, R.id.vwbg, "field 'vwbg'");
        // The layout must declare this id as a VerticalSeekBar, or the type check throws just as
        // it does for the framework widgets.
        target
                .vSeekBar = Utils.findRequiredViewAsType(source, R.id.vSeekBar, "field 'vSeekBar'", VerticalSeekBar.class);
        target
                .ivLamp = Utils.findRequiredViewAsType(source, R.id.ivLamp, "field 'ivLamp'", ImageView.class);
        target
                .tvLamp = Utils.findRequiredViewAsType(source, R.id.tvLamp, "field 'tvLamp'", TextView.class);
        target
                .llLamp = Utils.findRequiredViewAsType(source, R.id.llLamp, "field 'llLamp'", LinearLayout.class);
        target
                .llset = Utils.findRequiredViewAsType(source, R.id.llset, "field 'llset'", LinearLayout.class);
        target
                .ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", ImageView.class);
        target
                .tvSkip = Utils.findRequiredViewAsType(source, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    }

    @Override
    public void unbind() {
        SingleShotCameraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must match the constructor's assignments one to one. A field bound above but
        // left out here keeps its view reference after unbind, holding that view in memory for as
        // long as the activity lives.
        target.surfaceView = null;
        target.flSurfaceViewLayout = null;
        target.ivBigPhoto = null;
        target.ivDrivingLicenceExample = null;
        target.tvLeft = null;
        target.tvLeftLand = null;
        target.tvTitle = null;
        target.tvTitleLand = null;
        target.tvRight = null;
        target.tvRightLand = null;
        target.rlTitleBar = null;
        target.tvShootTipLand = null;
        target.llShootTipLand = null;
        target.tvShootTip = null;
        target.ivOutline = null;
        target.focusImageView = null;
        target.ivCapture = null;
        target.ivFlashToggle = null;
        target.ivSwitchCamera = null;
        target.rlCaptureLayout = null;
        target.tvRecapture = null;
        target.tvConfirm = null;
        target.rlControl = null;
        target.llBottom = null;
        target.ivDrivingLicenceOutline = null;
        target.flRight = null;
        target.ivExampleIcon = null;
        target.slExample = null;
        target.tvKnow = null;
        target.tvKnowL = null;
        target.llExample = null;
        target.pdv = null;
        target.flLeft = null;
        target.ivClosed = null;
        target.rlRoot = null;
        // Cleared like the typed fields, even though it was bound without a class check.
        target.vwbg = null;
        target.vSeekBar = null;
        target.ivLamp = null;
        target.tvLamp = null;
        target.llLamp = null;
        target.llset = null;
        target.ivAlbum = null;
        // After this last assignment, target stays null for good, since only a constructor sets
        // it. Binding again needs a new instance rather than reusing this one.
        target.tvSkip = null;
    }
}
