package unnamed;

/**
 * An item-use handler for torchBlock that fires placement callbacks without setting the block
 * itself.
 */
public class TorchPlacer extends ItemBlock {

   public TorchPlacer(Block2 block) {
      super(block);
   }

   @Override
   public boolean onItemUse(ItemStack stack, PlayerEntity2 player, World world, int x, int y, int z, int blockFace, float hitX, float hitY, float hitZ, int vanillaBlockId) {
      // The callbacks run only if the block at the spot is already torchBlock. The method still
      // returns true when placement is possible but the block there is something else.
      if(!world.canPlaceBlock(x, y, z, torchBlock, vanillaBlockId, 0)) {
         return false;
      } else if(world.getBlock(x, y, z) == torchBlock) {
         torchBlock.onBlockPlacedBy(world, x, y, z, player, stack);
         torchBlock.onBlockAdded(world, x, y, z, vanillaBlockId);
      }
      return true;
   }
}
