/*
 * Sends the client's settings to the server. write and read use the same field order: language
 * string, view distance byte, chat visibility id, colours flag, difficulty id, then cape flag. A
 * round trip works only if byId and the id getters map the same values both ways.
 */
package unnamed;

import java.io.IOException;

/**
 * Tells the server the client's language, view distance, chat settings, difficulty and whether
 * the cape is shown.
 */
public class ClientSettingsPacket extends Packet2 {

    public String language;
    public int viewDistance;
    public PlayerEntity2.ChatVisibility chatVisibility;
    public boolean chatColors;
    public Difficulty difficulty;
    public boolean showCape;

    public ClientSettingsPacket() {
    }

    public ClientSettingsPacket(String language, int viewDistance, PlayerEntity2.ChatVisibility chatVisibility, boolean chatColors, Difficulty difficulty, boolean showCape) {
        this.language = language;
        this.viewDistance = viewDistance;
        this.chatVisibility = chatVisibility;
        this.chatColors = chatColors;
        this.difficulty = difficulty;
        this.showCape = showCape;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // The 7 is the limit that readString is given for the language string.
        this.language = buffer.readString(7);
        // The view distance takes one byte on the wire.
        this.viewDistance = buffer.readByte();
        // The visibility travels as its id field and is turned back into the enum by byId.
        this.chatVisibility = PlayerEntity2.ChatVisibility.byId(buffer.readByte());
        this.chatColors = buffer.readBoolean();
        this.difficulty = Difficulty.byId(buffer.readByte());
        this.showCape = buffer.readBoolean();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(this.language);
        buffer.writeByte(this.viewDistance);
        buffer.writeByte(this.chatVisibility.id);
        buffer.writeBoolean(this.chatColors);
        // The difficulty is written with getDifficultyId and read back with Difficulty.byId.
        buffer.writeByte(this.difficulty.getDifficultyId());
        buffer.writeBoolean(this.showCape);
    }

    @Override
    public void accept(ConnectionListener listener) {
        ((PlayListener) listener).handlePacket(this);
    }
}
