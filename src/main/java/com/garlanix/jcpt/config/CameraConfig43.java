/*
 * Supplies fixed 4:3 camera settings: ratio 1.3333 (4/3 cut to four decimals), unit sides 4 and 3,
 * type code 1.
 */
package com.garlanix.jcpt.config;

/**
 * @desc  4_3 摄影配置信息
 */
public class CameraConfig43 implements ICameraConfig {
    @Override
    public float getWhRatio() {
        return 1.3333F;
    }

    @Override
    public int getUnitWidth() {
        return 4;
    }

    @Override
    public int getUnitHeight() {
        return 3;
    }

    @Override
    public int getType() {
        return 1;
    }
}
