/*
 * Carries a mod entity that the game's own spawn packets do not carry, for a client to create. The
 * constructor fills it from the mod registration and the live entity. fromBytes and toBytes must
 * keep one field order: a string, an int, a string, an int, three position doubles and two look
 * floats.
 */
package unnamed;

import cpw.mods.fml.common.ModContainer;
import io.netty.buffer.ByteBuf;

/**
 * Tells a client to create a mod's entity that the game's own spawn packets do not carry: its
 * mod and class, its id, and where it stands and looks.
 */
public class EntitySpawnPacket implements Message {

    public String modId;
    public int modEntityId;
    public String entityClassName;
    public int entityId;
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;

    public EntitySpawnPacket() {
    }

    public EntitySpawnPacket(EntityRegistry.Registration registration, Entity entity, ModContainer container) {
        // When the mod's container is loaded it supplies the mod id. When the container is null,
        // the id falls back to the one stored in the registration.
        this.modId = container != null ? container.getModId() : registration.modId;
        this.modEntityId = registration.id;
        // The class name comes from Class.getName and travels alongside the mod id and the per-mod
        // id.
        this.entityClassName = registration.entityClass.getName();
        this.entityId = entity.getEntityId();
        // Position is sent as full doubles, not in the 1/32 fixed point that the move and teleport
        // packets use.
        this.x = entity.posX;
        this.y = entity.posY;
        this.z = entity.posZ;
        this.yaw = entity.rotationYaw;
        this.pitch = entity.rotationPitch;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.modId = PacketIO.readString(buf);
        this.modEntityId = buf.readInt();
        this.entityClassName = PacketIO.readString(buf);
        this.entityId = buf.readInt();
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        this.yaw = buf.readFloat();
        this.pitch = buf.readFloat();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        PacketIO.writeString(buf, this.modId);
        buf.writeInt(this.modEntityId);
        PacketIO.writeString(buf, this.entityClassName);
        buf.writeInt(this.entityId);
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeFloat(this.yaw);
        buf.writeFloat(this.pitch);
    }
}
