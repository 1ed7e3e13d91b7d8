/*
 * Keeps OpEntry records in the base class's entry map keyed by profile UUID string, builds each
 * one from JSON, and offers name listing and lookup by name.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Collection;

public class OpList
extends ProfileCacheBase {
    public OpList(File file) {
        super(file);
    }

    @Override
    public ProfileEntry createEntry(JsonObject json) {
        return new OpEntry(json);
    }

    @Override
    public String[] getNames() {
        // The array is sized to the entry count and filled in the map's iteration order.
        String[] names = new String[getEntries().size()];
        int idx = 0;
        for (OpEntry entry : (Collection<OpEntry>)getEntries().values()) {
            names[idx++] = ((GameProfile)entry.getValue()).getName();
        }
        return names;
    }

    public String toKey(GameProfile profile) {
        return profile.getId().toString();
    }

    public GameProfile findByName(String username) {
        // Scans the entries one by one, matching names ignoring case, and returns the first hit or
        // null.
        for (OpEntry entry : (Collection<OpEntry>)getEntries().values()) {
            if (!username.equalsIgnoreCase(((GameProfile)entry.getValue()).getName())) continue;
            return (GameProfile)entry.getValue();
        }
        return null;
    }

    @Override
    public String getKey(Object object) {
        return this.toKey((GameProfile)object);
    }
}
