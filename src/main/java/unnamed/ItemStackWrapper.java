/*
 * Pairs an ItemMetaWrapper with a stack size for network transfer, matching and sorting. It writes
 * the item part followed by an int size. It builds and caches an ItemStack through the wrapped
 * item. It orders first by the item and then puts larger sizes first.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ItemStackWrapper implements Comparable {

    public final ItemMetaWrapper item;
    public final int stackSize;

    /**
     * Filled on the first getCachedStack call. getStack and toStack return this same instance,
     * while createStack builds a new one each time.
     */
    private ItemStack cachedStack;

    public ItemStackWrapper(ItemMetaWrapper item, int stackSize) {
        this.item = item;
        this.stackSize = stackSize;
    }

    public ItemStackWrapper(ItemStack stack) {
        item = new ItemMetaWrapper(stack);
        stackSize = stack.stackSize;
    }

    public ItemStackWrapper(String key, int stackSize) {
        item = new ItemMetaWrapper(key);
        this.stackSize = stackSize;
    }

    public void writeTo(ByteBuf buf) {
        item.writeTo(buf);
        buf.writeInt(stackSize);
    }

    public static ItemStackWrapper readFrom(ByteBuf buf) {
        return new ItemStackWrapper(ItemMetaWrapper.readFrom(buf), buf.readInt());
    }

    public Item getItem() {
        return item.getItem();
    }

    public ItemStack getCachedStack() {
        if (cachedStack == null) cachedStack = createStack();
        return cachedStack;
    }

    public ItemStack getStack() {
        return getCachedStack();
    }

    public ItemStack toStack() {
        return getCachedStack();
    }

    public ItemStack createStack() {
        return item.createStack(stackSize);
    }

    public boolean matches(ItemStack stack) {
        // The size must match exactly as well as the item, so a stack of 64 does not match a
        // wrapper for 32. A null stack fails item.matches first, so its stackSize is never read.
        return item.matches(stack) && stackSize == stack.stackSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemStackWrapper that = (ItemStackWrapper) o;

        if (stackSize != that.stackSize) return false;
        return Objects.equals(item, that.item);
    }

    @Override
    public int hashCode() {
        int result = (item != null) ? item.hashCode() : 0;
        result = 31 * result + stackSize;
        return result;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("itemWrapper", item)
                .append("stackSize", stackSize)
                .toString();
    }

    public int compareItems(ItemStackWrapper o) {
        int result = item.compareItems(o.item);
        // The negated comparison puts larger stacks first: for the same item, a size of 64 sorts
        // before 16.
        return result == 0 ? -Integer.compare(stackSize, o.stackSize) : result;
    }

    @Override
    public int compareTo(Object o) {
        return compareItems((ItemStackWrapper) o);
    }
}
