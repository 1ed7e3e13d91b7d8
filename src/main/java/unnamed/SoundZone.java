/*
 * A spherical sound area at a block position, linked to a radio station by sound id and carrying a
 * priority level, a radius and a volume. It can be saved to and loaded from NBT with every field,
 * or sent over a ByteBuf in a smaller form.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class SoundZone
{
	public final byte soundId;
	public final byte level;
	public final float radius;
	public final float volume;
	public int posX, posY, posZ;
	
	public SoundZone(int posX, int posY, int posZ, byte soundId, byte level, float radius, float volume)
	{
		this.soundId = soundId;
		this.level = level;
		this.radius = radius;
		this.volume = volume;
		this.posX = posX;
		this.posY = posY;
		this.posZ = posZ;
	}
	
	public static void saveToNbt(SoundZone zone, DataComponent nbt)
	{
		nbt.setInt("posX", zone.posX);
		nbt.setInt("posY", zone.posY);
		nbt.setInt("posZ", zone.posZ);
		nbt.setByte("id", zone.soundId);
		nbt.setByte("level", zone.level);
		nbt.setFloat("rad", zone.radius);
		nbt.setFloat("vol", zone.volume);
	}
	
	public static SoundZone loadFromNbt(DataComponent nbt)
	{
		return new SoundZone(nbt.getInt("posX"), nbt.getInt("posY"), nbt.getInt("posZ"), nbt.getByte("id"), nbt.getByte("level"), nbt.getFloat("rad"), nbt.getFloat("vol"));
	}
	
	public static void writeTo(ByteBuf buf, SoundZone zone)
	{
		buf.writeInt(zone.posX);
		// Y is sent as one byte and readFrom masks it with 0xFF, so values 0 to 255 survive. Level
		// is not written, and readFrom sets it to 0.
		buf.writeByte(zone.posY);
		buf.writeInt(zone.posZ);
		buf.writeByte(zone.soundId);
		buf.writeFloat(zone.radius);
		buf.writeFloat(zone.volume);
	}
	
	public static SoundZone readFrom(ByteBuf buf)
	{
		int posX = buf.readInt();
		int posY = buf.readByte() & 0xFF;
		int posZ = buf.readInt();
		byte soundId = buf.readByte();
		float radius = buf.readFloat();
		float volume = buf.readFloat();
		return new SoundZone(posX, posY, posZ, soundId, (byte) 0, radius, volume);
	}
	
	public RadioStation getStation()
	{
		return StationRegistry.STATIONS[soundId];
	}
	
	public float distanceTo(PlayerEntity2 player)
	{
		// Distance is measured from the block centre, hence the 0.5 offset on each axis.
		float dx = (float) (posX + 0.5f - player.posX);
		float dy = (float) (posY + 0.5f - player.posY);
		float dz = (float) (posZ + 0.5f - player.posZ);
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
	
	public void syncTo(PacketBuffer2 buffer)
	{
		writeTo(buffer, this);
	}
}
