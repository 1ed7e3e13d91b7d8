package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class ReadBothPacket implements PacketReader, PacketWriter {
    @Override
    public void readFrom(PacketBuffer bb) throws IOException {
        // Order matters: the player's bag comes before the grid of the open container (the one
        // the chest, cargo, corpse, storage, trade and mail screens show beside the bag).
        ItemGridPacket.read(MetrocraftMod.instance.getPlayerData().getBagMain(), bb);
        ItemGridPacket.read(MetrocraftMod.instance.getPlayerData().getBagThird(), bb);
    }

    /**
     * Sends nothing.
     */
    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {}
}
