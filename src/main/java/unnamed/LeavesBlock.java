/*
 * Building block whose drops depend on which Blocks constant this instance is: the coal, diamond,
 * lapis, emerald and quartz ore instances drop their item, and any other instance drops itself.
 * Fortune bonuses and experience apply only when the drop is not the block's own item.
 */
package unnamed;

import java.util.Random;

public class LeavesBlock extends Block2 {
   
   public LeavesBlock(Material material) {
      super(material);
      this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
   }
   
   @Override
   public Item getItemDropped(int meta, Random random, int fortune) {
      return this == Blocks.COAL_ORE ? Items.coal : (this == Blocks.DIAMOND_ORE ? Items.diamond : (this == Blocks.LAPIS_ORE ? Items.dye : (this == Blocks.EMERALD_ORE ? Items.emerald : (this == Blocks.QUARTZ_ORE ? Items.quartz : Item.getItemFromBlock(this)))));
   }
   
   @Override
   public int quantityDropped(Random random) {
      // Lapis yields 4 + nextInt(5), so 4 to 8; every other instance yields 1.
      return this == Blocks.LAPIS_ORE ? 4 + random.nextInt(5) : 1;
   }
   
   @Override
   public int quantityDroppedWithBonus(int fortune, Random random) {
      if (fortune > 0 && Item.getItemFromBlock(this) != this.getItemDropped(0, random, fortune)) {
         // nextInt(fortune + 2) - 1, floored at 0, is the extra multiplier; e.g. fortune 2 gives
         // -1 to 2, so the count is multiplied by 1, 1, 2 or 3.
         int bonus = random.nextInt(fortune + 2) - 1;
         
         if (bonus < 0) {
            bonus = 0;
         }
         
         return this.quantityDropped(random) * (bonus + 1);
      } else {
         return this.quantityDropped(random);
      }
   }
   
   @Override
   public void dropWithChance(World world, int x, int y, int z, int meta, float chance, int fortune) {
      super.dropWithChance(world, x, y, z, meta, chance, fortune);
   }
   
   public Random random = new Random();
   
   /**
    * Experience dropped when mined, or 0 if the block drops itself.
    */
   @Override
   public int getExpDrop(IBlockAccess world, int metadata, int fortune) {
      // Experience comes from this block's shared random with bounds chosen per ore; an instance
      // that drops something else but matches no listed ore gives 0.
      if (this.getItemDropped(metadata, this.random, fortune) != Item.getItemFromBlock(this)) {
         int exp = 0;
         
         if (this == Blocks.COAL_ORE) {
            exp = MathHelper.getRandomIntInRange(this.random, 0, 2);
         } else if (this == Blocks.DIAMOND_ORE) {
            exp = MathHelper.getRandomIntInRange(this.random, 3, 7);
         } else if (this == Blocks.EMERALD_ORE) {
            exp = MathHelper.getRandomIntInRange(this.random, 3, 7);
         } else if (this == Blocks.LAPIS_ORE) {
            exp = MathHelper.getRandomIntInRange(this.random, 2, 5);
         } else if (this == Blocks.QUARTZ_ORE) {
            exp = MathHelper.getRandomIntInRange(this.random, 2, 5);
         }
         
         return exp;
      } else {
         return 0;
      }
   }
   
   /**
    * Determines the damage on the item the block drops.
    */
   @Override
   public int damageDropped(int meta) {
      // Lapis drops carry damage 4 and all others 0; meta is ignored.
      return this == Blocks.LAPIS_ORE ? 4 : 0;
   }
}
