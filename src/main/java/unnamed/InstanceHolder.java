/*
 * Shared EventManager created once, when this class is first loaded.
 */
package unnamed;

public class InstanceHolder {
    public static final EventManager instance = new EventManager();
}
