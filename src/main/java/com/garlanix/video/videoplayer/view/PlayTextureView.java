package com.garlanix.video.videoplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;

/**
 * TextureView the video is drawn on. setVideoSize gives it the on-screen size of the video; the
 * surface texture becomes available once the view is attached, and a listener set through
 * setOnSurfaceAvailableListener is told when that happens.
 */
public class PlayTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    private int videoWidth;
    private int videoHeight;
    private OnSurfaceAvailableListener onSurfaceAvailableListener;

    public PlayTextureView(Context context) {
        this(context, null);
    }

    public PlayTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    /**
     * Sizes the view to width x height pixels.
     */
    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth > 0 && videoHeight > 0) {
            setMeasuredDimension(resolveSize(videoWidth, widthMeasureSpec),
                    resolveSize(videoHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnSurfaceAvailableListener(OnSurfaceAvailableListener listener) {
        this.onSurfaceAvailableListener = listener;
        SurfaceTexture texture = getSurfaceTexture();
        if (listener != null && texture != null) {
            listener.onSurfaceAvailable(texture);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (onSurfaceAvailableListener != null) {
            onSurfaceAvailableListener.onSurfaceAvailable(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (onSurfaceAvailableListener != null) {
            onSurfaceAvailableListener.onSurfaceDestroyed();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Told when the surface the video can be drawn on comes and goes.
     */
    public interface OnSurfaceAvailableListener {
        void onSurfaceAvailable(SurfaceTexture surfaceTexture);

        void onSurfaceDestroyed();
    }
}
