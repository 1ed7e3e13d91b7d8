/*
 * A file-backed cache of GameProfile entries whose key is the profile's UUID string. Entries are
 * rebuilt from JSON as ProfileBanEntry objects. Name lookups scan every entry in turn.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Collection;

public class ProfileCache extends ProfileCacheBase {
    public ProfileCache(File cacheFile) {
        super(cacheFile);
    }

    @Override
    public ProfileEntry createEntry(JsonObject entry) {
        return new ProfileBanEntry(entry);
    }

    public boolean contains(GameProfile key) {
        return hasEntry(key);
    }

    @Override
    public String[] getNames() {
        // The array is sized from the map before the loop, and names are filled in the map's
        // iteration order.
        String[] names = new String[getEntryMap().size()];
        int i = 0;
        for (ProfileBanEntry entry : (Collection<ProfileBanEntry>) getEntryMap().values()) {
            names[i++] = ((GameProfile) entry.getValue()).getName();
        }
        return names;
    }

    public String getProfileId(GameProfile profile) {
        // A profile with a null id throws NullPointerException here, so such a profile can't be
        // used as a key.
        return profile.getId().toString();
    }

    public GameProfile getProfileByName(String name) {
        for (ProfileBanEntry entry : (Collection<ProfileBanEntry>) getEntryMap().values()) {
            // The match ignores case, and the first one found in iteration order wins; null means
            // no entry has that name.
            if (name.equalsIgnoreCase(((GameProfile) entry.getValue()).getName())) {
                return (GameProfile) entry.getValue();
            }
        }
        return null;
    }

    @Override
    public String getKey(Object key) {
        return getProfileId((GameProfile) key);
    }
}
