/*
 * Learning states with their string forms; fromString maps a string back, ignoring case.
 */
package unnamed;

/**
 * Represents a learning status
 *
 */
public enum LearnStatus {

    AVAILABLE("available"),
    LEARNED("learned"),
    EQUIPPED("equipped"),
    UNLEARNED("unlearned");

    public final String value;

    LearnStatus(String value) {
        this.value = value;
    }

    /**
     * Scans the four values; a null or unmatched name matches nothing and throws
     * IllegalArgumentException.
     */
    public static LearnStatus fromString(String name) {
        for (LearnStatus value : LearnStatus.values()) {
            if (value.value.equalsIgnoreCase(name)) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown status: " + name);
    }

}
