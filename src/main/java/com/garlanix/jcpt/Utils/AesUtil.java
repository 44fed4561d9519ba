/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. Encryption goes from the string to UTF-8 bytes, through the cipher,
 * then to Base64. Decryption reverses this through base64Decode and aesDecryptByBytes. The
 * one-argument overloads supply the built-in KEY. confusionCip builds a composite field from a
 * random digit, an offset price and the encrypted price.
 */
package com.garlanix.jcpt.Utils;

import Decoder.BASE64Decoder;

import android.text.TextUtils;
import android.util.Base64;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    //必须是16位
    private static final String KEY = "YOUR_AES_KEY_16B";

    private static final String ALGORITHMSTR = "AES/ECB/PKCS5Padding";

    /**
     * aes解密
     *
     * @param encryptStr 解密的字符串
     * @return 解密的源字符串
     * @throws Exception
     */
    public static String aesDecrypt(String encryptStr) throws Exception {
        return aesDecrypt(encryptStr, KEY);
    }

    /**
     * aes加密
     */
    public static String aesEncrypt(String content) throws Exception {
        // Trimming removes the trailing newline that Base64.DEFAULT appends; line breaks inside
        // long output stay.
        return aesEncrypt(content, KEY).trim();
    }


    public static String binary(byte[] bytes, int radix) {
        // Signum 1 reads the bytes as an unsigned magnitude, so leading zero bytes vanish: {0x00,
        // 0x0F} in radix 16 gives "f".
        return new BigInteger(1, bytes).toString(radix);// 这里的1代表正数
    }

    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static byte[] base64Decode(String base64Code) throws Exception {
        // Null or empty input yields null without running the decoder.
        return TextUtils.isEmpty(base64Code) ? null : new BASE64Decoder()
                .decodeBuffer(base64Code);
    }

    public static byte[] aesEncryptToBytes(String content, String encryptKey) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);

        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);

        // The key's bytes use the platform default charset; AES accepts only 16, 24 or 32 bytes,
        // and any other length makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptKey.getBytes(), "AES"));

        return cipher.doFinal(content.getBytes("utf-8"));
    }

    public static String aesEncrypt(String content, String encryptKey) throws Exception {
        return base64Encode(aesEncryptToBytes(content, encryptKey));
    }


    /**
     * 将字节数组AES解密
     *
     * @param encryptBytes 待解密的字节数组
     * @return 解密后的string
     * @throws Exception
     */
    public static String aesDecryptByBytes(byte[] encryptBytes, String decryptKey) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);

        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decryptKey.getBytes(), "AES"));
        byte[] decryptBytes = cipher.doFinal(encryptBytes);

        return new String(decryptBytes);
    }

    /**
     * 解密
     */
    public static String aesDecrypt(String encryptStr, String decryptKey) throws Exception {
        // Null or empty input returns null before any Base64 or cipher work.
        return TextUtils.isEmpty(encryptStr) ? null : aesDecryptByBytes(base64Decode(encryptStr), decryptKey);
    }

    /**
     * 验证字段加密
     */
    public static String confusionCip(float price) throws Exception {
        //1-9随机数 + (价格+85) + "U" + aes加密
        float j = price + 85;
        // Example: price 10.0 gives j = 95.0, so with digit 7 the result is "795.0U" followed by
        // the Base64 of the encrypted "10.0"; the digit is always exactly one character.
        int i = (int) (Math.random() * 9 + 1);//产生1-9随机数
        String enpale = String.valueOf(i) + String.valueOf(j) + "U" + aesEncrypt(String.valueOf(price));
        return enpale;
    }
}
