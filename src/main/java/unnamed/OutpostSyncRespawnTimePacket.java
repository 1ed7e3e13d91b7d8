/*
 * Decodes an outpost id and, for an outpost the client already knows, two 8-byte times that become
 * its start and end time. write sends nothing and handle throws, so only the receiving side is
 * supported.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class OutpostSyncRespawnTimePacket extends Packet {

    private OutpostSyncRespawnTimePacket() {
    }

    @Override
    public ByteBuf write(ByteBuf data) {
        return data;
    }

    @Override
    public void handle(ByteBuf data) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf data) {
        OutpostMod outpostMod = (OutpostMod) ClientManagers.OUTPOST.getHandler();

        short outpostId = data.readShort(); // 2b
        if (outpostMod.getOutpost(outpostId) != null) {
            // The chained calls run left to right, so the first long read is the start time and
            // the second is the end time.
            outpostMod.getOutpost(outpostId)
                .withStartTime(data.readLong())
                .withEndTime(data.readLong());
        }


        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.OUTPOST_SYNC_RESPAWN_TIME;
    }

    public static Packet create() {
        return new OutpostSyncRespawnTimePacket();
    }
}
