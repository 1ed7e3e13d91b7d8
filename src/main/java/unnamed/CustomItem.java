/*
 * A RatedItem with no extra behaviour; every argument, including the rating later returned as its
 * scale, passes straight to RatedItem.
 */
package unnamed;

import java.util.List;

public class CustomItem extends RatedItem {

  public CustomItem(String name, ItemType type, Rarity2 rarity,
                    int width, int height, String displayName,
                    String description, List<ItemBinding2> tags, float rating) {
    super(name, type, rarity, width, height, displayName, description, tags, rating);
  }
}
