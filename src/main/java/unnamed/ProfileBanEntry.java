/*
 * Ties a GameProfile to the dated fields of DatedProfileEntry, reads the profile from the uuid and
 * name JSON keys, and writes those keys back before the base fields.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.util.Date;
import java.util.UUID;

public class ProfileBanEntry
extends DatedProfileEntry {
    public ProfileBanEntry(GameProfile profile) {
        // All four dated fields start as null.
        this(profile, null, null, null, null);
    }

    public ProfileBanEntry(GameProfile profile, Date start, String source, Date expiry, String reason) {
        super(profile, start, source, expiry, reason);
    }

    public ProfileBanEntry(JsonObject json) {
        super(parseProfile(json), json);
    }

    @Override
    public void writeJson(JsonObject json) {
        // With no profile nothing is written, not even the base fields; a null id is written as an
        // empty uuid.
        if (getValue() != null) {
            json.addProperty("uuid", ((GameProfile)getValue()).getId() == null ? "" : ((GameProfile)getValue()).getId().toString());
            json.addProperty("name", ((GameProfile)getValue()).getName());
            super.writeJson(json);
        }
    }

    public static GameProfile parseProfile(JsonObject json) {
        if (json.has("uuid") && json.has("name")) {
            String uuidString = json.get("uuid").getAsString();
            UUID uuid;
            try {
                // A uuid string that fails to parse gives a null profile rather than an exception.
                uuid = UUID.fromString(uuidString);
            } catch (Throwable e) {
                return null;
            }
            return new GameProfile(uuid, json.get("name").getAsString());
        }
        return null;
    }
}
