/*
 * A single-stack quest item with a given size, type and rarity, registered under "items:quest/"
 * and tagged personal, whose quality value serves as its scale.
 */
package unnamed;

public class QuestItem extends MetroItem implements HasScale {

  private final float quality;

  public QuestItem(String name, ItemType type, Rarity2 rarity, int width, int height, String displayName, float quality) {
    super(name);
    setDisplayName(displayName);
    setSize(width, height);
    setType(type);
    setRarity(rarity);
    setCreativeTab(MetrocraftMod.questItemsTab);
    setRegistryName("items:quest/" + getName());
    // This adds to the list that getTags returns, so that list must be mutable.
    getTags().add(ItemBinding2.PERSONAL);
    this.quality = quality;
    setMaxStackSize(1);
  }

  @Override
  public float getScale() {
    return this.quality;
  }

}
