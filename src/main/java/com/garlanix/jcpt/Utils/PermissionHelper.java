package com.garlanix.jcpt.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.app.AppManager;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions for code that has no activity at hand: requests go through the activity on
 * top of the stack (AppManager). Permissions the running Android version no longer grants to apps
 * (storage access under scoped storage) count as granted.
 */
public class PermissionHelper {

    /** Result of a request: true when every requested permission is granted. */
    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    /** Called again once the missing permission has been granted. */
    public interface RetryAction {
        void retry();
    }

    private static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The permissions of the list that are not granted yet; empty when all are.
     */
    public String[] checkPermissions(String... permissions) {
        List<String> missing = new ArrayList<>();
        Context context = AppContext.getContext();
        if (permissions != null) {
            for (String permission : permissions) {
                if (!isGranted(context, permission)) {
                    missing.add(permission);
                }
            }
        }
        return missing.toArray(new String[0]);
    }

    /**
     * Asks for the permissions that are missing; the callback gets true at once when none is.
     */
    public void requestPermission(final PermissionCallback callback, String... permissions) {
        String[] missing = checkPermissions(permissions);
        if (missing.length == 0) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        Activity top = AppManager.getAppManager().currentActivity();
        if (!(top instanceof FragmentActivity) || top.isFinishing()) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        PermissionX.init((FragmentActivity) top)
                .permissions(missing)
                .onExplainRequestReason((scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "此功能需要您同意以下权限才能正常使用", "同意", "拒绝"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (callback != null) {
                        callback.onResult(allGranted);
                    }
                });
    }

    /**
     * True when the camera may be used. Otherwise the permission is requested and, once granted,
     * action runs again; the caller stops for now.
     */
    public static boolean checkCameraPermission(Activity activity, final RetryAction action) {
        if (isGranted(activity, Manifest.permission.CAMERA)) {
            return true;
        }
        getInstance().requestPermission(granted -> {
            if (granted && action != null) {
                action.retry();
            } else if (!granted) {
                MyToast.showShort("请在设置中开启相机权限");
            }
        }, Manifest.permission.CAMERA);
        return false;
    }

    static boolean isGranted(Context context, String permission) {
        if (isNotGrantedByPlatform(permission)) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Storage permissions that Android no longer grants: writing since Android 11 (apps use their
     * own folders), reading since Android 13 (replaced by the media permissions).
     */
    private static boolean isNotGrantedByPlatform(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        }
        return false;
    }
}
