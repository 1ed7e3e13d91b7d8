/*
 * Marker kinds for map locations, each with a label string and an int colour taken from
 * ColorPalette. Constants built with only a label get WHITE_OPAQUE. Several constants share a
 * label: the four DUNGEON_ colours all use DUNGEON and the seven NPC kinds all use BARTER_NPC, so
 * the label alone cannot tell them apart. The is* predicates group constants by identity, and
 * isAllowedFor hides the two rival faction markers for each of three factions.
 */
package unnamed;

public enum LocationType {
    POLIS("POLIS"),
    REICH("REICH"),
    RED_LINE("RED_LINE"),
    BANDITS("BANDITS"),
    HANZA("HANZA"),
    UNKNOWN("UNKNOWN"),
    INDEPENDENT("INDEPENDENT"),
    DESTROYED("DESTROYED"),

     CARGO("CARGO", ColorPalette.ORANGE_ALT),
     CARGO_CAPTURING("CARGO_CAPTURING", ColorPalette.RED_ALT),
    CARGO_CAPTURED("CARGO_CAPTURED", ColorPalette.SILVER),

    ADDITIONAL_QUEST("ADDITIONAL_QUEST", ColorPalette.LIME),
    SPECIAL_QUEST("SPECIAL_QUEST", ColorPalette.PINK_ALT),
    MAIN_QUEST("MAIN_QUEST", ColorPalette.ORANGE_ALT),

    /**
     * All four dungeon tiers share both label and colour, so only the constant itself
     * distinguishes them.
     */
    DUNGEON_GREEN("DUNGEON", ColorPalette.SAND),
    DUNGEON_BLUE("DUNGEON", ColorPalette.SAND),
    DUNGEON_PURPLE("DUNGEON", ColorPalette.SAND),
    DUNGEON_RED("DUNGEON", ColorPalette.SAND),

    SURFACE_EXIT ("SURFACE_EXIT", ColorPalette.SILVER),
    UNDERGROUND_EXIT("UNDERGROUND_EXIT", ColorPalette.SILVER),

    /**
     * These seven share the BARTER_NPC label and the default colour.
     */
    ARMOR_BARTER_NPC("BARTER_NPC"),
    WEAPON_BARTER_NPC("BARTER_NPC"),
    SHOP_NPC("BARTER_NPC"),
    REPAIR_NPC("BARTER_NPC"),
    STORAGE_NPC("BARTER_NPC"),
    ATTACHMENT_NPC("BARTER_NPC"),
    MAIL_NPC("BARTER_NPC"),
    OUTPOST("OUTPOST"),
    REWARD_CHEST("REWARD_CHEST"),

    NONE("NONE");


    private final String label;
    private final int iconId;

    LocationType(String label) {
        this.label = label;
        // Default colour for constants declared with a label only.
        this.iconId = ColorPalette.WHITE_OPAQUE;
    }

    LocationType(String label, int iconId) {
        this.label = label;
        this.iconId = iconId;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Holds a ColorPalette value rather than an index.
     */
    public int getIconId() {
        return iconId;
    }

    /** Second name of getIconId: the type's colour, which map tooltips are framed with. */
    public int getDescription() {
        return iconId;
    }

    /**
     * Compares identity against the four dungeon constants. Their shared label plays no part here.
     */
    public boolean isDungeon() {
        return this == DUNGEON_GREEN || this == DUNGEON_BLUE ||
                this == DUNGEON_PURPLE || this == DUNGEON_RED;
    }

    public boolean isCargo() {
        return this == CARGO_CAPTURING || this == CARGO || this == CARGO_CAPTURED;
    }

    public boolean isQuest() {
        return this == MAIN_QUEST || this == SPECIAL_QUEST || this == ADDITIONAL_QUEST;
    }

    public boolean isExit() {
        return this == SURFACE_EXIT || this == UNDERGROUND_EXIT;
    }

    public boolean isOutpostOrChest() {
        return this == OUTPOST || this == REWARD_CHEST;
    }

    /**
     * For Faction.POLIS, REICH and RED_LINE give false while POLIS and all others give true. Any
     * other faction, including null, falls through to true for every constant.
     */
    public boolean isAllowedFor(Faction faction) {
        if(faction == Faction.POLIS) {
            return this != REICH && this != RED_LINE;
        } else if(faction == Faction.RED_LINE) {
            return this != POLIS && this != REICH;
        } else if(faction == Faction.REICH) {
            return this != POLIS && this != RED_LINE;
        }
        return true;
    }
}
