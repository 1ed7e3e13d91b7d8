/*
 * Carries one chat line of at most 100 characters. The message constructor truncates, read caps
 * the incoming string at 100, write sends the stored text as is, and accept routes the packet to a
 * PlayListener's handleChat.
 */
package unnamed;

import java.io.IOException;

public class ChatMessagePacket extends Packet2 {

    public String message;

    public ChatMessagePacket() {

    }

    public ChatMessagePacket(String message) {
        // Longer input is cut to its first 100 characters, so a 130-character line keeps
        // characters 0 to 99. A null message throws NullPointerException here.
        if (message.length() > 100) {
            message = message.substring(0, 100);
        }
        this.message = message;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        message = buffer.readString(100);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(this.message);
    }

    public void accept(PlayListener listener) {
        listener.handleChat(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((PlayListener) listener);
    }

    @Override
    public String describe() {
        return String.format("message='%s'", message);
    }

    public String getMessage() {
        return message;
    }
}
