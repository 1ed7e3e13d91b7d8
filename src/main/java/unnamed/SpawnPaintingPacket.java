/*
 * Describes a painting to spawn by its entity id, whole-block coordinates, an int direction and
 * the art's name. The painting constructor copies these straight from the entity with no scaling,
 * unlike the fixed-point spawn packets. read and write move them in the order id, name,
 * coordinates, direction, and accept passes the packet to a GameListener.
 */
package unnamed;

import java.io.IOException;

public class SpawnPaintingPacket extends Packet2
{
    public int entityId;
    public int blockX;
    public int blockY;
    public int blockZ;
    public int direction;
    public String paintingName;

    public SpawnPaintingPacket()
    {
    }

    public SpawnPaintingPacket(PaintingEntity painting)
    {
        this.entityId = painting.getEntityId();
        this.blockX = painting.blockX;
        this.blockY = painting.blockY;
        this.blockZ = painting.blockZ;
        this.direction = painting.direction;
        // Only the art's name is sent, not the art object itself.
        this.paintingName = painting.art.name;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException
    {
        this.entityId = buffer.readVarInt();
        // The name comes second on the wire, and its read is limited by Art.MAX_NAME_LENGTH; write
        // passes no such limit.
        this.paintingName = buffer.readString(PaintingEntity.Art.MAX_NAME_LENGTH);
        this.blockX = buffer.readInt();
        this.blockY = buffer.readInt();
        this.blockZ = buffer.readInt();
        this.direction = buffer.readInt();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException
    {
        buffer.writeVarInt(this.entityId);
        buffer.writeString(this.paintingName);
        buffer.writeInt(this.blockX);
        buffer.writeInt(this.blockY);
        buffer.writeInt(this.blockZ);
        buffer.writeInt(this.direction);
    }

    public void accept(GameListener listener)
    {
        listener.handlePacket(this);
    }

    @Override
    public String describe()
    {
        // Coordinates print as integers because they are already whole blocks.
        return String.format("id=%d, type=%s, x=%d, y=%d, z=%d", new Object[] {Integer.valueOf(this.entityId), this.paintingName, Integer.valueOf(this.blockX), Integer.valueOf(this.blockY), Integer.valueOf(this.blockZ)});
    }

    public int getEntityId()
    {
        return this.entityId;
    }

    public int getBlockX()
    {
        return this.blockX;
    }

    public int getBlockY()
    {
        return this.blockY;
    }

    public int getBlockZ()
    {
        return this.blockZ;
    }

    public int getDirection()
    {
        return this.direction;
    }

    public String getPaintingName()
    {
        return this.paintingName;
    }

    @Override
    public void accept(ConnectionListener listener)
    {
        // A listener that is not a GameListener throws ClassCastException.
        this.accept((GameListener)listener);
    }
}
