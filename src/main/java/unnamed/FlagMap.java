/*
 * Maps string names to integer flags, storing booleans as 1 or 0 and reading missing names as 0.
 * The builder fills a single map, and build returns that same instance.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.HashMap;

public class FlagMap {
    public HashMap<String, Integer> values = Maps.newHashMap();

    public FlagMap(HashMap<String, Integer> values) {
        // Keeps the given map itself, so later changes made through either reference are shared.
        this.values = values;
    }

    public FlagMap() {}

    public static Builder builder() {
        return new Builder();
    }

    public static FlagMap create() {
        return new FlagMap();
    }

    public boolean isSet(String name) {
        // Any positive value counts as set: putInt("x", 3) gives true, while -3 or an absent name
        // gives false.
        return getInt(name) > 0;
    }

    public int getInt(String name) {
        return values.getOrDefault(name, 0);
    }

    public void putBoolean(String name, boolean value) {
        putInt(name, value ? 1 : 0);
    }

    public void putInt(String name, int value) {
        values.put(name, value);
    }

    public static class Builder {
        private final FlagMap map;

        private Builder() {
            this.map = new FlagMap();
        }

        public Builder withInt(String name, int value) {
            this.map.putInt(name, value);
            return this;
        }

        public Builder withBoolean(String name, boolean value) {
            this.map.putBoolean(name, value);
            return this;
        }

        public FlagMap build() {
            return this.map;
        }
    }
}
