/*
 * Binds eleven views of a PhotoSampleActivity layout to its annotated fields by looking each one
 * up under a root view and checking its type, and clears them again in unbind. No click listeners
 * are attached here; the activity sets its own in setListener and initView. The one-argument
 * constructor binds against the window's decor view, so the content view must be set first.
 */
package com.garlanix.jcpt.ui.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlanix.jcpt.R;
import com.garlanix.jcpt.view.MultiTouchViewPager;
import com.garlanix.jcpt.view.MyErrorLayout;

public class PhotoSampleActivity_ViewBinding implements Unbinder {
    private PhotoSampleActivity target;


    public PhotoSampleActivity_ViewBinding(PhotoSampleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoSampleActivity_ViewBinding(PhotoSampleActivity target, View source) {
        this.target = target;

        // rlTitleBar is declared as a plain View, so it gets no type check, unlike the others.
        target.rlTitleBar = Utils.findRequiredView(source, R.id.rlTitleBar, "field 'rlTitleBar'");
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        // Field names need not match ids: viewPager goes into pdvp, and a missing or wrongly typed
        // view throws with the quoted description.
        target.pdvp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pdvp'", MultiTouchViewPager.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", MyErrorLayout.class);
        target.tvVideoContent = Utils.findRequiredViewAsType(source, R.id.tv_video_content, "field 'tvVideoContent'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.llDescribe = Utils.findRequiredViewAsType(source, R.id.ll_describe, "field 'llDescribe'", LinearLayout.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    }

    @Override
    public void unbind() {
        PhotoSampleActivity target = this.target;
        // A second unbind throws. After the first, the activity's view fields are null, which the
        // null check on llError in showError allows for.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitleBar = null;
        target.tvLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.pdvp = null;
        target.tv_describe = null;
        target.llError = null;
        target.tvVideoContent = null;
        target.rlBottom = null;
        target.llDescribe = null;
        target.ivVideo = null;
    }
}
