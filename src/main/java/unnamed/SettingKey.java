/*
 * Pairs a config key name with the value JsonConfig returns when that key is absent. The
 * package-private constructor means only this package can create keys.
 */
package unnamed;

import com.google.gson.JsonElement;

public class SettingKey {
    private final String key;
    private final JsonElement defaultValue;

    SettingKey(String key, JsonElement defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() { return key; }

    public JsonElement getDefaultValue() { return defaultValue; }
}
