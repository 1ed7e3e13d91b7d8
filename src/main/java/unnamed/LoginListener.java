/*
 * Receives the four packets shown whose accept casts to this type: encryption request, login
 * success, login disconnect and PingPacket2.
 */
package unnamed;

public interface LoginListener extends ConnectionListener {

    void handleEncryptionRequest(EncryptionRequestPacket packet);

    void handleLoginSuccess(LoginSuccessPacket packet);

    void handleLoginDisconnect(LoginDisconnectPacket packet);

    void handlePing(PingPacket2 packet);
}
