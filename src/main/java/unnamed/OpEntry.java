/*
 * Pairs a GameProfile with an int level, read from and written to a JSON object holding uuid, name
 * and level keys.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class OpEntry
extends ProfileEntry {
    public int level;

    public OpEntry(GameProfile profile, int level) {
        super(profile);
        this.level = level;
    }

    /**
     * The profile is null when uuid or name is missing or the uuid does not parse; a missing level
     * becomes 0.
     */
    public OpEntry(JsonObject json) {
        super(OpEntry.parseProfile(json), json);
        this.level = json.has("level") ? json.get("level").getAsInt() : 0;
    }

    public int getLevel() {
        return this.level;
    }

    @Override
    public void writeJson(JsonObject json) {
        // An entry without a profile writes nothing, and a profile with a null id is written with
        // an empty uuid.
        if (this.getValue() != null) {
            json.addProperty("uuid", ((GameProfile)this.getValue()).getId() == null ? "" : ((GameProfile)this.getValue()).getId().toString());
            json.addProperty("name", ((GameProfile)this.getValue()).getName());
            super.writeJson(json);
            json.addProperty("level", (Number)this.level);
        }
    }

    public static GameProfile parseProfile(JsonObject json) {
        if (json.has("uuid") && json.has("name")) {
            String uuidString = json.get("uuid").getAsString();
            UUID uuid;
            // Any throwable from UUID parsing is caught and turned into a null profile.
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
