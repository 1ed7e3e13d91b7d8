/*
 * DropOnlyBlock variant that drops one obsidian item whatever the meta, random or fortune passed
 * to getItemDropped, and paints map colour entry 34.
 */
package unnamed;

import java.util.Random;

public class ItemDropBlock extends DropOnlyBlock {
   @Override
   public int quantityDropped(Random random) {
      return 1;
   }
   
   @Override
   public Item getItemDropped(int meta, Random random, int fortune) {
      return Item.getItemFromBlock(Blocks.OBSIDIAN);
   }
   
   @Override
   public MapColor2 getMapColor(int meta) {
      return MapColor2.COLOR_34;
   }
}
