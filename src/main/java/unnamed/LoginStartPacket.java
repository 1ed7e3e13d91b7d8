/*
 * Carries only the name from a GameProfile, written as a string and read back with a 16-character
 * cap. accept passes the packet to LoginServerListener.handleLoginStart.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.io.IOException;

public class LoginStartPacket extends Packet2 {

    public GameProfile profile;

    public LoginStartPacket() {
    }

    public LoginStartPacket(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // Only the name travels, so a profile built by read always has a null id.
        profile = new GameProfile(null, buffer.readString(16));
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(profile.getName());
    }

    public void accept(LoginServerListener listener) {
        listener.handleLoginStart(this);
    }

    public GameProfile getProfile() {
        return profile;
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((LoginServerListener) listener);
    }
}
