package unnamed;

/**
 * Places a micro block.
 * Registered only to keep the ids of PacketType in line with the server's (see PlaceholderPacket).
 */
public class MicroPlacePacket extends PlaceholderPacket {

    @Override
    public Enum<?> getType() {
        return PacketType.MICRO_PLACE;
    }

    public static Packet create() {
        // Each call returns a new, empty packet.
        return new MicroPlacePacket();
    }
}
