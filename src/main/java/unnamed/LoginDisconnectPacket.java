/*
 * Carries a disconnect reason as a ChatComponent, sent as a JSON string.
 * ChatComponent.JsonHierarchyValueSerializer converts it in both directions. accept routes the
 * packet to LoginListener.handleLoginDisconnect, and isImmediate returns true.
 */
package unnamed;

import java.io.IOException;

public class LoginDisconnectPacket extends Packet2 {

    public ChatComponent reason;

    public LoginDisconnectPacket() {

    }

    public LoginDisconnectPacket(ChatComponent reason) {
        this.reason = reason;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // The string is capped before parsing, so the reason's JSON must fit in 32767 characters.
        reason = ChatComponent.JsonHierarchyValueSerializer.fromJson(buffer.readString(32767));
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(ChatComponent.JsonHierarchyValueSerializer.toJson(reason));
    }

    public void accept(LoginListener listener) {
        listener.handleLoginDisconnect(this);
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((LoginListener) listener);
    }

    public ChatComponent getReason() {
        return reason;
    }
}
