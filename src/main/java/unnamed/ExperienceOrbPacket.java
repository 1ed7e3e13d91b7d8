/*
 * Carries an experience orb's entity id, position and experience value. The orb constructor fills
 * the fields from a live orb. read and write move the fields to and from a PacketBuffer2 in the
 * same fixed order, and accept hands the packet to a GameListener.
 */
package unnamed;

import java.io.IOException;

public class ExperienceOrbPacket extends Packet2
{
    public int entityId;
    public int fixedX;
    public int fixedY;
    public int fixedZ;
    public int experience;

    public ExperienceOrbPacket()
    {
    }

    public ExperienceOrbPacket(ExperienceOrb orb)
    {
        this.entityId = orb.getEntityId();
        // Position is stored in 1/32-block units and floored. For example, posX 10.3 gives 329.6,
        // which floors to 329, and posX -0.5 gives -16.
        this.fixedX = MathHelper.floorDouble(orb.posX * 32.0D);
        this.fixedY = MathHelper.floorDouble(orb.posY * 32.0D);
        this.fixedZ = MathHelper.floorDouble(orb.posZ * 32.0D);
        this.experience = orb.getXpValue();
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException
    {
        this.entityId = buffer.readVarInt();
        this.fixedX = buffer.readInt();
        this.fixedY = buffer.readInt();
        this.fixedZ = buffer.readInt();
        // The experience field is an int but travels as a short.
        this.experience = buffer.readShort();
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException
    {
        buffer.writeVarInt(this.entityId);
        buffer.writeInt(this.fixedX);
        buffer.writeInt(this.fixedY);
        buffer.writeInt(this.fixedZ);
        buffer.writeShort(this.experience);
    }

    public void accept(GameListener listener)
    {
        listener.handlePacket(this);
    }

    @Override
    public String describe()
    {
        // Dividing by 32 turns the stored units back into blocks, so fixedX 329 prints as 10.28.
        return String.format("id=%d, value=%d, x=%.2f, y=%.2f, z=%.2f", new Object[] {Integer.valueOf(this.entityId), Integer.valueOf(this.experience), Float.valueOf((float)this.fixedX / 32.0F), Float.valueOf((float)this.fixedY / 32.0F), Float.valueOf((float)this.fixedZ / 32.0F)});
    }

    public int getEntityId()
    {
        return this.entityId;
    }

    public int getFixedX()
    {
        return this.fixedX;
    }

    public int getFixedY()
    {
        return this.fixedY;
    }

    public int getFixedZ()
    {
        return this.fixedZ;
    }

    public int getExperience()
    {
        return this.experience;
    }

    @Override
    public void accept(ConnectionListener listener)
    {
        // The cast lets overload resolution pick the handlePacket meant for this type. A listener
        // that is not a GameListener throws ClassCastException.
        this.accept((GameListener)listener);
    }
}
