/*
 * Log block with two wood variants: a side and a _top texture are loaded per VARIANTS entry, and
 * the creative list offers item damage 0 and 1.
 */
package unnamed;

import java.util.List;

public class AcaciaBigOakBlock extends LogBlock {
   public static String[] VARIANTS = {"acacia", "big_oak"};
   
   @Override
   public void getSubBlocks(Item item, CreativeTabs tab, List list) {
      list.add(new ItemStack(item, 1, 0));
      list.add(new ItemStack(item, 1, 1));
   }
   
   @Override
   public void registerIcons(IIconRegister register) {
      this.textures = new IIcon[VARIANTS.length];
      this.altTextures = new IIcon[VARIANTS.length];
      
      for (int i = 0; i < this.textures.length; i++) {
         // Entry i serves metadata i, e.g. i = 1 loads the texture name plus _big_oak and
         // _big_oak_top.
         this.textures[i] = register.getResource(this.getTextureName() + "_" + VARIANTS[i]);
         this.altTextures[i] = register.getResource(this.getTextureName() + "_" + VARIANTS[i] + "_top");
      }
   }
}
