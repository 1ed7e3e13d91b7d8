/*
 * Inbound only: reads a name string and an int time. It records them in the safeZoneTimes of the
 * ClientManagers.SAFE_ZONE handler, replacing any earlier time for that name.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class SafeZoneTimePacket extends Packet {

    private SafeZoneTimePacket() {

    }

    @Override
    public ByteBuf write(ByteBuf buf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void handle(ByteBuf buf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {
        String name = PacketIO.readString(buf);
        int time = buf.readInt();

        // The handler is looked up on each read.
        SafeZoneData data = (SafeZoneData) ClientManagers.SAFE_ZONE.getHandler();
        data.safeZoneTimes.put(name, time);

        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.UPDATE_SAFE_ZONE_TIME;
    }

    public static Packet create() {
        return new SafeZoneTimePacket();
    }

}
