// Stand-in for Room's DBUtil under the name a.DbUtil (runQuery is inherited from util.DbUtil),
// with the SHA-256 hex helper the prompt worker reaches through it.
package a;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DbUtil extends util.DbUtil {
    /** Lower-case hex of the SHA-256 digest of the text's UTF-8 bytes. */
    public static String hashHex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
