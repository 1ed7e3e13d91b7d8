/*
 * Lists the script hooks and pairs each one with the hook name stored in eventName.
 */
package unnamed;

/**
 * The script hooks; an event's name is the name of the hook that receives it.
 */
public enum EventType {
    ATTACK("attack"),
    ATTACK_MELEE("attackMelee"),
    COLLIDE("collide"),
    CUSTOM_ITEM_EVENT("customItemEvent"),
    DAMAGED("damaged"),
    DIALOG("dialog"),
    DIALOG_CLOSE("dialogClose"),
    FACTION_EVENT("factionEvent"),
    FACTION_POINTS("factionPoints"),
    FINISH_USING_ITEM("finishUsingItem"),
    FORGE_ENTITY("forgeEntity"),
    FORGE_EVENT("forgeEvent"),
    FORGE_INIT("forgeInit"),
    FORGE_WORLD("forgeWorld"),
    INIT("init"),
    INTERACT("interact"),
    KILLED("killed"),
    KILLS("kills"),
    /**
     * The name is all lowercase, "pickedup", unlike the camel-case names around it.
     */
    PICKEDUP("pickedup"),
    RANGED_LAUNCHED("rangedLaunched"),
    SPAWN("spawn"),
    START_USING_ITEM("startUsingItem"),
    STOP_USING_ITEM("stopUsingItem"),
    TARGET("target"),
    TARGET_LOST("targetLost"),
    TICK("tick"),
    TIMER("timer"),
    TOSSED("tossed"),
    USING_ITEM("usingItem");

    /**
     * The hook name, which can differ from the constant's own name, for example "attackMelee" for
     * ATTACK_MELEE.
     */
    public final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }
}
