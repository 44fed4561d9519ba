/*
 * Builds a single tracking string that describes the current network. getNetResult asks
 * getNetProvider for the carrier, read from the subscriber ID or SIM operator code, and getAPNType
 * for the connection type; assemblingStatus then maps the pair onto a BuryingPointStatus value. A
 * separate path opens a permission editor: isMIUI probes a system property through
 * getSystemProperty, and goPermissionSettings tries two editor activities, each checked with
 * isIntentAvailable, before falling back to the app-details screen.
 */
package com.garlanix.jcpt.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

/**
 * 网络判断
 */

public class PhoneUtils {

  //运营商类型
  private enum NetProviderStatus {
    /**
     * NetProviderWZ is the fallback whenever no code matches or the carrier cannot be read.
     */
    NetProviderYD("中国移动"), NetProviderLT("中国联通"), NetProviderDX("中国电信"),NetProviderWZ("未知");
    private String value;

    NetProviderStatus(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  //网络类型
  private enum APNTypeStatus {
    /**
     * assemblingStatus compares these constants by identity; it never consults their int values.
     */
    APNTypeNo(0), APNTypeWIFI(1), APNType2G(2), APNType3G(3), APNType4G(4),APNType5G(5);
    private int value;

    APNTypeStatus(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  //拼接上传埋点状态
  private static String assemblingStatus(NetProviderStatus netProvider, APNTypeStatus apnType) {
    // No connection reports WEIZHI. An unknown provider (for example when READ_PHONE_STATE is not
    // granted) matches none of the 2G to 4G branches below and ends as WEIZHI too.
    if (apnType.equals(APNTypeStatus.APNTypeNo)) {
      return BuryingPointStatus.WEIZHI.getValue();
    }
    // Wi-Fi is checked before any provider test, so it wins regardless of the carrier.
    if (apnType.equals(APNTypeStatus.APNTypeWIFI)) {
      return BuryingPointStatus.WIFI.getValue();
    }
    else if (netProvider == NetProviderStatus.NetProviderYD && apnType.equals(APNTypeStatus.APNType2G)) {/*2G*/
      return BuryingPointStatus.YD2G.getValue();
    }
    else if (netProvider == NetProviderStatus.NetProviderLT && apnType.equals(APNTypeStatus.APNType2G)) {
      return BuryingPointStatus.LT2G.getValue();
    }
    else if (netProvider == NetProviderStatus.NetProviderDX && apnType.equals(APNTypeStatus.APNType2G)) {
      return BuryingPointStatus.DX2G.getValue();
    }
    else if (netProvider == NetProviderStatus.NetProviderYD && apnType.equals(APNTypeStatus.APNType3G)) { /*3G*/
      return BuryingPointStatus.YD3G.getValue();
    }
    else if (netProvider == NetProviderStatus.NetProviderLT && apnType.equals(APNTypeStatus.APNType3G)) {
      return BuryingPointStatus.LT3G.getValue();
    }
    else if (netProvider == NetProviderStatus.NetProviderDX && apnType.equals(APNTypeStatus.APNType3G)) {
      return BuryingPointStatus.DX3G.getValue();
    }
    else if (netProvider == NetProviderStatus.NetProviderYD && apnType.equals(APNTypeStatus.APNType4G)) { /*4G*/
      return BuryingPointStatus.YD4G.getValue();
    }
    else if (netProvider == NetProviderStatus.NetProviderLT && apnType.equals(APNTypeStatus.APNType4G)) {
      return BuryingPointStatus.LT4G.getValue();
    }
    else if (netProvider == NetProviderStatus.NetProviderDX && apnType.equals(APNTypeStatus.APNType4G)) {
      return BuryingPointStatus.DX4G.getValue();
    } else if (apnType.equals(APNTypeStatus.APNType5G)) {
      /*5G*/
      return BuryingPointStatus.FIVEG.getValue();
    }
    return BuryingPointStatus.WEIZHI.getValue();
  }

  //获取埋点参数
  public static String getNetResult(Context context) {
    // Requires a non-null context. For example, an LTE connection with NetProviderLT yields LT4G's
    // value, and the same connection with NetProviderWZ falls through to WEIZHI. An NR connection
    // gives FIVEG's value for any provider.
    return assemblingStatus(getNetProvider(context.getApplicationContext()), getAPNType(context));
  }

  //获取运营商
  private static NetProviderStatus getNetProvider(Context context) {
    // Stays unknown when READ_PHONE_STATE is not granted, and in that case neither the subscriber
    // ID nor the SIM is queried.
    NetProviderStatus mNetProviderStatus = NetProviderStatus.NetProviderWZ;
    try {
      TelephonyManager mTelephonyManager = (TelephonyManager) context.getApplicationContext()
        .getSystemService(Context.TELEPHONY_SERVICE);
      if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
        // The subscriber ID is matched by prefix. Only when it is null or cannot be read and the SIM
        // is ready is the SIM operator code compared exactly.
        String operator = null;
        try {
          // A SecurityException here is treated like a missing ID, which sends the code down the
          // SIM-operator path.
          operator = mTelephonyManager.getSubscriberId();
        } catch (SecurityException e) {
          operator = null;
        }
        if (operator == null) {
          // Without a ready SIM, the provider stays unknown.
          if (TelephonyManager.SIM_STATE_READY == mTelephonyManager.getSimState()) {
            String mSimOperator = mTelephonyManager.getSimOperator();
            if (mSimOperator != null) {
              // Example: a SIM operator of "46001" maps to NetProviderLT, but "460011" matches
              // nothing because equals is used here.
              if (mSimOperator.equals("46000")
                || mSimOperator.equals("46002")
                || mSimOperator.equals("46007")) {
                mNetProviderStatus = NetProviderStatus.NetProviderYD;
              }
              else if (mSimOperator.equals("46001")) {
                mNetProviderStatus = NetProviderStatus.NetProviderLT;
              }
              else if (mSimOperator.equals("46003")) {
                mNetProviderStatus = NetProviderStatus.NetProviderDX;
              }
            }
          }
        }
        else {
          // Example: a subscriber ID starting with "46007" maps to NetProviderYD, whatever digits
          // follow.
          if (operator.startsWith("46000")
            || operator.startsWith("46002")
            || operator.startsWith("46007")) {
            mNetProviderStatus = NetProviderStatus.NetProviderYD;
          }
          else if (operator.startsWith("46001")) {
            mNetProviderStatus = NetProviderStatus.NetProviderLT;
          }
          else if (operator.startsWith("46003")) {
            mNetProviderStatus = NetProviderStatus.NetProviderDX;
          }
        }
      }
    } catch (Exception e) {
      // Other exceptions are swallowed and leave the provider unknown.
      e.printStackTrace();
    }
    return mNetProviderStatus;
  }

  //获取网络类型
  private static APNTypeStatus getAPNType(Context context) {
    // Returned unchanged when there is no active network info, and kept for connection types other
    // than TYPE_WIFI and TYPE_MOBILE.
    APNTypeStatus mAPNType = APNTypeStatus.APNTypeNo;
    ConnectivityManager mCManager = (ConnectivityManager) context.getApplicationContext()
      .getApplicationContext()
      .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = mCManager.getActiveNetworkInfo();
    if (info == null) {
      return mAPNType;
    }
    int nType = info.getType();
    if (nType == ConnectivityManager.TYPE_WIFI) {
      mAPNType = APNTypeStatus.APNTypeWIFI;
    }
    else if (nType == ConnectivityManager.TYPE_MOBILE) {
      int nSubType = info.getSubtype();
      // Used only for the roaming checks on EVDO_0 and CDMA.
      TelephonyManager mTelephony = (TelephonyManager) context.getApplicationContext()
        .getApplicationContext()
        .getSystemService(Context.TELEPHONY_SERVICE);
      // LTE counts as 4G and NR as 5G. Because && binds tighter than ||, the roaming checks in the
      // 3G and 2G tests apply only to EVDO_0 and CDMA.
      if (nSubType == TelephonyManager.NETWORK_TYPE_NR) {
        mAPNType = APNTypeStatus.APNType5G;
      }
      else if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
        mAPNType = APNTypeStatus.APNType4G;
      }
      else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
        || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
        || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
        || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP
        || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !mTelephony.isNetworkRoaming()) {
        // EVDO_0 while roaming misses this branch, fails the 2G test too, and is classed as 2G by
        // the final else. CDMA while roaming ends the same way.
        mAPNType = APNTypeStatus.APNType3G;
      }
      else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
        || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
        || nSubType == TelephonyManager.NETWORK_TYPE_CDMA && !mTelephony.isNetworkRoaming()) {
        mAPNType = APNTypeStatus.APNType2G;
      }
      else {
        // Every other mobile subtype is reported as 2G.
        mAPNType = APNTypeStatus.APNType2G;
      }
    }
    return mAPNType;
  }

  /**
   * 跳转到权限设置界面
   */
  public static void goPermissionSettings(Activity context) {
    // Does nothing at all unless isMIUI reports true.
    if (isMIUI()) {
      // MIUI 申请权限页面
      Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
      localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
      localIntent.putExtra("extra_pkgname", context.getPackageName());
      // All three launches share request code 1001, so the result callback cannot tell which
      // screen was opened.
      if (isIntentAvailable(localIntent, context)) {
        context.startActivityForResult(localIntent, 1001);
      }
      else {
        // MIUI 另一权限页面
        localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        localIntent.putExtra("extra_pkgname", context.getPackageName());
        if (isIntentAvailable(localIntent, context)) {
          context.startActivityForResult(localIntent, 1001);
        }
        else {
          // 否则跳转到应用详情
          localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          Uri uri = Uri.fromParts("package", context.getPackageName(), null);
          localIntent.setData(uri);
          // The app-details fallback is started without the isIntentAvailable check used for the
          // two editors.
          context.startActivityForResult(localIntent, 1001);
        }
      }
    }
  }

  // 是否有能接受 Intent 的程序
  public static boolean isIntentAvailable(Intent intent, Context context) {
    // Returns false for a null intent, a null context or a missing PackageManager. Otherwise it
    // returns true when at least one activity resolves with MATCH_DEFAULT_ONLY, which counts only
    // activities that accept the default category.
    if (intent == null || context == null || context.getPackageManager() == null) {
      return false;
    }
    return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
  }

  // 判断手机是否为小米 MIUI 系统
  public static boolean isMIUI() {
    String miuiCode = getSystemProperty("ro.miui.ui.version.name");
    // Any non-empty first line of getprop output gives true; null from a failed read, or an empty
    // line, gives false.
    if (TextUtils.isEmpty(miuiCode)) {
      return false;
    }
    return true;
  }

  // 获取手机系统配置属性
  public static String getSystemProperty(String propertyName) {
    String propertyValue = null;
    java.io.BufferedReader input = null;
    try {
      // Runs getprop as a child process and keeps only the first line it prints. An IOException
      // from starting the process or reading its output yields null.
      java.lang.Process p = Runtime.getRuntime().exec("getprop " + propertyName);
      input = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()), 1024);
      propertyValue = input.readLine();
      input.close();
    } catch (java.io.IOException e) {
      return null;
    } finally {
      // Closing again in finally also releases the reader when readLine throws before the close in
      // the try block.
      if (input != null) {
        try {
          input.close();
        } catch (java.io.IOException ignore) {
        }
      }
    }
    return propertyValue;
  }

  //上传状态
  private enum BuryingPointStatus {
    /**
     * These twelve strings are what getNetResult can return. Only 2G to 4G are split by provider;
     * WIFI, FIVEG and WEIZHI ignore it.
     */
    YD2G("shangchuandingdan_dianji_wangluoyidong2g"),
    YD3G("shangchuandingdan_dianji_wangluoyidong3g"),
    YD4G("shangchuandingdan_dianji_wangluoyidong4g"),
    LT2G("shangchuandingdan_dianji_wangluoliantong2g"),
    LT3G("shangchuandingdan_dianji_wangluoliantong3g"),
    LT4G("shangchuandingdan_dianji_wangluoliantong4g"),
    DX2G("shangchuandingdan_dianji_wangluodianxin2g"),
    DX3G("shangchuandingdan_dianji_wangluodianxin3g"),
    DX4G("shangchuandingdan_dianji_wangluodianxin4g"),
    WIFI("shangchuandingdan_dianji_wangluowifi"),
    FIVEG("shangchuandingdan_dianji_5G"),
    WEIZHI("未知网络");

    private String value;

    BuryingPointStatus(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }
}
