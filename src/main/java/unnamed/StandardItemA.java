/*
 * Item configured from constructor arguments through the MetroItem setters; its ItemProvider
 * createItem always returns a SUCCESS result.
 */
package unnamed;

import java.util.List;

public class StandardItemA extends MetroItem implements ItemProvider {
    public StandardItemA(final String name, final ItemType quality, final Rarity2 rarity, final int minHeight, final int minWidth, final String displayName, final String description, final List<ItemBinding2> tags, final float scale) {
        super(name);
        this.setTags(tags);
        this.setDescription(description);
        this.setDisplayName(displayName);
        // setSize takes height then width, the same order as the constructor parameters.
        this.setSize(minHeight, minWidth);
        this.setQuality(quality);
        this.setRarity(rarity);
        // Overrides the unprefixed texture name from super(name) with a "metro:" one.
        setTextureName("metro:" + this.getName());
    }

    @Override
    public ActionResult createItem(final PlayerEntity2 player, final ItemStack itemstack, final int key) {
        return new ActionResult(ActionResult.Outcome.SUCCESS);
    }

    @Override
    public void removeItem(final ItemStack stack) {
    }

    @Override
    public float getProgress(final ItemStack stack) {
        return 0.0f;
    }
}
