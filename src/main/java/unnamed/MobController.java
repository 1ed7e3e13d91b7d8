package unnamed;

/**
 * Merchant bound to a single player, which is always reported as its
 * customer. It holds a recipe list; using recipes and setting items does
 * nothing.
 */
public class MobController implements IMerchant {
    public MobController(PlayerEntity2 mob) {
        this.mob = mob;
        // The inventory gets both the player and this merchant.
        this.pathNavigator = new MerchantInventory(mob, this);
    }

    @Override
    public PlayerEntity2 getCustomer() {
        return this.mob;
    }

    @Override
    public void setCustomer(PlayerEntity2 entityhuman) {
    }

    @Override
    public MerchantRecipeList getRecipes(PlayerEntity2 entityhuman) {
        // Returns the same list for every player; it is null until setRecipes is called.
        return this.lookData;
    }

    @Override
    public void setRecipes(MerchantRecipeList merchantrecipelist) {
        this.lookData = merchantrecipelist;
    }

    @Override
    public void useRecipe(MerchantRecipe merchantrecipe) {
    }

    @Override
    public void setItem(ItemStack itemstack) {
    }

    public MerchantInventory pathNavigator;
    public PlayerEntity2 mob;
    public MerchantRecipeList lookData;
}
