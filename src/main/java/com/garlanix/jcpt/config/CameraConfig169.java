/*
 * Supplies fixed 16:9 camera settings: ratio 1.7777 (16/9 cut to four decimals), unit sides 16 and
 * 9, type code 0.
 */
package com.garlanix.jcpt.config;

/**
 * @desc 16_9 摄影配置信息
 */
public class CameraConfig169 implements ICameraConfig {
    @Override
    public float getWhRatio() {
        return 1.7777F;
    }

    @Override
    public int getUnitWidth() {
        return 16;
    }

    @Override
    public int getUnitHeight() {
        return 9;
    }

    @Override
    public int getType() {
        return 0;
    }
}
