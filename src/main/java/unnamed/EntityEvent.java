package unnamed;

/**
 * Posted for an entity of a world; canceling it stops what the entity was about to do.
 */
@EventMarker
public class EntityEvent extends Component {

    /**
     * Final, so the entity the event is about is fixed when the event is made.
     */
    public final Entity entity;

    public EntityEvent(Entity entity) {
        this.entity = entity;
    }

    /**
     * Posted when the entity joins a world.
     */
    @EventMarker
    public static class Join extends EntityEvent {
        public Join(Entity entity) {
            super(entity);
        }
    }
}
