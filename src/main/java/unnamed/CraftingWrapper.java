/*
 * Exposes the MenuState in the context's screen state as an 18-slot SlotContainer. Each slot n
 * holds up to two inputs in inputs.items and one output in outputs.items. The values array holds a
 * per-slot level and the flags array a per-slot space marker. Every indexed method ignores indices
 * outside 0 to 17 and returns null, -1 or false, or does nothing.
 */
package unnamed;

public class CraftingWrapper extends ScreenWrapper implements SlotContainer {
    public MenuState craftState;

    public CraftingWrapper(final Context2 context2) {
        super(context2);
        this.craftState = (MenuState)context2.screenState;
    }

    // The second input of a slot is stored 18 places after the first.
    @Override
    public void setSlots(final int n, ItemStack2 stack, ItemStack2 stack2, final ItemStack2 stack3) {
        // A null output makes the whole call a no-op, so neither input changes either.
        if (stack3 == null || n >= 18 || n < 0) {
            return;
        }
        // When only the second input is given, it also fills the first position; setSlots(3, null,
        // b, out) puts b at both key 3 and key 21.
        if (stack == null) {
            stack = stack2;
        }
        if (stack != null) {
            this.craftState.inputs.items.put(n, stack.unwrap());
        }
        else {
            this.craftState.inputs.items.remove(n);
        }
        if (stack2 != null) {
            this.craftState.inputs.items.put(n + 18, stack2.unwrap());
        }
        else {
            this.craftState.inputs.items.remove(n + 18);
        }
        // The output is written last, after both input keys are settled, and replaces any earlier
        // output for n.
        this.craftState.outputs.items.put(n, stack3.unwrap());
    }

    @Override
    public void setSlotPair(final int n, final ItemStack2 itemStack2, final ItemStack2 itemStack3) {
        // Passes null as the second input, so key n + 18 is always cleared; if the first input is
        // also null, key n is cleared too.
        this.setSlots(n, itemStack2, null, itemStack3);
    }

    @Override
    public ItemStack2 getSlot(final int n) {
        if (n >= 18 || n < 0) {
            return null;
        }
        // A slot that has inputs but no output returns null. Once an output exists, the method
        // returns the wrapped first input, not the output.
        if (this.craftState.outputs.items.get(n) == null) {
            return null;
        }
        return Vec3Factory.getInstance().wrap(this.craftState.inputs.items.get(n));
    }

    @Override
    public ItemStack2[] getSlotsAt(final int n) {
        if (n >= 18 || n < 0) {
            return null;
        }
        // A valid index always gets a two-element array, and a missing input leaves its entry
        // null.
        final ItemStack2[] array = { null, null };
        if (this.craftState.inputs.items.get(n) != null) {
            array[0] = Vec3Factory.getInstance().wrap(this.craftState.inputs.items.get(n));
        }
        if (this.craftState.inputs.items.get(n + 18) != null) {
            array[1] = Vec3Factory.getInstance().wrap(this.craftState.inputs.items.get(n + 18));
        }
        return array;
    }

    @Override
    public void setCount(final int n) {
        if (n >= 18 || n < 0) {
            return;
        }
        // Removes both input keys and the output, so getSlot and getSlotsAt then report the slot
        // as empty.
        this.craftState.inputs.items.remove(n);
        this.craftState.inputs.items.remove(n + 18);
        this.craftState.outputs.items.remove(n);
    }

    /**
     * Registers with DisplayNames on every call, even when the name is unchanged.
     */
    @Override
    public void setName(final String name) {
        this.craftState.name = name;
        DisplayNames.addName(this.craftState, name);
    }

    @Override
    public String getName() {
        return this.craftState.name;
    }

    @Override
    public int getLevel(final int n) {
        if (n >= 18 || n < 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public int insert(final int n, final Animal animal) {
        if (n >= 18 || n < 0) {
            return -1;
        }
        return 0;
    }

    @Override
    public void reset() {
        // Covers the whole values array, while setLevel clears only one index within 0 to 17.
        for (int i = 0; i < this.craftState.values.length; ++i) {
            this.craftState.values[i] = 0;
        }
    }

    @Override
    public void setLevel(final int n) {
        if (n >= 18 || n < 0) {
            return;
        }
        this.craftState.values[n] = 0;
    }

    @Override
    public void replace(final int n, final Animal animal) {
    }

    @Override
    public boolean hasSpace(final int n) {
        // True only when flags[n] is positive; setCapacity sets it to 1 and setMax sets it to 0.
        return n < 18 && n >= 0 && this.craftState.flags[n] > 0;
    }

    @Override
    public boolean tryInsert(final int n, final Animal animal) {
        return n < 18 && n >= 0 && false;
    }

    @Override
    public void setCapacity(final int n) {
        if (n >= 18 || n < 0) {
            return;
        }
        this.craftState.flags[n] = 1;
    }

    @Override
    public void takeOut(final int n, final Animal animal) {
    }

    @Override
    public void setMax(final int n) {
        if (n >= 18 || n < 0) {
            return;
        }
        this.craftState.flags[n] = 0;
    }

    @Override
    public void putIn(final int n, final Animal animal) {
    }

    @Override
    public int getKind() {
        return ScreenTypes.CRAFTING;
    }
}
