package unnamed;

/**
 * An enumeration of valid {@link ListValueParser} value types.
 */
public enum ValueType {

    /**
     * The set of types handled by the switch in parseValue; a new constant needs a matching case
     * there.
     */
    INT, DOUBLE, FLOAT, STRING, LONG;

}
