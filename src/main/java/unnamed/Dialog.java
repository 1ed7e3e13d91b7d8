package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * A dialog of an NPC: the text it says, an optional sound, and its options by slot.
 */
public class Dialog implements DialogApi {
    public int id = -1;
    public String text = "";
    public String soundName = "";
    // a locked dialog cannot be left with Escape
    public boolean locked;
    // an ambient dialog shows no options and plays the ambient sound while open
    public boolean ambient;
    public final Map<Integer, DialogNode> options = new TreeMap<>();

    public boolean canContinue() {
        return !this.ambient && !this.options.isEmpty();
    }
}
