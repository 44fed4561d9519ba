/*
 * Gets a single fix from the platform LocationManager. startLocation picks an enabled low-power
 * provider, or the first one from getProviders, and requests updates. The first onLocationChanged
 * reports the coordinates with initiative true and an empty city, then removes the updates.
 * getAddress turns coordinates into a MyLocationInfo through Geocoder and then, through
 * removeLocationUpdatesListener, clears the singleton.
 */
package com.garlanix.jcpt.Utils.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.AppContext;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AndroidLocationImpl extends LocationClient {
    private static volatile AndroidLocationImpl uniqueInstance;
    ILocationListener iLocationListener;
    private LocationManager locationManager;

    private AndroidLocationImpl(Context cn) {
        super(cn);
    }

    /**
     * Double-checked lazy singleton; the Context from the first call is kept until
     * removeLocationUpdatesListener clears the instance.
     */
    public static AndroidLocationImpl getInstance(Context cn) {
        if (uniqueInstance == null) {
            synchronized (AndroidLocationImpl.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new AndroidLocationImpl(cn);
                }
            }
        }
        return uniqueInstance;
    }

    /**
     * Set by startLocation so that onLocationChanged can log the elapsed milliseconds.
     */
    long start = 0;

    @Override
    public void startLocation(ILocationListener iLocationListener) {
        start = System.currentTimeMillis();
        // The manager is fetched on every start because removeLocationUpdatesListener sets it to
        // null.
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        this.iLocationListener = iLocationListener;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.NO_REQUIREMENT);
        //是否需要定位海拔，否
        criteria.setAltitudeRequired(false);
        //是否需要定位方向，否
        criteria.setBearingRequired(false);
        //是否允许产生费用，否
        criteria.setCostAllowed(false);
        //耗电量要求，低
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Only enabled providers are considered; if there is no best one, the loop takes the first
        // non-null name from the list.
        String provider = locationManager.getBestProvider(criteria, true);
        List<String> providers = locationManager.getProviders(criteria, true);
        if (provider == null && providers != null) {
            for (int i = 0; i < providers.size(); i++) {
                provider = providers.get(i);
                if (provider != null) {
                    break;
                }
            }
        }

        // With no provider, the caller gets onSuccess with an empty city and 0,0 coordinates, not
        // onFailed.
        if (provider == null) {
            if (iLocationListener != null) {
                iLocationListener.onSuccess(false, "", 0, 0);
            }
            return;
        }
        LogUtil.e("provider is :", provider);
        // Asks for updates at most every 2000 ms and every 1000 m, but the listener removes itself
        // after the first fix.
        locationManager.requestLocationUpdates(provider, 2 * 1000, 1000, locationListener);
    }

    @Override
    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            LogUtil.e("系统定位:", (System.currentTimeMillis() - start) + "");
            if (location != null) {
                double latitude = Double.valueOf(location.getLatitude() + "");//纬度

                double longitude = Double.valueOf(location.getLongitude() + "");//经度
                if (iLocationListener != null) {
                    iLocationListener.onSuccess(true, "", longitude, latitude);
                }
            } else {
                if (iLocationListener != null) iLocationListener.onFailed(0);
            }
            // Updates stop after any callback, whether or not it carried a location.
            stopLocation();
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * Reverse-geocodes one address. The city string joins province, city and area, skipping city
     * or area when it is null or equal to the province: province A, city A, area B gives AB. The
     * city code is set to 0 and the ad code to empty, and the listener receives the area as its
     * city.
     */
    private void getAddress(ILocationListener iLocationListener, double longitude, double latitude) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());

        try {
            List<Address> searchAddress = geocoder.getFromLocation(latitude, longitude, 1);
            if (null != searchAddress && searchAddress.size() > 0) {
                Address address = searchAddress.get(0);
                String conntryName = address.getCountryName();
                String countryCode = address.getCountryCode();
                String province = address.getAdminArea();
                String city = address.getSubAdminArea();
                String area = address.getLocality();
                String street = address.getSubLocality();
                String addr = address.getFeatureName();
                StringBuffer sbLocation = new StringBuffer();
                sbLocation.append(province);
                if (city != null) {
                    if (!province.equals(city)) {
                        sbLocation.append(city);
                    }
                }
                if (area != null) {
                    if (!province.equals(area)) {
                        sbLocation.append(area);
                    }
                }
                MyLocationInfo myLocationInfo = new MyLocationInfo();
                myLocationInfo.setLatitude(latitude);
                myLocationInfo.setLongitude(longitude);
                myLocationInfo.setAdress(addr);
                myLocationInfo.setProvince(province);
                myLocationInfo.setCity(sbLocation.toString());
                myLocationInfo.setCityCode("0");
                myLocationInfo.setAdCode("");
                AppContext.setLocationInfo(myLocationInfo);

                iLocationListener.onSuccess(false, area, longitude, latitude);
                removeLocationUpdatesListener();
            } else {
                if (iLocationListener != null)
                    iLocationListener.onSuccess(false, "", 0, 0);
                removeLocationUpdatesListener();
            }
        } catch (IOException e) {
            // A Geocoder IOException reports onFailed(0).
            e.printStackTrace();
            if (iLocationListener != null) iLocationListener.onFailed(0);
            removeLocationUpdatesListener();
        }
    }

    /**
     * Besides removing updates, drops the manager and the singleton so the next getInstance builds
     * a fresh instance; does nothing if the manager is already null.
     */
    private void removeLocationUpdatesListener() {
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
            uniqueInstance = null;
        }
    }

}
