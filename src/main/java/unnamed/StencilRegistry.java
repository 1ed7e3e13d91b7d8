package unnamed;

import com.google.common.collect.Maps;

import java.util.BitSet;
import java.util.IdentityHashMap;

public class StencilRegistry {
    public static IdentityHashMap<Item, ItemRenderable> renderers = Maps.newIdentityHashMap();

    public static void register(Item item, ItemRenderable renderer) {
        renderers.put(item, renderer);
    }

    public static ItemRenderable findRenderer(ItemStack stack, ItemRenderable.DisplayType glowType) {
        // Items are keyed by identity, so a renderer applies only to the exact Item instance it
        // was registered with.
        ItemRenderable flag = renderers.get(stack.getItem());
        // Returns null both when no renderer is registered and when the registered one declines
        // this stack and display type.
        return flag != null && flag.handleRenderType(stack, glowType) ? flag : null;
    }

    public static int getMaxStencilValue() {
        return StencilConfig.maxStencilValue;
    }

    public static int getStencilBits() {
        return StencilConfig.stencilBitCount;
    }

    /**
     * Bit set of used/unused stencil values.
     */
    public static BitSet stencilBits = new BitSet(getStencilBits());

    /**
     * Allocates a stencil bit.
     * @return The stencil bit, or -1 if no valid bit is available.
     */
    public static int allocateStencilBit() {
        // Find the next unused stencil bit.
        int bit = stencilBits.nextSetBit(0);

        // A negative result from nextSetBit means every bit is taken; -1 is passed through to the
        // caller.
        if (bit >= 0) {
            // Mark the bit as used.
            stencilBits.clear(bit);
        }

        return bit;
    }

    /**
     * Frees the given stencil bit.
     * @param bit the stencil bit to free
     */
    public static void freeStencilBit(int bit) {
        // If the bit is in range, mark it as unused.
        if (bit >= 0 && bit < getStencilBits()) {
            // A set bit means free, so freeing sets it; out-of-range values are ignored.
            stencilBits.set(bit);
        }
    }

    static {
        // All bits start set, meaning every stencil value from 0 to the bit count minus one is
        // free.
        stencilBits.set(0, getStencilBits());
    }
}
