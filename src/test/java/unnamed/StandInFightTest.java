package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import server.FlatArea;
import server.Mobs;

class StandInFightTest {
    @Test
    void aZombieHuntsAndHurtsThePlayersBodyAndDiesOfItsHits() {
        DispenseBehaviors.bootstrap();
        World world = new FlatArea(null, 0L).getWorld();
        Mobs.Body body = new Mobs.Body(world, new GameProfile(UUID.randomUUID(), "Target"));
        body.setGameMode(WorldSettings.GameType.SURVIVAL);
        body.setPositionAndRotation(8.5D, 5.0D + body.yOffset, 8.5D, 0.0F, 0.0F);
        world.spawnEntityInWorld(body);
        Zombie zombie = new Zombie(world);
        zombie.setLocationAndAngles(15.5D, 5.0D, 8.5D, 0.0F, 0.0F);
        assertTrue(world.spawnEntityInWorld(zombie));
        for (int tick = 0; tick < 400 && body.getHealth() == body.getMaxHealth(); tick++) {
            world.tick();
            world.updateEntities();
        }
        assertSame(body, zombie.getAttackTarget(), "the nearest-target goal keeps the player");
        assertTrue(body.getHealth() < body.getMaxHealth(), "the melee goal hit the player");

        for (int hit = 0; hit < 40 && zombie.getHealth() > 0.0F; hit++) {
            zombie.hurtResistantTime = 0;
            body.attackTargetEntity2(zombie);
        }
        for (int tick = 0; tick < 40; tick++) {
            world.updateEntities();
        }
        assertFalse(world.loadedEntityList.contains(zombie), "the dead zombie is removed");
    }
}
