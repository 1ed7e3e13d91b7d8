/*
 * Defines a plank-based block with six variants, metadata 0 to 5, backed by a BarrelTile. On
 * placement the stack's damage value becomes the block metadata, and getDamageValue returns that
 * metadata unchanged. The tile's rotation picks a narrow horizontal bar as the block's bounds.
 */
package unnamed;

import java.util.List;

public class BarrelBlock extends PlankBase {
   public BarrelBlock() {
      super(Blocks.PLANKS);
   }

   @Override
   public void getSubBlocks(Item item, CreativeTabs tab, List list) {
      // Lists one stack for each damage value from 0 to 5, which placement later copies into
      // metadata.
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
   public void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z) {
      TileEntity tileEntity = access.getTileEntity(x, y, z);
      if (tileEntity instanceof FacingTile) {
         FacingTile tile = (FacingTile)tileEntity;
         // Each known rotation gives a bar 0.33 to 0.67 wide and tall that runs three quarters of
         // the block's depth, so rotation 0 spans z 0.25 to 1.0. A rotation outside 0 to 3 leaves
         // the bounds from the previous call.
         if (tile.rotation == 0) {
            this.setBlockBounds(0.33F, 0.33F, 0.25F, 0.67F, 0.67F, 1.0F);
         } else if (tile.rotation == 2) {
            this.setBlockBounds(0.33F, 0.33F, 0.0F, 0.67F, 0.67F, 0.75F);
         } else if (tile.rotation == 3) {
            this.setBlockBounds(0.25F, 0.33F, 0.33F, 1.0F, 0.67F, 0.67F);
         } else if (tile.rotation == 1) {
            this.setBlockBounds(0.0F, 0.33F, 0.33F, 0.75F, 0.67F, 0.67F);
         }
      } else {
         super.setBlockBoundsBasedOnState(access, x, y, z);
      }
   }

   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving placer, ItemStack stack) {
      super.onBlockPlacedBy(world, x, y, z, placer, stack);
      // This runs after the superclass handling, so any metadata set there is replaced by the
      // stack's damage value, 0 to 5 for the listed stacks.
      world.setBlockMetadataWithNotify(x, y, z, stack.getItemDamage(), 2);
   }

   @Override
   public TileEntity createTileEntity(World world, int meta) {
      return new BarrelTile();
   }
}
