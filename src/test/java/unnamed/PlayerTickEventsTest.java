package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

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
        if (MetrocraftMod.instance == null || MetrocraftMod.instance.getPlayerData() == null) {
            GameOptions savedOptions = GameClient.gameSettings;
            GameClient.gameSettings = new GameOptions(client, dir);
            new ModLoader().load(dir, List.of(new MetrocraftMod()));
            GameClient.gameSettings = savedOptions;
        }
        // The client's world (the game's blocks in place), its chunks around the origin loaded.
        DispenseBehaviors.bootstrap();
        World world = new World(new RegionChunkStorage(dir, "world", false), "world", new OverworldProvider(),
                new WorldSettings(1L, WorldSettings.GameType.SURVIVAL, false, false, Position2.DEFAULT), new Profiler(true));
        world.isRemote = true;
        for (int cx = -1; cx <= 1; cx++) {
            for (int cz = -1; cz <= 1; cz++) {
                Chunk chunk = new Chunk(world, cx, cz);
                chunk.isLoaded = true;
                world.chunkProvider.chunkMap.put(ChunkPos3.toLong(cx, cz), chunk);
                world.chunkProvider.loadedChunks.add(chunk);
            }
        }
        try {
            PlayerEntity player = new PlayerEntity(client, world, new PlayerSession("ticker", "00000000000000000000000000000009"),
                    new NetHandler(new NetworkManager(), null), null);
            player.movementInput = new MovementInput();
            player.setPosition(0.5D, 80.0D, 0.5D);
            GameClient.player = player;
            world.spawnEntityInWorld(player);

            MetroPlayerData data = MetroPlayerData.get(player); // made as the player joined the world
            data.setCooldown(2);
            world.updateEntities();
            assertTrue(data.hasCooldown());
            world.updateEntities();
            assertFalse(data.hasCooldown());
        } finally {
            GameClient.player = savedPlayer;
            GameClient.instance = saved;
        }
    }
}
