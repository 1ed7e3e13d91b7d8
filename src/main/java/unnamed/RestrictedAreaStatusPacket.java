/*
 * Inbound only: reads a status time and a list of faction ordinals. It stores both in the
 * SafeZoneData handler of ClientManagers.REGION; write and handle are not supported.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public class RestrictedAreaStatusPacket extends Packet {

    /**
     * The handler is looked up when the instance is created, so REGION must have a SafeZoneData
     * handler before create is called.
     */
    SafeZoneData regionData = (SafeZoneData) ClientManagers.REGION.getHandler();

    private RestrictedAreaStatusPacket() {

    }

    public static Packet create() {
        return new RestrictedAreaStatusPacket();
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
        int time = buf.readInt();
        int len = buf.readInt();

        List<Faction> rAreas = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            // Each int indexes Faction.values(); an out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            rAreas.add(Faction.values()[buf.readInt()]);
        }
        // Both values are stored only after the whole list decodes, so a failed read leaves the
        // previous values in place.
        regionData.setStatusTime(time);
        regionData.setRestrictedAreas(rAreas);

        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.UPDATE_RESTRICTED_AREA_STATUS_TIME;
    }

}
