package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * A dialog of an NPC: the text it says, an optional sound, and its options by slot.
 */
public class Dialog implements DialogApi {
    /**
     * -1 marks a dialog that has not been given an id.
     */
    public int id = -1;
    public String text = "";
    public String soundName = "";
    // a locked dialog cannot be left with Escape
    public boolean locked;
    // an ambient dialog shows no options and plays the ambient sound while open
    public boolean ambient;
    /**
     * TreeMap keeps the options ordered by slot number.
     */
    public final Map<Integer, DialogNode> options = new TreeMap<>();

    public boolean canContinue() {
        return !this.ambient && !this.options.isEmpty();
    }

    /**
     * The dialog as the server sends it (the side protocol's {@link IncomingType#Dialog}): its id,
     * text, sound, the locked and ambient flags, and its options, each with its slot, text, type
     * (a NodeType by name) and colour.
     */
    public static Dialog read(DataComponent data) {
        Dialog dialog = new Dialog();
        dialog.id = data.getInteger("Id");
        dialog.text = data.getString("Text");
        dialog.soundName = data.getString("Sound");
        dialog.locked = data.getBoolean("Locked");
        dialog.ambient = data.getBoolean("Ambient");
        // 10 is the compound tag type; entries of any other type are not read.
        NBTTagList options = data.getTagList("Options", 10);
        for (int i = 0; i < options.tagCount(); i++) {
            DataComponent option = options.getCompoundTagAt(i);
            // An unknown Type name makes valueOf throw. A repeated Slot replaces the option read
            // before it.
            dialog.options.put(option.getInteger("Slot"), new DialogNode(option.getString("Text"),
                    NodeType.valueOf(option.getString("Type")), option.getInteger("Color")));
        }
        return dialog;
    }
}
