package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EntityFix extends cpw.mods.fml.common.f implements cpw.mods.fml.relauncher.i
{

	public static Channel network;
	private int tickCounter;

	@Override
	public String a_11()
	{
		return this.getClass().getName();
	}

	@Override
	public File a_6()
	{
		return new File(FMLTweaker.getJarLocation());
	}

	@Override
	public boolean a(final EventBus bus, final cpw.mods.fml.common.v controller)
	{
		bus.register(this);
		return true;
	}

	@Override
	public Class<?> a_9()
	{
		// Running from a folder in development, from a jar otherwise
		return this.a_6().isDirectory() ? DirectoryModSource.class: JarModSource.class;
	}

	public EntityFix()
	{
		super(new ModMetadata());
		this.a().modId = "entity_fix";
	}

	@Subscribe
	public void onInit(final InitEvent event)
	{
		EntityFix.network = new Channel("entity_fix");
		// Discriminators are taken from tickCounter, which starts at 0. The id list gets 0 and the
		// spawn packet gets 1, and the counter is left at 2 for the tick loop.
		EntityFix.network.registerMessage(PacketIdListHandler.class, PacketIdList.class, this.tickCounter++, cpw.mods.fml.relauncher.l.SERVER);
		EntityFix.network.registerMessage(EntitySpawnPacketHandler.class, EntitySpawnPacket.class, this.tickCounter++, cpw.mods.fml.relauncher.l.CLIENT);

		// Registers on both event buses so handlers on either one receive events.
		EventHub.EventBus2.k(this);
		cpw.mods.fml.common.i.a_5().a().k(this);

		// The sync handler is registered on the same two buses as this class.
		final EntitySyncHandler handler = new EntitySyncHandler();
		EventHub.EventBus2.k(handler);
		cpw.mods.fml.common.i.a_5().a().k(handler);
	}

	@EventHandler
	public void onClientTick(final TickEvent.ClientTickEvent event)
	{
		// Without a local player, nothing is sent and the tick count does not advance.
		if (Game.getInstance().player == null)
		{
			return;
		}

		// Queued ids are sent to the server once every 20 ticks
		if (++this.tickCounter < 20)
		{
			return;
		}
		else
		{
			this.tickCounter = 0;
		}

		if (!EntityFix.pendingEntityIds.isEmpty())
		{
			// Ids come from a HashSet, so their order on the wire is not fixed, and each id
			// appears once.
			EntityFix.network.sendToServer(new PacketIdList(EntityFix.pendingEntityIds.stream().mapToInt(Integer::intValue).toArray()));
			// Cleared after sending, so an id goes out again only if it is queued again.
			EntityFix.pendingEntityIds.clear();
		}
	}

	@EventHandler
	public void onChunkLoad(final ChunkWatchEvent.Watch event)
	{
		final Chunk chunk = event.player.world.getChunk(event.chunk.chunkXPos, event.chunk.chunkZPos);

		// Walks every entity list in the chunk.
		for (int i = 0; i < chunk.entityLists.length; ++i)
		{
			for (final Object o : chunk.entityLists[i])
			{
				if (o instanceof Context2)
				{
					((Context2)o).apply(new ContextUpdate());
				}
			}
		}
	}

	// Queues the entity's id for the server when it cannot be resolved for the local player
	public static void queueEntity(final TrackedEntity entity)
	{
		// Only ids that do not resolve for the local player are queued.
		if (entity.resolve(Game.getInstance().player) == null)
		{
			EntityFix.pendingEntityIds.add(entity.entityId);
		}
	}

	/**
	 * Ids each player asked to have resent, keyed by the server-side player.
	 */
	public static Map<PlayerEntity2, Set<Integer>> pendingIdsByWorld = new HashMap<>();
	public static Set<Integer> pendingEntityIds = new HashSet<>();
}
