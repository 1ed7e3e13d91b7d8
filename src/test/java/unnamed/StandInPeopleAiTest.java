package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.StandInMobsTest.onServer;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import server.FlatArea;
import server.GameServer;
import server.Mobs;

class StandInPeopleAiTest {
    @Test
    void thePeopleStrollAboutTheirPlacesAndLookAtAPlayerNearByTheirGoals() throws Exception {
        DispenseBehaviors.bootstrap();
        // The save zone another test's client was sent keeps entities out of it in this JVM; the people stand in it.
        List<Zone> zones = new ArrayList<>(RegionOutlineRenderer.regions);
        RegionOutlineRenderer.regions.clear();
        GameServer server = new GameServer(0).start();
        try {
            World world = server.getWorld().getWorld();
            // A player's body two blocks before the row of people.
            Entity body = onServer(server, () -> {
                Mobs.Body watcher = new Mobs.Body(world, new GameProfile(UUID.randomUUID(), "Watcher"));
                watcher.setLocationAndAngles(FlatArea.SPAWN_X + 0.5D, FlatArea.SURFACE, FlatArea.SPAWN_Z + 10.5D, 0.0F, 0.0F);
                world.spawnEntityInWorld(watcher);
                return watcher;
            });
            List<double[]> start = onServer(server, () -> people(world).stream().map(p -> new double[] {p.posX, p.posZ}).toList());
            // Eight people stand in the row near the spawn.
            assertEquals(8, start.size());
            boolean moved = false;
            boolean looked = false;
            // The loop polls every 200 ms for up to 20 s and stops once both a stroll and a look
            // have been seen.
            for (int i = 0; i < 100 && !(moved && looked); i++) {
                Thread.sleep(200L);
                List<Context2> people = onServer(server, () -> people(world));
                // start is indexed by p, which assumes people() lists the people in the same order
                // on every call.
                for (int p = 0; p < people.size(); p++) {
                    Context2 person = people.get(p);
                    moved |= Math.abs(person.posX - start.get(p)[0]) + Math.abs(person.posZ - start.get(p)[1]) > 0.5D;
                    // The head turned to the body: its yaw towards the body, within 10 degrees.
                    float towards = (float) (Math.atan2(body.posZ - person.posZ, body.posX - person.posX) * 180.0D / Math.PI) - 90.0F;
                    looked |= person.getDistanceToEntity(body) < 8.0F && Math.abs(EntityLiving.wrapAngle(person.rotationYawHead - towards)) < 10.0F;
                    // Each stays about its place (its home, six blocks around).
                    assertTrue(person.getDistanceSq(person.homeX, person.homeY, person.homeZ) < 9.0D * 9.0D, person.getName() + " strayed");
                }
            }
            assertTrue(moved, "a person strolled");
            assertTrue(looked, "a person looked at the player");
        } finally {
            server.stop();
            RegionOutlineRenderer.regions.addAll(zones);
        }
    }

    /** The people in the server's world, the row before the spawn (the clan war's guides are far off). */
    private static List<Context2> people(World world) {
        List<Context2> people = new ArrayList<>();
        for (Entity entity : world.loadedEntityList) {
            // The 100-block band on x leaves out people far from the spawn.
            if (entity instanceof Context2 person && Math.abs(person.posX - FlatArea.SPAWN_X) < 100.0D) {
                people.add(person);
            }
        }
        return people;
    }
}
