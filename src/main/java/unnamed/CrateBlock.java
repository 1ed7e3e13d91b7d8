/*
 * Defines a plank-based block with six metadata variants backed by a CrateTile. The tile's
 * contents are dropped into the world when the block breaks.
 */
package unnamed;

import java.util.List;

public class CrateBlock extends PlankBase {
   public CrateBlock() {
      super(Blocks.PLANKS);
   }

   @Override
   public void getSubBlocks(Item item, CreativeTabs tab, List list) {
      list.add(new ItemStack(item, 1, 0));
      list.add(new ItemStack(item, 1, 1));
      list.add(new ItemStack(item, 1, 2));
      list.add(new ItemStack(item, 1, 3));
      list.add(new ItemStack(item, 1, 4));
      list.add(new ItemStack(item, 1, 5));
   }

   @Override
   public int getDamageValue(int meta) {
      return meta;
   }

   @Override
   public int getTickRate() {
      return 8;
   }

   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving placer, ItemStack stack) {
      super.onBlockPlacedBy(world, x, y, z, placer, stack);
      // This runs after the superclass handling, so the stack's damage value replaces any metadata
      // set there.
      world.setBlockMetadataWithNotify(x, y, z, stack.getItemDamage(), 2);
   }

   @Override
   public TileEntity createTileEntity(World world, int meta) {
      return new CrateTile();
   }

   @Override
   public void breakBlock(World world, int x, int y, int z, Block2 block, int meta) {
      ContainerTile tile = (ContainerTile)world.getTileEntity(x, y, z);
      if (tile != null) {
         // Contents are dropped and neighbors notified before super.breakBlock runs. With no tile
         // at the position, none of these three steps happen.
         tile.dropContents(world, x, y, z);
         world.notifyBlockChange(x, y, z, block);
         super.breakBlock(world, x, y, z, block, meta);
      }
   }
}
