/*
 * Builds the scale animations for showing and hiding a layout, both pivoting on the view's
 * top-left corner and lasting Constant.AnimationDuration; each call returns a new Animation
 * object.
 */
package com.garlanix.jcpt.ui.Camera;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.garlanix.jcpt.constant.Constant;

/**
 * 动画效果
 */

public class AnimationHelper {

    //布局打开动画
    public static Animation getStartAnimation() {
        // Grows from 10% to full size on both axes; a pivot of (0, 0) relative to the view itself
        // keeps the top-left corner fixed.
        Animation startAnim = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        startAnim.setDuration(Constant.AnimationDuration);
        return startAnim;
    }

    //布局隐藏动画
    public static Animation getEndAnimation() {
        // Mirror of the opening animation: it shrinks from full size to 10% toward the same
        // corner.
        Animation endAnim = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        endAnim.setDuration(Constant.AnimationDuration);
        return endAnim;
    }

}
