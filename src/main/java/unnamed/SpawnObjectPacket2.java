/*
 * Carries an entity's id, a type byte and the entity's position as fixed-point ints scaled by 32.
 * The constructor snapshots an entity, write and read move the same five fields in the same order,
 * and describe divides the coordinates back into decimals.
 */
package unnamed;

import java.io.IOException;

public class SpawnObjectPacket2 extends Packet2 {
	public int entityId;
	public int xFixed;
	public int yFixed;
	public int zFixed;
	public int type;

	public SpawnObjectPacket2() {}

	public SpawnObjectPacket2(Entity entity) {
		entityId = entity.getEntityId();
		// Flooring rather than truncating keeps negative values consistent: posX 1.5 gives 48, and
		// posX -0.01 gives -1.
		xFixed = MathHelper.floor(entity.posX * 32.0D);
		yFixed = MathHelper.floor(entity.posY * 32.0D);
		zFixed = MathHelper.floor(entity.posZ * 32.0D);
		if (entity instanceof GlobalEntity) {
			// Any other entity leaves type at 0.
			type = 1;
		}

	}

	@Override
	public void read(PacketBuffer2 buffer) throws IOException {
		entityId = buffer.readVarInt();
		// Read order puts type before the coordinates, matching write.
		type = buffer.readByte();
		xFixed = buffer.readInt();
		yFixed = buffer.readInt();
		zFixed = buffer.readInt();
	}

	@Override
	public void write(PacketBuffer2 buffer) throws IOException {
		buffer.writeVarInt(entityId);
		buffer.writeByte(type);
		buffer.writeInt(xFixed);
		buffer.writeInt(yFixed);
		buffer.writeInt(zFixed);
	}

	public void accept(GameListener net) {
		net.handlePacket(this);
	}

	@Override
	public String describe() {
		return String.format("id=%d, type=%d, x=%.2f, y=%.2f, z=%.2f", entityId, type, xFixed / 32.0F, yFixed / 32.0F, zFixed / 32.0F);
	}

	public int getEntityId() {
		return entityId;
	}

	public int getXFixed() {
		return xFixed;
	}

	public int getYFixed() {
		return yFixed;
	}

	public int getZFixed() {
		return zFixed;
	}

	public int getType() {
		return type;
	}

	@Override
	public void accept(ConnectionListener listener) {
		accept((GameListener) listener);
	}
}
