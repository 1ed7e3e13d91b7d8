/*
 * Team record on a scoreboard holding a member set, display name, prefix, suffix and two flags;
 * every setter stores its value and then notifies the scoreboard through onTeamChanged. resolve
 * wraps text in prefix and suffix, and formatWith applies that to any NamedEntity2 or passes text
 * through when there is none. getShadowColor packs the flags into an int (1 for friendly fire, 2
 * for see invisible) and setShadowColor unpacks them.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class PropertyValue extends NamedEntity2 {
    public AbstractSlotModel scoreboard;

    public String teamName;

    /**
     * Set of members of this team.
     */
    public Set members;

    public String displayName;

    public String prefix;

    public String suffix;

    public boolean allowFriendlyFire;

    public boolean seeInvisible;

    public PropertyValue(AbstractSlotModel scoreboard, String teamName) {
        // Defaults: empty prefix and suffix, both flags on, display name equal to the team name.
        this.members = new HashSet();
        this.prefix = "";
        this.suffix = "";
        this.allowFriendlyFire = true;
        this.seeInvisible = true;
        this.scoreboard = scoreboard;
        this.teamName = teamName;
        this.displayName = teamName;
    }

    /**
     * Returns the teamName field, which setDisplayName leaves unchanged.
     */
    @Override
    public String getDisplayName() {
        return this.teamName;
    }

    /**
     * Returns the displayName field, the one setDisplayName replaces.
     */
    public String getTeamName() {
        return this.displayName;
    }

    public void setDisplayName(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        } else {
            this.displayName = name;
            this.scoreboard.onTeamChanged(this);
        }
    }

    /**
     * Return the collection of team members.
     */
    public Collection getMembers() {
        // The live set is returned, so callers adding or removing members change the team
        // directly, with no scoreboard notification.
        return this.members;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public void setPrefix(String prefix) {
        if (prefix == null) {
            throw new IllegalArgumentException("Prefix cannot be null");
        } else {
            this.prefix = prefix;
            this.scoreboard.onTeamChanged(this);
        }
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setSuffix(String suffix) {
        if (suffix == null) {
            throw new IllegalArgumentException("Suffix cannot be null");
        } else {
            this.suffix = suffix;
            this.scoreboard.onTeamChanged(this);
        }
    }

    @Override
    public String resolve(String text) {
        return this.getPrefix() + text + this.getSuffix();
    }

    /**
     * Formats a string with the given entity's format, or returns it unchanged when there is none.
     */
    public static String formatWith(NamedEntity2 entity, String text) {
        // A null entity returns text unchanged; otherwise the entity decides, e.g. a team with
        // prefix "[" and suffix "]" turns "Bob" into "[Bob]".
        return entity == null ? text : entity.resolve(text);
    }

    @Override
    public boolean isSelectable() {
        return this.allowFriendlyFire;
    }

    public void setAllowFriendlyFire(boolean allowFriendlyFire) {
        this.allowFriendlyFire = allowFriendlyFire;
        this.scoreboard.onTeamChanged(this);
    }

    @Override
    public boolean isEditable() {
        return this.seeInvisible;
    }

    public void setSeeInvisible(boolean seeInvisible) {
        this.seeInvisible = seeInvisible;
        this.scoreboard.onTeamChanged(this);
    }

    public int getShadowColor() {
        // Example: friendly fire on and see invisible off gives 1; both on give 3.
        int flags = 0;

        if (this.isSelectable()) {
            flags |= 1;
        }

        if (this.isEditable()) {
            flags |= 2;
        }

        return flags;
    }

    public void setShadowColor(int flags) {
        // Each setter notifies the scoreboard, so one unpack sends two onTeamChanged calls; other
        // bits are ignored, e.g. 6 turns friendly fire off and see invisible on.
        this.setAllowFriendlyFire((flags & 1) > 0);
        this.setSeeInvisible((flags & 2) > 0);
    }
}
