/*
 * Moves a server id, a public key and a verify token over the wire in that order. The id is a
 * string of up to 20 characters, and the key's encoded bytes and the token are byte arrays handled
 * by the inherited readByteArray and writeByteArray. Reading rebuilds the key through
 * CryptManager.publicKeyFromBytes, and accept hands the packet to a LoginListener.
 */
package unnamed;

import java.io.IOException;
import java.security.PublicKey;

public class EncryptionRequestPacket extends Packet2 {

    private String serverId;
    private PublicKey publicKey;
    private byte[] verifyToken;

    public EncryptionRequestPacket() {
    }

    public EncryptionRequestPacket(String serverId, PublicKey publicKey, byte[] verifyToken) {
        this.serverId = serverId;
        this.publicKey = publicKey;
        this.verifyToken = verifyToken;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        serverId = buffer.readString(20);
        // The key bytes must be decoded after the id and before the token, which is the order
        // write uses.
        publicKey = CryptManager.publicKeyFromBytes(readByteArray(buffer));
        verifyToken = readByteArray(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(serverId);
        // getEncoded gives the key's standard encoded form, and read turns those bytes back into a
        // PublicKey.
        writeByteArray(buffer, publicKey.getEncoded());
        writeByteArray(buffer, verifyToken);
    }

    public void accept(LoginListener listener) {
        listener.handleEncryptionRequest(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((LoginListener) listener);
    }

    public String getServerId() {
        return serverId;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public byte[] getVerifyToken() {
        return verifyToken;
    }

}
