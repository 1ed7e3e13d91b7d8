/*
 * Starts a real server on a free port and logs a client session into it over loopback. It then
 * checks the profile the client ends up with, the connection's state, and the handshake the server
 * recorded. The login callbacks complete a single future, either with the accepted profile or
 * exceptionally with the refusal reason. After closing, it waits for the channel registry to let
 * go of the connection.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mojang.authlib.GameProfile;

import java.net.InetAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import server.GameServer;
import server.ServerPlayer;

class ClientLoginTest {
    private static final DebugMod CODEC = ClientManagers.DEBUG.getHandler();

    @Test
    void sessionLogsInAndTheConnectionMovesToPlay() throws Exception {
        // Port 0 lets the system choose a free port, which getPort then reports for the client to
        // dial.
        GameServer server = new GameServer(0).start();
        int port = server.getPort();
        CompletableFuture<GameProfile> accepted = new CompletableFuture<>();
        // The id the client was started with has no dashes, as on the command line.
        GameProfile profile = new PlayerSession("Artyom", "0123456789abcdef0123456789abcdef").getProfile();
        // The 32 hex digits are regrouped 8-4-4-4-12 into the usual UUID form.
        assertEquals("01234567-89ab-cdef-0123-456789abcdef", profile.getId().toString());
        NetworkManager connection = ClientLoginHandler.connect(InetAddress.getLoopbackAddress().getHostAddress(), port, 1, profile, CODEC,
                accepted::complete, reason -> accepted.completeExceptionally(new AssertionError("refused: " + reason)));
        try {
            // The 10-second limit turns a login that never finishes into a failed test instead of
            // a hang.
            GameProfile player = accepted.get(10, TimeUnit.SECONDS);
            assertEquals(ChunkPos2.PLAY, connection.getState());
            // The client can be accepted before the server lists the player, so this polls up to
            // 500 × 10 ms, five seconds, for the first entry.
            for (int i = 0; i < 500 && server.getPlayers().isEmpty(); i++) {
                Thread.sleep(10L);
            }
            // The client knows itself under the name it asked for and the id the server gave it.
            ServerPlayer joined = server.getPlayers().get(0);
            assertEquals("Artyom", player.getName());
            assertEquals(joined.getProfile().getId(), player.getId());
            HandshakePacket handshake = joined.getHandshake();
            assertEquals(ChunkPos2.LOGIN, handshake.getNextState());
            assertEquals(port, handshake.serverPort);
            // The version recorded by the server matches the 1 passed to connect.
            assertEquals(1, handshake.getProtocolVersion());
        } finally {
            // Closing before stopping the server drops the client side first, and the finally
            // block runs this even when an assertion fails.
            connection.close(null);
            server.stop();
        }
        // Once closed, the channels no longer send over it.
        for (int i = 0; i < 500 && ChannelRegistry.INSTANCE.getConnection() != null; i++) {
            Thread.sleep(10L);
        }
        assertNull(ChannelRegistry.INSTANCE.getConnection());
    }
}
