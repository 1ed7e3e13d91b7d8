package server;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ToIntFunction;

import unnamed.AudioChunk;
import unnamed.AudioPacket;
import unnamed.CounterPacket;
import unnamed.FlagMap;
import unnamed.KryoRegistrar;
import unnamed.ScorePacket;
import unnamed.TextPacket;

/**
 * A plain stand-in for the voice server beside the stand-in game server, written from the voice
 * client's side (ClientSession, NetworkListener): a KryoNet server on the port above the game's.
 * A client first sends its token, the player's name, which names its entity; each encoded frame
 * it then speaks goes on to every other client as an AudioPacket tagged with the speaker's entity
 * id (at full volume), and its end of speech as a CounterPacket with that id.
 */
public class VoiceRelay {
    private final Server server = new Server();
    private final Map<Connection, Integer> speakers = new ConcurrentHashMap<>();

    public VoiceRelay(ToIntFunction<String> entityIdOfPlayer) {
        KryoRegistrar.registerClasses(this.server.getKryo());
        this.server.addListener(new Listener() {
            @Override
            public void received(Connection connection, Object packet) {
                if (packet instanceof TextPacket) {
                    speakers.put(connection, entityIdOfPlayer.applyAsInt(((TextPacket) packet).text));
                }
                Integer speaker = speakers.get(connection);
                if (speaker != null && packet instanceof AudioChunk) {
                    byte[] frame = ((AudioChunk) packet).data;
                    AudioPacket audio = new AudioPacket(speaker, frame, 100, FlagMap.create());
                    speakers.keySet().stream().filter(other -> other != connection).forEach(other -> other.sendUDP(audio));
                } else if (speaker != null && packet instanceof ScorePacket) {
                    speakers.keySet().stream().filter(other -> other != connection).forEach(other -> other.sendTCP(new CounterPacket(speaker)));
                }
            }

            @Override
            public void disconnected(Connection connection) {
                speakers.remove(connection);
            }
        });
    }

    /** The voice side of the game server: a token names the entity of the player of that name. */
    static VoiceRelay of(GameServer game) {
        return new VoiceRelay(name -> game.getPlayers().stream().filter(player -> player.getName().equals(name))
                .mapToInt(ServerPlayer::getEntityId).findFirst().orElse(-1));
    }

    /** Listens for the voice clients on this machine (TCP and UDP on the one port) until stopped. */
    public VoiceRelay start(int port) {
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
        try {
            this.server.bind(address, address);
            this.server.start();
            GameServer.log("Voice on " + address);
        } catch (IOException e) {
            GameServer.log("No voice: " + e);
        }
        return this;
    }

    public void stop() {
        this.server.stop();
    }
}
