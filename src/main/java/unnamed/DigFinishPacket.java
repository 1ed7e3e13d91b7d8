package unnamed;

/**
 * Tells that digging a block is finished.
 * Registered only to keep the ids of PacketType in line with the server's (see PlaceholderPacket).
 */
public class DigFinishPacket extends PlaceholderPacket {

    @Override
    public Enum<?> getType() {
        // Reports DIG_FINISH, so this placeholder takes that type's place.
        return PacketType.DIG_FINISH;
    }

    public static Packet create() {
        return new DigFinishPacket();
    }
}
