package unnamed;

/**
 * A class holding utilities for parsing simple values from strings.
 */
public class ValueParsers {

    /**
     * <p>
     * Splits the given string around the given regular expression.
     *
     * <p>
     * In contrast to {@link String#split(String)}, returns an empty array
     * if the string is empty, instead of an array with a single empty item.
     *
     * @param string the string to split
     * @param regex a delimiting regular expression
     *
     * @return the array of strings composed out of this string
     * split into substrings delimited by a regular expression
     */
    public static String[] split(String string, String regex) {
        // Checking for empty first keeps "" from becoming a one-item array, so "[]" parses to zero
        // values rather than one empty value.
        return string.isEmpty() ? new String[0] : string.split(regex);
    }

    /**
     * Parses the provided data string into an object corresponding to
     * the provided value type.
     *
     * @param valueType a type of the value that will be parsed
     * @param data a data string representation of the parsed value
     *
     * @return a parsed value
     */
    public static Object parseValue(ValueType valueType, String data) {
        // Number parse failures propagate as NumberFormatException; STRING returns the text
        // unchanged, including surrounding content left by the split.
        switch (valueType) {
            case INT:
                return Integer.parseInt(data);
            case LONG:
                return Long.parseLong(data);
            case FLOAT:
                return Float.parseFloat(data);
            case DOUBLE:
                return Double.parseDouble(data);
            case STRING:
                return data;

            default:
                // Only reachable if a new constant is added to the value type without a case here.
                return null; // never happens
        }
    }

}
