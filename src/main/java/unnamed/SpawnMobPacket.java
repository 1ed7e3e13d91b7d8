/*
 * Describes a living entity to spawn: its id, type, fixed-point position, byte-packed angles,
 * short-packed velocity and watched metadata. The entity constructor converts live values into
 * these wire units. write sends them in a fixed order, taking the metadata from the entity's
 * DataWatcher, while read fills the same fields and parses the metadata into a list. So
 * dataManager is set only on packets built from an entity, metadata only on packets that were
 * read, and getMetadata bridges the two.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public class SpawnMobPacket extends Packet2
{
    public int id;
    public int mobType;
    public int x;
    public int y;
    public int z;
    public int velocityX;
    public int velocityY;
    public int velocityZ;
    public byte yaw;
    public byte pitch;
    public byte headYaw;
    public DataWatcher dataManager;
    public List metadata;

    public SpawnMobPacket()
    {
    }

    public SpawnMobPacket(EntityLiving entity)
    {
        this.id = entity.getEntityId();
        // The byte cast keeps only the low 8 bits, so a type id of 200 is held here as -56. write
        // masks it back to 200 on the wire, and read yields values from 0 to 255.
        this.mobType = (byte)EntityRegistry.getEntityTypeId(entity);
        // All three are floored into the 1/32-block units that describe divides by.
        this.x = MathHelper.floorDouble(entity.posX * 32.0D);
        this.y = MathHelper.floorDouble(entity.posY * 32.0D);
        this.z = MathHelper.floorDouble(entity.posZ * 32.0D);
        // Angles map 360 degrees onto 256 steps, truncated toward zero and wrapped by the byte
        // cast. For example, 90 gives 64, 270 gives 192 (held as -64), and -10 gives -7.
        this.yaw = (byte)((int)(entity.rotationYaw * 256.0F / 360.0F));
        this.pitch = (byte)((int)(entity.rotationPitch * 256.0F / 360.0F));
        this.headYaw = (byte)((int)(entity.headRotationYaw * 256.0F / 360.0F));
        // Clamp motion before packing it into shorts
        double maxMotion = 3.9D;
        double motionX = entity.motionX;
        double motionY = entity.motionY;
        double motionZ = entity.motionZ;

        if (motionX < -maxMotion)
        {
            motionX = -maxMotion;
        }

        if (motionY < -maxMotion)
        {
            motionY = -maxMotion;
        }

        if (motionZ < -maxMotion)
        {
            motionZ = -maxMotion;
        }

        if (motionX > maxMotion)
        {
            motionX = maxMotion;
        }

        if (motionY > maxMotion)
        {
            motionY = maxMotion;
        }

        if (motionZ > maxMotion)
        {
            motionZ = maxMotion;
        }

        // With motion clamped to ±3.9, scaling by 8000 gives at most ±31200, which fits in a
        // short. Motion 0.25 gives 2000, and the int cast truncates toward zero.
        this.velocityX = (int)(motionX * 8000.0D);
        this.velocityY = (int)(motionY * 8000.0D);
        this.velocityZ = (int)(motionZ * 8000.0D);
        this.dataManager = entity.getDataWatcher();
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException
    {
        this.id = buffer.readVarInt();
        this.mobType = buffer.readByte() & 255;
        this.x = buffer.readInt();
        this.y = buffer.readInt();
        this.z = buffer.readInt();
        this.yaw = buffer.readByte();
        this.pitch = buffer.readByte();
        this.headYaw = buffer.readByte();
        this.velocityX = buffer.readShort();
        this.velocityY = buffer.readShort();
        this.velocityZ = buffer.readShort();
        // The parsed list goes into metadata, and dataManager stays null on a packet filled by
        // read.
        this.metadata = DataWatcher.readMetadata(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException
    {
        buffer.writeVarInt(this.id);
        buffer.writeByte(this.mobType & 255);
        buffer.writeInt(this.x);
        buffer.writeInt(this.y);
        buffer.writeInt(this.z);
        buffer.writeByte(this.yaw);
        buffer.writeByte(this.pitch);
        buffer.writeByte(this.headYaw);
        buffer.writeShort(this.velocityX);
        buffer.writeShort(this.velocityY);
        buffer.writeShort(this.velocityZ);
        // This uses dataManager, so write expects a packet that was built from an entity.
        this.dataManager.writeMetadata(buffer);
    }

    public void accept(GameListener listener)
    {
        listener.handlePacket(this);
    }

    public List getMetadata()
    {
        // On a packet built from an entity, the first call takes all watched values from
        // dataManager. A packet that was read already holds its list.
        if (this.metadata == null)
        {
            this.metadata = this.dataManager.getAllWatched();
        }

        return this.metadata;
    }

    @Override
    public String describe()
    {
        // This undoes the wire scaling for display: position is divided by 32 and velocity by
        // 8000, so a stored velocity of 2000 prints as 0.25.
        return String.format("id=%d, type=%d, x=%.2f, y=%.2f, z=%.2f, xd=%.2f, yd=%.2f, zd=%.2f", new Object[] {Integer.valueOf(this.id), Integer.valueOf(this.mobType), Float.valueOf((float)this.x / 32.0F), Float.valueOf((float)this.y / 32.0F), Float.valueOf((float)this.z / 32.0F), Float.valueOf((float)this.velocityX / 8000.0F), Float.valueOf((float)this.velocityY / 8000.0F), Float.valueOf((float)this.velocityZ / 8000.0F)});
    }

    public int getId()
    {
        return this.id;
    }

    public int getMobType()
    {
        return this.mobType;
    }

    public int getX()
    {
        return this.x;
    }

    public int getY()
    {
        return this.y;
    }

    public int getZ()
    {
        return this.z;
    }

    public int getVelocityX()
    {
        return this.velocityX;
    }

    public int getVelocityY()
    {
        return this.velocityY;
    }

    public int getVelocityZ()
    {
        return this.velocityZ;
    }

    public byte getYaw()
    {
        return this.yaw;
    }

    public byte getPitch()
    {
        return this.pitch;
    }

    public byte getHeadYaw()
    {
        return this.headYaw;
    }

    @Override
    public void accept(ConnectionListener listener)
    {
        this.accept((GameListener)listener);
    }
}
