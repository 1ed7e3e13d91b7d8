/*
 * Loads two minimal mod containers through ModLoader and records each lifecycle event, plus a
 * later event on the game bus, in a shared list. It checks that every phase reaches both mods in
 * list order before the next phase starts.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import cpw.mods.fml.common.DummyModContainer;
import cpw.mods.fml.common.LoadController;
import cpw.mods.fml.common.ModMetadata;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ModLifecycleTest {
    /**
     * Static, so it keeps its entries across tests in one JVM; the exact list comparison needs it
     * to be empty before this test runs.
     */
    static final List<String> seen = new ArrayList<>();

    public static class Ping extends Component {
    }

    public static class TestMod extends DummyModContainer {
        final String name;

        TestMod(String name) {
            super(new ModMetadata());
            this.name = name;
            getMetadata().modId = name;
        }

        @Override
        public boolean registerBus(EventBus bus, LoadController controller) {
            // Registers on the loader's bus so that the @Subscribe methods receive the phase
            // events.
            bus.register(this);
            return true;
        }

        @Subscribe
        public void preInit(PreInitEvent event) {
            // Records the last name element of the config directory, which is config here.
            seen.add(name + ":pre:" + event.getConfigDirectory().getName());
        }

        @Subscribe
        public void init(InitEvent event) {
            seen.add(name + ":init");
            // Handlers registered on the game bus during init get the later events.
            EventBus2.bus.register(this);
        }

        @Subscribe
        public void postInit(PostInitEvent event) {
            seen.add(name + ":post");
        }

        @EventHandler
        public void ping(Ping event) {
            seen.add(name + ":ping");
        }
    }

    @Test
    void modsReceiveTheirLifecycleInOrder() {
        TestMod first = new TestMod("first");
        TestMod second = new TestMod("second");
        new ModLoader().load(new File("config"), List.of(first, second));
        EventBus2.bus.post(new Ping());
        // Unregistering stops later posts on the shared bus from adding to seen.
        EventBus2.bus.unregister(first);
        EventBus2.bus.unregister(second);

        assertEquals(List.of("first:pre:config", "second:pre:config", "first:init", "second:init",
                "first:post", "second:post", "first:ping", "second:ping"), seen);
    }
}
