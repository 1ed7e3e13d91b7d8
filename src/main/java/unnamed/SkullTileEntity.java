/*
 * Holds a placed skull's kind, its turn in sixteenths and, for a player head, the owner's name
 * with a profile built from it, and saves them in a tag.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

/**
 * The state of a placed skull: its kind, its turn in sixteenths and, for a player head, the
 * player's name.
 */
public class SkullTileEntity extends TileEntity {
    public int skullType;
    public int rotation;
    public String ownerName = "";
    private GameProfile playerProfile;

    public int getSkullType() {
        return this.skullType;
    }

    public void setSkullType(int skullType) {
        this.skullType = skullType;
        // Changing the kind drops the profile but leaves ownerName as it was.
        this.playerProfile = null;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public GameProfile getPlayerProfile() {
        return this.playerProfile;
    }

    /**
     * Makes this a player head (kind 3) of the given player.
     */
    public void setPlayerProfile(GameProfile profile) {
        this.skullType = 3;
        this.playerProfile = profile;
        // A null profile or name gives an empty owner name, which readFromNBT turns back into a
        // null profile.
        this.ownerName = profile != null && profile.getName() != null ? profile.getName() : "";
    }

    @Override
    public void readFromNBT(DataComponent tag) {
        super.readFromNBT(tag);
        this.skullType = tag.getByte("SkullType");
        this.rotation = tag.getByte("Rot");
        // Tag type 8 is a string; if the key is missing, the current ownerName is kept.
        if (tag.hasKey("ExtraType", 8)) {
            this.ownerName = tag.getString("ExtraType");
        }
        this.playerProfile = this.ownerName.isEmpty() ? null : new GameProfile(null, this.ownerName);
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        // Each is saved as one byte; rotation 4 is drawn at 4 * 360 / 16 = 90 degrees.
        tag.setByte("SkullType", (byte) (this.skullType & 255));
        tag.setByte("Rot", (byte) (this.rotation & 255));
        tag.setString("ExtraType", this.ownerName);
    }
}
