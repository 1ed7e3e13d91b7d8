/*
 * Describes a non-living object to spawn: its id, object type, fixed-point position, angles, an
 * int data value and, only when data is positive, a velocity. The constructors convert a live
 * entity into wire units; the two-argument one passes 0 for data, so no velocity is sent. read and
 * write use the same field order and the same data test, which keeps the stream aligned. Setters
 * let the position, velocity and data change after construction and before writing.
 */
package unnamed;

import java.io.IOException;

public class SpawnObjectPacket extends Packet2
{
    public int entityId;
    public int fixedX;
    public int fixedY;
    public int fixedZ;
    public int velocityX;
    public int velocityY;
    public int velocityZ;
    public int yaw;
    public int pitch;
    public int objectType;
    public int data;

    public SpawnObjectPacket()
    {
    }

    public SpawnObjectPacket(Entity entity, int objectType)
    {
        this(entity, objectType, 0);
    }

    public SpawnObjectPacket(Entity entity, int objectType, int data)
    {
        this.entityId = entity.getEntityId();
        this.fixedX = MathHelper.floorDouble(entity.posX * 32.0D);
        this.fixedY = MathHelper.floorDouble(entity.posY * 32.0D);
        this.fixedZ = MathHelper.floorDouble(entity.posZ * 32.0D);
        // Unlike the mob and player packets, these angles are floored rather than truncated and
        // are kept as ints. For example, -10 degrees gives -7.11, which floors to -8, and 90 gives
        // 64.
        this.pitch = MathHelper.floorFloat(entity.rotationPitch * 256.0F / 360.0F);
        this.yaw = MathHelper.floorFloat(entity.rotationYaw * 256.0F / 360.0F);
        this.objectType = objectType;
        // When data is 0 or below, the velocity fields keep their default of 0.
        this.data = data;

        // Velocity is only sent when data is positive; it is clamped before packing into shorts
        if (data > 0)
        {
            double motionX = entity.motionX;
            double motionY = entity.motionY;
            double motionZ = entity.motionZ;
            double maxMotion = 3.9D;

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

            // After clamping to ±3.9 the product stays within ±31200 and fits in a short; motion
            // -1.0 gives -8000.
            this.velocityX = (int)(motionX * 8000.0D);
            this.velocityY = (int)(motionY * 8000.0D);
            this.velocityZ = (int)(motionZ * 8000.0D);
        }
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException
    {
        this.entityId = buffer.readVarInt();
        // The read order must mirror write: type byte, then position, then pitch before yaw.
        this.objectType = buffer.readByte();
        this.fixedX = buffer.readInt();
        this.fixedY = buffer.readInt();
        this.fixedZ = buffer.readInt();
        this.pitch = buffer.readByte();
        this.yaw = buffer.readByte();
        this.data = buffer.readInt();

        // The same data test as in write decides whether three shorts follow. A fresh packet read
        // with data 0 keeps its velocity at 0.
        if (this.data > 0)
        {
            this.velocityX = buffer.readShort();
            this.velocityY = buffer.readShort();
            this.velocityZ = buffer.readShort();
        }
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException
    {
        buffer.writeVarInt(this.entityId);
        buffer.writeByte(this.objectType);
        buffer.writeInt(this.fixedX);
        buffer.writeInt(this.fixedY);
        buffer.writeInt(this.fixedZ);
        buffer.writeByte(this.pitch);
        buffer.writeByte(this.yaw);
        // data is written before the test on it, so the reader knows whether a velocity follows.
        buffer.writeInt(this.data);

        if (this.data > 0)
        {
            buffer.writeShort(this.velocityX);
            buffer.writeShort(this.velocityY);
            buffer.writeShort(this.velocityZ);
        }
    }

    public void accept(GameListener listener)
    {
        listener.handlePacket(this);
    }

    @Override
    public String describe()
    {
        // Position is shown in blocks by dividing by 32, and velocity and angles are left out.
        return String.format("id=%d, type=%d, x=%.2f, y=%.2f, z=%.2f", new Object[] {Integer.valueOf(this.entityId), Integer.valueOf(this.objectType), Float.valueOf((float)this.fixedX / 32.0F), Float.valueOf((float)this.fixedY / 32.0F), Float.valueOf((float)this.fixedZ / 32.0F)});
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

    public int getYaw()
    {
        return this.yaw;
    }

    public int getPitch()
    {
        return this.pitch;
    }

    public int getObjectType()
    {
        return this.objectType;
    }

    public int getData()
    {
        return this.data;
    }

    public void setFixedX(int value)
    {
        this.fixedX = value;
    }

    public void setFixedY(int value)
    {
        this.fixedY = value;
    }

    public void setFixedZ(int value)
    {
        this.fixedZ = value;
    }

    public void setVelocityX(int value)
    {
        this.velocityX = value;
    }

    public void setVelocityY(int value)
    {
        this.velocityY = value;
    }

    public void setVelocityZ(int value)
    {
        this.velocityZ = value;
    }

    public void setData(int value)
    {
        // Changing data changes whether write sends a velocity; raising it above 0 sends whatever
        // the velocity fields currently hold.
        this.data = value;
    }

    @Override
    public void accept(ConnectionListener listener)
    {
        // A listener that is not a GameListener throws ClassCastException.
        this.accept((GameListener)listener);
    }
}
