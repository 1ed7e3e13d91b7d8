package unnamed;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The connection to the voice server: a KryoNet client that sends the session token once it is
 * connected, then carries audio both ways. Audio goes over UDP, everything else over TCP.
 */
public class ClientSession {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final int CONNECT_TIMEOUT_MILLIS = 5000;

    private final com.esotericsoftware.kryonet.Client client = new com.esotericsoftware.kryonet.Client();
    private volatile boolean speaking;

    /**
     * The Kryo classes and the listener are set up before the connect, so nothing sent or received
     * right after connecting is missed.
     */
    public ClientSession(String host, String token, int port) {
        KryoRegistrar.registerClasses(this.client.getKryo());
        this.client.addListener(new NetworkListener(this));
        this.client.start();
        try {
            // Blocks for up to five seconds. Host and port are used for both TCP and UDP.
            this.client.connect(CONNECT_TIMEOUT_MILLIS, host, port, port);
            // The token goes out first on the new connection, before any audio.
            this.client.sendTCP(new TextPacket(token));
        } catch (IOException e) {
            LOGGER.warn("Could not connect to the voice server {}:{}", host, port, e);
        }
    }

    /** The server's keep-alive arrived: answer it. */
    public void keepAlive() {
        this.client.sendTCP(new EmptyPacket2());
    }

    public boolean isConnected() {
        return this.client.isConnected();
    }

    /** True between the first audio chunk sent and the end-of-speech marker. */
    public boolean isSpeaking() {
        return this.speaking;
    }

    public void send(Object packet) {
        // Packets sent while not connected are dropped silently, and speaking does not change.
        if (!this.client.isConnected()) {
            return;
        }
        if (packet instanceof AudioChunk) {
            // The first audio chunk starts speaking, and later chunks keep it set.
            this.speaking = true;
            this.client.sendUDP(packet);
        } else {
            // A ScorePacket is the end-of-speech marker; it clears speaking and still goes over
            // TCP.
            if (packet instanceof ScorePacket) {
                this.speaking = false;
            }
            this.client.sendTCP(packet);
        }
    }

    public void close() {
        // Cleared first, so isSpeaking is false even if closing throws.
        this.speaking = false;
        this.client.close();
        this.client.stop();
    }
}
