/*
 * A 1-by-1 basic legendary item with a fixed money value that stacks to 32000; every instance
 * shares the registry name "metro:money".
 */
package unnamed;

import java.util.List;

public class MoneyItem extends MetroItem {

  public final int moneyValue;

  public MoneyItem(String name, String displayName, String description, List<ItemBinding2> tags, int moneyValue) {
    super(name);
    setTags(tags);
    setDescription(description);
    setDisplayName(displayName);
    setMaxStackSize(32000);
    setSize(1, 1);
    setType(ItemType.BASIC);
    setRarity(Rarity2.LEGENDARY);
    setRegistryName("metro:money");
    this.moneyValue = moneyValue;
  }
}
