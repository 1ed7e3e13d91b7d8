/*
 * Carries a profile's UUID and name, writing the id's string form and then the name, and reading
 * both back into a new GameProfile. accept routes the packet to LoginListener.handleLoginSuccess,
 * and isImmediate returns true.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.util.UUID;

public class LoginSuccessPacket extends Packet2 {

    public GameProfile profile;

    public LoginSuccessPacket() {

    }

    public LoginSuccessPacket(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // Both strings are read before parsing, so both leave the buffer even when UUID.fromString
        // rejects the id text with IllegalArgumentException.
        String uuidString = buffer.readString(36);
        String name = buffer.readString(16);
        UUID uuid = UUID.fromString(uuidString);
        profile = new GameProfile(uuid, name);
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        UUID id = profile.getId();
        // A null id is written as an empty string.
        buffer.writeString(id == null ? "" : id.toString());
        buffer.writeString(profile.getName());
    }

    public void accept(LoginListener listener) {
        listener.handleLoginSuccess(this);
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((LoginListener) listener);
    }
}
