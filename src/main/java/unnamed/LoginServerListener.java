/*
 * Handles LoginStartPacket and EncryptionResponsePacket, whose accept methods cast the listener to
 * this type.
 */
package unnamed;

public interface LoginServerListener extends ConnectionListener {

    void handleLoginStart(LoginStartPacket packet);

    void handleEncryptionResponse(EncryptionResponsePacket packet);
}
