package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldTickTest {
    @TempDir
    File dir;

    @Test
    void worldTickEndFreesTheLoadedModels() {
        if (MetrocraftMod.instance == null) {
            new ModLoader().load(dir, List.of(new MetrocraftMod()));
        }
        ManagedResource model = new ManagedResource(new ResourceLocation("world_tick_test:model")) {
            public void allocate() {
            }

            public void upload() {
            }

            public void release() {
            }

            public void copyFrom(ManagedResource other) {
            }
        };
        ModelCache.requestLoad(model);
        // As the client posts it at the end of each tick with a world: the HUD's handler frees the cache.
        ModLoader.postGameEvent(new TickEvent.WorldTickEvent(TickEvent.Phase.END, new FlatWorld()));
        assertEquals(LoadState.WAIT, model.state);
    }
}
