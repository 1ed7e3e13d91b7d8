/*
 * Mod container that listens on the loader bus itself: the constructor records the singleton,
 * preInit opens the network channel and registers both spectator packets, and init subscribes this
 * and SpectatorEventHandler to EventBus2 so the @EventHandler methods start receiving game events.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class SpectatorMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {
	
	public static final String MODID = "spectator";

	public static SpectatorMod instance;
	/**
	 * Null until onPreInit runs.
	 */
	public static Channel channel;
	
	@Override
	public String getClassName()
	{
		return getClass().getName();
	}

	@Override
	public File getSource()
	{
		return new File(FMLTweaker.getJarLocation());
	}

	@Override
	public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller)
	{
		bus.register(this);
		return true;
	}

	@Override
	public Class<?> getCustomResourcePackClass() {
		return getSource().isDirectory() ? DirectoryModSource.class : JarModSource.class;
	}


	public SpectatorMod() {
		super(new ModMetadata());
		getMetadata().modId = MODID;
		instance = this;
	}
	
	@Subscribe
	public void onPreInit(PreInitEvent evt) {
		channel = ChannelRegistry.INSTANCE.newChannel(MODID);
		// Discriminators 0 and 1 identify each message type on the wire and must match between
		// sender and receiver.
		channel.registerMessage(SetSpectatorPacket.class, SetSpectatorPacket.class, 0, cpw.mods.fml.relauncher.Side.CLIENT);
		channel.registerMessage(SpectatorPlayerPacket.class, SpectatorPlayerPacket.class, 1, cpw.mods.fml.relauncher.Side.CLIENT);
	}
	
	@Subscribe
	public void onInit(InitEvent evt) {
		EventBus2.bus.register(this);
		EventBus2.bus.register(new SpectatorEventHandler());
	}
	
	@EventHandler
	public void onInteract(ProjectileEvent evt) {
		if(GameClient.getInstance().player.isPushable())
			evt.setCanceled(true);
	}
	
	@EventHandler
	public void onBlockBreak(ElementHit evt) {
		if(evt.level.noClip)
			evt.setCanceled(true);
	}
	
}
