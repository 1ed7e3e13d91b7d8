package unnamed;

/**
 * Looks up a Slot2 by an integer slot id.
 */
public interface SlotProvider {
    Slot2 getSlot(int fakeSlotId);
}
