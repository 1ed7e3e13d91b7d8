package unnamed;

import java.util.List;

/**
 * Hooks around blocks and entities caught in explosions.
 */
public class BlockDropHelper {

    /** Posted after an explosion has found the entities it reaches; handlers may change the list. */
    public static class Detonate extends Component {
        public final World world;
        public final Explosion explosion;
        /**
         * The caller's own list, not a copy, so handlers' changes reach the explosion.
         */
        public final List affectedEntities;
        public final float size;

        public Detonate(World world, Explosion explosion, List affectedEntities, float size) {
            this.world = world;
            this.explosion = explosion;
            this.affectedEntities = affectedEntities;
            this.size = size;
        }
    }

    public static void onExplosionDetonate(World world, Explosion explosion, List affectedEntities, float size) {
        // Handlers run before this returns, so the caller sees their changes in the list
        // afterwards.
        EventBus2.bus.post(new Detonate(world, explosion, affectedEntities, size));
    }
}
