/*
 * Trade sources with their string forms; fromString maps back ignoring case and throws
 * IllegalArgumentException for an unknown or null name.
 */
package unnamed;

/**
 * Represents a trade source
 */
public enum TradeSource {

    TRADER("trader"),
    PERSONAL_STORAGE("personal_storage");

    public final String value;

    TradeSource(String value) {
        this.value = value;
    }

    public static TradeSource fromString(String name) {
        for (TradeSource value : TradeSource.values()) {
            if (value.value.equalsIgnoreCase(name)) {
                return value;
            }
        }
        throw new IllegalArgumentException("Unknown source: " + name);
    }
}
