package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * What an overlay item placed on a decorated block draws: the item is mapped to the block stack
 * whose icons cover the side. A block item not registered draws its own block.
 */
public final class OverlayRegistry {

    /** One overlay: the block stack whose icons it draws. */
    public static class Entry {
        private final ItemStack stack;

        public Entry(ItemStack stack) {
            this.stack = stack;
        }

        public ItemStack getStack() {
            return this.stack;
        }
    }

    private static final Map<Item, Entry> ENTRIES = new HashMap<>();

    private OverlayRegistry() {
    }

    public static void register(Item item, ItemStack drawn) {
        // Registering the same item again replaces its entry.
        ENTRIES.put(item, new Entry(drawn));
    }

    /** The overlay of the stack set on a side, or null when the stack is none or draws nothing. */
    public static Entry getEntry(ItemStack overlay) {
        // A missing stack or item means no overlay.
        if (overlay == null || overlay.getItem() == null) {
            return null;
        }
        Entry entry = ENTRIES.get(overlay.getItem());
        // A block item that is not registered draws its own block. That entry is built fresh on
        // each call and never stored.
        if (entry == null && BlockHelper.getBlock(overlay) != null) {
            entry = new Entry(overlay);
        }
        return entry;
    }

    /** The icon the overlay draws on the side, or null when there is no overlay. */
    public static IIcon getIcon(Entry entry, int side) {
        if (entry == null) {
            return null;
        }
        Block2 block = BlockHelper.getBlock(entry.getStack());
        // The stack's damage picks which of the block's icons is drawn. A stack that is not a
        // block draws nothing.
        return block == null ? null : block.getIcon(side, entry.getStack().getItemDamage());
    }
}
