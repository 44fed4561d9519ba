// Stand-in for the old blankj utilcode AppUtils (com.blankj.utilcode.utils): reads the app's package info.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    /** Package info of the calling app; null when the package manager does not know it. */
    public static AppInfo getAppInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(pi.packageName, pi.versionName, pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class AppInfo {
        private final String packageName;
        private final String versionName;
        private final int versionCode;

        public AppInfo(String packageName, String versionName, int versionCode) {
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        @Override
        public String toString() {
            return "pkg name: " + packageName + "\nversion name: " + versionName + "\nversion code: " + versionCode;
        }
    }
}
