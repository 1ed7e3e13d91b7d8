/*
 * A Gson factory for every enum type: when Gson asks for an enum's adapter, it builds a map from
 * lower-case name to constant, and the adapter writes and reads names through that map.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Writes enum constants by their lower-case names and reads them back the same way.
 */
public class JsonTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isEnum()) {
            // Returning null makes Gson try its other factories for non-enum types.
            return null;
        }

        Map<String, T> byName = new HashMap<>();
        for (Object constant : rawType.getEnumConstants()) {
            // For example, NORTH is stored as "north"; if two constants differ only in case, the
            // later one replaces the earlier.
            byName.put(toName(constant), (T) constant);
        }

        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(toName(value));
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // An unknown name, including the upper-case "NORTH", reads as null rather than
                // failing.
                return byName.get(in.nextString());
            }
        };
    }

    private static String toName(Object constant) {
        return ((Enum<?>) constant).name().toLowerCase(Locale.US);
    }
}
