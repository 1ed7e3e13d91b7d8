package unnamed;

import java.util.Set;

/**
 * Set of tracked icons, fed by lifecycles and cleared through flush.
 */
public interface PlayerTracker {
    Set<IIcon> getTracked();
    void flush();
    void track(Lifecycle lifecycle);
}
