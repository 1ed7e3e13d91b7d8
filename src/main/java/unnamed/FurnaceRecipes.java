package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The smelting recipes' experience: how much experience one smelted item of a kind is worth. The
 * client registers no smelting recipes of its own, so an item nobody registered is worth none.
 */
public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();
    private final Map<Item, Float> experience = new HashMap<>();

    public static FurnaceRecipes getInstance() {
        return INSTANCE;
    }

    public void addExperience(Item result, float value) {
        // A second value for the same item replaces the first.
        this.experience.put(result, value);
    }

    /** The experience of one smelted item of this stack's kind; 0 when none is known. */
    public float getSmeltingExperience(ItemStack stack) {
        if (stack == null) {
            return 0.0F;
        }
        // A null stack or an unknown item is worth 0.
        Float value = this.experience.get(stack.getItem());
        return value == null ? 0.0F : value;
    }
}
