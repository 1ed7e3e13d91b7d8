/*
 * Reads an entity id from the packet and, when it resolves to a player in the client world, sets
 * that player's cooldown to 30 * 20 = 600.
 */
package unnamed;

import java.io.IOException;

public class ConfigureEntityHandler implements PacketReader
{
	// конструкторы
	public ConfigureEntityHandler() {}
	
	@Override
	public void readFrom(PacketBuffer packet) throws IOException
	{
		int entityId = packet.readInt();
		Entity entity = ClientUtils.getPlayerInventory().world.getEntityByID(entityId);

		if (entity instanceof PlayerEntity2)
		{
			MetroPlayerData playerData = MetroPlayerData.get((PlayerEntity2) entity);
			playerData.setCooldown(30 * 20);
		}
	}
}
