package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
        World world = new World(new RegionChunkStorage(dir, "world", false), "world", new OverworldProvider(),
                new WorldSettings(1L, WorldSettings.GameType.SURVIVAL, false, false, Position2.DEFAULT), new Profiler(true));
        world.isRemote = true;
        GameClient.world = world;
        // Two other players, under the ids the server gave them.
        LocalPlayer khan = new LocalPlayer(client, world, new PlayerSession("Khan", "00000000-0000-0000-0000-000000000002"), 7);
        LocalPlayer artyom = new LocalPlayer(client, world, new PlayerSession("Artyom", "00000000-0000-0000-0000-000000000003"), 8);
        world.onEntityAdded(khan);
        world.onEntityAdded(artyom);
        // One 20 ms frame of a tone, encoded as the speaker's microphone encodes it.
        byte[] pcm = new byte[3840];
        for (int i = 0; i < 960; i++) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 48000.0));
            for (int b = 0; b < 4; b += 2) {
                pcm[i * 4 + b] = (byte) v;
                pcm[i * 4 + b + 1] = (byte) (v >> 8);
            }
        }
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
}
