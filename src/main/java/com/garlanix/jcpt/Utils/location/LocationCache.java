package com.garlanix.jcpt.Utils.location;

/**
 * The process-wide location cache that LocationUtil.getLocationCache hands out. It holds no data
 * yet; the last fix itself is kept by AppContext.setLocationInfo.
 */
public class LocationCache {

    public LocationCache() {
    }
}
