/*
 * Equipment item for a given slot, tagged personal, with hardness 1000, placed in the radiation
 * tab and registered under "metro:" plus its name.
 */
package unnamed;

import java.util.Collections;

public class PersonalEquipment extends Weapon {

  public PersonalEquipment(String name, ItemGrid2.EquipSlot slot) {
    super(name, slot);
    setCreativeTab(MetrocraftMod.radiationTab);
    setMaxHardness(1000);
    setTags(Collections.singletonList(ItemBinding2.PERSONAL));
    setRegistryName("metro:" + name);
  }

}
