/*
 * Base entry holding one value; the JSON constructor ignores its JSON, entries never expire, and
 * writeJson adds nothing.
 */
package unnamed;

import com.google.gson.JsonObject;

public class ProfileEntry {
    public Object value;

    public ProfileEntry(Object value) {
        this.value = value;
    }

    public ProfileEntry(Object value, JsonObject json) {
        this.value = value;
    }

    Object getValue() {
        return value;
    }

    boolean isExpired() {
        return false;
    }

    public void writeJson(JsonObject json) {
    }
}
