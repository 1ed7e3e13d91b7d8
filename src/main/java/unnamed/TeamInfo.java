package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * A team of players on the scoreboard: its members, the prefix and suffix put around their names,
 * and whether members may hurt or see invisible teammates.
 */
public class TeamInfo {
    public final String name;
    public final Set<String> members = new HashSet<>();
    public String prefix = "";
    public String suffix = "";
    public boolean allowFriendlyFire = true;
    public boolean canSeeFriendlyInvisibles = true;

    public TeamInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public Set<String> getMembers() {
        return this.members;
    }

    public boolean isSameTeam(TeamInfo other) {
        return other != null && this.name.equals(other.name);
    }

    public boolean isFriendlyFireAllowed() {
        return this.allowFriendlyFire;
    }

    public boolean canSeeFriendlyInvisibles() {
        return this.canSeeFriendlyInvisibles;
    }

    public String formatName(String playerName) {
        return this.prefix + playerName + this.suffix;
    }
}
