/*
 * A named item with a given rarity, a metro-namespace texture and the shared creative tab.
 */
package unnamed;

public class BasicItem extends MetroItem {
   public BasicItem(String name, Rarity2 rarity) {
      super(name);
      this.setUnlocalizedName(name);
      this.setRarity(rarity);
      this.setTextureName("metro:" + name);
      this.setCreativeTab(MetrocraftMod.repairKitsTab);
   }
}
