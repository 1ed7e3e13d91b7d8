/*
 * Turns a tag into text by a recursive walk on its id. Numbers carry a type letter (none for int),
 * strings are double-quoted with escapes, arrays get a B; or I; prefix, and compound keys are
 * written bare when they fit BARE. write saves that text to a file as UTF-8.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

/**
 * Tags as text: compounds in braces, lists and arrays in brackets, numbers with a letter for their
 * type. NbtParser reads the text back.
 */
public class NbtStrings {

    /**
     * ASCII letters, digits and ._+- only; any other key, such as one with a space or the empty
     * key, is quoted.
     */
    private static final Pattern BARE = Pattern.compile("[A-Za-z0-9._+-]+");

    public static String toSnbt(NbtTag tag) {
        StringBuilder builder = new StringBuilder();
        append(builder, tag);
        return builder.toString();
    }

    public static void write(File file, NbtTag tag) throws IOException {
        // Files.write with no options creates the file or truncates an existing one.
        Files.write(file.toPath(), toSnbt(tag).getBytes(StandardCharsets.UTF_8));
    }

    private static void append(StringBuilder out, NbtTag tag) {
        switch (tag.getId()) {
            case NbtTag.BYTE: out.append(((NbtByte) tag).data).append('b'); break;
            case NbtTag.SHORT: out.append(((NbtShort) tag).data).append('s'); break;
            case NbtTag.INT: out.append(((NbtInt) tag).data); break;
            case NbtTag.LONG: out.append(((NbtLong) tag).data).append('L'); break;
            // Uses Java's float text, so 1.0E10f keeps the capital E, which NbtParser's
            // case-insensitive pattern accepts.
            case NbtTag.FLOAT: out.append(((NbtFloat) tag).data).append('f'); break;
            case NbtTag.DOUBLE: out.append(((NbtDouble) tag).data).append('d'); break;
            case NbtTag.STRING: quote(out, ((NbtString) tag).data); break;
            case NbtTag.BYTE_ARRAY: {
                out.append("[B;");
                byte[] data = ((NbtByteArray) tag).data;
                for (int i = 0; i < data.length; i++) {
                    // Each byte gets an upper-case B; the parser lowercases the suffix, so 1B
                    // reads back as a byte.
                    out.append(i == 0 ? "" : ",").append(data[i]).append('B');
                }
                out.append(']');
                break;
            }
            case NbtTag.INT_ARRAY: {
                out.append("[I;");
                int[] data = ((NbtIntArray) tag).data;
                for (int i = 0; i < data.length; i++) {
                    out.append(i == 0 ? "" : ",").append(data[i]);
                }
                out.append(']');
                break;
            }
            case NbtTag.LIST: {
                out.append('[');
                NBTTagList list = (NBTTagList) tag;
                for (int i = 0; i < list.tags.size(); i++) {
                    if (i > 0) {
                        out.append(',');
                    }
                    append(out, list.tags.get(i));
                }
                out.append(']');
                break;
            }
            case NbtTag.COMPOUND: {
                out.append('{');
                DataComponent compound = (DataComponent) tag;
                boolean first = true;
                // Keys come in the compound's keySet order.
                for (String key : compound.keySet()) {
                    if (!first) {
                        out.append(',');
                    }
                    first = false;
                    if (BARE.matcher(key).matches()) {
                        out.append(key);
                    } else {
                        quote(out, key);
                    }
                    out.append(':');
                    append(out, compound.getTag(key));
                }
                out.append('}');
                break;
            }
            // END and any unknown id add nothing.
            default: break;
        }
    }

    private static void quote(StringBuilder out, String text) {
        out.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only the quote and the backslash are escaped, so the text a"b is written as "a\"b";
            // NbtParser takes the char after any backslash literally.
            if (c == '"' || c == '\\') {
                out.append('\\');
            }
            out.append(c);
        }
        out.append('"');
    }
}
