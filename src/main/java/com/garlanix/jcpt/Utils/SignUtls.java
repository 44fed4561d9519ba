package com.garlanix.jcpt.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests used to check the downloaded update package and the app's signing certificate.
 */
public class SignUtls {
    public static final String FAILED = "failed";

    /**
     * SHA-1 of the file as lower-case hex, or "failed" when the file cannot be read.
     */
    public static String getFileHash(String path) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest(), false);
        } catch (IOException | NoSuchAlgorithmException e) {
            return FAILED;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * SHA-1 fingerprint of the first signing certificate of the package, written like
     * "AB:CD:…"; "" when the package or its signature is not found.
     */
    @SuppressWarnings("deprecation")
    public static String getSingInfo(String packageName, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                signatures = info.signatures;
            }
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return toHex(digest.digest(signatures[0].toByteArray()), true);
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String toHex(byte[] bytes, boolean fingerprint) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (fingerprint && i > 0) {
                hex.append(':');
            }
            String h = Integer.toHexString(bytes[i] & 0xff);
            if (h.length() == 1) {
                hex.append('0');
            }
            hex.append(h);
        }
        return fingerprint ? hex.toString().toUpperCase() : hex.toString();
    }
}
