package unnamed;

/**
 * Events about an entity.
 */
public class EntityEvents {

    /** Posted each tick an entity is updated. */
    public static class EntityUpdateEvent extends Component {
        /**
         * Posted every tick for each entity, so handlers run very often.
         */
        public final Entity entity;

        public EntityUpdateEvent(Entity entity) {
            this.entity = entity;
        }
    }

    /** Posted when an entity is added to a world; canceling keeps it out. */
    @EventMarker
    public static class JoinWorld extends EntityEvent.Join {
        /**
         * The world the entity is being added to, fixed when the event is made.
         */
        public final World world;

        public JoinWorld(Entity entity, World world) {
            super(entity);
            this.world = world;
        }
    }
}
