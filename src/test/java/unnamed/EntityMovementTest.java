/*
 * Drives client worlds tick by tick through updateEntities and checks the results of movement. It
 * covers a player falling and walking, the crosshair pick, a remote player's arm swing and
 * interpolated moves from packets, and the height of landing sounds. It also covers a player
 * pushed out of a wall, an arrow's in-ground state across save and load, and water flow.
 * clientWorld builds the empty loaded chunks used by every test here, and BlockPlacingTest calls
 * it too. Tests that change GameClient's static fields put the saved values back in finally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class EntityMovementTest {
    /** A client world whose chunks around the origin arrive empty, as the chunk loader puts them in. */
    static World clientWorld(File dir) {
        DispenseBehaviors.bootstrap();
        World world = new World(new RegionChunkStorage(dir, "world", false), "world", new OverworldProvider(),
                new WorldSettings(1L, WorldSettings.GameType.SURVIVAL, false, false, Position2.DEFAULT), new Profiler(true));
        // Marks the world as the client's, so code that branches on isRemote takes its client
        // path.
        world.isRemote = true;
        // The 5 by 5 chunks from -2 to 2 cover blocks -32 to 47 on x and on z.
        for (int cx = -2; cx <= 2; cx++) {
            for (int cz = -2; cz <= 2; cz++) {
                Chunk chunk = new Chunk(world, cx, cz);
                chunk.isLoaded = true;
                // Each chunk goes into both the coordinate map and the loaded list, the two places
                // the provider keeps it.
                world.chunkProvider.chunkMap.put(ChunkPos3.toLong(cx, cz), chunk);
                world.chunkProvider.loadedChunks.add(chunk);
            }
        }
        return world;
    }

    @Test
    void playerFallsOntoTheFloorAndWalksUntilAWallStopsIt(@TempDir File dir) {
        World world = clientWorld(dir);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 6; z++) {
                // The floor lies at y 99 from x -2 to 2 and z -2 to 6; the stone at y 100, z 4
                // makes a one-block wall across the same x range.
                world.setBlock(x, 99, z, Blocks.STONE);
            }
            world.setBlock(x, 100, 4, Blocks.STONE);
        }
        GameClient saved = GameClient.instance;
        PlayerEntity savedPlayer = GameClient.player;
        try {
            PlayerEntity player = new PlayerEntity(new GameClient(), world, new PlayerSession("walker", "00000000000000000000000000000007"),
                    new NetHandler(new NetworkManager(), null), null);
            GameClient.player = player;
            player.movementInput = new MovementInput();
            player.setPosition(0.5D, 103.0D, 0.5D);
            world.spawnEntityInWorld(player);

            for (int tick = 0; tick < 30; tick++) {
                world.updateEntities();
            }
            // After 30 ticks the player has fallen from 103 and rests on the floor's top face at y
            // 100.
            assertEquals(100.0D, player.boundingBox.minY, 1e-9D);
            assertTrue(player.onGround);
            assertEquals(0.5D, player.posZ, 1e-9D);

            // The crosshair's pick starts at the eyes: it hits the block at eye height, not the wall at the feet behind it.
            world.setBlock(0, 101, 3, Blocks.STONE);
            RayTraceResult pick = player.rayTrace(5.0D, 1.0F);
            // A hit at y 101 rather than on the wall at y 100 shows the ray starts at eye height.
            assertEquals(101, pick.blockY);
            assertEquals(3, pick.blockZ);
            // The block is removed again so it does not stop the walk that follows.
            world.setBlockToAir(0, 101, 3);

            // Facing south (+z), half forward: it walks up to the wall block at z 4 and stays there.
            player.movementInput.moveForward = 0.5F;
            for (int tick = 0; tick < 60; tick++) {
                world.updateEntities();
            }
            // The box's south face stops at z 4.0, the wall's north face, and posX staying at 0.5
            // shows the walk went straight along +z.
            assertEquals(4.0D, player.boundingBox.maxZ, 1e-9D);
            assertTrue(player.isCollidedHorizontally);
            assertEquals(100.0D, player.boundingBox.minY, 1e-9D);
            assertEquals(0.5D, player.posX, 1e-9D);
            assertFalse(player.isDead);
        } finally {
            GameClient.instance = saved;
            GameClient.player = savedPlayer;
        }
    }

    @Test
    void anotherPlayersArmSwingsOnTheSwingAnimationAndEnds(@TempDir File dir) {
        World saved = GameClient.world;
        try {
            GameClient.world = clientWorld(dir);
            PreviewModel other = new PreviewModel(GameClient.world, new GameProfile(null, "Bob"));
            other.setPosition(0.5D, 100.0D, 0.5D);
            GameClient.world.spawnEntityInWorld(other);
            EntityAnimationPacket swing = new EntityAnimationPacket();
            swing.entityId = other.getEntityId();
            // The handler applies the packet to GameClient.world, which is why the test swaps that
            // static field.
            new NetHandler(new NetworkManager(), null).handlePacket(swing);
            GameClient.world.updateEntities();
            GameClient.world.updateEntities();
            // Two ticks in, the swing has begun; six more ticks end it and bring the progress back
            // to 0.
            assertTrue(other.getSwingProgress(1.0F) > 0.0F);
            for (int tick = 0; tick < 6; tick++) {
                GameClient.world.updateEntities();
            }
            assertFalse(other.swingInProgress);
            assertEquals(0.0F, other.getSwingProgress(1.0F));
        } finally {
            GameClient.world = saved;
        }
    }

    @Test
    void anotherPlayerMovedTwiceWithinItsInterpolationEndsWhereTheServerPutsIt(@TempDir File dir) {
        World saved = GameClient.world;
        try {
            GameClient.world = clientWorld(dir);
            PreviewModel other = new PreviewModel(GameClient.world, new GameProfile(null, "Bob"));
            other.setPosition(0.5D, 100.0D, 0.5D);
            GameClient.world.spawnEntityInWorld(other);
            NetHandler handler = new NetHandler(new NetworkManager(), null);
            EntityMovePacket move = new EntityMovePacket();
            move.entityId = other.getEntityId();
            // Two moves with dx 32 end at 0.5 + 2 = 2.5. So 32 is one block, and the second move
            // adds to the first target rather than to the position reached after one tick.
            move.dx = 32;
            handler.handlePacket(move);
            GameClient.world.updateEntities();
            // The second block east arrives one tick later, before the first has been reached.
            handler.handlePacket(move);
            // Five ticks are enough for the interpolation to settle on the last target.
            for (int tick = 0; tick < 5; tick++) {
                GameClient.world.updateEntities();
            }
            assertEquals(2.5D, other.posX, 1e-9D);
        } finally {
            GameClient.world = saved;
        }
    }

    @Test
    void theLandingSoundOfALongFallPlaysAtThePlayersFeet(@TempDir File dir) {
        World world = clientWorld(dir);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                world.setBlock(x, 99, z, Blocks.STONE);
            }
        }
        java.util.List<Double> soundHeights = new java.util.ArrayList<>();
        // The proxy records the playSound argument the test treats as height, and returns null for
        // every other callback.
        world.addWorldAccess((WorldListener2) java.lang.reflect.Proxy.newProxyInstance(WorldListener2.class.getClassLoader(),
                new Class<?>[] {WorldListener2.class}, (proxy, method, args) -> {
                    if (method.getName().equals("playSound")) {
                        soundHeights.add((Double) args[2]);
                    }
                    return null;
                }));
        GameClient saved = GameClient.instance;
        PlayerEntity savedPlayer = GameClient.player;
        try {
            PlayerEntity player = new PlayerEntity(new GameClient(), world, new PlayerSession("faller", "00000000000000000000000000000009"),
                    new NetHandler(new NetworkManager(), null), null);
            GameClient.player = player;
            player.movementInput = new MovementInput();
            player.setPosition(0.5D, 110.0D, 0.5D);
            world.spawnEntityInWorld(player);
            // A fall from 110 settles on the floor within 40 ticks; each recorded sound must be at
            // y 100, the feet on landing.
            for (int tick = 0; tick < 40; tick++) {
                world.updateEntities();
            }
            assertEquals(100.0D, player.boundingBox.minY, 1e-9D);
            assertFalse(soundHeights.isEmpty());
            for (double y : soundHeights) {
                assertEquals(100.0D, y, 1e-6D);
            }
        } finally {
            GameClient.instance = saved;
            GameClient.player = savedPlayer;
        }
    }

    @Test
    void aPlayerStuckInAWallIsPushedTowardTheOpenSide(@TempDir File dir) {
        World world = clientWorld(dir);
        // Stone two blocks high all around (0, 100, 0), the player's column included, but for the column east of it.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // Every cell of the 3 by 3 around the origin is stone two blocks high except x 1,
                // z 0, the one open column, east of the player.
                if (x != 1 || z != 0) {
                    world.setBlock(x, 100, z, Blocks.STONE);
                    world.setBlock(x, 101, z, Blocks.STONE);
                }
            }
        }
        GameClient saved = GameClient.instance;
        try {
            PlayerEntity player = new PlayerEntity(new GameClient(), world, new PlayerSession("stuck", "00000000000000000000000000000008"),
                    new NetHandler(new NetworkManager(), null), null);
            // The player is not spawned, and adjustWallCollision is called directly with a point
            // inside the stone at (0, 100, 0). The push goes along +x toward the open column at
            // 0.1, with no z motion.
            player.adjustWallCollision(0.3D, 100.5D, 0.5D);
            assertEquals(0.1D, player.motionX, 1e-6D);
            assertEquals(0.0D, player.motionZ);
        } finally {
            GameClient.instance = saved;
        }
    }

    @Test
    void anArrowStuckInABlockStaysInItAfterTheWorldIsSavedAndLoaded(@TempDir File dir) {
        World world = clientWorld(dir);
        world.setBlock(0, 100, 3, Blocks.STONE);
        EntityArrow arrow = new EntityArrow(world, 0.5D, 100.5D, 0.5D);
        // Heading along +z at one block per tick from z 0.5, the arrow reaches the stone at z 3
        // within the five ticks.
        arrow.motionZ = 1.0D;
        world.spawnEntityInWorld(arrow);
        for (int tick = 0; tick < 5; tick++) {
            world.updateEntities();
        }
        assertTrue(arrow.inGround);

        // Saved with its chunk and read back as the chunk loads.
        DataComponent tag = new DataComponent();
        arrow.writeToNBT(tag);
        // The first arrow is marked dead so only the copy read back from the tag stays in the
        // world.
        arrow.setDead();
        EntityArrow loaded = new EntityArrow(world);
        loaded.readFromNBT(tag);
        world.spawnEntityInWorld(loaded);
        world.updateEntities();
        assertTrue(loaded.inGround);
        // One update after loading counts one tick in the ground, so the loaded arrow is treated
        // as stuck, not flying.
        assertEquals(1, loaded.ticksInGround);
    }

    @Test
    void anEntityInWaterIsPushedByItsFlowNotCaughtAsInAWeb(@TempDir File dir) {
        World world = clientWorld(dir);
        // A water block with a current east, registered as the mods register their blocks.
        Block2 current = ItemRegistrar.registerBlock(new Block2(Material.water) {
            @Override
            public void velocityToAddToEntity(World world, int x, int y, int z, Entity entity, Vec3 motion) {
                motion.xPos += 0.1D;
            }
        }, "entity_movement_current");
        world.setBlock(0, 100, 0, Blocks.WATER);
        world.setBlock(3, 100, 0, current);
        // Neither arrow is spawned; the asserts show that isMaterialInBox alone adds the flow to
        // motionX.
        EntityArrow still = new EntityArrow(world, 0.5D, 100.5D, 0.5D);
        EntityArrow carried = new EntityArrow(world, 3.5D, 100.5D, 0.5D);

        assertTrue(world.isMaterialInBox(still.boundingBox, Material.water, still));
        assertFalse(still.isInWeb);
        // Plain water adds no flow, so the still arrow's motionX stays 0, and neither arrow is
        // marked as in a web.
        assertEquals(0.0D, still.motionX);
        assertTrue(world.isMaterialInBox(carried.boundingBox, Material.water, carried));
        assertFalse(carried.isInWeb);
        assertEquals(0.1D, carried.motionX, 1e-9D);
    }
}
