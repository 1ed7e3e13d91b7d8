/*
 * Packet whose read replaces the region outline renderer's region list with zones taken from the
 * buffer and turns the outlines on; it writes no body and has no handle logic.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

public class EntityPathDebugPacket extends Packet {

    @Override
    public ByteBuf write(ByteBuf buf) {
        return buf;
    }

    @Override
    public void handle(ByteBuf buf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf data) {
        int len = data.readInt();
        // The capacity is capped by the readable bytes, so a large count cannot preallocate a huge
        // list; a negative count reads nothing.
        List<Zone> list = new ArrayList<>(Math.min(Math.max(len, 0), data.readableBytes()));
        for(int i = 0; i < len; i++)
            list.add(Zone.readBuf(data));

        // The list is published through a static field and replaces whatever regions were shown
        // before.
        RegionOutlineRenderer.regions = list;
        RegionOutlineRenderer.showRegions = true;
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.ENTITY_PATH_DEBUG;
    }

    public static Packet create() {
        return new EntityPathDebugPacket();
    }

}
