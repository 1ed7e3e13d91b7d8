/*
 * A mod container that registers itself on the mod event bus and stores itself in the static
 * instance during onInit. getSelf runs registerHandlers, which registers the dialog handler, two
 * entity classes (ids 77 and 78) and their renderers, then returns the container. The mod source
 * is the launcher jar path, and the resource pack class depends on whether that path is a
 * directory.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;

public class DeathMod extends cpw.mods.fml.common.DummyModContainer implements DebugEventListener, cpw.mods.fml.relauncher.ModClassProvider {
    static final String MOD_ID = "death";
    public static DeathMod instance;

    @Override
    public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller) {
        bus.register(this);
        return true;
    }

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public File getSource() {
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public Class<?> getCustomResourcePackClass() {
        // A directory path gets the directory source class; a file path gets the jar source class.
        if (this.getSource().isDirectory()) {
            return DirectoryModSource.class;
        } else {
            return JarModSource.class;
        }
    }


    public DeathMod() {

        super(new ModMetadata());
        // The metadata is created empty in super, so the mod id has to be set on it afterwards.
        this.getMetadata().modId = MOD_ID;
    }

    @Override
    @Subscribe
    public void onInit(InitEvent event) {

        instance = this;
    }

    public DeathMod registerHandlers() {
        EventBus2.bus.register(new DialogOpenHandler());
        EntityRegistry.registerModEntity(MatrixInventoryEntity.class, "EntityContainer", 77, "customnpcs", 64, 3, false);
        EntityRegistry.registerModEntity(CaravanEntity.class, "EntityFakePlayer", 78, "customnpcs", 128, 3, false);
        RenderRegistry.register(MatrixInventoryEntity.class, new ContainerRenderer());
        RenderRegistry.register(CaravanEntity.class, new PlayerHeldItemRenderer2());
        return this;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public DebugEventListener getSelf() {
        // Every call to getSelf repeats all the registrations in registerHandlers.
        return registerHandlers();
    }
}
