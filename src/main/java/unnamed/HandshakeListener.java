/*
 * Single-method listener that HandshakePacket's accept casts to and calls with the packet itself.
 */
package unnamed;

public interface HandshakeListener extends ConnectionListener {

    void handleHandshake(HandshakePacket packet);
}
