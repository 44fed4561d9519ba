/*
 * Chooses and builds a location source by type, and checks location permissions and GPS state.
 * getLocationClient returns a fresh AMap client or the shared system client, and one shared
 * LocationCache is created on first request.
 */
package com.garlanix.jcpt.Utils.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocationClient;

public class LocationUtil {
    //定位方式
    public static int GPS_SYSTEM = 0;
    /**
     * GPS_HW and GPS_WZ have no branch in getLocationClient.
     */
    public static int GPS_AMP = 2;
    public static int GPS_HW = 1;
    public static int GPS_WZ = 3;

    private static LocationCache locationCache;
    Context mContext;

    /**
     * Created on the first call and shared across all LocationUtil instances.
     */
    public static LocationCache getLocationCache() {
        if (locationCache == null) {
            locationCache = new LocationCache();
        }
        return locationCache;
    }

    public LocationUtil(Context cn) {
        this.mContext = cn;
    }

    LocationClient locationClient;
    public static int TYPE_NO = 0, TYPE_ONCE = 1, TYPE_FORCE = 2;

    /**
     * For GPS_AMP, the AMap privacy flags are set before AmapLocationImpl builds its
     * AMapLocationClient. Any type other than GPS_AMP or GPS_SYSTEM leaves the field unchanged and
     * returns the last client or null.
     */
    public LocationClient getLocationClient(int type) {
        if (type == GPS_AMP) {
            AMapLocationClient.updatePrivacyShow(mContext, true, true);
            AMapLocationClient.updatePrivacyAgree(mContext, true);
            locationClient = AmapLocationImpl.getInstance(mContext);
        } else if (type == GPS_SYSTEM) {
            locationClient = AndroidLocationImpl.getInstance(mContext);
        }
        return locationClient;
    }


    public void setLocationClient(LocationClient locationClient) {
        this.locationClient = locationClient;
    }


    /**
     * 是否打开定位权限
     */
    public boolean isOpenLocationPermission() {
        // True only when both fine and coarse location are granted.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * GPS是否启动
     */
    public boolean isGpsOpen() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; network location being on does not count.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 允许wifi权限
     */

    public boolean isWifiPermissionOpen() {
        // Checks the same two location permissions as isOpenLocationPermission.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
