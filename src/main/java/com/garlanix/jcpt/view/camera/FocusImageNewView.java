package com.garlanix.jcpt.view.camera;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Focus marker of the CameraX screen: the same marker as FocusImageView, used without an
 * exposure bar, so it always hides itself a few seconds after the focus result.
 */
public class FocusImageNewView extends FocusImageView {

    public FocusImageNewView(Context context) {
        super(context);
    }

    public FocusImageNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusImageNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
