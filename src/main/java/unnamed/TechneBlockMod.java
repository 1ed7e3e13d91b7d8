/*
 * Mod container for the block set: the block instances are created when the class loads, preInit
 * registers every block and tile entity under its string name and then runs the proxy's preInit,
 * and init hands off to the proxy, whose renderer bindings depend on those registrations already
 * existing.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class TechneBlockMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {
	
	public static final String MODID = "techne_block";
	public static TechneBlockMod instance;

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

	public TechneBlockMod() {
		super(new ModMetadata());
		getMetadata().modId = MODID;
	}

	/**
	 * Created as a ClientProxy, so proxy.init binds the tile entity renderers and the block6 item
	 * renderer.
	 */
	public static CommonProxy proxy = new ClientProxy();
	public static Block2 EMPTY = new EmptyBlock();
	public static Block2 poluEmpty = new BlockHalfEmptyLower();
	public static Block2 block1 = new GermoBlock();
	public static Block2 block2 = new GermoLeft45Block();
	public static Block2 block3 = new GermoHalfOpenBlock();
	public static Block2 block4 = new GermoLeftBlock();
	public static Block2 block5 = new GermoOpenBlock();
	public static Block2 block6 = new TechneBlock();
	public static Block2 poluEmpty1 = new BlockHalfEmptyWest();
	public static Block2 poluEmpty2 = new BlockHalfEmptyEast();
	public static Block2 poluEmpty3 = new EmptyTechneBlock();

	@Subscribe
	public void onPreInit(PreInitEvent evt) {
		// instance is set here rather than in the constructor, so it stays null until
		// pre-initialization.
		TechneBlockMod.instance = this;
		ItemRegistrar.registerBlock(TechneBlockMod.poluEmpty, "poluEmpty");
		ItemRegistrar.registerBlock(TechneBlockMod.poluEmpty1, "poluEmpty1");
		ItemRegistrar.registerBlock(TechneBlockMod.poluEmpty2, "poluEmpty2");
		ItemRegistrar.registerBlock(TechneBlockMod.poluEmpty3, "poluEmpty3");
		// block6 must be registered here because ClientProxy.init looks up its item.
		ItemRegistrar.registerBlock(TechneBlockMod.block6, "6");
		ItemRegistrar.registerBlock(TechneBlockMod.block4, "4");
		ItemRegistrar.registerBlock(TechneBlockMod.block5, "5");
		ItemRegistrar.registerBlock(TechneBlockMod.block3, "3");
		ItemRegistrar.registerBlock(TechneBlockMod.block2, "2");
		ItemRegistrar.registerBlock(TechneBlockMod.EMPTY, "empty");
		ItemRegistrar.registerBlock(TechneBlockMod.block1, "1");
		// Tile entity classes are registered here, before proxy.init binds renderers to the same
		// classes.
		ItemRegistrar.registerTileEntity(Germo1TileEntity.class, "TileGermoRight");
		ItemRegistrar.registerTileEntity(GermoLeftTileEntity.class, "TileGermoLeft45");
		ItemRegistrar.registerTileEntity(PressTileEntity.class, "TileGermoLeft");
		ItemRegistrar.registerTileEntity(TechneTileEntity.class, "TileGermoOpen");
		ItemRegistrar.registerTileEntity(FlapTileEntity.class, "TileGermoHalfOpen");
		ItemRegistrar.registerTileEntity(TileEntityTechne.class, "TileEntityTechne");

		// Runs after all registrations so the proxy can rely on them.
		TechneBlockMod.proxy.preInit();
	}
	
	@Subscribe
	public void onInit(InitEvent evt) {
		TechneBlockMod.proxy.init();
	}
	
}
