/*
 * Mod container that sets its mod id to mutants and registers itself on the event bus. On its init
 * event it registers renderers through the proxy and then gives six entity classes global ids. It
 * reports the launcher jar location as its source and picks the resource pack class according to
 * whether that location is a directory or a jar.
 */
package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.ModMetadata;
import cpw.mods.fml.common.launcher.FMLTweaker;

import java.io.File;
import java.io.IOException;

public class MutantsMod extends cpw.mods.fml.common.DummyModContainer implements cpw.mods.fml.relauncher.ModClassProvider {

    public MutantsMod() {
        super(new ModMetadata());
        getMetadata().modId = "mutants";
    }

    @Override
    public String getClassName() {
        return getClass().getName();
    }

    @Override
    public File getSource() {
        return new File(FMLTweaker.getJarLocation());
    }

    @Override
    public Class<?> getCustomResourcePackClass() {
        if (getSource().isDirectory()) return DirectoryModSource.class;
        return JarModSource.class;
    }

    @Override
    public boolean registerBus(EventBus bus, cpw.mods.fml.common.LoadController controller) {
        bus.register(this);
        return true;
    }

    /**
     * The proxy is always the client registrar here, so onPreInit registers renderers every time
     * it runs.
     */
    public static ModelRegistrar proxy = new ClientModelRegistrar();

    @Subscribe
    public void onPreInit(InitEvent event) throws IOException {
        proxy.registerRenderers(event);

        // The entity names follow the renderer bindings; TallGuardianEntity is registered as
        // EntityKikimora.
        registerEntity(SpiderBugEntity.class, "EntitySpiderBug");
        registerEntity(GuardianEntity.class, "EntityGuardian");
        registerEntity(KrevetkaEntity.class, "EntityKrevetka");
        registerEntity(LibrarianEntity.class, "EntityLibrarian");
        registerEntity(NosachEntity.class, "EntityNosach");
        registerEntity(TallGuardianEntity.class, "EntityKikimora");
    }

    public static void registerEntity(Class<? extends Entity> entityClass, String name) {
        // Each entity gets the next free id from findGlobalUniqueEntityId.
        EntityRegistry.registerGlobalEntityId(entityClass, name, EntityRegistry.findGlobalUniqueEntityId(), Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
}
