package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cazmusw.GameClient;
import server.GameServer;
import server.ModChannels;

class ScreenPacketsTest {
    @Test
    void chestTakeAllButtonAsksTheServerForTheChestsItems(@TempDir File dir) throws Exception {
        // The client's options and sounds, then the main mod, whose hub the chest screen sends on.
        if (GameClient.gameSettings == null) {
            GameClient.gameSettings = new GameOptions(new GameClient(), dir);
        }
        if (GameClient.soundManager == null) {
            GameClient.soundManager = new SoundManager();
        }
        if (MetrocraftMod.instance == null || MetrocraftMod.instance.getNetworkHub() == null) {
            new ModLoader().load(dir, List.of(new MetrocraftMod()));
        }
        PacketChannel hub = MetrocraftMod.instance.getNetworkHub();
        hub.getRegistry().registerAll(); // as on each world tick

        // The server keeps the first request it is sent.
        CompletableFuture<ModChannels.HubRequest> received = new CompletableFuture<>();
        GameServer server = new GameServer(0).start();
        server.getChannels().onHub(TakeAllPacket.class, received::complete);
        NetworkManager connection = ServerRelayTest.logIn(server.getPort(), "Artyom", new LinkedBlockingQueue<>());
        try {
            new ChestScreen(0, 64, 0, 0, false).handleAction(new Widget(0, 0, 0, "")); // the take-all button
            ModChannels.HubRequest request = received.get(5, TimeUnit.SECONDS);
            assertEquals(hub.getPacketId(new TakeAllPacket()), request.packetId);
            assertEquals(ChestType.CHEST.ordinal(), request.body.readInt());
            // The server's empty answer frees the request id for the next request.
            hub.handleResponse(new PacketBuffer(Unpooled.buffer().writeInt(request.requestId)));
        } finally {
            ChannelRegistry.INSTANCE.setConnection(null);
            connection.close(null);
            server.stop();
        }
    }
}
