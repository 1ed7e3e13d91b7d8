/*
 * Holds one card entry that is fixed at construction, and each getter returns one stored argument
 * unchanged. The mapping does not follow the names: getPrice returns id, getIngredient returns
 * result, getConnections returns ingredientIds, getColumn returns minCount and getRow returns
 * maxCount.
 */
package unnamed;

import java.util.List;

@Tunable
public class CardItem {
    private final int id;
    private final Ingredient result;
    private final List<Ingredient> ingredients;
    private final List<Integer> ingredientIds;
    private final int minCount;
    private final int maxCount;

    public CardItem(final int id, final Ingredient result, final List<Ingredient> ingredients, final List<Integer> ingredientIds, final int minCount, final int maxCount) {
        this.id = id;
        this.result = result;
        // Both lists are kept as the references passed in, so later changes the caller makes to
        // them show through the getters.
        this.ingredients = ingredients;
        this.ingredientIds = ingredientIds;
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    public int getPrice() {
        return this.id;
    }

    public Ingredient getIngredient() {
        return this.result;
    }

    public List<Ingredient> getIngredients() {
        return this.ingredients;
    }

    public List<Integer> getConnections() {
        return this.ingredientIds;
    }

    public int getColumn() {
        return this.minCount;
    }

    public int getRow() {
        return this.maxCount;
    }
}
