package unnamed;

/**
 * The part registry backend that a parts mod installs; null while none is installed.
 */
public class DefaultBackends {
    /**
     * Volatile, so a backend installed on one thread is seen by every other.
     */
    public static volatile PartRegistryBackend defaultBackend;
}
