/*
 * Log block with four wood variants, loading a side and a _top texture per VARIANTS entry and
 * offering item damage 0 to 3 in the creative list.
 */
package unnamed;

import java.util.List;

public class PlankVariantBlock extends LogBlock {
   public static String[] VARIANTS = {"oak", "spruce", "birch", "jungle"};
   
   @Override
   public void getSubBlocks(Item item, CreativeTabs tab, List list) {
      // These four damage values are fixed and must track VARIANTS, whose length sizes both
      // texture arrays.
      list.add(new ItemStack(item, 1, 0));
      list.add(new ItemStack(item, 1, 1));
      list.add(new ItemStack(item, 1, 2));
      list.add(new ItemStack(item, 1, 3));
   }
   
   @Override
   public void registerIcons(IIconRegister register) {
      this.textures = new IIcon[VARIANTS.length];
      this.altTextures = new IIcon[VARIANTS.length];
      
      for (int i = 0; i < this.textures.length; ++i) {
         this.textures[i] = register.getResource(this.getTextureName() + "_" + VARIANTS[i]);
         this.altTextures[i] = register.getResource(this.getTextureName() + "_" + VARIANTS[i] + "_top");
      }
   }
}
