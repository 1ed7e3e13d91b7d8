/*
 * Runs mob fights on a server world. Some tests build a FlatArea world and tick it by hand on the
 * test thread, with a Mobs.Body standing in for the player; others start a GameServer and log in a
 * real client through ServerRelayTest.logIn. Those touch the world only through
 * StandInMobsTest.onServer, and they close the client and stop the server in finally. Each wait is
 * a loop with a cap on ticks or sleeps, ending early once the expected effect shows.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.FlatArea;
import server.GameServer;
import server.Mobs;

class StandInFightTest {
    @Test
    void aZombieHuntsAndHurtsThePlayersBodyAndDiesOfItsHits() {
        DispenseBehaviors.bootstrap();
        World world = new FlatArea(null, 0L).getWorld();
        Mobs.Body body = new Mobs.Body(world, new GameProfile(UUID.randomUUID(), "Target"));
        body.setGameMode(WorldSettings.GameType.SURVIVAL);
        // The body stands at x 8.5 and the zombie below at x 15.5, both on row z 8.5: 7 blocks
        // apart along x.
        body.setPositionAndRotation(8.5D, 5.0D + body.yOffset, 8.5D, 0.0F, 0.0F);
        world.spawnEntityInWorld(body);
        Zombie zombie = new Zombie(world);
        zombie.setLocationAndAngles(15.5D, 5.0D, 8.5D, 0.0F, 0.0F);
        // The zombie must be accepted into the world, or no goal of it will ever run.
        assertTrue(world.spawnEntityInWorld(zombie));
        // Each round runs world.tick and then updateEntities; the loop stops at the first damage
        // to the body or after 400 rounds.
        for (int tick = 0; tick < 400 && body.getHealth() == body.getMaxHealth(); tick++) {
            world.tick();
            world.updateEntities();
        }
        assertSame(body, zombie.getAttackTarget(), "the nearest-target goal keeps the player");
        assertTrue(body.getHealth() < body.getMaxHealth(), "the melee goal hit the player");

        for (int hit = 0; hit < 40 && zombie.getHealth() > 0.0F; hit++) {
            // Clearing the hurt time before each hit keeps a hit from landing in the window after
            // the one before and being ignored; at most 40 hits are tried.
            zombie.hurtResistantTime = 0;
            body.attackTargetEntityWithCurrentItem(zombie);
        }
        // 40 more updates give the dead zombie's death time to finish before the world's list is
        // checked.
        for (int tick = 0; tick < 40; tick++) {
            world.updateEntities();
        }
        assertFalse(world.loadedEntityList.contains(zombie), "the dead zombie is removed");
    }

    /** A respawn's new body (the player's id, as the old one) stays the world's entity of that id and is hunted as the first. */
    @Test
    void aRespawnedPlayersNewBodyIsHuntedAgain(@TempDir File dir) throws Exception {
        // The main mod has to be loaded before the server starts; its hub is not needed here.
        ScreenPacketsTest.mainMod(dir);
        GameServer server = new GameServer(0).start();
        NetworkManager player = ServerRelayTest.logIn(server.getPort(), "Hunted", new LinkedBlockingQueue<>());
        try {
            World world = server.getWorld().getWorld();
            // Two lives: the body the player logs in with, and the new body after the respawn
            // request.
            for (int life = 0; life < 2; life++) {
                PlayerEntity2 body = null;
                // The body is polled for up to 300 rounds of 10 ms, read on the server thread.
                for (int i = 0; i < 300 && body == null; i++) {
                    Thread.sleep(10L);
                    body = StandInMobsTest.onServer(server, () -> world.playerEntities.isEmpty() ? null : world.playerEntities.get(0));
                }
                // A final copy, so the lambdas below can use it.
                PlayerEntity2 hunted = body;
                StandInMobsTest.onServer(server, () -> {
                    ((EntityPlayerMP) hunted).setGameMode(WorldSettings.GameType.SURVIVAL);
                    Zombie zombie = new Zombie(world);
                    zombie.setLocationAndAngles(12.5D, 5.0D, 8.5D, 0.0F, 0.0F);
                    return world.spawnEntityInWorld(zombie);
                });
                // The body gets up to 10 s to die.
                for (int i = 0; i < 1000 && hunted.getHealth() > 0.0F; i++) {
                    Thread.sleep(10L);
                }
                assertSame(hunted, world.getEntityByID(hunted.getEntityId()), "the world knows the body by the player's id");
                assertTrue(hunted.getHealth() <= 0.0F, "the zombie killed the body of life " + life);
                // After the respawn request, the 300 ms pause gives the new body time to take the
                // first place in playerEntities for the next round's poll.
                player.send(new ClientStatusPacket(ClientStatusPacket.Status.PERFORM_RESPAWN));
                Thread.sleep(300L);
            }
        } finally {
            player.close(null);
            server.stop();
        }
    }

    @Test
    void aCreepersExplosionBreaksTheGroundAndIsHandedOnForTheClients() {
        DispenseBehaviors.bootstrap();
        FlatArea area = new FlatArea(null, 0L);
        List<Explosion> heard = new ArrayList<>();
        // Every explosion the area hands on for the clients is collected here.
        area.explosions = heard::add;
        World world = area.getWorld();
        Mobs.Body body = new Mobs.Body(world, new GameProfile(UUID.randomUUID(), "Target"));
        body.setGameMode(WorldSettings.GameType.SURVIVAL);
        body.setPositionAndRotation(8.5D, 5.0D + body.yOffset, 8.5D, 0.0F, 0.0F);
        world.spawnEntityInWorld(body);
        Creeper creeper = new Creeper(world);
        creeper.setLocationAndAngles(12.5D, 5.0D, 8.5D, 0.0F, 0.0F);
        world.spawnEntityInWorld(creeper);
        // The loop ends at the first explosion or after 400 rounds.
        for (int tick = 0; tick < 400 && heard.isEmpty(); tick++) {
            world.tick();
            world.updateEntities();
        }
        assertFalse(heard.isEmpty(), "the creeper's swell goal set it off");
        Explosion explosion = heard.get(0);
        assertFalse(explosion.affectedBlocks.isEmpty());
        // A block at y 4 is the ground under the mobs at y 5; it has to be air in the world now,
        // not just listed as affected.
        BlockPos5 ground = (BlockPos5) explosion.affectedBlocks.stream().filter(block -> ((BlockPos5) block).y == 4
                && world.getBlock(((BlockPos5) block).x, 4, ((BlockPos5) block).z) == Blocks.AIR).findFirst().orElse(null);
        assertTrue(ground != null, "doExplosionB broke the grass on the server");
        // The body stood 4 blocks from the creeper.
        assertTrue(body.getHealth() < body.getMaxHealth());
    }

    @Test
    void theKitsGunShotsHurtAMobOnTheStandInUntilItDiesAndIsRemoved(@TempDir File dir) throws Exception {
        PacketChannel hub = ScreenPacketsTest.mainMod(dir);
        // The guns mod is loaded only once in this JVM; registerAll then numbers the hub's
        // messages again with its messages included.
        if (GunsMod.ak74mWeapon == null) {
            new ModLoader().load(dir, List.of(new GunsMod()));
            hub.getRegistry().registerAll();
        }
        GameServer server = new GameServer(0).start();
        LinkedBlockingQueue<Packet2> received = new LinkedBlockingQueue<>();
        NetworkManager shooter = ServerRelayTest.logIn(server.getPort(), "Shooter", received);
        // hub.send goes out through the shooter's connection; finally sets it back to null so
        // later tests do not send on a closed connection.
        ChannelRegistry.INSTANCE.setConnection(shooter);
        try {
            World world = server.getWorld().getWorld();
            Zombie zombie = StandInMobsTest.onServer(server, () -> {
                Zombie mob = new Zombie(world);
                mob.setEntityId(100000); // a mob's own id, apart from the player's: entities are equal by id
                mob.setLocationAndAngles(14.5D, 5.0D, 8.5D, 90.0F, 0.0F);
                world.spawnEntityInWorld(mob);
                return mob;
            });
            float whole = zombie.getMaxHealth();
            hub.send(new ShapeParamsMessage(0.0F, -90.0F, 0.0F, 0)); // the gun's shot, looking east along the ground
            // The first shot gets up to 1 s to lower the zombie's health.
            for (int i = 0; i < 100 && zombie.getHealth() == whole; i++) {
                Thread.sleep(10L);
            }
            assertTrue(zombie.getHealth() < whole, "the shot hurt the zombie");
            // Its lowered health, a watched value, reaches the player under its watched id (a zombie in the sun burns on).
            ServerRelayTest.await(shooter, received, EntityMetadataPacket.class, packet -> packet.entityId == 100000
                    && packet.metadata.getFloat(String.valueOf(EntityLiving.HEALTH_SLOT)) < whole);
            // Up to 10 more shots follow, each after a 600 ms wait, until the zombie leaves the
            // loaded list.
            for (int shot = 0; shot < 10 && world.loadedEntityList.contains(zombie); shot++) {
                Thread.sleep(600L); // its hurt time runs out
                hub.send(new ShapeParamsMessage(0.0F, -90.0F, 0.0F, 0));
            }
            // Then the removal gets up to 3 s more.
            for (int i = 0; i < 300 && world.loadedEntityList.contains(zombie); i++) {
                Thread.sleep(10L);
            }
            // The last check reads the list on the server thread.
            assertFalse(StandInMobsTest.onServer(server, () -> world.loadedEntityList.contains(zombie)), "the shot zombie is removed");
        } finally {
            ChannelRegistry.INSTANCE.setConnection(null);
            shooter.close(null);
            server.stop();
        }
    }

    @Test
    void aSnowballThrownFromTheKitFliesToThePlayersAndIsGoneWhenItLands(@TempDir File dir) throws Exception {
        ScreenPacketsTest.mainMod(dir);
        GameServer server = new GameServer(0).start();
        LinkedBlockingQueue<Packet2> received = new LinkedBlockingQueue<>();
        NetworkManager thrower = ServerRelayTest.logIn(server.getPort(), "Thrower", received);
        try {
            ClientHeldItemChangePacket held = new ClientHeldItemChangePacket();
            held.slot = 5; // the kit's snowballs
            thrower.send(held);
            // No block is aimed at: position -1 and face 255 make this a use of the held item.
            thrower.send(new PlayerBlockPlacementPacket(-1, -1, -1, 255, new ItemStack(Items.snowball, 16), 0.0F, 0.0F, 0.0F));
            // The first object spawn to arrive is taken as the snowball.
            SpawnObjectPacket snowball = ServerRelayTest.await(thrower, received, SpawnObjectPacket.class, spawn -> true);
            assertSame(ThrownSnowball.class, EntityRegistry.getEntityClass(snowball.objectType));
            // data and velocityZ both above zero: it was spawned with motion, heading south.
            assertTrue(snowball.data > 0 && snowball.velocityZ > 0, "it goes out with its motion, the player's look (south)");
            // Ends once a destroy packet names the snowball's id first.
            ServerRelayTest.await(thrower, received, DestroyEntitiesPacket.class, gone -> gone.entityIds[0] == snowball.entityId);
        } finally {
            thrower.close(null);
            server.stop();
        }
    }
}
