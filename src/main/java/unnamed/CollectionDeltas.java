/*
 * Applies removals before additions, so an element present in both ends up in the container; empty
 * inputs skip the calls entirely.
 */
package unnamed;

import java.util.Collection;

public class CollectionDeltas {
    public static <T> void applyDelta(final Collection<T> container, final Collection<T> deletions, final Collection<T> additions) {
        if (!deletions.isEmpty()) {
            container.removeAll(deletions);
        }
        if (!additions.isEmpty()) {
            container.addAll(additions);
        }
    }
}
