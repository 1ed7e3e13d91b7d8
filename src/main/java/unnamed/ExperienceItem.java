/*
 * A 1-by-1 basic, legendary item that carries a fixed experience amount, stacks up to 32000 and is
 * registered under "items:experience/" plus its name.
 */
package unnamed;

import java.util.List;

public class ExperienceItem extends MetroItem {
  public final int experience;

  public ExperienceItem(String name, String displayName, String description, List<ItemBinding2> tags, int experience) {
    super(name);
    setTags(tags);
    setDescription(description);
    setDisplayName(displayName);
    setSize(1, 1);
    setType(ItemType.BASIC);
    setRarity(Rarity2.LEGENDARY);
    setRegistryName("items:experience/" + getName());
    setMaxStackSize(32000);
    this.experience = experience;
  }

}
