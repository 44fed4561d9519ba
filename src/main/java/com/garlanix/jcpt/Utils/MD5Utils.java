package com.garlanix.jcpt.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request signing for the older screens: the public parameters are added to the request's own and
 * the whole set is signed with an MD5 digest under the key "sign".
 */
public class MD5Utils {
    private static final MediaType TEXT = MediaType.parse("text/plain");

    /**
     * The request's parameters plus the public ones, null values turned into "", and "sign"
     * holding the MD5 of all of them.
     */
    public static Map<String, String> encryptParams(Map<String, String> map) {
        Map<String, String> params = generatePublicParams();
        if (map != null) {
            params.putAll(map);
        }
        EncryptNewUtils.nullToEmpty(params);
        params.put("sign", getSign(params));
        return params;
    }

    /**
     * Device, version, platform and user parameters every request carries, the same set the
     * newer EncryptNewUtils sends.
     */
    public static Map<String, String> generatePublicParams() {
        return new HashMap<>(EncryptNewUtils.generatePublicParams());
    }

    /**
     * The public parameters as multipart text parts, plus "sign" computed over the given
     * parameters (which the caller has already merged with the public ones).
     */
    public static Map<String, RequestBody> generateBodyPublicParams(Map<String, String> options) {
        Map<String, RequestBody> body = new HashMap<>();
        Map<String, String> publicParams = generatePublicParams();
        for (Map.Entry<String, String> entry : publicParams.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            body.put(entry.getKey(), RequestBody.create(TEXT, value));
        }
        Map<String, String> signed = new HashMap<>();
        if (options != null) {
            signed.putAll(options);
        }
        EncryptNewUtils.nullToEmpty(signed);
        body.put("sign", RequestBody.create(TEXT, getSign(signed)));
        return body;
    }

    /**
     * MD5 over "key=value" pairs sorted by key (case-insensitive), lower-cased; "sign" itself is
     * left out. The digest is written as upper-case hex.
     */
    static String getSign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys, String.CASE_INSENSITIVE_ORDER);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if ("sign".equals(key)) {
                continue;
            }
            String value = params.get(key);
            builder.append(key).append('=').append(value == null ? "" : value);
        }
        return md5(builder.toString().toLowerCase());
    }

    /**
     * Upper-case hex MD5 digest of the text's UTF-8 bytes.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
