/*
 * Static lookups of Android system services, each resolved through the application context.
 * getNetworkInfo and getWifiInfo go one step further and ask the looked-up manager for the current
 * connection. isHWPhone classifies the device from Build.MANUFACTURER alone.
 */
package com.garlanix.jcpt.Utils;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

public class PhoneManager {
  /** getActivityManager(获取ActivityManager) */
  public static ActivityManager getActivityManager(Context context) {
    // A null context returns before getApplicationContext is touched; the same guard opens every
    // getter here.
    if (context == null) {
      return null;
    }

    // The service is fetched from the application context, not from the context passed in, so
    // passing an Activity does not make the lookup use the Activity itself.
    return (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
  }

  /** getWindowManger(获取WindowManger) */
  public static WindowManager getWindowManger(Context context) {
    if (context == null) {
      return null;
    }

    return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
  }

  /** getTelephonyManager(获取TelephonyManager) */
  public static TelephonyManager getTelephonyManager(Context context) {
    if (context == null) {
      return null;
    }

    return (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
  }

  /** getConnectivityManager(获取ConnectivityManager) */
  public static ConnectivityManager getConnectivityManager(Context context) {
    if (context == null) {
      return null;
    }

    return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  /** getNetworkInfo(获取NetworkInfo) */
  public static NetworkInfo getNetworkInfo(Context context) {
    if (context == null) {
      return null;
    }
    // Delegates to getConnectivityManager. getActiveNetworkInfo gives null when no network is
    // active, so callers must handle a null result even for a non-null context.
    return getConnectivityManager(context.getApplicationContext()).getActiveNetworkInfo();
  }

  /** getWifiManager(获取WifiManager) */
  public static WifiManager getWifiManager(Context context) {
    if (context == null) {
      return null;
    }

    return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
  }

  /** getWifiInfo(获取WifiInfo) */
  public static WifiInfo getWifiInfo(Context context) {
    if (context == null) {
      return null;
    }
    // Follows the same pattern as getNetworkInfo, returning the WifiManager's current connection
    // info.
    return getWifiManager(context.getApplicationContext()).getConnectionInfo();
  }

  /** getLocationManager(获取LocationManager) */
  public static LocationManager getLocationManager(Context context) {
    if (context == null) {
      return null;
    }
    return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
  }

  /** getNotificationManager(获取NotificationManager) */
  public static NotificationManager getNotificationManager(Context context) {
    if (context == null) {
      return null;
    }

    return (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /** getDownloadManager(获取DownloadManager) */
  public static DownloadManager getDownloadManager(Context context) {
    if (context == null) {
      return null;
    }

    return (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
  }

  /** 判断是否是华为手机
   * @return , true : 是 , false : 否
   * */
  public static boolean isHWPhone() {
    String manufacturer = Build.MANUFACTURER;
    // A missing manufacturer string means false. Otherwise the name is lowercased and matched by
    // substring, so case does not matter and any of the three fragments may appear anywhere in the
    // name.
    if (manufacturer == null) {
      return false;
    }

    manufacturer = manufacturer.toLowerCase();
    return manufacturer.contains("huawei") || manufacturer.contains("honor") || manufacturer.contains("nova");
  }
}
