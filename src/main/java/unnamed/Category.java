package unnamed;

/**
 * A named group of transport points.
 */
public interface Category {
    /**
     * A category has both an id and a name, but containers look categories up by name.
     */
    int getId();

    String getName();
}
