/*
 * Reads state from a Gson JsonElement and writes it back out.
 */
package unnamed;

import com.google.gson.JsonElement;

public interface JsonConvertible {
    void readJson(JsonElement json);

    JsonElement writeJson();
}
