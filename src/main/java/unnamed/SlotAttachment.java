package unnamed;

/**
 * A side attachment of an equipment slot; ExtendedItemSlot holds one on each side and shares
 * them with its copies.
 */
public class SlotAttachment {
}
