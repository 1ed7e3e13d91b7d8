/*
 * Metadata item built entirely from constructor arguments; as an ItemProvider its createItem
 * always reports SUCCESS.
 */
package unnamed;

import java.util.List;

public class PremiumItem extends MetroItem implements ItemProvider {

	public PremiumItem(String name, ItemType quality, Rarity2 rarity, int minHeight, int minWidth, String displayName,
			String description, List<ItemBinding2> tags, float scale) {
		super(name);
		setTags(tags);
		setDescription(description);
		setDisplayName(displayName);
		// Height goes first, since setSize stores its first argument as minHeight.
		setSize(minHeight, minWidth);
		setQuality(quality);
		setRarity(rarity);

		// Replaces the plain texture name set by super(name) with the "metro:" prefixed one.
		setTextureName("metro:"+getName());
	}

	@Override
	public ActionResult createItem(PlayerEntity2 player, ItemStack itemstack, int key) {
		return new ActionResult(ActionResult.Outcome.SUCCESS);
	}

	@Override
	public void removeItem(ItemStack itemstack) {
	}

	@Override
	public float getProgress(ItemStack itemstack) {
		return 0;
	}

}
