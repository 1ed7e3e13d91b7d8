package unnamed;

/**
 * A packet type of the mod's channel whose body the client does not know: it is registered only so
 * that the ids of the types after it line up with the server's; on arrival it is skipped.
 */
public class QuestPacket implements PacketDataWriter {
}
