package unnamed;

/**
 * Interface for objects that expose machine slots.
 */
public interface SlotSource {
    /** Retrieve the machine slot at the specified index. */
    Machine2 getSlot(int index);

    /** Get the total number of slots this object supports. */
    int getSlotCount();
}
