package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBuf;

/**
 * Server-to-client update of creature counts for an outpost and an optional boss flag.
 */
public class OutpostSyncOutpostCreaturesPacket extends Packet {

    private OutpostSyncOutpostCreaturesPacket() {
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
        // The three fields are always read so the creature index stays in place; they are
        // applied only when the outpost is known.
        byte minCount = data.readByte();
        byte maxCount = data.readByte();
        float weight = data.readFloat();
        if (outpostMod.getOutpost(outpostId) != null) {
            outpostMod.getOutpost(outpostId)
                .withMinCount(minCount)
                .withMaxCount(maxCount)
                .withWeight(weight);
        }

        // -1 means no creature; the flag is set only when that entity is an
        // OutpostEnemy.
        short creatureIndex = data.readShort(); //2b
        if (creatureIndex != -1 && GameClient.getInstance().world.getEntityById(creatureIndex) instanceof OutpostEnemy) {
            ((OutpostEnemy) GameClient.getInstance().world.getEntityById(creatureIndex)).boss = true;
        }


        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.OUTPOST_SYNC_OUTPOST_CREATURES;
    }

    public static Packet create() {
        return new OutpostSyncOutpostCreaturesPacket();
    }
}
