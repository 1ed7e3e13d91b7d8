package unnamed;

/**
 * A placement handler for the torch block that fires placement callbacks without setting the block
 * itself.
 */
public class TorchPlacer extends ItemBlock {

   public TorchPlacer(Block2 block) {
      super(block);
   }

   @Override
   public boolean placeBlockAt(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int blockFace, float hitX, float hitY, float hitZ, int vanillaBlockId) {
      // The callbacks run only if the block at the spot is already the torch block. The method still
      // returns true when placement is possible but the block there is something else.
      if(!world.canPlaceBlock(this.block, x, y, z, false, blockFace, player, stack)) {
         return false;
      } else if(world.getBlock(x, y, z) == this.block) {
         this.block.onBlockPlacedBy(world, x, y, z, player, stack);
         this.block.onPostBlockPlaced(world, x, y, z, vanillaBlockId);
      }
      return true;
   }
}
