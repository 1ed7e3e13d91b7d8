/*
 * Describes an item by index, title, model stack and grid size, and hands out the model on
 * request. resolveModel prepares the stored stack and, when modelBound is set, also binds it to
 * the given player. getEffectiveWidth uses the override width when it is positive and otherwise
 * falls back to the base width.
 */
package unnamed;

public class ItemDefinition
{
    private final int       index;
    private final String    title;
    private final ItemStack model;
    private final int       baseWidth;
    private final int       overrideWidth;
    private final int       height;
    private final boolean   modelBound;
    
    public ItemDefinition(final int index, final String title, final ItemStack model, final int baseWidth, final int overrideWidth, final int height, final boolean modelBound) {
        this.index = index;
        this.title = title;
        this.model = model;
        this.baseWidth = baseWidth;
        this.overrideWidth = overrideWidth;
        this.height = height;
        this.modelBound = modelBound;
    }
    
    public ItemStack resolveModel(final PlayerEntity2 player) {
        // The stored stack itself is prepared and returned, not a copy, so every caller receives
        // the same instance.
        final ItemStack definition = this.model;
        ItemBinding2.prepare(definition);
        if (this.modelBound) {
            // Binding happens only after prepare, and only for definitions built with modelBound
            // true.
            ItemBinding2.bind(definition, player);
        }
        return definition;
    }
    
    public int getEffectiveWidth() {
        // Example: an override of 0 with a base of 2 returns 2, while an override of 3 returns 3;
        // any override of zero or below falls back to the base.
        if (this.overrideWidth > 0) {
            return this.overrideWidth;
        }
        return this.baseWidth;
    }
    
    public int getIndex() {
        return this.index;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public int getBaseWidth() {
        return this.baseWidth;
    }
    
    public int getOverrideWidth() {
        return this.overrideWidth;
    }
    
    public int getHeight() {
        return this.height;
    }
    
    public boolean isModelBound() {
        return this.modelBound;
    }
}
