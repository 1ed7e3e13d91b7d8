package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Slab whose textures come from the planks block and whose drops are always the single wooden
 * slab.
 */
public class WoodItemBlock extends SlabBlock {
   public static String[] VARIANTS = {"oak", "spruce", "birch", "jungle", "acacia", "big_oak"};
   
   public WoodItemBlock(boolean isDouble) {
      super(isDouble, Material.WOOD_MATERIAL);
      this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
   }
   
   /**
    * Gets the block's texture. Args: side, meta
    */
   @Override
   public IIcon getIcon(int side, int meta) {
      // The low three bits hold the wood variant; higher bits, such as slab position, are masked
      // off.
      return Blocks.PLANKS.getIcon(side, meta & 7);
   }
   
   /**
    * Get the Item that this Block should drop when harvested.
    */
   @Override
   public Item getItemDropped(int meta, Random random, int fortune) {
      return Item.getItemFromBlock(Blocks.WOODEN_SLAB);
   }
   
   @Override
   public ItemStack createStackedBlock(int meta) {
      // Makes two single slabs, so breaking a double slab keeps the count of halves.
      return new ItemStack(Item.getItemFromBlock(Blocks.WOODEN_SLAB), 2, meta & 7);
   }
   
   @Override
   public String getVariantName(int meta) {
      // Out-of-range metadata falls back to "oak" rather than throwing.
      if (meta < 0 || meta >= VARIANTS.length) {
         meta = 0;
      }
      
      return super.getUnlocalizedName() + "." + VARIANTS[meta];
   }
   
   /**
    * Adds one item stack per variant to the list, except for the double slab.
    */
   @Override
   public void getSubBlocks(Item item, CreativeTabs tab, List list) {
      // The double slab gets no creative entries; only the single slab lists its variants.
      if (item != Item.getItemFromBlock(Blocks.DOUBLE_WOODEN_SLAB)) {
         for (int i = 0; i < VARIANTS.length; ++i) {
            list.add(new ItemStack(item, 1, i));
         }
      }
   }
   
   @Override
   public void registerIcons(IIconRegister register) {}
}
