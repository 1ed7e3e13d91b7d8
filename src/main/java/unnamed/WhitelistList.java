/*
 * Keeps WhitelistEntry records in the base class's entry map keyed by profile UUID string, with
 * membership checks, name listing and lookup by name ignoring case.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Collection;

public class WhitelistList
extends ProfileCacheBase {
    public WhitelistList(File file) {
        super(file);
    }

    @Override
    public ProfileEntry createEntry(JsonObject json) {
        return new WhitelistEntry(json);
    }

    @Override
    public String[] getNames() {
        // Filled in the map's iteration order; the array length matches the entry count.
        String[] names = new String[getEntries().size()];
        int idx = 0;
        for (WhitelistEntry entry : (Collection<WhitelistEntry>)getEntries().values()) {
            names[idx++] = ((GameProfile)entry.getValue()).getName();
        }
        return names;
    }

    @cpw.mods.fml.relauncher.SideOnly(value=cpw.mods.fml.relauncher.Side.SERVER)
    public boolean isWhitelisted(GameProfile profile) {
        // Membership is decided by the base class's hasEntry.
        return hasEntry(profile);
    }

    public String toKey(GameProfile profile) {
        return profile.getId().toString();
    }

    public GameProfile findByName(String username) {
        // Returns the first profile whose name matches ignoring case, or null when none does.
        for (WhitelistEntry entry : (Collection<WhitelistEntry>)getEntries().values()) {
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
