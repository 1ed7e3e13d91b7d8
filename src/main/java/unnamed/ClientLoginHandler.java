package unnamed;

import com.mojang.authlib.GameProfile;

import java.security.GeneralSecurityException;
import java.util.function.Consumer;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * The client's side of logging in: it answers the server's key with a shared secret, switches the
 * connection to play once the server accepts the player, and reports a refusal.
 */
public class ClientLoginHandler implements LoginListener {

    private final NetworkManager connection;
    private final Consumer<GameProfile> onLoggedIn;
    private final Consumer<ChatComponent> onDisconnect;

    public ClientLoginHandler(NetworkManager connection, Consumer<GameProfile> onLoggedIn, Consumer<ChatComponent> onDisconnect) {
        this.connection = connection;
        this.onLoggedIn = onLoggedIn;
        this.onDisconnect = onDisconnect;
    }

    /**
     * Connects, asks to log in as the profile, and makes the connection the one the channels use.
     */
    public static NetworkManager connect(String host, int port, int protocolVersion, GameProfile profile, DebugMod codec,
            Consumer<GameProfile> onLoggedIn, Consumer<ChatComponent> onDisconnect) {
        NetworkManager connection = NetworkManager.connect(host, port, codec);
        // The listener is set before the handshake goes out, so the server's first login packet
        // already has a handler.
        connection.setListener(new ClientLoginHandler(connection, onLoggedIn, onDisconnect));
        // The handshake is written in the handshake state; the login state starts after it.
        connection.send(new HandshakePacket(protocolVersion, host, port, ChunkPos2.LOGIN), () -> {
            connection.setState(ChunkPos2.LOGIN);
            // Sent only after the switch, so it is encoded with LOGIN ids; the handshake state has
            // no LoginStartPacket.
            connection.send(new LoginStartPacket(profile));
        });
        // Registered at once, before login succeeds; onClose clears it.
        ChannelRegistry.INSTANCE.setConnection(connection);
        return connection;
    }

    @Override
    public void handleEncryptionRequest(EncryptionRequestPacket packet) {
        SecretKey key;
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // A 128-bit AES key, fresh for each login.
            generator.init(128);
            key = generator.generateKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot make the shared secret", e);
        }
        // The answer still goes out in the clear; everything after it is encrypted.
        this.connection.send(new EncryptionResponsePacket(key, packet.getPublicKey(), packet.getVerifyToken()),
                () -> this.connection.enableEncryption(key));
    }

    @Override
    public void handleLoginSuccess(LoginSuccessPacket packet) {
        // Switched before the callback, so anything the callback sends uses PLAY ids.
        this.connection.setState(ChunkPos2.PLAY);
        this.onLoggedIn.accept(packet.profile);
    }

    @Override
    public void handleLoginDisconnect(LoginDisconnectPacket packet) {
        this.connection.close(packet.getReason());
    }

    @Override
    public void handlePing(PingPacket2 packet) {
        // Sent back unchanged; PingPacket2 has an id in both LOGIN tables.
        this.connection.send(packet);
    }

    @Override
    public void handle(ChatComponent reason) {
        this.onDisconnect.accept(reason);
    }

    @Override
    public void onChanged(ChunkPos2 oldState, ChunkPos2 newState) {
        // The old state is not checked; the connection takes whatever state is named.
        this.connection.setState(newState);
    }

    @Override
    public void onClose() {
        // Cleared only if still ours, so a newer connection registered since is kept.
        if (ChannelRegistry.INSTANCE.getConnection() == this.connection) {
            ChannelRegistry.INSTANCE.setConnection(null);
        }
    }
}
