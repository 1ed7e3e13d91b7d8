package unnamed;

/**
 * Posts the anvil's events on the game's event bus and gives back what the listeners decided: a
 * result of their own for the two inputs, and the chance that a repair wears the anvil.
 */
public class AnvilHooks {

    /** Posted when the anvil's inputs change; a listener may give the output, cost and material cost. */
    @EventMarker
    public static class AnvilUpdateEvent extends Component {
        public final ItemStack left;
        public final ItemStack right;
        public final String name;
        public ItemStack output;
        public int cost;
        public int materialCost;

        public AnvilUpdateEvent(ItemStack left, ItemStack right, String name, int cost) {
            this.left = left;
            this.right = right;
            this.name = name;
            this.cost = cost;
        }
    }

    /** Posted when the player takes a repaired item; listeners may change the wear chance. */
    public static class AnvilRepairEvent extends Component {
        public final PlayerEntity2 player;
        public final ItemStack output;
        public final ItemStack left;
        public final ItemStack right;
        public float breakChance;

        public AnvilRepairEvent(PlayerEntity2 player, ItemStack output, ItemStack left, ItemStack right, float breakChance) {
            this.player = player;
            this.output = output;
            this.left = left;
            this.right = right;
            this.breakChance = breakChance;
        }
    }

    /** Chance that one repair wears the anvil a step, unless a listener changes it. */
    public static final float DEFAULT_BREAK_CHANCE = 0.12F;

    /**
     * True when the anvil works out its result itself; false when the event was canceled or a
     * listener gave the result, which is then already set on the container.
     */
    public static boolean onAnvilChange(AnvilContainer container, ItemStack left, ItemStack right, Inventory outputSlot, String name, int baseCost) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, name, baseCost);
        // A canceled event leaves the output slot and costs untouched, and the anvil does not work
        // out a result.
        if (EventBus2.bus.post(event)) {
            return false;
        }
        // With no output given, any cost a listener set is ignored.
        if (event.output == null) {
            return true;
        }
        outputSlot.setInventorySlotContents(0, event.output);
        // cost starts as baseCost and materialCost as 0 unless a listener changed them.
        container.maximumCost = event.cost;
        container.materialCost = event.materialCost;
        return false;
    }

    public static float onAnvilRepair(PlayerEntity2 player, ItemStack output, ItemStack left, ItemStack right) {
        AnvilRepairEvent event = new AnvilRepairEvent(player, output, left, right, DEFAULT_BREAK_CHANCE);
        // Canceling does not stop the repair; only the chance the listeners left is used.
        EventBus2.bus.post(event);
        return event.breakChance;
    }
}
