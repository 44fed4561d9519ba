/*
 * Rocks a target object's rotation property back and forth with an ObjectAnimator and logs that
 * the animation has started.
 */
package com.garlanix.jcpt.animation;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.garlanix.jcpt.Utils.LogUtil;

public class OrderNoticeAnimator {

    public void alwayWave(Object target) {
        ObjectAnimator waveAnimator = new ObjectAnimator();
        waveAnimator.setTarget(target);
        //这里设置动画的属性Property的值
        waveAnimator.setPropertyName("rotation");
        // The angle goes 0 → -10 → 10 → 0 degrees in each cycle. A repeat count of 20 means the
        // cycle plays 21 times, about 21 seconds at 1000 ms each. The target needs a float
        // rotation setter, as a View has.
        waveAnimator.setFloatValues(0.0f, -10.0f, 10.0f, 0.0f);//旋转的幅度范围
        waveAnimator.setDuration(1000);//动画时间
        waveAnimator.setRepeatCount(20);//重复次数
        waveAnimator.setInterpolator(new LinearInterpolator());//设置插值器
        waveAnimator.start();//开始进行动画
        LogUtil.e("TAG", "动画执行中.....");
    }
}
