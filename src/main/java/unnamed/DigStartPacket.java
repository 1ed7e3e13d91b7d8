package unnamed;

/**
 * Tells that the player started digging a block.
 * Registered only to keep the ids of PacketType in line with the server's (see PlaceholderPacket).
 */
public class DigStartPacket extends PlaceholderPacket {

    @Override
    public Enum<?> getType() {
        // Reports DIG_START, so this placeholder takes that type's place.
        return PacketType.DIG_START;
    }

    public static Packet create() {
        return new DigStartPacket();
    }
}
