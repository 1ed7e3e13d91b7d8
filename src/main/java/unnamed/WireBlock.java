/*
 * Defines a two-block-tall cloth block in five material variants. The lower half has metadata 0 to
 * 4 and a WireTile holding facing, colour and a timestamp. The upper half has that metadata plus 7
 * and no tile. Placement builds both halves unless a solid block sits above. A click on either
 * half goes to the lower tile, where a dye recolours it and wears one item. Harvesting one half
 * clears the other. Icons come from metadata modulo 7.
 */
package unnamed;

import java.util.List;

public class WireBlock extends Block2 {
   /**
    * getRenderType returns this value directly, and it starts at -1.
    */
   public int renderLayer = -1;

   public WireBlock() {
      super(Material.CLOTH_MATERIAL);
      // The default bounds are two blocks high, y 0 to 2, covering the lower half and the cell
      // above it.
      this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 2.0F, 1.0F);
   }

   @Override
   public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float hitX, float hitY, float hitZ) {
      ItemStack held = player.inventory.getCurrentItem();
      if (held == null) {
         return false;
      } else {
         // the upper half keeps its state in the tile below
         if (world.getLightValue(x, y, z) >= 7) {
            --y;
         }

         // After the adjustment to y, this is the lower half's tile, the only half that has one.
         WireTile tile = (WireTile)world.getTileEntity(x, y, z);
         // A locked tile counts the click as handled and changes nothing.
         if (tile.isLocked()) {
            return true;
         } else if (held.getItem() != Items.dye) {
            return false;
         } else {
            // The dye's damage value goes through WoolBlock.invertColor before it is compared with
            // the stored colour.
            int color = WoolBlock.invertColor(held.getItemDamage());
            // Only a changed colour uses up one dye and marks the block for update. Dyeing the
            // same colour again costs nothing but still returns true.
            if (tile.color != color) {
               PlayerHolder.damageHeldItem(1, player);
               tile.color = color;
               world.markBlockForUpdate(x, y, z);
            }

            return true;
         }
      }
   }

   @Override
   public void getSubBlocks(Item item, CreativeTabs tab, List list) {
      list.add(new ItemStack(item, 1, 0));
      list.add(new ItemStack(item, 1, 1));
      list.add(new ItemStack(item, 1, 2));
      list.add(new ItemStack(item, 1, 3));
      list.add(new ItemStack(item, 1, 4));
   }

   @Override
   public int getDamageValue(int meta) {
      // Upper halves store the variant plus 7, so modulo 7 gives both halves the same value; meta
      // 9 gives 2.
      return meta % 7;
   }

   @Override
   public void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z) {
      // A value of 7 or more marks the upper half. Its box reaches down one block, y -1 to 1, so
      // both halves outline the same two-block space.
      if (access.getLightValue(x, y, z) >= 7) {
         this.setBlockBounds(0.0F, -1.0F, 0.0F, 1.0F, 1.0F, 1.0F);
      } else {
         this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 2.0F, 1.0F);
      }
   }

   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving placer, ItemStack stack) {
      // A solid block above the placed position undoes the placement.
      if (world.isBlockSolid(x, y + 1, z)) {
         world.setBlockToAir(x, y, z);
      } else {
         // The same quarter-turn mapping from yaw as the other blocks: yaw 90 gives 1.5, which
         // floors to 1.
         int rotation = (MathHelper.floor(placer.rotationYaw * 4.0F / 360.0F + 0.5) & 3) % 4;
         WireTile tile = (WireTile)world.getTileEntity(x, y, z);
         tile.rotation = rotation;
         // The starting colour is 15 minus the stack's damage, so variant 0 starts at 15 and
         // variant 4 at 11.
         tile.color = 15 - stack.getItemDamage();
         // The tile is stamped with the placement time in milliseconds.
         tile.lastUpdateMillis = System.currentTimeMillis();
         // The lower half gets the stack's damage value as metadata. The cell above becomes this
         // block with damage plus 7, so damage 3 puts 10 above.
         world.setBlockMetadataWithNotify(x, y, z, stack.getItemDamage(), 2);
         world.setBlock(x, y + 1, z, this, stack.getItemDamage() + 7, 2);
         // On the client, a player who placed the block receives a translated chat message.
         if (placer instanceof PlayerEntity2 && world.isRemote) {
            ((PlayerEntity2)placer).addChatMessage(new TranslatableText("availability.editIcon"));
         }
      }
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean renderAsNormalBlock() {
      return false;
   }

   @Override
   public int getRenderType() {
      return this.renderLayer;
   }

   @Override
   public void registerBlockIcons(IIconRegister register) {
   }

   @Override
   public IIcon getIcon(int side, int meta) {
      // Types 1 to 4 use stone, iron, gold and diamond textures. Type 0, and 5 or 6 from other
      // metadata, use planks. Meta 7 to 11 map back to types 0 to 4.
      int type = meta % 7;
      if (type == 1) {
         return Blocks.STONE.getIcon(side, 0);
      } else if (type == 2) {
         return Blocks.IRON_BLOCK.getIcon(side, 0);
      } else if (type == 3) {
         return Blocks.GOLD_BLOCK.getIcon(side, 0);
      } else {
         return type == 4 ? Blocks.DIAMOND_BLOCK.getIcon(side, 0) : Blocks.PLANKS.getIcon(side, 0);
      }
   }

   @Override
   public TileEntity createTileEntity(World world, int meta) {
      // Only the lower half, meta below 7, gets a WireTile; the upper half gets none, which is why
      // clicks are redirected down.
      return meta < 7 ? new WireTile() : null;
   }

   @Override
   public void onBlockHarvested(World world, int x, int y, int z, int meta, PlayerEntity2 player) {
      // Breaking either half removes its partner only if the partner is still this block. An upper
      // half, meta 7 or more, clears the cell below, and a lower half clears the cell above.
      if (meta >= 7 && world.getBlockState(x, y - 1, z) == this) {
         world.setBlockToAir(x, y - 1, z);
      } else if (meta < 7 && world.getBlockState(x, y + 1, z) == this) {
         world.setBlockToAir(x, y + 1, z);
      }
   }
}
