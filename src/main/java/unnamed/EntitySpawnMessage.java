/*
 * Carries a bullet spawn to the client as the shooter's display name plus an x, y, z position. On
 * read it immediately adds a new BulletEntity at that point, tied to the named player in the
 * client world.
 */
package unnamed;

import ru.cazmusw.GameClient;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import org.lwjgl.util.vector.Vector3f;

public class EntitySpawnMessage implements PacketReader, PacketWriter {

	BulletEntity2 entity;
	String entityName;
	Vector3f position;
	
	public EntitySpawnMessage(BulletEntity2 entity) {
		this.entity = entity;
	}
	
	public EntitySpawnMessage() {
		
	}

	@Override
	public void readFrom(PacketBuffer buffer) throws IOException {
		// Reads in the same order writeTo writes: the UTF name, then three floats.
		this.entityName = buffer.readUTF();
		position = new Vector3f(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
		spawnEntity();
	}

	@Override
	public void writeTo(ByteBufOutputStream to) throws IOException {
		to.writeUTF(entity.shooter.getDisplayNameCached());
		to.writeFloat((float) entity.posX);
		to.writeFloat((float) entity.posY);
		to.writeFloat((float) entity.posZ);
	}
	
	public void spawnEntity() {
		GameClient client = GameClient.getInstance();
		// Nothing is spawned when there is no client world or no player with that name.
		if(client.world != null) {
			PlayerEntity2 shooter = client.world.findPlayer(entityName);
			if(shooter != null) {
				BulletEntity entity = new BulletEntity(client.world, shooter);
				entity.posX = position.x;
				entity.posY = position.y;
				entity.posZ = position.z;
				client.world.addEntity(entity);
			}
		}
	}

}
