package com.garlanix.jcpt.view.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the picture just taken over the preview for the length of an animation, then hides and
 * tells the TakePictureListener that the animation ended (with the picture and whether it was a
 * video).
 */
public class TempImageView extends AppCompatImageView implements Animation.AnimationListener {

    private CameraContainer.TakePictureListener listener;
    private boolean video;
    private Bitmap bitmap;

    public TempImageView(Context context) {
        super(context);
    }

    public TempImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TempImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(CameraContainer.TakePictureListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the shown picture is the first frame of a video.
     */
    public void isVideo(boolean isVideo) {
        this.video = isVideo;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        super.setImageBitmap(bm);
    }

    /**
     * Shows the picture and plays the animation with the given resource id.
     */
    public void startAnimation(int animationResId) {
        if (animationResId == 0) {
            onAnimationEnd(null);
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), animationResId);
        animation.setAnimationListener(this);
        setVisibility(View.VISIBLE);
        startAnimation(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        setVisibility(View.GONE);
        if (listener != null) {
            listener.onAnimtionEnd(bitmap, video);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
