/*
 * Identifies an item plus metadata, either given directly or built from a string key that
 * ItemLookup resolves on first access. getItem, getMetadata and matches resolve the key before
 * they read the fields. Equality and hashing use the key when one is present and otherwise use
 * item and metadata, so a wrapper built from a key never equals one built from an item. The
 * wrapper is written to the network as two shorts, and sorting uses the cached stack's display
 * name, then metadata.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ItemMetaWrapper implements Comparable {

    private Item item;
    private int metadata;
    private String key;

    /**
     * Built on the first getCachedStack call and reused after that; it is not rebuilt if the
     * resolved fields change.
     */
    private ItemStack cachedStack;

    public ItemMetaWrapper(Item item) {
        this(item, 0);
    }

    public ItemMetaWrapper(ItemStack stack) {
        this(stack.getItem(), stack.getItemDamage());
    }

    public ItemMetaWrapper(Item item, int metadata) {
        // Only the string-key constructor may leave item null, and only until resolveKey runs.
        if (item == null) throw new NullPointerException("[ItemWrapper] Item can't be null!");

        this.item = item;
        this.metadata = metadata;
    }

    public ItemMetaWrapper(String key) {
        this.key = key;
    }

    public void writeTo(ByteBuf buf) {
        // Writes the id and then the metadata as shorts; readFrom reads them back in the same
        // order.
        buf.writeShort(Item.getIdFromItem(getItem()));
        buf.writeShort(metadata);
    }

    public static ItemMetaWrapper readFrom(ByteBuf buf) {
        return new ItemMetaWrapper(Item.getItemById(buf.readShort()), buf.readShort());
    }

    /* Resolving */

    private void resolveKey() {
        if (item == null && key != null) {
            item = ItemLookup.getStack(key).getItem();
            // An unresolvable key yields ItemLookup's apple fallback item. Metadata becomes -1
            // when the key has no ^ suffix.
            metadata = ItemLookup.parseMeta(key);
        }
    }

    public ItemStack createStack() {
        return createStack(1);
    }

    public ItemStack createStack(int amount) {
        // Metadata -1 is clamped to 0 for the stack it creates.
        return new ItemStack(getItem(), amount, Math.max(0, metadata));
    }

    public ItemStack getCachedStack() {
        if (cachedStack == null) cachedStack = createStack();
        return cachedStack;
    }

    public Item getItem() {
        resolveKey();
        return item;
    }

    public int getMetadata() {
        resolveKey();
        return metadata;
    }

    public boolean matches(ItemStack stack) {
        resolveKey();
        // Metadata -1 matches any damage, and damageable stacks match whatever their damage. For
        // example, a wrapper with metadata 2 matches a stack that is not damageable only when its
        // damage is 2.
        return stack != null && stack.getItem() == item && (metadata == -1 || stack.isItemStackDamageable() || stack.getItemDamage() == metadata);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemMetaWrapper that = (ItemMetaWrapper) o;

        if (key != null) {
            return key.equals(that.key);
        } else {
            // Items are compared by reference.
            return item == that.item && metadata == that.metadata;
        }
    }

    @Override
    public int hashCode() {
        if (key != null) {
            return key.hashCode();
        } else {
            int result = (item != null) ? item.hashCode() : 0;
            result = 31 * result + metadata;
            return result;
        }
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("item", item)
                .append("metadata", metadata)
                .append("key", key)
                .toString();
    }

    public int compareItems(ItemMetaWrapper o) {
        int compareTo = getCachedStack().getDisplayName().compareTo(o.getCachedStack().getDisplayName());
        // When display names tie, metadata order decides.
        return compareTo == 0 ? Integer.compare(metadata, o.metadata) : compareTo;
    }

    @Override
    public int compareTo(Object o) {
        return compareItems((ItemMetaWrapper) o);
    }
}
