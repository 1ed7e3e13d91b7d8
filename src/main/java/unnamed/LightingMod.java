package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

/**
 * The superclass and interface members are called by the loader, which reads the container id and
 * source type from them.
 */
public class LightingMod extends cpw.mods.fml.common.f implements cpw.mods.fml.relauncher.i {

	@Override
	public String a_11() {
		return this.getClass().getName();
	}

	@Override
	public File a_6() {
		return new File(FMLTweaker.getJarLocation());
	}

	@Override
	public boolean a(EventBus bus, cpw.mods.fml.common.v controller) {
		bus.register(this);
		return true;
	}

	@Override
	public Class<?> a_9() {
		// A directory location means an unpacked dev tree; anything else is treated as a jar.
		if (a_6().isDirectory()) {
			return DirectoryModSource.class;
		} else {
			return JarModSource.class;
		}
	}

	public LightingMod() {
		super(new ModMetadata());
		this.a().modId = "lighting";
	}

	public static LightingMod instance;

	@Subscribe
	public void onPreInit(PreInitEvent event) {
		// instance is set only in pre-init, so it stays null until then.
		instance = this;
		LightingNetwork.register(LightBlockRenderer.class, LightActionMessage.class, cpw.mods.fml.relauncher.l.CLIENT);
		LightingNetwork.register(LightPlacerRenderer.class, LightColorMessage.class, cpw.mods.fml.relauncher.l.CLIENT);
		// LightUpdateHandler is registered on both buses, so BlockMarkers.update can run once from
		// each per tick.
		cpw.mods.fml.common.i.a_5().a().k(new FmlEventListener());
		cpw.mods.fml.common.i.a_5().a().k(new LightUpdateHandler());

        EventHub.bus.k(new LightCacheClearHandler());
		EventHub.bus.k(new LightUpdateHandler());
		EventHub.bus.k(new LightAreaRenderer());
	}

	@Subscribe
	public void onPostInit(InitEvent event) {
		// Items are registered after LightingStub.init, so LIGHT_PLACER is null before post-init.
		LightingStub.init();
        registerItems();
	}

	private void registerItems() {
		LightingConstants.LIGHT_PLACER = new ItemLightPlacer();
		GameRegistry.registerItem(LightingConstants.LIGHT_PLACER, "itemLightPlacer");
	}
}
