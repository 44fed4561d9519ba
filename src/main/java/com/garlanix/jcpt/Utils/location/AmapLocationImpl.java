/*
 * Wraps the AMap location SDK as a one-shot LocationClient. The constructor builds a
 * high-accuracy, single-fix client that returns addresses, and startLocation stores the listener
 * and starts it. The callback then delivers the fix through onResult, retries through reLocation,
 * or reports onFailed and calls stopLocation, which also destroys the client. onResult passes the
 * city and coordinates to the listener and saves a MyLocationInfo in AppContext.
 */
package com.garlanix.jcpt.Utils.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.garlanix.jcpt.Utils.LogUtil;
import com.garlanix.jcpt.app.AppContext;

public class AmapLocationImpl extends LocationClient {
    private static volatile AmapLocationImpl uniqueInstance;
    ILocationListener listener;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    private AmapLocationImpl(Context cn) {
        super(cn);

        //初始化定位
        mLocationListener = location -> {
            // Callbacks that arrive before startLocation has set a listener are dropped.
            if (listener == null) {
                return;
            }
            if (location != null) {
                int locationType = location.getLocationType();
                int errorCode = location.getErrorCode();
                if (errorCode == 0) {  //成功定位
                    // A fix without an ad code is retried up to 10 times. After that, location
                    // type 11 reports onFailed(1) and other types report onFailed(0); both stop.
                    if (TextUtils.isEmpty(location.getAdCode())) {
                        if (request_location_times < 10) {
                            reLocation();
                        } else {
                            if (locationType == 11) {
                                listener.onFailed(1);
                                stopLocation();
                            } else {
                                listener.onFailed(0);
                                stopLocation();
                            }
                        }
                    } else {
                        onResult(location);
                    }
                } else {

                    // Error codes 13, 20 and 6 end the request at once with onFailed(1) and no
                    // retry.
                    if (errorCode == 13
                            || errorCode == 20
                            || errorCode == 6
                    ) {
                        listener.onFailed(1);
                        stopLocation();
                    } else {
                        // Location type 11 with any other error also ends with onFailed(1) and no
                        // retry.
                        if (locationType == 11) {
                            listener.onFailed(1);
                            stopLocation();
                        } else {
                            // Other errors are retried up to 10 times, then report onFailed(0)
                            // and stop the client.
                            if (request_location_times < 10) {
                                reLocation();
                            } else {
                                listener.onFailed(0);
                                stopLocation();
                            }
                        }
                    }
                }

            } else {
                // A null location reports onFailed(0) but leaves the client running.
                listener.onFailed(0);
            }
        };
        //初始化client
        try {
            // If construction throws, the client stays null and startLocation reports
            // onFailed(0).
            mLocationClient = new AMapLocationClient(cn);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mLocationClient == null) {
            return;
        }
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Single-fix mode gives one result per start, so a retry must start the client again.
        mLocationOption.setOnceLocation(true); //单次定位
        mLocationOption.setNeedAddress(true); //设置是否返回地址信息
        mLocationOption.setWifiScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setHttpTimeOut(20000);
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            // Options are applied with the client stopped, and nothing runs until startLocation.
            mLocationClient.stopLocation();
        }
    }

    /**
     * Counts retries for this instance only; getInstance builds a new instance each time, so each
     * request starts from 0.
     */
    private int request_location_times = 0;

    /**
     * Bound to the main looper, so retries run on the main thread; stopLocation clears any pending
     * retry.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());

    /**
     * Waits 500 ms without blocking the callback thread, then starts a fresh request.
     */
    private void reLocation() {
        request_location_times++;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            retryHandler.postDelayed(() -> {
                if (mLocationClient != null) {
                    mLocationClient.startLocation();
                }
            }, 500);
        }
    }

    /**
     * Replaces the stored instance on every call instead of reusing it, which matches stopLocation
     * destroying the client after each request.
     */
    public static AmapLocationImpl getInstance(Context cn) {
        uniqueInstance = new AmapLocationImpl(cn);
        return uniqueInstance;
    }

    /**
     * Set by startLocation; onResult logs the milliseconds elapsed since then.
     */
    long start = 0;

    private void onResult(AMapLocation aMapLocation) {
        LogUtil.e("高德定位:", (System.currentTimeMillis() - start) + "");

        try {
            double latitude = Double.valueOf(aMapLocation.getLatitude() + "");//纬度

            double longitude = Double.valueOf(aMapLocation.getLongitude() + "");//经度
            String addr = aMapLocation.getAddress();
            String province = aMapLocation.getProvince();//省份
            String city = aMapLocation.getCity();//城市
            String area = aMapLocation.getDistrict();//区县
            String street = aMapLocation.getStreet();//街道
            String cityCode = aMapLocation.getCityCode();//城市编码
            String adCode = aMapLocation.getAdCode();//地区编码 (*)
            // The listener is told before AppContext is updated, so code inside onSuccess still
            // sees the previous MyLocationInfo.
            listener.onSuccess(false, city, longitude, latitude);
            stopLocation();
            MyLocationInfo myLocationInfo = new MyLocationInfo();
            myLocationInfo.setLatitude(latitude);
            myLocationInfo.setLongitude(longitude);
            myLocationInfo.setAdress(addr);
            myLocationInfo.setProvince(province);
            myLocationInfo.setCity(city);
            myLocationInfo.setCityCode(cityCode);
            myLocationInfo.setAdCode(adCode);
            AppContext.setLocationInfo(myLocationInfo);

        } catch (Exception e) {
            // An exception here also reports onFailed(0), even after onSuccess has already run.
            e.printStackTrace();
            listener.onFailed(0);
        }
    }


    @Override
    public void startLocation(ILocationListener iLocationListener) {
        this.listener = iLocationListener;
        start = System.currentTimeMillis();
        if (mLocationClient != null) {
            // Stopping first resets any request still in progress before starting again.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        } else if (iLocationListener != null) {
            iLocationListener.onFailed(0);
        }
    }


    @Override
    public void stopLocation() {
        // Cancels a retry posted by reLocation so that it cannot restart a destroyed client.
        retryHandler.removeCallbacksAndMessages(null);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            // Destroys the client, so this instance cannot locate again; a new one comes from
            // getInstance.
            mLocationClient.onDestroy();
            LogUtil.e("amap", "onDestory");
        }
    }

}
