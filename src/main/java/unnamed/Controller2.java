package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The game rules of a world, by name; a rule that is not set reads as false.
 */
public class Controller2 {
    private final Map<String, String> rules = new HashMap<>();

    public Controller2() {
        this.rules.put("doFireTick", "true");
        this.rules.put("mobGriefing", "true");
        this.rules.put("keepInventory", "false");
        this.rules.put("doMobSpawning", "true");
        this.rules.put("doMobLoot", "true");
        this.rules.put("doTileDrops", "true");
        this.rules.put("commandBlockOutput", "true");
        this.rules.put("naturalRegeneration", "true");
        this.rules.put("doDaylightCycle", "true");
    }

    public boolean getGameRuleBooleanValue(String name) {
        // A name that was never put gives null, which parseBoolean reads as false; any value other
        // than "true", in any case, is false too.
        return Boolean.parseBoolean(this.rules.get(name));
    }
}
