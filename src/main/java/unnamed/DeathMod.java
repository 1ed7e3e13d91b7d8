package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

/**
 * Mod container that registers itself on the event bus and, through getSelf, registers handlers,
 * entities and renderers.
 */
public class DeathMod extends cpw.mods.fml.common.f implements DebugEventListener, cpw.mods.fml.relauncher.i {
    static final String MOD_ID = "death";
    public static DeathMod instance;

    @Override
    public boolean a(EventBus bus, cpw.mods.fml.common.v controller) {
        // Returning true after registering the bus tells the caller the container is active.
        bus.register(this);
        return true;
    }

    @Override
    public String a_11() {
        return this.getClass().getName();
    }

    @Override
    public File a_6() {
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public Class<?> a_9() {
        // The source class depends on whether the jar location is an unpacked directory or an
        // archive.
        if (this.a_6().isDirectory()) {
            return DirectoryModSource.class;
        } else {
            return JarModSource.class;
        }
    }


    public DeathMod() {

        super(new ModMetadata());
        // modId is set on the metadata right after the super call, so it is present before any
        // event is delivered.
        this.a().modId = MOD_ID;
    }

    @Override
    @Subscribe
    public void onEvent(InitEvent event) {

        instance = this;
    }

    public DeathMod registerHandlers() {
        // Entity ids 77 and 78 are registered under the "customnpcs" owner with tracking ranges 64
        // and 128 and an update frequency of 3.
        Events.bus.register(new DialogOpenHandler());
        EntityRegistry.registerModEntity(MatrixInventoryEntity.class, "EntityContainer", 77, "customnpcs", 64, 3, false);
        EntityRegistry.registerModEntity(CaravanEntity.class, "EntityFakePlayer", 78, "customnpcs", 128, 3, false);
        EntityRenderers.register(MatrixInventoryEntity.class, new ContainerRenderer());
        EntityRenderers.register(CaravanEntity.class, new PlayerHeldItemRenderer2());
        return this;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public DebugEventListener getSelf() {
        // Every call to getSelf runs the registration again.
        return registerHandlers();
    }
}
