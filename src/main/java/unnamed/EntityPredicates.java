package unnamed;

/**
 * A test that picks entities out of an area query.
 */
public interface EntityPredicates {
    /** Entities that hold an inventory, such as storage minecarts. */
    EntityPredicates selectInventories = entity -> entity instanceof Inventory && !entity.isDead;

    /**
     * True to keep the entity; selectInventories also drops dead ones.
     */
    boolean isEntityApplicable(Entity entity);
}
