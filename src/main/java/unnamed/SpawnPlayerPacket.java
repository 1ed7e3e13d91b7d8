/*
 * Describes a player to spawn: its id, authlib GameProfile with properties, fixed-point position,
 * byte angles, held item id and watched metadata. The player constructor reads these from the
 * entity and its inventory. write serializes the profile as UUID text, name and a counted property
 * list, then the rest in a fixed order, and read rebuilds a fresh GameProfile from that data. As
 * in the mob packet, dataManager is set only on built packets and metadata only on read ones, and
 * getMetadata joins the two.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class SpawnPlayerPacket extends Packet2
{
    public int entityId;
    public GameProfile profile;
    public int fixedX;
    public int fixedY;
    public int fixedZ;
    public byte yaw;
    public byte pitch;
    public int carriedItem;
    public DataWatcher dataManager;
    public List metadata;

    public SpawnPlayerPacket()
    {
    }

    public SpawnPlayerPacket(PlayerEntity2 player)
    {
        this.entityId = player.getEntityId();
        this.profile = player.getGameProfile();
        // Positions are sent as fixed-point values (1/32 block)
        this.fixedX = MathHelper.floorDouble(player.posX * 32.0D);
        this.fixedY = MathHelper.floorDouble(player.posY * 32.0D);
        this.fixedZ = MathHelper.floorDouble(player.posZ * 32.0D);
        // 360 degrees map onto 256 steps, truncated and wrapped by the byte cast, so 180 gives
        // 128, which is held as -128.
        this.yaw = (byte)((int)(player.rotationYaw * 256.0F / 360.0F));
        this.pitch = (byte)((int)(player.rotationPitch * 256.0F / 360.0F));
        ItemStack heldItem = player.inventory.getCurrentItem();
        // An empty hand is sent as item id 0.
        this.carriedItem = heldItem == null ? 0 : Item.getIdFromItem(heldItem.getItem());
        this.dataManager = player.getDataWatcher();
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException
    {
        this.entityId = buffer.readVarInt();
        // 36 is the length of a UUID's canonical text form, and UUID.fromString throws
        // IllegalArgumentException on text it cannot parse.
        UUID uuid = UUID.fromString(buffer.readString(36));
        this.profile = new GameProfile(uuid, buffer.readString(16));
        // Each property is three strings (name, value, signature) and is stored under its name in
        // the profile's property multimap.
        int propertyCount = buffer.readVarInt();

        for (int i = 0; i < propertyCount; ++i)
        {
            String name = buffer.readString(32767);
            String value = buffer.readString(32767);
            String signature = buffer.readString(32767);
            this.profile.getProperties().put(name, new Property(name, value, signature));
        }

        this.fixedX = buffer.readInt();
        this.fixedY = buffer.readInt();
        this.fixedZ = buffer.readInt();
        this.yaw = buffer.readByte();
        this.pitch = buffer.readByte();
        this.carriedItem = buffer.readShort();
        this.metadata = DataWatcher.readMetadata(buffer);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException
    {
        buffer.writeVarInt(this.entityId);
        UUID id = this.profile.getId();
        // A null id is written as an empty string.
        buffer.writeString(id == null ? "" : id.toString());
        buffer.writeString(this.profile.getName());
        // size counts every entry in the multimap and values visits each entry once, so the count
        // matches the strings that follow.
        buffer.writeVarInt(this.profile.getProperties().size());
        Iterator iterator = this.profile.getProperties().values().iterator();

        while (iterator.hasNext())
        {
            Property property = (Property)iterator.next();
            buffer.writeString(property.getName());
            buffer.writeString(property.getValue());
            buffer.writeString(property.getSignature());
        }

        buffer.writeInt(this.fixedX);
        buffer.writeInt(this.fixedY);
        buffer.writeInt(this.fixedZ);
        buffer.writeByte(this.yaw);
        buffer.writeByte(this.pitch);
        buffer.writeShort(this.carriedItem);
        // This needs dataManager, so only packets built from a player can be written.
        this.dataManager.writeMetadata(buffer);
    }

    public void accept(GameListener listener)
    {
        listener.handlePacket(this);
    }

    public List getMetadata()
    {
        if (this.metadata == null)
        {
            // On packets built from a player, this is filled lazily from dataManager; packets that
            // were read already hold their parsed list.
            this.metadata = this.dataManager.getAllWatched();
        }

        return this.metadata;
    }

    @Override
    public String describe()
    {
        // Dividing the position by 32 gives blocks, and the profile prints through its own
        // toString.
        return String.format("id=%d, gameProfile=\'%s\', x=%.2f, y=%.2f, z=%.2f, carried=%d", new Object[] {Integer.valueOf(this.entityId), this.profile, Float.valueOf((float)this.fixedX / 32.0F), Float.valueOf((float)this.fixedY / 32.0F), Float.valueOf((float)this.fixedZ / 32.0F), Integer.valueOf(this.carriedItem)});
    }

    public int getEntityId()
    {
        return this.entityId;
    }

    public GameProfile getProfile()
    {
        return this.profile;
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

    public byte getYaw()
    {
        return this.yaw;
    }

    public byte getPitch()
    {
        return this.pitch;
    }

    public int getCarriedItem()
    {
        return this.carriedItem;
    }

    @Override
    public void accept(ConnectionListener listener)
    {
        this.accept((GameListener)listener);
    }
}
