package unnamed;

import java.util.Map;
import java.util.Set;

public class EntitySyncHandler
{
	// Resends spawn packets for the entities each player asked for
	@EventHandler
	public void onWorldStart(final TickEvent.WorldTickEvent event)
	{
		// Requests are handled only in the start phase of a world tick.
		if (event.phase == TickEvent.Phase.START)
		{
			for (final var entry : EntityFix.pendingIdsByWorld.entrySet())
			{
				for (final var id : entry.getValue())
				{
					final Entity entity = entry.getKey().world.getEntityById(id);

					if (entity != null)
					{
						final EntityRegistry.Registration registration = EntityRegistry.instance().lookup(entity.getClass(), false);
						// This continue skips only this id. Later ids and sets are still handled
						// in this tick.
						if (registration == null || registration.usesVanillaSpawning() || registration.hasCustomSpawning()) { continue; }

						EntityFix.network.sendTo(new EntitySpawnPacket(registration, entity, registration.getContainer()), (EntityPlayerMP) entry.getKey());
					}
				}

				// Cleared so each request is answered only once.
				entry.getValue().clear();
			}
		}
	}
}
