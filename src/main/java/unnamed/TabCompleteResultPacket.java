/*
 * Carries the server's completion matches: write sends a VarInt count then each string, and read
 * rebuilds an array of that size in the same order before accept passes the packet to a game
 * listener.
 */
package unnamed;

import java.io.IOException;

/**
 * The completions the server offers for the text being typed.
 */
public class TabCompleteResultPacket extends Packet2 {
    public String[] matches;

    public TabCompleteResultPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.matches = new String[buffer.readVarInt()];
        for (int i = 0; i < this.matches.length; i++) {
            // Each match read is limited to 32767 characters.
            this.matches[i] = buffer.readString(32767);
        }
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeVarInt(this.matches.length);
        for (String s : this.matches) {
            buffer.writeString(s);
        }
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
