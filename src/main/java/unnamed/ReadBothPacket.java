package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class ReadBothPacket implements PacketReader, PacketWriter {
    @Override
    public void readFrom(PacketBuffer bb) throws IOException {
        // Order matters: the backpack data comes before the equipment data in the buffer.
        ItemGridPacket.read(MetrocraftMod.instance.getPlayerData().getBagMain(), bb);
        ItemGridPacket.read(MetrocraftMod.instance.getPlayerData().getBagSecond(), bb);
    }

    /**
     * Sends nothing.
     */
    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {}
}
