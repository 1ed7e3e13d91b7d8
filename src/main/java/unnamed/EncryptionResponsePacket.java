/*
 * Carries a shared secret and a verify token, each encrypted with a public key and sent as two
 * byte arrays. The three-argument constructor encrypts both through CryptManager. The receiver
 * reads the raw arrays and later calls decryptSharedSecret and decryptVerifyToken with the
 * matching private key. accept routes the packet to a LoginServerListener.
 */
package unnamed;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public class EncryptionResponsePacket extends Packet2 {

    /**
     * Both arrays start empty rather than null, so a packet built with the no-argument constructor
     * writes two empty arrays.
     */
    public byte[] sharedSecret = new byte[0];
    public byte[] verifyToken = new byte[0];

    public EncryptionResponsePacket() {
    }

    public EncryptionResponsePacket(SecretKey secretKey, PublicKey publicKey, byte[] token) {
        // The secret key is encrypted as its encoded bytes; decryptSharedSecret turns those bytes
        // back into a SecretKey.
        sharedSecret = CryptManager.encrypt(publicKey, secretKey.getEncoded());
        verifyToken = CryptManager.encrypt(publicKey, token);
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        sharedSecret = readByteArray(buffer);
        verifyToken = readByteArray(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        writeByteArray(buffer, sharedSecret);
        writeByteArray(buffer, verifyToken);
    }

    public void accept(LoginServerListener listener) {
        listener.handleEncryptionResponse(this);
    }

    public SecretKey decryptSharedSecret(PrivateKey key) {
        return CryptManager.decryptSecretKey(key, sharedSecret);
    }

    public byte[] decryptVerifyToken(PrivateKey key) {
        // With a null key, the stored token is returned as read, without decryption.
        return key == null ? verifyToken : CryptManager.decryptBytes(key, verifyToken);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((LoginServerListener) listener);
    }
}
