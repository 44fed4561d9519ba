// Stand-in for the app's server (its REST API): the login fields' AES scheme, as the app's Utils/AesUtil applies it.
package stubserver;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Pattern;

/**
 * The app sends the login name, password and phone AES/ECB/PKCS5-encrypted and Base64-encoded
 * with the 16-byte key of its Utils/AesUtil (see Constant.isOpenAES); the server decrypts them with
 * the same key. The app can switch that encryption off, so a field that is not such a cipher text
 * is taken as plain text.
 */
final class Aes {

    /** The key of the app's Utils/AesUtil (both ends must use the same). */
    static final String KEY = "YOUR_AES_KEY_16B";
    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final Pattern BASE64 = Pattern.compile("[A-Za-z0-9+/=\\s]+");

    private Aes() {
    }

    static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text of an encrypted field, or null when the value is not a cipher text of the key. */
    static String decrypt(String value) {
        if (value == null || value.trim().isEmpty() || !BASE64.matcher(value).matches()) {
            return null;
        }
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(value.trim());
            if (bytes.length == 0 || bytes.length % 16 != 0) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The field's plain text: decrypted when it is a cipher text, else as sent. */
    static String plain(String value) {
        String d = decrypt(value);
        return d != null ? d : (value == null ? "" : value.trim());
    }
}
