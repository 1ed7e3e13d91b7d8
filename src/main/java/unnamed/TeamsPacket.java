/*
 * Read and write test the same mode sets in the same order, so the mode byte decides which
 * optional fields follow on the wire. One constructor copies a team's fields for the given mode,
 * the other sets only name, mode and given members; getters and accept hand the data to a game
 * listener.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * A team change: 0 creates the team with its members, 1 removes it, 2 updates its names and
 * flags, 3 adds members and 4 removes members. Names and flags travel with 0 and 2, member names
 * with 0, 3 and 4.
 */
public class TeamsPacket extends Packet2 {
    /**
     * Fields a mode doesn't carry keep these empty or zero defaults.
     */
    public String teamName = "";
    public String displayName = "";
    public String prefix = "";
    public String suffix = "";
    public Collection<String> members = new ArrayList<>();
    public int mode;
    public int flags;

    public TeamsPacket() {
    }

    public TeamsPacket(PropertyValue team, int mode) {
        this.teamName = team.teamName;
        this.mode = mode;
        // Only modes 0 and 2 copy names and flags, matching what write sends.
        if (mode == 0 || mode == 2) {
            this.displayName = team.displayName;
            this.prefix = team.getPrefix();
            this.suffix = team.getSuffix();
            this.flags = team.getShadowColor();
        }
        if (mode == 0) {
            // Members are cast to String one by one into this packet's own list.
            for (Object member : team.getMembers()) {
                this.members.add((String) member);
            }
        }
    }

    /**
     * For modes 0 and 2 this constructor would send the empty display name, prefix, suffix and
     * zero flags.
     */
    public TeamsPacket(PropertyValue team, Collection<String> members, int mode) {
        this.teamName = team.teamName;
        this.mode = mode;
        this.members.addAll(members);
    }

    @Override
    public void read(PacketBuffer2 buffer) throws IOException {
        // Read limits: team name, prefix and suffix 16 characters, display name 32, member names
        // 40.
        this.teamName = buffer.readString(16);
        this.mode = buffer.readByte();
        if (this.mode == 0 || this.mode == 2) {
            this.displayName = buffer.readString(32);
            this.prefix = buffer.readString(16);
            this.suffix = buffer.readString(16);
            this.flags = buffer.readByte();
        }
        if (this.mode == 0 || this.mode == 3 || this.mode == 4) {
            // The member count is a short, matching writeShort of members.size() below.
            int count = buffer.readShort();
            for (int i = 0; i < count; i++) {
                this.members.add(buffer.readString(40));
            }
        }
    }

    @Override
    public void write(PacketBuffer2 buffer) throws IOException {
        buffer.writeString(this.teamName);
        // The mode goes out as one byte ahead of everything that depends on it.
        buffer.writeByte(this.mode);
        if (this.mode == 0 || this.mode == 2) {
            buffer.writeString(this.displayName);
            buffer.writeString(this.prefix);
            buffer.writeString(this.suffix);
            buffer.writeByte(this.flags);
        }
        if (this.mode == 0 || this.mode == 3 || this.mode == 4) {
            buffer.writeShort(this.members.size());
            for (String member : this.members) {
                buffer.writeString(member);
            }
        }
    }

    public void accept(GameListener listener) {
        listener.handlePacket(this);
    }

    @Override
    public void accept(ConnectionListener listener) {
        this.accept((GameListener) listener);
    }

    public String getTeamName() {
        return this.teamName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public Collection<String> getMembers() {
        return this.members;
    }

    public int getMode() {
        return this.mode;
    }

    public int getFlags() {
        return this.flags;
    }
}
