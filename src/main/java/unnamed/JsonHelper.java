package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tidies JSON before it is written.
 */
public class JsonHelper {

    /**
     * Drops the members of the object whose value is JSON null, so they are left out of the text.
     */
    public static void cleanup(JsonObject object) {
        // Keys are collected first because removing entries while iterating entrySet would throw
        // ConcurrentModificationException.
        List<String> empty = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue() == null || entry.getValue().isJsonNull()) {
                empty.add(entry.getKey());
            }
        }
        for (String key : empty) {
            object.remove(key);
        }
    }
}
