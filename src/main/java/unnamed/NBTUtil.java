package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

/**
 * A player's profile in a compound: its name under "Name" and its id under "Id".
 */
public class NBTUtil {

    /**
     * The profile in the compound, or null when it has neither a name nor a valid id.
     */
    public static GameProfile readGameProfile(DataComponent tag) {
        String name = tag.hasKey("Name", NbtTag.STRING) ? tag.getString("Name") : null;
        UUID id = null;
        if (tag.hasKey("Id", NbtTag.STRING)) {
            try {
                // Id text that is not a valid UUID is ignored, and the profile can still come back
                // with the name alone.
                id = UUID.fromString(tag.getString("Id"));
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (name == null && id == null) {
            return null;
        }
        // Either id or name may be null here, but not both.
        return new GameProfile(id, name);
    }

    public static DataComponent writeProfile(DataComponent tag, GameProfile profile) {
        // An empty name is not stored, so it reads back as null.
        if (profile.getName() != null && !profile.getName().isEmpty()) {
            tag.setString("Name", profile.getName());
        }
        if (profile.getId() != null) {
            tag.setString("Id", profile.getId().toString());
        }
        return tag;
    }
}
