/*
 * Defines a wooden sign block with no collision, drawn with plank textures and backed by a
 * SignTile. Placement stores the placer's facing in the tile and the stack's damage in metadata,
 * and on the client shows a BigSign effect. The bounds then shrink to a 0.13-thick slab against
 * one side chosen from the tile's rotation.
 */
package unnamed;

import unnamed.EffectHelper.EffectType;

public class SignBlock extends Block2 {
   /**
    * getRenderType returns this value directly, and it starts at -1.
    */
   public int renderLayer = -1;

   public SignBlock() {
      super(Material.WOOD_MATERIAL);
   }

   @Override
   public int getDamageValue(int meta) {
      return meta;
   }

   @Override
   public BoundingBox getCollisionBoundingBoxFromPool(World world, int x, int y, int z) {
      // With no collision box, entities pass through the sign.
      return null;
   }

   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving placer, ItemStack stack) {
      // Yaw maps to a quarter turn. Yaw 270 gives 3.5, which floors to 3, so the slab spans x 0.87
      // to 1.0.
      int rotation = (MathHelper.floor(placer.rotationYaw * 4.0F / 360.0F + 0.5) & 3) % 4;
      // Relies on the SignTile from createTileEntity already being present at this position.
      SignTile tile = (SignTile)world.getTileEntity(x, y, z);
      tile.rotation = rotation;
      // Metadata takes the stack's damage value, which getDamageValue reports back unchanged.
      world.setBlockMetadataWithNotify(x, y, z, stack.getItemDamage(), 2);
      if (placer instanceof PlayerEntity2 && world.isRemote) {
         EffectHelper.instance.showEffect(x, y, z, EffectType.BigSign, (PlayerEntity2)placer);
      }
   }

   @Override
   public void setBlockBoundsBasedOnState(IBlockAccess access, int x, int y, int z) {
      TileEntity tileEntity = access.getTileEntity(x, y, z);
      if (tileEntity instanceof FacingTile) {
         FacingTile tile = (FacingTile)tileEntity;
         // The tile's render refresh runs on every bounds query, before the bounds are set.
         tile.refreshRender();
         float minX = 0.0F;
         float minZ = 0.0F;
         float maxX = 1.0F;
         float maxZ = 1.0F;
         // Rotation 0 keeps z 0.87 to 1.0, rotation 2 keeps z 0 to 0.13, rotation 3 keeps x 0.87
         // to 1.0, and rotation 1 keeps x 0 to 0.13. Any other value leaves the full cube.
         if (tile.rotation == 0) {
            minZ = 0.87F;
         } else if (tile.rotation == 2) {
            maxZ = 0.13F;
         } else if (tile.rotation == 3) {
            minX = 0.87F;
         } else if (tile.rotation == 1) {
            maxX = 0.13F;
         }

         this.setBlockBounds(minX, 0.0F, minZ, maxX, 1.0F, maxZ);
      } else {
         super.setBlockBoundsBasedOnState(access, x, y, z);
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
      return Blocks.PLANKS.getIcon(side, meta);
   }

   @Override
   public TileEntity createTileEntity(World world, int meta) {
      return new SignTile();
   }
}
