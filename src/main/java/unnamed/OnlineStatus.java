package unnamed;

/**
 * Two-valued player presence: online or offline.
 */
public enum OnlineStatus {
    ONLINE,
    OFFLINE
}
