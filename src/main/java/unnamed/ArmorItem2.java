/*
 * Armor equipment item tagged personal, with hardness 1000 and a "metro:Armor/" registry name; it
 * returns its Tint data as its node so callers can read it.
 */
package unnamed;

import java.util.Collections;

public class ArmorItem2 extends Weapon implements NodeSource {

  private final Tint armorData;

  public ArmorItem2(String name, ItemGrid2.EquipSlot slot, Tint data) {
    super(name, slot);
    setTags(Collections.singletonList(ItemBinding2.PERSONAL));
    setRegistryName("metro:Armor/" + name);
    setCreativeTab(MetrocraftMod.radiationTab);
    setMaxHardness(1000);
    this.armorData = data;
  }

  @Override
  public Tint getNode() {
    return this.armorData;
  }
}
