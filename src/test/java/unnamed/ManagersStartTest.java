package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import ru.cazmusw.GameClient;
import server.GameServer;

class ManagersStartTest {
    @Test
    void loggedInManagersRegisterTheirEntitiesAndAskForThePerkTree() throws Exception {
        GuiBootstrap services = new GuiBootstrap();
        // A channel is made here only when no other test set one up; only a channel made here is
        // taken down in the finally block.
        boolean ownChannel = GameClient.network == null;
        if (ownChannel) {
            services.start();
            GameClient.network = new ClientChannel(services.getService());
        }
        // The server notes the perk tree's request once the client is logged in.
        GameServer server = new GameServer(0).start();
        // The server completes this future from its own side, and the 5-second limit on get keeps
        // a request that never comes from hanging the test.
        CompletableFuture<PacketType> asked = new CompletableFuture<>();
        server.getChannels().onRequest(PacketType.PERK_BRANCH_LIST, request -> asked.complete(request.type));
        NetworkManager connection = ServerRelayTest.logIn(server.getPort(), "Artyom", new LinkedBlockingQueue<>());
        try {
            // Another test's client that logged in (PeopleTest's) started the managers already: the
            // corpse container is unknown again before this login.
            java.lang.reflect.Field registrations = EntityRegistry.class.getDeclaredField("registrations");
            registrations.setAccessible(true);
            ((java.util.Map<?, ?>) registrations.get(null)).remove(MatrixInventoryEntity.class);
            assertNull(EntityRegistry.instance().lookup(MatrixInventoryEntity.class, false));
            // The managers must start after the removal, or the registration under test would not
            // be seen.
            services.startManagers();
            // DeathMod's corpse container is a known entity type now, and the perk tree was asked for.
            assertNotNull(EntityRegistry.instance().lookup(MatrixInventoryEntity.class, false));
            assertEquals(PacketType.PERK_BRANCH_LIST, asked.get(5, TimeUnit.SECONDS));
        } finally {
            // The managers are stopped even on failure, so a later test can start them again.
            services.stopManagers();
            // A channel started here leaves with the test, so later tests read each payload once.
            if (ownChannel) {
                PacketChannel2 channel = (PacketChannel2) services.getService();
                channel.connection.getChannel().unregister(channel);
                GameClient.network = null;
            }
            ChannelRegistry.INSTANCE.setConnection(null);
            connection.close(null);
            server.stop();
        }
    }
}
