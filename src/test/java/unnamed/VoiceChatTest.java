/*
 * Tests the voice chat client from both ends. The first test sends Opus-encoded frames for two
 * players through the mod's channel path, with one player muted, and checks what reaches
 * StandInSpeakers. The second opens a window, starts a VoiceRelay and presses the talk key through
 * the window's own key callback. It then drives VoiceChatListener tick by tick through connecting,
 * hearing, releasing the key and leaving the world. The third checks that CircularBuffer.toArray
 * waits out a held write lock and then sees the add. GameClient's static fields are saved first
 * and restored in finally, so later tests see them unchanged.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjglx.opengl.Display;
import org.lwjglx.opengl.DisplayMode;

import ru.cazmusw.GameClient;
import server.VoiceRelay;

class VoiceChatTest {
    /** A frame of speech as it arrives on the voice mod's channel. */
    static void receive(int speaker, byte[] frame) {
        ByteBuf payload = Unpooled.buffer().writeByte(0); // the message id: the only type the channel has
        // The speaker id and the frame are written after the id byte, and the packet is handed to
        // accept on the "VOIPCHAT" channel, much as an arriving packet would be.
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
        // The mod is loaded only when no instance exists yet, so running both tests in one JVM
        // does not load it twice.
        if (VoipChatMod.INSTANCE == null) {
            new ModLoader().load(dir, List.of(new VoipChatMod())); // as the client's start loads it
        }
        World world = EntityMovementTest.clientWorld(dir);
        GameClient.world = world;
        // Two other players, under the ids the server gave them.
        LocalPlayer khan = new LocalPlayer(client, world, new PlayerSession("Khan", "00000000-0000-0000-0000-000000000002"), 7);
        LocalPlayer artyom = new LocalPlayer(client, world, new PlayerSession("Artyom", "00000000-0000-0000-0000-000000000003"), 8);
        // Both players join the world, so the speaker ids sent below belong to entities it holds.
        world.onEntityAdded(khan);
        world.onEntityAdded(artyom);
        // One 20 ms frame of a tone, encoded as the speaker's microphone encodes it.
        byte[] pcm = new byte[3840];
        // 3840 bytes is 20 ms of 48 kHz stereo 16-bit audio: 48000 × 0.02 = 960 samples, × 2
        // channels × 2 bytes.
        StandInMicrophone.line().read(pcm, 0, pcm.length);
        AudioEncoder encoder = new OpusEncoder(48000, 2, 20, 2, 0, 1000);
        byte[] frame = encoder.encode(pcm);
        encoder.close();
        StandInSpeakers.played.clear();
        // The name is muted in capitals, so the test expects the mute list to match names
        // regardless of case.
        MutedPlayerManager.getMutedPlayers().setMuted("KHAN", true);
        try {
            receive(khan.getEntityId(), frame);
            receive(artyom.getEntityId(), frame);
            // Only Artyom got a speaker line; the decoded frame reaches it.
            assertEquals(1, StandInSpeakers.played.size());
            ByteArrayOutputStream line = StandInSpeakers.played.get(0);
            // Playback runs on another thread, so this polls every 10 ms for up to 500 rounds,
            // about 5 s, until bytes arrive.
            for (int wait = 0; wait < 500 && line.size() == 0; wait++) {
                Thread.sleep(10);
            }
            byte[] out = line.toByteArray();
            assertEquals(pcm.length, out.length);
            double energy = 0;
            for (int i = 0; i < out.length; i += 2) {
                // Each sample is little-endian 16-bit: the low byte is masked to 0–255 and the
                // high byte supplies the sign through the short cast.
                energy += Math.abs((short) ((out[i] & 0xff) | (out[i + 1] << 8)));
            }
            // The mean absolute amplitude must pass 100, which silence or near-silence from a
            // failed decode would not.
            assertTrue(energy / (out.length / 2) > 100, "the tone is heard, not silence");
        } finally {
            MutedPlayerManager.getMutedPlayers().setMuted("khan", false);
            GameClient.world = savedWorld;
            GameClient.gameSettings = savedOptions;
            GameClient.instance = savedClient;
        }
    }

    @Test
    void theTalkKeyHeldInAWorldIsHeardByAnotherPlayerThroughTheVoiceServer(@TempDir File dir) throws Exception {
        GameClient savedClient = GameClient.instance;
        GameOptions savedOptions = GameClient.gameSettings;
        World savedWorld = GameClient.world;
        PlayerEntity savedPlayer = GameClient.player;
        PlayerSession savedSession = GameClient.session;
        GameClient client = new GameClient();
        if (savedOptions == null) {
            GameClient.gameSettings = new GameOptions(client, dir);
        }
        if (VoipChatMod.INSTANCE == null) {
            new ModLoader().load(dir, List.of(new VoipChatMod()));
        }
        // The stand-in voice server, at the port above the game server's; Artyom is entity 8.
        int port;
        // Binding port 0 on loopback lets the system pick a free port, and closing the socket
        // frees it for the relay.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // The relay maps the name "Artyom" to entity 8 and every other name to 7.
        VoiceRelay relay = new VoiceRelay(name -> name.equals("Artyom") ? 8 : 7).start(port);
        System.setProperty("server.address", "127.0.0.1:" + (port - 1));
        Display.setDisplayMode(new DisplayMode(64, 64));
        Display.create();
        // Setting a null callback returns the callback the window had installed, and the next line
        // puts it back. This hands the test a handle it can invoke to fake key presses.
        GLFWKeyCallback keys = GLFW.glfwSetKeyCallback(Display.getWindow(), null);
        GLFW.glfwSetKeyCallback(Display.getWindow(), keys);
        World world = EntityMovementTest.clientWorld(dir);
        ClientSession khan = null;
        try {
            GameClient.world = world;
            GameClient.session = new PlayerSession("Artyom", "00000000-0000-0000-0000-000000000003");
            GameClient.player = new PlayerEntity(client, world, GameClient.session, null, null);
            world.onEntityAdded(new LocalPlayer(client, world, GameClient.session, 8));
            // Another player's voice client, already on the voice server.
            khan = new ClientSession("127.0.0.1", "Khan", port);
            StandInSpeakers.played.clear();
            // The client's voice listener, on the ticks (the other mods' tick handlers are left out):
            // in the world it starts the voice session, and the talk key held starts the microphone.
            VoiceChatListener voice = new VoiceChatListener(client);
            TickEvent.ClientTickEvent tick = new TickEvent.ClientTickEvent(TickEvent.Phase.START);
            keys.invoke(Display.getWindow(), GLFW.GLFW_KEY_V, 0, GLFW.GLFW_PRESS, 0);
            // On this tick the client is in a world and the V key is held, so all three services
            // asserted next should be up.
            voice.onGameState(tick);
            assertTrue(Client.isConnected() && ChannelManagerHolder.isRunning() && Platform.get().isConnected());
            // Waits until the speaker holds at least one full 3840-byte frame, up to about 5 s.
            for (int wait = 0; wait < 500 && (StandInSpeakers.played.isEmpty() || StandInSpeakers.played.get(0).size() < 3840); wait++) {
                Thread.sleep(10);
            }
            assertFalse(StandInSpeakers.played.isEmpty(), "Khan's speaker plays");
            byte[] heard = StandInSpeakers.played.get(0).toByteArray();
            double energy = 0;
            for (int i = 0; i < 3840; i += 2) {
                energy += Math.abs((short) ((heard[i] & 0xff) | (heard[i + 1] << 8)));
            }
            // 1920 is the number of 16-bit samples in 3840 bytes.
            assertTrue(energy / 1920 > 100, "Khan's speaker hears Artyom's tone");
            keys.invoke(Display.getWindow(), GLFW.GLFW_KEY_V, 0, GLFW.GLFW_RELEASE, 0);
            voice.onGameState(tick);
            assertFalse(Platform.get().isConnected(), "the microphone stops when the key is let go");
            // Out of the world, the voice services shut down.
            GameClient.world = null;
            GameClient.player = null;
            voice.onGameState(tick);
            assertFalse(Client.isActive() || ChannelManagerHolder.isRunning() || Platform.isRunning());
        } finally {
            if (khan != null) {
                khan.close();
            }
            // These stops run even if an assertion failed, so no service or thread outlives the
            // test.
            Client.stop();
            ChannelManagerHolder.stop();
            Platform.stop();
            relay.stop();
            System.clearProperty("server.address");
            Display.destroy();
            Thread.sleep(300); // the microphone's thread ends its last frame and its closing silence
            GameClient.world = savedWorld;
            GameClient.player = savedPlayer;
            GameClient.session = savedSession;
            GameClient.gameSettings = savedOptions;
            GameClient.instance = savedClient;
        }
    }

    @Test
    void ringReadWhileAnotherThreadAddsHoldsWhatWasAdded() throws Exception {
        CircularBuffer ring = new CircularBuffer(String.class, 4);
        // The lock field is cast so the test can hold the write lock itself and query its queue.
        java.util.concurrent.locks.ReentrantReadWriteLock lock = (java.util.concurrent.locks.ReentrantReadWriteLock) ring.lock;
        // One-element arrays let the lambda pass its result and any failure back to the test
        // thread.
        Object[][] read = new Object[1][];
        Throwable[] failed = new Throwable[1];
        // A writer is busy while the reader starts: the reader waits for it, then reads.
        lock.writeLock().lock();
        Thread reader = new Thread(() -> {
            try {
                read[0] = ring.toArray();
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        reader.start();
        // Spins until the reader is parked on the lock, so the add below surely happens while the
        // reader is blocked.
        while (!lock.hasQueuedThread(reader)) {
            Thread.sleep(1);
        }
        ring.add("frame");
        // Releasing the lock lets the reader through. join then makes its writes to read and
        // failed visible here.
        lock.writeLock().unlock();
        reader.join();
        // A failure on the reader thread would not fail the test by itself, so it is caught and
        // checked here.
        assertEquals(null, failed[0]);
        // List.of rejects null elements, so this also requires toArray to return only the one
        // added item, not all four slots.
        assertEquals(List.of("frame"), List.of(read[0]));
    }
}
