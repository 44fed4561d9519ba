/*
 * Describes a camera aspect: width/height ratio, unit sides and type code.
 */
package com.garlanix.jcpt.config;

/**
 * @desc 自定义相机配置接口
 */
public interface ICameraConfig {
    float getWhRatio();
    int getUnitWidth();
    int getUnitHeight();
    int getType();
}
