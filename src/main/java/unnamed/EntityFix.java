/*
 * Registers an "entity_fix" channel and moves entity ids from client to server in batches. On the
 * client, queueEntity collects ids that cannot be resolved for the local player, and onClientTick
 * sends them as one PacketIdList every 20 ticks. On the server, PacketIdListHandler stores each
 * player's ids in pendingIdsByWorld, which EntitySyncHandler reads at the start of world ticks to
 * answer with EntitySpawnPacket messages.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EntityFix extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider
{

	public static Channel network;
	private int tickCounter;

	@Override
	public String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public File getSource()
	{
		return new File(FMLTweaker.getJarLocation());
	}

	@Override
	public boolean registerBus(final EventBus bus, final cpw.mods.fml.common.LoadController controller)
	{
		// Registering this instance lets the bus deliver the @Subscribe onInit event.
		bus.register(this);
		return true;
	}

	@Override
	public Class<?> getCustomResourcePackClass()
	{
		// Running from a folder in development, from a jar otherwise
		return this.getSource().isDirectory() ? DirectoryModSource.class: JarModSource.class;
	}

	public EntityFix()
	{
		super(new ModMetadata());
		this.getMetadata().modId = "entity_fix";
	}

	@Subscribe
	public void onInit(final InitEvent event)
	{
		EntityFix.network = new Channel("entity_fix");
		// With tickCounter starting at 0, PacketIdList takes discriminator 0 and EntitySpawnPacket
		// takes 1, which leaves the counter at 2 for the first client tick.
		EntityFix.network.registerMessage(PacketIdListHandler.class, PacketIdList.class, this.tickCounter++, cpw.mods.fml.relauncher.Side.SERVER);
		EntityFix.network.registerMessage(EntitySpawnPacketHandler.class, EntitySpawnPacket.class, this.tickCounter++, cpw.mods.fml.relauncher.Side.CLIENT);

		// This instance and one shared EntitySyncHandler are registered on both buses.
		EventBus2.bus.register(this);
		cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(this);

		final EntitySyncHandler handler = new EntitySyncHandler();
		EventBus2.bus.register(handler);
		cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(handler);
	}

	@EventHandler
	public void onClientTick(final TickEvent.ClientTickEvent event)
	{
		// Without a player, the counter does not advance and the queue is kept.
		if (GameClient.getInstance().player == null)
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
			// Ids are unboxed into an int array in HashSet iteration order, so {5, 9} may be sent
			// in either order.
			EntityFix.network.sendToServer(new PacketIdList(EntityFix.pendingEntityIds.stream().mapToInt(Integer::intValue).toArray()));
			EntityFix.pendingEntityIds.clear();
		}
	}

	@EventHandler
	public void onChunkLoad(final ChunkWatchEvent.Watch event)
	{
		final Chunk chunk = event.player.world.getChunk(event.chunk.chunkXPos, event.chunk.chunkZPos);

		// Every entity list of the watched chunk is scanned, and only Context2 entities get a
		// fresh ContextUpdate.
		for (int i = 0; i < chunk.entityLists.length; ++i)
		{
			for (final Object o : chunk.entityLists[i])
			{
				if (o instanceof Context2)
				{
					new ContextUpdate().applyTo((Context2)o);
				}
			}
		}
	}

	// Queues the entity's id for the server when it cannot be resolved for the local player
	public static void queueEntity(final TrackedEntity entity)
	{
		if (entity.resolve(GameClient.getInstance().player) == null)
		{
			EntityFix.pendingEntityIds.add(entity.entityId);
		}
	}

	/**
	 * Server side: the ids requested by each player, replaced by PacketIdListHandler and cleared
	 * by EntitySyncHandler.
	 */
	public static Map<PlayerEntity2, Set<Integer>> pendingIdsByWorld = new HashMap<>();
	public static Set<Integer> pendingEntityIds = new HashSet<>();
}
