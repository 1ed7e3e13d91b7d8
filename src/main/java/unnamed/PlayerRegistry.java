/*
 * Tracks op, ignored, muted and frozen players by UUID in static sets shared by all instances.
 * Each lookup is a set membership test, and the most recently constructed instance is published in
 * the static instance field.
 */
package unnamed;

import java.util.HashSet;
import java.util.UUID;

public class PlayerRegistry {
    public static HashSet<UUID> opUuids = new HashSet<>();
    public static HashSet<UUID> ignoredUuids = new HashSet<>();
    public static HashSet<UUID> mutedUuids = new HashSet<>();
    public static HashSet<UUID> frozenUuids = new HashSet<>();
    public static PlayerRegistry instance;

    public PlayerRegistry() {
        instance = this;
    }

    /**
     * The sets are public and may be set to null, so this recreates an empty set before testing;
     * isIgnored does the same.
     */
    public boolean isOp(UUID uuid) {
        if (opUuids == null)
            opUuids = new HashSet<>();
        return opUuids.contains(uuid);
    }

    public boolean isIgnored(UUID uuid) {
        if (ignoredUuids == null)
            ignoredUuids = new HashSet<>();
        return ignoredUuids.contains(uuid);
    }

    public boolean isMuted(UUID uuid) {
        return mutedUuids.contains(uuid);
    }

    public boolean isFrozen(UUID uuid) {
        return frozenUuids.contains(uuid);
    }
}
