package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjglx.opengl.Display;
import org.lwjglx.opengl.DisplayMode;

import ru.cazmusw.GameClient;

class VoiceChatTest {
    /** A frame of speech as it arrives on the voice mod's channel. */
    static void receive(int speaker, byte[] frame) {
        ByteBuf payload = Unpooled.buffer().writeByte(0); // the message id: the only type the channel has
        new VoiceMessages(speaker, frame).toBytes(payload);
        new ChannelPacket(payload, "VOIPCHAT").accept(null);
    }

    @Test
    void speechFromTheServerIsDecodedAndPlayedUnlessItsSpeakerIsMuted(@TempDir File dir) throws Exception {
        GameClient savedClient = GameClient.instance;
        GameOptions savedOptions = GameClient.gameSettings;
        World savedWorld = GameClient.world;
        GameClient client = new GameClient();
        if (savedOptions == null) {
            GameClient.gameSettings = new GameOptions(client, dir);
        }
        if (VoipChatMod.INSTANCE == null) {
            new ModLoader().load(dir, List.of(new VoipChatMod())); // as the client's start loads it
        }
        World world = EntityMovementTest.clientWorld(dir);
        GameClient.world = world;
        // Two other players, under the ids the server gave them.
        LocalPlayer khan = new LocalPlayer(client, world, new PlayerSession("Khan", "00000000-0000-0000-0000-000000000002"), 7);
        LocalPlayer artyom = new LocalPlayer(client, world, new PlayerSession("Artyom", "00000000-0000-0000-0000-000000000003"), 8);
        world.onEntityAdded(khan);
        world.onEntityAdded(artyom);
        // One 20 ms frame of a tone, encoded as the speaker's microphone encodes it.
        byte[] pcm = new byte[3840];
        StandInMicrophone.line().read(pcm, 0, pcm.length);
        AudioEncoder encoder = new OpusEncoder(48000, 2, 20, 2, 0, 1000);
        byte[] frame = encoder.encode(pcm);
        encoder.close();
        StandInSpeakers.played.clear();
        MutedPlayerManager.getMutedPlayers().setMuted("KHAN", true);
        try {
            receive(khan.getEntityId(), frame);
            receive(artyom.getEntityId(), frame);
            // Only Artyom got a speaker line; the decoded frame reaches it.
            assertEquals(1, StandInSpeakers.played.size());
            ByteArrayOutputStream line = StandInSpeakers.played.get(0);
            for (int wait = 0; wait < 500 && line.size() == 0; wait++) {
                Thread.sleep(10);
            }
            byte[] out = line.toByteArray();
            assertEquals(pcm.length, out.length);
            double energy = 0;
            for (int i = 0; i < out.length; i += 2) {
                energy += Math.abs((short) ((out[i] & 0xff) | (out[i + 1] << 8)));
            }
            assertTrue(energy / (out.length / 2) > 100, "the tone is heard, not silence");
        } finally {
            MutedPlayerManager.getMutedPlayers().setMuted("khan", false);
            GameClient.world = savedWorld;
            GameClient.gameSettings = savedOptions;
            GameClient.instance = savedClient;
        }
    }

    @Test
    void holdingTheTalkKeyInAWorldSendsEncodedSpeechToTheVoiceServer(@TempDir File dir) throws Exception {
        GameClient savedClient = GameClient.instance;
        GameOptions savedOptions = GameClient.gameSettings;
        World savedWorld = GameClient.world;
        PlayerEntity savedPlayer = GameClient.player;
        GameClient client = new GameClient();
        if (savedOptions == null) {
            GameClient.gameSettings = new GameOptions(client, dir);
        }
        if (VoipChatMod.INSTANCE == null) {
            new ModLoader().load(dir, List.of(new VoipChatMod()));
        }
        // A voice server on this machine that keeps what it receives.
        InetAddress loopback = InetAddress.getLoopbackAddress();
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, loopback)) {
            port = free.getLocalPort();
        }
        BlockingQueue<Object> received = new LinkedBlockingQueue<>();
        Server server = new Server();
        KryoRegistrar.registerClasses(server.getKryo());
        server.addListener(new Listener() {
            @Override
            public void received(Connection connection, Object packet) {
                if (packet instanceof TextPacket || packet instanceof AudioChunk) {
                    received.add(packet);
                }
            }
        });
        server.bind(new InetSocketAddress(loopback, port), new InetSocketAddress(loopback, port));
        server.start();
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
        GLFWKeyCallback keys = GLFW.glfwSetKeyCallback(Display.getWindow(), null);
        GLFW.glfwSetKeyCallback(Display.getWindow(), keys);
        World world = EntityMovementTest.clientWorld(dir);
        try {
            GameClient.world = world;
            GameClient.player = new PlayerEntity(client, world, new PlayerSession("Artyom", "00000000-0000-0000-0000-000000000003"), null, null);
            // The voice session with its playback and microphone; nothing in the client hands it
            // over yet (the server's address, port and token have no packet), so the test starts it.
            Client.start(loopback.getHostAddress(), "session-token", port);
            ChannelManagerHolder.start();
            Platform.start();
            // The client's voice listener, on the ticks (the other mods' tick handlers are left out).
            VoiceChatListener voice = new VoiceChatListener(client);
            TickEvent.ClientTickEvent tick = new TickEvent.ClientTickEvent(TickEvent.Phase.START);
            keys.invoke(Display.getWindow(), GLFW.GLFW_KEY_V, 0, GLFW.GLFW_PRESS, 0);
            voice.onGameState(tick);
            assertEquals("session-token", ((TextPacket) received.poll(5, TimeUnit.SECONDS)).text);
            for (int i = 0; i < 3; i++) {
                AudioChunk chunk = (AudioChunk) received.poll(5, TimeUnit.SECONDS);
                AudioDecoder decoder = new OpusDecoder(4800, 2, 20, 1000);
                assertEquals(3840, decoder.decode(chunk.data).length, "one encoded 20 ms frame");
                decoder.close();
            }
            keys.invoke(Display.getWindow(), GLFW.GLFW_KEY_V, 0, GLFW.GLFW_RELEASE, 0);
            voice.onGameState(tick);
            assertFalse(Platform.get().isConnected(), "the microphone stops when the key is let go");
            // Out of the world, the voice services shut down.
            GameClient.world = null;
            GameClient.player = null;
            voice.onGameState(tick);
            assertFalse(Client.isActive() || ChannelManagerHolder.isRunning() || Platform.isRunning());
        } finally {
            Client.stop();
            ChannelManagerHolder.stop();
            Platform.stop();
            server.stop();
            Display.destroy();
            Thread.sleep(300); // the microphone's thread ends its last frame and its closing silence
            GameClient.world = savedWorld;
            GameClient.player = savedPlayer;
            GameClient.gameSettings = savedOptions;
            GameClient.instance = savedClient;
        }
    }
}
