package unnamed;

import java.util.Random;

/**
 * A decoration with no collision box that drops string and reports itself as air-like.
 */
public class EmptyBlock2 extends Block2 {
   
   public EmptyBlock2() {
      // This material reports non-solid and is destroyed when pushed.
      super(Material.NO_DROP_MATERIAL);
      this.setCreativeTab(CreativeTabs.DECORATIONS);
   }
   
   @Override
   public void onEntityCollidedWithBlock(World world, int x, int y, int z, Entity entity) {
   }
   
   @Override
   public boolean isOpaqueCube() {
      return false;
   }
   
   /**
    * Whether this block renders as a normal full block.
    */
   @Override
   public boolean renderAsNormalBlock() {
      return false;
   }
   
   /**
    * The type of render function that is called for this block
    */
   @Override
   public int getRenderType() {
      return 1;
   }
   
   /**
    * Get the Item that this Block should drop when harvested.
    */
   @Override
   public Item getItemDropped(int meta, Random random, int fortune) {
      return Items.string;
   }
   
   /**
    * This block has no collision box.
    */
   @Override
   public BoundingBox getCollisionBoundingBox(World world, int x, int y, int z) {
      return null;
   }
   
   @Override
   public boolean isAirLike() {
      // Lets callers treat this block as air even though it still exists in the world.
      return true;
   }
}
