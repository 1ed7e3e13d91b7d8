/*
 * Reads text with a recursive descent over one string and a single cursor, pos. parse reads one
 * value and then accepts only whitespace after it. readValue picks a reader from the first
 * non-space char, and the compound and list readers call readValue back for each element. Every
 * failure is an NbtException whose message shows the text up to the cursor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads a tag from the text that NbtStrings writes. A bare number without a letter is an int, or a
 * double when it has a point; true and false are bytes; other bare words are strings.
 */
public class NbtParser {

    /**
     * Decimal integers without leading zeros; 007 fails here but matches DOUBLE, so it becomes the
     * double 7.0.
     */
    private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)");
    /**
     * Digits with an optional point, or a point followed by digits, then an optional exponent in
     * either case: 1., .5 and 2E3 all match, a lone point does not.
     */
    private static final Pattern DOUBLE = Pattern.compile("[-+]?(?:[0-9]+\\.?|[0-9]*\\.[0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);

    private final String text;
    private int pos;

    private NbtParser(String text) {
        this.text = text;
    }

    public static NbtTag parse(String text) throws NbtException {
        NbtParser parser = new NbtParser(text);
        NbtTag tag = parser.readValue();
        parser.skipSpace();
        if (parser.pos < text.length()) {
            throw parser.error("Trailing data");
        }
        return tag;
    }

    private NbtTag readValue() throws NbtException {
        skipSpace();
        if (this.pos >= this.text.length()) {
            throw error("Expected value");
        }
        char c = this.text.charAt(this.pos);
        if (c == '{') {
            return readCompound();
        }
        if (c == '[') {
            return readListOrArray();
        }
        if (c == '"' || c == '\'') {
            return new NbtString(readQuoted());
        }
        // Anything else is a bare word, which is empty when the char cannot start one, such as a
        // stray }, and then fails as Expected value.
        return readPrimitive(readBare());
    }

    private DataComponent readCompound() throws NbtException {
        expect('{');
        DataComponent compound = new DataComponent();
        skipSpace();
        if (peek() == '}') {
            this.pos++;
            return compound;
        }
        // Each entry is key, colon, value; a comma loops back for another key, so a trailing comma
        // as in {a:1,} reads an empty key and fails with Expected key.
        while (true) {
            skipSpace();
            char c = peek();
            String key = c == '"' || c == '\'' ? readQuoted() : readBare();
            if (key.isEmpty()) {
                throw error("Expected key");
            }
            skipSpace();
            expect(':');
            compound.setTag(key, readValue());
            skipSpace();
            if (peek() == ',') {
                this.pos++;
                continue;
            }
            expect('}');
            return compound;
        }
    }

    private NbtTag readListOrArray() throws NbtException {
        expect('[');
        // An array needs its type letter and the semicolon right after the bracket: [I;1,2] is an
        // int array, while [I ;1] or [I] takes the list path.
        if (this.pos + 1 < this.text.length() && this.text.charAt(this.pos + 1) == ';') {
            char type = this.text.charAt(this.pos);
            this.pos += 2;
            List<NbtTag> values = readElements();
            if (type == 'I') {
                int[] data = new int[values.size()];
                for (int i = 0; i < data.length; i++) {
                    // Any numeric element is accepted and converted: [I;1,2.7d] gives 1 and 2, the
                    // double floored.
                    data[i] = number(values.get(i)).getInt();
                }
                return new NbtIntArray(data);
            }
            if (type == 'B') {
                byte[] data = new byte[values.size()];
                for (int i = 0; i < data.length; i++) {
                    data[i] = number(values.get(i)).getByte();
                }
                return new NbtByteArray(data);
            }
            throw error("Invalid array type " + type);
        }
        NBTTagList list = new NBTTagList();
        for (NbtTag value : readElements()) {
            // The first element fixes the list's type: [1,2b] fails as mixed, while [1b,true]
            // passes since true is a byte.
            if (!list.tags.isEmpty() && list.tags.get(0).getId() != value.getId()) {
                throw error("Mixed types in list");
            }
            list.appendTag(value);
        }
        return list;
    }

    private List<NbtTag> readElements() throws NbtException {
        List<NbtTag> values = new ArrayList<>();
        skipSpace();
        if (peek() == ']') {
            this.pos++;
            return values;
        }
        // A trailing comma, as in [1,], sends readValue to the ], where it finds no value.
        while (true) {
            values.add(readValue());
            skipSpace();
            if (peek() == ',') {
                this.pos++;
                continue;
            }
            expect(']');
            return values;
        }
    }

    private NbtNumber number(NbtTag tag) throws NbtException {
        if (tag instanceof NbtNumber) {
            return (NbtNumber) tag;
        }
        throw error("Expected number in array");
    }

    private NbtTag readPrimitive(String word) throws NbtException {
        if (word.isEmpty()) {
            throw error("Expected value");
        }
        try {
            // The suffix letter counts in either case, and the body without it must fit the
            // pattern, so 5b, 5B, 3s, 9L, 1.5f and 2d are typed.
            char last = Character.toLowerCase(word.charAt(word.length() - 1));
            String body = word.substring(0, word.length() - 1);
            if (last == 'b' && INT.matcher(body).matches()) {
                return new NbtByte(Byte.parseByte(body));
            }
            if (last == 's' && INT.matcher(body).matches()) {
                return new NbtShort(Short.parseShort(body));
            }
            if (last == 'l' && INT.matcher(body).matches()) {
                return new NbtLong(Long.parseLong(body));
            }
            if (last == 'f' && DOUBLE.matcher(body).matches()) {
                return new NbtFloat(Float.parseFloat(body));
            }
            if (last == 'd' && DOUBLE.matcher(body).matches()) {
                return new NbtDouble(Double.parseDouble(body));
            }
            // Checked after the suffixes, so 12 is an int while 1e5, which only DOUBLE matches, is
            // the double 100000.0.
            if (INT.matcher(word).matches()) {
                return new NbtInt(Integer.parseInt(word));
            }
            if (DOUBLE.matcher(word).matches()) {
                return new NbtDouble(Double.parseDouble(word));
            }
        } catch (NumberFormatException e) {
            return new NbtString(word);
        }
        // Only words that are not numbers get here; true and false in any case become bytes 1 and
        // 0, and any other word, such as abc, becomes a string.
        if (word.equalsIgnoreCase("true")) {
            return new NbtByte((byte) 1);
        }
        if (word.equalsIgnoreCase("false")) {
            return new NbtByte((byte) 0);
        }
        return new NbtString(word);
    }

    private String readQuoted() throws NbtException {
        // pos must be on the opening quote, which also closes the string, so a single-quoted 'say
        // "hi"' keeps its double quotes without escapes.
        char quote = this.text.charAt(this.pos++);
        StringBuilder out = new StringBuilder();
        while (this.pos < this.text.length()) {
            char c = this.text.charAt(this.pos++);
            // A backslash takes the next char literally, whatever it is, so \n in the text yields
            // the letter n; a backslash as the last char ends the loop, and the string counts as
            // unterminated.
            if (c == '\\') {
                if (this.pos >= this.text.length()) {
                    break;
                }
                out.append(this.text.charAt(this.pos++));
            } else if (c == quote) {
                return out.toString();
            } else {
                out.append(c);
            }
        }
        throw error("Unterminated string");
    }

    private String readBare() {
        int start = this.pos;
        while (this.pos < this.text.length()) {
            char c = this.text.charAt(this.pos);
            if (!(Character.isLetterOrDigit(c) || c == '.' || c == '_' || c == '+' || c == '-')) {
                break;
            }
            this.pos++;
        }
        return this.text.substring(start, this.pos);
    }

    private void skipSpace() {
        while (this.pos < this.text.length() && Character.isWhitespace(this.text.charAt(this.pos))) {
            this.pos++;
        }
    }

    private char peek() {
        return this.pos < this.text.length() ? this.text.charAt(this.pos) : '\0';
    }

    private void expect(char c) throws NbtException {
        if (peek() != c) {
            throw error("Expected '" + c + "'");
        }
        this.pos++;
    }

    private NbtException error(String message) {
        // For {a 1 the message is Expected ':' at: {a <--[HERE], showing the text up to the
        // cursor.
        return new NbtException(message + " at: " + this.text.substring(0, Math.min(this.pos, this.text.length())) + "<--[HERE]");
    }
}
