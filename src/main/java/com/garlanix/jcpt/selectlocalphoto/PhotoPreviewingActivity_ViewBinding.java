/*
 * Binds the views of a PhotoPreviewingActivity layout to the activity's fields. Clicks on the
 * close, recapture and confirm views go to the activity's onViewClicked through debouncing
 * listeners. The constructor needs the layout already in place, because every lookup is required
 * and fails when its view is missing. unbind undoes all of this exactly once and throws if it is
 * called again.
 */
package com.garlanix.jcpt.selectlocalphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.SlidingDrawerLayout;

import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoPreviewingActivity_ViewBinding implements Unbinder {
    /**
     * The target is set to null by unbind, which then serves as the marker that the bindings are
     * gone.
     */
    private PhotoPreviewingActivity target;

    /**
     * These three clickable views are kept so unbind can remove their listeners.
     */
    private View ivClosedView;
    private View tvRecaptureView;
    private View tvConfirmView;

    public PhotoPreviewingActivity_ViewBinding(PhotoPreviewingActivity target) {
        // Searches the window's decor view, so any view in the whole activity hierarchy can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoPreviewingActivity_ViewBinding(final PhotoPreviewingActivity target, View source) {
        this.target = target;

        View view;
        target.tvBigTile = Utils.findRequiredViewAsType(source, R.id.tvBigTile, "field 'tvBigTile'", TextView.class);
        // The description string is used in the error raised when the ivClosed view is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.ivClosed, "field 'ivClosed' and method 'onViewClicked'");
        target.ivClosed = Utils.castView(view, R.id.ivClosed, "field 'ivClosed'", ImageView.class);
        ivClosedView = view;
        // The debouncing listener ignores rapid repeated clicks, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlBigTitle = Utils.findRequiredViewAsType(source, R.id.rlBigTitle, "field 'rlBigTitle'", RelativeLayout.class);
        target.ivBigPhoto = Utils.findRequiredViewAsType(source, R.id.ivBigPhoto, "field 'ivBigPhoto'", PhotoDraweeView.class);
        target.slidingdrawer = Utils.findRequiredViewAsType(source, R.id.slidingdrawer, "field 'slidingdrawer'", SlidingDrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.tvRecapture, "field 'tvRecapture' and method 'onViewClicked'");
        target.tvRecapture = Utils.castView(view, R.id.tvRecapture, "field 'tvRecapture'", TextView.class);
        tvRecaptureView = view;
        // The same debounced listener pattern as above is applied to the recapture view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        // The same debounced listener pattern is applied to the confirm view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlControl = Utils.findRequiredViewAsType(source, R.id.rlControl, "field 'rlControl'", RelativeLayout.class);
        // llPP is looked up and cast as a RelativeLayout, so the layout's view with that id must
        // be one.
        target.llPP = Utils.findRequiredViewAsType(source, R.id.llPP, "field 'llPP'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PhotoPreviewingActivity target = this.target;
        // A second call fails loudly instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All the activity's view fields are cleared so the views can be collected even if the
        // activity object lingers.
        target.tvBigTile = null;
        target.ivClosed = null;
        target.rlBigTitle = null;
        target.ivBigPhoto = null;
        target.slidingdrawer = null;
        target.tvRecapture = null;
        target.tvConfirm = null;
        target.rlControl = null;
        target.llPP = null;

        // The listeners are removed so the views no longer hold the anonymous listeners, which
        // capture the target.
        ivClosedView.setOnClickListener(null);
        ivClosedView = null;
        tvRecaptureView.setOnClickListener(null);
        tvRecaptureView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
