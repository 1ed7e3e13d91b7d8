/*
 * A bare item whose unlocalized and texture names are both the given name.
 */
package unnamed;

public class PlainItem extends Item {
   public PlainItem(String name) {
      this.setUnlocalizedName(name);
      this.setTextureName(name);
      this.setCreativeTab(MetrocraftMod.repairKitsTab);
   }
}
