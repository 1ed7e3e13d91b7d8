/*
 * Wraps a GameProfile for whitelisting, built from the uuid and name keys of a JSON object and
 * written back to the same keys.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class WhitelistEntry
extends ProfileEntry {
    public WhitelistEntry(GameProfile profile) {
        super(profile);
    }

    public WhitelistEntry(JsonObject json) {
        // parseProfile gives null when either key is missing or the uuid does not parse.
        super(WhitelistEntry.parseProfile(json), json);
    }

    @Override
    public void writeJson(JsonObject json) {
        // A null profile writes nothing, and a profile with a null id writes an empty uuid string.
        if (this.getValue() != null) {
            json.addProperty("uuid", ((GameProfile)this.getValue()).getId() == null ? "" : ((GameProfile)this.getValue()).getId().toString());
            json.addProperty("name", ((GameProfile)this.getValue()).getName());
            super.writeJson(json);
        }
    }

    public static GameProfile parseProfile(JsonObject json) {
        if (json.has("uuid") && json.has("name")) {
            String uuidString = json.get("uuid").getAsString();
            UUID uuid;
            try {
                uuid = UUID.fromString(uuidString);
            } catch (Throwable e) {
                return null;
            }
            return new GameProfile(uuid, json.get("name").getAsString());
        }
        return null;
    }
}
