/*
 * Mod container with id "lighting" that registers itself on the loading event bus so its pre-init
 * and init handlers run. Pre-init records the instance, registers two client-side message handlers
 * and the tick, cache and render listeners; init then calls LightingStub.init and registers the
 * light placer item. LightUpdateHandler is registered on both the FML bus and EventBus2, as two
 * separate instances.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class LightingMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {

	@Override
	public String getClassName() {
		return this.getClass().getName();
	}

	@Override
	public File getSource() {
		return new File(FMLTweaker.getJarLocation());
	}

	@Override
	public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller) {
		bus.register(this);
		return true;
	}

	@Override
	public Class<?> getCustomResourcePackClass() {
		// Picks the resource class by whether the source path is a directory.
		if (getSource().isDirectory()) {
			return DirectoryModSource.class;
		} else {
			return JarModSource.class;
		}
	}

	public LightingMod() {
		super(new ModMetadata());
		this.getMetadata().modId = "lighting";
	}

	public static LightingMod instance;

	@Subscribe
	public void onPreInit(PreInitEvent event) {
		// Null until pre-init has run.
		instance = this;
		LightingNetwork.register(LightBlockRenderer.class, LightActionMessage.class, cpw.mods.fml.relauncher.Side.CLIENT);
		LightingNetwork.register(LightPlacerRenderer.class, LightColorMessage.class, cpw.mods.fml.relauncher.Side.CLIENT);
		cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(new FmlEventListener());
		cpw.mods.fml.common.FMLCommonHandler.instance().bus().register(new LightUpdateHandler());

        EventBus2.bus.register(new LightCacheClearHandler());
		EventBus2.bus.register(new LightUpdateHandler());
		EventBus2.bus.register(new LightAreaRenderer());
	}

	@Subscribe
	public void onPostInit(InitEvent event) {
		LightingStub.init();
        // LIGHT_PLACER is assigned here, so it stays unset before init.
        registerItems();
	}

	private void registerItems() {
		LightingConstants.LIGHT_PLACER = new ItemLightPlacer();
		ItemRegistrar.registerItem(LightingConstants.LIGHT_PLACER, "itemLightPlacer");
	}
}
