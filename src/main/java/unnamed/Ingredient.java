package unnamed;

/**
 * Represents an ingredient of a recipe: a pair of an item ID and an item count.
 */
@Saved
public class Ingredient
{
    private final String itemId;
    private final int count;

    public Ingredient(String itemId, int count)
    {
        this.itemId = itemId;
        this.count = count;
    }

    /**
     * Each call builds a new wrapper and returns its cached stack, with the count set to this
     * ingredient's count.
     */
    public ItemStack getItemStack()
    {
        return new ItemStackWrapper(this.itemId, this.count).getCachedStack();
    }

    public String getItemId()
    {
        return itemId;
    }
}
