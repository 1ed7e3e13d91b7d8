package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers, for one tick, which entities a mob could see, so several goals asking about the same
 * entity cost one ray trace.
 */
public class EntitySensing {
    public final EntityLiving mob;
    public final Set<Entity> seen = new HashSet<>();
    public final Set<Entity> unseen = new HashSet<>();

    public EntitySensing(EntityLiving mob) {
        this.mob = mob;
    }

    /**
     * Clears both caches. It must run once per tick, or answers go stale as entities move.
     */
    public void updateSensing() {
        this.seen.clear();
        this.unseen.clear();
    }

    public boolean canSee(Entity entity) {
        if (this.seen.contains(entity)) {
            return true;
        }
        if (this.unseen.contains(entity)) {
            return false;
        }
        // Both outcomes are cached, so a failed sight check is not repeated within the tick.
        boolean visible = this.mob.canEntityBeSeen(entity);
        if (visible) {
            this.seen.add(entity);
        } else {
            this.unseen.add(entity);
        }
        return visible;
    }
}
