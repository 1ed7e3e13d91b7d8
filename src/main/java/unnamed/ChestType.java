/*
 * Kinds of container, each paired with the lowercase string kept in value.
 */
package unnamed;

public enum ChestType {
    CHEST("chest"),
    QUEST_CHEST("quest_chest"),
    CARGO("karavan"),
    CORPSE("corpse"),
    PERSONAL("personal_inventory"),
    NPC("npc"),
    NPC_POST("npc_post"),
    TRADE("trade");


    /**
     * Data string for the type; it need not match the constant's name, as CARGO shows.
     */
    public final String value;

    ChestType(String value) {
        this.value = value;
    }

}
