package unnamed;

/**
 * Posted on every update of a living entity; canceling it skips the update.
 */
@EventMarker
public class EntityUpdateEvent extends EntityEvent {

    /**
     * Holds the entity whose update may be skipped.
     */
    public EntityUpdateEvent(Entity entity) {
        super(entity);
    }
}
