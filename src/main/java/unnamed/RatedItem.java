/*
 * An item built entirely from its constructor arguments, placed in the metrocraft tab and
 * registered under "items:" plus its name; the rating is returned as its scale.
 */
package unnamed;

import java.util.List;

public class RatedItem extends MetroItem implements HasScale {

  private final float rating;

  public RatedItem(String name, ItemType type, Rarity2 rarity,
                   int width, int height, String displayName,
                   String description, List<ItemBinding2> tags, float rating) {
    super(name);
    setTags(tags);
    setDescription(description);
    setDisplayName(displayName);
    setSize(width, height);
    setType(type);
    setRarity(rarity);
    setCreativeTab(MetrocraftMod.metrocraftTab);
    setRegistryName("items:" + getName());
    this.rating = rating;
  }

  @Override
  public float getScale() {
    return rating;
  }
}
