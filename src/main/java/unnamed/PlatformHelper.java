package unnamed;

/**
 * A helper that adapts to a particular mod platform.
 */
public interface PlatformHelper {
    /**
     * Gets the singleton instance.
     *
     * @return The singleton instance.
     */
    public static PlatformHelper getInstance() {
        // Always the single instance held by PlatformHelpers; this method does no selection
        // itself.
        return PlatformHelpers.INSTANCE;
    }

    /**
     * Gets the priority of this platform helper. Higher values indicate greater priority.
     *
     * @return The priority of this platform helper.
     */
    int getPriority();

    /**
     * Gets whether this platform helper is on the client.
     *
     * @return Whether this platform helper is on the client.
     */
    boolean isClient();

    /**
     * Gets whether this platform helper is on the server.
     *
     * @return Whether this platform helper is on the server.
     */
    boolean isServer();

    /**
     * Adapts an object using this platform helper.
     *
     * @param obj The object to adapt.
     * @return The adapted object.
     */
    Object adapt(Object obj);

    /**
     * Gets the ID for this platform helper.
     *
     * @return The ID for this platform helper.
     */
    String getId();

    /**
     * Gets the enabling-disabling switch of this platform helper.
     *
     * @return The switch of this platform helper.
     */
    Switchable getSwitch();

}
