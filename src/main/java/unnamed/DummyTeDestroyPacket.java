package unnamed;

/**
 * Removes a placeholder tile entity.
 * Registered only to keep the ids of PacketType in line with the server's (see PlaceholderPacket).
 */
public class DummyTeDestroyPacket extends PlaceholderPacket {

    @Override
    public Enum<?> getType() {
        return PacketType.DUMMY_TE_DESTROY;
    }

    /**
     * Factory for the packet registry; the packet carries no fields.
     */
    public static Packet create() {
        return new DummyTeDestroyPacket();
    }
}
