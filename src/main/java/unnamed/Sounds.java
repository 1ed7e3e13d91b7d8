/*
 * Lists the game sounds that the server refers to by ordinal, so adding or moving a constant
 * shifts the number of every constant after it. Each sound's resource path is derived from its
 * constant name.
 */
package unnamed;

/**
 * Game sounds that the server names by ordinal (see PlaySoundPacket). Each path is the sound's
 * resource name, built from the constant's name: BLOCK_WOOD_STEP is block.wood.step.
 */
public enum Sounds {
    ATTACHMENT_CLICK,
    BLOCK_CONCRETE_STEP,
    BLOCK_DIRT_STEP,
    BLOCK_GLASS_STEP,
    BLOCK_GRASS_STEP,
    BLOCK_GRAVEL_STEP,
    BLOCK_HARDWOOD_STEP,
    BLOCK_ICE_STEP,
    BLOCK_METAL_STEP,
    BLOCK_MUD_STEP,
    BLOCK_SAND_STEP,
    BLOCK_SNOW_STEP,
    BLOCK_WATER_STEP,
    BLOCK_WOOD_STEP,
    BULLET_HIT_GLASS,
    BULLET_HIT_GRASS,
    BULLET_HIT_METALL,
    BULLET_HIT_ROCK,
    BULLET_HIT_WOOD,
    CLOSE_BARREL,
    CLOSE_CHEST_METAL,
    CLOSE_CHEST_WOODEN,
    INV_ARMOR_PUT_DOWN,
    INV_ARMOR_PUT_ON,
    INV_HEAVY_WEAPON_PICK_DOWN,
    INV_HEAVY_WEAPON_PICK_UP,
    INV_LIGHT_WEAPON_PICK_DOWN,
    INV_LIGHT_WEAPON_PICK_UP,
    INV_MEDIUM_WEAPON_PICK_DOWN,
    INV_MEDIUM_WEAPON_PICK_UP,
    INV_MELEE_PICK_DOWN,
    INV_MELEE_PICK_UP,
    LETTER_RECEIVED,
    LETTER_SENT,
    MEDKIT_USE,
    OPEN_BARREL,
    OPEN_CHEST_METAL,
    OPEN_CHEST_WOODEN,
    PICK_UP_ITEM,
    PLAYER_DAMAGE,
    PLAYER_FALL_DAMAGE;

    private final String path;

    Sounds() {
        // Lower-cases the name and turns each underscore into a dot, so INV_ARMOR_PUT_ON becomes
        // inv.armor.put.on.
        this.path = this.name().toLowerCase().replace('_', '.');
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Returns the same path as getPath.
     */
    public String getSoundName() {
        return this.path;
    }
}
