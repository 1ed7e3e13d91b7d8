package unnamed;

import java.util.OptionalInt;

/**
 * Vertices joined by edges that carry a value.
 */
public interface Graph<V> {
    /** The value of the edge from source to target, if there is one. */
    OptionalInt get(V source, V target);
}
