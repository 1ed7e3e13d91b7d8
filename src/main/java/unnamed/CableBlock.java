/*
 * Defines a non-opaque cloth block that holds a CableTile. On placement it copies whatever the
 * first adjacent cable writes to its tag into the new tile, so a run of cables shares settings,
 * and then records the placer's facing. Right-clicking with the cable item shows a border effect.
 * The top face uses this block's own icon, and every other face borrows the iron block's icon.
 */
package unnamed;

import unnamed.EffectHelper.EffectType;

public class CableBlock extends Block2 {
   /**
    * getRenderType returns this value directly, and it starts at -1.
    */
   public int renderLayer = -1;

   public CableBlock() {
      super(Material.CLOTH_MATERIAL);
      this.setTransparent();
   }

   @Override
   public IIcon getIcon(int side, int meta) {
      if (side == 1) {
         return this.blockIcon;
      } else {
         return Blocks.IRON_BLOCK.getIcon(side, meta);
      }
   }

   @Override
   public boolean onBlockActivated(World world, int x, int y, int z, PlayerEntity2 player, int side, float hitX, float hitY, float hitZ) {
      ItemStack held = player.inventory.getCurrentItem();
      // Any other held item, or an empty hand, leaves the click unhandled.
      if (held != null && held.getItem() == ModRegistry.cableItem) {
         EffectHelper.instance.showEffect(x, y, z, EffectType.Border, player);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving placer, ItemStack stack) {
      // Yaw maps to a quarter turn. Yaw 90 gives 90*4/360+0.5 = 1.5, which floors to 1. The & 3
      // wraps negative yaw, so -90 gives -0.5, which floors to -1 and becomes 3.
      int rotation = (MathHelper.floor(placer.rotationYaw * 4.0F / 360.0F + 0.5) & 3) % 4;
      CableTile tile = (CableTile)world.getTileEntity(x, y, z);
      // Neighbors are checked on the same level in the order x-1, z-1, z+1, x+1, and the first
      // cable found wins.
      CableTile neighbor = this.findNeighbor(world, x - 1, y, z);
      if (neighbor == null) {
         neighbor = this.findNeighbor(world, x, y, z - 1);
      }

      if (neighbor == null) {
         neighbor = this.findNeighbor(world, x, y, z + 1);
      }

      if (neighbor == null) {
         neighbor = this.findNeighbor(world, x + 1, y, z);
      }

      // copy the settings of an adjacent cable
      if (neighbor != null) {
         DataComponent tag = new DataComponent();
         neighbor.writeToNBT(tag);
         tile.readFromNBT(tag);
      }

      // This is set after the copy, so if the neighbor's tag carries a rotation, the placer's
      // facing still wins.
      tile.rotation = rotation;
      // The border effect is shown only on the client side and only when a player placed the
      // block.
      if (placer instanceof PlayerEntity2 && world.isRemote) {
         EffectHelper.instance.showEffect(x, y, z, EffectType.Border, (PlayerEntity2)placer);
      }
   }

   public CableTile findNeighbor(World world, int x, int y, int z) {
      TileEntity tileEntity = world.getTileEntity(x, y, z);
      // Returns null for an empty position and for a tile of any other type.
      return tileEntity != null && tileEntity instanceof CableTile ? (CableTile)tileEntity : null;
   }

   @Override
   public int getRenderType() {
      return this.renderLayer;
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
   public TileEntity createTileEntity(World world, int meta) {
      return new CableTile();
   }
}
