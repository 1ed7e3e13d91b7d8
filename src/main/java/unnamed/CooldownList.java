/*
 * Keeps up to eight cooldowns read from a buffer, filling slots in order from index 0.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class CooldownList {
    private final Cooldown[] slots;

    {
        slots = new Cooldown[8];
    }

    public Cooldown[] getSlots() {
        return slots;
    }

    public boolean isEmpty() {
        return slots.length == 0 || slots[0] == null;
    }

    public void readFrom(ByteBuf buf) {
        // The count must be at most 8. Each entry is a short index, an item stack, then a boolean
        // flag.
        int slotCount = buf.readByte();
        for (int i = 0; i < slotCount; i++) {
            slots[i] = new Cooldown(buf.readShort(),
                      ItemIO.readItemStack(buf),
                      buf.readBoolean());
        }
    }
}
