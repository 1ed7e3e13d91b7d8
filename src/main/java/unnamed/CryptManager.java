/*
 * Rebuilds the server's RSA public key from its encoded bytes and runs data through a Cipher that
 * is picked by the key's own algorithm name, in either direction. decryptSecretKey wraps the
 * decrypted bytes as an AES key. Checked security exceptions turn into unchecked ones:
 * IllegalArgumentException for bad key bytes and IllegalStateException for any cipher failure.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The login's key exchange: the server's RSA public key, and the shared AES secret sent encrypted
 * with it.
 */
public class CryptManager {

    /**
     * The bytes must be an X.509 SubjectPublicKeyInfo encoding; malformed input throws rather than
     * returning null.
     */
    public static PublicKey publicKeyFromBytes(byte[] encoded) {
        try {
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Public key reconstitute failed", e);
        }
    }

    public static byte[] encrypt(Key key, byte[] data) {
        return cipher(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decryptBytes(Key key, byte[] data) {
        return cipher(Cipher.DECRYPT_MODE, key, data);
    }

    /**
     * The decrypted bytes become the AES key as they are, so their length sets the key size (16
     * bytes gives AES-128).
     */
    public static SecretKey decryptSecretKey(PrivateKey key, byte[] encrypted) {
        return new SecretKeySpec(decryptBytes(key, encrypted), "AES");
    }

    private static byte[] cipher(int mode, Key key, byte[] data) {
        try {
            // With only the algorithm name, the provider's default mode and padding apply, so both
            // ends must share those defaults.
            Cipher cipher = Cipher.getInstance(key.getAlgorithm());
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cipher data failed", e);
        }
    }
}
