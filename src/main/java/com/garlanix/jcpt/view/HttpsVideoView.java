package com.garlanix.jcpt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView used for both local files and http(s) video addresses. It keeps the video's aspect
 * ratio and centres it in the space it is given.
 */
public class HttpsVideoView extends VideoView {

    public HttpsVideoView(Context context) {
        super(context);
    }

    public HttpsVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HttpsVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
