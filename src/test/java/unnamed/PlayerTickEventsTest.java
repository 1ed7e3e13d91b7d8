/*
 * Checks that a player spawned into a client world is ticked by that world's entity updates, and
 * that those ticks reach the quest data attached to it as it joined. A cooldown of two is counted
 * down across two updates, and the statics the test replaces are put back afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;

class PlayerTickEventsTest {
    @TempDir
    File dir;

    @Test
    void thePlayersTicksReachItsQuestData() {
        GameClient saved = GameClient.instance;
        PlayerEntity savedPlayer = GameClient.player;
        GameClient client = new GameClient();
        PlayerInputEventsTest.mainMod(client, dir);
        World world = EntityMovementTest.clientWorld(dir);
        try {
            PlayerEntity player = new PlayerEntity(client, world, new PlayerSession("ticker", "00000000000000000000000000000009"),
                    new NetHandler(new NetworkManager(), null), null);
            player.movementInput = new MovementInput();
            player.setPosition(0.5D, 80.0D, 0.5D);
            GameClient.player = player;
            world.spawnEntityInWorld(player);

            MetroPlayerData data = MetroPlayerData.get(player); // made as the player joined the world
            // Two ticks: after the first update one is left and the cooldown holds; the second
            // brings it to zero and it clears.
            data.setCooldown(2);
            world.updateEntities();
            assertTrue(data.hasCooldown());
            world.updateEntities();
            assertFalse(data.hasCooldown());
        } finally {
            // Put back so later tests see the player and client they had.
            GameClient.player = savedPlayer;
            GameClient.instance = saved;
        }
    }
}
