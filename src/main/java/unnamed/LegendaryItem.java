/*
 * A legendary-rarity item in the repair kits tab, registered under "metro:" plus its name.
 */
package unnamed;

public class LegendaryItem extends MetroItem {

  public LegendaryItem(String name) {
    super(name);
    setName(name);
    setRarity(Rarity2.LEGENDARY);
    setRegistryName("metro:" + name);
    setCreativeTab(MetrocraftMod.repairKitsTab);
  }

}
