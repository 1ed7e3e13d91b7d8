package unnamed;

/**
 * Someone a player trades with: it has one customer at a time and a list of offers.
 */
public interface IMerchant {
    PlayerEntity2 getCustomer();

    void setCustomer(PlayerEntity2 customer);

    MerchantRecipeList getRecipes(PlayerEntity2 player);

    void setRecipes(MerchantRecipeList recipes);

    void useRecipe(MerchantRecipe recipe);

    /** Called when the item in the sell slot changes, so the merchant can react. */
    void setItem(ItemStack stack);

    /**
     * Only forwards to setItem.
     */
    default void onSellItemChanged(ItemStack stack) {
        this.setItem(stack);
    }
}
