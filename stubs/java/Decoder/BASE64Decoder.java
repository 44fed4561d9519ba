// Stand-in for the old BASE64Decoder (Decoder.BASE64Decoder, used by the app's AES helper): decodes base64 text with java.util.Base64.
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

    /** Decodes base64 text; line breaks and other non-alphabet characters are skipped. */
    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
