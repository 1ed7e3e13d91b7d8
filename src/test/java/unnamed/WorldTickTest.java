/*
 * Checks two things that happen as the world ticks. The first test loads the main mod only if no
 * earlier test has, so its game event handlers are registered. A recording ManagedResource then
 * shows that ModelCache copies a repeated request from the loaded copy, and allocates afresh once
 * the end-of-tick world event has been posted. The second test places a spawner cart and a spawner
 * block with zero delay and a player nearby, ticks the world once, and checks that each made a
 * zombie.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldTickTest {
    @TempDir
    File dir;

    @Test
    void worldTickEndForgetsTheLoadedCopies() {
        if (MetrocraftMod.instance == null) {
            new ModLoader().load(dir, List.of(new MetrocraftMod()));
        }
        ResourceLocation location = new ResourceLocation("world_tick_test:model");
        List<String> calls = new ArrayList<>();
        ModelCache.requestLoad(model(location, calls));
        // This second request for the same location copies from the first instead of allocating
        // again.
        ModelCache.requestLoad(model(location, calls));
        // As the client posts it at the end of each tick with a world: the HUD's handler clears the cache.
        ModLoader.postGameEvent(new TickEvent.WorldTickEvent(TickEvent.Phase.END, new FlatWorld()));
        ModelCache.requestLoad(model(location, calls));
        // The third request allocates again because the tick event emptied the cache.
        assertEquals(List.of("allocate", "copy", "allocate"), calls);
    }

    /**
     * upload and release do nothing, so only allocate and copyFrom show up in calls.
     */
    private static ManagedResource model(ResourceLocation location, List<String> calls) {
        return new ManagedResource(location) {
            public void allocate() {
                calls.add("allocate");
            }

            public void upload() {
            }

            public void release() {
            }

            public void copyFrom(ManagedResource other) {
                calls.add("copy");
            }
        };
    }

    @Test
    void aSpawnerCartAndASpawnerBlockMakeTheirMobsWhenTheirDelayRunsOut() {
        World world = EntityMovementTest.clientWorld(dir);
        world.isRemote = false; // as the game server's world ticks it
        // Constructing a GameClient below goes with this saved instance, which the finally block
        // puts back.
        ru.cazmusw.GameClient saved = ru.cazmusw.GameClient.instance;
        try {
            PlayerEntity player = new PlayerEntity(new ru.cazmusw.GameClient(), world, new PlayerSession("near", "00000000000000000000000000000011"),
                    new NetHandler(new NetworkManager(), null), null);
            // The player stands at the same distance from both spawners, about 11.3 blocks
            // horizontally, since √(8² + 8²) ≈ 11.3.
            player.setPosition(0.5D, 100.0D, 0.5D);
            world.playerEntities.add(player);
            // The cart is at positive x and the block at x = -8, so a zombie with negative x can
            // only come from the block.
            StorageEntity cart = new StorageEntity(world, 8.5D, 100.0D, 8.5D);
            cart.getInventory().setEntityName("Zombie");
            // A delay of 0 makes each spawner act on the first tick.
            cart.getInventory().spawnDelay = 0;
            world.spawnEntityInWorld(cart);
            // A spawner block, as a dungeon places it, keeps its logic in a tile of its own.
            world.setBlock(-8, 100, -8, Blocks.MOB_SPAWNER);
            MobSpawnerTileEntity spawner = (MobSpawnerTileEntity) world.getTileEntity(-8, 100, -8);
            spawner.getSpawnerBaseLogic().setEntityName("Zombie");
            spawner.getSpawnerBaseLogic().spawnDelay = 0;

            // One update ticks both the entity list, which holds the cart, and the block's tile
            // entity.
            world.updateEntities();
            assertTrue(world.loadedEntityList.stream().anyMatch(entity -> entity instanceof Zombie));
            // After spawning, the cart's delay is reset to at least 200 ticks.
            assertTrue(cart.getInventory().spawnDelay >= 200);
            assertTrue(world.loadedEntityList.stream().anyMatch(entity -> entity instanceof Zombie && entity.posX < 0.0D));
        } finally {
            ru.cazmusw.GameClient.instance = saved;
        }
    }
}
