package unnamed;

/**
 * Holds a slot index, a ChatComponent named stack and a quantity. All three are set together and
 * read back through getters, though the fields stay public.
 */
public class StackSlot {
    public int slotIndex;
    public ChatComponent stack;
    public int quantity;

    public StackSlot(int slotIndex, ChatComponent stack, int quantity) {
        this.stack = stack;
        this.slotIndex = slotIndex;
        this.quantity = quantity;
    }

    public ChatComponent getStack() {
        return this.stack;
    }

    public int getSlotIndex() {
        return this.slotIndex;
    }

    public int getQuantity() {
        return this.quantity;
    }
}
