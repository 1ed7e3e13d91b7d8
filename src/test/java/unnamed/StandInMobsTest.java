/*
 * Starts a GameServer with the server.mobs system property set, checks that its world holds
 * exactly two of each of ten mob classes, and checks that some of them move. onServer, also used
 * by other tests, queues a supplier on the server and waits up to 10 s for its value, so world
 * reads happen on the server thread.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import server.GameServer;

class StandInMobsTest {
    static <T> T onServer(GameServer server, java.util.function.Supplier<T> task) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        // If the task throws, the future is never completed, and get fails with a timeout after 10
        // s.
        server.execute(() -> result.complete(task.get()));
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    void theStandInsMobsAreThereAndWalkByTheirGoals() throws Exception {
        DispenseBehaviors.bootstrap();
        // The save zone another test's client was sent (ScreenWorld's) keeps the server's mobs out of it in
        // this JVM: this server's world has none of the clients' zones.
        List<Zone> zones = new java.util.ArrayList<>(RegionOutlineRenderer.regions);
        // The client zones are copied, so they can be put back in finally for the tests after this
        // one.
        RegionOutlineRenderer.regions.clear();
        System.setProperty("server.mobs", "true");
        GameServer server;
        try {
            server = new GameServer(0).start();
        } finally {
            // The property is needed only while the server starts; clearing it in finally keeps
            // later servers in this JVM free of mobs, even if start fails.
            System.clearProperty("server.mobs");
        }
        try {
            World world = server.getWorld().getWorld();
            // Starting x and z for every loaded entity, keyed by entity.
            Map<Entity, double[]> start = onServer(server, () -> {
                Map<Entity, double[]> at = new HashMap<>();
                for (Entity entity : world.loadedEntityList) {
                    at.put(entity, new double[] {entity.posX, entity.posZ});
                }
                return at;
            });
            Map<Class<?>, Integer> kinds = new HashMap<>();
            // Counted by exact class, so a subclass is counted apart from its parent.
            start.keySet().forEach(entity -> kinds.merge(entity.getClass(), 1, Integer::sum));
            for (Class<?> kind : List.of(SpiderBugEntity.class, GuardianEntity.class, KrevetkaEntity.class, LibrarianEntity.class,
                    NosachEntity.class, TallGuardianEntity.class, Zombie.class, Skeleton.class, Creeper.class, Cow.class)) {
                assertEquals(2, kinds.getOrDefault(kind, 0), kind.getSimpleName());
            }
            Thread.sleep(4000L);
            // An entity counts as moved when its x change plus its z change is over 0.5 blocks
            // after 4 s.
            long moved = onServer(server, () -> start.entrySet().stream()
                    .filter(e -> Math.abs(e.getKey().posX - e.getValue()[0]) + Math.abs(e.getKey().posZ - e.getValue()[1]) > 0.5D).count());
            // At least 5 entities have to have moved.
            assertTrue(moved >= 5, "mobs strolled: " + moved);
        } finally {
            server.stop();
            RegionOutlineRenderer.regions.addAll(zones);
        }
    }
}
