package unnamed;

import java.util.Map;

/**
 * State of an NPC's trade: the three traded stacks, the player currently trading, and the flags a
 * script can read and set.
 */
public class TradeState implements ScreenState {
    public final TradeInventory inventory = new TradeInventory();
    public PlayerEntity2 customer;
    public boolean locked;
    public boolean lit;
    public boolean open;
    public boolean powered;
    /**
     * The damage value is only kept here; nothing in this class reads it.
     */
    private int damage;

    public void setCustomer(PlayerEntity2 customer) {
        this.customer = customer;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public int getDamage() {
        return this.damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    /**
     * The trade slots; their stacks are what the trade gives out.
     */
    public static class TradeInventory extends SlotMapInventory {
        /**
         * outputs refers to the inventory's own items map, so changing the slots changes the
         * outputs.
         */
        public final Map<Integer, ItemStack> outputs = this.items;

        public TradeInventory() {
            // Holds three slots, one for each traded stack.
            super("trade", 3);
        }
    }
}
