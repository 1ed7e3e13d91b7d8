package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The crafting recipes, and the lookup of the result that a crafting grid makes.
 */
public class CraftingManager {

    /** A recipe: whether a grid matches it, and what it makes of that grid. */
    public interface Recipe extends RecipeHandle {
        boolean matches(InventoryCrafting grid, World world);

        ItemStack getCraftingResult(InventoryCrafting grid);
    }

    /**
     * One shared manager, made when the class loads; getInstance always returns it.
     */
    private static final CraftingManager instance = new CraftingManager();

    /**
     * Order matters: findMatchingRecipe returns the first match, so an earlier recipe hides any
     * later one that matches the same grid.
     */
    public final List<Recipe> recipes = new ArrayList<>();

    public static CraftingManager getInstance() {
        return instance;
    }

    public void addRecipe(Recipe recipe) {
        // Appended as given; a duplicate recipe is kept too.
        this.recipes.add(recipe);
    }

    /** The result of the first recipe the grid matches, or null when none does. */
    public ItemStack findMatchingRecipe(InventoryCrafting grid, World world) {
        for (Recipe recipe : this.recipes) {
            if (recipe.matches(grid, world)) {
                return recipe.getCraftingResult(grid);
            }
        }
        // Null when no recipe matches, so callers must check before using the result.
        return null;
    }
}
