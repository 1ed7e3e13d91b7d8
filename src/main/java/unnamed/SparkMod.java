package unnamed;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.LoadController;
import cpw.mods.fml.common.ModMetadata;

import me.lucko.spark.common.SparkPlatform;
import me.lucko.spark.common.SparkPlugin;
import me.lucko.spark.common.platform.world.WorldInfoProvider;

/**
 * spark's plugin entry: at init it starts the profiler's platform, registers its client command
 * (/cspark) through PlatformBridge and starts the chunk tracking its world counts read.
 */
public class SparkMod extends DummyModContainer implements SparkPlugin {
    /**
     * This is static so the command and tracker code can reach the platform. It stays null until
     * onInit runs.
     */
    public static SparkPlatform platform;

    public SparkMod() {
        super(new ModMetadata());
        getMetadata().modId = "spark";
    }

    @Override
    public boolean registerBus(EventBus bus, LoadController controller) {
        // Registering on the loader's bus is what gets onInit called. true tells the loader this
        // container takes part.
        bus.register(this);
        return true;
    }

    @Subscribe
    public void onInit(InitEvent event) {
        platform = new SparkPlatform(this);
        // The platform must exist before the bridge registers the command that uses it.
        PlatformBridge.register(platform);
        EntityTracker.INSTANCE.init();
    }

    @Override
    public WorldInfoProvider createWorldInfoProvider() {
        return new SparkWorldInfo();
    }
}
