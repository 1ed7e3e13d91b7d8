/*
 * Registers a core mod container with id "action" that subscribes itself on the mod event bus and,
 * during init, registers network packet handlers, a mod entity and its renderer. The container
 * gives the running jar location as its source. It picks a directory or jar resource pack class
 * depending on whether that location is a directory.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class ActionMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider 
{
	public static final String MOD_ID = "action";
	/**
	 * Set only in onInit, so it stays null until the init event has been delivered.
	 */
	public static ActionMod instance;

	@Override
	public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller) 
	{
		bus.register(this);
		return true;
	}
	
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
	public Class<?> getCustomResourcePackClass() 
	{
		if (getSource().isDirectory()) 
		{
			return DirectoryModSource.class;
		} else 
		{
			return JarModSource.class;
		}
	}
	
	public ActionMod() 
	{
		super(new ModMetadata());
		getMetadata().modId = MOD_ID;
	}
	
	@Subscribe
	public void onInit(InitEvent event) 
	{
	  instance = this;
	  
	  MetrocraftMod.instance.getNetworkHub().getRegistry().register("action",
	  new PlayerInfoHandler(),
	  new IntPacket3(),
	  new ToolSelectHandler(),
	  new IntPacket2(),
	  new ResetHandler(),
	  new ConfigureEntityHandler());
	  
	  EntityRegistry.registerModEntity(MatrixEntity.class,
	  "EntityKaravan", 0, "action", 64, 3, true);
	  RenderRegistry.register(MatrixEntity.class, new KaravanRenderer());
	}
}
