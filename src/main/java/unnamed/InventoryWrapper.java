/*
 * Adapts a StorageState to InventoryApi; the state is either passed in directly or taken from a
 * context's behavior. Setters clamp numeric input into fixed ranges before storing it, and getters
 * return the stored fields. Slot contents are unwrapped into the state's inventory on write and
 * wrapped through Vec3Factory on read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class InventoryWrapper extends ObjectWrapper implements InventoryApi {
    public StorageState state;

    /**
     * Passes the state to ObjectWrapper's behavior constructor, so the inherited context stays
     * null for wrappers built this way.
     */
    public InventoryWrapper(final StorageState state) {
        super(state);
        this.state = state;
    }

    public InventoryWrapper(final Context2 context2) {
        super(context2);
        this.state = (StorageState)context2.behavior;
    }

    @Override
    public int getKind() {
        return ElementTypes.INVENTORY;
    }

    @Override
    public void setScroll(int scroll) {
        // Only the lower bound is enforced, so any non-negative scroll value is kept as given.
        if (scroll < 0) {
            scroll = 0;
        }
        this.state.scroll = scroll;
    }

    @Override
    public void setMode(int mode) {
        // Clamps to 0 through 2; for example, 5 becomes 2 and -1 becomes 0.
        if (mode < 0) {
            mode = 0;
        }
        else if (mode > 2) {
            mode = 2;
        }
        this.state.mode = mode;
    }

    @Override
    public int getMode() {
        return this.state.mode;
    }

    @Override
    public void setTab(int tab) {
        // Clamps to 0 through 4; for example, 7 becomes 4.
        if (tab < 0) {
            tab = 0;
        }
        else if (tab > 4) {
            tab = 4;
        }
        this.state.tab = tab;
    }

    @Override
    public int getTab() {
        return this.state.tab;
    }

    @Override
    public void setEntries(final String[] entries) {
        // Copying into a new ArrayList means later changes to the caller's array do not reach the
        // state.
        this.state.entries = new ArrayList<>(Arrays.asList(entries));
    }

    @Override
    public String[] getEntries() {
        return this.state.entries.toArray(new String[0]);
    }

    @Override
    public void setRecipe(final RecipeHandle recipe) {
        // The handle must be a CraftingManager.Recipe, otherwise the cast throws.
        this.state.recipe = (CraftingManager.Recipe)recipe;
    }

    @Override
    public RecipeHandle getRecipe() {
        return this.state.recipe;
    }

    @Override
    public void setSlot(int slot, final ItemStack2 stack) {
        // Out-of-range slots are clamped rather than rejected, so 12 writes slot 8. The stack must
        // be non-null, because unwrap is called on it.
        if (slot < 0) {
            slot = 0;
        }
        else if (slot > 8) {
            slot = 8;
        }
        this.state.inventory.items.put(slot, stack.unwrap());
    }

    @Override
    public ItemStack2[] getSlots() {
        final ArrayList arrayList = new ArrayList();
        // Produces one wrapper for each index from 0 up to getSize.
        for (int i = 0; i < this.state.inventory.getSize(); ++i) {
            arrayList.add(Vec3Factory.getInstance().wrap(this.state.inventory.getStack(i)));
        }
        return (ItemStack2[])arrayList.toArray(new ItemStack2[0]);
    }

    @Override
    public boolean canAccept(final Player animal) {
        return this.state.canAccept((PlayerEntity2)animal.getHandle());
    }

    @Override
    public boolean canAcceptRecipe(final Player animal) {
        // Casts the player's holder timer to ItemGiverStore and passes it to canAcceptStore.
        return this.state.canAcceptStore((ItemGiverStore)animal.getHolder().getTimer());
    }
}
