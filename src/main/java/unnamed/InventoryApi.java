package unnamed;

/**
 * A scripted inventory: its scroll, mode, tab, entries, recipe and slots.
 */
public interface InventoryApi extends ObjectApi {
    void setScroll(int scroll);

    void setMode(int mode);

    int getMode();

    void setTab(int tab);

    int getTab();

    void setEntries(String[] entries);

    String[] getEntries();

    void setRecipe(RecipeHandle recipe);

    RecipeHandle getRecipe();

    void setSlot(int slot, ItemStack2 stack);

    ItemStack2[] getSlots();

    /**
     * Both checks are made against the player: whether it may use the inventory, and whether it
     * may use the current recipe.
     */
    boolean canAccept(Player animal);

    boolean canAcceptRecipe(Player animal);
}
