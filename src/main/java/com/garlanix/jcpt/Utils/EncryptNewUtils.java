/*
 * Builds the common request parameters for API calls and signs them with an MD5 digest of the
 * case-insensitively sorted entries plus a secret suffix. generatePublicParams gives device,
 * version and user fields; encryptParams and encryptBeforeLoginParams merge caller values on top,
 * turn nulls into empty strings and add a sign entry. The module also holds a multipart variant, a
 * query-string builder, DES text encryption and device probes.
 */
package com.garlanix.jcpt.Utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garlanix.jcpt.app.AppContext;
import com.garlanix.jcpt.data.vo.DeviceInfo;
import com.garlanix.jcpt.data.vo.User;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EncryptNewUtils {

    private static String TAG = "MD5Utils";

    private static final String PRIVATE_KEY = "".
            toLowerCase();/*参数私钥md5小写*/

    private static final String PRIVATE_KEY_JAVA = "".
            toLowerCase();/*ApiService接口加密私钥md5小写*/
    private static final String PASSWORD_ENC_SECRET="";
    /**
     * Sent as tokenId by both encryptParams and encryptBeforeLoginParams.
     */
    private static final String TOKEN_ID="6";

    /**
     * 参数加密
     *
     * @param map
     * @return
     */
    public static Map<String, String> encryptParams(Map<String, String> map) {
        Map<String, String> publicParams = null;
        try {
            publicParams = generatePublicParams();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // putAll runs after the defaults, so a caller value overrides the public field with the
        // same key.
        publicParams.putAll(map);
        Map<String, String> tempMap = nullToEmpty(publicParams);
        // The sign is computed over every entry already in the map, caller ones included, and is
        // not part of its own input.
        tempMap.put("sign", getMD5Sign(tempMap));
        return tempMap;
    }

    /**
     * For calls made before login: no user fields are added, and the public fields are written
     * into the caller's own map, which is changed in place.
     */
    public static Map<String, String> encryptBeforeLoginParams(Map<String, String> map) {
        Map<String, String> publicParams = new HashMap<>();
        map.put("equipmentNo", CommonUtil.devUniqueID(AppContext.getContext()));
        map.put("tokenId", TOKEN_ID);
        map.put("appVersion", AppUtils.getVersionName(AppContext.getContext()));
        map.put("platType", "1");
        map.put("deviceInfo", getDeviceInfo());
        if (StringUtil.isNotEmpty(AppContext.getUatKey())) {
            map.put("", AppContext.getUatKey());
        }
        publicParams.putAll(map);
        Map<String, String> tempMap = nullToEmpty(publicParams);
        tempMap.put("sign", getMD5Sign(tempMap));
        return tempMap;
    }

    /**
     * 将map中的Null转为空字符串
     *
     * @param params
     * @return
     */
    public static Map<String, String> nullToEmpty(Map<String, String> params) {
        // Changes the given map in place and returns that same map; null values become "" so that
        // signing writes key= rather than key=null.
        Set<String> keys = params.keySet();
        if (keys == null || keys.isEmpty())
            return params;
        for (String key : keys) {
            if (params.get(key) == null)
                params.put(key, "");
        }
        return params;
    }

    /**
     * 参数加密
     *
     * @param map
     * @return
     */
    public static Map<String, String> encryptParamsJAVA(Map<String, String> map) {
        Map<String, String> publicParams = null;
        try {
            publicParams = generatePublicParams();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        publicParams.putAll(map);
        // Unlike encryptParams, nulls are not replaced first, so a null value goes into the digest
        // as the text null, and the digest uses the second key.
        publicParams.put("sign", getMD5SignJava(publicParams));

        StringBuffer parambuffer = new StringBuffer();
        ArrayList<Map.Entry<String, String>> infoIds = new ArrayList<>(map.entrySet());
        for (int i = 0; i < infoIds.size(); i++) {
            parambuffer.append("key: = " + infoIds.get(i).getKey() + "  value  = " + infoIds.get(i).getValue() + "\n");
        }
        // Only the caller's entries are logged, not the public fields or the sign.
        Log.e("params", parambuffer.toString());
        return publicParams;
    }


    private static String getMD5SignJava(Map<String, String> paramsMap) {
        if (paramsMap != null && paramsMap.size() > 0) {
            StringBuffer sbl = new StringBuffer();
            List<Map.Entry<String, String>> treeToSort = sortTreeMap(paramsMap);
            for (int i = 0; i < treeToSort.size(); i++) {
                // Entry toString gives key=value, so every entry is appended.
                if (!TextUtils.isEmpty(treeToSort.get(i).toString())) {
                    sbl.append(treeToSort.get(i).toString());
                }
            }
            // The whole string is lowercased before hashing, values included, so the digest
            // ignores letter case.
            String sss = sbl.append(PRIVATE_KEY_JAVA).toString().toLowerCase();
            return newMD5(sss);
        }
        return newMD5(PRIVATE_KEY_JAVA);
    }

    /**
     * 公共参数
     * @return
     */
    public static Map<String, String> generatePublicParams() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("equipmentNo", CommonUtil.devUniqueID(AppContext.getContext())); // 设备号
        paramsMap.put("tokenId", TOKEN_ID);
        paramsMap.put("appVersion", AppUtils.getVersionName(AppContext.getContext()));//版本号
        paramsMap.put("platType", "1"); // 渠道号：1 android
        // With no user, userId, taskSourceId, accessToken and telephone are simply left out.
        User user = AppContext.getContext().getUser_2();
        if (user != null) {
            paramsMap.put("userId", String.valueOf(user.getUserId()));

            paramsMap.put("taskSourceId", user.getTaskSourceID() + "");
            paramsMap.put("accessToken", user.getAccessToken());
            if (StringUtil.isEmpty(paramsMap.get("telephone"))) {
                paramsMap.put("telephone", user.getTelephone());
            }
        }
        if (StringUtil.isNotEmpty(AppContext.getUatKey())) {// uat环境
            paramsMap.put("", AppContext.getUatKey());
        }
        if (user != null && user.getUpc() != null) {
            paramsMap.put("", user.getUpc());
        } else {
            paramsMap.put("", "");
        }

        paramsMap.put("deviceInfo", getDeviceInfo());
        return paramsMap;
    }

    public static String getDeviceInfo() {
        DisplayMetrics displayMetrics = AppContext.getContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Width and height are ordered, so a 2340 by 1080 screen reports 1080*2340 in either
        // orientation.
        String resolution = Math.min(width, height) + "*" + Math.max(width, height);
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String systemVersion = Build.VERSION.RELEASE;
        DeviceInfo mobileInfo = new DeviceInfo("android", brand, model, systemVersion, resolution);
        return JSON.toJSONString(mobileInfo);
    }

    public static boolean isHarmonyOs() {
        try {
            // Any lookup or invocation failure is caught as a Throwable and falls through to
            // false.
            Class<?> buildExClass = Class.forName("");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // The brand is compared to harmony ignoring case.
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 生成全局公共参数
     */
    public static Map<String, RequestBody> generateBodyPublicParams(Map<String, String> options) {
        Map<String, RequestBody> map = new HashMap<>();

        // Each public field becomes a text/plain part, while the sign is taken over options alone;
        // options themselves are not added to the returned map.
        Map<String, String> publicParams = nullToEmpty(generatePublicParams());
        Set<String> keys = publicParams.keySet();
        for (String key : keys) {
            map.put(key, RequestBody.create(MediaType.parse("text/plain"), publicParams.get(key)));
        }
        String sign = getMD5Sign(options);
        map.put("sign", RequestBody.create(MediaType.parse("text/plain"), sign));
        LogUtil.e("sign", sign);
        return map;
    }

    /**
     * 获取md5签名
     *
     * @return
     */
    public static String getMD5Sign(Map<String, String> paramsMap) {
        if (paramsMap != null && paramsMap.size() > 0) {
            StringBuffer sbl = new StringBuffer();
            List<Map.Entry<String, String>> treeToSort = sortTreeMap(paramsMap);
            for (int i = 0; i < treeToSort.size(); i++) {
                // Entry text is key=value; with nullToEmpty applied first, a null value appears as
                // key=.
                if (treeToSort.get(i).toString() != null) {
                    sbl.append(treeToSort.get(i).toString());
                }
            }
            // With keys appVersion, deviceInfo and tokenId, the input is
            // appVersion=…deviceInfo=…tokenId=… followed by the key, all lowercased.
            String sss = sbl.append(PRIVATE_KEY).toString().toLowerCase();
            return newMD5(sss);
        }
        // An empty or null map still yields a digest, taken over the key alone.
        return newMD5(PRIVATE_KEY);
    }


    /**
     * 根据需求对key 进行升序排序
     *
     * @param paramsMap
     * @return
     */
    private static List<Map.Entry<String, String>> sortTreeMap(Map<String, String> paramsMap) {
        ArrayList<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(paramsMap.entrySet());
        // 排序
        Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // Keys are ordered ignoring case; keys that differ only in case compare equal and
                // keep their map order because the list sort is stable.
                return (o1.getKey().toLowerCase().compareTo(o2.getKey().toLowerCase()));
            }
        });
        return infoIds;
    }


    public static String newMD5(String s) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
                'e', 'f'};
        try {
            byte[] btInput = s.getBytes("UTF-8");
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, and the mask then isolates the high nibble:
                // 0xA5 gives 0xFFFFFFA5 >>> 4 & 0xf = 0xA, so the pair is a5.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            // The lowercase table is uppercased here, so the result is 32 uppercase hex chars; any
            // exception returns null.
            return new String(str).toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getUrl(Map<String, String> paramsMap) {
        // 创建拼接字符串的容器
        StringBuffer sb = new StringBuffer();
        int i = 0;
        // 遍历集合
        for (String key : paramsMap.keySet()) {
            String value = paramsMap.get(key);
            // 是第一个数据
            if (i == 0) {
                // The first entry opens with ?, and later entries use &, so a map with a=1 and b=2
                // gives ?a=1&b=2 in map iteration order; values are appended as they are.
                sb.append("?");
                sb.append(key).append("=").append(value);
            } else {
                // 不是第一个数据
                sb.append("&");
                sb.append(key).append("=").append(value);
            }
            i++;
        }
        // 拼接后的字符串
        return sb.toString();
    }

    public static String encryptText(String paramData) {
        try {
            String strPasswordEncSecret = PASSWORD_ENC_SECRET;
            // The DES key is built from the UTF-8 bytes of PASSWORD_ENC_SECRET, and the cipher
            // uses the provider's default mode and padding for DES.
            DESKeySpec desKeySpec = new DESKeySpec(strPasswordEncSecret.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] passwordData = cipher.doFinal(paramData.getBytes("UTF-8"));
            // Base64.DEFAULT inserts line breaks and ends the output with a newline.
            passwordData = Base64.encode(passwordData, Base64.DEFAULT);
            String result = new String(passwordData, 0, passwordData.length);
            return result;
        } catch (Exception e) {
            // Any failure returns the plain input unchanged, so callers cannot tell encrypted text
            // from plain text by the return value.
            return paramData;
        }
    }

    public static String getTokenId(){
        return TOKEN_ID;
    }
}
