/*
 * Outbound request to travel to a waypoint; only the waypoint id is written, as one int. Reading
 * and handling are unsupported, and the no-argument instance from create() carries id 0.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class WaypointTravelPacket extends Packet {

    private int waypointId;

    private WaypointTravelPacket() { }

    public WaypointTravelPacket(Waypoint waypoint) {
        this.waypointId = waypoint.getId();
    }

    public static Packet create() {
        return new WaypointTravelPacket();
    }

    @Override
    public ByteBuf write(ByteBuf buffer) {
        buffer.writeInt(this.waypointId);
        return buffer;
    }

    @Override
    public void handle(ByteBuf buffer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buffer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Enum<?> getType() {
        return PacketType.WAYPOINT_TRAVEL;
    }
}
