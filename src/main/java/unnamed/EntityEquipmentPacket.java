/*
 * Carries one equipment slot of an entity to the game listener: the entity id as an int, the slot
 * as a short, then the stack through the shared item codec.
 */
package unnamed;

import java.io.IOException;

/**
 * What an entity holds (slot 0) or wears (1 to 4).
 */
public class EntityEquipmentPacket extends Packet2 {
    public int entityId;
    public int slot;
    public ItemStack stack;

    public EntityEquipmentPacket() {
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        this.entityId = buffer.readInt();
        this.slot = buffer.readShort();
        // PacketItems reads exactly what writeItemStack wrote, so the two calls must stay paired
        // and come after the slot.
        this.stack = PacketItems.readItemStack(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeInt(this.entityId);
        buffer.writeShort(this.slot);
        PacketItems.writeItemStack(buffer, this.stack);
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }
}
