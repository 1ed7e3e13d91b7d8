package unnamed;

import java.util.List;

public class WoodVariantBlock extends Block2 {
   public static String[] VARIANTS = {"oak", "spruce", "birch", "jungle", "acacia", "big_oak"};
   /** The icons of the different wooden planks. */
   public IIcon[] icons;
   
   public WoodVariantBlock() {
      super(Material.WOOD_MATERIAL);
      this.setCreativeTab(CreativeTabs.BUILDING_BLOCKS);
   }
   
   /**
    * Gets the block's texture. Args: side, meta
    */
   @Override
   public IIcon getIcon(int side, int meta) {
      // Metadata out of range falls back to the first variant, so a bad value never throws.
      if (meta < 0 || meta >= this.icons.length) {
         meta = 0;
      }
      
      // icons is null until registerIcons runs, so this needs icon registration first.
      return this.icons[meta];
   }
   
   /**
    * Determines the damage on the item the block drops.
    */
   @Override
   public int damageDropped(int meta) {
      // The dropped item keeps the placed metadata, so each variant drops as itself.
      return meta;
   }
   
   /**
    * Adds one item stack per variant to the list.
    */
   @Override
   public void getSubBlocks(Item item, CreativeTabs tab, List list) {
      // Stacks 0 to 5 match VARIANTS index for index; keep both lists the same length.
      list.add(new ItemStack(item, 1, 0));
      list.add(new ItemStack(item, 1, 1));
      list.add(new ItemStack(item, 1, 2));
      list.add(new ItemStack(item, 1, 3));
      list.add(new ItemStack(item, 1, 4));
      list.add(new ItemStack(item, 1, 5));
   }
   
   @Override
   public void registerIcons(IIconRegister register) {
      this.icons = new IIcon[VARIANTS.length];
      
      for (int i = 0; i < this.icons.length; ++i) {
         this.icons[i] = register.getResource(this.getTextureName() + "_" + VARIANTS[i]);
      }
   }
}
