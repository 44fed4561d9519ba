/*
 * Connects PlayVideoActiviy's annotated fields to views found in a source view and routes clicks
 * on three views to the activity's single onClick. The one-argument constructor uses the window's
 * decor view as that source. The three view fields keep the clicked views so that unbind can
 * detach their listeners and clear every reference it set.
 */
package com.garlanix.jcpt.ui.media;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.HttpsVideoView;

public class PlayVideoActiviy_ViewBinding implements Unbinder {
    private PlayVideoActiviy target;

    private View view2131297034;
    private View view2131297238;
    private View view2131298036;

    public PlayVideoActiviy_ViewBinding(PlayVideoActiviy target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayVideoActiviy_ViewBinding(final PlayVideoActiviy target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw IllegalStateException, quoting the
        // description string, when the id is missing from the layout, so a layout without any of
        // these ids fails at bind time.
        target.mScalableVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mScalableVideoView'", HttpsVideoView.class);
        view = Utils.findRequiredView(source, R.id.playImageView, "field 'mPlayImageView' and method 'onClick'");
        target.mPlayImageView = Utils.castView(view, R.id.playImageView, "field 'mPlayImageView'", ImageView.class);
        view2131297238 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewStub.class);
        target.titleContent = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llVideo, "field 'llVideo' and method 'onClick'");
        target.llVideo = Utils.castView(view, R.id.llVideo, "field 'llVideo'", RelativeLayout.class);
        view2131297034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvLeft only gets a click listener; no field on the target holds this view.
        view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onClick'");
        view2131298036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PlayVideoActiviy target = this.target;
        // Clearing target here makes a second unbind throw, so only the first call detaches
        // listeners and nulls fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScalableVideoView = null;
        target.mPlayImageView = null;
        target.loading = null;
        target.titleContent = null;
        target.llVideo = null;

        view2131297238.setOnClickListener(null);
        view2131297238 = null;
        view2131297034.setOnClickListener(null);
        view2131297034 = null;
        view2131298036.setOnClickListener(null);
        view2131298036 = null;
    }
}
