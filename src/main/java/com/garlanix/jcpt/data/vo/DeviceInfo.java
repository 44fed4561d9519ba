package com.garlanix.jcpt.data.vo;

/**
 * Device description sent as the deviceInfo request parameter (serialized through its getters).
 */
public class DeviceInfo {

    private String platform;
    private String brand;
    private String model;
    private String systemVersion;
    private String resolution;

    public DeviceInfo() {
    }

    public DeviceInfo(String platform, String brand, String model, String systemVersion, String resolution) {
        this.platform = platform;
        this.brand = brand;
        this.model = model;
        this.systemVersion = systemVersion;
        this.resolution = resolution;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
