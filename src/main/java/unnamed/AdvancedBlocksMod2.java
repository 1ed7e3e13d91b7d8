/*
 * A client-only mod container with id "advancedblocks" that registers itself on the FML event bus
 * and does all setup in onInit. That setup covers packet types, models and their tile entity, key
 * handlers, a render id for the empty block and its renderer, the tile renderer, an item renderer,
 * and tick, placement, overlay, world-reset and transform-editor listeners. Its source is the
 * launcher jar location, served as a directory or a jar resource source depending on what that
 * path is.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

@ClientOnly
public class AdvancedBlocksMod2 extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider
{
	@Override
	public boolean registerBus(EventBus eventBus, cpw.mods.fml.common.LoadController mod)
	{
		// Registering this object is what lets the @Subscribe onInit method receive InitEvent.
		eventBus.register(this);
		return true;
	}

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
	public Class<?> getCustomResourcePackClass()
	{
		return this.getSource().isDirectory() ? DirectoryModSource.class : JarModSource.class;
	}

	// поля
	private ModelTransformEditor eventHandler;
	public static int emptyBlockId;
	public static AdvancedBlocksMod2 instance;

	// конструкторы
	public AdvancedBlocksMod2()
	{
		super(new ModMetadata());
		getMetadata().modId = "advancedblocks";
	}

	/**
	 * Инициализация мода: регистрирует сетевой канал и пакеты, модели, id рендера пустого блока,
	 * рендереры и обработчики событий.
	 */
	@Subscribe
	public void onInit(InitEvent event)
	{
		instance = this;

		MetrocraftMod.instance.getNetworkHub().getRegistry().register("advancedblocks", new ModelSyncPacket(), new ModelHitPacket(), new ModelPlacePacket());

		ModelRegistry2.registerTileEntity();
		ModelRegistry2.registerAll();
		this.registerEventHandlers();

		// initEmptyBlockId must run before registerRenderer, which registers under emptyBlockId;
		// until then the id is 0, and AdvancedBlock.getRenderPass returns it.
		initEmptyBlockId();
		registerRenderer();
		registerTileEntity();
		StencilRegistry.register(Item.getItemFromBlock(ModBlocks.connector), new ModelItemRenderer());

		cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(new CacheCleaner());
		EventBus2.bus.register(new ModelPlacer());
		EventBus2.bus.register(new ControlsHintOverlay());
		EventBus2.bus.register(new WorldResetHandler());

		// The editor is kept in a field so getProxy can return it; before onInit has run, getProxy
		// returns null.
		eventHandler = new ModelTransformEditor();
		EventBus2.bus.register(eventHandler);
	}

	private static void initEmptyBlockId()
	{
		emptyBlockId = RenderRegistry.nextRenderId();
	}

	private static void registerRenderer()
	{
		RenderRegistry.register(emptyBlockId, new ModelBlockRenderer());
	}

	private void registerTileEntity()
	{
		TileRendererRegistry.register(ConnectorTile.class, new ModelRenderer2());
	}

	private void registerEventHandlers()
	{
		cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(new KeyHandlerRegistry().registerDefaults());
	}

	public ModelTransformEditor getProxy()
	{
		return eventHandler;
	}
}
