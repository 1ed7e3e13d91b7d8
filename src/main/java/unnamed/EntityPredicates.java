package unnamed;

/**
 * A test that picks entities out of an area query.
 */
public interface EntityPredicates {
    boolean isEntityApplicable(Entity entity);
}
