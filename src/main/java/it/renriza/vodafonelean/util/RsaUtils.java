package it.renriza.vodafonelean.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the app's key pair. Keys are Base64 text, with or without the PEM markers; encrypted
 * data travels as Base64 text.
 */
public class RsaUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * @return the Base64 text of the encrypted bytes
     */
    public static byte[] encryptWithPublicKey(byte[] publicKey, String plainText) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodeKey(publicKey))));
        return Base64.encode(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }

    /**
     * @param encrypted the Base64 text of the encrypted bytes
     */
    public static byte[] decryptWithPrivateKey(byte[] privateKey, String encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decodeKey(privateKey))));
        return cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
    }

    private static byte[] decodeKey(byte[] key) {
        String text = new String(key, StandardCharsets.UTF_8).replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return Base64.decode(text, Base64.DEFAULT);
    }
}
