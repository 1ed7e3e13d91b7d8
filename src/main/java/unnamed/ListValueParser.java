package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class ListValueParser<K> {

    /**
     * Stores a value type of this parser.
     */
    private final ValueType valueType;

    /**
     * Creates a new instance.
     *
     * @param valueType a value type of this parser
     */
    public ListValueParser(ValueType valueType) {
        this.valueType = valueType;
    }

    /**
     * Parses a list of values from a provided string.
     * <p>
     * The input string is expected to be a bracketed, comma-separated list
     * of values, e.g. "[1, 2, 3]". The first and last characters are dropped.
     * <p>
     * If the provided data string is an empty list, the resultant list will be empty.
     *
     * @param data a data string to populate the parsed value list with
     *
     * @return a value list
     */
    @SuppressWarnings("unchecked")
    public List<K> parse(String data) {
        // Drops the first and last characters without checking them, so the input needs at least
        // two characters; "[]" becomes an empty string and yields an empty list.
        String[] raw = ValueParsers.split(data.substring(1, data.length() - 1), "\\s*,\\s*");

        // Each item is cast unchecked to K, so a mismatch between K and the value type surfaces
        // only where an element is used.
        return Arrays.stream(raw)
                .map(item -> (K) ValueParsers.parseValue(valueType, item))
                .collect(Collectors.toList());
    }

}
