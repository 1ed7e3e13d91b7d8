/*
 * Records each tracked hit, opening a fight on the first one and closing it once the owner dies or
 * stays unhurt too long. The hit list then tells who dealt the most damage and which source names
 * the death.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the hits a living entity took in its current fight, so the death can name its cause;
 * the fight ends when the entity dies or is left alone for long enough.
 */
public class CombatHelper {
    public final EntityLiving owner;
    public final List<Hit> hits = new ArrayList<>();
    public int lastDamageTime;
    public int combatStartTime;
    public boolean inCombat;

    public CombatHelper(EntityLiving owner) {
        this.owner = owner;
    }

    /**
     * Stale fights are cleared first, so a hit after a long pause starts a new fight with an empty
     * list and a fresh start time.
     */
    public void trackDamage(DamageSource source, float healthBefore, float amount) {
        this.resetIfStale();
        if (!this.inCombat) {
            this.inCombat = true;
            this.combatStartTime = this.owner.ticksExisted;
        }
        this.hits.add(new Hit(source, this.owner.ticksExisted, healthBefore, amount));
        this.lastDamageTime = this.owner.ticksExisted;
    }

    /** The attacker that dealt the most damage in this fight. */
    public EntityLiving getBestAttacker() {
        EntityLiving best = null;
        float most = 0.0F;
        for (Hit hit : this.hits) {
            // Strict greater-than keeps the earliest of equal hits. Hits whose source has no
            // living entity are skipped, and null comes back when none qualifies.
            if (hit.source.getEntity() instanceof EntityLiving && hit.damage > most) {
                best = (EntityLiving) hit.source.getEntity();
                most = hit.damage;
            }
        }
        return best;
    }

    public ChatComponent getDeathMessage() {
        if (this.hits.isEmpty()) {
            return new TranslatableText("death.attack.generic", new Object[] { this.owner.getDisplayName() });
        }
        // The latest hit decides the message.
        return this.hits.get(this.hits.size() - 1).source.createDeathMessage(this.owner);
    }

    public void resetIfStale() {
        int idle = this.inCombat ? 300 : 100;
        // Inside a fight the limit is 300 ticks: with the last damage at 1000 and ticksExisted at
        // 1301, 301 > 300, so the fight ends.
        if (this.inCombat && (!this.owner.isAlive() || this.owner.ticksExisted - this.lastDamageTime > idle)) {
            this.resetCombat();
        }
    }

    public void resetCombat() {
        this.inCombat = false;
        this.hits.clear();
    }

    public static class Hit {
        public final DamageSource source;
        public final int time;
        public final float health;
        public final float damage;

        public Hit(DamageSource source, int time, float health, float damage) {
            this.source = source;
            this.time = time;
            this.health = health;
            this.damage = damage;
        }
    }
}
