package unnamed;

/**
 * Asks the listeners of the event bus whether a mob may despawn.
 */
public class DespawnEventHooks {

    /** Posted when a mob is checked for despawning; a result of ALLOW or DENY overrides the check. */
    @Component.Marker
    public static class CheckDespawn extends Component {
        public final MobEntity mob;

        public CheckDespawn(MobEntity mob) {
            this.mob = mob;
        }
    }

    /** DEFAULT leaves it to the mob's own rule; ALLOW despawns it, DENY keeps it. */
    public static Component.EventResult checkDespawn(MobEntity mob) {
        // A fresh event for each check, so no result carries over from an earlier mob.
        CheckDespawn event = new CheckDespawn(mob);
        EventBus2.bus.post(event);
        return event.getResult();
    }
}
