/*
 * Defines a decorative block that emits light, is slightly inset, has no collision, and has a
 * zero-size selection box. Placement stores the placer's facing, 0 to 3, as metadata. getIcon adds
 * that metadata to the side index to rotate among three registered icons.
 */
package unnamed;

public class LampBlock extends Block2 {
   public IIcon faceIcon;
   public IIcon sideIcon;
   /**
    * Each LampBlock draws a fresh id from RenderRegistry when it is constructed, and getRenderType
    * returns that id.
    */
   public int renderLayer = RenderRegistry.getNextRenderId();

   public LampBlock() {
      super(Material.CLOTH_MATERIAL);
      this.setTransparent();
      this.setStepSound(ModRegistry.stepSoundStone);
      // The bounds are inset by 0.01 on every side.
      this.setBlockBounds(0.01F, 0.01F, 0.01F, 0.99F, 0.99F, 0.99F);
      this.setLightLevel(0.08F);
   }

   @Override
   public IIcon getIcon(int side, int meta) {
      // Adding meta shifts which icon a side gets. With meta 1, side 0 becomes 1 and gets
      // faceIcon, side 1 becomes 2 and gets sideIcon, and side 2 becomes 3 and gets blockIcon.
      side += meta;
      if (side % 3 == 1) {
         return this.faceIcon;
      } else if (side % 3 == 2) {
         return this.sideIcon;
      } else {
         return this.blockIcon;
      }
   }

   @Override
   public BoundingBox getCollisionBoundingBoxFromPool(World world, int x, int y, int z) {
      // With no collision box, entities pass through the block.
      return null;
   }

   @Override
   public BoundingBox getSelectedBoundingBox(World world, int x, int y, int z) {
      // A box of zero size at the block's corner coordinates.
      return BoundingBox.getBoundingBox(x, y, z, x, y, z);
   }

   @Override
   public boolean renderAsNormalBlock() {
      return false;
   }

   @Override
   public void registerBlockIcons(IIconRegister register) {
      // Three icons are registered: the base texture name, then that name with 2 and with 3
      // appended, feeding faceIcon and sideIcon.
      this.blockIcon = register.getResource(this.getTextureName());
      this.faceIcon = register.getResource(this.getTextureName() + "2");
      this.sideIcon = register.getResource(this.getTextureName() + "3");
   }

   @Override
   public boolean canPlaceBlockOnSide(IBlockAccess access, int x, int y, int z, int side) {
      Block2 block = access.getBlockState(x, y, z);
      return block != Blocks.AIR && block.renderAsNormalBlock();
   }

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public int getLightOpacity() {
      return 1;
   }

   @Override
   public void onBlockPlacedBy(World world, int x, int y, int z, EntityLiving placer, ItemStack stack) {
      // Yaw is divided by 90 and rounded. Yaw 180 gives 2.5, which floors to 2. The & 3 wraps
      // negatives, so -90 gives -0.5, which floors to -1 and is stored as 3.
      world.setBlockMetadataWithNotify(x, y, z, MathHelper.floor(placer.rotationYaw / 90.0F + 0.5) & 3, 2);
   }

   @Override
   public int getRenderType() {
      return this.renderLayer;
   }
}
