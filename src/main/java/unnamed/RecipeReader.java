/*
 * Decodes barter recipe data from NBT-style compounds. readRecipeGroup reads the children named
 * "0" up to size - 1 and passes each to readRecipe to build a CardItem. readItemCount decodes each
 * ingredient and the result item.
 */
package unnamed;

import java.util.ArrayList;

public class RecipeReader {
    public static BarterCategory readRecipeGroup(DataComponent pGroup) {
        var recipes = new ArrayList<CardItem>();
        int size = pGroup.getInteger("size");
        for (int i = 0; i < size; i++) {
            recipes.add(readRecipe(pGroup.getCompoundTag(String.valueOf(i))));
        }
        return new BarterCategory(recipes, pGroup.getString("name"));
    }

    public static CardItem readRecipe(DataComponent pRecipe) {
        var recipe = new ArrayList<Ingredient>();
        int recipeSize = pRecipe.getInteger("recipeSize");
        for (int i = 0; i < recipeSize; i++) {
            recipe.add(readItemCount(pRecipe.getCompoundTag(String.valueOf(i))));
        }
        var dependities = new ArrayList<Integer>();
        int listSize = pRecipe.getInteger("dependenciesSize");
        // Dependencies are stored as flat integer keys "dependence0", "dependence1", and so on,
        // counted by "dependenciesSize".
        for (int i = 0; i < listSize; i++) {
            dependities.add(pRecipe.getInteger("dependence" + i));
        }
        return new CardItem(pRecipe.getInteger("price"), readItemCount((DataComponent) pRecipe.getTag("item")), recipe, dependities, pRecipe.getInteger("column"), pRecipe.getInteger("row"));
    }
    

    public static Ingredient readItemCount(DataComponent pItemCount) {
        return new Ingredient(pItemCount.getString("item"), pItemCount.getInteger("count"));
    }
}
