/*
 * Encrypts text with a fixed RSA public key so it can travel as a string.
 */
package chen.anew.com.zhujiang.utils.rsa;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import chen.anew.com.zhujiang.common.Common;

public class RSAUtils {

    /**
     * RSA (PKCS#1 v1.5) encryption with the public key Common.KEY; result in base64.
     */
    public static String encode(String text) throws Exception {
        // The key is decoded from its base64 X.509 form on every call.
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(Common.KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS#1 v1.5 padding takes 11 bytes, so UTF-8 input longer than the key size in bytes
        // minus 11 makes doFinal throw.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
