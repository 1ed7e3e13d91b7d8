package unnamed;

/**
 * State of an NPC's crafting menu: 18 recipes, each with up to two inputs (the second stored 18
 * slots after the first) and one output, a per-slot value and a per-slot flag.
 */
public class MenuState implements ScreenState {
    public static final int SLOTS = 18;

    /**
     * Recipe i keeps its first input in slot i and its second in slot i + 18: recipe 3 uses slots
     * 3 and 21.
     */
    public final SlotMapInventory inputs = new SlotMapInventory("inputs", SLOTS * 2);
    public final SlotMapInventory outputs = new SlotMapInventory("outputs", SLOTS);
    public String name = "";
    public final int[] values = new int[SLOTS];
    public final int[] flags = new int[SLOTS];
}
